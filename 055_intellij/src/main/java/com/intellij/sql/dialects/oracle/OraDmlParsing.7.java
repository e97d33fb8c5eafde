package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Every rule first checks recursion_guard_, which fails it once the depth in level_ passes a
 * limit. Each sub-rule is called with level_+1 so the depth grows along the call chain.
 */
public class OraDmlParsing {
  private static boolean merge_update_clause_7_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_7_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // One ", column = value" item. All four parts must match; otherwise the section rolls back,
    // leaving a stray comma for the caller.
    result_=consumeToken(builder_, ORA_COMMA);
    result_=result_&&parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_=result_&&consumeToken(builder_, ORA_OP_EQ);
    result_=result_&&OraExpressionParsing.value_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean merge_update_clause_8(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_8")) return false;
    // The WHERE clause is optional, so this always succeeds whether or not it matched.
    dml_where_clause(builder_, level_+1);
    return true;
  }

  private static boolean merge_update_clause_9(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_9")) return false;
    merge_update_clause_9_0(builder_, level_+1);
    return true;
  }

  private static boolean merge_update_clause_9_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_update_clause_9_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // DELETE needs its WHERE. A bare DELETE fails and is rolled back, leaving DELETE unconsumed.
    result_=consumeToken(builder_, ORA_DELETE);
    result_=result_&&dml_where_clause(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USING (query_expression|table_reference) [index_from_alias_definition]
  public static boolean merge_using_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    if(!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_USING);
    pinned_=result_;
    result_=result_&&report_error_(builder_, merge_using_clause_1(builder_, level_+1));
    // Because USING is already consumed (pinned), the optional alias is still tried even when the
    // source failed. report_error_ has then already recorded the missing source, so parsing
    // continues past it.
    result_=pinned_&&merge_using_clause_2(builder_, level_+1)&&result_;
    exit_section_(builder_, level_, marker_, ORA_USING_CLAUSE, result_, pinned_, null);
    // Once USING is consumed, the caller always sees success. A broken source yields an
    // ORA_USING_CLAUSE with an error inside, not a rollback.
    return result_||pinned_;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_using_clause_1")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // A query expression is tried first, and a table reference only if that fails. The section
    // rolls back any partial consumption either way.
    result_=query_expression(builder_, level_+1);
    if(!result_) result_=parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [index_from_alias_definition]
  private static boolean merge_using_clause_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "merge_using_clause_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_+1);
    return true;
  }

  // [AS] identifier
  public static boolean model_alias_definition(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_alias_definition")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_, level_, _LEFT_, "<model alias definition>");
    // AS is optional, so only the identifier decides the result.
    result_=model_alias_definition_0(builder_, level_+1);
    result_=result_&&parseIdentifier(builder_, level_+1);
    exit_section_(builder_, level_, marker_, ORA_MODEL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [AS]
  private static boolean model_alias_definition_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_alias_definition_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // MODEL [cell_reference_options] [return_rows_clause] reference_model* main_model
  public static boolean model_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_clause")) return false;
    if(!nextTokenIs(builder_, ORA_MODEL)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_MODEL);
    pinned_=result_;
    // Everything after MODEL is parsed through withOn with the "MODEL" flag. The failure is
    // reported but not rolled back, since MODEL is pinned.
    result_=result_&&withOn(builder_, level_+1, "MODEL", model_clause_1_1_parser_);
    exit_section_(builder_, level_, marker_, ORA_MODEL_CLAUSE, result_, pinned_, null);
    return result_||pinned_;
  }

  /**
   * The body is wrapped as a Parser object so that it can be passed to withOn.
   */
  final static GeneratedParserUtilBase.Parser model_clause_1_1_parser_=new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return model_clause_1_1(builder_, level_+1);
    }
  };
  // [cell_reference_options] [return_rows_clause] reference_model* main_model
  private static boolean model_clause_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_clause_1_1")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // The first three parts are optional or repeated and always return true. Only main_model can
    // fail this sequence.
    result_=model_clause_1_1_0(builder_, level_+1);
    result_=result_&&model_clause_1_1_1(builder_, level_+1);
    result_=result_&&model_clause_1_1_2(builder_, level_+1);
    result_=result_&&main_model(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [cell_reference_options]
  private static boolean model_clause_1_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_0")) return false;
    cell_reference_options(builder_, level_+1);
    return true;
  }

  // [return_rows_clause]
  private static boolean model_clause_1_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_1")) return false;
    return_rows_clause(builder_, level_+1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_1_1_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_clause_1_1_2")) return false;
    // The loop stops when reference_model fails or succeeds without advancing past pos_. Without
    // the guard, an element that matches empty input would loop forever.
    int pos_=current_position_(builder_);
    while (reference_model(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_clause_1_1_2", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // value_expression [model_alias_definition]
  static boolean model_column(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=OraExpressionParsing.value_expression(builder_, level_+1);
    // The alias is optional, so the column's success rests on the value expression alone.
    result_=result_&&model_column_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [model_alias_definition]
  private static boolean model_column_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_1")) return false;
    model_alias_definition(builder_, level_+1);
    return true;
  }

  // !(reserved | DIMENSION) identifier
  public static boolean model_column_alias_definition(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_, level_, _LEFT_, "<model column alias definition>");
    result_=model_column_alias_definition_0(builder_, level_+1);
    result_=result_&&parseIdentifier(builder_, level_+1);
    exit_section_(builder_, level_, marker_, ORA_MODEL_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // !(reserved | DIMENSION)
  private static boolean model_column_alias_definition_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition_0")) return false;
    boolean result_=false;
    // _NOT_ makes this a pure lookahead: the inner match is rolled back and only its negation is
    // kept. This excludes DIMENSION so that "DIMENSION BY" after the last PARTITION BY column is
    // never taken as that column's alias.
    final Marker marker_=enter_section_(builder_, level_, _NOT_, null);
    // True only when the next token is neither a reserved keyword nor DIMENSION.
    result_=!model_column_alias_definition_0_0(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved | DIMENSION
  private static boolean model_column_alias_definition_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_alias_definition_0_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=reservedKeywordCondition(builder_, level_+1);
    // DIMENSION is checked by name in addition to the reserved keyword test.
    if(!result_) result_=consumeToken(builder_, ORA_DIMENSION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PARTITION BY model_partition_column (',' model_partition_column)*] DIMENSION BY '(' model_column_list ')' MEASURES '(' model_column_list ')'
  static boolean model_column_clauses(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_clauses")) return false;
    // Cheap reject without consuming anything. Since PARTITION BY is optional, the clause can only
    // start with DIMENSION or PARTITION.
    if(!nextTokenIs(builder_, "", ORA_DIMENSION, ORA_PARTITION)) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=model_column_clauses_0(builder_, level_+1);
    // Both DIMENSION and BY must follow in order. If either is absent, the whole section is rolled
    // back, including any PARTITION BY already read.
    result_=result_&&consumeTokens(builder_, 0, ORA_DIMENSION, ORA_BY);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&model_column_list(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    result_=result_&&consumeToken(builder_, ORA_MEASURES);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&model_column_list(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PARTITION BY model_partition_column (',' model_partition_column)*]
  private static boolean model_column_clauses_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(builder_, level_+1);
    return true;
  }

  // PARTITION BY model_partition_column (',' model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // PARTITION and BY must both match, or this optional part leaves no trace.
    result_=consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY);
    result_=result_&&model_partition_column(builder_, level_+1);
    result_=result_&&model_column_clauses_0_0_3(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' model_partition_column)*
  private static boolean model_column_clauses_0_0_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3")) return false;
    int pos_=current_position_(builder_);
    while (model_column_clauses_0_0_3_0(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_column_clauses_0_0_3", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // ',' model_partition_column
  private static boolean model_column_clauses_0_0_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=consumeToken(builder_, ORA_COMMA);
    result_=result_&&model_partition_column(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // model_column [',' model_column]*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=model_column(builder_, level_+1);
    // After the first column the list is pinned, so trailing errors are reported inside the list
    // instead of failing it.
    pinned_=result_;
    result_=result_&&model_column_list_1(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // [',' model_column]*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int pos_=current_position_(builder_);
    while (model_column_list_1_0(builder_, level_+1) && empty_element_parsed_guard_(builder_, "model_column_list_1", pos_)) pos_=current_position_(builder_);
    return true;
  }

  // ',' model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: for "a, )" the comma stays consumed, the missing column is reported,
    // and this element still returns true.
    pinned_=result_;
    result_=result_&&model_column(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // ITERATE length_definition [UNTIL '(' value_expression ')']
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    if(!nextTokenIs(builder_, ORA_ITERATE)) return false;
    boolean result_=false, pinned_=false;
    final Marker marker_=enter_section_(builder_, level_, _NONE_, null);
    result_=consumeToken(builder_, ORA_ITERATE);
    pinned_=result_;
    // A missing length after ITERATE is reported, but the optional UNTIL part is still attempted.
    result_=result_&&report_error_(builder_, OraDdlParsing.length_definition(builder_, level_+1));
    result_=pinned_&&model_iterate_clause_2(builder_, level_+1)&&result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_||pinned_;
  }

  // [UNTIL '(' value_expression ')']
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    model_iterate_clause_2_0(builder_, level_+1);
    return true;
  }

  // UNTIL '(' value_expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    // All of UNTIL, the parentheses and the expression are required together. A partial match is
    // rolled back and the optional wrapper still returns true.
    result_=consumeToken(builder_, ORA_UNTIL);
    result_=result_&&consumeToken(builder_, ORA_LEFT_PAREN);
    result_=result_&&OraExpressionParsing.value_expression(builder_, level_+1);
    result_=result_&&consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression [model_column_alias_definition]
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=OraExpressionParsing.value_expression(builder_, level_+1);
    result_=result_&&model_partition_column_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [model_column_alias_definition]
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    model_column_alias_definition(builder_, level_+1);
    return true;
  }

  // model_rules_clause_part_0 cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    // Rejects without consuming unless the next token is '(' or RULES.
    if(!nextTokenIs(builder_, "", ORA_LEFT_PAREN, ORA_RULES)) return false;
    boolean result_=false;
    final Marker marker_=enter_section_(builder_);
    result_=model_rules_clause_part_0(builder_, level_+1);
    result_=result_&&cell_assignment_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
