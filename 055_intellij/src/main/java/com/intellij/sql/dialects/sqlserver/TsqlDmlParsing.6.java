package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {
  public static boolean merge_not_matched_action_clause(final PsiBuilder builder_, final int level_) {
    // Each sub-rule call passes level_ + 1. The guard returns false to stop runaway nesting.
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INSERT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_not_matched_action_clause_1(builder_, level_ + 1));
    // result_ comes last so this step still runs after an earlier failure once INSERT has pinned
    // the rule. Parsing continues instead of dropping the rest of the clause.
    result_ = pinned_ && merge_not_matched_action_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE, result_, pinned_, null);
    // Once INSERT is consumed, the rule reports success even if later parts failed. Callers
    // therefore do not backtrack over a half-written clause.
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean merge_not_matched_action_clause_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause_1")) return false;
    // The column list is optional. Its result is ignored and this always returns true, also when
    // no list is present.
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // values_expression | (DEFAULT VALUES)
  private static boolean merge_not_matched_action_clause_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    // Tried only when values_expression fails. DEFAULT and VALUES must both be present.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // merge_statement_inner
  public static boolean merge_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    // Cheap reject before any marker is opened. merge_statement_inner repeats the check because
    // merge_statement_left also calls it.
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = merge_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // MERGE top_clause? merge_dml_instruction
  static boolean merge_statement_inner(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MERGE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && merge_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean merge_statement_inner_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement_inner_1")) return false;
    // TOP is optional, so this always succeeds.
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &MERGE merge_statement_inner
  public static boolean merge_statement_left(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement_left")) return false;
    // Enforces the &MERGE lookahead of the rule before the left-extending marker is opened.
    if (!nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    // A _LEFT_ section makes the MERGE_STATEMENT node also cover the element completed just before
    // MERGE, rather than starting at MERGE.
    final Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = merge_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_MERGE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>> merge_with_options_clause?
  public static boolean merge_table_reference(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_table_reference")) return false;
    boolean result_ = false;
    // A _COLLAPSE_ section drops the TSQL_TABLE_REFERENCE wrapper when it would only hold the
    // single reference node, for example when no WITH options follow. The quoted name is used when
    // no reference is found.
    final Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<merge table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Options are tried only after a reference has parsed. Their absence never fails the
    // reference.
    result_ = result_ && merge_table_reference_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // merge_with_options_clause?
  private static boolean merge_table_reference_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_table_reference_1")) return false;
    merge_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN (
  //   merge_when_matched_tail
  //   | merge_when_not_matched_tail
  // )
  static boolean merge_when_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WHEN);
    pinned_ = result_;
    // There is no report_error_ here. Once WHEN is consumed, the clause still counts as parsed
    // even when neither tail matches.
    result_ = result_ && merge_when_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_when_matched_tail
  //   | merge_when_not_matched_tail
  private static boolean merge_when_clause_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_clause_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = merge_when_matched_tail(builder_, level_ + 1);
    // Order matters. The matched branch commits only after MATCHED or the full NOT MATCHED BY
    // SOURCE, so NOT MATCHED and NOT MATCHED BY TARGET fall through to the not-matched branch
    // here.
    if (!result_) result_ = merge_when_not_matched_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // merget_when_matched_head [AND <<parseSimpleExpression 0>>]
  //   THEN merge_matched_action_clause
  static boolean merge_when_matched_tail(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail")) return false;
    // NOT passes this quick check as well as MATCHED because NOT also starts NOT MATCHED BY
    // SOURCE. A NOT that leads elsewhere fails later in the head, before anything is pinned.
    if (!nextTokenIs(builder_, "", TSQL_MATCHED, TSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinning happens only after the whole head. A failed head leaves this rule unpinned, so
    // merge_when_clause_1 can still try the not-matched tail.
    result_ = merget_when_matched_head(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_when_matched_tail_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_THEN)) && result_;
    result_ = pinned_ && merge_matched_action_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [AND <<parseSimpleExpression 0>>]
  private static boolean merge_when_matched_tail_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail_1")) return false;
    // The AND condition is optional. A lone AND with no expression fails the inner section and is
    // treated as absent.
    merge_when_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <<parseSimpleExpression 0>>
  private static boolean merge_when_matched_tail_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matched_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT MATCHED [BY TARGET]
  static boolean merge_when_not_matched_head(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_head")) return false;
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // With pin 0, NOT MATCHED is all-or-nothing. The optional BY TARGET is parsed separately
    // afterwards.
    result_ = consumeTokens(builder_, 0, TSQL_NOT, TSQL_MATCHED);
    result_ = result_ && merge_when_not_matched_head_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [BY TARGET]
  private static boolean merge_when_not_matched_head_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_head_2")) return false;
    // The optional BY TARGET needs both tokens or neither.
    parseTokens(builder_, 0, TSQL_BY, TSQL_TARGET);
    return true;
  }

  /* ********************************************************** */
  // merge_when_not_matched_head [AND <<parseSimpleExpression 0>>]
  //   THEN merge_not_matched_action_clause
  static boolean merge_when_not_matched_tail(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail")) return false;
    if (!nextTokenIs(builder_, TSQL_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = merge_when_not_matched_head(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_when_not_matched_tail_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_THEN)) && result_;
    result_ = pinned_ && merge_not_matched_action_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [AND <<parseSimpleExpression 0>>]
  private static boolean merge_when_not_matched_tail_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail_1")) return false;
    // Same as the matched tail: the AND condition is optional and this always succeeds.
    merge_when_not_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <<parseSimpleExpression 0>>
  private static boolean merge_when_not_matched_tail_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_not_matched_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH LEFT_PAREN merge_hints RIGHT_PAREN
  static boolean merge_with_options_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merge_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    // A missing '(' is reported, but parsing goes on to the hints and ')' so a single slip does
    // not lose the whole options clause.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, merge_hints(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MATCHED | NOT MATCHED BY SOURCE
  static boolean merget_when_matched_head(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "merget_when_matched_head")) return false;
    if (!nextTokenIs(builder_, "", TSQL_MATCHED, TSQL_NOT)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MATCHED);
    // All four tokens are required together, so NOT MATCHED without BY SOURCE fails this
    // alternative as a whole.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_NOT, TSQL_MATCHED, TSQL_BY, TSQL_SOURCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN returning_expression RIGHT_PAREN
  public static boolean named_query_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // This sequence is unpinned. Any missing part fails the definition as a whole, which leaves
    // callers free to try other alternatives.
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, TSQL_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean new_table_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "new_table_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<new table definition>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_SYNONYM_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // [LEFT_PAREN <<parseString>> RIGHT_PAREN]
  static boolean opt_string(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "opt_string")) return false;
    // Always returns true. A parenthesized string that is absent or incomplete counts as no
    // string.
    opt_string_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseString>> RIGHT_PAREN
  private static boolean opt_string_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "opt_string_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_VARIABLE_REFERENCE>> (UNKNOWN | '=' simple_expression)
  static boolean optimize_for_variable(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_for_variable")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && optimize_for_variable_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNKNOWN | '=' simple_expression
  private static boolean optimize_for_variable_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_for_variable_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // UNKNOWN is tried first. Otherwise '=' must be followed by an expression.
    result_ = consumeToken(builder_, TSQL_UNKNOWN);
    if (!result_) result_ = optimize_for_variable_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' simple_expression
  private static boolean optimize_for_variable_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_for_variable_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression_list
  public static boolean order_by_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 commits after ORDER alone. A missing BY is then reported as an error instead of making
    // this clause fail.
    result_ = consumeTokens(builder_, 1, TSQL_ORDER, TSQL_BY);
    pinned_ = result_;
    result_ = result_ && order_expression_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }
}
