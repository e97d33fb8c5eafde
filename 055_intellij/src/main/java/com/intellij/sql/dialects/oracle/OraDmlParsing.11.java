package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class OraDmlParsing
{
  static boolean query_table_expression(PsiBuilder builder_, int level_)
  {
    // Parsing stops with false once nesting goes past the guard's depth limit. Every rule and
    // sub-rule checks this before it touches the builder.
    if(!recursion_guard_(builder_, level_, "query_table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in this order and the first success wins. The plain
    // table_reference form comes last, so the more specific parenthesised and explicit forms get
    // the first attempt at the input.
    result_ = parenthesized_table_expression(builder_, level_+1);
    if(!result_) result_ = explicit_table_expression(builder_, level_+1);
    if(!result_) result_ = query_table_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_2(final PsiBuilder builder_, final int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_table_expression_2")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_+1);
    // The partition/dblink part and the sample clause are optional and always succeed. A failure
    // of this sequence can only come from table_reference.
    result_ = result_ && query_table_expression_2_1(builder_, level_+1);
    result_ = result_ && query_table_expression_2_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_2_1(final PsiBuilder builder_, final int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_table_expression_2_1")) return false;
    // The result is ignored because this part is optional. A missed match rolls back inside the
    // callee and leaves the position unchanged.
    OraDmlParsing.partition_or_dblink_part(builder_, level_+1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_2_2(final PsiBuilder builder_, final int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_table_expression_2_2")) return false;
    OraDmlParsing.sample_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCE reference ON '(' query_expression ')' model_column_clauses cell_reference_options?
  static boolean reference_model(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "reference_model")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_REFERENCE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_REFERENCE);
    // The name after REFERENCE is parsed as a reference of element type ORA_JAVA_REFERENCE. All
    // steps up to model_column_clauses are required and are not pinned, so any miss rolls back the
    // whole rule.
    result_ = result_ && parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && model_column_clauses(builder_, level_+1);
    result_ = result_ && reference_model_7(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cell_reference_options?
  private static boolean reference_model_7(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "reference_model_7")) return false;
    cell_reference_options(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // RENAME generic_rename_clause
  public static boolean rename_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "rename_statement")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RENAME);
    result_ = result_ && generic_rename_clause(builder_, level_+1);
    // The ORA_RENAME_STATEMENT node is produced only when both RENAME and the rename clause match.
    // Otherwise the marker rolls back and the method returns false.
    exit_section_(builder_, marker_, OraTypes.ORA_RENAME_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // RETURN (UPDATED | ALL) ROWS
  static boolean return_rows_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "return_rows_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is a pinned section: the keyword consumed next fixes this rule as the match. Later
    // failures become reported errors instead of a backtrack.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_;
    // report_error_ records a missing element but passes its failure through, so result_ turns
    // false while parsing goes on under the pin.
    result_ = result_ && report_error_(builder_, return_rows_clause_1(builder_, level_+1));
    // Each step after the pin has the form "pinned_ && step && result_", so the step still runs
    // and consumes input after an earlier step failed. A failed step only clears result_, and the
    // parser keeps going through the rest of the clause.
    result_ = pinned_ && consumeToken(builder_, OraTypes.ORA_ROWS) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once RETURN is consumed, the rule reports success even if UPDATED/ALL or ROWS is missing.
    // The errors are recorded and the tokens are kept rather than rolled back.
    return result_ || pinned_;
  }

  // UPDATED | ALL
  private static boolean return_rows_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "return_rows_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_UPDATED);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (RETURNING | RETURN) value_expression (',' value_expression)* INTO ('(' variable_ref_list ')' | variable_ref_list)
  public static boolean returning_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause")) return false;
    // This is a cheap lookahead: without RETURN or RETURNING next, no marker is created and
    // nothing is consumed. The label names the clause in expected-token messages.
    if(!nextTokenIs(builder_, "<returning clause>", OraTypes.ORA_RETURN, OraTypes.ORA_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<returning clause>");
    result_ = returning_clause_0(builder_, level_+1);
    pinned_ = result_;
    // The first value_expression is required. A RETURNING with no expressions is reported here,
    // but the clause still stays pinned.
    result_ = result_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, returning_clause_2(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_INTO)) && result_;
    // The INTO target is the last element and has no report_error_ wrapper, unlike the steps
    // before it. The result still depends on pinned_, so the clause is kept either way.
    result_ = pinned_ && returning_clause_4(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, OraTypes.ORA_RETURNING_CLAUSE, result_, pinned_, null);
    // When pinned, a partial RETURNING clause still yields an ORA_RETURNING_CLAUSE node and true.
    return result_ || pinned_;
  }

  // RETURNING | RETURN
  private static boolean returning_clause_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_RETURNING);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_RETURN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' value_expression)*
  private static boolean returning_clause_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    while(true) {
      int pos_ = current_position_(builder_);
      if(!returning_clause_2_0(builder_, level_+1)) break;
      // This stops the loop if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if(!empty_element_parsed_guard_(builder_, "returning_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' value_expression
  private static boolean returning_clause_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' variable_ref_list ')' | variable_ref_list
  private static boolean returning_clause_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are ordered and the first match wins. The parenthesised list is tried
    // first, and its marker rolls back on failure before the bare list is tried.
    result_ = returning_clause_4_0(builder_, level_+1);
    if(!result_) result_ = variable_ref_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' variable_ref_list ')'
  private static boolean returning_clause_4_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "returning_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && variable_ref_list(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ROLLUP| CUBE) '(' grouping_expression_list ')'
  static boolean rollup_cube_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "rollup_cube_clause")) return false;
    // This is a lookahead on ROLLUP or CUBE before entering the section. The empty label is passed
    // where the RETURNING clause passes a name.
    if(!nextTokenIs(builder_, "", OraTypes.ORA_CUBE, OraTypes.ORA_ROLLUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = rollup_cube_clause_0(builder_, level_+1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, grouping_expression_list(builder_, level_+1)) && result_;
    // After ROLLUP or CUBE is consumed, a missing parenthesis or list is reported and the clause
    // is still accepted because the keyword pinned it.
    result_ = pinned_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLUP| CUBE
  private static boolean rollup_cube_clause_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "rollup_cube_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_ROLLUP);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_CUBE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_paren_expression | value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised form is tried before a general value expression. If it fails, its section
    // rolls back before the plain expression is tried.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_+1);
    if(!result_) result_ = OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SAMPLE BLOCK? length_definition (SEED length_definition)?
  public static boolean sample_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "sample_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Unlike the other pinned rules here, this one passes 2 as the section modifier rather than 0.
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, OraTypes.ORA_SAMPLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, sample_clause_1(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, OraDdlParsing.length_definition(builder_, level_+1)) && result_;
    // The SEED part is optional and always succeeds. Only a missing length_definition after SAMPLE
    // [BLOCK] makes the clause incomplete.
    result_ = pinned_ && sample_clause_3(builder_, level_+1) && result_;
    // A SAMPLE clause, complete or pinned, is marked as ORA_TABLE_REFERENCING_EXPRESSION.
    exit_section_(builder_, level_, marker_, OraTypes.ORA_TABLE_REFERENCING_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BLOCK?
  private static boolean sample_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    consumeToken(builder_, OraTypes.ORA_BLOCK);
    return true;
  }

  // (SEED length_definition)?
  private static boolean sample_clause_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_+1);
    return true;
  }

  // SEED length_definition
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_SEED);
    // SEED with no length_definition fails as a unit and rolls back, so a bare SEED is left
    // unconsumed for the caller.
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SEARCH (DEPTH|BREADTH) FIRST BY search_expression (',' search_expression)* SET col_name
  public static boolean search_clause(PsiBuilder builder_, int level_)
  {
    // This rule is pinned on SEARCH. Once that keyword is seen, the result is true and an
    // ORA_SEARCH_CLAUSE node is kept even if later parts are missing.
    if(!recursion_guard_(builder_, level_, "search_clause")) return false;
    if(!nextTokenIs(builder_, OraTypes.ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, OraTypes.ORA_SEARCH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, search_clause_1(builder_, level_+1));
    // FIRST BY is consumed as one two-token sequence, with no pin inside the pair.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, OraTypes.ORA_FIRST, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, search_expression(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, search_clause_5(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_SET)) && result_;
    // SET must be followed by a column name, parsed as a short column reference. This is the last
    // element, so a missing name still leaves the pinned clause in place.
    result_ = pinned_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, OraTypes.ORA_SEARCH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEPTH|BREADTH
  private static boolean search_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "search_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_DEPTH);
    if(!result_) result_ = consumeToken(builder_, OraTypes.ORA_BREADTH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' search_expression)*
  private static boolean search_clause_5(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "search_clause_5")) return false;
    while(true) {
      int pos_ = current_position_(builder_);
      if(!search_clause_5_0(builder_, level_+1)) break;
      // This is the same zero-progress guard as in the RETURNING list, for the comma-separated
      // search expressions.
      if(!empty_element_parsed_guard_(builder_, "search_clause_5", pos_)) break;
    }
    return true;
  }

  // ',' search_expression
  private static boolean search_clause_5_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column reference followed by its ordering options
  static boolean search_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both ordering steps run only after a column reference matched. Any failure rolls back the
    // whole search expression.
    result_ = result_ && search_expression_1(builder_, level_+1);
    result_ = result_ && search_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional search_expression_1_0
  private static boolean search_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "search_expression_1")) return false;
    // This part is optional, so its outcome is ignored and the method always reports success.
    search_expression_1_0(builder_, level_+1);
    return true;
  }

}
