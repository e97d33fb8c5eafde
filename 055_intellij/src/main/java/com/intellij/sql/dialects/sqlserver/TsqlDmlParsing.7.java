package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for T-SQL DML fragments. Every rule first calls recursion_guard_ with
 * level_ + 1 for each nested call, so very deep nesting makes the rule return false instead of
 * recursing further. Once a rule is pinned it returns true even if later parts fail, so the caller
 * treats the input as taken.
 */
public class TsqlDmlParsing {

  // order_expression (COMMA order_expression)*
  static boolean order_expression_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = order_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && order_expression_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned after the first expression, so a list whose tail is broken is still reported as
    // parsed. The rule returns false only when no leading expression is found.
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_expression_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!order_expression_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded but consumed no tokens. Without this, an
      // element that matches empty input would repeat forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_expression_list_1", pos_)) break;
      // Reset after each pass so the guard compares against the start of the next element, not the
      // first one.
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // Pinned on the comma, so "a, " with no expression after it still returns true. The loop keeps
    // going, and the next pass ends it because no comma follows.
    pinned_ = result_;
    result_ = result_ && order_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_expression collate_clause? asc_desc?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The two optional parts always return true, so only the simple expression decides the result.
    // Nothing is pinned here, so a failed expression fails the whole rule.
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    TsqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    asc_desc(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OUTPUT select_target_list (INTO table_reference column_list_as_ref_list?)?
  public static boolean output_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause")) return false;
    // Cheap check on the next token before a section is opened. Input that cannot start this
    // clause costs no marker.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTPUT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTPUT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    // output_clause_2 runs before result_ is tested, so the optional INTO part is still tried
    // after a broken target list. This lets parsing continue past the error.
    result_ = pinned_ && output_clause_2(builder_, level_ + 1) && result_;
    // An OUTPUT clause builds a node of type TSQL_RETURNING_CLAUSE.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_RETURNING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INTO table_reference column_list_as_ref_list?)?
  private static boolean output_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2")) return false;
    output_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO table_reference column_list_as_ref_list?
  private static boolean output_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTO);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && output_clause_2_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean output_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0_2")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OVER LEFT_PAREN (PARTITION BY value_exp_list)? order_by_clause? RIGHT_PAREN
  public static boolean over_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OVER);
    pinned_ = result_;
    // A missing LEFT_PAREN is reported, but the rule stays pinned on OVER and goes on parsing the
    // parts that follow.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // over_clause_2 and over_clause_3 return false only when the recursion guard trips. Otherwise
    // both are true, so "OVER ()" with nothing inside is accepted.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_OVER_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARTITION BY value_exp_list)?
  private static boolean over_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2")) return false;
    over_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY value_exp_list
  private static boolean over_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // PARTITION and BY are consumed as one pair. PARTITION without BY fails this optional group as
    // a whole.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_PARTITION, TsqlTypes.TSQL_BY});
    result_ = result_ && value_exp_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean over_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_3")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    // A failed inner query is reported but does not unpin the rule, so the closing RIGHT_PAREN is
    // still looked for.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN (values_expression | query_expression | !(SELECT | WITH) returning_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // values_expression | query_expression | !(SELECT | WITH) returning_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    // The alternatives are tried in this order and the first success wins. A pinned
    // query_expression returns true once it has a query factor, and that stops the later
    // alternatives from being tried.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    // returning_expression is tried only when the input does not start with SELECT or WITH. Such
    // input belongs to query_expression, and this keeps it from being reparsed as a returning
    // expression.
    if (!result_) result_ = parenthesized_table_expression_1_2(builder_, level_ + 1);
    // from_table comes last and is reached only when every other form has failed.
    if (!result_) result_ = from_table(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(SELECT | WITH) returning_expression
  private static boolean parenthesized_table_expression_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = parenthesized_table_expression_1_2_0(builder_, level_ + 1);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(SELECT | WITH)
  private static boolean parenthesized_table_expression_1_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Passes only when the next token is neither SELECT nor WITH.
    result_ = !parenthesized_table_expression_1_2_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SELECT | WITH
  private static boolean parenthesized_table_expression_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SELECT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN aggregate_call pivoted_for_clause RIGHT_PAREN
  static boolean pivot_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause")) return false;
    // Because of this check, a PIVOT without a following LEFT_PAREN fails this rule. The caller
    // then reports it through report_error_.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, aggregate_call(builder_, level_ + 1));
    // pivoted_for_clause is still attempted after a failed aggregate call, so one error does not
    // hide the later parts.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, pivoted_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR column_reference IN column_definition_in_type_list
  static boolean pivoted_for_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IN)) && result_;
    // The list is required. A FOR ... IN with no list leaves result_ false, but the rule stays
    // pinned on FOR.
    result_ = pinned_ && column_definition_in_type_list(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PIVOT pivot_clause AS? identifier
  public static boolean pivoted_table_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_definition")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_PIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PIVOT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, pivot_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, pivoted_table_definition_2(builder_, level_ + 1)) && result_;
    // The alias identifier is required, while AS before it is optional. "PIVOT (...) p" and "PIVOT
    // (...) AS p" are both accepted.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_PIVOTED_TABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean pivoted_table_definition_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // (!<<isOn "WITH">> with_clause)? query_factor union_expression* inner_table_op_tail compute_clause? select_for_clause?
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The "<query expression>" label is used when reporting what was expected at this point.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    // The pin comes after query_factor and not after the WITH clause. A WITH clause with no query
    // factor after it fails the whole rule.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression_2(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, inner_table_op_tail(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, query_expression_4(builder_, level_ + 1)) && result_;
    // No report_error_ wraps this step because query_expression_5 returns false only when the
    // recursion guard trips.
    result_ = pinned_ && query_expression_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (!<<isOn "WITH">> with_clause)?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0")) return false;
    query_expression_0_0(builder_, level_ + 1);
    return true;
  }

  // !<<isOn "WITH">> with_clause
  private static boolean query_expression_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = query_expression_0_0_0(builder_, level_ + 1);
    // with_clause is tried only while isOn reports "WITH" as off. Otherwise the leading WITH group
    // is skipped and query_factor must start the query.
    result_ = result_ && with_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !<<isOn "WITH">>
  private static boolean query_expression_0_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !TsqlGeneratedParserUtil.isOn(builder_, level_ + 1, "WITH");
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_2")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      // Same empty-iteration stop as in order_expression_list_1. A union_expression that consumes
      // nothing ends the repetition.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_2", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // compute_clause?
  private static boolean query_expression_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_4")) return false;
    compute_clause(builder_, level_ + 1);
    return true;
  }

  // select_for_clause?
  private static boolean query_expression_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_5")) return false;
    select_for_clause(builder_, level_ + 1);
    return true;
  }

}
