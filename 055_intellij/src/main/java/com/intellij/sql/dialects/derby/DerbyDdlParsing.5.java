package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for Derby DDL.
 */
public class DerbyDdlParsing {
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    // This cheap look-ahead rejects other statements before any marker is opened.
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_VIEW);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    // The section is pinned only after CREATE VIEW and the view name all match. Without a name the
    // whole section rolls back and returns false, so another create alternative can still be
    // tried.
    p = r;
    // create_view_statement_3 always returns true because the alias list is optional, so this
    // report_error_ never fires and r stays unchanged.
    r = r && report_error_(b, create_view_statement_3(b, l + 1));
    // The test uses p rather than r, so AS is still looked for after an earlier error inside the
    // pinned statement. The trailing "&& r" keeps a failure already recorded.
    r = p && report_error_(b, consumeToken(b, DERBY_AS)) && r;
    // The query is parsed even when AS is missing, so one bad token does not leave the rest of the
    // view body unparsed.
    r = p && DerbyDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_CREATE_VIEW_STATEMENT, r, p, null);
    // Once pinned, the statement reports success even if parts failed. The caller then keeps the
    // partial node instead of trying other alternatives.
    return r || p;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  /**
   * <ddl statement>
   * @param b builder
   * @param l nesting level
   * @return true if parsing succeeded, false otherwise
   */
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r = false;
    // The frame name "<ddl statement>" is the text shown as expected when no alternative matches.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<ddl statement>");
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    exit_section_(b, l, m, DERBY_DDL_STATEMENT, r, false, null);
    return r;
  }

  public static boolean default_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_clause")) return false;
    if (!nextTokenIs(b, DERBY_DEFAULT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_DEFAULT);
    p = r;
    // Pinned after DEFAULT, so a missing or bad expression is kept as an error inside the default
    // node rather than undoing the keyword.
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, l, m, DERBY_DEFAULT_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  public static boolean drop_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_function_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With only two tokens, a pin index of 2 never takes effect inside consumeTokens. Both
    // keywords must match, and p = r then pins the section after them.
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_FUNCTION);
    p = r;
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_FUNCTION_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_INDEX);
    p = r;
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_PROCEDURE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_ROLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_ROLE_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SCHEMA);
    p = r;
    // From here on the statement is pinned. A missing schema name is reported, and parsing still
    // goes on to look for RESTRICT.
    r = p && report_error_(b, parseReference(b, l + 1, SQL_SCHEMA_REFERENCE));
    // RESTRICT is required. The statement is still returned as a pinned, erroneous node when it is
    // absent.
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_SCHEMA_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SEQUENCE);
    p = r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_SEQUENCE_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * <drop statement>
   * @param b builder
   * @param l nesting level
   * @return true if parsing succeeded, false otherwise
   */
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    // Every alternative starts with DROP and differs only in the second keyword. An unmatched one
    // rolls back without consuming input, so the next is tried. Once one pins, the rest are
    // skipped.
    r = drop_function_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_procedure_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_synonym_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_type_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    exit_section_(b, l, m, DERBY_DROP_STATEMENT, r, false, null);
    return r;
  }

  public static boolean drop_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SYNONYM);
    p = r;
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_SYNONYM_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TABLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TRIGGER);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_TRIGGER_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TYPE);
    p = r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, DERBY_DROP_TYPE_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_VIEW);
    p = r;
    // A view is referenced with the table reference type, the same as in drop_table_statement and
    // create_view_statement.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, DERBY_DROP_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // FETCH (FIRST | NEXT) (rows_only | fetch_first_clause_2_1)
  static boolean fetch_first_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DERBY_FETCH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_FETCH);
    p = r;
    // FETCH pins the clause. A missing FIRST or NEXT is reported, and the rows part is still
    // parsed.
    r = r && report_error_(b, fetch_first_clause_1(b, l + 1));
    r = p && fetch_first_clause_2(b, l + 1) && r;
    // A null type creates no node of its own, so the consumed tokens belong to the enclosing
    // element.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  // rows_only | fetch_first_clause_2_1
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // rows_only is tried first. fetch_first_clause_2_1 runs only if rows_only fails and its
    // section has rolled back.
    r = rows_only(b, l + 1);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
