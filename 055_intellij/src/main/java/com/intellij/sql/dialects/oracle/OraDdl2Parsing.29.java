package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  // ("," failgroup_reference force_noforce?)*
  private static boolean drop_disk_clause_1_1_6(PsiBuilder b, int p) {
    // Fails the rule when the nesting depth p is too large; each nested call passes p + 1.
    if (!recursion_guard_(b, p, "drop_disk_clause_1_1_6")) return false;
    int c = current_position_(b);
    while (true) {
      if (!drop_disk_clause_1_1_6_0(b, p + 1)) break;
      // Stops the loop if an iteration succeeded without consuming tokens, which would otherwise
      // spin forever; zero repetitions still return true.
      if (!empty_element_parsed_guard_(b, "drop_disk_clause_1_1_6", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," failgroup_reference force_noforce?
  private static boolean drop_disk_clause_1_1_6_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_disk_clause_1_1_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // Failgroup references use an Oracle-specific element type rather than a common SQL composite
    // type.
    r = r && parseReference(b, p + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    r = r && drop_disk_clause_1_1_6_0_2(b, p + 1);
    // On failure the marker rolls back, so a trailing comma with no failgroup stays unconsumed and
    // the outer loop ends there.
    exit_section_(b, m, null, r);
    return r;
  }

  // force_noforce ?
  private static boolean drop_disk_clause_1_1_6_0_2(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_disk_clause_1_1_6_0_2")) return false;
    // FORCE and NOFORCE are optional, so the result is ignored and this always succeeds unless the
    // recursion guard trips.
    drop_disk_clause_1_1_6_0_2_0(b, p + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_1_6_0_2_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_disk_clause_1_1_6_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FORCE);
    if (!r) r = consumeToken(b, ORA_NOFORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // drop_diskgroup_file_clause
  //   : DROP FILE string_literal_value ("," string_literal_value)*
  //   ;
  static boolean drop_diskgroup_file_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_diskgroup_file_clause")) return false;
    // Cheap first-token check that fails before any marker is created.
    if (!nextTokenIs(b, ORA_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin 1 commits the rule once DROP is consumed; if FILE is then missing, an error is reported
    // instead of the rule failing.
    r = consumeTokens(b, 1, ORA_DROP, ORA_FILE);
    // p records whether the pinned prefix matched; every later step and the return value depend on
    // it.
    p = r;
    // A missing file name is reported as an error, and parsing still goes on rather than
    // backtracking.
    r = r && report_error_(b, parseString(b, l + 1));
    // The comma list is still tried when the first name failed (p is set but r is false), so later
    // names still get parsed.
    r = p && drop_diskgroup_file_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Returns true once pinned even if incomplete, so callers treat DROP FILE as taken and try no
    // other alternative.
    return r || p;
  }

  // ("," string_literal_value)*
  private static boolean drop_diskgroup_file_clause_3(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_diskgroup_file_clause_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!drop_diskgroup_file_clause_3_0(b, p + 1)) break;
      if (!empty_element_parsed_guard_(b, "drop_diskgroup_file_clause_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," string_literal_value
  private static boolean drop_diskgroup_file_clause_3_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_diskgroup_file_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // drop_index_partition
  //   : DROP PARTITION partition_reference
  //   ;
  static boolean drop_index_partition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_partition")) return false;
    if (!nextTokenIs(b, ORA_DROP)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means nothing is pinned: both DROP and PARTITION must match, or the section rolls back
    // and the rule fails.
    r = consumeTokens(b, 0, ORA_DROP, ORA_PARTITION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // drop_logfile_clauses
  //   : DROP [STANDBY] LOGFILE ( logfile_descriptor (","  logfile_descriptor)* | MEMBER string_literal_value ("," string_literal_value)* )
  //   ;
  static boolean drop_logfile_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_logfile_clauses")) return false;
    if (!nextTokenIs(b, ORA_DROP)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DROP);
    r = r && drop_logfile_clauses_1(b, l + 1);
    r = r && consumeToken(b, ORA_LOGFILE);
    r = r && drop_logfile_clauses_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [STANDBY]
  private static boolean drop_logfile_clauses_1(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_1")) return false;
    // STANDBY is optional; DROP LOGFILE and DROP STANDBY LOGFILE are both accepted.
    consumeToken(b, ORA_STANDBY);
    return true;
  }

  // logfile_descriptor (","  logfile_descriptor)* | MEMBER string_literal_value ("," string_literal_value)*
  private static boolean drop_logfile_clauses_3(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = drop_logfile_clauses_3_0(b, p + 1);
    // The descriptor list is tried first; the MEMBER branch runs only if it fails, starting from
    // the same position after the rollback.
    if (!r) r = drop_logfile_clauses_3_1(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // logfile_descriptor (","  logfile_descriptor)*
  private static boolean drop_logfile_clauses_3_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = logfile_descriptor(b, p + 1);
    r = r && drop_logfile_clauses_3_0_1(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (","  logfile_descriptor)*
  private static boolean drop_logfile_clauses_3_0_1(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!drop_logfile_clauses_3_0_1_0(b, p + 1)) break;
      if (!empty_element_parsed_guard_(b, "drop_logfile_clauses_3_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ","  logfile_descriptor
  private static boolean drop_logfile_clauses_3_0_1_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && logfile_descriptor(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MEMBER string_literal_value ("," string_literal_value)*
  private static boolean drop_logfile_clauses_3_1(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MEMBER);
    // MEMBER needs at least one string; further strings need a leading comma each.
    r = r && parseString(b, p + 1);
    r = r && drop_logfile_clauses_3_1_2(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ("," string_literal_value)*
  private static boolean drop_logfile_clauses_3_1_2(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!drop_logfile_clauses_3_1_2_0(b, p + 1)) break;
      if (!empty_element_parsed_guard_(b, "drop_logfile_clauses_3_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," string_literal_value
  private static boolean drop_logfile_clauses_3_1_2_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "drop_logfile_clauses_3_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*-
   * enable_disable_clause_tail
   *   : ( VALIDATE | NOVALIDATE )? ( UNIQUE column_list | PRIMARY KEY | CONSTRAINT constraint_reference ) using_index_clause? exceptions_clause? cascade_keep_drop_index_opt
   *   ;
   */
  static boolean enable_disable_clause_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "enable_disable_clause_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The VALIDATE/NOVALIDATE prefix always succeeds, so the real choice starts at the UNIQUE /
    // PRIMARY KEY / CONSTRAINT alternative.
    r = enable_disable_clause_tail_0(b, l + 1);
    r = r && enable_disable_clause_tail_1(b, l + 1);
    r = r && enable_disable_clause_tail_2(b, l + 1);
    r = r && enable_disable_clause_tail_3(b, l + 1);
    // Unlike the two optional clauses before it, this result is required for the tail to match.
    r = r && cascade_keep_drop_index_opt(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [( VALIDATE | NOVALIDATE )]
  private static boolean enable_disable_clause_tail_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_0")) return false;
    enable_disable_clause_tail_0_0(b, p + 1);
    return true;
  }

  // VALIDATE | NOVALIDATE
  private static boolean enable_disable_clause_tail_0_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_VALIDATE);
    if (!r) r = consumeToken(b, ORA_NOVALIDATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNIQUE column_list | PRIMARY KEY | CONSTRAINT constraint_reference
  private static boolean enable_disable_clause_tail_1(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = enable_disable_clause_tail_1_0(b, p + 1);
    // PRIMARY and KEY must both be present; with pin 0 a lone PRIMARY does not match this branch.
    if (!r) r = parseTokens(b, 0, ORA_PRIMARY, ORA_KEY);
    if (!r) r = enable_disable_clause_tail_1_2(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNIQUE column_list
  private static boolean enable_disable_clause_tail_1_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UNIQUE);
    // The UNIQUE column list is parsed as references to existing columns.
    r = r && OraGeneratedParser.column_list_as_ref_list(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONSTRAINT constraint_reference
  private static boolean enable_disable_clause_tail_1_2(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_CONSTRAINT);
    r = r && parseReference(b, p + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // using_index_clause?
  private static boolean enable_disable_clause_tail_2(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_2")) return false;
    // Result ignored: the USING INDEX clause may be absent.
    using_index_clause(b, p + 1);
    return true;
  }

  // exceptions_clause?
  private static boolean enable_disable_clause_tail_3(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_clause_tail_3")) return false;
    exceptions_clause(b, p + 1);
    return true;
  }

  // volume (ASM)
  // enable_disable_volume
  //   : enable_disable VOLUME (asm_volume ("," asm_volume)* | ALL)
  //   ;
  static boolean enable_disable_volume(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "enable_disable_volume")) return false;
    // Only ENABLE or DISABLE can start this rule; any other token fails it before a marker is
    // created.
    if (!nextTokenIs(b, "", ORA_DISABLE, ORA_ENABLE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraDdlParsing.enable_disable(b, l + 1);
    r = r && consumeToken(b, ORA_VOLUME);
    r = r && enable_disable_volume_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // asm_volume ("," asm_volume)* | ALL
  private static boolean enable_disable_volume_2(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_volume_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = enable_disable_volume_2_0(b, p + 1);
    // ALL is tried only after the volume list fails, so a list of volumes takes precedence.
    if (!r) r = consumeToken(b, ORA_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // asm_volume ("," asm_volume)*
  private static boolean enable_disable_volume_2_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_volume_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = asm_volume(b, p + 1);
    r = r && enable_disable_volume_2_0_1(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ("," asm_volume)*
  private static boolean enable_disable_volume_2_0_1(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_volume_2_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!enable_disable_volume_2_0_1_0(b, p + 1)) break;
      if (!empty_element_parsed_guard_(b, "enable_disable_volume_2_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," asm_volume
  private static boolean enable_disable_volume_2_0_1_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "enable_disable_volume_2_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && asm_volume(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // end_session_clauses: starts with DISCONNECT or KILL
  static boolean end_session_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "end_session_clauses")) return false;
    // Fails at once unless the statement starts with DISCONNECT or KILL.
    if (!nextTokenIs(b, "", ORA_DISCONNECT, ORA_KILL)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = end_session_clauses_0(b, l + 1);
    r = r && end_session_clauses_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISCONNECT SESSION ... | the other session clause head
  private static boolean end_session_clauses_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "end_session_clauses_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = end_session_clauses_0_0(b, p + 1);
    // The second head is tried only when DISCONNECT SESSION does not match.
    if (!r) r = end_session_clauses_0_1(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISCONNECT SESSION string_literal_value ...
  private static boolean end_session_clauses_0_0(PsiBuilder b, int p) {
    if (!recursion_guard_(b, p, "end_session_clauses_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DISCONNECT and SESSION must appear together; pin 0 rolls back both on a partial match.
    r = consumeTokens(b, 0, ORA_DISCONNECT, ORA_SESSION);
    r = r && parseString(b, p + 1);
    r = r && end_session_clauses_0_0_3(b, p + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
