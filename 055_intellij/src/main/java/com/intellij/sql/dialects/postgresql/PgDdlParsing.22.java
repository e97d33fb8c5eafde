package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {
  // AS (enum_statement | range_statement | attr_definition_list)
  private static boolean create_type_statement_3_0_0(PsiBuilder b, int l) {
    // Each nested call passes l + 1, and the guard stops parsing once the nesting level grows too
    // deep.
    if (!recursion_guard_(b, l, "create_type_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If AS matches but none of the three bodies does, the section is rolled back and AS is left
    // unconsumed.
    r = consumeToken(b, PG_AS);
    r = r && create_type_statement_3_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // enum_statement | range_statement | attr_definition_list
  private static boolean create_type_statement_3_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_3_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order and the first success wins. An attr_definition_list is
    // reached only when neither an enum nor a range body parses.
    r = enum_statement(b, l + 1);
    if (!r) r = range_statement(b, l + 1);
    if (!r) r = attr_definition_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CREATE USER MAPPING FOR user_spec SERVER server_ref simple_options_clause?
  public static boolean create_user_mapping_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_mapping_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The 3 is the pin index within the token run. Once CREATE USER MAPPING has matched, a missing
    // FOR is reported as an error and the call still returns true, so the statement is not rolled
    // back.
    r = consumeTokens(b, 3, PG_CREATE, PG_USER, PG_MAPPING, PG_FOR);
    p = r; // pin = 3
    r = r && report_error_(b, user_spec(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_SERVER)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, Extra.PG_SERVER_REFERENCE)) && r;
    r = p && create_user_mapping_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, PG_CREATE_USER_MAPPING_STATEMENT, r, p, null);
    return r || p;
  }

  // simple_options_clause?
  private static boolean create_user_mapping_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_mapping_statement_7")) return false;
    // The result is ignored because the options clause is optional. An absent clause still counts
    // as success.
    simple_options_clause(b, l + 1);
    return true;
  }

  // CREATE USER user_ref (WITH? user_option+)?
  public static boolean create_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, PG_CREATE, PG_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    // Pinned on the user reference, so options after it are optional and a bare CREATE USER name
    // still builds the statement.
    p = r; // pin = 3
    r = r && create_user_statement_3(b, l + 1);
    exit_section_(b, l, m, PG_CREATE_USER_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH? user_option+)?
  private static boolean create_user_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3")) return false;
    create_user_statement_3_0(b, l + 1);
    return true;
  }

  // WITH? user_option+
  private static boolean create_user_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If WITH is consumed but no user_option follows, the section rolls back and WITH is left
    // unconsumed for the caller.
    r = create_user_statement_3_0_0(b, l + 1);
    r = r && create_user_statement_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH?
  private static boolean create_user_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }

  // user_option+
  private static boolean create_user_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = user_option(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!user_option(b, l + 1)) break;
      // Stops the loop if a user_option succeeded without consuming any tokens, which would
      // otherwise repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "create_user_statement_3_0_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // CREATE OR REPLACE? (TEMPORARY | TEMP)? RECURSIVE? VIEW view_ref column_alias_list? with_view_options? AS query_expression
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_CREATE);
    r = r && create_view_statement_1(b, l + 1);
    r = r && create_view_statement_2(b, l + 1);
    r = r && create_view_statement_3(b, l + 1);
    r = r && consumeToken(b, PG_VIEW);
    r = r && PgGeneratedParser.view_ref(b, l + 1);
    // Before this point any failure rolls the whole section back, so other CREATE forms can be
    // tried. From here on the input is committed to being a view.
    p = r; // pin = 6
    // Past the pin, each later element is still attempted after an earlier one fails. Writing "p
    // && ... && r" keeps r false while letting recovery continue, so text after the error still
    // gets a tree.
    r = r && report_error_(b, create_view_statement_6(b, l + 1));
    r = p && report_error_(b, create_view_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PG_AS)) && r;
    r = p && PgDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, PG_CREATE_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // OR REPLACE?
  private static boolean create_view_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_1")) return false;
    PgPlParsing.or_replace(b, l + 1);
    return true;
  }

  // (TEMPORARY | TEMP)?
  private static boolean create_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2")) return false;
    create_view_statement_2_0(b, l + 1);
    return true;
  }

  // TEMPORARY | TEMP
  private static boolean create_view_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TEMPORARY);
    if (!r) r = consumeToken(b, PG_TEMP);
    exit_section_(b, m, null, r);
    return r;
  }

  // RECURSIVE?
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    consumeToken(b, PG_RECURSIVE);
    return true;
  }

  // column_alias_list?
  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // with_view_options?
  private static boolean create_view_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_7")) return false;
    with_view_options(b, l + 1);
    return true;
  }

  // OWNER assignment_sign? user_ref
  //     | TEMPLATE assignment_sign? database_template_ref
  //     | ENCODING assignment_sign? encoding
  //     | LC_COLLATE assignment_sign? string_literal
  //     | LC_CTYPE assignment_sign? string_literal
  //     | TABLESPACE assignment_sign? tablespace_ref
  //     | CONNECTION LIMIT assignment_sign? number_literal
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Every alternative starts with a different keyword, so at most one can match and their order
    // does not change the result.
    r = database_option_0(b, l + 1);
    if (!r) r = database_option_1(b, l + 1);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = database_option_4(b, l + 1);
    if (!r) r = database_option_5(b, l + 1);
    if (!r) r = database_option_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OWNER assignment_sign? user_ref
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_OWNER);
    r = r && database_option_0_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0_1")) return false;
    // The "=" is optional, so both OWNER = name and OWNER name parse.
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // TEMPLATE assignment_sign? database_template_ref
  private static boolean database_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TEMPLATE);
    r = r && database_option_1_1(b, l + 1);
    r = r && parseReference(b, l + 1, Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // ENCODING assignment_sign? encoding
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ENCODING);
    r = r && database_option_2_1(b, l + 1);
    r = r && encoding(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // LC_COLLATE assignment_sign? string_literal
  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_LC_COLLATE);
    r = r && database_option_3_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // LC_CTYPE assignment_sign? string_literal
  private static boolean database_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_LC_CTYPE);
    r = r && database_option_4_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_4_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // TABLESPACE assignment_sign? tablespace_ref
  private static boolean database_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLESPACE);
    r = r && database_option_5_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // CONNECTION LIMIT assignment_sign? number_literal
  private static boolean database_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The 0 means no pin inside the pair. CONNECTION without LIMIT fails the whole option and
    // rolls it back.
    r = consumeTokens(b, 0, PG_CONNECTION, PG_LIMIT);
    r = r && database_option_6_2(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_6_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_6_2")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // database_ref (COMMA database_ref)*
  static boolean database_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    // Pinned on the first reference, so a failure in the trailing list is reported instead of
    // undoing the first database name.
    p = r; // pin = 1
    r = r && database_ref_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA database_ref)*
  private static boolean database_ref_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_ref_list_1_0(b, l + 1)) break;
      // Guards against an iteration that succeeds without advancing, which would otherwise loop
      // forever.
      if (!empty_element_parsed_guard_(b, "database_ref_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (COMMA! database_ref)
  private static boolean database_ref_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_COMMA);
    // Pinned on the comma. A trailing comma with no name after it keeps the comma and reports the
    // missing reference.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // optional WITH, then the options
  static boolean database_with_options_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_options_clause")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // WITH? always succeeds, so p is always true and this rule never returns false. Callers cannot
    // use its result to tell whether the clause is present.
    r = database_with_options_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && database_with_options_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WITH?
  private static boolean database_with_options_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_options_clause_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }
}
