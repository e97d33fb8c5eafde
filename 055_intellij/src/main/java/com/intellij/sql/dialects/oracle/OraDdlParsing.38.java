package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/*
 * Rule helpers for Oracle type declarations that take a length,
 * a character length or an optional length.
 */
public class OraDdlParsing {

  /**
   * Rule ORA_CHARACTER 'VARYING'? char_length_definition, with the length required. Once CHARACTER
   * is consumed the section is pinned, so the method returns true even when the length is missing.
   * The error stays inside this section and the caller does not try its other alternatives.
   */
  private static boolean type_element_inner_with_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pinned_ depends on the first token only, so failing here consumes nothing and lets the
    // caller try its next alternative.
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_;
    // report_error_ records an error where the optional VARYING part fails, but that part always
    // returns true.
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_2_1(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ after it, so the length is still parsed after
    // an earlier part failed. Parsing goes on past the first error instead of stopping there.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_length_2_1(PsiBuilder builder_, int level_) {
    // The guard fails the rule once nesting is too deep, so deeply nested input ends in an error
    // rather than unbounded recursion.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2_1")) return false;
    // The result is ignored because an optional part always succeeds; VARYING is consumed only if
    // it is present.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  /**
   * Rule (ORA_CHAR | ORA_NCHAR) followed by an optional length part. Unlike the CHARACTER and
   * VARCHAR rules beside it, a bare CHAR or NCHAR with no length is accepted, because 3_1 always
   * returns true.
   */
  private static boolean type_element_inner_with_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_with_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    // 3_1 never fails, so after this line result_ equals pinned_.
    result_ = result_ && type_element_inner_with_length_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0")) return false;
    boolean result_ = false;
    // This plain section is rolled back when neither token matches, so a failed alternative
    // consumes nothing.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_inner_with_length_3_1_0?
  private static boolean type_element_inner_with_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1")) return false;
    type_element_inner_with_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // char_length_definition is tried first. If it fails, its section is rolled back and the
    // VARYING branch starts from the same token.
    result_ = char_length_definition(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0_1(PsiBuilder builder_, int level_) {
    // Here VARYING must be followed by a length. Once VARYING is consumed, a missing length is
    // reported but the branch still counts as matched.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_;
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Rule ORA_VARCHAR char_length_definition, with the length required. The rule is pinned on
   * VARCHAR.
   */
  private static boolean type_element_inner_with_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Rule ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition. For "NATIONAL
   * VARYING" with no CHAR, 5_1 fails and is reported. Because pinned_ is true after NATIONAL, 5_2
   * still consumes VARYING and the length is still tried. The method returns true with the errors
   * recorded.
   */
  private static boolean type_element_inner_with_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_5_1(builder_, level_ + 1));
    // 5_2 runs even when 5_1 failed, because pinned_ is checked first and result_ last.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_length_5_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER | ORA_CHAR
  private static boolean type_element_inner_with_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  /**
   * RAW takes length_definition, not char_length_definition, and here the length is required.
   */
  private static boolean type_element_inner_with_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <type>(ORA_VARCHAR2 char_length_definition?
  //   |ORA_NVARCHAR2 length_definition?
  //   |ORA_CHARACTER 'VARYING'? char_length_definition?
  //   |(ORA_CHAR|ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  //   |ORA_VARCHAR char_length_definition?
  //   |ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition?
  //   |ORA_RAW length_definition?
  //   )
  static boolean type_element_inner_with_opt_length(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order. Each one pins on its first keyword and then returns true,
    // so the first alternative whose keyword matches wins even if a malformed length follows it.
    // No two alternatives start with the same token, so the order does not change which one is
    // chosen.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length")) return false;
    boolean result_ = false;
    // "<type>" is the name this rule shows in the error reported when none of its keywords match.
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    result_ = type_element_inner_with_opt_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_6(builder_, level_ + 1);
    // This section is not pinned. If no alternative matches, result_ is false and the section is
    // rolled back, leaving the caller to try something else.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ORA_VARCHAR2 char_length_definition?
  private static boolean type_element_inner_with_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0_1")) return false;
    // The result is ignored, so a VARCHAR2 with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NVARCHAR2 length_definition?
  private static boolean type_element_inner_with_opt_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1_1")) return false;
    // The result is ignored, so a NVARCHAR2 with no length still succeeds.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_CHARACTER 'VARYING'? char_length_definition?
  private static boolean type_element_inner_with_opt_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_2_1(builder_, level_ + 1));
    // As in the other pinned rules, pinned_ is tested first, so the optional length is attempted
    // even after an earlier failure.
    result_ = pinned_ && type_element_inner_with_opt_length_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_opt_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_1")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_with_opt_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    // 3_1 always returns true, so once CHAR or NCHAR matches, this alternative succeeds.
    result_ = result_ && type_element_inner_with_opt_length_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_opt_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1")) return false;
    type_element_inner_with_opt_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = char_length_definition(builder_, level_ + 1);
    // In this VARYING branch the length is optional, unlike
    // type_element_inner_with_length_3_1_0_1, so "CHAR VARYING" alone parses without error.
    if (!result_) result_ = type_element_inner_with_opt_length_3_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_3_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1_1")) return false;
    // The result is ignored, so VARYING with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_VARCHAR char_length_definition?
  private static boolean type_element_inner_with_opt_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4_1")) return false;
    // The result is ignored, so a VARCHAR with no length still succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NATIONAL (ORA_CHARACTER|ORA_CHAR) 'VARYING'? char_length_definition?
  private static boolean type_element_inner_with_opt_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_5_1(builder_, level_ + 1));
    // 5_2 runs even when 5_1 failed, because pinned_ is checked first and result_ last.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_opt_length_5_2(builder_, level_ + 1)) && result_;
    // The trailing length is optional here, so "NATIONAL CHAR" alone parses without error.
    result_ = pinned_ && type_element_inner_with_opt_length_5_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER|ORA_CHAR
  private static boolean type_element_inner_with_opt_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'VARYING'?
  private static boolean type_element_inner_with_opt_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_3")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_RAW length_definition?
  private static boolean type_element_inner_with_opt_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_6_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6_1")) return false;
    // The result is ignored, so a RAW with no length still succeeds.
    length_definition(builder_, level_ + 1);
    return true;
  }

}
