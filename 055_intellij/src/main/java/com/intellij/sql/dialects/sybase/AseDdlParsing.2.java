package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Recursive-descent rules for key-related DDL tails. Each rule returns whether it matched and
 * passes level + 1 to its sub-rules. A rule with a numeric suffix is a piece of the rule whose
 * name it extends.
 */
public class AseDdlParsing {

  // [dual]
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. Once nesting grows too deep, the rule fails instead of
    // recursing further.
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // The result is ignored because the token is optional, so this rule always succeeds.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // master
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    // Unlike the plain enter_section_ calls, this one carries the level and a modifier value, and
    // the matching exit_section_ below receives the level too.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    // The keyword is given as a String, so it is matched by its text rather than by an element
    // type.
    result_ = consumeToken(builder_, "master");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // syb_extpasswdkey key_reference [with_static_master_key] (regenerate key [with_static_master_key] | modify encryption [with_static_master_key])
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parts are chained with &&, so the first failure skips the rest. exit_section_ then rolls
    // the marker back, and nothing consumed here is kept.
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // syb_extpasswdkey
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // with_static_master_key?
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    // The result is ignored because the clause is optional, so the rule succeeds whether or not it
    // matched.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // regenerate key [with_static_master_key] | modify encryption [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two branches begin with different keywords, so at most one can match and their order
    // does not change the outcome.
    result_ = alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // regenerate key [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords are required, in order. "regenerate" without "key" fails the section, and the
    // consumed token is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // modify encryption [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The reference comes first, then the instruction. A reference with no valid instruction after
    // it makes the whole tail fail.
    result_ = parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Package-private, so other parsers in this package can call it. It consumes nothing when no
   * alternative matches.
   */
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order, and the first that matches wins. Each failing one is rolled
    // back by its own section, so the next starts at the same token.
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // As [Not] Default
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This matches "as default" and "as not default". "as" without "default" fails and is undone.
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [Not]
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // [dual] master [with_static_master_key]
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With "dual" absent, this accepts "master" alone. If "dual" is followed by anything but
    // "master", the branch fails and the consumed "dual" is rolled back.
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dual] master
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dual]
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // [with_static_master_key]
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // regenerate key [with (static key | master key [[no] dual_control])]
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "regenerate key" alone is a full match, because the with-clause after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (static key | master key [[no] dual_control])]
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // If "with" is followed by neither choice, the inner section fails and rolls back "with". This
    // rule still succeeds and leaves "with" for the caller.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // with (static key | master key [[no] dual_control])
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // static key | master key [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "static key" is tried first. When it fails, the "master key" branch starts from the same
    // position.
    result_ = parseTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) result_ = alter_key_instruction_2_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // master key [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2")) return false;
    // This accepts "dual_control" or "no dual_control". A lone "no" is rolled back, and the
    // optional wrapper still succeeds.
    alter_key_instruction_2_2_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [no] dual_control
  private static boolean alter_key_instruction_2_2_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_2_2_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean alter_key_instruction_2_2_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }

  // [with_passwd_clause] followed by one of the key modifications
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The password clause is optional, so this branch also matches a bare key modification.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // modify encryption [...] or one of the other key modifications
  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching modification wins, the same ordering rule as in alter_key_instruction.
    result_ = alter_key_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify encryption [with (passwd_clause | master key [[no] dual_control]) | for automatic_startup]
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (passwd_clause | master key [[no] dual_control]) | for automatic_startup]
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    // "modify encryption with" followed by neither a password clause nor "master key" leaves
    // "with" unconsumed, and this rule still succeeds.
    alter_key_instruction_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // with (passwd_clause | master key [[no] dual_control]) | for automatic_startup
  private static boolean alter_key_instruction_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The with-clause is tried before "for automatic_startup". They start with different tokens,
    // so only one can apply.
    result_ = alter_key_instruction_3_1_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with (passwd_clause | master key [[no] dual_control])
  private static boolean alter_key_instruction_3_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // passwd_clause | master key [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // passwd_clause is tried before "master key", and the first to match wins.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // master key [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2")) return false;
    alter_key_instruction_3_1_0_2_0_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [no] dual_control
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }

}
