package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {

  // identifier
  public static boolean column_definition_in_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_in_type")) return false;
    boolean result_ = false;
    // The element type is applied on exit only when the identifier parses. The "<column definition
    // in type>" name is what error messages show for this rule.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition in type>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_COLUMN_DEFINITION_IN_TYPE, result_, false, null);
    return result_;
  }

  // '(' column_definition_in_type (comma column_definition_in_type)* ')'
  static boolean column_definition_in_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list")) return false;
    // A quick check for '(' returns false before a marker is opened, so an absent list costs
    // nothing and reports nothing.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Once '(' is consumed the list is committed. From here a failing part reports an error, but
    // the method still returns true and keeps the consumed tokens, so callers never backtrack over
    // a half-written list.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the repetition and the closing ')' are still parsed
    // after an earlier part failed. For example, "(, b)" reports a missing definition but still
    // consumes ", b)".
    result_ = pinned_ && report_error_(builder_, column_definition_in_type_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma column_definition_in_type)*
  private static boolean column_definition_in_type_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_definition_in_type_list_2_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration consumed no tokens; a repetition that succeeds without
      // input would otherwise spin forever.
      if (!empty_element_parsed_guard_(builder_, "column_definition_in_type_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma column_definition_in_type
  private static boolean column_definition_in_type_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_in_type_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition_in_type(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // from_table (comma from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // With _COLLAPSE_, the TSQL_JOIN_EXPRESSION node is dropped when it would cover exactly the
    // same text as the first from_table. So "a" stays a plain table element, and only "a, b" gets
    // a join node.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma from_table )*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma commits to another table: "a," with no table after it reports an error here instead
    // of leaving the comma to the caller.
    pinned_ = result_; // pin = 1
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // comma row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // Guarded by pinned_ rather than result_, so this runs even when the row constructor failed.
    // Its own result is still ANDed into result_.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_group_by_item
  //   | simple_group_by_item_list
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_group_by_item(builder_, level_ + 1);
    // Ordered choice: the list form is tried only if simple_group_by_item fails, and the section
    // marker rolls back whatever a failed attempt consumed.
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' composite_group_by_item (comma composite_group_by_item)* ')'
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma composite_group_by_item)*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "composite_group_by_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // comma composite_group_by_item
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BY simple_expression (COMMA simple_expression)*
  public static boolean compute_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_BY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_BY);
    pinned_ = result_; // pin = 1
    // BY alone commits the clause. A missing first expression is reported, but any following ",
    // expr" items are still parsed.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && compute_by_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_COMPUTE_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_by_clause_2_0*
  private static boolean compute_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_by_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_by_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA simple_expression
  private static boolean compute_by_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike the comma lists above, this step is not pinned. A comma with no expression after it
    // is rolled back and left for the caller, which ends the repetition.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPUTE aggregate_call (COMMA aggregate_call)* compute_by_clause?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMPUTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, aggregate_call(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, compute_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && compute_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_COMPUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_clause_2_0*
  private static boolean compute_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA aggregate_call
  private static boolean compute_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Not pinned, so a trailing comma without an aggregate_call ends the list and stays
    // unconsumed.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && aggregate_call(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_by_clause?
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    // The result is ignored: when no BY follows, nothing is consumed and this optional part still
    // succeeds.
    compute_by_clause(builder_, level_ + 1);
    return true;
  }

  // FROM? (rowset_function_limited | table_reference table_hints_limited_with_options_clause?)
  //   output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    // The pin sits on the second part, so an optional FROM alone does not commit the instruction.
    // Only after the target (rowset function or table reference) parses do failures in the later
    // clauses become reported errors instead of failing the whole instruction.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    // Optional keyword; its result is ignored so an absent FROM is not a failure.
    consumeToken(builder_, TSQL_FROM);
    return true;
  }

  // rowset_function_limited | table_reference table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The rowset function is tried before the table reference. If it fails, the section rolls back
    // and the table reference starts from the same token.
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && delete_dml_instruction_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean delete_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_1_1")) return false;
    // Optional hints; absence leaves the tokens in place and still returns true.
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // output_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // &DELETE delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    // Lookahead for the &DELETE predicate: when the next token is not DELETE this returns false
    // before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = delete_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_DELETE_STATEMENT, result_);
    return result_;
  }

  // DELETE top_clause? delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_statement_inner_1(builder_, level_ + 1));
    // The top_clause wrapper always returns true, so its report_error_ never fires. The
    // instruction is parsed right after DELETE or after TOP when present.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean delete_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // &DELETE delete_statement_inner, wrapping the preceding element as a left section
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    // _LEFT_ starts the new marker before the element already completed ahead of DELETE, so that
    // element becomes the first child of TSQL_DELETE_STATEMENT.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    // result_ is true whenever DELETE was consumed, since delete_statement_inner is pinned on it.
    // Errors in the rest are reported inside rather than undoing the left wrapper.
    exit_section_(builder_, level_, marker_, TSQL_DELETE_STATEMENT, result_, false, null);
    return result_;
  }

}
