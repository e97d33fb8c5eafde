package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * The pattern of setting result_ to false and then overwriting it at once repeats in every rule,
 * so these inspections are silenced for the whole class.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {


  // database_mirroring_lang_option (COMMA database_mirroring_lang_option)*
  static boolean database_mirroring_language_specific_arguments(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ goes past the nesting limit. Each call passes
    // level_ + 1 to keep that count.
    if (!recursion_guard_(builder_, level_, "database_mirroring_language_specific_arguments")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = database_mirroring_lang_option(builder_, level_ + 1);
    // Short-circuit keeps the repeat from running when the first option did not match.
    result_ = result_ && database_mirroring_language_specific_arguments_1(builder_, level_ + 1);
    // On failure, exit_section_ rolls the builder back to marker_, undoing any tokens this
    // sequence took. On success it leaves no node, because the element type is null.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA database_mirroring_lang_option)*
  private static boolean database_mirroring_language_specific_arguments_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mirroring_language_specific_arguments_1")) return false;
    int pos_ = current_position_(builder_);
    while (database_mirroring_language_specific_arguments_1_0(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "database_mirroring_language_specific_arguments_1", pos_)) pos_ = current_position_(builder_);
    // Zero repetitions count as success, so an option list of one item is accepted.
    return true;
  }

  // COMMA database_mirroring_lang_option
  private static boolean database_mirroring_language_specific_arguments_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mirroring_language_specific_arguments_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Every extra item needs its own leading comma. With a trailing comma and no option after it,
    // this section fails and rolls back, so the comma stays for the caller and the loop above
    // ends.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && database_mirroring_lang_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * START_DATE OP_EQ simple_expression
   * | EXPIRY_DATE OP_EQ simple_expression
   */
  static boolean date_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_options")) return false;
    // This is a cheap look-ahead before any marker is opened. If neither keyword is next, the rule
    // fails without touching the builder. The string names the expectation recorded on mismatch
    // and is empty here.
    if (!nextTokenIs(builder_, "", TSQL_EXPIRY_DATE, TSQL_START_DATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = date_options_0(builder_, level_ + 1);
    // Ordered choice. The first alternative rolls itself back on failure, so the second starts
    // from the same token.
    if (!result_) result_ = date_options_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START_DATE OP_EQ simple_expression
  private static boolean date_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_START_DATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Priority 0 is the lowest threshold, so any operator is allowed inside the expression.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRY_DATE OP_EQ simple_expression
  private static boolean date_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_EXPIRY_DATE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB_CHAINING on_off | TRUSTWORTHY on_off
  public static boolean db_access_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_access_option")) return false;
    // This look-ahead lists every keyword that can start this rule. Adding an alternative with a
    // new leading keyword means adding that keyword here too, or the rule will never be tried.
    if (!nextTokenIs(builder_, "<db access option>", TSQL_DB_CHAINING, TSQL_TRUSTWORTHY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<db access option>");
    result_ = db_access_option_0(builder_, level_ + 1);
    if (!result_) result_ = db_access_option_1(builder_, level_ + 1);
    // This wraps the match in a TSQL_DB_ACCESS_OPTION node. The false argument means the rule is
    // not pinned, so a partial match is rolled back rather than kept with an error.
    exit_section_(builder_, level_, marker_, TSQL_DB_ACCESS_OPTION, result_, false, null);
    return result_;
  }

  // DB_CHAINING on_off
  private static boolean db_access_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_access_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DB_CHAINING);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUSTWORTHY on_off
  private static boolean db_access_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_access_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TRUSTWORTHY);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * AUTO_CLOSE on_off
   * | AUTO_CREATE_STATISTICS on_off
   * | AUTO_SHRINK on_off
   * | AUTO_UPDATE_STATISTICS_ASYNC on_off
   * | AUTO_UPDATE_STATISTICS on_off
   */
  public static boolean db_auto_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option")) return false;
    // There is no look-ahead here. Each of the five alternatives is tried in turn, and the rule
    // fails only after all of them have been tried.
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<db auto option>");
    result_ = db_auto_option_0(builder_, level_ + 1);
    if (!result_) result_ = db_auto_option_1(builder_, level_ + 1);
    if (!result_) result_ = db_auto_option_2(builder_, level_ + 1);
    if (!result_) result_ = db_auto_option_3(builder_, level_ + 1);
    if (!result_) result_ = db_auto_option_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DB_AUTO_OPTION, result_, false, null);
    return result_;
  }

  // AUTO_CLOSE on_off
  private static boolean db_auto_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO_CLOSE);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO_CREATE_STATISTICS on_off
  private static boolean db_auto_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO_CREATE_STATISTICS);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO_SHRINK on_off
  private static boolean db_auto_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO_SHRINK);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO_UPDATE_STATISTICS_ASYNC on_off
  private static boolean db_auto_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO_UPDATE_STATISTICS_ASYNC);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO_UPDATE_STATISTICS on_off
  private static boolean db_auto_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_auto_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO_UPDATE_STATISTICS);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * ENABLE_BROKER
   * | DISABLE_BROKER
   * | NEW_BROKER
   * | ERROR_BROKER_CONVERSATIONS
   * | HONOR_BROKER_PRIORITY on_off
   */
  public static boolean db_broker_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_broker_option")) return false;
    // No initial value is needed, since the first consumeToken always assigns it.
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, 0, "<db broker option>");
    // The first four alternatives are single keywords with no argument. Only HONOR_BROKER_PRIORITY
    // takes on_off.
    result_ = consumeToken(builder_, TSQL_ENABLE_BROKER);
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLE_BROKER);
    if (!result_) result_ = consumeToken(builder_, TSQL_NEW_BROKER);
    if (!result_) result_ = consumeToken(builder_, TSQL_ERROR_BROKER_CONVERSATIONS);
    if (!result_) result_ = db_broker_option_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DB_BROKER_OPTION, result_, false, null);
    return result_;
  }

  // HONOR_BROKER_PRIORITY on_off
  private static boolean db_broker_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_broker_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_HONOR_BROKER_PRIORITY);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * CHANGE_TRACKING (OP_EQ OFF
   * | OP_EQ ON db_trcking_option_list?
   * | db_trcking_option_list)
   */
  public static boolean db_change_tracking_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_change_tracking_option")) return false;
    if (!nextTokenIs(builder_, TSQL_CHANGE_TRACKING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CHANGE_TRACKING);
    result_ = result_ && db_change_tracking_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_DB_CHANGE_TRACKING_OPTION, result_);
    return result_;
  }

  // OP_EQ OFF
  // | OP_EQ ON db_trcking_option_list?
  // | db_trcking_option_list
  private static boolean db_change_tracking_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_change_tracking_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both of the first two alternatives begin with OP_EQ. When "= OFF" fails, its section rolls
    // back the OP_EQ so that "= ON" can read it again.
    result_ = db_change_tracking_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = db_change_tracking_option_1_1(builder_, level_ + 1);
    // The third form has no OP_EQ. The option list follows CHANGE_TRACKING directly.
    if (!result_) result_ = db_trcking_option_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ OFF
  private static boolean db_change_tracking_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_change_tracking_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ ON db_trcking_option_list?
  private static boolean db_change_tracking_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_change_tracking_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_ON);
    result_ = result_ && db_change_tracking_option_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // db_trcking_option_list?
  private static boolean db_change_tracking_option_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_change_tracking_option_1_1_2")) return false;
    // The list is optional, so its result is ignored and "= ON" alone is accepted.
    db_trcking_option_list(builder_, level_ + 1);
    return true;
  }

  /*
   * (CURSOR_CLOSE_ON_COMMIT) on_off
   * | (CURSOR_DEFAULT) (LOCAL|GLOBAL)
   */
  public static boolean db_cursor_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_cursor_option")) return false;
    // The look-ahead keywords must match the first tokens of both alternatives below.
    if (!nextTokenIs(builder_, "<db cursor option>", TSQL_CURSOR_CLOSE_ON_COMMIT, TSQL_CURSOR_DEFAULT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<db cursor option>");
    result_ = db_cursor_option_0(builder_, level_ + 1);
    if (!result_) result_ = db_cursor_option_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_DB_CURSOR_OPTION, result_, false, null);
    return result_;
  }

  // CURSOR_CLOSE_ON_COMMIT on_off
  private static boolean db_cursor_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_cursor_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CURSOR_CLOSE_ON_COMMIT);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURSOR_DEFAULT (LOCAL|GLOBAL)
  private static boolean db_cursor_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_cursor_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CURSOR_DEFAULT);
    result_ = result_ && db_cursor_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL|GLOBAL
  private static boolean db_cursor_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_cursor_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOCAL);
    // Exactly one of LOCAL or GLOBAL must follow CURSOR_DEFAULT, and nothing else is accepted.
    if (!result_) result_ = consumeToken(builder_, TSQL_GLOBAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATE_CORRELATION_OPTIMIZATION on_off
  public static boolean db_date_correlation_optimization_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_date_correlation_optimization_option")) return false;
    if (!nextTokenIs(builder_, TSQL_DATE_CORRELATION_OPTIMIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATE_CORRELATION_OPTIMIZATION);
    result_ = result_ && on_off(builder_, level_ + 1);
    // The four-argument exit_section_ wraps a successful match in a
    // TSQL_DB_DATE_CORRELATION_OPTIMIZATION_OPTION node and rolls back on failure.
    exit_section_(builder_, marker_, TSQL_DB_DATE_CORRELATION_OPTIMIZATION_OPTION, result_);
    return result_;
  }

  // ENCRYPTION on_off
  public static boolean db_encryption_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_encryption_option")) return false;
    if (!nextTokenIs(builder_, TSQL_ENCRYPTION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ENCRYPTION);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_DB_ENCRYPTION_OPTION, result_);
    return result_;
  }

  // SET db_mirroring_option_1
  public static boolean db_mirroring_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_mirroring_option")) return false;
    // SET is the only token that can start this rule.
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SET);
    result_ = result_ && db_mirroring_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, TSQL_DB_MIRRORING_OPTION, result_);
    return result_;
  }

}
