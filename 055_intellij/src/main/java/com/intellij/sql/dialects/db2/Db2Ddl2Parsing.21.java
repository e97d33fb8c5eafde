package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.db2.Db2ElementTypes.Extra;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Generated DB2 DDL grammar rules for grantees, method designators and identifiers,
 * method options and module condition definitions.
 */
public class Db2Ddl2Parsing {

  /**
   * Keyword-led forms are tried before the bare user reference. Each failed alternative is rolled
   * back by its own section, so the next one starts at the same token.
   */
  static boolean grantee(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_PUBLIC);
    if (!r) r = grantee_1(b, l + 1);
    if (!r) r = grantee_2(b, l + 1);
    if (!r) r = grantee_3(b, l + 1);
    // A grantee with no PUBLIC, USER, GROUP or ROLE keyword is read as a user reference.
    if (!r) r = parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_2")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_GROUP);
    // GROUP and ROLE here take a role reference, while grantee_b takes a user reference after any
    // prefix.
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_3")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_ROLE);
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * The USER, GROUP or ROLE prefix is optional. A user reference is always required, whichever
   * prefix came first.
   */
  static boolean grantee_b(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = grantee_b_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_b_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_0")) return false;
    // The prefix is optional, so this returns true even when no keyword matched.
    grantee_b_0_0(b, l + 1);
    return true;
  }

  private static boolean grantee_b_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_0_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    if (!r) r = consumeToken(b, DB2_ROLE);
    exit_section_(b, n, null, r);
    return r;
  }

  static boolean grantee_b_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list")) return false;
    boolean r = false;
    boolean p = false;
    // The list is pinned on its first element. Once a grantee_b is parsed, the list counts as
    // matched even if later elements are broken.
    Marker n = enter_section_(b, l, 0, null);
    r = grantee_b(b, l + 1);
    p = r;
    r = r && grantee_b_list_1(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_b_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_b_list_1_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a non-advancing element cannot
      // loop forever.
      if (!empty_element_parsed_guard_(b, "grantee_b_list_1", c)) break;
    }
    return true;
  }

  private static boolean grantee_b_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    // The comma is the pin. After a comma, a missing grantee_b is reported as an error instead of
    // rolling back the comma and ending the list.
    r = consumeToken(b, DB2_COMMA);
    p = r;
    r = r && grantee_b(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  static boolean grantee_c_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list")) return false;
    // This is a cheap check before opening a section: the list must start with USER or GROUP.
    if (!nextTokenIs(b, "", DB2_GROUP, DB2_USER)) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = grantee_c_list_0(b, l + 1);
    p = r;
    // A missing reference is reported, but parsing goes on so the following comma items are still
    // read.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_USER_REFERENCE));
    // The tail is parsed whenever the first keyword matched, even if the reference failed. Its
    // result is then combined with r.
    r = p && grantee_c_list_2(b, l + 1) && r;
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_c_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_c_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_c_list_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "grantee_c_list_2", c)) break;
    }
    return true;
  }

  private static boolean grantee_c_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_COMMA);
    p = r;
    // After a comma, USER or GROUP is required here, unlike grantee_b. If it is missing, an error
    // is reported and the reference is still attempted.
    r = r && report_error_(b, grantee_c_list_2_0_1(b, l + 1));
    r = p && parseReference(b, l + 1, SQL_USER_REFERENCE) && r;
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_c_list_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2_0_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    exit_section_(b, n, null, r);
    return r;
  }

  static boolean grantee_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = grantee(b, l + 1);
    p = r;
    r = r && grantee_list_1(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_list_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "grantee_list_1", c)) break;
    }
    return true;
  }

  private static boolean grantee_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_COMMA);
    p = r;
    r = r && grantee(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  static boolean materialized_query(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "materialized_query")) return false;
    // MATERIALIZED is optional, so either keyword may start the rule. QUERY is always required, as
    // in "QUERY" or "MATERIALIZED QUERY".
    if (!nextTokenIs(b, "", DB2_MATERIALIZED, DB2_QUERY)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = materialized_query_0(b, l + 1);
    r = r && consumeToken(b, DB2_QUERY);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean materialized_query_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "materialized_query_0")) return false;
    consumeToken(b, DB2_MATERIALIZED);
    return true;
  }

  static boolean method_designator(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator")) return false;
    // This form takes either "METHOD name [argument types] FOR type" or "SPECIFIC METHOD name".
    if (!nextTokenIs(b, "", DB2_METHOD, DB2_SPECIFIC)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_designator_0(b, l + 1);
    if (!r) r = method_designator_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_designator_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    r = r && method_designator_0_2(b, l + 1);
    r = r && consumeToken(b, DB2_FOR);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_designator_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_0_2")) return false;
    // The argument type list is optional here but required in method_identifier_0.
    argument_type_list(b, l + 1);
    return true;
  }

  private static boolean method_designator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    // SPECIFIC and METHOD must both follow, in that order. A partial match fails, and the section
    // rolls it back.
    r = consumeTokens(b, 0, DB2_SPECIFIC, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * This is like method_designator but has no FOR type clause.
   */
  static boolean method_identifier(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier")) return false;
    if (!nextTokenIs(b, "", DB2_METHOD, DB2_SPECIFIC)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_identifier_0(b, l + 1);
    if (!r) r = method_identifier_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_identifier_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    r = r && argument_type_list(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_identifier_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeTokens(b, 0, DB2_SPECIFIC, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * An optional NOT is followed by FENCED or THREADSAFE, e.g. "NOT FENCED" or "THREADSAFE". A lone
   * NOT fails and is rolled back.
   */
  static boolean method_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_options_0(b, l + 1);
    r = r && method_options_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options_0")) return false;
    consumeToken(b, DB2_NOT);
    return true;
  }

  private static boolean method_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_FENCED);
    if (!r) r = consumeToken(b, DB2_THREADSAFE);
    exit_section_(b, n, null, r);
    return r;
  }

  public static boolean module_condition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "module_condition_definition")) return false;
    if (!nextTokenIs(b, DB2_CONDITION)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_CONDITION);
    r = r && parseReference(b, l + 1, Extra.DB2_CONDITION_REFERENCE);
    r = r && module_condition_definition_2(b, l + 1);
    // This is the only rule here that builds its own node. The others pass null and leave their
    // tokens to the caller's node.
    exit_section_(b, n, DB2_MODULE_CONDITION_DEFINITION, r);
    return r;
  }

}
