package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class PgDmlParsing {
  // NO_ALIAS | from_alias_definition
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep. Each nested call passes level_ + 1,
    // so deep input fails rather than overflowing the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Whether this alternative succeeds depends on the NO_ALIAS flag, which only
    // from_typed_alias_definition sets. When it succeeds, from_alias_definition is never tried, so
    // a table that already took a typed alias does not also take a plain alias.
    r_ = PgGeneratedParserUtil.clearIfOn(builder_, level_ + 1, "NO_ALIAS");
    if (!r_) r_ = from_alias_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_2")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!join_expression(builder_, level_ + 1)) break;
      // This stops the loop when join_expression reported success without moving the position.
      // Without it, a zero-width match would loop forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_2", pos_)) break;
    }
    // Zero joins is valid, so this always returns true.
    return true;
  }

  public static boolean from_typed_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_typed_alias_definition")) return false;
    // This is a cheap exit before a marker is opened. Every caller that reaches here without AS
    // gets false with nothing consumed.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AS)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_AS);
    r_ = r_ && from_typed_alias_definition_1(builder_, level_ + 1);
    r_ = r_ && PgDdlParsing.column_typed_alias_list(builder_, level_ + 1);
    // The flag is set only after AS, the optional name and the typed column list all succeeded. A
    // partial typed alias leaves the flag as it was.
    r_ = r_ && PgGeneratedParserUtil.setOn(builder_, level_ + 1, "NO_ALIAS");
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_FROM_TYPED_ALIAS_DEFINITION, r_, false, null);
    return r_;
  }

  // Identifier?
  private static boolean from_typed_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_typed_alias_definition_1")) return false;
    // The result is ignored, so "AS (col type, ...)" with no alias name is accepted.
    PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_GROUP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_GROUP, PgTypes.PG_BY);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // Order matters: the list call runs before the "&& r_", so after GROUP BY the trailing ",
    // expr" items are still parsed even when the first expression failed. The tree keeps going
    // instead of stopping at the first bad expression.
    r_ = p_ && group_by_clause_3(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_GROUP_BY_CLAUSE, r_, p_, null);
    // Once GROUP BY is consumed (p_), the caller sees success even if later parts failed. The
    // clause is kept as a GROUP BY node with errors and is never backtracked over.
    return r_ || p_;
  }

  //(COMMA value_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The item starts at the comma; with no comma the list loop ends.
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_HAVING)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_HAVING);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // As with GROUP BY, the comma list is still parsed when the first expression failed. This
    // clause accepts "HAVING a, b" as a list.
    r_ = p_ && having_clause_2(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_HAVING_CLAUSE, r_, p_, null);
    return r_ || p_;
  }

  // (COMMA value_expression)*
  private static boolean having_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause_2")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!having_clause_2_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "having_clause_2", pos_)) break;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean having_clause_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause_2_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A comma is required before each further expression. A trailing comma alone fails the item
    // and ends the list.
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 4, null);
    // This section is not pinned: if table_op_tail fails, the whole tail fails.
    r_ = table_op_tail(builder_, level_ + 1);
    r_ = r_ && inner_table_op_tail_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    // The updatability clause is optional; its result is ignored.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // insert_into_clause (PG_DEFAULT PG_VALUES | values_expression | query_expression) returning_clause?
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // The INTO check happens before any section opens, so an INSERT without INTO fails here. Only
    // insert_statement_inner has already pinned on INSERT.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = insert_into_clause(builder_, level_ + 1);
    p_ = r_;
    // report_error_ marks a missing body as an error. Line 149 still runs because r_ comes last
    // there, so RETURNING is still recognised after a bad body.
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    r_ = p_ && insert_dml_instruction_2(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_DML_INSTRUCTION, r_, p_, null);
    // Once INTO is consumed, the instruction counts as parsed even with errors after it.
    return r_ || p_;
  }

  //PG_DEFAULT PG_VALUES | values_expression | query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_DEFAULT, PgTypes.PG_VALUES);
    // The alternatives are tried in order and the first success wins: DEFAULT VALUES, then a
    // VALUES list, then a query.
    if (!r_) r_ = values_expression(builder_, level_ + 1);
    if (!r_) r_ = query_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    p_ = r_;
    r_ = r_ && insert_into_target(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    // Pinned on INTO: a bad or missing target still returns true after INTO is consumed.
    return r_ || p_;
  }

  // !( PG_LEFT_PAREN PG_SELECT )
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a leading "(" this returns false. insert_into_target_1 ignores that, so the column
    // list is simply absent.
    if (!PgGeneratedParserUtil.nextTokenIsFast(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a negative lookahead. It succeeds only when "(" is not followed by SELECT, so in
    // "INSERT INTO t (SELECT ...)" the parenthesis is left for the query alternative and is not
    // read as a column list.
    r_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // PG_LEFT_PAREN PG_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PgTypes.PG_LEFT_PAREN);
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SELECT);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // table_reference (insert_into_column_list_condition column_with_array_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<insert into target>");
    r_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r_ = r_ && insert_into_target_1(builder_, level_ + 1);
    // The node is typed as a table column list even when only the table reference was parsed.
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_TABLE_COLUMN_LIST, r_, false, null);
    return r_;
  }

  //(insert_into_column_list_condition column_with_array_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_with_array_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = insert_into_column_list_condition(builder_, level_ + 1);
    r_ = r_ && column_with_array_list_as_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = insert_statement_inner(builder_, level_ + 1);
    // Same content as insert_statement_left. This variant opens a plain section, while the other
    // opens a level-based one; both produce an insert statement node.
    PgGeneratedParserUtil.exit_section_(builder_, m_, PgTypes.PG_INSERT_STATEMENT, r_);
    return r_;
  }

  // PG_INSERT insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INSERT);
    p_ = r_;
    // INSERT alone pins the statement. What follows is checked by insert_dml_instruction, which
    // needs INTO next.
    r_ = r_ && insert_dml_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = insert_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INSERT_STATEMENT, r_, false, null);
    return r_;
  }

  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = intersect_op(builder_, level_ + 1);
    p_ = r_;
    // After the operator is consumed, a missing query_primary is reported inside this node instead
    // of making the caller backtrack.
    r_ = r_ && query_primary(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INTERSECT_EXPRESSION, r_, p_, null);
    return r_ || p_;
  }

  // PG_INTERSECT (PG_ALL | PG_DISTINCT)?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTERSECT);
    // The optional ALL or DISTINCT never fails, so the operator succeeds whenever INTERSECT is
    // present.
    r_ = r_ && intersect_op_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (PG_ALL | PG_DISTINCT)?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    intersect_op_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL | PG_DISTINCT
  private static boolean intersect_op_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!r_) r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISTINCT);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    // Each later part runs even when an earlier one failed, because r_ is tested last. For "INTO
    // x" with a bad middle part, the table reference is still attempted.
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && r_;
    // The table reference comes last, after the optional temporary marker and into_clause_2.
    r_ = p_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INTO_CLAUSE, r_, p_, null);
    // INTO alone pins the clause.
    return r_ || p_;
  }

  // temporary_or_temp?
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    PgDdlParsing.temporary_or_temp(builder_, level_ + 1);
    return true;
  }
}
