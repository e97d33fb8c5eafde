package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {

  /**
   * Adapter that lets comma_row_constructor be passed as a Parser object. It adds one to the
   * nesting level, like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = (builder_, level_) -> comma_row_constructor(builder_, level_ + 1);

  // (DB2_DROP | DB2_REUSE) DB2_STORAGE
  private static boolean truncate_table_option_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once the nesting level is too deep. Every rule then fails
    // instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "truncate_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_STORAGE);
    // A plain section is rolled back when result_ is false. A partial match such as DROP without
    // STORAGE leaves no consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_DROP|DB2_REUSE
  private static boolean truncate_table_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    result_ = truncate_table_option_1_0(builder_, level_ + 1);
    // consumeTokens does not rewind on its own. The enclosing section's rollback undoes a DELETE
    // consumed without TRIGGERS.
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
    // parseTokens is all-or-nothing. If RESTRICT is not followed by WHEN, the RESTRICT token is
    // not consumed and this alternative fails cleanly.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_RESTRICT, DB2_WHEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_CONTINUE DB2_IDENTITY)? DB2_IMMEDIATE
  private static boolean truncate_table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_CONTINUE DB2_IDENTITY)?
  private static boolean truncate_table_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0")) return false;
    // A lone CONTINUE without IDENTITY is not consumed. The result is ignored because the group is
    // optional, and IMMEDIATE is then required at the same position.
    parseTokens(builder_, 0, DB2_CONTINUE, DB2_IDENTITY);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // Cheap token check before any marker is created. The name is used when the expected-token
    // error text is built.
    if (!nextTokenIs(builder_, "<union expression>", DB2_EXCEPT, DB2_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // The _LEFT_ section wraps the node finished just before this call, the left query, together
    // with the operator and right factor into one DB2_UNION_EXPRESSION. It is only meaningful
    // right after a left operand has been parsed.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // The pin is set as soon as UNION or EXCEPT is read. A missing right factor becomes an error
    // inside the node instead of a failed match.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (DB2_UNION | DB2_EXCEPT) DB2_ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    // Fast exit before a marker is made when the next token is neither UNION nor EXCEPT.
    if (!nextTokenIs(builder_, "", DB2_EXCEPT, DB2_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_UNION|DB2_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, Db2Types.DB2_UNION);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ALL?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    // ALL is optional, so the result is ignored and the group always succeeds.
    consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // (DB2_UNNEST | DB2_TABLE) parseDatabaseFunction (DB2_WITH DB2_ORDINALITY)?
  public static boolean unnest_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<unnest procedure call expression>");
    result_ = unnest_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    // WITH ORDINALITY is optional, so this step never fails on its own.
    result_ = result_ && unnest_procedure_call_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // &(DB2_UNNEST | DB2_TABLE)
  private static boolean unnest_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0")) return false;
    boolean result_ = false;
    // The _AND_ section is a lookahead. It checks for UNNEST or TABLE and then restores the
    // position, so parseDatabaseFunction still sees that keyword as its first token.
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
    result_ = consumeToken(builder_, Db2Types.DB2_UNNEST);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_WITH DB2_ORDINALITY)?
  private static boolean unnest_procedure_call_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_2")) return false;
    parseTokens(builder_, 0, DB2_WITH, DB2_ORDINALITY);
    return true;
  }

  /* ********************************************************** */
  // DB2_FOR ((DB2_READ | DB2_FETCH) DB2_ONLY | DB2_UPDATE (DB2_OF column_long_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_FOR);
    // Pinned on FOR. After FOR, a bad or missing READ/FETCH/UPDATE part is reported inside
    // DB2_UPDATABILITY_CLAUSE instead of failing the whole clause.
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
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    // The first alternative's section rolls back on failure, so the UPDATE alternative starts at
    // the same token. READ/FETCH ONLY is tried first, but the two never share a leading token.
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_READ | DB2_FETCH) DB2_ONLY
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    result_ = consumeToken(builder_, Db2Types.DB2_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_OF column_long_list)?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    // The OF column list is optional. A failed attempt is rolled back inside the helper, and
    // UPDATE alone is accepted.
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_OF column_long_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    // This first step after the pin uses result_ instead of pinned_, unlike the steps below. The
    // optional helper returns true unless the recursion guard trips.
    result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    // Each later part is chained as pinned_ && parse && result_, with result_ last, so every
    // clause is still attempted after an earlier one fails. report_error_ records the failure and
    // parsing carries on. Moving result_ to the front would skip the remaining clauses after the
    // first error.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DML_INSTRUCTION, result_, pinned_, null);
    // Once the target is parsed, the section is pinned and this returns true even if the set
    // clause or options are missing. Callers such as update_statement then treat the statement as
    // matched, with the errors placed inside the node.
    return result_ || pinned_;
  }

  // dml_alias_definition?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    // Optional. The alias result is ignored, and any failed attempt leaves the position unchanged.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // include_columns_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, DB2_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // This section is not pinned. It succeeds when update_dml_instruction returns true, which
    // happens as soon as the target is read.
    exit_section_(builder_, marker_, DB2_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // DB2_VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_VALUES);
    // A failing row list makes the whole section roll back, including the VALUES token.
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // DB2_WHERE parseSimpleExpression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_WHERE);
    // Pinned on WHERE, so a missing or broken condition still yields a DB2_WHERE_CLAUSE node with
    // an error.
    pinned_ = result_;
    // Priority 0 is passed so the condition is parsed as a complete expression with every operator
    // level allowed.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, DB2_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_WITH named_query_definition (DB2_COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_WITH);
    // Pinned on WITH. A bad first named query is reported and parsing still continues into the
    // comma-separated rest.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DB2_COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming tokens, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "with_clause_2", pos_)) break;
    }
    return true;
  }

  // DB2_COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
