/*
 * Parses DB2 data-manipulation SQL into a PsiBuilder tree: SELECT, INSERT, UPDATE, DELETE, MERGE,
 * TRUNCATE and RENAME, plus the query, FROM, join, GROUP BY and ORDER BY parts they share. Each
 * rule is one static method that checks recursion_guard_, opens a marker section, tries its
 * elements in order and closes the section, either keeping the tokens under an element type or
 * rolling them back for the caller's next alternative. Statements descend through
 * query_expression, query_factor and query_primary into the select and FROM rules, which call
 * query_expression again for subqueries. The shared state is the builder's token position, so each
 * rule starts wherever its caller stopped.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2OtherParsing.into_clause;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * All rules are static methods that share one enter, try and exit shape, and the annotation keeps
 * that repeated shape from being flagged as duplicated code.
 */
@SuppressWarnings("Duplicates")
public class Db2DmlParsing {
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2DmlParsing");

  // <column alias definition> ::=
  //   <identifier>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which fails the rule once level_ exceeds the
    // builder's depth limit. Every call below passes level_ + 1, so the limit bounds the mutual
    // recursion between query_expression, from_table and the subquery rules that call back into
    // them.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // The frame name is the item that error messages report as expected when no identifier is
    // found here, for example right after a comma inside a column alias list.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // On success the identifier is wrapped in a DB2_COLUMN_ALIAS_DEFINITION node. On failure the
    // section rolls back, so nothing stays consumed and the caller only sees false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // <column alias list> ::=
  //   <left paren>
  //   <column alias definition>
  //   (
  //     <comma>
  //     <column alias definition>
  //   )*
  //   <right paren>
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // The next token is checked before a section is opened, so the rule fails cheaply and creates
    // no marker when the input cannot start a list. The other rules that begin with a fixed token
    // use the same precheck.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The list is pinned as soon as the left paren is consumed. From then on the section is kept
    // even if later parts fail, so text such as "(a," still produces a node with an error instead
    // of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Later steps test pinned_ rather than result_. A bad first alias therefore still lets the
    // comma loop and the right paren be attempted, and report_error_ records the failure at the
    // point where it happened.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true while pinned makes callers treat a damaged list as present. Trace for "(a,
    // b)": the left paren, alias a, the loop consumes ", b", then the right paren, and result_
    // ends true.
    return result_ || pinned_;
  }

  // (
  //     <comma>
  //     <column alias definition>
  //   )*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    // Implements the starred group. It repeats until an item fails to start, and
    // empty_element_parsed_guard_ breaks out if an iteration left the position unchanged, which
    // would otherwise loop without end.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    // Zero repetitions is valid, so once past the guard this reports success and leaves it to the
    // closing paren check to catch stray input.
    return true;
  }

  //<comma>
  //     <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // The comma pins the item. For ", )" the missing alias is reported but true is still returned,
    // and because the comma advanced the position the loop runs again, finds no comma and stops.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <comma join expression> ::= <from table> ( <comma> <from table> )*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // The element type is given only at exit, so a single DB2_JOIN_EXPRESSION node spans the whole
    // comma-separated table list. The frame name is reported when not even the first table can be
    // parsed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // Example "t1 a, t2 JOIN t3 ON x = y": from_table takes t1 with alias a, then the loop takes
    // ", t2", and that from_table call also absorbs the JOIN onto t3 as part of the second item.
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // ( <comma> <from table> )*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
    }
    return true;
  }

  // <comma> <from table>
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    // This plain section has no pin. A trailing comma with no table after it is rolled back
    // together with the failed table, the loop stops, and the comma stays for the caller to deal
    // with.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <comma row constructor> ::= <comma> <row constructor> <<clearVariants>>
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // Reached through comma_row_constructor_parser_, which hands it to parseAsTree in
    // row_constructor_comma_expression. Each call handles one ", (3, 4)" style piece of a VALUES
    // list and fails at once without a comma.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // The comma pins the piece, so a missing row after it is reported while the comma and the
    // error stay in the tree.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // clearVariants runs only while pinned, after the row constructor has been attempted, and its
    // result joins result_ the same way as any other step.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <composite group by item> ::= <simple group by item> | <simple group by item list>
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    // The single expression is tried first. Only when it fails, and its section has rolled back,
    // is the parenthesized list tried from the same position.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <composite group by item list> ::=
  //   <left paren>
  //   <composite group by item>
  //   (
  //     <comma>
  //     <composite group by item>
  //   )*
  //   <right paren>
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    // Used after ROLLUP or CUBE through grouping_set_item_1. The left paren precheck means a bare
    // ROLLUP with no list fails here before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // Pinned on the left paren. An empty "()" reports a missing item but still consumes the right
    // paren, because that step is guarded by pinned_.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (
  //     <comma>
  //     <composite group by item>
  //   )*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Each pass takes one ", item". A comma followed by a bad item still counts as progress
      // because the pinned comma was consumed, and the next pass ends the loop.
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "composite_group_by_item_list_2", pos_)) break;
    }
    return true;
  }

  // <comma>
  //     <composite group by item>
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // The pin on the comma keeps ", " with its error in the tree instead of handing the comma back
    // to the enclosing list.
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <concurrent access resolution clause> ::=  WAIT FOR OUTCOME
  static boolean concurrent_access_resolution_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "concurrent_access_resolution_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_WAIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1, once WAIT matches, FOR and OUTCOME are still required, but a missing one is
    // reported rather than undoing WAIT. "WAIT FOR OUTCOME" is accepted in full.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_WAIT, Db2Types.DB2_FOR, Db2Types.DB2_OUTCOME);
    pinned_ = result_; // pin = 1
    // No element type is given, so the consumed tokens become plain children of whatever node the
    // caller (select_statement) is building.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <continue handler clause> ::=
  //   RETURN DATA
  //   UNTIL
  //   <specific condition select value>
  //   (
  //     <comma>
  //     <specific condition select value>
  //   )*
  static boolean continue_handler_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_handler_clause")) return false;
    // Used only inside lateral_query_expression_1_0, where WITHIN must follow it. The RETURN
    // precheck lets that optional prefix fail cheaply when the input starts with a left paren.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // RETURN pins the clause, so "RETURN DATA" with UNTIL missing is reported but kept. Example
    // "RETURN DATA UNTIL FEDERATED SQLSTATE <string>, FEDERATED SQLSTATE <string> SQLCODE 1".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_RETURN, Db2Types.DB2_DATA, Db2Types.DB2_UNTIL);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, specific_condition_select_value(builder_, level_ + 1));
    // The repeated tail is the last step and is not wrapped in report_error_. It succeeds even for
    // zero items, so only a failed first value leaves result_ false.
    result_ = pinned_ && continue_handler_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (
  //     <comma>
  //     <specific condition select value>
  //   )*
  private static boolean continue_handler_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_handler_clause_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!continue_handler_clause_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "continue_handler_clause_4", pos_)) break;
    }
    return true;
  }

  // <comma> <specific condition select value>
  private static boolean continue_handler_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_handler_clause_4_0")) return false;
    boolean result_ = false;
    // Unpinned: a comma without a following FEDERATED value rolls back, so the comma is not
    // consumed by this clause.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && specific_condition_select_value(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <cross join op> ::= CROSS JOIN
  static boolean cross_join_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cross_join_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CROSS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means both tokens are required. CROSS followed by anything other than JOIN makes
    // consumeTokens fail, and the section rollback returns CROSS to the input.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CROSS, Db2Types.DB2_JOIN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <data change query expression> ::=
  //     ( FINAL | NEW ) TABLE <left paren> ( <insert statement> | <update statement> ) <right paren>
  // |  ( OLD TABLE <left paren> ( <update statement> | <delete statement> ) <right paren> )
  public static boolean data_change_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression")) return false;
    boolean result_ = false;
    // Both branches are tried at the same position. The first branch is tried first, and when it
    // fails its tokens are rolled back before the OLD branch starts.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<data change query expression>");
    // Example "FINAL TABLE (INSERT INTO t VALUES (1))" matches the first branch. "OLD TABLE
    // (DELETE FROM t)" fails at FINAL or NEW, rolls back, and matches the second.
    result_ = data_change_query_expression_0(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DATA_CHANGE_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // ( FINAL | NEW ) TABLE <left paren> ( <insert statement> | <update statement> ) <right paren>
  private static boolean data_change_query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_0")) return false;
    boolean result_ = false;
    // Nothing in this branch is pinned, so a partial match such as "NEW TABLE (DELETE FROM t)"
    // fails at the statement choice and rolls back entirely, letting
    // data_change_query_expression_1 be tried.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = data_change_query_expression_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && data_change_query_expression_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FINAL | NEW
  private static boolean data_change_query_expression_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FINAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NEW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <insert statement> | <update statement>
  private static boolean data_change_query_expression_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The nested statements recurse back into this file's statement rules, and each call raises
    // level_ so the recursion guard still applies inside the parentheses.
    result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OLD TABLE <left paren> ( <update statement> | <delete statement> ) <right paren>
  private static boolean data_change_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 on the pair makes OLD alone insufficient. Both keywords must be present before the
    // paren check is reached.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_OLD, Db2Types.DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && data_change_query_expression_1_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <update statement> | <delete statement>
  private static boolean data_change_query_expression_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // UPDATE is tried before DELETE. Each statement rule prechecks its leading keyword, so the
    // wrong one fails without consuming anything.
    result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <delete dml instruction> ::=
  //   FROM <dml instruction target>
  //   [
  //     <dml alias definition>
  //   ]
  //   [
  //     <include columns clause>
  //   ]
  //   [
  //     <set clause>
  //   ]
  //   followed by the remaining delete options and <dml options clause>
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Entered after DELETE has been consumed by delete_statement. Without FROM next the rule fails
    // before opening a section, which lets delete_statement roll back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    // FROM pins the instruction. Example "FROM t AS x WHERE CURRENT OF c WITH CS": target t, alias
    // x, then the where clause and the isolation option, each tried in turn whatever happened to
    // the previous step.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_instruction_target(builder_, level_ + 1));
    // The optional pieces after the target run in a fixed order: alias, INCLUDE columns, SET,
    // WHERE. Input in another order leaves the later piece unmatched and it is reported at the
    // options step or by the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    // dml_options_clause is last and unwrapped, but it always returns true past its guard, so
    // result_ depends on the earlier required target.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    // The node type DB2_DML_INSTRUCTION is shared with the insert, update and merge instructions,
    // so tree consumers see one kind of node under each statement.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [
  //     <dml alias definition>
  //   ]
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    // The inner result is ignored and true is returned, which is how an optional element is
    // expressed. A failed alias parse has already rolled itself back, so nothing half-parsed
    // remains.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // [
  //     <include columns clause>
  //   ]
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    // INCLUDE is prechecked inside include_columns_clause, so when the next token is not INCLUDE
    // this costs one token test.
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // [
  //     <set clause>
  //   ]
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    // Optional SET. set_clause prechecks the SET token, so this is skipped cheaply when the input
    // continues with WHERE or WITH.
    set_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    // Optional WHERE using the DML form, which also accepts CURRENT OF a cursor.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE <delete dml instruction>
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    // The statement node is opened only when DELETE is next, so dml_statement can move on to its
    // other alternatives without side effects.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_DELETE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DELETE);
    // DELETE is consumed outside any pin. If delete_dml_instruction returns false because FROM is
    // absent, the whole statement rolls back and dml_statement continues with MERGE and the rules
    // after it.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_DELETE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? !(INCLUDE|SET|USING|WHERE|WITH) <identifier> <column alias list>?
  public static boolean dml_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition")) return false;
    boolean result_ = false;
    // The frame name is shown as the expected item when the alias is malformed. The element type
    // DB2_DML_ALIAS_DEFINITION is applied only when every step succeeds.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<dml alias definition>");
    // Trace "t AS x (c1, c2)": AS is taken, x is not a listed keyword, x becomes the alias and the
    // optional list adds c1 and c2. For "t WHERE ..." the keyword test fails and the whole
    // definition rolls back, including an AS already consumed.
    result_ = dml_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DML_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean dml_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_0")) return false;
    // AS is optional, so the result of consumeToken is ignored and the method returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_AS);
    return true;
  }

  // !(INCLUDE|SET|USING|WHERE|WITH)
  private static boolean dml_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The keyword test's result is negated, so this succeeds only when none of INCLUDE, SET,
    // USING, WHERE or WITH is next. These are the words that can follow a target in the delete,
    // update and merge instructions, so they are never taken as an alias.
    result_ = !dml_alias_definition_1_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // INCLUDE|SET|USING|WHERE|WITH
  private static boolean dml_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are checked left to right. Once one keyword matches, the remaining checks are
    // skipped by the !result_ guards.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <column alias list>?
  private static boolean dml_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_alias_definition_3")) return false;
    // column_alias_list prechecks the left paren, so no list is attempted unless the alias is
    // directly followed by "(".
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <sql table reference>|ONLY <left paren> <sql table reference> <right paren>|<left paren> <query expression> <right paren>
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    // Alternatives in order: a plain table reference, then ONLY (table), then a parenthesized
    // query. Each failed branch rolls back so the next one starts at the same token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLY <left paren> <sql table reference> <right paren>
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All four steps are required and unpinned. "ONLY (t" without the closing paren rolls back to
    // ONLY, and the third alternative is tried next.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ONLY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> <query expression> <right paren>
  private static boolean dml_instruction_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // A parenthesized query target such as "(SELECT * FROM t)" sends control back into
    // query_expression for the nested query.
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (WITH (RR|RS|CS|UR))?
  static boolean dml_options_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause")) return false;
    // The whole clause is optional, so this returns true whether or not "WITH RR", "WITH RS",
    // "WITH CS" or "WITH UR" follows.
    dml_options_clause_0(builder_, level_ + 1);
    return true;
  }

  // WITH (RR|RS|CS|UR)
  private static boolean dml_options_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // WITH alone is not kept: if no isolation keyword follows, the section rolls back and WITH
    // stays in the input for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    result_ = result_ && dml_options_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RR|RS|CS|UR
  private static boolean dml_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_options_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the four isolation keywords is taken. The !result_ chain stops at the first
    // match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <select statement> | <insert statement> | <update statement> | <delete statement> | <merge statement> | <truncate statement> | <rename statement>
  static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // select_statement is tried first and has no leading-token precheck. Input starting with WITH,
    // SELECT, VALUES or "(" can therefore end up here, and a statement such as "VALUES (1)" is
    // parsed as a select statement through query_primary.
    result_ = select_statement(builder_, level_ + 1);
    // The later alternatives each check their keyword first, so trying them in sequence after a
    // failed select costs one token test each.
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF <cursor reference>|<expression>)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHERE)) return false;
    // The DML form differs from where_clause in that it also accepts CURRENT OF a cursor. WHERE
    // pins it, so a bad condition is reported while the clause node is kept.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    // The node type DB2_WHERE_CLAUSE is the same one where_clause produces, so both forms look
    // alike in the tree.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF <cursor reference>|<expression>
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT OF is tried before a general expression, so those keywords are not handed to the
    // expression parser. Example "WHERE CURRENT OF c1" yields a cursor reference.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF <cursor reference>
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 requires both CURRENT and OF. When they are absent the section rolls back and the
    // expression branch starts at the same token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CURRENT, DB2_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static boolean eq_op(PsiBuilder builder_, int level_) {
    // A single token match with no recursion guard or section. A failed consumeToken does not
    // advance, so nothing needs rolling back.
    return SqlGeneratedParserUtil.consumeToken(builder_, DB2_OP_EQ);
  }

  /* ********************************************************** */
  // FETCH FIRST (ROW|<number> (ROWS|ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    // The FETCH precheck lets the optional call in inner_table_op_tail_1 cost one token test when
    // no FETCH clause follows.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1, FETCH commits the clause, and a missing FIRST is reported rather than undoing
    // FETCH.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_FETCH, DB2_FIRST);
    pinned_ = result_; // pin = 1
    // Trace "FETCH FIRST 10 ROWS ONLY": the ROW test fails, the number branch takes 10 and ROWS,
    // then ONLY. "FETCH FIRST ROW ONLY" takes the first branch.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ONLY) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_FETCH_FIRST_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW|<number> (ROWS|ROW)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The bare ROW form is tried before the number form, and a failure there consumes nothing, so
    // a number is then read from the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <number> (ROWS|ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The number and the ROWS or ROW word must both match. A number alone rolls back and the
    // clause reports its error at the ONLY step.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && fetch_first_clause_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reserved keyword | COMMENT | CREATE | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GRANT | GROUP | HAVING | INNER | INTERSECT | INTO | JOIN | LEFT | ON | OPTIMIZE | ORDER | RIGHT | TABLESAMPLE | UNION | WAIT | WHERE | WITH)
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    // The keyword test's result is negated, so this succeeds only when the next token is none of
    // the keywords below and not a reserved keyword. Example: in "FROM t JOIN u" the JOIN is not
    // read as an alias of t.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | COMMENT | CREATE | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GRANT | GROUP | HAVING | INNER | INTERSECT | INTO | JOIN | LEFT | ON | OPTIMIZE | ORDER | RIGHT | TABLESAMPLE | UNION | WAIT | WHERE | WITH
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Reserved keywords are tested first through reservedKeywordCondition, then each listed word
    // in turn. These are words that can follow a table in a FROM list, so none of them may start
    // an alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // Once any keyword matches, the remaining checks are skipped by the !result_ guards, and the
    // negation in from_alias_condition turns the match into failure.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FETCH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_OPTIMIZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TABLESAMPLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WAIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition ::= [as] from_alias_condition identifier
  //  [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The frame name is reported as expected when an alias is malformed. The element type is
    // applied only when every step succeeds, so a rejected alias leaves no node.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_
        (builder_, level_, 2, "<from alias definition>"
    );
    // Trace "t AS x (a, b)": AS is taken, x is not in the excluded keyword list, x becomes the
    // alias and (a, b) the column aliases. For "t WHERE ..." the keyword check fails and an AS
    // already consumed is rolled back with the rest.
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_FROM_ALIAS_DEFINITION,
        result_, false, null
    );
    return result_;
  }

  // [as]
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // The result of consumeToken is ignored because AS is optional. A missing AS leaves the
    // position unchanged.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_AS);
    return true;
  }

  // [<column alias list>]
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // The column alias list is optional and prechecks its left paren, so nothing happens unless
    // "(" follows the alias.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // from_clause ::= from + comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // This only starts a FROM clause; the caller table_expression has already checked the same
    // token before calling.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FROM);
    // FROM pins the clause, so "FROM" with no table still gives a DB2_FROM_CLAUSE node plus an
    // error. table_expression then continues with the optional WHERE, GROUP BY and HAVING clauses.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_FROM_CLAUSE,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // from_table ::= table_primary from_table_1
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A table primary comes first, then any joins. Because join_expression calls from_table for
    // its right side, joins can nest to the right as well as chain to the left.
    result_ = table_primary(builder_, level_ + 1);
    // from_table_1 succeeds past its guard even with no joins, so from_table fails only when no
    // table primary can be parsed.
    result_ = result_ && from_table_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_table_1 ::= join_expression*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    // The position is taken before the loop and refreshed after each join, so
    // empty_element_parsed_guard_ compares against the start of the current join.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Trace "t1 JOIN t2 ON a JOIN t3 ON b": the right-side from_table for t2 finds ON next,
      // which is not a join, and stops. The outer loop then takes "JOIN t3 ON b" as a second join
      // of t1.
      if (!join_expression(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "from_table_1", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // grand_total ::= '(' ')'
  static boolean grand_total(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grand_total")) return false;
    // Only an empty "()" matches. Anything between the parens makes the right paren check fail and
    // the section rolls back both tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // group_by_clause ::= group + by + group_by_item
  //  (','+group_by_item)* [with (rollup | cube)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // The GROUP precheck lets table_expression_2 skip this optional clause after one token test.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    // With pin 1, GROUP commits the clause and a missing BY is reported without undoing GROUP. The
    // explicit array is the same argument the varargs form would build.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1 , new IElementType[]{DB2_GROUP, DB2_BY});
    pinned_ = result_;
    // Example "GROUP BY a, b WITH ROLLUP": the first item a, the comma loop adds b, then the
    // optional WITH ROLLUP tail. Every step after the pin is attempted even if an earlier one
    // failed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, group_by_clause_3(builder_, level_ + 1)
    ) && result_;
    // The WITH tail is last and unwrapped, but it always returns true past its guard, so result_
    // reflects the first item and the loop.
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_GROUP_BY_CLAUSE,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // (','+group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // The position is taken before the loop and refreshed after each item. The guard then stops
    // the loop if an item succeeded without consuming input.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "group_by_clause_3", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','+group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: a trailing comma with no valid item after it rolls back, leaving the comma
    // unconsumed for the enclosing clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (rollup | cube)]
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    group_by_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // with (rollup | cube)
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // WITH without ROLLUP or CUBE after it is rolled back, so a WITH that starts something else,
    // such as an isolation option, stays in the input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    result_ = result_ && group_by_clause_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean group_by_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of ROLLUP or CUBE is taken. The first match stops the chain.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CUBE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // group_by_item ::= grouping_set_item |
  //  grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives in order: a plain expression or ROLLUP/CUBE list, then GROUPING SETS, then
    // "()". Each failure rolls back before the next is tried.
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set ::= grouping_set_item |
  //  <grand_total> | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Used inside GROUPING SETS lists. Unlike group_by_item, a parenthesized list of items is
    // accepted here as one grouping set, and it is tried last.
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set_item ::= simple_group_by_item |
  //  (rollup | cube) + <composite_group_by_item_list>
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A plain expression is tried first. If it fails, the ROLLUP or CUBE form is tried from the
    // same token, for example "ROLLUP (a, b)".
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (rollup | cube) + <composite_group_by_item_list>
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword and the parenthesized list must both be present. ROLLUP without "(" rolls back,
    // because composite_group_by_item_list prechecks the paren.
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CUBE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set_item_list ::=
  //  Left_Paren + grouping_set_item+(',' + grouping_set_item)* + Right_Paren
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    // The left paren precheck makes this cheap to try as the last alternative in grouping_set.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // Pinned on the left paren. Example "(a, ROLLUP (b, c))" gives two items, and a missing right
    // paren is reported while the partial list is kept.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set_item(builder_, level_ + 1)
    );
    // The comma loop and the right paren are attempted even if the first item failed, because both
    // are guarded by pinned_.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set_item_list_2(builder_, level_ + 1)
    ) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
    ) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // (',' + grouping_set_item)*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    // The position is taken before the loop and refreshed after each pass, so the guard compares
    // against the start of the current item.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "grouping_set_item_list_2", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' + grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // The comma pins each item. A trailing ", " reports the missing item but returns true, and the
    // loop then ends on the next pass.
    pinned_ = result_;
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // grouping_sets_list ::=
  //  Left_Paren + grouping_set (',' + grouping_set)* + Right_Paren
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    // Reached only after GROUPING SETS has been consumed. Without the left paren the rule fails,
    // and grouping_sets_spec rolls back the keywords.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // Pinned on the left paren. Example "((a, b), c, ())" gives three grouping sets.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set(builder_, level_ + 1)
    );
    // Later steps are guarded by pinned_, so a bad first set still lets the comma loop and the
    // closing paren be attempted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_sets_list_2(builder_, level_ + 1)
    ) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
    ) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // (',' + grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    // The loop repeats until a comma item fails to start. The guard stops it if a pass consumed
    // nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grouping_sets_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "grouping_sets_list_2", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' + grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // The comma pins each set, so ", )" keeps the comma and reports the missing set.
    pinned_ = result_;
    result_ = result_ && grouping_set(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // grouping_sets_spec ::= grouping + sets + grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    // The GROUPING precheck lets group_by_item fall through cheaply to the "()" alternative.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GROUPING)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 requires GROUPING and SETS together. Without a list after them the unpinned section
    // rolls back all three parts and group_by_item tries grand_total.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{DB2_GROUPING, DB2_SETS});
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // having_clause ::= having + expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    // The HAVING precheck lets table_expression_3 skip the optional clause after one token test.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_HAVING);
    // HAVING pins the clause, so a missing condition is reported but the DB2_HAVING_CLAUSE node is
    // kept.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_HAVING_CLAUSE,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // include_columns_clause ::= include + Left_Paren + column_reference +
  //  type_element + include_columns_clause_4_0* + Right_Paren
  static boolean include_columns_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause")) return false;
    // The INCLUDE precheck lets the optional wrappers in the delete, update and insert
    // instructions skip this clause cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INCLUDE)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INCLUDE);
    // INCLUDE pins the clause. Example "INCLUDE (c1 INTEGER, c2 DATE)": the paren, column c1 with
    // type INTEGER, then the loop adds c2 DATE, then the right paren.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)
    );
    // The first column and its type are attempted even when the left paren was missing, because
    // these steps are guarded by pinned_, not result_.
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)
      ) &&
      result_;
    // Column types are parsed by Db2DdlParsing.type_element, the same rule that handles column
    // types in DDL.
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, Db2DdlParsing.type_element(builder_, level_ + 1)
      ) &&
      result_;
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, include_columns_clause_4(builder_, level_ + 1)
      ) &&
      result_;
    // The right paren is the last step and is not wrapped in report_error_, so its absence sets
    // result_ false. The pin still keeps the clause.
    result_ =
      pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
      ) &&
      result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // include_columns_clause_4_0*
  private static boolean include_columns_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause_4")) return false;
    // The position is taken before the loop and refreshed after each extra column, so the guard
    // stops a pass that consumed nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!include_columns_clause_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "include_columns_clause_4", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }


  // COMMA column_reference type_element
  private static boolean include_columns_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: ", c3" with no type rolls back the comma and the column, and the right paren check
    // then reports the stray input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // order_by_clause? fetch_first_clause? isolation_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // All three parts are optional, so past the guard this succeeds even with no tail. The order
    // is fixed: ORDER BY, then FETCH FIRST, then the isolation clause.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 4, null);
    // Example after "SELECT a FROM t UNION SELECT b FROM u": the tail "ORDER BY 1 FETCH FIRST 5
    // ROWS ONLY WITH UR" applies to the whole union, because query_expression parses it after its
    // union loop.
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    // order_by_clause prechecks ORDER, so this costs one token test when no ordering follows.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // fetch_first_clause?
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    // fetch_first_clause prechecks FETCH, so this is skipped cheaply when absent.
    fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    // isolation_clause is unpinned, so a WITH not followed by an isolation level is rolled back
    // and left for the caller.
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses what follows INSERT: INTO, a target, optional INCLUDE columns, then rows or a query,
   * then the isolation option. Example "INTO t (a, b) VALUES (1, 2) WITH UR".
   */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INTO);
    // INTO pins the instruction, so after it every remaining step is attempted in turn even if an
    // earlier one failed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_2(
      builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_3(
      builder_, level_ + 1)) && result_;
    // dml_options_clause always returns true past its guard, so result_ reflects the target and
    // the values or query step.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    // The node type DB2_DML_INSTRUCTION is shared with the delete, update and merge instructions.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The target is a table with an optional column list, or else a parenthesized query.
   */
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // insert_into_target is tried first. The parenthesized query form is used only when no table
    // reference can start here, after the failed target has rolled back.
    result_ = insert_into_target(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * All three parts are required. A missing right paren rolls back the whole form, and the pinned
   * parent reports the missing target.
   */
  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional INCLUDE columns. The clause prechecks its keyword, so this costs one token test when
   * absent.
   */
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * VALUES rows are tried before a query. values_expression prechecks VALUES, so a query input
   * falls through at once.
   */
  private static boolean insert_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Example "VALUES (1, 2), (3, 4)" matches here. "WITH q AS (...) SELECT * FROM q" and "(SELECT
    // ...)" take the second branch.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean insert_dml_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional WITH clause comes before the query, so a common table expression can precede
    // the inserted query.
    result_ = insert_dml_instruction_3_1_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean insert_dml_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3_1_0")) return false;
    // with_clause prechecks WITH, so this returns true without effect when the query starts
    // directly.
    with_clause(builder_, level_ + 1);
    return true;
  }

  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a left paren there can be no column list, so the rule fails at once and
    // insert_into_target_1_0 skips the list.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negated: this succeeds only when the paren does not open "( SELECT". In "INTO t (a, b)
    // VALUES ..." the test fails to match, so the negation succeeds and the column list is parsed.
    // In "INTO t (SELECT * FROM s)" the paren is left for the query.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both tokens must match. The section around them rolls back whatever was consumed when SELECT
    // does not follow.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_SELECT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference (insert_into_column_list_condition column_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    // On success, the table and any column list sit together in a DB2_TABLE_COLUMN_LIST node. The
    // frame name appears in errors when no table reference is found.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<insert into target>");
    // The table reference is required. The column list after it is optional, so "INTO t VALUES
    // (1)" succeeds with no list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The optional column list returns true either way. A rejected condition or a bad list has
    // already rolled back.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The condition is checked before Db2GeneratedParser.column_list_as_ref_list, so a
    // parenthesized query after the table is not parsed as a column list.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INSERT column_list? values_expression
  static boolean insert_operation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_operation")) return false;
    // Used for the INSERT action of a MERGE WHEN clause. It has no INTO and no table, for example
    // "INSERT (id, a) VALUES (s.id, s.a)".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INSERT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INSERT);
    // The column list is optional, but VALUES rows are required. A missing VALUES makes the
    // unpinned section roll back INSERT, and modification_operation then fails.
    result_ = result_ && insert_operation_1(builder_, level_ + 1);
    result_ = result_ && values_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list?
  private static boolean insert_operation_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_operation_1")) return false;
    // The result is ignored because the column list is optional here.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    // The INSERT precheck lets dml_statement and data_change_query_expression_0_3 move on with one
    // token test.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INSERT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INSERT);
    // INSERT is consumed outside any pin. If the instruction fails because INTO is absent, the
    // statement rolls back, and dml_statement goes on to the next alternative.
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    // Reached from query_factor's loop. The precheck ends that loop cheaply when the next token is
    // not INTERSECT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = intersect_op(builder_, level_ + 1);
    // INTERSECT pins the node, so a missing right operand is reported while the
    // DB2_INTERSECT_EXPRESSION node is kept.
    pinned_ = result_;
    // The right operand is a query_primary, not a query_factor. INTERSECT therefore binds tighter
    // than UNION: "A UNION B INTERSECT C" parses as A UNION (B INTERSECT C).
    result_ = result_ && query_primary(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT ALL?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INTERSECT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INTERSECT);
    // ALL is optional and its result is ignored, so "INTERSECT" and "INTERSECT ALL" both match.
    result_ = result_ && intersect_op_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    // A failed consumeToken does not move the position, so no section is needed for an optional
    // single token.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // WITH (RR lock_request_clause? | RS lock_request_clause? | CS | UR)
  static boolean isolation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause")) return false;
    // The WITH precheck makes this optional clause cheap to try in both inner_table_op_tail and
    // select_statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: WITH followed by anything but an isolation level rolls back, so the WITH remains
    // for the next rule to consider.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    // Example "WITH RS USE AND KEEP SHARE LOCKS" takes the RS branch with its lock request. "WITH
    // UR" takes the last branch.
    result_ = result_ && isolation_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RR lock_request_clause? | RS lock_request_clause? | CS | UR
  private static boolean isolation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // RR and RS, the two forms that accept a lock request, are tried before the bare CS and UR
    // keywords.
    result_ = isolation_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = isolation_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RR lock_request_clause?
  private static boolean isolation_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RR);
    // RR pins the branch, so the branch succeeds once RR is consumed even if no lock request
    // follows.
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0_1")) return false;
    // The lock request is optional and prechecks USE, so nothing further is consumed when it is
    // absent.
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  // RS lock_request_clause?
  private static boolean isolation_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RS);
    // RS pins its branch the same way RR does, with an optional lock request after it.
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1_1")) return false;
    // Optional lock request after RS. The result is ignored.
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ON expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // The ON precheck is what makes a missing condition visible: join_expression_0 calls this as
    // its last step and sees false when ON is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ON)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ON);
    // ON pins the clause, so "ON" with no expression yields a DB2_JOIN_CONDITION_CLAUSE node plus
    // an error.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause | cross_join_op from_table
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // The frame name "<join>" is reported when neither join form matches. The node is typed
    // DB2_JOIN_EXPRESSION only when one of them succeeds.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<join>");
    // Trace "CROSS JOIN t2": join_op finds no INNER, LEFT, RIGHT or FULL prefix, then fails on
    // JOIN because CROSS is next. The section rolls back, and join_expression_1 then takes CROSS
    // JOIN t2.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = join_op(builder_, level_ + 1);
    // The join operator pins the branch. "JOIN t2" with no ON keeps the join and reports the
    // missing condition.
    pinned_ = result_;
    // The right side is a full from_table, so it may carry its own joins. This is what allows
    // nested forms such as "t1 JOIN t2 JOIN t3 ON a ON b".
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // join_condition_clause is last and unwrapped. Its false result, for example when ON is
    // absent, sets result_ false, while the pin still keeps the node.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cross_join_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = cross_join_op(builder_, level_ + 1);
    // CROSS JOIN pins its branch and takes no ON condition, so only the right table follows.
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  // [INNER | (LEFT|RIGHT|FULL) [OUTER]] JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The prefix is optional and always succeeds, so a bare "JOIN" is accepted as well as "LEFT
    // OUTER JOIN" and the like.
    result_ = join_op_0(builder_, level_ + 1);
    // JOIN itself is required. A prefix such as LEFT without JOIN makes the section roll back the
    // prefix too.
    result_ = result_ && consumeToken(builder_, DB2_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INNER | (LEFT|RIGHT|FULL) [OUTER]]
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    // The prefix result is ignored. A failed prefix match consumes nothing, so JOIN is then tested
    // at the same token.
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // INNER | (LEFT|RIGHT|FULL) [OUTER]
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // INNER is tested alone because it takes no OUTER. The side keywords follow as the second
    // alternative.
    result_ = consumeToken(builder_, DB2_INNER);
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT|RIGHT|FULL) [OUTER]
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // One of LEFT, RIGHT or FULL is required in this branch. OUTER after it is optional.
    result_ = join_op_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT|RIGHT|FULL
  private static boolean join_op_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first matching side keyword stops the chain through the !result_ guards.
    result_ = consumeToken(builder_, DB2_LEFT);
    if (!result_) result_ = consumeToken(builder_, DB2_RIGHT);
    if (!result_) result_ = consumeToken(builder_, DB2_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OUTER]
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    // OUTER is optional and its result is ignored, so "LEFT JOIN" and "LEFT OUTER JOIN" both
    // match.
    consumeToken(builder_, DB2_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL [ continue_handler_clause WITHIN ] parenthesized_query_expression
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    // The LATERAL precheck lets table_primary_1_0 move on to the next alternative after one token
    // test.
    if (!nextTokenIs(builder_, DB2_LATERAL)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LATERAL);
    // LATERAL pins the node. Example "LATERAL (SELECT * FROM u WHERE u.id = t.id)". The optional
    // handler prefix is skipped, and the parenthesized query is required.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, lateral_query_expression_1(builder_, level_ + 1));
    // The parenthesized query is last and unwrapped. Its absence sets result_ false, but the pin
    // keeps a DB2_LATERAL_QUERY_EXPRESSION node with the error.
    result_ = pinned_ && parenthesized_query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_LATERAL_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ continue_handler_clause WITHIN ]
  private static boolean lateral_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression_1")) return false;
    // The handler prefix is optional. Its result is ignored and a failed attempt has already
    // rolled back.
    lateral_query_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // continue_handler_clause WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The handler clause and WITHIN must both match. When WITHIN is missing, the section rolls
    // back the clause even though the clause itself is pinned.
    result_ = continue_handler_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_WITHIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // USE AND KEEP (SHARE|UPDATE|EXCLUSIVE) LOCKS
  static boolean lock_request_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_request_clause")) return false;
    // The USE precheck lets the optional lock request after RR or RS cost one token test.
    if (!nextTokenIs(builder_, DB2_USE)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, USE commits the clause and a missing AND or KEEP is reported rather than undoing
    // USE.
    result_ = consumeTokens(builder_, 1, DB2_USE, DB2_AND, DB2_KEEP);
    pinned_ = result_;
    // Example "USE AND KEEP EXCLUSIVE LOCKS". A bad lock mode is reported, and LOCKS is still
    // tested because that step is guarded by pinned_.
    result_ = result_ && report_error_(builder_, lock_request_clause_3(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_LOCKS) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SHARE|UPDATE|EXCLUSIVE
  private static boolean lock_request_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_request_clause_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SHARE);
    // UPDATE is matched as a lock mode here. This sits deep inside the isolation clause, so it is
    // reached only after USE AND KEEP.
    if (!result_) result_ = consumeToken(builder_, DB2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [NOT] MATCHED [ AND expression ]
  static boolean matching_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition")) return false;
    // The fast precheck accepts MATCHED or NOT as the next token and fails at once on anything
    // else.
    if (!nextTokenIsFast(builder_, DB2_MATCHED, DB2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = matching_condition_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_MATCHED);
    // The pin comes after MATCHED, not after NOT. A NOT that is not followed by MATCHED therefore
    // makes the section roll back and return false.
    pinned_ = result_;
    // The AND condition is optional. Example "NOT MATCHED AND s.flag = 1" adds the expression,
    // while a plain "MATCHED" stops here.
    result_ = result_ && matching_condition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean matching_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition_0")) return false;
    // The fast form is used because this is an optional prefix whose failure consumes nothing.
    consumeTokenFast(builder_, DB2_NOT);
    return true;
  }

  // [ AND expression ]
  private static boolean matching_condition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition_2")) return false;
    matching_condition_2_0(builder_, level_ + 1);
    return true;
  }

  // AND expression
  private static boolean matching_condition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // AND with no expression after it rolls back, leaving AND for the caller. In a WHEN clause,
    // THEN would then be reported as missing.
    result_ = consumeTokenFast(builder_, DB2_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INTO (table_reference | '(' query_expression ')') [dml_alias_definition] USING from_table ON expression
  // {merge_when_matching_clause}+ [ELSE IGNORE] dml_options_clause
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // Entered after MERGE has been consumed. Without INTO the rule fails, and merge_statement
    // rolls back.
    if (!nextTokenIs(builder_, DB2_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_INTO);
    // INTO pins the instruction. Example "INTO t USING s ON t.id = s.id WHEN MATCHED THEN UPDATE
    // SET a = s.a WHEN NOT MATCHED THEN INSERT (id) VALUES (s.id)".
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_dml_instruction_1(builder_, level_ + 1));
    // The alias is attempted before USING. USING is among the keywords dml_alias_definition
    // refuses, so the alias never swallows it.
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    // The source is a full from_table, so it can carry its own alias and joins. The ON condition
    // follows as a plain expression, not through join_condition_clause.
    result_ = pinned_ && report_error_(builder_, from_table(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // At least one WHEN clause is needed for this step to succeed. Its failure is reported, and
    // ELSE IGNORE and the options are still attempted.
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    // On success, or while pinned, the instruction becomes a DB2_DML_INSTRUCTION node, the same
    // type the other DML instructions use.
    exit_section_(builder_, level_, marker_, DB2_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_reference | '(' query_expression ')'
  private static boolean merge_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A table reference is tried before a parenthesized query. The query form is used only after
    // the reference fails and rolls back.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = merge_dml_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' query_expression ')'
  private static boolean merge_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // All three parts are required. A missing right paren rolls back the whole form, and the
    // pinned parent reports the missing target.
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dml_alias_definition]
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    // The optional alias returns true either way. A refused alias has already rolled back.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // {merge_when_matching_clause}+
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first clause is required, which makes this one-or-more. The loop runs only while result_
    // is true and stops at the first token that is not WHEN.
    result_ = merge_when_matching_clause(builder_, level_ + 1);
    // The position is taken after the first clause and refreshed after each later one, so the
    // guard compares against the start of the current clause.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!merge_when_matching_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_7", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ELSE IGNORE]
  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    // parseTokens is used so that both tokens must match together. A lone ELSE is left unconsumed,
    // and the result is ignored because the pair is optional.
    parseTokens(builder_, 0, DB2_ELSE, DB2_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    // The MERGE precheck lets dml_statement move on after one token test.
    if (!nextTokenIs(builder_, DB2_MERGE)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MERGE);
    // MERGE is consumed outside any pin. If INTO does not follow, the statement rolls back and
    // dml_statement tries TRUNCATE and RENAME.
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // WHEN matching_condition THEN (modification_operation | signal_statement)
  static boolean merge_when_matching_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matching_clause")) return false;
    // The WHEN precheck is what ends the loop in merge_dml_instruction_7 once the clauses run out.
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_WHEN);
    // WHEN pins the clause. The matching condition, THEN and the action are each attempted in
    // turn, whatever happened to the previous step.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, matching_condition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_THEN)) && result_;
    // The action is last and unwrapped. A missing action sets result_ false, but the pin keeps the
    // clause and the loop continues.
    result_ = pinned_ && merge_when_matching_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // modification_operation | signal_statement
  private static boolean merge_when_matching_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matching_clause_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A modification is tried before Db2OtherParsing.signal_statement. Each fails without
    // consuming input when its leading keyword is absent.
    result_ = modification_operation(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.signal_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // UPDATE set_clause | DELETE | insert_operation
  static boolean modification_operation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modification_operation")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives in order: "UPDATE SET ...", a bare DELETE, then "INSERT ... VALUES ...". In a
    // MERGE action none of them names a table.
    result_ = modification_operation_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = insert_operation(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE set_clause
  private static boolean modification_operation_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modification_operation_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // UPDATE must be followed by a SET clause. Without it the section rolls back UPDATE, and the
    // DELETE and INSERT alternatives are tried.
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && set_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier [column_alias_list] AS ( query_expression )
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    // Used for each entry of a WITH clause. The frame name is reported when an entry cannot be
    // parsed.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<named query definition>");
    // Example "q (a, b) AS (SELECT x, y FROM t)". Nothing here is pinned, so any missing part
    // rolls back the whole definition, and with_clause reports it.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, DB2_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // [column_alias_list]
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    // The optional column list prechecks its left paren, so the name can be followed directly by
    // AS.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (DB2_ONLY | DB2_OUTER) DB2_LEFT_PAREN table_reference DB2_RIGHT_PAREN
  public static boolean only_table_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_query_expression")) {
      return false;
    }
    // This precheck names the frame, so when neither ONLY nor OUTER is next the expected item in
    // errors reads as the only table query expression.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<only table query expression>", Db2Types.DB2_ONLY, Db2Types.DB2_OUTER)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<only table query expression>");
    // Example "ONLY (t)" or "OUTER (t)". All four parts are required and unpinned, so a partial
    // match rolls back and table_primary_1_0 tries table_procedure_call_expression.
    result_ = only_table_query_expression_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The inner target goes through table_reference, so it becomes a DB2_TABLE_REFERENCE node
    // inside the DB2_ONLY_TABLE_QUERY_EXPRESSION node.
    result_ = result_ && table_reference(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ONLY_TABLE_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // DB2_ONLY | DB2_OUTER
  private static boolean only_table_query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_query_expression_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Either keyword is accepted, and the first match stops the chain.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUTER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_OPTIMIZE DB2_FOR number (DB2_ROWS | DB2_ROW)
  static boolean optimize_for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_clause")) return false;
    // The OPTIMIZE precheck lets select_statement_4 skip the optional clause after one token test.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_OPTIMIZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1, OPTIMIZE commits the clause and a missing FOR is reported. Example "OPTIMIZE FOR
    // 20 ROWS".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_OPTIMIZE, Db2Types.DB2_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The ROWS or ROW word is last and unwrapped. A missing word sets result_ false, while the pin
    // keeps the clause.
    result_ = pinned_ && optimize_for_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DB2_ROWS | DB2_ROW
  private static boolean optimize_for_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_clause_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ROWS and ROW are both accepted after the number, whatever its value.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ORDER DB2_BY (DB2_INPUT DB2_SEQUENCE | order_by_item ((COMMA order_by_item))*)
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // The ORDER precheck lets inner_table_op_tail_0 skip the clause after one token test.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 1, ORDER commits the clause and a missing BY is reported rather than undoing ORDER.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_ORDER, Db2Types.DB2_BY);
    pinned_ = result_; // pin = 1
    // Example "ORDER BY a ASC NULLS LAST, b DESC". When the items fail, the pin still keeps a
    // DB2_ORDER_BY_CLAUSE node with the error.
    result_ = result_ && order_by_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DB2_INPUT DB2_SEQUENCE | order_by_item ((COMMA order_by_item))*
  private static boolean order_by_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INPUT SEQUENCE is tried first through parseTokens, so both words must match together. A lone
    // INPUT is left for the item list, where it is parsed as an ordinary expression.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_INPUT, Db2Types.DB2_SEQUENCE);
    if (!result_) result_ = order_by_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item ((COMMA order_by_item))*
  private static boolean order_by_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // At least one item is required. The starred tail after it accepts zero or more ", item"
    // pieces.
    result_ = order_by_item(builder_, level_ + 1);
    result_ = result_ && order_by_clause_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((COMMA order_by_item))*
  private static boolean order_by_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1_1")) {
      return false;
    }
    // Each pass takes one ", item". A pass that fails rolls back its comma, and the guard stops a
    // pass that consumed nothing.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!order_by_clause_2_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_2_1_1", pos_)) break;
    }
    return true;
  }

  // (COMMA order_by_item)
  private static boolean order_by_clause_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: a trailing comma with no item after it is rolled back together with the failed
    // item.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && order_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_0 | order_by_item_1
  static boolean order_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // An expression with an optional direction is tried first. "ORDER OF t" is tried only after
    // that fails and rolls back.
    result_ = order_by_item_0(builder_, level_ + 1);
    if (!result_) result_ = order_by_item_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_expression order_by_item_0_1
  private static boolean order_by_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The direction is optional, so a bare expression such as "a" is a complete item.
    result_ = result_ && order_by_item_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_0_1_0?
  private static boolean order_by_item_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1")) {
      return false;
    }
    // The optional direction returns true either way. A failed direction has already rolled back.
    order_by_item_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_ASC order_by_item_0_1_0_0_1 | DB2_DESC order_by_item_0_1_0_1_1
  private static boolean order_by_item_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried before DESC, and each carries its own optional nulls placement.
    result_ = order_by_item_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = order_by_item_0_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ASC order_by_item_0_1_0_0_1
  private static boolean order_by_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ASC);
    // After ASC the only placement accepted is NULLS LAST. Any other following tokens are left for
    // the enclosing list.
    result_ = result_ && order_by_item_0_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DB2_NULLS DB2_LAST]
  private static boolean order_by_item_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_0_1")) return false;
    // parseTokens needs both NULLS and LAST, or it consumes neither. The result is ignored because
    // the placement is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NULLS, Db2Types.DB2_LAST);
    return true;
  }

  // DB2_DESC order_by_item_0_1_0_1_1
  private static boolean order_by_item_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESC);
    // After DESC the only placement accepted is NULLS FIRST. Other following tokens are left
    // unconsumed.
    result_ = result_ && order_by_item_0_1_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DB2_NULLS DB2_FIRST]
  private static boolean order_by_item_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_1_1")) return false;
    // Both words must match together, or neither is taken. The result is ignored because the
    // placement is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NULLS, Db2Types.DB2_FIRST);
    return true;
  }

  // DB2_ORDER DB2_OF table_reference
  private static boolean order_by_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 requires ORDER and OF together. The table then goes through parseReference as
    // SQL_TABLE_REFERENCE, for example "ORDER OF t".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ORDER, Db2Types.DB2_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // The left paren precheck lets query_primary reach values_expression cheaply when the input
    // does not start with "(".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The left paren pins the node, so "(" followed by a bad query still yields a
    // DB2_PARENTHESIZED_QUERY_EXPRESSION node and the right paren is still tested.
    pinned_ = result_; // pin = 1
    // The inner query recurses into query_expression, so it may carry its own unions and its own
    // ORDER BY or FETCH FIRST tail.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    // Tried first in table_primary_1_0. The paren precheck makes that first attempt cost one token
    // test for non-parenthesized input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The left paren pins the node. A content error inside is reported, and the right paren is
    // still attempted.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression|from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A query is tried before a table list. "(SELECT a FROM t)" is read as a query, while "(t1
    // JOIN t2 ON p)" fails as a query, rolls back, and is read by from_table.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_factor ((union_expression))* (inner_table_op_tail)
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) {
      return false;
    }
    boolean result_ = false;
    // The frame name is reported when no query can start here. The whole expression is wrapped in
    // a DB2_QUERY_EXPRESSION node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    // Trace "A UNION B INTERSECT C ORDER BY 1": query_factor takes A, the union loop takes "UNION
    // B INTERSECT C" with the intersect bound inside its factor, and the tail takes ORDER BY 1.
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The tail always succeeds past its guard, so a query_expression fails only when its first
    // factor fails.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // ((union_expression))*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) {
      return false;
    }
    // Each pass adds one UNION or EXCEPT operand. The loop stops when the next token is neither,
    // and the guard stops a pass that consumed nothing.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!union_expression(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  // query_primary ((intersect_expression))*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A primary followed by any INTERSECT operands. Callers of query_factor see one operand of a
    // UNION or EXCEPT.
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((intersect_expression))*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) {
      return false;
    }
    // Each pass adds one INTERSECT operand. The loop ends when intersect_expression's precheck
    // finds no INTERSECT.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  // simple_query_expression | parenthesized_query_expression | values_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives in order: a SELECT block, a parenthesized query, then VALUES rows. Each checks
    // its leading token, so a failed branch consumes nothing.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rename_instruction_0 DB2_TO simple_identifier
  public static boolean rename_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction")) {
      return false;
    }
    boolean result_ = false;
    // The frame name is reported when the part before TO cannot be parsed. The whole clause
    // becomes a DB2_RENAME_TO_CLAUSE node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename instruction>");
    // Example "INDEX i1 TO i2", "TABLESPACE ts1 TO ts2" or "TABLE t1 TO t2". The new name is a
    // plain identifier, not a reference.
    result_ = rename_instruction_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_RENAME_TO_CLAUSE, result_, false, null);
    return result_;
  }

  // rename_instruction_0_0 | rename_instruction_0_1 | rename_instruction_0_2
  private static boolean rename_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEX and TABLESPACE are tried before the form whose TABLE keyword is optional, so those
    // keywords are matched as keywords and not read as a table name.
    result_ = rename_instruction_0_0(builder_, level_ + 1);
    if (!result_) result_ = rename_instruction_0_1(builder_, level_ + 1);
    if (!result_) result_ = rename_instruction_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_INDEX index_reference
  private static boolean rename_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEX must be followed by an index reference. Otherwise the section rolls back and the
    // TABLESPACE branch is tried from the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * A Parser object that lets parseAsTree call comma_row_constructor as its element rule. It adds
   * one to the level it receives, the same way a direct call would.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  private static boolean rename_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TABLESPACE must be followed by a tablespace reference. Otherwise the section rolls back and
    // the last branch is tried.
    result_ = consumeToken(builder_, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TABLE is optional, so "RENAME t1 TO t2" also reaches this branch with only the table
    // reference.
    result_ = rename_instruction_0_2_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2_0")) return false;
    // The result is ignored because TABLE is optional, and a failed match consumes nothing.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }


  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_statement")) return false;
    // The RENAME precheck makes this last alternative of dml_statement cost one token test.
    if (!nextTokenIs(builder_, DB2_RENAME)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RENAME);
    // RENAME is consumed outside any pin. A bad rename clause rolls back the whole statement, and
    // dml_statement returns false.
    result_ = result_ && rename_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_RENAME_STATEMENT, result_);
    return result_;
  }

  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseSimpleExpression is tried with third argument 3 first. Only if that fails, and its
    // tokens roll back, is it tried again with 0. The first form that matches is kept.
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // The frame name is reported when the comma pieces cannot be parsed. No element type is given,
    // so the pieces attach to the enclosing VALUES node.
    Marker marker_ = enter_section_(builder_, level_, 2, "<row constructor comma expression>");
    // The remaining pieces are handed to parseAsTree, with comma_row_constructor_parser_ as the
    // rule for each piece.
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // row_constructor_list_0 consumes nothing and returns true, so pinned_ is already set before
    // the first row. A bare VALUES therefore keeps its node and reports the missing row.
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_;
    // Example "VALUES (1, 2), (3, 4)": the first row is (1, 2), and the ", (3, 4)" part goes to
    // the comma expression in row_constructor_list_2.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    // Consumes nothing and always succeeds, which is what sets the pin in row_constructor_list
    // before any row is read.
    return true;
  }

  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    // The result is ignored, so a VALUES list with a single row succeeds after row_constructor.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    // The keyword test's result is negated, so this succeeds only when the next token is neither
    // FROM nor INTO. In "SELECT a FROM t" the FROM is not read as an alias of a.
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only FROM and INTO are refused here, because these are the tokens that can follow a select
    // list in simple_query_expression.
    result_ = consumeTokenFast(builder_, DB2_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, DB2_INTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // Example "SELECT a AS x, b y FROM t" gives aliases x and y. In "SELECT a FROM t" the
    // condition fails, and an AS already consumed is rolled back.
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // The result is ignored because AS is optional.
    consumeToken(builder_, DB2_AS);
    return true;
  }


  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // The SELECT precheck is repeated here even though simple_query_expression also checks it, so
    // select_clause fails cheaply if called from elsewhere.
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_SELECT);
    // SELECT pins the clause. An optional ALL or DISTINCT comes next, then the target list, which
    // is attempted even if the quantifier step failed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The target list is last and unwrapped. An empty list after SELECT sets result_ false, while
    // the pin keeps the DB2_SELECT_CLAUSE node.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    // The quantifier is optional and its result is ignored.
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Either ALL or DISTINCT may appear once before the targets.
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // There is no leading-token precheck, because a select statement may start with WITH, SELECT,
    // VALUES or a left paren. The frame name is reported when none of these parses.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // The pin is set only after both the optional WITH clause and the query have succeeded. A
    // failed query therefore rolls back the WITH clause too, and dml_statement tries INSERT next.
    pinned_ = result_;
    // The tails are tried in a fixed order: INTO, FOR (updatability), OPTIMIZE FOR, the isolation
    // clause, then WAIT FOR OUTCOME. Each step is guarded by pinned_, so one failure does not skip
    // the rest.
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_5(builder_, level_ + 1)) && result_;
    // The last tail is unwrapped, but it always returns true past its guard, so a pinned statement
    // ends with result_ true unless an earlier step was reported.
    result_ = pinned_ && select_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SELECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_0")) return false;
    // with_clause prechecks WITH, so a statement that starts with SELECT skips this in one token
    // test.
    with_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    // The INTO clause comes from Db2OtherParsing and is optional here. A second optional INTO is
    // also tried inside simple_query_expression, right after the select list.
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    // The updatability clause prechecks FOR, so it costs one token test when absent.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    // OPTIMIZE FOR is optional, and its own precheck makes the attempt cheap.
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_5")) return false;
    // The isolation clause may also have been taken inside query_expression's tail. If so, WITH is
    // no longer next and this attempt fails without effect.
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_6")) return false;
    // WAIT FOR OUTCOME is optional and prechecks WAIT.
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each target is an expression with an optional alias. Example "a + 1 AS total".
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The optional alias returns true either way. A refused alias has already rolled back.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The first target pins the list. The comma loop is attempted only after a first target
    // exists, so "SELECT FROM t" leaves the list unpinned and it returns false.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    // The tail accepts zero or more ", target" pieces.
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    while (true) {
      // Each pass takes one ", target". The guard stops the loop if a pass consumed nothing.
      int pos_ = current_position_(builder_);
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // The comma pins each target. "a, FROM t" reports the missing target after the comma while
    // keeping the comma.
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name is reported when neither a column list nor a left-hand expression can start
    // the assignment.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    result_ = set_assignment_0(builder_, level_ + 1);
    // The left side pins the assignment. A missing "=" is reported, and the right-hand expression
    // is still attempted because it is guarded by pinned_.
    pinned_ = result_;
    // eq_op consumes only the "=" token. Its failure is passed to report_error_ and leaves the
    // position unchanged.
    result_ = result_ && report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, DB2_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A column list through Db2GeneratedParser.column_list_as_long_ref_list is tried first, for
    // example "(a, b) = (1, 2)". Otherwise the left side is parsed as an expression with third
    // argument 1, as in "a = 1".
    result_ = Db2GeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    // The SET precheck lets the optional set clause in delete_dml_instruction_4 cost one token
    // test.
    if (!nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_SET);
    // SET pins the clause. Example "SET a = 1, b = b + 1": the first assignment, then the comma
    // loop adds the second.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
    // The comma loop is last and unwrapped. It succeeds even for zero extra assignments, so
    // result_ reflects the first assignment.
    result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean set_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2")) return false;
    while (true) {
      // Each pass takes one ", assignment". The guard stops the loop if a pass consumed nothing.
      int pos_ = current_position_(builder_);
      if (!set_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_2", pos_)) break;
    }
    return true;
  }

  private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned: a trailing comma with no valid assignment after it is rolled back, so the comma is
    // not consumed.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // A group item is any expression, parsed with third argument 0. There is no recursion guard
    // here, but level_ + 1 is passed so the expression parser's own checks see the depth.
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }


  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    // The paren precheck lets composite_group_by_item skip this alternative cheaply for input that
    // does not start with "(".
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // The left paren pins the list. Example "(a, b)": the paren, a, the loop adds b, then the
    // right paren.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    // The comma loop and the right paren are attempted even if the first item failed, because both
    // are guarded by pinned_.
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  /* ********************************************************** */
  // (<<comma>> <<simple group by item>>)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    // The position is taken before the loop and refreshed after each item, so the guard compares
    // against the start of the current item.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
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
    // The comma pins each item. A trailing ", " reports the missing item and the loop ends on its
    // next pass.
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<select clause>> <<into clause>>? <<table expression>>
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // The SELECT precheck lets query_primary move on to a parenthesized query or VALUES after one
    // token test.
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_clause(builder_, level_ + 1);
    // The select clause pins the block. The optional INTO comes next, then the table expression,
    // which must start with FROM.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    // table_expression is last and unwrapped. "SELECT 1" with no FROM sets result_ false, but the
    // pin keeps a DB2_SIMPLE_QUERY_EXPRESSION node with the error.
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <<into clause>>?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // The INTO clause is optional here. select_alias_condition refuses INTO as an alias, so the
    // select list leaves it for this step.
    into_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FEDERATED SQLSTATE VALUE? <<string>> (SQLCODE <<number>> (, <<number>>)*)?
  static boolean specific_condition_select_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value")) return false;
    // The FEDERATED precheck makes the repeated values in continue_handler_clause_4_0 fail cheaply
    // when no value follows a comma.
    if (!nextTokenIs(builder_, DB2_FEDERATED)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Nothing is pinned, so every part must match. A partial value rolls back entirely, and
    // continue_handler_clause reports the missing value.
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_SQLSTATE);
    // VALUE is optional before the string, so "FEDERATED SQLSTATE <string>" and "FEDERATED
    // SQLSTATE VALUE <string>" both match.
    result_ = result_ && specific_condition_select_value_2(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean specific_condition_select_value_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_2")) return false;
    // The result is ignored because VALUE is optional.
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  // (SQLCODE <<number>> (, <<number>>)*)?
  private static boolean specific_condition_select_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4")) return false;
    // The SQLCODE list is optional and its result is ignored. An incomplete list has already
    // rolled back.
    specific_condition_select_value_4_0(builder_, level_ + 1);
    return true;
  }

  // SQLCODE <<number>> (, <<number>>)*
  private static boolean specific_condition_select_value_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SQLCODE must be followed by at least one number. Further numbers come after commas, for
    // example "SQLCODE 1, 2".
    result_ = consumeToken(builder_, DB2_SQLCODE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, <<number>>)*
  private static boolean specific_condition_select_value_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2")) return false;
    // The position is taken before the loop and refreshed after each number, so the guard compares
    // against the start of the current piece.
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
    // Unpinned: a comma not followed by a number is rolled back, so it stays available to the
    // enclosing comma loop of continue_handler_clause.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<from clause>> <<where clause>>? <<group by clause>>? <<having clause>>?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // The FROM precheck means a select block with no FROM fails here without a marker, and
    // simple_query_expression reports the missing part.
    if (!nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // from_clause returns true once FROM is consumed, because it is pinned. The WHERE, GROUP BY
    // and HAVING steps therefore always run after it, each optional.
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    // On success the FROM clause and its optional clauses are wrapped in a DB2_TABLE_EXPRESSION
    // node. On failure the plain section rolls back.
    exit_section_(builder_, marker_, DB2_TABLE_EXPRESSION, result_);
    return result_;
  }

  // <<where clause>>?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // The query form of WHERE is used here, which takes only an expression, not CURRENT OF.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // <<group by clause>>?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // group_by_clause prechecks GROUP, so this is skipped cheaply when absent.
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // <<having clause>>?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    // having_clause prechecks HAVING, so this is skipped cheaply when absent.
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
    // The three forms are tried in order: an unnest-style call with an alias, a parenthesized,
    // lateral, data-change, ONLY or procedure form with an optional alias, and then a plain table
    // reference. Each failure rolls back before the next is tried.
    Marker marker_ = enter_section_(builder_);
    result_ = table_primary_0(builder_, level_ + 1);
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
    // The call must be followed by an alias in this branch. Without one the section rolls back the
    // call, and table_primary_1 tries the same tokens as other forms.
    result_ = unnest_procedure_call_expression(builder_, level_ + 1);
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
    // The primary must match first. The alias step after it always succeeds, because it is
    // optional.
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
    // Each alternative checks its leading token or pattern, so failing ones cost little.
    // table_procedure_call_expression has no precheck and is tried last.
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
    // The optional alias returns true either way. from_alias_condition keeps keywords such as
    // JOIN, WHERE or ON from being read as the alias.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // <<table reference>> from alias definition? tablesample clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Example "t AS x TABLESAMPLE SYSTEM (10)": the reference t, the alias x, then the sample
    // clause. TABLESAMPLE is on the excluded keyword list, so it is never taken as an alias.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from alias definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    // The optional alias returns true either way, so a bare table name is a complete table
    // primary.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    // tablesample_clause prechecks TABLESAMPLE, so this costs one token test when absent.
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DATABASE_FUNCTION
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    // parseDatabaseFunction is called with false as its last argument. On success the call becomes
    // a DB2_TABLE_EXPRESSION node, and the frame name is reported when no call is found.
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
    // Wraps the reference parsed by parseReference in a DB2_TABLE_REFERENCE node. The frame name
    // appears in errors when no reference is found.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // TABLESAMPLE (BERNOULLI | SYSTEM) <<left paren>> <<expression>> <<right paren>> (REPEATABLE <<left paren>> <<expression>> <<right paren>>)?
  static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    // The TABLESAMPLE precheck makes this optional clause cheap to try after every plain table
    // reference.
    if (!nextTokenIs(builder_, DB2_TABLESAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_TABLESAMPLE);
    // TABLESAMPLE pins the clause. Example "TABLESAMPLE BERNOULLI (10) REPEATABLE (3)". Each later
    // part is attempted even if an earlier one failed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    // The REPEATABLE part is last and optional. It always returns true past its guard, so result_
    // reflects the earlier parts.
    result_ = pinned_ && tablesample_clause_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BERNOULLI | SYSTEM
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one sampling method is required. A missing one is reported through report_error_ in
    // tablesample_clause.
    result_ = consumeToken(builder_, DB2_BERNOULLI);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REPEATABLE <<left paren>> <<expression>> <<right paren>>)?
  private static boolean tablesample_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_5")) return false;
    // The REPEATABLE part is optional and its result is ignored. An incomplete part has already
    // rolled back.
    tablesample_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // REPEATABLE <<left paren>> <<expression>> <<right paren>>
  private static boolean tablesample_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All four parts are required and unpinned. "REPEATABLE (" with no expression rolls back to
    // REPEATABLE.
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
    // The TRUNCATE precheck lets dml_statement move on to RENAME after one token test.
    if (!nextTokenIs(builder_, DB2_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_TRUNCATE);
    // The pin is set only after the table reference, the second element. "TRUNCATE" with no table
    // therefore rolls back entirely, and the statement returns false.
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The options are last and always succeed past their guard. Once the table is parsed, the
    // statement succeeds, whether or not options follow.
    result_ = result_ && truncate_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_TRUNCATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLE? <<reference>>
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TABLE is optional, so "TRUNCATE t" and "TRUNCATE TABLE t" both reach the table reference.
    result_ = truncate_statement_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE?
  private static boolean truncate_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1_0")) return false;
    // The result is ignored because TABLE is optional.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // <<truncate table option>>*
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    // The position is taken before the loop and refreshed after each option. Options may appear in
    // any order and may repeat, for example "DROP STORAGE IGNORE DELETE TRIGGERS IMMEDIATE".
    int pos_ = current_position_(builder_);
    while (true) {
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
    // The three option forms are tried in order: storage, trigger handling, then IMMEDIATE. Each
    // failure rolls back before the next is tried.
    result_ = truncate_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // (DB2_DROP | DB2_REUSE) DB2_STORAGE
  private static boolean truncate_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Either DROP or REUSE must be followed by STORAGE. Otherwise the section rolls back the first
    // keyword.
    result_ = truncate_table_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_DROP|DB2_REUSE
  private static boolean truncate_table_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching keyword stops the chain through the !result_ guards.
    result_ = consumeToken(builder_, Db2Types.DB2_DROP);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_IGNORE | DB2_RESTRICT DB2_WHEN) DB2_DELETE DB2_TRIGGERS
  private static boolean truncate_table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first part is followed by the required pair DELETE TRIGGERS. Pin 0 means a partial pair
    // fails and the whole option rolls back.
    result_ = truncate_table_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_DELETE, DB2_TRIGGERS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_IGNORE | DB2_RESTRICT DB2_WHEN
  private static boolean truncate_table_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_IGNORE);
    // IGNORE is a single token, while RESTRICT WHEN goes through parseTokens, so a lone RESTRICT
    // is not consumed.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_RESTRICT, DB2_WHEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_CONTINUE DB2_IDENTITY)? DB2_IMMEDIATE
  private static boolean truncate_table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional prefix always succeeds, so a bare IMMEDIATE is a complete option, as is
    // "CONTINUE IDENTITY IMMEDIATE".
    result_ = truncate_table_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_CONTINUE DB2_IDENTITY)?
  private static boolean truncate_table_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0")) return false;
    // parseTokens needs both CONTINUE and IDENTITY, or it consumes neither. The result is ignored
    // because the pair is optional.
    parseTokens(builder_, 0, DB2_CONTINUE, DB2_IDENTITY);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // The precheck names the frame, so errors at this point list the union expression as expected.
    // It also ends query_expression_1's loop when neither UNION nor EXCEPT is next.
    if (!nextTokenIs(builder_, "<union expression>", DB2_EXCEPT, DB2_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // With _LEFT_ the node is placed to the left, over the query_factor already parsed. "A UNION
    // B" becomes a DB2_UNION_EXPRESSION that contains both operands, and a second UNION wraps that
    // node in turn.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // The operator pins the node, so "A UNION" with no right operand keeps the node and reports
    // the missing query.
    pinned_ = result_;
    // The right operand is a query_factor, so INTERSECT inside it is grouped before this UNION or
    // EXCEPT applies.
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (DB2_UNION | DB2_EXCEPT) DB2_ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", DB2_EXCEPT, DB2_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    // ALL is optional, so "UNION", "UNION ALL", "EXCEPT" and "EXCEPT ALL" all match.
    result_ = result_ && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_UNION|DB2_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching keyword stops the chain through the !result_ guards.
    result_ = consumeToken(builder_, Db2Types.DB2_UNION);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ALL?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    // The result is ignored because ALL is optional.
    consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // (DB2_UNNEST | DB2_TABLE) parseDatabaseFunction (DB2_WITH DB2_ORDINALITY)?
  public static boolean unnest_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression")) return false;
    boolean result_ = false;
    // On success the call becomes a DB2_TABLE_EXPRESSION node, the same type that
    // table_procedure_call_expression produces.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<unnest procedure call expression>");
    // Example "UNNEST(arr) WITH ORDINALITY". The leading check only requires UNNEST or TABLE to be
    // next, and the function parse then starts from that same token.
    result_ = unnest_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    // The WITH ORDINALITY part is optional and always succeeds, so result_ depends on the
    // lookahead and the function parse.
    result_ = result_ && unnest_procedure_call_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // &(DB2_UNNEST | DB2_TABLE)
  private static boolean unnest_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0")) return false;
    boolean result_ = false;
    // The _AND_ section makes this a lookahead, as the grammar comment marks it with "&". It
    // succeeds when UNNEST or TABLE is next, and the position stays at that token.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = unnest_procedure_call_expression_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // DB2_UNNEST | DB2_TABLE
  private static boolean unnest_procedure_call_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Either keyword satisfies the lookahead, and the first match stops the chain.
    result_ = consumeToken(builder_, Db2Types.DB2_UNNEST);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_WITH DB2_ORDINALITY)?
  private static boolean unnest_procedure_call_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_2")) return false;
    // parseTokens needs both WITH and ORDINALITY, so a WITH that starts something else, such as an
    // isolation option, is left in place.
    parseTokens(builder_, 0, DB2_WITH, DB2_ORDINALITY);
    return true;
  }

  /* ********************************************************** */
  // DB2_FOR ((DB2_READ | DB2_FETCH) DB2_ONLY | DB2_UPDATE (DB2_OF column_long_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    // The FOR precheck lets select_statement_3 skip the optional clause after one token test.
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_FOR);
    // FOR pins the clause. Example "FOR UPDATE OF a, b" or "FOR READ ONLY". A bad continuation is
    // reported while the DB2_UPDATABILITY_CLAUSE node is kept.
    pinned_ = result_;
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_UPDATABILITY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DB2_READ | DB2_FETCH) DB2_ONLY | DB2_UPDATE (DB2_OF column_long_list)?
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The read-only forms are tried before FOR UPDATE, and each failure rolls back before the next
    // branch.
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_READ | DB2_FETCH) DB2_ONLY
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // READ or FETCH must be followed by ONLY. Otherwise the section rolls back the first keyword,
    // and the UPDATE branch is tried.
    result_ = updatability_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_ONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_READ | DB2_FETCH
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching keyword stops the chain through the !result_ guards.
    result_ = consumeToken(builder_, Db2Types.DB2_READ);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_FETCH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_UPDATE (DB2_OF column_long_list)?
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UPDATE may stand alone. The OF column list after it is optional.
    result_ = consumeToken(builder_, Db2Types.DB2_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_OF column_long_list)?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    // The OF part is optional and its result is ignored. An incomplete part has already rolled
    // back.
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_OF column_long_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OF must be followed by a column list, parsed by Db2GeneratedParser.column_long_list.
    // Otherwise OF is rolled back.
    result_ = consumeToken(builder_, Db2Types.DB2_OF);
    result_ = result_ && Db2GeneratedParser.column_long_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // dml_instruction_target dml_alias_definition? include_columns_clause? set_clause dml_where_clause? dml_options_clause
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    // There is no leading-token precheck because the target may be a table name, ONLY or a left
    // paren. The frame name is reported when none of these starts here.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // The target pins the instruction. Example "t x SET a = 1 WHERE CURRENT OF c WITH RS". Every
    // later step is attempted even when an earlier one failed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // The SET clause is required here. It is wrapped in report_error_, so its absence is reported
    // and the WHERE and options steps are still attempted.
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    // On success, or while pinned, the instruction becomes a DB2_DML_INSTRUCTION node, like the
    // delete, insert and merge instructions.
    exit_section_(builder_, level_, marker_, DB2_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_alias_definition?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    // The optional alias returns true either way. SET is refused as an alias, so the set clause
    // that follows is not swallowed.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // include_columns_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // The optional INCLUDE clause prechecks its keyword, so this costs one token test when absent.
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    // The DML form of WHERE is used, so a positioned update with CURRENT OF a cursor is accepted.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    // The UPDATE precheck lets dml_statement and data_change_query_expression move on after one
    // token test.
    if (!nextTokenIs(builder_, DB2_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UPDATE);
    // UPDATE is consumed outside any pin. If no target can start the instruction, the statement
    // rolls back and the caller tries its next alternative.
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // DB2_VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    // The VALUES precheck makes this cheap as the last alternative of query_primary and the first
    // of insert_dml_instruction_3.
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_VALUES);
    // row_constructor_list is pinned from the start, so once VALUES is consumed this always
    // produces a DB2_VALUES_EXPRESSION node, with errors inside if the rows are bad.
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // DB2_WHERE parseSimpleExpression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    // The WHERE precheck lets table_expression_1 skip the optional clause after one token test.
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_WHERE);
    // WHERE pins the clause, so a missing condition is reported while the DB2_WHERE_CLAUSE node is
    // kept.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, DB2_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_WITH named_query_definition (DB2_COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    // The WITH precheck lets select_statement_0 and insert_dml_instruction_3_1_0 skip this
    // optional clause cheaply.
    if (!nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_WITH);
    // WITH pins the clause. Example "WITH q1 AS (SELECT ...), q2 (a) AS (SELECT ...)": the first
    // definition, then the comma loop adds the second.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    // The comma loop is last and unwrapped. It succeeds even for zero extra definitions, so
    // result_ reflects the first definition.
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DB2_COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    while (true) {
      // Each pass takes one ", definition". The guard stops the loop if a pass consumed nothing.
      int pos_ = current_position_(builder_);
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "with_clause_2", pos_)) break;
    }
    return true;
  }

  // DB2_COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unpinned: a comma that is not followed by a full named query rolls back, so the comma is not
    // consumed by the clause.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
