package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Parsing rules for H2 DDL statements. Every rule takes the builder and its nesting depth and
 * passes level_ + 1 to the rules it calls. It returns false at once when recursion_guard_ rejects
 * that depth. A rule that returns "result_ || pinned_" reports success once its pin point is
 * passed, even if later parts failed, so a caller choosing between alternatives stops at it.
 */
public class H2DdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  // ON (DELETE | UPDATE) referential_action
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Checking the next token first avoids opening a section when the input cannot start with ON.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ON)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_UPDATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER INDEX followed by an index reference and a rename clause. The pin comes only after both
   * keywords, so ALTER followed by another keyword returns false and alter_statement can try its
   * next form.
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // This tests pinned_ rather than result_, so the rename clause is still parsed after a bad or
    // missing index reference. The earlier failure is kept through "&& result_".
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same shape as alter_index_statement, for ALTER SCHEMA with a schema reference.
   */
  public static boolean alter_schema_rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_rename_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_SCHEMA_RENAME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ALTER SEQUENCE with a sequence reference, then optional RESTART WITH and optional INCREMENT
   * BY, accepted only in that order. If INCREMENT BY comes first, a following RESTART WITH is left
   * unconsumed for the caller.
   */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_sequence_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_sequence_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional part: once past the guard this returns true whether or not the clause is present.
   */
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional part, like alter_sequence_statement_3.
   */
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_4")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Tries each ALTER form in turn, and the first one that matches or pins wins. Every form shown
   * pins only after its second keyword, so order matters only between forms that share that
   * keyword pair.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * Alternatives are tried in order: RENAME TO, ADD, DROP, SET REFERENTIAL_INTEGRITY, then
   * alter_table_instruction_4. A branch that pins ends the choice even if its tail fails.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ADD);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * After ADD, a table constraint is tried before a column definition.
   */
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Pinned on the constraint itself, so the optional check_nocheck part after it cannot undo the
   * match.
   */
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_constraint(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  /**
   * alter_table_instruction_1_1_1_0 returns true even without IF NOT EXISTS, so pinned_ is always
   * set here. After ADD, anything that is not a table constraint is parsed as a column definition,
   * and errors are reported there.
   */
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_1_1_1_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_instruction_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2")) return false;
    alter_table_instruction_1_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Either BEFORE with a column, or a list of further definitions. The list branch succeeds even
   * with zero items, so this choice does not fail past the guard.
   */
  private static boolean alter_table_instruction_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_1_1_1_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * BEFORE pins, so BEFORE without a column name is reported as an error rather than falling
   * through to the list branch.
   */
  private static boolean alter_table_instruction_1_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", column_definition" items. The empty-element guard ends the loop if an item
   * consumed nothing, which would otherwise repeat at the same position forever.
   */
  private static boolean alter_table_instruction_1_1_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_instruction_1_1_1_2_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_1_2_0_1", pos_))
        break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * Pinned on the comma: a comma followed by an invalid definition still counts as an item, with
   * the error reported inside it.
   */
  private static boolean alter_table_instruction_1_1_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * DROP COLUMN, DROP CONSTRAINT or DROP PRIMARY KEY. DROP pins, so DROP followed by anything else
   * is an error inside this branch, and the later instruction forms are not tried.
   */
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_1(builder_, level_ + 1);
    // With pin 1, PRIMARY alone commits this alternative, so a missing KEY is reported as an error
    // rather than failing the DROP branch.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * COLUMN, optional IF EXISTS, then a required column name.
   */
  private static boolean alter_table_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COLUMN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_0_1(builder_, level_ + 1));
    // This runs whether or not IF EXISTS was present, because its wrapper returns true. A missing
    // column name makes result_ false, but the branch stays pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CONSTRAINT, optional IF EXISTS, then a required constraint name, with the same pinning as the
   * COLUMN form.
   */
  private static boolean alter_table_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_1_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_2_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned after SET alone, so any input that starts with SET is taken by this branch, and
   * alter_table_instruction_4 is never tried for it.
   */
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2_SET, H2_REFERENTIAL_INTEGRITY);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * FALSE is tried first, and alter_table_instruction_3_2_1 only if it is absent.
   */
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    if (!result_) result_ = alter_table_instruction_3_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
