package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Parser rules for the SET variable forms. Each rule returns true when it matched and false when
 * it did not. A failed alternative leaves the builder where it started, so the caller can try the
 * next one.
 */
@SuppressWarnings("ALL")
public class OrapGeneratedParser implements PsiParser {

  /**
   * Wraps non_separator as a Parser object so it can be passed to consumeAllTokensUpTo. Like the
   * other subrule calls, it parses one nesting level deeper.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {  // non_separator
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /**
   * After ARRAYSIZE or ARRAY matches, the rule is pinned. A missing number is then reported at
   * that spot and the rule still returns true, instead of rolling back so other SET forms get
   * tried.
   */
  private static boolean set_variable_1(PsiBuilder builder_, int level_) {  // (ARRAYSIZE|ARRAY) <<parseNumber>>
    // Stops the rule when nesting gets too deep, so malformed input cannot overflow the stack.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section carries the pin flag into exit_section_. There, a pinned failure keeps the
    // consumed tokens and marks the error. An unpinned failure undoes the whole section.
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_1_0(builder_, level_ + 1);
    // The pin takes effect only when the keyword matched. Without the keyword, result_ and pinned_
    // are both false and nothing is consumed.
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true either on a full match or once the keyword has committed the parse.
    return result_ || pinned_;
  }
  private static boolean set_variable_1_0(PsiBuilder builder_, int level_) {  // ARRAYSIZE|ARRAY
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1_0")) return false;
    boolean result_ = false;
    // Plain section: on failure exit_section_ rolls the marker back, so this alternative consumes
    // nothing.
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ARRAYSIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_ARRAY);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is tried in the order ON/OFF, then IMMEDIATE or IMM, then a number. The first
   * alternative that matches wins.
   */
  private static boolean set_variable_2(PsiBuilder builder_, int level_) {  // (AUTOCOMMIT|AUTO) (on_off | IMMEDIATE|IMM | <<parseNumber>>)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_2_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_2_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_2_0(PsiBuilder builder_, int level_) {  // AUTOCOMMIT|AUTO
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOCOMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTO);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_2_1(PsiBuilder builder_, int level_) {  // on_off | IMMEDIATE|IMM | <<parseNumber>>
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2_1_1(builder_, level_ + 1);
    // The number is tried last, only after the keyword forms have failed.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_2_1_1(PsiBuilder builder_, int level_) {  // IMMEDIATE|IMM
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_IMM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_3(PsiBuilder builder_, int level_) {  // (AUTOPRINT|AUTOP) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_3_0(PsiBuilder builder_, int level_) {  // AUTOPRINT|AUTOP
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTOP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value after AUTORECOVERY is optional. The bare keyword is complete, so this rule never
   * reports a missing value.
   */
  private static boolean set_variable_4(PsiBuilder builder_, int level_) {  // AUTORECOVERY on_off?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_AUTORECOVERY);
    pinned_ = result_;
    result_ = result_ && set_variable_4_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Optional part: tries on_off and always succeeds, whether or not anything was consumed.
   */
  private static boolean set_variable_4_1(PsiBuilder builder_, int level_) {  // on_off?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4_1")) return false;
    on_off(builder_, level_ + 1);
    return true;
  }

  /**
   * After AUTOTRACE or AUTOT pins the rule, every later part is still attempted even if an earlier
   * one failed. A bad mode therefore does not hide a following EXPLAIN or STATISTICS.
   */
  private static boolean set_variable_5(PsiBuilder builder_, int level_) {  // (AUTOTRACE|AUTOT) (on_off | TRACEONLY|TRACE) [EXPLAIN|EXP] [STATISTICS|STAT]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_5_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records an error when the mode is missing, and the result is kept for the
    // final outcome.
    result_ = result_ && report_error_(builder_, set_variable_5_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last. That way the optional EXPLAIN part runs after a failed
    // mode, and an earlier failure still makes the whole rule fail.
    result_ = pinned_ && report_error_(builder_, set_variable_5_2(builder_, level_ + 1)) && result_;
    // This is the last part, so it is not wrapped in report_error_. It is optional and never fails
    // on its own.
    result_ = pinned_ && set_variable_5_3(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_5_0(PsiBuilder builder_, int level_) {  // AUTOTRACE|AUTOT
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AUTOTRACE);
    if (!result_) result_ = consumeToken(builder_, ORAP_AUTOT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_5_1(PsiBuilder builder_, int level_) {  // on_off | TRACEONLY|TRACE
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_5_1_1(PsiBuilder builder_, int level_) {  // TRACEONLY|TRACE
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRACEONLY);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRACE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Optional: consumes EXPLAIN or EXP if present and always returns true.
   */
  private static boolean set_variable_5_2(PsiBuilder builder_, int level_) {  // [EXPLAIN|EXP]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2")) return false;
    set_variable_5_2_0(builder_, level_ + 1);
    return true;
  }
  private static boolean set_variable_5_2_0(PsiBuilder builder_, int level_) {  // EXPLAIN|EXP
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Optional: consumes STATISTICS or STAT if present and always returns true.
   */
  private static boolean set_variable_5_3(PsiBuilder builder_, int level_) {  // [STATISTICS|STAT]
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_3")) return false;
    set_variable_5_3_0(builder_, level_ + 1);
    return true;
  }
  private static boolean set_variable_5_3_0(PsiBuilder builder_, int level_) {  // STATISTICS|STAT
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_STATISTICS);
    if (!result_) result_ = consumeToken(builder_, ORAP_STAT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value may be a single DOT, ON/OFF, or any run of non-separator tokens.
   */
  private static boolean set_variable_6(PsiBuilder builder_, int level_) {  // (BLOCKTERMINATOR|BLO) (DOT|on_off|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_6_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_6_0(PsiBuilder builder_, int level_) {  // BLOCKTERMINATOR|BLO
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_BLOCKTERMINATOR);
    if (!result_) result_ = consumeToken(builder_, ORAP_BLO);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_6_1(PsiBuilder builder_, int level_) {  // DOT|on_off|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // DOT and on_off are tried before the catch-all token run, so these specific forms are matched
    // first.
    result_ = consumeToken(builder_, ORAP_DOT);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // Fallback that consumes a run of tokens accepted by non_separator.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is the SQL keyword or any run of non-separator tokens.
   */
  private static boolean set_variable_7(PsiBuilder builder_, int level_) {  // (BUFFER|BUF) (SQL|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_7_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_7_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_7_0(PsiBuilder builder_, int level_) {  // BUFFER|BUF
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_BUFFER);
    if (!result_) result_ = consumeToken(builder_, ORAP_BUF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_7_1(PsiBuilder builder_, int level_) {  // SQL|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // SQL is tried before the catch-all token run.
    result_ = consumeToken(builder_, ORAP_SQL);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value is a SEMICOLON, ON/OFF, or any run of non-separator tokens.
   */
  private static boolean set_variable_8(PsiBuilder builder_, int level_) {  // (CMDSEP|CMDS) (SEMICOLON|on_off|non_separator*)
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_8_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_8_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_8_0(PsiBuilder builder_, int level_) {  // CMDSEP|CMDS
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CMDSEP);
    if (!result_) result_ = consumeToken(builder_, ORAP_CMDS);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean set_variable_8_1(PsiBuilder builder_, int level_) {  // SEMICOLON|on_off|non_separator*
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // SEMICOLON and on_off are tried before the catch-all token run.
    result_ = consumeToken(builder_, ORAP_SEMICOLON);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The value after COLSEP is optional, so a bare COLSEP parses without error.
   */
  private static boolean set_variable_9(PsiBuilder builder_, int level_) {  // COLSEP value?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_COLSEP);
    pinned_ = result_;
    result_ = result_ && set_variable_9_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Optional: tries value and always succeeds.
   */
  private static boolean set_variable_9_1(PsiBuilder builder_, int level_) {  // value?
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_9_1")) return false;
    value(builder_, level_ + 1);
    return true;
  }

  /**
   * Unlike AUTORECOVERY, ON/OFF is required here. Once CLOSECURSOR or CLOSECUR matches, a missing
   * value is reported as an error under the pin.
   */
  private static boolean set_variable_10(PsiBuilder builder_, int level_) {  // (CLOSECURSOR|CLOSECUR) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_10_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_10_0(PsiBuilder builder_, int level_) {  // CLOSECURSOR|CLOSECUR
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CLOSECURSOR);
    if (!result_) result_ = consumeToken(builder_, ORAP_CLOSECUR);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ON/OFF is required. After DOCUMENT or DOC matches, a missing value is an error rather than a
   * reason to try another SET form.
   */
  private static boolean set_variable_11(PsiBuilder builder_, int level_) {  // (DOCUMENT|DOC) on_off
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_11_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  private static boolean set_variable_11_0(PsiBuilder builder_, int level_) {  // DOCUMENT|DOC
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DOCUMENT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DOC);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
