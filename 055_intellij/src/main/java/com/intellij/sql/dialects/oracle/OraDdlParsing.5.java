package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  private static boolean context_clause_0(PsiBuilder b, int l) {
    // The guard returns false once the nesting depth l gets too deep, so each callee gets l + 1
    // and a runaway recursion ends as a failed match instead of a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // There is no pin here, so the whole sequence WITH INDEX CONTEXT , SCAN CONTEXT type must
    // match. Any mismatch makes exit_section_ roll the builder back, leaving the clause
    // unconsumed.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_WITH, OraTypes.ORA_INDEX, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_SCAN, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    r = r && context_clause_0_7(b, l + 1);
    r = r && context_clause_0_8(b, l + 1);
    // With a null element type, this section creates no node. It only keeps or rolls back the
    // tokens depending on r.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [COMPUTE ANCILLARY DATA]
  private static boolean context_clause_0_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0_7")) return false;

    SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_COMPUTE, OraTypes.ORA_ANCILLARY, OraTypes.ORA_DATA);
    return true;
  }

  // [WITH COLUMN CONTEXT]
  private static boolean context_clause_0_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "context_clause_0_8")) return false;

    SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_WITH, OraTypes.ORA_COLUMN, OraTypes.ORA_CONTEXT);
    return true;
  }

  public static boolean create_cluster_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement")) return false;
    // This is a cheap rejection before a marker is opened. Every CREATE statement shares this
    // first token, so it filters out only non-CREATE input.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_CREATE, OraTypes.ORA_CLUSTER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    // This is the pin. Once CREATE CLUSTER and its name have matched, the statement is committed,
    // and later failures become reported errors instead of a rollback.
    p = r;
    // The first step after the pin still chains on r. The steps below test p first, so every
    // remaining part is still parsed after an earlier one failed, and each missing part gets its
    // own error.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN));
    r = p && SqlGeneratedParserUtil.report_error_(b, cluster_element(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_cluster_statement_5(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    // This step is not wrapped in report_error_ because a zero-or-more loop always returns true.
    r = p && create_cluster_statement_7(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CLUSTER_STATEMENT, r, p, null);
    // A pinned statement counts as parsed even when r is false. Callers therefore keep the partial
    // node rather than trying another CREATE alternative on the same tokens.
    return r || p;
  }

  // (',' cluster_element)*
  private static boolean create_cluster_statement_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_5")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!create_cluster_statement_5_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, which would otherwise spin
      // forever. Zero iterations is a valid match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_cluster_statement_5", c)) break;
    }
    return true;
  }

  // ',' cluster_element
  private static boolean create_cluster_statement_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_5_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    // Without its cluster_element, the comma is rolled back by the section, so a trailing comma is
    // left for the closing paren check to report.
    r = r && cluster_element(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // cluster_property*
  private static boolean create_cluster_statement_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_cluster_statement_7")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!cluster_property(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_cluster_statement_7", c)) break;
    }
    return true;
  }

  public static boolean create_context_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CONTEXT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    // The pin falls after the namespace name. CREATE CONTEXT without a name fails cleanly and lets
    // the caller try other CREATE statements.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_USING));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE)) && r;
    r = p && create_context_statement_6(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CONTEXT_STATEMENT, r, p, null);
    return r || p;
  }

  // create_context_statement_6_0?
  private static boolean create_context_statement_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6")) return false;

    // The result is ignored, so the clause is optional and an absent clause still succeeds.
    create_context_statement_6_0(b, l + 1);
    return true;
  }

  // INITIALIZED (EXTERNALLY | GLOBALLY) | ACCESSED GLOBALLY
  private static boolean create_context_statement_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // This is an ordered choice. INITIALIZED is tried first, and if it fails its section has
    // restored the position, so ACCESSED GLOBALLY starts at the same token.
    r = create_context_statement_6_0_0(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_ACCESSED, OraTypes.ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // INITIALIZED (EXTERNALLY | GLOBALLY)
  private static boolean create_context_statement_6_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INITIALIZED);
    r = r && create_context_statement_6_0_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // EXTERNALLY | GLOBALLY
  private static boolean create_context_statement_6_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_context_statement_6_0_0_1")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EXTERNALLY);
    // Either keyword completes INITIALIZED. INITIALIZED alone fails and is rolled back by the
    // enclosing section.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_GLOBALLY);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean create_controlfile_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_CREATE, OraTypes.ORA_CONTROLFILE);
    r = r && create_controlfile_statement_2(b, l + 1);
    r = r && create_controlfile_statement_3(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DATABASE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // The pin falls after DATABASE and its name. REUSE and SET before it are optional and cannot
    // fail.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_6(b, l + 1));
    // RESETLOGS or NORESETLOGS is required. When neither is present, an error is reported, but the
    // pinned statement is still built.
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_7(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_8(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, create_controlfile_statement_9(b, l + 1)) && r;
    r = p && create_controlfile_statement_10(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT, r, p, null);
    return r || p;
  }

  // REUSE?
  private static boolean create_controlfile_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_2")) return false;

    // The optional keyword is consumed if present. The return value is deliberately true either
    // way.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REUSE);
    return true;
  }

  // SET?
  private static boolean create_controlfile_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_3")) return false;

    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SET);
    return true;
  }

  // logfile_clause?
  private static boolean create_controlfile_statement_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_6")) return false;

    logfile_clause(b, l + 1);
    return true;
  }

  // RESETLOGS | NORESETLOGS
  private static boolean create_controlfile_statement_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_7")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RESETLOGS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NORESETLOGS);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // datafile_spec_clause?
  private static boolean create_controlfile_statement_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_8")) return false;

    datafile_spec_clause(b, l + 1);
    return true;
  }

  // ( MAXLOGFILES NUMBER | MAXLOGMEMBERS NUMBER | MAXLOGHISTORY NUMBER | MAXDATAFILES NUMBER | MAXINSTANCES NUMBER | (ARCHIVELOG | NOARCHIVELOG) | FORCE LOGGING)*
  private static boolean create_controlfile_statement_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9")) return false;

    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      // The options can appear in any order and may repeat. The loop ends at the first token that
      // starts none of them.
      if (!create_controlfile_statement_9_0(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "create_controlfile_statement_9", c)) break;
    }
    return true;
  }

  // MAXLOGFILES NUMBER | MAXLOGMEMBERS NUMBER | MAXLOGHISTORY NUMBER | MAXDATAFILES NUMBER | MAXINSTANCES NUMBER | (ARCHIVELOG | NOARCHIVELOG) | FORCE LOGGING
  private static boolean create_controlfile_statement_9_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Each alternative is a keyword followed by a number. If the number is missing, that
    // alternative's section rolls back the keyword, so the next alternative sees the keyword again
    // and also fails. The result is that the whole option list ends there.
    r = create_controlfile_statement_9_0_0(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_1(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_2(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_3(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_4(b, l + 1);
    if (!r) r = create_controlfile_statement_9_0_5(b, l + 1);
    // FORCE LOGGING needs both tokens, so FORCE alone does not match.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGFILES NUMBER
  private static boolean create_controlfile_statement_9_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_0")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGFILES);
    // For example, MAXLOGFILES 16 matches here. MAXLOGFILES followed by a non-number fails the
    // whole alternative.
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGMEMBERS NUMBER
  private static boolean create_controlfile_statement_9_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_1")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGMEMBERS);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXLOGHISTORY NUMBER
  private static boolean create_controlfile_statement_9_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_2")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXLOGHISTORY);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXDATAFILES NUMBER
  private static boolean create_controlfile_statement_9_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_3")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXDATAFILES);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // MAXINSTANCES NUMBER
  private static boolean create_controlfile_statement_9_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_4")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MAXINSTANCES);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean create_controlfile_statement_9_0_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_9_0_5")) return false;

    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ARCHIVELOG);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOARCHIVELOG);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // character_set_clause?
  private static boolean create_controlfile_statement_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_controlfile_statement_10")) return false;

    character_set_clause(b, l + 1);
    return true;
  }

  public static boolean create_database_link_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_database_link_statement")) return false;
    // Like the other CREATE entry points, this returns false without consuming anything when the
    // next token is not CREATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_CREATE)) return false;

    boolean r = false;
    boolean p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CREATE);
    r = r && create_database_link_statement_1(b, l + 1);
    r = r && create_database_link_statement_2(b, l + 1);
    // DATABASE must be followed by LINK. This distinguishes the statement from the CREATE
    // CONTROLFILE form, which stops at DATABASE and a name.
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    // Pinned only after the link name, so a failure anywhere before it leaves the input untouched
    // for other statement parsers.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, create_database_link_statement_6(b, l + 1));
    r = p && create_database_link_statement_7(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT, r, p, null);
    return r || p;
  }
}
