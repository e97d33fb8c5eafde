package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Hand-written grammar rules for this dialect: each method matches the rule quoted above it and
 * returns whether it matched. level_ is the call depth, and every call passes level_ + 1 so
 * recursion_guard_ can stop runaway nesting.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * Wraps format_value_1_0_0 as a Parser object so it can be handed to consumeAllTokensUpTo. It
   * adds one level like any other nested call.
   */
  static final GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.format_value_1_0_0(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // (SKIP (STANDBY LOGFILE)?)?
  private static boolean finish_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3")) return false;
    // The result is deliberately ignored, which makes the whole group optional: this rule returns
    // true even when SKIP is absent.
    finish_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // SKIP (STANDBY LOGFILE)?
  private static boolean finish_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SKIP);
    result_ = result_ && finish_clause_3_0_1(builder_, level_ + 1);
    // With a null element type, success keeps the consumed tokens without adding a node. Failure
    // rolls the builder back to where the section began.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STANDBY LOGFILE)?
  private static boolean finish_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_3_0_1")) return false;
    // Pin 0 means the pair is all-or-nothing: STANDBY without LOGFILE is rolled back and left for
    // the caller. The result is ignored because the pair is optional.
    parseTokens(builder_, 0, ORAP_STANDBY, ORAP_LOGFILE);
    return true;
  }

  /* ********************************************************** */
  // (WAIT | NOWAIT)?
  private static boolean finish_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_4")) return false;
    finish_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // WAIT | NOWAIT
  private static boolean finish_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WAIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOWAIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (FORMAT | FOR) format_value
  static boolean format_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option")) return false;
    // Quick check that the next token is FOR or FORMAT, so the rule fails before opening a marker.
    if (!nextTokenIs(builder_, "", ORAP_FOR, ORAP_FORMAT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = format_option_0(builder_, level_ + 1);
    // Only runs after FORMAT or FOR matched. If the value fails, the keyword is rolled back with
    // it.
    result_ = result_ && format_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORMAT | FOR
  private static boolean format_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FORMAT);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value format_value_1
  static boolean format_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value(builder_, level_ + 1);
    // After the value, any further tokens up to whitespace or a separator are absorbed into the
    // same format value.
    result_ = result_ && format_value_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<consumeAllTokensUpTo format_value_1_0_0>>
  private static boolean format_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1")) return false;
    // The result is ignored, so this rule always succeeds. The stop test is format_value_1_0_0,
    // which holds only while the next token is neither whitespace nor a separator.
    consumeAllTokensUpTo(builder_, level_+1, format_value_1_0_0_parser_);
    return true;
  }

  // !(<<isWhiteSpace>> | separator)
  private static boolean format_value_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section is a pure lookahead. Whatever the inner rule matches is rolled back, so this
    // predicate never consumes tokens.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // The test is inverted: it succeeds exactly when no whitespace or separator comes next.
    result_ = !format_value_1_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<isWhiteSpace>> | separator
  private static boolean format_value_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_value_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Whitespace is tested first; separator is tried only if that fails.
    result_ = isWhiteSpace(builder_, level_ + 1);
    if (!result_) result_ = separator(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // STANDBY? DATABASE ((UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*)?
  static boolean full_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery")) return false;
    // STANDBY is optional, so either STANDBY or DATABASE may start this rule.
    if (!nextTokenIs(builder_, "", ORAP_DATABASE, ORAP_STANDBY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_0(builder_, level_ + 1);
    // DATABASE is required whether or not STANDBY was consumed.
    result_ = result_ && consumeToken(builder_, ORAP_DATABASE);
    result_ = result_ && full_database_recovery_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY?
  private static boolean full_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_0")) return false;
    // The result is ignored: STANDBY is optional and this rule always succeeds.
    consumeToken(builder_, ORAP_STANDBY);
    return true;
  }

  // ((UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*)?
  private static boolean full_database_recovery_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2")) return false;
    full_database_recovery_2_0(builder_, level_ + 1);
    return true;
  }

  // (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)
  //   (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*
  private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one UNTIL or USING BACKUP CONTROLFILE clause must match before the repeat. The
    // whole group is optional through full_database_recovery_2.
    result_ = full_database_recovery_2_0_0(builder_, level_ + 1);
    // The repeated part mirrors the first clause, so clauses may come in any order and may repeat,
    // e.g. UNTIL CANCEL USING BACKUP CONTROLFILE.
    result_ = result_ && full_database_recovery_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE
  private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_2_0_0_0(builder_, level_ + 1);
    // Pin 0 again: a partial USING BACKUP without CONTROLFILE is rolled back and this alternative
    // fails.
    if (!result_) result_ = parseTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number)
  private static boolean full_database_recovery_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && full_database_recovery_2_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CANCEL | TIME date | CHANGE number
  private static boolean full_database_recovery_2_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CANCEL);
    // Each alternative begins with a different keyword (CANCEL, TIME, CHANGE), so the order of
    // tries does not change which one matches.
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME date
  private static boolean full_database_recovery_2_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TIME);
    result_ = result_ && date(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CHANGE);
    // CHANGE must be followed by a number. Without one, the whole UNTIL clause fails and is rolled
    // back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE)*
  private static boolean full_database_recovery_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!full_database_recovery_2_0_1_0(builder_, level_ + 1)) break;
      // Same no-progress guard: if an iteration succeeded but consumed nothing, the loop ends.
      if (!empty_element_parsed_guard_(builder_, "full_database_recovery_2_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number) | USING BACKUP CONTROLFILE
  private static boolean full_database_recovery_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = full_database_recovery_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNTIL (CANCEL | TIME date | CHANGE number)
  private static boolean full_database_recovery_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && full_database_recovery_2_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CANCEL | TIME date | CHANGE number
  private static boolean full_database_recovery_2_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CANCEL);
    if (!result_) result_ = full_database_recovery_2_0_1_0_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_1_0_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME date
  private static boolean full_database_recovery_2_0_1_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TIME);
    result_ = result_ && date(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_1_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (&!(ON | OF | LABEL) function_reference compute_label*)+
  static boolean function_ref_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first item is mandatory. The loop below runs only if it matched, which gives
    // one-or-more.
    result_ = function_ref_label_0(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!function_ref_label_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing. Otherwise an item that matches
      // empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "function_ref_label", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &!(ON | OF | LABEL) function_reference compute_label*
  private static boolean function_ref_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = function_ref_label_0_0(builder_, level_ + 1);
    // The name is parsed as a reference and tagged as a function reference node, not a plain
    // token.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_ref_label_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &!(ON | OF | LABEL)
  private static boolean function_ref_label_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0")) return false;
    boolean result_ = false;
    // An _AND_ section wrapped around a _NOT_ gives negative lookahead with no input consumed. ON,
    // OF or LABEL at this point ends the list instead of being parsed as a function reference.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = function_ref_label_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !(ON | OF | LABEL)
  private static boolean function_ref_label_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !function_ref_label_0_0_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ON | OF | LABEL
  private static boolean function_ref_label_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = consumeToken(builder_, ORAP_OF);
    if (!result_) result_ = consumeToken(builder_, ORAP_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_label*
  private static boolean function_ref_label_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_ref_label_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_label(builder_, level_ + 1)) break;
      // No-progress guard for compute_label*, so an empty match cannot loop.
      if (!empty_element_parsed_guard_(builder_, "function_ref_label_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // AUTOMATIC? (FROM LOCATION)? general_2
  static boolean general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // general_0 and general_1 always return true, so the outcome of this rule rests on general_2.
    result_ = general_0(builder_, level_ + 1);
    result_ = result_ && general_1(builder_, level_ + 1);
    result_ = result_ && general_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTOMATIC?
  private static boolean general_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_0")) return false;
    consumeToken(builder_, ORAP_AUTOMATIC);
    return true;
  }

  // (FROM LOCATION)?
  private static boolean general_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_1")) return false;
    parseTokens(builder_, 0, ORAP_FROM, ORAP_LOCATION);
    return true;
  }

}
