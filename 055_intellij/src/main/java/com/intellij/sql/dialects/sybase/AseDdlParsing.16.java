package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  /* ********************************************************** */
  // [WITH GRANT OPTION]
  private static boolean grant_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1_5")) return false;
    // The pin of 1 commits once WITH is consumed, so a missing GRANT or OPTION is reported rather
    // than backtracked. The rule returns true either way, because the whole clause is optional.
    parseTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    return true;
  }

  /* ********************************************************** */
  // command_list grant_to_clause grant_statement_1_2_2 grant_statement_1_2_3
  private static boolean grant_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = command_list(builder_, level_+1);
    pinned_ = result_; // pin = 1
    // This differs from the lines below: if command_list failed, nothing is pinned,
    // grant_to_clause is skipped, and the section is discarded.
    result_ = result_ && report_error_(builder_, grant_to_clause(builder_, level_+1));
    // Once command_list has matched, each later part is still tried even if an earlier one failed.
    // The pinned_ check comes first so the call always runs, and result_ comes last so a failure
    // is kept. With result_ first, one missing piece would skip everything after it.
    result_ = pinned_ && report_error_(builder_, grant_statement_1_2_2(builder_, level_+1)) && result_;
    result_ = pinned_ && grant_statement_1_2_3(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when pinned means callers treat a partial GRANT as this alternative and do
    // not backtrack into another. The missing parts show up as reported errors.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (RESTRICT ROLE role_ref_list | ALL | SYSTEM)?
  private static boolean grant_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2")) return false;
    grant_statement_1_2_2_0(builder_, level_+1);
    return true;
  }

  // RESTRICT ROLE role_ref_list | ALL | SYSTEM
  private static boolean grant_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_statement_1_2_2_0_0(builder_, level_+1);
    // Alternatives are tried in order and the first match wins. Each begins with a distinct
    // keyword, so reordering changes only speed, not results.
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_SYSTEM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT ROLE role_ref_list
  private static boolean grant_statement_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once RESTRICT is consumed, this alternative is committed. A missing ROLE or role list is
    // reported, and ALL and SYSTEM are not tried.
    result_ = consumeTokens(builder_, 1, ASE_RESTRICT, ASE_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_ref_list(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [WITH GRANT OPTION]
  private static boolean grant_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_3")) return false;
    parseTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    return true;
  }

  /* ********************************************************** */
  // ROLE role_ref_list TO role_ref_list
  private static boolean grant_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, role_ref_list(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_TO)) && result_;
    // The second role list is parsed even after a missing TO, so role names after the error still
    // become references.
    result_ = pinned_ && role_ref_list(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TO (PUBLIC | user_ref_list)
  static boolean grant_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause")) return false;
    // This cheap look-ahead fails without opening a section or consuming anything, so callers can
    // try other alternatives at no cost.
    if (!nextTokenIs(builder_, ASE_TO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_to_clause_1(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean grant_to_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier with_compression_clause? on_segment_clause?
  public static boolean hash_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<hash partition definition>");
    result_ = parseIdentifier(builder_, level_+1);
    result_ = result_ && hash_partition_definition_1(builder_, level_+1);
    result_ = result_ && hash_partition_definition_2(builder_, level_+1);
    // The node is typed ASE_PARTITION_DEFINITION only on success. The frame name is used in error
    // messages when no identifier is found.
    exit_section_(builder_, level_, marker_, ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // with_compression_clause?
  private static boolean hash_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_1")) return false;
    // The result is ignored because the compression and segment clauses are optional. Each one
    // consumes nothing when absent.
    with_compression_clause(builder_, level_+1);
    return true;
  }

  // on_segment_clause?
  private static boolean hash_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_2")) return false;
    on_segment_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // '(' hash_partition_definition hash_partition_list_2* ')'
  static boolean hash_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, hash_partition_definition(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, hash_partition_list_2(builder_, level_+1)) && result_;
    // The closing parenthesis is checked even after a bad definition. Parsing can then
    // resynchronise on it instead of leaving the list open.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash_partition_list_2*
  private static boolean hash_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hash_partition_list_2_0(builder_, level_+1)) break;
      // This stops the loop when an iteration consumed no tokens. Without it, a repeated element
      // that can match empty input would spin forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "hash_partition_list_2", pos_)) break;
    }
    return true;
  }

  // ',' hash_partition_definition
  private static boolean hash_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // The comma is pinned here but not in index_partition_clause_2_0_1_0. A trailing comma in a
    // hash partition list commits and reports a missing definition. There, the comma is rolled
    // back and the loop ends.
    result_ = result_ && hash_partition_definition(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HASH column_list_as_ref_list (hash_partitions_clause_2_0 | hash_partition_list)
  static boolean hash_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause")) return false;
    if (!nextTokenIs(builder_, ASE_HASH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_HASH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_+1));
    // This runs even when the column list was reported missing, so the partition count or list
    // after it is still parsed.
    result_ = pinned_ && hash_partitions_clause_2(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash_partitions_clause_2_0 | hash_partition_list
  private static boolean hash_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The count form is tried first. It must start with a number, while hash_partition_list must
    // start with '(', so at most one of them can match.
    result_ = hash_partitions_clause_2_0(builder_, level_+1);
    if (!result_) result_ = hash_partition_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If no number is present, the section rolls back and the parenthesised list is tried instead.
    result_ = parseNumber(builder_, level_+1);
    result_ = result_ && hash_partitions_clause_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_1")) return false;
    on_segment_list_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // IDENTITY
  static boolean identity_constraint_definition(PsiBuilder builder_, int level_) {
    // A single token with no nesting, so no recursion guard or section is needed. On a mismatch,
    // nothing is consumed.
    return consumeToken(builder_, ASE_IDENTITY);
  }

  /* ********************************************************** */
  // FILLFACTOR OP_EQ number_string
  //| MAX_ROWS_PER_PAGE OP_EQ number_string
  //| RESERVEPAGEGAP OP_EQ number_string
  //| CONSUMERS OP_EQ number_string
  //| IGNORE_DUP_KEY
  //| SORTED_DATA
  //| IGNORE_DUP_ROW
  //| ALLOW_DUP_ROW
  //| STATISTICS USING number VALUES
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The four KEYWORD = value options are all-or-nothing. For example, FILLFACTOR without '=' or
    // a number consumes nothing, and the remaining options are tried from the same position.
    result_ = index_option_0(builder_, level_+1);
    if (!result_) result_ = index_option_1(builder_, level_+1);
    if (!result_) result_ = index_option_2(builder_, level_+1);
    if (!result_) result_ = index_option_3(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_KEY);
    if (!result_) result_ = consumeToken(builder_, ASE_SORTED_DATA);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLOW_DUP_ROW);
    if (!result_) result_ = index_option_8(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILLFACTOR OP_EQ number_string
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FILLFACTOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_ROWS_PER_PAGE OP_EQ number_string
  private static boolean index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESERVEPAGEGAP OP_EQ number_string
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSUMERS OP_EQ number_string
  private static boolean index_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CONSUMERS);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATISTICS USING number VALUES
  private static boolean index_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no partial commit: STATISTICS without USING, a number and VALUES leaves the
    // input untouched, and index_option fails.
    result_ = consumeTokens(builder_, 0, ASE_STATISTICS, ASE_USING);
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ASE_VALUES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOCAL INDEX [index_partition_clause_2_0]
  static boolean index_partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_LOCAL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once LOCAL is consumed, the clause is committed. A missing INDEX is reported, not
    // backtracked, and the partition tails that follow stay optional.
    result_ = consumeTokens(builder_, 1, ASE_LOCAL, ASE_INDEX);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_partition_clause_2(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [index_partition_clause_2_0]
  private static boolean index_partition_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2")) return false;
    // The result is ignored: LOCAL INDEX alone is complete, so a missing or failed tail list is
    // not an error here.
    index_partition_clause_2_0(builder_, level_+1);
    return true;
  }

  // index_partition_tail index_partition_clause_2_0_1
  private static boolean index_partition_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail(builder_, level_+1);
    result_ = result_ && index_partition_clause_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' index_partition_tail)*
  private static boolean index_partition_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_partition_clause_2_0_1_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_partition_clause_2_0_1", pos_)) break;
    }
    return true;
  }

  // ',' index_partition_tail
  private static boolean index_partition_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    // Not pinned: if no tail follows the comma, the section rolls back the comma. The stray comma
    // is then left for the enclosing rule.
    result_ = result_ && index_partition_tail(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (index_partition_tail_0_0
  //| index_partition_tail_0_1) index_partition_tail_1
  static boolean index_partition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail_0(builder_, level_+1);
    result_ = result_ && index_partition_tail_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_partition_tail_0_0
  //| index_partition_tail_0_1
  private static boolean index_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail_0_0(builder_, level_+1);
    // The first alternative wins. The second is tried only after the first has been fully rolled
    // back by its own section.
    if (!result_) result_ = index_partition_tail_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
