package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /**
   * Matches one ',' STRING item. A comma with no string after it fails the whole item, and the
   * section rewinds to before the comma.
   */
  private static boolean diskgroup_alias_clauses_1_3_0(PsiBuilder b, int l) {
    // Every rule starts with this depth check. l grows by one per nested call, and a rule that is
    // too deep reports no match instead of recursing further.
    if (!recursion_guard_(b, l, "diskgroup_alias_clauses_1_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    // The marker from enter_section_ is kept only when r is true. On failure the builder is rolled
    // back to where the section began, so the caller's next alternative sees the same tokens.
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean diskgroup_alias_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_alias_clauses_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Both keywords must appear in order. A RENAME followed by anything else fails here, and the
    // section rollback returns RENAME to the input.
    r = consumeTokens(b, 0, ORA_RENAME, ORA_ALIAS);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_TO);
    r = r && parseString(b, l + 1);
    // The repeated pairs are optional and this call always returns true, so only the first rename
    // can make the rule fail.
    r = r && diskgroup_alias_clauses_2_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' STRING TO STRING)*
  private static boolean diskgroup_alias_clauses_2_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_alias_clauses_2_5")) return false;
    while (true) {
      // The position is taken before each item so the guard can tell whether that iteration
      // consumed anything.
      int c = current_position_(b);
      if (!diskgroup_alias_clauses_2_5_0(b, l + 1)) break;
      // Stops the loop when an item matched without advancing, which would otherwise repeat
      // forever. A list with zero items still returns true.
      if (!empty_element_parsed_guard_(b, "diskgroup_alias_clauses_2_5", c)) break;
    }
    return true;
  }

  // ',' STRING TO STRING
  private static boolean diskgroup_alias_clauses_2_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_alias_clauses_2_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_TO);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET ATTRIBUTE STRING '=' STRING
  static boolean diskgroup_attributes(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_attributes")) return false;
    // The look-ahead runs before any marker is opened, so input not starting with SET is rejected
    // without touching the builder.
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_SET, ORA_ATTRIBUTE);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOUNT (RESTRICTED | NORMAL)? (FORCE|NOFORCE)? | DISMOUNT (FORCE|NOFORCE)?
  static boolean diskgroup_availability(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability")) return false;
    // Only MOUNT or DISMOUNT can start either branch, so any other token fails here cheaply.
    if (!nextTokenIs(b, "", ORA_DISMOUNT, ORA_MOUNT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = diskgroup_availability_0(b, l + 1);
    // The two branches begin with different keywords, so trying MOUNT first changes no result.
    if (!r) r = diskgroup_availability_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOUNT (RESTRICTED | NORMAL)? (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MOUNT);
    r = r && diskgroup_availability_0_1(b, l + 1);
    r = r && diskgroup_availability_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (RESTRICTED | NORMAL)?
  private static boolean diskgroup_availability_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_0_1")) return false;
    // The inner result is ignored: an absent RESTRICTED/NORMAL still counts as success, and a
    // failed attempt leaves the position where it was.
    diskgroup_availability_0_1_0(b, l + 1);
    return true;
  }

  // RESTRICTED | NORMAL
  private static boolean diskgroup_availability_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // At most one of RESTRICTED or NORMAL is consumed.
    r = consumeToken(b, ORA_RESTRICTED);
    if (!r) r = consumeToken(b, ORA_NORMAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_0_2")) return false;
    diskgroup_availability_0_2_0(b, l + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_availability_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FORCE);
    // FORCE and NOFORCE exclude each other, and neither is required.
    if (!r) r = consumeToken(b, ORA_NOFORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISMOUNT  (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DISMOUNT);
    // Unlike the MOUNT branch, DISMOUNT accepts no RESTRICTED/NORMAL option.
    r = r && diskgroup_availability_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_1_1")) return false;
    diskgroup_availability_1_1_0(b, l + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_availability_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_availability_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FORCE);
    if (!r) r = consumeToken(b, ORA_NOFORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  //		ADD DIRECTORY STRING (',' STRING)* 
  //  	| DROP DIRECTORY   STRING   (FORCE|NOFORCE)? (',' STRING (FORCE|NOFORCE)?)*
  //  	| RENAME DIRECTORY STRING TO STRING (',' STRING TO STRING)*
  static boolean diskgroup_directory_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // There is no look-ahead, so the three branches are tried in turn. Each one rolls back on
    // failure before the next starts.
    r = diskgroup_directory_clauses_0(b, l + 1);
    if (!r) r = diskgroup_directory_clauses_1(b, l + 1);
    if (!r) r = diskgroup_directory_clauses_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD DIRECTORY STRING (',' STRING)*
  private static boolean diskgroup_directory_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_ADD, ORA_DIRECTORY);
    r = r && parseString(b, l + 1);
    r = r && diskgroup_directory_clauses_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' STRING)*
  private static boolean diskgroup_directory_clauses_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_0_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!diskgroup_directory_clauses_0_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "diskgroup_directory_clauses_0_3", c)) break;
    }
    return true;
  }

  // ',' STRING
  private static boolean diskgroup_directory_clauses_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP DIRECTORY STRING (FORCE|NOFORCE)? (',' STRING (FORCE|NOFORCE)?)*
  private static boolean diskgroup_directory_clauses_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_DROP, ORA_DIRECTORY);
    r = r && parseString(b, l + 1);
    r = r && diskgroup_directory_clauses_1_3(b, l + 1);
    // Each further directory carries its own FORCE/NOFORCE, independent of the first. For example,
    // ", 'a' FORCE, 'b'" yields two items: the first forced, the second with no option.
    r = r && diskgroup_directory_clauses_1_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_directory_clauses_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_3")) return false;
    diskgroup_directory_clauses_1_3_0(b, l + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_directory_clauses_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FORCE);
    if (!r) r = consumeToken(b, ORA_NOFORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' STRING (FORCE|NOFORCE)?)*
  private static boolean diskgroup_directory_clauses_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!diskgroup_directory_clauses_1_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "diskgroup_directory_clauses_1_4", c)) break;
    }
    return true;
  }

  // ',' STRING (FORCE|NOFORCE)?
  private static boolean diskgroup_directory_clauses_1_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    r = r && diskgroup_directory_clauses_1_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_directory_clauses_1_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_4_0_2")) return false;
    diskgroup_directory_clauses_1_4_0_2_0(b, l + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_directory_clauses_1_4_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_1_4_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FORCE);
    if (!r) r = consumeToken(b, ORA_NOFORCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // RENAME DIRECTORY STRING TO STRING (',' STRING TO STRING)*
  private static boolean diskgroup_directory_clauses_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_RENAME, ORA_DIRECTORY);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_TO);
    r = r && parseString(b, l + 1);
    // Every further entry needs its own TO target. A trailing ", 'x'" without TO fails that item
    // and is left unconsumed.
    r = r && diskgroup_directory_clauses_2_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' STRING TO STRING)*
  private static boolean diskgroup_directory_clauses_2_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_2_5")) return false;
    while (true) {
      int c = current_position_(b);
      if (!diskgroup_directory_clauses_2_5_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "diskgroup_directory_clauses_2_5", c)) break;
    }
    return true;
  }

  // ',' STRING TO STRING
  private static boolean diskgroup_directory_clauses_2_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_directory_clauses_2_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, ORA_TO);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD | MODIFY) TEMPLATE template_name qualified_template_clause diskgroup_template_clauses_0_4_0*
  // | diskgroup_template_clauses_1
  static boolean diskgroup_template_clauses(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_template_clauses")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = diskgroup_template_clauses_0(b, l + 1);
    // A partial ADD/MODIFY match is rolled back before diskgroup_template_clauses_1 is tried.
    if (!r) r = diskgroup_template_clauses_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD | MODIFY) TEMPLATE template_name qualified_template_clause diskgroup_template_clauses_0_4_0*
  private static boolean diskgroup_template_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_template_clauses_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If neither ADD nor MODIFY matches, the && chain skips every later step.
    r = diskgroup_template_clauses_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_TEMPLATE);
    r = r && template_name(b, l + 1);
    r = r && qualified_template_clause(b, l + 1);
    // The trailing elements never fail the rule. Only the keywords, template_name or
    // qualified_template_clause can.
    r = r && diskgroup_template_clauses_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD | MODIFY
  private static boolean diskgroup_template_clauses_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_template_clauses_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ADD);
    if (!r) r = consumeToken(b, ORA_MODIFY);
    exit_section_(b, m, null, r);
    return r;
  }

  // diskgroup_template_clauses_0_4_0*
  private static boolean diskgroup_template_clauses_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "diskgroup_template_clauses_0_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!diskgroup_template_clauses_0_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "diskgroup_template_clauses_0_4", c)) break;
    }
    return true;
  }

}
