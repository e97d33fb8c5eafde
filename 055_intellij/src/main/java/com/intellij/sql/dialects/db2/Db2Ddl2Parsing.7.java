package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for the DB2 ALTER statements. Every rule takes the builder and the
 * current nesting level. It returns whether it matched, leaving the builder unchanged on an
 * unpinned failure.
 */
public class Db2Ddl2Parsing {

  /**
   * Entry rule for every ALTER statement. It returns true when one of the statement kinds matched,
   * or when a pinned alternative committed after a partial match.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule once nesting is too deep, instead of overflowing the
    // stack. Every nested call passes level_ + 1 so the depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Cheap check that fails before a section is opened and the alternatives are tried. ALTER is
    // not consumed here; each alternative starts at the ALTER token itself.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Ordered choice: the first alternative that returns true wins. A reorder changes the result
    // only where two alternatives accept the same prefix, or where an earlier one is pinned and
    // reports success after a partial match.
    result_ = alter_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_method_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_module_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_xsrobject_statement(builder_, level_ + 1);
    // On success the consumed tokens become a DB2_ALTER_STATEMENT node. On failure the section is
    // dropped, so the caller sees the builder where it was.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * One column-level change in ALTER TABLE: SET, DROP, ADD SCOPE, COMPRESS or SECURED WITH. Each
   * form starts with a different keyword, so at most one can match a given start.
   */
  static boolean alter_table_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_4(builder_, level_ + 1);
    // A null element type adds no node of its own, so the matched tokens attach to the caller's
    // node. A failed result rolls back to the marker, so the next alternative starts from the same
    // token.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "SET" (DATA TYPE type_element_built_in
  //               | default_clause
  //               | column_generated_clause
  //               | EXPRESSION_TOKEN AS '(' simple_expression ')'
  //               | INLINE LENGTH NUMBER_LITERAL
  //               | column_not_null_constraint_definition
  //               | sequence_basic_option)
  private static boolean alter_table_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    result_ = result_ && alter_table_column_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA TYPE type_element_built_in
  //               | default_clause
  //               | column_generated_clause
  //               | EXPRESSION_TOKEN AS '(' simple_expression ')'
  //               | INLINE LENGTH NUMBER_LITERAL
  //               | column_not_null_constraint_definition
  //               | sequence_basic_option
  private static boolean alter_table_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_column_instruction_0_1_0(builder_, level_ + 1);
    // DATA TYPE is tried before the shared column rules. Where two alternatives could accept the
    // same tokens, the earlier one decides the tree shape.
    if (!result_) result_ = Db2DdlParsing.default_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA TYPE type_element_built_in
  private static boolean alter_table_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPRESSION_TOKEN AS '(' simple_expression ')'
  private static boolean alter_table_column_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // Priority 0 lets the whole expression up to the closing parenthesis be parsed, not just a
    // tighter-binding part of it.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INLINE LENGTH NUMBER_LITERAL
  private static boolean alter_table_column_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    // A missing number after INLINE LENGTH fails this alternative. The section then rolls back to
    // before INLINE, so the remaining SET forms are tried.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (IDENTITY | EXPRESSION_TOKEN | DEFAULT | NOT NULL | COLUMN SECURITY)
  private static boolean alter_table_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_table_column_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY | EXPRESSION_TOKEN | DEFAULT | NOT NULL | COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IDENTITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
    // NOT and NULL must both be present. NOT alone does not count as a DROP target.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_COLUMN, Db2Types.DB2_SECURITY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD SCOPE table_reference
  private static boolean alter_table_column_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_SCOPE);
    // The name is parsed as a table reference, so it is resolved as a table rather than as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESS (SYSTEM DEFAULT| OFF)
  private static boolean alter_table_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS);
    result_ = result_ && alter_table_column_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM DEFAULT| OFF
  private static boolean alter_table_column_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SYSTEM DEFAULT is one two-token form. SYSTEM alone does not match.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_SYSTEM, Db2Types.DB2_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURED WITH identifier_reference_security_label
  private static boolean alter_table_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURED, Db2Types.DB2_WITH);
    // The label name gets the security-label reference type, so it resolves against security
    // labels.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Constraint-level change: either enable or disable of query optimization, or [NOT] ENFORCED.
   */
  static boolean alter_table_constraint_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_constraint_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_constraint_instruction_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable QUERY OPTIMIZATION
  private static boolean alter_table_constraint_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    // Both QUERY and OPTIMIZATION are required after enable_disable. A partial match fails the
    // whole alternative, and alter_table_constraint_instruction then tries [NOT] ENFORCED from the
    // start.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT] ENFORCED
  private static boolean alter_table_constraint_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_constraint_instruction_1_0(builder_, level_ + 1);
    // With the optional NOT, both "ENFORCED" and "NOT ENFORCED" match. Anything else fails and is
    // rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ENFORCED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean alter_table_constraint_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_1_0")) return false;
    // The result is ignored on purpose: NOT is optional, so this always succeeds, whether or not a
    // token was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  /**
   * One ALTER TABLE instruction. The first alternative, ADD, is pinned, which changes how the
   * later ones are reached.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is what appears in the "expected" error when none of the fifteen alternatives
    // match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_11(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD, pinned, followed by one of the alternatives of alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    // Pin point: once ADD is consumed, this rule is committed. A failing tail is reported as an
    // error inside this section instead of backtracking.
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true on a pinned failure means alter_table_instruction never tries alternatives 1
    // to 14 for input that starts with ADD. Any other ADD form must therefore be reachable through
    // alter_table_instruction_0_1.
    return result_ || pinned_;
  }

  // table_constraint | distribution_clause | RESTRICT ON DROP | further ADD forms
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.table_constraint(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.distribution_clause(builder_, level_ + 1);
    // Pin 1 commits to this alternative as soon as RESTRICT matches. A missing ON or DROP is then
    // reported here, and the remaining ADD forms are not tried.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP);
    if (!result_) result_ = alter_table_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (materialized_query | alter_table_instruction_0_1_3_0_1) create_table_as_select_tail, pinned after the first part
  private static boolean alter_table_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_0_1_3_0(builder_, level_ + 1);
    // Second pin: once materialized_query or alter_table_instruction_0_1_3_0_1 matches, the later
    // ADD forms in alter_table_instruction_0_1 are no longer tried. A missing
    // create_table_as_select_tail becomes an error here rather than a fallback.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.create_table_as_select_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // materialized_query | alter_table_instruction_0_1_3_0_1
  private static boolean alter_table_instruction_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // materialized_query is tried before alter_table_instruction_0_1_3_0_1. Either one must be
    // followed by create_table_as_select_tail.
    result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
