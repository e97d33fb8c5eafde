package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

/**
 * Parser for SQL*Plus SET variables. Each method matches the grammar fragment quoted above it and
 * returns whether it matched. Every nested call passes level_ + 1 so the recursion guard sees the
 * true depth.
 */
public class OrapGeneratedParser implements PsiParser {
  // SQLPREFIX | SQLPRE
  private static boolean set_variable_55_0(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses this depth, the fragment fails before any marker is opened,
    // so no token is consumed.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_0")) return false;
    boolean result_ = false;
    // The marker lets exit_section_ rewind on failure, so a caller trying the next alternative
    // starts again at the same token.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPREFIX);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPRE);
    // The element type is null, so success adds no node of its own and only keeps the consumed
    // tokens. Failure rewinds to the marker.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '#' | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_55_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '#' is matched by its text rather than by a token type.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "#");
    // This fallback is tried only when '#' did not match. It takes the run of tokens up to the
    // next separator as the value.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLPROMPT | SQLP)
  //                                        <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_56(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section is opened with the level, no modifiers and no frame name, so the matching
    // exit_section_ below can take the pin into account.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_56_0(builder_, level_ + 1);
    // This is the pin. Once the keyword has matched, the rule is committed to being this SET
    // variable.
    pinned_ = result_;
    // Because of the short circuit, the argument is parsed only when the keyword matched.
    result_ = pinned_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // exit_section_ is told whether the rule was pinned. A pinned rule that fails is reported
    // where it stands instead of being rolled back like an unpinned one.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success even when its argument is missing. For example, SQLPROMPT
    // followed by a separator returns true, so the caller does not go on to try other SET
    // variables on the same input.
    return result_ || pinned_;
  }
  // SQLPROMPT | SQLP
  private static boolean set_variable_56_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPROMPT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLTERMINATOR | SQLT)
  //                               ( ';' | on_off | <<consumeAllTokensUpTo non_separator>> )
  private static boolean set_variable_57(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The keyword alternatives sit in their own helper so that either spelling triggers the pin.
    result_ = set_variable_57_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && set_variable_57_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // SQLTERMINATOR | SQLT
  private static boolean set_variable_57_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLTERMINATOR);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ';' | on_off | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_57_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The order matters here. ';' and on_off are tried before the token-run consumer, so they are
    // recognised as themselves. The consumer is the last resort for any other terminator text.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SEMICOLON);
    // on_off is tried only after ';' failed. Its own rollback leaves the position unchanged for
    // the fallback on the next line.
    if (!result_) result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUFFIX | SUF)
  //                                  (SQL | value)
  private static boolean set_variable_58(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same pinned pattern. SUFFIX or SUF commits the rule before the value is read.
    result_ = set_variable_58_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && set_variable_58_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // SUFFIX | SUF
  private static boolean set_variable_58_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUFFIX);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL | value
  private static boolean set_variable_58_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The SQL keyword is checked before value, so it is taken as the keyword even where value
    // would also accept that token.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
    // value is called with a deeper level. If it fails, this section rewinds and the pinned caller
    // reports the missing suffix.
    if (!result_) result_ = value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TAB on_off
  private static boolean set_variable_59(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_59")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // TAB is a single token, so it pins directly without a helper for alternatives.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TAB);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TERMOUT | TERM)
  //                                 on_off
  private static boolean set_variable_60(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The long and short spellings are folded into one helper, so either one pins the rule.
    result_ = set_variable_60_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TERMOUT | TERM
  private static boolean set_variable_60_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERMOUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TIME | TI)
  //                                  on_off
  private static boolean set_variable_61(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_61_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TIME | TI
  private static boolean set_variable_61_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIME);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TIMING | TIMI)
  //                                on_off
  private static boolean set_variable_62(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_62_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TIMING | TIMI
  private static boolean set_variable_62_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRIMOUT | TRIM)
  //                               on_off
  private static boolean set_variable_63(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_63_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TRIMOUT | TRIM
  private static boolean set_variable_63_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMOUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIM);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TRIMSPOOL | TRIMS)
  //                                 on_off
  private static boolean set_variable_64(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_64_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // TRIMSPOOL | TRIMS
  private static boolean set_variable_64_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMSPOOL);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMS);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNDERLINE | UND)
  //                                ('-' | on_off | <<consumeAllTokensUpTo non_separator>>)
  private static boolean set_variable_65(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_65_0(builder_, level_ + 1);
    pinned_ = result_;
    // The argument alternatives are grouped in one helper, so a failure after UNDERLINE or UND is
    // reported once by the pinned caller.
    result_ = pinned_ && set_variable_65_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // UNDERLINE | UND
  private static boolean set_variable_65_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDERLINE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UND);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '-' | on_off | <<consumeAllTokensUpTo non_separator>>
  private static boolean set_variable_65_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '-' is matched by its text, like '#' above. It is tried before on_off and before the
    // catch-all token run.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "-");
    if (!result_) result_ = on_off(builder_, level_ + 1);
    // This catch-all runs only when neither '-' nor on_off matched.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (VERIFY | VER)
  //                                on_off
  private static boolean set_variable_66(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_66_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // VERIFY | VER
  private static boolean set_variable_66_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VERIFY);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WRAP | WRA)
  //                                  on_off
  private static boolean set_variable_67(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_67_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && on_off(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // WRAP | WRA
  private static boolean set_variable_67_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAP);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XQUERY followed by one of its options
  private static boolean set_variable_68(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // XQUERY pins the rule. If none of its options follows, the error is reported here rather than
    // rolling back to try other SET variables.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_;
    // The option is parsed only after XQUERY matched, because of the short circuit.
    result_ = pinned_ && set_variable_68_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // one of four XQUERY option alternatives, the first being (BASEURI value)
  private static boolean set_variable_68_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The four alternatives are tried in order and the first success wins. set_variable_68_1_0 is
    // pinned on BASEURI, so BASEURI without a value still returns true, and the other three
    // alternatives are then never tried.
    result_ = set_variable_68_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68_1_3(builder_, level_ + 1);
    // If all four alternatives fail, the position rewinds to just after XQUERY, and the pinned
    // caller reports the missing option.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BASEURI value
  private static boolean set_variable_68_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // BASEURI is a pin of its own, nested inside the XQUERY pin. Its failure stays local to this
    // alternative's section.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BASEURI);
    pinned_ = result_;
    result_ = pinned_ && value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * This adapter lets consumeAllTokensUpTo take non_separator as a callback. One static instance
   * is shared by every call site.
   */
  final static GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // The level is raised by one, matching what a direct nested call would pass.
      return non_separator(builder_, level_ + 1);
    }
  };
}
