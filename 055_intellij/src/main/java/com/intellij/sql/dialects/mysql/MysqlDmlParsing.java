package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDmlParsing");

  // (ALL|DISTINCT)?
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule once nesting gets too deep, instead of recursing without
    // bound.
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
    // Always returns true. ALL and DISTINCT are both optional, and at most one of them is
    // consumed.
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // ALL|DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CALL database_function
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    // Checks the next token before opening a marker, so a non-CALL token fails without any section
    // work.
    if (!nextTokenIs(builder_, MYSQL_CALL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CALL);
    // Not pinned. "CALL" followed by something that is not a function rolls back completely.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, marker_, MYSQL_CALL_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<setOn 'ALLOW_VARIABLES'>> column_list_as_ref_list? <<clearIfOn 'ALLOW_VARIABLES'>>
  static boolean columns_and_variables(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "columns_and_variables")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALLOW_VARIABLES is switched on only around the optional column list. The list part always
    // returns true, so the result depends only on setOn and clearIfOn.
    result_ = setOn(builder_, level_ + 1, "ALLOW_VARIABLES");
    result_ = result_ && columns_and_variables_1(builder_, level_ + 1);
    result_ = result_ && clearIfOn(builder_, level_ + 1, "ALLOW_VARIABLES");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean columns_and_variables_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "columns_and_variables_1")) return false;
    // The list's own result is ignored, which makes it optional. With no list present, nothing is
    // consumed and the rule still succeeds.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // from_table (',' from_table)* {pin=1}
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_JOIN_EXPRESSION, result_, pinned_, null);
    // A pinned partial match also returns true. Callers then treat it as found and do not try
    // other alternatives over the same tokens.
    return result_ || pinned_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens. Without this, an element that matched
      // empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' from_table {pin='1'}
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // After the comma the element is pinned. A trailing "a," reports an error at from_table but
    // still returns true, so the loop keeps going instead of undoing the comma.
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COMMA row_constructor <<clearVariants>> {pin=1}
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // clearVariants runs even when row_constructor failed, because result_ is tested last. Only a
    // missing comma skips it.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // delete_from_clause delete_using_clause? where_clause? table_op_tail
  //                     | table_ref_list delete_from2_clause where_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    // The FROM-first form is tried first. The multi-table form ("t1, t2 FROM ...") starts with a
    // table list instead, and is tried only when the first form failed without being pinned.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  // delete_from_clause delete_using_clause? where_clause? table_op_tail {pin=1}
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_dml_instruction_0_1(builder_, level_ + 1));
    // In "pinned_ && X && result_", X runs before result_ is checked. Once pinned, the remaining
    // parts are still parsed after an earlier part failed, which keeps the tree shape during error
    // recovery.
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_0_2(builder_, level_ + 1)) && result_;
    // delete_using_clause and where_clause are optional and always succeed, so table_op_tail is
    // the only part here that can make this form fail after FROM.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_using_clause?
  private static boolean delete_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0_1")) return false;
    // The optional clause's result is ignored. Its nextTokenIs check makes it consume nothing
    // unless USING is next.
    delete_using_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean delete_dml_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // table_ref_list delete_from2_clause where_clause? {pin=1}
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Pinned after table_ref_list. A missing FROM is reported as an error rather than rolling the
    // list back.
    result_ = result_ && report_error_(builder_, delete_from2_clause(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean delete_dml_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM table_references
  public static boolean delete_from2_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from2_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_references(builder_, level_ + 1);
    // Both the two-form delete_from_clause and this plain FROM both produce MYSQL_FROM_CLAUSE, so
    // consumers see one node type for either DELETE form.
    exit_section_(builder_, level_, marker_, MYSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM (table_or_table_alias partition_clause? !COMMA | table_ref_list)
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_from_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_or_table_alias partition_clause? !COMMA | table_ref_list
  private static boolean delete_from_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = delete_from_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_or_table_alias partition_clause? !COMMA
  private static boolean delete_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Succeeds only when the whole sequence matches. On failure the section is rolled back before
    // table_ref_list is tried on the same tokens.
    result_ = table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && delete_from_clause_1_0_1(builder_, level_ + 1);
    result_ = result_ && delete_from_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_clause?
  private static boolean delete_from_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // !COMMA
  private static boolean delete_from_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_1_0_2")) return false;
    boolean result_ = false;
    // The _NOT_ section is a lookahead: a comma is consumed only to test for it and is then rolled
    // back. The single-table form is rejected when a comma follows, so "FROM t1, t2" falls through
    // to table_ref_list.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, MYSQL_COMMA);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DELETE LOW_PRIORITY? QUICK? IGNORE? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // Marked pin = 2, but LOW_PRIORITY is optional and always succeeds, so in practice the
    // statement is pinned as soon as DELETE is consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOW_PRIORITY?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    consumeToken(builder_, MYSQL_LOW_PRIORITY);
    return true;
  }

  // QUICK?
  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

  // IGNORE?
  private static boolean delete_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_3")) return false;
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // USING table_references
  public static boolean delete_using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_using_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_references(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DELETE_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | replace_statement | update_statement | delete_statement | truncate_table_statement | call_statement | do_statement | handler_statement | load_data_statement | load_xml_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    // Alternatives are tried in this order and the first success wins. A pinned partial match of
    // an earlier statement ends the chain, so a reordering can change which statement claims
    // broken input.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = replace_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = handler_statement(builder_, level_ + 1);
    if (!result_) result_ = load_data_statement(builder_, level_ + 1);
    if (!result_) result_ = load_xml_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DO value_expression (COMMA value_expression)*
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_DO);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // Pinned only after the first value_expression. "DO" with no valid expression fails and rolls
    // back, so dml_statement can still try later alternatives.
    pinned_ = result_;
    result_ = result_ && do_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_DO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean do_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!do_statement_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "do_statement_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA value_expression
  private static boolean do_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // Not pinned. A trailing comma with no expression after it rolls back this iteration and
    // leaves the comma unconsumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN RIGHT_PAREN
  public static boolean empty_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "empty_paren_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Matches exactly "()" as a MYSQL_PARENTHESIZED_EXPRESSION. A lone "(" rolls back, because
    // nothing is pinned.
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, MYSQL_PARENTHESIZED_EXPRESSION, result_);
    return result_;
  }

}
