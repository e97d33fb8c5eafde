package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseOtherParsing.true_false;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;

/**
 * Parsing routines for Sybase ASE DDL fragments: list partitions, LOCK/UNLOCK and login and login
 * profile options. Each method takes the builder and a nesting level. It returns whether its rule
 * matched and passes level_ + 1 to nested rules.
 */
public class AseDdlParsing {
  /**
   * Parses one ", list_partition_definition" tail item. It is pinned at the comma, so once a comma
   * is consumed the item counts as taken even if the definition after it fails.
   */
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    // Refuses to parse past the allowed nesting depth; the level_ + 1 passed down is what this
    // guard counts.
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ as well as result_ tells the caller the comma was consumed. The caller
    // then keeps the partial item rather than treating the list as ended before that comma.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LIST column_list_as_ref_list list_partition_list
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // Cheap look-ahead: without LIST as the next token, return before any section is opened.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_LIST);
    // Pinned at LIST: from here on the clause is committed and errors are kept inside it rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_,
      column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ comes first so list_partition_list is still attempted after a failed column list, as
    // long as LIST was consumed. The trailing result_ keeps the overall result false in that case.
    result_ = pinned_ && list_partition_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but incomplete clause still returns true, so callers do not try other alternatives
    // over the consumed LIST.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LOCK | UNLOCK
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // Fast exit unless the next token is LOCK or UNLOCK.
    if (!nextTokenIs(builder_, "", ASE_LOCK, ASE_UNLOCK)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOGIN (PROFILE (IGNORE | login_profile_reference) | SCRIPT string)
  // | SUID number
  // | FULLNAME string
  // | PASSWORD EXPIRATION number
  // | MIN PASSWORD LENGTH number
  // | MAX FAILED ATTEMPTS number
  // | DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  // | AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  // | EXEMPT INACTIVE LOCK true_false
  static boolean login_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. Each starts with a different
    // leading keyword, so reordering does not change which one matches.
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_option_5(builder_, level_ + 1);
    if (!result_) result_ = login_option_6(builder_, level_ + 1);
    if (!result_) result_ = login_option_7(builder_, level_ + 1);
    if (!result_) result_ = login_option_8(builder_, level_ + 1);
    // With a false result the section is closed as failed, so a login_option that matches nothing
    // leaves the builder where it started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGIN (PROFILE (IGNORE | login_profile_reference) | SCRIPT string)
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOGIN alone is not enough; PROFILE or SCRIPT must follow or the whole alternative fails.
    result_ = consumeToken(builder_, ASE_LOGIN);
    result_ = result_ && login_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE (IGNORE | login_profile_reference) | SCRIPT string
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE (IGNORE | login_profile_reference)
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PROFILE);
    result_ = result_ && login_option_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE | login_profile_reference
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IGNORE is tried before the reference, so that keyword is read as IGNORE rather than as a
    // profile name.
    result_ = consumeToken(builder_, ASE_IGNORE);
    // Any other operand is parsed as a login profile reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRIPT string
  private static boolean login_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUID number
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SUID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULLNAME string
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FULLNAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD EXPIRATION number
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 commits to no prefix. PASSWORD without EXPIRATION fails this alternative, and
    // login_option moves on to the next one.
    result_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MIN PASSWORD LENGTH number
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must appear in this order before the number.
    result_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX FAILED ATTEMPTS number
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT must be followed by DATABASE or LANGUAGE, otherwise this alternative fails as a
    // whole.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_option_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference | LANGUAGE ID
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_6_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The database name is parsed as a catalog reference, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE ID
  private static boolean login_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    // The language is taken as a bare identifier, with no reference element type attached.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AUTHENTICATE and WITH must both match before the mechanism keyword is tried.
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one mechanism keyword is accepted; a list of several is not parsed here.
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPT INACTIVE LOCK true_false
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOCK here is only the third keyword of this sequence. A leading LOCK does not start this
    // alternative, because EXEMPT must come first.
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    result_ = result_ && true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins.
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same DEFAULT form as in login_option, but parsed by its own methods, so a change to one rule
    // leaves the other as it is.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference | LANGUAGE ID
  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_profile_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference
  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    // As in login_option, the database name becomes a catalog reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE ID
  private static boolean login_profile_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGIN SCRIPT string
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike login_option, a profile only accepts LOGIN SCRIPT; LOGIN PROFILE is not part of this
    // rule.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Mirrors the AUTHENTICATE WITH form of login_option through separate methods; keep both in
    // step if the mechanism list changes.
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRACK LASTLOGIN true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRACK LASTLOGIN takes a true_false value.
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
