package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

/**
 * Each rule method takes the current nesting depth and passes level_ + 1 to the rules it calls. A
 * method returns false at once when recursion_guard_ rejects that depth.
 */
public class QlGeneratedParser implements PsiParser {
  // (DISTINCT | ALL)? qualified_reference
  private static boolean aggregate_expression_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = aggregate_expression_1_2_1_0(builder_, level_ + 1);
    // The section passes the combined result to exit_section_. The optional keyword and the
    // reference succeed or fail as one unit.
    result_ = result_ && qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DISTINCT | ALL)?
  private static boolean aggregate_expression_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1_0")) return false;
    // The optional keyword is tried, but the rule succeeds whether or not it matched. Nothing from
    // the call's own result is kept.
    aggregate_expression_1_2_1_0_0(builder_, level_ + 1);
    return true;
  }

  // DISTINCT | ALL
  private static boolean aggregate_expression_1_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_DISTINCT);
    // DISTINCT is tried before ALL. At most one of them is consumed.
    if (!result_) result_ = consumeToken(builder_, QL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(AS | FETCH | FROM | GROUP BY | HAVING | IN | INNER | JOIN | LEFT | ORDER BY | SET | WHERE | ON)
  static boolean alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The result is inverted, so the alias is accepted only when the next token is none of the
    // listed keywords. In "FROM Foo WHERE", WHERE is therefore never read as an alias name for
    // Foo.
    result_ = !alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // AS | FETCH | FROM | GROUP BY | HAVING | IN | INNER | JOIN | LEFT | ORDER BY | SET | WHERE | ON
  private static boolean alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_AS);
    if (!result_) result_ = consumeToken(builder_, QL_FETCH);
    if (!result_) result_ = consumeToken(builder_, QL_FROM);
    // GROUP counts as a stopper only when BY follows it, since both tokens must match in sequence.
    // A lone GROUP token does not stop the alias.
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{QL_GROUP, QL_BY});
    if (!result_) result_ = consumeToken(builder_, QL_HAVING);
    if (!result_) result_ = consumeToken(builder_, QL_IN);
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    if (!result_) result_ = consumeToken(builder_, QL_JOIN);
    if (!result_) result_ = consumeToken(builder_, QL_LEFT);
    // ORDER likewise counts only when followed by BY.
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{QL_ORDER, QL_BY});
    if (!result_) result_ = consumeToken(builder_, QL_SET);
    if (!result_) result_ = consumeToken(builder_, QL_WHERE);
    if (!result_) result_ = consumeToken(builder_, QL_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? alias_condition identifier
  public static boolean alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<alias definition>");
    // The optional AS is taken before the keyword check, so the check applies to the token after
    // AS. "AS AS" and "AS WHERE" both fail here and yield no alias definition.
    result_ = alias_definition_0(builder_, level_ + 1);
    result_ = result_ && alias_condition(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_definition_0")) return false;
    // The optional AS yields true whether or not AS was there.
    consumeToken(builder_, QL_AS);
    return true;
  }

  /* ********************************************************** */
  // (ALL | ANY | SOME) collection_expression
  static boolean all_or_any_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_or_any_expression")) return false;
    boolean result_ = false;
    // The "<expression>" label is the name given for this rule when an expected item is described.
    // It creates no node of its own because the element type is null.
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = all_or_any_expression_0(builder_, level_ + 1);
    result_ = result_ && collection_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ALL | ANY | SOME
  private static boolean all_or_any_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_or_any_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_ALL);
    if (!result_) result_ = consumeToken(builder_, QL_ANY);
    if (!result_) result_ = consumeToken(builder_, QL_SOME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AND conditional_factor
  public static boolean and_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_expression")) return false;
    // A quick check on the first token avoids opening a marker when AND cannot start here.
    if (!nextTokenIs(builder_, QL_AND)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, QL_AND);
    // Once AND is consumed the rule is committed. It returns true even if conditional_factor
    // fails, so the AND_EXPRESSION node is kept and the caller does not try other alternatives.
    pinned_ = result_;
    result_ = result_ && conditional_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_AND_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (arithmetic_factor | is_hql string_expression) plus_minus_expression*
  static boolean arithmetic_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = arithmetic_expression_0(builder_, level_ + 1);
    result_ = result_ && arithmetic_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // arithmetic_factor | is_hql string_expression
  private static boolean arithmetic_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = arithmetic_factor(builder_, level_ + 1);
    // String operands are accepted only after is_hql succeeds. In other dialects only arithmetic
    // factors can start the expression.
    if (!result_) result_ = arithmetic_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql string_expression
  private static boolean arithmetic_expression_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    // is_hql has to succeed first. Otherwise string_expression is never tried on this path.
    result_ = result_ && string_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // plus_minus_expression*
  private static boolean arithmetic_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This stops when the offset has not moved after a successful match. A rule that succeeds
    // without consuming input would otherwise loop forever.
    while (plus_minus_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "arithmetic_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // arithmetic_primary mul_div_expression*
  static boolean arithmetic_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_factor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = arithmetic_primary(builder_, level_ + 1);
    result_ = result_ && arithmetic_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mul_div_expression*
  private static boolean arithmetic_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same no-progress guard as the plus/minus loop. Removing it risks an endless loop on an
    // empty match.
    while (mul_div_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "arithmetic_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // unary_arithmetic_expression | arithmetic_term
  static boolean arithmetic_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = unary_arithmetic_expression(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_term(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // numeric_literal | parenthesized_arithmetic_expression | numeric_function_expression | common_primary | function_invocation_expression | is_hql (datetime_function_expression | cast_expression | extract_expression | function_call_expression) | is_eql (cast_expression | extract_expression) | qualified_reference
  static boolean arithmetic_term(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    // Order matters: the first alternative that succeeds wins. qualified_reference is tried only
    // after every other form has failed.
    result_ = numeric_literal(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_arithmetic_expression(builder_, level_ + 1);
    if (!result_) result_ = numeric_function_expression(builder_, level_ + 1);
    if (!result_) result_ = common_primary(builder_, level_ + 1);
    if (!result_) result_ = function_invocation_expression(builder_, level_ + 1);
    // The HQL set also allows datetime functions and generic function calls. EQL, below, allows
    // only cast and extract.
    if (!result_) result_ = arithmetic_term_5(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_term_6(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // is_hql (datetime_function_expression | cast_expression | extract_expression | function_call_expression)
  private static boolean arithmetic_term_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && arithmetic_term_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datetime_function_expression | cast_expression | extract_expression | function_call_expression
  private static boolean arithmetic_term_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = datetime_function_expression(builder_, level_ + 1);
    if (!result_) result_ = cast_expression(builder_, level_ + 1);
    if (!result_) result_ = extract_expression(builder_, level_ + 1);
    if (!result_) result_ = function_call_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql (cast_expression | extract_expression)
  private static boolean arithmetic_term_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_eql(builder_, level_ + 1);
    result_ = result_ && arithmetic_term_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cast_expression | extract_expression
  private static boolean arithmetic_term_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = cast_expression(builder_, level_ + 1);
    if (!result_) result_ = extract_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_BRACKET value_expression RIGHT_BRACKET
  public static boolean array_item_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_item_expression")) return false;
    // The rule can only start with LEFT_BRACKET, so any other token rejects it before a section is
    // opened.
    if (!nextTokenIs(builder_, QL_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, QL_LEFT_BRACKET);
    pinned_ = result_;
    // A missing value is reported but does not abort the rule. The closing bracket below is still
    // attempted.
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so RIGHT_BRACKET is consumed even after a failed
    // value_expression. This keeps "[ ]" together as one node.
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_BRACKET) && result_;
    exit_section_(builder_, level_, marker_, QL_ARRAY_ITEM_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // NOT? BETWEEN value_expression AND value_expression
  public static boolean between_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_expression")) return false;
    // This is a cheap exit before any marker is opened. It fires only when the next token is
    // neither BETWEEN nor NOT and replaceVariants also returns true.
    if (!nextTokenIs(builder_, QL_BETWEEN) && !nextTokenIs(builder_, QL_NOT)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<expression>");
    // The pin is set only after BETWEEN is matched. A leading NOT alone does not commit, so "NOT
    // LIKE" or "NOT IN" fail here and leave the caller free to try other rules.
    result_ = between_expression_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_BETWEEN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    // A missing AND is reported, yet the second operand is still parsed. "x BETWEEN 1 2" keeps
    // both values in the node.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_AND)) && result_;
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_BETWEEN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean between_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_expression_0")) return false;
    // The optional NOT yields true either way. Only BETWEEN decides the match.
    consumeToken(builder_, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // TRUE | FALSE | is_hql (YES | NO)
  public static boolean boolean_literal(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boolean_literal")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = consumeToken(builder_, QL_TRUE);
    if (!result_) result_ = consumeToken(builder_, QL_FALSE);
    // YES and NO count as boolean literals only when is_hql succeeds.
    if (!result_) result_ = boolean_literal_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_BOOLEAN_LITERAL, result_, false, null);
    return result_;
  }

  // is_hql (YES | NO)
  private static boolean boolean_literal_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boolean_literal_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && boolean_literal_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YES | NO
  private static boolean boolean_literal_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boolean_literal_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_YES);
    if (!result_) result_ = consumeToken(builder_, QL_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CASE ((when_clause+) | case_expression_1_1) case_expression_2 END
  public static boolean case_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expression")) return false;
    // Only CASE can start this rule. Any other token exits before a marker is opened.
    if (!nextTokenIs(builder_, QL_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_CASE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, case_expression_1(builder_, level_ + 1));
    // After CASE the rule is pinned. Failures in the branches or ELSE part are reported while
    // parsing continues, so END is still looked for.
    result_ = pinned_ && report_error_(builder_, case_expression_2(builder_, level_ + 1)) && result_;
    // END is consumed even when earlier parts failed, so the node spans the whole CASE ... END
    // text.
    result_ = pinned_ && consumeToken(builder_, QL_END) && result_;
    exit_section_(builder_, level_, marker_, QL_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (when_clause+) | case_expression_1_1
  private static boolean case_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = case_expression_1_0(builder_, level_ + 1);
    // Plain WHEN clauses are tried first. The other form is tried only when not even one
    // when_clause matches.
    if (!result_) result_ = case_expression_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // when_clause+
  private static boolean case_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one when_clause is required. The loop below runs only if this first one succeeded.
    result_ = when_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // This is the same no-progress guard as the other repetition loops.
    while (result_ && when_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "case_expression_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
