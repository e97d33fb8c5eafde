package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {
  /**
   * Wraps restore_verifyonly_option so comma_list can call it once per list element.
   */
  static final GeneratedParserUtilBase.Parser restore_verifyonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_verifyonly_option(builder_, level_ + 1);
    }
  };

  // UNLOAD | NOUNLOAD
  private static boolean restore_rewindonly_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_rewindonly_statement_3_0_1")) return false;
    boolean result_ = false;
    // If neither keyword matches, the section is rolled back and nothing is consumed.
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNLOAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOUNLOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //restore_service_master_key_statement
  //  ::= RESTORE SERVICE MASTER KEY
  //      from_file_clause
  //      decryption_by_password_clause
  //      FORCE?
  //
  public static boolean restore_service_master_key_statement(PsiBuilder builder_, int level_) {
    // The recursion guard returns false when nesting gets too deep, so pathological input fails
    // instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "restore_service_master_key_statement")) return false;
    // A cheap look-ahead that rejects non-RESTORE input before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Once RESTORE and SERVICE match, the statement is pinned: a missing MASTER or KEY is reported
    // as an error, but a RESTORE_SERVICE_MASTER_KEY_STATEMENT node is still built and the method
    // returns true.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_SERVICE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, TsqlDdlParsing.from_file_clause(builder_, level_ + 1));
    // The pinned_ check comes first so every later clause is still tried after an earlier miss,
    // and && result_ keeps an earlier failure in the result.
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.decryption_by_password_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && restore_service_master_key_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when it is incomplete, so callers do not backtrack
    // into other RESTORE forms.
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean restore_service_master_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_service_master_key_statement_6")) return false;
    // FORCE is optional, so this always succeeds whether or not the token is present.
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  //restore_statement_master_key_statement
  //  ::= RESTORE MASTER KEY
  //      from_file_clause
  //      decryption_by_password_clause
  //      encryption_by_password_clause
  //      FORCE?
  //
  public static boolean restore_statement_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_statement_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // This is pinned after RESTORE MASTER, so RESTORE SERVICE MASTER KEY cannot be committed here
    // and is left to restore_service_master_key_statement.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, TsqlDdlParsing.from_file_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.decryption_by_password_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlDdlParsing.encryption_by_password_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && restore_statement_master_key_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean restore_statement_master_key_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_statement_master_key_statement_6")) return false;
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  // (REWIND | NOREWIND) | (UNLOAD | NOUNLOAD)
  static boolean restore_tape_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // The rewind pair is tried before the unload pair; the two sets of tokens do not overlap, so
    // the order does not change which input is accepted.
    result_ = restore_tape_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean restore_tape_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REWIND);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOREWIND);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean restore_tape_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_tape_option_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNLOAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOUNLOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //restore_verifyonly_option
  //    ::= LOADHISTORY | restore_operation_option | restore_backupset_option |
  //        restore_mediaset_option | restore_error_management_option | restore_monitoring_option |
  //        restore_tape_option
  public static boolean restore_verifyonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_option")) return false;
    boolean result_ = false;
    // The string names the expected element in the error when no alternative matches.
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, "<restore verifyonly option>");
    // Alternatives are tried in this order and the first match wins, so an option accepted by an
    // earlier rule never reaches a later one.
    result_ = consumeToken(builder_, TSQL_LOADHISTORY);
    if (!result_) result_ = restore_operation_option(builder_, level_ + 1);
    if (!result_) result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_monitoring_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_VERIFYONLY_OPTION, result_, false, null);
    return result_;
  }

  //restore_verifyonly_statement
  //  ::= RESTORE VERIFYONLY FROM backup_device_list restore_verifyonly_with_options_clause?
  public static boolean restore_verifyonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after RESTORE VERIFYONLY, so a missing FROM or device list still yields a
    // RESTORE_VERIFYONLY_STATEMENT node with errors.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_VERIFYONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, backup_device_list(builder_, level_ + 1));
    result_ = pinned_ && restore_verifyonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_VERIFYONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // restore_verifyonly_with_options_clause?
  private static boolean restore_verifyonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_statement_4")) return false;
    restore_verifyonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  //restore_verifyonly_with_options_clause
  //  ::= WITH comma_list[restore_verifyonly_option]
  static boolean restore_verifyonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_verifyonly_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // WITH alone commits the clause; an empty or broken option list is reported but does not undo
    // the WITH.
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_verifyonly_option_parser_);
    // No element type is passed, so the clause adds no node of its own and its options attach to
    // the enclosing statement.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  //rollback_statement
  // 	  ::= ROLLBACK commit_rollback_tail?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // There is no pin, so ROLLBACK is the only required token and the tail is optional.
    if (!nextTokenIs(builder_, TSQL_ROLLBACK)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  // commit_rollback_tail?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    commit_rollback_tail(builder_, level_ + 1);
    return true;
  }

  //save_transaction_statement
  //  ::= SAVE tran_or_transaction tx_def_or_variable
  public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SAVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_SAVE);
    // The pin is only reached after SAVE plus TRAN or TRANSACTION, so a bare SAVE is rolled back
    // and not claimed as this statement.
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && tx_def_or_variable(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SAVE_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  //send_statement
  //      ::= SEND ON CONVERSATION variable_reference (MESSAGE TYPE message_type_reference)? (LEFT_PAREN expression RIGHT_PAREN)?
  public static boolean send_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SEND)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned after SEND ON, so SEND followed by anything else fails without building a node.
    result_ = consumeTokens(builder_, 2, TSQL_SEND, TSQL_ON, TSQL_CONVERSATION);
    pinned_ = result_; // pin = 2
    // A missing variable is reported as an error, but the optional parts after it are still
    // parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, send_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && send_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SEND_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MESSAGE TYPE message_type_reference)?
  private static boolean send_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_4")) return false;
    send_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // MESSAGE TYPE message_type_reference
  private static boolean send_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_4_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // With pin 0, the marker rolls back MESSAGE TYPE when no message type reference follows,
    // leaving those tokens for later rules.
    result_ = consumeTokens(builder_, 0, TSQL_MESSAGE, TSQL_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN expression RIGHT_PAREN)?
  private static boolean send_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_5")) return false;
    send_statement_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean send_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "send_statement_5_0")) return false;
    boolean result_ = false;
    // All three parts are required here; for example "(x" without a closing paren rolls back to
    // before the paren.
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //set_statement
  //    ::= SET (standard_set | variable_assignment_list)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_SET_STATEMENT, result_);
    return result_;
  }

  // standard_set | variable_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // standard_set is tried first, so variable_assignment_list only sees input that standard_set
    // rejects.
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //shutdown_statement
  //  ::= SHUTDOWN (WITH NOWAIT)?
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SHUTDOWN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SHUTDOWN);
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_SHUTDOWN_STATEMENT, result_);
    return result_;
  }

  // (WITH NOWAIT)?
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    // With pin 0, a WITH not followed by NOWAIT is not consumed, and SHUTDOWN alone still parses.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_NOWAIT);
    return true;
  }
}
