package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Hand-maintained PsiBuilder rules for PostgreSQL COPY. Each method mirrors the grammar fragment
 * in the comment above it, and returns true when it matched or pinned.
 */
public class PgOtherParsing {
  /**
   * Shared Parser instance that wraps force_part_from, so it can be handed to copy_with_options
   * and copy_options_prev as the force_part argument. It adds 1 to the level itself.
   */
  static final Parser force_part_from_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgOtherParsing.force_part_from(builder_, level_ + 1);
    }
  };

  // DELIMITER string
  private static boolean copy_option_3(PsiBuilder builder_, int level_) {
    // Each rule first checks recursion_guard_ and fails once the nesting level limit is reached.
    // Nested calls pass level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "copy_option_3")) return false;
    // Every keyword-led option below follows the same pattern. Once the keyword matches, the
    // section is pinned. If the string is missing, an error is left inside the option and the
    // option still returns true.
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NULL string
  private static boolean copy_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HEADER (boolean_literal_ext)?
  private static boolean copy_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_HEADER);
    pinned_ = result_; // pin = 1
    result_ = result_ && copy_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (boolean_literal_ext)?
  private static boolean copy_option_5_1(PsiBuilder builder_, int level_) {
    // Optional element. Whatever boolean_literal_ext returns, this step succeeds, so HEADER alone
    // is accepted.
    if (!recursion_guard_(builder_, level_, "copy_option_5_1")) return false;
    boolean_literal_ext(builder_, level_ + 1);
    return true;
  }

  // QUOTE string
  private static boolean copy_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_QUOTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ESCAPE string
  private static boolean copy_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_7")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ESCAPE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE_QUOTE (column_list_as_ref_list | '*')
  private static boolean copy_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_8")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FORCE_QUOTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && copy_option_8_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list | '*'
  private static boolean copy_option_8_1(PsiBuilder builder_, int level_) {
    // The column list is tried before '*', and '*' is consumed only if no list matched. Either one
    // completes FORCE_QUOTE.
    if (!recursion_guard_(builder_, level_, "copy_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE_NOT_NULL column_list_as_ref_list
  private static boolean copy_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_9")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FORCE_NOT_NULL);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENCODING string
  private static boolean copy_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_10")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ENCODING);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Older-style COPY options. Exactly one option is matched per call. The bare keywords are tried
   * first and the caller-supplied force clause last. When nothing matches, the section is closed
   * with false and the builder is rolled back.
   */
  static boolean copy_options_prev(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_BINARY);
    if (!result_) result_ = consumeToken(builder_, PG_OIDS);
    if (!result_) result_ = consumeToken(builder_, PG_FREEZE);
    if (!result_) result_ = copy_options_prev_3(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_4(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_5(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_6(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_7(builder_, level_+1);
    if (!result_) result_ = copy_options_prev_8(builder_, level_+1);
    // Passed level_, not level_ + 1, because force_part_from_parser_ already adds 1 before calling
    // force_part_from.
    if (!result_) result_ = force_part.parse(builder_, level_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELIMITER (AS)? string
  private static boolean copy_options_prev_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_3_1(builder_, level_ + 1));
    // The string is still parsed whenever the keyword was consumed, even if the earlier step
    // failed. Parsing goes on past an error instead of stopping at the first one. The AS step
    // always returns true, so here only the keyword and the string decide the result.
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_3_1(PsiBuilder builder_, int level_) {
    // AS is optional, so this step always returns true whether or not AS was consumed.
    if (!recursion_guard_(builder_, level_, "copy_options_prev_3_1")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // NULL (AS)? string
  private static boolean copy_options_prev_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_NULL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_4_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_4_1")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // CSV (HEADER)?
  private static boolean copy_options_prev_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CSV);
    pinned_ = result_;
    result_ = result_ && copy_options_prev_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HEADER)?
  private static boolean copy_options_prev_5_1(PsiBuilder builder_, int level_) {
    // HEADER is optional after CSV, so this step always succeeds and CSV alone is a complete
    // option.
    if (!recursion_guard_(builder_, level_, "copy_options_prev_5_1")) return false;
    consumeToken(builder_, PG_HEADER);
    return true;
  }

  // QUOTE (AS)? string
  private static boolean copy_options_prev_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_QUOTE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_6_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_6_1")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // ESCAPE (AS)? string
  private static boolean copy_options_prev_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ESCAPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_options_prev_7_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean copy_options_prev_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_7_1")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // ENCODING string
  private static boolean copy_options_prev_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_options_prev_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ENCODING);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * PG_COPY copy_statement_1
   */
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    // Cheap lookahead before opening a section, so input that does not start with COPY returns
    // false without creating a marker or consuming anything.
    if (!nextTokenIs(builder_, PG_COPY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COPY);
    // Pinned once COPY is consumed. From then on the method returns true even if the rest fails,
    // so a broken statement still becomes a PG_COPY_STATEMENT node with errors inside it, and the
    // caller does not backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && copy_statement_1(builder_, level_ + 1);
    // Only this section carries an element type. The nested sections pass null and add no nodes of
    // their own.
    exit_section_(builder_, level_, marker_, PG_COPY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // copy_statement_1_0 | copy_statement_1_1
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    // The table-target form is tried first. The second alternative runs only if table_copy_target
    // itself did not match, because a match pins copy_statement_1_0.
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_copy_target copy_statement_1_0_1
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // If table_copy_target matches, this branch pins. The other alternative of copy_statement_1 is
    // then never tried, even when the FROM part or the part after it fails.
    result_ = table_copy_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && copy_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // copy_statement_1_0_1_0 | copy_statement_1_0_1_1
  private static boolean copy_statement_1_0_1(PsiBuilder builder_, int level_) {
    // The FROM form is tried first. If FROM is not the next token, its section is not pinned, so
    // the other alternative starts from the same position.
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = copy_statement_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FROM (PG_STDIN | copy_statement_1_0_1_0_1_1) copy_statement_1_0_1_0_2
  private static boolean copy_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_0_1_0_1(builder_, level_ + 1));
    // Same pattern as the string options. The options tail is attempted whenever FROM was
    // consumed, so an error in the source part does not hide the options.
    result_ = pinned_ && copy_statement_1_0_1_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_STDIN | copy_statement_1_0_1_0_1_1
  private static boolean copy_statement_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // STDIN is tried first. Otherwise any token would reach the PROGRAM/string alternative, which
    // pins unconditionally.
    result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) result_ = copy_statement_1_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // copy_statement_1_0_1_0_1_1_0 string
  private static boolean copy_statement_1_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The PROGRAM step always returns true, so this section pins on entry. The alternative never
    // fails, and a missing string is reported inside it instead.
    result_ = copy_statement_1_0_1_0_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROGRAM
  private static boolean copy_statement_1_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_1_1_0")) return false;
    // The result is ignored. PROGRAM is optional, and the same rule yields a plain quoted file
    // name when PROGRAM is absent.
    consumeToken(builder_, PG_PROGRAM);
    return true;
  }

  // [copy_with_options(force_part_from)]
  private static boolean copy_statement_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_0_2")) return false;
    // The options are optional, so the result is discarded. The FROM-specific force clause parser
    // is passed in, so copy_with_options itself stays direction-neutral.
    copy_with_options(builder_, level_+1, force_part_from_parser_);
    return true;
  }
}
