package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

/**
 * Each rule method takes the builder and a nesting level l, and returns whether its rule matched.
 * Every nested call passes l + 1 so that recursion_guard_ can stop parsing that nests too deeply.
 */
public class QlGeneratedParser implements PsiParser {

  /* ********************************************************** */
  // NOT? LIKE pattern_or_trim (ESCAPE pattern_or_trim)?
  public static boolean like_expression(PsiBuilder b, int l) {
    // Returns false without consuming anything when the nesting limit is hit.
    if (!recursion_guard_(b, l, "like_expression")) return false;
    // Quick exit when the next token can't start this rule. No marker is opened and nothing is
    // consumed, so the caller can try other alternatives.
    if (!nextTokenIs(b, QL_LIKE) && !nextTokenIs(b, QL_NOT)
      && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<expression>");
    r = like_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_LIKE);
    // Once LIKE is consumed the rule is pinned. Later failures are reported as errors, but the
    // node is still built and not rolled back.
    p = r; // pin = 2
    r = r && report_error_(b, pattern_or_trim(b, l + 1));
    // The p && ... && r order still attempts the optional ESCAPE part after a bad pattern, so the
    // rest of the input is parsed instead of skipped.
    r = p && like_expression_3(b, l + 1) && r;
    exit_section_(b, l, m, QL_LIKE_EXPRESSION, r, p, null);
    // After the pin, a result of true (r || p) tells the caller to keep this partial node rather
    // than try other alternatives.
    return r || p;
  }

  // NOT?
  private static boolean like_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_0")) return false;
    // The result is ignored because NOT is optional; this helper always succeeds.
    consumeToken(b, QL_NOT);
    return true;
  }

  // (ESCAPE pattern_or_trim)?
  private static boolean like_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_3")) return false;
    like_expression_3_0(b, l + 1);
    return true;
  }

  // ESCAPE pattern_or_trim
  private static boolean like_expression_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_ESCAPE);
    r = r && pattern_or_trim(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NOT? MEMBER OF? qualified_reference
  public static boolean member_of_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression")) return false;
    if (!nextTokenIs(b, QL_MEMBER) && !nextTokenIs(b, QL_NOT)
      && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<expression>");
    r = member_of_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_MEMBER);
    p = r; // pin = 2
    // OF is optional, so "MEMBER x" is accepted as well as "MEMBER OF x".
    r = r && report_error_(b, member_of_expression_2(b, l + 1));
    r = p && qualified_reference(b, l + 1) && r;
    exit_section_(b, l, m, QL_MEMBER_OF_EXPRESSION, r, p, null);
    return r || p;
  }

  // NOT?
  private static boolean member_of_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression_0")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  // OF?
  private static boolean member_of_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression_2")) return false;
    consumeToken(b, QL_OF);
    return true;
  }

  /* ********************************************************** */
  // (MUL | DIV) arithmetic_primary
  public static boolean mul_div_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expression")) return false;
    if (!nextTokenIs(b, QL_OP_MUL) && !nextTokenIs(b, QL_OP_DIV)
      && replaceVariants(b, 2, "<operator>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<operator>");
    r = mul_div_expression_0(b, l + 1);
    // Pinned on the operator alone. A MUL or DIV followed by a bad operand yields an error node,
    // not a rollback.
    p = r; // pin = 1
    r = r && arithmetic_primary(b, l + 1);
    exit_section_(b, l, m, QL_MUL_DIV_EXPRESSION, r, p, null);
    return r || p;
  }

  // MUL | DIV
  private static boolean mul_div_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_OP_MUL);
    if (!r) r = consumeToken(b, QL_OP_DIV);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NEW (LIST|MAP) "(" select_start_guard value_expression alias_definition? ("," value_expression alias_definition?)* ")"
  public static boolean new_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression")) return false;
    if (!nextTokenIs(b, QL_NEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, null);
    r = consumeToken(b, QL_NEW);
    r = r && new_expression_1(b, l + 1);
    // The pin falls after NEW and LIST/MAP. A NEW not followed by either keyword fails and is
    // rolled back whole.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    // From here the steps chain with r &&, so parsing stops at the first failure. The node is
    // still kept because p is true.
    r = r && select_start_guard(b, l + 1);
    r = r && value_expression(b, l + 1);
    r = r && new_expression_5(b, l + 1);
    r = r && new_expression_6(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, l, m, QL_NEW_EXPRESSION, r, p, null);
    return r || p;
  }

  // LIST|MAP
  private static boolean new_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_LIST);
    if (!r) r = consumeToken(b, QL_MAP);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean new_expression_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_5")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  // ("," value_expression alias_definition?)*
  private static boolean new_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6")) return false;
    // This loop stops once an iteration succeeds without moving the offset.
    // empty_element_parsed_guard_ reports that case, and the break prevents an endless loop.
    int c = b.getCurrentOffset();
    while (new_expression_6_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "new_expression_6");
        break;
      }
      c = n;
    }
    return true;
  }

  // "," value_expression alias_definition?
  private static boolean new_expression_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Each extra item must start with a comma. A failed item is rolled back, which leaves the
    // comma for the closing ")" check to report.
    r = consumeToken(b, QL_COMMA);
    r = r && value_expression(b, l + 1);
    r = r && new_expression_6_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean new_expression_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6_0_2")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // null_expression | value_expression
  static boolean new_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_value")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // NULL is tried first; only if it fails does parsing fall back to value_expression.
    r = null_expression(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NOT conditional_primary
  public static boolean not_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "not_expression")) return false;
    if (!nextTokenIs(b, QL_NOT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_NOT);
    r = r && conditional_primary(b, l + 1);
    exit_section_(b, m, QL_NOT_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // NULL
  public static boolean null_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_expression")) return false;
    if (!nextTokenIs(b, QL_NULL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_NULL);
    exit_section_(b, m, QL_NULL_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // HQL NULL | value_expression
  static boolean nullable_value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullable_value_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, "<expression>");
    // The NULL branch applies only when is_hql succeeds. Otherwise value_expression alone is
    // tried.
    r = nullable_value_expression_0(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // HQL NULL
  private static boolean nullable_value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullable_value_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && null_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NULLIF "(" value_expression "," value_expression ")"
  public static boolean nullif_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullif_expression")) return false;
    if (!nextTokenIs(b, QL_NULLIF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_NULLIF);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    // Every argument is attempted even after an earlier one failed. For example, "NULLIF(a b)"
    // reports the missing comma and still parses b.
    r = p && report_error_(b, value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, value_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_NULLIF_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LENGTH(...) | LOCATE(...) | ABS(...) | SQRT(...) | MOD(...) | numeric_function_expression_5
  public static boolean numeric_function_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression")) return false;
    boolean r;
    // Alternatives are tried in order and the first success wins. A pinned branch that started
    // with its keyword counts as a success even if its arguments are broken.
    Marker m = enter_section_(b, l, 1, "<expression>");
    r = numeric_function_expression_0(b, l + 1);
    if (!r) r = numeric_function_expression_1(b, l + 1);
    if (!r) r = numeric_function_expression_2(b, l + 1);
    if (!r) r = numeric_function_expression_3(b, l + 1);
    if (!r) r = numeric_function_expression_4(b, l + 1);
    if (!r) r = numeric_function_expression_5(b, l + 1);
    exit_section_(b, l, m, QL_NUMERIC_FUNCTION_EXPRESSION, r, false, null);
    return r;
  }

  // LENGTH "(" string_expression ")"
  private static boolean numeric_function_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_LENGTH);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // LOCATE "(" string_expression "," string_expression ("," arithmetic_expression)? ")"
  private static boolean numeric_function_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_LOCATE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    // The optional third argument never fails, so wrapping it in report_error_ adds no error of
    // its own.
    r = p && report_error_(b, numeric_function_expression_1_5(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ("," arithmetic_expression)?
  private static boolean numeric_function_expression_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5")) return false;
    numeric_function_expression_1_5_0(b, l + 1);
    return true;
  }

  // "," arithmetic_expression
  private static boolean numeric_function_expression_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COMMA);
    r = r && arithmetic_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ABS "(" arithmetic_expression ")"
  private static boolean numeric_function_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_ABS);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SQRT "(" arithmetic_expression ")"
  private static boolean numeric_function_expression_3(PsiBuilder b, int l) {
    // SQRT has no pin. If "(" or its argument is missing, the whole attempt rolls back and
    // numeric_function_expression_4 and then numeric_function_expression_5 are tried instead.
    if (!recursion_guard_(b, l, "numeric_function_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_SQRT);
    r = r && consumeToken(b, QL_LEFT_PAREN);
    r = r && arithmetic_expression(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOD "(" arithmetic_expression "," arithmetic_expression ")"
  private static boolean numeric_function_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_4")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // Pinned on MOD. Each of the two arguments and the comma is reported separately when missing,
    // and the closing ")" is still expected.
    r = consumeToken(b, QL_MOD);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
