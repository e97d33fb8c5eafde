package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Rules for Derby DDL type elements and unique constraints. Each method returns true when its rule
 * matched, and uses section markers to build a node or roll the input back.
 */
public class DerbyDdlParsing {

  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, which returns false once nesting goes too deep.
    if (!recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_VARCHAR);
    pinned_ = result_;
    // Pinned on VARCHAR: if length_definition fails, the method still returns true and
    // exit_section_ reports the error in place, so a bare VARCHAR gives a node with an error
    // instead of backtracking.
    result_ = pinned_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    // The first alternative that matches wins. "<type>" is the name error messages show when none
    // matches.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<type>");
    result_ = consumeToken(builder_, DERBY_BIGINT);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_BOOLEAN);
    if (!result_) result_ = type_element_general_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_DATE);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_REAL);
    if (!result_) result_ = consumeToken(builder_, DERBY_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, DERBY_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, DERBY_TIME);
    if (!result_) result_ = consumeToken(builder_, DERBY_XML);
    // Tried last, so every built-in type keyword gets its chance before falling back to a type
    // reference.
    if (!result_) result_ = safe_type_ref(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_BLOB);
    // With pin 1, after BINARY the words LARGE OBJECT are expected and reported if missing,
    // instead of letting the match fail back to the next alternative.
    if (!result_) result_ = parseTokens(builder_, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1")) return false;
    // Optional length: the result is dropped, so BLOB or BINARY LARGE OBJECT without parentheses
    // is complete.
    type_element_general_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // Once "(" is consumed, each later part is still tried. report_error_ records a missing number
    // or suffix but lets the closing paren match, and "&& result_" keeps any earlier failure. For
    // example, BLOB(2 M) matches fully, while BLOB(2 M without ")" stays pinned with one error.
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_1_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_2")) return false;
    type_element_general_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The size suffix is matched by token text, not token type. It is optional because the caller
    // ignores this result.
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CLOB);
    // With pin 1, after CHARACTER the words LARGE OBJECT are expected and reported if missing.
    if (!result_) result_ = parseTokens(builder_, 1, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1")) return false;
    // Optional length: CLOB or CHARACTER LARGE OBJECT without parentheses is complete.
    type_element_general_3_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_3_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_2")) return false;
    type_element_general_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the character type, so it stands alone; FOR BIT DATA may follow.
    result_ = type_element_char(builder_, level_ + 1);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // FOR BIT DATA is optional because the result is ignored, but once FOR is seen, BIT DATA are
    // expected.
    parseTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    return true;
  }

  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = type_element_general_6_0(builder_, level_ + 1);
    pinned_ = result_;
    // Runs after DECIMAL or DEC. If it fails, the keyword is kept and the error is reported here
    // rather than trying the next type.
    result_ = pinned_ && scale_and_precision(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, DERBY_DEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_DOUBLE);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    // PRECISION is optional, so both DOUBLE and DOUBLE PRECISION match.
    consumeToken(builder_, DERBY_PRECISION);
    return true;
  }

  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_FLOAT);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_8_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    // The length is optional after FLOAT.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // No pin: INTEGER and INT are plain alternatives, and a miss rolls back.
    result_ = consumeToken(builder_, DERBY_INTEGER);
    if (!result_) result_ = consumeToken(builder_, DERBY_INT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, once LONG is consumed VARCHAR is required. If it is missing, an error is
    // reported but the branch still counts as matched.
    result_ = consumeTokens(builder_, 1, DERBY_LONG, DERBY_VARCHAR);
    pinned_ = result_;
    result_ = pinned_ && type_element_general_10_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_10_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2")) return false;
    // Optional FOR BIT DATA after LONG VARCHAR, with the same rule: after FOR, BIT DATA are
    // expected.
    parseTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    return true;
  }

  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DERBY_NUMERIC);
    pinned_ = result_;
    // Same handling as DECIMAL: a failure in scale_and_precision keeps NUMERIC and reports the
    // error.
    result_ = pinned_ && scale_and_precision(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick reject before opening a section: this rule can only start with CONSTRAINT or UNIQUE.
    if (!nextTokenIs(builder_, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_UNIQUE);
    // The pin comes after UNIQUE. A failure before it rolls the whole section back; a missing
    // column list after it still leaves a UNIQUE_CONSTRAINT_DEFINITION node, with an error.
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * One shared Parser that wraps comma_paren_semicolon_recover so it can be passed where a
   * recovery parser is expected. It adds one nesting level.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
