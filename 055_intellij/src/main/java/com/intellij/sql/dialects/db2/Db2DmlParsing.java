package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for DB2 DML, one static method per grammar rule. Each takes the builder
 * and the current nesting depth and returns whether the rule matched; children always get level_ +
 * 1, so the depth grows with nesting.
 */
public class Db2DmlParsing {
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2DmlParsing");

  // <column alias definition> ::=
  //   <identifier>
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    // Bails out with no match when nesting gets too deep, so deeply nested input cannot overflow
    // the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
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
    // Cheap look-ahead: without a left paren this returns false before opening a section, so the
    // caller's other alternatives are tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // After the paren is pinned, report_error_ lets parsing go on past a missing alias, so the
    // list stays one node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The call comes before "&& result_" so it still runs when an earlier element failed; swapping
    // the operands would skip the rest of the list after the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the left paren is consumed this reports success even for a broken list, so the caller
    // keeps this parse and does not try another alternative.
    return result_ || pinned_;
  }

  // (
  //     <comma>
  //     <column alias definition>
  //   )*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration matched without moving past pos_, which would otherwise
      // repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    // Zero-or-more: matching no items at all still counts as success.
    return true;
  }

  //<comma>
  //     <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // A comma pins this item, so "a," followed by a bad alias still counts as an iteration and the
    // error is reported here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <comma join expression> ::= <from table> ( <comma> <from table> )*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // The node type is set on exit, so one table with no commas still yields a
    // DB2_JOIN_EXPRESSION.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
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
    // Not pinned: a comma not followed by a from table fails the iteration, and the loop stops
    // without keeping it.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <comma row constructor> ::= <comma> <row constructor> <<clearVariants>>
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    // A missing row constructor is reported but does not stop the clearVariants step.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // clearVariants runs whenever the comma was consumed, even if the row constructor failed,
    // because pinned_ is checked first.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <composite group by item> ::= <simple group by item> | <simple group by item list>
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: the list form is only tried when the single-item form does not match at the
    // same position.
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
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Same pinned pattern as the column alias list: after "(", each element runs even when an
    // earlier one failed.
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
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <concurrent access resolution clause> ::=  WAIT FOR OUTCOME
  static boolean concurrent_access_resolution_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "concurrent_access_resolution_clause")) return false;
    // WAIT must be next; otherwise the rule fails at once and opens no section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_WAIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The whole phrase WAIT FOR OUTCOME is consumed as one token sequence, and the result pins the
    // clause.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_WAIT, Db2Types.DB2_FOR, Db2Types.DB2_OUTCOME);
    pinned_ = result_; // pin = 1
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
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // RETURN DATA UNTIL is matched as a sequence; the clause is pinned once it is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_RETURN, Db2Types.DB2_DATA, Db2Types.DB2_UNTIL);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, specific_condition_select_value(builder_, level_ + 1));
    // The repetition always succeeds, so it needs no report_error_ wrapper.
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
    // Unlike the alias list, the comma is not pinned here, so a trailing comma with no value ends
    // the loop as a failed iteration.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && specific_condition_select_value(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <cross join op> ::= CROSS JOIN
  static boolean cross_join_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cross_join_op")) return false;
    // Without CROSS next, the rule fails before any section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CROSS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned: CROSS not followed by JOIN fails the whole operator.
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
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<data change query expression>");
    // The FINAL/NEW form is tried first; the OLD form is tried only if it fails. Neither form is
    // pinned, so a failure inside the first still leaves the second to try.
    result_ = data_change_query_expression_0(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DATA_CHANGE_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // ( FINAL | NEW ) TABLE <left paren> ( <insert statement> | <update statement> ) <right paren>
  private static boolean data_change_query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_query_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The sequence is unpinned: any step failing makes the whole form fail, not a partial match.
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
    // Insert is tried before update; FINAL/NEW TABLE accepts only these two.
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
    // OLD TABLE is matched as a two-token sequence with no pin.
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
    // Update is tried before delete; OLD TABLE accepts only these two.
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
    // The rule is only entered when FROM is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // FROM pins the instruction: from here on it is parsed as a delete instruction even if the
    // target or later clauses are wrong.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    pinned_ = result_; // pin = 1
    // The optional clauses below are tried in this fixed order: alias, include columns, set, then
    // the rest. Reordering the calls changes which inputs are accepted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_instruction_target(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    // dml_options_clause is not wrapped in report_error_, unlike the steps above it.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    // The node is typed DB2_DML_INSTRUCTION, so a pinned but broken delete still yields that node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [
  //     <dml alias definition>
  //   ]
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    // Optional clause: its result is ignored, so a missing alias never fails the instruction.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // [
  //     <include columns clause>
  //   ]
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    // Optional clause; a missing include-columns clause is not an error.
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // [
  //     <set clause>
  //   ]
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    // Optional clause; a missing set clause is not an error.
    set_clause(builder_, level_ + 1);
    return true;
  }

}
