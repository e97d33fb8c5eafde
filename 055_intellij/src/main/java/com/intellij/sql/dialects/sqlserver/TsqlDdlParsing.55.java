package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  // table_element (',' (table_element | &')'))*
  static boolean table_element_noparen_list(PsiBuilder builder_, int level_) {
    // The guard fails this rule once nesting gets too deep, so a runaway recursion ends as a
    // failed match instead of a stack overflow.
    if (!recursion_guard_(builder_, level_, "table_element_noparen_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_element(builder_, level_ + 1);
    // After the first table_element matches, the list is committed: a bad tail is reported as an
    // error in place and the method still returns true, with no backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element_noparen_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' (table_element | &')'))*
  private static boolean table_element_noparen_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_noparen_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_element_noparen_list_1_0(builder_, level_ + 1)) break;
      // The loop stops when an iteration consumed no tokens, so a match that does not advance
      // cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_noparen_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' (table_element | &')')
  private static boolean table_element_noparen_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_noparen_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element_noparen_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_element | &')'
  private static boolean table_element_noparen_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_noparen_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_element(builder_, level_ + 1);
    // If no table_element follows the comma, a lookahead for ')' is accepted instead, so a
    // trailing comma such as "(a int, b int,)" still parses.
    if (!result_) result_ = table_element_noparen_list_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &')'
  private static boolean table_element_noparen_list_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_noparen_list_1_0_1_1")) return false;
    boolean result_ = false;
    // Modifier 8 makes this section a lookahead: the ')' is only checked and then rolled back, so
    // the enclosing rule still has to consume it.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // [ 'clustered' | 'nonclustered' ] index_column_list_as_ref_list
  // [ 'with' 'fillfactor' '=' <NUMBER> | index_with_options_clause ] [ on_partition_scheme_clause ]
  static boolean table_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_key_tail_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    // The pin comes after the column list, not after the first token, so a lone CLUSTERED with no
    // column list still fails cleanly and lets the caller try other alternatives.
    pinned_ = result_;
    // report_error_ records a failure of the optional WITH part but does not stop the rule,
    // because it is already pinned.
    result_ = result_ && report_error_(builder_, table_key_tail_2(builder_, level_ + 1));
    // Because pinned_ is tested first, the partition clause is still attempted after an earlier
    // error, which keeps recovery going to the end of the key.
    result_ = pinned_ && table_key_tail_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ 'clustered' | 'nonclustered' ]
  private static boolean table_key_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_0")) return false;
    // The result is ignored on purpose: both keywords are optional, so this step always succeeds.
    table_key_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // 'clustered' | 'nonclustered'
  private static boolean table_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, TSQL_NONCLUSTERED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ 'with' 'fillfactor' '=' <NUMBER> | index_with_options_clause ]
  private static boolean table_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_2")) return false;
    table_key_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // 'with' 'fillfactor' '=' <NUMBER> | index_with_options_clause
  private static boolean table_key_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_key_tail_2_0_0(builder_, level_ + 1);
    // Ordered choice: the fillfactor form is tried first, and the general options clause only runs
    // if it failed and rolled back.
    if (!result_) result_ = index_with_options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'with' 'fillfactor' '=' <NUMBER>
  private static boolean table_key_tail_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means nothing here is committed. WITH followed by something other than FILLFACTOR
    // rolls back fully, so index_with_options_clause can try again from the same WITH.
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_FILLFACTOR);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ on_partition_scheme_clause ]
  private static boolean table_key_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_key_tail_3")) return false;
    on_partition_scheme_clause(builder_, level_ + 1);
    return true;
  }

  // data_compression_option
  static boolean table_option(PsiBuilder builder_, int level_) {
    // This is a plain delegate with no guard of its own; depth is still counted through level_ +
    // 1.
    return data_compression_option(builder_, level_ + 1);
  }

  // table_option (',' table_option)*
  static boolean table_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_list")) return false;
    // DATA_COMPRESSION is the only token that can start a table_option, so the rule fails at once
    // on anything else, without opening a marker.
    if (!nextTokenIs(builder_, TSQL_DATA_COMPRESSION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_option(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_option)*
  private static boolean table_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_option_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_option_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' table_option
  private static boolean table_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Once a comma is consumed the item is committed, so "a," with nothing usable after it is
    // reported as an error here rather than rolling the comma back.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  table_with_options_clause:
  	'WITH' '(' table_option_list ')'
  ;
   */
  static boolean table_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Once WITH is consumed, a missing '(' or a bad option list is reported but parsing continues,
    // so the closing ')' can still be matched for recovery.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, table_option_list(builder_, level_ + 1)) && result_;
    // pinned_ is checked before the ')' is consumed, so ')' is attempted even when the option list
    // failed, and the clause stays one node.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LISTENER_PORT '=' <NUMBER> | LISTENER_IP '=' (ALL | '(' (ip6 | ip4) ')')
  static boolean tcp_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option")) return false;
    // Quick first-token check: only LISTENER_IP or LISTENER_PORT can start a tcp_option, so the
    // alternatives are not tried on any other input.
    if (!nextTokenIs(builder_, "", TSQL_LISTENER_IP, TSQL_LISTENER_PORT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tcp_option_0(builder_, level_ + 1);
    // No pin is set, so a failed LISTENER_PORT branch rolls back completely before the LISTENER_IP
    // branch is tried.
    if (!result_) result_ = tcp_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LISTENER_PORT '=' <NUMBER>
  private static boolean tcp_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LISTENER_PORT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LISTENER_IP '=' (ALL | '(' (ip6 | ip4) ')')
  private static boolean tcp_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LISTENER_IP);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && tcp_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | '(' (ip6 | ip4) ')'
  private static boolean tcp_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL);
    // ALL is matched first; only without it is a parenthesized address expected.
    if (!result_) result_ = tcp_option_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' (ip6 | ip4) ')'
  private static boolean tcp_option_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && tcp_option_1_2_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ip6 | ip4
  private static boolean tcp_option_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_option_1_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first alternative that succeeds wins. Swapping ip6 and ip4 would change which rule
    // claims input that both accept.
    result_ = ip6(builder_, level_ + 1);
    if (!result_) result_ = ip4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tcp_option (COMMA tcp_option)*
  static boolean tcp_protocol_specific_arguments(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_protocol_specific_arguments")) return false;
    if (!nextTokenIs(builder_, "", TSQL_LISTENER_IP, TSQL_LISTENER_PORT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tcp_option(builder_, level_ + 1);
    // Unlike table_option_list, this rule is not pinned. If any part fails, the whole argument
    // list rolls back and this returns false.
    result_ = result_ && tcp_protocol_specific_arguments_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA tcp_option)*
  private static boolean tcp_protocol_specific_arguments_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_protocol_specific_arguments_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!tcp_protocol_specific_arguments_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "tcp_protocol_specific_arguments_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA tcp_option
  private static boolean tcp_protocol_specific_arguments_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tcp_protocol_specific_arguments_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No pin here either. A comma not followed by a tcp_option is rolled back and left for the
    // caller, instead of being reported as an error.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && tcp_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRIDS '=' '(' ... ')' | CELLS_PER_OBJECT ...
  static boolean tesselation_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters")) return false;
    // GRIDS and CELLS_PER_OBJECT are the only tokens that can start the parameters, so anything
    // else is rejected before a marker is opened.
    if (!nextTokenIs(builder_, "", TSQL_CELLS_PER_OBJECT, TSQL_GRIDS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tesselation_parameters_0(builder_, level_ + 1);
    if (!result_) result_ = tesselation_parameters_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRIDS '=' '(' (grid_density (',' grid_density)* | ...) ')'
  private static boolean tesselation_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_GRIDS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && tesselation_parameters_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grid_density (',' grid_density)* | ...
  private static boolean tesselation_parameters_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = tesselation_parameters_0_3_0(builder_, level_ + 1);
    // The grid_density list is tried first; the second alternative only runs once the list failed
    // and rolled back.
    if (!result_) result_ = tesselation_parameters_0_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grid_density (',' grid_density)*
  private static boolean tesselation_parameters_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grid_density(builder_, level_ + 1);
    // The repetition always returns true, so this sequence succeeds as soon as one grid_density
    // matched, and any commas after it are optional.
    result_ = result_ && tesselation_parameters_0_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' grid_density)*
  private static boolean tesselation_parameters_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0_3_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!tesselation_parameters_0_3_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "tesselation_parameters_0_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' grid_density
  private static boolean tesselation_parameters_0_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tesselation_parameters_0_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned: a trailing comma with no grid_density after it is rolled back. That leaves the
    // comma in front of the ')' expected by tesselation_parameters_0, which then fails.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && grid_density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
