package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for assorted MySQL statements. Each rule returns true when it matched or pinned.
 * level_ is the nesting depth, checked by recursion_guard_ on entry; a rule that fails the guard
 * returns false without consuming anything.
 */
public class MysqlOtherParsing {

  // ',' slave_thread_type
  private static boolean slave_thread_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "slave_thread_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Pin = 1: once the comma is consumed, the section is kept even if slave_thread_type fails.
    // The error is then reported after the comma instead of the comma being rolled back. Returning
    // result_ || pinned_ makes the caller treat that case as matched.
    pinned_ = result_; // pin = 1
    result_ = result_ && slave_thread_type(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  start_slave_statement
  ::= START SLAVE (SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
    | slave_thread_type_list?
  )
  */
  public static boolean start_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement")) return false;
    // Cheap first-token check, so no section is opened for input that cannot start this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_START)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin = 2: only START followed by SLAVE commits to this rule. A START followed by anything
    // else fails and rolls back, so the same START can still be parsed as START TRANSACTION.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_SLAVE);
    pinned_ = result_; // pin = 2
    result_ = result_ && start_slave_statement_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_START_SLAVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
  // | slave_thread_type_list?
  private static boolean start_slave_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = start_slave_statement_2_0(builder_, level_+1);
    // Order matters. The second alternative always succeeds, because its list is optional. Trying
    // it first would make the UNTIL form unreachable.
    if (!result_) result_ = start_slave_statement_2_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
  private static boolean start_slave_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_THREAD is optional. If UNTIL does not follow, the whole section rolls back, so a
    // consumed SQL_THREAD is reparsed by the list alternative.
    result_ = start_slave_statement_2_0_0(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNTIL);
    result_ = result_ && start_slave_statement_2_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_THREAD?
  private static boolean start_slave_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SQL_THREAD);
    return true;
  }

  // master_log_coordinates | relay_log_coordinates
  private static boolean start_slave_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first keyword of each alternative differs (MASTER_LOG_FILE vs RELAY_LOG_FILE). A failed
    // first branch therefore rolls back before consuming anything beyond its first token.
    result_ = start_slave_statement_2_0_2_0(builder_, level_+1);
    if (!result_) result_ = start_slave_statement_2_0_2_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MASTER_LOG_FILE '=' string ',' MASTER_LOG_POS '=' number
  private static boolean start_slave_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    // File and position must appear in this order, joined by a comma. Example: MASTER_LOG_FILE =
    // 'x', MASTER_LOG_POS = 4.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_POS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RELAY_LOG_FILE '=' string ',' RELAY_LOG_POS '=' number
  private static boolean start_slave_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_POS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // slave_thread_type_list?
  private static boolean start_slave_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_1")) return false;
    // The result is ignored, so a bare START SLAVE with no thread list is accepted.
    slave_thread_type_list(builder_, level_+1);
    return true;
  }

  /*
  start_transaction_statement
  ::= START TRANSACTION [WITH CONSISTENT SNAPSHOT]
    | BEGIN [WORK]
  */
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    // Either BEGIN or START may open this statement. The description string is what an error
    // reports as expected.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<start transaction statement>", MysqlTypes.MYSQL_BEGIN, MysqlTypes.MYSQL_START)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<start transaction statement>");
    result_ = start_transaction_statement_0(builder_, level_+1);
    // BEGIN is tried only after the START TRANSACTION form fails and rolls back.
    if (!result_) result_ = start_transaction_statement_1(builder_, level_+1);
    // Not pinned: if neither form matches, no START_TRANSACTION_STATEMENT node is built.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT, result_, false, null);
    return result_;
  }

  // START TRANSACTION [WITH CONSISTENT SNAPSHOT]
  private static boolean start_transaction_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: nothing is committed on a partial match. START without TRANSACTION fails here rather
    // than leaving an error behind.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_TRANSACTION);
    result_ = result_ && start_transaction_statement_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH CONSISTENT SNAPSHOT]
  private static boolean start_transaction_statement_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0_2")) return false;
    // The result is ignored, so the WITH CONSISTENT SNAPSHOT clause is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_CONSISTENT, MysqlTypes.MYSQL_SNAPSHOT);
    return true;
  }

  // BEGIN [WORK]
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    result_ = result_ && start_transaction_statement_1_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WORK]
  private static boolean start_transaction_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_1")) return false;
    // WORK is optional; success does not depend on it.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WORK);
    return true;
  }

  /*
  stop_slave_statement
  ::= STOP SLAVE slave_thread_type_list
  */
  public static boolean stop_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "stop_slave_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin = 2 as in START SLAVE. Here the thread list is required by the rule, unlike in START
    // SLAVE where it may be omitted.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_STOP, MysqlTypes.MYSQL_SLAVE);
    pinned_ = result_; // pin = 2
    result_ = result_ && slave_thread_type_list(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  table_ref_list
  ::= table_reference (',' table_reference)*
  */
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin = 1: once the first table reference parses, the list is kept even if a later element
    // fails.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_ref_list_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_reference)*
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Each pass consumes one ", table_reference" pair. Zero passes is still success.
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // A trailing comma (e.g. "t1, ") keeps the comma and reports the missing reference instead of
    // backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  tbl_index_index_clause
  ::= [[INDEX | KEY] '(' index_ref_list ')']
  */
  static boolean tbl_index_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause")) return false;
    // The whole clause is optional: this rule returns true even when nothing was consumed.
    tbl_index_index_clause_0(builder_, level_+1);
    return true;
  }

  // [INDEX | KEY] '(' index_ref_list ')'
  private static boolean tbl_index_index_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEX/KEY is optional, so a bare "( ... )" is accepted as well.
    result_ = tbl_index_index_clause_0_0(builder_, level_+1);
    // No pin in this section. If any part, including the closing ')', is missing, everything rolls
    // back, including the keyword, and the enclosing rule succeeds empty.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlDmlParsing.index_ref_list(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INDEX | KEY]
  private static boolean tbl_index_index_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0_0")) return false;
    tbl_index_index_clause_0_0_0(builder_, level_+1);
    return true;
  }

  // INDEX | KEY
  private static boolean tbl_index_index_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  transaction_statement
  ::= start_transaction_statement
    | commit_statement
    | rollback_statement
    | create_savepoint_statement
    | drop_savepoint_statement
    | lock_tables_statement
    | unlock_tables_statement
    | xa_statement
  */
  public static boolean transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_statement")) return false;
    boolean result_ = false;
    // The alternatives are tried in order, each rolling back on failure before the next is tried.
    // The frame name is what errors report when none matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<transaction statement>");
    result_ = start_transaction_statement(builder_, level_+1);
    if (!result_) result_ = commit_statement(builder_, level_+1);
    if (!result_) result_ = rollback_statement(builder_, level_+1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_+1);
    if (!result_) result_ = drop_savepoint_statement(builder_, level_+1);
    if (!result_) result_ = lock_tables_statement(builder_, level_+1);
    if (!result_) result_ = unlock_tables_statement(builder_, level_+1);
    if (!result_) result_ = xa_statement(builder_, level_+1);
    // Not pinned: when no alternative matches, no TRANSACTION_STATEMENT node is built and false is
    // returned.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TRANSACTION_STATEMENT, result_, false, null);
    return result_;
  }

  /*
  uninstall_plugin_statement
  ::= UNINSTALL PLUGIN identifier
  */
  public static boolean uninstall_plugin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "uninstall_plugin_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNINSTALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin = 2: after UNINSTALL PLUGIN, a missing identifier still produces the statement node,
    // with an error at the identifier.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNINSTALL, MysqlTypes.MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  unlock_tables_statement
  ::= UNLOCK TABLES
  */
  public static boolean unlock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlock_tables_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNLOCK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // No pin on this section. If TABLES does not follow UNLOCK, the marker rolls back and no
    // UNLOCK_TABLES_STATEMENT node is built.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNLOCK, MysqlTypes.MYSQL_TABLES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT, result_);
    return result_;
  }

  /*
  use_catalog_statement
  ::= USE catalog_reference
  */
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USE);
    // Pin = 1: USE alone already commits, so a missing catalog name yields the node plus an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_USE_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  variable_assignment
  ::= variable_scope_prefix variable_assignment_0_1
    | known_system_var_assignment
    | set_assignment
  */
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The scope-prefixed form is tried first, then known system variables, then the general
    // set_assignment as the last fallback. Each failed attempt rolls back before the next one
    // starts.
    result_ = variable_assignment_0(builder_, level_+1);
    if (!result_) result_ = known_system_var_assignment(builder_, level_+1);
    if (!result_) result_ = MysqlDmlParsing.set_assignment(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_scope_prefix variable_assignment_0_1
  private static boolean variable_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = variable_scope_prefix(builder_, level_+1);
    // Both parts must match. Otherwise the prefix is rolled back so the later alternatives see the
    // original tokens.
    result_ = result_ && variable_assignment_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
