package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {
  /* ********************************************************** */
  // String | all tokens up to a non-separator
  /* ********************************************************** */
  private static boolean promt_statement_1_0(PsiBuilder builder_, int level_) {
    // When the nesting level gets too deep the guard fails this rule outright, and no tokens are
    // consumed. Every rule below starts the same way and passes level_ + 1 to what it calls.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "promt_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // A string is tried first. Only if that fails does the fallback read tokens up to a
    // non_separator, so input that parses as a string never reaches the fallback.
    result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // Passing false here rolls back the marker, so a failed alternative leaves the builder where
    // it started and the next alternative sees the same tokens.
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Wraps non_separator in a Parser object so it can be passed as a callback. It adds one nesting
   * level, like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // recover_clause_0 recover_clause_1
  /* ********************************************************** */
  static boolean recover_clause(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0(builder_, level_ + 1);
    // Reached only after the first option matched. recover_clause_1 itself always returns true, so
    // the result here depends on recover_clause_0 alone.
    result_ = result_ && recover_clause_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NUMBER ANY_NAME [ANY_NAME] ['/' ANY_NAME] [ATSIGN ANY_NAME]
  /* ********************************************************** */
  static boolean proxy_(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && proxy__2(builder_, level_ + 1);
    result_ = result_ && proxy__3(builder_, level_ + 1);
    result_ = result_ && proxy__4(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ANY_NAME]
  private static boolean proxy__2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__2")) return false;
    // The result is ignored on purpose: a missing name is not an error, so the rule still returns
    // true.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ['/' ANY_NAME]
  private static boolean proxy__3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__3")) return false;
    // Optional group: if "/" is not followed by a name, the inner section rolls the "/" back and
    // this still reports success.
    proxy__3_0(builder_, level_ + 1);
    return true;
  }

  // '/' ANY_NAME
  private static boolean proxy__3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The slash is matched by its token text, not by an element type.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ATSIGN ANY_NAME]
  private static boolean proxy__4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__4")) return false;
    proxy__4_0(builder_, level_ + 1);
    return true;
  }

  // ATSIGN ANY_NAME
  private static boolean proxy__4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy__4_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // The at sign is matched by its text "@", even though the grammar line names ATSIGN.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION] | TIMEOUT <expr> | NOTIMEOUT
  //   | NODELAY | DEFAULT DELAY | DELAY <expr>
  //   | NEXT <expr>
  //   | EXPIRE <expr> | NO EXPIRE
  //   | parallel_clause
  //   | USING CURRENT LOGFILE
  //   | UNTIL CHANGE <expr>
  //   | THROUGH ([THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER)
  private static boolean recover_clause_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_0(builder_, level_ + 1);
    // NEXT <expr> is tried before THROUGH. This does not clash with NEXT SWITCHOVER, which can
    // only follow THROUGH.
    if (!result_) result_ = recover_clause_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    // Three-token sequence: USING must be followed by CURRENT LOGFILE for this alternative to
    // match.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) result_ = recover_clause_0_6(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION] | TIMEOUT <expr> | NOTIMEOUT
  private static boolean recover_clause_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // DISCONNECT and TIMEOUT/NOTIMEOUT are grouped as one alternative of the outer choice. Their
    // order does not matter, since they start with different tokens.
    result_ = recover_clause_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION]
  private static boolean recover_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_0_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM SESSION]
  private static boolean recover_clause_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_0_1")) return false;
    // Optional tail: DISCONNECT alone is accepted, because this helper returns true whether or not
    // FROM SESSION follows.
    OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // TIMEOUT <expr> | NOTIMEOUT
  private static boolean recover_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // If TIMEOUT has no number after it, the inner section rolls TIMEOUT back and NOTIMEOUT is
    // tried next on the same position.
    result_ = recover_clause_0_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOTIMEOUT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIMEOUT <expr>
  private static boolean recover_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIMEOUT);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NODELAY | DEFAULT DELAY | DELAY <expr>
  private static boolean recover_clause_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODELAY);
    // DEFAULT must be followed by DELAY. A bare DELAY is left for the next alternative, which
    // requires a number after it.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) result_ = recover_clause_0_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY <expr>
  private static boolean recover_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEXT <expr>
  private static boolean recover_clause_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRE <expr> | NO EXPIRE
  private static boolean recover_clause_0_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_3_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRE <expr>
  private static boolean recover_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL CHANGE <expr>
  private static boolean recover_clause_0_6(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Inside this section a missing CHANGE or number rolls UNTIL back together with everything
    // else.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // THROUGH ([THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER)
  private static boolean recover_clause_0_7(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // THROUGH commits nothing on its own. If none of its three forms follows, THROUGH is rolled
    // back and the whole alternative fails.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_THROUGH);
    result_ = result_ && recover_clause_0_7_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>] SEQUENCE <expr> | ALL ARCHIVELOG | (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_0_7_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = recover_clause_0_7_1_0(builder_, level_ + 1);
    // ALL ARCHIVELOG must come before the SWITCHOVER form, because both can start with ALL. If
    // ARCHIVELOG does not follow, ALL is given back so "ALL SWITCHOVER" can still match.
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) result_ = recover_clause_0_7_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>] SEQUENCE <expr>
  private static boolean recover_clause_0_7_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Always true, so SEQUENCE decides. "THREAD 1 SEQUENCE 7" and "SEQUENCE 7" pass. "THREAD 1"
    // alone fails and is rolled back whole.
    result_ = recover_clause_0_7_1_0_0(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [THREAD <expr>]
  private static boolean recover_clause_0_7_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0")) return false;
    // Result ignored: a THREAD with no number is rolled back inside the helper and treated as
    // absent.
    recover_clause_0_7_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // THREAD <expr>
  private static boolean recover_clause_0_7_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALL | LAST | NEXT) SWITCHOVER
  private static boolean recover_clause_0_7_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of ALL, LAST or NEXT must come before SWITCHOVER. "LAST SWITCHOVER" passes,
    // while a bare "SWITCHOVER" fails.
    result_ = recover_clause_0_7_1_2_0(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SWITCHOVER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | LAST | NEXT
  private static boolean recover_clause_0_7_1_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_0_7_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NEXT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // recover_clause_1_0*
  private static boolean recover_clause_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1")) return false;
    int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!recover_clause_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving past pos_. Otherwise an option
      // that matches empty input would repeat forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "recover_clause_1", pos_)) break;
      // Records the new position so the next iteration is checked against the progress made in
      // this one.
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // one of the recover options, tried in order, including parallel_clause and USING CURRENT LOGFILE
  private static boolean recover_clause_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Unlike recover_clause_0, DISCONNECT here is a direct alternative, and parallel_clause and
    // USING CURRENT LOGFILE come before the last two alternatives.
    result_ = recover_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_3(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) result_ = recover_clause_1_0_7(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_1_0_8(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISCONNECT [FROM SESSION]
  private static boolean recover_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_1_0_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FROM SESSION]
  private static boolean recover_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_0_1")) return false;
    // As in the first option, FROM SESSION is optional after DISCONNECT, and this helper succeeds
    // either way.
    OrapGeneratedParserUtil.parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // recover_clause_1_0_1_0 | NOTIMEOUT
  private static boolean recover_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // NOTIMEOUT is tried only after the first alternative fails and is rolled back.
    result_ = recover_clause_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOTIMEOUT);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
