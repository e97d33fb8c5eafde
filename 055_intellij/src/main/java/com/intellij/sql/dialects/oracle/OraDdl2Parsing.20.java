package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  // ANYSCHEMA | NONSCHEMA
  private static boolean alter_xmlschema_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_xmlschema_clause_0_1")) return false;
    boolean r;
    // Plain sections roll back every consumed token when r is false, so a failed alternative
    // leaves the builder where it started.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ANYSCHEMA);
    if (!r) r = consumeToken(b, ORA_NONSCHEMA);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( ADD | REMOVE ) multiple_xmlschema_spec [ alter_xmlschema_clause ]
  static boolean alter_xmlschemas_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_xmlschemas_clause")) return false;
    // This rejects anything that does not start with ADD or REMOVE before a section opens, so
    // nothing is consumed on that path.
    if (!nextTokenIs(b, "", ORA_ADD, ORA_REMOVE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = alter_xmlschemas_clause_0(b, l + 1);
    // Once ADD or REMOVE is consumed the rule is committed. From here a gap is reported as an
    // error rather than handed back to the caller to try another rule.
    p = r; // pin = 1
    // report_error_ passes the result through and records an error when the spec is missing, so r
    // turns false but p stays true.
    r = r && report_error_(b, multiple_xmlschema_spec(b, l + 1));
    // Because this tests p rather than r, the optional trailing clause is still parsed after a
    // missing spec, so recovery goes on past the error.
    r = p && alter_xmlschemas_clause_2(b, l + 1) && r;
    // With p true, exit_section_ keeps the partial node instead of rolling it back. Returning r ||
    // p then tells the caller the rule matched.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ADD | REMOVE
  private static boolean alter_xmlschemas_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_xmlschemas_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ADD);
    if (!r) r = consumeToken(b, ORA_REMOVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ alter_xmlschema_clause ]
  private static boolean alter_xmlschemas_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_xmlschemas_clause_2")) return false;
    // The result is ignored and true is returned, so an absent clause is not a failure. The same
    // holds for every bracketed optional below.
    alter_xmlschema_clause(b, l + 1);
    return true;
  }

  /*
    ARCHIVE LOG [ INSTANCE string ]
      ( SEQUENCE number
      | CHANGE number
      | CURRENT [ NOSWITCH ]
      | GROUP number
      | LOGFILE string [ USING BACKUP CONTROLFILE ]
      | NEXT
      | ALL
      )
      [ TO string ]
   */
  public static boolean archive_log_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause")) return false;
    if (!nextTokenIs(b, ORA_ARCHIVE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin 1 commits after ARCHIVE alone. A missing LOG is reported as an error while the rule
    // still counts as matched.
    r = consumeTokens(b, 1, ORA_ARCHIVE, ORA_LOG);
    p = r; // pin = 1
    r = r && report_error_(b, archive_log_clause_2(b, l + 1));
    r = p && archive_log_clause_3(b, l + 1) && r;
    // Only this rule passes an element type, so it alone builds its own node. The other rules
    // leave their tokens under the caller's node.
    exit_section_(b, l, m, ORA_ARCHIVE_LOG_CLAUSE, r, p, null);
    return r || p;
  }

  // [ INSTANCE string ]
  private static boolean archive_log_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_2")) return false;
    archive_log_clause_2_0(b, l + 1);
    return true;
  }

  // INSTANCE string
  private static boolean archive_log_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INSTANCE);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( SEQUENCE number | CHANGE number | CURRENT [ NOSWITCH ] | GROUP number
  //   | LOGFILE string [ USING BACKUP CONTROLFILE ] | NEXT | ALL ) [ TO string ]
  private static boolean archive_log_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The keyword group is required, so ARCHIVE LOG with nothing after it leaves r false inside
    // the pinned parent and gets reported there.
    r = archive_log_clause_3_0(b, l + 1);
    r = r && archive_log_clause_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE number
  //                   | CHANGE number
  //                   | CURRENT [ NOSWITCH ]
  //                   | GROUP number
  //                   | LOGFILE string
  //                     [ USING BACKUP CONTROLFILE ]
  //                   | NEXT
  //                   | ALL
  private static boolean archive_log_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Every alternative starts with its own keyword, so the order of the tries does not change
    // which one matches.
    r = archive_log_clause_3_0_0(b, l + 1);
    if (!r) r = archive_log_clause_3_0_1(b, l + 1);
    if (!r) r = archive_log_clause_3_0_2(b, l + 1);
    if (!r) r = archive_log_clause_3_0_3(b, l + 1);
    if (!r) r = archive_log_clause_3_0_4(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NEXT);
    if (!r) r = consumeToken(b, ORA_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE sequence#
  private static boolean archive_log_clause_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SEQUENCE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHANGE scn#
  private static boolean archive_log_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_CHANGE);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CURRENT [ NOSWITCH ]
  private static boolean archive_log_clause_3_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_CURRENT);
    r = r && archive_log_clause_3_0_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ NOSWITCH ]
  private static boolean archive_log_clause_3_0_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_2_1")) return false;
    consumeToken(b, ORA_NOSWITCH);
    return true;
  }

  // GROUP redo_log_group#
  private static boolean archive_log_clause_3_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_GROUP);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOGFILE string
  //                     [ USING BACKUP CONTROLFILE ]
  private static boolean archive_log_clause_3_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LOGFILE);
    r = r && parseString(b, l + 1);
    r = r && archive_log_clause_3_0_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ USING BACKUP CONTROLFILE ]
  private static boolean archive_log_clause_3_0_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_0_4_2")) return false;
    // Pin 0 makes the three keywords all-or-nothing. USING without BACKUP CONTROLFILE is rolled
    // back and left for the caller.
    parseTokens(b, 0, ORA_USING, ORA_BACKUP, ORA_CONTROLFILE);
    return true;
  }

  // [ TO 'location_and_format' ]
  private static boolean archive_log_clause_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_1")) return false;
    archive_log_clause_3_1_0(b, l + 1);
    return true;
  }

  // TO 'location_and_format'
  private static boolean archive_log_clause_3_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "archive_log_clause_3_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TO);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier
  static boolean asm_volume(PsiBuilder b, int l) {
    // This has no guard or section of its own, so the identifier is attached to whatever node the
    // caller is building.
    return consumeIdentifier(b, l + 1);
  }

  // AUTOEXTEND {OFF | ON [ NEXT size_with_measure ] [ maxsize_clause ] }
  static boolean autoextend_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause")) return false;
    if (!nextTokenIs(b, ORA_AUTOEXTEND)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_AUTOEXTEND);
    p = r; // pin = 1
    // AUTOEXTEND must be followed by OFF or ON. Without one, r is false but the pin keeps the rule
    // matched with an error.
    r = r && autoextend_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // OFF | ON [ NEXT size_with_measure ] [ maxsize_clause ]
  private static boolean autoextend_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OFF);
    // OFF is tried first, and failing that ON followed by its two optional parts, NEXT and the max
    // size.
    if (!r) r = autoextend_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON [ NEXT size_with_measure ] [ maxsize_clause ]
  private static boolean autoextend_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ON);
    // Both follow-ups are optional and always return true, so ON by itself is a complete match.
    r = r && autoextend_clause_1_1_1(b, l + 1);
    r = r && autoextend_clause_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ NEXT size_with_measure ]
  private static boolean autoextend_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause_1_1_1")) return false;
    autoextend_clause_1_1_1_0(b, l + 1);
    return true;
  }

  // NEXT size_with_measure
  private static boolean autoextend_clause_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause_1_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NEXT);
    r = r && size_with_measure(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ maxsize_clause ]
  private static boolean autoextend_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "autoextend_clause_1_1_2")) return false;
    maxsize_clause(b, l + 1);
    return true;
  }

  // [ CASCADE ] [ { KEEP | DROP } INDEX ]
  static boolean cascade_keep_drop_index_opt(PsiBuilder b, int l) {
    // Both parts are optional, so this always returns true and may consume nothing at all, even
    // when the next token is unrelated.
    if (!recursion_guard_(b, l, "cascade_keep_drop_index_opt")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cascade_keep_drop_index_opt_0(b, l + 1);
    r = r && cascade_keep_drop_index_opt_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ CASCADE ]
  private static boolean cascade_keep_drop_index_opt_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_keep_drop_index_opt_0")) return false;
    consumeToken(b, ORA_CASCADE);
    return true;
  }

  // [ { KEEP | DROP } INDEX ]
  private static boolean cascade_keep_drop_index_opt_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_keep_drop_index_opt_1")) return false;
    cascade_keep_drop_index_opt_1_0(b, l + 1);
    return true;
  }

  // { KEEP | DROP } INDEX
  private static boolean cascade_keep_drop_index_opt_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_keep_drop_index_opt_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cascade_keep_drop_index_opt_1_0_0(b, l + 1);
    // KEEP or DROP must be followed by INDEX. Without it this section rolls back, and the
    // enclosing optional swallows the failure.
    r = r && consumeToken(b, ORA_INDEX);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEEP | DROP
  private static boolean cascade_keep_drop_index_opt_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_keep_drop_index_opt_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_KEEP);
    if (!r) r = consumeToken(b, ORA_DROP);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    CHECK DATAFILES [ GLOBAL | LOCAL ]
   */
  static boolean check_datafiles_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_datafiles_clause")) return false;
    if (!nextTokenIs(b, ORA_CHECK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // CHECK and DATAFILES are consumed as one run with pin 1, so this commits after CHECK even
    // when DATAFILES does not follow.
    r = consumeTokens(b, 1, ORA_CHECK, ORA_DATAFILES);
    p = r; // pin = 1
    r = r && check_datafiles_clause_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ GLOBAL | LOCAL ]
  private static boolean check_datafiles_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_datafiles_clause_2")) return false;
    check_datafiles_clause_2_0(b, l + 1);
    return true;
  }

  // GLOBAL | LOCAL
  private static boolean check_datafiles_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_datafiles_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_GLOBAL);
    if (!r) r = consumeToken(b, ORA_LOCAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHECK [ REPAIR | NOREPAIR ]
  static boolean check_diskgroup_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_diskgroup_clause")) return false;
    if (!nextTokenIs(b, ORA_CHECK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // check_datafiles_clause also starts with CHECK. This rule commits as soon as CHECK is
    // consumed, so REPAIR or NOREPAIR need not follow.
    r = consumeToken(b, ORA_CHECK);
    p = r; // pin = 1
    r = r && check_diskgroup_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ REPAIR | NOREPAIR ]
  private static boolean check_diskgroup_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_diskgroup_clause_1")) return false;
    check_diskgroup_clause_1_0(b, l + 1);
    return true;
  }

  // REPAIR | NOREPAIR
  private static boolean check_diskgroup_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_diskgroup_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_REPAIR);
    if (!r) r = consumeToken(b, ORA_NOREPAIR);
    exit_section_(b, m, null, r);
    return r;
  }

}
