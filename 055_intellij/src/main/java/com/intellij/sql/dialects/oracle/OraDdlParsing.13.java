package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  private static boolean create_user_statement_4_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1")) return false;
    // The result is ignored, so the AS clause is optional. Failure leaves the position unchanged
    // because the inner section rolls back.
    create_user_statement_4_1_1_0(b, l + 1);
    return true;
  }

  private static boolean create_user_statement_4_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AS);
    // If no string follows AS, the section is rolled back and AS is not consumed on its own.
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_GLOBALLY);
    // GLOBALLY may stand alone, because its AS part is optional.
    r = r && create_user_statement_4_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1")) return false;
    create_user_statement_4_2_1_0(b, l + 1);
    return true;
  }

  private static boolean create_user_statement_4_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_user_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_5")) return false;
    while (true) {
      int c = current_position_(b);
      if (!user_option(b, l + 1)) break;
      // Stops the loop if user_option reported success without advancing, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "create_user_statement_5", c)) break;
    }
    return true;
  }

  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    // Quick check on the first token so that input not starting with CREATE fails without opening
    // a marker.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && create_view_statement_2(b, l + 1);
    r = r && create_view_statement_3(b, l + 1);
    r = r && consumeToken(b, ORA_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinning after the view name means that once CREATE ... VIEW name has matched, the statement
    // is kept even if later parts fail. Errors are then reported in place instead of rolling back
    // to try another statement rule.
    p = r; // pin = 6
    r = r && report_error_(b, create_view_statement_6(b, l + 1));
    // The call sits before "&& r" so it still runs after an earlier failure. The parser keeps
    // consuming the remaining parts, and each missing part gets its own error. Putting "r &&"
    // first would skip every later part after the first error.
    r = p && report_error_(b, consumeToken(b, ORA_AS)) && r;
    r = p && report_error_(b, OraDmlParsing.query_expression(b, l + 1)) && r;
    // No report_error_ here because create_view_statement_9 always returns true, since its
    // constraint clause is optional.
    r = p && create_view_statement_9(b, l + 1) && r;
    exit_section_(b, l, m, ORA_CREATE_VIEW_STATEMENT, r, p, null);
    // A pinned but broken statement still returns true. Callers then treat the tokens as consumed
    // by this rule and do not backtrack.
    return r || p;
  }

  private static boolean create_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2")) return false;
    create_view_statement_2_0(b, l + 1);
    return true;
  }

  private static boolean create_view_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This call always succeeds, so NO is optional while FORCE is required. NO without FORCE rolls
    // the whole group back.
    r = create_view_statement_2_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_FORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0_0")) return false;
    consumeToken(b, ORA_NO);
    return true;
  }

  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    consumeToken(b, ORA_EDITIONING);
    return true;
  }

  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    create_view_statement_6_0(b, l + 1);
    return true;
  }

  private static boolean create_view_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The alternatives are tried in order and the first match wins. A parenthesized column list is
    // tried before the object and XMLType view forms.
    r = create_view_statement_6_0_0(b, l + 1);
    if (!r) r = object_view_clause(b, l + 1);
    if (!r) r = xmltype_view_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && view_element(b, l + 1);
    r = r && create_view_statement_6_0_0_2(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_6_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!create_view_statement_6_0_0_2_0(b, l + 1)) break;
      // Same progress guard as in the user option loop: a successful iteration that consumes
      // nothing ends the comma list.
      if (!empty_element_parsed_guard_(b, "create_view_statement_6_0_0_2", c)) break;
    }
    return true;
  }

  private static boolean create_view_statement_6_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6_0_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && view_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean create_view_statement_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_9")) return false;
    // The result is discarded, so a trailing constraint clause is optional.
    OraDmlParsing.subquery_constraint_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AFTER (STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR ) | BEFORE (SHUTDOWN | LOGOFF )
  static boolean database_event(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event")) return false;
    // Fails fast unless the next token is AFTER or BEFORE, the only tokens either alternative can
    // start with.
    if (!nextTokenIs(b, "", ORA_AFTER, ORA_BEFORE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = database_event_0(b, l + 1);
    if (!r) r = database_event_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AFTER (STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR )
  private static boolean database_event_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AFTER);
    r = r && database_event_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR
  private static boolean database_event_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_STARTUP);
    if (!r) r = consumeToken(b, ORA_LOGON);
    if (!r) r = consumeToken(b, ORA_DB_ROLE_CHANGE);
    if (!r) r = consumeToken(b, ORA_SERVERERROR);
    exit_section_(b, m, null, r);
    return r;
  }

  // BEFORE (SHUTDOWN | LOGOFF )
  private static boolean database_event_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_BEFORE);
    r = r && database_event_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SHUTDOWN | LOGOFF
  private static boolean database_event_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_event_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHUTDOWN);
    if (!r) r = consumeToken(b, ORA_LOGOFF);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // logfile_clause
  //                             | MAXLOGFILES integer
  //                             | MAXLOGMEMBERS integer
  //                             | MAXLOGHISTORY integer
  //                             | (ARCHIVELOG | NOARCHIVELOG)
  //                             | FORCE LOGGING
  static boolean database_logging_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = logfile_clause(b, l + 1);
    if (!r) r = database_logging_clauses_1(b, l + 1);
    if (!r) r = database_logging_clauses_2(b, l + 1);
    if (!r) r = database_logging_clauses_3(b, l + 1);
    if (!r) r = database_logging_clauses_4(b, l + 1);
    // Both keywords must appear in sequence. FORCE alone does not match this alternative.
    if (!r) r = parseTokens(b, 0, ORA_FORCE, ORA_LOGGING);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGFILES integer
  private static boolean database_logging_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGFILES);
    // As with the other MAX* options, the keyword and its number match together or not at all.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGMEMBERS integer
  private static boolean database_logging_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGMEMBERS);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGHISTORY integer
  private static boolean database_logging_clauses_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXLOGHISTORY);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean database_logging_clauses_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_logging_clauses_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ARCHIVELOG);
    if (!r) r = consumeToken(b, ORA_NOARCHIVELOG);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // Tries each database option alternative in turn.
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = database_option_0(b, l + 1);
    // CONTROLFILE must be followed by REUSE for this alternative to match.
    if (!r) r = parseTokens(b, 0, ORA_CONTROLFILE, ORA_REUSE);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = database_option_4(b, l + 1);
    if (!r) r = database_option_5(b, l + 1);
    if (!r) r = database_option_6(b, l + 1);
    // Ordered choice: the first alternative that matches wins. Logging clauses are tried only
    // after the specific keyword options above have failed.
    if (!r) r = database_logging_clauses(b, l + 1);
    if (!r) r = tablespace_clauses(b, l + 1);
    if (!r) r = set_time_zone_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER (SYSTEM|SYS) identified_by_clause
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_USER);
    r = r && database_option_0_1(b, l + 1);
    // USER SYSTEM or USER SYS without an identified-by clause fails, and the section restores the
    // position before USER.
    r = r && OraOtherParsing.identified_by_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SYSTEM|SYS
  private static boolean database_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SYSTEM);
    if (!r) r = consumeToken(b, ORA_SYS);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXDATAFILES integer
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXDATAFILES);
    // The number is required. MAXDATAFILES with nothing numeric after it rolls back and lets later
    // alternatives try.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MAXINSTANCES integer
  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MAXINSTANCES);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
