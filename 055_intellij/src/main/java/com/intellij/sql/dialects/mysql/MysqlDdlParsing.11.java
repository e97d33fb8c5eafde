package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent rules for MySQL DDL: table options and the PARTITION BY and PARTITION clauses.
 * Each method returns true only when its rule matched, and leaves the builder where it started
 * when the rule did not match.
 */
public class MysqlDdlParsing {
  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    // This depth check runs before any token is read, so a rule nested too deeply fails at once
    // without consuming input. Every nested call passes level_ + 1 so that the depth keeps
    // counting.
    if (!recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    // The section opened here is closed with result_ below. A failed sequence is undone there, so
    // the caller's next alternative starts again at MAX_ROWS.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    // The && chain stops at the first failed step. A missing number after MAX_ROWS fails the whole
    // option, not only its tail.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DEFAULT | zero_one
  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    // DEFAULT is checked first. Only when it is absent is zero_one consulted.
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DEFAULT | MYSQL_DYNAMIC | MYSQL_FIXED | MYSQL_COMPRESSED | MYSQL_REDUNDANT | MYSQL_COMPACT
  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each choice is a single token, so at most one of them can consume input. Their order does
    // not affect the result.
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REDUNDANT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPACT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_UNION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The parentheses are required around the table list. UNION followed directly by a table name
    // fails this option.
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('linear')? HASH '(' value_expression ')'
  //   | ('linear')? KEY '(' (column_list | empty) ')'
  //   | 'range' ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  //   | list ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<partition by option>");
    // The alternatives are tried in order and the first match wins. The HASH and KEY forms start
    // with an optional LINEAR, so each of them re-reads from the same token.
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // Only a successful match becomes a MYSQL_PARTITION_BY_OPTION node. The "<partition by
    // option>" frame opened above names this rule when none of the four forms matches.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_PARTITION_BY_OPTION, result_, false, null);
    return result_;
  }

  // ('linear')? HASH '(' value_expression ')'
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_HASH);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('linear')?
  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // LINEAR is optional. Its result is ignored, and the method returns true even when nothing was
    // consumed.
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // ('linear')? KEY '(' (column_list | empty) ')'
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // When the input is LINEAR HASH, this form fails at KEY. The rollback returns the builder to
    // LINEAR before the next form is tried.
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_KEY);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('linear')?
  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // column_list | empty
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // An empty key list is allowed, so KEY () parses. Whatever column_list returns, this step
    // succeeds.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  // 'range' ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (  '(' value_expression ')'  ) | ('columns' '(' column_list ')')
  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised expression is tried before COLUMNS. The two forms begin with different
    // tokens, so their order does not change which input is accepted.
    result_ = partition_by_option_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' value_expression ')'
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'columns' '(' column_list ')'
  private static boolean partition_by_option_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list ((  '(' value_expression ')'  ) | ('columns' '(' column_list ')'))
  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LIST);
    // LIST accepts the same two tails as RANGE, through a separate copy of the same rules. A
    // change to one copy has to be repeated in the other.
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (  '(' value_expression ')'  ) | ('columns' '(' column_list ')')
  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_by_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' value_expression ')'
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'columns' '(' column_list ')'
  private static boolean partition_by_option_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'partition' identifier partition_definition_2 partition_parameters partition_definition_4
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition")) return false;
    // Checking the first token here avoids opening a section when the input cannot start a
    // partition definition. In that case the method fails without moving the builder.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // Only a complete PARTITION name ... sequence is wrapped as a MYSQL_PARTITION_DEFINITION node.
    exit_section_(builder_, marker_, MYSQL_PARTITION_DEFINITION, result_);
    return result_;
  }

  // partition_definition_2_0?
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The VALUES clause is optional. If VALUES is present but its tail does not parse, that clause
    // is undone and returns true. partition_parameters must then match starting at VALUES.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // 'values' partition_definition_2_0_1
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_definition_2_0_1_0 | partition_definition_2_0_1_1
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LESS THAN is tried before IN. A failed LESS THAN branch is undone, so the IN branch sees the
    // token after VALUES.
    result_ = partition_definition_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'less' 'than' partition_definition_2_0_1_0_2
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The 0 means no pin, so LESS and THAN must both be present. A lone LESS fails this branch
    // with nothing consumed.
    result_ = consumeTokens(builder_, 0, MYSQL_LESS, MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_MAXVALUE | value_list
  private static boolean partition_definition_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MAXVALUE is tried before value_list. A bare MAXVALUE after LESS THAN is therefore taken as
    // that keyword.
    result_ = consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'in' value_list
  private static boolean partition_definition_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_definition_4_0?
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    // The trailing part is optional, and the definition succeeds whether or not it matched.
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }

}
