package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Parser for SQL*Plus SET variables. Each rule returns true on a match. A pinned rule also returns
 * true once its leading keyword is consumed, even if what follows is missing. Every rule first
 * calls recursion_guard_, which fails the rule when nesting gets too deep.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * Wraps non_separator as a Parser object so it can be passed to consumeAllTokensUpTo. It adds
   * one to the level, as a direct call would.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // ENTMAP <on_off>
  private static boolean set_variable_35_3_0_3(PsiBuilder builder_, int level_) {
    // Pinned rule: once ENTMAP is consumed, a missing on_off is reported as an error inside this
    // node. The rule still returns true, so the caller tries no other SET alternative.
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_ENTMAP);
    // Pin point: from here on the rule counts as matched, whatever follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but incomplete match still returns true, so the error stays local to this option.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPOOL <on_off>
  private static boolean set_variable_35_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SPOOL);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (PREFORMAT | PRE) <on_off>
  private static boolean set_variable_35_3_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // PREFORMAT and PRE are interchangeable spellings, and either one pins the rule.
    result_ = set_variable_35_3_0_5_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PREFORMAT) | consumeToken(this, ORAP_PRE)
  private static boolean set_variable_35_3_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PREFORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (NEWPAGE | NEWP) (NONE | parseNumber?)
  private static boolean set_variable_36(PsiBuilder builder_, int level_) {
    // NEWPAGE accepts NONE, a number, or nothing at all. The argument part always succeeds, so
    // only the keyword can fail this rule.
    if (!recursion_guard_(builder_, level_, "set_variable_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_36_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_36_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NEWPAGE) | consumeToken(this, ORAP_NEWP)
  private static boolean set_variable_36_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEWPAGE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_NONE) | parseNumber?
  private static boolean set_variable_36_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NONE);
    // NONE is tried before the optional number. When neither is present, the empty alternative
    // still succeeds.
    if (!result_) result_ = set_variable_36_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parseNumber?
  private static boolean set_variable_36_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_36_1_1")) return false;
    // The result is ignored because the number is optional. No number is no error.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // NULL <value>
  private static boolean set_variable_37(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_37")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (NUMFORMAT | NUMF) consumeAllTokensUpTo(non_separator)
  private static boolean set_variable_38(PsiBuilder builder_, int level_) {
    // Unlike RECSEPCHAR, the text after NUMFORMAT is required. If consumeAllTokensUpTo fails, this
    // pinned rule reports an error.
    if (!recursion_guard_(builder_, level_, "set_variable_38")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_38_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Collects the format text up to a token for which non_separator fails.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NUMFORMAT) | consumeToken(this, ORAP_NUMF)
  private static boolean set_variable_38_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_38_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NUMFORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUMF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (NUMWIDTH | NUM) parseNumber
  private static boolean set_variable_39(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_39")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_39_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The width is required. A bare NUMWIDTH or NUM is reported as an error but still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_NUMWIDTH) | consumeToken(this, ORAP_NUM)
  private static boolean set_variable_39_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_39_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NUMWIDTH);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (PAGESIZE | PAGES) parseNumber
  private static boolean set_variable_40(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_40")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_40_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The page size is required. A bare PAGESIZE or PAGES is reported as an error but still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PAGESIZE) | consumeToken(this, ORAP_PAGES)
  private static boolean set_variable_40_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_40_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PAGESIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_PAGES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (PAUSE | PAU) (<on_off> | <value>)
  private static boolean set_variable_41(PsiBuilder builder_, int level_) {
    // PAUSE takes either an on/off switch or a free value. A bare PAUSE is a pinned error.
    if (!recursion_guard_(builder_, level_, "set_variable_41")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_41_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_41_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_PAUSE) | consumeToken(this, ORAP_PAU)
  private static boolean set_variable_41_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_41_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PAUSE);
    if (!result_) result_ = consumeToken(builder_, ORAP_PAU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <on_off> | <value>
  private static boolean set_variable_41_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_41_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // on_off is tried first, so input that both on_off and value accept is parsed as on_off.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RECSEP ((WRAPPED | WR) | (EACH | EA) | OFF)
  private static boolean set_variable_42(PsiBuilder builder_, int level_) {
    // RECSEP takes exactly one of three modes. Any other token after RECSEP is a pinned error.
    if (!recursion_guard_(builder_, level_, "set_variable_42")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_RECSEP);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_42_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_variable_42_1_0
  // 					| set_variable_42_1_1
  // 					| consumeToken(this, ORAP_OFF)
  private static boolean set_variable_42_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The long and short spellings of each mode are grouped so each pair counts as one
    // alternative.
    result_ = set_variable_42_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_WRAPPED) | consumeToken(this, ORAP_WR)
  private static boolean set_variable_42_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // consumeToken(this, ORAP_EACH) | consumeToken(this, ORAP_EA)
  private static boolean set_variable_42_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_42_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EACH);
    if (!result_) result_ = consumeToken(builder_, ORAP_EA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RECSEPCHAR consumeAllTokensUpTo(non_separator)?
  private static boolean set_variable_43(PsiBuilder builder_, int level_) {
    // The character after RECSEPCHAR is optional, so a bare RECSEPCHAR is a full match.
    if (!recursion_guard_(builder_, level_, "set_variable_43")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_RECSEPCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_43_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeAllTokensUpTo(non_separator)?
  private static boolean set_variable_43_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_43_1")) return false;
    // The result is ignored: an empty argument is allowed, and this wrapper always returns true.
    consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  /* ********************************************************** */
  // SCAN <on_off>
  private static boolean set_variable_44(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_44")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SCAN);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPACE parseNumber
  private static boolean set_variable_45(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_45")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SPACE);
    pinned_ = result_; // pin = 1
    // SPACE requires a number. A missing number is reported as an error, but the rule still pins.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (TRUNCATE | TRU) <on_off>
  private static boolean set_variable_46(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_46")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_46_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_TRUNCATE) | consumeToken(this, ORAP_TRU)
  private static boolean set_variable_46_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_46_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (SERVEROUTPUT | SERVEROUT) <on_off> <set_variable_47_2> <set_variable_47_3>
  private static boolean set_variable_47(PsiBuilder builder_, int level_) {
    // Unlike the simpler options, the parts after the keyword are all attempted even when an
    // earlier one fails. Each missing part gets its own error, and parsing moves on instead of
    // stopping at the first gap.
    if (!recursion_guard_(builder_, level_, "set_variable_47")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_47_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing on_off without leaving the rule, so SIZE and the last part
    // are still parsed.
    result_ = result_ && report_error_(builder_, on_off(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so set_variable_47_2 runs even after on_off failed. It
    // stays skipped only when the keyword itself was missing.
    result_ = pinned_ && report_error_(builder_, set_variable_47_2(builder_, level_ + 1)) && result_;
    // The last part has no report_error_ wrapper. Its failure is left to exit_section_, which
    // reports it for this pinned rule.
    result_ = pinned_ && set_variable_47_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // consumeToken(this, ORAP_SERVEROUTPUT) | consumeToken(this, ORAP_SERVEROUT)
  private static boolean set_variable_47_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_47_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SERVEROUTPUT);
    if (!result_) result_ = consumeToken(builder_, ORAP_SERVEROUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <set_variable_47_2_0>?
  private static boolean set_variable_47_2(PsiBuilder builder_, int level_) {
    // The SIZE clause is optional, so this wrapper always returns true. The report_error_ around
    // it in set_variable_47 therefore never reports.
    if (!recursion_guard_(builder_, level_, "set_variable_47_2")) return false;
    set_variable_47_2_0(builder_, level_ + 1);
    return true;
  }

  // SIZE <set_variable_47_2_0_1>
  private static boolean set_variable_47_2_0(PsiBuilder builder_, int level_) {
    // Pinned on SIZE: once SIZE is consumed, a bad size value is reported here and does not reject
    // the whole SERVEROUTPUT option.
    if (!recursion_guard_(builder_, level_, "set_variable_47_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_SIZE);
    // After this point, a SIZE with no valid value still counts as present, so the optional
    // wrapper does not skip it.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_47_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
