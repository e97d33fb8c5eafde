package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting gets too deep, so the rule fails instead of
    // recursing without bound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // This pins on the first table. A failure later in the comma list keeps the join element and
    // reports the error instead of rolling the whole expression back.
    pinned_ = result_;
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without consuming input, which would
      // otherwise repeat forever. pos_ is refreshed after each pass so the check compares against
      // the previous iteration.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are allowed, so a single table with no comma still succeeds.
    return true;
  }

  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    // result_ is already true here because the comma was consumed and pinned; the call clears the
    // recorded expected-token variants before the table is parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_+1));
    // After a comma the section is pinned, so a trailing comma with no table still returns true
    // with an error. The loop then sees that the position moved past the comma and stops on the
    // next iteration, when there is no further comma.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  //cycle_clause
  //  : 'CYCLE' column_list 'SET' short_column_ref 'TO' value_expression 'DEFAULT' value_expression
  //;
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cycle_clause")) return false;
    // Cheap lookahead: if the next token is not CYCLE, this returns false before any marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CYCLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CYCLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list(builder_, level_ + 1));
    // The pinned form evaluates the next part before the accumulated result, so every later
    // keyword and expression is still parsed and reported after an earlier part is missing. "CYCLE
    // a SET x TO 1 0" still consumes the final value after the error for the missing DEFAULT.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT)) && result_;
    // The last part is not wrapped in report_error_. Its failure only clears result_, and because
    // pinned_ is already true the clause is still kept and the method still returns true.
    result_ = pinned_ && OraExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_CYCLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }


  //delete_dml_instruction
  //  : dml_instruction_target dml_where_clause? returning_clause? error_logging_clause?
  //;
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<delete dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // This pins on the target. Each optional helper returns true whenever it is not stopped by the
    // recursion guard, so result_ in practice follows the target alone.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // An optional part: the outcome is ignored and true is returned, so a missing WHERE clause is
    // not an error.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  //delete_statement
  //  : 'DELETE' 'FROM'? delete_dml_instruction
  //;
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    // Cheap lookahead: if the next token is not DELETE, this returns false before any marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DELETE);
    // delete_statement_1 always returns true unless the recursion guard trips, so the pin here in
    // practice depends only on DELETE being consumed. FROM is optional: "DELETE t" and "DELETE
    // FROM t" parse alike.
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // Once DELETE is pinned, a missing or broken target still yields an ORA_DELETE_STATEMENT
    // element with an error, and the method returns true.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DELETE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'FROM'?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    return true;
  }

  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    // This is an unpinned section: if the target fails, everything consumed here is rolled back
    // and false is returned, with no partial element.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    // The alias is optional, so a target with no alias still succeeds.
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_table_expression_clause | ('ONLY' '(' dml_table_expression_clause ')')
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    // The ONLY form is reached only when the plain table expression fails at the current token.
    if (!result_) result_ = dml_instruction_target_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ONLY' '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  //dml_statement
  //  : select_statement
  //  | insert_statement
  //  | update_statement
  //  | delete_statement
  //  | merge_statement
  //  | truncate_table_statement
  //  | truncate_cluster_statement
  //  | rename_statement
  //;
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    // Alternatives are tried in this order and the first success wins. Each failed alternative
    // must leave the builder where it started, or a later one would see shifted input.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    // This section never pins, so when no alternative matches the method returns false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_DML_STATEMENT, result_, false, null);
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  // | explicit_table_expression
  // | table_reference partition_or_dblink_part?
  static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized subquery is tried first. Its plain section rolls back a consumed "(" when
    // the query or the closing paren fails, so the later alternatives start from the same token.
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }


  // table_reference partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The table reference is required; the partition or dblink part after it is optional.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //optional
  private static boolean dml_table_expression_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_table_expression_clause_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    // Cheap lookahead: if the next token is not WHERE, this returns false before any marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHERE);
    // This pins on WHERE. A bare "WHERE" with no condition still produces an ORA_WHERE_CLAUSE with
    // an error rather than failing the enclosing statement.
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_where_clause_1_0 | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CURRENT OF is tried before the general expression. If it fails, its section rolls back so
    // value_expression sees the same tokens.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CURRENT' 'OF' variable_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    // Cheap lookahead: if the next token is not LOG, this returns false before any marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_;
    // The INTO target and the parenthesized tag are both optional, so after LOG ERRORS these
    // checks succeed even when neither is present.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    // REJECT LIMIT is optional; its absence leaves result_ true.
    result_ = pinned_ && error_logging_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ERROR_LOGGING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('INTO' table_reference)?
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    // The result of the inner section is ignored. A failed "INTO" attempt is rolled back by its
    // own section, and this part counts as matched.
    error_logging_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'INTO' table_reference
  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( '(' value_expression ')' )?
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    // As with INTO, a partial "(" attempt is rolled back and the optional part still counts as
    // matched.
    error_logging_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' value_expression ')'
  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional 'REJECT' 'LIMIT' part
  private static boolean error_logging_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4")) return false;
    // A partial REJECT LIMIT attempt is rolled back by its own section, and this optional part
    // still returns true.
    error_logging_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // 'REJECT' 'LIMIT' followed by error_logging_clause_4_0_2
  private static boolean error_logging_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && error_logging_clause_4_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
