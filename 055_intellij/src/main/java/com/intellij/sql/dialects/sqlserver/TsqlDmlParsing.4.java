package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing routines of the T-SQL DML grammar.
 */
public class TsqlDmlParsing {
  // (ROLLUP | CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail once nesting gets too deep, instead of overflowing
    // the stack on deeply nested input.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // There is no pin here, so if ROLLUP or CUBE is not followed by a valid list the section rolls
    // back and callers can try another form of grouping_set_item.
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROLLUP and CUBE are single-token alternatives, and only one is consumed.
    result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_CUBE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' grouping_set_item (',' grouping_set_item)* ')'
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Once '(' is consumed the rule is committed: later failures are reported as errors rather
    // than rolling back to try other alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
    // The sub-rule call sits before "&& result_" so it still runs after an earlier failure, which
    // lets the parser recover and parse the rest of the list.
    result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This returns true whenever the rule is pinned, even if it is incomplete, so callers treat a
    // broken list as consumed.
    return result_ || pinned_;
  }

  // (',' grouping_set_item)*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without advancing, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grouping_set_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // This is zero or more repetitions, so having no ", item" pairs is still a success.
    return true;
  }

  // ',' grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A trailing comma commits the pair, so "(a,)" reports a missing item instead of leaving the
    // comma for the closing ')' to reject.
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' grouping_set (',' grouping_set)* ')'
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grouping_sets_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grouping_sets_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUPING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin of 1 inside means GROUPING alone commits, so a missing SETS is reported as an error
    // rather than failing the rule.
    result_ = consumeTokens(builder_, 1, TSQL_GROUPING, TSQL_SETS);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HAVING expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_HAVING);
    pinned_ = result_; // pin = 1
    // Once HAVING is consumed, a missing or invalid expression is an error inside
    // TSQL_HAVING_CLAUSE; the clause is not dropped.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ';'
  static boolean injected_parse_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "injected_parse_separator")) return false;
    if (!nextTokenIs(builder_, TSQL_SEMICOLON)) return false;
    boolean result_ = false;
    // The left-inner section attaches the separator to the element parsed before it instead of
    // opening a new node.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, TSQL_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // order_by_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    order_by_clause(builder_, level_ + 1);
    // The tail always succeeds, even when no ORDER BY follows, because the clause is optional.
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  /* ********************************************************** */
  // insert_into_clause output_clause? (values_expression | DEFAULT VALUES | execute_statement | query_expression query_hints_options_clause?)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    // insert_into_clause always succeeds (see the INTO? rule), so this instruction is always
    // pinned and always returns true. Errors in the rest are reported, not backtracked.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // output_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | DEFAULT VALUES | execute_statement | query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order, and the general query_expression comes last so the more
    // specific VALUES, DEFAULT VALUES and EXECUTE forms win first.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) result_ = TsqlDdlParsing.execute_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_2_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    // INTO is optional and its rule always returns true, so this pin is always set. A missing
    // target becomes an error, and the clause still succeeds.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    // The result is ignored: INTO may be omitted, as in "INSERT t VALUES (1)".
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  /* ********************************************************** */
  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a following '(' the condition fails, so the optional column list is skipped without
    // being attempted.
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // This is a negative lookahead. "(SELECT" marks a parenthesized source query, not a column
    // list, so "INSERT INTO t (SELECT ...)" does not parse the query as columns. Tokens read by
    // the lookahead are not kept.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fast check is enough here because the caller has already confirmed the next token is
    // '('.
    result_ = consumeTokenFast(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (rowset_function_limited | table_reference) table_hints_limited_with_options_clause? (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = insert_into_target_0(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    // The whole target, including hints and the column list, is wrapped as TSQL_TABLE_COLUMN_LIST.
    // There is no pin, so a failed target rolls back.
    exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // rowset_function_limited | table_reference
  private static boolean insert_into_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The rowset function form is tried before a plain table reference.
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // insert_statement_inner
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // This is a cheap early exit before a section is opened. The inner rule repeats the same check
    // for its other callers.
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = insert_statement_inner(builder_, level_ + 1);
    // The plain section rolls back on failure, so no TSQL_INSERT_STATEMENT node is left behind.
    exit_section_(builder_, marker_, TSQL_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // INSERT top_clause? insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INSERT);
    pinned_ = result_; // pin = 1
    // TOP is optional, so report_error_ only records trouble and never blocks parsing of the
    // instruction that follows.
    result_ = result_ && report_error_(builder_, insert_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean insert_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // insert_statement_inner
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    // The left section makes the TSQL_INSERT_STATEMENT node include the element parsed just before
    // INSERT as its first child.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = insert_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_INSERT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // As a left section, the query already parsed becomes the left operand inside
    // TSQL_INTERSECT_EXPRESSION.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    // After INTERSECT the rule is committed, so a missing right-hand query is reported instead of
    // undoing the operator.
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // A single token needs no recursion guard or section of its own.
    return consumeToken(builder_, TSQL_INTERSECT);
  }
}
