package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Each rule returns true once it has matched or been pinned. A false result tells the caller to
 * try its next alternative.
 */
public class Db2Ddl2Parsing {

  /**
   * One or more type elements separated by commas. A match on the first element pins the section,
   * so a bad later item is reported here and the caller does not backtrack.
   */
  private static boolean argument_type_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = Db2DdlParsing.name_type_element_opt(b, l + 1);
    p = r; // pin = 1
    r = r && argument_type_list_1_0_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean argument_type_list_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0_1")) return false;
    // The loop stops at the first failed item. The empty-element guard also stops it if an item
    // matched without advancing, which would otherwise loop forever.
    while (true) {
      int c = current_position_(b);
      if (!argument_type_list_1_0_1_0(b, l + 1)) break;
      // The loop always returns true, so an absent tail is valid.
      if (!empty_element_parsed_guard_(b, "argument_type_list_1_0_1", c)) break;
    }
    return true;
  }

  private static boolean argument_type_list_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Once a comma is consumed, the item is pinned. A missing element after it is reported as an
    // error instead of rewinding the comma.
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && Db2DdlParsing.name_type_element_opt(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  array_element_clause
  	: (BEFORE | AFTER) STRING
  */
  static boolean array_element_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_element_clause")) return false;
    // This is a cheap lookahead. Without BEFORE or AFTER next, it fails without opening a marker.
    if (!nextTokenIs(b, "", DB2_AFTER, DB2_BEFORE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = array_element_clause_0(b, l + 1);
    p = r; // pin = 1
    // When the string is missing after BEFORE or AFTER, an error is reported but the result is
    // still true because of the pin.
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // BEFORE | AFTER
  private static boolean array_element_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_element_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_BEFORE);
    if (!r) r = consumeToken(b, DB2_AFTER);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  attach_partition
  	: alter_partition_ref boundary_spec FROM table_reference attach_partition_4
  */
  static boolean attach_partition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This rule has no pin. Any missing part fails the whole rule, and exit_section_ rolls back to
    // where it started.
    r = alter_partition_ref(b, l + 1);
    r = r && Db2DdlParsing.boundary_spec(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && attach_partition_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // attach_partition_4_0?
  private static boolean attach_partition_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4")) return false;
    // Its result is ignored on purpose. The clause is optional, and a partial BUILD without
    // MISSING INDEXES is rolled back by its own section.
    attach_partition_4_0(b, l + 1);
    return true;
  }

  // (BUILD | REQUIRE) MISSING INDEXES
  private static boolean attach_partition_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = attach_partition_4_0_0(b, l + 1);
    // Pin 0 makes MISSING INDEXES all-or-nothing.
    r = r && consumeTokens(b, 0, DB2_MISSING, DB2_INDEXES);
    exit_section_(b, m, null, r);
    return r;
  }

  // BUILD | REQUIRE
  private static boolean attach_partition_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_BUILD);
    if (!r) r = consumeToken(b, DB2_REQUIRE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  audit_policy_item_list
  	: (CATEGORIES audit_category (COMMA audit_category)*)
  	| (ERROR TYPE (NORMAL | AUDIT))
  */
  static boolean audit_policy_item_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list")) return false;
    // The two alternatives start with distinct keywords, so only the first token decides between
    // them.
    if (!nextTokenIs(b, "", DB2_CATEGORIES, DB2_ERROR)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_policy_item_list_0(b, l + 1);
    if (!r) r = audit_policy_item_list_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CATEGORIES audit_category (COMMA audit_category)*
  private static boolean audit_policy_item_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CATEGORIES);
    p = r; // pin = 1
    // report_error_ records a missing category but keeps parsing. The following `p && ... && r`
    // form still runs the comma list and carries the earlier failure into r.
    r = r && report_error_(b, Db2DdlParsing.audit_category(b, l + 1));
    r = p && audit_policy_item_list_0_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean audit_policy_item_list_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!audit_policy_item_list_0_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "audit_policy_item_list_0_2", c)) break;
    }
    return true;
  }

  private static boolean audit_policy_item_list_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && Db2DdlParsing.audit_category(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ERROR TYPE (NORMAL | AUDIT)
  private static boolean audit_policy_item_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin index 1 means that once ERROR matches, a missing TYPE is reported rather than failing
    // the alternative.
    r = consumeTokens(b, 1, DB2_ERROR, DB2_TYPE);
    p = r; // pin = 1
    r = r && audit_policy_item_list_1_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NORMAL | AUDIT
  private static boolean audit_policy_item_list_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_NORMAL);
    if (!r) r = consumeToken(b, DB2_AUDIT);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  authorities_privilege
  	: ACCESSCTRL
  	| BINDADD
  	| CONNECT
  	| CREATETAB
  	| CREATE_EXTERNAL_ROUTINE
  	| CREATE_NOT_FENCED_ROUTINE
  	| DATAACCESS
  	| (DBADM dbadm_option*)
  	| EXPLAIN
  	| IMPLICIT_SCHEMA
  	| LOAD
  	| QUIESCE_CONNECT
  	| SECADM
  	| SQLADM
  	| WLMADM
  */
  static boolean authorities_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege")) return false;
    boolean r = false;
    // This is an ordered choice, so the first keyword that matches wins. DBADM is the only branch
    // that consumes more than one token.
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ACCESSCTRL);
    if (!r) r = consumeToken(b, DB2_BINDADD);
    if (!r) r = consumeToken(b, DB2_CONNECT);
    if (!r) r = consumeToken(b, DB2_CREATETAB);
    if (!r) r = consumeToken(b, DB2_CREATE_EXTERNAL_ROUTINE);
    if (!r) r = consumeToken(b, DB2_CREATE_NOT_FENCED_ROUTINE);
    if (!r) r = consumeToken(b, DB2_DATAACCESS);
    if (!r) r = authorities_privilege_7(b, l + 1);
    if (!r) r = consumeToken(b, DB2_EXPLAIN);
    if (!r) r = consumeToken(b, DB2_IMPLICIT_SCHEMA);
    if (!r) r = consumeToken(b, DB2_LOAD);
    if (!r) r = consumeToken(b, DB2_QUIESCE_CONNECT);
    if (!r) r = consumeToken(b, DB2_SECADM);
    if (!r) r = consumeToken(b, DB2_SQLADM);
    if (!r) r = consumeToken(b, DB2_WLMADM);
    exit_section_(b, m, null, r);
    return r;
  }

  // DBADM dbadm_option*
  private static boolean authorities_privilege_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DBADM);
    r = r && authorities_privilege_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean authorities_privilege_7_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege_7_1")) return false;
    while (true) {
      int c = current_position_(b);
      // Zero or more options may follow DBADM. An empty run still succeeds.
      if (!dbadm_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "authorities_privilege_7_1", c)) break;
    }
    return true;
  }

  /*
  by_all
  	: [BY ALL]
  */
  static boolean by_all(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "by_all")) return false;
    // Pin 0 makes the pair all-or-nothing, and the rule succeeds either way. A lone BY is left
    // unconsumed.
    parseTokens(b, 0, DB2_BY, DB2_ALL);
    return true;
  }

  /*
  constraint_alteration
  	: enable_disable QUERY OPTIMIZATION
  */
  static boolean constraint_alteration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_alteration")) return false;
    if (!nextTokenIs(b, "", DB2_DISABLE, DB2_ENABLE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = Db2DdlParsing.enable_disable(b, l + 1);
    // Both keywords must follow, or the section rolls back, including the enable or disable word.
    r = r && consumeTokens(b, 0, DB2_QUERY, DB2_OPTIMIZATION);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  database_container_list
  	: LPAREN (FILE | DEVICE) STRING (NUMBER measure?) database_container_list_4_0* RPAREN
  */
  static boolean database_container_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_LEFT_PAREN);
    p = r; // pin = 1
    // After the opening parenthesis is pinned, each part is tried even if an earlier one failed.
    // This lets the closing parenthesis still be matched and keeps errors local.
    r = r && report_error_(b, database_container_list_1(b, l + 1));
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && report_error_(b, database_container_list_3(b, l + 1)) && r;
    r = p && report_error_(b, database_container_list_4(b, l + 1)) && r;
    // r stays false if any earlier part failed. The section still reports success through p.
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FILE | DEVICE
  private static boolean database_container_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FILE);
    if (!r) r = consumeToken(b, DB2_DEVICE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NUMBER measure?
  private static boolean database_container_list_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_3")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // A number pins this group, and the measure after it is optional.
    r = parseNumber(b, l + 1);
    p = r; // pin = 1
    r = r && database_container_list_3_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // measure?
  private static boolean database_container_list_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_3_1")) return false;
    // The measure result is ignored, so a bare number is accepted.
    Db2DdlParsing.measure(b, l + 1);
    return true;
  }

  // database_container_list_4_0*
  private static boolean database_container_list_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4")) return false;
    while (true) {
      int c = current_position_(b);
      // Each extra container must begin with a comma. Without one, the loop ends and the caller
      // expects the closing parenthesis.
      if (!database_container_list_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_container_list_4", c)) break;
    }
    return true;
  }

  // COMMA (FILE | DEVICE) STRING database_container_list_4_0_3
  private static boolean database_container_list_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, database_container_list_4_0_1(b, l + 1));
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // The tail part is not wrapped in report_error_. Its own failure is the last one reported for
    // this item.
    r = p && database_container_list_4_0_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FILE | DEVICE
  private static boolean database_container_list_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FILE);
    if (!r) r = consumeToken(b, DB2_DEVICE);
    exit_section_(b, m, null, r);
    return r;
  }

}
