package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 1, "<other statement>");
    // Ordered choice: the first alternative that succeeds wins. Several alternatives start with
    // the same keyword (BACKUP, RESTORE), so each must fail without consuming input for the later
    // ones to be tried.
    r = checkpoint_statement(b, l + 1);
    if (!r) r = dbcc_statement(b, l + 1);
    if (!r) r = kill_statement(b, l + 1);
    if (!r) r = reconfigure_statement(b, l + 1);
    if (!r) r = shutdown_statement(b, l + 1);
    if (!r) r = print_statement(b, l + 1);
    if (!r) r = backup_database_statement(b, l + 1);
    if (!r) r = backup_log_statement(b, l + 1);
    if (!r) r = backup_certificate_statement(b, l + 1);
    if (!r) r = backup_masterkey_statement(b, l + 1);
    if (!r) r = backup_service_master_key_statement(b, l + 1);
    if (!r) r = restore_statement_master_key_statement(b, l + 1);
    if (!r) r = restore_service_master_key_statement(b, l + 1);
    if (!r) r = restore_database_statement(b, l + 1);
    if (!r) r = restore_log_statement(b, l + 1);
    if (!r) r = restore_filelistonly_statement(b, l + 1);
    if (!r) r = restore_headeronly_statement(b, l + 1);
    if (!r) r = restore_labelonly_statement(b, l + 1);
    if (!r) r = restore_rewindonly_statement(b, l + 1);
    if (!r) r = restore_verifyonly_statement(b, l + 1);
    if (!r) r = use_catalog_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = start_transaction_statement(b, l + 1);
    if (!r) r = commit_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = save_transaction_statement(b, l + 1);
    if (!r) r = begin_conversation_timer_statement(b, l + 1);
    if (!r) r = begin_dialog_conversation_statement(b, l + 1);
    if (!r) r = end_conversation_statement(b, l + 1);
    if (!r) r = get_transmission_status_statement(b, l + 1);
    if (!r) r = get_conversation_group_statement(b, l + 1);
    if (!r) r = move_conversation_statement(b, l + 1);
    if (!r) r = receive_statement(b, l + 1);
    if (!r) r = send_statement(b, l + 1);
    // If no alternative matched, the section is closed unpinned. Nothing is kept and the result is
    // false.
    exit_section_(b, l, m, TsqlTypes.TSQL_OTHER_STATEMENT, r, false, null);
    return r;
  }

  public static boolean print_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "print_statement")) return false;
    if (!nextTokenIs(b, TSQL_PRINT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PRINT);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, TSQL_PRINT_STATEMENT, r);
    return r;
  }

  /*
  receive_statement ::= 'RECEIVE' receive_statement_1 select_target_list 'FROM' queue_reference
                           receive_statement_5 receive_statement_6
  */
  public static boolean receive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement")) return false;
    if (!nextTokenIs(b, TSQL_RECEIVE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, TSQL_RECEIVE);
    r = r && receive_statement_1(b, l + 1);
    // The pin point is set after RECEIVE and the optional TOP. receive_statement_1 always
    // succeeds, so the pin effectively depends on RECEIVE alone.
    p = r;
    r = r && report_error_(b, TsqlDmlParsing.select_target_list(b, l + 1));
    // Once pinned, each later part is still attempted and a missing part is reported as an error
    // rather than aborting the statement.
    r = p && report_error_(b, consumeToken(b, TSQL_FROM)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE)) && r;
    r = p && report_error_(b, receive_statement_5(b, l + 1)) && r;
    r = p && receive_statement_6(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_RECEIVE_STATEMENT, r, p, null);
    // A pinned statement counts as matched even with errors, so the caller does not try other
    // alternatives on the same tokens.
    return r || p;
  }

  // (TOP expression)?
  private static boolean receive_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_1")) return false;
    // Optional part: the result is ignored and the rule always succeeds.
    receive_statement_1_0(b, l + 1);
    return true;
  }

  // TOP value
  private static boolean receive_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_TOP);
    r = r && parseSimpleExpression(b, l + 1, 0);
    // If TOP is not followed by an expression, the marker is rolled back, so TOP is left
    // unconsumed.
    exit_section_(b, m, null, r);
    return r;
  }

  // (INTO variable)?
  private static boolean receive_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_5")) return false;
    receive_statement_5_0(b, l + 1);
    return true;
  }

  // INTO variable
  private static boolean receive_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_INTO);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // where_clause?
  private static boolean receive_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "receive_statement_6")) return false;
    TsqlDmlParsing.where_clause(b, l + 1);
    return true;
  }

  /*
  reconfigure_statement ::= RECONFIGURE (WITH OVERRIDE)?
  */
  public static boolean reconfigure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement")) return false;
    // Quick reject before opening a marker when the next token cannot start this statement.
    if (!nextTokenIs(b, TSQL_RECONFIGURE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_RECONFIGURE);
    r = r && reconfigure_statement_1(b, l + 1);
    exit_section_(b, m, TSQL_RECONFIGURE_STATEMENT, r);
    return r;
  }

  // (WITH OVERRIDE)?
  private static boolean reconfigure_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reconfigure_statement_1")) return false;
    // WITH and OVERRIDE are taken only as a pair. A WITH not followed by OVERRIDE is left
    // unconsumed.
    parseTokens(b, 0, TSQL_WITH, TSQL_OVERRIDE);
    return true;
  }

  /*
  restore_backupset_option ::= FILE '=' number
                             | PASSWORD '=' string
  */
  static boolean restore_backupset_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option")) return false;
    // Quick reject unless the next token is FILE or PASSWORD.
    if (!nextTokenIs(b, "", TSQL_FILE, TSQL_PASSWORD)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = restore_backupset_option_0(b, l + 1);
    // PASSWORD is tried only when the FILE form failed; the marker undoes any partial FILE match.
    if (!r) r = restore_backupset_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FILE '=' number
  private static boolean restore_backupset_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FILE);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PASSWORD '=' string
  private static boolean restore_backupset_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_backupset_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PASSWORD);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  restore_database_statement ::= RESTORE DATABASE catalog_reference
                                   restore_database_statement_3 restore_database_statement_4
                                   restore_database_statement_5
  */
  public static boolean restore_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement")) return false;
    if (!nextTokenIs(b, TSQL_RESTORE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    // Both RESTORE and DATABASE must match before the statement pins. For input like RESTORE LOG,
    // this rule fails without an error or consumed tokens, so other_statement can go on to the
    // next RESTORE alternative.
    r = consumeTokens(b, 2, TSQL_RESTORE, TSQL_DATABASE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    r = p && report_error_(b, restore_database_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, restore_database_statement_4(b, l + 1)) && r;
    r = p && restore_database_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_RESTORE_DATABASE_STATEMENT, r, p, null);
    return r || p;
  }

  // (FROM DATABASE_SNAPSHOT '=' catalog_reference | file_or_filegroup (',' file_or_filegroup)*)?
  private static boolean restore_database_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3")) return false;
    restore_database_statement_3_0(b, l + 1);
    return true;
  }

  //   (FROM DATABASE_SNAPSHOT '=' catalog_reference
  //                | file_or_filegroup (',' file_or_filegroup)*)
  private static boolean restore_database_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The snapshot form is tried first. A FROM not followed by DATABASE_SNAPSHOT fails here
    // without consuming FROM, so it stays available for the FROM backup_device_list part.
    r = restore_database_statement_3_0_0(b, l + 1);
    if (!r) r = restore_database_statement_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FROM DATABASE_SNAPSHOT '=' catalog_reference
  private static boolean restore_database_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Pin 0: FROM and DATABASE_SNAPSHOT must both match, otherwise the partial match is undone.
    r = consumeTokens(b, 0, TSQL_FROM, TSQL_DATABASE_SNAPSHOT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // file_or_filegroup (',' file_or_filegroup)*
  private static boolean restore_database_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = file_or_filegroup(b, l + 1);
    r = r && restore_database_statement_3_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' file_or_filegroup)*
  private static boolean restore_database_statement_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1_1")) return false;
    // Position before each iteration, used to detect an iteration that matched without advancing.
    int c = current_position_(b);
    while (true) {
      if (!restore_database_statement_3_0_1_1_0(b, l + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(b, "restore_database_statement_3_0_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' file_or_filegroup
  private static boolean restore_database_statement_3_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_3_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A trailing comma with no following file_or_filegroup fails and is rolled back, ending the
    // list with the comma unconsumed.
    r = consumeToken(b, TSQL_COMMA);
    r = r && file_or_filegroup(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FROM backup_device_list)?
  private static boolean restore_database_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_4")) return false;
    restore_database_statement_4_0(b, l + 1);
    return true;
  }

  // FROM backup_device_list
  private static boolean restore_database_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FROM);
    r = r && backup_device_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // restore_database_with_options_clause?
  private static boolean restore_database_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_statement_5")) return false;
    restore_database_with_options_clause(b, l + 1);
    return true;
  }

  /*
  restore_database_with_option ::= restore_recover_standby_option
                                            | restore_general_option
                                            | KEEP_REPLICATION
                                            | KEEP_CDC
                                            | ENABLE_BROKER
                                            | ERROR_BROKER_CONVERSATIONS
                                            | NEW_BROKER
                                            | PARTIAL
                                            | RECOVERY
                                            | NORECOVERY
                                            | restore_point_in_time_option
  */
  static boolean restore_database_with_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "restore_database_with_option")) return false;
    boolean r;
    // Ordered choice over the WITH options: the first alternative that succeeds wins. The marker
    // makes a failed attempt leave nothing consumed.
    Marker m = enter_section_(b);
    r = restore_recover_standby_option(b, l + 1);
    if (!r) r = restore_general_option(b, l + 1);
    if (!r) r = consumeToken(b, TSQL_KEEP_REPLICATION);
    if (!r) r = consumeToken(b, TSQL_KEEP_CDC);
    if (!r) r = consumeToken(b, TSQL_ENABLE_BROKER);
    if (!r) r = consumeToken(b, TSQL_ERROR_BROKER_CONVERSATIONS);
    if (!r) r = consumeToken(b, TSQL_NEW_BROKER);
    if (!r) r = consumeToken(b, TSQL_PARTIAL);
    if (!r) r = consumeToken(b, TSQL_RECOVERY);
    if (!r) r = consumeToken(b, TSQL_NORECOVERY);
    // Tried last, after all the single-keyword options.
    if (!r) r = restore_point_in_time_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
}
