package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDdlParsing");

  // DERBY_ON action_rule_option_1
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Every rule starts with the depth guard, so deeply nested input fails the rule instead of
    // recursing without bound.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Checking the lead token first lets the rule fail without opening a section.
    if (!nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    // On failure the section is rolled back, so a bare ON with no valid action consumes nothing
    // and builds no DERBY_ACTION_RULE_OPTION node. Accepted examples: ON DELETE SET NULL, ON
    // UPDATE NO ACTION.
    exit_section_(builder_, marker_, DERBY_ACTION_RULE_OPTION, result_);
    return result_;
  }

  // DERBY_DELETE DERBY_CASCADE |
  //                         DERBY_DELETE DERBY_SET DERBY_NULL |
  //                         DERBY_DELETE DERBY_RESTRICT |
  //                         DERBY_DELETE DERBY_NO DERBY_ACTION |
  //                         DERBY_UPDATE DERBY_RESTRICT |
  //                         DERBY_UPDATE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = action_rule_option_1_0(builder_, level_ + 1);
    // DELETE forms are tried before UPDATE forms. UPDATE only admits RESTRICT or NO ACTION, never
    // CASCADE or SET NULL.
    if (!result_) result_ = action_rule_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_DELETE DERBY_CASCADE |
  //                         DERBY_DELETE DERBY_SET DERBY_NULL |
  //                         DERBY_DELETE DERBY_RESTRICT |
  //                         DERBY_DELETE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_DELETE);
    result_ = result_ && action_rule_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CASCADE |
  //                         DERBY_SET DERBY_NULL |
  //                         DERBY_RESTRICT |
  //                         DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CASCADE);
    // Pin 0 makes the pair all-or-nothing. SET without NULL consumes nothing here, so RESTRICT and
    // NO ACTION are still tried.
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_SET, DERBY_NULL});
    if (!result_) result_ = consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_NO, DERBY_ACTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_UPDATE DERBY_RESTRICT |
  //                         DERBY_UPDATE DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && action_rule_option_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_RESTRICT |
  //                         DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_NO, DERBY_ACTION});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SET (DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause) |
  //                         DERBY_RESTART DERBY_WITH NUMBER |
  //                         column_nullable_constraint_definition |
  //                         column_not_null_constraint_definition |
  //                         DERBY_WITH default_clause |
  //                         DERBY_DROP DERBY_DEFAULT |
  //                         default_clause
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    // With pin 1, once DROP matches, a missing DEFAULT is reported as an error rather than undone,
    // and the alternative still counts as matched.
    if (!result_) result_ = parseTokens(builder_, 1, new IElementType[]{DERBY_DROP, DERBY_DEFAULT});
    // A default clause with neither SET nor WITH in front is tried only after every other form
    // fails.
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_SET (DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause)
  private static boolean alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_SET);
    // Pinning on SET makes this rule succeed even when the rest fails. alter_column_instruction
    // then never tries its later alternatives for input that starts with SET, and the error is
    // reported inside this rule instead.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_column_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element |
  //                                    DERBY_INCREMENT DERBY_BY NUMBER |
  //                                    default_clause
  private static boolean alter_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_column_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_0_1_1(builder_, level_ + 1);
    // default_clause is the last alternative, so DATA TYPE and INCREMENT BY are tried first after
    // SET.
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_DATA DERBY_TYPE alter_column_instruction_0_1_0_2 type_element
  private static boolean alter_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_DATA, DERBY_TYPE});
    pinned_ = result_; // pin = 1
    // After SET DATA TYPE is matched, the VARCHAR check must succeed before type_element is tried.
    // Failures past this point are reported, not backtracked.
    result_ = result_ && alter_column_instruction_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_VARCHAR
  private static boolean alter_column_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, DERBY_VARCHAR);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY NUMBER
  private static boolean alter_column_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinning after INCREMENT BY means a missing number is reported while the instruction still
    // counts as matched. Example: SET INCREMENT BY 5.
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_INCREMENT, DERBY_BY});
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_RESTART DERBY_WITH NUMBER
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Same pinning as INCREMENT BY: RESTART WITH followed by no number is an error, not a
    // fall-through to the next alternative. Example: RESTART WITH 100.
    result_ = consumeTokens(builder_, 1, new IElementType[]{DERBY_RESTART, DERBY_WITH});
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DERBY_WITH default_clause
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_WITH);
    // Pinned on WITH, so WITH followed by no default clause is reported here instead of trying
    // DROP DEFAULT or a bare default clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && default_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Only the ALTER TABLE form is parsed. Any other lead token returns false without consuming
    // input.
    if (!nextTokenIs(builder_, DERBY_ALTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = alter_table_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_DROP alter_table_drop_item
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_DROP);
    // Once DROP is consumed the clause counts as matched. alter_table_instruction then does not
    // try its last two alternatives, even when no valid drop item follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_drop_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_PRIMARY DERBY_KEY |
  //                         DERBY_FOREIGN DERBY_KEY sql_constraint_reference |
  //                         DERBY_UNIQUE sql_constraint_reference |
  //                         DERBY_CHECK sql_constraint_reference |
  //                         DERBY_CONSTRAINT sql_constraint_reference |
  //                         alter_table_drop_item_5_0 sql_column_short_reference alter_table_drop_item_5_2
  static boolean alter_table_drop_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 keeps PRIMARY KEY all-or-nothing, so PRIMARY alone falls through to the remaining
    // forms.
    result_ = parseTokens(builder_, 0, new IElementType[]{DERBY_PRIMARY, DERBY_KEY});
    if (!result_) result_ = alter_table_drop_item_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_4(builder_, level_ + 1);
    // The column form comes last because its leading COLUMN is optional. Both DROP COLUMN c
    // CASCADE and DROP c reach it.
    if (!result_) result_ = alter_table_drop_item_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_FOREIGN DERBY_KEY sql_constraint_reference
  private static boolean alter_table_drop_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both FOREIGN and KEY must match before the constraint name is parsed. A partial match is
    // undone when the section exits with false.
    result_ = consumeTokens(builder_, 0, new IElementType[]{DERBY_FOREIGN, DERBY_KEY});
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_UNIQUE sql_constraint_reference
  private static boolean alter_table_drop_item_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_UNIQUE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CHECK sql_constraint_reference
  private static boolean alter_table_drop_item_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CHECK);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DERBY_CONSTRAINT sql_constraint_reference
  private static boolean alter_table_drop_item_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_drop_item_5_0 sql_column_short_reference alter_table_drop_item_5_2
  private static boolean alter_table_drop_item_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_drop_item_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DERBY_COLUMN]
  private static boolean alter_table_drop_item_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_0")) return false;
    consumeToken(builder_, DERBY_COLUMN);
    // Always true: the keyword is optional, and its absence is not an error.
    return true;
  }

  // [alter_table_drop_item_5_2_0]
  private static boolean alter_table_drop_item_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_2")) return false;
    alter_table_drop_item_5_2_0(builder_, level_ + 1);
    // Always true, so a column drop without CASCADE or RESTRICT still succeeds.
    return true;
  }

  // DERBY_CASCADE |
  //                         DERBY_RESTRICT
  private static boolean alter_table_drop_item_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_item_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_CASCADE);
    if (!result_) result_ = consumeToken(builder_, DERBY_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_table_instruction_0 |
  //                          alter_table_drop_clause |
  //                          alter_table_instruction_2 |
  //                          alter_table_instruction_3
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is what error text shows as expected when none of the four alternatives
    // matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    // Only a successful match is wrapped in a DERBY_ALTER_TABLE_INSTRUCTION node.
    exit_section_(builder_, level_, marker_, DERBY_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }
}
