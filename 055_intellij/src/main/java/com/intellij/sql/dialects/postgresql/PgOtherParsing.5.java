package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.postgresql.PgDmlParsing.delete_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.insert_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.select_statement;
import static com.intellij.sql.dialects.postgresql.PgDmlParsing.values_expression;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.boolean_literal;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.column_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParser.p_list;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgOtherParsing {
  // BUFFERS boolean_literal?
  private static boolean explain_option_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once nesting gets too deep, so deeply nested input ends the
    // parse of this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "explain_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_BUFFERS);
    result_ = result_ && explain_option_3_1(builder_, level_ + 1);
    // When result_ is false, exit_section_ rolls the builder back to marker_, so BUFFERS is
    // unconsumed for the next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_3_1")) return false;
    // The value is optional, so a bare BUFFERS is accepted and the result of boolean_literal is
    // ignored.
    boolean_literal(builder_, level_ + 1);
    return true;
  }

  // TIMING boolean_literal?
  private static boolean explain_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TIMING);
    result_ = result_ && explain_option_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_4_1")) return false;
    // A bare TIMING is accepted, as with BUFFERS.
    boolean_literal(builder_, level_ + 1);
    return true;
  }

  /**
   * FORMAT (TEXT|XML|JSON|YAML). FORMAT without one of these names fails the whole option and
   * rolls back the FORMAT token.
   */
  private static boolean explain_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FORMAT);
    result_ = result_ && explain_option_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEXT|XML|JSON|YAML
  private static boolean explain_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = consumeToken(builder_, PG_XML);
    if (!result_) result_ = consumeToken(builder_, PG_JSON);
    if (!result_) result_ = consumeToken(builder_, PG_YAML);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter that lets p_list call explain_option as a callback. It raises the nesting level by one
   * like every other sub-rule call.
   */
  static final GeneratedParserUtilBase.Parser explain_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return explain_option(b, l + 1);
    }
  };

  /* ********************************************************** */
  // ANALYZE | VERBOSE
  static boolean explain_simple_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_simple_option")) return false;
    // Cheap lookahead that rejects before a marker is allocated. It must list every token the
    // alternatives below can start with.
    if (!nextTokenIs(builder_, "", PG_ANALYZE, PG_VERBOSE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ANALYZE);
    if (!result_) result_ = consumeToken(builder_, PG_VERBOSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXPLAIN (p_list(explain_option) | explain_simple_option+)? explain_target
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!nextTokenIs(builder_, PG_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_EXPLAIN);
    pinned_ = result_;
    // report_error_ records a problem at this spot without undoing the pin. explain_statement_1
    // itself always returns true, since its content is optional.
    result_ = result_ && report_error_(builder_, explain_statement_1(builder_, level_ + 1));
    // Once EXPLAIN is consumed, the target is still tried even if the option part failed, because
    // result_ is checked last. This lets a malformed option list still yield a target subtree.
    result_ = pinned_ && explain_target(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_EXPLAIN_STATEMENT, result_, pinned_, null);
    // Returning true when only pinned_ holds means a statement starting with EXPLAIN is always
    // kept as PG_EXPLAIN_STATEMENT, with errors inside it, rather than handed to other
    // alternatives.
    return result_ || pinned_;
  }

  // (p_list(explain_option) | explain_simple_option+)?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // p_list(explain_option) | explain_simple_option+
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The p_list form is tried first. If it fails, its section is rolled back before the bare
    // ANALYZE/VERBOSE run is tried. If both fail, explain_statement_1 still reports success, so
    // EXPLAIN may be followed directly by the target.
    result_ = p_list(builder_, level_ + 1, explain_option_parser_);
    if (!result_) result_ = explain_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // explain_simple_option+
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = explain_simple_option(builder_, level_ + 1);
    // pos_ is taken only after the first mandatory match. The loop below repeats the option,
    // giving one-or-more semantics.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!explain_simple_option(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, so an option that matches
      // nothing cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "explain_statement_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | delete_statement | values_expression | execute_statement | declare_cursor_statement
  static boolean explain_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins. Each failed attempt rolls
    // back to the same start, so reordering changes only which rule claims ambiguous input.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FETCH cursor_direction? (FROM | IN)? cursor_reference
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement")) return false;
    if (!nextTokenIs(builder_, PG_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // Pin after the optional direction part. explain_statement_1 always succeeds, so in practice
    // the pin holds as soon as FETCH is consumed. "FETCH ;" then becomes a fetch statement that is
    // missing its cursor reference, not a failed parse.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_FETCH_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (cursor_direction? (FROM | IN)?)?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // Both direction and FROM/IN are optional, so this always returns true even when nothing is
    // consumed.
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction? (FROM | IN)?
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = fetch_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && fetch_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [cursor_direction]
  private static boolean fetch_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_0")) return false;
    cursor_direction(builder_, level_ + 1);
    return true;
  }

  // [FROM | IN]
  private static boolean fetch_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_1")) return false;
    fetch_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean fetch_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) result_ = consumeToken(builder_, PG_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FORCE NOT NULL column_list
  static boolean force_part_from(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_from")) return false;
    // Shares its first token with force_part_to, so this check alone does not tell the two apart.
    // The second token (NOT vs QUOTE) does.
    if (!nextTokenIs(builder_, PG_FORCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FORCE NOT NULL must match as a whole sequence. On a partial match, exit_section_ rolls back,
    // so force_part_to can still be tried on the same FORCE.
    result_ = consumeTokens(builder_, 0, PG_FORCE, PG_NOT, PG_NULL);
    result_ = result_ && column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FORCE QUOTE ( column_list_as_ref_list | '*' )
  static boolean force_part_to(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_to")) return false;
    if (!nextTokenIs(builder_, PG_FORCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FORCE QUOTE is matched all-or-nothing, like the FORCE NOT NULL sequence.
    result_ = consumeTokens(builder_, 0, PG_FORCE, PG_QUOTE);
    result_ = result_ && force_part_to_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list | '*'
  private static boolean force_part_to_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "force_part_to_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // An explicit column list is tried before '*', which is lexed as the multiplication operator
    // token.
    result_ = column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TEXT | CSV | BINARY
  static boolean format_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TEXT is also accepted by the EXPLAIN FORMAT option, so the same token appears in both rules.
    result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = consumeToken(builder_, PG_CSV);
    if (!result_) result_ = consumeToken(builder_, PG_BINARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CONSTRAINTS (ALL | constraint_reference (',' constraint_reference)*) (DEFERRED | IMMEDIATE)?
  // | TRANSACTION (SNAPSHOT string | tx_mode_list)
  // | global_set_2
  static boolean global_set(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order. CONSTRAINTS and TRANSACTION each begin with their own
    // keyword, so global_set_2 is reached only when neither keyword is present.
    result_ = global_set_0(builder_, level_ + 1);
    if (!result_) result_ = global_set_1(builder_, level_ + 1);
    if (!result_) result_ = global_set_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINTS (ALL | constraint_reference (',' constraint_reference)*) (DEFERRED | IMMEDIATE)?
  private static boolean global_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CONSTRAINTS);
    result_ = result_ && global_set_0_1(builder_, level_ + 1);
    result_ = result_ && global_set_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | constraint_reference (',' constraint_reference)*
  private static boolean global_set_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ALL is checked before the reference list. Otherwise the word could be read as a constraint
    // name.
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = global_set_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_reference (',' constraint_reference)*
  private static boolean global_set_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && global_set_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' constraint_reference)*
  private static boolean global_set_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1_1")) return false;
    // Zero or more ", constraint_reference" pairs. A trailing comma with no reference fails only
    // that pair, which is rolled back, so the comma is left unconsumed.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!global_set_0_1_1_1_0(builder_, level_ + 1)) break;
      // Breaks if a pair matched without moving the position, to prevent an endless loop.
      if (!empty_element_parsed_guard_(builder_, "global_set_0_1_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Always succeeds, because the list tail is optional.
    return true;
  }

  // ',' constraint_reference
  private static boolean global_set_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DEFERRED | IMMEDIATE)?
  private static boolean global_set_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_2")) return false;
    // An optional trailing mode. A missing mode is not an error.
    global_set_0_2_0(builder_, level_ + 1);
    return true;
  }

  // DEFERRED | IMMEDIATE
  private static boolean global_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, PG_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION (SNAPSHOT string | tx_mode_list)
  private static boolean global_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TRANSACTION);
    result_ = result_ && global_set_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT string | tx_mode_list
  private static boolean global_set_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SNAPSHOT with its string is tried before the mode list. If SNAPSHOT is not followed by a
    // string, the section is rolled back and tx_mode_list gets the original position.
    result_ = global_set_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = tx_mode_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT string
  private static boolean global_set_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_set_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SNAPSHOT);
    // parseString is required here. SNAPSHOT alone fails this alternative.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
