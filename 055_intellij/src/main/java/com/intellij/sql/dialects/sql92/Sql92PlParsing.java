/*
 * Parses two SQL-92 constructs into the builder's tree: GET DIAGNOSTICS statements, and PROCEDURE
 * definitions with their parameter lists. Each rule takes the builder and a nesting level l,
 * checks the recursion guard, opens a section marker, tries its elements in order, closes the
 * marker with the element type to build, and passes l + 1 to the rules it calls. Once a pinned
 * prefix matches, the rule returns true even if later elements fail, so a half-written statement
 * still counts as that statement. Repetitions loop until an item fails.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The SQL-92 rules beyond data definition, manipulation and the others: the diagnostics statement, and the
 * procedures of a module.
 */
public class Sql92PlParsing {

  /* ********************************************************** */
  // get_diagnostics_statement
  public static boolean general_pl_statement(PsiBuilder b, int l) {
    // Checking for GET first lets an unrelated token fail at once, before a marker is opened; the
    // diagnostics statement is the only alternative.
    if (!recursion_guard_(b, l, "general_pl_statement")) return false;
    if (!nextTokenIs(b, SQL92_GET)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<general pl statement>");
    r = get_diagnostics_statement(b, l + 1);
    exit_section_(b, l, m, SQL92_GENERAL_PL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GET DIAGNOSTICS (EXCEPTION <<parseSimpleExpression 0>>)? diagnostics_item (',' diagnostics_item)*
  public static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement")) return false;
    if (!nextTokenIs(b, SQL92_GET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // p is true only when both GET and DIAGNOSTICS were read, so GET alone makes the statement
    // fail.
    r = consumeTokens(b, 2, SQL92_GET, SQL92_DIAGNOSTICS);
    p = r; // pin = 2
    // The optional EXCEPTION wrapper returns true unless the recursion guard trips, so this step
    // does not fail r by itself.
    r = r && report_error_(b, get_diagnostics_statement_2(b, l + 1));
    // r is joined last, so once the keywords are read the first item is tried even if an earlier
    // step failed.
    r = p && report_error_(b, diagnostics_item(b, l + 1)) && r;
    // The comma loop returns true unless the guard trips, so after the keywords the result hinges
    // on the first item.
    r = p && get_diagnostics_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, SQL92_GET_DIAGNOSTICS_STATEMENT, r, p, null);
    // For "GET DIAGNOSTICS ;", r is false but p is true, so the caller still counts the statement
    // as parsed.
    return r || p;
  }

  // (EXCEPTION <<parseSimpleExpression 0>>)?
  private static boolean get_diagnostics_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement_2")) return false;
    // The result is ignored because the clause is optional.
    get_diagnostics_statement_2_0(b, l + 1);
    return true;
  }

  // EXCEPTION <<parseSimpleExpression 0>>
  private static boolean get_diagnostics_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_EXCEPTION);
    p = r; // pin = 1
    // Once EXCEPTION is read, a missing expression still returns true through p.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' diagnostics_item)*
  private static boolean get_diagnostics_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement_4")) return false;
    while (true) {
      int c = current_position_(b);
      // The loop stops at the first item that fails, that is, when no comma follows.
      if (!get_diagnostics_statement_4_0(b, l + 1)) break;
      // The guard is given c, the position before the item, and ends the loop when it returns
      // false.
      if (!empty_element_parsed_guard_(b, "get_diagnostics_statement_4", c)) break;
    }
    return true;
  }

  // ',' diagnostics_item
  private static boolean get_diagnostics_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "get_diagnostics_statement_4_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    // For "a = b," followed by nothing, the comma pins, so this returns true and the next pass
    // fails on the missing comma.
    r = r && diagnostics_item(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseReference SQL_PARAMETER_REFERENCE>> '=' <<parseIdentifier>>
  static boolean diagnostics_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diagnostics_item")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<diagnostics item>");
    // The parameter reference is the pin; after it, '=' and the identifier are each still tried,
    // so "x y" with no '=' still reads y.
    r = parseReference(b, l + 1, SQL_PARAMETER_REFERENCE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, SQL92_OP_EQ));
    r = p && parseIdentifier(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_declaration_list ';' statement ';'
  public static boolean procedure_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_definition")) return false;
    // After the PROCEDURE pin, the name, the parameter list, two ';' and a statement from
    // Sql92GeneratedParser are each tried whatever failed before them.
    if (!nextTokenIs(b, SQL92_PROCEDURE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_PROCEDURE);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE));
    r = p && report_error_(b, parameter_declaration_list(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, SQL92_SEMICOLON)) && r;
    // The body is a single statement of the main parser, closed by its own ';'.
    r = p && report_error_(b, Sql92GeneratedParser.statement(b, l + 1)) && r;
    r = p && consumeToken(b, SQL92_SEMICOLON) && r;
    exit_section_(b, l, m, SQL92_PROCEDURE_DEFINITION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' parameter_declaration (',' parameter_declaration)* ')'
  static boolean parameter_declaration_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_declaration_list")) return false;
    // For "PROCEDURE p ;", this returns false here without reading anything, and the procedure
    // goes on to read ';'.
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    // A list must hold at least one declaration; "()" reaches ')' only after this step has failed.
    r = r && report_error_(b, parameter_declaration(b, l + 1));
    r = p && report_error_(b, parameter_declaration_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, SQL92_PARAMETER_LIST, r, p, null);
    return r || p;
  }

  // (',' parameter_declaration)*
  private static boolean parameter_declaration_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_declaration_list_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!parameter_declaration_list_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "parameter_declaration_list_2", c)) break;
    }
    return true;
  }

  // ',' parameter_declaration
  private static boolean parameter_declaration_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_declaration_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    r = r && parameter_declaration(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseReference SQL_PARAMETER_REFERENCE>> type_element | SQLCODE | SQLSTATE
  static boolean parameter_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_declaration")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<parameter declaration>");
    // Branches are tried in order; if parseReference accepts the token, the first branch returns
    // true through its pin and SQLCODE and SQLSTATE are not tried.
    r = parameter_declaration_0(b, l + 1);
    if (!r) r = consumeToken(b, SQL92_SQLCODE);
    if (!r) r = consumeToken(b, SQL92_SQLSTATE);
    exit_section_(b, l, m, SQL92_PARAMETER_DEFINITION, r, false, null);
    return r;
  }

  // <<parseReference SQL_PARAMETER_REFERENCE>> type_element
  private static boolean parameter_declaration_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_declaration_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseReference(b, l + 1, SQL_PARAMETER_REFERENCE);
    p = r; // pin = 1
    // The type is read by Sql92DdlParsing.type_element; once the name is read, a missing type
    // still returns true.
    r = r && Sql92DdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }
}
