/*
 * Parses Oracle SQL expressions into a PSI tree through a shared PsiBuilder, using precedence
 * climbing. root_expr picks one prefix form or operand from an ordered list of alternatives, then
 * root_expr_0 loops and extends it with infix and postfix operators. Each operator is taken only
 * if its level is above the priority the caller passed in, and the finished left operand is
 * wrapped with precede(). The remaining rules parse operator tokens, CASE bodies, interval
 * qualifiers, subqueries and parenthesized value lists for those two. Every rule threads the same
 * builder and a level_ depth counter. Markers opened by enter_section_ are closed by a matching
 * exit_section_, which either completes the node, drops the marker or rolls the builder back, and
 * also applies pinning and error recovery.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Holds only static rule methods. A rule takes the builder and the current depth, and returns
 * whether it matched. When a rule fails without pinning, its own section has already rolled the
 * builder back, so the caller can try the next alternative from the same token.
 */
public class OraExpressionParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraExpressionParsing");

  // root_expr (COMMA root_expr)*
  public static boolean argument_list(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ passes the helper's depth limit, so very deeply
    // nested input ends in an error rather than a stack overflow. That is why nested calls pass
    // level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name "<argument list>" is what error messages show as expected when not even the
    // first argument parses.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<argument list>");
    result_ = root_expr(builder_, level_ + 1, -1);
    // Pinning on the first argument means that once one expression is read, the rule reports true
    // even if a later comma-separated argument is broken. The errors are reported inside, and the
    // caller does not backtrack over an argument list that has visibly started.
    pinned_ = result_; // pin = 1
    result_ = result_ && argument_list_1(builder_, level_ + 1);
    // On success, or after the pin, the marker is completed as ORA_EXPRESSION_LIST, so the node
    // spans the first argument plus every comma and argument the loop consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_EXPRESSION_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA root_expr)*
  private static boolean argument_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1")) return false;
    // pos_ remembers the offset before each iteration so the guard below can tell whether that
    // iteration consumed anything.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!argument_list_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ stops the loop when an iteration succeeded without moving the
      // offset, which would otherwise repeat forever. For "f(a, )" the comma is consumed,
      // root_expr fails but the pin keeps the iteration true with an error, the offset has moved,
      // and the next pass finds no comma and breaks.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "argument_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // A zero-or-more repetition succeeds even with no matches, so "f(a)" with a single argument is
    // valid.
    return true;
  }

  // COMMA root_expr
  private static boolean argument_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The comma is the pin, so after it a missing expression becomes a reported error, not a
    // silent stop of the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT BETWEEN | BETWEEN
  /*package*/
  static boolean between_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_op")) return false;
    // nextTokenIsFast rejects anything not starting with BETWEEN or NOT before a marker is
    // created. This keeps the frequent no-match case inside the operator loop cheap.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{ORA_BETWEEN, ORA_NOT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT BETWEEN is tried first because it starts with NOT. For "x NOT IN (...)" this section
    // consumes NOT, fails on IN and rolls back, so NOT is still there for in_op later in the
    // operator loop.
    result_ = between_op_0(builder_, level_ + 1);
    // Only a bare BETWEEN is left at this point. A NOT that did not lead to BETWEEN makes the
    // whole rule fail.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_BETWEEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT BETWEEN
  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT uses the fast variant, which does not record the token in the expected list for
    // messages. BETWEEN uses consumeToken, so "NOT" followed by junk can name BETWEEN as one
    // expected option.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BETWEEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | WHEN | THEN | ELSE | END) statement_recover
  static boolean case_clause_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Returns true while the next tokens are ones that CASE recovery should keep skipping. It is
    // used by exit_section_ through case_clause_recover_parser_, and skipping ends at the first
    // token for which it returns false.
    result_ = case_clause_recover_0(builder_, level_ + 1);
    // The extra OraGeneratedParser.statement_recover check must also pass, so recovery stops
    // wherever either condition stops it.
    result_ = result_ && OraGeneratedParser.statement_recover(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved keyword | WHEN | THEN | ELSE | END)
  private static boolean case_clause_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover_0")) return false;
    boolean result_ = false;
    // Mode 16 opens a negative-lookahead section. Its exit restores the builder position, so the
    // keywords below are only tested, never consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation makes this true only when none of the stop tokens is next. Recovery therefore
    // halts right before WHEN, THEN, ELSE, END or a reserved keyword, leaving them for the
    // enclosing CASE rules.
    result_ = !case_clause_recover_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | WHEN | THEN | ELSE | END
  private static boolean case_clause_recover_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // reservedKeywordCondition is checked first. Any reserved keyword stops recovery, not just the
    // CASE keywords listed after it.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_THEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_END);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [!WHEN value_expression] case_expr_when_then_clause+ [case_expr_else_clause]
  /*package*/
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three parts run in order, and only the middle one can fail. A body therefore needs at
    // least one WHEN ... THEN pair, and a lone selector does not form a body.
    result_ = case_expr_body_0(builder_, level_ + 1);
    result_ = result_ && case_expr_body_1(builder_, level_ + 1);
    result_ = result_ && case_expr_body_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [!WHEN value_expression]
  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0")) return false;
    // The optional selector's result is discarded, so a searched CASE without a selector still
    // passes this step.
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  // !WHEN value_expression
  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The selector of a simple CASE is read only when the next token is not WHEN. In "CASE WHEN a
    // > 0 THEN 1 END" this step fails and rolls back, and the WHEN clauses start at once.
    result_ = case_expr_body_0_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !WHEN
  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) return false;
    boolean result_ = false;
    // Mode 16 again makes this a pure lookahead: WHEN is tested and the position is restored
    // whatever the outcome.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHEN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // when_then+
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first WHEN-THEN pair is required. The loop only runs after it succeeds and collects any
    // further pairs.
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!case_expr_when_then_clause(builder_, level_ + 1)) break;
      // The same no-progress guard as in the other loops ends the repetition if a pair matched
      // without consuming input.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "case_expr_body_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // If even the first pair failed, the section rolls back, including any selector that
    // case_expr_body_0 consumed, so case_expr can try value_expression instead.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // else_clause?
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_2")) return false;
    // A missing ELSE is fine, so this step always reports success.
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  // ELSE !END value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_else_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinning on ELSE means that "ELSE" followed by a bad expression still yields an
    // ORA_ELSE_CLAUSE node with an error. case_clause_recover_parser_ then skips ahead to the next
    // CASE keyword or reserved keyword.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<case expr else clause>");
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ELSE);
    pinned_ = result_; // pin = 1
    // The !END check makes "ELSE END" fail right after the pin: an error is reported, recovery
    // skips nothing because END stops it, and END stays for case_expr to consume.
    result_ = result_ && case_expr_else_clause_1(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ELSE_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // !END
  private static boolean case_expr_else_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_else_clause_1")) return false;
    boolean result_ = false;
    // Mode 16 lookahead: END is tested and then left in place.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // THEN value_expression
  /*package*/
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // After THEN is consumed the clause is pinned. A bad result expression is reported, and
    // recovery skips to the next WHEN, ELSE or END so the following clauses still parse.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // WHEN value_expression
  /*package*/
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_when_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned on WHEN in the same way. The condition is a full value_expression, and recovery uses
    // the same CASE stop tokens.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_when_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The pair is pinned once its WHEN clause succeeds, so a missing THEN is reported instead of
    // ending the WHEN loop silently. The finished pair becomes an ORA_WHEN_CLAUSE node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<case expr when then clause>");
    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && case_expr_then_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_WHEN_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  /* ******************************************************
   * comparison_op
   * : ORA_OP_EQ
   * | ORA_OP_GE
   * | ORA_OP_GT
   * | ORA_OP_LE
   * | ORA_OP_LT
   * | ORA_OP_NEQ2
   * | ORA_OP_NEQ3
   * | ORA_OP_NEQ
   * | ORA_SQL_OP_NEQ_WS
   * | ORA_SQL_OP_NEQ3_WS
   * | ORA_SQL_OP_NEQ2_WS
   * ;
   */
  /*package*/
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comparison_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each alternative is a single distinct token, so at most one can match and the first hit ends
    // the chain. Fast consumption keeps these tokens out of the expected list when no operator
    // follows an operand.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_EQ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_GE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_GT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_LE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_LT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_NEQ2);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_NEQ3);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_NEQ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SQL_OP_NEQ_WS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SQL_OP_NEQ3_WS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SQL_OP_NEQ2_WS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ******************************************************
   * cursor_attribute
   * : cursor_attribute_base
   * | ORA_BULK_ROWCOUNT
   * | ORA_BULK_EXCEPTIONS
   * ;
   */
  /*package*/
  static boolean cursor_attribute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The shared base attributes are tried first, and the two BULK attributes are accepted only
    // here. The variable form in unary_cursor_with_attr_expr_1 therefore rejects them while the
    // SQL form accepts them.
    result_ = cursor_attribute_base(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BULK_ROWCOUNT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BULK_EXCEPTIONS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ******************************************************
   * cursor_attribute_base
   * : ORA_ISOPEN
   * | ORA_FOUND
   * | ORA_NOTFOUND
   * | ORA_ROWCOUNT
   * ;
   */
  /*package*/
  static boolean cursor_attribute_base(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_attribute_base")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeToken rather than the fast form records each attribute name as expected. After "c%" a
    // missing or wrong name gets an error listing these options.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ISOPEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOUND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOTFOUND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWCOUNT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT IN | IN
  /*package*/
  static boolean in_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_op")) return false;
    // The quick token check skips marker creation when neither IN nor NOT is next.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{ORA_IN, ORA_NOT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT IN comes first. If NOT is followed by something else, such as LIKE, that section rolls
    // back and the bare IN check below fails too, leaving NOT for like_op or member_op in the
    // operator loop.
    result_ = in_op_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT IN
  private static boolean in_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    // IN is recorded as an expected token once NOT has been consumed here.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_IN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ******************************************************
   * interval_literal_tail
   * : (YEAR | MONTH) [number_in_parens] [TO (YEAR | MONTH)]
   * | ((DAY | HOUR | MINUTE) [number_in_parens] | SECOND number_pair_opt)
   *   [TO (DAY | HOUR | MINUTE | SECOND number_pair_opt)]
   * ;
   */
  static boolean interval_literal_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The YEAR/MONTH form is tried first. For "DAY(2) TO SECOND" it fails on the first token and
    // rolls back, and the day-time form is tried next.
    result_ = interval_literal_tail_0(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_tail_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (YEAR | MONTH) [number_in_parens] [TO (YEAR | MONTH)]
  private static boolean interval_literal_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both optional parts always succeed, so this branch fails only when neither YEAR nor MONTH is
    // next.
    result_ = interval_literal_tail_0_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_0_1(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YEAR | MONTH
  private static boolean interval_literal_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeToken records YEAR and MONTH as expected, so an interval string with no qualifier
    // gets an error naming them.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONTH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number_in_parens]
  private static boolean interval_literal_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0_1")) return false;
    // The precision is optional, and the rule's result is ignored here.
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // [TO (YEAR | MONTH)]
  private static boolean interval_literal_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0_2")) return false;
    // The TO part is optional. If TO appears without YEAR or MONTH, its section rolls back and TO
    // stays in the input.
    interval_literal_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // TO (YEAR | MONTH)
  private static boolean interval_literal_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO must be followed by YEAR or MONTH. A trailing TO alone makes only this optional part
    // fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && interval_literal_tail_0_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YEAR | MONTH
  private static boolean interval_literal_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONTH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((DAY | HOUR | MINUTE) [number_in_parens] | SECOND number_pair_opt) [TO (DAY | HOUR | MINUTE | SECOND number_pair_opt)]
  private static boolean interval_literal_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The leading field is required and the TO part is optional. "INTERVAL '5' HOUR" stops after
    // HOUR, while "INTERVAL '1 2:3' DAY TO MINUTE" also takes the range.
    result_ = interval_literal_tail_1_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DAY | HOUR | MINUTE) [number_in_parens] | SECOND number_pair_opt
  private static boolean interval_literal_tail_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DAY/HOUR/MINUTE form with an optional single precision is tried first. SECOND is handled
    // separately because it may take two numbers.
    result_ = interval_literal_tail_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_tail_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DAY | HOUR | MINUTE) [number_in_parens]
  private static boolean interval_literal_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Example: "DAY(2)" matches DAY, and number_in_parens consumes "(2)".
    result_ = interval_literal_tail_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && interval_literal_tail_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DAY | HOUR | MINUTE
  private static boolean interval_literal_tail_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three tokens are recorded as expected when none is present.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUTE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number_in_parens]
  private static boolean interval_literal_tail_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_0_0_1")) return false;
    // The single-number precision is optional.
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // SECOND [number_pair]
  private static boolean interval_literal_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SECOND may be followed by "(p)" or "(p, s)". number_pair_opt always succeeds, so a bare
    // SECOND is enough.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SECOND);
    result_ = result_ && number_pair_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO (DAY | HOUR | MINUTE | SECOND [number_pair])]
  private static boolean interval_literal_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_1")) return false;
    // Optional range end; this step always succeeds.
    interval_literal_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // TO (DAY | HOUR | MINUTE | SECOND [number_pair])
  private static boolean interval_literal_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO with no valid field after it rolls back, so TO is not consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && interval_literal_tail_1_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DAY | HOUR | MINUTE | SECOND [number_pair]
  private static boolean interval_literal_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The end field accepts DAY, HOUR or MINUTE alone, and SECOND with an optional number pair.
    // Example: "DAY(2) TO SECOND(6)" ends here with SECOND and "(6)".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUTE);
    if (!result_) result_ = interval_literal_tail_1_1_0_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECOND [number_pair]
  private static boolean interval_literal_tail_1_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_tail_1_1_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The same SECOND-plus-optional-pair shape as the leading field.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SECOND);
    result_ = result_ && number_pair_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IS [NOT] EMPTY
  /*package*/ static boolean is_empty_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_empty_op")) return false;
    // The fast check rejects anything not starting with IS before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_IS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IS);
    // Optional NOT between IS and EMPTY. EMPTY is recorded as expected, so "col IS" followed by
    // something else names it in errors.
    result_ = result_ && is_empty_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_EMPTY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean is_empty_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_empty_op_1")) return false;
    // NOT is optional, and its absence still counts as a match.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    return true;
  }

  // LIKE | LIKEC | LIKE2 | LIKE4
  /*package*/
  static boolean like_inner_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_inner_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One token each, with the first match ending the chain. Fast consumption leaves them out of
    // expected-token messages.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LIKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LIKEC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LIKE2);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LIKE4);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT like_inner_op | like_inner_op
  /*package*/
  static boolean like_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The NOT form is tried first. When NOT is followed by something other than a LIKE token, its
    // section rolls back, NOT is restored, and the bare form below fails too.
    result_ = like_op_0(builder_, level_ + 1);
    if (!result_) result_ = like_inner_op(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT LIKE | NOT LIKEC | NOT LIKE2 | NOT LIKE4
  private static boolean like_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    // NOT is consumed only if one of the LIKE tokens follows, otherwise the section rolls back.
    result_ = result_ && like_inner_op(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MEMBER | SUBMULTISET) [OF]
  /*package*/
  static boolean member_inner_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_inner_op")) return false;
    // The quick check leaves early unless MEMBER or SUBMULTISET is next.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{ORA_MEMBER, ORA_SUBMULTISET})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword is required and OF is optional, so both "MEMBER x" and "MEMBER OF x" pass.
    result_ = member_inner_op_0(builder_, level_ + 1);
    result_ = result_ && member_inner_op_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEMBER | SUBMULTISET
  private static boolean member_inner_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_inner_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SUBMULTISET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OF]
  private static boolean member_inner_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_inner_op_1")) return false;
    // OF is optional and its absence still counts as a match.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OF);
    return true;
  }

  // NOT member_inner_op | member_inner_op
  /*package*/
  static boolean member_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same NOT-first order as like_op and in_op. A NOT that does not introduce MEMBER or
    // SUBMULTISET rolls back here.
    result_ = member_op_0(builder_, level_ + 1);
    if (!result_) result_ = member_inner_op(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT member_inner_op
  private static boolean member_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    // NOT is kept only when the member keyword follows.
    result_ = result_ && member_inner_op(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' number ')'
  /*package*/
  static boolean number_in_parens(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_in_parens")) return false;
    // nextTokenIs checks for '(' without consuming it. A number without parentheses never enters
    // this rule, so optional callers simply skip it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Pinned on '(' so that "(" followed by a bad number still counts as a match with errors
    // reported, and the interval qualifier continues.
    pinned_ = result_; // pin = 1
    // report_error_ records an error when the number is missing and passes the result through, so
    // result_ turns false but the code below still runs.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The closing parenthesis is still tried because pinned_ is true even after a failed number,
    // so "(x)" both reports the bad number and consumes ")".
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ '(' number [',' number] ')' ]
  /*package*/
  static boolean number_pair_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_pair_opt")) return false;
    // The number pair is optional, so this step always succeeds.
    number_pair_opt_0(builder_, level_ + 1);
    return true;
  }

  // '(' number [',' number] ')'
  private static boolean number_pair_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_pair_opt_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on '(' just like number_in_parens. After the opening parenthesis the first number,
    // the optional comma part and ")" are each tried in turn, with failures reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // number_pair_opt_0_2 always returns true, so report_error_ adds nothing here. A broken second
    // number is reported by the comma rule's own pin.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, number_pair_opt_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [',' number]
  private static boolean number_pair_opt_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_pair_opt_0_2")) return false;
    number_pair_opt_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean number_pair_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_pair_opt_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the comma. "(6,)" consumes the comma, reports the missing number and still lets
    // ")" be matched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ONLY] type
  /*package*/
  static boolean only_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional ONLY never fails, so the result depends only on the type reference.
    result_ = only_type_0(builder_, level_ + 1);
    // The type is parsed as an SQL_TYPE_REFERENCE, so it becomes a reference node to a type name,
    // not a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ONLY]
  private static boolean only_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_type_0")) return false;
    // ONLY is optional and is recorded as an expected token when missing.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    return true;
  }

  // '(' [ONLY] type (',' [ONLY] type)* ')'
  /*package*/
  static boolean only_type_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_type_list")) return false;
    // The list only starts at '('. Without it the IS OF branch of the operator loop fails and
    // rolls back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Pinned on '(': after it, a missing first type, broken further items or a missing ')' are
    // reported while the rule still matches.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, only_type(builder_, level_ + 1));
    // The repetition always returns true, so its report_error_ never reports. The closing
    // parenthesis below is tried whenever the list was pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, only_type_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' [ONLY] type)*
  private static boolean only_type_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_type_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!only_type_list_2_0(builder_, level_ + 1)) break;
      // The no-progress guard ends the repetition if an item matched without consuming input.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "only_type_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' [ONLY] type
  private static boolean only_type_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_type_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the comma, so "(ONLY t1, )" reports the missing type and still reaches ")".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && only_type(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple expression
  static public boolean ref_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_expr")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    // The whole expression comes from the helper's parseSimpleExpression, called with argument 7.
    // On success the section completes as ORA_BINARY_EXPRESSION.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 7);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // value_expression, recovering at comma, paren or semicolon
  /*package*/
  static boolean row_constructor_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The element is a full value_expression, so nested operators, CASE and subqueries are allowed
    // inside a row value.
    result_ = value_expression(builder_, level_ + 1);
    // Passing a recovery parser lets exit_section_ skip the tokens of a broken element, so the
    // surrounding list can continue at its next comma or closing parenthesis.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, OraDdlParsing.comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // row_constructor_element (',' row_constructor_element)*
  /*package*/
  static boolean row_constructor_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The leading step always succeeds and carries the pin. The list therefore reports true from
    // the moment it is entered, and errors inside it do not make parenthesized_values_expr fail.
    result_ = row_constructor_element_list_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // An empty "()" fails here. The error is reported, and the caller still consumes ")".
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    // The further-elements loop always returns true, so result_ still shows whether the first
    // element parsed.
    result_ = pinned_ && row_constructor_element_list_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty leading element, always matches
  private static boolean row_constructor_element_list_0(PsiBuilder builder_, int level_) {
    // Returns true without consuming anything. It exists only so the list has a first step on
    // which to pin.
    return true;
  }

  // (','row_constructor_element)*
  private static boolean row_constructor_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!row_constructor_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the repetition if an iteration made no progress.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "row_constructor_element_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','row_constructor_element
  private static boolean row_constructor_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: "(a, )" reports the missing element but keeps the comma inside the
    // list.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    // clearVariants runs after each element, and its result takes part in result_ only because
    // pinned_ is already true.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // subquery_expr | value_paren_expression
  static boolean subquery_or_paren(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_or_paren")) return false;
    // Both alternatives begin with '(', so anything else fails before a marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The subquery is tried first because it needs SELECT right after '('. "(1, 2)" fails that
    // lookahead, rolls back, and is then parsed as a value list.
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple expression followed by ',' ')' or ';' | root_expr
  public static boolean value_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_expression")) return false;
    boolean result_ = false;
    // Mode 1 with the frame name "<expression>" wraps both attempts. No node type is given, so no
    // node of its own is completed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    // The cheap path is tried first: a simple expression that is directly followed by a comma,
    // closing parenthesis or semicolon. Anything longer, such as "a + b", fails this check, rolls
    // back and is reparsed by the full root_expr.
    result_ = value_expression_0(builder_, level_ + 1);
    // The full parser starts with priority -1, so every operator is allowed, including ':='
    // assignment.
    if (!result_) result_ = root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // simple expression followed by ',' ')' or ';'
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The simple expression uses argument 5 here, while atom_expr and ref_expr pass 7.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 5);
    // commaParenSemicolonFast must succeed right after the simple expression. Otherwise the
    // section rolls back everything this alternative consumed.
    result_ = result_ && SqlGeneratedParserUtil.commaParenSemicolonFast(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &LEFT_PAREN parenthesized_values_expr
  /*package*/
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_paren_expression")) return false;
    // A quick check rejects anything not starting with '(' before a marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The &LEFT_PAREN lookahead consumes nothing. parenthesized_values_expr then reads '(' itself.
    // The lookahead also excludes the ROW-prefixed form that parenthesized_values_expr would
    // otherwise accept.
    result_ = value_paren_expression_0(builder_, level_ + 1);
    result_ = result_ && parenthesized_values_expr(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &LEFT_PAREN
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_paren_expression_0")) return false;
    boolean result_ = false;
    // Mode 8 marks a positive lookahead. The position is restored on exit even when '(' matched,
    // so only the test result remains.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ******************************************************
   * unary_not_expr | case_expr | empty_expr | unary_expr | unary_prior_expr | unary_connected_by_root_expr | ...
   * ;
   */
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "root_expr")) return false;
    // "<expression>" is added as an expected variant, so a position where no operand parses is
    // reported as expecting an expression.
    SqlGeneratedParserUtil.addVariant(builder_, "<expression>");
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    // The alternatives are tried in order and the first that matches wins. Keyword-led forms (NOT,
    // CASE, +/-, PRIOR, CONNECT_BY_ROOT, NEW, INTERVAL, CURSOR) and the IS EMPTY and
    // cell-assignment forms come before the general atom. empty_expr rolls back when a column is
    // not followed by IS [NOT] EMPTY.
    result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) result_ = case_expr(builder_, level_ + 1);
    if (!result_) result_ = empty_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_prior_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_connected_by_root_expr(builder_, level_ + 1);
    // cell_assignment_expr only proceeds when the helper's isOn reports "MODEL". Outside that
    // state this alternative fails at once.
    if (!result_) result_ = cell_assignment_expr(builder_, level_ + 1);
    if (!result_) result_ = type_constructor_expr(builder_, level_ + 1);
    if (!result_) result_ = interval_literal_expr(builder_, level_ + 1);
    // The subquery is tried before the parenthesized value list because both begin with '('. Only
    // the subquery requires SELECT next.
    if (!result_) result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_cursor_expr(builder_, level_ + 1);
    // The cursor-attribute form comes before atom_expr. In "c%FOUND", this lets the attribute form
    // claim the '%' that the operator loop would otherwise read as modulo once c had been taken as
    // an atom.
    if (!result_) result_ = unary_cursor_with_attr_expr(builder_, level_ + 1);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    // Once any operand parsed, the rule is pinned. An error in a later operator still leaves the
    // operand in the tree and makes the rule report true.
    pinned_ = result_;
    // priority_ is passed through so the operator loop only takes operators that bind tighter than
    // the context that called this rule.
    result_ = result_ && root_expr_0(builder_, level_ + 1, priority_);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((':=' root_expr) | (OR ...) | (AND ...) | (BETWEEN ...) | (set_comparison_expr ...) | (is_of_type_condition_expr_0 ...) | (member_expr_0 ...) | (is_expr_0 ...) | (in_expr_0 ...) | ...)*
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "root_expr_0")) return false;
    boolean result_ = true;
    while (true) {
      // The left operand is the marker most recently completed. It is the operand just parsed, or
      // the binary node built in the previous iteration, which makes the chains left-associative.
      PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
      // If no completed marker exists there is nothing to extend, and the loop fails instead of
      // calling precede() on nothing.
      if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) return false;
      // The marker is taken before the operator is tried. Success drops it, and the final else
      // rolls back to it.
      PsiBuilder.Marker marker_ = builder_.mark();
      // Assignment is allowed only at priority -1, and its right side is parsed again at -1. "a :=
      // b := c" therefore nests as a := (b := c).
      if (priority_ < 0 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_ASSIGN)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, -1));
        marker_.drop();
        // precede() opens a new marker in front of the left operand, and done() closes it after
        // the right operand. The new binary node covers both operands and the operator.
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 1 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OR)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 2 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_AND)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 2));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && between_op(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 5));
        result_ = SqlGeneratedParserUtil.report_error_(builder_, between_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(ORA_BETWEEN_EXPRESSION);
      }
      else if (priority_ < 4 && set_comparison_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && is_of_type_condition_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && member_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && is_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && in_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && like_op(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 4));
        result_ = SqlGeneratedParserUtil.report_error_(builder_, like_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && multiset_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 5 && comparison_op(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 5));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_CONCAT)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 7 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 8 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_POWER)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 8));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ORA_JOIN_OPERATOR)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_UNARY_EXPRESSION);
      }
      else if (priority_ < 9 && at_time_zone_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && index_lookup_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 10 && SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DOT)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 10));
        marker_.drop();
        left_marker_.precede().done(ORA_BINARY_EXPRESSION);
      }
      else if (priority_ < 11 && unary_interval_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(ORA_SPECIAL_LITERAL);
      }
      else {
        // No operator matched, so the marker is rolled back and the loop ends, leaving the operand
        // as parsed so far.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, false);
        break;
      }
    }
    // Reflects the operand after the last operator. A broken operand was already reported through
    // report_error_, so false here still comes with an error in the tree.
    return result_;
  }

  // NOT root_expr
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_not_expr")) return false;
    // The quick check avoids a marker unless NOT is next.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    pinned_ = result_; // pin = 1
    // The operand is parsed at priority 3, which allows comparisons, LIKE, IN and similar (levels
    // 4 and 5) but not AND or OR. "NOT a = b AND c" becomes (NOT (a = b)) AND c.
    result_ = result_ && root_expr(builder_, level_, 3);
    // Once NOT is consumed the rule is pinned, and ORA_UNARY_EXPRESSION wraps NOT and its operand.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AND root_expr
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_expr_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_AND);
    // The upper bound uses priority 5 like the lower one, so comparisons and logical operators
    // after it are left for the enclosing loop.
    result_ = result_ && root_expr(builder_, level_ + 1, 5);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASE (case_expr_body | value_expression) END
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr")) return false;
    // Anything not starting with CASE fails before a marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CASE);
    pinned_ = result_; // pin = 1
    // Pinned on CASE. A broken body is reported, and END is still tried below, so "CASE ... END"
    // keeps its closing keyword inside the node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, case_expr_1(builder_, level_ + 1));
    // END is recorded as expected, so a CASE that is never closed reports the missing END.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_END) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // case_expr_body | value_expression
  private static boolean case_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The WHEN-based body is tried first. If it does not match, the whole attempt rolls back and a
    // single value_expression between CASE and END is accepted.
    result_ = case_expr_body(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comparison_op (ANY | SOME | ALL) subquery_or_paren
  private static boolean set_comparison_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_comparison_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three parts must match in order. A failure at any point rolls back the comparison
    // operator so the plain comparison branch can reread it.
    result_ = comparison_op(builder_, level_ + 1);
    result_ = result_ && set_comparison_expr_0_1(builder_, level_ + 1);
    // The operand must be a subquery or a parenthesized list. "a = ANY b" fails here and ends up
    // as a plain comparison whose right side is the atom ANY, if that parses.
    result_ = result_ && subquery_or_paren(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY | SOME | ALL
  private static boolean set_comparison_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_comparison_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One token each, using fast consumption so they are not listed as expected after an ordinary
    // comparison.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ANY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SOME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ALL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IS [NOT] OF [TYPE] only_type_list
  private static boolean is_of_type_condition_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_of_type_condition_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Required parts in order: IS, optional NOT, OF, optional TYPE, then the parenthesized type
    // list. "x IS NULL" fails at OF and rolls back for the IS branch.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IS);
    result_ = result_ && is_of_type_condition_expr_0_1(builder_, level_ + 1);
    // OF is recorded as expected once IS (and maybe NOT) is consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OF);
    result_ = result_ && is_of_type_condition_expr_0_3(builder_, level_ + 1);
    result_ = result_ && only_type_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean is_of_type_condition_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_of_type_condition_expr_0_1")) return false;
    // NOT is optional, and its absence still counts as a match.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    return true;
  }

  // [TYPE]
  private static boolean is_of_type_condition_expr_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_of_type_condition_expr_0_3")) return false;
    // TYPE is optional, so "IS OF (t)" and "IS OF TYPE (t)" both parse.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_TYPE);
    return true;
  }

  // member_op column_reference
  private static boolean member_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "member_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = member_op(builder_, level_ + 1);
    // The right side is a column short reference, not a general expression, so "x MEMBER OF
    // tab_col" works while a computed collection expression on the right does not match.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference is_empty_op
  public static boolean empty_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "empty_expr")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    // A column reference must come first and IS [NOT] EMPTY must follow. Otherwise the section
    // rolls back and root_expr moves on to the next alternative.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && is_empty_op(builder_, level_ + 1);
    // The reference and the test are wrapped together as ORA_BINARY_EXPRESSION.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // IS (MODEL PRESENT | ANY | [NOT] (NAN | INFINITE | A SET | root_expr))
  private static boolean is_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IS);
    // Whatever follows IS is read by is_expr_0_1. If none of its forms match, IS itself is rolled
    // back.
    result_ = result_ && is_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODEL PRESENT | ANY | [NOT] (NAN | INFINITE | A SET | root_expr)
  private static boolean is_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MODEL PRESENT comes first and ANY second. Only then comes the form with optional NOT, which
    // ends in a general expression and would accept more input.
    result_ = is_expr_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ANY);
    if (!result_) result_ = is_expr_0_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODEL PRESENT
  private static boolean is_expr_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This form is available only while the helper's isOn reports "MODEL". Outside that state the
    // alternative fails without consuming anything.
    result_ = SqlGeneratedParserUtil.isOn(builder_, level_ + 1, "MODEL");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRESENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT] (NAN | INFINITE | A SET | root_expr)
  private static boolean is_expr_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT is optional, so "IS NAN" and "IS NOT NAN" both reach the same choice.
    result_ = is_expr_0_1_2_0(builder_, level_ + 1);
    result_ = result_ && is_expr_0_1_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean is_expr_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1_2_0")) return false;
    // NOT is optional and never fails the rule.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NOT);
    return true;
  }

  // NAN | INFINITE | A SET | root_expr
  private static boolean is_expr_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fixed keywords are tried before the general expression. "IS NOT NULL" ends at
    // root_expr(-1), which takes NULL as an operand.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INFINITE);
    if (!result_) result_ = is_expr_0_1_2_1_2(builder_, level_ + 1);
    // The operand is parsed at priority -1, so it may absorb further operators. "x IS NULL AND y"
    // becomes x IS (NULL AND y).
    if (!result_) result_ = root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // A SET
  private static boolean is_expr_0_1_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A must be followed by SET. If A is followed by anything else, the section rolls back and A
    // is tried as an expression in root_expr.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_A);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // in_op (subquery_or_paren | custom reference expression)
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = in_op(builder_, level_ + 1);
    // IN or NOT IN must be followed by a list, subquery or custom reference expression. Otherwise
    // in_op's tokens are rolled back.
    result_ = result_ && in_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_or_paren | custom reference expression
  private static boolean in_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A parenthesized list or subquery is tried first, and parseCustomReferenceExpression is used
    // only when no '(' form matched.
    result_ = subquery_or_paren(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseCustomReferenceExpression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ESCAPE root_expr]
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_expr_1")) return false;
    // ESCAPE is optional, and a LIKE without it still succeeds.
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  // ESCAPE root_expr
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_expr_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ESCAPE);
    // The escape value is a full expression parsed at -1, so it may extend over later operators.
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MULTISET (EXCEPT | INTERSECT | UNION) [ALL | DISTINCT] SQL_REFERENCE
  private static boolean multiset_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiset_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The chain needs MULTISET, a set operator, an optional ALL/DISTINCT and then a column short
    // reference. The right operand is therefore a name, not a nested expression.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MULTISET);
    result_ = result_ && multiset_expr_0_1(builder_, level_ + 1);
    result_ = result_ && multiset_expr_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCEPT | INTERSECT | UNION
  private static boolean multiset_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiset_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Fast consumption keeps these tokens out of the expected list.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UNION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ALL | DISTINCT]
  private static boolean multiset_expr_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiset_expr_0_2")) return false;
    // The ALL/DISTINCT modifier is optional.
    multiset_expr_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean multiset_expr_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiset_expr_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before DISTINCT, but both are single tokens, so at most one can match.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DISTINCT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINUS | PLUS
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_sub_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A single '-' or '+'. The matching operator loop branch parses the right operand at level 6.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_PLUS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MUL | MODULO | BITWISE_XOR | DIV &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mul_div_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // *, the modulo token and the XOR token are taken unconditionally. '/' is handled separately
    // because it needs a lookahead.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_MUL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_MODULO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_BITWISE_XOR);
    if (!result_) result_ = mul_div_expr_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DIV &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mul_div_expr_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // '/' counts as division only when '(' or an atom follows. Otherwise the section rolls back
    // '/' and the operator loop ends at that point.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_DIV);
    result_ = result_ && mul_div_expr_0_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(LEFT_PAREN | atom_expr)
  private static boolean mul_div_expr_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mul_div_expr_0_3_1")) return false;
    boolean result_ = false;
    // Mode 8 restores the position after the test, so the following '(' or atom stays for the
    // right-operand parse.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = mul_div_expr_0_3_1_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN | atom_expr
  private static boolean mul_div_expr_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mul_div_expr_0_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // '(' is checked first and cheaply. atom_expr is only tried when no parenthesis follows.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('-'|'+') root_expr
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_expr")) return false;
    // The quick check avoids a marker unless '+' or '-' is next.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{ORA_OP_PLUS, ORA_OP_MINUS})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Operand priority 9 allows only dot access and interval qualifiers. "-a * b" becomes (-a) *
    // b, and "-a.b" becomes -(a.b).
    result_ = result_ && root_expr(builder_, level_, 9);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '-'|'+'
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Only one sign is consumed here. A second sign, as in "- -a", is read by the nested root_expr
    // as another unary_expr.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_OP_PLUS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIOR root_expr
  public static boolean unary_prior_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_prior_expr")) return false;
    // Quick check for PRIOR before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_PRIOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_PRIOR);
    pinned_ = result_; // pin = 1
    // Like unary minus, the operand is parsed at 9. "PRIOR id = parent_id" becomes (PRIOR id) =
    // parent_id.
    result_ = result_ && root_expr(builder_, level_, 9);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONNECT_BY_ROOT root_expr
  public static boolean unary_connected_by_root_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_connected_by_root_expr")) return false;
    // Quick check for CONNECT_BY_ROOT before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_CONNECT_BY_ROOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CONNECT_BY_ROOT);
    pinned_ = result_; // pin = 1
    // The operand is parsed at 9, so the operator applies only to the next operand and its dot
    // accesses.
    result_ = result_ && root_expr(builder_, level_, 9);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AT (LOCAL | TIME ZONE (DBTIMEZONE | SESSIONTIMEZONE | string | root_expr))
  private static boolean at_time_zone_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_time_zone_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_AT);
    // AT alone fails and rolls back. It must be followed by LOCAL or TIME ZONE.
    result_ = result_ && at_time_zone_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL | TIME ZONE (DBTIMEZONE | SESSIONTIMEZONE | string | root_expr)
  private static boolean at_time_zone_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_time_zone_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // LOCAL is a single token and is tried before the longer TIME ZONE form.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LOCAL);
    if (!result_) result_ = at_time_zone_expr_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME ZONE (DBTIMEZONE | SESSIONTIMEZONE | string | root_expr)
  private static boolean at_time_zone_expr_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_time_zone_expr_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_TIME);
    // ZONE is recorded as expected once TIME is consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ZONE);
    result_ = result_ && at_time_zone_expr_0_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DBTIMEZONE | SESSIONTIMEZONE | string | root_expr
  private static boolean at_time_zone_expr_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_time_zone_expr_0_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The two fixed zone keywords come first, then a string literal, then any expression parsed at
    // -1.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DBTIMEZONE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SESSIONTIMEZONE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<isOn MODEL>> cell_assignment
  public static boolean cell_assignment_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_expr")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    // The MODEL state check comes first. Without it, cell_assignment is never attempted.
    result_ = SqlGeneratedParserUtil.isOn(builder_, level_ + 1, "MODEL");
    // The node type ORA_BINARY_EXPRESSION is applied to whatever OraDmlParsing.cell_assignment
    // consumed.
    result_ = result_ && OraDmlParsing.cell_assignment(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // '(' argument_list ')'
  private static boolean index_lookup_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_lookup_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three parts are needed. Without a closing parenthesis the whole postfix form rolls back,
    // including the pinned argument list.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && argument_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEW type LEFT_PAREN argument_list RIGHT_PAREN
  public static boolean type_constructor_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_constructor_expr")) return false;
    // Quick check for NEW before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_NEW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // The pin comes only after NEW, the type and '(' have all matched. "NEW t" without '(' rolls
    // back and lets root_expr try other operands.
    pinned_ = result_; // pin = 3
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, argument_list(builder_, level_ + 1));
    // Because the pin is set, ')' is still tried after a broken argument list, so the closing
    // parenthesis stays in the ORA_TYPE_CONSTRUCTOR_EXPRESSION node.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TYPE_CONSTRUCTOR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTERVAL string interval_literal_tail &!LEFT_PAREN
  public static boolean interval_literal_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_expr")) return false;
    // Quick check for INTERVAL before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_INTERVAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INTERVAL);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The pin is set after the string, so "INTERVAL" followed by a non-string rolls back, while
    // "INTERVAL '1'" with a bad qualifier is reported in place.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, interval_literal_tail(builder_, level_ + 1));
    // A literal directly followed by '(' fails this last check. The pin still makes the rule
    // report true, with the node completed as ORA_SPECIAL_LITERAL.
    result_ = result_ && interval_literal_expr_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_SPECIAL_LITERAL, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &!LEFT_PAREN
  private static boolean interval_literal_expr_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_expr_3")) return false;
    boolean result_ = false;
    // Mode 8 around the negated check makes it a lookahead that consumes nothing.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = interval_literal_expr_3_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !LEFT_PAREN
  private static boolean interval_literal_expr_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_literal_expr_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Mode 16 plus negation: true exactly when '(' is not next, and the token is left in place
    // either way.
    result_ = !SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' &SELECT query_expression ')'
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_expr")) return false;
    // Quick check for '(' before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    // The pin comes only after the query body, so "(1, 2)" fails the SELECT lookahead, rolls back
    // completely and leaves '(' for the value-list alternative.
    pinned_ = result_; // pin = 3
    // With the pin set, a missing ')' after a complete query is reported but still leaves an
    // ORA_PARENTHESIZED_QUERY_EXPRESSION node.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &SELECT
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_expr_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // Mode 8 checks for SELECT without consuming it, so OraDmlParsing.query_expression starts at
    // SELECT itself.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SELECT);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ROW? LEFT_PAREN row_constructor_element_list RIGHT_PAREN
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_values_expr")) return false;
    // The quick check accepts '(' or ROW as a first token.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{ORA_LEFT_PAREN, ORA_ROW})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = parenthesized_values_expr_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Pinned once '(' is consumed. "ROW" without '(' rolls back, while an opened list always
    // produces an ORA_PARENTHESIZED_EXPRESSION node.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element_list(builder_, level_ + 1));
    // ')' is tried whenever the list was pinned. Errors inside the elements therefore do not stop
    // the closing parenthesis from being matched.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW?
  private static boolean parenthesized_values_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_values_expr_0")) return false;
    // ROW is optional, and this step never fails.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ROW);
    return true;
  }

  // CURSOR subquery_expr
  public static boolean unary_cursor_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_cursor_expr")) return false;
    // Quick check for CURSOR before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_CURSOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CURSOR);
    // No pin is set, so CURSOR that is not followed by a parenthesized SELECT rolls back entirely.
    // On success the pair becomes ORA_UNARY_EXPRESSION.
    result_ = result_ && subquery_expr(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_UNARY_EXPRESSION, result_);
    return result_;
  }

  // DAY [number] TO SECOND [number] | YEAR [number] TO MONTH
  private static boolean unary_interval_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DAY TO SECOND form is tried first, then YEAR TO MONTH, because they start with different
    // tokens.
    result_ = unary_interval_expr_0_0(builder_, level_ + 1);
    if (!result_) result_ = unary_interval_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DAY [number] TO SECOND [number]
  private static boolean unary_interval_expr_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DAY);
    result_ = result_ && unary_interval_expr_0_0_1(builder_, level_ + 1);
    // consumeTokens with pin 0 requires TO and SECOND together. "DAY(3) TO" with anything else
    // fails and rolls back everything from DAY.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{ORA_TO, ORA_SECOND});
    result_ = result_ && unary_interval_expr_0_0_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean unary_interval_expr_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0_0_1")) return false;
    // Optional leading precision, as in "DAY(9) TO SECOND".
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // [number]
  private static boolean unary_interval_expr_0_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0_0_4")) return false;
    // Optional trailing precision, as in "DAY TO SECOND(6)".
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // YEAR [number] TO MONTH
  private static boolean unary_interval_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_YEAR);
    result_ = result_ && unary_interval_expr_0_1_1(builder_, level_ + 1);
    // TO MONTH must follow, and a YEAR without it makes this form fail and roll back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{ORA_TO, ORA_MONTH});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean unary_interval_expr_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_interval_expr_0_1_1")) return false;
    // Optional precision after YEAR.
    number_in_parens(builder_, level_ + 1);
    return true;
  }

  // SQL % cursor_attribute | variable_ref % cursor_attribute_base
  public static boolean unary_cursor_with_attr_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_cursor_with_attr_expr")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    // The SQL form is tried before the variable form. A leading SQL keyword is therefore read with
    // its attribute directly, not as a variable reference.
    result_ = unary_cursor_with_attr_expr_0(builder_, level_ + 1);
    if (!result_) result_ = unary_cursor_with_attr_expr_1(builder_, level_ + 1);
    // The chosen form is wrapped as ORA_UNARY_EXPRESSION. Mode 0 means no collapse, so even a
    // successful match always yields this node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_UNARY_EXPRESSION, result_, false, null);
    return result_;
  }

  // SQL % cursor_attribute
  private static boolean unary_cursor_with_attr_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_cursor_with_attr_expr_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SQL);
    // The attribute is introduced by the modulo token. The '%' must follow SQL directly or this
    // form rolls back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_MODULO);
    result_ = result_ && cursor_attribute(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_ref % cursor_attribute_base
  private static boolean unary_cursor_with_attr_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_cursor_with_attr_expr_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The variable is parsed as an SQL_VARIABLE_REFERENCE. If '%' or a base attribute does not
    // follow, the whole form rolls back and root_expr falls through to atom_expr.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_MODULO);
    result_ = result_ && cursor_attribute_base(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple expression
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "atom_expr")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    // The same helper call and argument as ref_expr, but no node type is given, so only the
    // helper's own nodes remain.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 7);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Wraps case_clause_recover as a GeneratedParserUtilBase.Parser. exit_section_ can then call it
   * repeatedly as the recovery predicate for CASE clauses.
   */
  final static GeneratedParserUtilBase.Parser case_clause_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // The depth is increased by one so recovery counts toward the same recursion limit as normal
      // parsing.
      return case_clause_recover(builder_, level_ + 1);
    }
  };
}
