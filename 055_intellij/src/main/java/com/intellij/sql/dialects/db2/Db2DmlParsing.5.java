package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {

  // [INNER | (LEFT|RIGHT|FULL) [OUTER]] JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // Fails the rule when nesting grows too deep instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_JOIN);
    // On failure the section is rolled back, so "LEFT JOIN" is taken whole, while "LEFT" followed
    // by anything but JOIN consumes nothing.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [INNER | (LEFT|RIGHT|FULL) [OUTER]]
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    // The result is ignored because the prefix is optional: "JOIN" alone is accepted, while "OUTER
    // JOIN" fails since OUTER is not a valid start.
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // INNER | (LEFT|RIGHT|FULL) [OUTER]
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INNER);
    // The choices are tried in order, and a failed alternative consumes nothing before the next is
    // tried.
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT|RIGHT|FULL) [OUTER]
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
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
    result_ = consumeToken(builder_, DB2_LEFT);
    if (!result_) result_ = consumeToken(builder_, DB2_RIGHT);
    if (!result_) result_ = consumeToken(builder_, DB2_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OUTER]
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    // OUTER is optional, so "LEFT JOIN" and "LEFT OUTER JOIN" parse alike.
    consumeToken(builder_, DB2_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL [ continue_handler_clause WITHIN ] parenthesized_query_expression
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    if (!nextTokenIs(builder_, DB2_LATERAL)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LATERAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, lateral_query_expression_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last so the parenthesized query is still tried after an
    // earlier failure, letting recovery continue past a bad handler clause.
    result_ = pinned_ && parenthesized_query_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_LATERAL_QUERY_EXPRESSION, result_, pinned_, null);
    // Once LATERAL is consumed the rule reports success even if later parts failed, so callers
    // keep the node and do not backtrack; the errors were already recorded inside.
    return result_ || pinned_;
  }

  // [ continue_handler_clause WITHIN ]
  private static boolean lateral_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression_1")) return false;
    // The handler clause is optional; its result is dropped so LATERAL may be followed straight by
    // the parenthesized query.
    lateral_query_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // continue_handler_clause WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = continue_handler_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_WITHIN);
    // A handler clause without WITHIN is rolled back, leaving the tokens for the parenthesized
    // query.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // USE AND KEEP (SHARE|UPDATE|EXCLUSIVE) LOCKS
  static boolean lock_request_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_request_clause")) return false;
    if (!nextTokenIs(builder_, DB2_USE)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 makes the keyword run count as matched once USE is taken, so a missing AND or KEEP is
    // reported as an error instead of failing the clause.
    result_ = consumeTokens(builder_, 1, DB2_USE, DB2_AND, DB2_KEEP);
    pinned_ = result_;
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
    // UPDATE here is a lock mode, not the UPDATE statement.
    if (!result_) result_ = consumeToken(builder_, DB2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [NOT] MATCHED [ AND expression ]
  static boolean matching_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition")) return false;
    // The rule may open with either MATCHED or NOT, so both tokens are checked before any marker
    // is opened.
    if (!nextTokenIsFast(builder_, DB2_MATCHED, DB2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = matching_condition_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_MATCHED);
    // The pin falls after MATCHED, not after NOT, so a lone NOT not followed by MATCHED is rolled
    // back and the rule fails cleanly.
    pinned_ = result_;
    result_ = result_ && matching_condition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean matching_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "matching_condition_0")) return false;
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
    result_ = consumeTokenFast(builder_, DB2_AND);
    // Precedence level 0 admits any expression after AND.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INTO (table_reference | '(' query_expression ')') [dml_alias_definition] USING from_table ON expression
  // {merge_when_matching_clause}+ [ELSE IGNORE] dml_options_clause
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!nextTokenIs(builder_, DB2_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_INTO);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_dml_instruction_1(builder_, level_ + 1));
    // Each later step is attempted even after an earlier failure, so one bad part does not hide
    // errors in the rest.
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, from_table(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DML_INSTRUCTION, result_, pinned_, null);
    // Returns true whenever INTO was consumed: "MERGE INTO t USING" with nothing after still
    // yields a merge statement carrying errors, not a rollback.
    return result_ || pinned_;
  }

  // table_reference | '(' query_expression ')'
  private static boolean merge_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A table reference is tried first; the parenthesized query is the fallback only when no
    // reference parses.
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
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dml_alias_definition]
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // {merge_when_matching_clause}+
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // At least one WHEN clause is required; if the first is absent result_ stays false and the
    // loop never runs.
    result_ = merge_when_matching_clause(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!merge_when_matching_clause(builder_, level_ + 1)) break;
      // Stops the loop if a clause reports success without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_7", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ELSE IGNORE]
  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    // Pin 0 makes the pair all-or-nothing: an ELSE without IGNORE is not consumed and is left for
    // the options clause.
    parseTokens(builder_, 0, DB2_ELSE, DB2_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!nextTokenIs(builder_, DB2_MERGE)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    // Not pinned: MERGE with no INTO after it is rolled back whole and the statement is not
    // recognized.
    exit_section_(builder_, marker_, DB2_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // WHEN matching_condition THEN (modification_operation | signal_statement)
  static boolean merge_when_matching_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matching_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_WHEN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, matching_condition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_THEN)) && result_;
    result_ = pinned_ && merge_when_matching_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // modification_operation | signal_statement
  private static boolean merge_when_matching_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_when_matching_clause_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modification_operation(builder_, level_ + 1);
    // A WHEN branch may signal an error instead of changing rows.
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
    result_ = modification_operation_0(builder_, level_ + 1);
    // DELETE takes no further clause inside a WHEN branch.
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
    // No token precheck, since the definition starts with an identifier; the frame name is used in
    // error messages.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    // Nothing is pinned, so any failure, such as a missing closing parenthesis, rolls back the
    // whole definition.
    exit_section_(builder_, level_, marker_, DB2_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // [column_alias_list]
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    // The alias list is optional, so "q AS (SELECT ...)" parses without one.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

}
