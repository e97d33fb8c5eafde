package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for the ALTER ENCRYPTION KEY, ALTER LOGIN and ALTER LOGIN PROFILE clauses of the
 * ASE dialect. Every rule has one shape: check the depth guard, open a section, match its parts in
 * grammar order, then close the section with the result. Rules written as "[x]" or "x?" call x and
 * return true whatever it returned, so a missing optional part never fails the rule around it.
 */
public class AseDdlParsing {

  // ADD ENCRYPTION [with_passwd_clause] FOR USER user_reference [alter_key_instruction_3_1_1_6_0]
  private static boolean alter_key_instruction_3_1_1(PsiBuilder builder_,
                                                     int level_) {
    // The guard is checked against level_, and every nested call passes level_ + 1. When the guard
    // refuses, the rule fails before it opens a section or consumes anything.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    // This optional password clause always returns true, so the chain goes on to FOR USER whether
    // or not a password clause was present.
    result_ = result_ && alter_key_instruction_3_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    // The trailing FOR part is optional as well, so the rule succeeds as soon as the user
    // reference has been parsed.
    result_ = result_ && alter_key_instruction_3_1_1_6(builder_, level_ + 1);
    // A null element type closes the section without giving it a node type of its own; result_
    // decides how the section ends.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_1_2(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_2")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // [alter_key_instruction_3_1_1_6_0]
  private static boolean alter_key_instruction_3_1_1_6(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6")) return false;
    alter_key_instruction_3_1_1_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR [alter_key_instruction_3_1_1_6_0_1_0]
  private static boolean alter_key_instruction_3_1_1_6_0(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // FOR alone is enough here. The keyword after it is optional, so FOR followed by some other
    // token still counts as a match.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_1_6_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [alter_key_instruction_3_1_1_6_0_1_0]
  private static boolean alter_key_instruction_3_1_1_6_0_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1")) return false;
    alter_key_instruction_3_1_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LOGIN_ASSOCIATION | RECOVERY | AUTOMATIC_STARTUP
  private static boolean alter_key_instruction_3_1_1_6_0_1_0(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The keywords are tried in this order and the first one consumed wins. If none fits, this
    // rule fails, and its optional caller ignores that.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOGIN_ASSOCIATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AUTOMATIC_STARTUP);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ENCRYPTION FOR alter_key_instruction_3_1_2_3 [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must be present before the target of the DROP is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION, ASE_FOR);
    // This choice cannot fail, because its last alternative is optional and always returns true.
    // After DROP ENCRYPTION FOR, the rule therefore reaches the password clause even when no
    // target follows.
    result_ = result_ && alter_key_instruction_3_1_2_3(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1_2_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_key_instruction_3_1_2_3_0
  // | alter_key_instruction_3_1_2_3_1
  // | alter_key_instruction_3_1_2_3_2
  private static boolean alter_key_instruction_3_1_2_3(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Order matters. USER and RECOVERY are tried first; the third branch is reached only if both
    // fail, and being optional it ends the choice with success.
    result_ = alter_key_instruction_3_1_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2_3_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER user_reference
  private static boolean alter_key_instruction_3_1_2_3_0(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVERY [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RECOVERY);
    result_ = result_ && alter_key_instruction_3_1_2_3_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1")) return false;
    // The trailing FOR RECOVERY is optional. The result of parseTokens is dropped and true is
    // returned either way.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // [FOR AUTOMATIC_STARTUP]
  private static boolean alter_key_instruction_3_1_2_3_2(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    return true;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2_4(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_4")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // RECOVER ENCRYPTION with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_RECOVER, ASE_ENCRYPTION);
    // Unlike the ADD and DROP forms, the password clause is required here. Without it the whole
    // RECOVER ENCRYPTION form fails.
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFY OWNER user_reference
  private static boolean alter_key_instruction_5(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_OWNER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER LOGIN alternatives are tried in this order: MODIFY options, ADD AUTO ACTIVATED ROLES,
   * DROP, then WITH PASSWORD ... MODIFY PASSWORD. The first to succeed wins, and if none does the
   * rule returns false.
   */
  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFY login_option+
  private static boolean alter_login_instruction_0(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is a one-or-more list. The first login_option is required, and if it fails the list
    // fails.
    result_ = login_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // Further options are read until one fails. The position guard also stops the loop when an
    // option reports success without moving past pos_, which would otherwise repeat forever on the
    // same token.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_instruction_0_1", pos_)) break;
      // The reference position moves forward so the next round is compared with the end of the
      // option just read.
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_instruction_1(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP alter_login_instruction_2_1
  private static boolean alter_login_instruction_2(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_login_instruction_2_1_0
  // | login_option+
  private static boolean alter_login_instruction_2_1(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The AUTO ACTIVATED ROLES form is tried first. Only if it fails is the input after DROP read
    // as a list of login options.
    result_ = alter_login_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO ACTIVATED ROLES alter_login_instruction_2_1_0_3
  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL
  // | role_ref_list
  private static boolean alter_login_instruction_2_1_0_3(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked before the role list, so the keyword ALL is never read as a role reference.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_2_1_1(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is the same one-or-more pattern as the MODIFY list: one option is required, then the
    // loop runs until an option fails or stops making progress.
    result_ = login_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_instruction_2_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * WITH PASSWORD password MODIFY PASSWORD [IMMEDIATELY] password
   */
  private static boolean alter_login_instruction_3(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_PASSWORD);
    // The two password operands come in a fixed order: the one after WITH PASSWORD, then the one
    // after MODIFY PASSWORD [IMMEDIATELY]. Both are required.
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_PASSWORD);
    // IMMEDIATELY is optional and never fails this step, so the new password may follow MODIFY
    // PASSWORD directly.
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IMMEDIATELY]
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_IMMEDIATELY);
    return true;
  }

  /**
   * ALTER LOGIN PROFILE alternatives are tried in this order: AS [NOT] DEFAULT, MODIFY options,
   * ADD AUTO ACTIVATED ROLES, then DROP. The first to succeed wins.
   */
  static boolean alter_login_profile_instruction(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS NOT? DEFAULT
  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    // NOT is optional, so both AS DEFAULT and AS NOT DEFAULT match; DEFAULT is required either
    // way.
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NOT);
    return true;
  }

  // MODIFY login_profile_option+
  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // One login_profile_option is required. The loop below then reads more until one fails, and
    // the position guard ends it if an option succeeds without consuming input.
    result_ = login_profile_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_profile_instruction_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP alter_login_profile_instruction_3_1
  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
