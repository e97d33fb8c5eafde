package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {
  /* ********************************************************** */
  // BEGIN DIALOG [CONVERSATION] variable_reference FROM SERVICE service_reference TO SERVICE string
  // [',' string] [ON CONTRACT contract_reference] [dialog_with_options_clause]
  public static boolean begin_dialog_conversation_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard and passes level_ + 1 to nested rules, so deeply nested
    // input makes the rule fail instead of overflowing the stack.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement"))
      return false;
    // Cheap look-ahead on the first token, done before a marker is opened, so other statements are
    // rejected without any section work.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section form takes part in pinning: exit_section_ gets pinned_ and closes the node even
    // when later parts failed.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_DIALOG); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, begin_dialog_conversation_statement_2(builder_, level_ + 1));
    // The parts after the pin all follow this shape, with result_ last so each part is still
    // parsed after an earlier one failed. report_error_ records the failure, and one bad part does
    // not hide the parts that follow it.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_FROM, TSQL_SERVICE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_TO, TSQL_SERVICE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, begin_dialog_conversation_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, begin_dialog_conversation_statement_11(builder_, level_ + 1)) && result_;
    // This part is not wrapped in report_error_ because the optional wrapper always returns true.
    result_ = pinned_ && begin_dialog_conversation_statement_12(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT, result_, pinned_, null);
    // Once BEGIN DIALOG is consumed this returns true even for a malformed tail. Callers then keep
    // this node, with its errors, instead of trying another statement rule.
    return result_ || pinned_;
  }

  // [ CONVERSATION ]
  private static boolean begin_dialog_conversation_statement_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_2")) return false;
    // The token is optional, so its result is ignored and the rule always succeeds.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONVERSATION);
    return true;
  }

  // [ ',' string ]
  private static boolean begin_dialog_conversation_statement_10(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_10")) return false;
    // The result is ignored: a missing ", string" never fails the statement.
    begin_dialog_conversation_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // ',' string
  private static boolean begin_dialog_conversation_statement_10_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The comma and the string must both match, or this whole section fails.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON CONTRACT contract_name ]
  private static boolean begin_dialog_conversation_statement_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_11")) return false;
    // Optional like the part above: the result is dropped and true is returned.
    begin_dialog_conversation_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // ON CONTRACT contract_name
  private static boolean begin_dialog_conversation_statement_11_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means ON and CONTRACT must both match. Without the contract reference that follows,
    // the section fails.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_ON, TSQL_CONTRACT);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONTRACT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ dialog_with_options_clause ]
  private static boolean begin_dialog_conversation_statement_12(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_dialog_conversation_statement_12")) return false;
    dialog_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ',' (NOINDEX | INT) ',' (REPAIR_ALLOW_DATA_LOSS | REPAIR_FAST | REPAIR_REBUILD)
  static boolean check_table_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail")) return false;
    // Without a leading comma there is no tail, so the rule fails before opening a section.
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && check_table_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && check_table_tail_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOINDEX | INT
  private static boolean check_table_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // NOINDEX is tried before a number. Only one of the two can match a given token, so the order
    // does not change the result.
    result_ = consumeToken(builder_, TSQL_NOINDEX);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPAIR_ALLOW_DATA_LOSS | REPAIR_FAST | REPAIR_REBUILD
  private static boolean check_table_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_table_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REPAIR_ALLOW_DATA_LOSS);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_FAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_REBUILD);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHECKPOINT [INT]
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CHECKPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CHECKPOINT);
    // The statement is pinned on CHECKPOINT, so it is kept even if what follows does not parse.
    pinned_ = result_;
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_CHECKPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [INT]
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // column_reference | index_reference
  static boolean column_or_index_name(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_or_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // tran_or_transaction [tx_ref_condition transaction_reference]
  // | WORK
  static boolean commit_rollback_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_rollback_tail_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_WORK);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tran_or_transaction [tx_ref_condition transaction_reference]
  private static boolean commit_rollback_tail_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tran_or_transaction(builder_, level_ + 1);
    result_ = result_ && commit_rollback_tail_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ tx_ref_condition transaction_reference ]
  private static boolean commit_rollback_tail_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0_1")) return false;
    // The condition and reference are optional as a pair. A condition without a reference makes
    // the inner section fail but leaves this rule true.
    commit_rollback_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition transaction_reference
  private static boolean commit_rollback_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_rollback_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_TRANSACTION_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMIT [commit_rollback_tail]
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_COMMIT)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_COMMIT_STATEMENT, result_);
    return result_;
  }

  // [ commit_rollback_tail ]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    commit_rollback_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // catalog_reference | INT
  static boolean database_name_or_id(PsiBuilder builder_, int level_) {
    // A database is given by name or by number. The reference is tried before the number.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_name_or_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DBCC dbcc_tail
  public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DBCC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DBCC);
    // Pinned on DBCC, so an unrecognised DBCC form still gives a DBCC statement node with an
    // error, not a failed match.
    pinned_ = result_;
    result_ = result_ && dbcc_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DBCC_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // One of the DBCC command forms; the first alternative that matches wins
  static boolean dbcc_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail")) return false;
    boolean result_ = false;
    // Each failed alternative leaves this section without a match before the next is tried. Moving
    // an alternative changes which form wins when two forms share a prefix.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dbcc_tail_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_6(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_7(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_8(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_9(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_10(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_11(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_12(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_13(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_14(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_15(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_16(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_17(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_18(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_19(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_20(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_21(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_22(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_23(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_24(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_25(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_26(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_27(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_28(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_29(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INPUTBUFFER  '(' INT  (',' INT)? ')'   [dbcc_with_no_infomsg]
  private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INPUTBUFFER);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_0_5(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' INT)?
  private static boolean dbcc_tail_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_3")) return false;
    // The second number is optional, so the result is ignored.
    dbcc_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' INT
  private static boolean dbcc_tail_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dbcc_with_no_infomsg]
  private static boolean dbcc_tail_0_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_0_5")) return false;
    // The trailing clause is optional, and its absence never fails the INPUTBUFFER form.
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

}
