package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Grammar rules for T-SQL backup statements (log, master key, service master key), their WITH option
 * clauses, and the begin conversation timer statement.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "ConstantIfStatement", "PointlessBooleanExpression", "SuspiciousMethodCalls", "WeakerAccess", "unused"})
public class TsqlOtherParsing {

  // These wrappers let comma_list call the per-item alternatives as Parser callbacks. Each one
  // adds one to the nesting level it was given.
  static final GeneratedParserUtilBase.Parser backup_with_options_clause1_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return TsqlOtherParsing.backup_with_options_clause1_1_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser backup_with_options_clause2_1_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return TsqlOtherParsing.backup_with_options_clause2_1_0(builder_, level_ + 1);
    }
  };
  // RETAINDAYS = number
  private static boolean backup_general_option_5_1(final PsiBuilder builder_, final int level_) {
    // Every rule starts with this depth check, which returns false once nesting gets too deep, so
    // runaway input fails the rule instead of overflowing the stack.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_5_1")) return false;
    boolean result_ = false;
    // This section has no name. On failure, exit_section_ rolls the builder back to this point, so
    // a partial "RETAINDAYS =" consumes nothing and the next alternative sees the same token.
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RETAINDAYS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOINIT | INIT
  private static boolean backup_general_option_6(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOINIT);
    // The alternatives are tried in order. Each consumeToken matches one exact token, so swapping
    // them would not change what is accepted.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INIT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOSKIP | SKIP
  private static boolean backup_general_option_7(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOSKIP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SKIP);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOFORMAT | FORMAT
  private static boolean backup_general_option_8(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_8")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOFORMAT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FORMAT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MEDIADESCRIPTION = string
  private static boolean backup_general_option_9(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MEDIADESCRIPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BLOCKSIZE = number
  private static boolean backup_general_option_11(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_11")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BLOCKSIZE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO_CHECKSUM | CHECKSUM
  private static boolean backup_general_option_13(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_13")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_CHECKSUM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECKSUM);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOP_ON_ERROR | CONTINUE_AFTER_ERROR
  private static boolean backup_general_option_14(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_general_option_14")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STOP_ON_ERROR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONTINUE_AFTER_ERROR);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean backup_log_specific_option(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option")) return false;
    boolean result_ = false;
    // When neither alternative matches, error messages use this frame name to describe the
    // expected item.
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<backup log specific option>");
    result_ = backup_log_specific_option_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_TRUNCATE);
    // Only a successful match is wrapped in a TSQL_BACKUP_LOG_SPECIFIC_OPTION node. A miss is
    // rolled back with nothing consumed.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_LOG_SPECIFIC_OPTION, result_, false, null);
    return result_;
  }

  // NORECOVERY | STANDBY = string
  private static boolean backup_log_specific_option_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NORECOVERY);
    // NORECOVERY is a lone keyword. STANDBY must be followed by "=" and a string.
    if (!result_) result_ = backup_log_specific_option_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STANDBY = string
  private static boolean backup_log_specific_option_0_1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_specific_option_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STANDBY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean backup_log_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_statement")) return false;
    // This cheap look-ahead fails on any token other than BACKUP before a marker is created.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BACKUP);
    // There is no pin here. If anything after BACKUP fails, the whole statement rolls back to
    // before BACKUP, so other statements starting with BACKUP can still be tried.
    result_ = result_ && backup_log_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_BACKUP_LOG_STATEMENT, result_);
    return result_;
  }

  /**
   * LOG database TO backup_device_list mirror_to_clause* backup_with_options_clause2?
   */
  static boolean backup_log_tail(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LOG)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LOG);
    // The database name is parsed as a catalog reference.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TO);
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    // Both trailing parts always return true, so the tail's result depends only on LOG, the
    // database, TO and the device list.
    result_ = result_ && backup_log_tail_4(builder_, level_ + 1);
    result_ = result_ && backup_log_tail_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mirror_to_clause*
  private static boolean backup_log_tail_4(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!mirror_to_clause(builder_, level_ + 1)) break;
      // This stops the loop when mirror_to_clause reports success without moving the position;
      // otherwise the loop would never end.
      if (!empty_element_parsed_guard_(builder_, "backup_log_tail_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // backup_with_options_clause2?
  private static boolean backup_log_tail_5(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_log_tail_5")) return false;
    // The clause is optional and its result is ignored. If WITH is present but its list fails, the
    // clause rolls back and leaves WITH unconsumed.
    backup_with_options_clause2(builder_, level_ + 1);
    return true;
  }

  public static boolean backup_masterkey_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_masterkey_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The 2 is the pin. Once BACKUP MASTER matches, the statement is committed, and a missing KEY
    // is reported as an error instead of failing the rule. "BACKUP LOG" fails before the pin and
    // consumes nothing.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    // report_error_ records an error when the file clause is missing and passes the false result
    // on. result_ turns false, but parsing continues.
    result_ = result_ && report_error_(builder_, to_file_clause(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the password clause is still parsed after an
    // earlier part has failed. This lets the statement consume its remaining input.
    result_ = pinned_ && TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_MASTERKEY_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule returns true even when parts had errors. The caller then does not try
    // other alternatives on input already committed here.
    return result_ || pinned_;
  }

  public static boolean backup_service_master_key_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_service_master_key_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Here the pin falls after BACKUP SERVICE. MASTER and KEY are then reported as errors if
    // missing, and the statement stays committed.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BACKUP, TSQL_SERVICE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, to_file_clause(builder_, level_ + 1));
    result_ = pinned_ && TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH comma_list(DIFFERENTIAL | backup_general_option)
  static boolean backup_with_options_clause1(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause1")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // comma_list takes the wrapper field, because it needs a Parser callback rather than a method.
    // Each item is DIFFERENTIAL or any general option.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, backup_with_options_clause1_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DIFFERENTIAL | backup_general_option)
  private static boolean backup_with_options_clause1_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DIFFERENTIAL);
    // DIFFERENTIAL is accepted only in this clause. The second clause offers the log-specific
    // options instead.
    if (!result_) result_ = backup_general_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH comma_list(backup_log_specific_option | backup_general_option)
  static boolean backup_with_options_clause2(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause2")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, backup_with_options_clause2_1_0_parser_);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // backup_log_specific_option | backup_general_option
  private static boolean backup_with_options_clause2_1_0(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_with_options_clause2_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Log-specific options are tried before general ones. A failed attempt consumes nothing, so
    // the general option still sees the same token.
    result_ = backup_log_specific_option(builder_, level_ + 1);
    if (!result_) result_ = backup_general_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean begin_conversation_timer_statement(final PsiBuilder builder_, final int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_conversation_timer_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The pin falls after BEGIN CONVERSATION. From there, a missing TIMER or any later part is
    // reported as an error instead of failing the rule.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_CONVERSATION, TSQL_TIMER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // Each later part keeps the pinned_-first order, so the whole "( @handle ) TIMEOUT = number"
    // is still attempted after one piece fails. For example, with the ")" missing, "TIMEOUT = 60"
    // is still consumed.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TIMEOUT)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
