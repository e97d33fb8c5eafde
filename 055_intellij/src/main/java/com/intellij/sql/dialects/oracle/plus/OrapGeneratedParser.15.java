package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {
  /**
   * Adapter that lets consumeAllTokensUpTo call non_separator repeatedly; each call runs one
   * nesting level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = (builder_, level_) -> non_separator(builder_, level_ + 1);

  /**
   * MAXDATA or MAXD followed by a number. With pin = 1, once the keyword matches the rule reports
   * success even if the number is absent, so the error stays inside this setting and no other
   * alternative is tried.
   */
  private static boolean set_variable_12(PsiBuilder builder_, int level_) {
    // A false guard result means the nesting level limit was reached; the rule then fails without
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "set_variable_12")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_12_0(builder_, level_ + 1);
    // Pinning on the keyword commits this branch, so a missing number becomes an error here rather
    // than a silent backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ keeps the caller from trying other SET variables once the keyword was
    // seen.
    return result_ || pinned_;
  }

  /**
   * Accepts either the full or the short keyword form; both lead to the same node.
   */
  private static boolean set_variable_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_MAXDATA);
    if (!result_) result_ = consumeToken(builder_, ORAP_MAXD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COMPATIBILITY followed by exactly one of V7, V8 or NATIVE. Any other word after the keyword is
   * reported as an error under this setting.
   */
  private static boolean set_variable_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_13")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COMPATIBILITY);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_13_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_V7);
    if (!result_) result_ = consumeToken(builder_, ORAP_V8);
    if (!result_) result_ = consumeToken(builder_, ORAP_NATIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * NEWPAGE with an optional number. Because the tail always succeeds, a bare NEWPAGE is complete.
   */
  private static boolean set_variable_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_14")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_NEWPAGE);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_14_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NUMBER]
  private static boolean set_variable_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_14_1")) return false;
    // The result is ignored so that the number is optional.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * CONCAT or CON followed by '.', ON/OFF, or a free-form value.
   */
  private static boolean set_variable_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_15_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONCAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_CON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '.' | on_off | non_separator*
  private static boolean set_variable_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_15_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DOT);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Free-form fallback: consumes tokens until non_separator stops matching.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COPYCOMMIT or COPYC followed by a required number.
   */
  private static boolean set_variable_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_16")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_16_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_16_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_16_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COPYCOMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_COPYC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COPYTYPECHECK followed by ON or OFF.
   */
  private static boolean set_variable_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_17")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COPYTYPECHECK);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * DEFINE or DEF followed by '&', ON/OFF, or a free-form value.
   */
  private static boolean set_variable_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_18_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_18_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DEFINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DEF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '&' | on_off | non_separator*
  private static boolean set_variable_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '&' is matched by its token text rather than by a token type constant.
    result_ = consumeToken(builder_, "&");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * DESCRIBE with three optional clauses in a fixed order: DEPTH, then LINENUM, then INDENT.
   * Reordering the steps changes which order is accepted.
   */
  private static boolean set_variable_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    pinned_ = result_; // pin = 1
    // report_error_ records an error when a step fails without stopping the sequence. After the
    // pin, every later step still runs, so one bad clause does not drop the rest.
    result_ = result_ && report_error_(builder_, set_variable_19_1(builder_, level_ + 1));
    // pinned_ is checked first so that the later clauses are attempted even when an earlier one
    // failed; `&& result_` comes last so that the attempt is not short-circuited.
    result_ = pinned_ && report_error_(builder_, set_variable_19_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && set_variable_19_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [set_variable_19_1_0]
  private static boolean set_variable_19_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1")) return false;
    set_variable_19_1_0(builder_, level_ + 1);
    return true;
  }

  // DEPTH set_variable_19_1_0_1
  private static boolean set_variable_19_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DEPTH);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_19_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | NUMBER
  private static boolean set_variable_19_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [set_variable_19_2_0]
  private static boolean set_variable_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2")) return false;
    set_variable_19_2_0(builder_, level_ + 1);
    return true;
  }

  // LINENUM on_off
  private static boolean set_variable_19_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LINENUM);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [set_variable_19_3_0]
  private static boolean set_variable_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3")) return false;
    set_variable_19_3_0(builder_, level_ + 1);
    return true;
  }

  // INDENT on_off
  private static boolean set_variable_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_INDENT);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ECHO followed by ON or OFF.
   */
  private static boolean set_variable_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_20")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_ECHO);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * EDITFILE or EDITF followed by a file name, which may include an extension.
   */
  private static boolean set_variable_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_21_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EDITFILE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EDITF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * EMBEDDED or EMB followed by ON or OFF.
   */
  private static boolean set_variable_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_22_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_22_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EMBEDDED);
    if (!result_) result_ = consumeToken(builder_, ORAP_EMB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ESCAPE or ESC followed by a backslash, ON/OFF, or a free-form value.
   */
  private static boolean set_variable_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_23_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_23_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ESCAPE);
    if (!result_) result_ = consumeToken(builder_, ORAP_ESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '\' | on_off | non_separator*
  private static boolean set_variable_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The Java literal "\\" is a single backslash character, matched by its token text.
    result_ = consumeToken(builder_, "\\");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Tried last, as in the CONCAT and DEFINE values, so that the fixed alternatives win.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Follows the same pin = 1 pattern: after the leading keyword matches, the setting is committed
   * and a bad value is reported here.
   */
  private static boolean set_variable_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_24_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_24_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
