package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Recursive-descent rules for this dialect's statements. Each rule takes the current nesting level
 * and returns whether it matched. The warnings are suppressed because every result_ starts as
 * false and is then overwritten.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  // Wraps non_separator as a Parser object so it can be passed to consumeAllTokensUpTo. It adds
  // one nesting level, the same as a direct call.
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  // ORAP_FOLD_AFTER | ORAP_FOLD_A
  private static boolean column_option_3(PsiBuilder builder_, int level_) {
    // The guard returns false once level_ exceeds the builder's limit, which stops runaway
    // nesting. Every rule below starts this way, keyed by its own name.
    if (!recursion_guard_(builder_, level_, "column_option_3")) return false;
    boolean result_ = false;
    // With a null element type, exit_section_ drops the marker on success and rolls the builder
    // back on failure. A half-matched alternative therefore consumes no tokens.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FOLD_AFTER);
    // The long and short keyword forms are separate token types. The short form is tried only when
    // the long one fails.
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_A);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FOLD_BEFORE | ORAP_FOLD_B
  private static boolean column_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FOLD_BEFORE);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_B);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORAP_HEADING | ORAP_HEA) followed by non-separator tokens
  private static boolean column_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_6_0(builder_, level_ + 1);
    // Heading text is read only after the keyword matched. If the helper fails, the whole option
    // rolls back, keyword included.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_HEADING | ORAP_HEA
  private static boolean column_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORAP_JUSTIFY | ORAP_JUS) column_option_7_1
  private static boolean column_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_7_0(builder_, level_ + 1);
    // The justification word is required. JUSTIFY or JUS with no LEFT, CENTER or RIGHT after it
    // fails and is rolled back.
    result_ = result_ && column_option_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_JUSTIFY | ORAP_JUS
  private static boolean column_option_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_JUSTIFY);
    if (!result_) result_ = consumeToken(builder_, ORAP_JUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_7_1_0 | column_option_7_1_1 | column_option_7_1_2
  private static boolean column_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LEFT | ORAP_L
  private static boolean column_option_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_CENTER | ORAP_C
  private static boolean column_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_C);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_RIGHT | ORAP_R
  private static boolean column_option_7_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_RIGHT);
    if (!result_) result_ = consumeToken(builder_, ORAP_R);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LIKE column_option_8_1
  private static boolean column_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LIKE);
    result_ = result_ && column_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression | identifier
  private static boolean column_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is an ordered choice. An expression is tried first, so a bare identifier is reached
    // only when parseExpression fails.
    result_ = parseExpression(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NEWLINE | ORAP_NEWL
  private static boolean column_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEWLINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_10_0 variable_reference
  private static boolean column_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_10_0(builder_, level_ + 1);
    // NEW_VALUE matches only when followed by something that parses as an SQL_VARIABLE_REFERENCE.
    // The keyword alone fails and is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NEW_VALUE | ORAP_NEW_V
  private static boolean column_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NEW_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEW_V);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NOPRINT | ORAP_NOPRI
  private static boolean column_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOPRI);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_PRINT | ORAP_PRI
  private static boolean column_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRI);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_13_0 string_literal
  private static boolean column_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_13_0(builder_, level_ + 1);
    // NULL or NUL must be followed by a string literal, or the option fails.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_NULL | ORAP_NUL
  private static boolean column_option_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_NULL);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option_14_0 variable_reference
  private static boolean column_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_14_0(builder_, level_ + 1);
    // Same shape as NEW_VALUE: OLD_VALUE without a variable reference after it fails.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_OLD_VALUE | ORAP_OLD_V
  private static boolean column_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_OLD_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_OLD_V);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WRA | ORAP_WRAPPED | ORAP_WRAP
  private static boolean column_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WRA);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WORD_WRAPPED | ORAP_WOR
  private static boolean column_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_WORD_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TRUNCATED | ORAP_TRU
  private static boolean column_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TRUNCATED);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression
  static boolean column_ref_or_expr(PsiBuilder builder_, int level_) {
    // No guard or section of its own. It adds one level and consumes whatever parseExpression
    // consumes.
    return parseExpression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // column_statement_0 column_statement_1
  public static boolean column_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement")) return false;
    // A cheap look-ahead before any section is opened: only COLUMN or COL can start this
    // statement. The "<statement>" name is what error messages report as expected.
    if (!nextTokenIs(builder_, "<statement>", ORAP_COL, ORAP_COLUMN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = column_statement_0(builder_, level_ + 1);
    // Pin point: once the keyword is consumed, the statement counts as parsed even if what follows
    // fails.
    pinned_ = result_;
    result_ = result_ && column_statement_1(builder_, level_ + 1);
    // Because of the pin, a failed tail still leaves an ORAP_COLUMN_STATEMENT node with the error
    // inside it instead of rolling back.
    exit_section_(builder_, level_, marker_, ORAP_COLUMN_STATEMENT, result_, pinned_, null);
    // Returning true after the keyword stops callers from trying other rules over tokens already
    // consumed.
    return result_ || pinned_;
  }

  // ORAP_COLUMN | ORAP_COL
  private static boolean column_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COLUMN);
    if (!result_) result_ = consumeToken(builder_, ORAP_COL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_statement_1_0?
  private static boolean column_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1")) return false;
    // The tail is optional, so this always returns true. A bare COLUMN or COL is a complete
    // statement.
    column_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // column_ref_or_expr column_statement_1_0_1
  private static boolean column_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Options are read only after a column expression. If there is no expression, no options are
    // parsed.
    result_ = column_ref_or_expr(builder_, level_ + 1);
    result_ = result_ && column_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option*
  private static boolean column_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // The loop ends at the first token that is not an option, leaving that token for the caller.
      if (!column_option(builder_, level_ + 1)) break;
      // Stops the loop if an option matched without moving the builder, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_statement_1_0_1", pos_)) break;
    }
    // Zero options is valid.
    return true;
  }

  /* ********************************************************** */
  // (ORAP_LABEL | ORAP_LAB) string_literal
  static boolean compute_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label")) return false;
    // Rejects early unless the next token is LABEL or LAB, so no section is opened for other
    // input.
    if (!nextTokenIs(builder_, "", ORAP_LAB, ORAP_LABEL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = compute_label_0(builder_, level_ + 1);
    // A label keyword with no string literal after it fails, and the keyword is rolled back.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_LABEL | ORAP_LAB
  private static boolean compute_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_LABEL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_OF compute_of_1
  static boolean compute_of(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of")) return false;
    // Rejects early unless the next token is OF.
    if (!nextTokenIs(builder_, ORAP_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_OF);
    // Pin on OF: after it is consumed, this rule returns true even when compute_of_1 fails.
    pinned_ = result_;
    result_ = result_ && compute_of_1(builder_, level_ + 1);
    // With the pin set, exit_section_ reports the failure at that point instead of rolling back
    // past OF.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
