package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Static parse functions for PostgreSQL DDL rules, each matching one grammar rule against the
 * shared PsiBuilder. Every function passes level_ + 1 to the rules it calls, so recursion_guard_
 * sees the real nesting depth; passing level_ unchanged would hide deep nesting from the guard. A
 * true result means the rule matched, or that it got past its pin point.
 */
public class PgDdlParsing {

  // ',' value_or_token
  private static boolean parameter_value_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin is set on the comma alone. A comma followed by a bad value still counts as a match,
    // unlike the comma steps in the privilege lists, which fail as a whole.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && value_or_token(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' type_element_list ')'
  static boolean paren_type_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "paren_type_element_list")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_= false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    // The ')' is attempted whenever '(' was consumed, even if the element list failed, so a broken
    // list still closes on its own parenthesis. Checking result_ before the token would skip it.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After '(' has been consumed this returns true even when the list or ')' is missing. Callers
    // cannot use the result to tell a complete group from a partial one.
    return result_ || pinned_;
  }
  /* ********************************************************** */
  // constraint_name PG_PRIMARY PG_KEY column_list_as_ref_list ( index_parameter )* constraint_attributes?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Only CONSTRAINT or PRIMARY may start this rule, so constraint_name must be able to match
    // nothing; otherwise a definition that starts directly with PRIMARY would fail at the next
    // step.
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_PRIMARY, PG_KEY);
    // The pin is set only after PRIMARY KEY. From here on, a bad column list or bad trailing parts
    // still yield a PG_PRIMARY_KEY_DEFINITION node and a true result.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the index parameters are still parsed after the
    // column list fails. Putting result_ first would skip them and leave their tokens unparsed.
    result_ = pinned_ && report_error_(builder_, primary_key_definition_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( index_parameter )*
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_parameter(builder_, level_ + 1)) break;
      // Leaves the loop when an iteration consumed no tokens. Without this check, an
      // index_parameter that matches empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "primary_key_definition_4", pos_)) break;
    }
    // Zero repetitions is a valid match, so this never fails unless the recursion guard trips.
    return true;
  }

  // constraint_attributes?
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    // The result is ignored because the part is optional. Both a missing and a failed
    // constraint_attributes leave the definition successful.
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_INSERT | PG_UPDATE | PG_DELETE | PG_TRUNCATE | PG_REFERENCES | PG_TRIGGER
  static boolean privilege(PsiBuilder builder_, int level_) {
    // Each privilege set below accepts exactly one keyword token. Alternatives are tried in order,
    // and the first token that matches is consumed.
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    if (!result_) result_ = consumeToken(builder_, PG_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, PG_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, PG_TRIGGER);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_CREATE | PG_CONNECT | PG_TEMPORARY | PG_TEMP
  static boolean privilege_cctt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_cctt")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_CONNECT);
    if (!result_) result_ = consumeToken(builder_, PG_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, PG_TEMP);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_INSERT | PG_UPDATE | PG_REFERENCES
  static boolean privilege_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_column")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_REFERENCES);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_UPDATE
  static boolean privilege_su(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_su")) return false;
    // Fast reject before a section is opened. The token list here must stay equal to the
    // alternatives below, or valid input is turned away.
    if (!nextTokenIs(builder_, "<privilege>", PG_SELECT, PG_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_USAGE | PG_SELECT | PG_UPDATE
  static boolean privilege_usu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_usu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_USAGE);
    if (!result_) result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege (',' privilege)*
  static boolean privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    // The list form is tried only when all_privileges fails on this input.
    if (!result_) result_ = privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege (',' privilege)*
  private static boolean privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege(builder_, level_ + 1);
    result_ = result_ && privileges_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege)*
  private static boolean privileges_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_1_1_0(builder_, level_ + 1)) break;
      // Stops once an iteration consumes nothing, so the repetition always ends.
      if (!empty_element_parsed_guard_(builder_, "privileges_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege
  private static boolean privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    // The comma step has no pin. A trailing comma with no privilege after it makes this step fail,
    // and the whole step, comma included, counts as unmatched.
    result_ = result_ && privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | PG_CREATE
  static boolean privileges_c(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_c")) return false;
    // The empty label adds no name of its own to the expected-token message. This pre-check
    // assumes all_privileges can only start with PG_ALL; any other first token would be turned
    // away here.
    if (!nextTokenIs(builder_, "", PG_ALL, PG_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CREATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_cctt (',' privilege_cctt)*
  static boolean privileges_cctt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_cctt_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_cctt (',' privilege_cctt)*
  private static boolean privileges_cctt_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_cctt(builder_, level_ + 1);
    result_ = result_ && privileges_cctt_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_cctt)*
  private static boolean privileges_cctt_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_cctt_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_cctt_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege_cctt
  private static boolean privileges_cctt_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_cctt(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | (PG_CREATE | PG_USAGE) (',' (PG_CREATE | PG_USAGE))*
  static boolean privileges_cu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_cu_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_CREATE | PG_USAGE) (',' (PG_CREATE | PG_USAGE))*
  private static boolean privileges_cu_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first item and each item after a comma are matched by separate functions with the same
    // alternatives, PG_CREATE or PG_USAGE. Changing the allowed set means editing both.
    result_ = privileges_cu_1_0(builder_, level_ + 1);
    result_ = result_ && privileges_cu_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CREATE | PG_USAGE
  private static boolean privileges_cu_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' (PG_CREATE | PG_USAGE))*
  private static boolean privileges_cu_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_cu_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_cu_1_1", pos_)) break;
    }
    return true;
  }

  // ',' (PG_CREATE | PG_USAGE)
  private static boolean privileges_cu_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privileges_cu_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CREATE | PG_USAGE
  private static boolean privileges_cu_1_1_0_1(PsiBuilder builder_, int level_) {
    // Must accept the same tokens as privileges_cu_1_0, or the first item of a list would allow
    // words that later items reject.
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_su (',' privilege_su)*
  static boolean privileges_su(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_su_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_su (',' privilege_su)*
  private static boolean privileges_su_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_su(builder_, level_ + 1);
    result_ = result_ && privileges_su_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_su)*
  private static boolean privileges_su_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_su_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_su_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege_su
  private static boolean privileges_su_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_su(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | PG_USAGE
  static boolean privileges_u(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_u")) return false;
    // Same assumption as in privileges_c: all_privileges must start with PG_ALL, or this check
    // turns it away before it is tried.
    if (!nextTokenIs(builder_, "", PG_ALL, PG_USAGE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_usu (',' privilege_usu)*
  static boolean privileges_usu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_usu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // privilege_usu has no start-token check, so a failed alternative is found only after its
    // section has been entered and closed.
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_usu_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
