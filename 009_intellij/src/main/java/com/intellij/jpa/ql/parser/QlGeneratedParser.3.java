package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

public class QlGeneratedParser implements PsiParser {

  // case_operand simple_when_clause+
  private static boolean case_expression_1_1(PsiBuilder b, int l) {
    // A false from the guard fails this rule at once, before any marker is opened or input
    // consumed.
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_1_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = case_operand(b, l + 1);
    r = r && case_expression_1_1_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // simple_when_clause+
  private static boolean case_expression_1_1_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_1_1_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = simple_when_clause(b, l + 1);
    int c = b.getCurrentOffset();
    // The first clause is parsed outside the loop, so at least one WHEN clause is required for
    // this branch to match.
    while (r && simple_when_clause(b, l + 1)) {
      int c1 = b.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever at the same offset, so the loop
      // stops once the offset stops moving.
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "case_expression_1_1_1");
        break;
      }
      c = c1;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql else_clause? | else_clause
  private static boolean case_expression_2(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = case_expression_2_0(b, l + 1);
    // A plain else_clause is tried only when the is_hql branch failed; under HQL that branch
    // succeeds even with no ELSE, so the ELSE is optional there.
    if (!r) r = else_clause(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql else_clause?
  private static boolean case_expression_2_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && case_expression_2_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // else_clause?
  private static boolean case_expression_2_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2_0_1")) return false;
    // The result is ignored on purpose: this element is optional and always succeeds, whether or
    // not ELSE was there.
    else_clause(b, l + 1);
    return true;
  }

  // type_expression | is_hql value_expression | qualified_reference
  static boolean case_operand(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_operand")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    // Alternatives are tried in order and the first match wins, so type_expression takes priority
    // over the HQL-only value_expression and the qualified_reference fallback.
    r = type_expression(b, l + 1);
    if (!r) r = case_operand_1(b, l + 1);
    if (!r) r = qualified_reference(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql value_expression
  private static boolean case_operand_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_operand_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CAST '(' nullable_value_expression AS hql_type_expression ')'
  public static boolean cast_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "cast_expression")) return false;
    // Returns at once unless the next token is CAST, so no marker is opened for input that cannot
    // match.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_CAST)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_CAST);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN);
    // The pin sits after '(' rather than after CAST, so a bare CAST with no '(' still fails
    // cleanly and lets a caller try other alternatives.
    p = r; // pin = 2
    r = r && QlParserUtil.report_error_(b, nullable_value_expression(b, l + 1));
    // p comes first and r last, so once pinned every later element is still tried even after an
    // earlier one failed, and each miss gets its own error.
    r = p && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_AS)) && r;
    r = p && QlParserUtil.report_error_(b, hql_type_expression(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CAST_EXPRESSION, r, p, null);
    // Once pinned, a partial match still counts as success, so a half-typed call keeps its
    // CAST_EXPRESSION node instead of being dropped.
    return r || p;
  }

  // COALESCE '(' nullable_value_expression coalesce_expression_3 ')'
  public static boolean coalesce_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_COALESCE)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COALESCE);
    // Pinned right on COALESCE, so anything after the keyword is reported as an error rather than
    // making the whole rule fail.
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN));
    r = p && QlParserUtil.report_error_(b, nullable_value_expression(b, l + 1)) && r;
    // At least one ", expr" pair must follow the first argument, so COALESCE(a) is reported as an
    // error.
    r = p && QlParserUtil.report_error_(b, coalesce_expression_3(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COALESCE_EXPRESSION, r, p, null);
    return r || p;
  }

  // (',' nullable_value_expression)+
  private static boolean coalesce_expression_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression_3")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = coalesce_expression_3_0(b, l + 1);
    int c = b.getCurrentOffset();
    while (r && coalesce_expression_3_0(b, l + 1)) {
      int c1 = b.getCurrentOffset();
      // Stops the repetition when an element consumes no input, which would otherwise loop without
      // end.
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "coalesce_expression_3");
        break;
      }
      c = c1;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ',' nullable_value_expression
  private static boolean coalesce_expression_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression_3_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && nullable_value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql (SOME | ALL | EXISTS | ANY)? collection_expression_tail
  //     | jpql_subquery
  public static boolean collection_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression")) return false;
    boolean r;
    // jpql_subquery is tried only after the whole HQL branch has failed.
    Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = collection_expression_0(b, l + 1);
    if (!r) r = jpql_subquery(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COLLECTION_EXPRESSION, r, false, null);
    return r;
  }

  // is_hql (SOME | ALL | EXISTS | ANY)? collection_expression_tail
  private static boolean collection_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && collection_expression_0_1(b, l + 1);
    r = r && collection_expression_tail(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (SOME | ALL | EXISTS | ANY)?
  private static boolean collection_expression_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0_1")) return false;
    // Optional quantifier: with is_hql true, a bare collection_expression_tail with no
    // SOME/ALL/EXISTS/ANY is accepted.
    collection_expression_0_1_0(b, l + 1);
    return true;
  }

  // SOME | ALL | EXISTS | ANY
  private static boolean collection_expression_0_1_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0_1_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SOME);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_ALL);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_EXISTS);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_ANY);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // indices_expression | element_expression | subquery
  static boolean collection_expression_tail(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_tail")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = indices_expression(b, l + 1);
    if (!r) r = element_expression(b, l + 1);
    if (!r) r = subquery(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN '(' string_literal ',' reference_expression ')'
  public static boolean column_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "column_expression")) return false;
    // Returns at once unless the next token is COLUMN.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_COLUMN)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COLUMN);
    p = r; // pin = 1
    // Pinned on COLUMN: from here on, missing parts are reported as errors instead of failing the
    // rule.
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN));
    r = p && QlParserUtil.report_error_(b, string_literal(b, l + 1)) && r;
    r = p && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_COMMA)) && r;
    r = p && QlParserUtil.report_error_(b, reference_expression(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COLUMN_EXPRESSION, r, p, null);
    return r || p;
  }

  // input_parameter
  //         | aggregate_expression
  //         | function_invocation_expression
  //         | case_expression
  //         | coalesce_expression
  //         | nullif_expression
  static boolean common_primary(PsiBuilder b, int l) {
    // Alternatives are tried top to bottom, so input_parameter and aggregate_expression are
    // matched before the general function call.
    if (!QlParserUtil.recursion_guard_(b, l, "common_primary")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 0, "<expression>");
    r = input_parameter(b, l + 1);
    if (!r) r = aggregate_expression(b, l + 1);
    if (!r) r = function_invocation_expression(b, l + 1);
    if (!r) r = case_expression(b, l + 1);
    if (!r) r = coalesce_expression(b, l + 1);
    if (!r) r = nullif_expression(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // comparison_operator comparison_operand
  public static boolean comparison_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_expression")) return false;
    boolean r;
    // Only the operator and right operand are parsed here; the left operand is whatever the caller
    // parsed before.
    Marker m = QlParserUtil.enter_section_(b, l, 2, "<expression>");
    r = comparison_operator(b, l + 1);
    r = r && comparison_operand(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COMPARISON_EXPRESSION, r, false, null);
    return r;
  }

  // is_hql (null_expression | row_constructor_expression | collection_expression)
  //     | is_eql null_expression
  //     | all_or_any_expression
  //     | value_expression
  static boolean comparison_operand(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    // Order matters: the HQL forms come first, then NULL under is_eql, then ALL/ANY, with
    // value_expression as the catch-all last.
    r = comparison_operand_0(b, l + 1);
    if (!r) r = comparison_operand_1(b, l + 1);
    if (!r) r = all_or_any_expression(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql (null_expression | row_constructor_expression | collection_expression)
  private static boolean comparison_operand_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && comparison_operand_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // null_expression | row_constructor_expression | collection_expression
  private static boolean comparison_operand_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_0_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = null_expression(b, l + 1);
    if (!r) r = row_constructor_expression(b, l + 1);
    if (!r) r = collection_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_eql null_expression
  private static boolean comparison_operand_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    // Under is_eql only NULL is accepted in this branch; row constructors and collection forms
    // stay HQL-only.
    r = r && null_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // OP_EQ | OP_GT | OP_GE | OP_LT | OP_LE | OP_NE | (is_hql | is_eql) OP_HQL_NE
  static boolean comparison_operator(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_EQ);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_GT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_GE);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_LT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_LE);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_NE);
    // The HQL-style not-equal operator is tried last and is accepted only when is_hql or is_eql
    // succeeds; the standard operators need neither.
    if (!r) r = comparison_operator_6(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is_hql | is_eql) OP_HQL_NE
  private static boolean comparison_operator_6(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator_6")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = comparison_operator_6_0(b, l + 1);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_OP_HQL_NE);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql | is_eql
  private static boolean comparison_operator_6_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator_6_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    if (!r) r = is_eql(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // concat_function_expression_0 string_expression
  public static boolean concat_function_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "concat_function_expression")) return false;
    // The quick exit needs both that the next token is neither '+' nor '||' and that
    // replaceVariants returns true; otherwise parsing goes ahead.
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_OP_PLUS)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_OP_CONCAT)
        && QlParserUtil.replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 2, "<expression>");
    r = concat_function_expression_0(b, l + 1);
    // Pinned on the operator, so a '+' or '||' with no string operand after it still yields a
    // CONCAT_FUNCTION_EXPRESSION with an error.
    p = r; // pin = concat_function_expression_0
    r = r && string_expression(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CONCAT_FUNCTION_EXPRESSION, r, p, null);
    return r || p;
  }

  // OP_CONCAT | OP_PLUS
  private static boolean concat_function_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "concat_function_expression_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_CONCAT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_PLUS);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // conditional_term or_expression*
  public static boolean conditional_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "conditional_expression")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = conditional_term(b, l + 1);
    r = r && conditional_expression_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CONDITIONAL_EXPRESSION, r, false, null);
    return r;
  }

  // or_expression*
  private static boolean conditional_expression_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "conditional_expression_1")) return false;
    int c = b.getCurrentOffset();
    // Zero or more OR parts; the offset check ends the loop if one matches without consuming
    // input.
    while (true) {
      if (!or_expression(b, l + 1)) break;
      int c1 = b.getCurrentOffset();
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "conditional_expression_1");
        break;
      }
      c = c1;
    }
    // Always succeeds, so a single conditional_term with no OR is a complete expression.
    return true;
  }

}
