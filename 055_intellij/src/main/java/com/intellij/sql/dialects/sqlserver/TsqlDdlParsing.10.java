package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.*;

/**
 * Recursive-descent rules for T-SQL server-level ALTER statements. The comment above each method
 * is the rule it matches, and a numeric suffix marks a sub-part of the named rule. Every nested
 * call passes level_ + 1 so recursion_guard_ can cut off runaway nesting.
 */
public class TsqlDdlParsing {

  // ',' alter_server_audit_instruction
  private static boolean alter_server_audit_specification_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_4_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && alter_server_audit_instruction(builder_, level_ + 1);
    // A null type leaves no node behind. On failure the section rolls back, so a trailing comma
    // with no instruction stays unconsumed and ends the enclosing loop.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' alter_server_audit_instruction)*
  private static boolean alter_server_audit_specification_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_4_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_server_audit_specification_statement_4_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing the position. Without this, a
      // repetition that matches empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "alter_server_audit_specification_statement_4_0_1", pos_)) break;
    }
    // Zero repetitions are valid, so the list tail always succeeds.
    return true;
  }

  // alter_server_audit_instruction (',' alter_server_audit_instruction)*
  private static boolean alter_server_audit_specification_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_audit_instruction(builder_, level_ + 1);
    result_ = result_ && alter_server_audit_specification_statement_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH '(' STATE '=' on_off ')'
  private static boolean alter_server_audit_specification_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_STATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH '(' STATE '=' on_off ')')?
  private static boolean alter_server_audit_specification_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_specification_statement_5")) return false;
    // The result is ignored: the clause is optional, so its absence still counts as success.
    alter_server_audit_specification_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER SERVER AUDIT reference_audit (modify_name_clause | audit_target_clause? audit_with_options_clause?)
  public static boolean alter_server_audit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement")) return false;
    // Rejects anything not starting with ALTER before a marker is created.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_server_audit_statement_1(builder_, level_ + 1);
    // From here on the statement is committed. Any later mismatch is recorded as an error inside
    // this node instead of rejecting the whole ALTER.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_AUDIT_REFERENCE));
    // The order pinned_ && rule && result_ is deliberate: once pinned, the tail is parsed even
    // when the audit reference failed. Writing result_ && rule would skip the tail and leave its
    // tokens unattached to this statement.
    result_ = pinned_ && alter_server_audit_statement_3(builder_, level_ + 1) && result_;
    // Closes the marker as an ALTER SERVER AUDIT node. If the parse neither matched nor pinned,
    // the consumed tokens are given back instead.
    exit_section_(builder_, level_, marker_, TSQL_ALTER_SERVER_AUDIT_STATEMENT, result_, pinned_, null);
    // A pinned parse reports success even with errors. This keeps callers from retrying other
    // ALTER rules on input already claimed as ALTER SERVER AUDIT.
    return result_ || pinned_;
  }

  // SERVER AUDIT
  private static boolean alter_server_audit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means nothing is committed: SERVER and AUDIT must both match or the section rolls
    // back.
    result_ = consumeTokens(builder_, 0, TSQL_SERVER, TSQL_AUDIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_name_clause | alter_server_audit_statement_3_1
  private static boolean alter_server_audit_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = modify_name_clause(builder_, level_ + 1);
    // Ordered choice, and the second branch must stay last. Both of its parts are optional, so it
    // also matches empty input and any alternative placed after it could never be reached.
    if (!result_) result_ = alter_server_audit_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_target_clause? audit_with_options_clause?
  private static boolean alter_server_audit_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_audit_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && alter_server_audit_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_target_clause?
  private static boolean alter_server_audit_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement_3_1_0")) return false;
    // Optional target clause. A failed attempt consumes nothing and does not fail the rule.
    audit_target_clause(builder_, level_ + 1);
    return true;
  }

  // audit_with_options_clause?
  private static boolean alter_server_audit_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_audit_statement_3_1_1")) return false;
    audit_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (CPU '=' ( AUTO | number_or_range_list ))
  // | (NUMANODE '=' number_or_range_list)
  static boolean alter_server_configuration_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_instruction")) return false;
    // Quick reject: only CPU or NUMANODE can start either alternative.
    if (!nextTokenIs(builder_, "", TSQL_CPU, TSQL_NUMANODE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_configuration_instruction_0(builder_, level_ + 1);
    // The alternatives start with different tokens, so their order here has no effect on which one
    // matches.
    if (!result_) result_ = alter_server_configuration_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CPU '=' ( AUTO | number_or_range_list )
  private static boolean alter_server_configuration_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CPU);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && alter_server_configuration_instruction_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO | number_or_range_list
  private static boolean alter_server_configuration_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AUTO is tried first. Otherwise a list of numbers or ranges is required.
    result_ = consumeToken(builder_, TSQL_AUTO);
    if (!result_) result_ = number_or_range_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NUMANODE '=' number_or_range_list
  private static boolean alter_server_configuration_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NUMANODE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && number_or_range_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVER CONFIGURATION SET PROCESS AFFINITY alter_server_configuration_instruction
  public static boolean alter_server_configuration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 2 is the pin position. Once ALTER SERVER match, the call counts as success and later
    // mismatches among CONFIGURATION SET PROCESS AFFINITY become errors inside this statement.
    // With fewer matched tokens, nothing is committed.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_SERVER, TSQL_CONFIGURATION, TSQL_SET, TSQL_PROCESS, TSQL_AFFINITY);
    // Pinned only when the token run succeeded. Under the pin, that is whenever ALTER SERVER were
    // present.
    pinned_ = result_;
    result_ = result_ && alter_server_configuration_statement_6(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_server_configuration_instruction
  private static boolean alter_server_configuration_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_configuration_statement_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_configuration_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVICE MASTER KEY service_master_key_instruction
  public static boolean alter_service_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_service_master_key_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing KEY is reported as an error, yet parsing still goes on to the instruction because
    // the statement is already pinned.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_KEY));
    // Runs even if KEY was missing, so a partly typed statement still gets its instruction parsed.
    result_ = pinned_ && service_master_key_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SERVICE MASTER
  private static boolean alter_service_master_key_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_master_key_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_SERVICE, TSQL_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // add_drop
  //     CONTRACT reference_contract
  static boolean alter_service_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_option")) return false;
    // Only ADD or DROP may start an option. Anything else fails at once, which ends the option
    // list.
    if (!nextTokenIs(builder_, "", TSQL_ADD, TSQL_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = add_drop(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_CONTRACT);
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_CONTRACT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVICE reference_service ( ON QUEUE reference_queue )? ( '(' alter_service_option ( ',' alter_service_option )* ')' )?
  public static boolean alter_service_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Both tokens act as the pin here, so ALTER SERVICE alone commits the parser to this
    // statement.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_SERVICE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TSQL_SERVICE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, alter_service_statement_3(builder_, level_ + 1)) && result_;
    // The option list is optional and may be absent. Its result is still folded into result_ so
    // the node ends with every part attempted.
    result_ = pinned_ && alter_service_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_SERVICE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ON QUEUE reference_queue )?
  private static boolean alter_service_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_3")) return false;
    alter_service_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // ON QUEUE reference_queue
  private static boolean alter_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ON, TSQL_QUEUE);
    result_ = result_ && parseReference(builder_, level_ + 1, TSQL_QUEUE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( '(' alter_service_option ( ',' alter_service_option )* ')' )?
  private static boolean alter_service_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_4")) return false;
    alter_service_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // '(' alter_service_option ( ',' alter_service_option )* ')'
  private static boolean alter_service_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && alter_service_option(builder_, level_ + 1);
    result_ = result_ && alter_service_statement_4_0_2(builder_, level_ + 1);
    // A missing ')' fails the whole list section, rolling back the '(' and every option parsed
    // inside it.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' alter_service_option )*
  private static boolean alter_service_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_4_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_service_statement_4_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_service_statement_4_0_2", pos_)) break;
    }
    return true;
  }

  // ',' alter_service_option
  private static boolean alter_service_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_service_statement_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && alter_service_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
