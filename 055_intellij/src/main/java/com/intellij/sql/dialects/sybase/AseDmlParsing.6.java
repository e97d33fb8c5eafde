package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Select, set, table-expression, TOP and transfer-option rules. Every rule first calls
 * recursion_guard_ and fails outright when nesting gets too deep.
 */
public class AseDmlParsing {
  /* ********************************************************** */
  // AS? select_alias_condition <<parseIdentifier>>
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    // AS is optional and always succeeds. select_alias_condition then decides whether an
    // identifier here is taken as an alias. Nothing is pinned, so any failure rolls back AS too
    // and leaves select_target with no alias.
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, ASE_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT (ALL | DISTINCT)? top_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // Pinning keeps this running after a missing DISTINCT/TOP. pinned_ is tested first and result_
    // last, so select_clause_2 and select_target_list are still parsed even when an earlier part
    // failed. The errors are then reported in place.
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_SELECT_CLAUSE, result_, pinned_, null);
    // Once SELECT is consumed this returns true even when later parts failed, so callers do not
    // backtrack over a broken clause.
    return result_ || pinned_;
  }

  // (ALL | DISTINCT)?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before DISTINCT; at most one of them is consumed.
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // top_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_2")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // query_expression isolation_clause? browse_clause? plan_clause? for_xml_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    // Quick reject unless the next token is '(' or SELECT. Any new way of starting a
    // query_expression must be added to this set too, or it is never tried.
    if (!nextTokenIs(builder_, "<select statement>", new IElementType[]{ASE_LEFT_PAREN, ASE_SELECT})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    // The pin falls after query_expression plus the always-true isolation_clause, so in effect
    // pinning happens whenever query_expression succeeds. Failures in browse, plan or for-xml
    // clauses then become reported errors rather than a failed statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_SELECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // isolation_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_1")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // browse_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    browse_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  // for_xml_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    for_xml_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 0>> select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = select_target(builder_, level_ + 1);
    // Pinned after the first target: the list is never empty, and errors after it are reported
    // instead of rolling back.
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // A trailing comma still counts as progress: COMMA pins select_target_list_1_0, so it
      // returns true with an error for the missing target.
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 1>> OP_EQ <<parseSimpleExpression 0>>
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    // Left side uses parseSimpleExpression with argument 1 and the right side with 0. Both sides
    // and the OP_EQ between them must match, or the whole assignment rolls back.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<set assignment>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_SET_ASSIGNMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // SET set_assignment_list
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_SET);
    // Pinned on SET: a missing or broken assignment list is reported but the set clause is still
    // built.
    pinned_ = result_;
    result_ = result_ && AseOtherParsing.set_assignment_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Not pinned here. Because select_clause returns true once SELECT is seen, and both optional
    // parts always return true, this succeeds whenever it starts with SELECT.
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, ASE_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // &(FROM | GROUP | HAVING | WHERE) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table expression>");
    // Requires FROM, GROUP, HAVING or WHERE ahead. Without one the whole table_expression fails,
    // and simple_query_expression_2 still returns true, so a bare select list parses with no table
    // expression.
    result_ = table_expression_0(builder_, level_ + 1);
    // Every clause after the lookahead is optional, so "WHERE x" with no FROM is accepted here.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // &(FROM | GROUP | HAVING | WHERE)
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    // Per the & in the grammar this only looks ahead: the keyword must stay in place for
    // from_clause and the following clauses to consume.
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = table_expression_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // FROM | GROUP | HAVING | WHERE
  private static boolean table_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FROM);
    if (!result_) result_ = consumeToken(builder_, ASE_GROUP);
    if (!result_) result_ = consumeToken(builder_, ASE_HAVING);
    if (!result_) result_ = consumeToken(builder_, ASE_WHERE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_4")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference | parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    // table_reference is tried first; if it fails its tokens are rolled back before trying the
    // parenthesized form.
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    // Parses the name as a reference of SQL_TABLE_REFERENCE type and wraps it as
    // ASE_TABLE_REFERENCE.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, ASE_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // TOP <<parseTerm>>
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!nextTokenIs(builder_, ASE_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_TOP);
    // Pinned on TOP, so a missing term after it is an error inside this clause rather than a
    // backtrack.
    pinned_ = result_;
    result_ = result_ && parseTerm(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_TOP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // transfer_option_0|transfer_option_1|transfer_option_2|transfer_option_3|transfer_option_4|transfer_option_5|transfer_option_6|transfer_option_7|transfer_option_8|transfer_option_9
  static boolean transfer_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option")) return false;
    boolean result_ = false;
    // Ordered choice: the first option that matches wins. Each option is unpinned, so a failed one
    // rolls back and the next starts from the same token.
    Marker marker_ = enter_section_(builder_);
    result_ = transfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_1(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_2(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_3(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_4(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_5(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_6(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_7(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_8(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_9(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN_SEPARATOR OP_EQ <<parseString>>
  private static boolean transfer_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Keyword, OP_EQ and a string must all match; a keyword without "= 'text'" fails this option
    // entirely.
    result_ = consumeToken(builder_, ASE_COLUMN_SEPARATOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN_ORDER OP_EQ <<parseString>>
  private static boolean transfer_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COLUMN_ORDER);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPTION OP_EQ true_false
  private static boolean transfer_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ENCRYPTION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // Unlike the other options shown, the value is true_false rather than a string.
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROW_SEPARATOR OP_EQ <<parseString>>
  private static boolean transfer_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ROW_SEPARATOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
