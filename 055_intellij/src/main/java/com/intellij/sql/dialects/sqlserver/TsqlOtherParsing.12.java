package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {
  // 'RESTORE' 'LOG' catalog_reference [file_or_filegroup_or_page (',' file_or_filegroup_or_page)*] ['FROM' backup_device_list] [restore_log_with_options_clause]
  public static boolean restore_log_statement(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth limit is exceeded, so deeply nested input fails this
    // rule instead of overflowing the stack. Every rule below starts with the same guard.
    if (!recursion_guard_(builder_, level_, "restore_log_statement")) return false;
    // Cheap early exit: without RESTORE nothing is entered or marked, and the caller can try its
    // other statements.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both keywords must match before the statement is pinned. On RESTORE REWINDONLY this fails,
    // the section rolls back, and restore_rewindonly_statement can still match the same RESTORE.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_LOG);
    // From here on the statement is committed: errors in later parts are reported inside it
    // instead of undoing the whole statement.
    pinned_ = result_;
    // The catalog reference is tried only if the keywords matched. report_error_ records an error
    // when it is missing but lets parsing go on.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // pinned_ is tested first so that each later part is still parsed after an earlier one failed.
    // Keeping result_ last lets an earlier failure make the overall result false without skipping
    // this call.
    result_ = pinned_ && report_error_(builder_, restore_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, restore_log_statement_4(builder_, level_ + 1)) && result_;
    // This part is optional and always returns true, so no error report is wrapped around it.
    result_ = pinned_ && restore_log_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LOG_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when parts after RESTORE LOG were malformed, so the
    // caller does not backtrack over the consumed keywords.
    return result_ || pinned_;
  }

  // [file_or_filegroup_or_page (',' file_or_filegroup_or_page)*]
  private static boolean restore_log_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3")) return false;
    // The list is optional: its result is ignored and any partial match has already been rolled
    // back by its own section.
    restore_log_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // file_or_filegroup_or_page (',' file_or_filegroup_or_page)*
  private static boolean restore_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0")) return false;
    boolean result_ = false;
    // A plain section that is rolled back on failure, so a list whose first item fails consumes
    // nothing.
    Marker marker_ = enter_section_(builder_);
    result_ = file_or_filegroup_or_page(builder_, level_ + 1);
    result_ = result_ && restore_log_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' file_or_filegroup_or_page)*
  private static boolean restore_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!restore_log_statement_3_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing. Without this check, an item
      // that matches empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "restore_log_statement_3_0_1", pos_)) break;
    }
    return true;
  }

  // ',' file_or_filegroup_or_page
  private static boolean restore_log_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma with no valid item after it fails the whole pair. The section then rolls the comma
    // back and the loop ends, leaving the comma unconsumed.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && file_or_filegroup_or_page(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['FROM' backup_device_list]
  private static boolean restore_log_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_4")) return false;
    restore_log_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // 'FROM' backup_device_list
  private static boolean restore_log_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FROM);
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [restore_log_with_options_clause]
  private static boolean restore_log_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_statement_5")) return false;
    restore_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps restore_log_with_option as a Parser object so comma_list can call it once per list
   * element.
   */
  final static Parser restore_log_with_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_log_with_option(builder_, level_ + 1);
    }
  };
  // restore_recover_standby_option | restore_general_option | KEEP_REPLICATION | restore_point_in_time_option
  static boolean restore_log_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_with_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered alternatives: the first one that succeeds wins, and each failed one restores the
    // position before the next is tried.
    result_ = restore_recover_standby_option(builder_, level_ + 1);
    if (!result_) result_ = restore_general_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEP_REPLICATION);
    if (!result_) result_ = restore_point_in_time_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'WITH' comma_list<restore_log_with_option>
  static boolean restore_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_log_with_options_clause")) return false;
    // Exits before marking anything, so a missing WITH leaves the optional clause empty.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pinned right after WITH, so a bad or empty option list still counts as a clause and gets an
    // error rather than being rolled back.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_log_with_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MEDIANAME '=' ident_token_or_variable | MEDIAPASSWORD '=' string_literal
  static boolean restore_mediaset_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option")) return false;
    // Quick exit unless the next token is MEDIANAME or MEDIAPASSWORD, the only tokens that can
    // start either branch.
    if (!nextTokenIs(builder_, "", TSQL_MEDIANAME, TSQL_MEDIAPASSWORD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = restore_mediaset_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIANAME '=' ident_token_or_variable
  private static boolean restore_mediaset_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MEDIANAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && ident_token_or_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIAPASSWORD '=' string_literal
  private static boolean restore_mediaset_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_mediaset_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MEDIAPASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The password must be a string literal, while MEDIANAME also accepts an identifier or
    // variable.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STATS' ['=' number]
  static boolean restore_monitoring_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option")) return false;
    if (!nextTokenIs(builder_, TSQL_STATS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATS);
    // The '=' number part is optional, so a bare STATS is accepted: STATS and STATS = 10 both
    // succeed.
    result_ = result_ && restore_monitoring_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['=' number]
  private static boolean restore_monitoring_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option_1")) return false;
    restore_monitoring_option_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' number
  private static boolean restore_monitoring_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_monitoring_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MOVE string_literal TO string_literal (',' MOVE string_literal TO string_literal)*
  static boolean restore_operation_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option")) return false;
    if (!nextTokenIs(builder_, TSQL_MOVE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MOVE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    // Every further pair needs its own comma and MOVE, e.g. MOVE 'a' TO 'b', MOVE 'c' TO 'd'.
    result_ = result_ && restore_operation_option_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' MOVE string_literal TO string_literal)*
  private static boolean restore_operation_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!restore_operation_option_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "restore_operation_option_4", pos_)) break;
    }
    return true;
  }

  // ',' MOVE string_literal TO string_literal
  private static boolean restore_operation_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_operation_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_MOVE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPATMARK '=' string_literal after_datetime_option | STOPAT '=' string_literal | STOPBEFOREMARK '=' string_literal after_datetime_option
  static boolean restore_point_in_time_option(PsiBuilder builder_, int level_) {
    // There is no token precheck here; each branch rejects on its own first keyword.
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = restore_point_in_time_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_point_in_time_option_1(builder_, level_ + 1);
    if (!result_) result_ = restore_point_in_time_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPATMARK '=' string_literal after_datetime_option
  private static boolean restore_point_in_time_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOPATMARK);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The mark forms need after_datetime_option to succeed as well. Plain STOPAT takes no such
    // suffix.
    result_ = result_ && after_datetime_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPAT '=' string_literal
  private static boolean restore_point_in_time_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOPAT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOPBEFOREMARK '=' string_literal after_datetime_option
  private static boolean restore_point_in_time_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_in_time_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOPBEFOREMARK);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && after_datetime_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVERY | NORECOVERY | STANDBY '=' logical_file_reference
  static boolean restore_recover_standby_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_recover_standby_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // RECOVERY and NORECOVERY are single keywords. Only STANDBY carries a value.
    result_ = consumeToken(builder_, TSQL_RECOVERY);
    if (!result_) result_ = consumeToken(builder_, TSQL_NORECOVERY);
    if (!result_) result_ = restore_recover_standby_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY '=' logical_file_reference
  private static boolean restore_recover_standby_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_recover_standby_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STANDBY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The STANDBY target is parsed as a logical file reference, not as a string.
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'RESTORE' 'REWINDONLY' backup_device_list ['WITH' restore_rewindonly_statement_3_0_1]
  public static boolean restore_rewindonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pins only after both keywords, mirroring restore_log_statement, so the two RESTORE forms can
    // be told apart by their second token.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_REWINDONLY);
    pinned_ = result_;
    // A missing device list is reported as an error, but the optional WITH part is still
    // attempted.
    result_ = result_ && report_error_(builder_, backup_device_list(builder_, level_ + 1));
    result_ = pinned_ && restore_rewindonly_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_REWINDONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['WITH' restore_rewindonly_statement_3_0_1]
  private static boolean restore_rewindonly_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3")) return false;
    // The WITH part is optional: its result is ignored and the rule always succeeds.
    restore_rewindonly_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' restore_rewindonly_statement_3_0_1
  private static boolean restore_rewindonly_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && restore_rewindonly_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
