package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // ORA_GROUP NUMBER
  private static boolean logfile_clause_1_0(PsiBuilder builder_, int level_) {
    // A false result from recursion_guard_ means the depth limit was hit. It is treated as a
    // failed match, not an exception.
    if (!recursion_guard_(builder_, level_, "logfile_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    // GROUP must be followed by a number, or the section rewinds and GROUP is left unconsumed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // logfile_clause_3_0 *
  private static boolean logfile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!logfile_clause_3_0(builder_, level_ + 1)) break;
      // Same no-progress guard as in other repeat loops: an iteration that succeeds but stays at
      // pos_ ends the loop.
      if (!empty_element_parsed_guard_(builder_, "logfile_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA logfile_clause_3_0_1 redo_log_file_spec
  private static boolean logfile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && logfile_clause_3_0_1(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (logfile_clause_3_0_1_0)?
  private static boolean logfile_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_1")) return false;
    // Optional wrapper: the result is ignored and true is returned whether or not GROUP n was
    // present.
    logfile_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_GROUP NUMBER
  private static boolean logfile_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LOGGING | ORA_NOLOGGING | ORA_FILESYSTEM_LIKE_LOGGING)
  static boolean logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logging_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOLOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_FILESYSTEM_LIKE_LOGGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_MAP | ORA_ORDER)? ORA_MEMBER function_definition
  static boolean map_order_func_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Always true because the MAP/ORDER prefix is optional. A bare MEMBER function definition is
    // accepted here.
    result_ = map_order_func_declaration_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && OraPlParsing.function_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (map_order_func_declaration_0_0)?
  private static boolean map_order_func_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0")) return false;
    map_order_func_declaration_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_MAP | ORA_ORDER
  private static boolean map_order_func_declaration_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_MAP | ORA_ORDER) ORA_MEMBER function_spec
  static boolean map_order_function_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec")) return false;
    // Unlike map_order_func_declaration, MAP or ORDER is required here, so the look-ahead rejects
    // anything else before a marker is opened.
    if (!nextTokenIs(builder_, "", ORA_MAP, ORA_ORDER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = map_order_function_spec_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && function_spec(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAP | ORA_ORDER
  private static boolean map_order_function_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean materialized_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition")) return false;
    boolean result_ = false;
    // Named frame: the label is used in error messages for this element. The
    // ORA_COLUMN_ALIAS_DEFINITION node is built from the marker when the section closes.
    Marker marker_ = enter_section_(builder_, level_, 1, "<materialized view column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && materialized_view_column_alias_definition_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (materialized_view_column_alias_definition_1_0)?
  private static boolean materialized_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1")) return false;
    materialized_view_column_alias_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_ENCRYPT materialized_view_column_alias_definition_1_0_1
  private static boolean materialized_view_column_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENCRYPT may stand alone, because the following encryption spec is optional.
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && materialized_view_column_alias_definition_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (encryption_spec)?
  private static boolean materialized_view_column_alias_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // materialized_view_column_alias_definition
  static boolean materialized_view_element(PsiBuilder builder_, int level_) {
    // Plain delegation with no guard of its own. The callee applies the recursion guard at the
    // next level.
    return materialized_view_column_alias_definition(builder_, level_ + 1);
  }

  /**
   * One WITH option of a materialized view log, for example OBJECT ID, PRIMARY KEY, ROWID,
   * SEQUENCE, COMMIT SCN or a column list.
   */
  static boolean materialized_view_log_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option")) return false;
    boolean result_ = false;
    // Ordered choice, first match wins. The fixed keyword forms are tried before a column list.
    // Two-token forms need both tokens, or the section rewinds.
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = consumeToken(builder_, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMIT, ORA_SCN);
    // Column list is the last resort, after every keyword form has failed.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean materialized_view_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause")) return false;
    // Look-ahead on WITH before opening a section, so non-matching input costs no marker.
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // report_error_ records a missing or bad option list at this position and passes its result
    // through, so the error is shown without rewinding past WITH.
    result_ = result_ && report_error_(builder_, mv_log_option_list(builder_, level_ + 1));
    // The optional NEW VALUES clause is still tried when the option list failed, because result_
    // comes last in the chain. Reordering it would skip that clause after an error.
    result_ = pinned_ && materialized_view_log_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once WITH is consumed the clause counts as matched even if the rest failed. The error was
    // already reported, so callers do not try other alternatives.
    return result_ || pinned_;
  }

  // (new_values_clause)?
  private static boolean materialized_view_log_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause_2")) return false;
    new_values_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * One materialized view property. The alternatives are tried in order and the first that matches
   * is kept.
   */
  static boolean materialized_view_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_property")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = build_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // materialized_view_log_with_option mv_log_option_list_1
  static boolean mv_log_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = materialized_view_log_with_option(builder_, level_ + 1);
    // Pinned after the first option, so later failures in the comma-separated tail cannot undo
    // that option.
    pinned_ = result_;
    result_ = result_ && mv_log_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // mv_log_option_list_1_0 *
  private static boolean mv_log_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!mv_log_option_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming any tokens, which would
      // otherwise repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "mv_log_option_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: a trailing comma with no option after it still succeeds with an error.
    // The list loop therefore keeps the comma instead of rewinding it.
    pinned_ = result_;
    result_ = result_ && materialized_view_log_with_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_PURGE mv_log_purge_clause_1
  static boolean mv_log_purge_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_PURGE);
    // Pinned on PURGE, so a PURGE with no valid timing clause still yields this node with an error
    // rather than failing.
    pinned_ = result_;
    result_ = result_ && mv_log_purge_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // mv_log_purge_clause_1_0 | mv_log_purge_clause_1_1 | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1")) return false;
    // Alternatives are tried in order: IMMEDIATE first, then START WITH with an optional
    // NEXT/REPEAT part, then NEXT/REPEAT alone. A failed alternative rewinds to the marker, so
    // each starts from the same token.
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_IMMEDIATE mv_log_purge_clause_1_0_1
  private static boolean mv_log_purge_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    result_ = result_ && mv_log_purge_clause_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (mv_log_purge_clause_1_0_1_0)?
  private static boolean mv_log_purge_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1")) return false;
    mv_log_purge_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SYNCHRONOUS | ORA_ASYNCHRONOUS
  private static boolean mv_log_purge_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SYNCHRONOUS);
    if (!result_) result_ = consumeToken(builder_, ORA_ASYNCHRONOUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mv_log_purge_part1 mv_log_purge_clause_1_1_1
  private static boolean mv_log_purge_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_part1(builder_, level_ + 1);
    result_ = result_ && mv_log_purge_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (mv_log_purge_part2)?
  private static boolean mv_log_purge_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1_1")) return false;
    mv_log_purge_part2(builder_, level_ + 1);
    return true;
  }

  // ORA_START ORA_WITH value_expression
  static boolean mv_log_purge_part1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part1")) return false;
    // START must be followed by WITH and a value expression. Otherwise the section rewinds.
    if (!nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mv_log_purge_part2_0 | mv_log_purge_part2_1
  static boolean mv_log_purge_part2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2")) return false;
    // Cheap look-ahead: nothing is entered unless the next token is NEXT or REPEAT.
    if (!nextTokenIs(builder_, "", ORA_NEXT, ORA_REPEAT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = mv_log_purge_part2_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_NEXT value_expression
  private static boolean mv_log_purge_part2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NEXT);
    // NEXT requires a value expression after it. Without one, this alternative fails and the next
    // is tried.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
