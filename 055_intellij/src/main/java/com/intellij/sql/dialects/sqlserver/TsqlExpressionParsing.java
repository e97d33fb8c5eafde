/*
 * Parses T-SQL expressions into PSI trees on a shared PsiBuilder, using the section helpers of
 * GeneratedParserUtilBase and precedence climbing. root_expr picks the first prefix or primary
 * form that matches, then root_expr_0 loops, attaching infix and postfix tails whose priority
 * exceeds the caller's bound and parsing each right operand with a higher bound, so tighter
 * operators end up deeper in the tree. Most rule methods open a section on the builder and close
 * it with their result: an unpinned section that fails rolls back every token it consumed, which
 * lets alternatives be tried in order, while a pinned section keeps its node and reports the error
 * instead. CASE clauses, row constructors and parenthesized numbers add pins or recovery so one
 * broken part does not spoil the rest. Each call passes a nesting level to recursion_guard_, which
 * stops a rule before it consumes anything once nesting runs too deep.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Holds only static rule methods, a logger and one recovery parser object; all position and tree
 * state lives in the PsiBuilder handed to each call, so the rules can be entered from other
 * parsing classes in any order.
 */
public class TsqlExpressionParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlExpressionParsing");

  // NOT BETWEEN | BETWEEN
  static boolean between_op(PsiBuilder builder_, int level_) {
    // The depth check comes before any token is read, so a rule refused for depth leaves the
    // builder exactly where it was.
    if (!recursion_guard_(builder_, level_, "between_op")) return false;
    // Cheap pre-check: when the next token is neither BETWEEN nor NOT, the method returns without
    // opening a section at all.
    if (!nextTokenIsFast(builder_, TSQL_BETWEEN, TSQL_NOT)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // NOT BETWEEN is tried before plain BETWEEN; for input such as "x NOT IN (1, 2)" the inner
    // section consumes NOT, finds no BETWEEN, rolls NOT back, plain BETWEEN then fails too, and
    // root_expr_0 goes on to try the IN tail.
    result_ = between_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_BETWEEN);
    // With a false result exit_section_ rolls the builder back to the marker, so a failed match
    // consumes nothing.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT BETWEEN
  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Both tokens must appear in this order; if only NOT is present, the section rollback returns
    // it to the stream.
    result_ = consumeTokensSmart(builder_, 0, TSQL_NOT, TSQL_BETWEEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | WHEN | THEN | ELSE | END) statement_recover
  static boolean case_clause_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_clause_recover")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = case_clause_recover_0(builder_, level_ + 1);
    // Both conditions must hold; statement_recover is consulted only when the next token is not a
    // clause boundary.
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | WHEN | THEN | ELSE | END)
  private static boolean case_clause_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_clause_recover_0")) return false;
    boolean result_;
    // The _NOT_ frame makes this a pure lookahead: whatever the inner check consumes is rolled
    // back when the section closes, so only the answer remains.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // The boundary check is inverted, so this is true exactly when the next token does not start a
    // new clause.
    result_ = !case_clause_recover_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | WHEN | THEN | ELSE | END
  private static boolean case_clause_recover_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_clause_recover_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The reserved-keyword condition is checked first; the four CASE keywords are then matched one
    // at a time, first hit wins.
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WHEN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_THEN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_END);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!WHEN value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
    // All three parts must succeed in sequence; the first and last are optional and always return
    // true, so in practice the result depends on finding at least one WHEN ... THEN pair.
    if (!recursion_guard_(builder_, level_, "case_expr_body")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = case_expr_body_0(builder_, level_ + 1);
    result_ = result_ && case_expr_body_1(builder_, level_ + 1);
    result_ = result_ && case_expr_body_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!WHEN value_expression)?
  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0")) return false;
    // Optional part: the operand is attempted and its result ignored, so this step always succeeds
    // and any failed attempt has already been rolled back.
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  // !WHEN value_expression
  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // For "CASE x WHEN 1 THEN 'a' END" this reads x as the operand; for "CASE WHEN x = 1 THEN 'a'
    // END" the guard fails at WHEN and no operand is taken.
    result_ = case_expr_body_0_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !WHEN
  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) return false;
    boolean result_;
    // Negative lookahead on WHEN keeps a searched CASE from having its first WHEN swallowed as
    // part of an operand expression; the probe consumes nothing.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, TSQL_WHEN);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // One WHEN ... THEN clause is required before the loop starts; a failed first clause makes the
    // whole repetition fail.
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    // The loop continues while clauses keep matching, and empty_element_parsed_guard_ ends it when
    // a pass leaves the position unchanged, so a clause that succeeds by pin without consuming
    // tokens cannot cause an endless loop.
    int pos_ = current_position_(builder_);
    while (result_ && case_expr_when_then_clause(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "case_expr_body_1", pos_)) pos_ = current_position_(builder_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_2")) return false;
    // The ELSE clause is optional; its result is ignored and the step always succeeds.
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  // ELSE !END value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause")) return false;
    boolean result_, pinned_;
    // The frame name is what error messages show as the expected element when this clause fails.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<case expr else clause>");
    result_ = consumeToken(builder_, TSQL_ELSE);
    // Once ELSE is consumed the clause is pinned: a missing result expression is reported, the
    // ELSE_CLAUSE node is still built, and case_clause_recover_parser_ skips tokens up to the next
    // clause boundary.
    pinned_ = result_; // pin = 1
    result_ = result_ && case_expr_else_clause_1(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ELSE_CLAUSE, result_, pinned_, TsqlExpressionParsing.case_clause_recover_parser_);
    // Returning true when only pinned tells the caller the clause was found, even though its body
    // was incomplete.
    return result_ || pinned_;
  }

  // !END
  private static boolean case_expr_else_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // An ELSE directly followed by END fails this check and, because the clause is already pinned,
    // yields an error rather than a silent rollback.
    result_ = !consumeToken(builder_, TSQL_END);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // THEN value_expression
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_then_clause")) return false;
    boolean result_, pinned_;
    // No element type is given, so on success the THEN keyword and its value are left as children
    // of the enclosing WHEN_CLAUSE node rather than a node of their own.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_THEN);
    // Pinned on THEN: "THEN END" keeps the THEN, reports the missing value and recovers at the
    // next clause boundary.
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, TsqlExpressionParsing.case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // WHEN value_expression
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_clause")) return false;
    boolean result_, pinned_;
    // Like the THEN clause, this builds no node of its own; the pin on WHEN with recovery lets
    // "WHEN THEN 1" report a missing condition and continue at THEN.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, TsqlExpressionParsing.case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_then_clause")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<case expr when then clause>");
    // The WHEN part alone decides the pin, so "WHEN x = 1" without THEN still yields a WHEN_CLAUSE
    // node with an error inside it.
    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && case_expr_then_clause(builder_, level_ + 1);
    // The finished clause becomes a WHEN_CLAUSE node covering both the WHEN and the THEN parts.
    exit_section_(builder_, level_, marker_, TSQL_WHEN_CLAUSE, result_, pinned_, TsqlExpressionParsing.case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // = | >= | > | <= | < | <> | != | !< | !>
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comparison_op")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Operators are tried in the listed order and the first match wins; when none matches the
    // section rolls back and the method returns false without consuming input.
    result_ = consumeTokenSmart(builder_, TSQL_OP_EQ);
    if (!result_) result_ = consumeTokenSmart(builder_, ">=");
    if (!result_) result_ = consumeTokenSmart(builder_, ">");
    if (!result_) result_ = consumeTokenSmart(builder_, "<=");
    if (!result_) result_ = consumeTokenSmart(builder_, "<");
    if (!result_) result_ = consumeTokenSmart(builder_, "<>");
    if (!result_) result_ = consumeTokenSmart(builder_, "!=");
    if (!result_) result_ = consumeTokenSmart(builder_, "!<");
    if (!result_) result_ = consumeTokenSmart(builder_, "!>");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // known function argument list
  public static boolean function_call_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expr")) return false;
    boolean result_;
    // The _LEFT_ frame makes the FUNCTION_CALL node start at the most recently finished node, so
    // after "x.f" the argument list is wrapped together with the preceding name.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<expression>");
    // The argument list is parsed by parseKnownFunctionArgumentList; this rule only decides where
    // the resulting node begins and which type it gets.
    result_ = parseKnownFunctionArgumentList(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_FUNCTION_CALL, result_, false, null);
    return result_;
  }

  // (YEAR | MONTH) number_in_parens? (TO (YEAR | MONTH))?
  // | ((DAY | HOUR | MINUTE) number_in_parens? | SECOND number_pair_opt)
  //   (TO (DAY | HOUR | MINUTE | SECOND number_pair_opt))?
  static boolean interval_literal_tail(PsiBuilder builder_, int level_) {
    // Two families: the YEAR/MONTH one, such as "YEAR TO MONTH", is tried first, and only when it
    // fails does the DAY-to-SECOND one, such as "DAY(2) TO SECOND(6)", get a turn.
    if (!recursion_guard_(builder_, level_, "interval_literal_tail")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = interval_literal_tail_0(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (YEAR | MONTH) number_in_parens? (TO (YEAR | MONTH))?
  private static boolean interval_literal_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The leading unit is mandatory, the precision and the TO range are optional, so "MONTH" alone
    // is enough.
    result_ = interval_literal_tail_0_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_0_1(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YEAR | MONTH
  private static boolean interval_literal_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Only YEAR or MONTH is accepted here; any other unit sends the caller to the second family.
    result_ = consumeToken(builder_, TSQL_YEAR);
    if (!result_) result_ = consumeToken(builder_, TSQL_MONTH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0_1")) return false;
    // The precision in parentheses is optional; a failed attempt is ignored.
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // (TO (YEAR | MONTH))?
  private static boolean interval_literal_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0_2")) return false;
    // The TO range is optional; for "YEAR TO DAY" the range fails because DAY is not allowed after
    // TO here, the inner section rolls back, and "TO DAY" stays unconsumed.
    interval_literal_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // TO (YEAR | MONTH)
  private static boolean interval_literal_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // TO and the end unit must both be present, otherwise nothing of the range is consumed.
    result_ = consumeToken(builder_, TSQL_TO);
    result_ = result_ && interval_literal_tail_0_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YEAR | MONTH
  private static boolean interval_literal_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_0_2_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_YEAR);
    if (!result_) result_ = consumeToken(builder_, TSQL_MONTH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((DAY | HOUR | MINUTE) number_in_parens? | SECOND number_pair_opt)
  // (TO (DAY | HOUR | MINUTE | SECOND number_pair_opt))?
  private static boolean interval_literal_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The leading unit must match; the TO range afterwards is optional.
    result_ = interval_literal_tail_1_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DAY | HOUR | MINUTE) number_in_parens? | SECOND number_pair_opt
  private static boolean interval_literal_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // DAY, HOUR and MINUTE take an optional single precision, SECOND takes the optional one- or
    // two-number form instead.
    result_ = interval_literal_tail_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_tail_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DAY | HOUR | MINUTE) number_in_parens?
  private static boolean interval_literal_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = interval_literal_tail_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DAY | HOUR | MINUTE
  private static boolean interval_literal_tail_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order; SECOND is handled by the sibling branch, so it never
    // matches here.
    result_ = consumeToken(builder_, TSQL_DAY);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOUR);
    if (!result_) result_ = consumeToken(builder_, TSQL_MINUTE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0_1")) return false;
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // SECOND number_pair_opt
  private static boolean interval_literal_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // For "SECOND(2, 3)" the pair form reads both numbers; bare "SECOND" also matches, since
    // number_pair_opt always succeeds.
    result_ = consumeToken(builder_, TSQL_SECOND);
    result_ = result_ && number_pair_opt(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO (DAY | HOUR | MINUTE | SECOND number_pair_opt))?
  private static boolean interval_literal_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_1")) return false;
    // The TO range is optional; when it does not match, the leading unit alone completes the tail.
    interval_literal_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // TO (DAY | HOUR | MINUTE | SECOND number_pair_opt)
  private static boolean interval_literal_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Both the TO keyword and a valid end unit are needed; "TO YEAR" fails here and is rolled
    // back.
    result_ = consumeToken(builder_, TSQL_TO);
    result_ = result_ && interval_literal_tail_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DAY | HOUR | MINUTE | SECOND number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The three simple units are tried first; SECOND is tried last because it is the only end unit
    // with its own precision.
    result_ = consumeToken(builder_, TSQL_DAY);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOUR);
    if (!result_) result_ = consumeToken(builder_, TSQL_MINUTE);
    if (!result_) result_ = interval_literal_tail_1_1_0_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECOND number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0_1_3")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SECOND);
    // number_pair_opt always returns true, so the result here depends only on finding SECOND.
    result_ = result_ && number_pair_opt(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NULL
  public static boolean null_literal(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "null_literal")) return false;
    // Pre-check that returns false without opening a section unless the next token is NULL.
    if (!nextTokenIs(builder_, TSQL_NULL)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NULL);
    // A matched NULL becomes a SPECIAL_LITERAL node; IS NULL tests also rely on this rule.
    exit_section_(builder_, marker_, TSQL_SPECIAL_LITERAL, result_);
    return result_;
  }

  // LEFT_PAREN number RIGHT_PAREN
  static boolean number_in_parens(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_in_parens")) return false;
    // Without a leading parenthesis the rule fails immediately, which is what makes the precision
    // optional for its callers.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pinned on the opening parenthesis: once "(" is consumed, the rule reports problems instead
    // of rolling back.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing number as an error; the result stays false but parsing moves
    // on to the closing parenthesis.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing parenthesis is tried even when the number failed, so "()" still consumes both
    // tokens and reports one error.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned lets callers keep going after a malformed precision.
    return result_ || pinned_;
  }

  // (LEFT_PAREN number (COMMA number)? RIGHT_PAREN)?
  static boolean number_pair_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_pair_opt")) return false;
    // The whole parenthesized pair is optional, so this rule always succeeds whether or not it
    // consumed anything.
    number_pair_opt_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number (COMMA number)? RIGHT_PAREN
  private static boolean number_pair_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_pair_opt_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pinned on "(": after that, each missing piece is reported while the remaining pieces are
    // still attempted in order.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional second number is attempted even after a missing first one; because it always
    // succeeds, report_error_ raises nothing here.
    result_ = pinned_ && report_error_(builder_, number_pair_opt_0_2(builder_, level_ + 1)) && result_;
    // For "(5, 2)" all four tokens are consumed; for "(5" the missing ")" is reported and the node
    // is kept by the pin.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean number_pair_opt_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_pair_opt_0_2")) return false;
    number_pair_opt_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA number
  private static boolean number_pair_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_pair_opt_0_2_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Once the comma is consumed it is pinned, so "(5,)" reports a missing number rather than
    // rolling back the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple expression of priority 7
  public static boolean ref_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_expr")) return false;
    boolean result_;
    // The _COLLAPSE_ frame wraps the simple expression parsed at priority 7 in a BINARY_EXPRESSION
    // node; "<expression>" is the name shown in error messages.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<expression>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 7);
    exit_section_(builder_, level_, marker_, TSQL_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // value_expression, recovering at comma, paren or semicolon
  static boolean row_constructor_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element")) return false;
    boolean result_;
    // On failure, tokens are skipped with TsqlDdlParsing's comma_paren_semicolon recovery parser,
    // so one bad element does not spoil its siblings.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Each element is a full value expression, so "(a + 1, b)" yields two elements.
    result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, TsqlDdlParsing.comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // row_constructor_element (COMMA row_constructor_element)*
  static boolean row_constructor_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = row_constructor_element_list_0(builder_, level_ + 1);
    // The first part always succeeds, so the list is pinned before any element is read and this
    // rule reports errors rather than failing.
    pinned_ = result_; // pin = 1
    // A missing first element is reported; the comma loop still runs, so "(, b)" gives an error
    // and then parses b.
    result_ = result_ && report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    // The comma loop always returns true, so the final result depends on the first element alone.
    result_ = pinned_ && row_constructor_element_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches, so the list is pinned at once
  private static boolean row_constructor_element_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // (COMMA row_constructor_element)*
  private static boolean row_constructor_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list_2")) return false;
    // The position is recorded before each pass so empty_element_parsed_guard_ can end the loop
    // when a pass makes no progress.
    int pos_ = current_position_(builder_);
    while (true) {
      // The loop ends at the first token that is not a comma; each pass consumes one comma and one
      // element.
      if (!row_constructor_element_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "row_constructor_element_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA row_constructor_element
  private static boolean row_constructor_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list_2_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the pair, so a trailing comma such as "(a, )" reports a missing element
    // instead of being left for an outer rule.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = COMMA
    result_ = result_ && report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    // Variants are cleared only when pinned, which always holds after the comma, so the expected
    // tokens gathered inside the element do not pile into later error messages.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN root_expr COMMA root_expr (COMMA LANGUAGE root_expr)? RIGHT_PAREN
  static boolean search_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_tail")) return false;
    // Pre-check that rejects any tail not starting with "(" before a section is opened.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Both leading arguments are parsed at priority -1, so each may be a full expression,
    // including OR and AND.
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    // With no pin anywhere, any missing piece rolls back the whole tail; for "(col, 'term')" the
    // optional LANGUAGE part is skipped and ")" closes the tail.
    result_ = result_ && search_tail_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA LANGUAGE root_expr)?
  private static boolean search_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_tail_4")) return false;
    search_tail_4_0(builder_, level_ + 1);
    return true;
  }

  // COMMA LANGUAGE root_expr
  private static boolean search_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_tail_4_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // All three pieces must match, otherwise the inner section rolls back and the parser is left
    // at the comma for the closing-parenthesis check.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_LANGUAGE);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_expr | value_paren_expression
  static boolean subquery_or_paren(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_or_paren")) return false;
    // Both alternatives start with "(", so any other token fails here at once.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The subquery form is tried first and needs SELECT after "(", so "(SELECT id FROM t)" becomes
    // a subquery while "(1, 2, 3)" falls through to the value list.
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple expression followed by comma, paren or semicolon | root_expr
  public static boolean value_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_expression")) return false;
    boolean result_;
    // The frame collapses onto the single expression parsed inside and names "<expression>" in
    // error messages.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<expression>");
    // The fast path tries a simple expression that must be directly followed by a comma,
    // parenthesis or semicolon; anything longer, such as "a + b)", fails it and falls back to the
    // full root_expr with priority -1.
    result_ = value_expression_0(builder_, level_ + 1);
    if (!result_) result_ = root_expr(builder_, level_ + 1, -1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // simple expression of priority 5 followed by comma, paren or semicolon
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The simple expression is parsed at priority 5; the following token is only checked by
    // commaParenSemicolonFast, and if the check fails the whole section, including the expression,
    // is rolled back.
    result_ = parseSimpleExpression(builder_, level_ + 1, 5);
    result_ = result_ && commaParenSemicolonFast(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &LEFT_PAREN parenthesized_values_expr
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression")) return false;
    // Pre-check on "(" so non-parenthesized input is rejected before any section is opened.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = value_paren_expression_0(builder_, level_ + 1);
    // The lookahead consumes nothing, so parenthesized_values_expr starts again at the same "(".
    result_ = result_ && parenthesized_values_expr(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &LEFT_PAREN
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression_0")) return false;
    boolean result_;
    // The _AND_ frame is positive lookahead: the "(" is tested and then rolled back.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // Expression root: a prefix or primary expression followed by operator tails of higher priority
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    if (!recursion_guard_(builder_, level_, "root_expr")) return false;
    // Adds "<expression>" to the expected items so an error at this position names an expression.
    addVariant(builder_, "<expression>");
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    // The first matching primary wins, in order: CONTAINS, FREETEXT, NOT, sign operators, CASE,
    // INTERVAL, subquery, parenthesized list, a type followed by "::", and finally a plain simple
    // expression. The subquery comes before the plain parenthesized list so a "(" followed by
    // SELECT is read as a query.
    result_ = unary_contains_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_freetext_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_expr(builder_, level_ + 1);
    if (!result_) result_ = case_expr(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_expr(builder_, level_ + 1);
    if (!result_) result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_scope_expr(builder_, level_ + 1);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    // Any matched primary pins the expression, so errors in later operator tails are reported
    // while the primary stays in the tree.
    pinned_ = result_;
    // The priority bound passes unchanged to the tail loop, so a caller such as unary_expr with 8
    // gets only the tails its bound allows.
    result_ = result_ && root_expr_0(builder_, level_ + 1, priority_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true when a primary matched, even if a tail then failed and reported an error.
    return result_ || pinned_;
  }

  // operator tails, each allowed only above the given priority
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    if (!recursion_guard_(builder_, level_, "root_expr_0")) return false;
    boolean result_ = true;
    while (true) {
      // The left operand is whatever node finished last, the primary or the previous binary
      // result, so each pass wraps everything parsed so far; for "a + b * c" the right side of "+"
      // is parsed at 6, which still accepts "*", giving a + (b * c).
      Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
      // Stops with false if no finished node exists to serve as the left operand.
      if (!invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) return false;
      // A fresh marker per pass lets a failed pass be rolled back on exit; on success it is
      // dropped, since the node is built from left_marker_ instead.
      Marker marker_ = builder_.mark();
      // Only the outermost call, with priority -1, accepts a compound_op tail; its right side is
      // parsed at 0, which refuses another compound_op, so a chain is grouped left by this loop.
      if (priority_ < 0 && TsqlDmlParsing.compound_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 0));
        marker_.drop();
        // precede() opens a marker just before the left operand and done() closes it after the
        // right one, so the new node spans both operands and the operator.
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 1 && consumeTokenSmart(builder_, TSQL_OR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 2 && consumeTokenSmart(builder_, TSQL_AND)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 2));
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && between_op(builder_, level_ + 1)) {
        // The lower bound is parsed at 5, so it stops before AND; for "x BETWEEN 1 AND 10 AND y"
        // between_expr_1 takes "AND 10", the node closes, and the next pass takes "AND y" as a
        // logical AND.
        result_ = report_error_(builder_, root_expr(builder_, level_, 5));
        result_ = report_error_(builder_, between_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(TSQL_BETWEEN_EXPRESSION);
      }
      else if (priority_ < 3 && set_comparison_expr_0(builder_, level_ + 1)) {
        // The subquery or list on the right was already consumed inside set_comparison_expr_0, so
        // no operand is parsed here and no error can arise.
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && in_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && is_null_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && like_expr_0(builder_, level_ + 1)) {
        // The pattern is parsed at 3, so AND, OR and other priority-3 tails after it are left to
        // this loop; ESCAPE is then tried and may be absent.
        result_ = report_error_(builder_, root_expr(builder_, level_, 3));
        result_ = report_error_(builder_, like_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && multiset_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 5 && comparison_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 5));
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 7 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && qualified_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(TSQL_BINARY_EXPRESSION);
      }
      else {
        // No tail matched: the rollback of marker_ consumes nothing, since each failed branch has
        // already undone its own tokens, and the loop ends.
        exit_section_(builder_, marker_, null, false);
        break;
      }
    }
    // True when no tail matched; otherwise the outcome of the last tail's right operand, which is
    // false when that operand was missing.
    return result_;
  }

  // AND root_expr[5]
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_expr_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // This AND is taken as part of BETWEEN, and the upper bound is again parsed at 5, so a
    // following AND stays a logical operator.
    result_ = consumeToken(builder_, TSQL_AND);
    result_ = result_ && root_expr(builder_, level_ + 1, 5);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comparison_op (ANY|SOME|ALL) subquery_or_paren
  private static boolean set_comparison_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Operator, quantifier and parenthesized operand must all be present; for "x > ALL (SELECT
    // ...)" all three are consumed, otherwise nothing is.
    result_ = comparison_op(builder_, level_ + 1);
    result_ = result_ && set_comparison_expr_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_or_paren(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY|SOME|ALL
  private static boolean set_comparison_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The quantifiers are tried in order; this alone keeps the set form apart from a plain
    // comparison.
    result_ = consumeTokenSmart(builder_, TSQL_ANY);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_SOME);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT? IN (subquery_or_paren | custom reference expression)
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // If NOT is consumed but IN does not follow, as in "NOT LIKE", the section rollback returns
    // NOT so the LIKE branch can match it.
    result_ = in_expr_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_IN);
    result_ = result_ && in_expr_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean in_expr_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_expr_0_0")) return false;
    // Optional NOT; the result is ignored, so this step always succeeds.
    consumeTokenSmart(builder_, TSQL_NOT);
    return true;
  }

  // (subquery_or_paren | custom_reference_expression)
  private static boolean in_expr_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_expr_0_2")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // A parenthesized subquery or list is tried first; otherwise parseCustomReferenceExpression
    // gets the tokens after IN.
    result_ = subquery_or_paren(builder_, level_ + 1);
    if (!result_) result_ = parseCustomReferenceExpression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IS NOT? null_literal
  private static boolean is_null_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_null_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // IS must come first; "IS NOT NULL" and "IS NULL" both pass, and NULL itself becomes a
    // SPECIAL_LITERAL node through null_literal.
    result_ = consumeTokenSmart(builder_, TSQL_IS);
    result_ = result_ && is_null_expr_0_1(builder_, level_ + 1);
    result_ = result_ && null_literal(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean is_null_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_null_expr_0_1")) return false;
    // Optional NOT; the result is ignored and this step always succeeds.
    consumeTokenSmart(builder_, TSQL_NOT);
    return true;
  }

  // CONTAINS search_tail
  public static boolean unary_contains_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_contains_expr")) return false;
    // Pre-check that returns false before a section is opened unless CONTAINS is next.
    if (!nextTokenIsFast(builder_, TSQL_CONTAINS)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_CONTAINS);
    // Pinned on CONTAINS: if the search tail fails, a UNARY_EXPRESSION node is still built and the
    // error is reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && search_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FREETEXT search_tail
  public static boolean unary_freetext_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_freetext_expr")) return false;
    // Pre-check on FREETEXT; the rest mirrors the CONTAINS rule, with the same pin and the same
    // search tail.
    if (!nextTokenIsFast(builder_, TSQL_FREETEXT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_FREETEXT);
    pinned_ = result_; // pin = 1
    result_ = result_ && search_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT? LIKE
  private static boolean like_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // NOT is optional and LIKE required; the pattern and ESCAPE part are parsed afterwards by the
    // caller in root_expr_0.
    result_ = like_expr_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_LIKE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean like_expr_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_0_0")) return false;
    consumeTokenSmart(builder_, TSQL_NOT);
    return true;
  }

  // (ESCAPE root_expr)?
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1")) return false;
    // Optional escape clause; its result is ignored.
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  // ESCAPE root_expr
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The escape expression is parsed at priority -1, so it can be a full expression of its own.
    result_ = consumeToken(builder_, TSQL_ESCAPE);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MULTISET (EXCEPT | INTERSECT | UNION) (ALL | DISTINCT)? column short reference
  private static boolean multiset_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiset_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Every piece must be present in order, except the optional ALL or DISTINCT, otherwise the
    // whole tail is rolled back.
    result_ = consumeTokenSmart(builder_, TSQL_MULTISET);
    result_ = result_ && multiset_expr_0_1(builder_, level_ + 1);
    result_ = result_ && multiset_expr_0_2(builder_, level_ + 1);
    // The operand after the set operator is parsed as a column short reference, not as a general
    // expression.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EXCEPT | INTERSECT | UNION)
  private static boolean multiset_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiset_expr_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenSmart(builder_, TSQL_EXCEPT);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_INTERSECT);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_UNION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALL | DISTINCT)?
  private static boolean multiset_expr_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiset_expr_0_2")) return false;
    // Optional ALL or DISTINCT; the result is ignored.
    multiset_expr_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean multiset_expr_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multiset_expr_0_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenSmart(builder_, TSQL_ALL);
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT root_expr[4]
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_not_expr")) return false;
    // Pre-check on NOT so other tokens fail without opening a section.
    if (!nextTokenIsFast(builder_, TSQL_NOT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_NOT);
    pinned_ = result_; // pin = 1
    // The operand is parsed at 4, which allows comparisons and arithmetic but stops before
    // BETWEEN, IN, LIKE, AND and OR; "NOT a = b AND c" becomes (NOT (a = b)) AND c once the outer
    // loop takes the AND.
    result_ = pinned_ && root_expr(builder_, level_, 4);
    // Pinned on NOT, so a missing operand is reported while the UNARY_EXPRESSION node is kept.
    exit_section_(builder_, level_, marker_, TSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // - | + | & | | | ^
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_sub_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Besides "+" and "-", the bitwise operators "&", "|" and "^" share this priority level; the
    // first match wins.
    result_ = consumeTokenSmart(builder_, "-");
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_PLUS);
    if (!result_) result_ = consumeTokenSmart(builder_, "&");
    if (!result_) result_ = consumeTokenSmart(builder_, "|");
    if (!result_) result_ = consumeTokenSmart(builder_, "^");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // * | % | / &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // "*" and "%" need no lookahead; "/" is checked last because it has an extra condition.
    result_ = consumeTokenSmart(builder_, TSQL_ASTERISK);
    if (!result_) result_ = consumeTokenSmart(builder_, "%");
    if (!result_) result_ = mul_div_expr_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // / &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0_2")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The slash counts as division only when a "(" or an atom follows; otherwise the section rolls
    // it back and the tail fails.
    result_ = consumeTokenSmart(builder_, "/");
    result_ = result_ && mul_div_expr_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0_2_1")) return false;
    boolean result_;
    // The _AND_ frame makes the following check a positive lookahead, so the operand after "/" is
    // not consumed here and root_expr_0 parses it afterwards.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = mul_div_expr_0_2_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN | atom_expr
  private static boolean mul_div_expr_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0_2_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // A "(" is tested first; otherwise an atom expression is probed, and both are rolled back by
    // the enclosing lookahead.
    result_ = consumeTokenSmart(builder_, TSQL_LEFT_PAREN);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (- | + | ~) root_expr[8]
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_expr")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The sign pins the expression, so "-" followed by nothing reports a missing operand instead
    // of failing.
    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The operand is parsed at 8, which permits only qualified tails, so "-a * b" gives (-a) * b
    // with "*" applied by the outer loop.
    result_ = pinned_ && root_expr(builder_, level_, 8);
    exit_section_(builder_, level_, marker_, TSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // - | + | ~
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Minus, plus and bitwise complement are tried in order; nothing is consumed when none
    // matches.
    result_ = consumeTokenSmart(builder_, "-");
    if (!result_) result_ = consumeTokenSmart(builder_, TSQL_PLUS);
    if (!result_) result_ = consumeTokenSmart(builder_, "~");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DOT ref_expr function_call_expr?
  private static boolean qualified_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "qualified_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // A dot must come first; for "t.col" or "x.f(1)" the name, and any call after it, are read
    // inside this tail.
    result_ = consumeTokenSmart(builder_, TSQL_DOT);
    result_ = result_ && qualified_expr_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ref_expr function_call_expr?
  private static boolean qualified_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "qualified_expr_0_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The name after the dot is parsed as ref_expr, which then passes the last finished node to an
    // optional call.
    result_ = ref_expr(builder_, level_ + 1);
    result_ = result_ && qualified_expr_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_call_expr?
  private static boolean qualified_expr_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "qualified_expr_0_1_1")) return false;
    // The call is optional; when present, function_call_expr wraps the name just parsed into a
    // FUNCTION_CALL node.
    function_call_expr(builder_, level_ + 1);
    return true;
  }

  // CASE (case_expr_body | value_expression) END
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr")) return false;
    // Pre-check on CASE so other tokens fail before a section is opened.
    if (!nextTokenIsFast(builder_, TSQL_CASE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_CASE);
    // Pinned on CASE: a broken body or a missing END is reported while the CASE_EXPRESSION node is
    // kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, case_expr_1(builder_, level_ + 1));
    // END is tried even after a failed body, so "CASE END" consumes both keywords and reports one
    // error.
    result_ = pinned_ && consumeToken(builder_, TSQL_END) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // case_expr_body | value_expression
  private static boolean case_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // The WHEN-based body is tried first; only if it fails is the whole content read as a single
    // value expression.
    result_ = case_expr_body(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTERVAL string interval_literal_tail &(!LEFT_PAREN)
  public static boolean interval_literal_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_expr")) return false;
    // Pre-check on INTERVAL before any section is opened.
    if (!nextTokenIsFast(builder_, TSQL_INTERVAL)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_INTERVAL);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The pin is set only after both INTERVAL and the string have matched, so "INTERVAL" followed
    // by a non-string rolls back entirely.
    pinned_ = result_; // pin = 2
    // A bad unit tail is reported and keeps the node, but the result turns false, so the closing
    // lookahead is then skipped.
    result_ = result_ && report_error_(builder_, interval_literal_tail(builder_, level_ + 1));
    // The literal must not be followed by "(", so in "INTERVAL '1' DAY (" the whole match is
    // refused while the pin still keeps the node.
    result_ = result_ && interval_literal_expr_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SPECIAL_LITERAL, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(!LEFT_PAREN)
  private static boolean interval_literal_expr_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_expr_3")) return false;
    boolean result_;
    // Positive lookahead around a negative one: the "(" check is made and rolled back, consuming
    // nothing either way.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = interval_literal_expr_3_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !LEFT_PAREN
  private static boolean interval_literal_expr_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_literal_expr_3_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeTokenSmart(builder_, TSQL_LEFT_PAREN);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN &SELECT query_expression RIGHT_PAREN
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expr")) return false;
    // Pre-check on "(" before a section is opened.
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_LEFT_PAREN);
    // The SELECT lookahead makes "(1, 2)" fail here without consuming anything, leaving it for the
    // value-list rule.
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && TsqlDmlParsing.query_expression(builder_, level_ + 1);
    // The pin is set only after the query body parsed, so a missing ")" is reported while a failed
    // query still rolls back the opening "(".
    pinned_ = result_; // pin = 3
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, TSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &SELECT
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expr_1")) return false;
    boolean result_;
    // Positive lookahead: SELECT is tested and rolled back, so query_expression starts at that
    // keyword.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeTokenSmart(builder_, TSQL_SELECT);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN row_constructor_element_list RIGHT_PAREN
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr")) return false;
    // Pre-check on "(" before a section is opened.
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokenSmart(builder_, TSQL_LEFT_PAREN);
    // Pinned on "(": "()" still yields a PARENTHESIZED_EXPRESSION node, with the error reported
    // from inside the element list.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, row_constructor_element_list(builder_, level_ + 1));
    // The closing parenthesis is tried whatever happened inside, so parsing resumes after ")" when
    // it is present.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_PARENTHESIZED_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element DOUBLE_COLON root_expr
  public static boolean unary_scope_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_scope_expr")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // There is no token pre-check, so for most input this probe runs and rolls back; it matches
    // only a type element directly followed by "::".
    result_ = unary_scope_expr_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After "::" the rest is parsed at priority -1, so the right side takes in any following
    // operators as well.
    result_ = pinned_ && root_expr(builder_, level_, -1);
    exit_section_(builder_, level_, marker_, TSQL_SPECIAL_LITERAL, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element DOUBLE_COLON
  private static boolean unary_scope_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_scope_expr_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // Both pieces must match, otherwise the section rolls back and root_expr falls through to
    // atom_expr.
    result_ = TsqlDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_DOUBLE_COLON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses a simple expression at priority 7 inside a collapsing "<expression>" frame; unlike
   * ref_expr it assigns no element type, so the tree keeps whatever node parseSimpleExpression
   * produced, and root_expr uses it as its last-resort primary.
   */
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "atom_expr")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<expression>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 7);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Wraps case_clause_recover as a Parser object so it can be handed to exit_section_ as the
   * recovery rule of the WHEN, THEN and ELSE clauses; it is called with the section's level plus
   * one.
   */
  final static GeneratedParserUtilBase.Parser case_clause_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return case_clause_recover(builder_, level_ + 1);
    }
  };
}
