package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class MysqlOtherParsing {
  // like_clause | where_clause
  private static boolean like_or_where_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_or_where_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // like_clause is tried before where_clause. The enclosing section rolls back anything a failed
    // like_clause consumed before the WHERE form is tried.
    result_ = like_clause(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.where_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean load_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement")) return false;
    // Fails at once on any first token other than LOAD, before a marker is created.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin index 2 means LOAD and INDEX must both match before this becomes a LOAD INDEX
    // statement. After that, a missing INTO or CACHE is reported as an error, but the statement is
    // still kept.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_CACHE);
    pinned_ = result_;
    // From here on, each later part is still parsed after an earlier part fails, because the
    // sub-parser call comes before "&& result_". The errors are reported and parsing carries on
    // inside this statement.
    result_ = result_ && report_error_(builder_, load_tbl_index_list(builder_, level_ + 1));
    // load_index_statement_5 always returns true unless the recursion guard trips. Here result_
    // therefore only carries failures from the earlier parts.
    result_ = pinned_ && load_index_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as matched even when it is incomplete. The caller then does not
    // backtrack, and any errors stay inside the MYSQL_LOAD_INDEX_STATEMENT node.
    return result_ || pinned_;
  }

  // (COMMA load_tbl_index_list)*
  private static boolean load_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!load_index_statement_5_0(builder_, level_ + 1)) break;
      // Stops the loop when a pass consumed no tokens. Without this, a part that matches empty
      // input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "load_index_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA load_tbl_index_list
  private static boolean load_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && load_tbl_index_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference (PARTITION LEFT_PAREN (ALL | partition_list) RIGHT_PAREN)? tbl_index_index_clause (IGNORE LEAVES)?
  public static boolean load_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<load tbl index list>");
    // The table reference is the pin. Without it the whole list fails and rolls back, so the
    // caller's report_error_ flags it under the name "<load tbl index list>".
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // The PARTITION part is optional, so this report_error_ can only fire when the recursion guard
    // trips.
    result_ = result_ && report_error_(builder_, load_tbl_index_list_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, tbl_index_index_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_tbl_index_list_3(builder_, level_ + 1) && result_;
    // The node made here is a MYSQL_TABLE_COLUMN_LIST, which is what tree consumers of this rule
    // must look for.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // load_tbl_index_list_1_0?
  private static boolean load_tbl_index_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_1")) return false;
    load_tbl_index_list_1_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION LEFT_PAREN load_tbl_index_list_1_0_2 RIGHT_PAREN
  private static boolean load_tbl_index_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Only PARTITION pins this part. Once PARTITION matches, a missing "(", list or ")" is
    // reported, and it is not treated as an absent optional.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_PARTITION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, load_tbl_index_list_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | partition_list
  private static boolean load_tbl_index_list_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before partition_list, so a bare ALL is never handed to partition_list.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = partition_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (IGNORE LEAVES)?
  private static boolean load_tbl_index_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_3")) return false;
    // With pin 1, IGNORE alone commits: a missing LEAVES is reported as an error. The result is
    // dropped because the whole group is optional.
    parseTokens(builder_, 1, MysqlTypes.MYSQL_IGNORE, MysqlTypes.MYSQL_LEAVES);
    return true;
  }

  /* ********************************************************** */
  // LOCK TABLES table_or_table_alias lock_type (COMMA table_or_table_alias lock_type)*
  public static boolean lock_tables_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_tables_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pins after LOCK TABLES, so "LOCK TABLES" followed by bad input still yields a
    // MYSQL_LOCK_TABLES_STATEMENT with errors.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, lock_type(builder_, level_ + 1)) && result_;
    result_ = pinned_ && lock_tables_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT, result_, pinned_, null);
    // Returning true when pinned keeps callers from trying other statement rules once LOCK TABLES
    // has matched.
    return result_ || pinned_;
  }

  // (COMMA table_or_table_alias lock_type)*
  private static boolean lock_tables_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_tables_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!lock_tables_statement_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "lock_tables_statement_4", pos_)) break;
    }
    return true;
  }

  // COMMA table_or_table_alias lock_type
  private static boolean lock_tables_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_tables_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike the head of the statement, a repeat has no pin. A comma with no complete "table
    // lock_type" after it is rolled back, and the loop ends there.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && lock_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // READ LOCAL?
  //  | LOW_PRIORITY? WRITE
  static boolean lock_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // READ LOCAL? is tried first. If it fails, nothing has been consumed, because READ is its
    // first required token, so the WRITE form starts from the same position.
    result_ = lock_type_0(builder_, level_ + 1);
    if (!result_) result_ = lock_type_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // READ LOCAL?
  private static boolean lock_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && lock_type_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL?
  private static boolean lock_type_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_0_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  // LOW_PRIORITY? WRITE
  private static boolean lock_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOW_PRIORITY is optional and this call always succeeds, so WRITE decides whether this
    // alternative matches.
    result_ = lock_type_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOW_PRIORITY?
  private static boolean lock_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_1_0")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  /* ********************************************************** */
  // BINARY | ENGINE | ERROR | GENERAL | RELAY | SLOW
  static boolean log_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "log_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All six keywords are distinct tokens, so the order of the checks does not change which input
    // is accepted.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_ERROR);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_GENERAL);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RELAY);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_SLOW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // One of the 21 alternatives master_option_clause_0 .. master_option_clause_20
  public static boolean master_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<master option clause>");
    // The first alternative that matches wins. Each alternative pins on its keyword, so once that
    // keyword is seen, no later alternative is tried, even if "=" or the value is missing.
    result_ = master_option_clause_0(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_1(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_2(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_3(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_4(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_5(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_6(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_7(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_8(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_9(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_10(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_11(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_12(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_13(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_14(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_15(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_16(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_17(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_18(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_19(builder_, level_ + 1);
    if (!result_) result_ = master_option_clause_20(builder_, level_ + 1);
    // No pin at this level. If no keyword matches, the clause fails and its marker is rolled back.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_MASTER_OPTION_CLAUSE, result_, false, null);
    return result_;
  }

  // MASTER_BIND '=' string_literal
  private static boolean master_option_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // After MASTER_BIND is consumed, this alternative is committed. A missing "=" or string
    // literal is reported here, and the alternative still returns true.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_BIND);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MASTER_HOST '=' string_literal
  private static boolean master_option_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_HOST);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MASTER_USER '=' string_literal
  private static boolean master_option_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MASTER_PASSWORD '=' string_literal
  private static boolean master_option_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_PASSWORD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MASTER_PORT '=' number_literal
  private static boolean master_option_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_PORT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // The value must parse as a number, not a string. Input such as MASTER_PORT = '3306' is
    // reported as an error inside this clause.
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MASTER_CONNECT_RETRY '=' number_literal
  private static boolean master_option_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_CONNECT_RETRY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
