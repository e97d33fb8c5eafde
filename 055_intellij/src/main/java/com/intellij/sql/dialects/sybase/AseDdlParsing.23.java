package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  /**
   * Either the OFF keyword or a number. OFF is checked first, so it is never handed to
   * number_string.
   */
  private static boolean table_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * These alternatives each start with a different keyword pair. Because of that, at most one of
   * them can consume tokens for a given input, and their order does not change the result.
   */
  static boolean thread_pool_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = thread_pool_option_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_1(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * THREAD COUNT = number. consumeTokens with pin 0 requires both keywords, and the && chain then
   * requires "=" and the number. A partial match fails and is rolled back.
   */
  private static boolean thread_pool_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_THREAD, ASE_COUNT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * POOL DESCRIPTION = string. Unlike the other two options, the value here is a string literal,
   * not a number.
   */
  private static boolean thread_pool_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_POOL, ASE_DESCRIPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * IDLE TIMEOUT = number. Any mismatch fails the whole option, as with THREAD COUNT.
   */
  private static boolean thread_pool_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_IDLE, ASE_TIMEOUT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Alternatives are tried in order, and a failed section rolls the builder back. So an IF that is
   * not followed by UPDATE falls through to the plain statement alternative and is parsed there as
   * an ordinary IF statement.
   */
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This is one or more "IF UPDATE(col) ... statement" blocks in a row. The first block is
   * required, and it alone decides the result. Each further block is optional.
   */
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // empty_element_parsed_guard_ ends the loop when an iteration consumed no tokens. Without it,
    // a block that matches nothing would loop here forever.
    while (result_) {
      if (!trigger_body_0_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_body_0", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The grammar is: IF UPDATE ( column ) { AND|OR condition } statement. Every step is chained
   * with &&, so a mismatch anywhere fails the whole block and the section is rolled back.
   */
  private static boolean trigger_body_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_IF, ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    result_ = result_ && trigger_body_0_0_5(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Zero or more AND/OR conditions. This always returns true, so an IF UPDATE(col) with no extra
   * conditions is still accepted.
   */
  private static boolean trigger_body_0_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!trigger_body_0_0_5_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_body_0_0_5", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * One condition is AND or OR followed by an operand. Both parts are required, so a trailing AND
   * or OR with nothing after it fails and is rolled back, which ends the repetition in the caller.
   */
  private static boolean trigger_body_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0_5_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_0_0_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean trigger_body_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OR);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPDATE(col) is tried before the general expression so that a column-update test is parsed as a
   * reference to a column. The expression parser never sees it.
   */
  private static boolean trigger_body_0_0_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0_5_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean trigger_body_0_0_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The first matching alternative wins. user_type comes last, so that a type keyword is taken as
   * a built-in type before any user-defined type name is tried. The "<type>" frame name is what
   * error messages show when nothing matches.
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BIGINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTEGER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TINYINT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_UNSIGNED, ASE_BIGINT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_INSIGNED, ASE_INT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_UNSIGNED, ASE_SMALLINT);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_DOUBLE, ASE_PRECISION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLMONEY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MONEY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLDATETIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATETIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = type_element_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_22(builder_, level_ + 1);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = type_element_24(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNICHAR);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNITEXT);
    if (!result_) result_ = type_element_35(builder_, level_ + 1);
    if (!result_) result_ = type_element_36(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IMAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BIT);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  /**
   * Pinned on NUMERIC: once the keyword is consumed, this alternative counts as matched and no
   * later alternative of type_element is tried. The length and precision part is optional, so
   * NUMERIC and NUMERIC(10,2) both succeed.
   */
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NUMERIC);
    pinned_ = result_;
    result_ = result_ && type_element_8_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional part. The result of length_and_precision_definition is ignored, so a missing or
   * malformed "(p,s)" never fails the type.
   */
  private static boolean type_element_8_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as the NUMERIC alternative. DECIMAL alone or with length and precision.
   */
  private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECIMAL);
    pinned_ = result_;
    result_ = result_ && type_element_9_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as the NUMERIC alternative. DEC alone or with length and precision.
   */
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DEC);
    pinned_ = result_;
    result_ = result_ && type_element_10_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * FLOAT takes only an optional single length, with no scale.
   */
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned on the keyword, but here the length is not optional. When it is absent, result_ is
   * false while pinned_ is true. The method still returns true, so type_element stops at this
   * alternative instead of trying the ones after it.
   */
  private static boolean type_element_20(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHARACTER);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rule as the CHARACTER alternative: the keyword pins, and the length is required.
   */
  private static boolean type_element_21(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rule as the CHARACTER alternative: the keyword pins, and the length is required.
   */
  private static boolean type_element_22(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_VARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_23(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
