package com.intellij.jpa.ql.parser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

/**
 * Recursive-descent parser for the query language, one static method per grammar rule, with each
 * rule's text in the comment above it. Every method returns whether its rule matched, and level_
 * is the nesting depth, raised by one for each sub-rule call.
 */
public class QlGeneratedParser implements PsiParser {

  // ON conditional_expression
  static boolean join_condition(PsiBuilder builder_, int level_) {
    // The guard stops parsing once nesting gets too deep, so very deeply nested input fails this
    // rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "join_condition")) return false;
    // Cheap lookahead so that input without ON returns false before any marker is opened.
    if (!nextTokenIs(builder_, QL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_ON);
    // Pinning on ON means that once ON is consumed, a bad or missing condition is reported as an
    // error. The join condition still counts as present and is not rolled back.
    pinned_ = result_;
    result_ = pinned_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned partial match counts as success, so the caller keeps the consumed tokens instead of
    // backtracking and trying another branch.
    return result_ || pinned_;
  }

  // join_spec (FETCH)? qualified_reference !WITH alias_definition? join_condition? (is_hql hql_with_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    // The "<join>" label names this frame for error reporting.
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_spec(builder_, level_ + 1);
    // The join pins on join_spec, which itself succeeds only after JOIN. From JOIN onward the node
    // is always built, with errors reported for any missing pieces.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, join_expression_1(builder_, level_ + 1));
    // Uses pinned_ rather than result_ so the reference is still parsed and its errors reported
    // even if an earlier step failed. Because FETCH is optional, join_expression_1 always returns
    // true.
    result_ = pinned_ && report_error_(builder_, qualified_reference(builder_, level_ + 1)) && result_;
    // If the next token is WITH, result_ becomes false and the alias, ON and HQL steps below are
    // skipped. The section is pinned, so the join node is still kept and an error is reported.
    result_ = result_ && join_expression_3(builder_, level_ + 1);
    result_ = result_ && join_expression_4(builder_, level_ + 1);
    result_ = result_ && join_expression_5(builder_, level_ + 1);
    result_ = result_ && join_expression_6(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (FETCH)?
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    consumeToken(builder_, QL_FETCH);
    return true;
  }

  // !WITH
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    // A _NOT_ section only looks ahead. Whatever consumeToken takes is rolled back, so WITH is
    // never consumed here.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, QL_WITH);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // alias_definition?
  private static boolean join_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_4")) return false;
    // The match result is ignored on purpose, because the alias is optional. The same holds for
    // the other "?" helpers that always return true.
    alias_definition(builder_, level_ + 1);
    return true;
  }

  // join_condition?
  private static boolean join_expression_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_5")) return false;
    join_condition(builder_, level_ + 1);
    return true;
  }

  // (is_hql hql_with_clause)?
  private static boolean join_expression_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_6")) return false;
    join_expression_6_0(builder_, level_ + 1);
    return true;
  }

  // is_hql hql_with_clause
  private static boolean join_expression_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_6_0")) return false;
    boolean result_ = false;
    // The plain section rolls back on failure. If is_hql holds but hql_with_clause does not match,
    // nothing is consumed and the optional group is simply absent.
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && hql_with_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)? | (LEFT OUTER? | INNER)?) JOIN
  static boolean join_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join_spec_0(builder_, level_ + 1);
    // JOIN is required after the optional modifier. A modifier such as LEFT with no JOIN after it
    // rolls back the whole join_spec.
    result_ = result_ && consumeToken(builder_, QL_JOIN);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)? | (LEFT OUTER? | INNER)?
  private static boolean join_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_0(builder_, level_ + 1);
    // The HQL branch is tried first because it accepts more modifiers. RIGHT and FULL appear only
    // in that branch, so they are accepted only when is_hql holds. join_spec_0_1 always returns
    // true, so this rule succeeds even with no modifier, and JOIN alone decides the match.
    if (!result_) result_ = join_spec_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)?
  private static boolean join_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && join_spec_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)?
  private static boolean join_spec_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1")) return false;
    join_spec_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT OUTER? | RIGHT OUTER? | INNER | FULL
  private static boolean join_spec_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = join_spec_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    if (!result_) result_ = consumeToken(builder_, QL_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_spec_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT);
    // OUTER is optional, so "LEFT" and "LEFT OUTER" both match, but OUTER on its own does not.
    result_ = result_ && join_spec_0_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_0_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_spec_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_RIGHT);
    result_ = result_ && join_spec_0_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_1_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // (LEFT OUTER? | INNER)?
  private static boolean join_spec_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1")) return false;
    join_spec_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT OUTER? | INNER
  private static boolean join_spec_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_1_0_0(builder_, level_ + 1);
    // INNER is tried only when LEFT did not match. The two never combine.
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_spec_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT);
    result_ = result_ && join_spec_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0_0_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // SIZE simple_arg_list |
  //                             INDEX simple_arg_list |
  //                             MINELEMENT simple_arg_list |
  //                             MAXELEMENT simple_arg_list |
  //                             MININDEX simple_arg_list |
  //                             MAXINDEX simple_arg_list
  static boolean jpa_numeric_functions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative pins on its keyword. Once, for example, SIZE is consumed, a bad argument
    // list is reported inside that alternative, and the later alternatives are not tried.
    result_ = jpa_numeric_functions_0(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_1(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_2(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_3(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_4(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE simple_arg_list
  private static boolean jpa_numeric_functions_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_SIZE);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INDEX simple_arg_list
  private static boolean jpa_numeric_functions_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_INDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MINELEMENT simple_arg_list
  private static boolean jpa_numeric_functions_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MINELEMENT);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MAXELEMENT simple_arg_list
  private static boolean jpa_numeric_functions_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MAXELEMENT);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MININDEX simple_arg_list
  private static boolean jpa_numeric_functions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MININDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MAXINDEX simple_arg_list
  private static boolean jpa_numeric_functions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MAXINDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRIM LEFT_PAREN trim_spec_opt string_expression RIGHT_PAREN |
  //                                    LOWER LEFT_PAREN string_expression RIGHT_PAREN |
  //                                    UPPER LEFT_PAREN string_expression RIGHT_PAREN
  static boolean jpa_string_functions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = jpa_string_functions_0(builder_, level_ + 1);
    if (!result_) result_ = jpa_string_functions_1(builder_, level_ + 1);
    if (!result_) result_ = jpa_string_functions_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRIM LEFT_PAREN trim_spec_opt string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_TRIM);
    pinned_ = result_;
    // After TRIM is pinned, each remaining piece is attempted even if an earlier one failed. Each
    // miss is reported separately instead of stopping at the first.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, trim_spec_opt(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_, because a pinned section that ends
    // unmatched is reported when it exits.
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOWER LEFT_PAREN string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_LOWER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPPER LEFT_PAREN string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_UPPER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN subquery_expression RIGHT_PAREN
  static boolean jpql_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpql_subquery")) return false;
    // Fails fast without a marker when there is no opening parenthesis.
    if (!nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    // Without a pin, any failure inside the parentheses rolls back everything, including the
    // opening parenthesis, and returns false to the caller.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && subquery_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (KEY | VALUE | ENTRY) LEFT_PAREN qualified_reference_strict RIGHT_PAREN
  public static boolean key_value_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_value_expression")) return false;
    boolean result_ = false;
    // Nothing is pinned here, so a KEY, VALUE or ENTRY keyword not followed by a parenthesised
    // strict reference is fully rolled back and leaves no node. On success the node is typed
    // QL_KEY_VALUE_EXPRESSION.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    result_ = key_value_expression_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && qualified_reference_strict(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, QL_KEY_VALUE_EXPRESSION, result_, false, null);
    return result_;
  }

  // KEY | VALUE | ENTRY
  private static boolean key_value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three keywords are tried in order and exactly one is consumed. Only a strict qualified
    // reference is accepted inside the parentheses.
    result_ = consumeToken(builder_, QL_KEY);
    if (!result_) result_ = consumeToken(builder_, QL_VALUE);
    if (!result_) result_ = consumeToken(builder_, QL_ENTRY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
