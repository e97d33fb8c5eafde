package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * MySQL DDL parser: rule routines for schedule clauses, server options, SET statements,
 * signedness flags and partition reference lists.
 */
public class MysqlDdlParsing {
  /**
   * Matches zero or more plus_interval items and always succeeds, so an absent tail does not fail
   * the enclosing schedule clause.
   */
  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) {
      return false;
    }

    int pos_ = current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) {
        break;
      }
      // Stops the loop when an iteration consumed no tokens; without this check a match that takes
      // no input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "schedule_clause_1_3_0_2", pos_)) {
        break;
      }
      pos_ = current_position_(builder_);
    }

    return true;
  }

  /**
   * A count followed by one unit keyword, e.g. "5 MINUTE" or "2 DAY_HOUR". The section is rolled
   * back if either part is missing, so the number is not left consumed on failure.
   */
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_interval")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Each unit is its own token type, so exactly one token is consumed and the first alternative
   * that matches wins.
   */
  private static boolean schedule_interval_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schedule_interval_1")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_YEAR_MONTH);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_QUARTER);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MONTH);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_HOUR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR_MINUTE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MINUTE_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_WEEK);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_YEAR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_MINUTE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DAY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR_SECOND);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HOUR);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_MINUTE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Exactly one option per call. Every option is a keyword followed by a string literal, except
   * PORT, which takes a number.
   */
  static boolean server_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = server_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = server_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_6(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_HOST);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_1")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DATABASE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_2")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_USER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_3")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_4")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_SOCKET);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_5")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_OWNER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean server_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_6")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PORT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET INITIAL SCHEMA
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause")) {
      return false;
    }

    // Cheap look-ahead check so no marker is opened when the statement cannot start here.
    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_initial_schema_clause_0(builder_, level_ + 1);
    // Once SET INITIAL SCHEMA has matched, the clause is pinned: a missing catalog reference is
    // reported as an error instead of backtracking, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, level_, marker_, MYSQL_SET_INITIAL_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_initial_schema_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_SET, MYSQL_INITIAL, MYSQL_SCHEMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET PASSWORD
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause")) {
      return false;
    }

    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_password_clause_0(builder_, level_ + 1);
    // Pinned after SET PASSWORD, so a missing string yields an error element inside
    // MYSQL_SET_PASSWORD_CLAUSE rather than a failed match.
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_SET_PASSWORD_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_password_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_SET, MYSQL_PASSWORD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SET PASSWORD [FOR user] = {PASSWORD('s') | OLD_PASSWORD('s') | 's'}.
   */
  public static boolean set_password_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement")) {
      return false;
    }

    if (!nextTokenIs(builder_, MYSQL_SET)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, MYSQL_SET, MYSQL_PASSWORD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, set_password_statement_2(builder_, level_ + 1));
    // pinned_ is tested before the consume call so that '=' and the value are still parsed after
    // an earlier error; result_ stays false once any piece has failed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ)) && result_;
    result_ = pinned_ && set_password_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_SET_PASSWORD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_password_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_2")) {
      return false;
    }

    // The FOR user part is optional; its result is ignored, so this step never fails on its own.
    set_password_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean set_password_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_2_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The wrapped form is tried first. If PASSWORD is not followed by '(', that attempt is rolled
   * back and the input is retried as a plain string.
   */
  private static boolean set_password_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = set_password_statement_4_0(builder_, level_ + 1);
    if (!result_) {
      result_ = parseString(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_password_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = set_password_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean set_password_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_statement_4_0_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_OLD_PASSWORD);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_PASSWORD);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type attributes: [UNSIGNED | SIGNED] [ZEROFILL]
  static boolean signed_zerofill(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = signed_zerofill_0(builder_, level_ + 1);
    result_ = result_ && signed_zerofill_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean signed_zerofill_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_0")) {
      return false;
    }

    signed_zerofill_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean signed_zerofill_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_0_0")) {
      return false;
    }

    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_UNSIGNED);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SIGNED);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean signed_zerofill_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "signed_zerofill_1")) {
      return false;
    }

    // ZEROFILL may appear without a preceding signedness keyword.
    consumeToken(builder_, MYSQL_ZEROFILL);
    return true;
  }

  /**
   * Comma-separated partition names such as "p0, p1, p2". At least one reference is required; once
   * the first one is parsed, the list is pinned.
   */
  static boolean simple_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list")) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && simple_partition_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean simple_partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list_1")) {
      return false;
    }

    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_partition_ref_list_1_0(builder_, level_ + 1)) {
        break;
      }
      if (!empty_element_parsed_guard_(builder_, "simple_partition_ref_list_1", pos_)) {
        break;
      }
      pos_ = current_position_(builder_);
    }

    return true;
  }

  private static boolean simple_partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_partition_ref_list_1_0")) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned on the comma, so "p0," reports a missing reference but still counts as an iteration.
    // The comma was consumed, so the progress guard lets the loop continue, and the next iteration
    // ends it.
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
