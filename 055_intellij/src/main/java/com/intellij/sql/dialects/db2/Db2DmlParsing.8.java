package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2OtherParsing.into_clause;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for DB2 DML. Each rule takes the builder and the current nesting level,
 * returns true when it matched, and rolls its marker back on failure unless pinned.
 */
public class Db2DmlParsing {

  /* ********************************************************** */
  // (<<comma>> <<simple group by item>>)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without consuming any token. Otherwise a pass
      // that matches nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "simple_group_by_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // <<comma>> <<simple group by item>>
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    // Pin 1: once the comma is consumed, the pair counts as matched even if no group by item
    // follows. The error stays inside this node and the comma is not given back to the caller.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned lets the caller's loop continue. The consumed comma moves
    // the position, so the empty-element guard does not stop it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<select clause>> <<into clause>>? <<table expression>>
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Fast exit: returns false without opening a marker unless the next token is SELECT.
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The into clause is optional and this call always returns true, so this step never fails.
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the table expression is still parsed after a failed
    // earlier step rather than being skipped. Once SELECT matched, the whole expression is kept,
    // and a missing FROM part is reported as an error instead of rolling back.
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <<into clause>>?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // The result is ignored: an absent into clause is allowed.
    into_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FEDERATED SQLSTATE VALUE? <<string>> (SQLCODE <<number>> (, <<number>>)*)?
  static boolean specific_condition_select_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value")) return false;
    if (!nextTokenIs(builder_, DB2_FEDERATED)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means FEDERATED and SQLSTATE must both be present. Otherwise the section rolls back
    // and nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_SQLSTATE);
    result_ = result_ && specific_condition_select_value_2(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean specific_condition_select_value_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_2")) return false;
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  // (SQLCODE <<number>> (, <<number>>)*)?
  private static boolean specific_condition_select_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4")) return false;
    specific_condition_select_value_4_0(builder_, level_ + 1);
    return true;
  }

  // SQLCODE <<number>> (, <<number>>)*
  private static boolean specific_condition_select_value_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLCODE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The first number follows SQLCODE directly, and further numbers each need a leading comma.
    // For example, "SQLCODE 100, 200" parses as 100, then one loop pass for ", 200".
    result_ = result_ && specific_condition_select_value_4_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, <<number>>)*
  private static boolean specific_condition_select_value_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!specific_condition_select_value_4_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "specific_condition_select_value_4_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , <<number>>
  private static boolean specific_condition_select_value_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // A comma without a following number is rolled back here, so it stays in the input for the
    // enclosing rule.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<from clause>> <<where clause>>? <<group by clause>>? <<having clause>>?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // Fast exit: a table expression must start with FROM. The optional clauses after it are tried
    // only in the order WHERE, GROUP BY, HAVING.
    if (!nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_clause(builder_, level_ + 1);
    // The three optional clauses always return true, so result_ depends only on the from clause.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_TABLE_EXPRESSION, result_);
    return result_;
  }

  // <<where clause>>?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // <<group by clause>>?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // <<having clause>>?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ((<<unnest procedure call expression>> from alias definition?) |
  //                          ((<<parenthesized table expression>> |
  //                           <<lateral query expression>> |
  //                           <<data change query expression>> |
  //                           <<only table query expression>> |
  //                           <<table procedure call expression>>) from alias definition?) |
  //                          (<<table reference>> from alias definition? tablesample clause?)
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_0(builder_, level_ + 1);
    // Ordered choice: the first alternative that matches wins. The plain table reference is tried
    // last, as the fallback.
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<unnest procedure call expression>> from alias definition
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = unnest_procedure_call_expression(builder_, level_ + 1);
    // Unlike the other two alternatives, this one succeeds only when an alias follows. Without the
    // alias the section rolls back and the next alternative is tried from the same token.
    result_ = result_ && from_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (<<parenthesized table expression>> |
  //                           <<lateral query expression>> |
  //                           <<data change query expression>> |
  //                           <<only table query expression>> |
  //                           <<table procedure call expression>>) from alias definition?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_1_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<parenthesized table expression>> |
  //                           <<lateral query expression>> |
  //                           <<data change query expression>> |
  //                           <<only table query expression>> |
  //                           <<table procedure call expression>>
  private static boolean table_primary_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice among the query forms. The first that matches is taken, and the later ones
    // are not tried.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = lateral_query_expression(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression(builder_, level_ + 1);
    if (!result_) result_ = only_table_query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_procedure_call_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from alias definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // <<table reference>> from alias definition? tablesample clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from alias definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DATABASE_FUNCTION
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    // With _COLLAPSE_, a section that wraps only a single child node is not given its own node.
    // The quoted name is what a failure is reported as.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table procedure call expression>");
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    exit_section_(builder_, level_, marker_, DB2_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // REFERENCE
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // TABLESAMPLE (BERNOULLI | SYSTEM) <<left paren>> <<expression>> <<right paren>> (REPEATABLE <<left paren>> <<expression>> <<right paren>>)?
  static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!nextTokenIs(builder_, DB2_TABLESAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_TABLESAMPLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    // Each remaining step is still run after an earlier failure, because pinned_ is checked first
    // and result_ last. Every missing part gets its own error, and parsing stays inside the
    // clause.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    // The REPEATABLE part is optional and this call always returns true. It only adds to the
    // clause when REPEATABLE comes next.
    result_ = pinned_ && tablesample_clause_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BERNOULLI | SYSTEM
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_BERNOULLI);
    // Either keyword is accepted, and BERNOULLI is tried first.
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REPEATABLE <<left paren>> <<expression>> <<right paren>>)?
  private static boolean tablesample_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_5")) return false;
    tablesample_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // REPEATABLE <<left paren>> <<expression>> <<right paren>>
  private static boolean tablesample_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_REPEATABLE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE TABLE? <<reference>> <<truncate table option>>*
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement")) return false;
    if (!nextTokenIs(builder_, DB2_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_TRUNCATE);
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    // Pin 2: the statement is committed only after TRUNCATE, the optional TABLE and the reference
    // have all matched. A bare TRUNCATE with no reference rolls back and returns false.
    pinned_ = result_; // pin = 2
    // The option loop always returns true, so after the pin this step cannot fail the statement.
    result_ = result_ && truncate_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_TRUNCATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE? <<reference>>
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_statement_1_0(builder_, level_ + 1);
    // The name is parsed as a table reference, so it resolves like other table names.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE?
  private static boolean truncate_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1_0")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // <<truncate table option>>*
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // The loop ends at the first token that starts no option. The statement then ends there.
      if (!truncate_table_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "truncate_statement_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // one of the three truncate table option alternatives
  static boolean truncate_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first option alternative that matches is used.
    result_ = truncate_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
