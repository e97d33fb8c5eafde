package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsing rules for this dialect's SET options. Each method matches one clause and returns whether
 * it matched. Nested calls pass level_ + 1 so the depth guard can stop runaway recursion. Every
 * non-optional rule brackets its work in a section and reports its result when the section closes.
 */
public class AseOtherParsing {

  // ERROR | NO_ERROR
  private static boolean standard_set_3_1_1_1_0_1(PsiBuilder builder_, int level_) {
    // Fails at once when the depth guard trips, before any token is touched. Otherwise one of the
    // two keywords must match; ERROR is tried first.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ERROR);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARSET [ WITH ERROR | NO_ERROR ]
  private static boolean standard_set_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CHARSET);
    // The && chain stops at the first failed step, so the optional tail is never tried unless
    // CHARSET was consumed.
    result_ = result_ && standard_set_3_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ERROR | NO_ERROR ]
  private static boolean standard_set_3_1_2_1(PsiBuilder builder_, int level_) {
    // Optional clause: once the depth guard passes this always returns true, even when nothing
    // matches, so a bare CHARSET is accepted and the caller's sequence carries on.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1")) return false;
    standard_set_3_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH ERROR | NO_ERROR
  private static boolean standard_set_3_1_2_1_0(PsiBuilder builder_, int level_) {
    // WITH must come first. A NO_ERROR written straight after CHARSET fails here, and the optional
    // wrapper then succeeds without consuming it, leaving that token to whatever follows.
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && standard_set_3_1_2_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ERROR | NO_ERROR
  private static boolean standard_set_3_1_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ERROR);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENTNAME user_ref
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTNAME);
    // The client name is parsed as a user reference rather than a bare identifier, so it becomes a
    // resolvable reference element.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x CLIENTHOSTNAME identifier
  private static boolean standard_set_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTHOSTNAME);
    // A plain identifier is accepted here, not a reference, so this name is not resolved against
    // anything.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x CLIENTAPPLNAME identifier
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLIENTAPPLNAME);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // x COMPRESSION (on | off | default)
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && standard_set_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on | off | default
  private static boolean standard_set_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // on_off is tried before DEFAULT; DEFAULT is only a fallback when neither on nor off is
    // present.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x  CURSOR ROWS number for cursor_name*/
  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CURSOR and ROWS must both appear, in that order, before the number; then FOR and a cursor
    // reference are required as well.
    result_ = consumeTokens(builder_, 0, ASE_CURSOR, ASE_ROWS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_FOR);
    // The target is parsed as a cursor reference, so it can be resolved to a declared cursor.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DATEFIRST*/
  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATEFIRST);
    // The number is required; DATEFIRST with no value fails the whole clause.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DATEFORMAT*/
  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATEFORMAT);
    // The value is delegated to date_format, so the accepted formats are whatever that rule
    // defines.
    result_ = result_ && date_format(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DELAYED_COMMIT*/
  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DELAYED_COMMIT);
    result_ = result_ && standard_set_11_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on | off | default
  private static boolean standard_set_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_11_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same value set as COMPRESSION: on_off first, DEFAULT as the fallback.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x DML_LOGGING*/
  private static boolean standard_set_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DML_LOGGING);
    result_ = result_ && standard_set_12_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MINIMAL | DEFAULT
  private static boolean standard_set_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only MINIMAL or DEFAULT is accepted here; on and off are not valid for DML_LOGGING.
    result_ = consumeToken(builder_, ASE_MINIMAL);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x ENCRYPTION passwd_clause FOR (KEY key_ref | COLUMN column_ref)*/
  private static boolean standard_set_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ENCRYPTION);
    // Password clause parsing is shared with the DDL rules. FOR and a KEY or COLUMN target must
    // all follow it.
    result_ = result_ && AseDdlParsing.passwd_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_FOR);
    result_ = result_ && standard_set_13_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY key_ref | COLUMN column_ref
  private static boolean standard_set_13_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_13_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // KEY is tried before COLUMN. Both start with distinct keywords, so at most one branch can
    // match.
    result_ = standard_set_13_3_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY key_ref
  private static boolean standard_set_13_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_13_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_KEY);
    // The key name uses the dialect's own key reference type, not a generic SQL reference.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_ref
  private static boolean standard_set_13_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_13_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COLUMN);
    // The column is parsed as a column reference so it can be resolved.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x LANGUAGE identifier*/
  private static boolean standard_set_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x LOCK*/
  private static boolean standard_set_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOCK);
    result_ = result_ && standard_set_15_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT (number)?| NOWAIT
  private static boolean standard_set_15_1(PsiBuilder builder_, int level_) {
    // WAIT is tried before NOWAIT. Because the WAIT branch has an optional tail, "WAIT" alone ends
    // this choice successfully.
    if (!recursion_guard_(builder_, level_, "standard_set_15_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_NOWAIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WAIT (number)?
  private static boolean standard_set_15_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_15_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WAIT);
    result_ = result_ && standard_set_15_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (number)?
  private static boolean standard_set_15_1_0_1(PsiBuilder builder_, int level_) {
    // Optional count: always returns true past the guard, so a bare WAIT is a complete match and
    // any number after it is taken only when present.
    if (!recursion_guard_(builder_, level_, "standard_set_15_1_0_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }


  /*x PARALLEL_DEGREE*/
  private static boolean standard_set_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PARALLEL_DEGREE);
    // The degree number is required after PARALLEL_DEGREE.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x  PLAN*/
  private static boolean standard_set_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PLAN);
    result_ = result_ && standard_set_20_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for show | optgoal (allrows_mix | allrows_dss) | opttimeoutlimit number
  private static boolean standard_set_20_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins: FOR SHOW, then OPTGOAL, then
    // OPTTIMEOUTLIMIT. Each begins with a different keyword, so reordering them does not change
    // which one matches.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ASE_FOR, ASE_SHOW);
    if (!result_) result_ = standard_set_20_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optgoal (allrows_mix | allrows_dss)
  private static boolean standard_set_20_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTGOAL);
    result_ = result_ && standard_set_20_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // allrows_mix|allrows_dss
  private static boolean standard_set_20_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one goal keyword is required after OPTGOAL; OPTGOAL on its own fails.
    result_ = consumeToken(builder_, ASE_ALLROWS_MIX);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLROWS_DSS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // opttimeoutlimit number
  private static boolean standard_set_20_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    // The timeout number is required; the keyword on its own fails this branch.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*x PREFETCH*/
  private static boolean standard_set_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PREFETCH);
    result_ = result_ && standard_set_21_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
