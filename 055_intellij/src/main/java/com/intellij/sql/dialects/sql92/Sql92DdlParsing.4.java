package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {
  /* ********************************************************** */
  // <create statement> ::= <create schema statement>
  //                      | <create table statement>
  //                      | <create view statement>
  //                      | <create domain statement>
  //                      | <create character set statement>
  //                      | <create collation statement>
  //                      | <create transaction statement>
  //                      | <create assertion statement>
  //                      | <create module statement>
  public static boolean create_statement(PsiBuilder builder, int level) {
    // This guard stops parsing when the nesting level passed down through `level + 1` gets too
    // deep, and reports failure to the caller.
    if (!recursion_guard_(builder, level, "create_statement")) return false;
    // This is a cheap early exit: only input starting with CREATE or MODULE can match any
    // alternative.
    if (!nextTokenIs(builder, "<create statement>", SQL92_CREATE, SQL92_MODULE)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, 1, "<create statement>");
    // Every alternative that starts with CREATE is tried in this order, and the first that returns
    // true wins. An alternative that pins returns true even on bad input, so moving one earlier
    // can hide a later one.
    result = create_schema_statement(builder, level + 1);
    if (!result) result = create_table_statement(builder, level + 1);
    if (!result) result = create_view_statement(builder, level + 1);
    if (!result) result = create_domain_statement(builder, level + 1);
    if (!result) result = create_character_set_statement(builder, level + 1);
    if (!result) result = create_collation_statement(builder, level + 1);
    if (!result) result = create_transaction_statement(builder, level + 1);
    if (!result) result = create_assertion_statement(builder, level + 1);
    if (!result) result = create_module_statement(builder, level + 1);
    exit_section_(builder, level, marker, SQL92_CREATE_STATEMENT, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // <create table statement> ::= CREATE [ <global local> TEMPORARY ] TABLE
  //	<table reference> <table element list> [ ON COMMIT ( DELETE | PRESERVE ) ROWS ]
  public static boolean create_table_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, SQL92_CREATE);
    result = result && create_table_statement_1(builder, level + 1);
    result = result && consumeToken(builder, SQL92_TABLE);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    // The pin point is after CREATE [GLOBAL|LOCAL TEMPORARY] TABLE <table reference>. Input that
    // stops before it rolls back and lets `create_statement` try the next alternative.
    pinned = result;
    result = result && report_error_(builder, table_element_list(builder, level + 1));
    // Keeping `pinned &&` first and `result` last means the optional ON COMMIT tail is still
    // parsed after a broken table element list, so its tokens stay inside this statement.
    result = pinned && create_table_statement_5(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_TABLE_STATEMENT, result, pinned, null);
    // Once pinned, success is reported even if later parts failed. The caller then stops trying
    // other CREATE alternatives, and the errors stay attached to this node.
    return result || pinned;
  }

  // [ <global local> TEMPORARY ]
  private static boolean create_table_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_1")) return false;
    // The inner result is discarded because the group is optional. A partial match such as GLOBAL
    // without TEMPORARY is undone by the inner section, and parsing resumes at TABLE.
    create_table_statement_1_0(builder, level + 1);
    return true;
  }

  // <global local> TEMPORARY
  private static boolean create_table_statement_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = global_local(builder, level + 1);
    result = result && consumeToken(builder, SQL92_TEMPORARY);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ ON COMMIT ( DELETE | PRESERVE ) ROWS ]
  private static boolean create_table_statement_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5")) return false;
    create_table_statement_5_0(builder, level + 1);
    return true;
  }

  // ON COMMIT ( DELETE | PRESERVE ) ROWS
  private static boolean create_table_statement_5_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // `_NONE_` means no pin inside this group: ON COMMIT without a following DELETE or PRESERVE
    // ROWS is undone as a whole.
    result = consumeTokens(builder, _NONE_, SQL92_ON, SQL92_COMMIT);
    result = result && create_table_statement_5_0_2(builder, level + 1);
    result = result && consumeToken(builder, SQL92_ROWS);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // ( DELETE | PRESERVE )
  private static boolean create_table_statement_5_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_table_statement_5_0_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, SQL92_DELETE);
    if (!result) result = consumeToken(builder, SQL92_PRESERVE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <create transaction statement> ::= CREATE TRANSLATION <translation reference>
  //	FOR <charset reference> TO <charset reference>
  //	FROM <translation specification>
  public static boolean create_transaction_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_transaction_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokens(builder, _NONE_, SQL92_CREATE, SQL92_TRANSLATION);
    result = result && parseReference(builder, level + 1, SQL_TRANSLATION_REFERENCE);
    // The pin point is after CREATE TRANSLATION <translation reference>. From here on each missing
    // piece is reported but parsing continues to the end of the rule.
    pinned = result;
    result = result && report_error_(builder, consumeToken(builder, SQL92_FOR));
    // `result` is placed last so a failure earlier in the rule still lets this part run and
    // consume its tokens.
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SQL_CHARSET_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_TO)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SQL_CHARSET_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_FROM)) && result;
    result = pinned && translation_specification(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_TRANSACTION_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // <create view statement> ::= CREATE VIEW <table reference>
  //	 [ <column alias list> ] AS <query expression>
  //	 [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  public static boolean create_view_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement")) return false;
    if (!nextTokenIs(builder, SQL92_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeTokens(builder, _NONE_, SQL92_CREATE, SQL92_VIEW);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    // The pin point is after CREATE VIEW <table reference>. Without it, CREATE VIEW input falls
    // through to the next alternative.
    pinned = result;
    // The alias list is optional and `create_view_statement_3` always returns true, so this step
    // never fails by itself.
    result = result && report_error_(builder, create_view_statement_3(builder, level + 1));
    result = pinned && report_error_(builder, consumeToken(builder, SQL92_AS)) && result;
    result = pinned && report_error_(builder, Sql92DmlParsing.query_expression(builder, level + 1)) && result;
    result = pinned && create_view_statement_6(builder, level + 1) && result;
    exit_section_(builder, level, marker, SQL92_CREATE_VIEW_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // [ <column alias list> ]
  private static boolean create_view_statement_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_3")) return false;
    column_alias_list(builder, level + 1);
    return true;
  }

  // [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  private static boolean create_view_statement_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder, level + 1);
    return true;
  }

  // WITH [ CASCADED | LOCAL ] CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, SQL92_WITH);
    result = result && create_view_statement_6_0_1(builder, level + 1);
    // CHECK and OPTION must both follow. If either is missing, the whole WITH group is rolled back
    // and the view ends before WITH.
    result = result && consumeTokens(builder, _NONE_, SQL92_CHECK, SQL92_OPTION);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ CASCADED | LOCAL ]
  private static boolean create_view_statement_6_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0_1")) return false;
    create_view_statement_6_0_1_0(builder, level + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean create_view_statement_6_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_view_statement_6_0_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, SQL92_CASCADED);
    if (!result) result = consumeToken(builder, SQL92_LOCAL);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <cursor definition> ::= DECLARE <cursor reference> [ INSENSITIVE ] [ SCROLL ] CURSOR FOR
  //				( <cursor specification> | <translation reference> )
  public static boolean cursor_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition")) return false;
    if (!nextTokenIs(builder, SQL92_DECLARE)) return false;
    boolean result = false;
    // There is no pin here, so any missing part makes the whole cursor definition fail and roll
    // back to DECLARE.
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, SQL92_DECLARE);
    result = result && parseReference(builder, level + 1, SQL_CURSOR_REFERENCE);
    result = result && cursor_definition_2(builder, level + 1);
    result = result && cursor_definition_3(builder, level + 1);
    result = result && consumeTokens(builder, _NONE_, SQL92_CURSOR, SQL92_FOR);
    result = result && cursor_definition_6(builder, level + 1);
    exit_section_(builder, marker, SQL92_CURSOR_DEFINITION, result);
    return result;
  }

  // [ INSENSITIVE ]
  private static boolean cursor_definition_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_2")) return false;
    consumeToken(builder, SQL92_INSENSITIVE);
    return true;
  }

  // [ SCROLL ]
  private static boolean cursor_definition_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_3")) return false;
    consumeToken(builder, SQL92_SCROLL);
    return true;
  }

  // ( <cursor specification> | <translation reference> )
  private static boolean cursor_definition_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_definition_6")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // A cursor specification is tried before a translation reference. The reference is tried only
    // if the query expression with its tail does not match.
    result = cursor_specification(builder, level + 1);
    if (!result) result = parseReference(builder, level + 1, SQL_TRANSLATION_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <cursor specification> ::= <query expression> <inner table op tail>
  static boolean cursor_specification(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "cursor_specification")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = Sql92DmlParsing.query_expression(builder, level + 1);
    // The tail is parsed by the DML rules right after the query expression; both must succeed for
    // a cursor specification.
    result = result && Sql92DmlParsing.inner_table_op_tail(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <ddl statement> ::= <create statement> | <drop statement> | <alter statement> | <grant statement> | <revoke statement>
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result = false;
    // The alternatives are tried in this order, and a pinned partial CREATE statement ends the
    // search even if the input is malformed.
    Marker marker = enter_section_(builder, level, 1, "<ddl statement>");
    result = create_statement(builder, level + 1);
    if (!result) result = drop_statement(builder, level + 1);
    if (!result) result = alter_statement(builder, level + 1);
    if (!result) result = grant_statement(builder, level + 1);
    if (!result) result = revoke_statement(builder, level + 1);
    exit_section_(builder, level, marker, SQL92_DDL_STATEMENT, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // <default clause> ::= DEFAULT <simple expression>
  public static boolean default_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "default_clause")) return false;
    if (!nextTokenIs(builder, SQL92_DEFAULT)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, SQL92_DEFAULT);
    // The rule pins right after DEFAULT. A missing or bad expression is reported on this node
    // instead of letting `domain_option` try CHECK or COLLATE.
    pinned = result;
    result = result && parseSimpleExpression(builder, level + 1, 0);
    exit_section_(builder, level, marker, SQL92_DEFAULT_CONSTRAINT_DEFINITION, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // <domain option> ::= <default clause> | <check constraint definition> | <collate clause>
  static boolean domain_option(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "domain_option")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // Each option starts with its own keyword, so at most one alternative can consume input here.
    result = default_clause(builder, level + 1);
    if (!result) result = check_constraint_definition(builder, level + 1);
    if (!result) result = collate_clause(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <drop assertion statement> ::= DROP ASSERTION <assertion reference>
  public static boolean drop_assertion_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "drop_assertion_statement")) return false;
    if (!nextTokenIs(builder, SQL92_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    // The rule pins once both DROP and ASSERTION have been consumed. DROP followed by anything
    // else fails and rolls back.
    result = consumeTokens(builder, 2, SQL92_DROP, SQL92_ASSERTION);
    pinned = result;
    result = result && parseReference(builder, level + 1, SQL_ASSERTION_REFERENCE);
    exit_section_(builder, level, marker, SQL92_DROP_ASSERTION_STATEMENT, result, pinned, null);
    return result || pinned;
  }

}
