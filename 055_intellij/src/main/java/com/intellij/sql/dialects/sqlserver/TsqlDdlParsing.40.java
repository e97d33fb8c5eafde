package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.user_or_role_ref;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * Parsing rules for T-SQL DDL fragments: GRANT tails, grid density levels and HTTP endpoint
 * options. Each rule takes the builder and the current nesting depth and returns whether it
 * matched. A rule that opens a section rolls that section back on failure, so a false result
 * leaves the builder where the rule started.
 */
public class TsqlDdlParsing {

  private static boolean grant_tail_1(PsiBuilder builder_, int level_) {
    // Every rule checks the depth first and fails outright when the nesting is too deep. Pass
    // level_ + 1 to every sub-rule so that check keeps counting.
    if (!recursion_guard_(builder_, level_, "grant_tail_1")) return false;
    // The ON clause is optional, so its result is ignored and this rule always succeeds, even when
    // nothing was consumed.
    on_securable_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean grant_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4")) return false;
    // Zero or more ", user" repetitions. The loop stops at the first repetition that fails, and
    // that repetition's section has already been rolled back.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, so an element that
      // matches empty input cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_4", pos_)) break;
    }
    return true;
  }

  // COMMA sql_user_reference
  private static boolean grant_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If the comma is consumed but no user reference follows, the section is rolled back. The
    // comma is then left for the caller, and "a, b," ends after "b".
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean grant_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5")) return false;
    // CASCADE is optional. A missing keyword still counts as success.
    consumeToken(builder_, TSQL_CASCADE);
    return true;
  }

  private static boolean grant_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6")) return false;
    // The AS clause is optional, so this rule always succeeds.
    grant_tail_6_0(builder_, level_ + 1);
    return true;
  }

  // AS user_or_role_ref
  private static boolean grant_tail_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AS alone, without a user or role after it, is rolled back and counts as no clause.
    result_ = consumeToken(builder_, TSQL_AS);
    result_ = result_ && user_or_role_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEVEL_1 OP_EQ density | LEVEL_2 OP_EQ density | LEVEL_3 OP_EQ density | LEVEL_4 OP_EQ density
  static boolean grid_density(PsiBuilder builder_, int level_) {
    // Ordered choice over the four levels. Each alternative starts with a different LEVEL_n
    // keyword, so at most one of them can get past its first token.
    if (!recursion_guard_(builder_, level_, "grid_density")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grid_density_0(builder_, level_ + 1);
    if (!result_) result_ = grid_density_1(builder_, level_ + 1);
    if (!result_) result_ = grid_density_2(builder_, level_ + 1);
    if (!result_) result_ = grid_density_3(builder_, level_ + 1);
    // A null element type means the section adds no tree node of its own. On failure it only
    // rewinds.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEVEL_1 OP_EQ density
  private static boolean grid_density_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grid_density_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEVEL_1);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEVEL_2 OP_EQ density
  private static boolean grid_density_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grid_density_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEVEL_2);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEVEL_3 OP_EQ density
  private static boolean grid_density_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grid_density_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEVEL_3);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEVEL_4 OP_EQ density
  private static boolean grid_density_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grid_density_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEVEL_4);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && density(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PATH OP_EQ string
  // | AUTHENTICATION OP_EQ LEFT_PAREN auth_type (COMMA auth_type)* RIGHT_PAREN
  // | PORTS OP_EQ LEFT_PAREN port_type (COMMA port_type)* RIGHT_PAREN
  // | SITE OP_EQ ( ASTERISK | PLUS | string )
  // | CLEAR_PORT OP_EQ number
  // | SSL_PORT OP_EQ number
  // | AUTH_REALM OP_EQ ( string | NONE )
  // | DEFAULT_LOGON_DOMAIN OP_EQ ( string | NONE )
  // | COMPRESSION OP_EQ (ENABLED | DISABLED)
  static boolean http_option(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that matches wins. Every alternative starts with its
    // own keyword, so moving them around does not change what is accepted. It only changes how
    // many attempts are made before a match.
    if (!recursion_guard_(builder_, level_, "http_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = http_option_0(builder_, level_ + 1);
    if (!result_) result_ = http_option_1(builder_, level_ + 1);
    if (!result_) result_ = http_option_2(builder_, level_ + 1);
    if (!result_) result_ = http_option_3(builder_, level_ + 1);
    if (!result_) result_ = http_option_4(builder_, level_ + 1);
    if (!result_) result_ = http_option_5(builder_, level_ + 1);
    if (!result_) result_ = http_option_6(builder_, level_ + 1);
    if (!result_) result_ = http_option_7(builder_, level_ + 1);
    if (!result_) result_ = http_option_8(builder_, level_ + 1);
    // If no option matched, the builder is rewound to where this rule started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PATH OP_EQ string
  private static boolean http_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PATH);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATION OP_EQ LEFT_PAREN auth_type (COMMA auth_type)* RIGHT_PAREN
  private static boolean http_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTHENTICATION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The list needs at least one entry: "AUTHENTICATION = ()" fails because auth_type is required
    // before the repetition.
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && auth_type(builder_, level_ + 1);
    result_ = result_ && http_option_1_4(builder_, level_ + 1);
    // If a trailing comma was left behind by the repetition, as in "(a, )", the closing paren does
    // not match. The whole option is then rolled back.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA auth_type)*
  private static boolean http_option_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_1_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!http_option_1_4_0(builder_, level_ + 1)) break;
      // Guards against repetitions that make no progress, as in the other list loops.
      if (!empty_element_parsed_guard_(builder_, "http_option_1_4", pos_)) break;
    }
    return true;
  }

  // COMMA auth_type
  private static boolean http_option_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && auth_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PORTS OP_EQ LEFT_PAREN port_type (COMMA port_type)* RIGHT_PAREN
  private static boolean http_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PORTS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // Like AUTHENTICATION, the port list needs at least one entry and its closing paren.
    result_ = result_ && port_type(builder_, level_ + 1);
    result_ = result_ && http_option_2_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA port_type)*
  private static boolean http_option_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_2_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!http_option_2_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "http_option_2_4", pos_)) break;
    }
    return true;
  }

  // COMMA port_type
  private static boolean http_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && port_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SITE OP_EQ ( ASTERISK | PLUS | string )
  private static boolean http_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SITE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && http_option_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASTERISK | PLUS | string
  private static boolean http_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The tokens are tried in this order: ASTERISK, then PLUS, then a string. The first one that
    // matches is taken.
    result_ = consumeToken(builder_, TSQL_ASTERISK);
    if (!result_) result_ = consumeToken(builder_, TSQL_PLUS);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLEAR_PORT OP_EQ number
  private static boolean http_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CLEAR_PORT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only the syntax of a number is checked here. No port range is enforced.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SSL_PORT OP_EQ number
  private static boolean http_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SSL_PORT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTH_REALM OP_EQ ( string | NONE )
  private static boolean http_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTH_REALM);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && http_option_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | NONE
  private static boolean http_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A string is tried before the NONE keyword.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_NONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT_LOGON_DOMAIN OP_EQ ( string | NONE )
  private static boolean http_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFAULT_LOGON_DOMAIN);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && http_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | NONE
  private static boolean http_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same shape as the AUTH_REALM value: a string or NONE.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_NONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESSION OP_EQ (ENABLED | DISABLED)
  private static boolean http_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMPRESSION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && http_option_8_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENABLED | DISABLED
  private static boolean http_option_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_option_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENABLED);
    // Exactly one of the two keywords is required. A missing value makes the whole COMPRESSION
    // option fail.
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // http_option (COMMA http_option)*
  static boolean http_protocol_specific_arguments(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_protocol_specific_arguments")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one option is required. Nothing here prevents the same option from appearing more
    // than once, so "PATH = 'a', PATH = 'b'" parses.
    result_ = http_option(builder_, level_ + 1);
    result_ = result_ && http_protocol_specific_arguments_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA http_option)*
  private static boolean http_protocol_specific_arguments_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_protocol_specific_arguments_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each further option must be preceded by a comma. An option that is not a known keyword
      // ends the list without error, and its comma is left unconsumed.
      if (!http_protocol_specific_arguments_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "http_protocol_specific_arguments_1", pos_)) break;
    }
    return true;
  }

  // COMMA http_option
  private static boolean http_protocol_specific_arguments_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "http_protocol_specific_arguments_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // If a comma is followed by something that is not an option, this section is rolled back. The
    // list then ends before that comma.
    result_ = result_ && http_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
