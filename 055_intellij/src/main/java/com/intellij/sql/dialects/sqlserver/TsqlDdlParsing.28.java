package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

public class TsqlDdlParsing {

  // mirroring_partner_option | mirroring_witness_option
  private static boolean db_mirroring_option_1(PsiBuilder builder_, int level_) {
    // Every rule checks nesting depth first and returns false when it is exceeded. Each call
    // passes level_ + 1 so the depth grows with recursion.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_mirroring_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = mirroring_partner_option(builder_, level_ + 1);
    if (!result_) result_ = mirroring_witness_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // db_auto_option | db_change_tracking_option | db_cursor_option | db_mirroring_option
  //   | db_date_correlation_optimization_option | db_encryption_option | db_state_option
  //   | db_update_option | db_user_access_option | db_access_option | db_parameterization_option
  //   | db_recovery_option | db_broker_option | db_snapshot_option | db_sql_option
  static boolean db_option_spec(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_option_spec")) return false;
    boolean result_ = false;
    // On failure the section rewinds, so each alternative below starts at the same token.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = db_auto_option(builder_, level_ + 1);
    if (!result_) result_ = db_change_tracking_option(builder_, level_ + 1);
    if (!result_) result_ = db_cursor_option(builder_, level_ + 1);
    if (!result_) result_ = db_mirroring_option(builder_, level_ + 1);
    if (!result_) result_ = db_date_correlation_optimization_option(builder_, level_ + 1);
    if (!result_) result_ = db_encryption_option(builder_, level_ + 1);
    if (!result_) result_ = db_state_option(builder_, level_ + 1);
    if (!result_) result_ = db_update_option(builder_, level_ + 1);
    if (!result_) result_ = db_user_access_option(builder_, level_ + 1);
    if (!result_) result_ = db_access_option(builder_, level_ + 1);
    if (!result_) result_ = db_parameterization_option(builder_, level_ + 1);
    if (!result_) result_ = db_recovery_option(builder_, level_ + 1);
    if (!result_) result_ = db_broker_option(builder_, level_ + 1);
    if (!result_) result_ = db_snapshot_option(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // db_option_spec (COMMA db_option_spec)*
  static boolean db_option_spec_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_option_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = db_option_spec(builder_, level_ + 1);
    // Only the first option decides the pin. The tail loop below always returns true, so after a
    // successful first option result_ stays true.
    pinned_ = result_;
    result_ = result_ && db_option_spec_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ as well as result_ keeps the consumed tokens when the tail fails. Callers
    // must not treat true as "every item was valid".
    return result_ || pinned_;
  }

  // (COMMA db_option_spec)*
  private static boolean db_option_spec_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_option_spec_list_1")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!db_option_spec_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens. Without it, an iteration that
      // succeeds without advancing would repeat forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "db_option_spec_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA db_option_spec
  private static boolean db_option_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_option_spec_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && db_option_spec(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_PARAMETERIZATION (TSQL_SIMPLE | TSQL_FORCED)
  public static boolean db_parameterization_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_parameterization_option")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_PARAMETERIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PARAMETERIZATION);
    // Requires the keyword and one of the two values. A bare PARAMETERIZATION fails the whole rule
    // and is rolled back.
    result_ = result_ && db_parameterization_option_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TsqlTypes.TSQL_DB_PARAMETERIZATION_OPTION, result_);
    return result_;
  }

  // TSQL_SIMPLE | TSQL_FORCED
  private static boolean db_parameterization_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_parameterization_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SIMPLE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FORCED);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_RECOVERY (TSQL_FULL | TSQL_BULK_LOGGED | TSQL_SIMPLE)
  //   | TSQL_TORN_PAGE_DETECTION ON_OFF
  //   | TSQL_PAGE_VERIFY ( TSQL_CHECKSUM | TSQL_TORN_PAGE_DETECTION | TSQL_NONE )
  public static boolean db_recovery_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<db recovery option>");
    result_ = db_recovery_option_0(builder_, level_ + 1);
    // TORN_PAGE_DETECTION also appears as a value under PAGE_VERIFY. This alternative only sees it
    // as a leading keyword, and that position requires ON_OFF after it, so the two uses never
    // compete.
    if (!result_) result_ = db_recovery_option_1(builder_, level_ + 1);
    if (!result_) result_ = db_recovery_option_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_DB_RECOVERY_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_RECOVERY (TSQL_FULL | TSQL_BULK_LOGGED | TSQL_SIMPLE)
  private static boolean db_recovery_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RECOVERY);
    result_ = result_ && db_recovery_option_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FULL | TSQL_BULK_LOGGED | TSQL_SIMPLE
  private static boolean db_recovery_option_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FULL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BULK_LOGGED);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SIMPLE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_TORN_PAGE_DETECTION ON_OFF
  private static boolean db_recovery_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TORN_PAGE_DETECTION);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_PAGE_VERIFY ( TSQL_CHECKSUM | TSQL_TORN_PAGE_DETECTION | TSQL_NONE )
  private static boolean db_recovery_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PAGE_VERIFY);
    result_ = result_ && db_recovery_option_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_CHECKSUM | TSQL_TORN_PAGE_DETECTION | TSQL_NONE
  private static boolean db_recovery_option_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_recovery_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CHECKSUM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TORN_PAGE_DETECTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NONE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (TSQL_ALLOW_SNAPSHOT_ISOLATION ON_OFF)
  //   | (TSQL_READ_COMMITTED_SNAPSHOT ON_OFF)
  public static boolean db_snapshot_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_snapshot_option")) return false;
    // This check runs before the marker is created, so a miss does not open or roll back a
    // section.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "<db snapshot option>", new IElementType[]{TsqlTypes.TSQL_ALLOW_SNAPSHOT_ISOLATION, TsqlTypes.TSQL_READ_COMMITTED_SNAPSHOT})) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<db snapshot option>");
    result_ = db_snapshot_option_0(builder_, level_ + 1);
    if (!result_) result_ = db_snapshot_option_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_DB_SNAPSHOT_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_ALLOW_SNAPSHOT_ISOLATION ON_OFF
  private static boolean db_snapshot_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_snapshot_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALLOW_SNAPSHOT_ISOLATION);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_READ_COMMITTED_SNAPSHOT ON_OFF
  private static boolean db_snapshot_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_snapshot_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_READ_COMMITTED_SNAPSHOT);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (TSQL_ANSI_NULL_DEFAULT ON_OFF)
  //   | (TSQL_ANSI_NULLS ON_OFF)
  //   | (TSQL_ANSI_PADDING ON_OFF)
  //   | (TSQL_ANSI_WARNINGS ON_OFF)
  //   | (TSQL_ARITHABORT ON_OFF)
  //   | (TSQL_COMPATIBILITY_LEVEL OP_EQ ('80' | '90' | '100'))
  //   | (TSQL_CONCAT_NULL_YIELDS_NULL ON_OFF)
  //   | (TSQL_NUMERIC_ROUNDABORT ON_OFF)
  //   | (TSQL_QUOTED_IDENTIFIER ON_OFF)
  //   | (TSQL_RECURSIVE_TRIGGERS ON_OFF)
  public static boolean db_sql_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<db sql option>");
    result_ = db_sql_option_0(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_1(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_2(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_3(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_4(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_5(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_6(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_7(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_8(builder_, level_ + 1);
    if (!result_) result_ = db_sql_option_9(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_DB_SQL_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_ANSI_NULL_DEFAULT ON_OFF
  private static boolean db_sql_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANSI_NULL_DEFAULT);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ANSI_NULLS ON_OFF
  private static boolean db_sql_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANSI_NULLS);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ANSI_PADDING ON_OFF
  private static boolean db_sql_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANSI_PADDING);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ANSI_WARNINGS ON_OFF
  private static boolean db_sql_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ANSI_WARNINGS);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ARITHABORT ON_OFF
  private static boolean db_sql_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ARITHABORT);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_COMPATIBILITY_LEVEL OP_EQ ('80' | '90' | '100')
  private static boolean db_sql_option_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMPATIBILITY_LEVEL);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && db_sql_option_5_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '80' | '90' | '100'
  private static boolean db_sql_option_5_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "80");
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "90");
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "100");
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_CONCAT_NULL_YIELDS_NULL ON_OFF
  private static boolean db_sql_option_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CONCAT_NULL_YIELDS_NULL);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_NUMERIC_ROUNDABORT ON_OFF
  private static boolean db_sql_option_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_NUMERIC_ROUNDABORT);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_QUOTED_IDENTIFIER ON_OFF
  private static boolean db_sql_option_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_QUOTED_IDENTIFIER);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_RECURSIVE_TRIGGERS ON_OFF
  private static boolean db_sql_option_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_sql_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RECURSIVE_TRIGGERS);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
