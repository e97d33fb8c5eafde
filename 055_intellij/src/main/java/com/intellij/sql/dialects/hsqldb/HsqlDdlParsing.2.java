package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class HsqlDdlParsing {
  private static boolean alter_drop_clause_1(PsiBuilder builder_, int level_) {
    // Each entry checks the nesting level first and returns false when the guard refuses, so deep
    // input cannot recurse without bound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The column branch is tried first. Its COLUMN keyword is optional, so a bare name is also
    // taken as a column drop. CONSTRAINT is only reached if that branch fails and its section is
    // closed with a false result.
    result_ = alter_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_drop_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN) COLUMN_SHORT_REFERENCE
  private static boolean alter_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_drop_clause_1_0_0(builder_, level_ + 1);
    // The reference is parsed as a short column name, not a qualified one, because the table is
    // already named by ALTER TABLE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_0_0")) return false;
    // The result is ignored, so the optional keyword never makes this branch fail.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // HSQL_CONSTRAINT CONSTRAINT_REFERENCE
  private static boolean alter_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CONSTRAINT);
    // CONSTRAINT must be followed by a constraint name. If either step fails, the branch returns
    // false and the whole drop clause fails.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_INDEX
  //     INDEX_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must be present for the pin. ALTER followed by any other keyword returns false
    // without consuming anything, letting the next alternative try.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_INDEX});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // rename_to_clause still runs whenever the keywords were pinned, even if the reference failed,
    // because pinned_ is tested before result_. This lets parsing continue past a bad name instead
    // of dropping the rest of the statement.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    // Once ALTER INDEX has been consumed, this returns true even when the reference or rename
    // clause failed. The caller then stops trying other alternatives, and the errors stay inside
    // this statement's node.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER alter_routine_statement_1 ANY_CALLABLE_REFERENCE rename_to_clause
  public static boolean alter_routine_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ALTER);
    result_ = result_ && alter_routine_statement_1(builder_, level_ + 1);
    // Pin 2 counts ALTER and the whole (SPECIFIC) ROUTINE group as one element. Both ALTER ROUTINE
    // and ALTER SPECIFIC ROUTINE pin here, but ALTER SPECIFIC alone does not.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_SPECIFIC) HSQL_ROUTINE
  private static boolean alter_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_routine_statement_1_0(builder_, level_ + 1);
    // ROUTINE is mandatory. Without it, alter_routine_statement is not pinned and returns false,
    // so alter_statement goes on to the next alternative.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ROUTINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_SPECIFIC)
  private static boolean alter_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_routine_statement_1_0")) return false;
    // The result is ignored, so SPECIFIC is optional and this never fails.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SPECIFIC);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_SCHEMA
  //     SCHEMA_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same pinning as the other ALTER forms: ALTER SCHEMA commits the parse, and the reference and
    // rename clause are then required but only reported as errors.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SCHEMA});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_SEQUENCE
  //     SEQUENCE_REFERENCE
  //     HSQL_RESTART HSQL_WITH
  //     NUMBER
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ALTER SEQUENCE commits this alternative. Because it is listed first in alter_statement,
    // other ALTER forms pass through here first and are rejected at this keyword pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SEQUENCE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // This and the number step are both gated on pinned_ and evaluated before result_. They are
    // attempted after an earlier failure, so RESTART WITH and the number are still consumed and
    // checked.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{HsqlTypes.HSQL_RESTART, HsqlTypes.HSQL_WITH})) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    // If the statement is pinned, a missing NUMBER still returns true. The section is closed with
    // result_ false so the node carries the error.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_sequence_statement
  //     | alter_catalog_statement
  //     | alter_schema_statement
  //     | alter_domain_statement
  //     | alter_type_statement
  //     | alter_constraint_statement
  //     | alter_routine_statement
  //     | alter_table_statement
  //     | alter_user_statement
  //     | alter_index_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // This cheap check rejects anything not starting with ALTER before any of the ten alternatives
    // open a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Every alternative starts with ALTER, and each pins on its second keyword. The first
    // alternative whose keyword pair matches claims the statement and returns true, even if what
    // follows is malformed. Alternatives further down are then never tried.
    result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_constraint_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (HSQL_ADD alter_table_instruction_0_1)
  //                    | alter_column_clause
  //                    | alter_drop_clause
  //                    | rename_to_clause
  static public boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name labels this instruction, and the section is closed as
    // HSQL_ALTER_TABLE_INSTRUCTION only on success.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    // Alternatives are tried in this order. ADD is tested first because it is the only one that
    // starts with a fixed keyword inside this method.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // HSQL_ADD alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ADD);
    // After ADD, either a table constraint or a column definition must follow. ADD alone fails
    // this branch.
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE_CONSTRAINT
  //                                                 | (HSQL_COLUMN) COLUMN_DEFINITION ( BEFORE_COLUMN_CLAUSE |  )
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A table constraint is tried before a column definition. The column branch's COLUMN keyword
    // is optional, so it would otherwise also try to read the constraint's tokens as a column
    // definition.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN) COLUMN_DEFINITION ( BEFORE_COLUMN_CLAUSE |  )
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    // COLUMN is optional, so the column definition itself must match for the ADD branch to
    // succeed.
    result_ = result_ && column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COLUMN)
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    // Optional COLUMN: ADD COLUMN c ... and ADD c ... take the same path.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // BEFORE_COLUMN_CLAUSE |
  private static boolean alter_table_instruction_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_2")) return false;
    // BEFORE is optional. Its result is discarded, so a column definition without it still
    // succeeds.
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_TABLE
  //     TABLE_REFERENCE
  //     alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_TABLE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is parsed whenever ALTER TABLE was pinned, even after a failed table
    // reference.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_TYPE
  //     TYPE_REFERENCE
  //     RENAME_TO_CLAUSE
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ALTER TYPE pins here. The type reference and RENAME TO clause are then reported, not retried
    // elsewhere.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_TYPE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_ALTER HSQL_USER
  //     USER_REFERENCE
  //     alter_user_statement_3
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_USER});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // Exactly one of the SET clauses in alter_user_statement_3 must follow. If none matches after
    // ALTER USER, result_ is false but the statement is still reported as parsed.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_password_clause
  //                        | set_initial_schema_clause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The password clause is tried before the initial-schema clause. The first one that succeeds
    // ends the choice.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '[' NUMBER ']'
  static boolean array_cardinality(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three tokens are required. If the number or closing bracket is missing, the section
    // closes with false and this returns false.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "[");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "]");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_ARRAY array_type_element_1
  public static boolean array_type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ARRAY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ARRAY);
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // array_cardinality?
  private static boolean array_type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1")) return false;
    // The cardinality is optional. A plain ARRAY, with no brackets, is a complete type element,
    // and a malformed [n] does not fail it.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_AUTHORIZATION ROLE_REFERENCE
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AUTHORIZATION);
    // Pin 1: once AUTHORIZATION is consumed, a missing role reference still yields true, with the
    // clause left incomplete.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_AUTHORIZATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
