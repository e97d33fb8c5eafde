package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * Parser rules for SQL-92 DDL statements.
 */
public class Sql92DdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DdlParsing");

  // SET default_clause | DROP DEFAULT
  static boolean alter_column_action(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The guard fails the rule once nesting gets too deep,
    // which stops runaway recursion on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_action")) return false;
    // Quick check that consumes nothing. Any token other than DROP or SET fails the rule
    // immediately.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_DROP, SQL92_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_column_action_0(builder_, level_ + 1);
    // Tried only after SET default_clause failed and rolled back, so DROP is read from the same
    // position.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  private static boolean alter_column_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  //   | DROP DEFAULT
  //   | ADD check_constraint_definition
  //   | DROP CONSTRAINT constraint_reference
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    // DROP DEFAULT is tried before DROP CONSTRAINT. Both start with DROP, and the failed attempt
    // is rolled back before alternative 3 runs.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET default_clause
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD check_constraint_definition
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ADD);
    result_ = result_ && check_constraint_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP CONSTRAINT constraint_reference
  private static boolean alter_domain_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER DOMAIN domain_reference alter_domain_instruction
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_ALTER, SQL92_DOMAIN);
    pinned_ = result_;
    // report_error_ marks a missing domain reference as an error but lets the chain continue to
    // the instruction.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // The instruction is parsed even when the domain reference failed, because result_ comes last
    // in the conjunction. A missing name after ALTER DOMAIN still lets SET, DROP or ADD be parsed
    // into the statement.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    // Once ALTER DOMAIN has been consumed this returns true even on later failure. Errors are
    // reported in place instead of backtracking, so alter_statement never falls through to the
    // table rule for ALTER DOMAIN input.
    return result_ || pinned_;
  }

  // alter_domain_statement
  //                   | alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Both alternatives start with ALTER. The domain rule fails without consuming anything unless
    // DOMAIN follows, so the table rule then starts from the same ALTER token.
    result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  // ADD (table_constraint | COLUMN? column_definition)
  //   | ALTER COLUMN? column_short_reference alter_column_action
  //   | DROP CONSTRAINT constraint_reference cascade_restrict
  //   | DROP COLUMN? column_short_reference cascade_restrict
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // This label is what the error report names when none of the four alternatives matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    // DROP CONSTRAINT is tried before DROP COLUMN?. With COLUMN optional, the later rule would
    // otherwise see the CONSTRAINT keyword where a column reference is expected. A failed
    // alternative rolls back its section, so each one starts at the same token.
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD (table_constraint | COLUMN? column_definition)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint | COLUMN? column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Table constraints are tried before the column definition, since COLUMN may be omitted and
    // ADD is followed directly by either form.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    // The result is ignored so a missing COLUMN keyword never fails the rule. This rule always
    // returns true unless the recursion guard trips.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // ALTER COLUMN? column_short_reference alter_column_action
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALTER);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_column_action(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    // Optional COLUMN. The return is always true, so ALTER col and ALTER COLUMN col both reach the
    // column reference.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // DROP CONSTRAINT constraint_reference cascade_restrict
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    // CASCADE or RESTRICT is required here. A DROP without either fails the whole alternative, and
    // it is rolled back.
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP COLUMN? column_short_reference cascade_restrict
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    // Optional COLUMN. DROP col CASCADE and DROP COLUMN col CASCADE both parse.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_ALTER, SQL92_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is attempted even if the table reference failed, because result_ is
    // evaluated last. This keeps the instruction's structure after a missing table name.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    // True once ALTER TABLE has matched, so the caller treats the statement as present even when
    // the reference or instruction was broken.
    return result_ || pinned_;
  }

  // AUTHORIZATION user_reference
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, SQL92_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The null type means no node of its own is built. The tokens stay in the parent node, and
    // after AUTHORIZATION a missing user reference is an error, not a failure.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CASCADE | RESTRICT
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_CASCADE, SQL92_RESTRICT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, SQL92_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQL92_RESTRICT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHARACTER SET charset_reference
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // After CHARACTER matches, SET and the charset reference are expected. The section is pinned
    // once both keywords match.
    result_ = consumeTokens(builder_, 1, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK '(' simple_expression ')' constraint_attributes?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The first token must be CHECK or CONSTRAINT, so the constraint name part can only begin with
    // CONSTRAINT or be absent. The label names what was expected in the error message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CHECK, SQL92_CONSTRAINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_CHECK);
    // The rule is pinned only after CHECK. A bare CONSTRAINT name without CHECK fails and is
    // rolled back, while anything after CHECK reports errors instead of failing.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN));
    // The expression and closing parenthesis are still parsed after an earlier error, since
    // result_ is evaluated last. For example, CHECK x > 0) yields an error for the missing '(' but
    // keeps the expression.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    // This part is always true, so after pinning it only adds attributes when present and never
    // causes failure.
    result_ = pinned_ && check_constraint_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQL92_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    // The result is ignored, making constraint_attributes optional.
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

}
