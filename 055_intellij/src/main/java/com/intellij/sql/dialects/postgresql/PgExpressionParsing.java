/*
 * Parses PostgreSQL expressions with IntelliJ's PsiBuilder, turning a token stream into binary,
 * unary, BETWEEN, cast, CASE, special-literal and parenthesized expression nodes. root_expr reads
 * one prefix or primary form first. root_expr_0 then loops over infix and postfix operators, using
 * my_priority to decide which operators may extend the current operand, and wraps the last
 * finished node each time one matches. The smaller rules supply operator token sets, CASE clauses,
 * row lists and subqueries, and call into PgGeneratedParser, PgDdlParsing and PgDmlParsing for
 * recovery, types, collations and queries. The rules share only the builder and its markers: each
 * one probes inside a section that undoes consumed tokens on failure unless pinned, and passes a
 * nesting level down for the recursion guard.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Holds only static rule methods and the shared Parser objects at the end. Every rule takes the
 * shared PsiBuilder and a nesting level and returns whether it matched. The suppressed inspections
 * cover the `result = false` initialisations that are always overwritten and the chains of `if
 * (!result) result = ...` alternatives.
 */
@SuppressWarnings({
  "SimplifiableIfStatement", "UnusedAssignment"
})
public class PgExpressionParsing {
  // Logger registered under this class's fully qualified name.
  public static final Logger LOG_ =
    Logger.getInstance("com.intellij.sql.dialects.postgresql.PgExpressionParsing");


  /* ********************************************************** */
  // PG_NOT PG_BETWEEN |
  //   PG_BETWEEN
  static boolean between_op(PsiBuilder builder, int level) {
    // Each rule opens with the recursion guard, passing its own name and the current level, and
    // returns false when the guard refuses. Callees mostly receive level + 1, so depth grows with
    // each nested rule.
    if (!recursion_guard_(builder, level, "between_op")) return false;
    // Cheap prefilter: unless the current token is PG_BETWEEN or PG_NOT, the rule fails without
    // opening a section. A PG_NOT not followed by PG_BETWEEN passes this check but then fails both
    // alternatives.
    if (!nextTokenIsFast(builder, PG_BETWEEN, PG_NOT)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The two-token form is tried first. If PG_NOT is not followed by PG_BETWEEN, its section
    // rolls back, and the plain PG_BETWEEN attempt then fails too because the current token is
    // still PG_NOT.
    result = between_op_0(builder, level + 1);
    if (!result) result = consumeTokenFast(builder, PG_BETWEEN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_NOT PG_BETWEEN
  private static boolean between_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "between_op_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_NOT);
    // PG_NOT is read with the Fast form, while the required PG_BETWEEN uses consumeToken, so on a
    // mismatch it is offered as the expected token in the error message.
    result = result && consumeToken(builder, PG_BETWEEN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // !(RESERVED_KEYWORD | PG_WHEN | PG_THEN | PG_ELSE | PG_END) statement_recover
  static boolean case_clause_recover(PsiBuilder builder, int level) {
    // Recovery predicate handed to the CASE clause rules through case_clause_recover_parser_. It
    // matches only while the current token is neither a reserved keyword nor one of the four CASE
    // keywords and PgGeneratedParser.statement_recover also succeeds, so skipping stops in front
    // of the next clause keyword.
    if (!recursion_guard_(builder, level, "case_clause_recover")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = case_clause_recover_0(builder, level + 1);
    result = result && PgGeneratedParser.statement_recover(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // !(RESERVED_KEYWORD | PG_WHEN | PG_THEN | PG_ELSE | PG_END)
  private static boolean case_clause_recover_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_clause_recover_0")) return false;
    boolean result = false;
    // _NOT_ makes this a negative lookahead: the inner alternatives are tried and undone, only
    // their failure counts as success, and no token is consumed here.
    Marker marker = enter_section_(builder, level, _NOT_, null);
    result = !case_clause_recover_0_0(builder, level + 1);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // RESERVED_KEYWORD | PG_WHEN | PG_THEN | PG_ELSE | PG_END
  private static boolean case_clause_recover_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_clause_recover_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Example: at PG_ELSE one of these alternatives matches, so the outer negation fails and
    // recovery stops before ELSE, leaving it for case_expr_else_clause.
    result = reservedKeywordCondition(builder, level + 1);
    if (!result) result = consumeTokenFast(builder, PG_WHEN);
    if (!result) result = consumeTokenFast(builder, PG_THEN);
    if (!result) result = consumeTokenFast(builder, PG_ELSE);
    if (!result) result = consumeTokenFast(builder, PG_END);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // (!PG_WHEN value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder builder, int level) {
    // Apart from the recursion guard, the first and last parts always succeed, so the body fails
    // exactly when no WHEN/THEN pair can be parsed.
    if (!recursion_guard_(builder, level, "case_expr_body")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = case_expr_body_0(builder, level + 1);
    result = result && case_expr_body_1(builder, level + 1);
    result = result && case_expr_body_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (!PG_WHEN value_expression)?
  private static boolean case_expr_body_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_body_0")) return false;
    // The simple-CASE subject is optional: the result is ignored and a failed attempt is rolled
    // back by its own section, so both `CASE WHEN ...` and `CASE x WHEN ...` reach the WHEN list
    // at the right token.
    case_expr_body_0_0(builder, level + 1);
    return true;
  }

  // !PG_WHEN value_expression
  private static boolean case_expr_body_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_body_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The negative check keeps a searched CASE from reading its first WHEN as the subject. For
    // `CASE x WHEN 1 THEN 2 END` it passes at x, and value_expression then consumes x.
    result = case_expr_body_0_0_0(builder, level + 1);
    result = result && value_expression(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // !PG_WHEN
  private static boolean case_expr_body_0_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_body_0_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _NOT_, null);
    // consumeToken inside a _NOT_ section only probes; the section restores the position, so the
    // following value_expression starts at the same token.
    result = !consumeToken(builder, PG_WHEN);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_body_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The first pair is required; the loop then keeps taking further pairs until one fails.
    result = case_expr_when_then_clause(builder, level + 1);
    while (true) {
      int pos = current_position_(builder);
      if (!result) break;
      if (!case_expr_when_then_clause(builder, level + 1)) break;
      // empty_element_parsed_guard_ compares the position saved before the pair with the current
      // one and ends the loop when a pair matched without consuming anything, which would
      // otherwise repeat without end.
      if (!empty_element_parsed_guard_(builder, "case_expr_body_1", pos)) break;
    }
    exit_section_(builder, marker, null, result);
    return result;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_body_2")) return false;
    // The ELSE part is optional; its result is ignored and this part always succeeds.
    case_expr_else_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // PG_ELSE value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_else_clause")) return false;
    boolean result = false;
    boolean pinned = false;
    // The section carries the readable name used in error messages, and on exit the node is marked
    // PG_ELSE_CLAUSE.
    Marker marker = enter_section_(builder, level, _NONE_, "<case expr else clause>");
    result = consumeToken(builder, PG_ELSE);
    pinned = result; // pin = 1
    result = result && value_expression(builder, level + 1);
    exit_section_(builder, level, marker, PG_ELSE_CLAUSE, result, pinned, case_clause_recover_parser_);
    // Pinned once PG_ELSE is consumed: if value_expression fails, the error is reported,
    // case_clause_recover_parser_ handles recovery, and the rule still returns true. A broken ELSE
    // therefore counts as a matched clause instead of making the caller backtrack.
    return result || pinned;
  }

  /* ********************************************************** */
  // PG_THEN value_expression
  static boolean case_expr_then_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_then_clause")) return false;
    boolean result = false;
    boolean pinned = false;
    // No element type is given, so the THEN part builds no node of its own; its tokens end up
    // inside the PG_WHEN_CLAUSE built by case_expr_when_then_clause.
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, PG_THEN);
    pinned = result; // pin = 1
    result = result && value_expression(builder, level + 1);
    // Same pin-and-recover pattern as the ELSE clause: after PG_THEN, a missing value is reported
    // and recovery runs up to the next clause keyword.
    exit_section_(builder, level, marker, null, result, pinned, case_clause_recover_parser_);
    return result || pinned;
  }

  /* ********************************************************** */
  // PG_WHEN value_expression
  static boolean case_expr_when_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_when_clause")) return false;
    boolean result = false;
    boolean pinned = false;
    // Like the THEN part, this has no node of its own. It is pinned at PG_WHEN, so `WHEN THEN 1`
    // still succeeds with an error for the missing condition; recovery stops at THEN, which the
    // THEN part then reads.
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, PG_WHEN);
    pinned = result; // pin = 1
    result = result && value_expression(builder, level + 1);
    exit_section_(builder, level, marker, null, result, pinned, case_clause_recover_parser_);
    return result || pinned;
  }

  /* ********************************************************** */
  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "case_expr_when_then_clause")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<case expr when then clause>");
    // The pair is pinned as soon as its WHEN part succeeds. Since that part is itself pinned at
    // PG_WHEN, any pair starting with PG_WHEN is accepted, and a missing THEN is reported while
    // the node is still marked PG_WHEN_CLAUSE.
    result = case_expr_when_clause(builder, level + 1);
    pinned = result; // pin = 1
    result = result && case_expr_then_clause(builder, level + 1);
    exit_section_(builder, level, marker, PG_WHEN_CLAUSE, result, pinned, case_clause_recover_parser_);
    return result || pinned;
  }

  /* ********************************************************** */
  // PG_OP_EQ | PG_OP_GE | PG_OP_GT | PG_OP_LE | PG_OP_LT | PG_OP_NEQ | PG_OP_NEQ2 | PG_OP_BITWISE_NOT |
  //   PG_OP_REGEXP_ILIKE
  static boolean comparison_op(PsiBuilder builder, int level) {
    // Used as an infix operator in root_expr_0 and as the first part of the set and inet
    // comparisons. PG_OP_BITWISE_NOT and PG_OP_REGEXP_ILIKE count as comparisons here, so between
    // operands they bind at comparison priority. The same PG_OP_BITWISE_NOT in prefix position is
    // taken by unary_expr instead.
    if (!recursion_guard_(builder, level, "comparison_op")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_EQ);
    if (!result) result = consumeTokenFast(builder, PG_OP_GE);
    if (!result) result = consumeTokenFast(builder, PG_OP_GT);
    if (!result) result = consumeTokenFast(builder, PG_OP_LE);
    if (!result) result = consumeTokenFast(builder, PG_OP_LT);
    if (!result) result = consumeTokenFast(builder, PG_OP_NEQ);
    if (!result) result = consumeTokenFast(builder, PG_OP_NEQ2);
    if (!result) result = consumeTokenFast(builder, PG_OP_BITWISE_NOT);
    if (!result) result = consumeTokenFast(builder, PG_OP_REGEXP_ILIKE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // &(&PG_OP_CUSTOM <<custom_operator_op_1>>) PG_OP_CUSTOM
  static boolean custom_operator_op(PsiBuilder builder, int level, Parser custom_operator_op_1) {
    // Shared by geometric_op, range_op and text_search_op. The Parser argument checks the text of
    // the current PG_OP_CUSTOM token, and the token is consumed as the operator only when that
    // check accepts it.
    if (!recursion_guard_(builder, level, "custom_operator_op")) return false;
    if (!nextTokenIsFast(builder, PG_OP_CUSTOM)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Example with range_op: at a PG_OP_CUSTOM token whose text is one of the range spellings, the
    // lookahead passes and the token is then consumed. A PG_OP_CUSTOM with any other text fails
    // the lookahead, and nothing is consumed.
    result = custom_operator_op_0(builder, level + 1, custom_operator_op_1);
    // After the lookahead this cannot meet a different token type, because the lookahead has
    // already confirmed PG_OP_CUSTOM at this position.
    result = result && consumeToken(builder, PG_OP_CUSTOM);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &(&PG_OP_CUSTOM <<custom_operator_op_1>>)
  private static boolean custom_operator_op_0(PsiBuilder builder, int level, Parser custom_operator_op_1) {
    if (!recursion_guard_(builder, level, "custom_operator_op_0")) return false;
    boolean result = false;
    // _AND_ makes this a positive lookahead: the inner sequence must match, but whatever it
    // consumed is restored on exit.
    Marker marker = enter_section_(builder, level, _AND_, null);
    result = custom_operator_op_0_0(builder, level + 1, custom_operator_op_1);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // &PG_OP_CUSTOM <<custom_operator_op_1>>
  private static boolean custom_operator_op_0_0(PsiBuilder builder, int level, Parser custom_operator_op_1) {
    if (!recursion_guard_(builder, level, "custom_operator_op_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The inner &PG_OP_CUSTOM also leaves the position unchanged, so the spelling parser below
    // examines that same token by its text.
    result = custom_operator_op_0_0_0(builder, level + 1);
    // The level is passed unchanged; each Parser object in this class adds one itself before
    // calling its rule.
    result = result && custom_operator_op_1.parse(builder, level);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &PG_OP_CUSTOM
  private static boolean custom_operator_op_0_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "custom_operator_op_0_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _AND_, null);
    result = consumeTokenFast(builder, PG_OP_CUSTOM);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // custom_operator_op{geometric_op_0_0}
  static boolean geometric_op(PsiBuilder builder, int level) {
    // Accepts a PG_OP_CUSTOM token only when its text is one of the geometric spellings. It is
    // reached only from geometric_binary_expr, between two geometric literals.
    return custom_operator_op(builder, level + 1, geometric_op_0_0_parser_);
  }

  // "##" | "<->" | "&<" | "&>" | "<<|" | "|>>" | "&<|" | "|&>" | "<^" | ">^" | "?#" | "?-" | "?|" |
  //   "?-|" | "?||" | "~="
  private static boolean geometric_op_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "geometric_op_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The token has already been checked to be PG_OP_CUSTOM, so only its text tells these
    // operators apart; matching is by string, not by token type.
    result = consumeTokenFast(builder, "##");
    if (!result) result = consumeTokenFast(builder, "<->");
    if (!result) result = consumeTokenFast(builder, "&<");
    if (!result) result = consumeTokenFast(builder, "&>");
    if (!result) result = consumeTokenFast(builder, "<<|");
    if (!result) result = consumeTokenFast(builder, "|>>");
    if (!result) result = consumeTokenFast(builder, "&<|");
    if (!result) result = consumeTokenFast(builder, "|&>");
    if (!result) result = consumeTokenFast(builder, "<^");
    if (!result) result = consumeTokenFast(builder, ">^");
    if (!result) result = consumeTokenFast(builder, "?#");
    if (!result) result = consumeTokenFast(builder, "?-");
    if (!result) result = consumeTokenFast(builder, "?|");
    if (!result) result = consumeTokenFast(builder, "?-|");
    if (!result) result = consumeTokenFast(builder, "?||");
    if (!result) result = consumeTokenFast(builder, "~=");
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_OP_BITWISE_XOR | PG_OP_CUSTOM
  static boolean geometric_prefix_op(PsiBuilder builder, int level) {
    // Prefix operators for unary_geometric_expr. Unlike the infix geometric_op, any PG_OP_CUSTOM
    // qualifies here whatever its text.
    if (!recursion_guard_(builder, level, "geometric_prefix_op")) return false;
    if (!nextTokenIsFast(builder, PG_OP_BITWISE_XOR, PG_OP_CUSTOM)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_BITWISE_XOR);
    if (!result) result = consumeTokenFast(builder, PG_OP_CUSTOM);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_NOT PG_IN |
  //   PG_IN
  static boolean in_op(PsiBuilder builder, int level) {
    // Same shape as between_op: NOT IN is tried before IN, and the second token of the pair is
    // required through consumeToken so that it appears in error messages.
    if (!recursion_guard_(builder, level, "in_op")) return false;
    if (!nextTokenIsFast(builder, PG_IN, PG_NOT)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = in_op_0(builder, level + 1);
    if (!result) result = consumeTokenFast(builder, PG_IN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_NOT PG_IN
  private static boolean in_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "in_op_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_NOT);
    result = result && consumeToken(builder, PG_IN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_LIKE | PG_ILIKE | PG_SIMILAR PG_TO
  static boolean like_inner_op(PsiBuilder builder, int level) {
    // SIMILAR TO is the only two-token form; if PG_SIMILAR is not followed by PG_TO, its section
    // rolls back and the whole rule fails.
    if (!recursion_guard_(builder, level, "like_inner_op")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_LIKE);
    if (!result) result = consumeTokenFast(builder, PG_ILIKE);
    if (!result) result = like_inner_op_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_SIMILAR PG_TO
  private static boolean like_inner_op_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "like_inner_op_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_SIMILAR);
    result = result && consumeToken(builder, PG_TO);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // like_op_0 | like_inner_op
  static boolean like_op(PsiBuilder builder, int level) {
    // The PG_NOT form is tried first, so NOT LIKE, NOT ILIKE and NOT SIMILAR TO each become one
    // operator. A PG_NOT followed by anything else rolls back, and the plain forms then fail at
    // that same PG_NOT.
    if (!recursion_guard_(builder, level, "like_op")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = like_op_0(builder, level + 1);
    if (!result) result = like_inner_op(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_NOT like_inner_op
  private static boolean like_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "like_op_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_NOT);
    result = result && like_inner_op(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_OPERATOR PG_LEFT_PAREN <<parseReference SQL_OPERATOR_REFERENCE>> PG_RIGHT_PAREN
  static boolean operator(PsiBuilder builder, int level) {
    // Reads the OPERATOR(...) syntax, which names an operator by reference; both
    // other_operator_expr_0_0 and unary_other_expr_0 accept it wherever a PG_OP_CUSTOM token could
    // stand.
    if (!recursion_guard_(builder, level, "operator")) return false;
    if (!nextTokenIs(builder, PG_OPERATOR)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, PG_OPERATOR);
    pinned = result; // pin = 1
    result = result && report_error_(builder, consumeToken(builder, PG_LEFT_PAREN));
    // Once PG_OPERATOR is consumed the rule is pinned, and each later part is still attempted
    // after an earlier one failed, because `pinned && part && result` runs the part before folding
    // in the earlier outcome. For `OPERATOR x)` the missing paren is reported, the reference is
    // still tried at x, and the closing paren is still consumed.
    result = pinned && report_error_(builder, parseReference(
      builder, level + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE)) && result;
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, null, result, pinned, null);
    // No recovery parser is given; a pinned parse that fails part-way returns true, and the caller
    // continues after whatever tokens were consumed.
    return result || pinned;
  }

  /* ********************************************************** */
  // custom_operator_op{range_op_0_0}
  static boolean range_op(PsiBuilder builder, int level) {
    // Accepts a PG_OP_CUSTOM token only when its text is one of the range spellings.
    return custom_operator_op(builder, level + 1, range_op_0_0_parser_);
  }

  // "&<" | "&>" | "-|-"
  private static boolean range_op_0_0(PsiBuilder builder, int level) {
    // Two of these spellings also occur among the geometric ones. In root_expr_0, range_op is
    // tried at comparison priority on any operand, while geometric_op is reached only inside
    // geometric_binary_expr.
    if (!recursion_guard_(builder, level, "range_op_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, "&<");
    if (!result) result = consumeTokenFast(builder, "&>");
    if (!result) result = consumeTokenFast(builder, "-|-");
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 7>>
  public static boolean ref_expr(PsiBuilder builder, int level) {
    // Wraps parseSimpleExpression at 7 in a _COLLAPSE_ section typed PG_BINARY_EXPRESSION. The
    // collapse mode lets the library drop that wrapper when the section holds a single child node.
    if (!recursion_guard_(builder, level, "ref_expr")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = parseSimpleExpression(builder, level + 1, 7);
    exit_section_(builder, level, marker, PG_BINARY_EXPRESSION, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // value_expression
  static boolean row_constructor_element(PsiBuilder builder, int level) {
    // Each element is a full value_expression with the recovery rule from PgDdlParsing. The
    // section has no node type, so the element's own expression node becomes the list child.
    if (!recursion_guard_(builder, level, "row_constructor_element")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = value_expression(builder, level + 1);
    exit_section_(builder, level, marker, null, result, false, PgDdlParsing.comma_paren_semicolon_recover_parser_);
    return result;
  }

  /* ********************************************************** */
  // row_constructor_element_list_0 row_constructor_element row_constructor_element_list_2
  static boolean row_constructor_element_list(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "row_constructor_element_list")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // The leading empty rule always succeeds, so the list is pinned before any element is read and
    // always returns true. `()` therefore yields a reported missing element rather than a failed
    // list.
    result = row_constructor_element_list_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, row_constructor_element(builder, level + 1));
    // The trailing comma-separated elements are parsed even when the first element failed, since
    // the pinned flag, not the earlier result, decides whether they run.
    result = pinned && row_constructor_element_list_2(builder, level + 1) && result;
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // empty
  private static boolean row_constructor_element_list_0(PsiBuilder builder, int level) {
    // Placeholder for an empty rule: consumes nothing and ignores both arguments.
    return true;
  }

  // row_constructor_element_list_2_0*
  private static boolean row_constructor_element_list_2(PsiBuilder builder, int level) {
    // Zero or more comma-prefixed elements. It always succeeds, and the progress guard ends the
    // loop if an iteration consumed nothing.
    if (!recursion_guard_(builder, level, "row_constructor_element_list_2")) return false;
    while (true) {
      int pos = current_position_(builder);
      if (!row_constructor_element_list_2_0(builder, level + 1)) break;
      if (!empty_element_parsed_guard_(builder, "row_constructor_element_list_2", pos)) break;
    }
    return true;
  }

  // PG_COMMA row_constructor_element <<clearVariants>>
  private static boolean row_constructor_element_list_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "row_constructor_element_list_2_0")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // Pinned at PG_COMMA, so a trailing comma as in `(a,)` reports the missing element but still
    // counts as a parsed pair. The next loop pass then fails at the closing paren and ends the
    // list.
    result = consumeToken(builder, PG_COMMA);
    pinned = result; // pin = 1
    result = result && report_error_(builder, row_constructor_element(builder, level + 1));
    // clearVariants is evaluated before the earlier result is combined, so it runs after every
    // comma even when the element itself failed.
    result = pinned && clearVariants(builder, level + 1) && result;
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // subquery_expr | value_paren_expression
  static boolean subquery_or_paren(PsiBuilder builder, int level) {
    // Right operand for IN and the set comparisons. subquery_expr is tried first, but it only
    // commits when PG_SELECT or PG_WITH follows the parenthesis, so `(1, 2)` falls through to
    // value_paren_expression.
    if (!recursion_guard_(builder, level, "subquery_or_paren")) return false;
    if (!nextTokenIs(builder, PG_LEFT_PAREN)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = subquery_expr(builder, level + 1);
    if (!result) result = value_paren_expression(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // (PG_SYMMETRIC | PG_ASYMMETRIC)?
  static boolean symmetric_opt(PsiBuilder builder, int level) {
    // Optional modifier after BETWEEN; this rule always succeeds.
    if (!recursion_guard_(builder, level, "symmetric_opt")) return false;
    symmetric_opt_0(builder, level + 1);
    return true;
  }

  // PG_SYMMETRIC | PG_ASYMMETRIC
  private static boolean symmetric_opt_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "symmetric_opt_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // consumeToken rather than the Fast form, so both keywords are recorded as expected
    // alternatives when neither is present.
    result = consumeToken(builder, PG_SYMMETRIC);
    if (!result) result = consumeToken(builder, PG_ASYMMETRIC);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_OP_OVERLAP | PG_OP_CONTAINS | PG_OP_CONTAINED | custom_operator_op{text_search_op_3_0}
  static boolean text_search_op(PsiBuilder builder, int level) {
    // The fixed-type overlap and containment tokens are tried before the spelling check, which
    // recognises the remaining two operators only as PG_OP_CUSTOM tokens with matching text.
    if (!recursion_guard_(builder, level, "text_search_op")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_OVERLAP);
    if (!result) result = consumeTokenFast(builder, PG_OP_CONTAINS);
    if (!result) result = consumeTokenFast(builder, PG_OP_CONTAINED);
    if (!result) result = custom_operator_op(builder, level + 1, text_search_op_3_0_parser_);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // "@@" | "@@@"
  private static boolean text_search_op_3_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "text_search_op_3_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, "@@");
    if (!result) result = consumeTokenFast(builder, "@@@");
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // value_expression_0 | root_expr
  static boolean value_expression(PsiBuilder builder, int level) {
    // Entry point for CASE clause values and row elements. A quick path through value_expression_0
    // is tried first; when it fails, its section rolls back and the full parse runs from root_expr
    // at -1. Since -1 is below every threshold, every binary operator, including OR, may join the
    // expression.
    if (!recursion_guard_(builder, level, "value_expression")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = value_expression_0(builder, level + 1);
    if (!result) result = root_expr(builder, level + 1, -1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // <<parseSimpleExpression 5>> <<commaParenSemicolonFast>>
  private static boolean value_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "value_expression_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Succeeds only when parseSimpleExpression at 5 matches and commaParenSemicolonFast then also
    // succeeds; otherwise the whole attempt is undone and value_expression moves on to root_expr.
    result = parseSimpleExpression(builder, level + 1, 5);
    result = result && commaParenSemicolonFast(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // &PG_LEFT_PAREN parenthesized_values_expr
  static boolean value_paren_expression(PsiBuilder builder, int level) {
    // The fast nextTokenIs check skips the section entirely when no parenthesis is next, and the
    // _AND_ lookahead keeps the parenthesis for parenthesized_values_expr. Because a parenthesis
    // is demanded first, the optional ROW prefix that parenthesized_values_expr allows cannot
    // occur through this rule.
    if (!recursion_guard_(builder, level, "value_paren_expression")) return false;
    if (!nextTokenIs(builder, PG_LEFT_PAREN)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = value_paren_expression_0(builder, level + 1);
    result = result && parenthesized_values_expr(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &PG_LEFT_PAREN
  private static boolean value_paren_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "value_paren_expression_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _AND_, null);
    result = consumeToken(builder, PG_LEFT_PAREN);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // prefix or primary expression followed by binary and postfix operators
  public static boolean root_expr(PsiBuilder builder, int level, int my_priority) {
    // Two stages: one prefix or primary form from the alternatives below, then root_expr_0 extends
    // it with operators whose threshold lies above my_priority. Callers pass -1 for a complete
    // expression, and a higher value limits which trailing operators may join this operand.
    if (!recursion_guard_(builder, level, "root_expr")) return false;
    // addVariant records <expression> as what was expected at this position, for the error message
    // when no alternative matches.
    addVariant(builder, "<expression>");
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<expression>");
    // The order matters. The inet comparison comes before the bare inet literal, and the geometric
    // binary form comes before the unary geometric form and the bare geometric literal, because
    // each longer form starts with the shorter one. subquery_expr is tried before
    // parenthesized_values_expr on the same parenthesis, and atom_expr is the final catch-all.
    result = unary_not_expr(builder, level + 1);
    if (!result) result = inet_comp_expr(builder, level + 1);
    if (!result) result = geometric_binary_expr(builder, level + 1);
    if (!result) result = unary_geometric_expr(builder, level + 1);
    if (!result) result = case_expr(builder, level + 1);
    if (!result) result = unary_other_expr(builder, level + 1);
    if (!result) result = unary_expr(builder, level + 1);
    if (!result) result = subquery_expr(builder, level + 1);
    if (!result) result = parenthesized_values_expr(builder, level + 1);
    if (!result) result = unary_collation_for_expr(builder, level + 1);
    if (!result) result = inet_ctor_expr(builder, level + 1);
    if (!result) result = mac_ctor_expr(builder, level + 1);
    if (!result) result = text_ctor_expr(builder, level + 1);
    if (!result) result = geometric_ctor_expr(builder, level + 1);
    if (!result) result = atom_expr(builder, level + 1);
    pinned = result; // pin = 1
    // Once any primary form matched, the operator loop runs, and because of the pin the rule still
    // reports success when an operator's right side was malformed. The error then stays local to
    // that operator.
    result = result && root_expr_0(builder, level + 1, my_priority);
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // Precedence-climbing loop. Each pass tries the operator branches from lowest to highest
  // threshold; a branch is open only when my_priority is below its threshold, and a nested
  // root_expr parses its right side at the given priority. Thresholds: OR 0, AND 1, assignment 3,
  // comparisons 4, LIKE 5, OVERLAPS 6, BETWEEN 7, IN 8, bitwise/concat/custom 9, IS 10, additive
  // 11, multiplicative 12, exponent 13, subscript 15, cast 16, dot 17.
  public static boolean root_expr_0(PsiBuilder builder, int level, int my_priority) {
    if (!recursion_guard_(builder, level, "root_expr_0")) return false;
    boolean result = true;
    while (true) {
      // The latest finished node is the left operand. Each match wraps it through precede().done,
      // so the next pass sees the new node as its left side, and operators at one level chain to
      // the left.
      Marker left_marker = (Marker)builder.getLatestDoneMarker();
      // Without a finished node there is nothing to wrap, so the loop ends with failure.
      if (!invalid_left_marker_guard_(builder, left_marker, "root_expr_0")) return false;
      // Throwaway marker: it is dropped when a branch matches, and it is passed to exit_section_
      // with false when none does, which rolls back anything the failed probes consumed.
      Marker marker = builder.mark();
      // Associativity follows from the right-side priority. For `a OR b OR c`, the right side of
      // the first OR is parsed at 0, which closes the OR branch, so it stops at b, and the loop
      // then wraps (a OR b) with the second OR.
      if (my_priority < 0 && consumeTokenFast(builder, PG_OR)) {
        result = report_error_(builder, root_expr(builder, level, 0));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 1 && consumeTokenFast(builder, PG_AND)) {
        result = report_error_(builder, root_expr(builder, level, 1));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Assignment has threshold 3 but parses its right side at 2, which still admits another
      // assignment, so a PG_OP_ASSIGN b PG_OP_ASSIGN c groups to the right as a PG_OP_ASSIGN (b
      // PG_OP_ASSIGN c).
      if (my_priority < 3 && consumeTokenFast(builder, PG_OP_ASSIGN)) {
        result = report_error_(builder, root_expr(builder, level, 2));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The set form is tried before the plain comparison. If the quantifier is missing, the
      // probe's section returns the comparison token and the next branch reads it again. The
      // operand is part of the probe, so no right side is parsed here.
      if (my_priority < 4 && set_comparison_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 4 && comparison_op(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 4));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Range and text-search operators sit at comparison priority, ahead of the general
      // custom-operator branch at 9, so a PG_OP_CUSTOM with one of their spellings is taken here
      // first.
      if (my_priority < 4 && range_op(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 4));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 4 && text_search_op(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 4));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The pattern is parsed at 5, then like_expr_1 adds the optional ESCAPE part. like_expr_1
      // always succeeds, so that part never adds an error here, and when present it is covered by
      // the same node.
      if (my_priority < 5 && like_op(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 5));
        result = report_error_(builder, like_expr_1(builder, level + 1)) && result;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 6 && consumeTokenFast(builder, PG_OVERLAPS)) {
        result = report_error_(builder, root_expr(builder, level, 6));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // BETWEEN is guarded at 7, but its bounds are parsed at 8, which excludes AND, comparisons,
      // another BETWEEN and IN. For `x BETWEEN 1 AND 2 AND y`, the lower bound stops at 1,
      // between_expr_1 takes `AND 2`, and the outer loop applies the second AND to the whole
      // PG_BETWEEN_EXPRESSION.
      if (my_priority < 7 && between_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 8));
        result = report_error_(builder, between_expr_1(builder, level + 1)) && result;
        marker.drop();
        left_marker.precede().done(PG_BETWEEN_EXPRESSION);
        continue;
      }
      // in_expr_0 consumes the operator and its parenthesized operand in one probe, so this branch
      // only wraps the node and marks success.
      if (my_priority < 8 && in_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The threshold-9 branches form one level and parse their right sides at 9. A mixed chain
      // therefore groups from the left: a PG_OP_BITWISE_OR b PG_OP_BITWISE_AND c is (a | b) & c in
      // tree shape.
      if (my_priority < 9 && consumeTokenFast(builder, PG_OP_FACTORIAL)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_UNARY_EXPRESSION);
        continue;
      }
      if (my_priority < 9 && consumeTokenFast(builder, PG_OP_BITWISE_OR)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 9 && consumeTokenFast(builder, PG_OP_BITWISE_AND)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 9 && shift_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The time-zone forms are treated as a binary operator whose right operand, the zone, is
      // parsed at 9.
      if (my_priority < 9 && with_time_zone_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 9 && consumeTokenFast(builder, PG_OP_CONCAT)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (my_priority < 9 && consumeTokenFast(builder, PG_OP_BITWISE_XOR)) {
        result = report_error_(builder, root_expr(builder, level, 9));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // A custom or OPERATOR(...) operator. other_operator_expr_0 parses its optional right side
      // itself at -1, so the branch only wraps and marks success; with no right side the operator
      // acts as a postfix operator.
      if (my_priority < 9 && other_operator_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The probe consumes PG_COLLATE and the collation name from PgGeneratedParser.collation_ref,
      // so the branch only wraps the node.
      if (my_priority < 9 && collate_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // IS DOCUMENT is tried before the general IS form so that it becomes a unary node. Otherwise
      // is_expr_0 would accept the PG_IS and then try to read DOCUMENT as a right operand.
      if (my_priority < 10 && unary_is_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_UNARY_EXPRESSION);
        continue;
      }
      // After PG_IS, an optional PG_NOT and an optional DISTINCT FROM, the right operand is parsed
      // at 10. Addition, threshold 11, stays open there, so `a IS DISTINCT FROM b + 1` takes b + 1
      // as the operand.
      if (my_priority < 10 && is_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 10));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // ISNULL and NOTNULL are postfix and build a unary node without a right operand.
      if (my_priority < 10 && unary_nulltest_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_UNARY_EXPRESSION);
        continue;
      }
      // Additive operators parse their right side at 11, so multiplication binds tighter: `a - b *
      // c` gives a - (b * c), while `a - b - c` gives (a - b) - c.
      if (my_priority < 11 && add_sub_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 11));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // mul_div_expr_0 does not accept PG_OP_EXP, so the exponent is taken only by the dedicated
      // branch below at 13 and binds tighter than multiplication. Example: a PG_OP_MUL b PG_OP_EXP
      // c gives a * (b exp c), while a PG_OP_EXP b PG_OP_MUL c gives (a exp b) * c.
      if (my_priority < 12 && mul_div_expr_0(builder, level + 1)) {
        result = report_error_(builder, root_expr(builder, level, 12));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The right side is parsed at 13, which closes this branch, so repeated exponents group from
      // the left: a EXP b EXP c becomes (a EXP b) EXP c.
      if (my_priority < 13 && consumeTokenFast(builder, PG_OP_EXP)) {
        result = report_error_(builder, root_expr(builder, level, 13));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The index is parsed at -1, so a full expression is taken inside it before
      // PG_RIGHT_BRACKET is required. A missing bracket is reported, but the node is still built.
      if (my_priority < 15 && consumeTokenFast(builder, PG_LEFT_BRACKET)) {
        result = report_error_(builder, root_expr(builder, level, -1));
        result = report_error_(builder, consumeToken(builder, PG_RIGHT_BRACKET)) && result;
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Cast binds tighter than every operator except the dot. type_cast_expr_0 consumes
      // PG_OP_CAST and the type, and the node becomes PG_TYPE_CAST_EXPRESSION.
      if (my_priority < 16 && type_cast_expr_0(builder, level + 1)) {
        result = true;
        marker.drop();
        left_marker.precede().done(PG_TYPE_CAST_EXPRESSION);
        continue;
      }
      // Dot binds tightest; with the right side parsed at 17 no further operator is absorbed into
      // it, so `a.b.c` groups as (a.b).c.
      if (my_priority < 17 && consumeTokenFast(builder, PG_DOT)) {
        result = report_error_(builder, root_expr(builder, level, 17));
        marker.drop();
        left_marker.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // No branch matched: the probe marker is rolled back, and the loop returns the outcome of
      // the last right operand, or true if none was parsed.
      exit_section_(builder, marker, null, false);
      return result;
    }
  }

  /* ********************************************************** */
  // PG_NOT root_expr
  public static boolean unary_not_expr(PsiBuilder builder, int level) {
    // The operand is parsed at 2, so it absorbs assignment, comparisons and everything tighter,
    // but stops at AND and OR: `NOT a = b AND c` gives (NOT (a = b)) AND c.
    if (!recursion_guard_(builder, level, "unary_not_expr")) return false;
    if (!nextTokenIsFast(builder, PG_NOT)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokenFast(builder, PG_NOT);
    pinned = result; // pin = 1
    result = result && root_expr(builder, level, 2);
    exit_section_(builder, level, marker, PG_UNARY_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // comparison_op set_comparison_expr_0_1 subquery_or_paren
  private static boolean set_comparison_expr_0(PsiBuilder builder, int level) {
    // Example: `= ANY (SELECT ...)` consumes the comparison operator, the quantifier and a
    // parenthesized subquery or value list inside one section, so a partial match leaves no tokens
    // consumed.
    if (!recursion_guard_(builder, level, "set_comparison_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = comparison_op(builder, level + 1);
    result = result && set_comparison_expr_0_1(builder, level + 1);
    result = result && subquery_or_paren(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_ANY | PG_SOME | PG_ALL
  private static boolean set_comparison_expr_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_comparison_expr_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_ANY);
    if (!result) result = consumeTokenFast(builder, PG_SOME);
    if (!result) result = consumeTokenFast(builder, PG_ALL);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // inet_ctor_expr (comparison_op | "<<=" | ">>=") inet_ctor_expr
  public static boolean inet_comp_expr(PsiBuilder builder, int level) {
    // Compares two inet or cidr literals directly at the primary stage and builds a
    // PG_BINARY_EXPRESSION. If any of its three parts fails, the section rolls back and root_expr
    // later tries inet_ctor_expr on the same tokens, giving a lone literal.
    if (!recursion_guard_(builder, level, "inet_comp_expr")) return false;
    if (!nextTokenIsFast(builder, PG_CIDR, PG_INET)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = inet_ctor_expr(builder, level + 1);
    result = result && inet_comp_expr_1(builder, level + 1);
    result = result && inet_ctor_expr(builder, level + 1);
    exit_section_(builder, level, marker, PG_BINARY_EXPRESSION, result, false, null);
    return result;
  }

  // comparison_op | "<<=" | ">>="
  private static boolean inet_comp_expr_1(PsiBuilder builder, int level) {
    // comparison_op is tried before the two text spellings, which are matched by token text.
    if (!recursion_guard_(builder, level, "inet_comp_expr_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = comparison_op(builder, level + 1);
    if (!result) result = consumeTokenFast(builder, "<<=");
    if (!result) result = consumeTokenFast(builder, ">>=");
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // geometric_ctor_expr geometric_op geometric_ctor_expr
  public static boolean geometric_binary_expr(PsiBuilder builder, int level) {
    // No token prefilter: geometric_ctor_expr is attempted whenever root_expr reaches this rule,
    // and the form succeeds only as literal, geometric operator, literal.
    if (!recursion_guard_(builder, level, "geometric_binary_expr")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<expression>");
    result = geometric_ctor_expr(builder, level + 1);
    result = result && geometric_op(builder, level + 1);
    result = result && geometric_ctor_expr(builder, level + 1);
    exit_section_(builder, level, marker, PG_BINARY_EXPRESSION, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // geometric_prefix_op unary_geometric_expr_1
  public static boolean unary_geometric_expr(PsiBuilder builder, int level) {
    // The prefix operator applies directly to a string or a geometric literal, not to a general
    // expression. For other operands the section rolls back, and unary_other_expr can then take a
    // PG_OP_CUSTOM instead.
    if (!recursion_guard_(builder, level, "unary_geometric_expr")) return false;
    if (!nextTokenIsFast(builder, PG_OP_BITWISE_XOR, PG_OP_CUSTOM)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = geometric_prefix_op(builder, level + 1);
    result = result && unary_geometric_expr_1(builder, level + 1);
    exit_section_(builder, level, marker, PG_UNARY_EXPRESSION, result, false, null);
    return result;
  }

  // <<parseString>> | geometric_ctor_expr
  private static boolean unary_geometric_expr_1(PsiBuilder builder, int level) {
    // A plain string is tried before the typed geometric literal.
    if (!recursion_guard_(builder, level, "unary_geometric_expr_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = parseString(builder, level + 1);
    if (!result) result = geometric_ctor_expr(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // like_expr_1_0?
  private static boolean like_expr_1(PsiBuilder builder, int level) {
    // Optional ESCAPE part of LIKE; this rule always succeeds.
    if (!recursion_guard_(builder, level, "like_expr_1")) return false;
    like_expr_1_0(builder, level + 1);
    return true;
  }

  // PG_ESCAPE root_expr
  private static boolean like_expr_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "like_expr_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The escape operand is parsed at -1, the lowest priority, so it takes a complete expression,
    // including any AND or OR that follows.
    result = consumeTokenFast(builder, PG_ESCAPE);
    result = result && root_expr(builder, level + 1, -1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // between_op symmetric_opt
  private static boolean between_expr_0(PsiBuilder builder, int level) {
    // Operator part of BETWEEN: NOT BETWEEN or BETWEEN, then the optional SYMMETRIC or ASYMMETRIC;
    // the bounds are parsed by root_expr_0.
    if (!recursion_guard_(builder, level, "between_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = between_op(builder, level + 1);
    result = result && symmetric_opt(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_AND root_expr
  private static boolean between_expr_1(PsiBuilder builder, int level) {
    // Upper bound: PG_AND is required and the bound is parsed at 8, the same level as the lower
    // bound, so a further AND stays with the enclosing expression. A missing PG_AND makes this
    // fail, which root_expr_0 reports.
    if (!recursion_guard_(builder, level, "between_expr_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_AND);
    result = result && root_expr(builder, level + 1, 8);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_CASE case_expr_body PG_END
  public static boolean case_expr(PsiBuilder builder, int level) {
    // Pinned at PG_CASE. After it, a broken body or a missing PG_END is reported, but the
    // PG_CASE_EXPRESSION node is still built and the rule succeeds. PG_END is still looked for
    // after a failed body, because the pinned && ... && result form consumes it before combining
    // the earlier outcome.
    if (!recursion_guard_(builder, level, "case_expr")) return false;
    if (!nextTokenIsFast(builder, PG_CASE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokenFast(builder, PG_CASE);
    pinned = result; // pin = 1
    result = result && report_error_(builder, case_expr_body(builder, level + 1));
    result = pinned && consumeToken(builder, PG_END) && result;
    exit_section_(builder, level, marker, PG_CASE_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // in_op subquery_or_paren
  private static boolean in_expr_0(PsiBuilder builder, int level) {
    // The operand must start with a parenthesis, so IN followed by anything else fails the probe
    // and is rolled back.
    if (!recursion_guard_(builder, level, "in_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = in_op(builder, level + 1);
    result = result && subquery_or_paren(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_OP_LEFT_SHIFT | PG_OP_RIGHT_SHIFT
  private static boolean shift_expr_0(PsiBuilder builder, int level) {
    // Shift operators belong to the threshold-9 group of root_expr_0.
    if (!recursion_guard_(builder, level, "shift_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_LEFT_SHIFT);
    if (!result) result = consumeTokenFast(builder, PG_OP_RIGHT_SHIFT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // with_time_zone_expr_0_0 | with_time_zone_expr_0_1 | with_time_zone_expr_0_2
  private static boolean with_time_zone_expr_0(PsiBuilder builder, int level) {
    // AT TIME ZONE, WITH TIME ZONE and a bare TIME ZONE are all accepted as the same operator.
    if (!recursion_guard_(builder, level, "with_time_zone_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = with_time_zone_expr_0_0(builder, level + 1);
    if (!result) result = with_time_zone_expr_0_1(builder, level + 1);
    if (!result) result = with_time_zone_expr_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_AT PG_TIME PG_ZONE
  private static boolean with_time_zone_expr_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "with_time_zone_expr_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_AT);
    // PG_TIME and PG_ZONE must both follow; if either is missing, the section undoes PG_AT, so the
    // first keyword alone is not taken as an operator.
    result = result && consumeTokens(builder, 0, PG_TIME, PG_ZONE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_WITH PG_TIME PG_ZONE
  private static boolean with_time_zone_expr_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "with_time_zone_expr_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_WITH);
    result = result && consumeTokens(builder, 0, PG_TIME, PG_ZONE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_TIME PG_ZONE
  private static boolean with_time_zone_expr_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "with_time_zone_expr_0_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_TIME);
    result = result && consumeToken(builder, PG_ZONE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // other_operator_expr_0_0 other_operator_expr_0_1
  private static boolean other_operator_expr_0(PsiBuilder builder, int level) {
    // Operator followed by an optional right operand; because the operand is optional, the probe
    // succeeds as soon as the operator matches.
    if (!recursion_guard_(builder, level, "other_operator_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = other_operator_expr_0_0(builder, level + 1);
    result = result && other_operator_expr_0_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_OP_CUSTOM | operator
  private static boolean other_operator_expr_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "other_operator_expr_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_CUSTOM);
    if (!result) result = operator(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // root_expr?
  private static boolean other_operator_expr_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "other_operator_expr_0_1")) return false;
    // Parsed at -1 with its result ignored: when present, the operand takes the longest expression
    // available, and when absent, the operator stands as a postfix operator.
    root_expr(builder, level + 1, -1);
    return true;
  }

  /* ********************************************************** */
  // unary_other_expr_0 root_expr
  public static boolean unary_other_expr(PsiBuilder builder, int level) {
    // Prefix use of a custom or OPERATOR(...) operator. The operand is parsed at 9, so it absorbs
    // IS, arithmetic, exponent, subscript, cast and dot, but stops before the threshold-9 group
    // and anything lower; a prefix operator before a + b applies to (a + b).
    if (!recursion_guard_(builder, level, "unary_other_expr")) return false;
    if (!nextTokenIsFast(builder, PG_OP_CUSTOM, PG_OPERATOR)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = unary_other_expr_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && root_expr(builder, level, 9);
    exit_section_(builder, level, marker, PG_UNARY_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // PG_OP_CUSTOM | operator
  private static boolean unary_other_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "unary_other_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_CUSTOM);
    if (!result) result = operator(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_COLLATE collation_ref
  private static boolean collate_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "collate_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_COLLATE);
    result = result && PgGeneratedParser.collation_ref(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_IS PG_DOCUMENT
  private static boolean unary_is_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "unary_is_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_IS);
    result = result && consumeToken(builder, PG_DOCUMENT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_IS is_expr_0_1 is_expr_0_2
  private static boolean is_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "is_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_IS);
    result = result && is_expr_0_1(builder, level + 1);
    result = result && is_expr_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_NOT?
  private static boolean is_expr_0_1(PsiBuilder builder, int level) {
    // Optional PG_NOT: the result is ignored, so IS and IS NOT both pass.
    if (!recursion_guard_(builder, level, "is_expr_0_1")) return false;
    consumeTokenFast(builder, PG_NOT);
    return true;
  }

  // is_expr_0_2_0?
  private static boolean is_expr_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "is_expr_0_2")) return false;
    is_expr_0_2_0(builder, level + 1);
    return true;
  }

  // PG_DISTINCT PG_FROM
  private static boolean is_expr_0_2_0(PsiBuilder builder, int level) {
    // PG_DISTINCT must be followed by PG_FROM; otherwise this optional part rolls back and IS
    // proceeds without it, with DISTINCT left as the first token of the right operand.
    if (!recursion_guard_(builder, level, "is_expr_0_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_DISTINCT);
    result = result && consumeToken(builder, PG_FROM);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_ISNULL | PG_NOTNULL
  private static boolean unary_nulltest_expr_0(PsiBuilder builder, int level) {
    // Postfix null tests; they become unary nodes in root_expr_0.
    if (!recursion_guard_(builder, level, "unary_nulltest_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_ISNULL);
    if (!result) result = consumeTokenFast(builder, PG_NOTNULL);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_OP_MINUS | PG_OP_PLUS
  private static boolean add_sub_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "add_sub_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_MINUS);
    if (!result) result = consumeTokenFast(builder, PG_OP_PLUS);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_OP_MUL | PG_OP_DIV | PG_OP_MODULO
  private static boolean mul_div_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "mul_div_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_MUL);
    if (!result) result = consumeTokenFast(builder, PG_OP_DIV);
    if (!result) result = consumeTokenFast(builder, PG_OP_MODULO);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // unary_expr_0 root_expr
  public static boolean unary_expr(PsiBuilder builder, int level) {
    // No prefilter, so unary_expr_0 is tried on every pass through root_expr. The operand is
    // parsed at 14, which leaves only subscript, cast and dot to bind inside it: `-a * b` gives
    // (-a) * b, while a subscript on a stays under the minus.
    if (!recursion_guard_(builder, level, "unary_expr")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = unary_expr_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && root_expr(builder, level, 14);
    exit_section_(builder, level, marker, PG_UNARY_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // PG_OP_MINUS | PG_OP_PLUS | PG_OP_BITWISE_NOT | PG_OP_SQRT | PG_OP_CBRT | PG_OP_FACTORIAL2 |
  //   PG_OP_ABS
  private static boolean unary_expr_0(PsiBuilder builder, int level) {
    // PG_OP_MINUS and PG_OP_PLUS also serve as binary operators; they are read as prefix here only
    // when they start an operand.
    if (!recursion_guard_(builder, level, "unary_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_MINUS);
    if (!result) result = consumeTokenFast(builder, PG_OP_PLUS);
    if (!result) result = consumeTokenFast(builder, PG_OP_BITWISE_NOT);
    if (!result) result = consumeTokenFast(builder, PG_OP_SQRT);
    if (!result) result = consumeTokenFast(builder, PG_OP_CBRT);
    if (!result) result = consumeTokenFast(builder, PG_OP_FACTORIAL2);
    if (!result) result = consumeTokenFast(builder, PG_OP_ABS);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // PG_OP_CAST type_element
  private static boolean type_cast_expr_0(PsiBuilder builder, int level) {
    // The type after PG_OP_CAST comes from PgDdlParsing.type_element; both parts are inside one
    // section, so a cast token without a type is rolled back.
    if (!recursion_guard_(builder, level, "type_cast_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_OP_CAST);
    result = result && PgDdlParsing.type_element(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_LEFT_PAREN subquery_expr_1 query_expression PG_RIGHT_PAREN
  public static boolean subquery_expr(PsiBuilder builder, int level) {
    // Pinned only at the third element. A parenthesis without SELECT or WITH, or a failed
    // query_expression, rolls the whole rule back. Once the query has parsed, a missing
    // PG_RIGHT_PAREN is reported but the PG_PARENTHESIZED_QUERY_EXPRESSION is still built.
    if (!recursion_guard_(builder, level, "subquery_expr")) return false;
    if (!nextTokenIsFast(builder, PG_LEFT_PAREN)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokenFast(builder, PG_LEFT_PAREN);
    result = result && subquery_expr_1(builder, level + 1);
    result = result && PgDmlParsing.query_expression(builder, level + 1);
    pinned = result; // pin = 3
    result = result && consumeToken(builder, PG_RIGHT_PAREN);
    exit_section_(builder, level, marker, PG_PARENTHESIZED_QUERY_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // &subquery_expr_1_0
  private static boolean subquery_expr_1(PsiBuilder builder, int level) {
    // _AND_ lookahead: the SELECT or WITH keyword is only checked here, and query_expression
    // starts at that same keyword.
    if (!recursion_guard_(builder, level, "subquery_expr_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _AND_, null);
    result = subquery_expr_1_0(builder, level + 1);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // PG_SELECT | PG_WITH
  private static boolean subquery_expr_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "subquery_expr_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_SELECT);
    if (!result) result = consumeTokenFast(builder, PG_WITH);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // parenthesized_values_expr_0 PG_LEFT_PAREN row_constructor_element_list
  //   PG_RIGHT_PAREN
  public static boolean parenthesized_values_expr(PsiBuilder builder, int level) {
    // Optional PG_ROW, then a parenthesized element list, built as PG_PARENTHESIZED_EXPRESSION.
    // Pinned at the parenthesis, so ROW without one fails and rolls back, while ROW followed by a
    // parenthesis commits, and later errors are reported in place.
    if (!recursion_guard_(builder, level, "parenthesized_values_expr")) return false;
    if (!nextTokenIsFast(builder, PG_LEFT_PAREN, PG_ROW)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<expression>");
    result = parenthesized_values_expr_0(builder, level + 1);
    result = result && consumeToken(builder, PG_LEFT_PAREN);
    pinned = result; // pin = 2
    result = result && report_error_(builder, row_constructor_element_list(builder, level + 1));
    // Apart from the recursion guard, the element list always returns true, so after commitment
    // only the closing parenthesis can fail.
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, PG_PARENTHESIZED_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // PG_ROW?
  private static boolean parenthesized_values_expr_0(PsiBuilder builder, int level) {
    // ROW is optional, so `(a, b)` and `ROW(a, b)` yield the same node type.
    if (!recursion_guard_(builder, level, "parenthesized_values_expr_0")) return false;
    consumeTokenFast(builder, PG_ROW);
    return true;
  }

  /* ********************************************************** */
  // unary_collation_for_expr_0 root_expr
  public static boolean unary_collation_for_expr(PsiBuilder builder, int level) {
    // COLLATION FOR followed by a complete expression parsed at -1, wrapped as a unary node.
    if (!recursion_guard_(builder, level, "unary_collation_for_expr")) return false;
    if (!nextTokenIsFast(builder, PG_COLLATION)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = unary_collation_for_expr_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && root_expr(builder, level, -1);
    exit_section_(builder, level, marker, PG_UNARY_EXPRESSION, result, pinned, null);
    return result || pinned;
  }

  // PG_COLLATION PG_FOR
  private static boolean unary_collation_for_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "unary_collation_for_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_COLLATION);
    result = result && consumeToken(builder, PG_FOR);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // inet_ctor_expr_0 <<parseString>>
  public static boolean inet_ctor_expr(PsiBuilder builder, int level) {
    // Typed literal: PG_INET or PG_CIDR followed by a string, built as PG_SPECIAL_LITERAL in a
    // _COLLAPSE_ section.
    if (!recursion_guard_(builder, level, "inet_ctor_expr")) return false;
    if (!nextTokenIsFast(builder, PG_CIDR, PG_INET)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = inet_ctor_expr_0(builder, level + 1);
    result = result && parseString(builder, level + 1);
    exit_section_(builder, level, marker, PG_SPECIAL_LITERAL, result, false, null);
    return result;
  }

  // PG_INET | PG_CIDR
  private static boolean inet_ctor_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "inet_ctor_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_INET);
    if (!result) result = consumeTokenFast(builder, PG_CIDR);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // PG_MACADDR <<parseString>>
  public static boolean mac_ctor_expr(PsiBuilder builder, int level) {
    // Uses the plain section overload with a node type but no level or frame name, unlike
    // inet_ctor_expr; the node is PG_SPECIAL_LITERAL.
    if (!recursion_guard_(builder, level, "mac_ctor_expr")) return false;
    if (!nextTokenIsFast(builder, PG_MACADDR)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_MACADDR);
    result = result && parseString(builder, level + 1);
    exit_section_(builder, marker, PG_SPECIAL_LITERAL, result);
    return result;
  }

  /* ********************************************************** */
  // PG_TEXT <<parseString>>
  public static boolean text_ctor_expr(PsiBuilder builder, int level) {
    // Same shape as mac_ctor_expr: one keyword token followed by a string, built as
    // PG_SPECIAL_LITERAL.
    if (!recursion_guard_(builder, level, "text_ctor_expr")) return false;
    if (!nextTokenIsFast(builder, PG_TEXT)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_TEXT);
    result = result && parseString(builder, level + 1);
    exit_section_(builder, marker, PG_SPECIAL_LITERAL, result);
    return result;
  }

  /* ********************************************************** */
  // geometric_ctor_expr_0 <<parseString>>
  public static boolean geometric_ctor_expr(PsiBuilder builder, int level) {
    // No token prefilter; the seven geometric type keywords are checked in geometric_ctor_expr_0,
    // and each must be followed by a string to form a PG_SPECIAL_LITERAL.
    if (!recursion_guard_(builder, level, "geometric_ctor_expr")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = geometric_ctor_expr_0(builder, level + 1);
    result = result && parseString(builder, level + 1);
    exit_section_(builder, level, marker, PG_SPECIAL_LITERAL, result, false, null);
    return result;
  }

  // PG_POINT | PG_BOX | PG_LSEG | PG_LINE | PG_PATH | PG_POLYGON | PG_CIRCLE
  private static boolean geometric_ctor_expr_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "geometric_ctor_expr_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeTokenFast(builder, PG_POINT);
    if (!result) result = consumeTokenFast(builder, PG_BOX);
    if (!result) result = consumeTokenFast(builder, PG_LSEG);
    if (!result) result = consumeTokenFast(builder, PG_LINE);
    if (!result) result = consumeTokenFast(builder, PG_PATH);
    if (!result) result = consumeTokenFast(builder, PG_POLYGON);
    if (!result) result = consumeTokenFast(builder, PG_CIRCLE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 7>>
  public static boolean atom_expr(PsiBuilder builder, int level) {
    // Final alternative in root_expr: parseSimpleExpression at 7 with no node type of its own, so
    // whatever that helper builds becomes the left operand for root_expr_0.
    if (!recursion_guard_(builder, level, "atom_expr")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<expression>");
    result = parseSimpleExpression(builder, level + 1, 7);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // Recovery rule object shared by the WHEN, THEN and ELSE clause rules; it adds one to the level
  // before calling case_clause_recover.
  final static Parser case_clause_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return case_clause_recover(builder, level + 1);
    }
  };
  // Spelling check passed by geometric_op to custom_operator_op; the added level step is why
  // custom_operator_op passes its own level unchanged.
  final static Parser geometric_op_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return geometric_op_0_0(builder, level + 1);
    }
  };
  // Spelling check passed by range_op to custom_operator_op.
  final static Parser range_op_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return range_op_0_0(builder, level + 1);
    }
  };
  // Spelling check passed by text_search_op to custom_operator_op for its last alternative.
  final static Parser text_search_op_3_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return text_search_op_3_0(builder, level + 1);
    }
  };
}
