package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Every method here follows one pattern: a recursion guard, a marker section, then a boolean
 * chain. Optional parts always return true, and pinned parts return true once their first token is
 * consumed.
 */
@SuppressWarnings({"SimplifiableIfStatement"})
public class OraDmlParsing {

  // ASC | DESC
  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = consumeToken(builder_, ORA_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ NULLS ( FIRST | LAST ) ]
  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS ( FIRST | LAST )
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NULLS);
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST | LAST
  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = consumeToken(builder_, ORA_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // succeeds only when the next token cannot start an alias (negative lookahead)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved keyword | BULK | FOR | FROM | INTERSECT | INTO | LOCATION | LOG | MINUS | ON | ORDER | SAVE | UNION | USING | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_BULK);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_LOCATION);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_LOG);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_SAVE);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_USING);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ AS ] select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // When AS or the identifier is missing, the section fails. The target then has no alias,
    // because the caller treats the alias as optional.
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // [ AS ]
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // SELECT [ DISTINCT | UNIQUE | ALL ]
  // <select target list>
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // A cheap token check, so that non-SELECT input fails before any marker is opened.
    if (!nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SELECT);
    // Pinned on SELECT: once it is consumed, this clause reports success even if the target list
    // is broken. Errors stay inside the SELECT_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ DISTINCT | UNIQUE | ALL ]
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // DISTINCT | UNIQUE | ALL
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DISTINCT);
    if (!result_) result_ = consumeToken(builder_, ORA_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, ORA_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ BULK COLLECT ] INTO sql_variable_reference ( , sql_variable_reference )...
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    // Fails fast unless the next token is BULK or INTO. Either can start the clause.
    if (!nextTokenIs(builder_, "<select into clause>", new IElementType[]{ORA_BULK, ORA_INTO})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select into clause>");
    result_ = select_into_clause_0(builder_, level_ + 1);
    // Pinned once INTO has been consumed. A missing first variable is reported as an error rather
    // than undoing the clause.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && select_into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_SELECT_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ BULK COLLECT ] INTO
  private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_into_clause_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ BULK COLLECT ]
  private static boolean select_into_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0_0")) return false;
    // Optional BULK COLLECT pair. This method always returns true, so INTO alone is enough.
    parseTokens(builder_, 0, new IElementType[]{ORA_BULK, ORA_COLLECT});
    return true;
  }

  // ( , sql_variable_reference )...
  private static boolean select_into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_into_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without moving the position. This prevents
      // endless looping on zero-width matches.
      if (!empty_element_parsed_guard_(builder_, "select_into_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , sql_variable_reference
  private static boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  // value_expression [select_alias_definition]
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [select_alias_definition]
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The alias is optional, so a failed alias attempt never fails the target.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  // select_target ( , select_target )...
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = select_target(builder_, level_ + 1);
    // Pinned after the first target, so the remaining comma-separated targets are parsed under
    // error recovery.
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( , select_target )...
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      // Guards against an iteration that succeeds while consuming nothing.
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma. In "SELECT a, FROM t" the missing target is reported, and the comma
    // stays in the list instead of ending it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list = ( query_expression ) | assignable_reference = value_expression
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<set assignment>");
    // Order matters. The column-list form is tried first, and it pins once column_list_as_ref_list
    // matches. Any input starting that way never falls back to the single-reference form below.
    result_ = set_assignment_0(builder_, level_ + 1);
    if (!result_) result_ = set_assignment_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_ASSIGNMENT, result_, false, null);
    return result_;
  }

  // column_list_as_ref_list = ( query_expression )
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = column_list_as_ref_list(builder_, level_ + 1);
    // After the column list, "=", "(", the query and ")" are each required. A missing one is
    // reported as an error at that point, not by backtracking.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // assignable_reference = value_expression
  private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    // Pinned once the left-hand expression parses. A missing "=" or value is reported, and the
    // assignment is kept.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identifier
  public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_definition")) return false;
    boolean result_ = false;
    // Plain identifier with no keyword check, unlike select_alias_definition.
    Marker marker_ = enter_section_(builder_, level_, 1, "<simple column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // select_clause [select_into_clause] [table_expression] [model_clause]
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Same fast SELECT check as select_clause.
    if (!nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = select_clause(builder_, level_ + 1);
    // The INTO, table and model parts are all optional and always return true. So this expression
    // fails only when select_clause fails, and that never happens once SELECT is present.
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    // The parts are tried in this fixed order. An INTO clause placed after the table expression is
    // not picked up here.
    result_ = result_ && simple_query_expression_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, ORA_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // [select_into_clause]
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // [table_expression]
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  // [model_clause]
  private static boolean simple_query_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_3")) return false;
    model_clause(builder_, level_ + 1);
    return true;
  }

}
