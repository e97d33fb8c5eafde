package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parser rules for T-SQL DDL.
 */
public class TsqlDdlParsing {

  // simple_expression AS logical_file_reference
  public static boolean assembly_file_source_definition(PsiBuilder builder_, int level_) {
    // The guard fails the rule once nesting is too deep. Every nested call passes level_ + 1 so
    // that the depth grows.
    if (!recursion_guard_(builder_, level_, "assembly_file_source_definition")) return false;
    boolean result_ = false;
    // The quoted name labels this rule in "expected" error messages.
    Marker marker_ = enter_section_(builder_, level_, 0, "<assembly file source definition>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    // This is not pinned, so a missing AS or file reference rolls back the simple expression as
    // well. A TSQL_FILESPEC_DEFINITION node is produced only on full success.
    exit_section_(builder_, level_, marker_, TSQL_FILESPEC_DEFINITION, result_, false, null);
    return result_;
  }

  // SELECT | UPDATE | INSERT | DELETE | EXECUTE | RECEIVE | REFERENCES
  static boolean audit_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is an ordered choice: the first keyword that matches wins, and only one token is
    // consumed.
    result_ = consumeToken(builder_, TSQL_SELECT);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, TSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, TSQL_RECEIVE);
    if (!result_) result_ = consumeToken(builder_, TSQL_REFERENCES);
    // With a null element type the marker is dropped on success or rolled back on failure, so no
    // node of its own is left.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // server_level_audit_action_group | database_level_audit_action_group | audit_level_audit_action_group
  static boolean audit_action_group_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_group_name")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins. Reordering them changes which
    // group rule claims a shared token.
    result_ = server_level_audit_action_group(builder_, level_ + 1);
    if (!result_) result_ = database_level_audit_action_group(builder_, level_ + 1);
    if (!result_) result_ = audit_level_audit_action_group(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ADD LEFT_PAREN audit_action_group_name RIGHT_PAREN
  static boolean audit_action_group_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_group_option")) return false;
    // A cheap check on the next token avoids opening a section when ADD is absent.
    if (!nextTokenIs(builder_, TSQL_ADD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ADD);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && audit_action_group_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (audit_action_specification_clause | audit_action_group_name) (COMMA (audit_action_specification_clause | audit_action_group_name))*
  static boolean audit_action_spec_or_group_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_spec_or_group_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = audit_action_spec_or_group_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && audit_action_spec_or_group_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Pinned on the first item, so an empty or broken tail still counts as a match and the errors
    // stay inside this list.
    return result_ || pinned_;
  }

  // audit_action_specification_clause | audit_action_group_name
  private static boolean audit_action_spec_or_group_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_spec_or_group_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The specification clause is tried first. Because it is pinned after its first keyword, input
    // such as SELECT is committed here and never reaches the group-name alternative.
    result_ = audit_action_specification_clause(builder_, level_ + 1);
    if (!result_) result_ = audit_action_group_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA (audit_action_specification_clause | audit_action_group_name))*
  private static boolean audit_action_spec_or_group_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_spec_or_group_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!audit_action_spec_or_group_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which keeps an empty match from
      // repeating forever.
      if (!empty_element_parsed_guard_(builder_, "audit_action_spec_or_group_list_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds.
    return true;
  }

  // COMMA (audit_action_specification_clause | audit_action_group_name)
  private static boolean audit_action_spec_or_group_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_spec_or_group_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinned on the comma: a trailing comma with no item after it is reported as an error but
    // still consumed, so the loop keeps going.
    pinned_ = result_;
    result_ = result_ && audit_action_spec_or_group_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // audit_action_specification_clause | audit_action_group_name
  private static boolean audit_action_spec_or_group_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_spec_or_group_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = audit_action_specification_clause(builder_, level_ + 1);
    if (!result_) result_ = audit_action_group_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Audit action specification clause
   *   : audit_action (COMMA audit_action)* ON reference BY user_name (COMMA user_name)*
   *
   */
  public static boolean audit_action_specification_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_specification_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<audit action specification clause>");
    result_ = audit_action(builder_, level_ + 1);
    pinned_ = result_;
    // Once an audit action has been read the clause is pinned, so later gaps are reported as
    // errors instead of letting the caller try audit_action_group_name. Each later step calls
    // report_error_ before testing result_, so it still runs after an earlier failure.
    result_ = result_ && report_error_(builder_, audit_action_specification_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
    result_ = pinned_ && audit_action_specification_clause_6(builder_, level_ + 1) && result_;
    // The node is typed TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE even when the match is only partial
    // but pinned.
    exit_section_(builder_, level_, marker_, TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE, result_, pinned_, null);
    // Returns true whenever the leading action matched, even if ON, BY or the user list is
    // incomplete. Callers therefore never backtrack over a started clause.
    return result_ || pinned_;
  }

  // (COMMA audit_action)*
  private static boolean audit_action_specification_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_specification_clause_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each repetition needs both a comma and an action. A comma without an action rolls back, so
      // the loop ends before that comma.
      if (!audit_action_specification_clause_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "audit_action_specification_clause_1", pos_)) break;
    }
    return true;
  }

  // COMMA audit_action
  private static boolean audit_action_specification_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_specification_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && audit_action(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA user_name)*
  private static boolean audit_action_specification_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_specification_clause_6")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // A comma without a user reference is rolled back and left for the caller.
      if (!audit_action_specification_clause_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "audit_action_specification_clause_6", pos_)) break;
    }
    return true;
  }

  // COMMA user_name
  private static boolean audit_action_specification_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_action_specification_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_AUDIT_CHANGE_GROUP
  static boolean audit_level_audit_action_group(PsiBuilder builder_, int level_) {
    // This consumes a single token, so there is nothing to roll back and no marker or guard is
    // needed.
    return consumeToken(builder_, TSQL_AUDIT_CHANGE_GROUP);
  }

  /**
   * Audit options:
   *   queue_delay option
   *   | on_failure option
   *   | audit_guid option
   *   | state option
   *
   */
  public static boolean audit_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option")) return false;
    boolean result_ = false;
    // Tried in the order QUEUE_DELAY, ON_FAILURE, AUDIT_GUID, STATE. Each branch rolls back fully
    // on failure, so the next branch starts from the same token.
    Marker marker_ = enter_section_(builder_, level_, 0, "<audit option>");
    result_ = audit_option_0(builder_, level_ + 1);
    if (!result_) result_ = audit_option_1(builder_, level_ + 1);
    if (!result_) result_ = audit_option_2(builder_, level_ + 1);
    if (!result_) result_ = audit_option_3(builder_, level_ + 1);
    // A TSQL_AUDIT_OPTION node is created only when one branch matches completely.
    exit_section_(builder_, level_, marker_, TSQL_AUDIT_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_QUEUE_DELAY TSQL_EQ NUMBER
  private static boolean audit_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_QUEUE_DELAY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only a number is accepted after the equals sign. Any other value fails the branch and rolls
    // it back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON_FAILURE TSQL_EQ (TSQL_CONTINUE | TSQL_SHUTDOWN)
  private static boolean audit_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON_FAILURE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && audit_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_CONTINUE | TSQL_SHUTDOWN
  private static boolean audit_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONTINUE);
    // Only CONTINUE or SHUTDOWN is accepted.
    if (!result_) result_ = consumeToken(builder_, TSQL_SHUTDOWN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_AUDIT_GUID TSQL_EQ NUMBER
  private static boolean audit_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUDIT_GUID);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATE TSQL_EQ on_off
  private static boolean audit_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_drop LEFT_PAREN (alter_audit_action_specification | audit_action_group_name) RIGHT_PAREN
  static boolean audit_specification_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_specification_instruction")) return false;
    // A quick look-ahead for ADD or DROP skips creating a marker when this rule cannot match.
    if (!nextTokenIs(builder_, "", TSQL_ADD, TSQL_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = add_drop(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && audit_specification_instruction_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_audit_action_specification | audit_action_group_name
  private static boolean audit_specification_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_specification_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alter specification is tried before the group name, so a token that either could start
    // is claimed by the alter specification.
    result_ = alter_audit_action_specification(builder_, level_ + 1);
    if (!result_) result_ = audit_action_group_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Target options:
   *   FILE (file_option (COMMA file_option)* )
   *   | APPLICATION_LOG
   *   | SECURITY_LOG
   */
  static boolean audit_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_target_clause")) return false;
    // Bails out before opening a section unless the next token is TO.
    if (!nextTokenIs(builder_, TSQL_TO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_TO);
    // After TO the target clause is committed and returns true even if no target follows.
    pinned_ = result_;
    result_ = result_ && audit_target_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // APPLICATION_LOG | SECURITY_LOG | audit_target_clause_1_2
  private static boolean audit_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_target_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The log targets are single keywords and are checked before the FILE form.
    result_ = consumeToken(builder_, TSQL_APPLICATION_LOG);
    if (!result_) result_ = consumeToken(builder_, TSQL_SECURITY_LOG);
    if (!result_) result_ = audit_target_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_target_clause_1_2_0?
  private static boolean audit_target_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_target_clause_1_2")) return false;
    // The FILE part is optional here, so this alternative succeeds even when no FILE clause
    // follows. That makes audit_target_clause_1 always succeed.
    audit_target_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // FILE LEFT_PAREN file_option (COMMA file_option)* RIGHT_PAREN
  private static boolean audit_target_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_target_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && file_option(builder_, level_ + 1);
    result_ = result_ && audit_target_clause_1_2_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
