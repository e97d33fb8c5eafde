package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Grammar rules of the PostgreSQL parser for DML statements.
 */
public class PgDmlParsing {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgDmlParsing");

  // '[' value_expression range_expression? ']'
  static boolean array_item_expression(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and returns false once it fails, so deeply nested
    // brackets end the parse of this rule instead of overflowing the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression")) return false;
    // This cheap look-ahead rejects the rule before any marker is opened, so input without '['
    // leaves the builder untouched.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_BRACKET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 4, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_BRACKET);
    // Once '[' is consumed the rule is pinned: later failures are reported as errors, but the rule
    // still returns true, so callers keep the partial node and do not backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // The sub-parser is called before "&& result_" is checked, so it still runs after
    // value_expression failed. This lets parsing resume past a broken index, as in "[ , 2]",
    // instead of stopping at the first error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, array_item_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_BRACKET) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but incomplete item such as "[1" still counts as matched here.
    return result_ || pinned_;
  }

  // range_expression?
  private static boolean array_item_expression_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression_2")) return false;
    // The result is ignored because the range part is optional; the method always returns true.
    range_expression(builder_, level_ + 1);
    return true;
  }

  static boolean column_ref_with_array(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The column name is parsed as a short column reference; with no reference here the whole rule
    // fails and the section rolls back.
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Zero subscripts are allowed, so a bare column name is a valid match.
    result_ = result_ && column_ref_with_array_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // array_item_expression*
  private static boolean column_ref_with_array_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!array_item_expression(builder_, level_ + 1)) break;
      // Stops the loop when an iteration returned true but consumed no tokens. A pinned item can
      // succeed without progress, and without this check the loop would never end.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_ref_with_array_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_ref_with_array ((',' column_ref_with_array))*
  static boolean column_ref_with_array_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = column_ref_with_array(builder_, level_ + 1);
    // Pinning on the first column means that after one column has parsed, a broken ", x" tail is
    // reported as an error rather than failing the whole list.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_ref_with_array_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((',' column_ref_with_array))*
  private static boolean column_ref_with_array_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_ref_with_array_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_ref_with_array_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' column_ref_with_array
  private static boolean column_ref_with_array_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // A missing ',' fails this element without pinning, which is how the enclosing loop ends
    // normally.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_ref_with_array(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' column_ref_with_array_list ')'
  public static boolean column_with_array_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_with_array_list_as_ref_list")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // An empty "()" is reported through report_error_, but parsing still goes on to look for ')'.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, column_ref_with_array_list(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    // The parenthesised list becomes a PG_REFERENCE_LIST node, even when pinned with errors.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // comma_join_expression : from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    // The quoted name is the label for this rule in error messages.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    // The clearVariants step sits between ',' and from_table and joins the result like any other
    // element, so the rule stays pinned after the comma whatever it returns.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ',' row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMA)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // Here clearVariants runs after row_constructor, and row_constructor is still attempted
    // because pinned_ is checked first.
    result_ = pinned_ && PgGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_dml_instruction
  //     :
  // 'from' 'only'? table_reference table_alias_definition? using_table_list_clause? dml_where_clause? returning_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // The 'from' keyword is required. In "delete x" without FROM this returns false, and the
    // pinned delete_statement_inner then reports the error.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    // The target table is parsed as a table reference. A missing name is reported, but the
    // optional clauses after it are still tried.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. It is optional and always returns true, so
    // it never adds an error.
    result_ = pinned_ && delete_dml_instruction_6(builder_, level_ + 1) && result_;
    // All DELETE tails, valid or pinned with errors, produce a PG_DML_INSTRUCTION node.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'only'?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // table_alias_definition?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // using_table_list_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    using_table_list_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_6")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // delete_statement : delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // This returns true as soon as 'delete' is consumed, so a malformed DELETE still becomes a
    // PG_DELETE_STATEMENT node with errors.
    result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_DELETE_STATEMENT, result_);
    return result_;
  }

  // 'delete' delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_statement_left : delete_statement_inner
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false;
    // This is the same inner rule as delete_statement but opened with a different section flag.
    // Its result is passed with pinned_ false, so only the inner rule's own return value counts.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DELETE_STATEMENT, result_, false, null);
    return result_;
  }

  // 'distinct' ('on' '(' value_expression (',' value_expression)*  ')')?
  public static boolean distinct_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DISTINCT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISTINCT);
    pinned_ = result_; // pin = 1
    // 'distinct' alone is complete because the ON part is optional.
    result_ = result_ && distinct_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DISTINCT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('on' '(' value_expression (',' value_expression)*  ')')?
  private static boolean distinct_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1")) return false;
    distinct_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'on' '(' value_expression (',' value_expression)*  ')'
  private static boolean distinct_clause_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Only 'on' pins this group. After "distinct on", a missing '(' or ')' is reported as an error
    // instead of dropping the ON part.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    pinned_ = result_; // pin = 1
    // A missing '(' is reported, but the parser still tries the expressions, so "distinct on a,
    // b)" still yields nodes.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, distinct_clause_1_0_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' value_expression)*
  private static boolean distinct_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0_3")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!distinct_clause_1_0_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "distinct_clause_1_0_3", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' value_expression
  private static boolean distinct_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma the expression is required; "distinct on (a,)" pins here and reports the
    // missing expression.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_statement : with_dml_statement | select_statement | insert_statement | update_statement | delete_statement | truncate_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    // The alternatives are tried in this order and the first success wins. Each one returns true
    // once its leading keyword is consumed, so a broken DELETE never falls through to
    // truncate_statement.
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    // pinned_ is passed as false, so when no alternative matches the section rolls back and
    // nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DML_STATEMENT, result_, false, null);
    return result_;
  }

}
