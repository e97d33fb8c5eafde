package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

// Parsing rules for TOP clauses, UNION and EXCEPT expressions, UNPIVOT, UPDATE statements,
// USING ... ON clauses and VALUES expressions.
public class TsqlDmlParsing {

  // TOP expr PERCENT?
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails without consuming anything once it is
    // too deep.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause")) return false;
    // Cheap exit: no marker is opened unless the next token is TOP.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TOP);
    // After TOP is consumed the clause is committed. Later failures are reported as errors, but
    // the method still returns true.
    pinned_ = result_; // pin = 1
    // The count is parsed only if TOP matched. A missing count is reported and parsing goes on.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // `&& result_` comes last, so PERCENT is still tried after a bad count. The error then sits
    // before PERCENT instead of swallowing it.
    result_ = pinned_ && top_clause_2(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TOP_CLAUSE, result_, pinned_, null);
    // True once TOP has been consumed, even if the count was missing, so callers do not backtrack
    // over an incomplete TOP.
    return result_ || pinned_;
  }

  // PERCENT?
  private static boolean top_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause_2")) return false;
    // The result is ignored, so PERCENT stays optional and this always succeeds.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  /**
   * TOP term PERCENT? (WITH TIES)?. This builds the same TSQL_TOP_CLAUSE node as top_clause, but
   * the count is read with parseTerm instead of a full simple expression.
   */
  public static boolean top_with_ties_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseTerm(builder_, level_ + 1));
    // Runs whenever TOP was consumed, even if the term failed, because `result_` is checked last.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, top_with_ties_clause_2(builder_, level_ + 1)) && result_;
    // WITH TIES is tried even after earlier errors, so it still lands inside this clause.
    result_ = pinned_ && top_with_ties_clause_3(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TOP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PERCENT?
  private static boolean top_with_ties_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // WITH TIES
  private static boolean top_with_ties_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "top_with_ties_clause_3")) return false;
    // The outcome is dropped, so the clause is valid with or without WITH TIES.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_TIES);
    return true;
  }

  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // The frame name "<union expression>" is what error messages show when neither EXCEPT nor
    // UNION follows.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "<union expression>", TSQL_EXCEPT, TSQL_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Modifier 2 matches update_statement_left, so the UNION node wraps the query already parsed
    // to its left.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Pinned on the operator: "UNION" with no query after it still yields a union expression plus
    // an error.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXCEPT | UNION ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    // Fails at once unless the next token is EXCEPT or UNION.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "", TSQL_EXCEPT, TSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // UNION (with an optional ALL) is tried first. EXCEPT is the fallback only when UNION does not
    // match.
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXCEPT);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNION ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    // ALL is optional, so a bare UNION is accepted.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    return true;
  }

  /* ********************************************************** */
  // '(' column_definition_in_type unpivoted_for_clause ')'
  static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    // UNPIVOT's body must open with '(', otherwise nothing is consumed.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    // The FOR part is still parsed if the column definition failed, so the error stays local to
    // that column.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivoted_for_clause(builder_, level_ + 1)) && result_;
    // The closing ')' is required. When it is missing, the clause still returns true, because '('
    // pinned it.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR column_definition_in_type IN column_list_as_ref_list
  static boolean unpivoted_for_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, column_definition_in_type(builder_, level_ + 1));
    // A missing IN is reported, but the column list after it is still attempted.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_IN)) && result_;
    result_ = pinned_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNPIVOT unpivot_clause AS? identifier
  public static boolean unpivoted_table_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_table_definition")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UNPIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Same left-section modifier 2 as update_statement_left, so this node wraps the table source
    // parsed before UNPIVOT.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UNPIVOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivot_clause(builder_, level_ + 1));
    // AS is optional. The alias identifier after it is required.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, unpivoted_table_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UNPIVOTED_TABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean unpivoted_table_definition_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivoted_table_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // (rowset_function_limited | table_name table_hints_limited_with_options_clause?) set_clause
  //   output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // No first-token check here, because the statement can start with either a rowset function or
    // a table name.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    // Pinned on the target. Once a target is read, a missing SET is reported without undoing the
    // target.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1));
    // Each optional clause after SET is tried in this fixed order even if SET failed: OUTPUT,
    // FROM, WHERE, then query hints.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_5(builder_, level_ + 1) && result_;
    // The node type is the generic TSQL_DML_INSTRUCTION, not an UPDATE-specific one.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rowset_function_limited | table_name table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The rowset function is tried first. Only if it fails is the input read as a table name.
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = update_dml_instruction_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_name table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Table hints are allowed only after a table name, not after a rowset function.
    result_ = result_ && update_dml_instruction_0_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean update_dml_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0_1_1")) return false;
    // The hints are optional. This returns true whether or not they were present.
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // output_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Adds the TSQL_UPDATE_STATEMENT node around the inner rule. Because the inner rule pins on
    // UPDATE, this succeeds whenever UPDATE is consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = update_statement_inner(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // UPDATE top_clause? <update dml instruction>
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UPDATE);
    pinned_ = result_; // pin = 1
    // TOP is optional and is tried only directly after UPDATE.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, update_statement_inner_1(builder_, level_ + 1));
    // The DML part is parsed even if TOP was malformed.
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean update_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // update_statement_inner, wrapping the preceding element as a left section
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    // Same grammar as update_statement, but the node is opened as a left section around the
    // element already parsed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = update_statement_inner(builder_, level_ + 1);
    // `pinned` is passed as false, so the section's own outcome decides both the marker and the
    // return value.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_UPDATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // USING from_table ON expr
  public static boolean using_on_clause(PsiBuilder builder_, int level_) {
    // USING from_table ON expr. Pinned on USING, so a partial clause still yields a
    // TSQL_USING_ON_CLAUSE node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_on_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // ON is required but reported rather than aborting, so the join condition is still parsed.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_USING_ON_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // expr (',' expr)*
  static boolean value_exp_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // An empty list fails here without consuming anything. One or more expressions succeed.
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    pinned_ = result_; // pin = 1
    // The tail always returns true, so the list's result rests on the first expression alone.
    result_ = result_ && value_exp_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' expr)*
  private static boolean value_exp_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list_1")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Stops at the first position that does not begin with a comma.
      if (!value_exp_list_1_0(builder_, level_ + 1)) break;
      // Breaks the loop if an iteration consumed no tokens, so parsing cannot spin forever at one
      // position.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "value_exp_list_1", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' expr
  private static boolean value_exp_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_exp_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // Pinned on the comma. A trailing "," with no expression returns true with an error, and the
    // loop goes on past it.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_VALUES);
    // Not pinned: VALUES with no valid row list rolls back entirely and returns false.
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // Marks an empty variable reference at the current position
  public static boolean variable_reference(PsiBuilder builder_, int level_) {
    // No recursion guard and no token check: this always succeeds and consumes nothing.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Closes the marker at once, leaving a zero-length variable reference node at the current
    // position.
    marker_.done(TSQL_VARIABLE_REFERENCE);
    return true;
  }

}
