package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Every result_ starts as false and is overwritten before it is read. The if chains keep one shape
 * for all rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  // This is a shared stateless callback for consumeAllTokensUpTo. It passes level_ + 1 so nesting
  // depth is still counted by recursion_guard_.
  static final Parser non_separator_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  private static boolean set_variable_24_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once nesting is too deep. The rule then returns false without
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "set_variable_24_0")) return false;
    boolean result_ = false;
    // Alternation: on failure the section rolls back, so the next consumeToken sees the same
    // token. Either token is accepted.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FEEDBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_FEED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number is tried before on_off. Both alternatives start from the same position because a
    // failed section rolls its marker back.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FLAGGER followed by exactly one of OFF, ENTRY, INTERMEDIATE/INTERMED or FULL.
  private static boolean set_variable_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_FLAGGER);
    pinned_ = result_;
    result_ = result_ && set_variable_25_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once FLAGGER is consumed, the section is pinned. A bad or missing value is reported inside
    // this section, and true is returned so the caller does not try its other alternatives.
    return result_ || pinned_;
  }

  private static boolean set_variable_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_OFF);
    if (!result_) result_ = consumeToken(builder_, ORAP_ENTRY);
    if (!result_) result_ = set_variable_25_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_25_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_INTERMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_INTERMED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FLUSH or FLU, pinned on the keyword, followed by on_off.
  private static boolean set_variable_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_26_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FLUSH);
    if (!result_) result_ = consumeToken(builder_, ORAP_FLU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_27_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_27_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_27_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEADSEP or HEADS, pinned on the keyword, followed by either on_off or a raw value.
  private static boolean set_variable_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_28_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_28_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_28_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADSEP);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEADS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = on_off(builder_, level_ + 1);
    // on_off is tried first, so ON and OFF become an on_off node. Any other value falls back to
    // consumeAllTokensUpTo, driven by non_separator_parser_.
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSTANCE, pinned on the keyword, followed by an optional identifier or LOCAL.
  private static boolean set_variable_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_INSTANCE);
    pinned_ = result_;
    result_ = result_ && set_variable_29_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_29_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29_1")) return false;
    // The identifier or LOCAL is optional. Its result is ignored, so a bare INSTANCE is accepted.
    set_variable_29_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean set_variable_29_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LINESIZE or LIN, pinned on the keyword, followed by a number. A missing number is reported,
  // not backtracked.
  private static boolean set_variable_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_30_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_30_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_30_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LINESIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_LIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_31_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_31_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_31_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LOBOFFSET);
    if (!result_) result_ = consumeToken(builder_, ORAP_LOBOF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGSOURCE, pinned on the keyword, followed by a file name parsed by file_name_ext.
  private static boolean set_variable_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LOGSOURCE);
    pinned_ = result_;
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_33")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_LONG);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_34")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_34_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_34_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_34_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LONGCHUNKSIZE);
    if (!result_) result_ = consumeToken(builder_, ORAP_LONGC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MARKUP or MARK, then HTML, then optional on_off, then a list of markup options. Only the first
  // keyword pins the rule.
  private static boolean set_variable_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = set_variable_35_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing HTML token but leaves pinned_ set, so the section still
    // returns true for the caller.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORAP_HTML));
    // The sub-parse is placed before "&& result_" so it still runs after HTML is missing. Once
    // MARKUP is pinned, the optional parts and the option list are still parsed and reported
    // rather than skipped.
    result_ = pinned_ && report_error_(builder_, set_variable_35_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && set_variable_35_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_MARKUP);
    if (!result_) result_ = consumeToken(builder_, ORAP_MARK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_variable_35_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_2")) return false;
    // The on_off value is optional. Its result is ignored, so this always succeeds once the
    // recursion guard passes.
    on_off(builder_, level_ + 1);
    return true;
  }

  private static boolean set_variable_35_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3")) return false;
    // Zero or more markup options in any order. The rule always returns true, so having no options
    // at all is valid.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_variable_35_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens. An option that succeeds without
      // consuming input would otherwise spin forever.
      if (!empty_element_parsed_guard_(builder_, "set_variable_35_3", pos_)) break;
    }
    return true;
  }

  // Each option alternative pins on its own keyword. A keyword with a missing value still counts
  // as parsed, so the loop moves on.
  private static boolean set_variable_35_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_variable_35_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35_3_0_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HEAD followed by a value. Pinned on HEAD, so a missing value is reported here rather than
  // trying BODY or TABLE.
  private static boolean set_variable_35_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_HEAD);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_BODY);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_variable_35_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_TABLE);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
