package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDdlParsing");

  // action '(' event_action (',' event_action)* ')'
  public static boolean action_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth through recursion_guard_; callees always get level_ +
    // 1 so the guard can bound deep or runaway recursion.
    if (!recursion_guard_(builder_, level_, "action_clause")) return false;
    // Fast reject on the first token before any marker is opened, which keeps failed tries cheap.
    if (!nextTokenIs(builder_, TSQL_ACTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned section: once ACTION is consumed the clause is committed, and later failures are
    // reported as errors inside this node rather than making the caller try another rule.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ACTION);
    // Pin = 1 means only the first token decides whether this clause is taken; everything after it
    // is recovery territory.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // The parse call sits left of "&& result_" so it still runs after an earlier part failed; this
    // lets the parser pick up the event action after a missing '(' instead of skipping it.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_ACTION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, action_clause_3(builder_, level_ + 1)) && result_;
    // Unlike the earlier parts this is not wrapped in report_error_, so a missing ')' only clears
    // result_; the section still closes as pinned.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ACTION_CLAUSE, result_, pinned_, null);
    // A pinned clause counts as matched even when incomplete, so the caller keeps going with the
    // errors already recorded.
    return result_ || pinned_;
  }

  // (',' event_action)*
  private static boolean action_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!action_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving past pos_, so a match that
      // consumes nothing cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "action_clause_3", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds.
    return true;
  }

  // ',' event_action
  private static boolean action_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_clause_3_0")) return false;
    boolean result_ = false;
    // Unpinned section: if the comma or the reference is missing, the whole pair fails and the
    // loop ends before it.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_ACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on (update | delete) (no action | cascade | set null | set default)
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON);
    // Both the UPDATE/DELETE choice and the action must match; ON alone does not produce an action
    // rule option.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_ACTION_RULE_OPTION, result_);
    return result_;
  }

  // update | delete
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // no action | cascade | set null | set default
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SET NULL and SET DEFAULT both begin with SET, so each alternative must match in full before
    // the next one is tried; NO ACTION needs both tokens too.
    result_ = parseTokens(builder_, 0, TSQL_NO, TSQL_ACTION);
    if (!result_) result_ = consumeToken(builder_, TSQL_CASCADE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_SET, TSQL_NULL);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_SET, TSQL_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add | drop
  static boolean add_drop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_drop")) return false;
    // Only ADD or DROP can start this rule, so any other token fails at once.
    if (!nextTokenIs(builder_, "", TSQL_ADD, TSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ADD);
    if (!result_) result_ = consumeToken(builder_, TSQL_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // event_definition | drop event event_name
  static boolean add_drop_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_drop_event")) return false;
    // The guard admits only ADD or DROP as the first token.
    if (!nextTokenIs(builder_, "", TSQL_ADD, TSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // event_definition is tried first; the DROP EVENT form is used only if it fails.
    result_ = event_definition(builder_, level_ + 1);
    if (!result_) result_ = add_drop_event_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop event event_name
  private static boolean add_drop_event_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_drop_event_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_DROP, TSQL_EVENT);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // event_target_definition | drop target target_name
  static boolean add_drop_event_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_drop_event_target")) return false;
    if (!nextTokenIs(builder_, "", TSQL_ADD, TSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Same ordering as for events: the target definition is tried before DROP TARGET.
    result_ = event_target_definition(builder_, level_ + 1);
    if (!result_) result_ = add_drop_event_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop target target_name
  private static boolean add_drop_event_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_drop_event_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_DROP, TSQL_TARGET);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_TARGET_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add filegroup filegroup_name [contains filestream] | remove filegroup filegroup_name | modify filegroup filegroup_name (updatability | default | set_name_clause)
  public static boolean add_or_modify_filegroups_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause")) return false;
    boolean result_ = false;
    // The label names this rule in error messages when none of the three forms matches.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<add or modify filegroups clause>");
    // The forms are tried in order, ADD, REMOVE, then MODIFY, and the first to succeed wins.
    result_ = add_or_modify_filegroups_clause_0(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_filegroups_clause_1(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_filegroups_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ADD_OR_MODIFY_FILEGROUPS_CLAUSE, result_, false, null);
    return result_;
  }

  // add filegroup filegroup_name [contains filestream]
  private static boolean add_or_modify_filegroups_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ADD, TSQL_FILEGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    result_ = result_ && add_or_modify_filegroups_clause_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [contains filestream]
  private static boolean add_or_modify_filegroups_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_0_3")) return false;
    // The result is ignored because CONTAINS FILESTREAM is optional; the rule succeeds whether or
    // not it is present.
    parseTokens(builder_, 0, TSQL_CONTAINS, TSQL_FILESTREAM);
    return true;
  }

  // remove filegroup filegroup_name
  private static boolean add_or_modify_filegroups_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_REMOVE, TSQL_FILEGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify filegroup filegroup_name (updatability | default | set_name_clause)
  private static boolean add_or_modify_filegroups_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_MODIFY, TSQL_FILEGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    result_ = result_ && add_or_modify_filegroups_clause_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (readonly | readwrite) | (read_only | read_write) | default | set_name_clause
  private static boolean add_or_modify_filegroups_clause_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Order of alternatives: READONLY/READWRITE, then READ_ONLY/READ_WRITE, then DEFAULT, with
    // set_name_clause last as the fallback.
    result_ = add_or_modify_filegroups_clause_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_filegroups_clause_2_3_1(builder_, level_ + 1);
    // DEFAULT is a plain keyword here, so it is checked before set_name_clause.
    if (!result_) result_ = consumeToken(builder_, TSQL_DEFAULT);
    if (!result_) result_ = set_name_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // readonly | readwrite
  private static boolean add_or_modify_filegroups_clause_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_READONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_READWRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // read_only | read_write
  private static boolean add_or_modify_filegroups_clause_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_filegroups_clause_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_READ_ONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_READ_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add file alter_filespec_definition (',' alter_filespec_definition)* [to filegroup filegroup_name] | the remaining file alternatives
  public static boolean add_or_modify_files_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause")) return false;
    boolean result_ = false;
    // The label is used in error messages when none of the file forms matches.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<add or modify files clause>");
    // The alternatives are tried in order and the first that succeeds ends the choice.
    result_ = add_or_modify_files_clause_0(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_files_clause_1(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_files_clause_2(builder_, level_ + 1);
    if (!result_) result_ = add_or_modify_files_clause_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ADD_OR_MODIFY_FILES_CLAUSE, result_, false, null);
    return result_;
  }

  // add file alter_filespec_definition (',' alter_filespec_definition)* [to filegroup filegroup_name]
  private static boolean add_or_modify_files_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ADD, TSQL_FILE);
    // At least one filespec is required after ADD FILE; further ones come from the comma loop.
    result_ = result_ && alter_filespec_definition(builder_, level_ + 1);
    result_ = result_ && add_or_modify_files_clause_0_3(builder_, level_ + 1);
    result_ = result_ && add_or_modify_files_clause_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' alter_filespec_definition)*
  private static boolean add_or_modify_files_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!add_or_modify_files_clause_0_3_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the other repetitions: an iteration that consumed nothing ends
      // the loop.
      if (!empty_element_parsed_guard_(builder_, "add_or_modify_files_clause_0_3", pos_)) break;
    }
    // An empty list of extra filespecs is fine.
    return true;
  }

  // ',' alter_filespec_definition
  private static boolean add_or_modify_files_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && alter_filespec_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [to filegroup filegroup_name]
  private static boolean add_or_modify_files_clause_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0_4")) return false;
    // Optional TO FILEGROUP suffix: the result is ignored, and a partial match fails inside its
    // own section.
    add_or_modify_files_clause_0_4_0(builder_, level_ + 1);
    return true;
  }

  // to filegroup filegroup_name
  private static boolean add_or_modify_files_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // TO and FILEGROUP must both be present before a filegroup name is read.
    result_ = consumeTokens(builder_, 0, TSQL_TO, TSQL_FILEGROUP);
    result_ = result_ && add_or_modify_files_clause_0_4_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // filegroup_name
  private static boolean add_or_modify_files_clause_0_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_or_modify_files_clause_0_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
