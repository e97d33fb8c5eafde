package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Static rule methods for PostgreSQL DDL statements. Each takes the shared builder and a nesting
 * level, and passes level + 1 to sub-rules so recursion_guard_ can stop deep nesting by returning
 * false.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgDdlParsing {
  // CREATE TEXT SEARCH PARSER text_search_parser_reference LEFT_PAREN START OP_EQ function_reference COMMA GETTOKEN OP_EQ function_reference COMMA END OP_EQ function_reference COMMA LEXTYPES OP_EQ function_reference (COMMA HEADLINE OP_EQ function_reference)? RIGHT_PAREN
  public static boolean create_text_search_parser_statement(PsiBuilder builder, int level) {
    // Same shape for all three CREATE TEXT SEARCH / TRIGGER / TYPE entry rules: a cheap check on
    // the first token, then a section that pins once the object name is parsed.
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement")) return false;
    // Returning here, before any section is opened, leaves the builder untouched so the caller can
    // try another CREATE rule.
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    // All four keywords must match in order; pin 0 means nothing inside this keyword run commits
    // the statement.
    result = consumeTokens(builder, 0, PG_CREATE, PG_TEXT, PG_SEARCH, PG_PARSER);
    result = result && parseReference(builder, level + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    // From here on the statement is committed. Later failures are reported in place, and line 41
    // returns true, so the caller tries no other CREATE alternative.
    pinned = result;
    // Here result still equals pinned, so plain result && ... is enough for the first element
    // after the pin.
    result = result && report_error_(builder, consumeToken(builder, PG_LEFT_PAREN));
    // The element is parsed before "&& result" is checked, so every remaining element is still
    // tried after an earlier one failed. Putting result first would stop consuming at the first
    // error and leave the rest of the statement unparsed.
    result = pinned && report_error_(builder, consumeToken(builder, PG_START)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_GETTOKEN)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_END)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_LEXTYPES)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    // The optional HEADLINE helper always returns true, so report_error_ never fires for it.
    result = pinned && report_error_(builder, create_text_search_parser_statement_21(builder, level + 1)) && result;
    // The closing paren is not wrapped in report_error_. A missing paren only clears result, which
    // exit_section_ receives together with pinned.
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (COMMA HEADLINE OP_EQ function_reference)?
  private static boolean create_text_search_parser_statement_21(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement_21")) return false;
    // The inner result is ignored because the group is optional; a partial match is undone by that
    // group's own section.
    create_text_search_parser_statement_21_0(builder, level + 1);
    return true;
  }

  // COMMA HEADLINE OP_EQ function_reference
  private static boolean create_text_search_parser_statement_21_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement_21_0")) return false;
    boolean result = false;
    // If any of the four elements fails, exit_section_ with a false result rewinds to this marker.
    // For example, ", HEADLINE" without "= func" leaves the comma in place, and then RIGHT_PAREN
    // fails in the caller.
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_COMMA);
    result = result && consumeToken(builder, PG_HEADLINE);
    result = result && consumeToken(builder, PG_OP_EQ);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // CREATE TEXT SEARCH TEMPLATE text_search_template_reference LEFT_PAREN (INIT OP_EQ function_reference COMMA)? LEXIZE OP_EQ function_reference RIGHT_PAREN
  public static boolean create_text_search_template_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    result = consumeTokens(builder, 0, PG_CREATE, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    result = result && parseReference(builder, level + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    pinned = result;
    result = result && report_error_(builder, consumeToken(builder, PG_LEFT_PAREN));
    // The INIT group carries its own trailing comma, so "( LEXIZE = f )" parses directly. "INIT =
    // f" without the comma rolls the whole group back, and LEXIZE then fails on INIT.
    result = pinned && report_error_(builder, create_text_search_template_statement_6(builder, level + 1)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_LEXIZE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (INIT OP_EQ function_reference COMMA)?
  private static boolean create_text_search_template_statement_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement_6")) return false;
    create_text_search_template_statement_6_0(builder, level + 1);
    return true;
  }

  // INIT OP_EQ function_reference COMMA
  private static boolean create_text_search_template_statement_6_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement_6_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_INIT);
    result = result && consumeToken(builder, PG_OP_EQ);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result = result && consumeToken(builder, PG_COMMA);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // CREATE CONSTRAINT? TRIGGER trigger_reference (BEFORE|AFTER|INSTEAD OF) trigger_event_list ON table_reference (FROM table_reference)? (NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED))? (FOR EACH? (ROW|STATEMENT))? trigger_when_clause? execute_procedure
  public static boolean create_trigger_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    result = consumeToken(builder, PG_CREATE);
    // CONSTRAINT is optional and this helper always returns true, so only a missing TRIGGER
    // keyword can fail before the name.
    result = result && create_trigger_statement_1(builder, level + 1);
    result = result && consumeToken(builder, PG_TRIGGER);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The pin comes after the trigger name. "CREATE TRIGGER" without a name is not pinned and
    // fails as a whole.
    pinned = result;
    result = result && report_error_(builder, create_trigger_statement_4(builder, level + 1));
    result = pinned && report_error_(builder, trigger_event_list(builder, level + 1)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_ON)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_8(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_9(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_10(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_11(builder, level + 1)) && result;
    result = pinned && execute_procedure(builder, level + 1) && result;
    exit_section_(builder, level, marker, PG_CREATE_TRIGGER_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // CONSTRAINT?
  private static boolean create_trigger_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_1")) return false;
    consumeToken(builder, PG_CONSTRAINT);
    return true;
  }

  // BEFORE|AFTER|INSTEAD OF
  private static boolean create_trigger_statement_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_4")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_BEFORE);
    if (!result) result = consumeToken(builder, PG_AFTER);
    // INSTEAD must be followed by OF; INSTEAD alone is not a timing clause.
    if (!result) result = parseTokens(builder, 0, PG_INSTEAD, PG_OF);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (FROM table_reference)?
  private static boolean create_trigger_statement_8(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder, level + 1);
    return true;
  }

  // FROM table_reference
  private static boolean create_trigger_statement_8_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_8_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_FROM);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED))?
  private static boolean create_trigger_statement_9(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder, level + 1);
    return true;
  }

  // NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED)
  private static boolean create_trigger_statement_9_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    // NOT DEFERRABLE is tried first; if it does not match, the DEFERRABLE/INITIALLY form is tried.
    result = parseTokens(builder, 0, PG_NOT, PG_DEFERRABLE);
    if (!result) result = create_trigger_statement_9_0_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED)
  private static boolean create_trigger_statement_9_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = create_trigger_statement_9_0_1_0(builder, level + 1);
    // INITIALLY ... is required in this branch. A bare "DEFERRABLE" fails the whole group, which
    // is then rolled back, and DEFERRABLE is left for the following elements to report.
    result = result && create_trigger_statement_9_0_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFERRABLE?
  private static boolean create_trigger_statement_9_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1_0")) return false;
    consumeToken(builder, PG_DEFERRABLE);
    return true;
  }

  // INITIALLY IMMEDIATE | INITIALLY DEFERRED
  private static boolean create_trigger_statement_9_0_1_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = parseTokens(builder, 0, PG_INITIALLY, PG_IMMEDIATE);
    if (!result) result = parseTokens(builder, 0, PG_INITIALLY, PG_DEFERRED);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (FOR EACH? (ROW|STATEMENT))?
  private static boolean create_trigger_statement_10(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder, level + 1);
    return true;
  }

  // FOR EACH? (ROW|STATEMENT)
  private static boolean create_trigger_statement_10_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_FOR);
    // After FOR, EACH is optional, but ROW or STATEMENT is required. Otherwise the whole FOR group
    // rolls back.
    result = result && create_trigger_statement_10_0_1(builder, level + 1);
    result = result && create_trigger_statement_10_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // EACH?
  private static boolean create_trigger_statement_10_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0_1")) return false;
    consumeToken(builder, PG_EACH);
    return true;
  }

  // ROW|STATEMENT
  private static boolean create_trigger_statement_10_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0_2")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_ROW);
    if (!result) result = consumeToken(builder, PG_STATEMENT_TOKEN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // trigger_when_clause?
  private static boolean create_trigger_statement_11(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_11")) return false;
    trigger_when_clause(builder, level + 1);
    return true;
  }

  // CREATE TYPE type_reference (create_type_statement_3_0_0 | base_type_tail)?
  public static boolean create_type_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    // CREATE TYPE matches CREATE TEXT SEARCH too only up to TYPE; the two-token run keeps this
    // rule from claiming other CREATE forms.
    result = consumeTokens(builder, 0, PG_CREATE, PG_TYPE);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned = result;
    // The tail is optional and the helper always returns true, so "CREATE TYPE name" alone is a
    // complete statement.
    result = result && create_type_statement_3(builder, level + 1);
    exit_section_(builder, level, marker, PG_CREATE_TYPE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (create_type_statement_3_0_0 | base_type_tail)?
  private static boolean create_type_statement_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement_3")) return false;
    create_type_statement_3_0(builder, level + 1);
    return true;
  }

  // create_type_statement_3_0_0 | base_type_tail
  private static boolean create_type_statement_3_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    // Order matters: create_type_statement_3_0_0 gets the first try, and base_type_tail is reached
    // only when it fails.
    result = create_type_statement_3_0_0(builder, level + 1);
    if (!result) result = base_type_tail(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

}
