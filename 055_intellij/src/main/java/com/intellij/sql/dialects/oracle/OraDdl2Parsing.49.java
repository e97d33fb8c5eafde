package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {

  /*
  supplemental_id_key_clause
            : DATA '(' supplemental_key_element (',' supplemental_key_element)* ')' COLUMNS
            	;
   */
  static boolean supplemental_id_key_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause")) return false;
    if (!nextTokenIs(b, ORA_DATA)) return false;
    boolean r = false, p = false;
    // Pinned section: after DATA, failures are reported as errors instead of rolling the tokens
    // back.
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_DATA);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    // From here on each element is still parsed after an earlier one failed, so every missing
    // piece gets its own error, while r keeps whether the whole clause matched.
    r = p && report_error_(b, supplemental_key_element(b, l + 1)) && r;
    r = p && report_error_(b, supplemental_id_key_clause_3(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && consumeToken(b, ORA_COLUMNS) && r;
    exit_section_(b, l, m, null, r, p, null);
    // Once DATA is consumed the clause reports success even if the rest was malformed. A caller
    // that tries this rule before another rule also starting with DATA, such as
    // supplemental_plsql_clause, never reaches the second one.
    return r || p;
  }

  // ( ',' supplemental_key_element ) *
  private static boolean supplemental_id_key_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!supplemental_id_key_clause_3_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without consuming a token, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(b, "supplemental_id_key_clause_3", c)) break;
    }
    return true;
  }

  // ',' supplemental_key_element
  private static boolean supplemental_id_key_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && supplemental_key_element(b, l + 1);
    // On failure the marker rolls back, so a trailing comma not followed by a key element is left
    // for the caller.
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  supplemental_key_element
            : ALL
            | PRIMARY KEY
            | UNIQUE
            | FOREIGN KEY
            	;
   */
  static boolean supplemental_key_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_key_element")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ALL);
    // PRIMARY and KEY must both match. A lone PRIMARY is rolled back, so the later alternatives
    // start from the same token.
    if (!r) r = parseTokens(b, 0, ORA_PRIMARY, ORA_KEY);
    if (!r) r = consumeToken(b, ORA_UNIQUE);
    if (!r) r = parseTokens(b, 0, ORA_FOREIGN, ORA_KEY);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
supplemental_log_grp_clause
            :	GROUP log_group_name '(' short_column_reference ( NO LOG )?  ( (',' short_column_reference ( NO LOG )?))* ')'
            	ALWAYS?
            	;
   */
  static boolean supplemental_log_grp_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause")) return false;
    // Cheap look-ahead so nothing is marked when the clause cannot start here.
    if (!nextTokenIs(b, ORA_GROUP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_GROUP);
    p = r; // pin = 1
    // Pinned on GROUP, so after GROUP this rule always claims the input. In the ADD alternatives,
    // supplemental_id_key_clause is then never tried.
    r = r && report_error_(b, log_group_name(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, supplemental_log_grp_clause_4(b, l + 1)) && r;
    r = p && report_error_(b, supplemental_log_grp_clause_5(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    // ALWAYS is optional, so this step only fails if the recursion guard trips.
    r = p && supplemental_log_grp_clause_7(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ( NO LOG )?
  private static boolean supplemental_log_grp_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause_4")) return false;
    // Both words or neither. The result is ignored because the group is optional.
    parseTokens(b, 0, ORA_NO, ORA_LOG);
    return true;
  }

  // ( (',' short_column_reference ( NO LOG )?))*
  private static boolean supplemental_log_grp_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause_5")) return false;
    while (true) {
      int c = current_position_(b);
      if (!supplemental_log_grp_clause_5_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "supplemental_log_grp_clause_5", c)) break;
    }
    return true;
  }

  // ',' short_column_reference ( NO LOG )?
  private static boolean supplemental_log_grp_clause_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && supplemental_log_grp_clause_5_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( NO LOG )?
  private static boolean supplemental_log_grp_clause_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause_5_0_2")) return false;
    parseTokens(b, 0, ORA_NO, ORA_LOG);
    return true;
  }

  // ALWAYS?
  private static boolean supplemental_log_grp_clause_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_log_grp_clause_7")) return false;
    consumeToken(b, ORA_ALWAYS);
    return true;
  }

  /*
supplemental_logging_props
            :	SUPPLEMENTAL LOG
            	(    supplemental_log_grp_clause
            	 |    supplemental_id_key_clause
            	)
            	;
   */
  static boolean supplemental_logging_props(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_logging_props")) return false;
    if (!nextTokenIs(b, ORA_SUPPLEMENTAL)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Not pinned: if SUPPLEMENTAL LOG is followed by neither clause, the whole section rolls back
    // and this returns false with nothing consumed.
    r = consumeTokens(b, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_logging_props_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_logging_props_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_logging_props_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The order matters only for GROUP versus DATA. The two clauses start with different tokens,
    // and each is pinned on its first token.
    r = supplemental_log_grp_clause(b, l + 1);
    if (!r) r = supplemental_id_key_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
supplemental_plsql_clause
            : DATA FOR PROCEDURAL REPLICATION
            	;
   */
  static boolean supplemental_plsql_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_plsql_clause")) return false;
    if (!nextTokenIs(b, ORA_DATA)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pin index 1: once DATA matches, the rest of the keyword run is expected, and a later
    // mismatch is reported rather than rolled back.
    r = consumeTokens(b, 1, ORA_DATA, ORA_FOR, ORA_PROCEDURAL, ORA_REPLICATION);
    p = r; // pin = 1
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  supplemental_table_logging
              :   ADD SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause)
                    (',' SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause))*
              |   DROP SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name)
                    (',' SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name))*
              ;
   */
  static boolean supplemental_table_logging(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging")) return false;
    // Either ADD or DROP must come next, otherwise neither branch can match.
    if (!nextTokenIs(b, "", ORA_ADD, ORA_DROP)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A failed ADD branch rolls back inside its own section, so the DROP branch starts from the
    // original position.
    r = supplemental_table_logging_0(b, l + 1);
    if (!r) r = supplemental_table_logging_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause)  (',' SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause))*
  private static boolean supplemental_table_logging_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_ADD, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_table_logging_0_3(b, l + 1);
    r = r && supplemental_table_logging_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = supplemental_log_grp_clause(b, l + 1);
    if (!r) r = supplemental_id_key_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause))*
  private static boolean supplemental_table_logging_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_0_4")) return false;
    while (true) {
      int c = current_position_(b);
      // Each iteration needs ", SUPPLEMENTAL LOG". If that fails, its section rolls back and the
      // loop ends with the comma unconsumed. A pinned inner clause that reports errors still
      // counts as success, so the loop keeps going.
      if (!supplemental_table_logging_0_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "supplemental_table_logging_0_4", c)) break;
    }
    return true;
  }

  // ',' SUPPLEMENTAL LOG (supplemental_log_grp_clause | supplemental_id_key_clause)
  private static boolean supplemental_table_logging_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_0_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeTokens(b, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_table_logging_0_4_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_0_4_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = supplemental_log_grp_clause(b, l + 1);
    if (!r) r = supplemental_id_key_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name)  (',' SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name))*
  private static boolean supplemental_table_logging_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DROP, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_table_logging_1_3(b, l + 1);
    r = r && supplemental_table_logging_1_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // supplemental_id_key_clause | GROUP log_group_name
  private static boolean supplemental_table_logging_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DROP accepts only a bare GROUP name, never the column list of supplemental_log_grp_clause.
    // The key clause is tried first, and it needs DATA.
    r = supplemental_id_key_clause(b, l + 1);
    if (!r) r = supplemental_table_logging_1_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // GROUP log_group_name
  private static boolean supplemental_table_logging_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Unlike supplemental_log_grp_clause this is not pinned, so GROUP without a valid name rolls
    // back and the DROP branch fails.
    r = consumeToken(b, ORA_GROUP);
    r = r && log_group_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name))*
  private static boolean supplemental_table_logging_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!supplemental_table_logging_1_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "supplemental_table_logging_1_4", c)) break;
    }
    return true;
  }

  // ',' SUPPLEMENTAL LOG (supplemental_id_key_clause | GROUP log_group_name)
  private static boolean supplemental_table_logging_1_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeTokens(b, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_table_logging_1_4_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // supplemental_id_key_clause | GROUP log_group_name
  private static boolean supplemental_table_logging_1_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_4_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = supplemental_id_key_clause(b, l + 1);
    if (!r) r = supplemental_table_logging_1_4_0_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // GROUP log_group_name
  private static boolean supplemental_table_logging_1_4_0_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_table_logging_1_4_0_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_GROUP);
    r = r && log_group_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
switch_logfile_clause
            :   SWITCH ALL LOGFILES TO BLOCKSIZE number
            	;
   */
  static boolean switch_logfile_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "switch_logfile_clause")) return false;
    if (!nextTokenIs(b, ORA_SWITCH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Pinned after SWITCH. A wrong keyword later in the run, or a missing number, is reported as
    // an error while the clause still returns true.
    r = consumeTokens(b, 1, ORA_SWITCH, ORA_ALL, ORA_LOGFILES, ORA_TO, ORA_BLOCKSIZE);
    p = r; // pin = 1
    r = r && parseNumber(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }
}
