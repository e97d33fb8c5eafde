package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DML grammar rules, one static method per rule or sub-expression. Each returns true when
 * its part matches, and passes level_ + 1 to nested calls so the recursion guard can track depth.
 */
public class OraDmlParsing {
  // number | UNLIMITED
  private static boolean error_logging_clause_4_0_2(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting grows too deep, so overly deep input fails
    // here instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A number is tried before the UNLIMITED keyword. One of the two must be present, or the
    // section fails and is rolled back.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * explicit_table_expression
   * ::= 'TABLE' '(' collection_expression ')' [ORA_JOIN_OPERATOR]  { pin=1 }
   */
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    // Fast exit: the rule can only start with TABLE, so nothing is entered for other tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    // Once TABLE is consumed the rule is committed. Later mismatches are reported as errors, but
    // the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Gated on pinned_ rather than result_, so collection_expression is still parsed after a
    // missing '(' and the error location stays precise.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collection_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // The optional join operator always succeeds, so it never turns a committed parse into a
    // failure.
    result_ = pinned_ && explicit_table_expression_4(builder_, level_ + 1) && result_;
    // The ORA_EXPLICIT_TABLE_EXPRESSION node is closed even on partial input, as long as the rule
    // was pinned.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_EXPLICIT_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ORA_JOIN_OPERATOR]
  private static boolean explicit_table_expression_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_4")) return false;
    // The result is ignored because the operator is optional. If it is absent, nothing is
    // consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /*
   * expression_list
   *   ::= '(' grouping_expression_list ')'
   *      | value_expression
   *   ;
   */
  static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized form is tried first. Once '(' is consumed it is pinned and reports success
    // even if the rest fails, so value_expression is never tried for input that starts with '('.
    result_ = expression_list_0(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' grouping_expression_list ')'
  private static boolean expression_list_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // After the pin, a failing grouping_expression_list is reported as an error but parsing goes
    // on to look for ')'.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_ + 1));
    // The closing paren is checked with pinned_ rather than result_, so it is still consumed when
    // the list inside failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * flashback_query_clause
   *   ::= versions_clause
   *     | as_of_clause
   *     ;
   */
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    // Fast exit: both alternatives can only start with AS or VERSIONS. An alternative with a
    // different first token must also be added to this list. The string is the label shown when
    // the expected token is missing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<flashback query clause>", ORA_AS, ORA_VERSIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_query_clause_1(builder_, level_ + 1);
    // Whichever alternative matches, the node is typed ORA_TABLE_REFERENCING_EXPRESSION, not a
    // flashback-specific type.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, false, null);
    return result_;
  }

  // versions_clause
  private static boolean flashback_query_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VERSIONS and BETWEEN must appear together. If either is missing, the whole versions branch
    // fails and as_of_clause is tried instead.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VERSIONS, ORA_BETWEEN);
    result_ = result_ && OraOtherParsing.scn_timestamp(builder_, level_ + 1);
    result_ = result_ && flashback_query_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && flashback_query_clause_0_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINVALUE | expression
  private static boolean flashback_query_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword is tried before the general expression, so MINVALUE is never parsed as an
    // expression operand.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 2);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE | expression
  private static boolean flashback_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Likewise, MAXVALUE is matched as a keyword before any expression is attempted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 2);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_of_clause
  private static boolean flashback_query_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && OraOtherParsing.scn_timestamp(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * for_loop_or_value_expression
   * ::= any_expression | single_column_for_loop | value_expression
   */
  static boolean for_loop_or_value_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_or_value_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins, so value_expression, the broadest form, is tried
    // last and only after both loop forms fail.
    result_ = any_expression(builder_, level_ + 1);
    if (!result_) result_ = single_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * from_alias_condition: succeeds only when the next token is neither a reserved keyword
   * nor the start of a clause or join that may follow a FROM item
   */
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negative check: the rule succeeds exactly when none of the alternatives below match at the
    // current position, so any word outside that list may be taken as an alias.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword or a keyword that starts a following clause or join
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Reserved keywords are tested first. The remaining entries are non-reserved words that would
    // otherwise be read as an alias when they actually start the next clause or join.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FOR);
    // FULL counts here only when outer_or_join follows it, so a bare FULL after a table name can
    // still be an alias. LEFT and RIGHT below follow the same rule.
    if (!result_) result_ = from_alias_condition_0_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_HAVING);
    if (!result_) result_ = from_alias_condition_0_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_JOIN);
    if (!result_) result_ = from_alias_condition_0_10(builder_, level_ + 1);
    // LOG blocks the alias only as the pair LOG ERRORS, leaving LOG alone usable as an alias.
    if (!result_) result_ = from_alias_condition_0_11(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MINUS);
    // MODEL blocks the alias only when one of the listed follow-up keywords comes next, so MODEL
    // alone remains a valid alias.
    if (!result_) result_ = from_alias_condition_0_13(builder_, level_ + 1);
    // NATURAL blocks the alias only when a join keyword follows it.
    if (!result_) result_ = from_alias_condition_0_14(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ORDER);
    // PARTITION blocks the alias only as the pair PARTITION BY.
    if (!result_) result_ = from_alias_condition_0_17(builder_, level_ + 1);
    if (!result_) result_ = from_alias_condition_0_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UNION);
    if (!result_) result_ = from_alias_condition_0_21(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL outer_or_join
  private static boolean from_alias_condition_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FULL);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INNER 'JOIN'
  private static boolean from_alias_condition_0_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INNER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT outer_or_join
  private static boolean from_alias_condition_0_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG ERRORS
  private static boolean from_alias_condition_0_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LOG);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ERRORS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODEL (DIMENSION | IGNORE | KEEP | MAIN | PARTITION | REFERENCE | RETURN | UNIQUE)
  private static boolean from_alias_condition_0_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MODEL);
    result_ = result_ && from_alias_condition_0_13_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DIMENSION | IGNORE | KEEP | MAIN | PARTITION | REFERENCE | RETURN | UNIQUE
  private static boolean from_alias_condition_0_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_13_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DIMENSION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MAIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL (FULL | JOIN | LEFT | RIGHT | INNER)
  private static boolean from_alias_condition_0_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NATURAL);
    result_ = result_ && from_alias_condition_0_14_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL | JOIN | LEFT | RIGHT | INNER
  private static boolean from_alias_condition_0_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INNER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION BY
  private static boolean from_alias_condition_0_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT outer_or_join
  private static boolean from_alias_condition_0_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
