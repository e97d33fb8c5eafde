package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Hand-written in the style of a generated parser. Each comment above a method gives the grammar
 * it accepts, and helper methods with numeric suffixes parse one sub-part of their parent rule. A
 * pinned rule commits once its leading keywords match. From then on it reports errors instead of
 * failing, so outer alternatives are not retried.
 */
public class Db2OtherParsing {

  // 'EVENT' 'MONITOR' event_monitor_reference ['BUFFER']
  private static boolean flush_statement_tail_0(PsiBuilder builder_, int level_) {
    // Fails once the nesting level passes the guard's limit, so deeply nested input cannot
    // overflow the stack.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pin = 1: matching EVENT commits the rule. A missing MONITOR is then reported as an error
    // rather than rolling back.
    result_ = consumeTokens(builder_, 1, DB2_EVENT, DB2_MONITOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE));
    // Runs whenever the rule is pinned, even if the reference failed. The optional BUFFER helper
    // always returns true, so it never turns a success into a failure.
    result_ = pinned_ && flush_statement_tail_0_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule always returns true, so a partly broken FLUSH tail still counts as this
    // alternative.
    return result_ || pinned_;
  }

  // [buffer]
  private static boolean flush_statement_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0_3")) return false;
    consumeToken(builder_, DB2_BUFFER);
    return true;
  }

  // 'OPTIMIZATION' 'PROFILE' 'CACHE' [ 'ALL' | optimization_profile_name ]
  private static boolean flush_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_OPTIMIZATION, DB2_PROFILE, DB2_CACHE);
    pinned_ = result_; // pin = 1
    // The trailing choice is optional, so OPTIMIZATION PROFILE CACHE on its own is complete.
    result_ = result_ && flush_statement_tail_1_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ 'ALL' | optimization_profile_name ]
  private static boolean flush_statement_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3")) return false;
    flush_statement_tail_1_3_0(builder_, level_ + 1);
    return true;
  }

  // 'ALL' | optimization_profile_name
  private static boolean flush_statement_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before the profile name, so the name rule runs only when the next token is not
    // ALL.
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FREE' 'LOCATOR' db2_variable_reference (',' db2_variable_reference)*
  public static boolean free_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement")) return false;
    // Cheap exit before any marker is created when the statement cannot start here.
    if (!nextTokenIs(builder_, DB2_FREE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pin = 2: the rule commits only after both FREE and LOCATOR have matched.
    result_ = consumeTokens(builder_, 2, DB2_FREE, DB2_LOCATOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    // Attempted even when the first reference was missing, so the rest of the list is still parsed
    // after an error.
    result_ = pinned_ && free_locator_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_FREE_LOCATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' db2_variable_reference)*
  private static boolean free_locator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!free_locator_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which prevents an endless loop on a
      // zero-length match.
      if (!empty_element_parsed_guard_(builder_, "free_locator_statement_3", pos_)) break;
    }
    return true;
  }

  // ',' db2_variable_reference
  private static boolean free_locator_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    // If no reference follows the comma, the section rolls back and the comma stays unconsumed for
    // the caller.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'GET' 'DIAGNOSTICS' ( condition_information | statement_information )
  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    if (!nextTokenIs(builder_, DB2_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, DB2_GET, DB2_DIAGNOSTICS);
    pinned_ = result_; // pin = 2
    result_ = result_ && get_diagnostics_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_GET_DIAGNOSTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // condition_information | statement_information
  private static boolean get_diagnostics_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first alternative that succeeds wins, and statement_information is tried only after
    // condition_information fails.
    result_ = condition_information(builder_, level_ + 1);
    if (!result_) result_ = statement_information(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   IN sql_table_reference USE sql_table_reference
  */
  static boolean in_table_use_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_table_use_clause")) return false;
    if (!nextTokenIs(builder_, DB2_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_IN);
    // Pinned on IN without a pin comment. Once IN is seen, a missing table, USE or second table is
    // reported, not backtracked.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USE)) && result_;
    // Each part after the pin is attempted regardless of earlier failures, so later tokens are
    // still consumed during error recovery.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* 'INCLUDE' ('SQLCA' | 'SQLDA' | sql_varchar) */
  public static boolean include_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement")) return false;
    if (!nextTokenIs(builder_, DB2_INCLUDE)) return false;
    boolean result_ = false;
    // Not pinned. INCLUDE without SQLCA, SQLDA or a string fails silently and the marker rolls
    // back, leaving INCLUDE unconsumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INCLUDE);
    result_ = result_ && include_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_INCLUDE_STATEMENT, result_);
    return result_;
  }

  // 'SQLCA' | 'SQLDA' | sql_varchar
  private static boolean include_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLCA);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLDA);
    // sql_varchar is parsed as a string literal.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   'ALL' | integrity_type ( COMMA integrity_type)*
  */
  static boolean integrity_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL excludes the list. After ALL matches, no integrity types are parsed.
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = integrity_options_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // integrity_type ( COMMA integrity_type)*
  private static boolean integrity_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = integrity_type(builder_, level_ + 1);
    result_ = result_ && integrity_options_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA integrity_type)*
  private static boolean integrity_options_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!integrity_options_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "integrity_options_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA integrity_type
  private static boolean integrity_options_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   FOREIGN KEY | CHECK | MATERIALIZED QUERY | 'GENERATED' COLUMN | 'STAGING'
  */
  static boolean integrity_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseTokens rolls back on a partial match. A lone FOREIGN without KEY is undone before CHECK
    // and the other alternatives are tried.
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_MATERIALIZED, DB2_QUERY);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_GENERATED, DB2_COLUMN);
    if (!result_) result_ = consumeToken(builder_, DB2_STAGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'INTO' assignment_target (',' assignment_target)*
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!nextTokenIs(builder_, DB2_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, assignment_target(builder_, level_ + 1));
    result_ = pinned_ && into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' assignment_target)*
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!into_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "into_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' assignment_target
  private static boolean into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   [IN SHARE MODE | IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]]
   */
  static boolean lock_block(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block")) return false;
    // The whole block is optional, so empty input succeeds without consuming anything.
    lock_block_0(builder_, level_ + 1);
    return true;
  }

  // IN SHARE MODE | IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Rollback on failure matters here: with IN EXCLUSIVE MODE, IN is consumed, SHARE fails, and
    // IN must be returned so the next alternative can start at IN.
    result_ = parseTokens(builder_, 0, DB2_IN, DB2_SHARE, DB2_MODE);
    if (!result_) result_ = lock_block_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Uses consumeTokens, not parseTokens. On failure, rollback comes from the enclosing section's
    // exit_section_.
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_EXCLUSIVE, DB2_MODE);
    result_ = result_ && lock_block_0_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3")) return false;
    // Optional suffix. If only part of it matches, parseTokens undoes it and the result is
    // ignored.
    parseTokens(builder_, 0, DB2_ON, DB2_SINGLE, DB2_DBPARTITIONNUM);
    return true;
  }

  // 'LOCK' 'TABLE' sql_table_reference IN (SHARE | EXCLUSIVE) MODE
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    if (!nextTokenIs(builder_, DB2_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pin = 2: committed only after LOCK TABLE. The table, IN, the lock mode and MODE are then
    // each reported if missing.
    result_ = consumeTokens(builder_, 2, DB2_LOCK, DB2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_IN)) && result_;
    // Only SHARE or EXCLUSIVE is accepted here. Unlike lock_block, this statement has no ON SINGLE
    // DBPARTITIONNUM suffix.
    result_ = pinned_ && report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_MODE) && result_;
    // The node is marked as DB2_LOCK_TABLE_STATEMENT even when pinned with errors. Helper sections
    // pass null, so their tokens attach to this node.
    exit_section_(builder_, level_, marker_, DB2_LOCK_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
