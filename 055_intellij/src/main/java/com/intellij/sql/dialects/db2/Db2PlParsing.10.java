package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {

  /**
   * DEFAULT and a number must both match. On failure the section is rolled back, so a lone DEFAULT
   * is left unconsumed for the caller.
   */
  private static boolean return_codes_declaration_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_codes_declaration_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DEFAULT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RETURN [!(WITH | SELECT | VALUES) simple_expression | [with_clause] query_expression]
  public static boolean return_statement(PsiBuilder b, int l) {
    // Every nested call passes l + 1, so the guard can stop runaway nesting by depth.
    if (!recursion_guard_(b, l, "return_statement")) return false;
    if (!nextTokenIs(b, DB2_RETURN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_RETURN);
    // Pinned on RETURN. Once it is consumed, the statement counts as found even if the rest fails,
    // so an error is reported here rather than other alternatives being tried.
    p = r; // pin = 1
    r = r && return_statement_1(b, l + 1);
    exit_section_(b, l, m, DB2_RETURN_STATEMENT, r, p, null);
    return r || p;
  }

  private static boolean return_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1")) return false;
    // The whole tail is optional. A bare RETURN is valid, so this always succeeds.
    return_statement_1_0(b, l + 1);
    return true;
  }

  private static boolean return_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_0(b, l + 1);
    // The simple-expression branch is tried first. Its negative lookahead leaves WITH, SELECT and
    // VALUES to the query branch.
    if (!r) r = return_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean return_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_0_0(b, l + 1);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean return_statement_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0_0")) return false;
    boolean r = false;
    // The _NOT_ section is a pure predicate. It succeeds only when none of the three keywords
    // follows, and it leaves the position unchanged either way.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !return_statement_1_0_0_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  private static boolean return_statement_1_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WITH);
    if (!r) r = consumeToken(b, DB2_SELECT);
    if (!r) r = consumeToken(b, DB2_VALUES);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean return_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = return_statement_1_0_1_0(b, l + 1);
    r = r && Db2DmlParsing.query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean return_statement_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "return_statement_1_0_1_0")) return false;
    // The WITH clause is optional. Its result is ignored, so query_expression is tried whether or
    // not a WITH clause was present.
    Db2DmlParsing.with_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // RETURNS (table_type_element | type_element [CAST FROM type_element] [AS LOCATOR])
  public static boolean returns_ex_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause")) return false;
    if (!nextTokenIs(b, DB2_RETURNS)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_RETURNS);
    p = r; // pin = 1
    // Pinned on RETURNS, like return_statement. A bad type after RETURNS still yields a RETURNS
    // clause node with an error.
    r = r && returns_ex_clause_1(b, l + 1);
    exit_section_(b, l, m, DB2_RETURNS_CLAUSE, r, p, null);
    return r || p;
  }

  private static boolean returns_ex_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The table form is tried before a plain type. When it fails, the section rollback lets
    // type_element start again from the same token.
    r = table_type_element(b, l + 1);
    if (!r) r = returns_ex_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean returns_ex_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = Db2DdlParsing.type_element(b, l + 1);
    r = r && returns_ex_clause_1_1_1(b, l + 1);
    r = r && returns_ex_clause_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean returns_ex_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_1")) return false;
    returns_ex_clause_1_1_1_0(b, l + 1);
    return true;
  }

  private static boolean returns_ex_clause_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CAST FROM and its type are all-or-nothing. A partial match rolls back, and the optional
    // wrapper above still returns true.
    r = consumeTokens(b, 0, DB2_CAST, DB2_FROM);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean returns_ex_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_ex_clause_1_1_2")) return false;
    parseTokens(b, 0, DB2_AS, DB2_LOCATOR);
    return true;
  }

  /* ********************************************************** */
  // identifier ["/" identifier]
  static boolean server_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_type")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Accepts a single identifier, or two identifiers joined by a literal "/" token.
    r = consumeIdentifier(b, l + 1);
    r = r && server_type_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean server_type_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_type_1")) return false;
    server_type_1_0(b, l + 1);
    return true;
  }

  private static boolean server_type_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_type_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, "/");
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // string | DB2_DOT_INTS_TOKEN | float | number
  static boolean server_version(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "server_version")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in this order and the first match wins. Changing the order changes
    // which element a version literal becomes.
    r = parseString(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DOT_INTS_TOKEN);
    if (!r) r = parseFloat(b, l + 1);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ident
  public static boolean simple_variable_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_variable_definition")) return false;
    boolean r = false;
    // The frame name is the text shown in "expected" error messages when no identifier is found.
    Marker m = enter_section_(b, l, _NONE_, "<simple variable definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, DB2_VARIABLE_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SOURCE procedure_reference [LEFT_PAREN RIGHT_PAREN | NUMBER OF PARAMETERS number] [UNIQUE ID string] FOR SERVER server_reference
  public static boolean source_procedure_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause")) return false;
    if (!nextTokenIs(b, DB2_SOURCE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_SOURCE);
    // Pinned on SOURCE. After that, every later part is still parsed even if an earlier one
    // failed.
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // The part is evaluated before "&& r". A failure earlier in the clause therefore does not skip
    // parsing the rest, and report_error_ records each missing part.
    r = p && report_error_(b, source_procedure_clause_2(b, l + 1)) && r;
    r = p && report_error_(b, source_procedure_clause_3(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, DB2_FOR, DB2_SERVER)) && r;
    // The server reference is the last required part. Its result is combined like the others, but
    // it is not wrapped in report_error_.
    r = p && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && r;
    exit_section_(b, l, m, DB2_SOURCE_PROCEDURE_CLAUSE, r, p, null);
    return r || p;
  }

  private static boolean source_procedure_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2")) return false;
    // Empty parentheses and NUMBER OF PARAMETERS n are mutually exclusive, and both may be absent.
    source_procedure_clause_2_0(b, l + 1);
    return true;
  }

  private static boolean source_procedure_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = source_procedure_clause_2_0_0(b, l + 1);
    if (!r) r = source_procedure_clause_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean source_procedure_clause_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean source_procedure_clause_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_2_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_NUMBER, DB2_OF, DB2_PARAMETERS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean source_procedure_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_3")) return false;
    source_procedure_clause_3_0(b, l + 1);
    return true;
  }

  private static boolean source_procedure_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "source_procedure_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // UNIQUE ID needs a following string. Without one, the optional part rolls back.
    r = consumeTokens(b, 0, DB2_UNIQUE, DB2_ID);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // specific_synonym_definition |
  //     WITH RETURN TO (CALLER ALL | CLIENT ...) |
  //     SQL |
  //     CONTAINS SQL |
  //     sourced_procedure_option_4 |
  //     DETERMINISTIC |
  //     EXTERNAL ACTION |
  //     sourced_procedure_option_7 |
  //     NOT DETERMINISTIC
  static boolean sourced_procedure_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sourced_procedure_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The alternatives start with different keywords and are tried in order; the first match ends
    // the search. Single-keyword options such as SQL and DETERMINISTIC stay distinct from CONTAINS
    // SQL and NOT DETERMINISTIC because their first tokens differ.
    r = specific_synonym_definition(b, l + 1);
    if (!r) r = sourced_procedure_option_1(b, l + 1);
    if (!r) r = consumeToken(b, DB2_SQL);
    if (!r) r = parseTokens(b, 0, DB2_CONTAINS, DB2_SQL);
    if (!r) r = sourced_procedure_option_4(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DETERMINISTIC);
    if (!r) r = parseTokens(b, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!r) r = sourced_procedure_option_7(b, l + 1);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_DETERMINISTIC);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH RETURN TO (CALLER ALL | CLIENT ...)
  private static boolean sourced_procedure_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sourced_procedure_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // WITH RETURN TO must be followed by a target. Otherwise the whole option rolls back, so WITH
    // is not consumed.
    r = consumeTokens(b, 0, DB2_WITH, DB2_RETURN, DB2_TO);
    r = r && sourced_procedure_option_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CALLER ALL | CLIENT ...
  private static boolean sourced_procedure_option_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CALLER is accepted only together with ALL.
    r = parseTokens(b, 0, DB2_CALLER, DB2_ALL);
    if (!r) r = sourced_procedure_option_1_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLIENT (ALL | sourced_procedure_option_1_3_1_1_1)
  private static boolean sourced_procedure_option_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CLIENT);
    r = r && sourced_procedure_option_1_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | sourced_procedure_option_1_3_1_1_1
  private static boolean sourced_procedure_option_1_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sourced_procedure_option_1_3_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ALL);
    if (!r) r = sourced_procedure_option_1_3_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
