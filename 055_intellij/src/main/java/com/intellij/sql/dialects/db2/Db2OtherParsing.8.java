package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * This class holds the grammar rules for DB2 statements listed under other_statement. The result_
 * = false initialisers are always overwritten, hence the warning suppression.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2OtherParsing {
  /* ********************************************************** */
  // allocate_cursor_statement |
  //   associate_locators_statement |
  //   audit_statement |
  //   close_statement |
  //   comment_statement |
  //   commit_statement |
  //   connect_statement |
  //   declare_statement |
  //   describe_io_statement |
  //   disconnect_statement |
  //   execute_statement |
  //   explain_statement |
  //   fetch_statement |
  //   flush_statement |
  //   free_locator_statement |
  //   get_diagnostics_statement |
  //   include_statement |
  //   lock_table_statement |
  //   open_statement |
  //   prepare_statement |
  //   refresh_table_statement |
  //   release_savepoint_statement |
  //   release_statement |
  //   resignal_statement |
  //   rollback_statement |
  //   savepoint_statement |
  //   set_statement |
  //   signal_statement |
  //   transfer_ownership_statement |
  //   values_into_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // This returns false once nesting exceeds the guard's depth limit.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // Each alternative is tried in order and the first match wins. On total failure the frame
    // rolls back and no DB2_OTHER_STATEMENT node is left.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<other statement>");
    result_ = allocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = associate_locators_statement(builder_, level_ + 1);
    if (!result_) result_ = audit_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    // The DECLARE form is shared with the PL grammar and is parsed there.
    if (!result_) result_ = Db2PlParsing.declare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_io_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = free_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = include_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = refresh_table_statement(builder_, level_ + 1);
    // Both this and release_statement start with RELEASE, so their order decides which one sees
    // that prefix first. This one pins only after SAVEPOINT, so on "RELEASE CURRENT" it rolls back
    // and lets release_statement try.
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_statement(builder_, level_ + 1);
    if (!result_) result_ = resignal_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = signal_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_ownership_statement(builder_, level_ + 1);
    if (!result_) result_ = values_into_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PREPARE statement_reference ([OUTPUT] INTO descriptor_reference)?
  //   (INPUT INTO descriptor_reference)? FROM simple_expression
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement")) return false;
    // This is a cheap first-token check that rejects early without opening a frame.
    if (!nextTokenIs(builder_, DB2_PREPARE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    // From here on the statement node is kept even if later parts fail. Errors are reported in
    // place and true is returned, so other_statement stops trying alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, prepare_statement_2(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so each later clause is still parsed after an
    // earlier one failed. This lets recovery continue through FROM and the expression.
    result_ = pinned_ && report_error_(builder_, prepare_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FROM)) && result_;
    // This is the last element, so a failure here only clears result_. The node is still kept
    // because of the pin.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, DB2_PREPARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ([OUTPUT] INTO descriptor_reference)?
  private static boolean prepare_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2")) return false;
    // The result is ignored because the group is optional. On a mismatch nothing is consumed.
    prepare_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // [OUTPUT] INTO descriptor_reference
  private static boolean prepare_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OUTPUT is optional, but INTO must follow. On "PREPARE s OUTPUT FROM x" this group fails and
    // the frame rolls OUTPUT back, so FROM then meets OUTPUT and an error is reported.
    result_ = prepare_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OUTPUT]
  private static boolean prepare_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0_0")) return false;
    consumeToken(builder_, DB2_OUTPUT);
    return true;
  }

  // (INPUT INTO descriptor_reference)?
  private static boolean prepare_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3")) return false;
    prepare_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INPUT INTO descriptor_reference
  private static boolean prepare_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // INPUT and INTO are required together. If INTO is missing the frame also undoes INPUT.
    result_ = consumeTokens(builder_, 0, DB2_INPUT, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ALLOW QUERY OPTIMIZATION] USING REFRESH DEFERRED TABLES [WITH REFRESH AGE ANY]
  static boolean query_optimization_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option")) return false;
    // Either ALLOW or USING can begin this rule. Any other token fails before a marker is created.
    if (!nextTokenIs(builder_, "", DB2_ALLOW, DB2_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_optimization_option_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_USING, DB2_REFRESH, DB2_DEFERRED, DB2_TABLES);
    result_ = result_ && query_optimization_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ALLOW QUERY OPTIMIZATION]
  private static boolean query_optimization_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0")) return false;
    // The prefix is matched whole or not at all. "ALLOW QUERY" without OPTIMIZATION is dropped,
    // and USING must then match.
    parseTokens(builder_, 0, DB2_ALLOW, DB2_QUERY, DB2_OPTIMIZATION);
    return true;
  }

  // [WITH REFRESH AGE ANY]
  private static boolean query_optimization_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5")) return false;
    parseTokens(builder_, 0, DB2_WITH, DB2_REFRESH, DB2_AGE, DB2_ANY);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  //   (
  //   online_options |
  //   query_optimization_option
  //   )*
  static boolean refresh_table_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && refresh_table_item_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (
  //   online_options |
  //   query_optimization_option
  //   )*
  private static boolean refresh_table_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1")) return false;
    // Zero iterations is valid, so a table reference with no options is accepted. Options may
    // repeat and appear in any order.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!refresh_table_item_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without consuming tokens, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "refresh_table_item_1", pos_)) break;
    }
    return true;
  }

  // online_options |
  //     query_optimization_option
  private static boolean refresh_table_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REFRESH TABLE refresh_table_item (COMMA refresh_table_item)* (INCREMENTAL | NOT INCREMENTAL)?
  public static boolean refresh_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement")) return false;
    if (!nextTokenIs(builder_, DB2_REFRESH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin index 2 means a lone REFRESH without TABLE fails quietly. It does not claim the
    // statement or report an error.
    result_ = consumeTokens(builder_, 2, DB2_REFRESH, DB2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, refresh_table_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, refresh_table_statement_3(builder_, level_ + 1)) && result_;
    // This part always succeeds, so it needs no report_error_.
    result_ = pinned_ && refresh_table_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_REFRESH_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA refresh_table_item)*
  private static boolean refresh_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each pass needs a COMMA followed by a full item. A trailing comma fails the pass and is
      // rolled back, leaving it for the caller.
      if (!refresh_table_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "refresh_table_statement_3", pos_)) break;
    }
    return true;
  }

  // COMMA refresh_table_item
  private static boolean refresh_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && refresh_table_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCREMENTAL | NOT INCREMENTAL)?
  private static boolean refresh_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4")) return false;
    refresh_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // INCREMENTAL | NOT INCREMENTAL
  private static boolean refresh_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    // parseTokens matches NOT INCREMENTAL as a unit, so a NOT without INCREMENTAL is not left
    // consumed.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_INCREMENTAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RELEASE [TO] SAVEPOINT savepoint_reference
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    // Pin 2 fixes the node only once RELEASE [TO] SAVEPOINT has matched. A bare "RELEASE x"
    // therefore fails with nothing consumed, which the ordering in other_statement relies on.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_RELEASE_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [TO] SAVEPOINT
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = release_savepoint_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_SAVEPOINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO]
  private static boolean release_savepoint_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1_0")) return false;
    consumeToken(builder_, DB2_TO);
    return true;
  }

  /* ********************************************************** */
  // RELEASE (CURRENT | ALL [SQL] | server_reference)
  public static boolean release_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement")) return false;
    // This is not pinned: a bad tail returns false and rolls back RELEASE, so no partial node
    // remains.
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_RELEASE_STATEMENT, result_);
    return result_;
  }

  // CURRENT | ALL [SQL] | server_reference
  private static boolean release_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CURRENT and ALL are tried before server_reference, so these keywords are not taken as a
    // server name.
    result_ = consumeToken(builder_, DB2_CURRENT);
    if (!result_) result_ = release_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [SQL]
  private static boolean release_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && release_statement_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SQL]
  private static boolean release_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1_1_1")) return false;
    consumeToken(builder_, DB2_SQL);
    return true;
  }

  /* ********************************************************** */
  // RESIGNAL [sqlstate_or_condition resignal_statement_1_0_1]
  public static boolean resignal_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resignal_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RESIGNAL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_RESIGNAL);
    // Pin 1 makes a bare RESIGNAL a complete statement. The condition tail is optional.
    pinned_ = result_; // pin = 1
    result_ = result_ && resignal_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_RESIGNAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [sqlstate_or_condition resignal_statement_1_0_1]
  private static boolean resignal_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resignal_statement_1")) return false;
    // This is optional: without a condition the statement ends after RESIGNAL.
    resignal_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // sqlstate_or_condition resignal_statement_1_0_1
  private static boolean resignal_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resignal_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    result_ = result_ && resignal_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
