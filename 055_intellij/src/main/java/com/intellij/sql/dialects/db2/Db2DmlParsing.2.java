package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which returns false once nesting gets too deep, so
    // the rule fails rather than recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    // The WHERE clause is optional; its result is ignored and this part always succeeds.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE <delete dml instruction>
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    // Cheap check of the next token, so a non-DELETE input fails before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DELETE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_DELETE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? !(INCLUDE|SET|USING|WHERE|WITH) <identifier> <column alias list>?
  public static boolean dml_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<dml alias definition>");
    result_ = dml_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DML_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean dml_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_0")) return false;
    // AS is optional; the result of the attempt is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_AS);
    return true;
  }

  // !(INCLUDE|SET|USING|WHERE|WITH)
  private static boolean dml_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The inner match is negated, so this acts as a negative lookahead: an alias is refused when
    // the next word is one of the listed keywords, which keeps it from swallowing a following SET,
    // WHERE, WITH and the like.
    result_ = !dml_alias_definition_1_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // INCLUDE|SET|USING|WHERE|WITH
  private static boolean dml_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <column alias list>?
  private static boolean dml_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_3")) return false;
    // The column alias list is optional; its result is ignored.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <sql table reference>|ONLY <left paren> <sql table reference> <right paren>|<left paren> <query expression> <right paren>
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: a plain table reference is tried first, then ONLY (...), then a
    // parenthesised query; the first success wins.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLY <left paren> <sql table reference> <right paren>
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ONLY);
    // ONLY must be followed by a parenthesised table reference; a bare ONLY fails this
    // alternative.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> <query expression> <right paren>
  private static boolean dml_instruction_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesised query is the last alternative tried for the DML target.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (WITH (RR|RS|CS|UR))?
  static boolean dml_options_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause")) return false;
    // Optional clause: always succeeds, whether or not WITH and an isolation level follow.
    dml_options_clause_0(builder_, level_ + 1);
    return true;
  }

  // WITH (RR|RS|CS|UR)
  private static boolean dml_options_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // WITH must be followed by one of RR, RS, CS or UR for this section to succeed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    result_ = result_ && dml_options_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RR|RS|CS|UR
  private static boolean dml_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the four tokens is accepted; they are tried in order and the first match ends
    // the choice.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <select statement> | <insert statement> | <update statement> | <delete statement> | <merge statement> | <truncate statement> | <rename statement>
  static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice over the DML statements; the first one that parses wins, so a statement is
    // never offered to later alternatives once an earlier one accepts it.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF <cursor reference>|<expression>)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    // Fails fast without a marker when the next token is not WHERE, which is how the optional
    // WHERE in a DELETE is skipped.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHERE);
    // Once WHERE is consumed the clause is pinned: if the condition after it fails, an error is
    // reported but the method still returns true, so the enclosing statement does not fail on a
    // WHERE with no condition.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_WHERE_CLAUSE, result_, pinned_, null);
    // True when the whole clause matched or when only WHERE matched; callers cannot tell these
    // apart from the return value.
    return result_ || pinned_;
  }

  // CURRENT OF <cursor reference>|<expression>
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the CURRENT OF cursor form is tried first, and the general expression runs
    // only if it fails.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF <cursor reference>
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin argument 0 means no pinning: CURRENT and OF must both match, or nothing is kept for this
    // alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CURRENT, DB2_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static boolean eq_op(PsiBuilder builder_, int level_) {
    // Consumes only the equals operator token, with no recursion guard and no marker.
    return SqlGeneratedParserUtil.consumeToken(builder_, DB2_OP_EQ);
  }

  /* ********************************************************** */
  // FETCH FIRST (ROW|<number> (ROWS|ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    // Fails fast unless the next token is FETCH.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_FETCH, DB2_FIRST);
    // Pinned only after both FETCH and FIRST match; FETCH alone is not enough to commit to this
    // clause.
    pinned_ = result_; // pin = 1
    // report_error_ records an error for a bad row count but parsing carries on to ONLY instead of
    // abandoning the clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1));
    // ONLY is tried whenever the clause is pinned, before result_ is checked, so a missing or bad
    // row count still lets ONLY be consumed and the clause keeps its full extent.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ONLY) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_FETCH_FIRST_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW|<number> (ROWS|ROW)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A bare ROW is accepted with no count; otherwise a number must be followed by ROWS or ROW.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <number> (ROWS|ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The count must parse as a number before the ROWS/ROW word is looked for.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && fetch_first_clause_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ROWS and ROW are both accepted after the number, whatever its value.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reserved keyword | COMMENT | CREATE | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GRANT | GROUP | HAVING | INNER | INTERSECT | INTO | JOIN | LEFT | ON | OPTIMIZE | ORDER | RIGHT | TABLESAMPLE | UNION | WAIT | WHERE | WITH)
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negative lookahead: succeeds only when the next token is neither a reserved keyword nor one
    // of the listed words, so those words start the next clause instead of being read as a table
    // alias.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | COMMENT | CREATE | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GRANT | GROUP | HAVING | INNER | INTERSECT | INTO | JOIN | LEFT | ON | OPTIMIZE | ORDER | RIGHT | TABLESAMPLE | UNION | WAIT | WHERE | WITH
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Reserved keywords are checked first; the explicit list below adds words that must also never
    // be taken as an alias here.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FETCH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_OPTIMIZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TABLESAMPLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WAIT);
    // WHERE and WITH are excluded here as well as in the DML alias rule, so neither alias can
    // swallow them.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
