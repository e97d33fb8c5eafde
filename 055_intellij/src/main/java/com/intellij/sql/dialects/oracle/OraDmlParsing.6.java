package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

  private static boolean join_expression_3_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when the nesting level is too deep. Each nested call passes
    // level_ + 1 so that depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_3")) return false;
    // The partition clause is optional. Its result is ignored, so this always succeeds when the
    // guard passes.
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_expression_4_0 join4_op from_table join_expression_4_3 join_tail
  private static boolean join_expression_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = join_expression_4_0(builder_, level_ + 1);
    result_ = result_ && join4_op(builder_, level_ + 1);
    // The pin falls after join4_op. If the optional partition clause or the operator fails, the
    // section rolls back and callers can try another join form. Past this point it is committed.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // Once pinned, every later part is still called even after an earlier one failed. result_ sits
    // last so the && cannot skip the call. Each missing piece gets its own error and the rest of
    // the join is still built.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_4_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After the pin this reports success even when later parts failed. Callers must not treat true
    // as "fully valid" here.
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4_0")) return false;
    // The optional partition clause comes before the join operator.
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // query_partition_clause?
  private static boolean join_expression_4_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_4_3")) return false;
    // The optional partition clause comes after the joined table, before the ON or USING tail.
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_op_tail_0 join
  static boolean join_op_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_op_tail_0(builder_, level_ + 1);
    // JOIN is always required. The prefix before it may be empty, so a bare JOIN is accepted.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_JOIN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_op_tail_0_0?
  private static boolean join_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0")) return false;
    join_op_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // join_op_tail_0_0_0 join_op_tail_0_0_1
  private static boolean join_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // OUTER counts only after FULL, LEFT or RIGHT. "OUTER JOIN" alone fails the prefix, which then
    // consumes nothing.
    result_ = join_op_tail_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_tail_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // full | left | right
  private static boolean join_op_tail_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // outer?
  private static boolean join_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_tail_0_0_1")) return false;
    // OUTER is optional, so "LEFT JOIN" and "LEFT OUTER JOIN" both match.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OUTER);
    return true;
  }

  /* ********************************************************** */
  // join_condition_clause | using_clause
  static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_tail")) return false;
    // This returns false without opening a marker unless the next token is ON or USING. Any other
    // token means there is no join tail.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{OraTypes.ORA_ON, OraTypes.ORA_USING})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = join_condition_clause(builder_, level_ + 1);
    // USING is tried only when the ON-condition form did not match.
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // main_model_0 model_column_clauses main_model_2 model_rules_clause_part
  static boolean main_model(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The MAIN prefix is optional, so a model can begin directly with its column clauses.
    result_ = main_model_0(builder_, level_ + 1);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    // Cell reference options are optional. The rules part after them is required.
    result_ = result_ && main_model_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // main_model_0_0?
  private static boolean main_model_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0")) return false;
    main_model_0_0(builder_, level_ + 1);
    return true;
  }

  // main java_reference
  private static boolean main_model_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAIN);
    // If MAIN is not followed by a reference, this section fails and rolls back MAIN. main_model_0
    // still returns true, so MAIN stays for model_column_clauses to see.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cell_reference_options?
  private static boolean main_model_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_2")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // into Table_ref merge_dml_instruction_2 merge_using_clause on left_paren value_expression right_paren merge_dml_instruction_8 merge_dml_instruction_9 merge_dml_instruction_10
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // A MERGE that is not followed by INTO fails here without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    pinned_ = result_; // pin = 1
    // The target table reference must come right after INTO. If it is missing, an error is
    // reported and parsing continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause(builder_, level_ + 1)) && result_;
    // ON ( value_expression ) is checked token by token, so a missing parenthesis is reported on
    // its own. Parsing goes on to the WHEN clauses.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    // The update clause is tried before the insert clause, and both start with WHEN. This order
    // fixes which one a WHEN is matched against first.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_10(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DML_INSTRUCTION, result_, pinned_, null);
    // Returning true once INTO is consumed stops merge_statement from rolling back MERGE. The
    // errors stay inside this element instead.
    return result_ || pinned_;
  }

  // index_from_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    // The optional alias after the target table always succeeds, so it never blocks the using
    // clause.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // merge_update_clause?
  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    // The update branch may be absent. This always returns true, and any errors come from inside
    // merge_update_clause.
    merge_update_clause(builder_, level_ + 1);
    return true;
  }

  // merge_insert_clause?
  private static boolean merge_dml_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_9")) return false;
    merge_insert_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean merge_dml_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_10")) return false;
    // The optional error logging clause is last. After the pin its result still joins the final
    // result.
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_insert_clause_0 matched then insert merge_insert_clause_4 values left_paren merge_insert_clause_7 right_paren merge_insert_clause_9
  public static boolean merge_insert_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause")) return false;
    // This is a quick exit without opening a marker unless the next token is WHEN. The same check
    // guards merge_update_clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin comes right after WHEN NOT. A "WHEN MATCHED" left over after a failed update clause
    // never gets this far, so it does not pin a wrong insert clause.
    result_ = merge_insert_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // MATCHED THEN INSERT must follow in this order. Because of the pin, a break in the sequence
    // is reported rather than undoing WHEN NOT.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_MATCHED, OraTypes.ORA_THEN, OraTypes.ORA_INSERT}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && merge_insert_clause_9(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_MERGE_INSERT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // when not
  private static boolean merge_insert_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_WHEN, OraTypes.ORA_NOT});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_long_ref_list?
  private static boolean merge_insert_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_4")) return false;
    // The optional column list comes before VALUES.
    OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    return true;
  }

  // default | merge_insert_clause_7_1
  private static boolean merge_insert_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    // The DEFAULT keyword is tried before a general expression. A single DEFAULT fills the whole
    // value list, with no comma-separated tail.
    if (!result_) result_ = merge_insert_clause_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression merge_insert_clause_7_1_1
  private static boolean merge_insert_clause_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The first value is required and further ones are optional. For example "(a, b, c)" runs the
    // comma loop twice, and "()" fails this branch.
    result_ = result_ && merge_insert_clause_7_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_insert_clause_7_1_1_0*
  private static boolean merge_insert_clause_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1")) return false;
    // This is the position before the first iteration, used to detect an iteration that consumed
    // no input.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!merge_insert_clause_7_1_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded but consumed nothing. Without it a
      // zero-width match would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "merge_insert_clause_7_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma value_expression
  private static boolean merge_insert_clause_7_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_where_clause?
  private static boolean merge_insert_clause_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_9")) return false;
    // The optional WHERE is at the end of the insert clause.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MERGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    // This is not pinned. If merge_dml_instruction returns false, which happens only when INTO is
    // absent, MERGE is rolled back and the statement fails.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_MERGE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // when matched then update set Column_ref op_eq value_expression merge_update_clause_7 merge_update_clause_8 merge_update_clause_9
  public static boolean merge_update_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // This needs both WHEN and MATCHED. On "WHEN NOT MATCHED" it fails before the pin, the section
    // rolls back and returns false. merge_insert_clause can then read the same WHEN.
    result_ = merge_update_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // THEN UPDATE SET must follow WHEN MATCHED in this order. A failure here is reported, and the
    // clause stays as an update clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_update_clause_9(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_MERGE_UPDATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // when matched
  private static boolean merge_update_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_update_clause_7_0*
  private static boolean merge_update_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!merge_update_clause_7_0(builder_, level_ + 1)) break;
      // This is the same zero-progress stop as in the insert value list, so an empty match cannot
      // spin the loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "merge_update_clause_7", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

}
