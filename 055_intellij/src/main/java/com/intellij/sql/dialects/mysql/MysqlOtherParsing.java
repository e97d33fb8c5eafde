/*
 * Parses the MySQL statements that fall outside queries and schema definitions: EXPLAIN and
 * DESCRIBE, HELP, USE, table maintenance, plugins, SET, prepared statements, replication,
 * transactions, SHOW and administrative commands. Each grammar rule is a static method that takes
 * the shared PsiBuilder and a nesting level. It opens a marker section and tries its parts in
 * order through the SqlGeneratedParserUtil helpers. Then it either closes the marker as a node
 * type or rolls the input back, so the caller can try its next alternative. other_statement is the
 * top dispatcher, and rules call each other and the Dml, Ddl and expression parsers with level_ +
 * 1. Pinned rules keep a partly matched statement and report the missing pieces instead of
 * backtracking.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * All members are static and hold no parsing state; the only state the rules share is the
 * PsiBuilder passed into every call, whose position each rule moves forward or rolls back.
 */
public class MysqlOtherParsing {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlOtherParsing");

  /**
   * <pre>
   * ANALYZE [ NO_WRITE_TO_BINLOG | LOCAL ] TABLE
   *     tbl_name [, tbl_name] ...
   * </pre>
   */
  public static boolean analyze_table_statement(PsiBuilder builder_, int level_) {
    // Each rule begins with this depth check. recursion_guard_ returns false once level_ passes
    // the helper's nesting limit, so deeply nested or cyclic input stops instead of overflowing
    // the stack. Sub-rules always receive level_ + 1.
    if (!recursion_guard_(builder_, level_, "analyze_table_statement")) return false;
    // Cheap look at the next token before any marker is opened, so input that cannot start with
    // ANALYZE is turned away without creating a section.
    if (!nextTokenIs(builder_, MYSQL_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    // Opening the section with level_ lets exit_section_ apply the pin and error-reporting logic
    // at the end; modifier 0 is the plain section kind.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_ANALYZE);
    pinned_ = result_; // pin = 1
    // Once ANALYZE has matched, the section is pinned. The later lines test pinned_ rather than
    // result_, so the optional modifier, TABLE and the table list are each still attempted. Any
    // part that fails leaves an error inside the statement node instead of discarding it.
    result_ = result_ && report_error_(builder_, analyze_table_statement_1(builder_, level_ + 1));
    // result_ stands last in the expression, so TABLE is still consumed after an earlier failure,
    // and the overall result stays true only if every part matched. Example: ANALYZE t1 keeps the
    // node, reports the missing TABLE, and still parses t1 as the table list.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ANALYZE_TABLE_STATEMENT, result_, pinned_, null);
    // Returning true when pinned, even with a failed part, stops other_statement from trying
    // further alternatives, so the partial statement stays in the tree with its errors.
    return result_ || pinned_;
  }

  private static boolean analyze_table_statement_1(PsiBuilder builder_, int level_) {
    // This optional wrapper ignores the inner alternative's result and returns true unless the
    // depth guard stops it. An absent modifier is therefore not an error, and a failed alternative
    // has already rolled itself back.
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1")) return false;
    analyze_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean analyze_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1_0")) return false;
    boolean result_ = false;
    // A section opened without a level is a plain one. On success the marker is dropped without a
    // node because the type is null; on failure exit_section_ rolls the input back to this point.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    // The second keyword is tried only when the first did not match, and a failed consumeToken
    // moves nothing, so both tests start at the same token.
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ | OP_ASSIGN
  static boolean assign_op(PsiBuilder builder_, int level_) {
    // Shared by both assignment forms, known_system_var_assignment and variable_assignment_0_1_1,
    // so either operator token is accepted between the target and its value.
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;
    // Checks for either operator in one call before any section is opened.
    if (!nextTokenIs(builder_, "", MYSQL_OP_ASSIGN, MYSQL_OP_EQ)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MYSQL_OP_EQ is tried first and MYSQL_OP_ASSIGN only when it fails; at most one operator
    // token is consumed.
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
    // The keyword check runs first, so only input starting with BINLOG enters the section.
    if (!nextTokenIs(builder_, MYSQL_BINLOG)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No pin here: if the string literal is missing, exit_section_ rolls back to before BINLOG and
    // no node is built. Example: BINLOG 'abc' yields MYSQL_BINLOG_STATEMENT, while BINLOG alone
    // yields nothing and other_administration_statement moves on.
    result_ = consumeToken(builder_, MYSQL_BINLOG);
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
    // Only input that starts with CACHE gets past this check.
    if (!nextTokenIs(builder_, MYSQL_CACHE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 2 over exactly two tokens, consumeTokens never pins inside the call, so it returns
    // true only when both CACHE and INDEX matched. A CACHE not followed by INDEX therefore rolls
    // back, and pinned_ takes hold from here on.
    result_ = consumeTokens(builder_, 2, MYSQL_CACHE, MYSQL_INDEX);
    pinned_ = result_; // pin = 2
    // The first table entry is required; when it fails, the error is recorded and the remaining
    // parts are still attempted because the pin holds.
    result_ = result_ && report_error_(builder_, cache_tbl_index_list(builder_, level_ + 1));
    // Further comma-separated entries, then the optional PARTITION clause. Each wrapper returns
    // true whether or not anything matched.
    result_ = pinned_ && report_error_(builder_, cache_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, cache_index_statement_4(builder_, level_ + 1)) && result_;
    // IN is required before the cache name; a missing IN is reported but the name is still tried.
    // Example: CACHE INDEX t1, t2 IN hot_cache passes every step, with t2 taken by the comma loop.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_IN)) && result_;
    // The key cache name is either an identifier or a quoted string, and it is the last element of
    // the statement.
    result_ = pinned_ && cache_index_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CACHE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' cache_tbl_index_list)*
  private static boolean cache_index_statement_3(PsiBuilder builder_, int level_) {
    // This is a zero-or-more loop. Each pass records the position, parses one comma item, and
    // stops on the first failure. The loop returns true afterwards, so zero items is fine.
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!cache_index_statement_3_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ ends the loop and records an error when an item succeeded
      // without moving the position, which would otherwise repeat forever at the same token.
      if (!empty_element_parsed_guard_(builder_, "cache_index_statement_3", pos_)) break;
    }
    return true;
  }

  // ',' cache_tbl_index_list
  private static boolean cache_index_statement_3_0(PsiBuilder builder_, int level_) {
    // The comma is not pinned. If no table entry follows it, the section rolls the comma back and
    // the loop ends, leaving the comma for the IN check to report.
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
    // The PARTITION clause is optional: the result of the inner rule is dropped and true returned.
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4")) return false;
    cache_index_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION (partition_list | ALL)
  private static boolean cache_index_statement_4_0(PsiBuilder builder_, int level_) {
    // PARTITION must be followed by a partition list or ALL. If neither follows, PARTITION itself
    // is rolled back and the clause counts as absent.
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
    // partition_list is tried before ALL, and ALL is reached only when partition_list returned
    // false. No parentheses are expected around the list in this clause.
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier | string
  private static boolean cache_index_statement_6(PsiBuilder builder_, int level_) {
    // An identifier is tried first and a string second, so both hot_cache and 'hot_cache' name the
    // cache.
    if (!recursion_guard_(builder_, level_, "cache_index_statement_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference tbl_index_index_clause
  public static boolean cache_tbl_index_list(PsiBuilder builder_, int level_) {
    // Parses one table entry of CACHE INDEX. The quoted frame name gives the rule a display name
    // for the helper, and the node that results is typed MYSQL_TABLE_COLUMN_LIST.
    if (!recursion_guard_(builder_, level_, "cache_tbl_index_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<cache tbl index list>");
    // The table reference is pinned, so from here the entry is kept even if the index clause is
    // malformed.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // tbl_index_index_clause returns true when the clause is absent, so an entry made of just a
    // table name succeeds. Example: t1 INDEX (i1, i2) and t1 both succeed.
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
    // Only input starting with CHANGE enters this rule.
    if (!nextTokenIs(builder_, MYSQL_CHANGE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 2 over three tokens, consumeTokens counts as pinned once CHANGE MASTER matched. It
    // then reports a missing TO itself and returns true, so CHANGE MASTER x still becomes this
    // statement with an error. A lone CHANGE returns false and the section rolls back.
    result_ = consumeTokens(builder_, 2, MYSQL_CHANGE, MYSQL_MASTER, MYSQL_TO);
    pinned_ = result_; // pin = 2
    // At least one master option is expected; a missing one is reported, and the comma loop still
    // runs because the pin holds.
    result_ = result_ && report_error_(builder_, master_option_clause(builder_, level_ + 1));
    // Example: CHANGE MASTER TO MASTER_PORT = 3306, MASTER_DELAY = 10 parses the port option here
    // and the delay option in the loop.
    result_ = pinned_ && change_master_to_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHANGE_MASTER_TO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' master_option_clause)*
  private static boolean change_master_to_statement_4(PsiBuilder builder_, int level_) {
    // Repeats comma-separated master options with the same position guard as the other lists,
    // stopping at the first item that fails.
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!change_master_to_statement_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "change_master_to_statement_4", pos_)) break;
    }
    return true;
  }

  // ',' master_option_clause
  private static boolean change_master_to_statement_4_0(PsiBuilder builder_, int level_) {
    // The comma is not pinned here, but master_option_clause returns true once an option keyword
    // is seen. So a comma followed by a known keyword is kept even when that option's value is
    // wrong.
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
    // The listed CHECK TABLE options are alternatives, tried in order, and one call takes at most
    // one option.
    if (!recursion_guard_(builder_, level_, "check_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseTokens with pin 0 keeps FOR UPGRADE whole or consumes nothing. A FOR without UPGRADE is
    // therefore given back before the single-keyword options are tried.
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
    // Only input starting with CHECK enters the section.
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, consumeTokens pins on CHECK. It reports a missing TABLE and still returns true,
    // so CHECK t1 becomes a check statement with one error and t1 is parsed as the table list.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECK, MYSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    // Any number of options may follow the table list. Example: CHECK TABLE t1, t2 QUICK FAST
    // passes t1 and t2 to table_ref_list, and the loop then takes QUICK and then FAST.
    result_ = pinned_ && check_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHECK_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // check_table_option*
  private static boolean check_table_statement_3(PsiBuilder builder_, int level_) {
    // check_table_option has no fast token check, so when no option follows, each pass opens and
    // rolls back a section before the loop ends.
    if (!recursion_guard_(builder_, level_, "check_table_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!check_table_option(builder_, level_ + 1)) break;
      // This stops the loop if an option ever succeeded without consuming input.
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
    // Only input starting with CHECKSUM enters the section.
    if (!nextTokenIs(builder_, MYSQL_CHECKSUM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 works as in CHECK TABLE: a missing TABLE is reported, and the statement node is kept
    // once CHECKSUM has matched.
    result_ = consumeTokens(builder_, 1, MYSQL_CHECKSUM, MYSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    // At most one trailing QUICK or EXTENDED is taken. Example: CHECKSUM TABLE t1, t2 EXTENDED.
    result_ = pinned_ && checksum_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CHECKSUM_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (quick | extended)?
  private static boolean checksum_table_statement_3(PsiBuilder builder_, int level_) {
    // The trailing option is optional, so this returns true whether or not QUICK or EXTENDED is
    // present.
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3")) return false;
    checksum_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // quick | extended
  private static boolean checksum_table_statement_3_0(PsiBuilder builder_, int level_) {
    // QUICK is tried first and EXTENDED second; a statement with both keeps only the first one it
    // meets.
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
    // Only input starting with COMMIT enters the section.
    if (!nextTokenIs(builder_, MYSQL_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    // WORK is optional and its wrapper returns true barring the depth guard, so in effect the
    // statement is pinned as soon as COMMIT matches.
    pinned_ = result_; // pin = 2
    // Example: COMMIT AND NO CHAIN takes the first tail branch. COMMIT NO RELEASE fails that
    // branch at AND, then the second branch takes NO RELEASE. A bare COMMIT WORK takes neither
    // branch.
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_COMMIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    // The result of consumeToken is ignored, so WORK may be present or absent.
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    consumeToken(builder_, MYSQL_WORK);
    return true;
  }

  // (AND NO? CHAIN | commit_statement_2_0_1)?
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    // The whole tail is optional: true is returned even when neither branch matched.
    if (!recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    commit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // AND NO? CHAIN | commit_statement_2_0_1
  private static boolean commit_statement_2_0(PsiBuilder builder_, int level_) {
    // The AND ... CHAIN branch is tried before the RELEASE branch. Because each rolls back on
    // failure, the second starts from the same token as the first.
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = commit_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = commit_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AND [NO] CHAIN
  private static boolean commit_statement_2_0_0(PsiBuilder builder_, int level_) {
    // If AND is followed by neither CHAIN nor NO CHAIN, the whole branch rolls back, including
    // AND. Example: for COMMIT AND RELEASE, AND matches, NO is skipped and CHAIN fails, so nothing
    // is consumed. The RELEASE branch then fails on AND too, which leaves AND after the statement.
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
    // NO is optional between AND and CHAIN, so both AND CHAIN and AND NO CHAIN are accepted.
    if (!recursion_guard_(builder_, level_, "commit_statement_2_0_0_1")) return false;
    consumeToken(builder_, MYSQL_NO);
    return true;
  }


  // [NO] RELEASE
  private static boolean commit_statement_2_0_1(PsiBuilder b, int l) {
    // RELEASE is required after the optional NO, so NO alone rolls back and this branch fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "commit_statement_2_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = commit_statement_2_0_1_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELEASE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [NO]
  private static boolean commit_statement_2_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "commit_statement_2_0_1_0")) return false;
    // Optional NO before RELEASE; the token is consumed if present and true is returned either
    // way.
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_NO);
    return true;
  }

  /**
   * PREPARE statement_name FROM value_expression
   */
  public static boolean create_prepared_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_prepared_statement")) return false;
    // A leading PREPARE is required here; XA PREPARE never reaches this rule because it starts
    // with XA and is handled by xa_statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_PREPARE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PREPARE);
    // The statement name is parsed as a MYSQL_STATEMENT_REFERENCE, the same reference type used by
    // EXECUTE and DEALLOCATE below.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    p = r; // pin = 2
    // After PREPARE and a name the statement is kept. A missing FROM is reported, and the value
    // expression is still parsed because the next line tests the pin. Example: PREPARE s FROM @q
    // and PREPARE s FROM 'SELECT 1' both parse fully.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FROM));
    // The source of the prepared statement is any value expression from MysqlExpressionParsing,
    // not just a string literal.
    r = p && MysqlExpressionParsing.value_expression(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT, r, p, null);
    return r || p;
  }

  /**
   * SAVEPOINT xyz
   */
  public static boolean create_savepoint_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_savepoint_statement")) return false;
    // Only input starting with SAVEPOINT enters this section.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_SAVEPOINT)) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // There is no pin, so SAVEPOINT without a name rolls back completely and no node is built.
    // SAVEPOINT sp1 yields MYSQL_CREATE_SAVEPOINT_STATEMENT.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SAVEPOINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, r);
    return r;
  }

  // (DEALLOCATE | DROP) PREPARE statement_name
  public static boolean deallocate_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "deallocate_statement")) return false;
    // Checks that the next token is DEALLOCATE or DROP; the label names this rule for the helper.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<deallocate statement>",
        new IElementType[]{MysqlTypes.MYSQL_DEALLOCATE, MysqlTypes.MYSQL_DROP})) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<deallocate statement>");
    r = deallocate_statement_0(b, l + 1);
    // PREPARE is required after the first keyword. DROP TABLE t therefore fails here with nothing
    // pinned, the section rolls back, and other DROP rules still see the whole input.
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PREPARE);
    p = r; // pin = 2
    // Once DEALLOCATE PREPARE or DROP PREPARE has matched, a missing statement name is reported
    // inside the node instead of losing the statement.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DEALLOCATE_STATEMENT, r, p, null);
    return r || p;
  }

  // DEALLOCATE | DROP
  private static boolean deallocate_statement_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "deallocate_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // DEALLOCATE is tried first, then DROP; the two are interchangeable in front of PREPARE.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEALLOCATE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DROP);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (EXPLAIN | DESCRIBE | DESC) !('(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT) table_reference (string | column_short_reference)?
  public static boolean describe_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement")) return false;
    boolean r, p;
    // There is no fast token check before this section, so the keyword test happens inside
    // describe_statement_0 and fails there for any other input.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, "<describe statement>");
    r = describe_statement_0(b, l + 1);
    // The negative lookahead separates a plain table description from EXPLAIN forms. DESCRIBE t1
    // passes it. EXPLAIN SELECT ... or EXPLAIN FORMAT=JSON ... fail it, nothing is pinned yet, the
    // section rolls back the keyword, and other_statement then tries explain_statement.
    r = r && describe_statement_1(b, l + 1);
    p = r; // pin = 2
    // From here the node is MYSQL_DESCRIBE_STATEMENT: a missing table name is reported, and the
    // optional column part is still tried.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Example: DESCRIBE t1 col1 takes a column reference after the table, and DESC t1 'c%' takes a
    // string instead.
    r = p && describe_statement_3(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DESCRIBE_STATEMENT, r, p, null);
    return r || p;
  }

  // EXPLAIN | DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder b, int l) {
    // EXPLAIN, DESCRIBE and DESC are accepted interchangeably as the keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXPLAIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESCRIBE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !('(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT)
  private static boolean describe_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_1")) return false;
    boolean r;
    // Modifier 16 makes this a lookahead section. The helper rolls back whatever the inner rule
    // consumed, and the result is negated by hand. So this rule succeeds only when none of the
    // listed tokens is next, and it never moves the input.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 16, null);
    r = !describe_statement_1_0(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // '(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT
  private static boolean describe_statement_1_0(PsiBuilder b, int l) {
    // These tokens mark input that belongs to explain_statement. Matching any one of them makes
    // the lookahead above fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXTENDED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FOR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PARTITIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SELECT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (string | column_short_reference)?
  private static boolean describe_statement_3(PsiBuilder b, int l) {
    // The column part after the table is optional, so DESCRIBE t1 alone is complete.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_3")) return false;
    describe_statement_3_0(b, l + 1);
    return true;
  }

  // string | column_short_reference
  private static boolean describe_statement_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // A string literal is tried before a column reference.
    r = SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * RELEASE savepoint xyz
   */
  public static boolean drop_savepoint_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "drop_savepoint_statement")) return false;
    // Only input starting with RELEASE enters this section. A bare RELEASE after COMMIT or
    // ROLLBACK is consumed by those rules, not here.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_RELEASE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pin 2 over exactly two tokens means both RELEASE and SAVEPOINT must match for true. RELEASE
    // alone returns false and the section rolls back.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2,
        new IElementType[]{MysqlTypes.MYSQL_RELEASE, MysqlTypes.MYSQL_SAVEPOINT});
    p = r; // pin = 2
    // A missing savepoint name after RELEASE SAVEPOINT is reported inside
    // MYSQL_DROP_SAVEPOINT_STATEMENT.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DROP_SAVEPOINT_STATEMENT, r, p, null);
    return r || p;
  }

  // EXECUTE statement_name {execute_using_clause}?
  public static boolean execute_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_statement")) return false;
    // Only input starting with EXECUTE enters the section.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_EXECUTE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXECUTE);
    // The statement name uses the same MYSQL_STATEMENT_REFERENCE type as PREPARE, and the pin set
    // after it keeps the statement from here on.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    p = r; // pin = 2
    // EXECUTE s yields the statement with no clause, while EXECUTE s USING @a, @b adds a
    // MYSQL_EXECUTE_USING_CLAUSE child.
    r = r && execute_statement_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXECUTE_STATEMENT, r, p, null);
    return r || p;
  }

  // {execute_using_clause}?
  private static boolean execute_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_statement_2")) return false;
    // The result is ignored, so the USING clause is optional; when absent, execute_using_clause
    // fails at its keyword check and consumes nothing.
    execute_using_clause(b, l + 1);
    return true;
  }

  // USING variable_reference (',' variable_reference)*
  public static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause")) return false;
    // Only input starting with USING enters this clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_USING)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_USING);
    // The clause is pinned on USING, so a USING with no variable keeps the node, reports the
    // variable, and still runs the comma loop.
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    r = p && execute_using_clause_2(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXECUTE_USING_CLAUSE, r, p, null);
    return r || p;
  }

  // (',' variable_reference)*
  private static boolean execute_using_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause_2")) return false;
    // The position is read once before the loop and refreshed after each item, so the guard always
    // compares against the start of the current item.
    int c = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!execute_using_clause_2_0(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "execute_using_clause_2", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' variable_reference
  private static boolean execute_using_clause_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The comma is not pinned. A trailing comma with no variable is rolled back and left after the
    // clause.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * (EXPLAIN | DESCRIBE | DESC) explain_tail
   */
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_statement")) return false;
    boolean r, p;
    // The quoted frame name labels this rule for the helper. Called from other_statement, this
    // rule only sees input that describe_statement declined: a keyword followed by one of its
    // lookahead tokens.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, "<explain statement>");
    r = explain_statement_0(b, l + 1);
    // Pinned on the keyword, so an EXPLAIN whose tail cannot be parsed is kept as
    // MYSQL_EXPLAIN_STATEMENT with an error rather than failing.
    p = r; // pin = 1
    r = r && explain_tail(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXPLAIN_STATEMENT, r, p, null);
    return r || p;
  }

  // EXPLAIN | DESCRIBE | DESC
  private static boolean explain_statement_0(PsiBuilder b, int l) {
    // Accepts the same three keywords as describe_statement_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXPLAIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESCRIBE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // explain_tail_0 explain_tail_1
  static boolean explain_tail(PsiBuilder b, int l) {
    // The tail is an optional modifier followed by a required target. The node type is null, so
    // the parts become children of the explain statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = explain_tail_0(b, l + 1);
    // The target is required, so a modifier with nothing after it fails the tail, and the pin in
    // explain_statement turns that into a reported error.
    r = r && explain_tail_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // {EXTENDED | PARTITIONS | format_option}?
  private static boolean explain_tail_0(PsiBuilder b, int l) {
    // At most one of EXTENDED, PARTITIONS or a FORMAT option is taken, and none is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_0")) return false;
    explain_tail_0_0(b, l + 1);
    return true;
  }

  // EXTENDED | PARTITIONS | format_option
  private static boolean explain_tail_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXTENDED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PARTITIONS);
    // format_option is pinned on FORMAT. Example: for EXPLAIN FORMAT t1, the option is kept with
    // the missing = and value reported, and t1 is then parsed as the table.
    if (!r) r = format_option(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // FOR CONNECTION number | select_statement | table_reference
  private static boolean explain_tail_1(PsiBuilder b, int l) {
    // The targets are tried in order: FOR CONNECTION with a number, then a SELECT from
    // MysqlDmlParsing, then a bare table reference. Example: EXPLAIN FOR CONNECTION 7 takes the
    // first, and EXPLAIN EXTENDED t1 falls through to the table reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = explain_tail_1_0(b, l + 1);
    if (!r) r = MysqlDmlParsing.select_statement(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // FOR CONNECTION number
  private static boolean explain_tail_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // With pin 0, consumeTokens consumes what matches but returns false unless both FOR and
    // CONNECTION matched, and this section then rolls back a lone FOR.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0,
        new IElementType[]{MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_CONNECTION});
    // The connection id must be a number literal.
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DES_KEY_FILE
  // | HOSTS
  // | flush_option_2
  // | MASTER
  // | PRIVILEGES
  // | QUERY CACHE
  // | SLAVE
  // | STATUS
  // | flush_option_8
  // | flush_option_9
  // | USER_RESOURCES
  static boolean flush_option(PsiBuilder b, int l) {
    // Each call takes one flush option, tried in the listed order. Multi-token options roll back
    // on partial matches, so later options start from the original token.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "flush_option")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DES_KEY_FILE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_HOSTS);
    if (!r) r = flush_option_2(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PRIVILEGES);
    // parseTokens with pin 0 keeps QUERY CACHE whole or consumes nothing.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0,
        new IElementType[]{MysqlTypes.MYSQL_QUERY, MysqlTypes.MYSQL_CACHE});
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SLAVE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_STATUS);
    // TABLES and TABLE are separate tokens and lead to different rules. Example: FLUSH TABLES WITH
    // READ LOCK goes to flush_option_8, and FLUSH TABLE t1 goes to flush_option_9.
    if (!r) r = flush_option_8(b, l + 1);
    if (!r) r = flush_option_9(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_USER_RESOURCES);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // log_type? LOGS
  private static boolean flush_option_2(PsiBuilder builder_, int level_) {
    // Both FLUSH LOGS and FLUSH BINARY LOGS match here because the log type is optional. A log
    // type not followed by LOGS, as in FLUSH SLOW, fails and is rolled back.
    if (!recursion_guard_(builder_, level_, "flush_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = flush_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // log_type?
  private static boolean flush_option_2_0(PsiBuilder builder_, int level_) {
    // The log type is optional, so its result is ignored and true returned.
    if (!recursion_guard_(builder_, level_, "flush_option_2_0")) return false;
    log_type(builder_, level_ + 1);
    return true;
  }

  // TABLES (!WITH flush_table_ref_list)? with_read_lock
  private static boolean flush_option_8(PsiBuilder builder_, int level_) {
    // TABLES is followed by an optional table list, and then by an optional WITH READ LOCK.
    if (!recursion_guard_(builder_, level_, "flush_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLES);
    // Example: for FLUSH TABLES t1, t2 WITH READ LOCK the list takes t1 and t2, and with_read_lock
    // takes the last three tokens. For FLUSH TABLES WITH READ LOCK the lookahead rejects WITH, so
    // the list is skipped. FLUSH TABLES alone also matches, because with_read_lock is optional.
    result_ = result_ && flush_option_8_1(builder_, level_ + 1);
    result_ = result_ && with_read_lock(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!WITH flush_table_ref_list)?
  private static boolean flush_option_8_1(PsiBuilder builder_, int level_) {
    // The table list after TABLES is optional, and its result is ignored.
    if (!recursion_guard_(builder_, level_, "flush_option_8_1")) return false;
    flush_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // !WITH flush_table_ref_list
  private static boolean flush_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The lookahead stops WITH from being read as the first table name; the list is parsed only
    // when the next token is something else.
    result_ = flush_option_8_1_0_0(builder_, level_ + 1);
    result_ = result_ && flush_table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !WITH
  private static boolean flush_option_8_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0_0")) return false;
    boolean result_ = false;
    // Negative lookahead on WITH, using the same modifier-16 section as describe_statement_1. It
    // never consumes input and is true unless WITH is next.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !consumeToken(builder_, MYSQL_WITH);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TABLE flush_table_ref_list?
  private static boolean flush_option_9(PsiBuilder builder_, int level_) {
    // TABLE, in the singular, takes only an optional table list and has no WITH READ LOCK step.
    if (!recursion_guard_(builder_, level_, "flush_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && flush_option_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flush_table_ref_list?
  private static boolean flush_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9_1")) return false;
    // The table list is optional here, so FLUSH TABLE alone is accepted.
    flush_table_ref_list(builder_, level_ + 1);
    return true;
  }

  /*
    flush_statement ::=
        FLUSH (NO_WRITE_TO_BINLOG | LOCAL)? flush_option (COMMA flush_option)*
    ;
   */
  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    // Only input starting with FLUSH enters the section.
    if (!nextTokenIs(builder_, MYSQL_FLUSH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_FLUSH);
    result_ = result_ && flush_statement_1(builder_, level_ + 1);
    // The modifier is optional, so the pin takes effect right after FLUSH. A FLUSH with no valid
    // option keeps the node and reports the option.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, flush_option(builder_, level_ + 1));
    // Example: for FLUSH LOCAL HOSTS, STATUS the modifier is LOCAL, the first option is HOSTS, and
    // the loop takes the comma and STATUS.
    result_ = pinned_ && flush_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_FLUSH_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean flush_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1")) return false;
    // At most one of NO_WRITE_TO_BINLOG or LOCAL is taken, and neither is required.
    flush_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean flush_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA flush_option)*
  private static boolean flush_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3")) return false;
    // name_ is passed to the empty-element guard to identify this loop in its error, and pos_ is
    // refreshed after every item.
    String name_ = "flush_statement_3";
    int pos_ = current_position_(builder_);
    while (true) {
      if (!flush_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, name_, pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA flush_option
  private static boolean flush_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma is not pinned. A comma that is not followed by a flush option is rolled back and
    // left after the statement.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && flush_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    flush_table_ref_list ::=
        sql_table_reference (COMMA !flush_option sql_table_reference)*
    ;
   */
  static boolean flush_table_ref_list(PsiBuilder builder_, int level_) {
    // The table list groups no node of its own because the type passed to exit_section_ is null.
    // Pinned after the first table, it keeps a malformed tail inside the flush statement.
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA !flush_option sql_table_reference)*
  private static boolean flush_table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1")) return false;
    String name_ = "flush_table_ref_list_1";
    // Repeats comma items until one fails. The lookahead in each item is what hands a comma back
    // to flush_statement_3 when an option follows it.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!flush_table_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, name_, pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
    flush_table_ref_list_1_0 ::=
        COMMA flush_table_ref_list_1_0_1 sql_table_reference
    ;
   */
  private static boolean flush_table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Example: in FLUSH TABLE t1, HOSTS the comma matches, but the lookahead sees HOSTS parse as a
    // flush_option and fails. pinned_ stays false, so the section rolls the comma back, and
    // flush_statement_3 then reads the comma and HOSTS as a second option.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // The comma and the passed lookahead pin this repetition. Past them, a missing table reference
    // is reported as an error inside the list rather than ending the list quietly.
    result_ = result_ && flush_table_ref_list_1_0_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    flush_table_ref_list_1_0_1 ::=
        !flush_table_ref_list_1_0_1_0
    ;
   */
  private static boolean flush_table_ref_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1")) return false;
    boolean result_ = false;
    // Negative lookahead over a whole flush_option. Modifier 16 rolls back whatever flush_option
    // consumed, so the table reference after the comma is parsed from the original position.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !flush_table_ref_list_1_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
    flush_table_ref_list_1_0_1_0 ::=
        flush_option
    ;
   */
  private static boolean flush_table_ref_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Wraps flush_option in its own section so the lookahead above sees a single success or
    // failure.
    result_ = flush_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    format_option ::=
        FORMAT OP_EQ (TRADITIONAL | JSON)
    ;
   */
  public static boolean format_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option")) return false;
    // Only input starting with FORMAT enters this rule.
    if (!nextTokenIs(builder_, MYSQL_FORMAT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_FORMAT);
    // Pinned on FORMAT: a missing '=' or value is reported while the MYSQL_FORMAT_OPTION node is
    // kept. Example: FORMAT=JSON and FORMAT=TRADITIONAL parse fully.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && format_option_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FORMAT_OPTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRADITIONAL | JSON
  private static boolean format_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRADITIONAL is tried first, then JSON; no other value is accepted.
    result_ = consumeToken(builder_, MYSQL_TRADITIONAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_JSON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    from_in ::= FROM | IN ;
  */
  static boolean from_in(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_in")) return false;
    // Checks for either keyword in one call. This rule is used before database names and before
    // the table in SHOW INDEX, where FROM and IN are interchangeable.
    if (!nextTokenIs(builder_, "", MysqlTypes.MYSQL_FROM, MysqlTypes.MYSQL_IN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_FROM);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    global_session ::= global_session_0? ;
  */
  static boolean global_session(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session")) return false;
    // The scope keyword is optional, so this returns true whether or not one is present.
    global_session_0(builder_, level_ + 1);
    return true;
  }

  // global_session_0 ::= (GLOBAL | SESSION | LOCAL)
  private static boolean global_session_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // GLOBAL, SESSION and LOCAL are tried in that order, and at most one is consumed.
    result_ = consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    help_statement ::= HELP STRING
  */
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "help_statement")) return false;
    // Only input starting with HELP enters this rule.
    if (!nextTokenIs(builder_, MYSQL_HELP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_HELP);
    // Pinned on HELP, so HELP without a string keeps MYSQL_HELP_STATEMENT and reports the missing
    // literal, while HELP 'contents' parses fully.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HELP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
        install_plugin_statement ::= INSTALL PLUGIN identifier SONAME STRING
    */
  public static boolean install_plugin_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "install_plugin_statement")) return false;
    // Only input starting with INSTALL enters this rule.
    if (!nextTokenIs(builder_, MYSQL_INSTALL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 over two tokens: INSTALL and PLUGIN must both match, otherwise the section rolls back
    // with nothing kept.
    result_ = consumeTokens(builder_, 2, MYSQL_INSTALL, MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    // The name, SONAME and the library string follow in order, and a missing one is reported while
    // the rest are still tried. Example: in INSTALL PLUGIN p 'lib.so' the missing SONAME is
    // reported, and the string is still taken.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_SONAME)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_INSTALL_PLUGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    kill_statement ::= KILL kill_statement_1? <<parseNumber>>
  */
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    // Only input starting with KILL enters the section.
    if (!nextTokenIs(builder_, MYSQL_KILL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_KILL);
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    // The pin is set after the optional CONNECTION or QUERY, so in effect the statement is pinned
    // on KILL. KILL 42 and KILL QUERY 42 parse fully, while KILL QUERY x keeps the node and
    // reports the missing number.
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_KILL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // kill_statement_1?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    // The CONNECTION or QUERY qualifier is optional, and the result is ignored.
    if (!recursion_guard_(builder_, level_, "kill_statement_1")) return false;
    kill_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CONNECTION | QUERY
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CONNECTION is tried before QUERY, and at most one is consumed.
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUERY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    known_system_var_assignment ::=
        SYSTEM_VAR assign_op known_system_var_assignment_2
    ;
  */
  static boolean known_system_var_assignment(PsiBuilder builder_, int level_) {
    // This rule is not pinned. If the value after the operator is neither a number nor a string,
    // the whole assignment rolls back, and variable_assignment tries its next alternative.
    if (!recursion_guard_(builder_, level_, "known_system_var_assignment")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The target must be a system variable; assign_op and the literal value follow in order.
    result_ = consumeSystemVar(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && known_system_var_assignment_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<parseNumber>> | STRING
  private static boolean known_system_var_assignment_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "known_system_var_assignment_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number literal is tried before a string literal.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
       like_clause ::=
           LIKE STRING
       ;
   */
  public static boolean like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_clause")) return false;
    // Only input starting with LIKE enters this clause.
    if (!nextTokenIs(builder_, MYSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_LIKE);
    // Pinned on LIKE, so a LIKE without a pattern string keeps MYSQL_LIKE_CLAUSE and reports the
    // string.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LIKE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
       like_or_where ::=
           like_or_where_0?
       ;
   */
  static boolean like_or_where(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_or_where")) return false;
    // The filter is optional for every SHOW form that uses it, so the result of the inner rule is
    // ignored.
    like_or_where_0(builder_, level_ + 1);
    return true;
  }

  // like_clause | where_clause
  private static boolean like_or_where_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_or_where_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LIKE is tried before WHERE, and where_clause comes from MysqlDmlParsing. Example: SHOW
    // DATABASES LIKE 'a%' and SHOW DATABASES WHERE ... both end here.
    result_ = like_clause(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.where_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses LOAD INDEX INTO CACHE followed by one or more comma-separated table entries. Example:
   * LOAD INDEX INTO CACHE t1, t2 IGNORE LEAVES.
   */
  public static boolean load_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ is the plain section modifier, the same kind the other rules write as 0.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2 over four tokens, consumeTokens counts as pinned once LOAD INDEX matched. It
    // reports a missing INTO or CACHE and returns true. A LOAD not followed by INDEX returns
    // false, and the section rolls back.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_CACHE);
    pinned_ = result_;
    // The first table entry is required, and a failure is reported without stopping the comma
    // loop.
    result_ = result_ && report_error_(builder_, load_tbl_index_list(builder_, level_ + 1));
    result_ = pinned_ && load_index_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA load_tbl_index_list)*
  private static boolean load_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Stops at the first comma item that fails, as in the other list loops.
      if (!load_index_statement_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "load_index_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA load_tbl_index_list
  private static boolean load_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_index_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma is not pinned; a trailing comma without an entry is rolled back.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && load_tbl_index_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference (PARTITION LEFT_PAREN (ALL | partition_list) RIGHT_PAREN)? tbl_index_index_clause (IGNORE LEAVES)?
  public static boolean load_tbl_index_list(PsiBuilder builder_, int level_) {
    // Each entry is a table reference, then an optional PARTITION (...), an optional index clause,
    // and an optional IGNORE LEAVES. The node is typed MYSQL_TABLE_COLUMN_LIST, like the CACHE
    // INDEX entries.
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<load tbl index list>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // After the table the remaining parts are all optional, so each report_error_ sees success
    // unless a part started and then broke. Example: t1 PARTITION (p0, p1) INDEX (i1) IGNORE
    // LEAVES fills every part.
    result_ = result_ && report_error_(builder_, load_tbl_index_list_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, tbl_index_index_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_tbl_index_list_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // load_tbl_index_list_1_0?
  private static boolean load_tbl_index_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_1")) return false;
    // The partition clause is optional, and the inner result is ignored.
    load_tbl_index_list_1_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION LEFT_PAREN load_tbl_index_list_1_0_2 RIGHT_PAREN
  private static boolean load_tbl_index_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Unlike the CACHE INDEX clause, this one is pinned on PARTITION and wrapped in parentheses. A
    // missing '(' or ')' is reported, and the clause is kept.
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
    // ALL is tried before partition_list here, the reverse of the order in
    // cache_index_statement_4_0_1.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = partition_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (IGNORE LEAVES)?
  private static boolean load_tbl_index_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_tbl_index_list_3")) return false;
    // With pin 1, parseTokens keeps IGNORE alone and reports the missing LEAVES; without IGNORE it
    // consumes nothing. The result is ignored because the clause is optional.
    parseTokens(builder_, 1, MysqlTypes.MYSQL_IGNORE, MysqlTypes.MYSQL_LEAVES);
    return true;
  }

  /* ********************************************************** */
  // LOCK TABLES table_or_table_alias lock_type (COMMA table_or_table_alias lock_type)*
  public static boolean lock_tables_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_tables_statement")) return false;
    // Only input starting with LOCK enters the section.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 over two tokens: LOCK and TABLES must both match before the statement is pinned.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
    pinned_ = result_;
    // Each entry is a table or aliased table from MysqlDmlParsing followed by its lock type.
    // Example: LOCK TABLES t1 READ LOCAL, t2 WRITE.
    result_ = result_ && report_error_(builder_, MysqlDmlParsing.table_or_table_alias(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, lock_type(builder_, level_ + 1)) && result_;
    result_ = pinned_ && lock_tables_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA table_or_table_alias lock_type)*
  private static boolean lock_tables_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_tables_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Repeats comma entries until one fails, guarding against items that consume nothing.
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
    // This item is not pinned: a comma and table without a lock type roll back together, comma
    // included.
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
    // READ LOCAL is tried first and LOW_PRIORITY WRITE second. Because each rolls back on failure,
    // LOW_PRIORITY READ matches neither.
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
    // READ is required and LOCAL optional, so both READ and READ LOCAL match.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && lock_type_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL?
  private static boolean lock_type_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_0_1")) return false;
    // The result is ignored, so LOCAL may be absent.
    consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  // LOW_PRIORITY? WRITE
  private static boolean lock_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOW_PRIORITY is optional but WRITE is required, so LOW_PRIORITY alone rolls back.
    result_ = lock_type_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOW_PRIORITY?
  private static boolean lock_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_type_1_0")) return false;
    // The result is ignored, so LOW_PRIORITY may be absent.
    consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  /* ********************************************************** */
  // BINARY | ENGINE | ERROR | GENERAL | RELAY | SLOW
  static boolean log_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "log_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The log kinds that may precede LOGS in FLUSH, tried in order; one call consumes at most one.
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
    // The quoted frame name gives this rule a display name for the helper, and a match becomes a
    // MYSQL_MASTER_OPTION_CLAUSE node.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<master option clause>");
    // Each alternative pins on its own keyword, so once the keyword matches it returns true even
    // with a bad '=' or value, and no later alternative is tried. Example: MASTER_PORT = 'x' is
    // taken by the port alternative, with the number reported missing.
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
    // Not pinned at this level: when no keyword matched, the section rolls back and false goes to
    // the caller, whose report_error_ records the missing option.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_MASTER_OPTION_CLAUSE, result_, false, null);
    return result_;
  }

  // MASTER_BIND '=' string_literal
  private static boolean master_option_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the keyword. From here a missing '=' is reported, and the value is still parsed
    // because the next step tests pinned_ rather than result_.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_BIND);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // MASTER_BIND takes a string literal as its value.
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
    // Pinned on MASTER_HOST; the host value is parsed as a string literal.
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
    // Pinned on MASTER_USER; the user value is a string literal.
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
    // Pinned on MASTER_PASSWORD; the value is a string literal, and a number in its place is
    // reported inside the clause.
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
    // Pinned on MASTER_PORT; the value must be a number literal. Example: MASTER_PORT = 3306.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_PORT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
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
    // Pinned on MASTER_CONNECT_RETRY; the value must be a number literal, such as
    // MASTER_CONNECT_RETRY = 60.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MASTER_CONNECT_RETRY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  // MASTER_RETRY_COUNT '=' number
  private static boolean master_option_clause_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_6")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_RETRY_COUNT; the value must be a number literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_RETRY_COUNT);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_DELAY '=' number
  private static boolean master_option_clause_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_7")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_DELAY; the value must be a number literal, such as MASTER_DELAY = 10.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_DELAY);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_HEARTBEAT_PERIOD '=' number
  private static boolean master_option_clause_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_8")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_HEARTBEAT_PERIOD; the value is whatever parseNumber accepts.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_HEARTBEAT_PERIOD);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_LOG_FILE '=' string
  private static boolean master_option_clause_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_9")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_LOG_FILE; the file name is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_LOG_POS '=' number
  private static boolean master_option_clause_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_10")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_LOG_POS; the position is a number literal. Example: MASTER_LOG_POS = 4.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_LOG_POS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RELAY_LOG_FILE '=' string
  private static boolean master_option_clause_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_11")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on RELAY_LOG_FILE; the file name is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RELAY_LOG_POS '=' number
  private static boolean master_option_clause_12(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_12")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on RELAY_LOG_POS; the position is a number literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELAY_LOG_POS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CAPATH '=' string
  private static boolean master_option_clause_13(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_13")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_CAPATH; the path is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CAPATH);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CA '=' string
  private static boolean master_option_clause_14(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_14")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_CA; the value is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CA);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CERT '=' string
  private static boolean master_option_clause_15(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_15")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_CERT; the value is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CERT);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CIPHER '=' string
  private static boolean master_option_clause_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_16")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_CIPHER; the value is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CIPHER);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_KEY '=' string
  private static boolean master_option_clause_17(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_17")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_KEY; the value is a string literal.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_KEY);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_VERIFY_SERVER_CERT '=' zero_one
  private static boolean master_option_clause_18(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_18")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL_VERIFY_SERVER_CERT; the value must be the token 0 or 1, as checked by
    // zero_one.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_VERIFY_SERVER_CERT);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && zero_one(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL '=' zero_one
  private static boolean master_option_clause_19(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_19")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on MASTER_SSL; the value must be 0 or 1. Because each alternative pins only on its
    // exact keyword token, the longer SSL keywords above are not confused with this one.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && zero_one(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // IGNORE_SERVER_IDS '=' '(' [server_id_list] ')'
  private static boolean master_option_clause_20(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on IGNORE_SERVER_IDS. The '=', the parentheses and the optional list follow, each
    // still attempted after an earlier failure.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_IGNORE_SERVER_IDS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN)) && r;
    // The list inside the parentheses is optional, so IGNORE_SERVER_IDS = () is accepted. With (a,
    // b), the list takes a, and the comma loop takes the comma and b.
    r = p && SqlGeneratedParserUtil.report_error_(b, master_option_clause_20_3(b, l + 1)) && r;
    // A missing closing parenthesis is reported, but the clause is kept because of the pin.
    r = p && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [server_id_list]
  private static boolean master_option_clause_20_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3")) return false;
    // The server list is optional; its result is ignored.
    master_option_clause_20_3_0(b, l + 1);
    return true;
  }

  // server_id (',' server_id)*
  private static boolean master_option_clause_20_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Each id is parsed as a MYSQL_SERVER_REFERENCE, and the list is pinned on the first one.
    r = SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    p = r; // pin = 1
    r = r && master_option_clause_20_3_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' server_id)*
  private static boolean master_option_clause_20_3_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0_1")) return false;
    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      // Repeats the comma and server-id items until one fails, with the usual empty-item guard.
      if (!master_option_clause_20_3_0_1_0(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "master_option_clause_20_3_0_1", c)) break;
    }
    return true;
  }

  // ',' server_id
  private static boolean master_option_clause_20_3_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Pinned on the comma, so (a,) keeps the comma and reports the missing id instead of rolling
    // it back.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // charset form | NAMES form | third form
  static boolean non_standard_set(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Three SET forms are tried in order: the charset form, the NAMES form, then the transaction
    // isolation form. Each rolls back completely on failure, so SET can still fall back to a plain
    // variable assignment list.
    r = non_standard_set_0(b, l + 1);
    if (!r) r = non_standard_set_1(b, l + 1);
    if (!r) r = non_standard_set_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // char_or_charset (DEFAULT|charset_ref)
  private static boolean non_standard_set_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The leading charset keyword comes from MysqlDdlParsing.char_or_charset and must be followed
    // by DEFAULT or a charset reference.
    r = MysqlDdlParsing.char_or_charset(b, l + 1);
    r = r && non_standard_set_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT|charset_ref
  private static boolean non_standard_set_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // DEFAULT is tried before a charset reference from MysqlGeneratedParser.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = MysqlGeneratedParser.charset_ref(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NAMES (DEFAULT|string ...)
  private static boolean non_standard_set_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // NAMES is followed by DEFAULT or by a string with an optional collation.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_NAMES);
    r = r && non_standard_set_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT|string ...
  private static boolean non_standard_set_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // DEFAULT is tried first. Otherwise a string is required, so NAMES followed by an identifier
    // fails this form.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = non_standard_set_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // string followed by non_standard_set_1_1_1_1
  private static boolean non_standard_set_1_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // The charset name is a string literal, and the collate clause after it is optional. Example:
    // NAMES 'utf8' or NAMES 'utf8' COLLATE ...
    r = SqlGeneratedParserUtil.parseString(b, l + 1);
    r = r && non_standard_set_1_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [collate_clause]
  private static boolean non_standard_set_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_standard_set_1_1_1_1")) return false;
    // collate_clause from MysqlDdlParsing is optional here, so its result is ignored.
    MysqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION ISOLATION LEVEL isolation_level
  private static boolean non_standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_standard_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokens with pin 0 needs TRANSACTION ISOLATION LEVEL in full; a partial match returns
    // false, and this section rolls it back.
    result_ = consumeTokens(builder_, 0, MYSQL_TRANSACTION, MYSQL_ISOLATION, MYSQL_LEVEL);
    result_ = result_ && non_standard_set_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'READ' ( UNCOMMITTED | COMMITTED ) | 'REPEATABLE' 'READ' | 'SERIALIZABLE'
  private static boolean non_standard_set_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_standard_set_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // READ UNCOMMITTED is tried before READ COMMITTED, and parseTokens gives READ back when the
    // second word differs, so each pair starts from READ again. REPEATABLE READ and then
    // SERIALIZABLE follow.
    result_ = parseTokens(builder_, 0, MYSQL_READ, MYSQL_UNCOMMITTED);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_READ, MYSQL_COMMITTED);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_REPEATABLE, MYSQL_READ);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    OPTIMIZE [NO_WRITE_TO_BINLOG|LOCAL] TABLE tbl_name [, tbl_name] ...
  */
  public static boolean optimize_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement"))
      return false;
    // Only input starting with OPTIMIZE enters the section.
    if (!nextTokenIs(builder_, MYSQL_OPTIMIZE))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_OPTIMIZE);
    // Pinned on OPTIMIZE, with the same structure as ANALYZE: an optional modifier, then a
    // required TABLE and table list. A missing part is reported inside
    // MYSQL_OPTIMIZE_TABLE_STATEMENT.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, optimize_table_statement_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_OPTIMIZE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NO_WRITE_TO_BINLOG|LOCAL]?
  private static boolean optimize_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement_1")) return false;
    // The modifier is optional, and the inner result is ignored.
    optimize_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG|LOCAL
  private static boolean optimize_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "optimize_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NO_WRITE_TO_BINLOG is tried before LOCAL, and at most one is consumed.
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    binlog_statement | cache_index_statement | load_index_statement | flush_statement
    | kill_statement
  */
  public static boolean other_administration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_administration_statement"))
      return false;
    boolean result_ = false;
    // The quoted frame name gives this dispatcher a display name for the helper.
    Marker marker_ = enter_section_(builder_, level_, 1, "<other administration statement>");
    // The order is BINLOG, CACHE, LOAD INDEX, FLUSH, KILL. Each child checks a different first
    // token before opening a section, so at most one gets past that check.
    result_ = binlog_statement(builder_, level_ + 1);
    if (!result_) result_ = cache_index_statement(builder_, level_ + 1);
    if (!result_) result_ = load_index_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    // Not pinned: when no child matched, the section rolls back and false goes back to
    // other_statement.
    exit_section_(builder_, level_, marker_, MYSQL_OTHER_ADMINISTRATION_STATEMENT, result_, false, null);
    return result_;
  }

  /*
    describe_statement | explain_statement | help_statement | use_catalog_statement
    | analyze_table_statement | checksum_table_statement | check_table_statement
    | optimize_table_statement | repair_table_statement | install_plugin_statement
    | uninstall_plugin_statement | set_statement | prepared_statement_statement
    | replication_statement | transaction_statement | show_statement
    | other_administration_statement
  */
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_statement"))
      return false;
    boolean result_ = false;
    // The first alternative that returns true wins. Pinned children return true once their leading
    // keyword matched, so a malformed statement is reported inside its own node instead of falling
    // through to later alternatives.
    Marker marker_ = enter_section_(builder_, level_, 1, "<other statement>");
    // describe_statement comes before explain_statement because both start with EXPLAIN, DESCRIBE
    // or DESC, and describe's lookahead decides which one gets the input.
    result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = help_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_table_statement(builder_, level_ + 1);
    if (!result_) result_ = checksum_table_statement(builder_, level_ + 1);
    if (!result_) result_ = check_table_statement(builder_, level_ + 1);
    if (!result_) result_ = optimize_table_statement(builder_, level_ + 1);
    if (!result_) result_ = repair_table_statement(builder_, level_ + 1);
    if (!result_) result_ = install_plugin_statement(builder_, level_ + 1);
    if (!result_) result_ = uninstall_plugin_statement(builder_, level_ + 1);
    // set_statement is not pinned, so a SET that matches no form rolls back, and the later
    // alternatives are still tried.
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = prepared_statement_statement(builder_, level_ + 1);
    // replication_statement comes before transaction_statement. START TRANSACTION first reaches
    // start_slave_statement, fails on SLAVE with nothing pinned, rolls back, and is then taken by
    // start_transaction_statement.
    if (!result_) result_ = replication_statement(builder_, level_ + 1);
    if (!result_) result_ = transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = other_administration_statement(builder_, level_ + 1);
    // Not pinned: with no match, the section rolls back and false is returned to the caller.
    exit_section_(builder_, level_, marker_, MYSQL_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  // partition_reference (',' partition_reference)*
  static boolean partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The list is pinned on its first partition reference, and the section builds no node of its
    // own because the type is null.
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && partition_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' partition_reference)*
  private static boolean partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Repeats comma items with the usual guard against items that consume nothing.
      if (!partition_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' partition_reference
  private static boolean partition_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the comma: p0, with nothing after it keeps the comma and reports the missing
    // partition name.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    create_prepared_statement | execute_statement | deallocate_statement
  */
  public static boolean prepared_statement_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepared_statement_statement"))
      return false;
    boolean result_ = false;
    // PREPARE, EXECUTE, then DEALLOCATE or DROP; each child checks its first token before opening
    // a section.
    Marker marker_ = enter_section_(builder_, level_, 1, "<prepared statement statement>");
    result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    // Not pinned: if none of the three matched, the section rolls back and false is returned.
    exit_section_(builder_, level_, marker_, MYSQL_PREPARED_STATEMENT_STATEMENT, result_, false, null);
    return result_;
  }

  /*
    'ALL' | 'BLOCK' 'IO' | 'CONTEXT' 'SWITCHES' | 'CPU' | 'IPC' | 'MEMORY' | 'PAGE' 'FAULTS'
    | 'SOURCE' | 'SWAPS'
  */
  static boolean profile_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Profile types are tried in order. Two-word types use parseTokens, so BLOCK without IO, or
    // PAGE without FAULTS, is given back before the next alternatives are tried.
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_BLOCK, MYSQL_IO);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_CONTEXT, MYSQL_SWITCHES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CPU);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IPC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEMORY);
    if (!result_) result_ = parseTokens(builder_, 0, MYSQL_PAGE, MYSQL_FAULTS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SOURCE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SWAPS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // profile_type (',' profile_type)*
  static boolean profile_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The list is pinned on its first profile type, so a malformed comma tail is reported inside
    // the list.
    result_ = profile_type(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && profile_type_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' profile_type)*
  private static boolean profile_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Repeats comma items until one fails, as in the other lists.
      if (!profile_type_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "profile_type_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' profile_type
  private static boolean profile_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the comma: CPU, with no type after it keeps the comma and reports the missing
    // type.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && profile_type(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    PURGE { BINARY | MASTER } LOGS
        { TO 'log_name' | BEFORE datetime_expr }
  */
  public static boolean purge_binary_logs_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement"))
      return false;
    // Only input starting with PURGE enters this section.
    if (!nextTokenIs(builder_, MYSQL_PURGE))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_PURGE);
    result_ = result_ && purge_binary_logs_statement_1(builder_, level_ + 1);
    // Pinned only after PURGE plus BINARY or MASTER, so PURGE followed by anything else rolls back
    // completely.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LOGS));
    // Example: PURGE MASTER LOGS TO 'f1' takes the TO branch, and PURGE BINARY LOGS BEFORE NOW()
    // takes the BEFORE branch. A missing branch is reported inside the node.
    result_ = pinned_ && purge_binary_logs_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PURGE_BINARY_LOGS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BINARY | MASTER
  private static boolean purge_binary_logs_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // BINARY and MASTER are interchangeable here.
    result_ = consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO STRING_LITERAL | BEFORE value_expression
  private static boolean purge_binary_logs_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The TO branch is tried before the BEFORE branch, and each rolls back on failure.
    result_ = purge_binary_logs_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = purge_binary_logs_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO STRING_LITERAL
  private static boolean purge_binary_logs_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TO requires a string literal naming the log; TO followed by a number rolls back.
    result_ = consumeToken(builder_, MYSQL_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEFORE value_expression
  private static boolean purge_binary_logs_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // BEFORE takes any value expression from MysqlExpressionParsing, not only a literal.
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    REPAIR [NO_WRITE_TO_BINLOG | LOCAL ] TABLE tbl_name [, tbl_name] ...
        [QUICK] ...
  */
  public static boolean repair_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement"))
      return false;
    // Only input starting with REPAIR enters the section.
    if (!nextTokenIs(builder_, MYSQL_REPAIR))
      return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_REPAIR);
    // Pinned on REPAIR; the parts that follow are the modifier, TABLE, the table list, and then
    // QUICK, EXTENDED and USE_FRM.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, repair_table_statement_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && result_;
    // The trailing options are optional and taken at most once, in this fixed order. REPAIR TABLE
    // t1 QUICK EXTENDED USE_FRM parses fully, while REPAIR TABLE t1 EXTENDED QUICK stops after
    // EXTENDED and leaves QUICK behind.
    result_ = pinned_ && report_error_(builder_, repair_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && repair_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_REPAIR_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NO_WRITE_TO_BINLOG | LOCAL ]?
  private static boolean repair_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1")) return false;
    // The modifier is optional, and its result is ignored.
    repair_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean repair_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NO_WRITE_TO_BINLOG is tried before LOCAL.
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [QUICK]
  private static boolean repair_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_4")) return false;
    // Optional QUICK; the token is consumed if present and true returned either way.
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

	/**
	 * Optional EXTENDED after QUICK: the consumeToken result is ignored, so the rule succeeds
	 * whether or not the keyword is present.
	 */
	private static boolean repair_table_statement_5(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "repair_table_statement_5"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_EXTENDED);
		return true;
	}

	/**
	 * Optional USE_FRM as the last REPAIR option; the keyword is consumed if present, and the rule
	 * succeeds either way.
	 */
	private static boolean repair_table_statement_6(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "repair_table_statement_6"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_USE_FRM);
		return true;
	}

	/**
	 * Dispatches PURGE, RESET, CHANGE MASTER, START SLAVE and STOP SLAVE in that order, each child
	 * checking its own first token. Not pinned: when none matches, the section rolls back and
	 * false goes to other_statement, which then tries transaction_statement.
	 */
	public static boolean replication_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "replication_statement"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_, level_, 1, "<replication statement>");
		result_ = purge_binary_logs_statement(builder_, level_ + 1);
		if(!result_)
		{
			result_ = reset_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = change_master_to_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = start_slave_statement(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = stop_slave_statement(builder_, level_ + 1);
		}
		exit_section_(builder_, level_, marker_, MYSQL_REPLICATION_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * A reset option is MASTER, SLAVE with optional ALL, or QUERY CACHE. QUERY CACHE uses
	 * parseTokens, so a lone QUERY is given back and the option fails.
	 */
	static boolean reset_option(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_MASTER);
		if(!result_)
		{
			result_ = reset_option_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * SLAVE is required and ALL optional, so both SLAVE and SLAVE ALL match.
	 */
	private static boolean reset_option_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_SLAVE);
		result_ = result_ && reset_option_1_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * The ALL after SLAVE is optional; the result is ignored.
	 */
	private static boolean reset_option_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_option_1_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_ALL);
		return true;
	}

	/**
	 * Pinned only once RESET and a first option have matched. RESET with no valid option therefore
	 * rolls back completely. Example: RESET MASTER, SLAVE ALL, QUERY CACHE takes three options.
	 */
	public static boolean reset_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_RESET))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		// Plain section kind; passing level_ lets exit_section_ handle the pin.
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_RESET);
		result_ = result_ && reset_option(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && reset_statement_2(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_RESET_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * Repeats comma and option items, refreshing pos_ after each so the empty-item guard compares
	 * with the start of the current item.
	 */
	private static boolean reset_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement_2"))
		{
			return false;
		}
		int pos_ = current_position_(builder_);
		while(true)
		{
			if(!reset_statement_2_0(builder_, level_ + 1))
			{
				break;
			}
			if(!empty_element_parsed_guard_(builder_, "reset_statement_2", pos_))
			{
				break;
			}
			pos_ = current_position_(builder_);
		}
		return true;
	}

	/**
	 * The comma is not pinned; a trailing comma without an option is rolled back and left after
	 * the statement.
	 */
	private static boolean reset_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "reset_statement_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_COMMA);
		result_ = result_ && reset_option(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * Pinned after ROLLBACK and the optional WORK, so in effect on ROLLBACK itself. The tail is
	 * optional. Examples: ROLLBACK WORK AND NO CHAIN, ROLLBACK NO RELEASE, ROLLBACK TO SAVEPOINT
	 * sp1 and ROLLBACK TO sp1 all parse.
	 */
	public static boolean rollback_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_ROLLBACK))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_ROLLBACK);
		result_ = result_ && rollback_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && rollback_statement_2(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_ROLLBACK_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * WORK is optional, and the result is ignored.
	 */
	private static boolean rollback_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_WORK);
		return true;
	}

	/**
	 * The tail is optional, so true is returned whether or not a branch matched.
	 */
	private static boolean rollback_statement_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2"))
		{
			return false;
		}
		rollback_statement_2_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * Three tails are tried in order: AND [NO] CHAIN, [NO] RELEASE, then TO a savepoint. Each
	 * rolls back on failure, so the next starts from the same token.
	 */
	private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = rollback_statement_2_0_0(builder_, level_ + 1);
		if(!result_)
		{
			result_ = rollback_statement_2_0_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = rollback_statement_2_0_2(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * AND must be followed by CHAIN, with NO optional between them; otherwise AND is rolled back
	 * with the branch.
	 */
	private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_AND);
		result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_CHAIN);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * NO is optional before CHAIN, and the result is ignored.
	 */
	private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_NO);
		return true;
	}

	/**
	 * RELEASE is required after the optional NO, so a lone NO fails this branch.
	 */
	private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = rollback_statement_2_0_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_RELEASE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * NO is optional before RELEASE, and the result is ignored.
	 */
	private static boolean rollback_statement_2_0_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_1_0"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_NO);
		return true;
	}

	/**
	 * TO must be followed by a savepoint reference, with the SAVEPOINT keyword optional between
	 * them; TO with no name rolls back.
	 */
	private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_2"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_TO);
		result_ = result_ && rollback_statement_2_0_2_1(builder_, level_ + 1);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * The SAVEPOINT keyword is optional, and its result is ignored.
	 */
	private static boolean rollback_statement_2_0_2_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "rollback_statement_2_0_2_1"))
		{
			return false;
		}
		consumeToken(builder_, MYSQL_SAVEPOINT);
		return true;
	}

	/**
	 * An optional FROM or IN followed by a database reference, shared by several SHOW forms.
	 * Example: in SHOW TABLES IN db1 LIKE 't%' this takes IN db1.
	 */
	static boolean schema_option_opt(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "schema_option_opt"))
		{
			return false;
		}
		schema_option_opt_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * FROM or IN must be followed by a catalog reference. Otherwise the keyword is rolled back and
	 * the schema part counts as absent.
	 */
	private static boolean schema_option_opt_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "schema_option_opt_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = from_in(builder_, level_ + 1);
		result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * Parses SET followed by one of the non-standard forms or a list of variable assignments. It
	 * is not pinned, so a SET that matches neither rolls back completely and no node is built.
	 */
	public static boolean set_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_SET))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_SET);
		result_ = result_ && set_statement_1(builder_, level_ + 1);
		exit_section_(builder_, marker_, MYSQL_SET_STATEMENT, result_);
		return result_;
	}

	/**
	 * The non-standard forms come first, then the general list. For SET GLOBAL x = 1,
	 * global_session takes GLOBAL; if non_standard_set does not accept x, the first branch rolls
	 * back to before GLOBAL. variable_assignment_list then reads GLOBAL again as a scope prefix,
	 * followed by x = 1.
	 */
	private static boolean set_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = set_statement_1_0(builder_, level_ + 1);
		if(!result_)
		{
			result_ = variable_assignment_list(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * The scope keyword is optional and comes first, so SET NAMES ... and SET SESSION TRANSACTION
	 * ISOLATION LEVEL ... both reach non_standard_set.
	 */
	private static boolean set_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_statement_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = global_session(builder_, level_ + 1);
		result_ = result_ && non_standard_set(builder_, level_ + 1);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * Only input starting with SHOW enters this rule. It is pinned on SHOW, so a
	 * MYSQL_SHOW_STATEMENT node is built even when no form matches, with an error where the form
	 * should be.
	 */
	public static boolean show_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement"))
		{
			return false;
		}
		if(!nextTokenIs(builder_, MYSQL_SHOW))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
		result_ = consumeToken(builder_, MYSQL_SHOW);
		pinned_ = result_;
		result_ = result_ && show_statement_1(builder_, level_ + 1);
		exit_section_(builder_, level_, marker_, MYSQL_SHOW_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * Tries each SHOW form in order; the first that matches wins. Forms sharing a leading keyword
	 * are told apart because each failing form rolls back. SHOW FULL PROCESSLIST first tries FULL
	 * COLUMNS and fails at PROCESSLIST, then succeeds on FULL PROCESSLIST; SHOW MASTER STATUS
	 * first fails the MASTER LOGS form.
	 */
	private static boolean show_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = consumeToken(builder_, MYSQL_AUTHORS);
		if(!result_)
		{
			result_ = show_statement_1_1(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_2(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_3(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_4(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_5(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_CONTRIBUTORS);
		}
		if(!result_)
		{
			// COUNT(*) ERRORS and COUNT(*) WARNINGS are matched here, before the plain ERRORS and
			// WARNINGS forms further down.
			result_ = show_statement_1_7(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_8(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_9(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_10(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_11(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_12(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_13(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_14(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_15(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_16(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_17(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_18(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_19(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_20(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_21(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_22(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_23(builder_, level_ + 1);
		}
		if(!result_)
		{
			// MASTER STATUS, and the two SLAVE pairs below, use parseTokens, which gives back the
			// first word when the second differs.
			result_ = parseTokens(builder_, 0, MYSQL_MASTER, MYSQL_STATUS);
		}
		if(!result_)
		{
			result_ = show_statement_1_25(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PLUGINS);
		}
		if(!result_)
		{
			result_ = show_statement_1_27(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_28(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PRIVILEGES);
		}
		if(!result_)
		{
			result_ = show_statement_1_30(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_31(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_PROFILES);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_SLAVE, MYSQL_HOSTS);
		}
		if(!result_)
		{
			result_ = parseTokens(builder_, 0, MYSQL_SLAVE, MYSQL_STATUS);
		}
		if(!result_)
		{
			// The STATUS form allows an optional scope keyword first, so SHOW STATUS, SHOW GLOBAL
			// STATUS and SHOW SESSION STATUS LIKE 'a%' all match it.
			result_ = show_statement_1_35(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_36(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_37(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_38(builder_, level_ + 1);
		}
		if(!result_)
		{
			result_ = show_statement_1_39(builder_, level_ + 1);
		}
		if(!result_)
		{
			// WARNINGS is the last form; when it fails too, the whole result is false, and the pin
			// in show_statement reports the error.
			result_ = show_statement_1_40(builder_, level_ + 1);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * Matches BINARY LOGS or MASTER LOGS; when LOGS is missing, the first word is rolled back so
	 * MASTER STATUS can still match later.
	 */
	private static boolean show_statement_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1_1"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		result_ = show_statement_1_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	private static boolean show_statement_1_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "show_statement_1_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		Marker marker_ = enter_section_(builder_);
		// BINARY is tried before MASTER.
		result_ = consumeToken(builder_, MYSQL_BINARY);
		if(!result_)
		{
			result_ = consumeToken(builder_, MYSQL_MASTER);
		}
		exit_section_(builder_, marker_, null, result_);
		return result_;
	}


  // BINLOG EVENTS (IN STRING_LITERAL)? (FROM NUMBER_LITERAL)? (LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL))?
  private static boolean show_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens with pin 0 returns false when EVENTS does not follow BINLOG, and this section
    // rolls the partial match back. Example: SHOW BINLOG EVENTS IN 'f1' FROM 4 LIMIT 2, 10 fills
    // every optional part.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_BINLOG, MysqlTypes.MYSQL_EVENTS);
    result_ = result_ && show_statement_1_2_2(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_3(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (IN STRING_LITERAL)?
  private static boolean show_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2")) return false;
    // The IN part is optional, and the inner result is ignored.
    show_statement_1_2_2_0(builder_, level_ + 1);
    return true;
  }
  // IN STRING_LITERAL
  private static boolean show_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // IN must be followed by a string literal naming the log file; otherwise IN is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FROM NUMBER_LITERAL)?
  private static boolean show_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3")) return false;
    // The FROM position is optional, and the inner result is ignored.
    show_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }
  // FROM NUMBER_LITERAL
  private static boolean show_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FROM must be followed by a number literal; otherwise FROM is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL))?
  private static boolean show_statement_1_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4")) return false;
    // The LIMIT part is optional, and the inner result is ignored.
    show_statement_1_2_4_0(builder_, level_ + 1);
    return true;
  }
  // LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL)
  private static boolean show_statement_1_2_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    // Example: with LIMIT 10, the optional prefix parses 10, fails on the missing comma and rolls
    // back, so the final parseNumber takes 10. With LIMIT 2, 10, the prefix takes 2 and the comma,
    // and the final number is 10.
    result_ = result_ && show_statement_1_2_4_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NUMBER_LITERAL ',')?
  private static boolean show_statement_1_2_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1")) return false;
    // The offset-and-comma prefix is optional, and its result is ignored.
    show_statement_1_2_4_0_1_0(builder_, level_ + 1);
    return true;
  }
  // NUMBER_LITERAL ','
  private static boolean show_statement_1_2_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The number and comma must both be present; a number alone is rolled back, so it can be read
    // as the row count.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARACTER SET like_or_where
  private static boolean show_statement_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both CHARACTER and SET are required before the optional filter. Example: SHOW CHARACTER SET
    // LIKE 'utf%'.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CHARACTER, MysqlTypes.MYSQL_SET);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLATION like_or_where
  private static boolean show_statement_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // COLLATION followed by an optional LIKE or WHERE filter.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATION);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL? COLUMNS FROM table_reference schema_option_opt like_or_where
  private static boolean show_statement_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Example: SHOW FULL COLUMNS FROM t1 FROM db1 LIKE 'c%'. FULL is optional, then COLUMNS FROM,
    // the table t1, schema_option_opt taking FROM db1, and the LIKE filter.
    result_ = show_statement_1_5_0(builder_, level_ + 1);
    // Only FROM is accepted after COLUMNS here, although schema_option_opt later accepts either
    // FROM or IN.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_COLUMNS, MysqlTypes.MYSQL_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL?
  private static boolean show_statement_1_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_5_0")) return false;
    // FULL is optional, and the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULL);
    return true;
  }

  // COUNT '(' '*' ')' (ERRORS | WARNINGS)?
  private static boolean show_statement_1_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each of COUNT, '(', the star token and ')' is required. The star is matched as MYSQL_OP_MUL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COUNT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_MUL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    result_ = result_ && show_statement_1_7_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ERRORS | WARNINGS)?
  private static boolean show_statement_1_7_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_7_4")) return false;
    // The ERRORS or WARNINGS suffix is optional, so SHOW COUNT(*) alone matches.
    show_statement_1_7_4_0(builder_, level_ + 1);
    return true;
  }

  // ERRORS | WARNINGS
  private static boolean show_statement_1_7_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_7_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ERRORS is tried before WARNINGS.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ERRORS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WARNINGS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE DATABASE catalog_reference
  private static boolean show_statement_1_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens with pin 0 needs both CREATE and DATABASE, and this section rolls back a
    // partial match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE EVENT event_reference
  private static boolean show_statement_1_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same pattern with EVENT; the name is a MYSQL_EVENT_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_EVENT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE FUNCTION function_reference
  private static boolean show_statement_1_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same pattern with FUNCTION; the name is an SQL_FUNCTION_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE PROCEDURE procedure_reference
  private static boolean show_statement_1_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same pattern with PROCEDURE; the name is an SQL_PROCEDURE_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE TABLE table_reference
  private static boolean show_statement_1_12(PsiBuilder builder_, int level_) {
    // For SHOW CREATE TABLE t1, the DATABASE, EVENT, FUNCTION and PROCEDURE forms each fail at
    // their second token and roll back before this one matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE TRIGGER trigger_reference
  private static boolean show_statement_1_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same pattern with TRIGGER; the name is an SQL_TRIGGER_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE VIEW table_reference
  private static boolean show_statement_1_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The view name is parsed as an SQL_TABLE_REFERENCE, the same reference type used for tables.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASES like_or_where
  private static boolean show_statement_1_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DATABASES followed by an optional LIKE or WHERE filter.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASES);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENGINE identifier (STATUS | MUTEX)
  private static boolean show_statement_1_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ENGINE takes an identifier and then either STATUS or MUTEX. ENGINE and ENGINES are different
    // tokens, so SHOW ENGINES is left to the later form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && show_statement_1_16_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATUS | MUTEX
  private static boolean show_statement_1_16_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // STATUS is tried before MUTEX, and one of the two is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STATUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MUTEX);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE? ENGINES
  private static boolean show_statement_1_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // STORAGE is optional, so both SHOW ENGINES and SHOW STORAGE ENGINES match.
    result_ = show_statement_1_17_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE?
  private static boolean show_statement_1_17_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_17_0")) return false;
    // The result is ignored, so STORAGE may be absent.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  // ERRORS (LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL))?
  private static boolean show_statement_1_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ERRORS with an optional LIMIT, shaped like the LIMIT of BINLOG EVENTS.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ERRORS);
    result_ = result_ && show_statement_1_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL))?
  private static boolean show_statement_1_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_18_1")) return false;
    // LIMIT is optional, and the inner result is ignored.
    show_statement_1_18_1_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT ((NUMBER_LITERAL ',')? NUMBER_LITERAL)
  private static boolean show_statement_1_18_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    // The optional offset and comma come first, then the required row count; LIMIT 5 and LIMIT 0,
    // 5 both match.
    result_ = result_ && show_statement_1_18_1_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NUMBER_LITERAL ',')?
  private static boolean show_statement_1_18_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1")) return false;
    // The offset prefix is optional, and its result is ignored.
    show_statement_1_18_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // NUMBER_LITERAL ','
  private static boolean show_statement_1_18_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A number not followed by a comma rolls back, so it can be read as the row count.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EVENTS schema_option_opt like_or_where
  private static boolean show_statement_1_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // EVENTS with an optional FROM or IN database, then an optional filter. Example: SHOW EVENTS
    // FROM db1 LIKE 'e%'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVENTS);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * SHOW FUNCTION CODE followed by a function reference. consumeTokens with pin 0 returns false
   * when CODE is missing, and the section rolls back so FUNCTION STATUS can be tried next.
   */
  private static boolean show_statement_1_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SHOW FUNCTION STATUS followed by an optional LIKE or WHERE filter.
   */
  private static boolean show_statement_1_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SHOW GRANTS with an optional FOR and user reference. Example: SHOW GRANTS FOR u1.
   */
  private static boolean show_statement_1_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_GRANTS);
    result_ = result_ && show_statement_1_22_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOR user_name)?
  private static boolean show_statement_1_22_1(PsiBuilder builder_, int level_) {
    // The FOR part is optional, and the inner result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1")) return false;
    show_statement_1_22_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR user_name
  private static boolean show_statement_1_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOR must be followed by a user reference; otherwise FOR is rolled back.
    result_ = consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses INDEX, INDEXES or KEYS, then FROM or IN a table, an optional database and an optional
   * WHERE. Example: SHOW INDEX FROM t1 IN db1 WHERE ...
   */
  private static boolean show_statement_1_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    // The three keywords are interchangeable and tried in order.
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEXES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEYS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WHERE expr)?
  private static boolean show_statement_1_23_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23_4")) return false;
    // where_clause from MysqlDmlParsing is optional here, so its result is ignored; LIKE is not
    // accepted in this form.
    MysqlDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SHOW OPEN TABLES followed by an optional database and an optional filter. consumeTokens with
   * pin 0 needs both words.
   */
  private static boolean show_statement_1_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_25")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_OPEN, MYSQL_TABLES);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SHOW PROCEDURE STATUS followed by an optional filter; a missing STATUS rolls back so PROCEDURE
   * CODE can be tried next.
   */
  private static boolean show_statement_1_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_27")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_PROCEDURE, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SHOW PROCEDURE CODE followed by a procedure reference.
   */
  private static boolean show_statement_1_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_28")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_PROCEDURE, MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * PROCESSLIST with an optional FULL before it, so SHOW PROCESSLIST and SHOW FULL PROCESSLIST
   * both match.
   */
  private static boolean show_statement_1_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_30")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = show_statement_1_30_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_PROCESSLIST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL
  private static boolean show_statement_1_30_0(PsiBuilder builder_, int level_) {
    // FULL is optional here, and the result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_30_0")) return false;
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  /**
   * PROFILE requires at least one profile type, and then optional FOR QUERY, OFFSET and LIMIT
   * parts in that fixed order. Example: SHOW PROFILE CPU, MEMORY FOR QUERY 2 OFFSET 1 LIMIT 5.
   */
  private static boolean show_statement_1_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PROFILE);
    result_ = result_ && profile_type_list(builder_, level_ + 1);
    result_ = result_ && show_statement_1_31_2(builder_, level_ + 1);
    result_ = result_ && show_statement_1_31_3(builder_, level_ + 1);
    result_ = result_ && show_statement_1_31_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOR QUERY number)?
  private static boolean show_statement_1_31_2(PsiBuilder builder_, int level_) {
    // FOR QUERY is optional, and the inner result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_2")) return false;
    show_statement_1_31_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR QUERY number
  private static boolean show_statement_1_31_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokens with pin 0 needs both FOR and QUERY, then a number; otherwise the part is
    // rolled back.
    result_ = consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_QUERY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OFFSET number)?
  private static boolean show_statement_1_31_3(PsiBuilder builder_, int level_) {
    // OFFSET is optional, and the inner result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_3")) return false;
    show_statement_1_31_3_0(builder_, level_ + 1);
    return true;
  }

  // OFFSET number
  private static boolean show_statement_1_31_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OFFSET must be followed by a number; otherwise it is rolled back.
    result_ = consumeToken(builder_, MYSQL_OFFSET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LIMIT number)?
  private static boolean show_statement_1_31_4(PsiBuilder builder_, int level_) {
    // LIMIT is optional, and the inner result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_4")) return false;
    show_statement_1_31_4_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT number
  private static boolean show_statement_1_31_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_31_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike the other SHOW limits, this one takes a single number with no offset prefix.
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * STATUS with an optional scope keyword first, then an optional filter.
   */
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

  /**
   * SHOW TABLE STATUS followed by an optional database and an optional filter. Example: SHOW TABLE
   * STATUS FROM db1 LIKE 't%'.
   */
  private static boolean show_statement_1_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_36")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_TABLE, MYSQL_STATUS);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TABLES with an optional FULL, an optional database and an optional filter. Example: SHOW FULL
   * TABLES IN db1 WHERE ...
   */
  private static boolean show_statement_1_37(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_37")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = show_statement_1_37_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLES);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULL
  private static boolean show_statement_1_37_0(PsiBuilder builder_, int level_) {
    // FULL is optional, and the result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_37_0")) return false;
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  /**
   * TRIGGERS followed by an optional database and an optional filter.
   */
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

  /**
   * VARIABLES with an optional scope keyword, then an optional filter. Example: SHOW GLOBAL
   * VARIABLES LIKE 'max%'.
   */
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

  /**
   * WARNINGS followed by an optional LIMIT that accepts an offset prefix, like the ERRORS form.
   */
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
    // LIMIT is optional, and the inner result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1")) return false;
    show_statement_1_40_1_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT (number COMMA)? number
  private static boolean show_statement_1_40_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional offset and comma come first, then the required count.
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    result_ = result_ && show_statement_1_40_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (number COMMA)?
  private static boolean show_statement_1_40_1_0_1(PsiBuilder builder_, int level_) {
    // The offset prefix is optional, and its result is ignored.
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0_1")) return false;
    show_statement_1_40_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // number COMMA
  private static boolean show_statement_1_40_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_40_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number without a following comma rolls back, so it can be read as the count instead.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_COMMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IO_THREAD | SQL_THREAD
  static boolean slave_thread_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "slave_thread_type")) return false;
    // Checks for either thread keyword in one call; IO_THREAD is then tried before SQL_THREAD.
    if (!nextTokenIs(builder_, "", MYSQL_IO_THREAD, MYSQL_SQL_THREAD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IO_THREAD);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_THREAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses a comma list of IO_THREAD and SQL_THREAD, pinned after the first. The fast token check
   * returns false without opening a section when no thread keyword is next;
   * start_slave_statement_2_1 treats that as an absent list.
   */
  static boolean slave_thread_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "slave_thread_type_list")) return false;
    if (!nextTokenIs(builder_, "", MYSQL_IO_THREAD, MYSQL_SQL_THREAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = slave_thread_type(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && slave_thread_type_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // repeats slave_thread_type_list_1_0 until it fails or consumes nothing
  private static boolean slave_thread_type_list_1(PsiBuilder builder_, int level_) {
    // Repeats comma items until one fails, refreshing pos_ after each item for the empty-item
    // guard.
    if (!recursion_guard_(builder_, level_, "slave_thread_type_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!slave_thread_type_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "slave_thread_type_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }


  // ',' slave_thread_type
  private static boolean slave_thread_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "slave_thread_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the comma: IO_THREAD, followed by anything else keeps the comma and reports the
    // missing thread type.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && slave_thread_type(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  start_slave_statement
  ::= START SLAVE (SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
    | slave_thread_type_list?
  )
  */
  public static boolean start_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement")) return false;
    // Only input starting with START enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_START)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 2 over two tokens: START and SLAVE must both match. START TRANSACTION therefore fails
    // here without a pin, and the section rolls back for transaction_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_SLAVE);
    pinned_ = result_; // pin = 2
    // Once START SLAVE is pinned, the rest of the statement is parsed by start_slave_statement_2,
    // which succeeds even when nothing follows, because its second branch is optional.
    result_ = result_ && start_slave_statement_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_START_SLAVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
  // | slave_thread_type_list?
  private static boolean start_slave_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The UNTIL form comes first. For START SLAVE SQL_THREAD, the first branch takes SQL_THREAD,
    // fails at UNTIL and rolls back, and the second branch then takes SQL_THREAD as a thread list.
    result_ = start_slave_statement_2_0(builder_, level_+1);
    if (!result_) result_ = start_slave_statement_2_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_THREAD? UNTIL (master_log_coordinates | relay_log_coordinates)
  private static boolean start_slave_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SQL_THREAD is optional, then UNTIL is required, then one of the two coordinate forms.
    result_ = start_slave_statement_2_0_0(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNTIL);
    result_ = result_ && start_slave_statement_2_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_THREAD?
  private static boolean start_slave_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_0")) return false;
    // The result is ignored, so SQL_THREAD may be absent before UNTIL.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SQL_THREAD);
    return true;
  }

  // master_log_coordinates | relay_log_coordinates
  private static boolean start_slave_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Master coordinates are tried before relay coordinates, and each rolls back on failure.
    result_ = start_slave_statement_2_0_2_0(builder_, level_+1);
    if (!result_) result_ = start_slave_statement_2_0_2_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MASTER_LOG_FILE '=' string ',' MASTER_LOG_POS '=' number
  private static boolean start_slave_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Example: MASTER_LOG_FILE = 'f1', MASTER_LOG_POS = 4. This rule is not pinned, so any missing
    // token rolls the whole form back to just after UNTIL, and the relay form is tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MASTER_LOG_POS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RELAY_LOG_FILE '=' string ',' RELAY_LOG_POS '=' number
  private static boolean start_slave_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same shape with RELAY_LOG_FILE and RELAY_LOG_POS, e.g. RELAY_LOG_FILE = 'r1', RELAY_LOG_POS
    // = 4.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELAY_LOG_POS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // slave_thread_type_list?
  private static boolean start_slave_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_slave_statement_2_1")) return false;
    // The thread list is optional here; its result is ignored, so a bare START SLAVE succeeds.
    slave_thread_type_list(builder_, level_+1);
    return true;
  }

  /*
  start_transaction_statement
  ::= START TRANSACTION [WITH CONSISTENT SNAPSHOT]
    | BEGIN [WORK]
  */
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    // Checks for BEGIN or START in one call; the label names this rule for the helper.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<start transaction statement>", MysqlTypes.MYSQL_BEGIN, MysqlTypes.MYSQL_START)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<start transaction statement>");
    // The START form is tried before BEGIN. This rule is not pinned, so an unmatched START rolls
    // back and false is returned.
    result_ = start_transaction_statement_0(builder_, level_+1);
    if (!result_) result_ = start_transaction_statement_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT, result_, false, null);
    return result_;
  }

  // START TRANSACTION [WITH CONSISTENT SNAPSHOT]
  private static boolean start_transaction_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens with pin 0 needs both START and TRANSACTION, so START SLAVE is never taken
    // here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_START, MysqlTypes.MYSQL_TRANSACTION);
    result_ = result_ && start_transaction_statement_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH CONSISTENT SNAPSHOT]
  private static boolean start_transaction_statement_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_0_2")) return false;
    // parseTokens with pin 0 keeps WITH CONSISTENT SNAPSHOT whole or consumes nothing; the result
    // is ignored because the suffix is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_CONSISTENT, MysqlTypes.MYSQL_SNAPSHOT);
    return true;
  }

  // BEGIN [WORK]
  private static boolean start_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // BEGIN with an optional WORK, so BEGIN and BEGIN WORK both match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    result_ = result_ && start_transaction_statement_1_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WORK]
  private static boolean start_transaction_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_1_1")) return false;
    // WORK is optional, and the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WORK);
    return true;
  }

  /*
  stop_slave_statement
  ::= STOP SLAVE slave_thread_type_list
  */
  public static boolean stop_slave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "stop_slave_statement")) return false;
    // Only input starting with STOP enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 2 over two tokens: STOP and SLAVE must both match before the statement is pinned.
    // Example: STOP SLAVE IO_THREAD, SQL_THREAD.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_STOP, MysqlTypes.MYSQL_SLAVE);
    pinned_ = result_; // pin = 2
    result_ = result_ && slave_thread_type_list(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  table_ref_list
  ::= table_reference (',' table_reference)*
  */
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first table reference is required and pins the list, so a broken comma tail is reported
    // inside the list. The type is null, so no node is built for the list itself.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_ref_list_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_reference)*
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1")) return false;
    while (true) {
      // The position is read at the start of each pass for the empty-item guard.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma: t1, with nothing after it keeps the comma and reports the missing table
    // reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  tbl_index_index_clause
  ::= [[INDEX | KEY] '(' index_ref_list ')']
  */
  static boolean tbl_index_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause")) return false;
    // The whole index clause is optional, and its result is ignored.
    tbl_index_index_clause_0(builder_, level_+1);
    return true;
  }

  // [INDEX | KEY] '(' index_ref_list ')'
  private static boolean tbl_index_index_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword is optional, but the parentheses and the list are not. INDEX (i1, i2), KEY (i1)
    // and (i1) all match, while a lone INDEX rolls back so the clause counts as absent.
    result_ = tbl_index_index_clause_0_0(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The index names inside the parentheses are parsed by index_ref_list from MysqlDmlParsing.
    result_ = result_ && MysqlDmlParsing.index_ref_list(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INDEX | KEY]
  private static boolean tbl_index_index_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0_0")) return false;
    // INDEX or KEY is optional, and the result is ignored.
    tbl_index_index_clause_0_0_0(builder_, level_+1);
    return true;
  }

  // INDEX | KEY
  private static boolean tbl_index_index_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tbl_index_index_clause_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEX is tried before KEY.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  transaction_statement
  ::= start_transaction_statement
    | commit_statement
    | rollback_statement
    | create_savepoint_statement
    | drop_savepoint_statement
    | lock_tables_statement
    | unlock_tables_statement
    | xa_statement
  */
  public static boolean transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_statement")) return false;
    boolean result_ = false;
    // The quoted frame name gives this dispatcher a display name for the helper.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<transaction statement>");
    // The children are tried in order, and each starts with its own fast keyword check;
    // xa_statement comes last and needs a leading XA. Not pinned: when none matches, the section
    // rolls back and false is returned.
    result_ = start_transaction_statement(builder_, level_+1);
    if (!result_) result_ = commit_statement(builder_, level_+1);
    if (!result_) result_ = rollback_statement(builder_, level_+1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_+1);
    if (!result_) result_ = drop_savepoint_statement(builder_, level_+1);
    if (!result_) result_ = lock_tables_statement(builder_, level_+1);
    if (!result_) result_ = unlock_tables_statement(builder_, level_+1);
    if (!result_) result_ = xa_statement(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TRANSACTION_STATEMENT, result_, false, null);
    return result_;
  }

  /*
  uninstall_plugin_statement
  ::= UNINSTALL PLUGIN identifier
  */
  public static boolean uninstall_plugin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "uninstall_plugin_statement")) return false;
    // Only input starting with UNINSTALL enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNINSTALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 2 over two tokens: UNINSTALL and PLUGIN must both match. After that, a missing plugin
    // name is reported inside the node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNINSTALL, MysqlTypes.MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  unlock_tables_statement
  ::= UNLOCK TABLES
  */
  public static boolean unlock_tables_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlock_tables_statement")) return false;
    // Only input starting with UNLOCK enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNLOCK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both tokens are required, and the section is not pinned, so UNLOCK without TABLES rolls back
    // and no node is built.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_UNLOCK, MysqlTypes.MYSQL_TABLES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT, result_);
    return result_;
  }

  /*
  use_catalog_statement
  ::= USE catalog_reference
  */
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    // Only input starting with USE enters this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USE);
    // Pinned on USE, so USE without a database name keeps MYSQL_USE_CATALOG_STATEMENT and reports
    // the missing reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_USE_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  variable_assignment
  ::= variable_scope_prefix variable_assignment_0_1
    | known_system_var_assignment
    | set_assignment
  */
  static boolean variable_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A scope-prefixed assignment is tried first, then a system variable assignment, then the
    // general set_assignment from MysqlDmlParsing. Each rolls back on failure, so the next starts
    // from the same token.
    result_ = variable_assignment_0(builder_, level_+1);
    if (!result_) result_ = known_system_var_assignment(builder_, level_+1);
    if (!result_) result_ = MysqlDmlParsing.set_assignment(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_scope_prefix variable_assignment_0_1
  private static boolean variable_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The scope prefix is required here, so an unprefixed assignment fails this branch and falls
    // through to the other two.
    result_ = variable_scope_prefix(builder_, level_+1);
    result_ = result_ && variable_assignment_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // known_system_var_assignment | <identifier> assign_op value_expression
  private static boolean variable_assignment_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // After the prefix, a system variable with a literal value is tried first, then a plain
    // identifier with any value expression.
    result_ = known_system_var_assignment(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <identifier> assign_op value_expression
  private static boolean variable_assignment_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Example: in SET SESSION x = y + 1, SESSION is the prefix, x is consumed as an identifier,
    // the operator comes from assign_op, and y + 1 from MysqlExpressionParsing.value_expression.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_assignment (MYSQL_COMMA variable_assignment)*
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The first assignment pins the list, so a broken comma tail is reported inside it. The type
    // is null, so the list adds no node of its own.
    result_ = variable_assignment(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MYSQL_COMMA variable_assignment)*
  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    // Repeats comma items, refreshing pos_ after each item for the empty-item guard.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "variable_assignment_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // MYSQL_COMMA variable_assignment
  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on the comma: SET a = 1, with nothing after it keeps the comma and reports the
    // missing assignment.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_GLOBAL | MYSQL_SESSION | MYSQL_LOCAL | '@@global' dot | '@@session' dot | '@@local' dot
  static boolean variable_scope_prefix(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword scopes are tried before the text-matched '@@' forms, and each form is tried in
    // the listed order.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    if (!result_) result_ = variable_scope_prefix_3(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_4(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@global' dot
  private static boolean variable_scope_prefix_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches a token by its text rather than by its type, then requires a DOT. If the DOT is
    // missing, the whole prefix rolls back.
    result_ = consumeToken(builder_, "@@global");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@session' dot
  private static boolean variable_scope_prefix_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same text match for the session prefix, followed by a required DOT.
    result_ = consumeToken(builder_, "@@session");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@local' dot
  private static boolean variable_scope_prefix_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same text match for the local prefix, followed by a required DOT.
    result_ = consumeToken(builder_, "@@local");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MYSQL_WITH MYSQL_READ MYSQL_LOCK]
  static boolean with_read_lock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_read_lock")) return false;
    // parseTokens with pin 0 keeps WITH READ LOCK whole or consumes nothing. The result is
    // ignored, so the rule succeeds with or without the suffix.
    parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_LOCK);
    return true;
  }

  // MYSQL_XA xa_statement_inner
  public static boolean xa_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement")) return false;
    // Only input starting with XA enters this rule.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_XA)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This rule is not pinned: if no inner form follows XA, the section rolls back and no
    // MYSQL_XA_STATEMENT is built.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_XA);
    result_ = result_ && xa_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, MysqlTypes.MYSQL_XA_STATEMENT, result_);
    return result_;
  }

  // ((start|begin) xid (MYSQL_JOIN|MYSQL_RESUME)?)
  // | (MYSQL_END xid (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?)
  // | (MYSQL_PREPARE xid)
  // | (MYSQL_COMMIT xid (MYSQL_ONE MYSQL_PHASE)?)
  // | (MYSQL_ROLLBACK xid)
  // | MYSQL_RECOVER
  static boolean xa_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The six XA forms are tried in order. Because each keyword differs, at most one form can get
    // past its first token.
    result_ = xa_statement_inner_0(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_1(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_2(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_3(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RECOVER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (start|begin) xid (MYSQL_JOIN|MYSQL_RESUME)?
  private static boolean xa_statement_inner_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // START or BEGIN, then an xid, then an optional JOIN or RESUME. Example: XA START 'g1' JOIN.
    result_ = xa_statement_inner_0_0(builder_, level_ + 1);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // start|begin
  private static boolean xa_statement_inner_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_START);
    // START is tried before BEGIN.
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_JOIN|MYSQL_RESUME)?
  private static boolean xa_statement_inner_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_2")) return false;
    // JOIN or RESUME is optional, and the inner result is ignored.
    xa_statement_inner_0_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_JOIN|MYSQL_RESUME
  private static boolean xa_statement_inner_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // JOIN is tried before RESUME.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_JOIN);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RESUME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_END xid (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?
  private static boolean xa_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // END with an xid, then an optional SUSPEND, which may itself be followed by FOR MIGRATE.
    // Example: XA END 'g1' SUSPEND FOR MIGRATE.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_END);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?
  private static boolean xa_statement_inner_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2")) return false;
    // The SUSPEND part is optional, and the inner result is ignored.
    xa_statement_inner_1_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?
  private static boolean xa_statement_inner_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SUSPEND is required for this part, and FOR MIGRATE after it is optional.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_SUSPEND);
    result_ = result_ && xa_statement_inner_1_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_FOR MYSQL_MIGRATE)?
  private static boolean xa_statement_inner_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1")) return false;
    // parseTokens with pin 0 keeps FOR MIGRATE whole or consumes nothing; the result is ignored.
    parseTokens(builder_, 0, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_MIGRATE);
    return true;
  }

  // MYSQL_PREPARE xid
  private static boolean xa_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PREPARE followed by a required xid, e.g. XA PREPARE 'g1'.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_PREPARE);
    result_ = result_ && xid(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_COMMIT xid (MYSQL_ONE MYSQL_PHASE)?
  private static boolean xa_statement_inner_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // COMMIT with an xid, then an optional ONE PHASE. Example: XA COMMIT 'g1' ONE PHASE.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMIT);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_ONE MYSQL_PHASE)?
  private static boolean xa_statement_inner_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_3_2")) return false;
    // parseTokens with pin 0 keeps ONE PHASE whole or consumes nothing; the result is ignored.
    parseTokens(builder_, 0, MysqlTypes.MYSQL_ONE, MysqlTypes.MYSQL_PHASE);
    return true;
  }

  // MYSQL_ROLLBACK xid
  private static boolean xa_statement_inner_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROLLBACK followed by a required xid, e.g. XA ROLLBACK 'g1'.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ROLLBACK);
    result_ = result_ && xid(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <string> (MYSQL_COMMA <string> (MYSQL_COMMA <number>)?)?
  public static boolean xid(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid")) return false;
    boolean result_ = false;
    // The quoted frame name gives this rule a display name for the helper. A match is closed as
    // MYSQL_GENERIC_ELEMENT, and the rule is not pinned.
    Marker marker_ = enter_section_(builder_, level_, 0, "<xid>");
    // Example: for 'g1', 'b1', 1, the first string is taken here, then xid_1 takes the comma and
    // 'b1', and xid_1_0_2 takes the comma and 1. A single 'g1' is also a complete xid.
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && xid_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_GENERIC_ELEMENT, result_, false, null);
    return result_;
  }

  // (MYSQL_COMMA <string> (MYSQL_COMMA <number>)?)?
  private static boolean xid_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1")) return false;
    // The second part is optional, and the inner result is ignored.
    xid_1_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_COMMA <string> (MYSQL_COMMA <number>)?
  private static boolean xid_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma must be followed by a string; otherwise the comma is rolled back and left after the
    // xid.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && xid_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COMMA <number>)?
  private static boolean xid_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0_2")) return false;
    // The trailing number is optional, and the inner result is ignored.
    xid_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_COMMA <number>
  private static boolean xid_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma must be followed by a number; otherwise the comma is rolled back.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '0' | '1'
  static boolean zero_one(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "zero_one")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches by token text, so only a token whose text is exactly 0 or 1 is accepted; values such
    // as 2 or 01 fail, and the pinned caller reports them.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
