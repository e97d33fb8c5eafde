package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class MysqlOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlOtherParsing");

  /**
   * <pre>
   * ANALYZE [ NO_WRITE_TO_BINLOG | LOCAL ] TABLE
   *     tbl_name [, tbl_name] ...
   * </pre>
   */
  public static boolean analyze_table_statement(PsiBuilder builder_, int level_) {
    // Returns false once nesting passes the library's depth limit, so deeply nested input cannot
    // overflow the stack.
    if (!recursion_guard_(builder_, level_, "analyze_table_statement")) return false;
    // This cheap lookahead rejects the input before any marker is opened, so nothing needs rolling
    // back when the keyword is absent.
    if (!nextTokenIs(builder_, MYSQL_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_ANALYZE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, analyze_table_statement_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ANALYZE_TABLE_STATEMENT, result_, pinned_, null);
    // Returning true once pinned lets the caller treat the statement as recognised even when later
    // parts were missing. The missing parts are reported as errors rather than making the caller
    // backtrack.
    return result_ || pinned_;
  }

  private static boolean analyze_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1")) return false;
    // The modifier is optional, so its result is ignored and this always returns true. The
    // report_error_ around it therefore never fires.
    analyze_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean analyze_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ | OP_ASSIGN
  static boolean assign_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;
    // Both operator tokens are checked up front. The empty frame name keeps this helper from
    // adding its own entry to "expected" messages.
    if (!nextTokenIs(builder_, "", MYSQL_OP_ASSIGN, MYSQL_OP_EQ)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OP_EQ is tried first, but the two tokens are distinct, so the order only affects speed.
    result_ = consumeToken(builder_, MYSQL_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, MYSQL_OP_ASSIGN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <pre>
   * BINLOG 'str'
   * </pre>
   */
  public static boolean binlog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binlog_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_BINLOG)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_BINLOG);
    // There is no pin, so a BINLOG without a following string rolls back completely and returns
    // false instead of producing a partial node.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, MYSQL_BINLOG_STATEMENT, result_);
    return result_;
  }

  /**
   * <pre>
   * CACHE INDEX
   *   tbl_index[, tbl_index] ...
   *   [PARTITION {partition_list | ALL}]
   *   IN key_cache_name
   * </pre>
   */
  public static boolean cache_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CACHE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, MYSQL_CACHE, MYSQL_INDEX);
    pinned_ = result_; // pin = 2
    // Each later step runs only if the statement is pinned, and report_error_ records a failure
    // while letting parsing continue. That way one bad part does not hide errors in the parts
    // after it.
    result_ = result_ && report_error_(builder_, cache_tbl_index_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, cache_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, cache_index_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_IN)) && result_;
    // The last step skips report_error_, so only its own failure feeds the result. The error for
    // it comes from the pinned section exit.
    result_ = pinned_ && cache_index_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CACHE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' cache_tbl_index_list)*
  private static boolean cache_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!cache_index_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so an element that matches empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "cache_index_statement_3", pos_)) break;
    }
    return true;
  }

  // ',' cache_tbl_index_list
  private static boolean cache_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && cache_tbl_index_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PARTITION (partition_list | ALL))?
  private static boolean cache_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4")) return false;
    // The PARTITION clause is optional. A PARTITION not followed by a list or ALL is rolled back
    // here, leaving it for the IN check to flag.
    cache_index_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION (partition_list | ALL)
  private static boolean cache_index_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && cache_index_statement_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_list | ALL
  private static boolean cache_index_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A partition list is tried before ALL; a failed list attempt is rolled back by its section
    // before ALL is tried.
    result_ = partition_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier | string
  private static boolean cache_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An identifier is tried before a string, so a token accepted as either is parsed as an
    // identifier.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference tbl_index_index_clause
  public static boolean cache_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_tbl_index_list")) return false;
    boolean result_ = false, pinned_ = false;
    // The frame name is what appears in "expected ..." messages when this list fails before
    // pinning.
    Marker marker_ = enter_section_(builder_, level_, 0, "<cache tbl index list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned once the table reference parses, so a bad or missing index clause is reported inside
    // this node instead of discarding the reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && tbl_index_index_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * CHANGE MASTER TO master_option [, master_option] ...
   * </pre>
   */
  public static boolean change_master_to_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHANGE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 2, this returns true once CHANGE and MASTER match, even if TO is absent; the
    // missing TO is reported as an error. So "CHANGE MASTER" alone still builds a change-master
    // node.
    result_ = consumeTokens(builder_, 2, MYSQL_CHANGE, MYSQL_MASTER, MYSQL_TO);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, master_option_clause(builder_, level_ + 1));
    result_ = pinned_ && change_master_to_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHANGE_MASTER_TO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' master_option_clause)*
  private static boolean change_master_to_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!change_master_to_statement_4_0(builder_, level_ + 1)) break;
      // Same empty-match guard as the index list loop, keyed by this rule's name for the error
      // message.
      if (!empty_element_parsed_guard_(builder_, "change_master_to_statement_4", pos_)) break;
    }
    return true;
  }

  // ',' master_option_clause
  private static boolean change_master_to_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && master_option_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR UPGRADE | QUICK | FAST | MEDIUM | EXTENDED | CHANGED
  static boolean check_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOR UPGRADE is matched all-or-nothing: a FOR without UPGRADE is rolled back, and the
    // single-word options are tried next.
    result_ = parseTokens(builder_, 0, MYSQL_FOR, MYSQL_UPGRADE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FAST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CHANGED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <pre>
   * CHECK TABLE tbl_name [, tbl_name] ... [option] ...
   *
   * option = {FOR UPGRADE | QUICK | FAST | MEDIUM | EXTENDED | CHANGED}
   * </pre>
   */
  public static boolean check_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, CHECK alone is enough for a true result; a missing TABLE is reported but does
    // not undo the statement.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECK, MYSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    result_ = pinned_ && check_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHECK_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // check_table_option*
  private static boolean check_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!check_table_option(builder_, level_ + 1)) break;
      // Each option must consume at least one token. A zero-width match ends the loop instead of
      // repeating at the same position.
      if (!empty_element_parsed_guard_(builder_, "check_table_statement_3", pos_)) break;
    }
    return true;
  }

  /**
   * <pre>
   * CHECKSUM TABLE tbl_name [, tbl_name] ... [ QUICK | EXTENDED ]
   * </pre>
   */
  public static boolean checksum_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECKSUM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, CHECKSUM alone pins the statement, as with CHECK TABLE.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECKSUM, MYSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    result_ = pinned_ && checksum_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHECKSUM_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (quick | extended)?
  private static boolean checksum_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3")) return false;
    // At most one of QUICK or EXTENDED is accepted; a second modifier is left for the caller.
    checksum_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // quick | extended
  private static boolean checksum_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <pre>
   * COMMIT [WORK] [AND [NO] CHAIN | ...]
   * </pre>
   */
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMIT);
    // WORK is optional, so this step always succeeds once COMMIT matched. That means the pin is
    // reached for any COMMIT, and the trailing clause cannot unpin it.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // Always true because the trailing clause is optional, so the result here depends only on
    // COMMIT being consumed.
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    consumeToken(builder_, MYSQL_WORK);
    return true;
  }

  // (AND NO? CHAIN | commit_statement_2_0_1)?
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    commit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // AND NO? CHAIN | commit_statement_2_0_1
  private static boolean commit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A failed AND [NO] CHAIN attempt is rolled back by its own section, so the second alternative
    // starts from the same token.
    result_ = commit_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = commit_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AND [NO] CHAIN
  private static boolean commit_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_AND);
    result_ = result_ && commit_statement_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_CHAIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean commit_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0_0_1")) return false;
    // NO is optional, so AND CHAIN and AND NO CHAIN both match.
    consumeToken(builder_, MYSQL_NO);
    return true;
  }

}
