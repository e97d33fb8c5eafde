package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "WeakerAccess"})
public class OrapGeneratedParser implements PsiParser {
// Wraps non_separator as a Parser object so it can be passed to consumeAllTokensUpTo. It adds one
// recursion level per call.
static final GeneratedParserUtilBase.Parser non_separator_parser_ = (b, l) -> non_separator(b, l + 1);


  // TIMEOUT intnumber
private static boolean recover_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_TIMEOUT);
    r = r && parseNumber(b, l + 1);
    // On failure exit_section_ rolls back to the marker, so a TIMEOUT with no number leaves
    // nothing consumed for the next alternative.
    exit_section_(b, m, null, r);
    return r;
  }

  // NODELAY | DEFAULT DELAY | DELAY intnumber
  private static boolean recover_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_NODELAY);
    // parseTokens is all or nothing. A DEFAULT not followed by DELAY is rolled back, and the DELAY
    // intnumber branch is tried next.
    if (!r) r = parseTokens(b, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!r) r = recover_clause_1_0_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DELAY intnumber
  private static boolean recover_clause_1_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_2_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_DELAY);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NEXT intnumber
  private static boolean recover_clause_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_NEXT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXPIRE intnumber | NO EXPIRE
  private static boolean recover_clause_1_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_4_0(b, l + 1);
    // The EXPIRE intnumber branch is tried first. If it fails it is rolled back, so NO EXPIRE
    // starts from the same token.
    if (!r) r = parseTokens(b, 0, ORAP_NO, ORAP_EXPIRE);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXPIRE intnumber
  private static boolean recover_clause_1_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_EXPIRE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNTIL CHANGE intnumber
  private static boolean recover_clause_1_0_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORAP_UNTIL, ORAP_CHANGE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // THROUGH recover_clause_1_0_8_1
  private static boolean recover_clause_1_0_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_THROUGH);
    r = r && recover_clause_1_0_8_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0 | ALL ARCHIVELOG | recover_clause_1_0_8_1_2
  private static boolean recover_clause_1_0_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_8_1_0(b, l + 1);
    // ALL ARCHIVELOG comes before the SWITCHOVER form. For input "ALL SWITCHOVER", parseTokens
    // fails on the second token and rolls back, so the next alternative still sees ALL.
    if (!r) r = parseTokens(b, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    // Matches forms such as "LAST SWITCHOVER". Its ALL branch is reached only after ALL ARCHIVELOG
    // has been rejected.
    if (!r) r = recover_clause_1_0_8_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0_0 SEQUENCE intnumber
  private static boolean recover_clause_1_0_8_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // THREAD is optional, so both "SEQUENCE 5" and "THREAD 1 SEQUENCE 5" match here.
    r = recover_clause_1_0_8_1_0_0(b, l + 1);
    r = r && consumeToken(b, ORAP_SEQUENCE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // recover_clause_1_0_8_1_0_0_0?
  private static boolean recover_clause_1_0_8_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0_0")) return false;
    // Always succeeds. A missing THREAD clause consumes nothing and does not fail the sequence.
    recover_clause_1_0_8_1_0_0_0(b, l + 1);
    return true;
  }

  // THREAD intnumber
  private static boolean recover_clause_1_0_8_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_THREAD);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_1_0_8_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = recover_clause_1_0_8_1_2_0(b, l + 1);
    r = r && consumeToken(b, ORAP_SWITCHOVER);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | LAST | NEXT
  private static boolean recover_clause_1_0_8_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_clause_1_0_8_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_ALL);
    if (!r) r = consumeToken(b, ORAP_LAST);
    if (!r) r = consumeToken(b, ORAP_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RECOVER (general | managed | BEGIN BACKUP | END BACKUP)
  public static boolean recover_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_statement")) return false;
    // Checks the keyword before opening a section, so non-matching input returns at once without
    // markers.
    if (!nextTokenIs(b, ORAP_RECOVER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORAP_RECOVER);
    // pin = 1: once RECOVER is consumed the statement counts as matched even if the rest fails, so
    // the element is still built with an error inside instead of being dropped.
    p = r; // pin = 1
    r = r && recover_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_RECOVER_STATEMENT, r, p, null);
    // Returning r || p reports success to the caller after a pinned keyword, so the caller does
    // not retry other statements on the same tokens.
    return r || p;
  }

  // general | managed | BEGIN BACKUP | END BACKUP
  private static boolean recover_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "recover_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = general(b, l + 1);
    if (!r) r = managed(b, l + 1);
    // BEGIN BACKUP and END BACKUP are each matched as a pair. A lone BEGIN or END is rolled back,
    // and the choice fails.
    if (!r) r = parseTokens(b, 0, ORAP_BEGIN, ORAP_BACKUP);
    if (!r) r = parseTokens(b, 0, ORAP_END, ORAP_BACKUP);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (REMARK | REM) <<consumeAllTokensUpTo non_separator>>
  public static boolean remark_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement")) return false;
    // The "<statement>" frame name is the label used in "expected" error messages when neither
    // keyword is present.
    if (!nextTokenIs(b, "<statement>", ORAP_REM, ORAP_REMARK)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = remark_statement_0(b, l + 1);
    // pin = 1: the keyword alone makes the remark statement succeed.
    p = r; // pin = 1
    r = r && remark_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REMARK_STATEMENT, r, p, null);
    return r || p;
  }

  // REMARK | REM
  private static boolean remark_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REMARK);
    if (!r) r = consumeToken(b, ORAP_REM);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<consumeAllTokensUpTo non_separator>>
  private static boolean remark_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "remark_statement_1")) return false;
    consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    // Always true, so REMARK with no text after it is still a complete statement.
    return true;
  }

  /* ********************************************************** */
  // [PAGE] [printspec (string | variable_reference)* | on_off]
  static boolean rep_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = rep_tail_0(b, l + 1);
    r = r && rep_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [PAGE]
  private static boolean rep_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_0")) return false;
    // PAGE is optional; its result is ignored on purpose.
    consumeToken(b, ORAP_PAGE);
    return true;
  }

  // [printspec (string | variable_reference)* | on_off]
  private static boolean rep_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1")) return false;
    rep_tail_1_0(b, l + 1);
    return true;
  }

  // printspec (string | variable_reference)* | on_off
  private static boolean rep_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = rep_tail_1_0_0(b, l + 1);
    // printspec is tried first. on_off is reached only when printspec does not match, after the
    // printspec attempt has been rolled back.
    if (!r) r = on_off(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // printspec (string | variable_reference)*
  private static boolean rep_tail_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = printspec(b, l + 1);
    r = r && rep_tail_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (string | variable_reference)*
  private static boolean rep_tail_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0_1")) return false;
    // Zero or more strings or variable references. The loop stops at the first token that is
    // neither, and zero matches still succeed.
    while (true) {
      int c = current_position_(b);
      if (!rep_tail_1_0_0_1_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without consuming a token, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "rep_tail_1_0_0_1", c)) break;
    }
    return true;
  }

  // string | variable_reference
  private static boolean rep_tail_1_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rep_tail_1_0_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (REPFOOTER | REPF) [rep_tail]
  public static boolean repfooter_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_REPF, ORAP_REPFOOTER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = repfooter_statement_0(b, l + 1);
    // pin = 1: REPFOOTER or REPF alone is a full statement, because the tail never fails.
    p = r; // pin = 1
    r = r && repfooter_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REPFOOTER_STATEMENT, r, p, null);
    return r || p;
  }

  // REPFOOTER | REPF
  private static boolean repfooter_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPFOOTER);
    if (!r) r = consumeToken(b, ORAP_REPF);
    exit_section_(b, m, null, r);
    return r;
  }

  // [rep_tail]
  private static boolean repfooter_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repfooter_statement_1")) return false;
    // The result is ignored because rep_tail is optional here.
    rep_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (REPHEADER | REPH) [rep_tail]
  public static boolean repheader_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement")) return false;
    if (!nextTokenIs(b, "<statement>", ORAP_REPH, ORAP_REPHEADER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = repheader_statement_0(b, l + 1);
    // pin = 1: REPHEADER or REPH alone is a full statement, because the tail never fails.
    p = r; // pin = 1
    r = r && repheader_statement_1(b, l + 1);
    exit_section_(b, l, m, ORAP_REPHEADER_STATEMENT, r, p, null);
    return r || p;
  }

  // REPHEADER | REPH
  private static boolean repheader_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORAP_REPHEADER);
    if (!r) r = consumeToken(b, ORAP_REPH);
    exit_section_(b, m, null, r);
    return r;
  }

  // [rep_tail]
  private static boolean repheader_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "repheader_statement_1")) return false;
    rep_tail(b, l + 1);
    return true;
  }

}
