package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  /**
   * Optional WHERE part of an event definition. It always returns true, so a missing or unparsable
   * where_clause never fails the enclosing sequence.
   */
  private static boolean event_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_definition_3_0_3")) return false;
    TsqlDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * This consumes a single identifier, exactly as event_type does.
   */
  static boolean event_group(PsiBuilder builder_, int level_) {
    return TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // MAX_MEMORY = number [KB | MB] |
  //EVENT_RETENTION_MODE = {ALLOW_SINGLE_EVENT_LOSS | ALLOW_MULTIPLE_EVENT_LOSS | NO_EVENT_LOSS} |
  //MAX_DISPATCH_LATENCY = {number SECONDS | INFINITE} |
  //MAX_EVENT_SIZE = size [ KB | MB ] |
  //MEMORY_PARTITION_MODE = {NONE | PER_NODE | PER_CPU} |
  //TRACK_CAUSALITY = {ON | OFF} |
  //STARTUP_STATE = {ON | OFF}
  static boolean event_session_option(PsiBuilder builder_, int level_) {
    // This guard returns false once the nesting level is too deep, so deeply nested input fails
    // instead of overflowing the stack.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option")) return false;
    boolean result_ = false;
    // If no alternative matches, exit_section_ with a false result rolls the marker back, so
    // nothing is consumed and the caller can try something else.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = event_session_option_0(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_1(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_2(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_3(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_4(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_5(builder_, level_ + 1);
    if (!result_) result_ = event_session_option_6(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_MEMORY = number [KB | MB]
  private static boolean event_session_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MAX_MEMORY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // The unit is optional, so both "MAX_MEMORY = 4096" and "MAX_MEMORY = 4 MB" are accepted.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && event_session_option_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [KB | MB]
  private static boolean event_session_option_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_0_3")) return false;
    // The result is ignored on purpose. [KB | MB] is optional, so this wrapper succeeds whether or
    // not a unit follows.
    event_session_option_0_3_0(builder_, level_ + 1);
    return true;
  }

  // KB | MB
  private static boolean event_session_option_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_KB);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MB);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //EVENT_RETENTION_MODE = {ALLOW_SINGLE_EVENT_LOSS | ALLOW_MULTIPLE_EVENT_LOSS | NO_EVENT_LOSS}
  private static boolean event_session_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EVENT_RETENTION_MODE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && event_session_option_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALLOW_SINGLE_EVENT_LOSS | ALLOW_MULTIPLE_EVENT_LOSS | NO_EVENT_LOSS
  private static boolean event_session_option_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALLOW_SINGLE_EVENT_LOSS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALLOW_MULTIPLE_EVENT_LOSS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NO_EVENT_LOSS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //MAX_DISPATCH_LATENCY = {number SECONDS | INFINITE}
  private static boolean event_session_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MAX_DISPATCH_LATENCY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && event_session_option_2_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number SECONDS | INFINITE
  private static boolean event_session_option_2_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // "number SECONDS" is tried before INFINITE. A number without SECONDS rolls back, so INFINITE
    // is then checked at the same position.
    result_ = event_session_option_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INFINITE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number SECONDS
  private static boolean event_session_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SECONDS);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //MAX_EVENT_SIZE = size [ KB | MB ]
  private static boolean event_session_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MAX_EVENT_SIZE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && event_session_option_3_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ KB | MB ]
  private static boolean event_session_option_3_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_3_3")) return false;
    // This is the same optional-unit rule as for MAX_MEMORY: the result is ignored and the wrapper
    // always succeeds.
    event_session_option_3_3_0(builder_, level_ + 1);
    return true;
  }

  // KB | MB
  private static boolean event_session_option_3_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_3_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_KB);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MB);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //MEMORY_PARTITION_MODE = {NONE | PER_NODE | PER_CPU}
  private static boolean event_session_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MEMORY_PARTITION_MODE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && event_session_option_4_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | PER_NODE | PER_CPU
  private static boolean event_session_option_4_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NONE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PER_NODE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PER_CPU);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //TRACK_CAUSALITY = {ON | OFF}
  private static boolean event_session_option_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TRACK_CAUSALITY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //STARTUP_STATE = {ON | OFF}
  private static boolean event_session_option_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STARTUP_STATE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITH LEFT_PAREN event_session_option (COMMA event_session_option)* RIGHT_PAREN
  static boolean event_session_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_with_options_clause")) return false;
    // This is a cheap lookahead. Without a leading WITH the rule returns false before opening a
    // marker, and no error is recorded.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // Once WITH is consumed the rule is committed. It returns true from here on even if the rest
    // is malformed, and the errors stay inside this clause.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing LEFT_PAREN but parsing goes on. Because "&& result_" comes
    // last on the next lines, each later part is still attempted after an earlier failure while
    // pinned.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, event_session_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, event_session_with_options_clause_3(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN is still looked for after a bad option list, so a well-formed closing paren gets
    // matched rather than left for the caller.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This is true if either everything matched or WITH was consumed. A pinned partial match is
    // reported as success to the caller.
    return result_ || pinned_;
  }

  // (COMMA event_session_option)*
  private static boolean event_session_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_with_options_clause_3")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      // Each iteration needs a comma followed by a full option. A failed iteration is rolled back,
      // so a trailing comma stays unconsumed for the caller.
      if (!event_session_with_options_clause_3_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without advancing past pos_, which would
      // otherwise spin forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "event_session_with_options_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA event_session_option
  private static boolean event_session_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_session_with_options_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && event_session_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADD TARGET event_target_reference [LEFT_PAREN set_clause RIGHT_PAREN]
  public static boolean event_target_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_target_definition")) return false;
    // The ADD lookahead lets the rule bail out early, before opening a marker.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ADD)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Both ADD and TARGET must match in order. With a pin of 0 nothing is committed, so "ADD"
    // alone rolls back.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_ADD, TSQL_TARGET);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_EVENT_TARGET_REFERENCE);
    result_ = result_ && event_target_definition_3(builder_, level_ + 1);
    // The TSQL_EVENT_TARGET_DEFINITION node is only created on success. On failure the marker is
    // dropped with everything it consumed.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_EVENT_TARGET_DEFINITION, result_);
    return result_;
  }

  // [LEFT_PAREN set_clause RIGHT_PAREN]
  private static boolean event_target_definition_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_target_definition_3")) return false;
    // The parenthesised SET list is optional. Its failure is ignored, and a partial "(" match
    // rolls back inside event_target_definition_3_0.
    event_target_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN set_clause RIGHT_PAREN
  private static boolean event_target_definition_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_target_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    // set_clause is the one from the DML parser and is reused here for target parameters.
    result_ = result_ && TsqlDmlParsing.set_clause(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Identifier
  static boolean event_type(PsiBuilder builder_, int level_) {
    return TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (event_type | event_group) (COMMA (event_type | event_group))*
  static boolean event_type_or_group_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_type_or_group_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Only the first item pins the list. If no identifier is present, the rule fails and consumes
    // nothing.
    result_ = event_type_or_group_list_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && event_type_or_group_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // event_type | event_group
  private static boolean event_type_or_group_list_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_type_or_group_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = event_type(builder_, level_ + 1);
    if (!result_) result_ = event_group(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA (event_type | event_group))*
  private static boolean event_type_or_group_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_type_or_group_list_1")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      // Each iteration starts at a comma. When the next token is not a comma, the loop ends and
      // the list stays successful.
      if (!event_type_or_group_list_1_0(builder_, level_ + 1)) break;
      // This ends the loop if an iteration reported success without moving the position.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "event_type_or_group_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA (event_type | event_group)
  private static boolean event_type_or_group_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_type_or_group_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // Pinning on the comma means "a," still counts as a parsed item. The missing name is reported
    // as an error, but the comma stays consumed and the loop continues.
    pinned_ = result_; // pin = 1
    result_ = result_ && event_type_or_group_list_1_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // event_type | event_group
  private static boolean event_type_or_group_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "event_type_or_group_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = event_type(builder_, level_ + 1);
    if (!result_) result_ = event_group(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXECUTE | EXEC) exec_tail
  static boolean exec_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_1")) return false;
    // Lookahead for either keyword. The empty string is passed as the frame name, and the rule
    // returns false without a marker if neither EXEC nor EXECUTE comes next.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TSQL_EXEC, TSQL_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = exec_1_0(builder_, level_ + 1);
    // After EXEC or EXECUTE the statement is committed. An incomplete exec_tail still returns
    // true, with its errors kept inside this rule.
    pinned_ = result_; // pin = 1
    result_ = result_ && exec_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXECUTE | EXEC
  private static boolean exec_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // EXECUTE is tried before EXEC. Each is a separate token type, so one keyword never matches
    // the other.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXEC);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
