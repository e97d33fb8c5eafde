package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DML parser rules for UPDATE statements, SET clauses, USING, VALUES,
 * variable references, WHERE and WITH clauses, plus a parser adapter for the model clause.
 */
public class OraDmlParsing {
  /**
   * Zero or more ", column_reference" repetitions. Always returns true unless the recursion guard
   * trips. The empty-element guard stops the loop if an iteration consumed nothing, so it cannot
   * spin forever.
   */
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!updatability_clause_2_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "updatability_clause_2_0_2", pos_)) break;
    }
    return true;
  }

  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma and the reference succeed or fail together. A comma without a column is rolled
    // back when the section exits with false.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional wrapper. The result of the inner rule is ignored, so a missing lock option is not an
   * error.
   */
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3")) return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order: NOWAIT, WAIT n, SKIP LOCKED. Each failed branch leaves
    // the position unchanged for the next one.
    result_ = consumeToken(builder_, ORA_NOWAIT);
    if (!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    // SKIP must be followed by LOCKED to match this branch.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_WAIT);
    // WAIT without a following number fails the whole branch and is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * dml_instruction_target
   * update_set_clause
   * [ dml_where_clause ]
   * [ returning_clause ]
   * [ error_logging_clause ]
   */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Pins on the target. Once a target parses, this rule returns true even if later parts are
    // missing, and the gaps are reported as errors instead of backtracking.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    // The SET clause is only attempted when the target parsed.
    result_ = result_ && report_error_(builder_, update_set_clause(builder_, level_ + 1));
    // Each optional clause is checked against pinned_ rather than result_. This lets WHERE,
    // RETURNING and error logging still be parsed after a broken SET clause, which keeps recovery
    // going.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    // The last element has no report_error_ wrapper. Being optional, it always returns true.
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SET ROW record_reference
   * | SET VALUE ( identifier ) = value_expression
   * | SET set_assignment [, set_assignment ...]
   */
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause")) return false;
    // A cheap lookahead check that avoids opening a marker when SET is absent.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_SET);
    // Pinned after SET, so "SET" followed by garbage still yields an ORA_SET_CLAUSE with an error
    // instead of a rollback.
    pinned_ = result_;
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword-led ROW and VALUE forms are tried before the plain assignment list. A failing
    // branch is rolled back, so each branch starts from the token after SET.
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ROW);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_set_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All six parts are required. A missing parenthesis, identifier or "=" fails the branch so the
    // next alternative can be tried.
    result_ = consumeToken(builder_, ORA_VALUE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_set_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one assignment is required. Any further assignments must each be preceded by a
    // comma.
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && update_set_clause_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_set_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2_1")) return false;
    // Zero or more ", set_assignment" items. The loop ends at the first item that does not match
    // or that consumed nothing.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!update_set_clause_1_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "update_set_clause_1_2_1", pos_)) break;
    }
    return true;
  }

  private static boolean update_set_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPDATE update_dml_instruction
   */
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    // Not pinned on UPDATE. If no target follows, the whole statement, including the keyword, is
    // rolled back.
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_UPDATE_STATEMENT, result_);
    return result_;
  }

  /**
   * UPDATE
   * | UPSERT ALL?
   */
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_upsert")) return false;
    // A fast lookahead check that the next token is UPDATE or UPSERT before entering a section.
    if (!nextTokenIs(builder_, "", ORA_UPDATE, ORA_UPSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    // ALL is optional after UPSERT, and its absence is not an error.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /**
   * USING column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_USING);
    // Pinned after USING, so a malformed column list is reported in place rather than rolled back.
    pinned_ = result_;
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * VALUES row_constructor
   */
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALUES);
    // Not pinned. VALUES without a valid row constructor fails and rolls back entirely.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_VALUES_EXPRESSION, result_);
    return result_;
  }

  /**
   * COLON? identifier
   * | variable_reference
   */
  static boolean variable_or_binding(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_or_binding")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A bare identifier already satisfies the first branch because the colon is optional. The
    // variable-reference branch is reached only when that identifier step rejects the input.
    result_ = variable_or_binding_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean variable_or_binding_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_or_binding_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = variable_or_binding_0_0(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean variable_or_binding_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_or_binding_0_0")) return false;
    // Optional colon marker for bind variables, such as ":x" versus "x".
    consumeToken(builder_, ORA_COLON);
    return true;
  }

  static boolean variable_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = variable_or_binding(builder_, level_ + 1);
    // The list is pinned after its first element.
    pinned_ = result_;
    result_ = result_ && variable_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean variable_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // The loop continues as long as each comma-led item reports success.
      if (!variable_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "variable_ref_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean variable_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma. A trailing comma with no variable is reported as an error but still
    // counts as progress, so the list is not rolled back.
    pinned_ = result_;
    result_ = result_ && variable_or_binding(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_WHERE);
    // Pinned after WHERE. A missing or broken condition produces an error inside ORA_WHERE_CLAUSE.
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * WITH named_query_definition_list
   */
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_WITH);
    // Pinned after WITH, so an incomplete definition list stays in ORA_WITH_CLAUSE with an error.
    pinned_ = result_;
    result_ = result_ && named_query_definition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Wraps model_clause_1_1 as a Parser object so it can be passed to helpers that take a Parser.
   * The extra nesting level keeps recursion-depth accounting consistent with a direct call.
   */
  static final GeneratedParserUtilBase.Parser model_clause_1_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return model_clause_1_1(builder_, level_ + 1);
    }
  };
}
