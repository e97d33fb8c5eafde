package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraOtherParsing {
  /**
   * Tries each statement kind in order and keeps the first that matches, so a statement that could
   * match two alternatives is parsed by the earlier one. "<other statement>" is the label used
   * when none matches.
   */
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<other statement>");
    r = analyze_statement(b, l + 1);
    if (!r) r = associate_statistics_statement(b, l + 1);
    if (!r) r = audit_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = commit_statement(b, l + 1);
    if (!r) r = disassociate_statistics_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = flashback_statement(b, l + 1);
    if (!r) r = lock_table_statement(b, l + 1);
    if (!r) r = noaudit_statement(b, l + 1);
    if (!r) r = purge_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = savepoint_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    // The ORA_OTHER_STATEMENT node is finished with the result of whichever alternative matched,
    // or false if none did.
    exit_section_(b, l, m, ORA_OTHER_STATEMENT, r, false, null);
    return r;
  }

  // [ partition_or_dblink_part ]
  private static boolean lock_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_3")) return false;
    OraDmlParsing.partition_or_dblink_part(b, l + 1);
    return true;
  }

  // ( lock_table_statement_4_0 )*
  private static boolean lock_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4")) return false;
    int p;
    while (true) {
      p = current_position_(b);
      // Each extra table is introduced by a comma. A failed iteration is rolled back, so a
      // trailing comma stays unconsumed.
      if (!lock_table_statement_4_0(b, l + 1)) break;
      // Ends the repetition when an iteration consumed no tokens since p, so the loop cannot spin
      // forever on a match that consumes nothing.
      if (!empty_element_parsed_guard_(b, "lock_table_statement_4", p)) break;
    }
    return true;
  }

  // , <<table_reference>> [ partition_or_dblink_part ]
  private static boolean lock_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && lock_table_statement_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ partition_or_dblink_part ]
  private static boolean lock_table_statement_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4_0_2")) return false;
    OraDmlParsing.partition_or_dblink_part(b, l + 1);
    return true;
  }

  // [ lock_table_statement_8_0 ]
  private static boolean lock_table_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8")) return false;
    // Optional clause: the result is ignored and true is returned even when neither NOWAIT nor
    // WAIT follows.
    lock_table_statement_8_0(b, l + 1);
    return true;
  }

  // nowait | wait <<number>>
  private static boolean lock_table_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NOWAIT);
    if (!r) r = lock_table_statement_8_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // wait <<number>>
  private static boolean lock_table_statement_8_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_WAIT);
    // WAIT needs a number after it. Without one the section is rolled back and WAIT is left for
    // the caller.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // row ( share | exclusive ) | share [ update | row exclusive ] | exclusive
  static boolean lockmode(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ROW forms come first, then SHARE forms, with bare EXCLUSIVE last. The ROW and SHARE
    // alternatives start with different tokens, so at most one of them can match.
    r = lockmode_0(b, l + 1);
    if (!r) r = lockmode_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // row ( share | exclusive )
  private static boolean lockmode_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ROW);
    r = r && lockmode_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // share | exclusive
  private static boolean lockmode_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHARE);
    if (!r) r = consumeToken(b, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // share [ update | row exclusive ]
  private static boolean lockmode_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHARE);
    // The suffix is optional, so SHARE alone is a complete lock mode.
    r = r && lockmode_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ update | row exclusive ]
  private static boolean lockmode_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1_1")) return false;
    lockmode_1_1_0(b, l + 1);
    return true;
  }

  // update | row exclusive
  private static boolean lockmode_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    // Both ROW and EXCLUSIVE must follow. If only ROW is present, this alternative fails and the
    // rollback of m leaves ROW unconsumed.
    if (!r) r = parseTokens(b, 0, ORA_ROW, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean noaudit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement")) return false;
    // Quick reject before a section is opened, so non-NOAUDIT input costs nothing.
    if (!nextTokenIs(b, ORA_NOAUDIT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_NOAUDIT);
    // Pinned on NOAUDIT: once the keyword is consumed the rule returns true even if the rest is
    // malformed, and the error stays inside this statement.
    p = r;
    // A failure of the required clause is reported as an error here instead of undoing the
    // statement.
    r = p && report_error_(b, noaudit_statement_1(b, l + 1));
    // The optional WHENEVER clause is called before r is checked, so it is still parsed after an
    // error in the clause before it.
    r = p && noaudit_statement_2(b, l + 1) && r;
    exit_section_(b, l, m, ORA_NOAUDIT_STATEMENT, r, p, null);
    return r || p;
  }

  // audit_operation_clause | audit_schema_object_clause | network
  private static boolean noaudit_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_operation_clause(b, l + 1);
    if (!r) r = audit_schema_object_clause(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NETWORK);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ whenever [not] successful ]
  private static boolean noaudit_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2")) return false;
    noaudit_statement_2_0(b, l + 1);
    return true;
  }

  // whenever [not] successful
  private static boolean noaudit_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_WHENEVER);
    r = r && noaudit_statement_2_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_SUCCESSFUL);
    exit_section_(b, m, null, r);
    return r;
  }

  // [not]
  private static boolean noaudit_statement_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2_0_1")) return false;
    // NOT is optional. Its result is ignored so both WHENEVER SUCCESSFUL and WHENEVER NOT
    // SUCCESSFUL are accepted.
    consumeToken(b, ORA_NOT);
    return true;
  }

  public static boolean purge_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_statement")) return false;
    if (!nextTokenIs(b, ORA_PURGE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PURGE);
    // Pinned on PURGE: a bad or missing target still yields a PURGE statement node, and the method
    // returns true.
    p = r;
    r = p && purge_target_clause(b, l + 1);
    exit_section_(b, l, m, ORA_PURGE_STATEMENT, r, p, null);
    return r || p;
  }

  // table <<table_reference>> | index <<index_reference>> | recyclebin | dba_recyclebin | tablespace <<tablespace_reference>> [user <<user_reference>>]
  static boolean purge_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = purge_target_clause_0(b, l + 1);
    if (!r) r = purge_target_clause_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_RECYCLEBIN);
    if (!r) r = consumeToken(b, ORA_DBA_RECYCLEBIN);
    // Only the TABLESPACE form may take a trailing USER clause.
    if (!r) r = purge_target_clause_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table <<table_reference>>
  private static boolean purge_target_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLE);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // index <<index_reference>>
  private static boolean purge_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEX);
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // tablespace <<tablespace_reference>> [user <<user_reference>>]
  private static boolean purge_target_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    r = r && purge_target_clause_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [user <<user_reference>>]
  private static boolean purge_target_clause_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4_2")) return false;
    purge_target_clause_4_2_0(b, l + 1);
    return true;
  }

  // user <<user_reference>>
  private static boolean purge_target_clause_4_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean password_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_value")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A quoted string is tried before a bare identifier.
    r = parseString(b, l + 1);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean object_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_privilege")) return false;
    boolean r = false;
    // "<privilege>" is the label used when no privilege keyword matches.
    Marker m = enter_section_(b, l, _NONE_, "<privilege>");
    r = consumeToken(b, ORA_READ);
    if (!r) r = consumeToken(b, ORA_WRITE);
    if (!r) r = consumeToken(b, ORA_EXECUTE);
    // Multi-word privileges need every listed token in sequence. A partial match such as FLASHBACK
    // alone fails this alternative and moves on to the next one.
    if (!r) r = parseTokens(b, 0, ORA_FLASHBACK, ORA_ARCHIVE);
    if (!r) r = parseTokens(b, 0, ORA_ON, ORA_COMMIT, ORA_REFRESH);
    if (!r) r = parseTokens(b, 0, ORA_QUERY, ORA_REWRITE);
    if (!r) r = consumeToken(b, ORA_UNDER);
    if (!r) r = consumeToken(b, ORA_INSERT);
    if (!r) r = consumeToken(b, ORA_ALTER);
    if (!r) r = consumeToken(b, ORA_DELETE);
    if (!r) r = consumeToken(b, ORA_SELECT);
    if (!r) r = consumeToken(b, ORA_UPDATE);
    if (!r) r = consumeToken(b, ORA_DEBUG);
    if (!r) r = consumeToken(b, ORA_INDEX);
    if (!r) r = consumeToken(b, ORA_REFERENCES);
    if (!r) r = consumeToken(b, ORA_MERGE);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

}
