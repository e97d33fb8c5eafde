package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ALL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_BY;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMMA;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_FUNCTIONS;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_IDENTIFIED;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_IN;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INDEXES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INDEXTYPES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCAL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCK;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCK_TABLE_STATEMENT;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MODE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_PACKAGES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TABLE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TYPES;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Grammar rules for Oracle constructs outside the DML and DDL groups. Each method matches one rule
 * or sub-rule and returns whether it matched. l is the nesting depth passed to every recursion
 * guard.
 */
public class OraOtherParsing {

  /*
    ORA_ALL ORA_LOCAL? ORA_INDEXES
  */
  private static boolean for_clause_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_clause_1_3")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_ALL);
    p = r; // pin = 1
    // report_error_ records an error for a failed part of a pinned section while parsing goes on.
    r = r && report_error_(b, for_clause_1_3_1(b, l + 1));
    // This is still tried when ORA_LOCAL? failed, so INDEXES is consumed after ALL. r stays false
    // if any earlier part failed.
    r = p && consumeToken(b, ORA_INDEXES) && r;
    exit_section_(b, l, m, null, r, p, null);
    // After ALL is consumed this returns true even if INDEXES is missing.
    return r || p;
  }

  // ORA_LOCAL?
  private static boolean for_clause_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_clause_1_3_1")) return false;
    // Optional, so the result is ignored and the rule always succeeds.
    consumeToken(b, ORA_LOCAL);
    return true;
  }

  /*
    select | insert | update | delete | merge | create table | create index | alter index
  */
  static boolean for_explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_explain_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The first alternative that matches wins, in this order. An earlier rule that partly matches
    // and pins would stop the later ones from being tried.
    r = OraDmlParsing.select_statement(b, l + 1);
    if (!r) r = OraDmlParsing.insert_statement(b, l + 1);
    if (!r) r = OraDmlParsing.update_statement(b, l + 1);
    if (!r) r = OraDmlParsing.delete_statement(b, l + 1);
    if (!r) r = OraDmlParsing.merge_statement(b, l + 1);
    if (!r) r = OraDdlParsing.create_table_statement(b, l + 1);
    if (!r) r = OraDdlParsing.create_index_statement(b, l + 1);
    if (!r) r = OraDdl2Parsing.alter_index_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association ::= function_association_0 function_association_1
  */
  static boolean function_association(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = function_association_0(b, l + 1);
    // Both halves are required. A failure in the second rolls back the first, since this section
    // is not pinned.
    r = r && function_association_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    ( function_association_0_0
    | function_association_0_1
    | function_association_0_2
    | function_association_0_3
    | function_association_0_4
    )
  */
  private static boolean function_association_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Each alternative begins with a different keyword (FUNCTIONS, PACKAGES, TYPES, INDEXES,
    // INDEXTYPES), so at most one can start to match.
    r = function_association_0_0(b, l + 1);
    if (!r) r = function_association_0_1(b, l + 1);
    if (!r) r = function_association_0_2(b, l + 1);
    if (!r) r = function_association_0_3(b, l + 1);
    if (!r) r = function_association_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  FUNCTIONS function_reference
    function_association_0_0_2*
  */
  private static boolean function_association_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FUNCTIONS);
    // At least one reference is required after the keyword. The comma list that follows may be
    // empty.
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    r = r && function_association_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_0_2*
  */
  private static boolean function_association_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0_2")) return false;
    // Consumes ", reference" pairs until one fails to match. A zero-length list still succeeds.
    while (true) {
      int c = current_position_(b);
      if (!function_association_0_0_2_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, so it cannot spin
      // forever.
      if (!empty_element_parsed_guard_(b, "function_association_0_0_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA function_reference
  */
  private static boolean function_association_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0_2_0")) return false;
    boolean r = false;
    // This section is not pinned. A comma with no reference after it is rolled back and left for
    // the caller.
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  PACKAGES ora_package_reference
    function_association_0_1_2*
  */
  private static boolean function_association_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_PACKAGES);
    r = r && parseReference(b, l + 1, ORA_PACKAGE_REFERENCE);
    r = r && function_association_0_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_1_2*
  */
  private static boolean function_association_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!function_association_0_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_1_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA ora_package_reference
  */
  private static boolean function_association_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, ORA_PACKAGE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  TYPES type_reference
    function_association_0_2_2*
  */
  private static boolean function_association_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TYPES);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && function_association_0_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_2_2*
  */
  private static boolean function_association_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!function_association_0_2_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_2_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA type_reference
  */
  private static boolean function_association_0_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  INDEXES index_reference
    function_association_0_3_2*
   */
  private static boolean function_association_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEXES);
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    r = r && function_association_0_3_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_3_2*
  */
  private static boolean function_association_0_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!function_association_0_3_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_3_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA index_reference
  */
  private static boolean function_association_0_3_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  INDEXTYPES ora_indextype_reference
    function_association_0_4_2*
   */
  private static boolean function_association_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEXTYPES);
    r = r && parseReference(b, l + 1, ORA_INDEXTYPE_REFERENCE);
    r = r && function_association_0_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_4_2*
  */
  private static boolean function_association_0_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!function_association_0_4_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_4_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA ora_indextype_reference
  */
  private static boolean function_association_0_4_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, ORA_INDEXTYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_1 ::= using_statistics_type | function_association_1_1
  */
  private static boolean function_association_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // USING is tried before the DEFAULT clauses, and only one of the two forms is taken.
    r = using_statistics_type(b, l + 1);
    if (!r) r = function_association_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_1_1_0 | function_association_1_1_1
  */
  private static boolean function_association_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Cost and selectivity may come in either order. Each order allows the other clause at most
    // once, so one of them cannot appear twice.
    r = function_association_1_1_0(b, l + 1);
    if (!r) r = function_association_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (default_cost_clause ( ORA_COMMA default_selectivity_clause)?)
  */
  private static boolean function_association_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The cost-first form, with an optional selectivity clause after it.
    r = default_cost_clause(b, l + 1);
    r = r && function_association_1_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (ORA_COMMA default_selectivity_clause)?
  */
  private static boolean function_association_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0_1")) return false;
    // Optional, so the result is ignored. A comma without a selectivity clause is rolled back by
    // the inner section.
    function_association_1_1_0_1_0(b, l + 1);
    return true;
  }

  /*
    ORA_COMMA default_selectivity_clause
  */
  private static boolean function_association_1_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && default_selectivity_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    default_selectivity_clause (ORA_COMMA default_cost_clause)?
  */
  private static boolean function_association_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The selectivity-first form, with an optional cost clause after it.
    r = default_selectivity_clause(b, l + 1);
    r = r && function_association_1_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (ORA_COMMA default_cost_clause)?
  */
  private static boolean function_association_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1_1")) return false;
    // Optional, so the result is ignored. A comma without a cost clause is rolled back by the
    // inner section.
    function_association_1_1_1_1_0(b, l + 1);
    return true;
  }

  /*
  ORA_COMMA default_cost_clause
  */
  private static boolean function_association_1_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && default_cost_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    identified_by_clause ::= ORA_IDENTIFIED ORA_BY password_value
  */
  static boolean identified_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "identified_by_clause")) return false;
    // Cheap exit before any marker is opened when the input cannot start this clause.
    if (!nextTokenIs(b, ORA_IDENTIFIED)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // With pin 1, IDENTIFIED alone commits the rule. A missing BY or password_value is reported as
    // an error, not a non-match.
    r = consumeTokens(b, 1, ORA_IDENTIFIED, ORA_BY);
    p = r; // pin = 1
    r = r && password_value(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
    lock_table_statement ::= ORA_LOCK ORA_TABLE table_reference lock_table_statement_3 lock_table_statement_4 ORA_IN lockmode ORA_MODE lock_table_statement_8
  */
  public static boolean lock_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement")) return false;
    if (!nextTokenIs(b, ORA_LOCK)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 1, null);
    // With pin 2, a lone LOCK without TABLE leaves p false. The section is then rolled back so
    // other statement rules can try it.
    r = consumeTokens(b, 2, ORA_LOCK, ORA_TABLE);
    p = r; // pin = 2
    // After LOCK TABLE is matched the rule is committed. Each later step is written p && part &&
    // r, so it is still tried after an earlier one fails. One statement can then report several
    // errors and still consume what follows.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, lock_table_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, lock_table_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_IN)) && r;
    r = p && report_error_(b, lockmode(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_MODE)) && r;
    r = p && lock_table_statement_8(b, l + 1) && r;
    // The ORA_LOCK_TABLE_STATEMENT node is closed here. Because p is passed, the node is kept even
    // when a step after the pin failed.
    exit_section_(b, l, m, ORA_LOCK_TABLE_STATEMENT, r, p, null);
    // Success means LOCK TABLE was seen, not that the whole statement parsed. Callers cannot use
    // this result to retry other alternatives.
    return r || p;
  }

}
