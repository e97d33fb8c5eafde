package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDmlParsing {

  // This wraps comma_row_constructor as a Parser object so it can be handed to parseAsTree, which
  // invokes it repeatedly.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // simple_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. It fails the rule instead of recursing without
    // bound on deeply nested input.
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // It first tries the narrower form with priority bound 3. Only if that fails does it fall back
    // to priority 0, the unrestricted expression.
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // On failure, exit_section_ rolls back whatever the attempts consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseAsTree comma_row_constructor>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // A _LEFT_ section attaches to the node just completed before it. The comma expression built
    // here therefore wraps the preceding row_constructor as its left operand.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <empty> row_constructor row_constructor_comma_expression?
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The leading empty element always succeeds and pins the rule, so this rule never fails. A
    // missing row_constructor is only reported as an error, and callers cannot use this rule to
    // backtrack to another alternative.
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The `pinned_ && tail && result_` order still attempts the comma tail after the first
    // row_constructor has failed, so the rest of the list gets parsed.
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always succeeds, pinning the rule
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    // The result is ignored because the element is optional. The method always succeeds.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &('OPENQUERY' | 'OPENROWSET') database_function
  static boolean rowset_function_limited(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rowset_function_limited")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rowset_function_limited_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &('OPENQUERY' | 'OPENROWSET')
  private static boolean rowset_function_limited_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rowset_function_limited_0")) return false;
    boolean result_ = false;
    // An _AND_ section is a positive lookahead. It checks for OPENQUERY or OPENROWSET and rolls
    // back, leaving the keyword for parseDatabaseFunction to consume.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = rowset_function_limited_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'OPENQUERY'
  //                                | 'OPENROWSET'
  private static boolean rowset_function_limited_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rowset_function_limited_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OPENQUERY);
    if (!result_) result_ = consumeToken(builder_, TSQL_OPENROWSET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reservedKeyword|'FROM'|'INTO'|'ORDER') statement_recover
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Negative lookahead. An alias may not be a reserved keyword or FROM, INTO or ORDER, so in
    // `SELECT a FROM t` the FROM is never taken as the alias of `a`.
    result_ = select_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reservedKeyword|'FROM'|'INTO'|'ORDER')
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    // A _NOT_ section inverts the result and rolls back any tokens the inner alternatives
    // consumed, so nothing is consumed here.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeyword|'FROM'|'INTO'|'ORDER'
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    // Inside the negated check, the fast variant keeps these tokens out of the expected-token list
    // used for error messages.
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'AS'? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // Because this is a _LEFT_ section, the SELECT_ALIAS_DEFINITION node spans the target
    // expression already parsed as well as the alias. For `a AS b`, it covers all three tokens.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // 'AS'?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional. Without it, the keyword lookahead in select_alias_condition is the only
    // thing stopping a following clause keyword from becoming an alias.
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT all_distinct top_with_ties_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // A cheap token check fails fast before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, all_distinct(builder_, level_ + 1));
    // Once SELECT is pinned, the optional TOP clause and the target list are still attempted even
    // after all_distinct has failed. Each failure is reported, but parsing continues.
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SELECT_CLAUSE, result_, pinned_, null);
    // After SELECT is consumed, the rule reports success even if later parts are broken. This
    // keeps the partial SELECT_CLAUSE node instead of backtracking.
    return result_ || pinned_;
  }

  // top_with_ties_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_2")) return false;
    top_with_ties_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !<<isOn 'CURSOR_DEF'>> FOR (BROWSE | select_for_xml_clause)
  public static boolean select_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_for_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // When the 'CURSOR_DEF' mode is on, the FOR clause is not claimed here. The pin is set only
    // after FOR is consumed, so this rule then fails without reporting an error.
    result_ = select_for_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && select_for_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_FOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<isOn 'CURSOR_DEF'>>
  private static boolean select_for_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_for_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !isOn(builder_, level_ + 1, "CURSOR_DEF");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // BROWSE | select_for_xml_clause
  private static boolean select_for_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_for_clause_2")) return false;
    Marker marker_ = enter_section_(builder_);
    // BROWSE is tried first. Anything else after FOR must be an XML clause.
    boolean result_ = consumeToken(builder_, TSQL_BROWSE);
    if (!result_) result_ = select_for_xml_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // XML xml_clause_content
  static boolean select_for_xml_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_for_xml_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_XML)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_XML);
    pinned_ = result_;
    result_ = result_ && xml_clause_content(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTO new_table_definition
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_INTO);
    pinned_ = result_;
    result_ = result_ && new_table_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_statement_inner
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = select_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // query_expression query_hints_options_clause?
  static boolean select_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_inner")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_expression(builder_, level_ + 1);
    // The pin on query_expression means a failed hints clause cannot undo the statement. That
    // clause is optional anyway.
    pinned_ = result_;
    result_ = result_ && select_statement_inner_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_hints_options_clause?
  private static boolean select_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_inner_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement_inner
  public static boolean select_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_left")) return false;
    boolean result_ = false;
    // This has the same content and element type as select_statement. The _LEFT_ section makes the
    // node also enclose the node completed just before it.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select statement left>");
    result_ = select_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (',' select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_target(builder_, level_ + 1);
    // Pinned on the first target, so a broken later item still leaves the list in place.
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration consumed nothing, which guards against endless looping on
      // empty matches.
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the comma. For `a,` with no following target, the comma stays consumed, the error
    // is reported and the iteration still counts as success.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression assign_op simple_expression
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    // The left side is parsed with priority bound 1 and the right side with 0, the unrestricted
    // expression.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    // A missing assignment operator is reported, but the right-hand expression is still parsed.
    result_ = result_ && report_error_(builder_, assign_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET set_clause_body
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SET);
    pinned_ = result_;
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_assignment (','set_assignment)*
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && set_clause_body_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (','set_assignment)*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_body_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ','set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This step is not pinned, unlike the select-list step. A comma with no valid assignment after
    // it is rolled back and left unconsumed, which ends the loop.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
