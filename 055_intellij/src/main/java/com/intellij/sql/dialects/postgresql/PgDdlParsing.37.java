package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {

  /**
   * Wraps the recovery rule as a Parser object so it can be passed to exit_section_ as the
   * recovery callback for rule_command.
   */
  static final GeneratedParserUtilBase.Parser rule_command_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return rule_command_recover(builder_, level_ + 1);
    }
  };

  // SYSID NUMBER
  private static boolean role_option_6(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep, so deeply nested input fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "role_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SYSID does not pin: if NUMBER is missing, the section rolls back and SYSID is handed back to
    // the caller.
    result_ = consumeToken(builder_, PG_SYSID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // role_ref (',' role_ref)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the first reference is parsed, the list counts as matched even if a later ", ref" is
    // broken. The error is reported instead of backtracking.
    return result_ || pinned_;
  }

  // (',' role_ref)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "role_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' role_ref
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A comma pins the pair, so a trailing comma with no reference is reported as an error rather
    // than given back.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The alternatives are tried in order and the first that matches wins. A failed one is rolled
   * back by its own section before the next is tried.
   */
  static boolean rule_command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.notify_statement(builder_, level_ + 1);
    // When a command fails, or leaves tokens behind, recovery skips ahead to the next ';', SELECT,
    // UPDATE, DELETE, INSERT or ')'. That way one broken command does not swallow the rest of the
    // list or the closing parenthesis.
    exit_section_(builder_, level_, marker_, null, result_, false, rule_command_recover_parser_);
    return result_;
  }

  static boolean rule_command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list")) return false;
    // Cheap rejection before a marker is opened. The list must start with '('.
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing command but lets the parse go on, so the remaining commands
    // and ')' are still matched.
    result_ = result_ && report_error_(builder_, rule_command(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the tail is still parsed after an earlier
    // error. Once '(' is consumed, the whole list reports success.
    result_ = pinned_ && report_error_(builder_, rule_command_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean rule_command_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!rule_command_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "rule_command_list_2", pos_)) break;
    }
    return true;
  }

  private static boolean rule_command_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Every command after the first must be preceded by ';'. Because ';' pins, "(SELECT 1;)" keeps
    // the ';', reports the missing command, and the loop then stops at ')'.
    result_ = consumeToken(builder_, PG_SEMICOLON);
    pinned_ = result_;
    result_ = result_ && rule_command(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(';' | SELECT | UPDATE | DELETE | INSERT | ')')
  static boolean rule_command_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_recover")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !rule_command_recover_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ';' | SELECT | UPDATE | DELETE | INSERT | ')'
  private static boolean rule_command_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fast variant is used so this stop-token check does not add these tokens to the
    // expected-token list shown in error messages.
    result_ = consumeTokenFast(builder_, PG_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, PG_SELECT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UPDATE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_DELETE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INSERT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SELECT | INSERT | UPDATE | DELETE
  static boolean rule_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // scale_and_precision_0?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The result is ignored on purpose. Missing parentheses are valid, and a partial match has
    // already reported its own error.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' NUMBER scale_and_precision_0_2? ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // After '(' is pinned, a missing NUMBER is reported, and ",NUMBER" and ')' are still tried.
    // For example, "()" yields one error and still closes at ')'.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // scale_and_precision_0_2_0?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' NUMBER
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Once ',' is consumed, the scale is required. "(10,)" reports the missing NUMBER but stays
    // matched.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_materialized_view_statement | create_index_statement |
  //                            create_sequence_statement | create_trigger_statement | create_event_trigger_statement |
  //                            grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_element")) return false;
    // Quick check on the first token: none of these statements can start without CREATE or GRANT.
    if (!nextTokenIs(builder_, "", PG_CREATE, PG_GRANT)) return false;
    boolean result_ = false;
    // Order matters here, because the first statement rule that succeeds wins and the remaining
    // ones are not tried.
    Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // schema_ref (',' schema_ref)*
  static boolean schema_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && schema_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' schema_ref)*
  private static boolean schema_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!schema_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "schema_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' schema_ref
  private static boolean schema_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier '=' string_or_token
  static boolean search_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // After the identifier pins, a missing '=' is reported and the value is still parsed. "name
    // 'x'" therefore gives one error instead of failing the option.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && string_or_token(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // search_option (',' search_option)*
  static boolean search_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = search_option(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && search_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' search_option)*
  private static boolean search_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!search_option_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "search_option_list_1", pos_)) break;
    }
    return true;
  }

  // ',' search_option
  private static boolean search_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && search_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INCREMENT BY? NUMBER
  //                           | MINVALUE NUMBER
  //                           | MAXVALUE NUMBER
  //                           | NO sequence_option_3_1
  //                           | CYCLE
  //                           | sequence_option_5
  //                           | sequence_option_6
  //                           | sequence_option_7
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CYCLE);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_6(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCREMENT BY? NUMBER
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches both "INCREMENT BY 5" and "INCREMENT 5". If the number is missing, the whole option
    // fails and INCREMENT is not consumed.
    result_ = consumeToken(builder_, PG_INCREMENT);
    result_ = result_ && sequence_option_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY?
  private static boolean sequence_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_1")) return false;
    // BY is optional, so its absence never fails the option.
    consumeToken(builder_, PG_BY);
    return true;
  }

  // MINVALUE NUMBER
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE NUMBER
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO sequence_option_3_1
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NO commits only if sequence_option_3_1 also matches. Otherwise NO is rolled back with the
    // section.
    result_ = consumeToken(builder_, PG_NO);
    result_ = result_ && sequence_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
