package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDmlParsing {

  /* ********************************************************** */
  // WHEN MATCHED [ AND <search_condition> ]
  //                    THEN { UPDATE SET <set_clause> | DELETE }
  static boolean merge_when_matched_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause")) return false;
    // This cheap check on the first token exits before any marker is created.
    if (!nextTokenIs(b, ASE_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // WHEN MATCHED is the pinned prefix. Once it matches, the clause is committed, and a missing
    // THEN or action is reported inside it instead of rejecting it.
    r = merge_when_matched_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, merge_when_matched_clause_1(b, l + 1));
    // The later steps are guarded by p, not r, so they still run after an earlier failure. That
    // lets parsing continue past a missing piece.
    r = p && report_error_(b, consumeToken(b, ASE_THEN)) && r;
    r = p && merge_when_matched_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // A pinned but incomplete clause still returns true. The caller then treats it as this clause
    // and does not try other alternatives on the same tokens.
    return r || p;
  }

  // WHEN MATCHED
  private static boolean merge_when_matched_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_WHEN, ASE_MATCHED);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AND <search_condition> ]
  private static boolean merge_when_matched_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_1")) return false;
    // The optional AND condition's result is ignored, so this part always succeeds.
    merge_when_matched_clause_1_0(b, l + 1);
    return true;
  }

  // AND <search_condition>
  private static boolean merge_when_matched_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_AND);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPDATE SET <set_clause> | DELETE
  private static boolean merge_when_matched_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // UPDATE SET is tried before DELETE. Each branch starts with a different keyword, so only one
    // can match.
    r = merge_when_matched_clause_3_0(b, l + 1);
    if (!r) r = consumeToken(b, ASE_DELETE);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPDATE SET <set_clause>
  private static boolean merge_when_matched_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matched_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_UPDATE, ASE_SET);
    r = r && set_assignment(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED [ AND <search_condition> ]
  //                THEN INSERT [ (column_list) ] values_expression
  static boolean merge_when_not_matched_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause")) return false;
    if (!nextTokenIs(b, ASE_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Only WHEN followed by NOT pins this clause. For "WHEN MATCHED" this step fails, nothing is
    // pinned and the rule returns false, so the matched-clause rule can take that input. MATCHED
    // is matched separately on the next line, after the pin.
    r = merge_when_not_matched_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ASE_MATCHED));
    r = p && report_error_(b, merge_when_not_matched_clause_2(b, l + 1)) && r;
    // A pin of -1 reports an error for each of THEN and INSERT that is missing.
    r = p && report_error_(b, consumeTokens(b, -1, ASE_THEN, ASE_INSERT)) && r;
    r = p && report_error_(b, merge_when_not_matched_clause_5(b, l + 1)) && r;
    r = p && values_expression(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WHEN NOT
  private static boolean merge_when_not_matched_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_WHEN, ASE_NOT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AND <search_condition> ]
  private static boolean merge_when_not_matched_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_2")) return false;
    merge_when_not_matched_clause_2_0(b, l + 1);
    return true;
  }

  // AND <search_condition>
  private static boolean merge_when_not_matched_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_AND);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ (column_list) ]
  private static boolean merge_when_not_matched_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_not_matched_clause_5")) return false;
    // The column list is optional. Its result is ignored, and INSERT goes straight to
    // values_expression when it is absent.
    AseGeneratedParser.column_list_as_ref_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ORDER BY order_expression ( COMMA order_expression )*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, ASE_ORDER)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // With pin 1, ORDER alone counts as a match. A missing BY becomes an error inside this clause
    // instead of making it fail.
    r = consumeTokens(b, 1, ASE_ORDER, ASE_BY);
    p = r; // pin = 1
    r = r && report_error_(b, order_expression(b, l + 1));
    r = p && order_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ORDER_BY_CLAUSE, r, p, null);
    return r || p;
  }

  // ( COMMA order_expression )*
  private static boolean order_by_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!order_by_clause_3_0(b, l + 1)) break;
      // This stops the loop if an iteration consumed no tokens, which prevents looping forever on
      // an empty match.
      if (!empty_element_parsed_guard_(b, "order_by_clause_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, AseTypes.ASE_COMMA);
    r = r && order_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression [ASC | DESC]
  static boolean order_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && order_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ASC | DESC]
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ASC);
    if (!r) r = consumeToken(b, ASE_DESC);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, query_expression(b, l + 1));
    // Once "(" is pinned, a missing ")" still returns true, with the error reported inside this
    // node.
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, ASE_PARENTHESIZED_QUERY_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEFT_PAREN (query_expression|from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, parenthesized_table_expression_1(b, l + 1));
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, ASE_PARENTHESIZED_TABLE_EXPRESSION, r, p, null);
    return r || p;
  }

  // query_expression|from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_table_expression_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Inside parentheses a query is tried before a table. So "(SELECT ...)" becomes a query, and
    // anything else is parsed as from_table.
    r = query_expression(b, l + 1);
    if (!r) r = from_table(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PLAN string
  public static boolean plan_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "plan_clause")) return false;
    if (!nextTokenIs(b, ASE_PLAN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ASE_PLAN);
    p = r; // pin = 1
    // PLAN pins the clause, so a missing string is reported here instead of failing the rule.
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, ASE_PLAN_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression")) return false;
    // A query expression can only start with "(" or SELECT. The label is the name shown in the
    // expected-token error.
    if (!nextTokenIs(b, "<query expression>", ASE_LEFT_PAREN, ASE_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 1, "<query expression>");
    r = query_factor(b, l + 1);
    r = r && query_expression_1(b, l + 1);
    r = r && inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, ASE_QUERY_EXPRESSION, r, false, null);
    return r;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!union_expression(b, l + 1)) break;
      // This is the same no-progress guard as in the ORDER BY list, here applied to repeated union
      // parts.
      if (!empty_element_parsed_guard_(b, "query_expression_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary
  static boolean query_factor(PsiBuilder b, int l) {
    // This only delegates. query_primary applies its own recursion guard and first-token check.
    return query_primary(b, l + 1);
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_primary")) return false;
    if (!nextTokenIs(b, "", ASE_LEFT_PAREN, ASE_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = simple_query_expression(b, l + 1);
    // SELECT is tried first, and "(" falls through to the parenthesized form.
    if (!r) r = parenthesized_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &(SUM | AVG | MIN | MAX | COUNT)
  static boolean row_aggregate(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_aggregate")) return false;
    boolean r = false;
    // Modifier 8 makes this a lookahead. It succeeds when the next token is an aggregate keyword
    // but leaves that token unconsumed.
    Marker m = enter_section_(b, l, 8, null);
    r = row_aggregate_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SUM | AVG | MIN | MAX | COUNT
  private static boolean row_aggregate_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_aggregate_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_SUM);
    if (!r) r = consumeToken(b, ASE_AVG);
    if (!r) r = consumeToken(b, ASE_MIN);
    if (!r) r = consumeToken(b, ASE_MAX);
    if (!r) r = consumeToken(b, ASE_COUNT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression at priority 3, otherwise any expression
  static boolean row_constructor(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_constructor")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Priority 3 is tried first. Only if that fails is the expression reparsed at priority 0.
    r = parseSimpleExpression(b, l + 1, 3);
    if (!r) r = parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | label_definition | GO | FROM) from_alias_condition
  static boolean select_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = select_alias_condition_0(b, l + 1);
    r = r && from_alias_condition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(<<reservedKeywordCondition>> | label_definition | GO | FROM)
  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    boolean r = false;
    // Modifier 16 makes this a negative lookahead. It succeeds only when none of the listed forms
    // follow, and it consumes nothing.
    Marker m = enter_section_(b, l, 16, null);
    r = !select_alias_condition_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // <<reservedKeywordCondition>> | label_definition | GO | FROM
  private static boolean select_alias_condition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A reserved keyword, label, GO or FROM cannot be an alias. For example, in "SELECT a FROM t",
    // FROM is not taken as the alias of a.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = AsePlParsing.label_definition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ASE_GO);
    if (!r) r = consumeTokenFast(b, ASE_FROM);
    exit_section_(b, m, null, r);
    return r;
  }

}
