package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Each rule starts with result_ = false and overwrites it before reading, which would otherwise be
 * flagged as an unused assignment.
 */
@SuppressWarnings({"UnusedAssignment"})
public class HsqlDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");
  /* ********************************************************** */
  // ON (UPDATE|DELETE) (CASCADE|SET NULL|SET DEFAULT|RESTRICT|NO ACTION)
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Returns false once level_ is deeper than the helper allows, so malformed or deeply nested
    // input fails this rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Cheap look-ahead: without ON the rule fails before any marker is opened, so nothing has to
    // be rolled back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON);
    // Both parts are required; a failure in either makes exit_section_ roll the whole ON clause
    // back, so no partial element is left.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_ACTION_RULE_OPTION, result_);
    return result_;
  }

  // UPDATE|DELETE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UPDATE);
    // Alternatives are tried in order and the first match wins; on failure the shared marker
    // rewinds anything consumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE|SET NULL|SET DEFAULT|RESTRICT|NO ACTION
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CASCADE);
    // With pin 0, parseTokens matches the whole pair or leaves the builder where it was. If SET
    // NULL fails on SET DEFAULT, SET is still there for the next alternative.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_SET, HSQL_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RESTRICT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_NO, HSQL_ACTION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CATALOG catalog_reference rename_to_clause
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Once ALTER CATALOG has been consumed (pin count 2), the statement is committed and later
    // errors are reported inside it instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    pinned_ = result_;
    // report_error_ records a missing catalog reference but does not stop the rule, so parsing
    // goes on to rename_to_clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // pinned_ is checked first so rename_to_clause runs even when the reference failed. result_
    // sits last so that call is never skipped.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_CATALOG_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success to its caller even when incomplete, so the caller tries no
    // other statement and the errors stay under HSQL_ALTER_CATALOG_STATEMENT.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER COLUMN column_short_reference alter_column_instruction
  public static boolean alter_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Unlike the ALTER statement rules, which pass 2 here, this clause passes 1 as the pin count.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_COLUMN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // rename_to_clause
  //                                |(RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal)+
  //                                |generated_clause
  //                                |DROP GENERATED
  //                                |SET (DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element)
  //                                |column_definition
  /*packageprivate*/ static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Order matters: the first alternative that matches wins, and column_definition comes last as
    // the broadest form.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    // DROP GENERATED is all-or-nothing, so a lone DROP leaves the builder untouched for the
    // remaining alternatives.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_DROP, HSQL_GENERATED);
    // All forms that start with SET sit in one rule, so a failed SET branch rewinds once before
    // column_definition is tried.
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal)+
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One or more repetitions. "RESTART WITH 5 SET INCREMENT BY 2" runs this once and the loop
    // once more, then stops at the next token.
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_column_instruction_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without moving the builder, which would otherwise
      // repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_column_instruction_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTART WITH numeric_literal|SET INCREMENT BY numeric_literal
  private static boolean alter_column_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_column_instruction_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTART WITH numeric_literal
  private static boolean alter_column_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: RESTART without WITH fails, and exit_section_ rewinds the partial match so SET
    // INCREMENT BY can still be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_RESTART, HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET INCREMENT BY numeric_literal
  private static boolean alter_column_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element)
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SET);
    result_ = result_ && alter_column_instruction_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT simple_expression|NOT? NULL|DATA TYPE type_element
  private static boolean alter_column_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT, NOT/NULL and DATA start with different tokens, so at most one branch can consume
    // input.
    result_ = alter_column_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT simple_expression
  private static boolean alter_column_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULT);
    // The trailing 0 is passed as the starting priority of the expression parser.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT? NULL
  private static boolean alter_column_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Always true: NOT is optional, so the sequence depends only on NULL being present.
    result_ = alter_column_instruction_4_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean alter_column_instruction_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1_0")) return false;
    // The result is ignored on purpose; a missing NOT consumes nothing and is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // DATA TYPE type_element
  private static boolean alter_column_instruction_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DATA, HSQL_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CONSTRAINT constraint_reference rename_to_clause
  public static boolean alter_constraint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_constraint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_CONSTRAINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET DEFAULT simple_expression
  //                                |DROP DEFAULT
  //                                |ADD domain_constraint_definition
  //                                |DROP CONSTRAINT constraint_reference
  static boolean alter_domain_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET DEFAULT, DROP DEFAULT, ADD and DROP CONSTRAINT are tried in this order. Both DROP forms
    // rewind on mismatch, so DROP CONSTRAINT is still reached after DROP DEFAULT fails.
    result_ = alter_domain_action_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_DROP, HSQL_DEFAULT);
    if (!result_) result_ = alter_domain_action_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT simple_expression
  private static boolean alter_domain_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD domain_constraint_definition
  private static boolean alter_domain_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ADD);
    result_ = result_ && domain_constraint_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP CONSTRAINT constraint_reference
  private static boolean alter_domain_action_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DROP, HSQL_CONSTRAINT);
    // Unlike the pinned statements, a bad reference here fails the whole action and rewinds DROP
    // CONSTRAINT.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DOMAIN domain_reference (rename_to_clause|alter_domain_action)
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_DOMAIN);
    pinned_ = result_;
    // A missing domain reference is reported, but the rename or action that follows is still
    // parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && alter_domain_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause|alter_domain_action
  private static boolean alter_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // rename_to_clause is tried before the domain actions. Whichever matches first is kept.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP followed by the dropped object, pinned on DROP
  public static boolean alter_drop_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on DROP alone. Any failure in the dropped object is reported under
    // HSQL_ALTER_DROP_CLAUSE while the rule still returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DROP);
    pinned_ = result_;
    result_ = result_ && alter_drop_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_ALTER_DROP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
