package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import static com.intellij.jpa.ql.QlTypes.*;

public class QlGeneratedParser implements PsiParser {

  private static boolean numeric_function_expression_5(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_function_expression_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = numeric_function_expression_5_0(builder_, level_ + 1);
    // Both parts must match. If either fails, the section rolls back, so nothing is consumed for
    // this alternative.
    result_ = result_ && jpa_numeric_functions(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean numeric_function_expression_5_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_function_expression_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    // Passes only when is_ejb fails, so the JPA numeric functions are rejected in EJB mode.
    result_ = !is_ejb(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // QL_NUMBER
  public static boolean numeric_literal(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_literal")) return false;
    // Checked before a marker is opened, so a mismatch costs nothing and leaves the builder
    // untouched.
    if (!QlParserUtil.nextTokenIs(builder_, QL_NUMBER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_NUMBER);
    QlParserUtil.exit_section_(builder_, marker_, QL_NUMERIC_LITERAL, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OBJECT
  // QL_LEFT_PAREN (is_ejb reference_expression | qualified_reference_strict) QL_RIGHT_PAREN
  public static boolean object_select_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OBJECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OBJECT);
    // Pin on the first token: from here the section is committed, and later failures are reported
    // rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    // The part result is evaluated before "&& result_", so the inner reference is still parsed
    // after a missing paren and recovery keeps going.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, object_select_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OBJECT_SELECT_EXPRESSION, result_, pinned_, null);
    // Returns true once OBJECT was consumed, even if the rest failed. The errors stay in the tree
    // and callers do not backtrack over the keyword.
    return result_ || pinned_;
  }

  // is_ejb reference_expression | qualified_reference_strict
  private static boolean object_select_expression_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // The EJB branch is tried first. Outside EJB, or when that branch fails, the stricter
    // qualified form is tried.
    result_ = object_select_expression_2_0(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference_strict(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_ejb reference_expression
  private static boolean object_select_expression_2_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_ejb(builder_, level_ + 1);
    result_ = result_ && reference_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OPERATOR QL_LEFT_PAREN QL_STRING (QL_COMMA value_expression)* QL_RIGHT_PAREN
  public static boolean operator_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OPERATOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OPERATOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    // For example, OPERATOR('name', a, b): after the string, each argument needs a leading comma,
    // and zero arguments are allowed.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_STRING)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, operator_expression_3(builder_, level_ + 1)) && result_;
    // A missing closing paren makes the result false, but the pinned section still returns true.
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OPERATOR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA value_expression)*
  private static boolean operator_expression_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!operator_expression_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that matched without moving the offset would repeat forever. The guard stops the
      // loop and flags the empty element.
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "operator_expression_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this never fails.
    return true;
  }

  // QL_COMMA value_expression
  private static boolean operator_expression_3_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OR conditional_term
  public static boolean or_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "or_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OR);
    pinned_ = result_; // pin = 1
    // Pinned on OR, so an OR with no term after it still yields an OR node with an error instead
    // of undoing the keyword.
    result_ = result_ && conditional_term(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_ORDER QL_BY order_by_item (QL_COMMA order_by_item)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    // ORDER and BY are taken together as the opening, and the clause is pinned once they are
    // consumed.
    result_ = QlParserUtil.consumeTokens(builder_, 1, QL_ORDER, QL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, order_by_item(builder_, level_ + 1));
    // Each further item needs a comma. For example, "ORDER BY a, b DESC" parses a first, then one
    // repetition for ", b DESC".
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA order_by_item)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA order_by_item
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_COMMA);
    // Pinned on the comma, so a trailing comma with no item still counts as a repetition. The loop
    // then stops at the next token that is not a comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && order_by_item(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // value_or_reference order_by_item_1
  static boolean order_by_item(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = value_or_reference(builder_, level_ + 1);
    result_ = result_ && order_by_item_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_1_0?
  private static boolean order_by_item_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1")) return false;
    // The ordering suffix is optional. Its result is ignored and a bare item is accepted.
    order_by_item_1_0(builder_, level_ + 1);
    return true;
  }

  // QL_ASC | QL_DESC | is_eql QL_NULLS QL_FIRST
  private static boolean order_by_item_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // NULLS FIRST only parses under is_eql. Elsewhere an item ends after its value unless ASC or
    // DESC follows.
    result_ = QlParserUtil.consumeToken(builder_, QL_ASC);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_DESC);
    if (!result_) result_ = order_by_item_1_0_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql QL_NULLS QL_FIRST
  private static boolean order_by_item_1_0_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_eql(builder_, level_ + 1);
    // Both tokens are required together; NULLS without FIRST fails this alternative.
    result_ = result_ && QlParserUtil.consumeTokens(builder_, 0, QL_NULLS, QL_FIRST);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_LEFT_PAREN select_start_guard conditional_expression QL_RIGHT_PAREN
  public static boolean parenthesized_arithmetic_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "parenthesized_arithmetic_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN);
    // There is no pin, so any failure here rolls back the whole section including the opening
    // paren, and another rule may try the same input.
    result_ = result_ && select_start_guard(builder_, level_ + 1);
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(builder_, marker_, QL_PARENTHESIZED_ARITHMETIC_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // is_hql value_expression | string_literal | string_function_expression | input_parameter | null_expression
  static boolean pattern_or_trim(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "pattern_or_trim")) return false;
    boolean result_ = false;
    // "<string>" names what was expected in the error when none of the alternatives match.
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<string>");
    // Order matters: under is_hql a value_expression is tried first, and if it matches, the
    // narrower alternatives are never reached.
    result_ = pattern_or_trim_0(builder_, level_ + 1);
    if (!result_) result_ = string_literal(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression(builder_, level_ + 1);
    if (!result_) result_ = input_parameter(builder_, level_ + 1);
    if (!result_) result_ = null_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // is_hql value_expression
  private static boolean pattern_or_trim_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "pattern_or_trim_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <operator> (QL_OP_PLUS | QL_OP_MINUS | is_hql QL_OP_CONCAT) arithmetic_expression
  public static boolean plus_minus_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, "<operator>");
    result_ = plus_minus_expression_0(builder_, level_ + 1);
    // Pinned on the operator, so "a +" with nothing after it still forms a node with an error.
    // Concatenation is accepted only under is_hql.
    pinned_ = result_; // pin = 1
    result_ = result_ && arithmetic_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_PLUS_MINUS_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_OP_PLUS | QL_OP_MINUS | is_hql QL_OP_CONCAT
  private static boolean plus_minus_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_OP_PLUS);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_OP_MINUS);
    if (!result_) result_ = plus_minus_expression_0_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql QL_OP_CONCAT
  private static boolean plus_minus_expression_0_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_OP_CONCAT);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QL_DOT | is_hql QL_DOLLAR) identifier
  public static boolean qualified_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression")) return false;
    // Quick check for either lead token. A DOLLAR still needs is_hql below, so passing this check
    // does not mean a match.
    if (!QlParserUtil.nextTokenIsFast(builder_, QL_DOLLAR) && !QlParserUtil.nextTokenIsFast(builder_, QL_DOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = qualified_expression_0(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    // Each step yields its own reference node with no pin, so a dot without an identifier rolls
    // back and ends the chain.
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_REFERENCE_EXPRESSION, result_, false, null);
    return result_;
  }

  // QL_DOT | is_hql QL_DOLLAR
  private static boolean qualified_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeTokenFast(builder_, QL_DOT);
    if (!result_) result_ = qualified_expression_0_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql QL_DOLLAR
  private static boolean qualified_expression_0_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_DOLLAR);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (!is_ejb key_value_expression | treat_expression | reference_expression) qualified_expression*
  static boolean qualified_reference(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = qualified_reference_0(builder_, level_ + 1);
    result_ = result_ && qualified_reference_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb key_value_expression | treat_expression | reference_expression
  private static boolean qualified_reference_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. The key/value form is skipped in
    // EJB mode.
    result_ = qualified_reference_0_0(builder_, level_ + 1);
    if (!result_) result_ = treat_expression(builder_, level_ + 1);
    if (!result_) result_ = reference_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb key_value_expression
  private static boolean qualified_reference_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = qualified_reference_0_0_0(builder_, level_ + 1);
    result_ = result_ && key_value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean qualified_reference_0_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // qualified_expression*
  private static boolean qualified_reference_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Any number of .name steps, or $name under is_hql, may follow. For example, a.b.c gives two
      // steps.
      if (!qualified_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "qualified_reference_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // reference_expression qualified_reference_strict_1
  static boolean qualified_reference_strict(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_strict")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // The chain must start with a plain reference here; unlike qualified_reference, no key/value
    // or treat form is accepted first.
    result_ = reference_expression(builder_, level_ + 1);
    result_ = result_ && qualified_reference_strict_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
