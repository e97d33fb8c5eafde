package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {
  // [ QUEUE number ] [ NOWAIT ] CALL string
  private static boolean trigger_body_statement_0(PsiBuilder b, int l) {
    // Every rule first checks nesting depth l and gives up when the guard refuses, so each nested
    // call passes l + 1.
    if (!recursion_guard_(b, l, "trigger_body_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // No token is pinned here, so a missing CALL or string makes the whole statement return false
    // even after QUEUE or NOWAIT matched.
    r = trigger_body_statement_0_0(b, l + 1);
    r = r && trigger_body_statement_0_1(b, l + 1);
    r = r && consumeToken(b, HSQL_CALL);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ QUEUE number ]
  private static boolean trigger_body_statement_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_0")) return false;
    // The result is ignored on purpose: the QUEUE part is optional, so this always returns true.
    trigger_body_statement_0_0_0(b, l + 1);
    return true;
  }

  // QUEUE number
  private static boolean trigger_body_statement_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_QUEUE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ NOWAIT ]
  private static boolean trigger_body_statement_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_statement_0_1")) return false;
    consumeToken(b, HSQL_NOWAIT);
    return true;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_on_clause")) return false;
    // This cheap look-ahead returns false before any section is opened when the next token is not
    // ON.
    if (!nextTokenIs(b, HSQL_ON)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_ON);
    // Once ON is consumed the rule counts as matched, so it returns true even if the table
    // reference after it fails.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // REFERENCING ( trigger_variable_definition )+
  public static boolean trigger_referencing_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_referencing_clause")) return false;
    if (!nextTokenIs(b, HSQL_REFERENCING)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_REFERENCING);
    // After REFERENCING the clause is pinned, so a bad or missing definition still returns true
    // and no other alternative is tried.
    p = r; // pin = 1
    r = r && trigger_referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, HSQL_TRIGGER_REFERENCING_CLAUSE, r, p, null);
    return r || p;
  }

  // ( trigger_variable_definition )+
  private static boolean trigger_referencing_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_referencing_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // At least one definition is required; the loop below collects any further ones.
    r = trigger_variable_definition(b, l + 1);
    int c = current_position_(b);
    // The loop stops on the first failed definition, or when the guard finds the position
    // unchanged, so a definition that consumes nothing cannot loop forever.
    while (r && trigger_variable_definition(b, l + 1) && empty_element_parsed_guard_(b, "trigger_referencing_clause_1", c)) {
      // The position is refreshed each round so the guard compares against the last successful
      // definition.
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // ( OLD | NEW ) [ RAW | TABLE ] [ AS ] identifier
  public static boolean trigger_variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition")) return false;
    // Only OLD or NEW can start a definition, so any other token fails at once.
    if (!nextTokenIs(b, "<trigger variable definition>", HSQL_NEW, HSQL_OLD)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<trigger variable definition>");
    r = trigger_variable_definition_0(b, l + 1);
    r = r && trigger_variable_definition_1(b, l + 1);
    r = r && trigger_variable_definition_2(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    // The pin flag is false, so OLD or NEW without the identifier fails the whole definition,
    // which also ends the REFERENCING loop.
    exit_section_(b, l, m, HSQL_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  // OLD | NEW
  private static boolean trigger_variable_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_OLD);
    if (!r) r = consumeToken(b, HSQL_NEW);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ RAW | TABLE ]
  private static boolean trigger_variable_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_1")) return false;
    trigger_variable_definition_1_0(b, l + 1);
    return true;
  }

  // RAW | TABLE
  private static boolean trigger_variable_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_RAW);
    if (!r) r = consumeToken(b, HSQL_TABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ AS ]
  private static boolean trigger_variable_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_variable_definition_2")) return false;
    consumeToken(b, HSQL_AS);
    return true;
  }

  // WHEN ( simple_expression )
  public static boolean triggered_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "triggered_when_clause")) return false;
    if (!nextTokenIs(b, HSQL_WHEN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_WHEN);
    p = r; // pin = 1
    // Missing the left parenthesis makes r false, but p stays true so the next steps still run.
    r = r && report_error_(b, consumeToken(b, HSQL_LEFT_PAREN));
    // The parse call comes before "&& r", so the expression is still parsed after a missing
    // parenthesis; swapping the operands would skip it.
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    // The right parenthesis is tried whenever WHEN matched, whatever happened before it.
    r = p && consumeToken(b, HSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, HSQL_TRIGGERED_WHEN_CLAUSE, r, p, null);
    return r || p;
  }

  // type_element_general ( array_type_element )?
  static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, "<type>");
    r = type_element_general(b, l + 1);
    // Once a base type matches, the type is kept even if the array suffix fails.
    p = r; // pin = 1
    r = r && type_element_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( array_type_element )?
  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_1")) return false;
    array_type_element(b, l + 1);
    return true;
  }

  // one of the built-in data types, tried in order
  public static boolean type_element_general(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<type>");
    // Alternatives are tried in order and the first match wins. Several of them are pinned on
    // their first keyword, so a keyword such as DOUBLE or NUMERIC ends the search even when what
    // follows it is malformed.
    r = type_element_general_0(b, l + 1);
    if (!r) r = type_element_general_1(b, l + 1);
    if (!r) r = type_element_general_2(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_REAL);
    if (!r) r = type_element_general_4(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_BOOLEAN);
    if (!r) r = type_element_general_6(b, l + 1);
    if (!r) r = type_element_general_7(b, l + 1);
    if (!r) r = type_element_general_8(b, l + 1);
    if (!r) r = type_element_general_9(b, l + 1);
    if (!r) r = type_element_general_10(b, l + 1);
    if (!r) r = type_element_general_11(b, l + 1);
    if (!r) r = type_element_general_12(b, l + 1);
    if (!r) r = consumeToken(b, HSQL_OTHER);
    if (!r) r = consumeToken(b, HSQL_DATE);
    if (!r) r = type_element_general_15(b, l + 1);
    if (!r) r = type_element_general_16(b, l + 1);
    exit_section_(b, l, m, HSQL_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // ( NUMERIC | DECIMAL | DEC ) scale_and_precision
  private static boolean type_element_general_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_general_0_0(b, l + 1);
    // NUMERIC, DECIMAL or DEC alone is enough to return true; a failing scale_and_precision does
    // not let later type alternatives run.
    p = r; // pin = 1
    r = r && scale_and_precision(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NUMERIC | DECIMAL | DEC
  private static boolean type_element_general_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_NUMERIC);
    if (!r) r = consumeToken(b, HSQL_DECIMAL);
    if (!r) r = consumeToken(b, HSQL_DEC);
    exit_section_(b, m, null, r);
    return r;
  }

  // TINYINT | SMALLINT | INTEGER | INT | BIGINT | ( IDENTITY | GENERATED )
  private static boolean type_element_general_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_TINYINT);
    if (!r) r = consumeToken(b, HSQL_SMALLINT);
    if (!r) r = consumeToken(b, HSQL_INTEGER);
    if (!r) r = consumeToken(b, HSQL_INT);
    if (!r) r = consumeToken(b, HSQL_BIGINT);
    if (!r) r = type_element_general_1_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IDENTITY | GENERATED, in a section with modifier 8
  private static boolean type_element_general_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1_5")) return false;
    boolean r = false;
    // Only this branch opens its section with modifier 8; the other integer keywords are plain
    // token matches.
    Marker m = enter_section_(b, l, 8, null);
    r = type_element_general_1_5_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // IDENTITY | GENERATED
  private static boolean type_element_general_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_1_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_IDENTITY);
    if (!r) r = consumeToken(b, HSQL_GENERATED);
    exit_section_(b, m, null, r);
    return r;
  }

  // FLOAT scale_and_precision
  private static boolean type_element_general_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_2")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_FLOAT);
    p = r; // pin = 1
    r = r && scale_and_precision(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // DOUBLE [ PRECISION ]
  private static boolean type_element_general_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_DOUBLE);
    p = r; // pin = 1
    // PRECISION is optional, so "DOUBLE" alone and "DOUBLE PRECISION" both succeed.
    r = r && type_element_general_4_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_4_1")) return false;
    consumeToken(b, HSQL_PRECISION);
    return true;
  }

  // ( CHARACTER | CHAR ) followed by one of the variants in type_element_general_6_1
  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_general_6_0(b, l + 1);
    // After CHARACTER or CHAR the rule returns true even if none of the suffix variants matches.
    p = r; // pin = 1
    r = r && type_element_general_6_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // CHARACTER | CHAR
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, HSQL_CHARACTER);
    if (!r) r = consumeToken(b, HSQL_CHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  // VARYING char_length_definition, or one of the other two variants
  private static boolean type_element_general_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = type_element_general_6_1_0(b, l + 1);
    if (!r) r = type_element_general_6_1_1(b, l + 1);
    if (!r) r = type_element_general_6_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // VARYING char_length_definition
  private static boolean type_element_general_6_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_general_6_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, HSQL_VARYING);
    // After VARYING the rule is pinned, so the other two suffix variants are never tried even when
    // char_length_definition fails.
    p = r; // pin = 1
    r = r && char_length_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
