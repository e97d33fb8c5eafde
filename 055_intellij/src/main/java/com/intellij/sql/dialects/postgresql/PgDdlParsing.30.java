package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parse functions for PostgreSQL DDL fragments. Each returns true on a match, and level_ is the
 * nesting depth, passed one higher to every subrule.
 */
public class PgDdlParsing {

  // role_ref_list TO role_ref_list [ WITH ADMIN OPTION ]
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    // The guard fails the rule once level_ passes the nesting limit, which bounds stack depth on
    // deeply nested input.
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = role_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    result_ = result_ && grant_statement_1_1_3(builder_, level_ + 1);
    // A failed sequence is rolled back to where the section began, so the tokens it consumed are
    // available to the next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ADMIN OPTION ]
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    // The result is ignored, since the clause is optional and the rule succeeds either way.
    parseTokens(builder_, 0, PG_WITH, PG_ADMIN, PG_OPTION);
    return true;
  }

  // PUBLIC | [ GROUP ] role reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PUBLIC);
    if (!result_) result_ = grantee_1(builder_, level_ + 1);
    // PUBLIC is tried before the role reference, so a bare PUBLIC never becomes a role reference.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ GROUP ] role reference
  private static boolean grantee_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grantee_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ GROUP ]
  private static boolean grantee_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_1_0")) return false;
    // GROUP is optional, so a role reference alone also matches.
    consumeToken(builder_, PG_GROUP);
    return true;
  }

  //<grantees> =
  //  <grantee> { COMMA <grantee> }
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { COMMA <grantee> }
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grantees_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
    }
    return true;
  }

  // COMMA <grantee>
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // One option of a group or role definition
  static boolean group_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOSUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_INHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_NOINHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_LOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_NOLOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_REPLICATION);
    if (!result_) result_ = consumeToken(builder_, PG_NOREPLICATION);
    // The multi-token options come after the single keywords. Each rolls back on failure, so when
    // IN ROLE fails, IN GROUP still sees the same IN.
    if (!result_) result_ = group_option_14(builder_, level_ + 1);
    if (!result_) result_ = group_option_15(builder_, level_ + 1);
    if (!result_) result_ = group_option_16(builder_, level_ + 1);
    if (!result_) result_ = group_option_17(builder_, level_ + 1);
    if (!result_) result_ = group_option_18(builder_, level_ + 1);
    if (!result_) result_ = group_option_19(builder_, level_ + 1);
    if (!result_) result_ = group_option_20(builder_, level_ + 1);
    if (!result_) result_ = group_option_21(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ] PASSWORD string
  private static boolean group_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = group_option_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean group_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14_0")) return false;
    // The prefix is optional, so PASSWORD with no ENCRYPTED or UNENCRYPTED still matches.
    group_option_14_0_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean group_option_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ENCRYPTED);
    if (!result_) result_ = consumeToken(builder_, PG_UNENCRYPTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALID UNTIL 'timestamp'
  private static boolean group_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_VALID, PG_UNTIL);
    result_ = result_ && consumeToken(builder_, "timestamp");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN ROLE role_ref_list
  private static boolean group_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_IN, PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN GROUP role_ref_list
  private static boolean group_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_IN, PG_GROUP);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE role_ref_list
  private static boolean group_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADMIN role_ref_list
  private static boolean group_option_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ADMIN);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER role_ref_list
  private static boolean group_option_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_USER);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSID number
  private static boolean group_option_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SYSID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER <function ref> | NO HANDLER
  static boolean handler_no_handler(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_no_handler")) return false;
    // Look-ahead check that fails without opening a section unless the next token is HANDLER or
    // NO.
    if (!nextTokenIs(builder_, "", PG_HANDLER, PG_NO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = handler_no_handler_0(builder_, level_ + 1);
    // Tried only after HANDLER with a function reference failed and was rolled back.
    if (!result_) result_ = parseTokens(builder_, 0, PG_NO, PG_HANDLER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER <ref>
  private static boolean handler_no_handler_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_no_handler_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean identifier_token_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ with a null type means the section makes no node of its own and only handles the pin
    // and error reporting.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && identifier_token_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the first identifier matched, the rule reports success even if the rest failed, so
    // callers commit to it and do not backtrack; the partial tree is kept with its error.
    return result_ || pinned_;
  }

  private static boolean identifier_token_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!identifier_token_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "identifier_token_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean identifier_token_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A comma pins the element, so a trailing comma with no identifier still counts as parsed and
    // the loop goes on; the next pass finds no comma and stops.
    return result_ || pinned_;
  }

  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, PG_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 commits the clause as soon as IF matches, so IF without EXISTS gives an error inside
    // this node instead of a failed match.
    result_ = consumeTokens(builder_, 1, PG_IF, PG_EXISTS);
    pinned_ = result_;
    // Unlike the other rules here, this one wraps its tokens in a PG_IF_EXISTS_CLAUSE node.
    exit_section_(builder_, level_, marker_, PG_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!nextTokenIs(builder_, PG_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits only after IF NOT, so IF followed by anything but NOT fails here and lets a
    // caller try other alternatives that start with IF.
    result_ = consumeTokens(builder_, 2, PG_IF, PG_NOT, PG_EXISTS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Look-ahead check that fails without a marker unless the input starts with a left paren.
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records an error when the list fails, but parsing goes on to the closing
    // paren.
    result_ = result_ && report_error_(builder_, index_column_list(builder_, level_ + 1));
    // The closing paren is consumed before result_ is checked, so it is still consumed after a bad
    // column list; result_ stays false and the error from the line above is kept.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    // The parenthesized columns become a single PG_REFERENCE_LIST node.
    exit_section_(builder_, level_, marker_, PG_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }
}
