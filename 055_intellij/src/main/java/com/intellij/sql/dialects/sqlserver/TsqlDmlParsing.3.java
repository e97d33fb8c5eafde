package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

@SuppressWarnings({"UnusedAssignment", "SimplifiableIfStatement"})
public class TsqlDmlParsing {
  /* ********************************************************** */
  // with_dml_statement | select_statement | insert_statement | bulk_insert_statement | (merge_statement injected_parse_separator) | update_statement | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Each rule checks the recursion guard against level_ before touching the builder, and every
    // nested call passes level_ + 1. A rejected depth returns false like an ordinary mismatch.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    // The alternatives are tried in order and the first match wins. Placing with_dml_statement
    // ahead of the plain statements lets it claim input first. Reordering these lines changes
    // which rule claims a statement.
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = bulk_insert_statement(builder_, level_ + 1);
    // MERGE is the only alternative here that must be followed by injected_parse_separator.
    if (!result_) result_ = dml_statement_4(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DML_STATEMENT, result_, false, null);
    return result_;
  }

  // merge_statement injected_parse_separator
  private static boolean dml_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = merge_statement(builder_, level_ + 1);
    // The rule pins once MERGE has parsed. A missing separator after it still returns true, so
    // dml_statement does not fall through to UPDATE or DELETE.
    pinned_ = result_;
    result_ = result_ && injected_parse_separator(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_WHERE (CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    // This cheap lookahead rejects any input not starting with WHERE before a section marker is
    // opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WHERE);
    // Pinned after WHERE. If the condition fails, the clause still returns true and a
    // TSQL_WHERE_CLAUSE node is closed over what was parsed.
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT OF is tried before a general expression. Only when CURRENT OF plus a cursor or
    // variable reference fails is the text parsed as simple_expression.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF ([GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Both CURRENT and OF must be present before any reference is attempted.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CURRENT, TSQL_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL] SQL_CURSOR_REFERENCE | SQL_VARIABLE_REFERENCE
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // An optional GLOBAL plus a cursor reference is tried first. If that sequence fails, a
    // variable reference is tried in its place.
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL] SQL_CURSOR_REFERENCE
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [GLOBAL]
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    // GLOBAL is optional, so this returns true whether or not the token was consumed.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // An alias is accepted only when the negative check passes and statement_recover also
    // succeeds. Both must hold.
    result_ = from_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation makes this succeed exactly when none of the listed tokens or reserved-keyword
    // conditions matches. A following WHERE, JOIN, ON and similar keywords therefore end the table
    // reference rather than being read as an alias.
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR | JOIN | INNER | OUTER | LEFT | RIGHT | FULL | CROSS | UNION | EXCEPT | INTERSECT | WHERE | GROUP
  // | HAVING | ORDER | COMPUTE | OPTION | PIVOT | UNPIVOT | ON
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The reserved-keyword check runs before the explicit token list. Any token it covers never
    // reaches the individual checks below.
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_COMPUTE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CROSS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_EXCEPT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FOR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FULL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GROUP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_HAVING);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INNER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INTERSECT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_JOIN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_LEFT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ON);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_OPTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_OUTER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_PIVOT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RIGHT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_UNION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_UNPIVOT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WHERE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // This lookahead without a marker fails fast when the next token is not FROM.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FROM);
    // Pinned after FROM. A missing or broken join expression still returns true and leaves a
    // TSQL_FROM_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_primary from_table_1
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_primary(builder_, level_ + 1);
    // Once table_primary parses, the rule is pinned. The trailing joins and pivots cannot turn it
    // into a failure.
    pinned_ = result_;
    result_ = result_ && from_table_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_expression | pivoted_table_definition | unpivoted_table_definition)*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    // The loop accepts zero or more joins, PIVOTs or UNPIVOTs in any order. It ends at the first
    // item that does not parse.
    while (true) {
      if (!from_table_1_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration succeeded without advancing the position. Without this
      // check, an alternative that matches empty input would loop forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_1", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so the result is always true.
    return true;
  }

  // join_expression | pivoted_table_definition | unpivoted_table_definition
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // join_expression is tried before the pivot forms. The first alternative that succeeds decides
    // the item.
    result_ = join_expression(builder_, level_ + 1);
    if (!result_) result_ = pivoted_table_definition(builder_, level_ + 1);
    if (!result_) result_ = unpivoted_table_definition(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN RIGHT_PAREN
  static boolean grand_total(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grand_total")) return false;
    // A grand total is exactly an empty pair of parentheses, "()". Anything inside them makes this
    // rule fail.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_GROUP TSQL_BY TSQL_ALL? group_by_item (',' group_by_item)* [WITH (CUBE | ROLLUP)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned after GROUP BY. Everything after this point is parsed even if an earlier part fails.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_GROUP, TSQL_BY);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    // Each step calls the sub-rule first and only then combines it with the earlier result_. Later
    // parts are therefore still parsed after a failure, and a single failure keeps result_ false.
    // For example, if the first group_by_item fails, the comma list and WITH CUBE/ROLLUP are still
    // consumed, but the clause ends with result_ false and returns true only because it is pinned.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, group_by_clause_4(builder_, level_ + 1)) && result_;
    // The trailing option never fails, so no report_error_ wrapper is needed here.
    result_ = pinned_ && group_by_clause_5(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_ALL?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    // ALL is optional, so this always returns true.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // (',' group_by_item)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each repetition needs a comma followed by a full item. A trailing comma without an item
      // fails that repetition, and the loop ends.
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_4", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (CUBE | ROLLUP)]
  private static boolean group_by_clause_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5")) return false;
    // WITH CUBE or WITH ROLLUP is optional, so this returns true even when the inner rule fails.
    group_by_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CUBE | ROLLUP)
  private static boolean group_by_clause_5_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // WITH alone is not accepted. It must be followed by CUBE or ROLLUP, or the optional part
    // fails as a whole.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && group_by_clause_5_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CUBE | ROLLUP
  private static boolean group_by_clause_5_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CUBE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ROLLUP);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grouping_set_item | grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A plain grouping item is tried first. grouping_sets_spec and the empty "()" are reached only
    // when it fails.
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grand_total | grouping_set_item | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // grand_total comes first, so "()" is matched as a grand total before the item or item-list
    // alternatives are tried.
    result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !TSQL_GROUPING simple_group_by_item | grouping_set_item_1
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative is guarded against a leading GROUPING token. When it fails,
    // grouping_set_item_1 is tried.
    result_ = grouping_set_item_0(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_GROUPING simple_group_by_item
  private static boolean grouping_set_item_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // simple_group_by_item is parsed only when the next token is not GROUPING.
    result_ = grouping_set_item_0_0(builder_, level_ + 1);
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_GROUPING
  private static boolean grouping_set_item_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The negation succeeds exactly when GROUPING is not the next token.
    result_ = !TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GROUPING);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

}
