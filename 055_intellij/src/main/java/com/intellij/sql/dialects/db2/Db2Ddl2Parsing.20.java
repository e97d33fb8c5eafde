package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for the tails of DB2 GRANT statements, one method per alternative or sub-part.
 * Each sequence returns true only when every step matched; a failed section is rolled back to its
 * start, so a caller's next alternative begins from the same token.
 */
public class Db2Ddl2Parsing {

  // ROLE? role_reference (COMMA role_reference)* TO grantee_list (WITH ADMIN OPTION)?
  private static boolean grant_tail_6(PsiBuilder builder_, int level_) {
    // Fails the rule instead of descending further once the nesting depth carried in level_ grows
    // too deep; every nested call passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "grant_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_6_0(builder_, level_ + 1);
    // ROLE is optional, so both "ROLE r1 TO u" and "r1 TO u" reach this reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && grant_tail_6_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_6_5(builder_, level_ + 1);
    // On failure the marker is rolled back, so a partial match such as "ROLE r1 TO" with no
    // grantee leaves nothing consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE?
  private static boolean grant_tail_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_0")) return false;
    // The result is ignored: a missing ROLE keyword is not an error.
    consumeToken(builder_, DB2_ROLE);
    return true;
  }

  // (COMMA role_reference)*
  private static boolean grant_tail_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_6_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_6_2", pos_)) break;
    }
    return true;
  }

  // COMMA role_reference
  private static boolean grant_tail_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma not followed by a role reference fails this section and is rolled back, so the loop
    // ends with the comma still unconsumed. For "r1, r2 TO u" the loop runs once for ", r2" and
    // breaks at TO.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH ADMIN OPTION)?
  private static boolean grant_tail_6_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_5")) return false;
    // The outcome is discarded, so this rule succeeds whether or not WITH ADMIN OPTION follows.
    parseTokens(builder_, 0, DB2_WITH, DB2_ADMIN, DB2_OPTION);
    return true;
  }

  // (EXECUTE | RUN) ON grant_execute_target TO grantee_list with_grant_option
  private static boolean grant_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_7_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean grant_tail_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // RUN is tried only when EXECUTE did not match; consumeToken advances only on a matching
    // token.
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_reference TO grantee_list with_grant_option
  private static boolean grant_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_8_1(builder_, level_ + 1);
    // ON and SCHEMA must both appear in this order; either one missing fails the whole tail.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA schema_privilege)*
  private static boolean grant_tail_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_8_1_0(builder_, level_ + 1)) break;
      // Same guard as the role list: an iteration that consumed nothing ends the loop.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_8_1", pos_)) break;
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean grant_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURITY LABEL security_label_reference TO grantee_b_list (FOR (ALL | READ | WRITE) ACCESS)?
  private static boolean grant_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both SECURITY and LABEL are required before the label reference.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_9_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant_tail_9_5_0?
  private static boolean grant_tail_9_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5")) return false;
    // Optional clause: if FOR is followed by something other than ALL, READ or WRITE plus ACCESS,
    // the inner section rolls back and FOR stays unconsumed.
    grant_tail_9_5_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ALL | READ | WRITE) ACCESS
  private static boolean grant_tail_9_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && grant_tail_9_5_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ACCESS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | READ | WRITE
  private static boolean grant_tail_9_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_READ);
    if (!result_) result_ = consumeToken(builder_, DB2_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list ON SEQUENCE sequence_reference TO grantee_list with_grant_option
  private static boolean grant_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSTHRU ON SERVER server_reference TO grantee_list
  private static boolean grant_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords are needed; "PASSTHRU ON" alone fails and rolls back.
    result_ = consumeTokens(builder_, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SETSESSIONUSER ON setsession_target_list TO grantee_c_list
  private static boolean grant_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SETSESSIONUSER must be followed directly by ON before the target list.
    result_ = consumeTokens(builder_, 0, DB2_SETSESSIONUSER, DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USE OF TABLESPACE tablespace_reference TO grantee_list with_grant_option
  private static boolean grant_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALL PRIVILEGES? | table_privilege_list) ON ((TABLE | VIEW | NICKNAME) objects | table_reference) TO grantee_list with_grant_option
  private static boolean grant_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_tail_14_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL PRIVILEGES? | table_privilege_list
  private static boolean grant_tail_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried first; table_privilege_list runs only when the text does not start with ALL.
    result_ = grant_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL PRIVILEGES?
  private static boolean grant_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && grant_tail_14_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIVILEGES?
  private static boolean grant_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0_0_1")) return false;
    // Optional, so "ALL" and "ALL PRIVILEGES" are accepted alike.
    consumeToken(builder_, DB2_PRIVILEGES);
    return true;
  }

  // (TABLE | VIEW | NICKNAME) objects | table_reference
  private static boolean grant_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword form is tried first; if no TABLE, VIEW or NICKNAME keyword starts the target,
    // the rollback lets table_reference read from the same token. A bare name such as "ON t1"
    // therefore takes the table_reference path.
    result_ = grant_tail_14_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLE | VIEW | NICKNAME) objects
  private static boolean grant_tail_14_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_14_2_0_0(builder_, level_ + 1);
    // objects is only reached after one of the three keywords was consumed.
    result_ = result_ && Db2OtherParsing.objects(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE | VIEW | NICKNAME, parsed in a section with modifier 8
  private static boolean grant_tail_14_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = grant_tail_14_2_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TABLE | VIEW | NICKNAME
  private static boolean grant_tail_14_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_VIEW);
    if (!result_) result_ = consumeToken(builder_, DB2_NICKNAME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USAGE ON WORKLOAD workload_reference TO grantee_list
  private static boolean grant_tail_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Shares the USAGE ON prefix with grant_tail_16; when the third token is not WORKLOAD this
    // section rolls back to USAGE so the other form can match.
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USAGE ON XSROBJECT xsrobject_reference TO PUBLIC
  private static boolean grant_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // The grantee is fixed: only TO PUBLIC is accepted here, not a grantee list.
    result_ = result_ && consumeTokens(builder_, 0, DB2_TO, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
