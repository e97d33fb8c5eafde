package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  // NOCYCLE?
  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    // NOCYCLE is optional, so this succeeds whether or not the token is present.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND value_expression)*
  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    // Each pass takes one "AND value_expression" pair. The loop ends at the first pass that fails
    // and the clause still succeeds, so zero pairs is valid.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      // Stops the loop if a pass succeeded without moving the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "hierarchical_query_clause_1_7", pos_)) break;
    }
    return true;
  }

  // AND value_expression
  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    boolean result_ = false;
    // Not pinned: an AND with no valid expression after it is rolled back, so the loop ends before
    // that AND.
    Marker pinned_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }


  /* ********************************************************
   * [order_by_clause updatability_clause? | updatability_clause order_by_clause?]
   * ********************************************************/
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // The whole tail is optional and this always succeeds, even when neither ORDER BY nor the
    // updatability clause is present.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    inner_table_op_tail_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  // inner_table_op_tail_0_0 | inner_table_op_tail_0_1
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ORDER BY is tried first. The updatability clause may then follow it or may come first
    // itself, so either order is accepted.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause updatability_clause?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause order_by_clause?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }


  /* ********************************************************
   * INTO insert_into_target
   * ********************************************************/
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    // Cheap early exit. The section is only opened when INTO is the next token.
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_INTO);
    // Pins on INTO: from here the rule counts as matched even if the target is bad, so the error
    // is reported at the target instead of backtracking.
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(LEFT_PAREN SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a left parenthesis there can be no column list, so the condition fails at once.
    if (!nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Negative lookahead. It succeeds only when "(" is not followed by SELECT, so "INSERT INTO t
    // (SELECT ...)" reads the parenthesized query as the source, not as a column list.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SELECT);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }


  /* ********************************************************
   * dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_condition column_list_as_long_ref_list)?
   * ********************************************************/
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    // The quoted name is what error messages show when the target cannot be parsed.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    // A successful target is wrapped as an ORA_TABLE_COLUMN_LIST node.
    exit_section_(builder_, level_, marker_, ORA_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    // The column list is optional as a unit. If the lookahead passes but the list fails, the whole
    // group is rolled back.
    Marker pinned_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }


  /* ********************************************************
   * INSERT (single_table_insert_dml_instruction | multi_table_insert)
   * ********************************************************/
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INSERT);
    // Not pinned: if neither form follows INSERT, the INSERT token is rolled back too and the
    // statement fails.
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_INSERT_STATEMENT, result_);
    return result_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The single-table form is tried first. The multi-table form is only tried after it fails.
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /* ********************************************************
   * intersect_op query_primary
   * ********************************************************/
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Left-associative section: the query already parsed to the left becomes the first child of
    // the intersect node.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned once INTERSECT is consumed, so a missing right-hand query is reported in place.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // A single token with no sub-rule calls, so it needs no recursion guard.
    return consumeToken(builder_, ORA_INTERSECT);
  }


  /* ********************************************************
   * JOIN
   * ********************************************************/
  static boolean join0_op(PsiBuilder builder_, int level_) {
    return consumeToken(builder_, ORA_JOIN);
  }


  /* ********************************************************
   * INNER JOIN
   * ********************************************************/
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    if (!nextTokenIs(builder_, ORA_INNER)) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    // INNER must be followed by JOIN. A lone INNER makes the section fail and roll back.
    result_ = consumeTokens(builder_, 0, ORA_INNER, ORA_JOIN);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }


  /* ********************************************************
   * (CROSS | NATURAL INNER) JOIN
   * ********************************************************/
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // Only CROSS or NATURAL can start this operator. Anything else fails without opening a
    // section.
    if (!nextTokenIs(builder_, "", ORA_CROSS, ORA_NATURAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op_0(builder_, level_ + 1);
    // The pin is set only after CROSS or NATURAL INNER. A bare NATURAL fails here without pinning,
    // so join3_op can still take it.
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CROSS);
    // Both tokens are needed. "NATURAL" alone does not match and is rolled back by the enclosing
    // section.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /* ********************************************************
   * NATURAL join_op_tail
   * ********************************************************/
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    // Reached for NATURAL not followed by INNER. The NATURAL INNER case is already taken by
    // join2_op in the earlier alternative.
    if (!nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_NATURAL);
    pinned_ = result_;
    result_ = result_ && join_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  /* ********************************************************
   * join_op_tail
   * ********************************************************/
  static boolean join4_op(PsiBuilder builder_, int level_) {
    return join_op_tail(builder_, level_ + 1);
  }


  /* ********************************************************
   * ON value_expression
   * ********************************************************/
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ON);
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************
   * join_expression_0 | join_expression_1 | join_expression_2 | join_expression_3 | join_expression_4
   * ********************************************************/
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // Left-associative section: the table parsed before the join becomes the left operand. The
    // alternatives are tried in order, and the first match wins.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    // Must come before join_expression_3. Otherwise NATURAL INNER JOIN would be fed to the NATURAL
    // join_op_tail path.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    if (!result_) result_ = join_expression_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join2_op from_table
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join1_op from_table join_tail
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_;
    // A bad table after the operator is reported here, but parsing continues.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // join_tail is evaluated before result_, so it still runs when from_table failed. The tail is
    // parsed for recovery instead of being skipped.
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join0_op from_table (query_partition_clause join_tail | join_tail)
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join0_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Same ordering as in join_expression_1: the tail is attempted even after a failed from_table.
    result_ = pinned_ && join_expression_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_partition_clause join_tail | join_tail
  private static boolean join_expression_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The partition clause plus tail is tried first. If the tail fails after a partition clause,
    // the section rolls back and join_tail alone is tried.
    result_ = join_expression_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = join_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_partition_clause join_tail
  private static boolean join_expression_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_partition_clause(builder_, level_ + 1);
    result_ = result_ && join_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_partition_clause? join3_op from_table join_expression_3_3
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The optional partition clause before NATURAL always succeeds. The pin comes only after
    // join3_op, so a partition clause with no NATURAL after it lets this alternative fail and roll
    // back.
    result_ = join_expression_3_0(builder_, level_ + 1);
    result_ = result_ && join3_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_3_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3_0")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

}
