package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {
  static boolean index_type(PsiBuilder builder_, int level_) {
    // Every rule passes level_ + 1 down. The guard fails the rule once nesting gets too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type")) return false;
    // The lookahead check rejects quickly before a marker is opened. The rule cannot start with
    // anything but USING.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USING);
    result_ = result_ && index_type_1(builder_, level_ + 1);
    // A null element type means no node of its own. On failure the section rolls back, so a USING
    // without BTREE or HASH leaves the input unconsumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BTREE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_HASH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // The parse is skipped without opening a marker unless the next token is "(".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The pin commits to this rule after "(", so later failures become error markers rather than a
    // rollback.
    pinned_ = result_; // pin = 1
    // report_error_ marks a missing number as an error without undoing the "(" already taken. For
    // "(10)" all three tokens match.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The right paren is matched before result_ is checked, so for "()" the missing number is
    // reported and ")" is still consumed. Putting result_ first would skip ")" and leave it for
    // the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once "(" is consumed the rule counts as matched even if the rest is broken. Callers never
    // backtrack past a started length definition.
    return result_ || pinned_;
  }

  // MATCH (FULL|PARTIAL|SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
    // Only MATCH can start this rule. Anything else returns false at once without reporting an
    // error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MATCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    // After MATCH is consumed, a missing FULL, PARTIAL or SIMPLE still yields a MATCH_TYPE_CLAUSE
    // node with an error inside it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_MATCH_TYPE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FULL|PARTIAL|SIMPLE
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PARTIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SIMPLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE | value_expression
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAXVALUE is tried first. A general expression is parsed only when that keyword is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The first column reference commits the list. For "a, b, c" this matches a, then the loop
    // takes ", b" and ", c".
    pinned_ = result_; // pin = 1
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!no_parens_column_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeds without moving the position, which would
      // otherwise spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "no_parens_column_list_1", pos_)) break;
    }
    // This is zero or more repetitions, so it always succeeds. A single column reference with no
    // commas is a complete list.
    return true;
  }

  // , reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    boolean result_ = false;
    // The section is not pinned, so a trailing comma with no reference after it, as in "a," is
    // rolled back and the comma is left for the caller.
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON COMPLETION [NOT] PRESERVE
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin argument 1 commits to the clause once ON is consumed, so a missing COMPLETION is
    // reported instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_ON, MysqlTypes.MYSQL_COMPLETION);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // PRESERVE is matched before result_ is checked, so it is still consumed after an error in the
    // optional NOT.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PRESERVE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ON_COMPLETION_PRESERVE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    // The result is ignored because NOT is optional. The method succeeds whether or not it is
    // present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NOT);
    return true;
  }

  // ON SCHEDULE schedule_clause
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    // Both this clause and on_completion_preserve_clause start with ON, so this check alone does
    // not tell them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    // The pin applies to the whole ON SCHEDULE pair, so the clause node is created even when
    // schedule_clause is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ON_SCHEDULE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The pin argument 0 makes ON SCHEDULE all-or-nothing inside its own section. A lone ON is
    // rolled back so it stays free for other clauses that start with ON.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ON, MysqlTypes.MYSQL_SCHEDULE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OR REPLACE
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    // The result is discarded and true is returned, so the clause is optional. Only the complete
    // pair OR REPLACE is kept.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_OR, MysqlTypes.MYSQL_REPLACE);
    return true;
  }

  // One of the table options, tried in order
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    // The frame name appears in error messages when no option matches at this position.
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<other table option>");
    // This is an ordered choice, and the first alternative that succeeds wins. No alternative is
    // pinned, so a partial match such as "AUTO_INCREMENT =" with no number rolls back and the next
    // one is tried.
    result_ = other_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    // The pin flag is false, so when nothing matches this returns false and no table option node
    // is kept.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_OTHER_TABLE_OPTION, result_, false, null);
    return result_;
  }

  // AUTO_INCREMENT eq_opt number
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The keyword, optional part and number must all match. A missing number rolls back the whole
    // alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AVG_ROW_LENGTH eq_opt number
  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECKSUM eq_opt zero_one
  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMENT eq_opt string
  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECTION eq_opt string
  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA DIRECTORY eq_opt string
  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DATA and INDEX each need DIRECTORY right after them. Otherwise the pair is not consumed and
    // the alternative fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELAY_KEY_WRITE eq_opt zero_one
  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX DIRECTORY eq_opt string
  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT_METHOD eq_opt (NO | FIRST | LAST)
  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO | FIRST | LAST
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LAST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // KEY_BLOCK_SIZE eq_opt number
  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    com.intellij.lang.PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
