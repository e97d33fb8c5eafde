package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

/**
 * Each rule method takes the builder and its nesting depth, passes level_ + 1 to every sub-rule,
 * and returns false at once when recursion_guard_ rejects that depth. Every sequence opens a
 * marker before its first step and closes it with the outcome, so a failed unpinned sequence
 * leaves no node behind.
 */
public class QlGeneratedParser implements PsiParser {

  public static boolean string_function_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    // Alternatives are tried in order, and the first two pin on their keyword. Input starting with
    // CONCAT or SUBSTRING therefore always ends up in that alternative, even with broken
    // arguments.
    result_ = string_function_expression_0(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression_1(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_STRING_FUNCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  // CONCAT '(' string_expression ',' string_expression (',' string_expression)* ')'
  private static boolean string_function_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_CONCAT);
    // Once CONCAT is consumed the rule is pinned. Later gaps are reported as errors, and the
    // method returns true, so the SUBSTRING and JPA alternatives are never tried.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    // The sub-parse sits between pinned_ and result_, so it still runs after an earlier step has
    // failed. Swapping the operands would short-circuit it, and the rest of the call would not be
    // parsed or reported.
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_function_expression_0_5(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. The pinned exit_section_ is left to deal
    // with a missing ')'.
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' string_expression)*
  private static boolean string_function_expression_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0_5")) return false;
    // A pass that succeeds without moving the offset would loop forever. The offset check stops
    // the loop and hands the offset to empty_element_parsed_guard_.
    int offset_ = builder_.getCurrentOffset();
    while (string_function_expression_0_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "string_function_expression_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds. For example, CONCAT(a, b) ends the loop
    // on the first failed ','.
    return true;
  }

  // ',' string_expression
  private static boolean string_function_expression_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && string_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBSTRING '(' string_expression ',' arithmetic_expression (',' arithmetic_expression)? ')'
  private static boolean string_function_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_SUBSTRING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, arithmetic_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_function_expression_1_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' arithmetic_expression)?
  private static boolean string_function_expression_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1_5")) return false;
    // The result is ignored. A ',' with no arithmetic expression after it fails inside its own
    // section and is undone, so the optional part then matches nothing.
    string_function_expression_1_5_0(builder_, level_ + 1);
    return true;
  }

  // ',' arithmetic_expression
  private static boolean string_function_expression_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && arithmetic_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!is_ejb) jpa_string_functions
  private static boolean string_function_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = string_function_expression_2_0(builder_, level_ + 1);
    result_ = result_ && jpa_string_functions(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean string_function_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Only the negated is_ejb result matters here. It gates the JPA-only string functions and
    // builds no node of its own.
    result_ = !is_ejb(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

/* ********************************************************** */
// QL_STRING
  public static boolean string_literal(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_literal")) return false;
    // Checking the token type first avoids opening a marker when the next token cannot start a
    // string literal.
    if (!nextTokenIs(builder_, QL_STRING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_STRING);
    exit_section_(builder_, marker_, QL_STRING_LITERAL, result_);
    return result_;
  }

/* ********************************************************** */
// '(' query_expression ')'
  static boolean subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery")) return false;
    // Nothing pins here. A '(' that is not followed by a full query_expression and ')' makes the
    // whole rule fail and rolls back, leaving that text free for another reading.
    if (!nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
// simple_select_clause subquery_from_clause table_clause_tail
  public static boolean subquery_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expression")) return false;
    // A subquery must start with SELECT. It gets the same QL_QUERY_EXPRESSION node type as a full
    // query, but table_clause_tail has no ORDER BY, so a subquery cannot carry one.
    if (!nextTokenIs(builder_, QL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_select_clause(builder_, level_ + 1);
    result_ = result_ && subquery_from_clause(builder_, level_ + 1);
    result_ = result_ && table_clause_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, QL_QUERY_EXPRESSION, result_);
    return result_;
  }

/* ********************************************************** */
// FROM subquery_from_item ((',' !(IN '(') subquery_from_item) | in_variable)*
  public static boolean subquery_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause")) return false;
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_FROM);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, subquery_from_item(builder_, level_ + 1));
    // The repetition always returns true unless the depth guard trips, so it is not wrapped in
    // report_error_.
    result_ = pinned_ && subquery_from_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((',' !(IN '(') subquery_from_item) | in_variable)*
  private static boolean subquery_from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (subquery_from_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "subquery_from_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' !(IN '(') subquery_from_item) | in_variable
  private static boolean subquery_from_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma branch is tried first. If it fails, its section restores the comma, and
    // in_variable starts again from the same token.
    result_ = subquery_from_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = in_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' !(IN '(') subquery_from_item
  private static boolean subquery_from_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    // A comma followed by IN '(' makes this branch fail, so that text is never parsed as another
    // from item. It is left to in_variable.
    result_ = result_ && subquery_from_clause_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_from_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(IN '(')
  private static boolean subquery_from_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Only the negation of the IN '(' match is used. The check lets the comma branch go ahead only
    // when that pair is absent.
    result_ = !subquery_from_clause_2_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // IN '('
  private static boolean subquery_from_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_IN);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_from_item | derived_collection_member_declaration
  static boolean subquery_from_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The simple item is tried first. The derived collection declaration is tried only when it
    // does not match.
    result_ = simple_from_item(builder_, level_ + 1);
    if (!result_) result_ = derived_collection_member_declaration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
// qualified_reference_strict
  public static boolean subtype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subtype")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<subtype>");
    result_ = qualified_reference_strict(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_SUBTYPE, result_, false, null);
    return result_;
  }

/* ********************************************************** */
// from_clause table_clause_tail order_by_clause?
  static boolean table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause")) return false;
    // The cheap FROM test runs before the pinned section. Without FROM the rule fails cleanly
    // instead of reporting an error.
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = from_clause(builder_, level_ + 1);
    // After a successful from_clause the rule is pinned. Problems in the tail are reported, and
    // the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_clause_tail(builder_, level_ + 1));
    result_ = pinned_ && table_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // order_by_clause?
  private static boolean table_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_2")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

/* ********************************************************** */
// where_clause? (!is_ejb group_by_clause)? having_clause?
  static boolean table_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail")) return false;
    // All three parts are optional, so this succeeds on empty input. The order is fixed: WHERE,
    // then GROUP BY, then HAVING.
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_clause_tail_0(builder_, level_ + 1);
    result_ = result_ && table_clause_tail_1(builder_, level_ + 1);
    result_ = result_ && table_clause_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // where_clause?
  private static boolean table_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_0")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (!is_ejb group_by_clause)?
  private static boolean table_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1")) return false;
    // GROUP BY is accepted only when is_ejb is false. HAVING is still accepted without it.
    table_clause_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // !is_ejb group_by_clause
  private static boolean table_clause_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_clause_tail_1_0_0(builder_, level_ + 1);
    result_ = result_ && group_by_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean table_clause_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // having_clause?
  private static boolean table_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_2")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

/* ********************************************************** */
// TABLE '(' string_literal ')'
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, QL_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    // Only a QL_STRING token is accepted as the table name, not a general expression.
    result_ = pinned_ && report_error_(builder_, string_literal(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

/* ********************************************************** */
// THEN value_expression
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!nextTokenIs(builder_, QL_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_THEN);
    pinned_ = result_;
    // THEN pins the clause. A missing value_expression is left to the pinned exit_section_, and
    // the clause still returns true.
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

/* ********************************************************** */
// TREAT '(' qualified_reference_strict AS subtype ')'
  public static boolean treat_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "treat_expression")) return false;
    if (!nextTokenIs(builder_, QL_TREAT)) return false;
    boolean result_ = false;
    // There is no pin. Any missing piece of TREAT(x AS T) undoes the whole expression, which then
    // returns false.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_TREAT);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && qualified_reference_strict(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_AS);
    result_ = result_ && subtype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, QL_TREAT_EXPRESSION, result_);
    return result_;
  }

/* ********************************************************** */
// optional trim prefix: trim_specification? followed by the rest of the prefix and FROM
  static boolean trim_spec_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt")) return false;
    // The result is ignored, so this always succeeds. When the prefix is absent or lacks its FROM,
    // it consumes nothing.
    trim_spec_opt_0(builder_, level_ + 1);
    return true;
  }

  // trim_specification? followed by the rest of the prefix and FROM
  private static boolean trim_spec_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trim_spec_opt_0_0(builder_, level_ + 1);
    result_ = result_ && trim_spec_opt_0_1(builder_, level_ + 1);
    // FROM is required at the end. Without it the section rolls back any trim specification and
    // prefix already consumed, so those tokens are parsed again as part of the trimmed expression.
    result_ = result_ && consumeToken(builder_, QL_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trim_specification?
  private static boolean trim_spec_opt_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0_0")) return false;
    // A missing trim specification is not an error, because the prefix may start directly with the
    // rest of its parts.
    trim_specification(builder_, level_ + 1);
    return true;
  }

}
