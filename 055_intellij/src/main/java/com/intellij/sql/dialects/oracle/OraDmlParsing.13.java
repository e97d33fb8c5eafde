package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.subquery_expr;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.constraint_name;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Recursive-descent rules for Oracle DML fragments, where each method takes the builder and the
 * current nesting level and returns whether its rule matched. The level grows by one per nested
 * call so that recursion_guard_ can refuse input nested too deeply. Alternatives are tried in
 * order and the first match wins.
 */
public class OraDmlParsing {
  // single_column_for_loop: FOR column_short_reference single_column_for_loop_tail
  static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && parseReference(
      builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // The rule is pinned once FOR and the column reference are read. A bad or missing loop tail
    // after that gives an error inside this rule, not a rollback of FOR.
    pinned_ = result_;
    result_ = result_ && single_column_for_loop_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // single_column_for_loop_tail: IN (subquery_expr | value_paren_expression) | (LIKE string)? FROM value_expression TO value_expression (INCREMENT|DECREMENT) value_expression
  static boolean single_column_for_loop_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The IN form is tried first. If it fails, its section is rolled back and the FROM ... TO form
    // is tried from the same token.
    result_ = single_column_for_loop_tail_0(builder_, level_ + 1);
    if (!result_) result_ = single_column_for_loop_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN (subquery_expr | value_paren_expression)
  private static boolean single_column_for_loop_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IN);
    result_ = result_ && single_column_for_loop_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_expr | value_paren_expression
  private static boolean single_column_for_loop_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIKE string)? FROM value_expression TO value_expression (INCREMENT|DECREMENT) value_expression
  private static boolean single_column_for_loop_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional LIKE part always succeeds, so this branch really starts by needing FROM. Input
    // such as FROM 1 TO 10 INCREMENT 1 parses without LIKE.
    result_ = single_column_for_loop_tail_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && single_column_for_loop_tail_1_5(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIKE string)?
  private static boolean single_column_for_loop_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0")) return false;
    // The result is ignored on purpose, since an absent LIKE clause is allowed. A LIKE with no
    // string is rolled back by the inner section.
    single_column_for_loop_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // LIKE string
  private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LIKE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCREMENT|DECREMENT)
  private static boolean single_column_for_loop_tail_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, ORA_DECREMENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // insert_into_clause (values_expression returning_clause?|query_expression) error_logging_clause?
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing VALUES/query part as an error without stopping the rule, so
    // the error-logging clause after it is still attempted.
    result_ = result_ && report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    // Because result_ is checked last, the optional error_logging_clause is still parsed after a
    // failed VALUES/query part, as long as the INTO clause pinned the rule.
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    // A pinned rule reports success even when a later part failed. The partial ORA_DML_INSTRUCTION
    // then stays in the tree with an error, and callers do not try other alternatives on the same
    // tokens.
    return result_ || pinned_;
  }

  // values_expression returning_clause?|query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    result_ = result_ && single_table_insert_dml_instruction_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_1")) return false;
    // An absent returning clause is allowed, so this wrapper returns true whatever
    // returning_clause does.
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  // subquery_constraint_definition: WITH (READ ONLY | CHECK OPTION) constraint_name
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    // The rule pins only after WITH READ ONLY or WITH CHECK OPTION. A missing constraint_name then
    // still yields an ORA_SUBQUERY_CONSTRAINT_DEFINITION node with an error, but a lone WITH is
    // not claimed.
    pinned_ = result_;
    result_ = result_ && constraint_name(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SUBQUERY_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must follow each other. A READ that is not followed by ONLY fails this pair,
    // and CHECK OPTION is then tried.
    result_ = parseTokens(builder_, 0, new IElementType[]{ORA_READ, ORA_ONLY});
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{ORA_CHECK, ORA_OPTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_clause where_clause? hierarchical_query_clause? group_by_and_having
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // This is a cheap check before any marker is made. Without a leading FROM the rule fails at
    // once and consumes nothing.
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_clause(builder_, level_ + 1);
    // There is no pin in this rule, so a failed from_clause or group_by_and_having rolls back the
    // whole table expression.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && group_by_and_having(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_TABLE_EXPRESSION, result_);
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // hierarchical_query_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    hierarchical_query_clause(builder_, level_ + 1);
    return true;
  }

  // (only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?) flashback_query_clause?
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // only_table_expression is tried before query_table_expression. Only when it fails may a pivot
    // or unpivot clause follow the table.
    result_ = only_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_primary_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1")) return false;
    table_primary_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // pivot_clause | unpivot_clause
  private static boolean table_primary_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_clause(builder_, level_ + 1);
    if (!result_) result_ = unpivot_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_query_clause?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    flashback_query_clause(builder_, level_ + 1);
    return true;
  }

  // table_reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // The frame name is what error messages show when no table reference is found here.
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // TRUNCATE CLUSTER cluster_reference ((DROP | REUSE) STORAGE)?
  public static boolean truncate_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The rule pins only when both TRUNCATE and CLUSTER are present. Other input starting with
    // TRUNCATE fails here without consuming tokens, so truncate_table_statement can try it.
    result_ = consumeTokens(builder_, 2, new IElementType[]{ORA_TRUNCATE, ORA_CLUSTER});
    pinned_ = result_;
    // A missing cluster reference is reported but does not stop the optional STORAGE clause from
    // being parsed.
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && truncate_cluster_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_TRUNCATE_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((DROP | REUSE) STORAGE)?
  private static boolean truncate_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (DROP | REUSE) STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROP or REUSE must be followed by STORAGE. Otherwise the whole optional clause is rolled
    // back.
    result_ = truncate_cluster_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUNCATE TABLE table_reference followed by optional clauses
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The rule pins after TRUNCATE TABLE. From then on, a missing table reference or bad later
    // clause becomes an error inside ORA_TRUNCATE_TABLE_STATEMENT and does not send other
    // statement rules back over the same tokens.
    result_ = consumeTokens(builder_, 2, new IElementType[]{ORA_TRUNCATE, ORA_TABLE});
    pinned_ = result_;
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    // The second optional part is still parsed when the table reference failed, because pinned_ is
    // checked first and result_ last.
    result_ = pinned_ && truncate_table_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // optional truncate_table_statement_3_0
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    // The result is ignored, so this optional part always succeeds, and report_error_ around it at
    // the call site never sees a failure.
    truncate_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

}
