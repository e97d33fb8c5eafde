package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseDdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Parsing rules for ASE DML statements.
 */
public class AseDmlParsing {

  // IDENTITY_GAP '=' number_string
  private static boolean into_option_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule when the nesting level is too deep, instead of recursing
    // further.
    if (!recursion_guard_(builder_, level_, "into_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // level_ + 1 carries the depth that the recursion guard checks.
    result_ = result_ && number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESSION '=' (NONE | PAGE | ROW)
  private static boolean into_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The exit_section_ call below rolls back the consumed tokens if the value after '=' is not
    // NONE, PAGE or ROW.
    result_ = result_ && into_option_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | PAGE | ROW
  private static boolean into_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NONE);
    // Each keyword is tried only after the previous one failed to match.
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOB_COMPRESSION '=' (OFF | number)
  private static boolean into_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && into_option_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean into_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OFF);
    // OFF is tried before a numeric value.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <code>table_reference into_column_list?</code>
   */
  public static boolean into_table_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<into table column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // After the table reference parses, the rule counts as matched even if later parts fail.
    pinned_ = result_;
    result_ = result_ && into_table_column_list_1(builder_, level_ + 1);
    // The node is typed ASE_TABLE_COLUMN_LIST even when only the table reference is present.
    exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // into_column_list?
  private static boolean into_table_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_table_column_list_1")) return false;
    // The optional column list's result is ignored, so its absence never fails the caller.
    into_column_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <code>AT ISOLATION isolation_value</code>
   */
  public static boolean isolation_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_clause")) return false;
    // Cheap lookahead on AT, so no marker is opened when the clause cannot start here.
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // AT and ISOLATION are consumed as a pair. When that succeeds, the clause is pinned, and a bad
    // value is reported as an error inside it rather than backtracked.
    result_ = consumeTokens(builder_, 1, ASE_AT, ASE_ISOLATION);
    pinned_ = result_;
    result_ = result_ && isolation_value(builder_, level_ + 1);
    // The clause node covers AT ISOLATION and the value, even when the value is missing after
    // pinning.
    exit_section_(builder_, level_, marker_, ASE_ISOLATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 0 | 1 | 2 | 3 | READ (UNCOMMITTED | COMMITTED) | REPEATABLE READ | SERIALIZABLE
  static boolean isolation_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches by token text, so only the exact literals 0 to 3 are accepted. Any other number
    // falls through to the keyword forms and fails.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, "3");
    if (!result_) result_ = isolation_value_4(builder_, level_ + 1);
    // This does not clash with the READ alternative above, because it begins with REPEATABLE.
    if (!result_) result_ = parseTokens(builder_, 0, ASE_REPEATABLE, ASE_READ);
    if (!result_) result_ = consumeToken(builder_, ASE_SERIALIZABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean isolation_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_READ);
    result_ = result_ && isolation_value_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean isolation_value_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_UNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, ASE_COMMITTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // Lookahead on ON, so a join without an ON clause fails before any marker is opened.
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_ON);
    pinned_ = result_;
    // The condition is parsed at priority 0, the lowest binding level.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <code>join_op from_table join_condition_clause</code>
   */
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _LEFT_ starts the join node at the element parsed before the join operator, so the left-hand
    // table ends up inside ASE_JOIN_EXPRESSION.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Called whenever JOIN was consumed, even if from_table failed, so the ON clause is still
    // parsed for recovery. result_ stays false in that case, but pinned_ makes the rule return
    // true.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((INNER) | (LEFT OUTER?) | (RIGHT OUTER?))? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // join_op_0 always returns true, so a bare JOIN is accepted as an inner join form.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((INNER) | (LEFT OUTER?) | (RIGHT OUTER?))?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER) | (LEFT OUTER?) | (RIGHT OUTER?)
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INNER);
    // The three alternatives start with distinct keywords, so their order does not change what
    // matches.
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = join_op_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    // OUTER is optional; its result is ignored.
    consumeToken(builder_, ASE_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_op_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RIGHT);
    result_ = result_ && join_op_0_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_2_1")) return false;
    consumeToken(builder_, ASE_OUTER);
    return true;
  }

  /**
   * <code>AS identifier</code>
   */
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    if (!nextTokenIs(builder_, ASE_AS)) return false;
    boolean result_ = false;
    // _LEFT_ makes the alias node start at the element parsed just before AS. Because the section
    // is not pinned, a missing identifier rolls AS back as well.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_MERGE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  /**
   * <code>INTO table_opt_column_list merge_alias_definition? USING (parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?) ON simple_expression (merge_when_matched_clause | merge_when_not_matched_clause)*</code>
   */
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // Lookahead on INTO avoids opening a pinned section for input that cannot be a merge.
    if (!nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_INTO);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_opt_column_list(builder_, level_ + 1));
    // Once INTO is consumed, every later part is still attempted even if an earlier one failed.
    // report_error_ records the error and parsing continues, so result_ ends false while the rule
    // returns true through pinned_.
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // Always true, so a MERGE with zero WHEN clauses is accepted.
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = merge_dml_instruction_4_0(builder_, level_ + 1);
    // The enclosing section rolls back whatever the query alternative consumed before the table
    // alternative is tried. The query form requires an alias, while the table form does not.
    if (!result_) result_ = merge_dml_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parenthesized_query_expression merge_query_alias_definition
  private static boolean merge_dml_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized query must be followed by its alias for this alternative to match.
    // Otherwise the section rolls back and the table form is tried.
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && merge_dml_instruction_4_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4_1_1")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (merge_when_matched_clause | merge_when_not_matched_clause)*
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    while (true) {
      // The position is recorded before each attempt so the empty-match check below can compare
      // against it.
      int pos_ = current_position_(builder_);
      if (!merge_dml_instruction_7_0(builder_, level_ + 1)) break;
      // Stops the loop if a clause succeeded without advancing the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_7", pos_)) break;
    }
    return true;
  }

  // merge_when_matched_clause | merge_when_not_matched_clause
  private static boolean merge_dml_instruction_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = merge_when_matched_clause(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <code>AS identifier column_alias_list?</code>
   */
  public static boolean merge_query_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_query_alias_definition")) return false;
    if (!nextTokenIs(builder_, ASE_AS)) return false;
    boolean result_ = false;
    // Same _LEFT_ placement as merge_alias_definition. The column alias list is optional, so AS
    // plus an identifier is enough.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_MERGE_QUERY_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean merge_query_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_query_alias_definition_2")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <code>MERGE merge_dml_instruction</code>
   */
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!nextTokenIs(builder_, ASE_MERGE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    // merge_dml_instruction returns true whenever INTO was consumed, so this statement fails only
    // when MERGE is not followed by INTO.
    exit_section_(builder_, marker_, ASE_MERGE_STATEMENT, result_);
    return result_;
  }

}
