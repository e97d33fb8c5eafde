package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each rule method returns true only when its syntax matched. A failing unpinned section rolls the
 * builder back to where it started, so the caller can try the next alternative.
 */
public class Db2OtherParsing {

  // ACCESSCTRL | DATAACCESS | DBADM | SECADM | SQLADM | SYSADM | SYSCTRL | SYSMAINT | SYSMON | WLMADM
  private static boolean audit_statement_2_0_1_4(PsiBuilder b, int l) {
    // Every nested call passes l + 1, and this guard returns false once that depth gets too deep.
    if (!recursion_guard_(b, l, "audit_statement_2_0_1_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ACCESSCTRL);
    if (!r) r = consumeToken(b, DB2_DATAACCESS);
    if (!r) r = consumeToken(b, DB2_DBADM);
    if (!r) r = consumeToken(b, DB2_SECADM);
    if (!r) r = consumeToken(b, DB2_SQLADM);
    if (!r) r = consumeToken(b, DB2_SYSADM);
    if (!r) r = consumeToken(b, DB2_SYSCTRL);
    if (!r) r = consumeToken(b, DB2_SYSMAINT);
    if (!r) r = consumeToken(b, DB2_SYSMON);
    if (!r) r = consumeToken(b, DB2_WLMADM);
    // A null type means no node of its own, so the matched tokens stay under the caller's node.
    exit_section_(b, m, null, r);
    return r;
  }

  // (USING | REPLACE) POLICY<policy_reference> | REMOVE POLICY
  private static boolean audit_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_statement_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_statement_3_0(b, l + 1);
    // This is only reached after the USING/REPLACE branch has rolled back, so REMOVE starts at the
    // same position.
    if (!r) r = parseTokens(b, 0, DB2_REMOVE, DB2_POLICY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (USING | REPLACE) POLICY<policy_reference>
  private static boolean audit_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_POLICY);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING | REPLACE
  private static boolean audit_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USING);
    if (!r) r = consumeToken(b, DB2_REPLACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER (user_reference | variable_reference) USING string_id (NEW string_literal CONFIRM string_literal)?
  static boolean authorization_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    // This cheap check fails before any marker is made when the clause cannot start here.
    if (!nextTokenIs(b, DB2_USER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_USER);
    // The clause is pinned on USER. Once USER is consumed, the method returns true even if later
    // parts are missing, and the gaps become reported errors rather than a rollback.
    p = r;
    r = r && report_error_(b, authorization_clause_1(b, l + 1));
    // p comes first and r last, so this token is still tried after an earlier part failed. That
    // lets one bad part report its error without hiding the rest of the clause.
    r = p && report_error_(b, consumeToken(b, DB2_USING)) && r;
    r = p && report_error_(b, string_id(b, l + 1)) && r;
    // The NEW ... CONFIRM part is optional and always succeeds, so its result never changes r.
    r = p && authorization_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // user_reference | variable_reference
  private static boolean authorization_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (NEW string_literal CONFIRM string_literal)?
  private static boolean authorization_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause_4")) return false;
    // The result is ignored because this part is optional. A partial NEW without CONFIRM is rolled
    // back inside.
    authorization_clause_4_0(b, l + 1);
    return true;
  }

  // NEW string_literal CONFIRM string_literal
  private static boolean authorization_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_NEW);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, DB2_CONFIRM);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CASCADE (IMMEDIATE to_descendent_types | DEFERRED))?
  static boolean cascade_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_clause")) return false;
    // The whole clause is optional, so a missing CASCADE still counts as success.
    cascade_clause_0(b, l + 1);
    return true;
  }

  // CASCADE (IMMEDIATE to_descendent_types | DEFERRED)
  private static boolean cascade_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CASCADE);
    r = r && cascade_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IMMEDIATE to_descendent_types | DEFERRED
  private static boolean cascade_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_clause_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = cascade_clause_0_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DEFERRED);
    exit_section_(b, m, null, r);
    return r;
  }

  // IMMEDIATE to_descendent_types
  private static boolean cascade_clause_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_clause_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_IMMEDIATE);
    r = r && to_descendent_types(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INCREMENTAL | NOT INCREMENTAL | FORCE GENERATED | PRUNE | FULL ACCESS | exception_clause
  static boolean check_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_INCREMENTAL);
    // Pin 0 means a lone NOT is not a match, and the next alternatives still get a chance.
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_INCREMENTAL);
    if (!r) r = parseTokens(b, 0, DB2_FORCE, DB2_GENERATED);
    if (!r) r = consumeToken(b, DB2_PRUNE);
    if (!r) r = parseTokens(b, 0, DB2_FULL, DB2_ACCESS);
    if (!r) r = exception_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLOSE<cursor_reference> (WITH RELEASE)?
  public static boolean close_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "close_statement")) return false;
    if (!nextTokenIs(b, DB2_CLOSE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_CLOSE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // The pin comes only after both CLOSE and the cursor reference. A bare CLOSE fails and rolls
    // back, while CLOSE with a cursor always yields DB2_CLOSE_STATEMENT.
    p = r;
    r = r && close_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_CLOSE_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH RELEASE)?
  private static boolean close_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "close_statement_2")) return false;
    parseTokens(b, 0, DB2_WITH, DB2_RELEASE);
    return true;
  }

  // COMMENT ON (objects IS string_literal | table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN)
  public static boolean comment_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement")) return false;
    if (!nextTokenIs(b, DB2_COMMENT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pin 2 makes COMMENT ON the commit point. After ON, a missing body is reported inside the
    // statement node instead of abandoning it.
    r = consumeTokens(b, 2, DB2_COMMENT, DB2_ON);
    p = r;
    r = r && comment_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_COMMENT_STATEMENT, r, p, null);
    return r || p;
  }

  // objects IS string_literal | table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN
  private static boolean comment_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = comment_statement_2_0(b, l + 1);
    // The objects form is tried first. The table form with a column list is tried only after the
    // objects form fully rolls back.
    if (!r) r = comment_statement_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // objects IS string_literal
  private static boolean comment_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = objects(b, l + 1);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN
  private static boolean comment_statement_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    r = r && comment_statement_2_1_5(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA column_short_reference IS string_literal)*
  private static boolean comment_statement_2_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement_2_1_5")) return false;
    while (true) {
      int c = current_position_(b);
      // A failed iteration rolls back its own partial match, such as a COMMA with no column, and
      // ends the list.
      if (!comment_statement_2_1_5_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without moving the position, so the loop
      // cannot run forever.
      if (!empty_element_parsed_guard_(b, "comment_statement_2_1_5", c)) break;
    }
    return true;
  }

  // COMMA column_short_reference IS string_literal
  private static boolean comment_statement_2_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement_2_1_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COMMIT (WORK)?
  public static boolean commit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement")) return false;
    // There is no pin here. COMMIT is already known to be next and WORK is optional, so this
    // statement fails only when COMMIT is absent.
    if (!nextTokenIs(b, DB2_COMMIT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMIT);
    r = r && commit_statement_1(b, l + 1);
    exit_section_(b, m, DB2_COMMIT_STATEMENT, r);
    return r;
  }

  // (WORK)?
  private static boolean commit_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_1")) return false;
    consumeToken(b, DB2_WORK);
    return true;
  }

  // EXCEPTION condition_item (COMMA condition_item)*
  static boolean condition_information(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_information")) return false;
    if (!nextTokenIs(b, DB2_EXCEPTION)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_EXCEPTION);
    r = r && condition_item(b, l + 1);
    r = r && condition_information_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA condition_item)*
  private static boolean condition_information_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_information_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!condition_information_2_0(b, l + 1)) break;
      // Same guard against an iteration that consumes nothing.
      if (!empty_element_parsed_guard_(b, "condition_information_2", c)) break;
    }
    return true;
  }

  // COMMA condition_item
  private static boolean condition_information_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_information_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && condition_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier eq_op condition_item_2
  static boolean condition_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_item")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // All three parts must match in order, or the whole item rolls back and the list loop above
    // stops.
    r = consumeIdentifier(b, l + 1);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && condition_item_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
