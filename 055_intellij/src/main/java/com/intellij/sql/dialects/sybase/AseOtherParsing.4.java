package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Rules for the argument tails of DBCC commands. Each method returns true only when its rule
 * matched. When a section ends with false, exit_section_ rolls the builder back to the section's
 * start so the caller can try its next alternative. Every method first calls recursion_guard_,
 * which fails the rule once nesting gets too deep.
 */
public class AseOtherParsing {
  /**
   * Two alternatives: OFFLINE with a comma and an optional number, or a plain string. The OFFLINE
   * branch is tried first. A failed attempt is rolled back before parseString runs, so the string
   * branch sees the original position.
   */
  private static boolean dbcc_tail_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_11_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * All three steps must succeed, so OFFLINE without a following comma is not accepted here. It
   * falls through to the string alternative instead.
   */
  private static boolean dbcc_tail_11_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OFFLINE);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_11_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional number. The parse result is ignored, so "offline," alone is accepted.
   */
  private static boolean dbcc_tail_11_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2_0_2")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FIX_TEXT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * indexalloc(table_or_number, number [, alloc tail]). The middle number is required. For
   * example, "indexalloc(t, 2)" matches, and so does "indexalloc(t, 2, <alloc tail>)".
   */
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INDEXALLOC);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_13_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional wrapper that always returns true. Leaving out the trailing ", alloc tail" is not an
   * error.
   */
  private static boolean dbcc_tail_13_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13_5")) return false;
    dbcc_tail_13_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The comma and the tail form one unit. If a comma is present but the tail fails, both are
   * rolled back. The right parenthesis check in the caller then fails on that comma.
   */
  private static boolean dbcc_tail_13_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_13_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * monitor(increment|decrement|reset, string). Both arguments are required, and the first must be
   * one of the three keywords.
   */
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MONITOR);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_14_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, ASE_DECREMENT);
    if (!result_) result_ = consumeToken(builder_, ASE_RESET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * rebuild_text takes up to four arguments. Each later argument is allowed only after the one
   * before it. Accepted shapes are (x), (x, col), (x, col, n) and (x, col, n,
   * partition_or_number).
   */
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REBUILD_TEXT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_16_2(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_16_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * A string is tried before table_or_number. Input that both could accept is therefore parsed as
   * a string.
   */
  private static boolean dbcc_tail_16_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = table_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional; always returns true. Everything after the first argument may be omitted.
   */
  private static boolean dbcc_tail_16_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3")) return false;
    dbcc_tail_16_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The column is parsed as a short column reference. Only after it matches may the numeric
   * argument follow.
   */
  private static boolean dbcc_tail_16_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && dbcc_tail_16_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional wrapper, always true. (x, col) is complete without a number.
   */
  private static boolean dbcc_tail_16_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2")) return false;
    dbcc_tail_16_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * A comma here must be followed by a number, or the whole group is rolled back.
   */
  private static boolean dbcc_tail_16_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_16_3_0_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional wrapper, always true. The last argument may be left out.
   */
  private static boolean dbcc_tail_16_3_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2")) return false;
    dbcc_tail_16_3_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_16_3_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_REINDEX);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * tablealloc(table_or_number [, alloc tail]) has the same optional tail shape as indexalloc, but
   * without the required middle number.
   */
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TABLEALLOC);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_20_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Always true. A missing ", alloc tail" is accepted.
   */
  private static boolean dbcc_tail_20_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_3")) return false;
    dbcc_tail_20_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_20_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_20_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TRACEON or TRACEOFF followed directly by an expression, with no parentheses required by this
   * rule. The 3 is passed to parseSimpleExpression unchanged.
   */
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_21_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 3);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_21_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TRACEON);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACEOFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TUNE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tune_option(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * nodetraceon(n) or nodetraceoff(n). Exactly one number is allowed inside the parentheses.
   */
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = dbcc_tail_23_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NODETRACEON);
    if (!result_) result_ = consumeToken(builder_, ASE_NODETRACEOFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Takes exactly one string argument in parentheses.
   */
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SET_SCOPE_IN_CLUSTER);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * upgrade_object may appear bare. The parenthesised argument list is optional.
   */
  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_UPGRADE_OBJECT);
    result_ = result_ && dbcc_tail_26_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Always true, so "upgrade_object" without parentheses is accepted.
   */
  private static boolean dbcc_tail_26_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1")) return false;
    dbcc_tail_26_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Once a left parenthesis is consumed, both inner parts and the closing parenthesis are
   * required. Otherwise the parenthesis is rolled back and the bare form remains.
   */
  private static boolean dbcc_tail_26_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_26_1_0_1(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_26_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * A number is tried before a catalog reference. Numeric input is never parsed as a catalog name.
   */
  private static boolean dbcc_tail_26_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
