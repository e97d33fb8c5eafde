package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SERVER_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Parsing rules for DB2 SET options and special registers. Each rule returns true on a match and
 * relies on its section marker to undo partial input when it fails.
 */
public class Db2OtherParsing {
  private static boolean special_register_inner_15_1_9_1(PsiBuilder builder_, int level_) {
    // Past the nesting limit the guard makes the rule fail instead of recursing further, so very
    // deep input ends as a parse error, not a stack overflow.
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODE);
    if (!result_) result_ = consumeToken(builder_, DB2_SNAPSHOT);
    // A false result rolls the builder back to the marker, so a failed rule leaves no consumed
    // tokens behind for the caller's next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean special_register_inner_15_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LOCALE);
    // Once LOCALE is consumed the rule is pinned, so a missing LC_MESSAGES or LC_TIME is reported
    // as an error here and is not treated as a non-match.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_15_1_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule returns true even when its tail failed, so callers stop trying other
    // alternatives and keep the tokens already consumed.
    return result_ || pinned_;
  }

  private static boolean special_register_inner_15_1_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_13_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!result_) result_ = consumeToken(builder_, DB2_LC_TIME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_set_2_1_0|standard_set_2_1_1|standard_set_2_1_2|standard_set_2_1_3|standard_set_2_1_4|standard_set_2_1_5|standard_set_2_1_6|standard_set_2_1_7|standard_set_2_1_8|standard_set_2_1_9|standard_set_2_1_10|standard_set_2_1_11|standard_set_2_1_12|standard_set_2_1_13|standard_set_current_tail
  private static boolean standard_set_2_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. standard_set_current_tail comes
    // last, so every specific register keyword after CURRENT is tried before it.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_set_0|standard_set_1|standard_set_2|standard_set_current_tail|standard_set_4|standard_set_5|standard_set_6|standard_set_7|standard_set_8|standard_set_9|standard_set_10|standard_set_11
  static boolean standard_set(PsiBuilder builder_, int level_) {
    // The order is first match here too. If CURRENT is not followed by a known register,
    // standard_set_2 fails and rolls back, and standard_set_current_tail then sees the same tokens
    // without CURRENT consumed.
    if (!recursion_guard_(builder_, level_, "standard_set")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPILATION ENVIRONMENT eq_opt sql_variable_reference
  private static boolean standard_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_COMPILATION, DB2_ENVIRONMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin index counts COMPILATION, ENVIRONMENT and eq_opt, so the pin starts once eq_opt
    // succeeds. After that, a bad variable reference is an error here and does not fall back to
    // CONNECTION or the later options.
    pinned_ = result_; // pin = 3
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONNECTION server_reference
  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_1")) return false;
    boolean result_ = false;
    // This rule has no pin, so CONNECTION without a server reference fails, rolls back and lets
    // the remaining alternatives try the same tokens.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CONNECTION);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT standard_set_2_1
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    // This rule also has no pin, so an unrecognised word after CURRENT undoes the CURRENT token as
    // well.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && standard_set_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DECFLOAT ROUNDING MODE eq_opt (ROUND_CEILING|ROUND_DOWN|ROUND_FLOOR|ROUND_HALF_EVEN|ROUND_HALF_UP|string)
  private static boolean standard_set_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // pin = 4 covers DECFLOAT, ROUNDING, MODE and eq_opt. From there an unknown rounding value is
    // an error, but the rule still counts as matched.
    pinned_ = result_; // pin = 4
    result_ = result_ && standard_set_2_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROUND_CEILING|ROUND_DOWN|ROUND_FLOOR|ROUND_HALF_EVEN|ROUND_HALF_UP|string
  private static boolean standard_set_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROUND_CEILING);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_DOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_FLOOR);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_EVEN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_UP);
    // The string form is tried only after all five named rounding modes fail.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEGREE eq_opt string
  private static boolean standard_set_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DEGREE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // pin = 2 covers DEGREE and eq_opt, so a missing string after them is an error, not a
    // non-match.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXPLAIN standard_set_2_1_2_1
  private static boolean standard_set_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXPLAIN);
    // EXPLAIN is both the register name here and one of the accepted values below, so CURRENT
    // EXPLAIN MODE EXPLAIN parses.
    result_ = result_ && standard_set_2_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODE eq_opt (NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference)|SNAPSHOT eq_opt (NO|YES|EXPLAIN|REOPT|sql_variable_reference)
  private static boolean standard_set_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MODE is tried before SNAPSHOT. Each is pinned after its eq_opt, so a bad value under MODE
    // never falls through to the SNAPSHOT branch.
    result_ = standard_set_2_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODE eq_opt (NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference)
  private static boolean standard_set_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && standard_set_2_1_2_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference
  private static boolean standard_set_2_1_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    // Both words of the pair are required. RECOMMEND on its own fails this group and rolls back,
    // and the reference alternative then gets the same token.
    if (!result_) result_ = standard_set_2_1_2_1_0_2_4(builder_, level_ + 1);
    // The reference is tried last, after every keyword value, so a word listed above is always
    // taken as that keyword first.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)
  private static boolean standard_set_2_1_2_1_0_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_2_1_2_1_0_2_4_0(builder_, level_ + 1);
    // This rule has no pin, so a missing INDEXES or PARTITIONINGS also undoes the RECOMMEND or
    // EVALUATE already consumed.
    result_ = result_ && standard_set_2_1_2_1_0_2_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOMMEND|EVALUATE
  private static boolean standard_set_2_1_2_1_0_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RECOMMEND);
    if (!result_) result_ = consumeToken(builder_, DB2_EVALUATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEXES|PARTITIONINGS
  private static boolean standard_set_2_1_2_1_0_2_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INDEXES);
    if (!result_) result_ = consumeToken(builder_, DB2_PARTITIONINGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT eq_opt (NO|YES|EXPLAIN|REOPT|sql_variable_reference)
  private static boolean standard_set_2_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_SNAPSHOT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // pin = 2 covers SNAPSHOT and eq_opt. Unlike MODE, no RECOMMEND or EVALUATE values are
    // accepted here.
    pinned_ = result_; // pin = 2
    result_ = result_ && standard_set_2_1_2_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NO|YES|EXPLAIN|REOPT|sql_variable_reference
  private static boolean standard_set_2_1_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FEDERATED ASYNCHRONY eq_opt (ANY|number)
  private static boolean standard_set_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_ASYNCHRONY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // pin = 3 covers FEDERATED, ASYNCHRONY and eq_opt.
    pinned_ = result_; // pin = 3
    result_ = result_ && standard_set_2_1_3_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ANY|number
  private static boolean standard_set_2_1_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ANY);
    // ANY is checked before parseNumber is called.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMPLICIT XMLPARSE OPTION eq_opt string
  private static boolean standard_set_2_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // pin = 4 covers IMPLICIT, XMLPARSE, OPTION and eq_opt, so a missing string after them is an
    // error inside this rule.
    pinned_ = result_; // pin = 4
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
