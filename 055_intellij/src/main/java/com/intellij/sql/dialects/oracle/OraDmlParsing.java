/*
 * Parses this dialect's query and data-change syntax into PSI nodes through an IntelliJ
 * PsiBuilder. It covers SELECT blocks with joins, pivots, MODEL and hierarchical clauses, plus
 * INSERT, UPDATE, DELETE, MERGE, TRUNCATE and RENAME. Each grammar rule is a static boolean method
 * that receives the shared builder and a nesting level. Most rules guard recursion, open a marker
 * section, try their parts in order, and close the section with an element type or null. A false
 * result leaves the builder where it was, so the caller can try its next alternative at the same
 * token. Methods with numeric suffixes are sub-rules of the rule they share a prefix with. Pinned
 * rules return true once their leading tokens match, so later gaps become errors inside the node.
 * dml_statement is the broadest entry point. Expressions, column lists and DDL fragments come from
 * the sibling Ora*Parsing classes and OraGeneratedParser.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.constraint_name;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.subquery_expr;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.subpartition_ref;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

public class OraDmlParsing {
  /**
   * Logger whose category is this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDmlParsing");

  /**
   * Matches the single keyword ANY and wraps it as an ORA_SPECIAL_LITERAL node. The nextTokenIs
   * check returns false before any section is opened when ANY is not next.
   * for_loop_or_value_expression tries this first, so an ANY in a MODEL dimension list never
   * reaches value_expression.
   */
  public static boolean any_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "any_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ANY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ANY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_SPECIAL_LITERAL, result_);
    return result_;
  }

  /* ********************************************************** */
  // (AS)? pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder builder_, int level_) {
    // Builds ORA_AS_ALIAS_DEFINITION. AS is optional, but pivot_alias_condition must then pass, so
    // a following FOR or reserved keyword is not swallowed as the alias. Example: in PIVOT
    // (SUM(sal) FOR deptno IN (10)), after SUM(sal) the optional AS matches nothing and the
    // condition sees FOR and fails. The alias attempt returns false and is rolled back, so
    // pivot_element_4 leaves FOR for pivot_for_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<as alias definition>");
    result_ = as_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && pivot_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_AS_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean as_alias_definition_0(PsiBuilder builder_, int level_) {
    // The result of consumeToken is ignored and true is returned, which is how the "?" helpers
    // throughout this class make an element optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // (database_function | column_short_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder builder_, int level_) {
    // Left-hand cell of a MODEL rule: a function-style or column name followed by a mandatory
    // bracketed dimension list, e.g. s[2024] or s[FOR d IN (1, 2)]. Both parts must succeed or the
    // section rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_assignment_0(builder_, level_ + 1);
    result_ = result_ && cell_for_loop_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_function | column_short_reference
  private static boolean cell_assignment_0(PsiBuilder builder_, int level_) {
    // The database-function parse is attempted first. A plain column short reference is the
    // fallback only when that fails at this position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // update_upsert?
  //  cell_assignment
  //  order_by_clause?
  //  OP_EQ value_expression
  static boolean cell_assignment_item(PsiBuilder builder_, int level_) {
    // One MODEL rule: optional UPDATE or UPSERT [ALL], the target cell, an optional ORDER BY, then
    // '=' and the value. Example: UPSERT s[1] = s[0] * 2 consumes UPSERT, the cell s[1], skips
    // ORDER BY because ORDER is not next, then '=' and the expression. Nothing here is pinned, so
    // a missing '=' makes the whole item fail and roll back to its first token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_assignment_item_0(builder_, level_ + 1);
    result_ = result_ && cell_assignment(builder_, level_ + 1);
    result_ = result_ && cell_assignment_item_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder builder_, int level_) {
    // The update_upsert result is discarded so the rule item still succeeds when neither UPDATE
    // nor UPSERT leads it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_0")) return false;
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder builder_, int level_) {
    // order_by_clause returns false at once unless ORDER is next, so this usually consumes nothing
    // before '='.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_2")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //  cell_assignment_item
  //  cell_assignment_list_2
  //  RIGHT_PAREN
  static boolean cell_assignment_list(PsiBuilder builder_, int level_) {
    // Parenthesised, comma-separated MODEL rules, pinned on '('. In each later step pinned_ is
    // tested before the call and result_ after it, so every part is still attempted after an
    // earlier one failed. Missing parts are recorded through report_error_. The method then
    // returns true, so model_rules_clause_part keeps a broken rule list as one node instead of
    // backing out.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_item(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cell_assignment_list_2 ::= cell_assignment_list_2_0*
  private static boolean cell_assignment_list_2(PsiBuilder builder_, int level_) {
    // Repeats ", item" until an attempt fails. empty_element_parsed_guard_ ends the loop if an
    // attempt reports success without moving past pos_, which would otherwise repeat forever. It
    // returns true, so zero extra items is valid.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cell_assignment_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cell_assignment_list_2", pos_)) break;
    }
    return true;
  }

  // (COMMA cell_assignment_item)
  private static boolean cell_assignment_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: once ',' is consumed this returns true even if no rule follows. In
    // "(s[1] = 1, )" the missing item is reported and the comma stays inside the list rather than
    // being undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && cell_assignment_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_BRACKET
  //   cell_for_loop_list_1
  //  RIGHT_BRACKET
  static boolean cell_for_loop_list(PsiBuilder builder_, int level_) {
    // Bracketed dimension list after a cell name, pinned on '['. A malformed list stays attached
    // to the cell with an error, and ']' is still tried after a failed body because pinned_ is
    // tested first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_BRACKET);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cell_for_loop_list_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_BRACKET) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cell_for_loop_list_1 ::= multi_column_for_loop
  //                      | (for_loop_or_value_expression (COMMA for_loop_or_value_expression)*)
  private static boolean cell_for_loop_list_1(PsiBuilder builder_, int level_) {
    // Tries the multi-column FOR loop first. That rule commits only after both FOR and '(' match,
    // so FOR m IN (...) or FOR m FROM 1 TO 3 ... fails there unpinned. The same tokens are then
    // re-read by the comma list, whose single_column_for_loop handles them.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = multi_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = cell_for_loop_list_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (for_loop_or_value_expression (COMMA for_loop_or_value_expression)*)
  private static boolean cell_for_loop_list_1_1(PsiBuilder builder_, int level_) {
    // Comma-separated dimension values, pinned on the first one. Example: [1, ANY, FOR m FROM 1 TO
    // 3 INCREMENT 1] gives three for_loop_or_value_expression parses: a value, a special literal
    // and a single-column loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = for_loop_or_value_expression(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && cell_for_loop_list_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA for_loop_or_value_expression)*
  private static boolean cell_for_loop_list_1_1_1(PsiBuilder builder_, int level_) {
    // Same guarded repetition as the other list loops, with pos_ re-read before each attempt so
    // the guard compares against the start of that attempt.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cell_for_loop_list_1_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cell_for_loop_list_1_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA for_loop_or_value_expression
  private static boolean cell_for_loop_list_1_1_1_0(PsiBuilder builder_, int level_) {
    // The comma pins the element, so a trailing comma before ']' is reported rather than rolled
    // back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && for_loop_or_value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ((IGNORE | KEEP) NAV)? (UNIQUE (DIMENSION | SINGLE REFERENCE))?
  static boolean cell_reference_options(PsiBuilder builder_, int level_) {
    // Both halves are optional, so this succeeds, possibly consuming nothing, whenever the
    // recursion guard passes. Example: IGNORE NAV UNIQUE SINGLE REFERENCE consumes all five
    // tokens, and KEEP NAV alone consumes two.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_reference_options_0(builder_, level_ + 1);
    result_ = result_ && cell_reference_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((IGNORE | KEEP) NAV)?
  private static boolean cell_reference_options_0(PsiBuilder builder_, int level_) {
    // A lone IGNORE or KEEP not followed by NAV is rolled back by the inner section, leaving that
    // word unconsumed while this helper still returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(builder_, level_ + 1);
    return true;
  }

  // (IGNORE | KEEP) NAV
  private static boolean cell_reference_options_0_0(PsiBuilder builder_, int level_) {
    // IGNORE or KEEP must be followed by NAV inside one section, so the keyword is only kept when
    // the pair is complete.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_reference_options_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAV);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE | KEEP
  private static boolean cell_reference_options_0_0_0(PsiBuilder builder_, int level_) {
    // Either keyword satisfies the first half; NAV is checked by the caller afterwards.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNIQUE (DIMENSION | SINGLE REFERENCE))?
  private static boolean cell_reference_options_1(PsiBuilder builder_, int level_) {
    // The UNIQUE part is optional; a failure inside is undone and ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE ((DIMENSION | SINGLE REFERENCE))
  private static boolean cell_reference_options_1_0(PsiBuilder builder_, int level_) {
    // UNIQUE must be followed by DIMENSION or SINGLE REFERENCE. UNIQUE alone fails, and the
    // section restores it for whatever rule comes next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && cell_reference_options_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DIMENSION | SINGLE REFERENCE)
  private static boolean cell_reference_options_1_0_1(PsiBuilder builder_, int level_) {
    // DIMENSION is one token, while SINGLE REFERENCE is a two-token sequence matched with
    // parseTokens. DIMENSION is tested first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIMENSION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{ORA_SINGLE, ORA_REFERENCE});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // query_expression
  //   | type_reference LEFT_PAREN expression RIGHT_PAREN
  //   | reference followed by RIGHT_PAREN
  //   | value_expression
  static boolean collection_expression(PsiBuilder builder_, int level_) {
    // Argument of TABLE(...). The alternatives run in order and the first success wins: a query,
    // which needs WITH, SELECT or '(' to lead; then type_name(expr); then a bare reference that
    // must be directly followed by ')'; then any value expression. Example: TABLE(t.nested_col)
    // fails the first two, passes the reference-plus-')' check in the third, and never reaches
    // value_expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = collection_expression_1(builder_, level_ + 1);
    if (!result_) result_ = collection_expression_2(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_reference LEFT_PAREN expression RIGHT_PAREN
  private static boolean collection_expression_1(PsiBuilder builder_, int level_) {
    // All four parts must match, or the section rolls back and the next alternative starts at the
    // same token. Example: my_tab_type(x) is a type reference, '(', a simple expression and ')'.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 4);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference followed by RIGHT_PAREN
  private static boolean collection_expression_2(PsiBuilder builder_, int level_) {
    // Accepted only when ')' can be matched right after the reference. t.a + 1 fails at '+', is
    // undone, and is left for the value_expression branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_REFERENCE);
    result_ = result_ && collection_expression_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_PAREN, checked in a section of mode 8
  private static boolean collection_expression_2_1(PsiBuilder builder_, int level_) {
    // The ')' test runs in its own section kind; explicit_table_expression still tries to match
    // ')' after collection_expression returns.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //   simple_column_alias_definition
  //  column_alias_list_2
  //  RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Optional alias list after a WITH query name, e.g. q (a, b) AS (...). Pinned on '(', so once
    // the list opens a missing alias or ')' is reported inside it and named_query_definition
    // carries on to AS.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, simple_column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list_2 ::= column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", alias"; it returns true whether or not any extra alias is present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    return true;
  }

  // (COMMA simple_column_alias_definition)
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    // The comma pins the item; an alias must follow or an error is recorded while the comma is
    // kept.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Content of FROM: one from_table with its own alias and joins, then any number of ",
   * from_table". The whole sequence becomes one ORA_JOIN_EXPRESSION node, pinned once the first
   * table parses. Example: FROM a x, b JOIN c ON ... parses table a with alias x, then after the
   * comma table b, whose join to c is consumed inside that second from_table.
   */
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * pos_ is captured once before the loop and refreshed after each successful iteration; this is
   * equivalent to re-reading it at the top of the loop.
   */
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * Pinned on the comma, so "FROM a, WHERE ..." reports a missing table but keeps the comma in the
   * FROM node. clearVariants runs between the comma and the next table, and its result goes
   * through report_error_.
   */
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_+1));
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  //cycle_clause
  //  : 'CYCLE' column_list 'SET' short_column_ref 'TO' value_expression 'DEFAULT' value_expression
  //;
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    // Pinned on CYCLE. Every following part is attempted in sequence even after a failure, and
    // each missing one except the last is reported through report_error_. Example: CYCLE id SET
    // is_cycle TO 'Y' DEFAULT 'N' consumes the column list, SET, the short column reference, TO,
    // and then two value expressions.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CYCLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CYCLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT)) && result_;
    result_ = pinned_ && OraExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CYCLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  //delete_dml_instruction
  //  : dml_instruction_target dml_where_clause? returning_clause? error_logging_clause?
  //;
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Body of DELETE after the optional FROM, pinned on the target. Once a target parses, the
    // optional WHERE, RETURNING and LOG ERRORS parts cannot make it fail. The node type
    // ORA_DML_INSTRUCTION is shared with the update, merge and insert bodies.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<delete dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // The WHERE here comes from dml_where_clause, so it accepts CURRENT OF cursor as well as a
    // condition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional RETURNING or RETURN clause; it is skipped at once when neither keyword is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional LOG ERRORS clause at the very end of the DELETE body.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  //delete_statement
  //  : 'DELETE' 'FROM'? delete_dml_instruction
  //;
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // The pin is set after DELETE and the optional FROM, and both succeed whenever DELETE is next.
    // From then on this returns true, and any errors in the target or later parts are kept in the
    // ORA_DELETE_STATEMENT node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'FROM'?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    // Because FROM is optional, DELETE t and DELETE FROM t both reach delete_dml_instruction at
    // the table name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    return true;
  }

  /**
   * Target shared by UPDATE and DELETE: a table-like expression or ONLY(...), then an optional
   * alias parsed by OraDdlParsing.index_from_alias_definition. It is not pinned, so a failed
   * target rolls back to the token after the statement keyword.
   */
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_table_expression_clause | ('ONLY' '(' dml_table_expression_clause ')')
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    // The ONLY ( ... ) form is tried only when dml_table_expression_clause fails at this position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ONLY' '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_1(PsiBuilder builder_, int level_) {
    // All four parts are required; with no pin, a missing ')' makes the whole ONLY form fail and
    // roll back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    // The alias result is ignored, so a target with no alias is accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  //dml_statement
  //  : select_statement
  //  | insert_statement
  //  | update_statement
  //  | delete_statement
  //  | merge_statement
  //  | truncate_table_statement
  //  | truncate_cluster_statement
  //  | rename_statement
  //;
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Tries each statement parser in turn and keeps the first success, all wrapped in
    // ORA_DML_STATEMENT. Order matters where prefixes overlap. truncate_table_statement runs
    // before truncate_cluster_statement and pins only after both TRUNCATE and TABLE match. With
    // TRUNCATE CLUSTER c that pair fails and pinned_ stays false, so the section is undone and
    // truncate_cluster_statement sees TRUNCATE again. Once a pinned parser returns true, the later
    // ones are skipped even if errors were reported.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DML_STATEMENT, result_, false, null);
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  // | explicit_table_expression
  // | table_reference partition_or_dblink_part?
  static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    // Three forms tried in order: a parenthesised subquery with an optional WITH READ ONLY or WITH
    // CHECK OPTION, then TABLE(collection), then a table reference with an optional partition or
    // @dblink suffix. The subquery form is not pinned, so a '(' that does not start a query is
    // undone and the remaining forms see it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    // '(' query [constraint] ')' must match in full; any missing part rolls the section back to
    // '('.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    // The constraint is optional inside the parentheses; subquery_constraint_definition returns
    // false at once unless WITH is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2(PsiBuilder builder_, int level_) {
    // The suffix is optional, so emp, emp PARTITION (p1) and emp@remote all succeed here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //optional
  private static boolean dml_table_expression_clause_2_1(PsiBuilder builder_, int level_) {
    // The suffix result is discarded; a bare table name leaves this true with nothing consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  /**
   * WHERE for data-change bodies, pinned on WHERE. CURRENT OF cursor is tried before a general
   * condition, so WHERE CURRENT OF c1 yields a variable reference rather than an expression.
   * where_clause, used by queries, has only the condition form.
   */
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause_1_0 | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    // Cursor form first, condition second; the cursor form needs both keywords, so ordinary
    // conditions fall through quickly.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CURRENT' 'OF' variable_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    // CURRENT and OF must both match before the cursor reference. If only CURRENT is present, the
    // section rolls back and the token is re-read as part of an expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * LOG ERRORS [INTO table] [(tag)] [REJECT LIMIT n | UNLIMITED], pinned once the LOG ERRORS pair
   * is matched. The three optional parts never fail, so after the pin the method returns true.
   * Example: LOG ERRORS INTO err_log ('batch1') REJECT LIMIT 10.
   */
  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && error_logging_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ERROR_LOGGING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('INTO' table_reference)?
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    // Optional error-table part; INTO without a table is undone by the inner section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    error_logging_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'INTO' table_reference
  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    // INTO and the table reference are both required within this optional part.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( '(' value_expression ')' )?
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    // Optional parenthesised tag expression after the error table.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    error_logging_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' value_expression ')'
  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    // '(' expression ')' must be complete, otherwise the optional part consumes nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional 'REJECT' 'LIMIT' part
  private static boolean error_logging_clause_4(PsiBuilder builder_, int level_) {
    // The REJECT LIMIT part is optional and its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4")) return false;
    error_logging_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // 'REJECT' 'LIMIT' followed by error_logging_clause_4_0_2
  private static boolean error_logging_clause_4_0(PsiBuilder builder_, int level_) {
    // REJECT LIMIT must be followed by a number or UNLIMITED, or the whole part is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && error_logging_clause_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number | UNLIMITED
  private static boolean error_logging_clause_4_0_2(PsiBuilder builder_, int level_) {
    // A number is tried before the UNLIMITED keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * explicit_table_expression
   * ::= 'TABLE' '(' collection_expression ')' [ORA_JOIN_OPERATOR]  { pin=1 }
   */
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    // TABLE ( collection_expression ) with an optional join-operator token after it, producing
    // ORA_EXPLICIT_TABLE_EXPRESSION. Pinned on TABLE, so TABLE followed by anything becomes this
    // node with errors. Callers that try this before a plain table reference never reach their
    // fallback for a leading TABLE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collection_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && explicit_table_expression_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_EXPLICIT_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ORA_JOIN_OPERATOR]
  private static boolean explicit_table_expression_4(PsiBuilder builder_, int level_) {
    // Optional trailing ORA_ORA_JOIN_OPERATOR token after the closing parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /*
   * expression_list
   *   ::= '(' grouping_expression_list ')'
   *      | value_expression
   *   ;
   */
  static boolean expression_list(PsiBuilder builder_, int level_) {
    // One grouping item: a parenthesised grouping list first, else a single expression. Because
    // the paren form pins on '(', any item that starts with '(' is committed to that form.
    // Example: (a, b) gives a group of two items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = expression_list_0(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' grouping_expression_list ')'
  private static boolean expression_list_0(PsiBuilder builder_, int level_) {
    // Pinned on '('; the list and ')' are still tried, and errors reported, when the contents are
    // incomplete.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * flashback_query_clause
   *   ::= versions_clause
   *     | as_of_clause
   *     ;
   */
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    // Flashback suffix of a table: VERSIONS BETWEEN ... AND ... or AS OF .... The nextTokenIs
    // guard rejects anything not starting with AS or VERSIONS before a section opens. Both forms
    // produce ORA_TABLE_REFERENCING_EXPRESSION, the type also used for partition extensions,
    // SAMPLE and ONLY(...).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<flashback query clause>", ORA_AS, ORA_VERSIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_query_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, false, null);
    return result_;
  }

  // versions_clause
  private static boolean flashback_query_clause_0(PsiBuilder builder_, int level_) {
    // After VERSIONS BETWEEN comes OraOtherParsing.scn_timestamp, then the lower bound, AND, and
    // the upper bound; all are required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VERSIONS, ORA_BETWEEN);
    result_ = result_ && OraOtherParsing.scn_timestamp(builder_, level_ + 1);
    result_ = result_ && flashback_query_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && flashback_query_clause_0_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINVALUE | expression
  private static boolean flashback_query_clause_0_3(PsiBuilder builder_, int level_) {
    // MINVALUE is matched as a keyword before any simple expression is attempted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 2);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE | expression
  private static boolean flashback_query_clause_0_5(PsiBuilder builder_, int level_) {
    // MAXVALUE is matched as a keyword before any simple expression is attempted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 2);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_of_clause
  private static boolean flashback_query_clause_1(PsiBuilder builder_, int level_) {
    // AS followed by something other than OF rolls back, leaving AS for other rules. Example: AS
    // OF SCN 123 consumes AS OF, the scn_timestamp part and the value.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && OraOtherParsing.scn_timestamp(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * for_loop_or_value_expression
   * ::= any_expression | single_column_for_loop | value_expression
   */
  static boolean for_loop_or_value_expression(PsiBuilder builder_, int level_) {
    // Order matters: ANY first, then a FOR single-column loop, then a general expression. Example:
    // in s[ANY, 2024], ANY becomes an ORA_SPECIAL_LITERAL and 2024 falls through to
    // value_expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_or_value_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = any_expression(builder_, level_ + 1);
    if (!result_) result_ = single_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * from_alias_condition: succeeds only when the next token is neither a reserved keyword
   * nor the start of a clause or join that may follow a FROM item
   */
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Implemented as the negation of from_alias_condition_0: if that helper can match here, this
    // condition fails. Multi-token entries exclude a keyword only in context. After FROM emp, the
    // word left is accepted as an alias when neither OUTER nor JOIN follows, but LEFT JOIN d makes
    // the condition fail so the join parser gets LEFT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword or a keyword that starts a following clause or join
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order and the first match decides. Clause starters such as
    // WHERE, GROUP, HAVING, ORDER, CONNECT, START, UNION, MINUS and INTERSECT always end the FROM
    // item, while join words end it only in join position. A new clause that may follow a FROM
    // item needs its first keyword added here, or that keyword may be read as a table alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FOR);
    if (!result_) result_ = from_alias_condition_0_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_HAVING);
    if (!result_) result_ = from_alias_condition_0_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_JOIN);
    if (!result_) result_ = from_alias_condition_0_10(builder_, level_ + 1);
    if (!result_) result_ = from_alias_condition_0_11(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MINUS);
    if (!result_) result_ = from_alias_condition_0_13(builder_, level_ + 1);
    if (!result_) result_ = from_alias_condition_0_14(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ORDER);
    if (!result_) result_ = from_alias_condition_0_17(builder_, level_ + 1);
    if (!result_) result_ = from_alias_condition_0_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UNION);
    if (!result_) result_ = from_alias_condition_0_21(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL outer_or_join
  private static boolean from_alias_condition_0_4(PsiBuilder builder_, int level_) {
    // FULL counts only when OUTER or JOIN follows, so a table aliased full is still allowed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FULL);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INNER 'JOIN'
  private static boolean from_alias_condition_0_7(PsiBuilder builder_, int level_) {
    // INNER followed by JOIN is rejected; INNER alone stays a valid alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INNER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT outer_or_join
  private static boolean from_alias_condition_0_10(PsiBuilder builder_, int level_) {
    // LEFT is rejected only when OUTER or JOIN follows it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG ERRORS
  private static boolean from_alias_condition_0_11(PsiBuilder builder_, int level_) {
    // LOG ERRORS after a target belongs to error_logging_clause, so the pair blocks an alias named
    // log at that point.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LOG);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ERRORS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODEL (DIMENSION | IGNORE | KEEP | MAIN | PARTITION | REFERENCE | RETURN | UNIQUE)
  private static boolean from_alias_condition_0_13(PsiBuilder builder_, int level_) {
    // MODEL is rejected as an alias only when followed by one of the words listed below, e.g.
    // MODEL DIMENSION BY or MODEL RETURN UPDATED ROWS; otherwise a table may still be aliased
    // model.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MODEL);
    result_ = result_ && from_alias_condition_0_13_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DIMENSION | IGNORE | KEEP | MAIN | PARTITION | REFERENCE | RETURN | UNIQUE
  private static boolean from_alias_condition_0_13_1(PsiBuilder builder_, int level_) {
    // These eight words are the tokens that can open model_clause_1_1. IGNORE, KEEP and UNIQUE
    // come from cell_reference_options, RETURN from return_rows_clause, REFERENCE from
    // reference_model, and MAIN, DIMENSION or PARTITION from main_model. Keep this list in step
    // with those rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_13_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DIMENSION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_MAIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL (FULL | JOIN | LEFT | RIGHT | INNER)
  private static boolean from_alias_condition_0_14(PsiBuilder builder_, int level_) {
    // NATURAL is rejected only when followed by a word that can continue a natural join.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_NATURAL);
    result_ = result_ && from_alias_condition_0_14_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL | JOIN | LEFT | RIGHT | INNER
  private static boolean from_alias_condition_0_14_1(PsiBuilder builder_, int level_) {
    // These are exactly the words that can follow NATURAL in join_expression_0 (INNER) and
    // join_expression_3 (FULL, LEFT, RIGHT or JOIN via join_op_tail).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_INNER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION BY
  private static boolean from_alias_condition_0_17(PsiBuilder builder_, int level_) {
    // PARTITION BY here is the query_partition_clause that may come before a join in
    // join_expression_3 and join_expression_4.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT outer_or_join
  private static boolean from_alias_condition_0_18(PsiBuilder builder_, int level_) {
    // RIGHT is rejected only when OUTER or JOIN follows it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT);
    result_ = result_ && outer_or_join(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING (
  private static boolean from_alias_condition_0_21(PsiBuilder builder_, int level_) {
    // USING is rejected as an alias only when '(' follows it.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, ORA_USING);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_condition identifier
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Table alias after a FROM item, written without AS; the lookahead condition must pass before
    // the identifier is taken, producing ORA_FROM_ALIAS_DEFINITION. Example: FROM emp e WHERE ...
    // gives alias e, while FROM emp WHERE ... fails at the condition and leaves WHERE for
    // where_clause.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // Pinned on FROM, so table_expression gets an ORA_FROM_CLAUSE node as soon as FROM is seen,
    // even if no table follows.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder pb, int level) {
    // One FROM item: table_primary, then an optional alias, then any number of joins. The alias is
    // tried before the joins, which is why from_alias_condition must reject join keywords.
    // Otherwise LEFT in FROM a LEFT JOIN b would be taken as a's alias.
    if (!recursion_guard_(pb, level, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = table_primary(pb, level + 1);
    result_ = result_ && from_table_1(pb, level + 1);
    result_ = result_ && from_table_2(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder pb, int level) {
    // The alias result is ignored, so an item with no alias continues straight to its joins.
    if (!recursion_guard_(pb, level, "from_table_1")) return false;
    from_alias_definition(pb, level + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder pb, int level) {
    // Each join_expression extends this item; the guard stops the loop if a join reports success
    // without consuming anything.
    if (!recursion_guard_(pb, level, "from_table_2")) return false;
    while (true) {
      int pos_ = current_position_(pb);
      if (!join_expression(pb, level + 1)) break;
      if (!empty_element_parsed_guard_(pb, "from_table_2", pos_)) break;
    }
    return true;
  }

  /**
   * Old name TO new name for RENAME, typed ORA_RENAME_TO_CLAUSE. Pinned on the source reference,
   * so RENAME a is kept as a rename node with errors when TO or the new identifier is missing. The
   * missing-TO case goes through report_error_ before the identifier is attempted.
   */
  public static boolean generic_rename_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generic_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<generic rename clause>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = pinned_ && report_error_(builder_, result_);
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * GROUP BY and HAVING in either order, both optional. The result of the alternatives is
   * discarded and true returned, so table_expression never fails here. Example: HAVING COUNT(*) >
   * 1 GROUP BY d takes the second branch.
   */
  static boolean group_by_and_having(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having")) return false;
    group_by_and_having_0(pb, level + 1);
    return true;
  }

  // group_by_clause having_clause? | having_clause group_by_clause?
  private static boolean group_by_and_having_0(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    // GROUP BY-first is tried before HAVING-first; since the first branch needs GROUP and the
    // second needs HAVING next, at most one can match a given start.
    result_ = group_by_and_having_0_0(pb, level + 1);
    if (!result_) result_ = group_by_and_having_0_1(pb, level + 1); // having before group by
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder pb, int level) {
    // GROUP BY followed by an optional HAVING.
    if (!recursion_guard_(pb, level, "group_by_and_having_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = group_by_clause(pb, level + 1);
    result_ = result_ && group_by_and_having_0_0_1(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder pb, int level) {
    // HAVING is skipped at once when the next token is not HAVING.
    if (!recursion_guard_(pb, level, "group_by_and_having_0_0_1")) return false;
    having_clause(pb, level + 1);
    return true;
  }

  // having_clause group_by_clause?
  private static boolean group_by_and_having_0_1(PsiBuilder pb, int level) {
    // HAVING first, then an optional GROUP BY.
    if (!recursion_guard_(pb, level, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = having_clause(pb, level + 1);
    result_ = result_ && group_by_and_having_0_1_1(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // group_by_clause?
  private static boolean group_by_and_having_0_1_1(PsiBuilder pb, int level) {
    // GROUP BY returns false at once unless GROUP is next.
    if (!recursion_guard_(pb, level, "group_by_and_having_0_1_1")) return false;
    group_by_clause(pb, level + 1);
    return true;
  }

  // GROUP BY group_by_expression (comma group_by_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY then comma-separated grouping items, pinned after the GROUP BY pair; a missing
    // first item is reported. The comma items are not pinned, so a trailing comma is rolled back
    // and left for the caller.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_GROUP, ORA_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, group_by_expression(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma group_by_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", grouping item"; it succeeds with zero extra items.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
    }
    return true;
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Comma and item must both parse, otherwise the comma is restored.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_sets_clause | rollup_cube_clause | value_expression
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    // GROUPING SETS and ROLLUP/CUBE are tried before the general expression; each begins with a
    // keyword that its own nextTokenIs check tests first. Example: ROLLUP(a, b) goes to
    // rollup_cube_clause and deptno goes to value_expression.
    if (!recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression_list (comma expression_list)*
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    // Comma list of expression_list items, pinned on the first item. ROLLUP/CUBE, GROUPING SETS,
    // parenthesised groups and PARTITION BY all use it. Example: (a, b), c parses as a
    // parenthesised group followed by c.
    if (!recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = expression_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma expression_list)*
  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", item"; zero further items is valid.
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grouping_expression_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grouping_expression_list_1", pos_)) break;
    }
    return true;
  }

  // comma expression_list
  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    // The comma pins, so a missing item after it is reported instead of rolling back the comma.
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && expression_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // GROUPING SETS ( (rollup_cube_clause | grouping_expression_list) )
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    // Closed with a null element type, so it adds no node of its own. Pinned after GROUPING SETS;
    // inside the parentheses, a ROLLUP or CUBE is tried before a plain grouping list.
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUPING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_GROUPING, ORA_SETS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rollup_cube_clause | grouping_expression_list
  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    // ROLLUP/CUBE first; the plain grouping list is the fallback.
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // Pinned on HAVING; the condition is a single value_expression inside ORA_HAVING_CLAUSE.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ORA_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_HAVING);
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Accepts both orders: CONNECT BY first with an optional START WITH after, or START WITH first
   * with a mandatory CONNECT BY. Neither branch is pinned, so START WITH x with no CONNECT BY
   * fails both branches and consumes nothing. The guard rejects any token other than CONNECT or
   * START before a section opens.
   */
  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    if (!nextTokenIs(builder_, "<hierarchical query clause>", ORA_CONNECT, ORA_START)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<hierarchical query clause>");
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_HIERARCHICAL_QUERY_CLAUSE, result_, false, null);
    return result_;
  }

  // CONNECT BY NOCYCLE? value_expression (AND value_expression)* (START WITH value_expression)?
  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    // Example: CONNECT BY NOCYCLE a = b START WITH c = 0 consumes CONNECT BY, NOCYCLE, the
    // condition, no AND items, then the START WITH part.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOCYCLE?
  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    // NOCYCLE is optional and consumed only if present.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND value_expression)*
  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    // Guarded repetition of AND plus a condition; it returns true with none.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hierarchical_query_clause_0_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "hierarchical_query_clause_0_4", pos_)) break;
    }
    return true;
  }

  // AND value_expression
  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    // AND and the following condition must both parse, or AND is restored.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (START WITH value_expression)?
  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    // The START WITH part after CONNECT BY is optional in this branch.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  // START WITH value_expression
  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    // START and WITH are matched as a pair before the condition.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START WITH value_expression CONNECT BY ... value_expression ...
  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    // START WITH first: the condition, then a required CONNECT BY with its own optional NOCYCLE
    // and AND conditions. A missing CONNECT BY fails this branch as a whole.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOCYCLE?
  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    // NOCYCLE is optional after CONNECT BY in this order too.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND value_expression)*
  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    // Guarded repetition of AND plus a condition in the START WITH-first branch.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "hierarchical_query_clause_1_7", pos_)) break;
    }
    return true;
  }

  // AND value_expression
  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    // The marker here is named pinned_, but it is used as an ordinary section marker.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }

  /* ********************************************************
   * [order_by_clause updatability_clause? | updatability_clause order_by_clause?]
   * ********************************************************/
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Optional ORDER BY and FOR UPDATE after the set operators, in either order. The alternatives'
    // result is ignored and the section is closed as successful, so query_expression never fails
    // at this step.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    inner_table_op_tail_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  // inner_table_op_tail_0_0 | inner_table_op_tail_0_1
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    // ORDER BY-first is tried before FOR UPDATE-first; each branch needs its own leading keyword.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause updatability_clause?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    // ORDER BY followed by an optional FOR UPDATE.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    // updatability_clause returns false at once unless FOR is next.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause order_by_clause?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    // FOR UPDATE followed by an optional ORDER BY.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    // order_by_clause returns false at once unless ORDER is next.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************
   * INTO insert_into_target
   * ********************************************************/
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // Pinned on INTO, so a missing target is an error within the insert rather than a failed
    // alternative. It has no node type; the target builds ORA_TABLE_COLUMN_LIST.
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(LEFT_PAREN SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Succeeds only when '(' is next and is not followed by SELECT. INSERT INTO t (a, b) VALUES
    // ... passes and the column list is parsed. INSERT INTO t (SELECT ...) fails here, so the
    // parenthesised query is left for single_table_insert_dml_instruction_1. The fast check
    // returns false before a section opens when '(' is absent.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    // '(' followed by SELECT; a success here makes the caller fail.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SELECT);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }

  /* ********************************************************
   * dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_condition column_list_as_long_ref_list)?
   * ********************************************************/
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Builds ORA_TABLE_COLUMN_LIST from the target table expression, an optional alias and an
    // optional explicit column list. Not pinned: a failed table part fails the whole target, but
    // insert_into_clause is already pinned on INTO.
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    // Alias via OraDdlParsing.index_from_alias_definition; its result is ignored.
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    // The column list is optional; when the guard fails, nothing is consumed and this still
    // returns true.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    // The guard and the column list succeed or fail together in one section.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }

  /* ********************************************************
   * INSERT (single_table_insert_dml_instruction | multi_table_insert)
   * ********************************************************/
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // INSERT, then either a single-table insert or a multi-table insert. The single-table branch
    // is tried first and checks for INTO before anything else, so INSERT ALL ... and INSERT FIRST
    // ... fall straight through to multi_table_insert.
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_INSERT_STATEMENT, result_);
    return result_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    // Single-table form first; the multi-table form is the fallback.
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************
   * intersect_op query_primary
   * ********************************************************/
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // INTERSECT plus one query_primary, pinned on the operator. query_factor chains these, which
    // binds INTERSECT tighter than UNION and MINUS. In A UNION B INTERSECT C, the query_factor for
    // B also absorbs INTERSECT C, so the union's right side is B INTERSECT C.
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // Single-token operator with no recursion guard or section of its own; the caller's section
    // covers rollback.
    return consumeToken(builder_, ORA_INTERSECT);
  }

  /* ********************************************************
   * JOIN
   * ********************************************************/
  static boolean join0_op(PsiBuilder builder_, int level_) {
    // Bare JOIN with no guard or section; join_expression_2 wraps it.
    return consumeToken(builder_, ORA_JOIN);
  }

  /* ********************************************************
   * INNER JOIN
   * ********************************************************/
  static boolean join1_op(PsiBuilder builder_, int level_) {
    // INNER JOIN as one two-token match; the section undoes INNER if JOIN does not follow.
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    if (!nextTokenIs(builder_, ORA_INNER)) return false;
    boolean result_ = false;
    Marker pinned_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_INNER, ORA_JOIN);
    exit_section_(builder_, pinned_, null, result_);
    return result_;
  }

  /* ********************************************************
   * (CROSS | NATURAL INNER) JOIN
   * ********************************************************/
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // Pinned after CROSS or NATURAL INNER, so a missing JOIN after them is reported. With NATURAL
    // LEFT JOIN, the NATURAL INNER pair fails in join2_op_0 and pinned_ stays false.
    // join_expression then falls through to join_expression_3.
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    if (!nextTokenIs(builder_, "", ORA_CROSS, ORA_NATURAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    // CROSS alone, or the NATURAL INNER pair matched together.
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************
   * NATURAL join_op_tail
   * ********************************************************/
  static boolean join3_op(PsiBuilder builder_, int level_) {
    // NATURAL then [FULL|LEFT|RIGHT [OUTER]] JOIN, pinned on NATURAL. Once NATURAL is consumed
    // this returns true, and join_expression_3 carries on even if the join words after it are
    // wrong.
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    if (!nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_NATURAL);
    pinned_ = result_;
    result_ = result_ && join_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************
   * join_op_tail
   * ********************************************************/
  static boolean join4_op(PsiBuilder builder_, int level_) {
    // Delegates to join_op_tail with no guard or section of its own; join_expression_4 supplies
    // both.
    return join_op_tail(builder_, level_ + 1);
  }

  /* ********************************************************
   * ON value_expression
   * ********************************************************/
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON condition, pinned on ON, typed ORA_JOIN_CONDITION_CLAUSE.
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ON);
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************
   * join_expression_0 | join_expression_1 | join_expression_2 | join_expression_3 | join_expression_4
   * ********************************************************/
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // One join step after a FROM item, typed ORA_JOIN_EXPRESSION. Five forms are tried in order:
    // CROSS or NATURAL INNER with no condition; INNER JOIN with a condition; plain JOIN with an
    // optional PARTITION BY before its condition; NATURAL outer joins with no condition; and
    // [FULL|LEFT|RIGHT [OUTER]] JOIN with a condition. Each form pins after its operator, so the
    // first form whose operator matches owns the rest, errors included.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    if (!result_) result_ = join_expression_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join2_op from_table
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    // CROSS JOIN t or NATURAL INNER JOIN t; no ON or USING is parsed afterwards.
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join1_op from_table join_tail
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    // INNER JOIN t followed by ON or USING. The table is wrapped in report_error_, so a missing
    // table still leads on to the join_tail attempt.
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join0_op from_table (query_partition_clause join_tail | join_tail)
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    // JOIN t then a condition, optionally with PARTITION BY between them, e.g. JOIN t PARTITION BY
    // (k) ON ....
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join0_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_partition_clause join_tail | join_tail
  private static boolean join_expression_2_2(PsiBuilder builder_, int level_) {
    // Partition-then-tail is tried before the bare tail. If PARTITION BY parses but no ON or USING
    // follows, the section rolls back and join_tail is tried from the PARTITION keyword.
    if (!recursion_guard_(builder_, level_, "join_expression_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_expression_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = join_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_partition_clause join_tail
  private static boolean join_expression_2_2_0(PsiBuilder builder_, int level_) {
    // Both the partition clause and the tail must succeed for this alternative to stand.
    if (!recursion_guard_(builder_, level_, "join_expression_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_partition_clause(builder_, level_ + 1);
    result_ = result_ && join_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_partition_clause? join3_op from_table join_expression_3_3
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    // Optional PARTITION BY, then NATURAL [FULL|LEFT|RIGHT [OUTER]] JOIN, a table and an optional
    // trailing PARTITION BY; natural joins take no ON or USING. The pin is placed only after
    // join3_op, so PARTITION BY without NATURAL rolls back. join_expression_4 then starts again
    // from the PARTITION keyword.
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join_expression_3_0(builder_, level_ + 1);
    result_ = result_ && join3_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_3_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_3_0(PsiBuilder builder_, int level_) {
    // A leading PARTITION BY is optional and its result ignored.
    if (!recursion_guard_(builder_, level_, "join_expression_3_0")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean join_expression_3_3(PsiBuilder builder_, int level_) {
    // Optional PARTITION BY after the joined table; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_3")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_expression_4_0 join4_op from_table join_expression_4_3 join_tail
  private static boolean join_expression_4(PsiBuilder builder_, int level_) {
    // Keyword join with a mandatory ON or USING. pin = 2 means a leading PARTITION BY alone does
    // not commit; only reaching JOIN does. Example: LEFT OUTER JOIN d ON d.id = e.did takes no
    // partition, then join4_op consumes LEFT OUTER JOIN, then table d, no second partition, and
    // finally the ON clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = join_expression_4_0(builder_, level_ + 1);
    result_ = result_ && join4_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_4_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_4_0(PsiBuilder builder_, int level_) {
    // Partition clause before the join keywords; optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4_0")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // query_partition_clause?
  private static boolean join_expression_4_3(PsiBuilder builder_, int level_) {
    // Partition clause after the joined table; optional, and reported through report_error_ only
    // if it fails, which it does not because this returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4_3")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_op_tail_0 join
  static boolean join_op_tail(PsiBuilder builder_, int level_) {
    // Optional FULL, LEFT or RIGHT with optional OUTER, then a mandatory JOIN. OUTER is only
    // looked for after one of the three side keywords, so OUTER JOIN on its own does not match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_op_tail_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_JOIN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_op_tail_0_0?
  private static boolean join_op_tail_0(PsiBuilder builder_, int level_) {
    // The side keyword group is optional, so a bare JOIN also satisfies join_op_tail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0")) return false;
    join_op_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // join_op_tail_0_0_0 join_op_tail_0_0_1
  private static boolean join_op_tail_0_0(PsiBuilder builder_, int level_) {
    // A side keyword must be present before OUTER is considered.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_op_tail_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_tail_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // full | left | right
  private static boolean join_op_tail_0_0_0(PsiBuilder builder_, int level_) {
    // FULL, LEFT and RIGHT are tried in that order; the first match is kept.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // outer?
  private static boolean join_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    // OUTER is optional after the side keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OUTER);
    return true;
  }

  /* ********************************************************** */
  // join_condition_clause | using_clause
  static boolean join_tail(PsiBuilder builder_, int level_) {
    // ON condition or USING column list. The guard fails fast when neither keyword is next, which
    // makes INNER JOIN t with no condition a reported error inside join_expression_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_USING})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // main_model_0 model_column_clauses main_model_2 model_rules_clause_part
  static boolean main_model(PsiBuilder builder_, int level_) {
    // Body of the main MODEL: optional MAIN name, the PARTITION/DIMENSION/MEASURES column clauses,
    // optional cell options and the rule list. Nothing is pinned, so missing rules fail the whole
    // main model, and model_clause_1_1 fails with it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = main_model_0(builder_, level_ + 1);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    result_ = result_ && main_model_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // main_model_0_0?
  private static boolean main_model_0(PsiBuilder builder_, int level_) {
    // MAIN and its name are optional; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0")) return false;
    main_model_0_0(builder_, level_ + 1);
    return true;
  }

  // main java_reference
  private static boolean main_model_0_0(PsiBuilder builder_, int level_) {
    // MAIN followed by a name parsed as OracleElementTypes.Extra.ORA_JAVA_REFERENCE; both are
    // required within this optional part.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAIN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cell_reference_options?
  private static boolean main_model_2(PsiBuilder builder_, int level_) {
    // Options between the column clauses and the rules; cell_reference_options succeeds even when
    // empty.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_2")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // into Table_ref merge_dml_instruction_2 merge_using_clause on left_paren value_expression right_paren merge_dml_instruction_8 merge_dml_instruction_9 merge_dml_instruction_10
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    // Everything after MERGE, pinned on INTO. The WHEN MATCHED clause is parsed before the WHEN
    // NOT MATCHED clause in fixed order, and either may be absent. Example: MERGE INTO t USING s
    // ON (t.id = s.id) WHEN NOT MATCHED THEN INSERT VALUES (s.id). There merge_update_clause fails
    // at WHEN MATCHED and is undone, then merge_insert_clause takes the WHEN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_10(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // index_from_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional alias for the target table through OraDdlParsing.index_from_alias_definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // merge_update_clause?
  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    // The update clause is optional; it returns false at once unless WHEN is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    merge_update_clause(builder_, level_ + 1);
    return true;
  }

  // merge_insert_clause?
  private static boolean merge_dml_instruction_9(PsiBuilder builder_, int level_) {
    // The insert clause is optional and is tried after the update clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_9")) return false;
    merge_insert_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean merge_dml_instruction_10(PsiBuilder builder_, int level_) {
    // Optional LOG ERRORS at the end of the merge.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_10")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_insert_clause_0 matched then insert merge_insert_clause_4 values left_paren merge_insert_clause_7 right_paren merge_insert_clause_9
  public static boolean merge_insert_clause(PsiBuilder builder_, int level_) {
    // Pinned after WHEN NOT, so input starting WHEN MATCHED fails here and is undone. The value
    // list is either DEFAULT alone or one or more expressions, and an optional WHERE may follow
    // ')'.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = merge_insert_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_MATCHED, OraTypes.ORA_THEN, OraTypes.ORA_INSERT}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && merge_insert_clause_9(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_MERGE_INSERT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // when not
  private static boolean merge_insert_clause_0(PsiBuilder builder_, int level_) {
    // WHEN and NOT must both match; if NOT is absent this returns false and the pin is never set.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_WHEN, OraTypes.ORA_NOT});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_long_ref_list?
  private static boolean merge_insert_clause_4(PsiBuilder builder_, int level_) {
    // Optional target column list between INSERT and VALUES.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_4")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    return true;
  }

  // default | merge_insert_clause_7_1
  private static boolean merge_insert_clause_7(PsiBuilder builder_, int level_) {
    // DEFAULT is tried before the expression list, so VALUES (DEFAULT) is taken as the keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = merge_insert_clause_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression merge_insert_clause_7_1_1
  private static boolean merge_insert_clause_7_1(PsiBuilder builder_, int level_) {
    // First value then any ", value" items; the first value is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && merge_insert_clause_7_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_insert_clause_7_1_1_0*
  private static boolean merge_insert_clause_7_1_1(PsiBuilder builder_, int level_) {
    // pos_ is captured once and refreshed after each item; the guard stops the loop if an item
    // consumes nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!merge_insert_clause_7_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "merge_insert_clause_7_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma value_expression
  private static boolean merge_insert_clause_7_1_1_0(PsiBuilder builder_, int level_) {
    // Comma and value must both parse, otherwise the comma is restored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_where_clause?
  private static boolean merge_insert_clause_9(PsiBuilder builder_, int level_) {
    // Optional WHERE after the value list, using the data-change WHERE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_9")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    // MERGE then the instruction. This rule itself is not pinned, but merge_dml_instruction
    // returns true once INTO is consumed, so MERGE INTO ... yields ORA_MERGE_STATEMENT even with
    // errors inside.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MERGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // when matched then update set Column_ref op_eq value_expression merge_update_clause_7 merge_update_clause_8 merge_update_clause_9
  public static boolean merge_update_clause(PsiBuilder builder_, int level_) {
    // Pinned after WHEN MATCHED. Then come THEN UPDATE SET, the first column = value, further ",
    // column = value" pairs, an optional WHERE and an optional DELETE WHERE. The pair loop is not
    // pinned, so a dangling comma is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = merge_update_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_update_clause_9(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_MERGE_UPDATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // when matched
  private static boolean merge_update_clause_0(PsiBuilder builder_, int level_) {
    // WHEN and MATCHED matched together. WHEN NOT MATCHED fails here, and merge_insert_clause is
    // tried next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_update_clause_7_0*
  private static boolean merge_update_clause_7(PsiBuilder builder_, int level_) {
    // pos_ is captured before the loop and refreshed after each successful pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!merge_update_clause_7_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "merge_update_clause_7", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * One ", column = value" pair; all four parts are required in one section.
   */
  private static boolean merge_update_clause_7_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_7_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeToken(builder_, ORA_COMMA);
    result_=result_&&parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_=result_&&consumeToken(builder_, ORA_OP_EQ);
    result_=result_&&OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional WHERE after the SET list, using the data-change WHERE that also accepts CURRENT OF.
   */
  private static boolean merge_update_clause_8(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_8")) return false;
    dml_where_clause(builder_, level_+1);
    return true;
  }

  /**
   * The DELETE WHERE part is optional; its result is ignored.
   */
  private static boolean merge_update_clause_9(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_9")) return false;
    merge_update_clause_9_0(builder_, level_+1);
    return true;
  }

  /**
   * DELETE must be followed by a WHERE clause, or DELETE is restored.
   */
  private static boolean merge_update_clause_9_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_9_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeToken(builder_, ORA_DELETE);
    result_=result_&&dml_where_clause(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING (query_expression|table_reference) [index_from_alias_definition]
  public static boolean merge_using_clause(PsiBuilder builder_, int level_) {
    // USING source [alias], typed ORA_USING_CLAUSE and pinned on USING. The source tries a query
    // before a table name, so USING (SELECT ...) and USING src are both accepted. The alias goes
    // through OraDdlParsing.index_from_alias_definition.
    if(!recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    if(!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_USING);
    pinned_=result_;
    result_=result_&&report_error_(builder_, merge_using_clause_1(builder_, level_+1));
    result_=pinned_&&merge_using_clause_2(builder_, level_+1)&&result_;
    exit_section_(builder_, level_, marker_, ORA_USING_CLAUSE, result_, pinned_, null);
    return result_||pinned_;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1(PsiBuilder builder_, int level_) {
    // Query first, table reference second.
    if(!recursion_guard_(builder_, level_, "merge_using_clause_1")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=query_expression(builder_, level_+1);
    if(!result_) result_=parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_from_alias_definition]
  private static boolean merge_using_clause_2(PsiBuilder builder_, int level_) {
    // The alias result is ignored.
    if(!recursion_guard_(builder_, level_, "merge_using_clause_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_+1);
    return true;
  }

  // [AS] identifier
  public static boolean model_alias_definition(PsiBuilder builder_, int level_) {
    // [AS] identifier with no keyword filter, typed ORA_MODEL_ALIAS_DEFINITION. It is used for the
    // DIMENSION BY and MEASURES columns inside parentheses.
    if(!recursion_guard_(builder_, level_, "model_alias_definition")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_, level_, _LEFT_, "<model alias definition>");
    result_=model_alias_definition_0(builder_, level_+1);
    result_=result_&&parseIdentifier(builder_, level_+1);
    exit_section_(builder_, level_, marker_, ORA_MODEL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [AS]
  private static boolean model_alias_definition_0(PsiBuilder builder_, int level_) {
    // AS is optional before the alias name.
    if(!recursion_guard_(builder_, level_, "model_alias_definition_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // MODEL [cell_reference_options] [return_rows_clause] reference_model* main_model
  public static boolean model_clause(PsiBuilder builder_, int level_) {
    // MODEL clause of a query, typed ORA_MODEL_CLAUSE and pinned on MODEL. The remainder is passed
    // to withOn together with the text "MODEL" and model_clause_1_1_parser_, which calls
    // model_clause_1_1.
    if(!recursion_guard_(builder_, level_, "model_clause")) return false;
    if(!nextTokenIs(builder_, ORA_MODEL)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_MODEL);
    pinned_=result_;
    result_=result_&&withOn(builder_, level_+1, "MODEL", model_clause_1_1_parser_);
    exit_section_(builder_, level_, marker_, ORA_MODEL_CLAUSE, result_, pinned_, null);
    return result_||pinned_;
  }

  /**
   * Parser object handed to withOn. It calls model_clause_1_1 one level deeper than the level it
   * receives, on top of the level_ + 1 that model_clause already adds.
   */
  final static GeneratedParserUtilBase.Parser model_clause_1_1_parser_=new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return model_clause_1_1(builder_, level_+1);
    }
  };
  // [cell_reference_options] [return_rows_clause] reference_model* main_model
  private static boolean model_clause_1_1(PsiBuilder builder_, int level_) {
    // Optional cell options and RETURN ... ROWS, zero or more REFERENCE models, then the required
    // main model. The first three parts return true regardless of input, so only a failed main
    // model fails this.
    if(!recursion_guard_(builder_, level_, "model_clause_1_1")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=model_clause_1_1_0(builder_, level_+1);
    result_=result_&&model_clause_1_1_1(builder_, level_+1);
    result_=result_&&model_clause_1_1_2(builder_, level_+1);
    result_=result_&&main_model(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [cell_reference_options]
  private static boolean model_clause_1_1_0(PsiBuilder builder_, int level_) {
    // cell_reference_options returns true even when empty; the optional wrapper adds a guard
    // level.
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_0")) return false;
    cell_reference_options(builder_, level_+1);
    return true;
  }

  // [return_rows_clause]
  private static boolean model_clause_1_1_1(PsiBuilder builder_, int level_) {
    // return_rows_clause returns false at once unless RETURN is next.
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_1")) return false;
    return_rows_clause(builder_, level_+1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_1_1_2(PsiBuilder builder_, int level_) {
    // The while condition does the work: repeat reference_model while it succeeds and the guard
    // sees progress, then refresh pos_ after each one.
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_2")) return false;
    int pos_=current_position_(builder_);
    while (reference_model(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_clause_1_1_2", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // value_expression [model_alias_definition]
  static boolean model_column(PsiBuilder builder_, int level_) {
    // An expression with an optional [AS] alias; used inside the parenthesised DIMENSION BY and
    // MEASURES lists.
    if(!recursion_guard_(builder_, level_, "model_column")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=OraExpressionParsing.value_expression(builder_, level_+1);
    result_=result_&&model_column_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [model_alias_definition]
  private static boolean model_column_1(PsiBuilder builder_, int level_) {
    // The alias result is ignored, so a column without alias is accepted.
    if(!recursion_guard_(builder_, level_, "model_column_1")) return false;
    model_alias_definition(builder_, level_+1);
    return true;
  }

  // !(reserved | DIMENSION) identifier
  public static boolean model_column_alias_definition(PsiBuilder builder_, int level_) {
    // Alias for PARTITION BY columns of a MODEL, typed ORA_MODEL_COLUMN_ALIAS_DEFINITION. The
    // negative check rejects reserved words and DIMENSION. Without it, in PARTITION BY c DIMENSION
    // BY (d) MEASURES (m), the word DIMENSION would become c's alias and model_column_clauses
    // would then miss its DIMENSION BY.
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_, level_, _LEFT_, "<model column alias definition>");
    result_=model_column_alias_definition_0(builder_, level_+1);
    result_=result_&&parseIdentifier(builder_, level_+1);
    exit_section_(builder_, level_, marker_, ORA_MODEL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // !(reserved | DIMENSION)
  private static boolean model_column_alias_definition_0(PsiBuilder builder_, int level_) {
    // Negation of the helper below: the alias is allowed only when that helper cannot match.
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_, level_, _NOT_, null);
    result_=!model_column_alias_definition_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved | DIMENSION
  private static boolean model_column_alias_definition_0_0(PsiBuilder builder_, int level_) {
    // A reserved keyword or DIMENSION at this position blocks the alias.
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition_0_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=reservedKeywordCondition(builder_, level_+1);
    if(!result_) result_=consumeToken(builder_, ORA_DIMENSION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PARTITION BY model_partition_column (',' model_partition_column)*] DIMENSION BY '(' model_column_list ')' MEASURES '(' model_column_list ')'
  static boolean model_column_clauses(PsiBuilder builder_, int level_) {
    // The guard fails fast unless PARTITION or DIMENSION is next. Example: PARTITION BY p
    // DIMENSION BY (d) MEASURES (s, q) consumes the optional partition part, then both
    // parenthesised column lists. It is unpinned, so any missing piece fails the clause and with
    // it main_model or reference_model.
    if(!recursion_guard_(builder_, level_, "model_column_clauses")) return false;
    if(!nextTokenIs(builder_, "", ORA_DIMENSION, ORA_PARTITION)) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=model_column_clauses_0(builder_, level_+1);
    result_=result_&&consumeTokens(builder_, 0, ORA_DIMENSION, ORA_BY);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&model_column_list(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    result_=result_&&consumeToken(builder_, ORA_MEASURES);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&model_column_list(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PARTITION BY model_partition_column (',' model_partition_column)*]
  private static boolean model_column_clauses_0(PsiBuilder builder_, int level_) {
    // The PARTITION BY part is optional; its result is ignored.
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(builder_, level_+1);
    return true;
  }

  // PARTITION BY model_partition_column (',' model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder builder_, int level_) {
    // PARTITION BY must be followed by at least one column.
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY);
    result_=result_&&model_partition_column(builder_, level_+1);
    result_=result_&&model_column_clauses_0_0_3(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' model_partition_column)*
  private static boolean model_column_clauses_0_0_3(PsiBuilder builder_, int level_) {
    // Repeats ", partition column" in the while condition, refreshing pos_ after each.
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3")) return false;
    int pos_=current_position_(builder_);
    while (model_column_clauses_0_0_3_0(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_column_clauses_0_0_3", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // ',' model_partition_column
  private static boolean model_column_clauses_0_0_3_0(PsiBuilder builder_, int level_) {
    // Comma and column must both parse, otherwise the comma is restored for DIMENSION BY to fail
    // on.
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeToken(builder_, ORA_COMMA);
    result_=result_&&model_partition_column(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // model_column [',' model_column]*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    // Pinned on the first column, so an empty or broken list inside the parentheses is reported
    // without undoing the columns already read.
    if(!recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=model_column(builder_, level_+1);
    pinned_=result_;
    result_=result_&&model_column_list_1(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // [',' model_column]*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    // Repeats ", column" in the while condition, refreshing pos_ after each.
    if(!recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int pos_=current_position_(builder_);
    while (model_column_list_1_0(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_column_list_1", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // ',' model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    // The comma pins, so a trailing comma before ')' is reported.
    if(!recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_COMMA);
    pinned_=result_;
    result_=result_&&model_column(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // ITERATE length_definition [UNTIL '(' value_expression ')']
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    // ITERATE count [UNTIL (condition)], pinned on ITERATE; the count is parsed by
    // OraDdlParsing.length_definition.
    if(!recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    if(!nextTokenIs(builder_, ORA_ITERATE)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_ITERATE);
    pinned_=result_;
    result_=result_&&report_error_(builder_, OraDdlParsing.length_definition(builder_, level_+1));
    result_=pinned_&&model_iterate_clause_2(builder_, level_+1)&&result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // [UNTIL '(' value_expression ')']
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    // The UNTIL part is optional.
    if(!recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    model_iterate_clause_2_0(builder_, level_+1);
    return true;
  }

  // UNTIL '(' value_expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    // UNTIL, '(', condition and ')' are all required within the optional part.
    if(!recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeToken(builder_, ORA_UNTIL);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&OraExpressionParsing.value_expression(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression [model_column_alias_definition]
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    // An expression followed by an optional alias that refuses DIMENSION and reserved words.
    if(!recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=OraExpressionParsing.value_expression(builder_, level_+1);
    result_=result_&&model_partition_column_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [model_column_alias_definition]
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    // The alias result is ignored.
    if(!recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    model_column_alias_definition(builder_, level_+1);
    return true;
  }

  // model_rules_clause_part_0 cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    // The guard lets the rules start with RULES or directly with '(': the RULES header is optional
    // and the parenthesised list is required. Example: RULES UPSERT ALL SEQUENTIAL ORDER (s[1] =
    // 0).
    if(!recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    if(!nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_RULES)) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=model_rules_clause_part_0(builder_, level_+1);
    result_=result_&&cell_assignment_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /* ********************************************************** */
  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder b, int l) {
    // The RULES header is optional; a partial header is undone by the inner section.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0")) return false;
    model_rules_clause_part_0_0(b, l + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder b, int l) {
    // RULES first, then optional UPDATE/UPSERT, optional ordering and optional ITERATE.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_RULES);
    r = r && model_rules_clause_part_0_0_1(b, l + 1);
    r = r && model_rules_clause_part_0_0_2(b, l + 1);
    r = r && model_rules_clause_part_0_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder b, int l) {
    // update_upsert returns false at once unless UPDATE or UPSERT is next.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(b, l + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder b, int l) {
    // The ordering part is optional.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(b, l + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder b, int l) {
    // AUTOMATIC or SEQUENTIAL must be followed by ORDER.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = model_rules_clause_part_0_0_2_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_ORDER);
    exit_section_(b, m, null, r);
    return r;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder b, int l) {
    // AUTOMATIC is tried before SEQUENTIAL.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AUTOMATIC);
    if (!r) r = consumeToken(b, ORA_SEQUENTIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder b, int l) {
    // model_iterate_clause returns false at once unless ITERATE is next.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR '(' column_list ')' IN '(' (value_paren_expression+ | query_expression) ')'
  static boolean multi_column_for_loop(PsiBuilder b, int l) {
    // FOR (cols) IN (...) for MODEL dimensions over several columns. pin = 2, so nothing is
    // committed until FOR and '(' have both been consumed, which leaves FOR x IN (...) to
    // single_column_for_loop. The IN list holds either one or more parenthesised value tuples or a
    // query.
    if (!recursion_guard_(b, l, "multi_column_for_loop")) return false;
    if (!nextTokenIs(b, ORA_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_FOR);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, OraGeneratedParser.column_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_IN)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, multi_column_for_loop_6(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // multi_column_for_loop_6_0 | query_expression
  private static boolean multi_column_for_loop_6(PsiBuilder b, int l) {
    // Value tuples are tried before a query.
    if (!recursion_guard_(b, l, "multi_column_for_loop_6")) return false;
    Marker m = enter_section_(b);
    boolean r = multi_column_for_loop_6_0(b, l + 1);
    if (!r) r = query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression+
  private static boolean multi_column_for_loop_6_0(PsiBuilder b, int l) {
    // r holds the first attempt; the loop then adds further tuples while they parse and the guard
    // sees progress.
    if (!recursion_guard_(b, l, "multi_column_for_loop_6_0")) return false;
    Marker m = enter_section_(b);
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    int p = current_position_(b);
    while (r && OraExpressionParsing.value_paren_expression(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_column_for_loop_6_0", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (when_clause THEN multi_table_insert_dml_instruction+)+ (ELSE multi_table_insert_dml_instruction+)?
  static boolean multi_table_conditional_tail(PsiBuilder b, int l) {
    // One or more WHEN cond THEN INTO... groups and an optional ELSE group. It is unpinned
    // throughout, so a broken WHEN group rolls back to its WHEN and ends the repetition.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_conditional_tail_0(b, l + 1);
    r = r && multi_table_conditional_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (when_clause THEN multi_table_insert_dml_instruction+)+
  private static boolean multi_table_conditional_tail_0(PsiBuilder b, int l) {
    // The first group is required and further groups are optional; r stays true from the first
    // group.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_conditional_tail_0_0(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_conditional_tail_0_0(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_0", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder b, int l) {
    // when_clause comes from OraPlParsing; THEN and at least one INTO instruction must follow it.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraPlParsing.when_clause(b, l + 1);
    r = r && consumeToken(b, ORA_THEN);
    r = r && multi_table_conditional_tail_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_2(PsiBuilder b, int l) {
    // At least one INTO instruction, then as many more as parse.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_0_0_2", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // (ELSE multi_table_insert_dml_instruction+)?
  private static boolean multi_table_conditional_tail_1(PsiBuilder b, int l) {
    // The ELSE group is optional.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1")) return false;
    multi_table_conditional_tail_1_0(b, l + 1);
    return true;
  }

  // ELSE multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder b, int l) {
    // ELSE must be followed by at least one INTO instruction, or ELSE is restored.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ELSE);
    r = r && multi_table_conditional_tail_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder b, int l) {
    // Same one-or-more loop as the THEN groups use.
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_1_0_1", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // multi_table_insert_target query_expression
  static boolean multi_table_insert(PsiBuilder b, int l) {
    // Target clauses followed by the source query, both required, with no pin. Example shape:
    // INSERT ALL INTO a ... INTO b ... SELECT ... FROM s.
    if (!recursion_guard_(b, l, "multi_table_insert")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_target(b, l + 1);
    r = r && query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder b, int l) {
    // One INTO target with an optional VALUES row and optional LOG ERRORS, typed
    // ORA_DML_INSTRUCTION. It is pinned once insert_into_clause succeeds, and that clause pins on
    // INTO. Unlike the single-table form it takes no RETURNING clause and no subquery source.
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction")) return false;
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = insert_into_clause(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, multi_table_insert_dml_instruction_1(b, l + 1));
    r = p && multi_table_insert_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, ORA_DML_INSTRUCTION, r, p, null);
    return r || p;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder b, int l) {
    // values_expression returns false at once unless VALUES is next.
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction_1")) return false;
    values_expression(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder b, int l) {
    // Optional LOG ERRORS per target.
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction_2")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  //     | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder b, int l) {
    // ALL with either conditional groups or plain INTO lists, else an optional FIRST with
    // conditional groups. So INSERT WHEN ... with no keyword is accepted through the second
    // branch, while INSERT FIRST INTO ... with no WHEN is not accepted.
    if (!recursion_guard_(b, l, "multi_table_insert_target")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_target_0(b, l + 1);
    if (!r) r = multi_table_insert_target_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0(PsiBuilder b, int l) {
    // ALL must be followed by conditional groups or INTO instructions.
    if (!recursion_guard_(b, l, "multi_table_insert_target_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ALL);
    r = r && multi_table_insert_target_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1(PsiBuilder b, int l) {
    // Conditional groups first; only when WHEN is not next does ALL fall back to the unconditional
    // INTO list.
    if (!recursion_guard_(b, l, "multi_table_insert_target_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_conditional_tail(b, l + 1);
    if (!r) r = multi_table_insert_target_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_1(PsiBuilder b, int l) {
    // At least one INTO instruction, then as many more as parse.
    if (!recursion_guard_(b, l, "multi_table_insert_target_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_insert_target_0_1_1", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // FIRST? multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder b, int l) {
    // The optional FIRST is followed by the required conditional groups.
    if (!recursion_guard_(b, l, "multi_table_insert_target_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_target_1_0(b, l + 1);
    r = r && multi_table_conditional_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder b, int l) {
    // FIRST is optional; its result is ignored.
    if (!recursion_guard_(b, l, "multi_table_insert_target_1_0")) return false;
    consumeToken(b, ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list?
  //                 AS '(' query_expression ')'
  //                 search_clause?
  //                 cycle_clause?
  public static boolean named_query_definition(PsiBuilder b, int l) {
    // One WITH entry, typed ORA_NAMED_QUERY_DEFINITION: name, optional alias list, AS, the
    // parenthesised query and optional SEARCH and CYCLE clauses. Its own parts are not pinned, so
    // a missing AS or parenthesis rolls back to the name.
    if (!recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<named query definition>");
    r = parseIdentifier(b, l + 1);
    r = r && named_query_definition_1(b, l + 1);
    r = r && consumeToken(b, ORA_AS);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && named_query_definition_6(b, l + 1);
    r = r && named_query_definition_7(b, l + 1);
    exit_section_(b, l, m, ORA_NAMED_QUERY_DEFINITION, r, false, null);
    return r;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    // The alias list is optional and returns false at once unless '(' is next.
    if (!recursion_guard_(b, l, "named_query_definition_1")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder b, int l) {
    // search_clause returns false at once unless SEARCH is next.
    if (!recursion_guard_(b, l, "named_query_definition_6")) return false;
    search_clause(b, l + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder b, int l) {
    // cycle_clause returns false at once unless CYCLE is next.
    if (!recursion_guard_(b, l, "named_query_definition_7")) return false;
    cycle_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // named_query_definition followed by the rest of the list, pinned on the first definition
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    // Pinned on the first definition; each later ", definition" item pins on its own comma.
    if (!recursion_guard_(b, l, "named_query_definition_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = named_query_definition(b, l + 1);
    p = r; // pin = 1
    r = r && named_query_definition_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * The local variable current_position_ holds the start offset; the call
   * current_position_(builder_) still resolves to the method, because Java keeps variable and
   * method names apart.
   */
  private static boolean named_query_definition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_list_1")) return false;
    int current_position_ = current_position_(builder_);
    while (true) {
      if (!named_query_definition_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "named_query_definition_list_1", current_position_)) break;
      current_position_ = current_position_(builder_);
    }
    return true;
  }

  // <comma> named_query_definition
  private static boolean named_query_definition_list_1_0(PsiBuilder builder_, int level_) {
    // The comma pins, so a missing definition after it is reported.
    if (!recursion_guard_(builder_, level_, "named_query_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_ONLY <left paren> query_table_expression <right paren>
  public static boolean only_table_expression(PsiBuilder builder_, int level_) {
    // ONLY ( table expression ), typed ORA_TABLE_REFERENCING_EXPRESSION and pinned on ONLY.
    // table_primary tries it before query_table_expression, so a leading ONLY is taken as this
    // form.
    if (!recursion_guard_(builder_, level_, "only_table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_ONLY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ONLY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_ORDER ORA_SIBLINGS? ORA_BY order_by_expression_list
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // ORDER [SIBLINGS] BY list, pinned on ORDER. Each later part is attempted after a failure and
    // missing ones are reported, so ORDER with no BY still yields an ORA_ORDER_BY_CLAUSE node.
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ORDER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_BY)) && result_;
    result_ = pinned_ && order_by_expression_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_SIBLINGS?
  private static boolean order_by_clause_1(PsiBuilder builder_, int level_) {
    // SIBLINGS is optional between ORDER and BY.
    if (!recursion_guard_(builder_, level_, "order_by_clause_1")) return false;
    consumeToken(builder_, ORA_SIBLINGS);
    return true;
  }

  // value_expression (ORA_ASC | ORA_DESC)? (ORA_NULLS ( ORA_FIRST | ORA_LAST ))?
  static boolean order_by_expression(PsiBuilder builder_, int level_) {
    // Both modifiers are optional and independent. Example: sal DESC NULLS LAST yields the
    // expression, DESC, then NULLS LAST.
    if (!recursion_guard_(builder_, level_, "order_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && order_by_expression_1(builder_, level_ + 1);
    result_ = result_ && order_by_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_ASC | ORA_DESC)?
  private static boolean order_by_expression_1(PsiBuilder builder_, int level_) {
    // The direction is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "order_by_expression_1")) return false;
    order_by_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_ASC | ORA_DESC
  private static boolean order_by_expression_1_0(PsiBuilder builder_, int level_) {
    // ASC is tried before DESC.
    if (!recursion_guard_(builder_, level_, "order_by_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = consumeToken(builder_, ORA_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_NULLS ( ORA_FIRST | ORA_LAST ))?
  private static boolean order_by_expression_2(PsiBuilder builder_, int level_) {
    // The NULLS placement is optional.
    if (!recursion_guard_(builder_, level_, "order_by_expression_2")) return false;
    order_by_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NULLS ( ORA_FIRST | ORA_LAST )
  private static boolean order_by_expression_2_0(PsiBuilder builder_, int level_) {
    // NULLS FIRST is tried, then NULLS LAST; each is a full two-token match, so NULLS alone leaves
    // nothing consumed.
    if (!recursion_guard_(builder_, level_, "order_by_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ORA_NULLS, ORA_FIRST);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NULLS, ORA_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_expression (<comma> order_by_expression)*
  static boolean order_by_expression_list(PsiBuilder builder_, int level_) {
    // Pinned on the first expression; later items pin on their commas.
    if (!recursion_guard_(builder_, level_, "order_by_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = order_by_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && order_by_expression_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (<comma> order_by_expression)*
  private static boolean order_by_expression_list_1(PsiBuilder builder_, int level_) {
    // Local current_position_ holds the start of each attempt for the progress guard.
    if (!recursion_guard_(builder_, level_, "order_by_expression_list_1")) return false;
    int current_position_ = current_position_(builder_);
    while (true) {
      if (!order_by_expression_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_expression_list_1", current_position_)) break;
      current_position_ = current_position_(builder_);
    }
    return true;
  }

  // <comma> order_by_expression
  private static boolean order_by_expression_list_1_0(PsiBuilder builder_, int level_) {
    // The comma pins, so a trailing comma is reported instead of undone.
    if (!recursion_guard_(builder_, level_, "order_by_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && order_by_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_OUTER | ORA_JOIN
  static boolean outer_or_join(PsiBuilder builder_, int level_) {
    // Second word of a side-join pair as checked by from_alias_condition; the guard rejects other
    // tokens at once.
    if (!recursion_guard_(builder_, level_, "outer_or_join")) return false;
    if (!nextTokenIs(builder_, "", ORA_JOIN, ORA_OUTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OUTER);
    if (!result_) result_ = consumeToken(builder_, ORA_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> query_expression <right paren>
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // ( query ), typed ORA_PARENTHESIZED_QUERY_EXPRESSION and pinned on '('. query_primary's
    // fallback therefore commits to any '(' it sees and reports a bad inner query instead of
    // failing.
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <left paren> (query_expression subquery_constraint_definition? | from_table) <right paren>
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // ( query [WITH ...] ) or ( from_table ) in a FROM list. Pinned on '(', so it claims every
    // parenthesised FROM item. query_table_expression tries it before TABLE(...) and plain names,
    // and inside it a query is tried before a nested join such as (a JOIN b ON ...).
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression subquery_constraint_definition? | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    // Query form first, then a FROM item with its own joins.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression_1_0(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression subquery_constraint_definition?
  private static boolean parenthesized_table_expression_1_0(PsiBuilder builder_, int level_) {
    // The query and its optional constraint succeed or fail together.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && parenthesized_table_expression_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean parenthesized_table_expression_1_0_1(PsiBuilder builder_, int level_) {
    // The constraint is optional after the query.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_1")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORA_PARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>)) |
  //     (ORA_SUBPARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>))
  public static boolean partition_extension_clause(PsiBuilder builder_, int level_) {
    // PARTITION or SUBPARTITION followed by either FOR (key values) or (name), typed
    // ORA_TABLE_REFERENCING_EXPRESSION. Example: emp PARTITION FOR (2024) takes the FOR branch,
    // and emp SUBPARTITION (sp1) takes the name branch through subpartition_ref.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause")) return false;
    if (!nextTokenIs(builder_, "<partition extension clause>", ORA_PARTITION, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 2, "<partition extension clause>");
    result_ = partition_extension_clause_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, false, null);
    return result_;
  }

  // ORA_PARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>)
  private static boolean partition_extension_clause_0(PsiBuilder builder_, int level_) {
    // PARTITION must be followed by one of the two forms, or it is restored.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && partition_extension_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>
  private static boolean partition_extension_clause_0_1(PsiBuilder builder_, int level_) {
    // The FOR key form is tried before the named form.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = partition_extension_clause_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren>
  private static boolean partition_extension_clause_0_1_0(PsiBuilder builder_, int level_) {
    // FOR followed by a parenthesised value list.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> partition_reference <right paren>
  private static boolean partition_extension_clause_0_1_1(PsiBuilder builder_, int level_) {
    // '(' partition name ')', the name parsed as SQL_PARTITION_REFERENCE.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SUBPARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>)
  private static boolean partition_extension_clause_1(PsiBuilder builder_, int level_) {
    // SUBPARTITION must be followed by one of the two forms, or it is restored.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && partition_extension_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>
  private static boolean partition_extension_clause_1_1(PsiBuilder builder_, int level_) {
    // The FOR key form is tried before the named form.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = partition_extension_clause_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren>
  private static boolean partition_extension_clause_1_1_0(PsiBuilder builder_, int level_) {
    // FOR followed by a parenthesised value list.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> subpartition_ref <right paren>
  private static boolean partition_extension_clause_1_1_1(PsiBuilder builder_, int level_) {
    // '(' subpartition name ')', the name parsed by OraGeneratedParser.subpartition_ref.
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && subpartition_ref(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_extension_clause | partition_or_dblink_part_1
  static boolean partition_or_dblink_part(PsiBuilder builder_, int level_) {
    // A partition extension first, else '@' plus a database link; one or the other, not both.
    if (!recursion_guard_(builder_, level_, "partition_or_dblink_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = partition_extension_clause(builder_, level_ + 1);
    if (!result_) result_ = partition_or_dblink_part_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '@' ORA_DATABASE_LINK_REFERENCE
  private static boolean partition_or_dblink_part_1(PsiBuilder builder_, int level_) {
    // consumeToken receives the text "@" rather than a token type; the link name is parsed as
    // OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE.
    if (!recursion_guard_(builder_, level_, "partition_or_dblink_part_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "@");
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR)
  static boolean pivot_alias_condition(PsiBuilder builder_, int level_) {
    // Negative check used by as_alias_definition. It fails when a reserved keyword or FOR is next,
    // so FOR inside PIVOT is left for pivot_for_clause.
    if (!recursion_guard_(builder_, level_, "pivot_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !pivot_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR
  private static boolean pivot_alias_condition_0(PsiBuilder builder_, int level_) {
    // Reserved keywords are checked before FOR.
    if (!recursion_guard_(builder_, level_, "pivot_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'PIVOT' XML? '(' pivot_element pivot_clause_4 pivot_for_clause pivot_in_clause ')'
  public static boolean pivot_clause(PsiBuilder builder_, int level_) {
    // PIVOT [XML] ( aggregates FOR cols IN (...) ), typed ORA_PIVOT_CLAUSE and pinned on PIVOT.
    // Example: PIVOT (SUM(sal) AS total FOR deptno IN (10 AS d10, 20)) parses one pivot element
    // with alias total, the FOR column deptno and two IN values, the first of them aliased.
    if (!recursion_guard_(builder_, level_, "pivot_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, ORA_PIVOT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, pivot_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PIVOT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // XML?
  private static boolean pivot_clause_1(PsiBuilder builder_, int level_) {
    // XML is optional right after PIVOT.
    if (!recursion_guard_(builder_, level_, "pivot_clause_1")) return false;
    consumeToken(builder_, ORA_XML);
    return true;
  }

  // (',' pivot_element)*
  private static boolean pivot_clause_4(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", pivot element".
    if (!recursion_guard_(builder_, level_, "pivot_clause_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_clause_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "pivot_clause_4", pos_)) break;
    }
    return true;
  }

  // ',' pivot_element
  private static boolean pivot_clause_4_0(PsiBuilder builder_, int level_) {
    // Comma and element must both parse, otherwise the comma is restored and FOR is expected next.
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL_FUNCTION_REFERENCE '(' value_expression ')' as_alias_definition?
  static boolean pivot_element(PsiBuilder builder_, int level_) {
    // Aggregate call in a PIVOT: a function reference, '(' one value expression ')', then an
    // optional alias. No pin; e.g. SUM(sal) total, with AS omitted.
    if (!recursion_guard_(builder_, level_, "pivot_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && pivot_element_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_element_4(PsiBuilder builder_, int level_) {
    // The alias result is ignored.
    if (!recursion_guard_(builder_, level_, "pivot_element_4")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'FOR' pivot_for_clause_1
  public static boolean pivot_for_clause(PsiBuilder builder_, int level_) {
    // FOR then a single column or a parenthesised column list, typed ORA_PIVOT_FOR_CLAUSE;
    // pivot_clause and unpivot_clause both use it.
    if (!recursion_guard_(builder_, level_, "pivot_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_FOR);
    pinned_ = result_;
    result_ = result_ && pivot_for_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_PIVOT_FOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_COLUMN_SHORT_REFERENCE | '(' column_list ')'
  private static boolean pivot_for_clause_1(PsiBuilder builder_, int level_) {
    // A single short column reference is tried before the parenthesised list.
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = pivot_for_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean pivot_for_clause_1_1(PsiBuilder builder_, int level_) {
    // '(' column list ')' must be complete.
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'IN' '(' pivot_in_clause_2 ')'
  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    // IN ( ... ), typed ORA_PIVOT_IN_CLAUSE and pinned on IN.
    if (!recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PIVOT_IN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'ANY' pivot_in_clause_2_0_1|query_expression|pivot_in_clause_2_2
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    // An ANY list first, then a subquery, then explicit values.
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_in_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = pivot_in_clause_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ANY' pivot_in_clause_2_0_1
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    // ANY followed by any number of ", ANY".
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ANY);
    result_ = result_ && pivot_in_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_clause_2_0_1_0*
  private static boolean pivot_in_clause_2_0_1(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", ANY".
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_in_clause_2_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "pivot_in_clause_2_0_1", pos_)) break;
    }
    return true;
  }

  // ',' 'ANY'
  private static boolean pivot_in_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    // Comma and ANY must both match, otherwise the comma is restored.
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_expression pivot_in_clause_2_2_1
  private static boolean pivot_in_clause_2_2(PsiBuilder builder_, int level_) {
    // First IN value, then any number of ", value".
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_in_expression(builder_, level_ + 1);
    result_ = result_ && pivot_in_clause_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_clause_2_2_1_0*
  private static boolean pivot_in_clause_2_2_1(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", IN value".
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_in_clause_2_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "pivot_in_clause_2_2_1", pos_)) break;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_2_1_0(PsiBuilder builder_, int level_) {
    // Comma and value must both parse, otherwise the comma is restored.
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (value_paren_expression | value_expression) pivot_in_expression_1
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    // One IN value with an optional alias.
    if (!recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_paren_expression | value_expression
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    // A parenthesised tuple such as (10, 'X') is tried first, then a single value.
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    // The alias result is ignored.
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // with_clause? query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Full query: optional WITH, the union-level chain, then the ORDER BY / FOR UPDATE tail, typed
    // ORA_QUERY_EXPRESSION. Precedence comes from nesting: INTERSECT chains inside query_factor,
    // UNION and MINUS chain here, and ORDER BY is parsed after all set operators. Example: WITH q
    // AS (SELECT 1 FROM dual) SELECT * FROM q UNION SELECT 2 FROM dual ORDER BY 1.
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // with_clause?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    // with_clause returns false at once unless WITH is next.
    if (!recursion_guard_(builder_, level_, "query_expression_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    // Each union_expression adds one operator and its right operand; the guard stops the loop on
    // an empty match.
    if (!recursion_guard_(builder_, level_, "query_expression_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // The guard accepts only '(' or SELECT. A query_primary is followed by any INTERSECT chain.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    if (!nextTokenIs(builder_, "", new IElementType[]{ORA_LEFT_PAREN, ORA_SELECT})) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    // Guarded repetition of intersect_expression.
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // 'PARTITION' 'BY' grouping_expression_list
  public static boolean query_partition_clause(PsiBuilder builder_, int level_) {
    // PARTITION BY grouping list, typed ORA_PARTITION_BY_CLAUSE and pinned after the two keywords;
    // join forms use it on either side of the joined table.
    if (!recursion_guard_(builder_, level_, "query_partition_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, new IElementType[]{ORA_PARTITION, ORA_BY});
    pinned_ = result_;
    result_ = result_ && grouping_expression_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_PARTITION_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // SELECT ... is tried first, then ( query ); the guard makes any other token fail at once.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!nextTokenIs(builder_, "", new IElementType[]{ORA_LEFT_PAREN, ORA_SELECT})) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean query_table_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression(builder_, level_+1);
    if(!result_) result_ = explicit_table_expression(builder_, level_+1);
    if(!result_) result_ = query_table_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_2(final PsiBuilder builder_, final int level_)
  {
    // table_reference wraps the name in ORA_TABLE_REFERENCE, unlike dml_table_expression_clause_2,
    // which parses the bare reference.
    if(!recursion_guard_(builder_, level_, "query_table_expression_2")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_+1);
    result_ = result_ && query_table_expression_2_1(builder_, level_+1);
    result_ = result_ && query_table_expression_2_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_2_1(final PsiBuilder builder_, final int level_)
  {
    // The partition or @link suffix is optional.
    if(!recursion_guard_(builder_, level_, "query_table_expression_2_1")) return false;
    OraDmlParsing.partition_or_dblink_part(builder_, level_+1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_2_2(final PsiBuilder builder_, final int level_)
  {
    // sample_clause returns false at once unless SAMPLE is next.
    if(!recursion_guard_(builder_, level_, "query_table_expression_2_2")) return false;
    OraDmlParsing.sample_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCE reference ON '(' query_expression ')' model_column_clauses cell_reference_options?
  static boolean reference_model(PsiBuilder builder_, int level_)
  {
    // REFERENCE name ON (query) column clauses [cell options] for a MODEL reference model, with
    // the name parsed as OracleElementTypes.Extra.ORA_JAVA_REFERENCE. It is not pinned, so
    // model_clause_1_1_2 stops at the first REFERENCE that does not parse fully.
    if(!recursion_guard_(builder_, level_, "reference_model")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_REFERENCE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_REFERENCE);
    result_ = result_ && parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && model_column_clauses(builder_, level_+1);
    result_ = result_ && reference_model_7(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cell_reference_options?
  private static boolean reference_model_7(PsiBuilder builder_, int level_)
  {
    // The cell options are optional and succeed even when empty.
    if(!recursion_guard_(builder_, level_, "reference_model_7")) return false;
    cell_reference_options(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // RENAME generic_rename_clause
  public static boolean rename_statement(PsiBuilder builder_, int level_)
  {
    // RENAME then generic_rename_clause. The pin inside that clause keeps RENAME x as
    // ORA_RENAME_STATEMENT even when TO or the new name is missing.
    if(!recursion_guard_(builder_, level_, "rename_statement")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RENAME);
    result_ = result_ && generic_rename_clause(builder_, level_+1);
    exit_section_(builder_, marker_, OraTypes.ORA_RENAME_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // RETURN (UPDATED | ALL) ROWS
  static boolean return_rows_clause(PsiBuilder builder_, int level_)
  {
    // RETURN (UPDATED|ALL) ROWS, pinned on RETURN; once RETURN is consumed, this returns true and
    // a missing part is reported.
    if(!recursion_guard_(builder_, level_, "return_rows_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, return_rows_clause_1(builder_, level_+1));
    result_ = pinned_ && consumeToken(builder_, OraTypes.ORA_ROWS) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPDATED | ALL
  private static boolean return_rows_clause_1(PsiBuilder builder_, int level_)
  {
    // UPDATED is tried before ALL.
    if(!recursion_guard_(builder_, level_, "return_rows_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_UPDATED);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (RETURNING | RETURN) value_expression (',' value_expression)* INTO ('(' variable_ref_list ')' | variable_ref_list)
  public static boolean returning_clause(PsiBuilder builder_, int level_)
  {
    // RETURNING or RETURN, expressions, INTO and the target variables, typed ORA_RETURNING_CLAUSE
    // and pinned on the first keyword. Each later step still runs after a failure. Example:
    // RETURNING id, name INTO :v_id, v_name.
    if(!recursion_guard_(builder_, level_, "returning_clause")) return false;
    if(!nextTokenIs(builder_, "<returning clause>", OraTypes.ORA_RETURN, OraTypes.ORA_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<returning clause>");
    result_ = returning_clause_0(builder_, level_+1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, returning_clause_2(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_INTO)) && result_;
    result_ = pinned_ && returning_clause_4(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, OraTypes.ORA_RETURNING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RETURNING | RETURN
  private static boolean returning_clause_0(PsiBuilder builder_, int level_)
  {
    // RETURNING is tried before RETURN.
    if(!recursion_guard_(builder_, level_, "returning_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RETURNING);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_RETURN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' value_expression)*
  private static boolean returning_clause_2(PsiBuilder builder_, int level_)
  {
    // Guarded repetition of ", expression".
    if(!recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    while(true) {
      int pos_ = current_position_(builder_);
      if(!returning_clause_2_0(builder_, level_+1)) break;
      if(!empty_element_parsed_guard_(builder_, "returning_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' value_expression
  private static boolean returning_clause_2_0(PsiBuilder builder_, int level_)
  {
    // Comma and expression must both parse, otherwise the comma is restored before INTO.
    if(!recursion_guard_(builder_, level_, "returning_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' variable_ref_list ')' | variable_ref_list
  private static boolean returning_clause_4(PsiBuilder builder_, int level_)
  {
    // The parenthesised variable list is tried first, then the bare list.
    if(!recursion_guard_(builder_, level_, "returning_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = returning_clause_4_0(builder_, level_+1);
    if(!result_) result_ = variable_ref_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' variable_ref_list ')'
  private static boolean returning_clause_4_0(PsiBuilder builder_, int level_)
  {
    // '(' list ')' must be complete, otherwise the bare list is tried from '('.
    if(!recursion_guard_(builder_, level_, "returning_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && variable_ref_list(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ROLLUP| CUBE) '(' grouping_expression_list ')'
  static boolean rollup_cube_clause(PsiBuilder builder_, int level_)
  {
    // ROLLUP or CUBE then ( grouping list ), pinned on the keyword. Example: ROLLUP((a, b), c)
    // gives a grouping list whose first item is the parenthesised group (a, b).
    if(!recursion_guard_(builder_, level_, "rollup_cube_clause")) return false;
    if(!nextTokenIs(builder_, "", OraTypes.ORA_CUBE, OraTypes.ORA_ROLLUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = rollup_cube_clause_0(builder_, level_+1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, grouping_expression_list(builder_, level_+1)) && result_;
    result_ = pinned_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLUP| CUBE
  private static boolean rollup_cube_clause_0(PsiBuilder builder_, int level_)
  {
    // ROLLUP is tried before CUBE.
    if(!recursion_guard_(builder_, level_, "rollup_cube_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_ROLLUP);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_CUBE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_paren_expression | value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_)
  {
    // Row after VALUES: a parenthesised tuple first, then a single expression. Example: VALUES (1,
    // 'a') matches value_paren_expression.
    if(!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_+1);
    if(!result_) result_ = OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SAMPLE BLOCK? length_definition (SEED length_definition)?
  public static boolean sample_clause(PsiBuilder builder_, int level_)
  {
    // SAMPLE [BLOCK] amount [SEED amount], typed ORA_TABLE_REFERENCING_EXPRESSION and pinned on
    // SAMPLE; both amounts are parsed by OraDdlParsing.length_definition.
    if(!recursion_guard_(builder_, level_, "sample_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, OraTypes.ORA_SAMPLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, sample_clause_1(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, OraDdlParsing.length_definition(builder_, level_+1)) && result_;
    result_ = pinned_ && sample_clause_3(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, OraTypes.ORA_TABLE_REFERENCING_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BLOCK?
  private static boolean sample_clause_1(PsiBuilder builder_, int level_)
  {
    // BLOCK is optional after SAMPLE.
    if(!recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    consumeToken(builder_, OraTypes.ORA_BLOCK);
    return true;
  }

  // (SEED length_definition)?
  private static boolean sample_clause_3(PsiBuilder builder_, int level_)
  {
    // The SEED part is optional.
    if(!recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_+1);
    return true;
  }

  // SEED length_definition
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_)
  {
    // SEED must be followed by an amount, or it is restored.
    if(!recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_SEED);
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SEARCH (DEPTH|BREADTH) FIRST BY search_expression (',' search_expression)* SET col_name
  public static boolean search_clause(PsiBuilder builder_, int level_)
  {
    // SEARCH DEPTH|BREADTH FIRST BY columns SET column, typed ORA_SEARCH_CLAUSE and pinned on
    // SEARCH. Example: SEARCH DEPTH FIRST BY id ASC SET ord.
    if(!recursion_guard_(builder_, level_, "search_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_SEARCH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, search_clause_1(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_FIRST, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, search_expression(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, search_clause_5(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_SET)) && result_;
    result_ = pinned_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, OraTypes.ORA_SEARCH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEPTH|BREADTH
  private static boolean search_clause_1(PsiBuilder builder_, int level_)
  {
    // DEPTH is tried before BREADTH.
    if(!recursion_guard_(builder_, level_, "search_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_DEPTH);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_BREADTH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' search_expression)*
  private static boolean search_clause_5(PsiBuilder builder_, int level_)
  {
    // Guarded repetition of ", search column".
    if(!recursion_guard_(builder_, level_, "search_clause_5")) return false;
    while(true) {
      int pos_ = current_position_(builder_);
      if(!search_clause_5_0(builder_, level_+1)) break;
      if(!empty_element_parsed_guard_(builder_, "search_clause_5", pos_)) break;
    }
    return true;
  }

  // ',' search_expression
  private static boolean search_clause_5_0(PsiBuilder builder_, int level_)
  {
    // Comma and column must both parse, otherwise the comma is restored before SET.
    if(!recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column reference followed by its ordering options
  static boolean search_expression(PsiBuilder builder_, int level_)
  {
    // A short column reference with optional ASC|DESC and NULLS FIRST|LAST; unlike
    // order_by_expression it takes no general expressions.
    if(!recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && search_expression_1(builder_, level_+1);
    result_ = result_ && search_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional search_expression_1_0
  private static boolean search_expression_1(PsiBuilder builder_, int level_)
  {
    // The direction is optional.
    if(!recursion_guard_(builder_, level_, "search_expression_1")) return false;
    search_expression_1_0(builder_, level_+1);
    return true;
  }

  // ASC | DESC
  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    // ASC is tried before DESC.
    if (!recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = consumeToken(builder_, ORA_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NULLS ( FIRST | LAST ) ]
  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    // The NULLS placement is optional.
    if (!recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS ( FIRST | LAST )
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    // NULLS must be followed by FIRST or LAST, or it is restored.
    if (!recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NULLS);
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST | LAST
  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    // FIRST is tried before LAST.
    if (!recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = consumeToken(builder_, ORA_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // succeeds only when the next token cannot start an alias (negative lookahead)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Negative check before a select-list alias. Example: in SELECT a INTO v FROM t, INTO follows
    // a, so the check fails and no alias is taken. INTO then reaches select_into_clause.
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | BULK | FOR | FROM | INTERSECT | INTO | LOCATION | LOG | MINUS | ON | ORDER | SAVE | UNION | USING | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    // Words that may follow a select item: clause starters such as FROM, INTO, BULK, ORDER, UNION,
    // MINUS and INTERSECT, plus the others listed. A keyword that can follow a select target but
    // is missing both here and from reservedKeywordCondition may be parsed as an alias.
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_BULK);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_LOCATION);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_LOG);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_SAVE);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_USING);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ AS ] select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // [AS] alias for a select item, typed ORA_SELECT_ALIAS_DEFINITION. AS is consumed before the
    // check, but a failed check rolls back the whole section, AS included. So in SELECT a AS FROM
    // ..., the alias is rejected and AS is restored.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [ AS ]
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    // AS is optional before the alias.
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // SELECT [ DISTINCT | UNIQUE | ALL ]
  // <select target list>
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // SELECT [DISTINCT|UNIQUE|ALL] target list, typed ORA_SELECT_CLAUSE and pinned on SELECT, so
    // simple_query_expression continues even when the select list is broken.
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ DISTINCT | UNIQUE | ALL ]
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    // The set quantifier is optional.
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // DISTINCT | UNIQUE | ALL
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    // DISTINCT, then UNIQUE, then ALL; the first match is kept.
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DISTINCT);
    if (!result_) result_ = consumeToken(builder_, ORA_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, ORA_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ BULK COLLECT ] INTO sql_variable_reference ( , sql_variable_reference )...
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    // [BULK COLLECT] INTO var (, var)*, typed ORA_SELECT_INTO_CLAUSE. It is pinned once the INTO
    // prefix parses, and the guard lets it start with either BULK or INTO.
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!nextTokenIs(builder_, "<select into clause>", new IElementType[]{ORA_BULK, ORA_INTO})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select into clause>");
    result_ = select_into_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && select_into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_SELECT_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ BULK COLLECT ] INTO
  private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
    // BULK COLLECT is optional and INTO is required. BULK without COLLECT leaves BULK unconsumed,
    // and then INTO fails.
    if (!recursion_guard_(builder_, level_, "select_into_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_into_clause_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ BULK COLLECT ]
  private static boolean select_into_clause_0_0(PsiBuilder builder_, int level_) {
    // The BULK COLLECT pair is matched together and its result ignored.
    if (!recursion_guard_(builder_, level_, "select_into_clause_0_0")) return false;
    parseTokens(builder_, 0, new IElementType[]{ORA_BULK, ORA_COLLECT});
    return true;
  }

  // ( , sql_variable_reference )...
  private static boolean select_into_clause_2(PsiBuilder builder_, int level_) {
    // pos_ is captured once and refreshed after each extra variable.
    if (!recursion_guard_(builder_, level_, "select_into_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_into_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_into_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , sql_variable_reference
  private static boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
    // Comma and variable must both parse, otherwise the comma is restored.
    if (!recursion_guard_(builder_, level_, "select_into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Wraps one query_expression as ORA_SELECT_STATEMENT; dml_statement tries this first.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  // value_expression [select_alias_definition]
  static boolean select_target(PsiBuilder builder_, int level_) {
    // An expression followed by an optional alias, which the alias condition may refuse.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [select_alias_definition]
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    // The alias result is ignored.
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  // select_target ( , select_target )...
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Pinned on the first target; each later target pins on its comma.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( , select_target )...
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    // pos_ is captured once and refreshed after each extra target.
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // The comma pins, and clearVariants runs between it and the next target.
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list = ( query_expression ) | assignable_reference = value_expression
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    // One SET item, typed ORA_SET_ASSIGNMENT: (cols) = (query) is tried first, then target =
    // expression. The first form pins as soon as column_list_as_ref_list parses, so whatever that
    // method accepts is committed to the subquery form.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<set assignment>");
    result_ = set_assignment_0(builder_, level_ + 1);
    if (!result_) result_ = set_assignment_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_ASSIGNMENT, result_, false, null);
    return result_;
  }

  // column_list_as_ref_list = ( query_expression )
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    // After the pin, '=', '(', the query and ')' are each attempted in turn, with missing parts
    // reported.
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // assignable_reference = value_expression
  private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
    // The target is parsed by parseSimpleExpression and pinned on it; a missing '=' is reported
    // and the value is still attempted.
    if (!recursion_guard_(builder_, level_, "set_assignment_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identifier
  public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
    // A bare identifier wrapped as ORA_COLUMN_ALIAS_DEFINITION; used in WITH column alias lists.
    if (!recursion_guard_(builder_, level_, "simple_column_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<simple column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // select_clause [select_into_clause] [table_expression] [model_clause]
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // One SELECT block: select clause, optional INTO, optional FROM ... GROUP BY/HAVING part,
    // optional MODEL, typed ORA_SIMPLE_QUERY_EXPRESSION. Because table_expression is optional,
    // SELECT 1 with no FROM parses here.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // [select_into_clause]
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    // select_into_clause returns false at once unless BULK or INTO is next.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // [table_expression]
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    // table_expression returns false at once unless FROM is next.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  // [model_clause]
  private static boolean simple_query_expression_3(PsiBuilder builder_, int level_) {
    // model_clause returns false at once unless MODEL is next.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_3")) return false;
    model_clause(builder_, level_ + 1);
    return true;
  }

  // single_column_for_loop: FOR column_short_reference single_column_for_loop_tail
  static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
    // FOR column then an IN list or a FROM/TO range, pinned only after the column reference. FOR
    // followed by '(' fails the reference unpinned, and multi_column_for_loop is tried before this
    // in cell_for_loop_list_1.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && parseReference(
      builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && single_column_for_loop_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // single_column_for_loop_tail: IN (subquery_expr | value_paren_expression) | (LIKE string)? FROM value_expression TO value_expression (INCREMENT|DECREMENT) value_expression
  static boolean single_column_for_loop_tail(PsiBuilder builder_, int level_) {
    // The IN form is tried before the range form. Example inputs: FOR m IN (1, 2, 3), and FOR m
    // LIKE 'Q%' FROM 1 TO 4 INCREMENT 1.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = single_column_for_loop_tail_0(builder_, level_ + 1);
    if (!result_) result_ = single_column_for_loop_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN (subquery_expr | value_paren_expression)
  private static boolean single_column_for_loop_tail_0(PsiBuilder builder_, int level_) {
    // IN must be followed by one of the two list forms, or IN is restored.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IN);
    result_ = result_ && single_column_for_loop_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_expr | value_paren_expression
  private static boolean single_column_for_loop_tail_0_1(PsiBuilder builder_, int level_) {
    // subquery_expr is tried first; value_paren_expression is the fallback.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIKE string)? FROM value_expression TO value_expression (INCREMENT|DECREMENT) value_expression
  private static boolean single_column_for_loop_tail_1(PsiBuilder builder_, int level_) {
    // Range form: FROM, start, TO, end, INCREMENT or DECREMENT, and the step are all required;
    // only the LIKE part is optional.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = single_column_for_loop_tail_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && single_column_for_loop_tail_1_5(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIKE string)?
  private static boolean single_column_for_loop_tail_1_0(PsiBuilder builder_, int level_) {
    // The LIKE part is optional.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0")) return false;
    single_column_for_loop_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // LIKE string
  private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder builder_, int level_) {
    // LIKE followed by a string literal parsed by parseString.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LIKE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCREMENT|DECREMENT)
  private static boolean single_column_for_loop_tail_1_5(PsiBuilder builder_, int level_) {
    // INCREMENT is tried before DECREMENT.
    if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, ORA_DECREMENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // insert_into_clause (values_expression returning_clause?|query_expression) error_logging_clause?
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    // INTO target, then a VALUES row with optional RETURNING or a query, then optional LOG ERRORS,
    // typed ORA_DML_INSTRUCTION and pinned on the INTO clause. Example: INTO t (a, b) VALUES (1,
    // 2) RETURNING a INTO v.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // values_expression returning_clause?|query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    // VALUES is tried before a query, and values_expression checks for VALUES first, so a SELECT
    // source reaches query_expression directly.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    // The VALUES row and its optional RETURNING are grouped so RETURNING is only looked for after
    // VALUES.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = values_expression(builder_, level_ + 1);
    result_ = result_ && single_table_insert_dml_instruction_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_1(PsiBuilder builder_, int level_) {
    // returning_clause returns false at once unless RETURN or RETURNING is next.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_1")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional LOG ERRORS after the source.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  // subquery_constraint_definition: WITH (READ ONLY | CHECK OPTION) constraint_name
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    // WITH READ ONLY or WITH CHECK OPTION, then a constraint name from
    // OraDdlParsing.constraint_name. The pin comes after the keyword pair, so WITH followed by
    // anything else is undone.
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && constraint_name(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SUBQUERY_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    // READ ONLY is tried before CHECK OPTION; each is a full two-token match.
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, new IElementType[]{ORA_READ, ORA_ONLY});
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{ORA_CHECK, ORA_OPTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_clause where_clause? hierarchical_query_clause? group_by_and_having
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // FROM through HAVING of one SELECT block, typed ORA_TABLE_EXPRESSION; it starts only at FROM.
    // WHERE and the hierarchical clause come in that order, then GROUP BY and HAVING in either
    // order.
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && group_by_and_having(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_TABLE_EXPRESSION, result_);
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    // where_clause returns false at once unless WHERE is next.
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // hierarchical_query_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    // The hierarchical clause is optional and checked before GROUP BY.
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    hierarchical_query_clause(builder_, level_ + 1);
    return true;
  }

  // (only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?) flashback_query_clause?
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // ONLY(...) or a table expression with an optional PIVOT/UNPIVOT, then an optional flashback
    // clause. Flashback is parsed after the pivot and before any alias, since from_table parses
    // the alias only after this returns.
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    // ONLY(...) is tried before the general table expression.
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = only_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_primary_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1(PsiBuilder builder_, int level_) {
    // The table expression is followed by an optional pivot or unpivot.
    if (!recursion_guard_(builder_, level_, "table_primary_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1_1(PsiBuilder builder_, int level_) {
    // The pivot part is optional.
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1")) return false;
    table_primary_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // pivot_clause | unpivot_clause
  private static boolean table_primary_0_1_1_0(PsiBuilder builder_, int level_) {
    // PIVOT is tried before UNPIVOT; each is guarded on its own keyword.
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_clause(builder_, level_ + 1);
    if (!result_) result_ = unpivot_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_query_clause?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    // flashback_query_clause returns false at once unless AS or VERSIONS is next.
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    flashback_query_clause(builder_, level_ + 1);
    return true;
  }

  // table_reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Wraps the reference in an ORA_TABLE_REFERENCE node.
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // TRUNCATE CLUSTER cluster_reference ((DROP | REUSE) STORAGE)?
  public static boolean truncate_cluster_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE CLUSTER name [(DROP|REUSE) STORAGE], typed ORA_TRUNCATE_CLUSTER_STATEMENT and
    // pinned after the keyword pair. The cluster name is parsed as
    // OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE.
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, new IElementType[]{ORA_TRUNCATE, ORA_CLUSTER});
    pinned_ = result_;
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && truncate_cluster_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_TRUNCATE_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((DROP | REUSE) STORAGE)?
  private static boolean truncate_cluster_statement_3(PsiBuilder builder_, int level_) {
    // The storage part is optional.
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (DROP | REUSE) STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    // DROP or REUSE must be followed by STORAGE, or the keyword is restored.
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_cluster_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder builder_, int level_) {
    // DROP is tried before REUSE.
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUNCATE TABLE table_reference followed by optional clauses
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE TABLE name [PRESERVE|PURGE MATERIALIZED VIEW LOG] [DROP [ALL] | REUSE STORAGE],
    // typed ORA_TRUNCATE_TABLE_STATEMENT. It pins only after both TRUNCATE and TABLE;
    // dml_statement depends on this to reach the cluster form. Example: TRUNCATE TABLE emp PURGE
    // MATERIALIZED VIEW LOG DROP ALL STORAGE.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, new IElementType[]{ORA_TRUNCATE, ORA_TABLE});
    pinned_ = result_;
    result_ = result_ && report_error_(builder_,
      parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_table_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // optional truncate_table_statement_3_0
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    // The log option is optional and comes before the storage option.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (ORA_PRESERVE|ORA_PURGE) ORA_MATERIALIZED ORA_VIEW ORA_LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder builder_, int level_) {
    // PRESERVE or PURGE must be followed by MATERIALIZED VIEW LOG, or the option is restored.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PRESERVE|ORA_PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    // PRESERVE is tried before PURGE.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) result_ = consumeToken(builder_, ORA_PURGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((ORA_DROP ORA_ALL?|ORA_REUSE) ORA_STORAGE)?
  private static boolean truncate_table_statement_4(PsiBuilder builder_, int level_) {
    // The storage part is optional.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (truncate_table_statement_4_0_0 ORA_STORAGE)
  private static boolean truncate_table_statement_4_0(PsiBuilder builder_, int level_) {
    // The DROP or REUSE part must be followed by STORAGE.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // truncate_table_statement_4_0_0_0|ORA_REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    // DROP [ALL] is tried before REUSE.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_statement_4_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_DROP ORA_ALL?
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    // DROP followed by an optional ALL.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_table_statement_4_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ALL?
  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder builder_, int level_) {
    // ALL is optional after DROP.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // UNION [ALL] or MINUS followed by one query_factor, typed ORA_UNION_EXPRESSION and pinned on
    // the operator. query_expression_2 adds one per iteration, so A UNION B MINUS C yields two of
    // these after the first factor.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, "<union expression>", ORA_MINUS, ORA_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_UNION ORA_ALL?|ORA_MINUS
  static boolean union_op(PsiBuilder builder_, int level_) {
    // The guard accepts only MINUS or UNION; the UNION form is tried first.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", ORA_MINUS, ORA_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_MINUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_UNION ORA_ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    // UNION followed by an optional ALL.
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    // ALL is optional after UNION.
    if (!recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  // ORA_AS (value_paren_expression|value_expression)
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    // AS then a tuple or a single value, pinned on AS; used to label an UNPIVOT IN column.
    if (!recursion_guard_(builder_, level_, "unpivot_as_clause")) return false;
    if (!nextTokenIs(builder_, ORA_AS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_paren_expression|value_expression
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    // A parenthesised tuple is tried before a single value.
    if (!recursion_guard_(builder_, level_, "unpivot_as_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_UNPIVOT ((ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS)? '(' (column_reference | '(' column_list ')') pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    // UNPIVOT [INCLUDE|EXCLUDE NULLS] ( value column(s) FOR column(s) IN (...) ), typed
    // ORA_UNPIVOT_CLAUSE and pinned on UNPIVOT. Example: UNPIVOT (amount FOR quarter IN (q1 AS
    // 'Q1', q2 AS 'Q2')).
    if (!recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UNPIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    result_ = consumeToken(builder_, ORA_UNPIVOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_UNPIVOT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS)?
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    // The NULLS option is optional.
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1")) return false;
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // (ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    // INCLUDE or EXCLUDE must be followed by NULLS, or the keyword is restored.
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULLS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INCLUDE|ORA_EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    // INCLUDE is tried before EXCLUDE.
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    // A single column is tried before a parenthesised column list.
    if (!recursion_guard_(builder_, level_, "unpivot_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_clause_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_1(PsiBuilder builder_, int level_) {
    // '(' column list ')' must be complete.
    if (!recursion_guard_(builder_, level_, "unpivot_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    // IN ( item (, item)* ), typed ORA_UNPIVOT_IN_CLAUSE and pinned on IN.
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_UNPIVOT_IN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    // Guarded repetition of ", unpivot item".
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!unpivot_in_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "unpivot_in_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    // Comma and item must both parse, otherwise the comma is restored.
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (column_reference | '(' column_list ')') unpivot_as_clause?
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    // A column or column tuple with an optional AS label.
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    // A single column is tried before a parenthesised column list.
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_in_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_1(PsiBuilder builder_, int level_) {
    // '(' column list ')' must be complete.
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // unpivot_as_clause?
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    // unpivot_as_clause returns false at once unless AS is next.
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_1")) return false;
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  // ORA_FOR ORA_UPDATE updatability_clause_2 updatability_clause_3
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // FOR UPDATE [OF cols] [NOWAIT | WAIT n | SKIP LOCKED], typed ORA_UPDATABILITY_CLAUSE and
    // pinned once FOR UPDATE matches. Example: FOR UPDATE OF e.sal WAIT 5.
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, ORA_FOR, ORA_UPDATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_UPDATABILITY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // updatability_clause_2_0?
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    // The OF column list is optional.
    if (!recursion_guard_(builder_, level_, "updatability_clause_2")) return false;
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OF column_reference updatability_clause_2_0_2
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    // OF must be followed by at least one column reference.
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Guarded repetition of ", column reference" after OF.
   */
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!updatability_clause_2_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "updatability_clause_2_0_2", pos_)) break;
    }
    return true;
  }

  /**
   * Comma and column must both parse, otherwise the comma is restored.
   */
  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The lock-wait option is optional.
   */
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3")) return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NOWAIT, then WAIT with a number, then SKIP LOCKED; the first match is kept.
   */
  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NOWAIT);
    if (!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * WAIT must be followed by a number, or it is restored.
   */
  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_WAIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * dml_instruction_target
   * update_set_clause
   * [ dml_where_clause ]
   * [ returning_clause ]
   * [ error_logging_clause ]
   */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Body after UPDATE: target, SET clause, then optional WHERE, RETURNING and LOG ERRORS, typed
    // ORA_DML_INSTRUCTION. Pinned on the target, so a missing SET is reported rather than failing
    // the statement.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_set_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional WHERE, using the data-change WHERE with CURRENT OF support.
   */
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional RETURNING or RETURN clause.
   */
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional LOG ERRORS at the end.
   */
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SET ROW record_reference
   * | SET VALUE ( identifier ) = value_expression
   * | SET set_assignment [, set_assignment ...]
   */
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    // SET, pinned, then SET ROW record, SET VALUE (name) = expr, or a comma list of assignments,
    // tried in that order; typed ORA_SET_CLAUSE.
    if (!recursion_guard_(builder_, level_, "update_set_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_SET);
    pinned_ = result_;
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ROW and VALUE are tried before general assignments, so those keywords right after SET select
   * their special forms.
   */
  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ROW followed by a record name parsed as OracleElementTypes.Extra.ORA_RECORD_REFERENCE.
   */
  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ROW);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VALUE ( identifier ) = expression; every part is required or VALUE is restored.
   */
  private static boolean update_set_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALUE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The first assignment is required and further ones are optional.
   */
  private static boolean update_set_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && update_set_clause_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Guarded repetition of ", assignment".
   */
  private static boolean update_set_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!update_set_clause_1_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "update_set_clause_1_2_1", pos_)) break;
    }
    return true;
  }

  /**
   * The comma items are unpinned, so a trailing comma rolls back.
   */
  private static boolean update_set_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPDATE update_dml_instruction
   */
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // UPDATE then the instruction, wrapped as ORA_UPDATE_STATEMENT; the instruction's pin on its
    // target keeps errors inside this node.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_UPDATE_STATEMENT, result_);
    return result_;
  }

  /**
   * UPDATE
   * | UPSERT ALL?
   */
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    // UPDATE alone, or UPSERT with an optional ALL; the guard makes other tokens fail at once.
    if (!recursion_guard_(builder_, level_, "update_upsert")) return false;
    if (!nextTokenIs(builder_, "", ORA_UPDATE, ORA_UPSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPSERT followed by an optional ALL.
   */
  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALL is optional after UPSERT.
   */
  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /**
   * USING column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    // USING plus a column list for a join, typed ORA_USING_CLAUSE and pinned on USING.
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_USING);
    pinned_ = result_;
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * VALUES row_constructor
   */
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // VALUES then one row constructor, typed ORA_VALUES_EXPRESSION. It is unpinned, so VALUES with
    // no row fails and rolls back to VALUES.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_VALUES_EXPRESSION, result_);
    return result_;
  }

  /**
   * COLON? identifier
   * | variable_reference
   */
  static boolean variable_or_binding(PsiBuilder builder_, int level_) {
    // Target of RETURNING ... INTO: an optional ':' plus identifier is tried first, then a
    // variable reference. When the identifier part succeeds, the variable-reference branch is not
    // reached.
    if (!recursion_guard_(builder_, level_, "variable_or_binding")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = variable_or_binding_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional colon followed by an identifier from consumeIdentifier; both in one section.
   */
  private static boolean variable_or_binding_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_or_binding_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = variable_or_binding_0_0(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The colon is optional, so plain names and :binds both pass.
   */
  private static boolean variable_or_binding_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_or_binding_0_0")) return false;
    consumeToken(builder_, ORA_COLON);
    return true;
  }

  /**
   * Pinned on the first variable; each later one pins on its comma.
   */
  static boolean variable_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = variable_or_binding(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && variable_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Guarded repetition of ", variable".
   */
  private static boolean variable_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!variable_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "variable_ref_list_1", pos_)) break;
    }
    return true;
  }

  /**
   * The comma pins, so a missing variable after it is reported.
   */
  private static boolean variable_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_or_binding(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // WHERE for queries, pinned on WHERE. Unlike dml_where_clause it has no CURRENT OF form; both
    // produce ORA_WHERE_CLAUSE.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * WITH named_query_definition_list
   */
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    // WITH then the named query list, typed ORA_WITH_CLAUSE and pinned on WITH. query_expression
    // tries it first, so WITH can open any query, including one inside parentheses.
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    result_ = result_ && named_query_definition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }
}
