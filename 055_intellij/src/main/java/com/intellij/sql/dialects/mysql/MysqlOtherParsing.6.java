package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlOtherParsing {
  // [collate_clause]
  private static boolean non_standard_set_1_1_1_1(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep, so deeply nested input fails here instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "non_standard_set_1_1_1_1")) return false;
    // The result is ignored because the collation is optional. A missing clause is not an error.
    MysqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION ISOLATION LEVEL isolation_level
  private static boolean non_standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_standard_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must appear in this order. If one is missing, the section fails and
    // exit_section_ gets false.
    result_ = consumeTokens(builder_, 0, MYSQL_TRANSACTION, MYSQL_ISOLATION, MYSQL_LEVEL);
    result_ = result_ && non_standard_set_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'READ' ( UNCOMMITTED | COMMITTED ) | 'REPEATABLE' 'READ' | 'SERIALIZABLE'
  private static boolean non_standard_set_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_standard_set_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, MYSQL_READ, MYSQL_UNCOMMITTED);
    // Both READ alternatives start with the same token, so a failed READ UNCOMMITTED must leave
    // READ unconsumed for READ COMMITTED to be tried.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_READ, MYSQL_COMMITTED);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_REPEATABLE, MYSQL_READ);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    OPTIMIZE [NO_WRITE_TO_BINLOG|LOCAL] TABLE tbl_name [, tbl_name] ...
  */
  public static boolean optimize_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement"))
      return false;
    // Cheap check on the first token so nothing is marked when the statement cannot start here.
    if (!nextTokenIs(builder_, MYSQL_OPTIMIZE))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_OPTIMIZE);
    pinned_ = result_;
    // The modifier is optional and always succeeds, so this only fails if the recursion guard
    // trips.
    result_ = result_ && report_error_(builder_, optimize_table_statement_1(builder_, level_ + 1));
    // Once pinned, each later part still runs after an earlier one fails, because result_ sits
    // last in the conjunction; parsing carries on past a missing TABLE and reports each gap
    // instead of stopping at the first.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    // This is the last element, so its failure is not wrapped and passes straight into
    // exit_section_ together with the pin flag.
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_OPTIMIZE_TABLE_STATEMENT, result_, pinned_, null);
    // True whenever OPTIMIZE was consumed, even if the rest is malformed, so callers such as
    // other_statement try no further alternative for this input.
    return result_ || pinned_;
  }

  // [NO_WRITE_TO_BINLOG|LOCAL]?
  private static boolean optimize_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement_1")) return false;
    // Either modifier may be absent, so the result of the choice is discarded and the optional
    // part always succeeds.
    optimize_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG|LOCAL
  private static boolean optimize_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    binlog_statement | cache_index_statement | load_index_statement | flush_statement
    | kill_statement
  */
  public static boolean other_administration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_administration_statement"))
      return false;
    boolean result_ = false;
    // The label names this choice for error reporting when no alternative matches.
    Marker marker_ = enter_section_(builder_, level_, 1, "<other administration statement>");
    result_ = binlog_statement(builder_, level_ + 1);
    if (!result_) result_ = cache_index_statement(builder_, level_ + 1);
    if (!result_) result_ = load_index_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_OTHER_ADMINISTRATION_STATEMENT, result_, false, null);
    return result_;
  }

  /*
    describe_statement | explain_statement | help_statement | use_catalog_statement
    | analyze_table_statement | checksum_table_statement | check_table_statement
    | optimize_table_statement | repair_table_statement | install_plugin_statement
    | uninstall_plugin_statement | set_statement | prepared_statement_statement
    | replication_statement | transaction_statement | show_statement
    | other_administration_statement
  */
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_statement"))
      return false;
    boolean result_ = false;
    // Ordered choice: alternatives are tried top to bottom and the first success wins. Because
    // several alternatives pin on their first keyword, one that has seen its keyword returns true
    // even on bad input, and the ones after it are never tried.
    Marker marker_ = enter_section_(builder_, level_, 1, "<other statement>");
    result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = help_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_table_statement(builder_, level_ + 1);
    if (!result_) result_ = checksum_table_statement(builder_, level_ + 1);
    if (!result_) result_ = check_table_statement(builder_, level_ + 1);
    if (!result_) result_ = optimize_table_statement(builder_, level_ + 1);
    if (!result_) result_ = repair_table_statement(builder_, level_ + 1);
    if (!result_) result_ = install_plugin_statement(builder_, level_ + 1);
    if (!result_) result_ = uninstall_plugin_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = prepared_statement_statement(builder_, level_ + 1);
    if (!result_) result_ = replication_statement(builder_, level_ + 1);
    if (!result_) result_ = transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = other_administration_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  // partition_reference (',' partition_reference)*
  static boolean partition_list(PsiBuilder builder_, int level_) {
    // The first reference pins the list, so a list is recognised as soon as one reference parses,
    // even if a later element is malformed.
    if (!recursion_guard_(builder_, level_, "partition_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && partition_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' partition_reference)*
  private static boolean partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, so an element that succeeds without
      // advancing cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "partition_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions is valid, so a single partition reference with no comma still succeeds.
    return true;
  }

  // ',' partition_reference
  private static boolean partition_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The comma pins the pair. In "p1," with nothing after it, the missing reference is reported,
    // yet the pair still counts as parsed and the loop goes on to the next comma.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    create_prepared_statement | execute_statement | deallocate_statement
  */
  public static boolean prepared_statement_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepared_statement_statement"))
      return false;
    boolean result_ = false;
    // The three prepared-statement forms are tried in order, and the first to succeed decides the
    // node.
    Marker marker_ = enter_section_(builder_, level_, 1, "<prepared statement statement>");
    result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_PREPARED_STATEMENT_STATEMENT, result_, false, null);
    return result_;
  }

  /*
    'ALL' | 'BLOCK' 'IO' | 'CONTEXT' 'SWITCHES' | 'CPU' | 'IPC' | 'MEMORY' | 'PAGE' 'FAULTS'
    | 'SOURCE' | 'SWAPS'
  */
  static boolean profile_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    // Two-word profile types must appear as an adjacent pair. A lone BLOCK matches no alternative.
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_BLOCK, MYSQL_IO);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_CONTEXT, MYSQL_SWITCHES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CPU);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IPC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEMORY);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_PAGE, MYSQL_FAULTS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SOURCE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SWAPS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // profile_type (',' profile_type)*
  static boolean profile_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // A list needs at least one profile type. With none, the method returns false and records no
    // error.
    result_ = profile_type(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && profile_type_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' profile_type)*
  private static boolean profile_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!profile_type_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "profile_type_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' profile_type
  private static boolean profile_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && profile_type(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    PURGE { BINARY | MASTER } LOGS
        { TO 'log_name' | BEFORE datetime_expr }
  */
  public static boolean purge_binary_logs_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement"))
      return false;
    if (!nextTokenIs(builder_, MYSQL_PURGE))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_PURGE);
    result_ = result_ && purge_binary_logs_statement_1(builder_, level_ + 1);
    // The pin comes only after BINARY or MASTER, so PURGE followed by anything else fails without
    // an error here and its markers are dropped, leaving the tokens for other rules.
    pinned_ = result_;
    // This step only runs when the start matched. A missing LOGS is reported, and the TO or BEFORE
    // part below is still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LOGS));
    // BEFORE takes a whole value expression, while TO accepts only a string literal.
    result_ = pinned_ && purge_binary_logs_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PURGE_BINARY_LOGS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BINARY | MASTER
  private static boolean purge_binary_logs_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO STRING_LITERAL | BEFORE value_expression
  private static boolean purge_binary_logs_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TO is tried before BEFORE. The two start with different keywords, so the order does not
    // change which input matches.
    result_ = purge_binary_logs_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = purge_binary_logs_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO STRING_LITERAL
  private static boolean purge_binary_logs_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEFORE value_expression
  private static boolean purge_binary_logs_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    REPAIR [NO_WRITE_TO_BINLOG | LOCAL ] TABLE tbl_name [, tbl_name] ...
        [QUICK] ...
  */
  public static boolean repair_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement"))
      return false;
    if (!nextTokenIs(builder_, MYSQL_REPAIR))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_REPAIR);
    pinned_ = result_;
    // The same pin pattern as OPTIMIZE, except that every later part is wrapped, so a gap in any
    // of them is reported and parsing moves on.
    result_ = result_ && report_error_(builder_, repair_table_statement_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && repair_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_REPAIR_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NO_WRITE_TO_BINLOG | LOCAL ]?
  private static boolean repair_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1")) return false;
    repair_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean repair_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [QUICK]
  private static boolean repair_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_4")) return false;
    // QUICK is optional, and its absence is not reported.
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }
}
