package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
  static boolean server_level_audit_action_group(PsiBuilder builder_, int level_) {
    // Matches exactly one server-level audit action group keyword. Each alternative is a single
    // distinct token, so the order of the checks never changes which one matches. On no match the
    // section is rolled back and false is returned with nothing consumed.
    if (!recursion_guard_(builder_, level_, "server_level_audit_action_group")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SUCCESSFUL_LOGIN_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_LOGOUT_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_FAILED_LOGIN_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_LOGIN_CHANGE_PASSWORD_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_APPLICATION_ROLE_CHANGE_PASSWORD_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_ROLE_MEMBER_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_ROLE_MEMBER_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_BACKUP_RESTORE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DBCC_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_OPERATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OPERATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUDIT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_STATE_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_OBJECT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_PRINCIPAL_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PRINCIPAL_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_PRINCIPAL_IMPERSONATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PRINCIPAL_IMPERSONATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_OBJECT_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERVER_OBJECT_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_ACCESS_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_ACCESS_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_BROKER_LOGIN_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_MIRRORING_LOGIN_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_TRACE_CHANGE_GROUP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean service_broker_lang_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_broker_lang_option")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    // Tries the auth clause, then the encryption clause, then message forwarding. The first one
    // that succeeds wins.
    result_ = language_specific_auth_clause(builder_, level_+1);
    if (!result_) result_ = language_specific_encryption_clause(builder_, level_+1);
    if (!result_) result_ = message_forwarding_option(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean service_broker_language_specific_arguments(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_broker_language_specific_arguments")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = service_broker_lang_option(builder_, level_+1);
    // At least one option is required. Only after the first one can comma-separated options
    // follow, e.g. "auth, encryption, forwarding".
    result_ = result_ && service_broker_language_specific_arguments_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA service_broker_lang_option)*
  private static boolean service_broker_language_specific_arguments_1(PsiBuilder builder_, int level_) {
    // Zero or more ", option" repetitions. This always returns true, so an empty tail is valid.
    if (!recursion_guard_(builder_, level_, "service_broker_language_specific_arguments_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!service_broker_language_specific_arguments_1_0(builder_, level_+1)) break;
      // Stops the loop if a pass consumed no tokens, so the loop cannot spin forever on the same
      // position.
      if (!empty_element_parsed_guard_(builder_, "service_broker_language_specific_arguments_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA service_broker_lang_option
  private static boolean service_broker_language_specific_arguments_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_broker_language_specific_arguments_1_0")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma with no valid option after it fails this pass and rolls the comma back, leaving it
    // for the caller.
    result_ = result_ && service_broker_lang_option(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean service_broker_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_broker_option")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one of the three broker keywords is consumed.
    result_ = consumeToken(builder_, TSQL_ENABLE_BROKER);
    if (!result_) result_ = consumeToken(builder_, TSQL_NEW_BROKER);
    if (!result_) result_ = consumeToken(builder_, TSQL_ERROR_BROKER_CONVERSATIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean service_master_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_master_key_instruction")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    // The REGENERATE form is tried before the WITH form. The two begin with different tokens, so
    // only one can ever match.
    result_ = service_master_key_instruction_0(builder_, level_+1);
    if (!result_) result_ = service_master_key_instruction_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FORCE] REGENERATE
  private static boolean service_master_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_master_key_instruction_0")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = service_master_key_instruction_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, TSQL_REGENERATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FORCE]
  private static boolean service_master_key_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_master_key_instruction_0_0")) return false;
    // FORCE is optional. The result is ignored and the rule always succeeds, so REGENERATE alone
    // is accepted.
    consumeToken(builder_, TSQL_FORCE);
    return true;
  }

  // WITH (OLD_ACCOUNT | NEW_ACCOUNT) = string_literal, OLD_PASSWORD = string_literal
  private static boolean service_master_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_master_key_instruction_1")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    // Every step must succeed, as in "WITH OLD_ACCOUNT = 'a', OLD_PASSWORD = 'b'". OLD_PASSWORD is
    // required after NEW_ACCOUNT too. Any failure rolls back the whole sequence, including WITH.
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && service_master_key_instruction_1_1(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_OLD_PASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OLD_ACCOUNT | NEW_ACCOUNT
  private static boolean service_master_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_master_key_instruction_1_1")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OLD_ACCOUNT);
    if (!result_) result_ = consumeToken(builder_, TSQL_NEW_ACCOUNT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALLOW_ROW_LOCKS = (ON | OFF)
  //              | ALLOW_PAGE_LOCKS = (ON | OFF)
  //              | IGNORE_DUP_KEY = (ON | OFF)
  //              | STATISTICS_NORECOMPUTE = (ON | OFF)
  public static boolean set_index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_index_option")) return false;
    boolean result_=false;
    // The frame name "<set index option>" is what error messages show when no alternative matches.
    // This rule is not pinned, so on failure no TSQL_SET_INDEX_OPTION node is left behind.
    Marker marker_ = enter_section_(builder_, level_, 0, "<set index option>");
    // Each alternative begins with its own keyword, so at most one can succeed at a given
    // position.
    result_ = set_index_option_0(builder_, level_+1);
    if (!result_) result_ = set_index_option_1(builder_, level_+1);
    if (!result_) result_ = set_index_option_2(builder_, level_+1);
    if (!result_) result_ = set_index_option_3(builder_, level_+1);
    exit_section_(builder_, level_, marker_, TSQL_SET_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // ALLOW_ROW_LOCKS = (ON | OFF)
  private static boolean set_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_index_option_0")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALLOW_ROW_LOCKS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only the ON/OFF value is accepted after '='. A missing value rolls back the option name as
    // well.
    result_ = result_ && on_off(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALLOW_PAGE_LOCKS = (ON | OFF)
  private static boolean set_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_index_option_1")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALLOW_PAGE_LOCKS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE_DUP_KEY = (ON | OFF)
  private static boolean set_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_index_option_2")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_IGNORE_DUP_KEY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATISTICS_NORECOMPUTE = (ON | OFF)
  private static boolean set_index_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_index_option_3")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATISTICS_NORECOMPUTE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NAME = identifier
  public static boolean set_name_clause(PsiBuilder builder_, int level_) {
    // Parses "NAME = identifier" but builds a TSQL_RENAME_TO_CLAUSE node, so callers and tree
    // consumers must look for that element type, not a set-name one.
    if (!recursion_guard_(builder_, level_, "set_name_clause")) return false;
    // Cheap lookahead: without a NAME token the rule fails before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_NAME)) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_NAME);
    // Once NAME is consumed the rule is committed. From here on it returns true even when the rest
    // is malformed, so callers never backtrack past NAME.
    pinned_ = result_; // pin = 1
    // A missing '=' is reported as an error at this spot but does not stop parsing.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ));
    // pinned_ is checked first, so the identifier is still parsed after a missing '='. The clause
    // then yields a node with an error rather than disappearing.
    result_ = pinned_ && parseIdentifier(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one rebuild option for a single partition
  public static boolean single_partition_rebuild_index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_partition_rebuild_index_option")) return false;
    boolean result_=false;
    // On success the matched alternative is wrapped in a
    // TSQL_SINGLE_PARTITION_REBUILD_INDEX_OPTION node. On failure nothing is consumed and no node
    // is made.
    Marker marker_ = enter_section_(builder_, level_, 0, "<single partition rebuild index option>");
    result_ = single_partition_rebuild_index_option_0(builder_, level_+1);
    if (!result_) result_ = single_partition_rebuild_index_option_1(builder_, level_+1);
    if (!result_) result_ = single_partition_rebuild_index_option_2(builder_, level_+1);
    exit_section_(builder_, level_, marker_, TSQL_SINGLE_PARTITION_REBUILD_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // SORT_IN_TEMPDB = (ON | OFF)
  private static boolean single_partition_rebuild_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_partition_rebuild_index_option_0")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SORT_IN_TEMPDB);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXDOP = number
  private static boolean single_partition_rebuild_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_partition_rebuild_index_option_1")) return false;
    boolean result_=false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAXDOP);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Any number token is accepted; no range is checked here.
    result_ = result_ && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
