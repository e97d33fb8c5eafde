package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

// Parser rules for the tail clauses of DBCC statements.
public class TsqlOtherParsing {
  private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
    // A call nested past the builder's depth limit fails here, so every rule in this class returns
    // false rather than recursing further.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SHOWCONTIG);
    result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
    // A null element type means no PSI node is made. A false result rolls the builder back to the
    // marker, so a partial match leaves no consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * An optional wrapper always returns true. When the inner group fails it has already rolled
   * back, so the caller just carries on at the same token.
   */
  private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1")) return false;
    dbcc_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The table name is required inside the parentheses, so "SHOWCONTIG ()" fails this group. The
   * rollback then leaves "(" unconsumed for whatever follows.
   */
  private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) return false;
    dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The index part needs both the comma and a name. A lone comma rolls back, and then the closing
   * parenthesis check sees the comma and the whole group fails.
   */
  private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * OPENTRAN takes an optional parenthesized group, then an optional WITH clause of its own. Both
   * may be absent.
   */
  private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OPENTRAN);
    result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1")) return false;
    dbcc_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The parentheses may be empty because the database name is optional. The first WITH clause is
   * reached only through this group, so without parentheses only the trailing WITH clause can
   * still match.
   */
  private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && dbcc_tail_2_1_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_2_1_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_1")) return false;
    database_name_or_id(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_2_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_3")) return false;
    dbcc_with_options6(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_2")) return false;
    dbcc_with_options8(builder_, level_ + 1);
    return true;
  }

  /**
   * SQLPERF requires the parentheses even when nothing is inside them.
   */
  private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SQLPERF);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && dbcc_tail_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_3_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2")) return false;
    dbcc_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * These alternatives are optional, so "SQLPERF()" is accepted. They start with different tokens,
   * so trying them in another order would not change what matches.
   */
  private static boolean dbcc_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGSPACE);
    if (!result_) result_ = dbcc_tail_3_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tail_3_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This string overload compares token text, not a token type, so the view name must be spelled
    // out in full to match.
    result_ = consumeToken(builder_, "sys.dm_os_latch_stats");
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_CLEAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "sys.dm_os_wait_stats");
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_CLEAR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_4")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  /**
   * The first number is required and the second comes only after a comma. Either "(n)" or "(n, m)"
   * is accepted, but never "()".
   */
  private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OUTPUTBUFFER);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_4_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_3")) return false;
    dbcc_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_4_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_5")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  /**
   * Everything after TRACESTATUS is left to the shared trace tail rule.
   */
  private static boolean dbcc_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TRACESTATUS);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PROCCACHE);
    result_ = result_ && dbcc_tail_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_1")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_USEROPTIONS);
    result_ = result_ && dbcc_tail_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both the table reference and the column or index name are required, with exactly one comma
    // between them.
    result_ = consumeToken(builder_, TSQL_SHOW_STATISTICS);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The table is parsed as a reference so it resolves against a table; the second argument uses
    // a separate rule.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && column_or_index_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_8_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_8_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_6")) return false;
    dbcc_with_options7(builder_, level_ + 1);
    return true;
  }

  private static boolean dbcc_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CHECKALLOC);
    result_ = result_ && dbcc_tail_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1")) return false;
    dbcc_tail_9_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The optional WITH clause sits inside this group. A bare "CHECKALLOC" with no parentheses
   * therefore never reaches it.
   */
  private static boolean dbcc_tail_9_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && database_name_or_id(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_9_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_9_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2")) return false;
    dbcc_tail_9_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NOINDEX must be followed by a comma and one repair option. ", NOINDEX" alone fails here, and
   * the closing parenthesis check then fails the enclosing group.
   */
  private static boolean dbcc_tail_9_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_NOINDEX);
    result_ = result_ && consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && dbcc_tail_9_1_0_2_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Exactly one repair keyword is taken. The first that matches wins, and the others are not tried
   * after it.
   */
  private static boolean dbcc_tail_9_1_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_2_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REPAIR_ALLOW_DATA_LOSS);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_FAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPAIR_REBUILD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_9_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_1_0_4")) return false;
    dbcc_with_options1(builder_, level_ + 1);
    return true;
  }

  /**
   * CHECKFILEGROUP succeeds only when the rule for its tail also succeeds.
   */
  private static boolean dbcc_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CHECKFILEGROUP);
    result_ = result_ && dbcc_tail_10_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
