package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Derby DDL, GRANT, ORDER BY and OFFSET syntax over a PsiBuilder. Each
 * method returns whether its rule matched. level_ grows by one per nested call so that
 * recursion_guard_ can fail a rule that nests too deep.
 */
public class DerbyDdlParsing {
  /* ********************************************************** */
  // [simple_expression_] rows_only
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The expression is optional, so "ROWS ONLY" with no count also matches. rows_only then
    // decides the result.
    result_ = fetch_first_clause_2_1_0(builder_, level_ + 1);
    result_ = result_ && rows_only(builder_, level_ + 1);
    // A false result rolls the builder back to the marker, so a partial match leaves no consumed
    // tokens.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [simple_expression_]
  private static boolean fetch_first_clause_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_0")) return false;
    // The result is ignored. An absent expression is not a failure of this optional part.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_FOREIGN DERBY_KEY &&column_list_as_ref_list
  //                            foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Both CONSTRAINT and FOREIGN are accepted as the first token, since the definition may start
    // with either one.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{DerbyTypes.DERBY_CONSTRAINT, DerbyTypes.DERBY_FOREIGN})) return false;
    boolean result_ = false, pinned_ = false;
    // "<constraint>" names this rule in error messages when it fails before the pin.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The 1 passed with the token list lets the sequence pin after its first token. The 0 used in
    // grant_execute and grant_usage gives no such pin.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY});
    // Pinning happens only after FOREIGN KEY. A failed constraint_name or a missing KEY makes the
    // whole rule fail without consuming anything.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // foreign_key_references_clause is called before "&& result_" so it still runs after a missing
    // column list has been reported. The parser keeps going past the error instead of dropping the
    // REFERENCES part.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    // Once pinned, the rule reports success even if later parts failed. The errors stay in the
    // tree, and the caller does not try other alternatives for this text.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_REFERENCES &&table_opt_column_list
  //                            {action_rule_option (action_rule_option)? }?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    pinned_ = result_;
    // After REFERENCES pins, a missing table reference is reported and the action options are
    // still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // {action_rule_option (action_rule_option)? }?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The action options are optional, so the REFERENCES clause succeeds whether zero, one or two
    // of them follow.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option (action_rule_option)?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (action_rule_option)?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    // A second action option may follow the first. Its absence is not an error.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_GENERATED DERBY_ALWAYS DERBY_AS DERBY_LEFT_PAREN simple_expression_ DERBY_RIGHT_PAREN
  static boolean generation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS});
    // Pinned once GENERATED ALWAYS AS has matched. Anything after that is recovered rather than
    // rejected.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    // The expression is parsed even when "(" was missing, and its own failure is only reported.
    // "GENERATED ALWAYS AS x)" still yields a clause, with one error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // ")" is still consumed after an earlier failure so that the clause ends at the right token.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_EXECUTE DERBY_ON (DERBY_FUNCTION | DERBY_PROCEDURE) any_callable_reference [parameter_list]
  static boolean grant_execute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) return false;
    boolean result_ = false;
    // No pin here. Any failure from EXECUTE to the callable reference rolls back the whole GRANT
    // EXECUTE text.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON});
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    result_ = result_ && grant_execute_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_FUNCTION | DERBY_PROCEDURE
  private static boolean grant_execute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FUNCTION);
    // PROCEDURE is tried only when FUNCTION was not found. Exactly one of the two must be present.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PROCEDURE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [parameter_list]
  private static boolean grant_execute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_4")) return false;
    // The parameter list is optional. Its result is ignored, and this part always succeeds.
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_GRANT privilege_spec DERBY_TO &&grantees
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GRANT);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // GRANT alone does not pin. If privilege_spec fails, the statement is rolled back and returns
    // false. After GRANT and a privilege, a missing TO is reported and grantees is still parsed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TO));
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    // exit_section_ wraps everything consumed into a DERBY_GRANT_STATEMENT node. This happens even
    // when the node holds reported errors.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_privileges DERBY_ON [DERBY_TABLE] reference(TABLE)
  static boolean grant_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table")) return false;
    boolean result_ = false;
    // There is no up-front token check here, so a section is entered on every call. Failure rolls
    // back to the marker.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DERBY_TABLE]
  private static boolean grant_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table_2")) return false;
    // TABLE is optional between ON and the table reference.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
    return true;
  }

  /* ********************************************************** */
  // DERBY_USAGE
  //                    DERBY_ON (DERBY_SEQUENCE sequence_reference |
  //                              DERBY_TYPE     type_reference
  //                             )
  static boolean grant_usage(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_USAGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
        new IElementType[]{DerbyTypes.DERBY_USAGE, DerbyTypes.DERBY_ON});
    // No pin. If neither SEQUENCE nor TYPE follows USAGE ON, the whole rule rolls back.
    result_ = result_ && grant_usage_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SEQUENCE sequence_reference |
  //                              DERBY_TYPE     type_reference
  private static boolean grant_usage_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_usage_2_0(builder_, level_ + 1);
    // The TYPE branch is tried only after the SEQUENCE branch has failed and rolled back.
    if (!result_) result_ = grant_usage_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SEQUENCE sequence_reference
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_TYPE     type_reference
  private static boolean grant_usage_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_PUBLIC | role_reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PUBLIC is checked first. A role reference is parsed only when that keyword is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // grantee (DERBY_COMMA grantee)*
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DERBY_COMMA grantee)*
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
    while (true) {
      // The position is taken before each attempt so the guard can tell whether that iteration
      // consumed any tokens.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!grantees_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing past pos_. Without this
      // check, an element that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
    }
    return true;
  }

  // DERBY_COMMA grantee
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    // A trailing comma with no grantee fails this iteration and is rolled back. The loop then ends
    // before the comma.
    result_ = result_ && grantee(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_LEFT_PAREN &&number DERBY_RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // With "( )", the missing number is reported, ")" is still consumed, and the rule returns true
    // because it is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_OFFSET &&simple_expression_ row_rows
  static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_OFFSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_OFFSET);
    // OFFSET alone pins the clause. For "OFFSET 10 ROWS", the expression takes 10 and row_rows
    // takes the rest. A missing expression is reported while row_rows is still tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_ORDER DERBY_BY &&order_expression (DERBY_COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{DerbyTypes.DERBY_ORDER, DerbyTypes.DERBY_BY});
    // ORDER BY pins the clause. A missing first order_expression is reported, and the
    // comma-separated tail is still parsed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    // Only this rule and the GRANT and FOREIGN KEY rules create a node of their own. The others
    // pass null and leave their tokens to the enclosing node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DerbyTypes.DERBY_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DERBY_COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      // Same guard as in grantees_1. An iteration that consumes nothing ends the loop instead of
      // repeating.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  // DERBY_COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression_ order_expression_1 order_expression_2
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The expression must match before order_expression_1 and order_expression_2 are tried. On any
    // failure, the whole item is rolled back.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
