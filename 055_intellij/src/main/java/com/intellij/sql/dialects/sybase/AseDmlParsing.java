package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDmlParsing");

  /* ********************************************************** */
  // for^browse
  public static boolean browse_clause(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth passes the builder's limit, which bounds recursion on
    // deeply nested input.
    if (!recursion_guard_(builder_, level_, "browse_clause")) return false;
    // Cheap check on the first token, so no marker is created when the clause cannot start here.
    if (!nextTokenIs(builder_, ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin index 1, once FOR matches the call returns true and a missing BROWSE is reported as
    // an error rather than rolling back.
    result_ = consumeTokens(builder_, 1, ASE_FOR, ASE_BROWSE);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, ASE_BROWSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column delimiter STRING
  static boolean column_delimiter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_delimiter_clause")) return false;
    if (!nextTokenIs(builder_, ASE_COLUMN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // After COLUMN matches, a missing DELIMITER or STRING still leaves the clause returning true
    // with an error inside it.
    result_ = consumeTokens(builder_, 1, ASE_COLUMN, ASE_DELIMITER);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // from_table(COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // With no commas the section wraps a single from_table, and _COLLAPSE_ drops the wrapper so no
    // ASE_JOIN_EXPRESSION node is made for a lone table.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever
      // at the same position.
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // compute^ row_aggregate database_function (COMMA row_aggregate database_function)* (BY column_long_list)?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on COMPUTE: a missing aggregate or function leaves an error in ASE_COMPUTE_CLAUSE and
    // the clause still reports success.
    result_ = consumeToken(builder_, ASE_COMPUTE);
    pinned_ = result_;
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    result_ = result_ && compute_clause_3(builder_, level_ + 1);
    result_ = result_ && compute_clause_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COMPUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA row_aggregate database_function)*
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!compute_clause_3_0(builder_, level_ + 1)) break;
      // Same guard: an iteration that advances nothing ends the repetition.
      if (!empty_element_parsed_guard_(builder_, "compute_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA row_aggregate database_function
  private static boolean compute_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BY column_long_list)?
  private static boolean compute_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_4")) return false;
    // The result is ignored because BY is optional; a failed attempt rolls back inside
    // compute_clause_4_0.
    compute_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // BY column_long_list
  private static boolean compute_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // BY and the column list must both match, otherwise the section rolls back and leaves BY for
    // the caller.
    result_ = consumeToken(builder_, ASE_BY);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FROM? table_reference from_clause? dml_where_clause? plan_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<delete dml instruction>");
    // FROM is optional and always returns true, so pinned_ is always set and this rule only
    // returns false when the recursion guard trips.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_;
    // The table reference is the one required part; when it is absent, report_error_ records an
    // error inside this node instead of failing the whole rule.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Once pinned, each later call sits before "&& result_", so the optional clauses are still
    // parsed after an earlier failure and a missing table reference does not hide them.
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    // No report_error_ here because plan_clause is optional and this wrapper always returns true.
    result_ = pinned_ && delete_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    consumeToken(builder_, ASE_FROM);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE !(STATISTICS) top_clause? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // The pin comes after the negative lookahead, so DELETE STATISTICS fails without pinning and
    // the builder rolls back, letting dml_statement try its next alternative.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    // Evaluated even when top_clause failed, so the delete body is still parsed and placed in the
    // tree.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(STATISTICS)
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // The _NOT_ section always rolls the builder back, so STATISTICS is only peeked at and never
    // consumed.
    result_ = !consumeToken(builder_, ASE_STATISTICS);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // top_clause?
  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | merge_statement | update_statement | delete_statement | transfer_table_statement | truncate_lob_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // Alternatives are tried in this order and the first success wins; each rule rolls back on
    // failure, so later ones start from the same token.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_lob_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // where^ (CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on WHERE, so an empty or malformed condition is reported inside ASE_WHERE_CLAUSE
    // instead of dropping the keyword.
    result_ = consumeToken(builder_, ASE_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pin: if CURRENT OF does not match fully, the section rolls back and
    // dml_where_clause_1 falls through to a plain expression.
    result_ = consumeTokens(builder_, 0, ASE_CURRENT, ASE_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL? cursor_reference | variable_reference
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If GLOBAL is taken but no cursor reference follows, the section rolls GLOBAL back before the
    // variable reference is tried.
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL? cursor_reference
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBAL?
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    consumeToken(builder_, ASE_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // for^ xml (SCHEMA | ALL)? (OPTION STRING)? returns_clause?
  public static boolean for_xml_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause")) return false;
    if (!nextTokenIs(builder_, ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin index 1 as in browse_clause: FOR alone commits this clause, and a missing XML becomes an
    // error inside ASE_FOR_XML_CLAUSE.
    result_ = consumeTokens(builder_, 1, ASE_FOR, ASE_XML);
    pinned_ = result_;
    // The remaining parts are all optional wrappers that return true, so result_ only drops to
    // false if the pinned tokens failed.
    result_ = result_ && report_error_(builder_, for_xml_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, for_xml_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && for_xml_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_FOR_XML_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (SCHEMA | ALL)?
  private static boolean for_xml_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2")) return false;
    for_xml_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA | ALL
  private static boolean for_xml_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SCHEMA);
    // ALL is tried only when SCHEMA is absent; neither is required.
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OPTION STRING)?
  private static boolean for_xml_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3")) return false;
    for_xml_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // OPTION STRING
  private static boolean for_xml_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPTION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // returns_clause?
  private static boolean for_xml_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_4")) return false;
    AsePlParsing.returns_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(...) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The lookahead consumes nothing; statement_recover then decides from the same position.
    result_ = from_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement_recover(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // negative lookahead: succeeds only where from_alias_condition_0_0 does not match
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    // _NOT_ section: the inner match is always rolled back, so only its success or failure is
    // used.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

}
