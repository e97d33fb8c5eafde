package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Hand-written recursive-descent rules for DML. Each rule takes the builder and its nesting depth,
 * and returns whether it matched. Once a rule is pinned it returns true even if later parts fail,
 * so callers do not try another branch.
 */
public class PgDmlParsing {

  // TABLE?
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    // TABLE is optional, so this always succeeds and consumes at most one token.
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // Checking the first token before opening a section lets callers probing alternatives fail
    // fast, with no marker and no error.
    if (!nextTokenIs(builder_, PG_ON)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ON);
    pinned_ = result_; // pin = 1
    // After ON the clause is committed. A bad or missing expression still yields a join condition
    // node with an error, and the method still returns true.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing table but keeps the result chain going, so the trailing
    // ON/USING part is still attempted.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // pinned_ comes first so the condition part is parsed even when from_table failed. The earlier
    // result_ is kept last so that failure is not lost.
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ON is tried before USING. Once ON is consumed, join_condition_clause reports success even
    // with a broken expression, so USING is never tried after ON.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NATURAL? (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_;
    // The section rolls back NATURAL and any join kind if JOIN does not follow. For example,
    // "NATURAL LEFT x" consumes nothing.
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    consumeToken(builder_, PG_NATURAL);
    return true;
  }

  // (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1")) return false;
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CROSS);
    if (!result_) result_ = consumeToken(builder_, PG_INNER);
    // CROSS and INNER take no OUTER. Only LEFT, RIGHT and FULL reach the OUTER? branch.
    if (!result_) result_ = join_op_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_1_0_2_0(builder_, level_ + 1);
    // OUTER is optional, so a bare LEFT, RIGHT or FULL is enough here.
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LEFT);
    if (!result_) result_ = consumeToken(builder_, PG_RIGHT);
    if (!result_) result_ = consumeToken(builder_, PG_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2_1")) return false;
    consumeToken(builder_, PG_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    if (!nextTokenIs(builder_, PG_LATERAL)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LATERAL);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    // With pin = 2 the rule commits only after both LATERAL and "(" match. LATERAL followed by
    // anything else rolls back and returns false, leaving the token for other rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing ")" is still consumed after a broken subquery, so later tokens are not swallowed
    // by error recovery.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PG_EXPLICIT_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LIMIT (ALL | Number)
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, PG_LIMIT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once LIMIT is consumed the clause is committed. A value that is neither ALL nor a number
    // gives an error inside the limit clause node rather than a backtrack.
    result_ = consumeToken(builder_, PG_LIMIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && limit_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ALL | Number)
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ALL is checked before a number. Any other value makes this fail and rolls back its section.
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN returning_expression RIGHT_PAREN
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    // This rule has no pin, so any missing piece rolls back the whole definition and returns
    // false. The frame name is used when reporting what was expected here.
    Marker marker_ = enter_section_(builder_, level_, 0, "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_AS);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, PgTypes.PG_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    // The alias list is optional, so a failed or absent list never stops the definition.
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OFFSET Number row_rows?
  public static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_OFFSET);
    pinned_ = result_; // pin=1
    // OFFSET commits the clause. A missing number is reported, yet row_rows is still tried after
    // it.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && offset_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_OFFSET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // row_rows?
  private static boolean offset_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause_2")) return false;
    row_rows(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 1 sets where the ORDER BY token pair commits. After ORDER, a missing BY is reported
    // instead of backed out.
    result_ = consumeTokens(builder_, 1, PgTypes.PG_ORDER, PgTypes.PG_BY);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // The comma-separated tail is parsed even if the first sort expression failed, and it is
    // always optional.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Where the input stood before the next element, used to detect an iteration that consumes
    // nothing.
    int offset_ = current_position_(builder_);
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an element succeeded without advancing. Otherwise it would spin
      // forever on the same position.
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", offset_)) break;
      offset_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    // A comma with no valid sort expression after it rolls back, so the comma stays for the
    // caller.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression (asc_desc | using_operator_clause)? nulls_first_or_last?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    // Both modifiers are optional. Once the value expression parses, the sort item always
    // succeeds.
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (asc_desc | using_operator_clause)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc_desc | using_operator_clause
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ASC/DESC is tried before USING, so at most one direction form is taken per item.
    result_ = PgDdlParsing.asc_desc(builder_, level_ + 1);
    if (!result_) result_ = using_operator_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // nulls_first_or_last?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    PgDdlParsing.nulls_first_or_last(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin=1
    // After "(" the subquery is committed. A broken inner query still gets a closing-paren attempt
    // and a node with an error.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A subquery is tried before a table reference. Input that parses as both is treated as a
    // query expression.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION BY value_expression partition_by_clause_3
  public static boolean partition_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The same token-pair pin as ORDER BY. After PARTITION, a missing BY is reported rather than
    // backed out.
    result_ = consumeTokens(builder_, 1, PgTypes.PG_PARTITION, PgTypes.PG_BY);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // The trailing part runs even after a bad first expression, so its tokens are still placed in
    // this clause.
    result_ = pinned_ && partition_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARTITION_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
