package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Static parse functions for DDL statements. Each takes the builder and the current nesting level.
 * Nested rules get level_ + 1 so that recursion_guard_ can stop runaway nesting. When the guard
 * fails, a method returns false before it touches any input.
 */
public class TsqlDdlParsing {

  /* ********************************************************** */
  // TSQL_ALTER TSQL_ENDPOINT tsql_endpoint_reference_ authorization_clause? endpoint_option*
  public static boolean alter_endpoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_endpoint_statement")) return false;
    // This is a cheap check of the first token before a section is opened. Returning here consumes
    // nothing.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_ENDPOINT);
    pinned_ = result_; // pin = 2
    // This runs only if the keywords matched. report_error_ records a missing reference without
    // stopping the steps below.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ENDPOINT_REFERENCE));
    // pinned_ is tested before the call and result_ after it. So once the keywords have matched,
    // this clause is still parsed even when the reference failed, and only result_ keeps the
    // earlier failure.
    result_ = pinned_ && report_error_(builder_, alter_endpoint_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_endpoint_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_ENDPOINT_STATEMENT, result_, pinned_, null);
    // Once pinned, the statement counts as parsed even with errors, so the caller does not
    // backtrack and try another statement. For example, "ALTER ENDPOINT" with no name leaves
    // result_ false and pinned_ true, so the method returns true.
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean alter_endpoint_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_endpoint_statement_3")) return false;
    // The result is ignored because the clause is optional, so the wrapper always reports success.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // endpoint_option*
  private static boolean alter_endpoint_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_endpoint_statement_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!endpoint_option(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without moving past pos_, which would
      // otherwise repeat forever. pos_ is refreshed after each step for the next check.
      if (!empty_element_parsed_guard_(builder_, "alter_endpoint_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // TSQL_ALTER TSQL_EVENT TSQL_SESSION tsql_event_session_reference_ TSQL_ON TSQL_SERVER (TSQL_STATE TSQL_OP_EQ (TSQL_START | TSQL_STOP) | (add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*)? event_session_with_options_clause?)?
  public static boolean alter_event_session_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // pinned_ below takes the result of this whole keyword run. The reference and the later parts
    // are only attempted after these leading keywords.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_EVENT, TSQL_SESSION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_SESSION_REFERENCE));
    // For example, "ALTER EVENT SESSION s" with nothing after it leaves result_ false here. The
    // method still returns true because the keywords pinned it.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_ON, TSQL_SERVER)) && result_;
    result_ = pinned_ && alter_event_session_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_EVENT_SESSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TSQL_STATE TSQL_OP_EQ (TSQL_START | TSQL_STOP) | (add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*)? event_session_with_options_clause?)?
  private static boolean alter_event_session_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6")) return false;
    alter_event_session_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_STATE TSQL_OP_EQ (TSQL_START | TSQL_STOP) | (add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*)? event_session_with_options_clause?
  private static boolean alter_event_session_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_event_session_statement_6_0_0(builder_, level_ + 1);
    // The second alternative can succeed without consuming anything, because both of its parts are
    // optional. It must therefore stay after the STATE branch; if it were tried first it would
    // always win, and the STATE form would never be parsed. As a result, this method returns true
    // whenever the recursion guard passes.
    if (!result_) result_ = alter_event_session_statement_6_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_STATE TSQL_OP_EQ (TSQL_START | TSQL_STOP)
  private static boolean alter_event_session_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && alter_event_session_statement_6_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_START | TSQL_STOP
  private static boolean alter_event_session_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_START);
    if (!result_) result_ = consumeToken(builder_, TSQL_STOP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*)? event_session_with_options_clause?
  private static boolean alter_event_session_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_event_session_statement_6_0_1_0(builder_, level_ + 1);
    result_ = result_ && alter_event_session_statement_6_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*)?
  private static boolean alter_event_session_statement_6_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0")) return false;
    alter_event_session_statement_6_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // add_drop_event (, add_drop_event)* | add_drop_event_target (, add_drop_event_target)*
  private static boolean alter_event_session_statement_6_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_event_session_statement_6_0_1_0_0_0(builder_, level_ + 1);
    // The first list that matches is kept and the other is not tried. One statement therefore
    // takes either events or targets, never a mix of both.
    if (!result_) result_ = alter_event_session_statement_6_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_drop_event (, add_drop_event)*
  private static boolean alter_event_session_statement_6_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = add_drop_event(builder_, level_ + 1);
    result_ = result_ && alter_event_session_statement_6_0_1_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, add_drop_event)*
  private static boolean alter_event_session_statement_6_0_1_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_event_session_statement_6_0_1_0_0_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_event_session_statement_6_0_1_0_0_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , add_drop_event
  private static boolean alter_event_session_statement_6_0_1_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && add_drop_event(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_drop_event_target (, add_drop_event_target)*
  private static boolean alter_event_session_statement_6_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = add_drop_event_target(builder_, level_ + 1);
    result_ = result_ && alter_event_session_statement_6_0_1_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, add_drop_event_target)*
  private static boolean alter_event_session_statement_6_0_1_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_1_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_event_session_statement_6_0_1_0_0_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_event_session_statement_6_0_1_0_0_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , add_drop_event_target
  private static boolean alter_event_session_statement_6_0_1_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_0_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && add_drop_event_target(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // event_session_with_options_clause?
  private static boolean alter_event_session_statement_6_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_session_statement_6_0_1_1")) return false;
    // This part is optional like the list before it, so WITH options may appear without any ADD or
    // DROP.
    event_session_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_NAME TSQL_OP_EQ tsql_logical_file_reference_ (, filespec_alter_option)*
  public static boolean alter_filespec_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_filespec_definition")) return false;
    // This rule has no pin. Any failed step returns false and its section is closed as failed,
    // which lets the caller try another alternative.
    if (!nextTokenIs(builder_, TSQL_NAME)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    result_ = result_ && alter_filespec_definition_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_ALTER_FILESPEC_DEFINITION, result_);
    return result_;
  }

  // (, filespec_alter_option)*
  private static boolean alter_filespec_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_filespec_definition_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_filespec_definition_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_filespec_definition_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , filespec_alter_option
  private static boolean alter_filespec_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_filespec_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && filespec_alter_option(builder_, level_ + 1);
    // A comma that is not followed by an option fails this step. The loop then ends and the comma
    // is left for the caller.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_ALTER  TSQL_FULLTEXT TSQL_CATALOG tsql_fulltext_catalog_reference_ (TSQL_REBUILD (TSQL_WITH TSQL_ACCENT_SENSITIVITY TSQL_OP_EQ on_off)? | TSQL_REORGANIZE | (TSQL_AS TSQL_DEFAULT))
  public static boolean alter_fulltext_catalog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    result_ = result_ && alter_fulltext_catalog_statement_1(builder_, level_ + 1);
    // The pin counts ALTER and the grouped FULLTEXT CATALOG as two elements. The statement is
    // therefore committed only after all three keywords have matched.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FULLTEXT_CATALOG_REFERENCE));
    // The action is a required choice, not an optional wrapper. When none of the choices matches,
    // result_ turns false, but the pinned statement still returns true.
    result_ = pinned_ && alter_fulltext_catalog_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_FULLTEXT TSQL_CATALOG
  private static boolean alter_fulltext_catalog_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 means there is no partial commit. FULLTEXT without CATALOG fails the group and leaves
    // the statement unpinned, so another ALTER rule may still match.
    result_ = consumeTokens(builder_, 0, TSQL_FULLTEXT, TSQL_CATALOG);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REBUILD (TSQL_WITH TSQL_ACCENT_SENSITIVITY TSQL_OP_EQ on_off)? | TSQL_REORGANIZE | (TSQL_AS TSQL_DEFAULT)
  private static boolean alter_fulltext_catalog_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_fulltext_catalog_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_REORGANIZE);
    // This is tried last. The first alternative that matches wins, so REBUILD is checked before
    // REORGANIZE and AS DEFAULT.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_AS, TSQL_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REBUILD (TSQL_WITH TSQL_ACCENT_SENSITIVITY TSQL_OP_EQ on_off)?
  private static boolean alter_fulltext_catalog_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REBUILD);
    result_ = result_ && alter_fulltext_catalog_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_ACCENT_SENSITIVITY TSQL_OP_EQ on_off)?
  private static boolean alter_fulltext_catalog_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement_3_0_1")) return false;
    alter_fulltext_catalog_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_WITH TSQL_ACCENT_SENSITIVITY TSQL_OP_EQ on_off
  private static boolean alter_fulltext_catalog_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_catalog_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_ACCENT_SENSITIVITY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // enable_disable
  // | TSQL_SET TSQL_CHANGE_TRACKING ...
  // | one of the remaining full-text index instruction forms
  static boolean alter_fulltext_index_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in this order, and the first match ends the choice.
    result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_instruction_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_SET TSQL_CHANGE_TRACKING followed by the change tracking mode
  private static boolean alter_fulltext_index_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_fulltext_index_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both keywords are consumed as one run with pin 0. SET alone fails this alternative, and the
    // next one is tried.
    result_ = consumeTokens(builder_, 0, TSQL_SET, TSQL_CHANGE_TRACKING);
    result_ = result_ && alter_fulltext_index_instruction_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
