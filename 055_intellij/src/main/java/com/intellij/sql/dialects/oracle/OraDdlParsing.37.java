package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Recursive-descent rules for Oracle DDL type names. In every rule, a false return means nothing
 * was consumed and the caller may try its next alternative. A pinned rule can return true even
 * though its tail failed, because the error is already recorded.
 */
public class OraDdlParsing {

  private static boolean type_element_inner_other_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once nesting gets too deep. That keeps malformed or deeply
    // nested input from overflowing the stack.
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_NUMBER);
    // Pinning on the keyword commits the rule: once NUMBER is consumed, a bad length returns true
    // with an error instead of letting another type alternative re-read NUMBER.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ keeps the consumed keyword even if the tail failed, so the caller does not
    // roll back past it.
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_0_1")) return false;
    // The length is optional. The result is ignored so that a bare NUMBER is valid.
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_LONG);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1")) return false;
    // The RAW or VARCHAR suffix is optional, so a bare LONG also succeeds.
    type_element_inner_other_4_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0")) return false;
    boolean result_;
    // This is a plain section with no pin: if neither RAW nor the VARCHAR branch matches, the
    // marker is rolled back and nothing after LONG is consumed.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RAW);
    if (!result_) result_ = type_element_inner_other_4_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_VARCHAR);
    pinned_ = result_;
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_TIMESTAMP);
    pinned_ = result_;
    // report_error_ records a failure but lets parsing go on. The next line is guarded only by
    // pinned_, so the WITH clause is still tried after a bad length.
    result_ = result_ && report_error_(builder_, type_element_inner_other_6_1(builder_, level_ + 1));
    // The result is folded in last (&& result_) so the optional clause is always attempted before
    // an earlier failure is propagated.
    result_ = pinned_ && type_element_inner_other_6_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2")) return false;
    type_element_inner_other_6_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_WITH);
    pinned_ = result_;
    // LOCAL is optional between WITH and TIME ZONE. Both the WITH TIME ZONE and the WITH LOCAL
    // TIME ZONE forms pass through here.
    result_ = result_ && report_error_(builder_, type_element_inner_other_6_2_0_1(builder_, level_ + 1));
    // Pin index -1 means TIME and ZONE must both follow. If they are missing, an error is
    // reported, but the section stays committed because WITH was consumed.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TIME, OraTypes.ORA_ZONE)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_6_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0_1")) return false;
    consumeToken(builder_, OraTypes.ORA_LOCAL);
    return true;
  }

  private static boolean type_element_inner_other_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_INTERVAL);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = type_element_inner_other_7_1_0(builder_, level_ + 1);
    // Exactly one of the DAY ... TO SECOND or YEAR ... TO MONTH forms must follow INTERVAL. The
    // leading keywords differ, so at most one can match.
    if (!result_) result_ = type_element_inner_other_7_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_DAY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_0_1(builder_, level_ + 1));
    // Each step is attempted only while pinned, so TO SECOND and the trailing length are still
    // parsed after a bad leading length. Errors accumulate instead of aborting.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_SECOND)) && result_;
    // The second length belongs to SECOND, e.g. INTERVAL DAY(2) TO SECOND(6).
    result_ = pinned_ && type_element_inner_other_7_1_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_7_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_4")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_YEAR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_1_1(builder_, level_ + 1));
    // There is no trailing length here, unlike the DAY form: YEAR(n) TO MONTH ends at MONTH.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_MONTH)) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_9")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_CLOB);
    pinned_ = result_;
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_UROWID);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Unlike the single-keyword rules, the pin here follows a choice of keyword. It commits once
    // any of NUMERIC, DECIMAL or DEC has been read.
    result_ = type_element_inner_other_14_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_14_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The three spellings share one rule and the same length_and_opt_precision tail, so they
    // produce identical trees.
    result_ = consumeToken(builder_, OraTypes.ORA_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_DEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_1")) return false;
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = type_element_inner_other_15_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_15_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_other_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_INTEGER);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_INT);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_SMALLINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_inner_other_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_15_1")) return false;
    // Integer types take length_definition_strict rather than length_definition. This length is
    // also optional.
    length_definition_strict(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_other_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_18")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_REF);
    pinned_ = result_;
    // After REF, the name is parsed as a type reference (SQL_TYPE_REFERENCE), so it resolves
    // against types, not tables or columns.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean type_element_inner_with_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length")) return false;
    boolean result_;
    // "<type>" names this frame, so when no alternative matches, the error says a type was
    // expected rather than listing every keyword.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    // Alternatives are tried in order, and the first success wins. A pinned alternative that fails
    // in its tail still counts as success, so later ones are not tried.
    result_ = type_element_inner_with_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_6(builder_, level_ + 1);
    // The frame itself is never pinned: if no alternative consumed anything, the whole section
    // rolls back.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean type_element_inner_with_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_VARCHAR2);
    pinned_ = result_;
    // The length is not optional here, unlike in type_element_inner_other. A missing length is
    // reported as an error after VARCHAR2, yet the pin still returns true.
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_1")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_NVARCHAR2);
    pinned_ = result_;
    // NVARCHAR2 takes plain length_definition, not char_length_definition as VARCHAR2 does.
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
