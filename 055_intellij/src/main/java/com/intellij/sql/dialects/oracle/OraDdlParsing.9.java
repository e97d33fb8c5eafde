package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL fragments. Every rule takes the builder and its nesting
 * level, returns whether it matched, and passes level_ + 1 to each sub-rule so recursion_guard_
 * can stop runaway depth.
 */
public class OraDdlParsing {

  // FAST | COMPLETE | FORCE | ON (DEMAND | COMMIT) | START WITH value-expression |
  // NEXT value-expression | WITH (PRIMARY KEY | ROWID) | USING using-item*
  static boolean create_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives begin with different first tokens (FAST/COMPLETE/FORCE, ON, START, NEXT,
    // WITH, USING), so their order does not change which one matches. START WITH cannot be taken
    // for the WITH branch, because START is consumed first.
    result_ = create_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_2(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_3(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_4(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5(builder_, level_ + 1);
    // On failure the section is discarded and the builder returns to where it was on entry. This
    // lets the caller's loop stop cleanly.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE | FORCE
  private static boolean create_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0")) return false;
    boolean result_ = false;
    // Each single-token alternative fails without consuming anything, so the next one sees the
    // same token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPLETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON (DEMAND | COMMIT)
  private static boolean create_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    // ON alone does not match. DEMAND or COMMIT must follow, or the whole item fails.
    result_ = result_ && create_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEMAND | COMMIT
  private static boolean create_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEMAND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START WITH value-expression
  private static boolean create_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // START and WITH must both appear, in this order, before the value expression.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEXT value-expression
  private static boolean create_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH (PRIMARY KEY | ROWID)
  private static boolean create_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    result_ = result_ && create_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIMARY KEY | ROWID
  private static boolean create_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY must be followed by KEY. ROWID is tried only when that pair does not match.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWID);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING using-item*
  private static boolean create_mv_refresh_item_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && create_mv_refresh_item_clause_5_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // using-item*
  private static boolean create_mv_refresh_item_clause_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Zero or more items. The empty_element_parsed_guard_ check stops the loop when an item
    // matched without moving past pos_, so a rule that matches empty input cannot spin forever.
    while (true) {
      if (!create_mv_refresh_item_clause_5_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_mv_refresh_item_clause_5_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always true, even with no items, so "USING" on its own is accepted and the caller's sequence
    // goes on.
    return true;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS | DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT |
  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback-segment-reference
  private static boolean create_mv_refresh_item_clause_5_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DEFAULT form is tried before the plain ROLLBACK SEGMENT form. Both may begin with
    // MASTER/LOCAL and ROLLBACK SEGMENT, but only the second one takes a segment reference after
    // them.
    result_ = create_mv_refresh_item_clause_5_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS
  private static boolean create_mv_refresh_item_clause_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_item_clause_5_1_0_0_0(builder_, level_ + 1);
    // CONSTRAINTS is required after ENFORCED or TRUSTED.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONSTRAINTS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENFORCED | TRUSTED
  private static boolean create_mv_refresh_item_clause_5_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENFORCED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUSTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  private static boolean create_mv_refresh_item_clause_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && create_mv_refresh_item_clause_5_1_0_1_1(builder_, level_ + 1);
    // In the DEFAULT form the clause ends after ROLLBACK SEGMENT, with no segment reference.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1")) return false;
    // The result is ignored because MASTER/LOCAL is optional.
    create_mv_refresh_item_clause_5_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback-segment-reference
  private static boolean create_mv_refresh_item_clause_5_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_item_clause_5_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    // The segment name is parsed as a reference element of type ORA_ROLLBACK_SEGMENT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0")) return false;
    // The result is ignored because MASTER/LOCAL is optional. When neither word is present, the
    // sequence starts at ROLLBACK.
    create_mv_refresh_item_clause_5_1_0_2_0_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE or_replace [PUBLIC | PRIVATE] OUTLINE [outline-reference] [FROM ... outline-reference] ...
  public static boolean create_outline_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement")) return false;
    // Fails fast without opening a marker when the statement does not start with CREATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OUTLINE);
    result_ = result_ && create_outline_statement_4(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_5(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_6(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_7(builder_, level_ + 1);
    // Only on success are the consumed tokens wrapped in an ORA_CREATE_OUTLINE_STATEMENT node. On
    // failure the builder rewinds to CREATE.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_OUTLINE_STATEMENT, result_);
    return result_;
  }

  // [ PUBLIC | PRIVATE ]
  private static boolean create_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_2")) return false;
    // The result is ignored because PUBLIC/PRIVATE is optional.
    create_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PRIVATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [outline-reference]
  private static boolean create_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_4")) return false;
    // The result is ignored, so an outline with no name is still accepted.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    return true;
  }

  // [ FROM ... outline-reference ]
  private static boolean create_outline_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5")) return false;
    // The result is ignored, so the FROM part is optional. If it only partly matches, its own
    // section rolls back.
    create_outline_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FROM ... outline-reference
  private static boolean create_outline_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_outline_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    result_ = result_ && create_outline_statement_5_0_1(builder_, level_ + 1);
    // After FROM, the source outline name is required for this optional part to match.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DISABLE | ENABLE
  private static boolean create_materialized_view_statement_11_0_0(PsiBuilder builder_, int level_) {
    // DISABLE or ENABLE, one token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFRESH create-mv-refresh-item-clause* | NEVER REFRESH
  static boolean create_mv_refresh(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh")) return false;
    // Quick reject without opening a marker: only NEVER or REFRESH can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_mv_refresh_0(builder_, level_ + 1);
    // Tried only after the REFRESH branch fails, which at this point means the next token was
    // NEVER. Both NEVER and REFRESH must follow in order.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REFRESH create-mv-refresh-item-clause*
  private static boolean create_mv_refresh_0(PsiBuilder builder_, int level_) {
    // REFRESH followed by any number of refresh items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFRESH);
    result_ = result_ && create_mv_refresh_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create-mv-refresh-item-clause*
  private static boolean create_mv_refresh_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // Zero or more refresh items, so a bare "REFRESH" is accepted. The guard ends the loop if an
    // item matched but consumed nothing.
    while (true) {
      if (!create_mv_refresh_item_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_mv_refresh_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always true, so create_mv_refresh_0 succeeds once REFRESH itself was consumed.
    return true;
  }

  /* ********************************************************** */
  // CREATE or_replace OPERATOR operator-reference binding_clause
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // This overload opens a section that supports pinning, unlike the plain enter_section_ used in
    // the other rules.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OPERATOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    // Pin on the fourth element: once CREATE, or_replace, OPERATOR and the operator reference have
    // matched, the statement counts as recognised even if binding_clause fails.
    pinned_ = result_; // pin = 4
    result_ = result_ && binding_clause(builder_, level_ + 1);
    // With pinned_ set and result_ false, the section keeps the consumed tokens as an
    // ORA_CREATE_OPERATOR_STATEMENT node instead of rolling back.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_OPERATOR_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still reports success, so callers do not retry other
    // statement rules over the same tokens.
    return result_ || pinned_;
  }
}
