package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL: partition definitions, tablespace logging and state
 * clauses, template names, timeout and trace file clauses. Every rule takes the builder and the
 * nesting depth l, and returns whether it matched.
 */
public class OraDdl2Parsing {
  /* ********************************************************** */
  // ORA_PARTITION IDENTIFIER? add_partition_clause_tail? dependent_tables_clause?
  public static boolean table_partition_definition(PsiBuilder b, int l) {
    // recursion_guard_ returns false once the nesting depth l is too deep, which ends very deep or
    // cyclic descent.
    if (!recursion_guard_(b, l, "table_partition_definition")) return false;
    // Cheap check that returns before a marker is created when the next token is not PARTITION.
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Everything after PARTITION is optional. The result is true whenever the keyword is present,
    // and the whole span becomes an ORA_PARTITION_DEFINITION node.
    r = consumeToken(b, ORA_PARTITION);
    r = r && table_partition_definition_1(b, l + 1);
    r = r && table_partition_definition_2(b, l + 1);
    r = r && table_partition_definition_3(b, l + 1);
    exit_section_(b, m, ORA_PARTITION_DEFINITION, r);
    return r;
  }

  // IDENTIFIER?
  private static boolean table_partition_definition_1(PsiBuilder b, int l) {
    // Optional parts always return true; only the recursion guard can make them fail.
    if (!recursion_guard_(b, l, "table_partition_definition_1")) return false;
    parseIdentifier(b, l + 1);
    return true;
  }

  // add_partition_clause_tail?
  private static boolean table_partition_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_definition_2")) return false;
    add_partition_clause_tail(b, l + 1);
    return true;
  }

  // dependent_tables_clause?
  private static boolean table_partition_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_definition_3")) return false;
    dependent_tables_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // table_partition_description_part*
  static boolean table_partition_description(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_description")) return false;
    int c = current_position_(b);
    while (true) {
      if (!table_partition_description_part(b, l + 1)) break;
      // Stops the loop when a part succeeded without moving the position, so a part that matches
      // empty input cannot loop forever. Zero parts is accepted.
      if (!empty_element_parsed_guard_(b, "table_partition_description", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // deferred_segment_creation |
  //                                     segment_attribute_clause |
  //                                     table_compression |
  //                                     key_compression |
  //                                     (ORA_OVERFLOW segment_attribute_clause*) |
  //                                     lob_storage_clause |
  //                                     varray_col_properties |
  //                                     nested_table_definition
  static boolean table_partition_description_part(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_description_part")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Ordered choice: the first clause that succeeds is kept, so a clause that is also a prefix of
    // a later one hides the later one.
    r = OraDdlParsing.deferred_segment_creation(b, l + 1);
    if (!r) r = OraDdlParsing.segment_attribute_clause(b, l + 1);
    if (!r) r = OraDdlParsing.table_compression(b, l + 1);
    if (!r) r = OraDdlParsing.key_compression(b, l + 1);
    if (!r) r = table_partition_description_part_4(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    if (!r) r = OraDdlParsing.nested_table_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_OVERFLOW segment_attribute_clause*
  private static boolean table_partition_description_part_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_description_part_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OVERFLOW);
    r = r && table_partition_description_part_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // segment_attribute_clause*
  private static boolean table_partition_description_part_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_description_part_4_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(b, l + 1)) break;
      // Stops the loop when a segment_attribute_clause consumed nothing, so "OVERFLOW" with no
      // attributes still succeeds.
      if (!empty_element_parsed_guard_(b, "table_partition_description_part_4_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // table_ref ORA_LEFT_PAREN partition_spec table_partition_list_3 ORA_RIGHT_PAREN
  static boolean table_partition_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is the table reference. Once it has parsed, the rule returns true even if later
    // parts fail, so the caller keeps this element and the errors stay inside it rather than
    // trying another alternative.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    // The call comes before "&& r", so partition_spec is still parsed after a missing parenthesis.
    // This lets parsing recover instead of stopping at the first error.
    r = p && report_error_(b, partition_spec(b, l + 1)) && r;
    r = p && report_error_(b, table_partition_list_3(b, l + 1)) && r;
    // The closing parenthesis is not wrapped in report_error_, so a missing one is reported by the
    // pinned exit_section_ call below.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // table_partition_list_3_0*
  private static boolean table_partition_list_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_list_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!table_partition_list_3_0(b, l + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so it cannot repeat forever at the
      // same position.
      if (!empty_element_parsed_guard_(b, "table_partition_list_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ORA_COMMA partition_spec
  private static boolean table_partition_list_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_partition_list_3_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_COMMA);
    // Pinned on the comma: "a, " with no partition_spec still counts as consumed. The loop in
    // table_partition_list_3 then goes on from after the comma.
    p = r; // pin = 1
    r = r && partition_spec(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // tablespace_logging_clauses_0 | logging_clause
  static boolean tablespace_logging_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_logging_clauses")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Tried before logging_clause. If "NO" is consumed but FORCE LOGGING does not follow,
    // exit_section_ rolls back, so logging_clause sees the input from "NO" again.
    r = tablespace_logging_clauses_0(b, l + 1);
    if (!r) r = OraDdlParsing.logging_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ORA_NO] ORA_FORCE ORA_LOGGING
  private static boolean tablespace_logging_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_logging_clauses_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = tablespace_logging_clauses_0_0(b, l + 1);
    // Needs FORCE and then LOGGING. The optional NO before them has already been consumed when
    // present.
    r = r && consumeTokens(b, 0, ORA_FORCE, ORA_LOGGING);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ORA_NO]
  private static boolean tablespace_logging_clauses_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_logging_clauses_0_0")) return false;
    consumeToken(b, ORA_NO);
    return true;
  }

  /* ********************************************************** */
  // ORA_ONLINE |
  //                                         (ORA_OFFLINE tablespace_state_clauses_0_1_1?) |
  //                                         (ORA_READ (ORA_ONLY | ORA_WRITE)) |
  //                                         (ORA_PERMANENT | ORA_TEMPORARY)
  static boolean tablespace_state_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = tablespace_state_clauses_0(b, l + 1);
    if (!r) r = tablespace_state_clauses_1(b, l + 1);
    // Alternatives are tried in order and the first match wins. A failed branch is rolled back
    // before the next one is tried.
    if (!r) r = tablespace_state_clauses_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_ONLINE | (ORA_OFFLINE tablespace_state_clauses_0_1_1)
  private static boolean tablespace_state_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ONLINE);
    if (!r) r = tablespace_state_clauses_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_OFFLINE tablespace_state_clauses_0_1_1
  private static boolean tablespace_state_clauses_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OFFLINE);
    r = r && tablespace_state_clauses_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // tablespace_state_clauses_0_1_1_0?
  private static boolean tablespace_state_clauses_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_0_1_1")) return false;
    tablespace_state_clauses_0_1_1_0(b, l + 1);
    return true;
  }

  // ORA_NORMAL | ORA_TEMPORARY | ORA_IMMEDIATE
  private static boolean tablespace_state_clauses_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NORMAL);
    // TEMPORARY after OFFLINE is taken here, so a bare TEMPORARY can only reach
    // tablespace_state_clauses_2.
    if (!r) r = consumeToken(b, ORA_TEMPORARY);
    if (!r) r = consumeToken(b, ORA_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_READ (ORA_ONLY | ORA_WRITE)
  private static boolean tablespace_state_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_READ);
    r = r && tablespace_state_clauses_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_ONLY | ORA_WRITE
  private static boolean tablespace_state_clauses_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ONLY);
    if (!r) r = consumeToken(b, ORA_WRITE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_PERMANENT | ORA_TEMPORARY
  private static boolean tablespace_state_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tablespace_state_clauses_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_PERMANENT);
    if (!r) r = consumeToken(b, ORA_TEMPORARY);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ORA_CONTROL | ORA_DATAFILE | ORA_ONLINELOG | ORA_ARCHIVELOG | ORA_TEMPFILE | ORA_BACKUPSET | ORA_PARAMETERFILE | ORA_DATAGUARDCONFIG | ORA_FLASHBACK | ORA_CHANGETRACKING | ORA_DUMPSET | ORA_XTRANSPORT | ORA_AUTOBACKUP
  static boolean template_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "template_name")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_CONTROL);
    if (!r) r = consumeToken(b, ORA_DATAFILE);
    if (!r) r = consumeToken(b, ORA_ONLINELOG);
    if (!r) r = consumeToken(b, ORA_ARCHIVELOG);
    if (!r) r = consumeToken(b, ORA_TEMPFILE);
    if (!r) r = consumeToken(b, ORA_BACKUPSET);
    if (!r) r = consumeToken(b, ORA_PARAMETERFILE);
    if (!r) r = consumeToken(b, ORA_DATAGUARDCONFIG);
    if (!r) r = consumeToken(b, ORA_FLASHBACK);
    if (!r) r = consumeToken(b, ORA_CHANGETRACKING);
    if (!r) r = consumeToken(b, ORA_DUMPSET);
    if (!r) r = consumeToken(b, ORA_XTRANSPORT);
    if (!r) r = consumeToken(b, ORA_AUTOBACKUP);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_AFTER number_literal (M | H)
  static boolean timeout_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timeout_clause")) return false;
    if (!nextTokenIs(b, ORA_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // Pins after DROP AFTER. A missing number or unit is then reported inside this clause rather
    // than failing the whole clause.
    r = consumeTokens(b, 1, ORA_DROP, ORA_AFTER);
    p = r; // pin = 1
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && timeout_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // M | H
  private static boolean timeout_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timeout_clause_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The units are matched by token text "M" or "H", not by an element type.
    r = consumeToken(b, "M");
    if (!r) r = consumeToken(b, "H");
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ORA_TRACE (ORA_AS string_literal ORA_REUSE?)? (ORA_RESETLOGS | ORA_NORESETLOGS)?
  static boolean trace_file_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause")) return false;
    if (!nextTokenIs(b, ORA_TRACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // After TRACE both groups are optional, so r stays true from here. The report_error_ wrapper
    // only matters if the guard fails.
    r = consumeToken(b, ORA_TRACE);
    p = r; // pin = 1
    r = r && report_error_(b, trace_file_clause_1(b, l + 1));
    r = p && trace_file_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // trace_file_clause_1_0?
  private static boolean trace_file_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause_1")) return false;
    trace_file_clause_1_0(b, l + 1);
    return true;
  }

  // ORA_AS string_literal ORA_REUSE?
  private static boolean trace_file_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AS);
    r = r && parseString(b, l + 1);
    r = r && trace_file_clause_1_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ORA_REUSE?
  private static boolean trace_file_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause_1_0_2")) return false;
    consumeToken(b, ORA_REUSE);
    return true;
  }

  // (ORA_RESETLOGS | ORA_NORESETLOGS)?
  private static boolean trace_file_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause_2")) return false;
    trace_file_clause_2_0(b, l + 1);
    return true;
  }

  // ORA_RESETLOGS | ORA_NORESETLOGS
  private static boolean trace_file_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trace_file_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_RESETLOGS);
    if (!r) r = consumeToken(b, ORA_NORESETLOGS);
    exit_section_(b, m, null, r);
    return r;
  }
}
