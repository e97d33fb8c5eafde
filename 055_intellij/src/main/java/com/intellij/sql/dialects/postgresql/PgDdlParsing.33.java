package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * The keyword must come first and the identifier must follow it. These sections are unpinned, so
   * a missing identifier makes the whole rule return false.
   */
  private static boolean member_object_13(PsiBuilder builder_, int level_) {
    // Each rule first checks recursion depth against level_. Every nested call passes level_ + 1,
    // so the depth grows along each descent.
    if (!recursion_guard_(builder_, level_, "member_object_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEQUENCE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SERVER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TEXT SEARCH is a two-word prefix shared with the next three rules. Only the third keyword
    // tells CONFIGURATION, DICTIONARY, PARSER and TEMPLATE apart.
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_PARSER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TYPE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VIEW);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NULLS (FIRST | LAST)
  static boolean nulls_first_or_last(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nulls_first_or_last")) return false;
    // This cheap look-ahead rejects anything not starting with NULLS before a marker is opened.
    if (!nextTokenIs(builder_, PG_NULLS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NULLS);
    result_ = result_ && nulls_first_or_last_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST | LAST
  private static boolean nulls_first_or_last_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nulls_first_or_last_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FIRST);
    // LAST is only tried when FIRST did not match. Exactly one of the two must follow NULLS, or
    // the whole rule fails.
    if (!result_) result_ = consumeToken(builder_, PG_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // number (',' number)*
  static boolean number_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseNumber(builder_, level_ + 1);
    // Pinning on the first element means a lone number already commits the list. Later failures
    // then no longer make the whole list return false.
    pinned_ = result_; // pin = 1
    result_ = result_ && number_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true if the first number matched, whatever happened in the tail. Returns false only
    // when no number starts the list.
    return result_ || pinned_;
  }

  // (',' number)*
  private static boolean number_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!number_list_1_0(builder_, level_ + 1)) break;
      // The guard compares the current position with pos_ taken before this pass. This lets the
      // loop end instead of spinning on a repetition that consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "number_list_1", pos_)) break;
      // The position is refreshed after each pass, so the guard only judges the latest repetition,
      // not the whole run.
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this never fails. A single number with no comma is a complete
    // list.
    return true;
  }

  // ',' number
  private static boolean number_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // Once a comma is consumed this pass reports success even if no number follows. For example,
    // "1, 2," still advances past the trailing comma, and the loop continues from there.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // operator_or_function
  //   | STORAGE type_element
  static boolean operator_class_as_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = operator_or_function(builder_, level_ + 1);
    // STORAGE is tried only after operator_or_function has failed. Because that rule is pinned on
    // its keyword, a clause starting with OPERATOR or FUNCTION never reaches this branch.
    if (!result_) result_ = operator_class_as_element_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE type_element
  private static boolean operator_class_as_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STORAGE);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // operator_class_as_element (',' operator_class_as_element)*
  static boolean operator_class_as_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = operator_class_as_element(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The first element pins the list, so a malformed item after a comma does not undo the items
    // already parsed.
    result_ = result_ && operator_class_as_element_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' operator_class_as_element)*
  private static boolean operator_class_as_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!operator_class_as_element_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "operator_class_as_element_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' operator_class_as_element
  private static boolean operator_class_as_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A consumed comma commits this pass even if no element follows it, so a trailing comma still
    // moves the parser forward.
    pinned_ = result_; // pin = 1
    result_ = result_ && operator_class_as_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PROCEDURE '=' function_reference
  //   | LEFTARG '=' type
  //   | RIGHTARG '=' type
  //   | COMMUTATOR '=' operator_reference
  //   | NEGATOR '=' operator_reference
  //   | RESTRICT '=' function_reference
  //   | JOIN '=' function_reference
  //   | HASHES
  //   | MERGES
  static boolean operator_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Each one opens with a different
    // keyword, so reordering them does not change which one matches.
    result_ = operator_option_0(builder_, level_ + 1);
    if (!result_) result_ = operator_option_1(builder_, level_ + 1);
    if (!result_) result_ = operator_option_2(builder_, level_ + 1);
    if (!result_) result_ = operator_option_3(builder_, level_ + 1);
    if (!result_) result_ = operator_option_4(builder_, level_ + 1);
    if (!result_) result_ = operator_option_5(builder_, level_ + 1);
    if (!result_) result_ = operator_option_6(builder_, level_ + 1);
    // HASHES and MERGES take no '=' value. They are plain flags consumed as single tokens.
    if (!result_) result_ = consumeToken(builder_, PG_HASHES);
    if (!result_) result_ = consumeToken(builder_, PG_MERGES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE '=' function_reference
  private static boolean operator_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PROCEDURE);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // The value must be a function reference, as with RESTRICT and JOIN. COMMUTATOR and NEGATOR
    // take operator references instead.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFTARG '=' type
  private static boolean operator_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LEFTARG);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // Although the grammar note says "type", the value is parsed as a type_element, the same
    // element STORAGE uses.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHTARG '=' type
  private static boolean operator_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RIGHTARG);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMUTATOR '=' operator_reference
  private static boolean operator_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMUTATOR);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEGATOR '=' operator_reference
  private static boolean operator_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NEGATOR);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT '=' function_reference
  private static boolean operator_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTRICT);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // JOIN '=' function_reference
  private static boolean operator_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_JOIN);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (OPERATOR number operator_reference ...)
  //   | (FUNCTION ...)
  static boolean operator_or_function(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function")) return false;
    // The rule starts only on FUNCTION or OPERATOR. Any other leading token fails here without
    // opening a section, which lets the caller fall through to the STORAGE alternative.
    if (!nextTokenIs(builder_, "", PG_FUNCTION, PG_OPERATOR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = operator_or_function_0(builder_, level_ + 1);
    if (!result_) result_ = operator_or_function_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPERATOR number operator_reference operator_or_function_0_3 operator_or_function_0_4
  private static boolean operator_or_function_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_OPERATOR);
    pinned_ = result_; // pin = 1
    // Unlike the later steps, this one is gated on result_. The number is only tried when OPERATOR
    // itself matched. Here pinned_ and result_ are equal, so the two gates agree.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // From here on each step is gated on pinned_ rather than result_, and result_ sits last in the
    // conjunction. Once OPERATOR is consumed, the reference and the tail are still parsed even if
    // the number was missing, so one bad token does not drop the rest of the clause.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, operator_or_function_0_3(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_, unlike the three before it.
    result_ = pinned_ && operator_or_function_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule answers true even when a later element failed. For example, "OPERATOR x" with
    // no reference still counts as matched here, so callers do not backtrack past the OPERATOR
    // keyword.
    return result_ || pinned_;
  }

  // operator_or_function_0_3_0?
  private static boolean operator_or_function_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_3")) return false;
    // The optional part's own result is ignored. Its absence is not an error, and the caller's
    // report_error_ on this step therefore never fires.
    operator_or_function_0_3_0(builder_, level_ + 1);
    return true;
  }

}
