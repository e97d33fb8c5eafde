package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92DdlParsing {

  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    // Every rule returns false once the nesting level passed down as level_ + 1 exceeds the
    // guard's limit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both the TRANSLATION keyword and the reference must match; otherwise the section rolls back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TRANSLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // object_ref_4_0 never fails, so this rule succeeds or fails on the table reference alone.
    result_ = object_ref_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean object_ref_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_4_0")) return false;
    // TABLE is optional, so "TABLE t" and "t" both reach the table reference.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TABLE);
    // Always true because the keyword is optional.
    return true;
  }

  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // Cheap lookahead: returns false without creating a marker unless the next token is ORDER.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ORDER)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_ORDER, SQL92_BY);
    // Pin point: once ORDER BY is consumed the clause is committed, and every later failure is
    // reported as an error instead of failing the rule.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    // pinned_ is tested before the call so the trailing list is still parsed after a bad order
    // expression; putting result_ first would skip it and lose recovery.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ORDER_BY_CLAUSE, result_, pinned_, null);
    // Returning pinned_ means a committed clause counts as parsed even with errors, so callers do
    // not backtrack past ORDER BY.
    return result_ || pinned_;
  }

  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Each iteration needs a comma followed by an order expression; a failed iteration rolls
      // back the comma.
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, which would otherwise spin
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SimpleExpression CollateClause? OrderDirection?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The collation and direction steps always succeed, so only the simple expression decides the
    // result.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CollateClause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The collate clause is optional; its result is ignored.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // OrderDirection?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ASC);
    // DESC is tried only when ASC did not match.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ConstraintName PRIMARY KEY ColumnList TableConstraintAttribute?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Cheap lookahead: a primary key definition may start with CONSTRAINT or directly with
    // PRIMARY; anything else fails before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CONSTRAINT, SQL92_PRIMARY)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The pin sits after PRIMARY KEY, not after the constraint name, so a named constraint that
    // turns out to be another kind fails here and rolls back for the other alternatives.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_PRIMARY, SQL92_KEY);
    pinned_ = result_;
    // A missing or broken column list is reported but does not stop the optional attribute from
    // being tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TableConstraintAttribute?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // The constraint attribute is optional; its result is ignored.
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | USAGE | ((INSERT | UPDATE | REFERENCES) ColumnList?)
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<privilege>");
    // SELECT, DELETE and USAGE take no column list; only INSERT, UPDATE and REFERENCES go on to an
    // optional one.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USAGE);
    if (!result_) result_ = privilege_3(builder_, level_ + 1);
    // With no pin, a failed privilege rolls back, leaving the position unchanged for the caller.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean privilege_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_3_0(builder_, level_ + 1);
    result_ = result_ && privilege_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean privilege_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REFERENCES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ColumnList?
  private static boolean privilege_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_3_1")) return false;
    // The column list is optional; its result is ignored.
    Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // Privilege (',' Privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' Privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, which would otherwise spin
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "privilege_list_1", pos_)) break;
    }
    return true;
  }

  // ',' Privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    // Pinned on the comma: a comma followed by a bad privilege still returns true, so the loop
    // keeps going and the error is reported at that spot.
    pinned_ = result_;
    result_ = result_ && privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALL PRIVILEGES | PrivilegeList
  static boolean privileges(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL PRIVILEGES is tried first; if it does not match, the builder is back at the start for
    // the privilege list.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_ALL, SQL92_PRIVILEGES);
    if (!result_) result_ = privilege_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REVOKE [ (GRANT OPTION FOR) ] Privileges ON ObjectRef FROM Grantees CascadeRestrict
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // Cheap lookahead: returns false without creating a marker unless the next token is REVOKE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_REVOKE)) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REVOKE);
    result_ = result_ && revoke_statement_1(builder_, level_ + 1);
    // revoke_statement_1 always returns true, so the statement is pinned exactly when REVOKE was
    // consumed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privileges(builder_, level_ + 1));
    // Each remaining part is reported on its own, so a missing ON still lets ObjectRef, FROM and
    // the grantees be parsed and highlighted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    // cascade_restrict is not wrapped in report_error_, so its failure only clears result_ and
    // raises no error here.
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ (GRANT OPTION FOR) ]
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // GRANT OPTION FOR is optional; the result is ignored, so a partial match does not fail the
    // statement.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_GRANT, SQL92_OPTION, SQL92_FOR);
    return true;
  }

  /* ********************************************************** */
  // ( '(' UnsignedIntegerLiteral (',' UnsignedIntegerLiteral)? ')' )?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The whole parenthesised part is optional, so this always succeeds even when no '(' follows.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' UnsignedIntegerLiteral (',' UnsignedIntegerLiteral)? ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    // Pinned on '(': for "(10, 2)" both numbers are read; for "(10" the missing ')' is reported
    // but the clause still counts as parsed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' UnsignedIntegerLiteral)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' UnsignedIntegerLiteral
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_, pinned_;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    // Once the comma is consumed, a missing second number is reported rather than undoing the
    // comma.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CreateDomainStatement | CreateTableStatement | CreateViewStatement | GrantStatement | CreateAssertionStatement |
  //                    CreateCharacterSetStatement | create_collation_statement | create_transaction_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    // Only CREATE or GRANT can start a schema element; any other token fails before the
    // alternatives are tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_CREATE, SQL92_GRANT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins; a failed one rolls back so
    // the next starts at the same token.
    result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AuthorizationClause | SchemaReference followed by schema_name_clause_1_1
  static boolean schema_name_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The authorization clause is tried before a plain schema reference.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = schema_name_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SchemaReference followed by schema_name_clause_1_1
  private static boolean schema_name_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
