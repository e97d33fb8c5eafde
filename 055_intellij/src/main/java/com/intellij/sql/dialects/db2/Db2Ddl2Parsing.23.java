package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Generated grammar routines for the tails of REVOKE statements.
 */
public class Db2Ddl2Parsing {
  // CONTROL ON INDEX index_ref FROM grantee_list by_all
  private static boolean revoke_tail_3(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check, and each nested call passes level_ + 1. Very deep
    // nesting then fails the rule with a false return instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "revoke_tail_3")) return false;
    boolean result_ = false;
    // This marker brackets every token this alternative reads, so that exit_section_ can drop it
    // or rewind to it as a unit.
    Marker marker_ = enter_section_(builder_);

    // consumeTokens stops at the first token that does not match, but the tokens before it stay
    // consumed. Only the enclosing section's rollback on failure puts the builder back where it
    // started.
    result_ = consumeTokens(builder_, 0, DB2_CONTROL, DB2_ON, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // With a null element type, no node of its own is built. On success the matched tokens stay in
    // the caller's node. On failure the section is rewound, so the caller can try another
    // alternative from the same position.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // (EXECUTE | RUN) ON MODULE module_ref FROM grantee_list
    result_ = revoke_tail_4_0(builder_, level_ + 1);
    // This shares the leading EXECUTE or RUN ON with revoke_tail_7. This branch needs MODULE next
    // and takes no by_all. Because a failed attempt is rewound, the other branch can still be
    // tried from the same tokens.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_MODULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // This is an ordered choice: RUN is tried only when EXECUTE is absent, and a failed
    // consumeToken reads nothing.
    result_ = consumeToken(builder_, DB2_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // package_privilege (COMMA package_privilege)* ON (PACKAGE | PROGRAM) package_ref FROM grantee_list by_all
    result_ = package_privilege(builder_, level_ + 1);
    // The first package_privilege is parsed outside the loop, so the list needs at least one item.
    // The loop adds zero or more comma-led items, for example "BIND, EXECUTE" makes one pass.
    result_ = result_ && revoke_tail_5_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && revoke_tail_5_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_PACKAGE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA package_privilege)*
  private static boolean revoke_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_1")) return false;
    // This loop never fails. It stops when a "COMMA item" pair does not match, and that pair's own
    // section rewinds a trailing comma with no item after it.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_5_1_0(builder_, level_ + 1)) break;
      // If an iteration succeeds without moving the builder, the loop stops here instead of
      // spinning forever on an empty match.
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_5_1", pos_)) break;
      // The start position is reset each pass, so the guard compares against where this iteration
      // began.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA package_privilege
  private static boolean revoke_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE | PROGRAM
  private static boolean revoke_tail_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_PACKAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_PROGRAM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // [ADMIN OPTION FOR] [ROLE] role_ref (COMMA role_ref)* FROM grantee_list by_all
    result_ = revoke_tail_6_0(builder_, level_ + 1);
    result_ = result_ && revoke_tail_6_1(builder_, level_ + 1);
    // After the optional prefixes, at least one role_ref is required. Further roles come only
    // through revoke_tail_6_3.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && revoke_tail_6_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADMIN OPTION FOR]
  private static boolean revoke_tail_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_0")) return false;
    // parseTokens rewinds when the whole ADMIN OPTION FOR sequence is not present, so "ADMIN
    // OPTION" alone is left unread. The rule still returns true because the clause is optional.
    parseTokens(builder_, 0, DB2_ADMIN, DB2_OPTION, DB2_FOR);
    return true;
  }

  // [ROLE]
  private static boolean revoke_tail_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_1")) return false;
    // ROLE is optional, so a miss is ignored and the rule always succeeds.
    consumeToken(builder_, DB2_ROLE);
    return true;
  }

  // (COMMA role_ref)*
  private static boolean revoke_tail_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_6_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_6_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA role_ref
  private static boolean revoke_tail_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // (EXECUTE | RUN) ON grant_execute_target FROM grantee_list by_all RESTRICT
    result_ = revoke_tail_7_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    // The object kind after ON is left to grant_execute_target. This rule adds no keyword of its
    // own there.
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // RESTRICT is mandatory in this form. In revoke_tail_10 it is optional, and missing it here
    // fails and rewinds the whole tail.
    result_ = result_ && consumeToken(builder_, DB2_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_ref FROM grantee_list by_all
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_8_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA schema_privilege)*
  private static boolean revoke_tail_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_8_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_8_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean revoke_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // SECURITY LABEL security_label_ref FROM grantee_b_list
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    // This form uses grantee_b_list instead of grantee_list and has no by_all clause.
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // sequence_privilege_list ON SEQUENCE sequence_ref FROM grantee_list [RESTRICT]
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    // This always succeeds, so the sequence form ends after grantee_list whether or not RESTRICT
    // follows.
    result_ = result_ && revoke_tail_10_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean revoke_tail_10_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_10_6")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  private static boolean revoke_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // PASSTHRU ON SERVER server_ref FROM grantee_list by_all
    result_ = consumeTokens(builder_, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // SETSESSIONUSER ON setsession_target_list FROM grantee_c_list
    result_ = consumeTokens(builder_, 0, DB2_SETSESSIONUSER, DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    // This form uses grantee_c_list and has no by_all clause. Its target list follows ON directly,
    // with no object keyword.
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // USE OF TABLESPACE tablespace_ref FROM grantee_list by_all
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // revoke_tail_14_0 ON revoke_tail_14_2 table_ref FROM grantee_list by_all
    result_ = revoke_tail_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    // The object-kind keyword between ON and table_ref comes from revoke_tail_14_2.
    result_ = result_ && revoke_tail_14_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_tail_14_0_0|table_privilege_list
  private static boolean revoke_tail_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // ALL [PRIVILEGES] is tried first. table_privilege_list is tried only if that branch fails,
    // and the rewound section leaves the builder at ALL again.
    result_ = revoke_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [PRIVILEGES]
  private static boolean revoke_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_ALL);
    // PRIVILEGES is optional, so a bare ALL matches this branch.
    result_ = result_ && revoke_tail_14_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PRIVILEGES]
  private static boolean revoke_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0_0_1")) return false;
    consumeToken(builder_, DB2_PRIVILEGES);
    return true;
  }

}
