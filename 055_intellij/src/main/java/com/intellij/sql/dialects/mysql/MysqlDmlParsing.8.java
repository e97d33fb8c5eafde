package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {

  /* ********************************************************** */
  // (HIGH_PRIORITY | STRAIGHT_JOIN | SQL_SMALL_RESULT | SQL_BIG_RESULT | SQL_BUFFER_RESULT | SQL_CACHE | SQL_NO_CACHE | SQL_CALC_FOUND_ROWS)
  public static boolean select_extra_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_extra_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<select extra option>");
    // Each keyword is tried in turn and the first match wins. The tokens are distinct, so their
    // order does not change the result.
    r = consumeToken(b, MYSQL_HIGH_PRIORITY);
    if (!r) r = consumeToken(b, MYSQL_STRAIGHT_JOIN);
    if (!r) r = consumeToken(b, MYSQL_SQL_SMALL_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_BIG_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_BUFFER_RESULT);
    if (!r) r = consumeToken(b, MYSQL_SQL_CACHE);
    if (!r) r = consumeToken(b, MYSQL_SQL_NO_CACHE);
    if (!r) r = consumeToken(b, MYSQL_SQL_CALC_FOUND_ROWS);
    exit_section_(b, l, m, MYSQL_SELECT_EXTRA_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (INTO OUTFILE parseString charset_clause? import_export_options)
  //   | (INTO DUMPFILE parseString)
  //   | into_variable_inner
  public static boolean select_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause")) return false;
    // Cheap lookahead: every alternative begins with INTO, so any other token rejects the clause
    // without opening a section.
    if (!nextTokenIs(b, MYSQL_INTO)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order: OUTFILE, then DUMPFILE, then the variable form. Each
    // alternative consumes INTO itself, so each must start again at INTO.
    r = select_into_clause_0(b, l + 1);
    if (!r) r = select_into_clause_1(b, l + 1);
    if (!r) r = into_variable_inner(b, l + 1);
    exit_section_(b, m, MYSQL_SELECT_INTO_CLAUSE, r);
    return r;
  }

  // INTO OUTFILE parseString charset_clause? import_export_options
  private static boolean select_into_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, MYSQL_INTO, MYSQL_OUTFILE);
    r = r && parseString(b, l + 1);
    r = r && select_into_clause_0_3(b, l + 1);
    r = r && import_export_options(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // charset_clause?
  private static boolean select_into_clause_0_3(PsiBuilder b, int l) {
    // Optional part, so it always returns true whether or not a charset clause was found.
    if (!recursion_guard_(b, l, "select_into_clause_0_3")) return false;
    MysqlDdlParsing.charset_clause(b, l + 1);
    return true;
  }

  // INTO DUMPFILE parseString
  private static boolean select_into_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_into_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, MYSQL_INTO, MYSQL_DUMPFILE);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (ALL | DISTINCTROW | DISTINCT) | select_extra_option
  static boolean select_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ALL, DISTINCTROW and DISTINCT are tried before the extra options. Only one option is
    // consumed per call.
    r = select_option_0(b, l + 1);
    if (!r) r = select_extra_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | DISTINCTROW | DISTINCT
  private static boolean select_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Only one of these keywords is consumed; callers must loop to accept several options.
    r = consumeToken(b, MYSQL_ALL);
    if (!r) r = consumeToken(b, MYSQL_DISTINCTROW);
    if (!r) r = consumeToken(b, MYSQL_DISTINCT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // query_expression procedure_clause? select_into_clause? ((FOR UPDATE) | (LOCK IN SHARE MODE))?
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    // Fails fast unless the next token is LEFT_PAREN or SELECT, so a parenthesised query may start
    // a statement here, unlike simple_query_expression, which needs SELECT.
    if (!nextTokenIs(b, "<select statement>", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<select statement>");
    r = query_expression(b, l + 1);
    r = r && select_statement_1(b, l + 1);
    // Pin point: once the query and the optional procedure clause have parsed, the statement
    // counts as matched, so later errors are reported in place rather than undoing the whole
    // statement.
    p = r;
    r = r && report_error_(b, select_statement_2(b, l + 1));
    // The lock clause is still tried after an INTO failure because p, not r, gates it; the earlier
    // r is kept so the failure still shows in the result.
    r = p && select_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_SELECT_STATEMENT, r, p, null);
    // Returns true when pinned even if a later part failed, so callers treat a partly broken
    // statement as present.
    return r || p;
  }

  // procedure_clause?
  private static boolean select_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_1")) return false;
    procedure_clause(b, l + 1);
    return true;
  }

  // select_into_clause?
  private static boolean select_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_2")) return false;
    select_into_clause(b, l + 1);
    return true;
  }

  // ((FOR UPDATE) | (LOCK IN SHARE MODE))?
  private static boolean select_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_3")) return false;
    select_statement_3_0(b, l + 1);
    return true;
  }

  // (FOR UPDATE) | (LOCK IN SHARE MODE)
  private static boolean select_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // FOR UPDATE is tried first; LOCK IN SHARE MODE is the fallback.
    r = parseTokens(b, 0, MYSQL_FOR, MYSQL_UPDATE);
    if (!r) r = parseTokens(b, 0, MYSQL_LOCK, MYSQL_IN, MYSQL_SHARE, MYSQL_MODE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression select_alias_definition?
  static boolean select_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = MysqlExpressionParsing.value_expression(b, l + 1);
    r = r && select_target_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_1")) return false;
    select_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target ( COMMA^ select_target )*
  static boolean select_target_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = select_target(b, l + 1);
    p = r;
    r = r && select_target_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( COMMA^ select_target )*
  private static boolean select_target_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      // Stops at the first element that fails; a missing comma simply ends the list.
      if (!select_target_list_1_0(b, l + 1)) break;
      // Breaks if an iteration parsed without advancing, which would otherwise loop forever.
      if (!empty_element_parsed_guard_(b, "select_target_list_1", c)) break;
    }
    return true;
  }

  // COMMA^ select_target
  private static boolean select_target_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // COMMA is the pin: after a comma, a missing or broken select_target is reported as an error
    // while the list still counts as parsed.
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    // Clears the pending expected-token variants after the comma so error messages list what may
    // follow the comma.
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && select_target(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 1>> assign_op value_expression
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<set assignment>");
    r = parseSimpleExpression(b, l + 1, 1);
    // Pinned on the left-hand side: if assign_op is missing, an error is reported and the value
    // expression is still parsed.
    p = r;
    r = r && report_error_(b, MysqlOtherParsing.assign_op(b, l + 1));
    r = p && MysqlExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, MYSQL_SET_ASSIGNMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // set_assignment ( COMMA^ set_assignment )*
  static boolean set_assignment_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = set_assignment(b, l + 1);
    p = r;
    r = r && set_assignment_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( COMMA^ set_assignment )*
  private static boolean set_assignment_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!set_assignment_list_1_0(b, l + 1)) break;
      // Same no-progress guard as the select target list.
      if (!empty_element_parsed_guard_(b, "set_assignment_list_1", c)) break;
    }
    return true;
  }

  // COMMA^ set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && set_assignment(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET set_assignment_list
  public static boolean set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause")) return false;
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, MYSQL_SET);
    // Pinned on SET, so SET followed by an empty or broken assignment list still yields a SET
    // clause node, with an error.
    p = r;
    r = r && set_assignment_list(b, l + 1);
    exit_section_(b, l, m, MYSQL_SET_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression")) return false;
    // Only a plain SELECT starts this form; the parenthesised form is handled by select_statement.
    if (!nextTokenIs(b, MYSQL_SELECT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = select_clause(b, l + 1);
    r = r && simple_query_expression_1(b, l + 1);
    r = r && simple_query_expression_2(b, l + 1);
    exit_section_(b, m, MYSQL_SIMPLE_QUERY_EXPRESSION, r);
    return r;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder b, int l) {
    // Optional part, so it always returns true; a failed INTO clause never fails the query.
    if (!recursion_guard_(b, l, "simple_query_expression_1")) return false;
    select_into_clause(b, l + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
    table_expression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause?
  static boolean simple_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_table_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = table_reference(b, l + 1);
    r = r && simple_table_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_clause?
  private static boolean simple_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_table_expression_1")) return false;
    partition_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE)
  static boolean table_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_condition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 16, null);
    // Negated lookahead: succeeds only when the next token is not a reserved keyword or one of the
    // listed words, so these words are never taken as a table alias.
    r = !table_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // reservedKeywordCondition | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE
  private static boolean table_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    // The listed words can follow a table reference, as in "t WHERE ..." or "t LIMIT ...", and
    // would otherwise be read as alias names.
    if (!r) r = consumeTokenFast(b, MYSQL_LIMIT);
    if (!r) r = consumeTokenFast(b, MYSQL_LOW_PRIORITY);
    if (!r) r = consumeTokenFast(b, MYSQL_ORDER);
    if (!r) r = consumeTokenFast(b, MYSQL_PARTITION);
    if (!r) r = consumeTokenFast(b, MYSQL_READ);
    if (!r) r = consumeTokenFast(b, MYSQL_USING);
    if (!r) r = consumeTokenFast(b, MYSQL_WHERE);
    if (!r) r = consumeTokenFast(b, MYSQL_WRITE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // AS? table_alias_condition identifier
  public static boolean table_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition")) return false;
    boolean r = false;
    // The optional AS is consumed before the keyword check, so "AS WHERE" is rejected just as a
    // bare "WHERE" is.
    Marker m = enter_section_(b, l, 2, "<table alias definition>");
    r = table_alias_definition_0(b, l + 1);
    // Runs before parseIdentifier; if it fails, the whole alias definition fails and no alias node
    // is produced.
    r = r && table_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, MYSQL_TABLE_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
    consumeToken(b, MYSQL_AS);
    return true;
  }
}
