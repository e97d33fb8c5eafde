package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Static parse routines for the branches of the MySQL SHOW statement and for slave thread type
 * lists. Each returns true on a match and passes level_ + 1 down, so recursion_guard_ can stop
 * over-deep nesting by returning false.
 */
public class MysqlOtherParsing {

  private static boolean show_statement_1_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FUNCTION and CODE must both match in order before the function name is read as a reference.
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // A failed section is rolled back, so the caller's next alternative starts at the same token.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FUNCTION and STATUS must both match in order before the LIKE or WHERE part.
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // GRANTS may stand alone, or it may be followed by FOR and a user name.
    result_ = consumeToken(builder_, MYSQL_GRANTS);
    result_ = result_ && show_statement_1_22_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOR user_name)?
  private static boolean show_statement_1_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1")) return false;
    // The inner section undoes itself on failure, so a missing FOR clause consumes nothing. This
    // wrapper always returns true.
    show_statement_1_22_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR user_name
  private static boolean show_statement_1_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FOR);
    // The user name is parsed as a user reference, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order is fixed: the index keyword, FROM or IN, the table, the schema part and then an
    // optional WHERE.
    result_ = show_statement_1_23_0(builder_, level_ + 1);
    result_ = result_ && from_in(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && show_statement_1_23_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX | INDEXES | KEYS
  private static boolean show_statement_1_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_INDEX);
    // Alternatives are tried in order, and the first token that matches wins.
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEXES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEYS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WHERE expr)?
  private static boolean show_statement_1_23_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23_4")) return false;
    // The result is ignored, so a statement without WHERE still matches.
    MysqlDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean show_statement_1_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_25")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OPEN and TABLES must both match in order.
    result_ = consumeTokens(builder_, 0, MYSQL_OPEN, MYSQL_TABLES);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_27")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PROCEDURE and STATUS must both match in order.
    result_ = consumeTokens(builder_, 0, MYSQL_PROCEDURE, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_28")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PROCEDURE and CODE must both match in order before the procedure name is read as a
    // reference.
    result_ = consumeTokens(builder_, 0, MYSQL_PROCEDURE, MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_30")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FULL may be absent, so plain PROCESSLIST also matches.
    result_ = show_statement_1_30_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_PROCESSLIST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL
  private static boolean show_statement_1_30_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_30_0")) return false;
    // Optional keyword, so this always returns true.
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  private static boolean show_statement_1_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PROFILE);
    result_ = result_ && profile_type_list(builder_, level_ + 1);
    // The optional clauses are read only in the order FOR QUERY, OFFSET, LIMIT. A LIMIT written
    // before OFFSET leaves the OFFSET unconsumed.
    result_ = result_ && show_statement_1_31_2(builder_, level_ + 1);
    result_ = result_ && show_statement_1_31_3(builder_, level_ + 1);
    result_ = result_ && show_statement_1_31_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOR QUERY number)?
  private static boolean show_statement_1_31_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_2")) return false;
    // Optional FOR QUERY clause, so this always returns true.
    show_statement_1_31_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR QUERY number
  private static boolean show_statement_1_31_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOR and QUERY must appear together and in this order before the query number.
    result_ = consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_QUERY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OFFSET number)?
  private static boolean show_statement_1_31_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_3")) return false;
    // Optional OFFSET clause, so this always returns true.
    show_statement_1_31_3_0(builder_, level_ + 1);
    return true;
  }

  // OFFSET number
  private static boolean show_statement_1_31_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_OFFSET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIMIT number)?
  private static boolean show_statement_1_31_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_4")) return false;
    // Optional LIMIT clause, so this always returns true.
    show_statement_1_31_4_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT number
  private static boolean show_statement_1_31_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_35")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = global_session(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_36")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TABLE and STATUS must both match in order.
    result_ = consumeTokens(builder_, 0, MYSQL_TABLE, MYSQL_STATUS);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_37(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_37")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FULL may be absent, so both TABLES and FULL TABLES match here.
    result_ = show_statement_1_37_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLES);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL
  private static boolean show_statement_1_37_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_37_0")) return false;
    // Optional keyword, so this always returns true.
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  private static boolean show_statement_1_38(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_38")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TRIGGERS);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_39(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_39")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = global_session(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_VARIABLES);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean show_statement_1_40(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_WARNINGS);
    result_ = result_ && show_statement_1_40_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIMIT (number COMMA)? number)?
  private static boolean show_statement_1_40_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1")) return false;
    show_statement_1_40_1_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT (number COMMA)? number
  private static boolean show_statement_1_40_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    // For "LIMIT 10, 5" the prefix takes "10," and the final number is 5. For "LIMIT 5" the prefix
    // reads 5, finds no comma and is rolled back, so the 5 is read again as the final number.
    result_ = result_ && show_statement_1_40_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (number COMMA)?
  private static boolean show_statement_1_40_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0_1")) return false;
    show_statement_1_40_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // number COMMA
  private static boolean show_statement_1_40_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The number and the comma must both match, or the whole prefix is undone and nothing is
    // consumed.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_COMMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IO_THREAD | SQL_THREAD
  static boolean slave_thread_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "slave_thread_type")) return false;
    // Fails fast without opening a marker unless the next token is IO_THREAD or SQL_THREAD.
    if (!nextTokenIs(builder_, "", MYSQL_IO_THREAD, MYSQL_SQL_THREAD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IO_THREAD);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_THREAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean slave_thread_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "slave_thread_type_list")) return false;
    // Fails fast without opening a marker unless the next token can start a thread type.
    if (!nextTokenIs(builder_, "", MYSQL_IO_THREAD, MYSQL_SQL_THREAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = slave_thread_type(builder_, level_ + 1);
    // Pinning on the first element means a lone IO_THREAD or SQL_THREAD is enough to commit to
    // this rule.
    pinned_ = result_;
    result_ = result_ && slave_thread_type_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the first thread type has been read, the list counts as matched even if the tail fails,
    // so the caller keeps the partial tree instead of trying another alternative.
    return result_ || pinned_;
  }

  // repeats slave_thread_type_list_1_0 until it fails or consumes nothing
  private static boolean slave_thread_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "slave_thread_type_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!slave_thread_type_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without moving the position. Without this, an
      // element that matches empty input would spin forever.
      if (!empty_element_parsed_guard_(builder_, "slave_thread_type_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

}
