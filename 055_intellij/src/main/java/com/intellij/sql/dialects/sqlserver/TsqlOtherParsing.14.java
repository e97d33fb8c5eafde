package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlOtherParsing {

  /**
   * Matches one setting name that SET can switch with ON or OFF, without the value itself.
   * Alternatives are tried in order and the first match wins, so every alternative that fails has
   * to leave the builder at the token where it started.
   */
  static boolean standard_onoff_setting(PsiBuilder builder_, int level_) {
    // Past the allowed nesting depth the rule simply fails, so callers see it as "no setting
    // here".
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ANSI_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULL_DFLT_OFF);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULL_DFLT_ON);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_NULLS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_PADDING);
    if (!result_) result_ = consumeToken(builder_, TSQL_ANSI_WARNINGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ARITHABORT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ARITHIGNORE);
    if (!result_) result_ = consumeToken(builder_, TSQL_CONCAT_NULL_YIELDS_NULL);
    if (!result_) result_ = consumeToken(builder_, TSQL_CURSOR_CLOSE_ON_COMMIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_FMTONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCEPLAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_IMPLICIT_TRANSACTIONS);
    // IDENTITY_INSERT is the only setting here that names a table, as in "SET IDENTITY_INSERT
    // dbo.T ON".
    if (!result_) result_ = standard_onoff_setting_13(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOCOUNT);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOEXEC);
    if (!result_) result_ = consumeToken(builder_, TSQL_NUMERIC_ROUNDABORT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PARSEONLY);
    // OFFSETS takes one or more comma-separated identifiers before the ON/OFF value.
    if (!result_) result_ = standard_onoff_setting_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_QUOTED_IDENTIFIER);
    if (!result_) result_ = consumeToken(builder_, TSQL_REMOTE_PROC_TRANSACTIONS);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_ALL);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_TEXT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHOWPLAN_XML);
    // STATISTICS is a valid setting only when followed by IO, PROFILE, TIME or XML. Each pair is
    // tried as a whole, so a STATISTICS followed by any other word matches none of the four.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_IO);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_TIME);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_STATISTICS, TSQL_XML);
    if (!result_) result_ = consumeToken(builder_, TSQL_XACT_ABORT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_IDENTITY_INSERT table_reference
  private static boolean standard_onoff_setting_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_IDENTITY_INSERT);
    // The table reference is parsed only after the keyword was consumed, so other settings never
    // start a reference parse.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_OFFSETS (id) (COMMA id)*
  private static boolean standard_onoff_setting_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OFFSETS);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The trailing list may be empty; this call always succeeds, so at least one identifier comes
    // only from the previous line.
    result_ = result_ && standard_onoff_setting_18_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA id)*
  private static boolean standard_onoff_setting_18_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18_2")) return false;
    // Zero or more repetitions: the loop stops at the first failed item and the rule still returns
    // true.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_onoff_setting_18_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "standard_onoff_setting_18_2", pos_)) break;
    }
    return true;
  }

  // COMMA id
  private static boolean standard_onoff_setting_18_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_onoff_setting_18_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One SET option with its value. The alternatives start with distinct keywords, apart from the
   * ON/OFF group tried first.
   */
  static boolean standard_set(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Covers every setting that takes ON or OFF, including comma lists of them.
    result_ = standard_set_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    // This option takes no value at all.
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLE_DEF_CNST_CHK);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_onoff_setting standard_set_0_1 on_off
  private static boolean standard_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Several settings share one trailing value, for example "SET ANSI_NULLS, QUOTED_IDENTIFIER
    // ON" switches both on.
    result_ = standard_onoff_setting(builder_, level_ + 1);
    result_ = result_ && standard_set_0_1(builder_, level_ + 1);
    // The single ON/OFF comes after the whole list. A trailing comma without a setting ends the
    // list, and the comma is then not a valid value, so the whole alternative fails.
    result_ = result_ && TsqlDdlParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA standard_onoff_setting)*
  private static boolean standard_set_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0_1")) return false;
    // Zero or more ", setting" items; an empty list is allowed, so a single setting plus ON/OFF
    // also matches.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_0_1_0(builder_, level_ + 1)) break;
      // Same guard against iterations that consume nothing.
      if (!empty_element_parsed_guard_(builder_, "standard_set_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA standard_onoff_setting
  private static boolean standard_set_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma must be followed by a setting, otherwise this item fails and the list ends before
    // the comma.
    result_ = result_ && standard_onoff_setting(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_CONTEXT_INFO STRING
  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONTEXT_INFO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DATEFIRST NUMBER
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATEFIRST);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DATEFORMAT id
  private static boolean standard_set_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATEFORMAT);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DEADLOCK_PRIORITY standard_set_4_1
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEADLOCK_PRIORITY);
    // The priority is either a named level or a plain number.
    result_ = result_ && standard_set_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LOW | TSQL_NORMAL | TSQL_HIGH | NUMBER
  private static boolean standard_set_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOW);
    if (!result_) result_ = consumeToken(builder_, TSQL_NORMAL);
    if (!result_) result_ = consumeToken(builder_, TSQL_HIGH);
    // The number form is tried after the named priorities LOW, NORMAL and HIGH.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FIPS_FLAGGER STRING
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FIPS_FLAGGER);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LANGUAGE STRING
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LANGUAGE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LOCK_TIMEOUT NUMBER
  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOCK_TIMEOUT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_QUERY_GOVERNOR_COST_LIMIT NUMBER
  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_QUERY_GOVERNOR_COST_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ROWCOUNT NUMBER
  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROWCOUNT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_TEXTSIZE NUMBER
  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TEXTSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_TRANSACTION TSQL_ISOLATION TSQL_LEVEL standard_set_12_3
  private static boolean standard_set_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must appear in this order before the isolation level.
    result_ = consumeTokens(builder_, 0, TSQL_TRANSACTION, TSQL_ISOLATION, TSQL_LEVEL);
    result_ = result_ && standard_set_12_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // standard_set_12_3_0 | TSQL_REPEATABLE TSQL_READ | TSQL_SNAPSHOT | TSQL_SERIALIZABLE
  private static boolean standard_set_12_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_12_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_12_3_0(builder_, level_ + 1);
    // REPEATABLE alone is not an isolation level; it must be followed by READ.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_REPEATABLE, TSQL_READ);
    if (!result_) result_ = consumeToken(builder_, TSQL_SNAPSHOT);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
