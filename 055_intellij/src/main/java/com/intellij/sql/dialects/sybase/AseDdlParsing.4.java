package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  // AUTO ACTIVATED ROLES (ALL | role_ref_list) | login_profile_option+
  private static boolean alter_login_profile_instruction_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // AUTO ACTIVATED ROLES is tried before the option list. If it fails, its section rolls back so
    // the options start from the same token.
    r = alter_login_profile_instruction_3_1_0(b, l + 1);
    if (!r) r = alter_login_profile_instruction_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AUTO ACTIVATED ROLES (ALL | role_ref_list)
  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    r = r && alter_login_profile_instruction_3_1_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | role_ref_list
  private static boolean alter_login_profile_instruction_3_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_0_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ALL);
    if (!r) r = role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = login_profile_option(b, l + 1);
    // At least one option is required (the first call); further options repeat until one fails.
    while (r) {
      int c = current_position_(b);
      if (!login_profile_option(b, l + 1)) break;
      // Stops the loop when an option succeeds without consuming input; otherwise the loop would
      // never end.
      if (!empty_element_parsed_guard_(b, "alter_login_profile_instruction_3_1_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER (LOGIN PROFILE) login_profile_reference alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_statement")) return false;
    // A cheap first-token check that fails before any marker is opened; every ALTER form shares
    // this token.
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ASE_ALTER);
    r = r && alter_login_profile_statement_1(b, l + 1);
    // Pin point: once ALTER LOGIN PROFILE has matched, the statement is committed. Later failures
    // are reported as errors instead of rolling back, and the method returns true through "r ||
    // p".
    p = r; // pin = 2
    // report_error_ records a missing profile reference but keeps its result in r, so parsing goes
    // on to the instruction.
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed whenever the statement is pinned, even if the reference failed,
    // because the call comes before "&& r". Swapping the operands would skip it after a bad
    // reference and leave the rest unparsed.
    r = p && alter_login_profile_instruction(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_LOGIN_PROFILE_STATEMENT, r, p, null);
    // A pinned but incomplete statement still counts as parsed, so callers do not try another
    // ALTER form on the same tokens.
    return r || p;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean alter_login_profile_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_LOGIN, ASE_PROFILE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER LOGIN login_reference alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Both ALTER and LOGIN must match before p is set, so "ALTER" followed by something else is
    // free to be tried as another ALTER statement.
    r = consumeTokens(b, 2, ASE_ALTER, ASE_LOGIN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // Same ordering as the login profile statement: the instruction runs after a failed reference
    // as long as the statement is pinned.
    r = p && alter_login_instruction(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_LOGIN_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ADD ENCRYPTION ... | MODIFY ENCRYPTION ... | DROP ENCRYPTION ...
  // | REGENERATE KEY with_passwd_clause? | RECOVERY ENCRYPTION with_passwd_clause
  // | MODIFY OWNER user_reference
  static boolean alter_master_key_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Alternatives are tried in order, each rolled back on failure. MODIFY ENCRYPTION (_1) must
    // stay ahead of MODIFY OWNER (_5), because each is tried from the same MODIFY token after the
    // other fails.
    r = alter_master_key_instruction_0(b, l + 1);
    if (!r) r = alter_master_key_instruction_1(b, l + 1);
    if (!r) r = alter_master_key_instruction_2(b, l + 1);
    if (!r) r = alter_master_key_instruction_3(b, l + 1);
    if (!r) r = alter_master_key_instruction_4(b, l + 1);
    if (!r) r = alter_master_key_instruction_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD ENCRYPTION (with_passwd_clause FOR USER user_reference (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_ADD, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause FOR USER user_reference (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_master_key_instruction_0_2_0(b, l + 1);
    // parseTokens rolls back a partial match such as a lone FOR, so the enclosing section fails
    // cleanly.
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause FOR USER user_reference (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = with_passwd_clause(b, l + 1);
    r = r && consumeTokens(b, 0, ASE_FOR, ASE_USER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Optional tail; it always succeeds unless the recursion guard trips.
    r = r && alter_master_key_instruction_0_2_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_0_2_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2_0_4")) return false;
    // Result ignored on purpose: the clause is optional, so a missing or partial FOR RECOVERY
    // still leaves this method true.
    parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // MODIFY ENCRYPTION (with_passwd_clause (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_MODIFY, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_master_key_instruction_1_2_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = with_passwd_clause(b, l + 1);
    r = r && alter_master_key_instruction_1_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2_0_1")) return false;
    parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // DROP ENCRYPTION (FOR USER user_reference | FOR RECOVERY | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_DROP, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR USER user_reference | FOR RECOVERY | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FOR USER is tried first. On failure its section rolls back the consumed FOR, so the FOR
    // RECOVERY and FOR AUTOMATIC_STARTUP alternatives start from FOR again.
    r = alter_master_key_instruction_2_2_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR USER user_reference
  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_FOR, ASE_USER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // REGENERATE KEY with_passwd_clause?
  private static boolean alter_master_key_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_REGENERATE, ASE_KEY);
    r = r && alter_master_key_instruction_3_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause?
  private static boolean alter_master_key_instruction_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_3_2")) return false;
    // Optional password clause: REGENERATE KEY alone is accepted.
    with_passwd_clause(b, l + 1);
    return true;
  }

  // RECOVERY ENCRYPTION with_passwd_clause
  private static boolean alter_master_key_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_RECOVERY, ASE_ENCRYPTION);
    // Unlike REGENERATE KEY, the password clause is required here.
    r = r && with_passwd_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MODIFY OWNER user_reference
  private static boolean alter_master_key_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_MODIFY, ASE_OWNER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_ALTER alter_target_clause MODIFY modify_owner_clause
  public static boolean alter_modify_owner_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_modify_owner_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ASE_ALTER);
    r = r && alter_target_clause(b, l + 1);
    // Pinned only after the target clause matched, so an ALTER with an unrecognised target is left
    // for other ALTER forms.
    p = r; // pin = 2
    // A missing MODIFY is reported, but modify_owner_clause is still attempted on the next tokens.
    r = r && report_error_(b, consumeToken(b, ASE_MODIFY));
    r = p && modify_owner_clause(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_MODIFY_OWNER_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ADD (exclusive_membership | passwd_clause lock_unlock?) | alter_role_instruction_1 | alter_role_instruction_2 | lock_unlock
  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Ordered choice: an ADD form is tried first and lock_unlock last, each starting from the same
    // position after rollback.
    r = alter_role_instruction_0(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);
    if (!r) r = lock_unlock(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD (exclusive_membership | passwd_clause lock_unlock?)
  private static boolean alter_role_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ADD);
    r = r && alter_role_instruction_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // exclusive_membership | passwd_clause lock_unlock?
  private static boolean alter_role_instruction_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // exclusive_membership is tried before passwd_clause, so input matching both is parsed as
    // exclusive membership.
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // passwd_clause lock_unlock?
  private static boolean alter_role_instruction_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = passwd_clause(b, l + 1);
    r = r && alter_role_instruction_0_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_unlock?
  private static boolean alter_role_instruction_0_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1_1_1")) return false;
    // Optional: ADD with a password clause succeeds with or without a following lock_unlock.
    lock_unlock(b, l + 1);
    return true;
  }
}
