package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for queue options, index rebuild clauses, numeric ranges and column tails. Each
 * rule opens a section and closes it with exit_section_. Only queue_option gives the section a
 * node type; the helpers pass null. level_ + 1 is passed on every nested call so that
 * recursion_guard_ can limit the depth.
 */
public class TsqlDdlParsing {
  // MAX_QUEUE_READERS '=' NUMBER
  private static boolean queue_activation_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_activation_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAX_QUEUE_READERS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only a single number is accepted as the reader count. Its value is not checked.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE AS (SELF |OWNER |<string>)
  private static boolean queue_activation_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_activation_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXECUTE and AS must both be present, in that order, before the principal.
    result_ = consumeTokens(builder_, 0, new IElementType[]{TSQL_EXECUTE, TSQL_AS});
    result_ = result_ && queue_activation_option_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SELF |OWNER |<string>
  private static boolean queue_activation_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_activation_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SELF and OWNER are checked before the general string, so the keywords win when they match.
    result_ = consumeToken(builder_, TSQL_SELF);
    if (!result_) result_ = consumeToken(builder_, TSQL_OWNER);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // STATUS '=' on_off
  //   | RETENTION '=' on_off
  //   | ACTIVATION '(' (DROP | queue_activation_option (',' queue_activation_option) *) ')'
  //   | POISON_MESSAGE_HANDLING '(' [STATUS '=' on_off] ')'
  public static boolean queue_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option")) return false;
    boolean result_ = false;
    // "<queue option>" is the frame name used in error messages when no alternative matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<queue option>");
    // The alternatives are tried in order and the first match wins. Each begins with a distinct
    // keyword, so at most one can match.
    result_ = queue_option_0(builder_, level_ + 1);
    if (!result_) result_ = queue_option_1(builder_, level_ + 1);
    if (!result_) result_ = queue_option_2(builder_, level_ + 1);
    if (!result_) result_ = queue_option_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_QUEUE_OPTION, result_, false, null);
    return result_;
  }

  // STATUS '=' on_off
  private static boolean queue_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATUS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RETENTION '=' on_off
  private static boolean queue_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_RETENTION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACTIVATION '(' (DROP | queue_activation_option (',' queue_activation_option) *) ')'
  private static boolean queue_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ACTIVATION);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && queue_option_2_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP
  //   | queue_activation_option (',' queue_activation_option) *
  private static boolean queue_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROP is tried before the list, so "ACTIVATION (DROP)" never reaches queue_activation_option.
    // DROP cannot be mixed with list entries.
    result_ = consumeToken(builder_, TSQL_DROP);
    if (!result_) result_ = queue_option_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // queue_activation_option (',' queue_activation_option) *
  private static boolean queue_option_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one activation option is required; "ACTIVATION ()" fails.
    result_ = queue_activation_option(builder_, level_ + 1);
    result_ = result_ && queue_option_2_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' queue_activation_option) *
  private static boolean queue_option_2_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_2_2_1_1")) return false;
    while (true) {
      // The position is taken before each repetition so the guard can detect an iteration that
      // consumed nothing.
      int pos_ = current_position_(builder_);
      if (!queue_option_2_2_1_1_0(builder_, level_ + 1)) break;
      // This stops the loop when a repetition succeeds without advancing, which would otherwise
      // spin forever.
      if (!empty_element_parsed_guard_(builder_, "queue_option_2_2_1_1", pos_)) break;
    }
    // Zero repetitions are valid, so this helper always returns true.
    return true;
  }

  // ',' queue_activation_option
  private static boolean queue_option_2_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_2_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && queue_activation_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // POISON_MESSAGE_HANDLING '(' [STATUS '=' on_off] ')'
  private static boolean queue_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_POISON_MESSAGE_HANDLING);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The STATUS setting is optional, so "POISON_MESSAGE_HANDLING ()" is accepted.
    result_ = result_ && queue_option_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STATUS '=' on_off]
  private static boolean queue_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_3_2")) return false;
    // The result is ignored on purpose: an absent or partial "STATUS = ..." leaves the optional
    // part empty, and the helper still returns true.
    queue_option_3_2_0(builder_, level_ + 1);
    return true;
  }

  // STATUS '=' on_off
  private static boolean queue_option_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_option_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATUS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH queue_option (',' queue_option) * 
  static boolean queue_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_with_options_clause")) return false;
    // This cheap lookahead rejects any input not starting with WITH before a section is opened.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pin on WITH: once WITH is consumed, this clause reports success even if the options after it
    // are malformed.
    pinned_ = result_; // pin = 1
    // report_error_ only records a missing first option. result_ turns false, but parsing goes on
    // because the clause is pinned.
    result_ = result_ && report_error_(builder_, queue_option(builder_, level_ + 1));
    // The loop is called before result_ is tested, so later options are still parsed after a bad
    // first one. For "WITH , STATUS = ON" the first option fails at the comma, and the loop then
    // reads ", STATUS = ON". Swapping the operands would skip the loop whenever result_ is false.
    result_ = pinned_ && queue_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned clause returns true even when result_ is false, so callers treat "WITH" plus
    // garbage as this clause.
    return result_ || pinned_;
  }

  // (',' queue_option) *
  private static boolean queue_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_with_options_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!queue_with_options_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "queue_with_options_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' queue_option
  private static boolean queue_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "queue_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && queue_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NUMBER TO NUMBER
  static boolean range(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both ends are required, e.g. "1 TO 10". The values are not compared, so "10 TO 1" also
    // parses.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REBUILD (PARTITION '=' (ALL [index_with_options_clause] | NUMBER [rebuild_single_partition]) | [index_with_options_clause])
  static boolean rebuild_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause")) return false;
    // Same pin pattern as queue_with_options_clause: after REBUILD the clause is pinned to this
    // rule.
    if (!nextTokenIs(builder_, TSQL_REBUILD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_REBUILD);
    pinned_ = result_;
    // rebuild_index_clause_1 cannot fail: its second alternative is optional and always returns
    // true. A bare "REBUILD" is therefore complete.
    result_ = result_ && rebuild_index_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION '=' (ALL [index_with_options_clause] | NUMBER [rebuild_single_partition])
  //   | [index_with_options_clause]
  private static boolean rebuild_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters. PARTITION must be tried first, because the optional alternative always
    // succeeds and would hide it.
    result_ = rebuild_index_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_index_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARTITION '=' (ALL [index_with_options_clause] | NUMBER [rebuild_single_partition])
  private static boolean rebuild_index_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PARTITION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && rebuild_index_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [index_with_options_clause] | NUMBER [rebuild_single_partition]
  private static boolean rebuild_index_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both alternatives are required to consume ALL or a number. "PARTITION =" with neither fails
    // this branch and falls back to the optional options clause.
    result_ = rebuild_index_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_index_clause_1_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [index_with_options_clause]
  private static boolean rebuild_index_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL);
    result_ = result_ && rebuild_index_clause_1_0_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_with_options_clause]
  private static boolean rebuild_index_clause_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0_2_0_1")) return false;
    // Optional element: the clause's own result is discarded and this always succeeds.
    index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // NUMBER [rebuild_single_partition]
  private static boolean rebuild_index_clause_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && rebuild_index_clause_1_0_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [rebuild_single_partition]
  private static boolean rebuild_index_clause_1_0_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_0_2_1_1")) return false;
    rebuild_single_partition(builder_, level_ + 1);
    return true;
  }

  // [index_with_options_clause]
  private static boolean rebuild_index_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_index_clause_1_1")) return false;
    index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH '(' single_partition_rebuild_index_option (',' single_partition_rebuild_index_option) * ')'
  static boolean rebuild_single_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_single_partition")) return false;
    // The WITH check avoids opening a section when the optional single-partition clause is absent.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    // There is no pin here. "WITH" not followed by '(' and at least one option fails the whole
    // clause. The optional wrapper at rebuild_index_clause_1_0_2_1_1 then still returns true.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && single_partition_rebuild_index_option(builder_, level_ + 1);
    result_ = result_ && rebuild_single_partition_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' single_partition_rebuild_index_option  ) *
  private static boolean rebuild_single_partition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_single_partition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!rebuild_single_partition_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "rebuild_single_partition_3", pos_)) break;
    }
    return true;
  }

  // ',' single_partition_rebuild_index_option
  private static boolean rebuild_single_partition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rebuild_single_partition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && single_partition_rebuild_index_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // type_element column_option *
  static boolean regular_column_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regular_column_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A type is mandatory. It may be followed by zero or more column options, e.g. "INT NOT NULL"
    // or "INT".
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && regular_column_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option *
  private static boolean regular_column_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regular_column_tail_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Options are read until one fails to match. Whatever follows is left for the caller.
      if (!column_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "regular_column_tail_1", pos_)) break;
    }
    return true;
  }

}
