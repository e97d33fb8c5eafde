package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DATABASE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * These are Oracle DDL grammar rules. Each returns true on a match, and a failed section is rolled
 * back to where it started unless it is pinned.
 */
public class OraDdl2Parsing {
  // (AUTHENTICATION REQUIRED)?
  private static boolean db_user_proxy_clauses_1(PsiBuilder b, int l) {
    // Each rule checks nesting depth first and fails without consuming input when the limit is
    // exceeded.
    if (!recursion_guard_(b, l, "db_user_proxy_clauses_1")) return false;
    // The optional group ignores the result of parseTokens and always reports success.
    parseTokens(b, 0, ORA_AUTHENTICATION, ORA_REQUIRED);
    return true;
  }

  /* ********************************************************** */
  // AUTHENTICATED BY user_reference identified_by_clause
  static boolean dblink_authentication(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dblink_authentication")) return false;
    // Checking the first token up front avoids opening and rolling back a marker on input that
    // cannot match.
    if (!nextTokenIs(b, ORA_AUTHENTICATED)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_AUTHENTICATED, ORA_BY);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    r = r && OraOtherParsing.identified_by_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // DEALLOCATE UNUSED (KEEP size_with_measure)?
  static boolean deallocate_unused_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_unused_clause")) return false;
    if (!nextTokenIs(b, ORA_DEALLOCATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin index 1 covers DEALLOCATE UNUSED. Once that prefix matches, p is set and the clause is
    // reported as matched even if the rest fails.
    r = consumeTokens(b, 1, ORA_DEALLOCATE, ORA_UNUSED);
    p = r;
    r = r && deallocate_unused_clause_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    // The optional KEEP part always returns true, so r is false here only when the DEALLOCATE
    // UNUSED prefix itself did not match.
    return r || p;
  }

  // (KEEP size_with_measure)?
  private static boolean deallocate_unused_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_unused_clause_2")) return false;
    deallocate_unused_clause_2_0(b, l + 1);
    return true;
  }

  // KEEP size_with_measure
  private static boolean deallocate_unused_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_unused_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_KEEP);
    r = r && size_with_measure(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SET DEFAULT (BIGFILE|SMALLFILE) TABLESPACE |
  //                       DEFAULT TABLESPACE tablespace_reference  |
  //                       DEFAULT TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name) |
  //                       RENAME GLOBAL_NAME TO database_reference DOT identifier (DOT identifier)* |
  //                       ENABLE BLOCK CHANGE TRACKING (USING FILE string REUSE?)? |
  //                       DISABLE BLOCK CHANGE TRACKING |
  //                       flashback_mode_clause |
  //                       set_time_zone_clause
  static boolean default_settings_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = default_settings_clauses_0(b, l + 1);
    // Alternatives are tried in order and the first success wins. Each failed alternative rolls
    // back its own marker, so the next one starts from the same token.
    if (!r) r = default_settings_clauses_1(b, l + 1);
    if (!r) r = default_settings_clauses_2(b, l + 1);
    if (!r) r = default_settings_clauses_3(b, l + 1);
    if (!r) r = default_settings_clauses_4(b, l + 1);
    if (!r) r = OraDdlParsing.flashback_mode_clause(b, l + 1);
    if (!r) r = OraDdlParsing.set_time_zone_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET DEFAULT (BIGFILE|SMALLFILE) TABLESPACE
  private static boolean default_settings_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_SET, ORA_DEFAULT);
    r = r && default_settings_clauses_0_2(b, l + 1);
    r = r && consumeToken(b, ORA_TABLESPACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // BIGFILE|SMALLFILE
  private static boolean default_settings_clauses_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_BIGFILE);
    if (!r) r = consumeToken(b, ORA_SMALLFILE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT TABLESPACE tablespace_reference
  private static boolean default_settings_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DEFAULT, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  private static boolean default_settings_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DEFAULT, ORA_TEMPORARY, ORA_TABLESPACE);
    r = r && default_settings_clauses_2_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // tablespace_reference | tablespace_group_name
  private static boolean default_settings_clauses_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_2_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A tablespace reference is tried before a group name, so input accepted as a reference never
    // reaches tablespace_group_name.
    r = parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    if (!r) r = OraDdlParsing.tablespace_group_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RENAME GLOBAL_NAME TO database_reference DOT name (DOT name)*
  private static boolean default_settings_clauses_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // At least one DOT identifier must follow the database reference. For example, "RENAME
    // GLOBAL_NAME TO db.a.b" reads db as the reference, ".a" here and ".b" in the loop. A bare
    // "db" fails the whole alternative.
    r = consumeTokens(b, 0, ORA_RENAME, ORA_GLOBAL_NAME, ORA_TO);
    r = r && parseReference(b, l + 1, ORA_DATABASE_REFERENCE);
    r = r && consumeToken(b, ORA_DOT);
    r = r && consumeIdentifier(b, l + 1);
    r = r && default_settings_clauses_3_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (DOT name)*
  private static boolean default_settings_clauses_3_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_3_6")) return false;
    while (true) {
      int c = current_position_(b);
      if (!default_settings_clauses_3_6_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeds without consuming input, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "default_settings_clauses_3_6", c)) break;
    }
    return true;
  }

  // DOT name
  private static boolean default_settings_clauses_3_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_3_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DOT);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ENABLE BLOCK CHANGE TRACKING (USING FILE string REUSE?)? |
  //                       DISABLE BLOCK CHANGE TRACKING
  private static boolean default_settings_clauses_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = default_settings_clauses_4_0(b, l + 1);
    // DISABLE BLOCK CHANGE TRACKING is tried only after the ENABLE form fails. It takes no USING
    // FILE part.
    if (!r) r = parseTokens(b, 0, ORA_DISABLE, ORA_BLOCK, ORA_CHANGE, ORA_TRACKING);
    exit_section_(b, m, null, r);
    return r;
  }

  // ENABLE BLOCK CHANGE TRACKING (USING FILE string REUSE?)?
  private static boolean default_settings_clauses_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_ENABLE, ORA_BLOCK, ORA_CHANGE, ORA_TRACKING);
    r = r && default_settings_clauses_4_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (USING FILE string REUSE?)?
  private static boolean default_settings_clauses_4_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_4_0_4")) return false;
    // The USING FILE part is optional. Its result is ignored and a failed attempt is rolled back
    // by its own section.
    default_settings_clauses_4_0_4_0(b, l + 1);
    return true;
  }

  // USING FILE string REUSE?
  private static boolean default_settings_clauses_4_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_4_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_USING, ORA_FILE);
    r = r && parseString(b, l + 1);
    // REUSE is optional, so once the file string is parsed this step never fails.
    r = r && default_settings_clauses_4_0_4_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // REUSE?
  private static boolean default_settings_clauses_4_0_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_settings_clauses_4_0_4_0_3")) return false;
    consumeToken(b, ORA_REUSE);
    return true;
  }

  /* ********************************************************** */
  // INVALIDATE | CASCADE (CONVERT TO SUBSTITUTABLE | NOT? INCLUDING TABLE DATA)? (FORCE? exceptions_clause)?
  static boolean dependent_handling_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause")) return false;
    // A quick lookahead rejects the rule before any marker is opened unless the next token is
    // CASCADE or INVALIDATE.
    if (!nextTokenIs(b, "", ORA_CASCADE, ORA_INVALIDATE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INVALIDATE);
    if (!r) r = dependent_handling_clause_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CASCADE (CONVERT TO SUBSTITUTABLE | NOT? INCLUDING TABLE DATA)? (FORCE? exceptions_clause)?
  private static boolean dependent_handling_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_CASCADE);
    r = r && dependent_handling_clause_1_1(b, l + 1);
    r = r && dependent_handling_clause_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONVERT TO SUBSTITUTABLE | NOT? INCLUDING TABLE DATA)?
  private static boolean dependent_handling_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_1")) return false;
    dependent_handling_clause_1_1_0(b, l + 1);
    return true;
  }

  // CONVERT TO SUBSTITUTABLE | NOT? INCLUDING TABLE DATA
  private static boolean dependent_handling_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseTokens(b, 0, ORA_CONVERT, ORA_TO, ORA_SUBSTITUTABLE);
    // CONVERT TO SUBSTITUTABLE is tried first. The NOT/INCLUDING branch runs only if that sequence
    // did not match.
    if (!r) r = dependent_handling_clause_1_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (NOT)? INCLUDING TABLE DATA
  private static boolean dependent_handling_clause_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT is optional and always succeeds, so whether this branch matches depends only on
    // INCLUDING TABLE DATA.
    r = dependent_handling_clause_1_1_0_1_0(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_INCLUDING, ORA_TABLE, ORA_DATA);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean dependent_handling_clause_1_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_1_0_1_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // (FORCE? exceptions_clause)?
  private static boolean dependent_handling_clause_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_2")) return false;
    dependent_handling_clause_1_2_0(b, l + 1);
    return true;
  }

  // FORCE? exceptions_clause
  private static boolean dependent_handling_clause_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = dependent_handling_clause_1_2_0_0(b, l + 1);
    // FORCE without a following exceptions_clause fails this group and its marker rolls back
    // FORCE. The optional wrapper still returns true, so CASCADE alone stays valid.
    r = r && exceptions_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FORCE?
  private static boolean dependent_handling_clause_1_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_handling_clause_1_2_0_0")) return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // DEPENDENT TABLES LEFT_PAREN table_partition_list (COMMA table_partition_list)* RIGHT_PAREN
  static boolean dependent_tables_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_tables_clause")) return false;
    if (!nextTokenIs(b, ORA_DEPENDENT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 1, ORA_DEPENDENT, ORA_TABLES);
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    // Once DEPENDENT TABLES is pinned, each later part is still attempted even after an earlier
    // one fails. p is tested first and r last, so the parse call runs before the short-circuit on
    // r, and report_error_ records the miss and parsing goes on.
    r = p && report_error_(b, table_partition_list(b, l + 1)) && r;
    r = p && report_error_(b, dependent_tables_clause_4(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Returning r || p makes a pinned but broken clause count as matched, so a caller does not go
    // on to try other alternatives over the same tokens.
    return r || p;
  }

  // (COMMA table_partition_list)*
  private static boolean dependent_tables_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_tables_clause_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!dependent_tables_clause_4_0(b, l + 1)) break;
      // This stops the loop if an iteration matched without advancing, which prevents an endless
      // loop.
      if (!empty_element_parsed_guard_(b, "dependent_tables_clause_4", c)) break;
    }
    return true;
  }

  // COMMA table_partition_list
  private static boolean dependent_tables_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dependent_tables_clause_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && table_partition_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
