/*
 * Recognizes the DDL statements of this SQL dialect on a PsiBuilder token stream: ALTER, CREATE,
 * DROP, ANALYZE, COMMENT ON and TRUNCATE TABLE. It marks each matched span as a tree node of the
 * matching H2Types element type. ddl_statement is the entry point. It hands off in a fixed order
 * to alter_statement, create_statement, drop_statement and the rest, and each of these tries its
 * own alternatives in turn. Shared pieces are reused across many statements, including
 * constraint_name, type_element, column_definition, the IF [NOT] EXISTS clauses and
 * rename_to_clause. Each rule opens a marker section and closes it through exit_section_, so a
 * failed match rolls its tokens back unless the rule has been pinned. Once a rule is pinned,
 * report_error_ flags missing later parts while parsing goes on, which keeps a syntax error inside
 * its own statement.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds no instance state. Rules are static and share only the PsiBuilder passed in, so other
 * parser classes such as H2DmlParsing and H2GeneratedParser can call any of the public or
 * package-level rules directly.
 */
public class H2DdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  // ON (DELETE | UPDATE) referential_action
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // recursion_guard_ refuses, and records an error naming the rule, once level_ passes the
    // utility's depth limit. Every sub-rule call passes level_ + 1, so the level tracks how deeply
    // rule calls are nested.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // The rule peeks for ON before it opens a marker, so it can reject cheaply.
    // foreign_key_references_clause_2_0_1 calls it as an optional second option and ignores a
    // false result.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ON)) return false;
    boolean result_ = false;
    // A plain section with no pin. On success the marker is dropped and no node is made, because
    // the type is null. On failure the builder is rolled back to where ON was.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    // Example "ON DELETE SET NULL": ON is consumed, action_rule_option_1 takes DELETE, and
    // referential_action takes SET NULL.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    // Because there is no pin, an ON followed by neither DELETE nor UPDATE is handed back to the
    // caller untouched, along with the ON itself.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Takes exactly one of DELETE or UPDATE. If neither is next, the section rolls back and
   * action_rule_option fails without consuming ON.
   */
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
   * Parses ALTER INDEX index_reference RENAME TO identifier. When the two keywords match, the span
   * becomes an H2_ALTER_INDEX_STATEMENT node.
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // consumeTokens with pin 2 on two tokens is all-or-nothing. For "ALTER TABLE t ..." the INDEX
    // match fails and nothing is pinned. The section then rolls back and alter_statement goes on
    // to the next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing or malformed index name but lets the chain continue, so
    // RENAME TO is still attempted. Example: "ALTER INDEX RENAME TO x" gets one error, not a
    // rollback.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ comes first and result_ last so that rename_to_clause runs whenever the keywords
    // matched, even if the reference failed. That way every missing part in one statement is
    // reported.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to alter_statement even with errors inside it. This stops
    // the other ALTER forms from being tried on text already known to be ALTER INDEX.
    return result_ || pinned_;
  }

  /**
   * Follows the same pattern as alter_index_statement, but with a schema reference. ALTER SCHEMA
   * name RENAME TO new_name becomes H2_ALTER_SCHEMA_RENAME_STATEMENT, and renaming is the only
   * schema instruction this rule accepts.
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
   * Parses ALTER SEQUENCE reference, then an optional RESTART WITH n, then an optional INCREMENT
   * BY n, in that fixed order. "ALTER SEQUENCE s RESTART WITH 100 INCREMENT BY 5" fills both
   * clauses, and "ALTER SEQUENCE s" on its own is also complete.
   */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // The optional wrappers return true unless the recursion guard refuses, so this report_error_
    // adds nothing for an absent RESTART clause. A half-written "RESTART WITH" without a number is
    // reported inside restart_with_clause, which pins on its keywords.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_sequence_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_sequence_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Wraps restart_with_clause as optional. The clause's own result is thrown away, so when it is
   * absent the position stays put and the caller sees success.
   */
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps INCREMENT BY as optional in the same way. It may follow a RESTART clause or stand alone
   * after the sequence name.
   */
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_4")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Sends ALTER to the six ALTER forms in turn and wraps whichever one matched in an
   * H2_ALTER_STATEMENT node.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Each alternative commits only when its second keyword (INDEX, SCHEMA, SEQUENCE, TABLE, USER
    // or VIEW) matches. "ALTER TABLE t RENAME TO u" therefore falls through the index, schema and
    // sequence forms before alter_table_statement takes it. A pinned alternative returns true even
    // when its tail is broken, which ends this chain.
    result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    // Nothing is pinned here, so when no ALTER form matched, the whole attempt is rolled back and
    // ddl_statement receives false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * Parses the instruction that follows ALTER TABLE name: RENAME TO, ADD, DROP, SET
   * REFERENTIAL_INTEGRITY or ALTER COLUMN. Whichever form matches is wrapped in an
   * H2_ALTER_TABLE_INSTRUCTION node.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name "<alter table instruction>" is what the error message names as expected when
    // none of the alternatives fits.
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    // Each alternative begins with a different keyword (RENAME, ADD, DROP, SET, ALTER), so at most
    // one of them can get past its first token. The order only decides which keyword is checked
    // first.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  /**
   * ADD pins on the keyword alone. A malformed tail after ADD is therefore reported inside this
   * branch instead of making the instruction fail.
   */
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
   * Tries the table-constraint form first, then the column form. The column form pins on an
   * always-true optional prefix, so it does not fail short of the recursion guard. Any text after
   * ADD that is not a table constraint is parsed, with errors, as column definitions. "ADD
   * CONSTRAINT pk PRIMARY KEY(a)" takes the first form and "ADD b INT" the second.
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
   * Parses a table constraint and then an optional CHECK or NOCHECK, as in "ADD CONSTRAINT fk
   * FOREIGN KEY(a) REFERENCES t(id) NOCHECK". The rule is pinned once the constraint matched, so a
   * missing suffix cannot undo it.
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

  /**
   * Makes CHECK or NOCHECK optional. The result of check_nocheck is ignored.
   */
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses the column form: an optional IF NOT EXISTS, one column definition, then an optional
   * position or more columns. The first step always returns true, so pinned_ is true as soon as
   * this branch is entered.
   */
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ flags a missing column definition but still lets the BEFORE part or the
    // comma-list part be tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_1_1_1_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Makes IF NOT EXISTS optional. if_not_exists is all-or-nothing, so a partial "IF NOT" is rolled
   * back and those tokens are left for column_definition.
   */
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * Makes the tail of an added column optional: either a BEFORE position or further
   * comma-separated column definitions.
   */
  private static boolean alter_table_instruction_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2")) return false;
    alter_table_instruction_1_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * BEFORE is tried first. The comma loop accepts zero repetitions, so this choice succeeds even
   * when neither is present. Examples: "ADD a INT BEFORE b" and "ADD a INT, b INT, c DATE".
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
   * BEFORE pins alone. "BEFORE" with no column name still returns true, and the missing short
   * column reference is reported.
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
   * Repeats ", column_definition" until an iteration fails. pos_ is refreshed after each pass so
   * the guard always compares against the start of the current iteration.
   */
  private static boolean alter_table_instruction_1_1_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_instruction_1_1_1_2_0_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ stops the loop if an iteration succeeded without moving the
      // position; otherwise a zero-width success would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_1_2_0_1", pos_))
        break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * The comma pins. A trailing comma is kept in this list, and the missing definition is reported
   * instead of handing the comma back to the caller.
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
   * DROP pins on the keyword. What follows has to be COLUMN, CONSTRAINT or PRIMARY KEY, or an
   * error is recorded inside this branch.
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

  /**
   * Tries the three things DROP can remove: a column, a named constraint, or the primary key.
   */
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_1(builder_, level_ + 1);
    // parseTokens with pin 1 commits on PRIMARY alone. "DROP PRIMARY" without KEY therefore still
    // counts as this form, with an error for the missing KEY.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses the column form, as in "DROP COLUMN IF EXISTS c". COLUMN pins, IF EXISTS is optional,
   * and the column is read as a short column reference.
   */
  private static boolean alter_table_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COLUMN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_0_1(builder_, level_ + 1));
    // The column reference is parsed after the optional IF EXISTS whatever that clause did.
    // Together with the pin, this reference decides result_.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Makes IF EXISTS optional. Its result is ignored, so an absent clause leaves the position
   * unchanged.
   */
  private static boolean alter_table_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses DROP CONSTRAINT IF EXISTS name, the same pattern as the column form but with a
   * constraint reference.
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

  /**
   * Makes IF EXISTS optional before the constraint name.
   */
  private static boolean alter_table_instruction_2_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses SET REFERENTIAL_INTEGRITY. consumeTokens with pin 1 commits once SET is seen, so "ALTER
   * TABLE t SET" followed by anything else is reported here and does not fail.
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
   * Accepts FALSE, or TRUE with an optional CHECK or NOCHECK, as in "SET REFERENTIAL_INTEGRITY
   * TRUE CHECK".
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

  /**
   * TRUE pins. The following CHECK or NOCHECK is optional, so TRUE by itself is complete.
   */
  private static boolean alter_table_instruction_3_2_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_3_2_1")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_TRUE);
    p = r; // pin = 1
    r = r && alter_table_instruction_3_2_1_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes CHECK or NOCHECK optional after TRUE. The result of check_nocheck is ignored.
   */
  private static boolean alter_table_instruction_3_2_1_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_3_2_1_1")) return false;
    check_nocheck(builder, level + 1);
    return true;
  }

  /**
   * Parses ALTER COLUMN c followed by exactly one change, as in "ALTER TABLE t ALTER COLUMN c SET
   * NULL". consumeTokens with pin 1 commits on the inner ALTER keyword.
   */
  private static boolean alter_table_instruction_4(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 1, H2_ALTER, H2_COLUMN);
    p = r; // pin = 1
    // A missing column name is reported, but the change is still parsed after it.
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_COLUMN_SHORT_REFERENCE));
    r = p && alter_table_instruction_4_3(builder, level + 1) && r;
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * Tries five changes in order: a new type with options, RENAME TO, RESTART WITH, SELECTIVITY,
   * and SET. Each begins with a different lead token, and a failed attempt rolls back before the
   * next one is tried.
   */
  private static boolean alter_table_instruction_4_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = alter_table_instruction_4_3_0(builder, level + 1);
    if (!r) r = rename_to_clause(builder, level + 1);
    if (!r) r = restart_with_clause(builder, level + 1);
    if (!r) r = alter_table_instruction_4_3_3(builder, level + 1);
    if (!r) r = alter_table_instruction_4_3_4(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Parses a type change, as in "ALTER COLUMN c BIGINT DEFAULT 0 NOT NULL AUTO_INCREMENT". It pins
   * as soon as type_element matches, and the default, nullability and auto-increment parts follow
   * in that fixed order, each optional.
   */
  private static boolean alter_table_instruction_4_3_0(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = type_element(builder, level + 1);
    p = r; // pin = 1
    // Each optional part runs even after an earlier one failed, so a bad DEFAULT expression does
    // not stop NOT NULL or AUTO_INCREMENT from being read.
    r = r && report_error_(builder, alter_table_instruction_4_3_0_1(builder, level + 1));
    r = p && report_error_(builder, alter_table_instruction_4_3_0_2(builder, level + 1)) && r;
    r = p && alter_table_instruction_4_3_0_3(builder, level + 1) && r;
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  // default_clause
  private static boolean alter_table_instruction_4_3_0_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_1")) return false;
    default_clause(builder, level + 1);
    return true;
  }

  // not_opt_null
  private static boolean alter_table_instruction_4_3_0_2(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_2")) return false;
    not_opt_null(builder, level + 1);
    return true;
  }

  /**
   * Makes AUTO_INCREMENT or IDENTITY optional after the type.
   */
  private static boolean alter_table_instruction_4_3_0_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_3")) return false;
    alter_table_instruction_4_3_0_3_0(builder, level + 1);
    return true;
  }

  /**
   * Takes AUTO_INCREMENT or IDENTITY. If neither is next, it rolls back and the wrapper ignores
   * the failure.
   */
  private static boolean alter_table_instruction_4_3_0_3_0(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_3_0")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_AUTO_INCREMENT);
    if (!r) r = consumeToken(builder, H2_IDENTITY);
    exit_section_(builder, m, null, r);
    return r;
  }

  /**
   * Parses SELECTIVITY followed by a bare number, as in "ALTER COLUMN c SELECTIVITY 50". Unlike
   * selectivity_clause, this form takes no parentheses. It pins on the keyword.
   */
  private static boolean alter_table_instruction_4_3_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_3")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_SELECTIVITY);
    p = r; // pin = 1
    r = r && parseNumber(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  /**
   * Parses SET followed by a default or a nullability, as in "SET DEFAULT 0", "SET NOT NULL" or
   * "SET NULL". It pins after SET.
   */
  private static boolean alter_table_instruction_4_3_4(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_4")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_SET);
    p = r; // pin = 1
    r = r && alter_table_instruction_4_3_4_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  // default_clause | not_opt_null
  private static boolean alter_table_instruction_4_3_4_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_4_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = default_clause(builder, level + 1);
    if (!r) r = not_opt_null(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder, int level)
  {
    // Parses ALTER TABLE table_reference alter_table_instruction, wrapped as
    // H2_ALTER_TABLE_STATEMENT.
    if (!recursion_guard_(builder, level, "alter_table_statement")) return false;
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    // Commits only when both ALTER and TABLE match. "ALTER VIEW ..." is rolled back here so that
    // alter_view_statement can try it.
    r = consumeTokens(builder, 2, H2_ALTER, H2_TABLE);
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_TABLE_REFERENCE));
    // The instruction is parsed even when the table reference failed, so both errors in "ALTER
    // TABLE RENAME TO x" are reported.
    r = p && alter_table_instruction(builder, level + 1) && r;
    exit_section_(builder, level, m, H2_ALTER_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  // ALTER USER user_reference (rename_to_clause | ADMIN true/false | SET ...)
  public static boolean alter_user_admin_statement(PsiBuilder builder, int level)
  {
    // Parses ALTER USER name followed by one of three changes, wrapped as
    // H2_ALTER_USER_ADMIN_STATEMENT. It pins after the two keywords.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement")) return false;
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 2, H2_ALTER, H2_USER);
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_USER_REFERENCE));
    r = p && alter_user_admin_statement_3(builder, level + 1) && r;
    exit_section_(builder, level, m, H2_ALTER_USER_ADMIN_STATEMENT, r, p, null);
    return r || p;
  }

  // rename_to_clause | ADMIN true/false | SET (password string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    // RENAME TO is tried first, then ADMIN, then SET. Each leads with a different keyword, so at
    // most one of them gets past its first token.
    r = rename_to_clause(builder, level + 1);
    if (!r) r = alter_user_admin_statement_3_1(builder, level + 1);
    if (!r) r = alter_user_admin_statement_3_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ADMIN true/false
  private static boolean alter_user_admin_statement_3_1(PsiBuilder builder, int level)
  {
    // Has no pin. An ADMIN not followed by TRUE or FALSE is rolled back, the SET alternative then
    // fails too, and the pinned statement reports the gap.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_ADMIN);
    r = r && alter_user_admin_statement_3_1_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // true/false
  private static boolean alter_user_admin_statement_3_1_1(PsiBuilder builder, int level)
  {
    // Takes TRUE or FALSE. No other value is accepted after ADMIN.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_1_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_TRUE);
    if (!r) r = consumeToken(builder, H2_FALSE);
    exit_section_(builder, m, null, r);
    return r;
  }

  // SET (password string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_2(PsiBuilder builder, int level)
  {
    // Has no pin. A SET followed by neither PASSWORD nor SALT is rolled back, which leaves the
    // whole change missing.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_SET);
    r = r && alter_user_admin_statement_3_2_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // password string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_2_1(PsiBuilder builder, int level)
  {
    // Parses the new credential. A PASSWORD with a string literal is tried before
    // salt_hash_clause.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = alter_user_admin_statement_3_2_1_0(builder, level + 1);
    if (!r) r = salt_hash_clause(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // password string
  private static boolean alter_user_admin_statement_3_2_1_0(PsiBuilder builder, int level)
  {
    // PASSWORD needs a string next. Without one, the section rolls back so that salt_hash_clause
    // can be tried.
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2_1_0")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_PASSWORD);
    r = r && parseString(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder, int level)
  {
    // Parses ALTER VIEW v RECOMPILE. The view name is parsed as a table reference, and RECOMPILE
    // is the only instruction accepted for views.
    if (!recursion_guard_(builder, level, "alter_view_statement")) return false;
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 2, H2_ALTER, H2_VIEW);
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_TABLE_REFERENCE));
    // RECOMPILE is still checked when the view name failed, so a statement missing both gets two
    // errors.
    r = p && consumeToken(builder, H2_RECOMPILE) && r;
    exit_section_(builder, level, m, H2_ALTER_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // ANALYZE [ sample_clause ]
  public static boolean analyze_statement(PsiBuilder builder, int level)
  {
    // Parses ANALYZE with an optional sample clause defined in H2DmlParsing. There is no pin, but
    // the optional part never fails, so ANALYZE on its own is a complete H2_ANALYZE_STATEMENT.
    if (!recursion_guard_(builder, level, "analyze_statement")) return false;
    if (!nextTokenIs(builder, H2_ANALYZE)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_ANALYZE);
    r = r && analyze_statement_1(builder, level + 1);
    exit_section_(builder, m, H2_ANALYZE_STATEMENT, r);
    return r;
  }

  // [ sample_clause ]
  private static boolean analyze_statement_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "analyze_statement_1")) return false;
    H2DmlParsing.sample_clause(builder, level + 1);
    return true;
  }

  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder builder, int level)
  {
    // Parses AUTHORIZATION user_reference and pins on the keyword. The only caller here is the
    // optional tail of CREATE SCHEMA.
    if (!recursion_guard_(builder, level, "authorization_clause")) return false;
    if (!nextTokenIs(builder, H2_AUTHORIZATION)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_AUTHORIZATION);
    p = r; // pin = 1
    // The user name is read as a user reference. A missing name is reported at this point, and the
    // section still closes as H2_AUTHORIZATION_CLAUSE because it is pinned.
    r = r && parseReference(builder, level + 1, SQL_USER_REFERENCE);
    exit_section_(builder, level, m, H2_AUTHORIZATION_CLAUSE, r, p, null);
    return r || p;
  }

  // CASCADE|RESTRICT
  static boolean cascade_restrict(PsiBuilder builder, int level)
  {
    // Parses CASCADE or RESTRICT. The nextTokenIs check rejects anything else before a marker is
    // opened. It is used as the optional tail of DROP TABLE and DROP VIEW.
    if (!recursion_guard_(builder, level, "cascade_restrict")) return false;
    if (!nextTokenIs(builder, "", H2_CASCADE, H2_RESTRICT)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_CASCADE);
    if (!r) r = consumeToken(builder, H2_RESTRICT);
    exit_section_(builder, m, null, r);
    return r;
  }

  // constraint_name CHECK expression
  public static boolean check_constraint_definition(PsiBuilder builder, int level)
  {
    // Parses an optional constraint name, then CHECK and an expression, and pins after CHECK. For
    // "CONSTRAINT c UNIQUE(a)" CHECK fails while nothing is pinned, so the named part is rolled
    // back and table_constraint can try the unique form.
    if (!recursion_guard_(builder, level, "check_constraint_definition")) return false;
    // "<constraint>" is the frame name that appears in expected-element error messages. The peek
    // accepts either CHECK directly or a CONSTRAINT name first.
    if (!nextTokenIs(builder, "<constraint>", H2_CHECK, H2_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, "<constraint>");
    r = constraint_name(builder, level + 1);
    r = r && consumeToken(builder, H2_CHECK);
    p = r; // pin = 2
    // Example "CHECK (a > 0)": the parenthesised condition is left to parseSimpleExpression from
    // SqlGeneratedParserUtil.
    r = r && parseSimpleExpression(builder, level + 1, 0);
    exit_section_(builder, level, m, H2_CHECK_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // CHECK|NOCHECK
  static boolean check_nocheck(PsiBuilder builder, int level)
  {
    // Parses CHECK or NOCHECK, with a quick rejection of any other token. It is used after ADD of
    // a table constraint and after REFERENTIAL_INTEGRITY TRUE.
    if (!recursion_guard_(builder, level, "check_nocheck")) return false;
    if (!nextTokenIs(builder, "", H2_CHECK, H2_NOCHECK)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_CHECK);
    if (!r) r = consumeToken(builder, H2_NOCHECK);
    exit_section_(builder, m, null, r);
    return r;
  }

  // identifier
  public static boolean column_alias_definition(PsiBuilder builder, int level)
  {
    // Wraps a single identifier in an H2_COLUMN_ALIAS_DEFINITION node. With no identifier it fails
    // and leaves no node.
    if (!recursion_guard_(builder, level, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(builder, level, _COLLAPSE_, "<column alias definition>");
    r = parseIdentifier(builder, level + 1);
    exit_section_(builder, level, m, H2_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }


  // '(' column_alias_definition (',' column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Parses a view's column alias list, as in "(a, b, c)". It pins on the opening parenthesis, so
    // an unclosed list is reported instead of being rolled back.
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The comma loop runs even if the first alias was missing, so "(, b)" gets an error for the
    // first slot and still reads b.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Repeats ", alias" until an iteration fails. The guard breaks out if an iteration consumed
    // nothing.
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    // The comma pins. "(a,)" keeps the comma in the list and reports the missing alias.
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK simple_expression
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    // Same grammar as check_constraint_definition, but it produces
    // H2_COLUMN_CHECK_CONSTRAINT_DEFINITION. It is reached as the last column option in
    // column_option.
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CHECK, H2_CONSTRAINT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_CHECK);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, H2_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<reservedKeywordCondition>> Identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // Parses one column: a name that is not a reserved keyword, a type, then any number of column
    // options. It becomes H2_COLUMN_DEFINITION and pins once the name has been read.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    // The reserved-keyword lookahead runs before parseIdentifier, so a keyword at this spot is
    // never taken as a column name. This lets table_element fall back to column_definition only
    // for real names.
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // A missing or unknown type is reported, and column options are still read after it. Example:
    // "a DEFAULT 1" gets a type error but keeps its DEFAULT.
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Options are parsed whenever the name was read, even if the type failed. The pin keeps the
    // definition even when a later part is broken.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<reservedKeywordCondition>>
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    // Acts as a negative lookahead. The _NOT_ section inverts reservedKeywordCondition, so the
    // check passes only when that condition does not match, and it keeps no tokens.
    if (!recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    // Reads column options until one fails. Example "id INT DEFAULT 0 NOT NULL PRIMARY KEY" runs
    // three iterations. The guard stops the loop if an option succeeds without consuming.
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // Parses an inline foreign key, as in "REFERENCES t(id) ON DELETE CASCADE", optionally with a
    // constraint name first. There is no pin here, but foreign_key_references_clause pins on
    // REFERENCES, so once that keyword appears the option succeeds.
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    // Parses "NOT NULL" or "CONSTRAINT nn NOT NULL". consumeTokens with pin 1 commits as soon as
    // NOT is seen, so "NOT" without NULL is reported here.
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, H2_NOT, H2_NULL);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    // Parses "NULL" or "CONSTRAINT c NULL", with no pin. For "CONSTRAINT c NOT NULL",
    // constraint_name takes "CONSTRAINT c", the NULL check fails, and the whole attempt rolls
    // back. column_option then re-reads the text as a not-null definition.
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_NULL);
    exit_section_(builder_, level_, marker_, H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // (default_clause | AS simple_expression)
  //     | (AUTO_INCREMENT | IDENTITY)
  //     | selectivity_clause
  //     | column_nullable_constraint_definition
  //     | column_not_null_constraint_definition
  //     | column_unique_constraint_definition
  //     | column_primary_key_definition
  //     | column_foreign_key_definition
  //     | comment_clause
  //     | column_check_constraint_definition
  static boolean column_option(PsiBuilder builder_, int level_) {
    // Each alternative restores the position when it fails, so column_definition_3 can try all ten
    // for every option. The nextTokenIs guards inside most alternatives let unrelated ones reject
    // before they open a marker.
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_1(builder_, level_ + 1);
    if (!result_) result_ = selectivity_clause(builder_, level_ + 1);
    // Nullable is tried before not-null. "NOT NULL" still reaches not-null, because the nullable
    // guard only admits CONSTRAINT or NULL as the next token.
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // default_clause | AS simple_expression
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    // Parses a DEFAULT expression or a computed "AS expression". default_clause pins on DEFAULT,
    // so a bad default expression is reported here and not tried as AS.
    if (!recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS simple_expression
  private static boolean column_option_0_1(PsiBuilder builder_, int level_) {
    // Has no pin. An AS with no expression after it is rolled back, and the remaining column
    // options are tried from AS.
    if (!recursion_guard_(builder_, level_, "column_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_AS);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( AUTO_INCREMENT | IDENTITY )
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    // Takes AUTO_INCREMENT or IDENTITY as a column option. The same pair appears as an optional
    // suffix in ALTER COLUMN.
    if (!recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name PRIMARY KEY (HASH)?
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Parses "PRIMARY KEY", an optional trailing HASH, and an optional constraint name in front.
    // consumeTokens with pin 1 commits on PRIMARY, and the section pins after the keywords.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HASH)?
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    // Makes HASH optional, so both "PRIMARY KEY" and "PRIMARY KEY HASH" succeed.
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  // constraint_name UNIQUE
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Parses "UNIQUE" or "CONSTRAINT u UNIQUE" as a column option, with no pin. A named constraint
    // that is not followed by UNIQUE rolls back so the primary-key and later forms can be tried.
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_UNIQUE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_UNIQUE);
    exit_section_(builder_, level_, marker_, H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // COMMENT simple_expression
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    // Parses COMMENT followed by an expression as a column option, and pins on COMMENT. It becomes
    // H2_COMMENT_CLAUSE even if the expression is missing.
    if (!recursion_guard_(builder_, level_, "comment_clause")) return false;
    if (!nextTokenIs(builder_, H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMENT);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, H2_COMMENT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COMMENT ON object_target IS simple_expression
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    // Parses COMMENT ON target IS expression, as in "COMMENT ON TABLE t IS 'text'". Pin 2 means a
    // COMMENT without ON is not taken by this rule.
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!nextTokenIs(builder_, H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2_COMMENT, H2_ON);
    pinned_ = result_;
    // A bad target is reported, and IS and the expression are still read. This keeps "COMMENT ON t
    // IS 'x'" (kind keyword missing) inside one statement node.
    result_ = result_ && report_error_(builder_, object_target(builder_, level_ + 1));
    // IS is also wrapped in report_error_, so a missing IS does not stop the expression from being
    // parsed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_IS)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, H2_COMMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NOT)? DEFERRABLE constraint_check_time?
  static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    // Parses an optional NOT, then DEFERRABLE, then an optional INITIALLY DEFERRED or INITIALLY
    // IMMEDIATE, as in "NOT DEFERRABLE INITIALLY IMMEDIATE". It pins on DEFERRABLE.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    if (!nextTokenIs(builder_, "", H2_DEFERRABLE, H2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The optional NOT always succeeds, so DEFERRABLE decides the match. Text such as "NOT NULL"
    // gets its NOT consumed, fails on DEFERRABLE, and is rolled back.
    result_ = constraint_characteristic_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_DEFERRABLE);
    pinned_ = result_;
    result_ = result_ && constraint_characteristic_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NOT)?
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    // Makes NOT optional. Its result is ignored.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    consumeToken(builder_, H2_NOT);
    return true;
  }

  // constraint_check_time?
  private static boolean constraint_characteristic_clause_2(PsiBuilder builder_, int level_) {
    // Makes the check-time clause optional after DEFERRABLE.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    // Parses INITIALLY followed by DEFERRED or IMMEDIATE, with no pin. A bare INITIALLY is rolled
    // back.
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    if (!nextTokenIs(builder_, H2_INITIALLY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    // Takes DEFERRED or IMMEDIATE and nothing else.
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, H2_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name_0?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // Makes the constraint name optional. This rule returns true unless the recursion guard
    // refuses, which is why every constraint rule can begin with constraint_name even when no
    // CONSTRAINT keyword is present.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT if_not_exists? <<constraint_name_condition>> reference<constraintReference>
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    // Parses CONSTRAINT, an optional IF NOT EXISTS, a guard, and the constraint reference. It pins
    // on CONSTRAINT. For "CONSTRAINT CHECK (a > 0)" the guard sees CHECK and fails, the reference
    // is skipped, and the pinned section returns true as a partial match, so CHECK is never read
    // as the name.
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    pinned_ = result_;
    // IF NOT EXISTS is optional, so this step is always true short of the recursion guard. That
    // keeps result_ true for the guard that follows.
    result_ = result_ && report_error_(builder_, constraint_name_0_1(builder_, level_ + 1));
    // These two steps are chained on result_ rather than pinned_, so once the guard fails the
    // reference is not attempted at all.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

    /**
     * Guards the token after CONSTRAINT (and after IF NOT EXISTS), so that CHECK, FOREIGN or
     * UNIQUE is never taken as a constraint name.
     */
    static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
        // The inner result is inverted, so this check passes only when none of CHECK, FOREIGN or
        // UNIQUE comes next.
        result_ = !constraint_name_condition_0(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    /**
     * Tries CHECK, FOREIGN and UNIQUE in turn. A match means the token is a constraint keyword and
     * not a name.
     */
    private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_CHECK);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_FOREIGN);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_UNIQUE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_aggregate_statement ::= 'create'  'aggregate'  if_not_exists? ref_to_function  'for'  identifier  ]
     */
    public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE AGGREGATE, an optional IF NOT EXISTS, a function reference, then FOR and
        // an identifier, wrapped as H2_CREATE_AGGREGATE_STATEMENT. Example: "CREATE AGGREGATE IF
        // NOT EXISTS f FOR cls".
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        // Pin 0 makes the keyword pair all-or-nothing. For "CREATE TABLE ..." the AGGREGATE match
        // fails and everything rolls back, so create_statement can try the next form.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_AGGREGATE});
        result_ = result_ && create_aggregate_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        // The pin is placed after the function reference. Until then a failure rolls back fully,
        // and from then on a missing FOR or identifier is only reported.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR));
        // The identifier after FOR is read even if FOR itself was missing.
        result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_AGGREGATE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Makes IF NOT EXISTS optional before the aggregate name.
     */
    private static boolean create_aggregate_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * [ create_alias_statement ::= 'create'  'alias'  if_not_exists?  ref_to_synonym  'deterministic'? ( 'for' identifier | 'as' string )  ]
     */
    public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE ALIAS, an optional IF NOT EXISTS, a synonym reference, an optional
        // DETERMINISTIC, then FOR identifier or AS string. It becomes H2_CREATE_ALIAS_STATEMENT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_ALIAS});
        result_ = result_ && create_alias_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
        // The statement pins once the alias name has been read. Before that point, any mismatch
        // returns the tokens to create_statement.
        pinned_ = result_;
        // DETERMINISTIC is optional, so the report_error_ around it only matters if the recursion
        // guard refuses.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_alias_statement_4(builder_, level_ + 1));
        result_ = pinned_ && create_alias_statement_5(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_ALIAS_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Makes IF NOT EXISTS optional before the alias name.
     */
    private static boolean create_alias_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * Makes DETERMINISTIC optional. A missing keyword leaves the position unchanged.
     */
    private static boolean create_alias_statement_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_4")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DETERMINISTIC);
        return true;
    }

    /**
     * Takes either "FOR identifier" or "AS string" as the body of the alias. If neither matches,
     * the pinned statement records the error.
     */
    private static boolean create_alias_statement_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_alias_statement_5_0(builder_, level_ + 1);
        if (!result_) result_ = create_alias_statement_5_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses FOR followed by an identifier, with no pin. A FOR without an identifier rolls back so
     * that the AS form can be tried.
     */
    private static boolean create_alias_statement_5_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR);
        result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses AS followed by a string literal, with no pin. An AS followed by anything else fails.
     */
    private static boolean create_alias_statement_5_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_constant_statement ::= 'create' 'constant' if_not_exists? ref_to_constant 'value' simple_expression ]
     */
    public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE CONSTANT, an optional IF NOT EXISTS, a constant reference, then VALUE and
        // an expression. The reference type is H2ElementTypes.Extra.H2_CONSTANT_REFERENCE, not a
        // shared SQL reference type.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_CONSTANT});
        result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
        // The statement pins after the constant's name. A missing VALUE is reported, and the
        // expression after it is still parsed.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_VALUE));
        result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_CONSTANT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Makes IF NOT EXISTS optional before the constant name.
     */
    private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * [ create_domain_statement ::= 'create' 'domain' if_not_exists? ref_to_domain 'as' type_element default_clause? not_opt_null? selectivity_clause? ( 'check'   simple_expression )? ]
     */
    public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE DOMAIN name AS type, followed by optional default, nullability,
        // selectivity and CHECK parts in that fixed order. Example: "CREATE DOMAIN d AS INT
        // DEFAULT 0 NOT NULL CHECK VALUE > 0".
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_CREATE, H2Types.H2_DOMAIN});
        result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
        // The statement pins after the domain name. From here each part is attempted even when an
        // earlier one failed.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS));
        // A missing type is reported, and the optional clauses after it are still read.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
        result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Makes IF NOT EXISTS optional before the domain name.
     */
    private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * Makes a DEFAULT expression optional for the domain.
     */
    private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
        default_clause(builder_, level_ + 1);
        return true;
    }

    /**
     * Makes NOT NULL or NULL optional for the domain.
     */
    private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
        not_opt_null(builder_, level_ + 1);
        return true;
    }

    /**
     * Makes a SELECTIVITY clause in parentheses optional for the domain.
     */
    private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
        selectivity_clause(builder_, level_ + 1);
        return true;
    }

    /**
     * Makes the trailing CHECK expression optional.
     */
    private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
        create_domain_statement_9_0(builder_, level_ + 1);
        return true;
    }

    /**
     * Parses CHECK followed by an expression, with no pin. A CHECK without an expression rolls
     * back, and the optional wrapper then succeeds at the CHECK.
     */
    private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
        result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * [ create_index_statement ::= 'create' ( 'unique'? 'hash'? 'index' if_not_exists? ref_to_index | 'primary' 'key' 'hash'? ) 'on' table_index_column_list ]
     */
    public static boolean create_index_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE, an index head, ON and an index column list, all inside one plain section
        // with no pin. A missing piece anywhere rolls the whole statement back, and only a
        // complete statement becomes H2_CREATE_INDEX_STATEMENT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
        result_ = result_ && create_index_statement_1(builder_, level_ + 1);
        // ON is required. "CREATE INDEX i" with nothing after it fails here, and create_statement
        // goes on trying later forms.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
        // The indexed table and its columns come from table_index_column_list in
        // H2GeneratedParser.
        result_ = result_ && H2GeneratedParser.table_index_column_list(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, H2Types.H2_CREATE_INDEX_STATEMENT, result_);
        return result_;
    }

    /**
     * Tries the two index heads: a named index, or an anonymous PRIMARY KEY. Examples: "CREATE
     * UNIQUE HASH INDEX IF NOT EXISTS i ON t(a)" and "CREATE PRIMARY KEY HASH ON t(a)".
     */
    private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_index_statement_1_0(builder_, level_ + 1);
        if (!result_) result_ = create_index_statement_1_1(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Parses an optional UNIQUE, an optional HASH, then INDEX, an optional IF NOT EXISTS and the
     * index name. The prefixes are fixed in that order, so "HASH UNIQUE INDEX" does not match.
     */
    private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        result_ = create_index_statement_1_0_0(builder_, level_ + 1);
        result_ = result_ && create_index_statement_1_0_1(builder_, level_ + 1);
        // INDEX is what separates this head from other CREATE forms. Without it the two optional
        // prefixes are rolled back too.
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_INDEX);
        result_ = result_ && create_index_statement_1_0_3(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Makes UNIQUE optional.
     */
    private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UNIQUE);
        return true;
    }

    /**
     * Makes HASH optional.
     */
    private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
        return true;
    }

    /**
     * Makes IF NOT EXISTS optional before the index name.
     */
    private static boolean create_index_statement_1_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_3")) return false;
        if_not_exists(builder_, level_ + 1);
        return true;
    }

    /**
     * Parses PRIMARY KEY with an optional HASH. This head takes no index name.
     */
    private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
        // Pin 0 means PRIMARY without KEY is rolled back and gets no error.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_PRIMARY, H2Types.H2_KEY});
        result_ = result_ && create_index_statement_1_1_2(builder_, level_ + 1);
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * Makes HASH optional after PRIMARY KEY.
     */
    private static boolean create_index_statement_1_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1_2")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
        return true;
    }

    /**
     * [ create_linked_table_statement ::= 'create'  create_linked_table_statement_1  'linked' 'table'  create_linked_table_statement_4  ref_to_table  '('  string  ','  string  ','  string  ','  string  ','  string  create_linked_table_statement_16  ')'  create_linked_table_statement_18  ]
     */
    public static boolean create_linked_table_statement(PsiBuilder builder_, int level_) {
        // Parses CREATE, an optional temporary prefix, LINKED TABLE, an optional IF NOT EXISTS and
        // the table name. Then come five comma-separated string literals in parentheses, an
        // optional sixth, and an optional EMIT UPDATES or READONLY. The result is
        // H2_CREATE_LINKED_TABLE_STATEMENT.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_linked_table_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
        result_ = result_ && create_linked_table_statement_1(builder_, level_ + 1);
        // LINKED TABLE is all-or-nothing. A plain "CREATE TABLE" fails here and rolls back so that
        // create_table_statement can take it later.
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{H2Types.H2_LINKED, H2Types.H2_TABLE});
        result_ = result_ && create_linked_table_statement_4(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        // The statement pins after the table name, and every later piece is wrapped in
        // report_error_. A missing comma or string is therefore reported in place, and the rest of
        // the list is still read.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN));
        // These five string/comma pairs are fixed positions. Four strings followed by ')' produce
        // one error for the missing fifth string and another for the comma before it.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
        // The optional sixth string is read as ", string" with no pin. A comma followed by
        // something else is rolled back, and the closing parenthesis check reports it.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_linked_table_statement_16(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN)) && result_;
        // The trailing mode is optional and is checked after the closing parenthesis.
        result_ = pinned_ && create_linked_table_statement_18(builder_, level_ + 1) && result_;
        SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_LINKED_TABLE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * Makes the "GLOBAL/LOCAL TEMPORARY" prefix optional. If TEMPORARY is missing, the prefix is
     * rolled back and counts as absent.
     */
    private static boolean create_linked_table_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_linked_table_statement_1")) return false;
        create_linked_table_statement_1_0(builder_, level_ + 1);
        return true;
    }

  /**
   * Parses CREATE ROLE, an optional IF NOT EXISTS and a role reference, in a plain section with no
   * pin. A missing role name rolls everything back, so the statement is either complete or absent.
   */
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 keeps CREATE ROLE all-or-nothing, so other CREATE forms can still be tried when ROLE
    // does not follow.
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_ROLE);
    result_ = result_ && create_role_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, H2Types.H2_CREATE_ROLE_STATEMENT, result_);
    return result_;
  }

  // if_not_exists?
  private static boolean create_role_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF NOT EXISTS optional before the role name.
    if (!recursion_guard_(builder_, level_, "create_role_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses CREATE SCHEMA, an optional IF NOT EXISTS, the schema name and an optional AUTHORIZATION
   * clause. It pins after the name, as in "CREATE SCHEMA s AUTHORIZATION u".
   */
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_; // pin = 4
    // The AUTHORIZATION wrapper succeeds whether or not the clause is present. A broken clause is
    // reported inside authorization_clause, which pins on its keyword.
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF NOT EXISTS optional before the schema name.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // authorization_clause?
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    // Makes the AUTHORIZATION clause optional.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses CREATE SEQUENCE, an optional IF NOT EXISTS and a name, then optional START WITH,
   * INCREMENT BY and CACHE clauses in that fixed order. Example: "CREATE SEQUENCE s START WITH 1
   * INCREMENT BY 1 CACHE 32".
   */
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SEQUENCE);
    result_ = result_ && create_sequence_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // The pin after the sequence name means the three optional clauses are always attempted, and a
    // broken one is reported without dropping the statement.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_sequence_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_sequence_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_sequence_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_sequence_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF NOT EXISTS optional before the sequence name.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (START WITH number)?
  private static boolean create_sequence_statement_4(PsiBuilder builder_, int level_) {
    // Makes START WITH optional.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4")) return false;
    create_sequence_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // START WITH number
  private static boolean create_sequence_statement_4_0(PsiBuilder builder_, int level_) {
    // Parses START WITH and a number, all-or-nothing. "START WITH" without a number is rolled back
    // and the wrapper treats the clause as absent.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, H2_START, H2_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // increment_by_clause?
  private static boolean create_sequence_statement_5(PsiBuilder builder_, int level_) {
    // Makes INCREMENT BY optional. increment_by_clause pins on its keywords, so a half-written
    // clause is reported there.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_5")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  // (CACHE number)?
  private static boolean create_sequence_statement_6(PsiBuilder builder_, int level_) {
    // Makes CACHE optional.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6")) return false;
    create_sequence_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // CACHE number
  private static boolean create_sequence_statement_6_0(PsiBuilder builder_, int level_) {
    // Parses CACHE and a number with no pin. A bare CACHE is rolled back and treated as absent.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_aggregate_statement |
  //       create_alias_statement |
  //       create_constant_statement |
  //       create_domain_statement |
  //       create_index_statement |
  //       create_linked_table_statement |
  //       create_role_statement |
  //       create_schema_statement |
  //       create_sequence_statement |
  //       create_table_statement |
  //       create_trigger_statement |
  //       create_user_statement |
  //       create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // Tries the thirteen CREATE forms in a fixed order and wraps the one that matched in
    // H2_CREATE_STATEMENT. The forms with distinct second keywords reject early. The table,
    // linked-table and view forms share optional prefixes and only split at TABLE, LINKED TABLE or
    // VIEW.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    // Most forms pin only after their object name, and the index and role forms never pin. A form
    // that does not fit therefore rolls back completely, and the next one sees the original
    // CREATE.
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    // Linked tables are tried before plain tables. A CREATE LINKED TABLE fails
    // create_table_statement's TABLE check anyway, since LINKED comes first.
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // pinned is false. When no form matched, CREATE is handed back and ddl_statement moves on to
    // drop_statement.
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  // AS select_statement
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    // Parses AS followed by a SELECT statement for CREATE TABLE ... AS SELECT. It pins on AS, so
    // "AS" followed by a broken query is reported instead of being dropped. The query itself is
    // parsed by H2DmlParsing.select_statement.
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Parses CREATE, an optional CACHED or MEMORY, an optional temporary prefix, TABLE, an optional
   * IF NOT EXISTS and the name. Optional element list, table options and AS SELECT follow, giving
   * H2_CREATE_TABLE_STATEMENT. Example: "CREATE MEMORY LOCAL TEMPORARY TABLE IF NOT EXISTS t (a
   * INT) NOT PERSISTENT".
   */
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_=false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    // TABLE is where this form commits to being a table. For "CREATE VIEW ..." it fails here and
    // the optional prefixes are rolled back with it.
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin comes after the table name. From here the element list, options and AS SELECT are
    // each attempted, and failures are reported without giving up the statement.
    pinned_ = result_; // pin = 6
    // The element list is optional, so "CREATE TABLE t AS SELECT ..." with no column list also
    // parses.
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CACHED | MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // Makes CACHED or MEMORY optional.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CACHED | MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    // Takes CACHED or MEMORY. If neither is next, it rolls back and the wrapper ignores the
    // failure.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) result_ = consumeToken(builder_, H2_MEMORY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TEMP | (global_local? TEMPORARY))?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    // Makes the temporary marker optional.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TEMP | (global_local? TEMPORARY)
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    // Takes TEMP on its own first, otherwise an optional GLOBAL or LOCAL followed by TEMPORARY.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) result_ = create_table_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local? TEMPORARY
  private static boolean create_table_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Parses GLOBAL or LOCAL (optional) and then TEMPORARY. "LOCAL" without TEMPORARY rolls back,
    // and the LOCAL is then not consumed.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local?
  private static boolean create_table_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    // Makes GLOBAL or LOCAL optional before TEMPORARY.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    // Makes IF NOT EXISTS optional before the table name.
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // table_element_list?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    // Makes the parenthesised element list optional. table_element_list pins on its opening
    // parenthesis.
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // table_option*
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    // Reads table options until one fails. The guard stops the loop if an option succeeds without
    // consuming tokens.
    if (!recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_table_statement_7", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    // Makes the trailing AS SELECT optional. It is tried after all table options.
    if (!recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0(PsiBuilder builder_, int level_) {
    // The linked-table prefix, unlike CREATE TABLE's, has no bare TEMP form. It needs TEMPORARY,
    // optionally preceded by GLOBAL or LOCAL.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = create_linked_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global_local?
  private static boolean create_linked_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    // Makes GLOBAL or LOCAL optional before TEMPORARY.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_linked_table_statement_4(PsiBuilder builder_, int level_) {
    // Makes IF NOT EXISTS optional before the linked table's name.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (',' string)?
  private static boolean create_linked_table_statement_16(PsiBuilder builder_, int level_) {
    // Makes the sixth string optional.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16")) return false;
    create_linked_table_statement_16_0(builder_, level_ + 1);
    return true;
  }

  // ',' string
  private static boolean create_linked_table_statement_16_0(PsiBuilder builder_, int level_) {
    // Parses a comma and a string with no pin. A comma without a string rolls back and is left for
    // the closing-parenthesis check.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EMIT UPDATES | READONLY)?
  private static boolean create_linked_table_statement_18(PsiBuilder builder_, int level_) {
    // Makes the trailing mode optional.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18")) return false;
    create_linked_table_statement_18_0(builder_, level_ + 1);
    return true;
  }

  // EMIT UPDATES | READONLY
  private static boolean create_linked_table_statement_18_0(PsiBuilder builder_, int level_) {
    // EMIT UPDATES goes through parseTokens with pin 0, so EMIT without UPDATES is rolled back
    // before READONLY is tried.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, H2_EMIT, H2_UPDATES);
    if (!result_) result_ = consumeToken(builder_, H2_READONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

	/**
	 * Parses CREATE TRIGGER, an optional IF NOT EXISTS and the trigger name, then the timing, one
	 * or more actions, ON table, optional FOR EACH ROW, optional QUEUE n, optional NOWAIT, and
	 * CALL with an identifier. Example: "CREATE TRIGGER trg BEFORE INSERT, UPDATE ON t FOR EACH
	 * ROW QUEUE 1 NOWAIT CALL cls".
	 */
	public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
		result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		// The statement pins after the trigger name. Each later piece is wrapped in report_error_,
		// so one missing part, such as ON, is flagged and parsing still reaches CALL.
		pinned_ = result_; // pin = 4
		result_ = result_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
		// The first action is required. Further ones come from the comma loop on the next line.
		result_ = pinned_ && report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_ON)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_CALL)) && result_;
		// The class after CALL is read as an identifier and is the last token of the statement.
		result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// if_not_exists?
	private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
		// Makes IF NOT EXISTS optional before the trigger name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// BEFORE | AFTER | INSTEAD OF
	private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
		// Takes BEFORE, AFTER, or INSTEAD OF. parseTokens with pin 0 rolls back a lone INSTEAD.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AFTER);
		if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, H2_INSTEAD, H2_OF);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// (COMMA trigger_action)*
	private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
		// Repeats ", trigger_action" until one fails. The guard stops the loop if an iteration
		// consumes nothing.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
		int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		while (true) {
			if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_6", pos_)) break;
			pos_ = SqlGeneratedParserUtil.current_position_(builder_);
		}
		return true;
	}

	// COMMA trigger_action
	private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
		// Has no pin. A comma that is not followed by an action is rolled back, and the pinned
		// statement then reports the missing ON.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
		result_ = result_ && trigger_action(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( FOR EACH ROW )?
	private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
		// Makes FOR EACH ROW optional.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
		create_trigger_statement_9_0(builder_, level_ + 1);
		return true;
	}

	// FOR EACH ROW
	private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
		// All three words must appear. "FOR EACH" alone is rolled back and the clause counts as
		// absent.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( QUEUE number )?
	private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
		// Makes QUEUE n optional.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
		create_trigger_statement_10_0(builder_, level_ + 1);
		return true;
	}

	// QUEUE number
	private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
		// Parses QUEUE and a number with no pin. A bare QUEUE is rolled back.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_QUEUE);
		result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// NOWAIT?
	private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
		// Makes NOWAIT optional. Its result is ignored.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_NOWAIT);
		return true;
	}

	/**
	 * create-user
	 * : CREATE USER ( IF NOT EXISTS )? user_reference ( PASSWORD string | salt_hash_clause ) ( ADMIN )?
	 */
	public static boolean create_user_statement(PsiBuilder builder_, int level_) {
		// Parses CREATE USER, an optional IF NOT EXISTS and the user name, then a credential and
		// an optional ADMIN, giving H2_CREATE_USER_STATEMENT. It pins after the user name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_USER);
		result_ = result_ && create_user_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
		pinned_ = result_; // pin = 4
		// A missing credential is reported, and ADMIN is still looked for after it.
		result_ = result_ && report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
		result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_USER_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF NOT EXISTS )?
	private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
		// Makes IF NOT EXISTS optional before the user name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// ( PASSWORD string | salt_hash_clause )
	private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
		// Tries a PASSWORD literal first, then salt_hash_clause. These are the only two credential
		// forms.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = create_user_statement_4_0(builder_, level_ + 1);
		if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// PASSWORD string
	private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
		// PASSWORD must be followed by a string. Otherwise it rolls back so that salt_hash_clause
		// can be tried.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD);
		result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ( ADMIN )?
	private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
		// Makes ADMIN optional at the end of CREATE USER.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
		return true;
	}

	/**
	 * create-view
	 * : CREATE ( OR REPLACE )? ( FORCE )? VIEW ( IF NOT EXISTS )? tableName
	 * ( column_alias_list )? AS select_statement
	 */
	public static boolean create_view_statement(PsiBuilder builder_, int level_) {
		// Parses CREATE, an optional OR REPLACE, an optional FORCE, VIEW, an optional IF NOT
		// EXISTS and the view name. An optional alias list, AS and a SELECT follow, giving
		// H2_CREATE_VIEW_STATEMENT. Example: "CREATE OR REPLACE FORCE VIEW v (a, b) AS SELECT x, y
		// FROM t".
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CREATE);
		result_ = result_ && create_view_statement_1(builder_, level_ + 1);
		result_ = result_ && create_view_statement_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_VIEW);
		result_ = result_ && create_view_statement_4(builder_, level_ + 1);
		// The view name is parsed as a table reference, the same element type DROP VIEW and ALTER
		// VIEW use.
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		// The pin comes after the name. A missing AS is reported, and the SELECT after it is still
		// parsed.
		pinned_ = result_; // pin = 6
		result_ = result_ && report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_AS)) && result_;
		result_ = pinned_ && H2DmlParsing.select_statement(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_CREATE_VIEW_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( OR REPLACE )?
	private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
		// Makes OR REPLACE optional. or_replace is all-or-nothing, so a lone OR is rolled back.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
		or_replace(builder_, level_ + 1);
		return true;
	}

	// ( FORCE )?
	private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
		// Makes FORCE optional.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, H2_FORCE);
		return true;
	}

	// ( IF NOT EXISTS )?
	private static boolean create_view_statement_4(PsiBuilder builder_, int level_) {
		// Makes IF NOT EXISTS optional before the view name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_4")) return false;
		if_not_exists(builder_, level_ + 1);
		return true;
	}

	// ( column_alias_list )?
	private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
		// Makes the column alias list optional. column_alias_list pins on '(', so an unclosed list
		// is reported there.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
		column_alias_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * DDL statement: alter | create | drop | analyze | comment | truncate table
	 */
	public static boolean ddl_statement(PsiBuilder builder_, int level_) {
		// This is the entry rule for DDL. It tries ALTER, CREATE, DROP, ANALYZE, COMMENT ON and
		// TRUNCATE TABLE in that order and wraps the match in H2_DDL_STATEMENT.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
		boolean result_ = false;
		// "<ddl statement>" is the frame name used in error messages when nothing here matches.
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
		// Every alternative begins by peeking at its own leading keyword, so only one of them does
		// real work for a given statement. Any that fail before pinning leave the position
		// unchanged for the next.
		result_ = alter_statement(builder_, level_ + 1);
		if (!result_) result_ = create_statement(builder_, level_ + 1);
		if (!result_) result_ = drop_statement(builder_, level_ + 1);
		if (!result_) result_ = analyze_statement(builder_, level_ + 1);
		if (!result_) result_ = comment_statement(builder_, level_ + 1);
		if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DDL_STATEMENT, result_, false, null);
		return result_;
	}

	/**
	 * default-clause
	 * : DEFAULT expr
	 */
	public static boolean default_clause(PsiBuilder builder_, int level_) {
		// Parses DEFAULT followed by an expression. The node type is
		// H2_DEFAULT_CONSTRAINT_DEFINITION even though the rule is called default_clause. It pins
		// on DEFAULT, so "DEFAULT" with no expression is kept and reported.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DEFAULT)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFAULT);
		pinned_ = result_; // pin = 1
		result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
		return result_ || pinned_;
	}

	/**
	 * drop-aggregate
	 * : DROP AGGREGATE ( IF EXISTS )? functionReference
	 */
	public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
		// Parses DROP AGGREGATE, an optional IF EXISTS and a function reference, giving
		// H2_DROP_AGGREGATE_STATEMENT. Pin 2 makes DROP AGGREGATE the point of commitment, and
		// other DROP forms roll back at their own second keyword.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_AGGREGATE);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_aggregate_statement_2(builder_, level_ + 1));
		// The function name is parsed even when the optional IF EXISTS misfired, so "DROP
		// AGGREGATE IF f" reports the missing EXISTS and still reads f.
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_AGGREGATE_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF EXISTS )?
	private static boolean drop_aggregate_statement_2(PsiBuilder builder_, int level_) {
		// Makes IF EXISTS optional. if_exists_clause pins on IF, so a lone IF is reported there.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement_2")) return false;
		if_exists_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * drop-alias
	 * : DROP ALIAS ( IF EXISTS )? synonymReference
	 */
	public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
		// Parses DROP ALIAS, an optional IF EXISTS and a synonym reference, giving
		// H2_DROP_ALIAS_STATEMENT. It commits once both keywords match.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_ALIAS);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_alias_statement_2(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_ALIAS_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( IF EXISTS )?
	private static boolean drop_alias_statement_2(PsiBuilder builder_, int level_) {
		// Makes IF EXISTS optional before the alias name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement_2")) return false;
		if_exists_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * drop-all-objects
	 * : DROP ALL OBJECTS ( DELETE FILES )? ;
	 */
	public static boolean drop_all_objects_statement(PsiBuilder builder_, int level_) {
		// Parses DROP ALL OBJECTS with an optional DELETE FILES, giving
		// H2_DROP_ALL_OBJECTS_STATEMENT.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		// Pin 2 on three tokens commits after DROP ALL. "DROP ALL" alone returns true, with an
		// error for the missing OBJECTS, and drop_statement stops there.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_ALL, H2_OBJECTS);
		pinned_ = result_; // pin = 2
		result_ = result_ && drop_all_objects_statement_3(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_ALL_OBJECTS_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// ( DELETE FILES )?
	private static boolean drop_all_objects_statement_3(PsiBuilder builder_, int level_) {
		// Makes DELETE FILES optional.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement_3")) return false;
		drop_all_objects_statement_3_0(builder_, level_ + 1);
		return true;
	}

	// DELETE FILES
	private static boolean drop_all_objects_statement_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		// DELETE without FILES is rolled back, since pin 0 makes the pair all-or-nothing.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DELETE, H2_FILES);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/**
	 * drop-constant
	 * : DROP CONSTANT ( IF EXISTS )? constantReference
	 */
	public static boolean drop_constant_statement(PsiBuilder builder_, int level_) {
		// Parses DROP CONSTANT, an optional IF EXISTS and a constant reference, the same way the
		// constant is named in CREATE CONSTANT.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_constant_statement")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_DROP)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_DROP, H2_CONSTANT);
		pinned_ = result_; // pin = 2
		result_ = result_ && report_error_(builder_, drop_constant_statement_2(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, H2_DROP_CONSTANT_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}


  // if_exists?
  private static boolean drop_constant_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the constant name.
    if (!recursion_guard_(builder_, level_, "drop_constant_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_DOMAIN if_exists? domain_reference
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    // Parses DROP DOMAIN, an optional IF EXISTS and a domain reference, giving
    // H2_DROP_DOMAIN_STATEMENT. It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_DOMAIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_domain_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_domain_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the domain name.
    if (!recursion_guard_(builder_, level_, "drop_domain_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_INDEX if_exists? index_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    // Parses DROP INDEX, an optional IF EXISTS and an index reference, giving
    // H2_DROP_INDEX_STATEMENT. It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the index name.
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_ROLE if_exists? role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    // Parses DROP ROLE, an optional IF EXISTS and a role reference, giving H2_DROP_ROLE_STATEMENT.
    // It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the role name.
    if (!recursion_guard_(builder_, level_, "drop_role_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_SCHEMA if_exists? schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    // Parses DROP SCHEMA, an optional IF EXISTS and a schema reference, giving
    // H2_DROP_SCHEMA_STATEMENT. No CASCADE or RESTRICT suffix is accepted here.
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the schema name.
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_SEQUENCE if_exists? sequence_reference
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    // Parses DROP SEQUENCE, an optional IF EXISTS and a sequence reference, giving
    // H2_DROP_SEQUENCE_STATEMENT. It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the sequence name.
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_aggregate_statement
  //   | drop_alias_statement
  //   | drop_all_objects_statement
  //   | drop_constant_statement
  //   | drop_domain_statement
  //   | drop_index_statement
  //   | drop_role_statement
  //   | drop_schema_statement
  //   | drop_sequence_statement
  //   | drop_table_statement
  //   | drop_trigger_statement
  //   | drop_user_statement
  //   | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Tries the thirteen DROP forms in order and wraps the match in H2_DROP_STATEMENT. Each form
    // pins only after its second keyword, so a form whose second keyword differs rolls back to
    // DROP for the next one.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    // Example "DROP VIEW v CASCADE": the twelve earlier forms each fail on their second keyword,
    // and drop_view_statement is the one that pins.
    result_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_all_objects_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // K_DROP K_TABLE if_exists? table_reference ("," table_reference)* cascade_restrict?
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Parses DROP TABLE, an optional IF EXISTS, one or more comma-separated table references and
    // an optional CASCADE or RESTRICT, giving H2_DROP_TABLE_STATEMENT. Example: "DROP TABLE IF
    // EXISTS a, b CASCADE".
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The first table name is wrapped in report_error_. When it is missing, the comma list and
    // CASCADE or RESTRICT are still read.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_table_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the table list.
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ("," table_reference)*
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    // Repeats ", table_reference" until an iteration fails. The guard stops the loop if nothing
    // was consumed.
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_table_statement_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_table_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," table_reference
  private static boolean drop_table_statement_4_0(PsiBuilder builder_, int level_) {
    // Has no pin. A trailing comma with no table after it is rolled back and left unconsumed after
    // the statement.
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2Types.H2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_table_statement_5(PsiBuilder builder_, int level_) {
    // Makes CASCADE or RESTRICT optional after the table list.
    if (!recursion_guard_(builder_, level_, "drop_table_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_TRIGGER if_exists? trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    // Parses DROP TRIGGER, an optional IF EXISTS and a trigger reference, giving
    // H2_DROP_TRIGGER_STATEMENT. It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the trigger name.
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_USER if_exists? user_reference
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    // Parses DROP USER, an optional IF EXISTS and a user reference, giving H2_DROP_USER_STATEMENT.
    // It pins once both keywords match.
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_user_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the user name.
    if (!recursion_guard_(builder_, level_, "drop_user_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_VIEW if_exists? table_reference cascade_restrict?
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    // Parses DROP VIEW, an optional IF EXISTS, a single view name parsed as a table reference, and
    // an optional CASCADE or RESTRICT. Unlike DROP TABLE, it takes only one name.
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && drop_view_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    // Makes IF EXISTS optional before the view name.
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    // Makes CASCADE or RESTRICT optional after the view name.
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name K_FOREIGN K_KEY column_list_as_ref_list foreign_key_references_clause constraint_characteristic_clause?
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    // Parses a table-level foreign key: an optional constraint name, FOREIGN KEY, the local column
    // list, a REFERENCES clause and optional deferrability. Example: "CONSTRAINT fk FOREIGN KEY
    // (a) REFERENCES t(id) ON DELETE CASCADE".
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2Types.H2_CONSTRAINT, H2Types.H2_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens with pin 1 commits on FOREIGN, so "FOREIGN" without KEY is kept and reported.
    // The section pins from here on.
    result_ = result_ && consumeTokens(builder_, 1, H2Types.H2_FOREIGN, H2Types.H2_KEY);
    pinned_ = result_; // pin = 3
    // The local column list comes from column_list_as_ref_list in H2GeneratedParser. A missing
    // list is reported, and REFERENCES is still parsed.
    result_ = result_ && report_error_(builder_, H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    // Makes the DEFERRABLE clause optional at the end of the key.
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_REFERENCES table_opt_column_opt_list? foreign_key_references_clause_2_0?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // Parses REFERENCES, an optional target table and columns, and up to two ON DELETE/ON UPDATE
    // rules. It pins on REFERENCES and makes no node of its own.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2Types.H2_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, foreign_key_references_clause_1(builder_, level_ + 1));
    // The rules are parsed whenever REFERENCES was seen, even if the target failed.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_opt_column_opt_list?
  private static boolean foreign_key_references_clause_1(PsiBuilder builder_, int level_) {
    // The target table and its optional column list come from
    // H2GeneratedParser.table_opt_column_opt_list, which is optional here.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_1")) return false;
    H2GeneratedParser.table_opt_column_opt_list(builder_, level_ + 1);
    return true;
  }

  // foreign_key_references_clause_2_0?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    // Makes the referential-action pair optional.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }


  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    // Requires the first ON rule and allows a second, as in "ON DELETE CASCADE ON UPDATE
    // RESTRICT". Nothing stops both rules from naming the same event.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    // Makes the second ON rule optional. action_rule_option rejects without consuming when ON is
    // absent.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    // Parses GLOBAL or LOCAL, with a quick peek so a marker is only opened when one of them is
    // next.
    if (!recursion_guard_(builder_, level_, "global_local")) return false;
    if (!nextTokenIs(builder_, "", H2_GLOBAL, H2_LOCAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, H2_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    // Parses IF EXISTS into an H2_IF_EXISTS_CLAUSE node. consumeTokens with pin 1 commits on IF,
    // so "IF" without EXISTS is kept with an error and not rolled back.
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, H2_IF)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, H2_IF, H2_EXISTS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, H2_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    // Parses IF NOT EXISTS with pin 0, so all three words must be present. No node is made, and a
    // partial "IF NOT" is rolled back. This differs from if_exists_clause, which commits on IF.
    if (!recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!nextTokenIs(builder_, H2_IF)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, H2_IF, H2_NOT, H2_EXISTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INCREMENT BY number
  static boolean increment_by_clause(PsiBuilder builder_, int level_) {
    // Parses INCREMENT BY followed by a number. consumeTokens with pin 1 commits on INCREMENT, and
    // the section pins, so a missing BY or number is reported and the clause still counts as
    // present.
    if (!recursion_guard_(builder_, level_, "increment_by_clause")) return false;
    if (!nextTokenIs(builder_, H2_INCREMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, H2_INCREMENT, H2_BY);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' number (CHAR)? ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    // Parses a length in parentheses with an optional CHAR unit, as in "(255)" or "(255 CHAR)". It
    // pins on '(' so an unclosed length is reported.
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // A missing number is reported, and CHAR and the closing parenthesis are still checked.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (CHAR)?
  private static boolean length_definition_2(PsiBuilder builder_, int level_) {
    // Makes the CHAR unit optional.
    if (!recursion_guard_(builder_, level_, "length_definition_2")) return false;
    consumeToken(builder_, H2_CHAR);
    return true;
  }

  /* ********************************************************** */
  // NOT NULL | NULL
  static boolean not_opt_null(PsiBuilder builder_, int level_) {
    // Parses NOT NULL or a bare NULL, with a quick peek for either token. NOT without NULL rolls
    // back because parseTokens uses pin 0, and then the bare-NULL alternative fails too, since NOT
    // is next.
    if (!recursion_guard_(builder_, level_, "not_opt_null")) return false;
    if (!nextTokenIs(builder_, "", H2_NOT, H2_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, H2_NOT, H2_NULL);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COLUMN reference
  //                   | TABLE reference
  //                   | VIEW reference
  //                   | CONSTANT reference
  //                   | CONSTRAINT reference
  //                   | ALIAS reference
  //                   | INDEX reference
  //                   | ROLE reference
  //                   | SCHEMA reference
  //                   | SEQUENCE reference
  //                   | TRIGGER reference
  //                   | USER reference
  //                   | DOMAIN reference
  static boolean object_target(PsiBuilder builder_, int level_) {
    // Picks the object for COMMENT ON from thirteen keyword-plus-reference forms. Each form needs
    // its leading keyword, so only the matching one gets past its first token.
    if (!recursion_guard_(builder_, level_, "object_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = object_target_0(builder_, level_ + 1);
    if (!result_) result_ = object_target_1(builder_, level_ + 1);
    if (!result_) result_ = object_target_2(builder_, level_ + 1);
    if (!result_) result_ = object_target_3(builder_, level_ + 1);
    if (!result_) result_ = object_target_4(builder_, level_ + 1);
    if (!result_) result_ = object_target_5(builder_, level_ + 1);
    if (!result_) result_ = object_target_6(builder_, level_ + 1);
    if (!result_) result_ = object_target_7(builder_, level_ + 1);
    if (!result_) result_ = object_target_8(builder_, level_ + 1);
    if (!result_) result_ = object_target_9(builder_, level_ + 1);
    if (!result_) result_ = object_target_10(builder_, level_ + 1);
    if (!result_) result_ = object_target_11(builder_, level_ + 1);
    if (!result_) result_ = object_target_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN reference
  private static boolean object_target_0(PsiBuilder builder_, int level_) {
    // A column here uses SQL_COLUMN_REFERENCE, which can be qualified, unlike the short column
    // references used inside ALTER TABLE.
    if (!recursion_guard_(builder_, level_, "object_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE reference
  private static boolean object_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VIEW reference
  private static boolean object_target_2(PsiBuilder builder_, int level_) {
    // A view is named through a table reference, the same element type the view statements use.
    if (!recursion_guard_(builder_, level_, "object_target_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTANT reference
  private static boolean object_target_3(PsiBuilder builder_, int level_) {
    // A constant uses the dialect's own H2ElementTypes.Extra.H2_CONSTANT_REFERENCE.
    if (!recursion_guard_(builder_, level_, "object_target_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CONSTANT);
    result_ = result_ && parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT reference
  private static boolean object_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALIAS reference
  private static boolean object_target_5(PsiBuilder builder_, int level_) {
    // An alias is named through a synonym reference, matching CREATE ALIAS and DROP ALIAS.
    if (!recursion_guard_(builder_, level_, "object_target_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ALIAS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX reference
  private static boolean object_target_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE reference
  private static boolean object_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA reference
  private static boolean object_target_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEQUENCE reference
  private static boolean object_target_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRIGGER reference
  private static boolean object_target_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER reference
  private static boolean object_target_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DOMAIN reference
  private static boolean object_target_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // OR REPLACE
  static boolean or_replace(PsiBuilder builder_, int level_) {
    // Parses OR REPLACE as an all-or-nothing pair. A lone OR is rolled back and the wrapper treats
    // the clause as absent.
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!nextTokenIs(builder_, H2_OR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, H2_OR, H2_REPLACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY (HASH)? column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    // Parses a table-level primary key: an optional constraint name, PRIMARY KEY, an optional
    // HASH, and the column list. Example: "CONSTRAINT pk PRIMARY KEY HASH (id)". consumeTokens
    // with pin 1 commits on PRIMARY.
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // The column list is required and comes from H2GeneratedParser.column_list_as_ref_list. It is
    // parsed whether or not HASH was present.
    result_ = pinned_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* (HASH)? */
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    // Makes HASH optional.
    if (!recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  /* ********************************************************** */
  // CASCADE | RESTRICT | NO ACTION | SET ...
  static boolean referential_action(PsiBuilder builder_, int level_) {
    // Takes CASCADE, RESTRICT, NO ACTION, or SET followed by a value. NO ACTION goes through
    // parseTokens with pin 0, so NO alone is rolled back before SET is tried.
    if (!recursion_guard_(builder_, level_, "referential_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, H2_RESTRICT);
    if (!result_) result_ = parseTokens(builder_, 0, H2_NO, H2_ACTION);
    if (!result_) result_ = referential_action_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET ...
  private static boolean referential_action_3(PsiBuilder builder_, int level_) {
    // Parses SET followed by an expression or NULL, with no pin. A SET followed by neither is
    // rolled back, and action_rule_option then fails as a whole.
    if (!recursion_guard_(builder_, level_, "referential_action_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SET);
    result_ = result_ && referential_action_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Wraps H2GeneratedParser.comma_paren_semicolon_recover as a GeneratedParserUtilBase.Parser so
   * it can be handed to exit_section_ as a recovery rule. table_element passes it when closing its
   * section.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_){
      // Adds one to the level before delegating, which keeps the depth seen by recursion_guard_
      // consistent with other sub-rule calls.
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // simple_expression | NULL
  private static boolean referential_action_3_1(PsiBuilder builder_, int level_) {
    // The expression is tried first and NULL second. Which one is taken depends on whether
    // parseSimpleExpression accepts NULL.
    if (!recursion_guard_(builder_, level_, "referential_action_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * rename_to_clause
   * 	: RENAME TO identifier
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    // Parses RENAME TO followed by a new identifier, giving H2_RENAME_TO_CLAUSE. It is shared by
    // ALTER INDEX, ALTER SCHEMA, ALTER TABLE, ALTER COLUMN and ALTER USER. consumeTokens with pin
    // 1 commits on RENAME.
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, H2_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, H2_RENAME, H2_TO);
    pinned_ = result_; // pin = 1
    // A missing new name is reported. Because of the pin, the clause still returns true and its
    // caller does not try other alternatives.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * restart_with_clause
   * 	: RESTART WITH NUMBER
   */
  static boolean restart_with_clause(PsiBuilder builder_, int level_) {
    // Parses RESTART WITH followed by a number and makes no node. It commits on RESTART, so
    // "RESTART 5" reports the missing WITH.
    if (!recursion_guard_(builder_, level_, "restart_with_clause")) return false;
    if (!nextTokenIs(builder_, H2_RESTART)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, H2_RESTART, H2_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * salt_hash_clause
   * 	: SALT expr HASH expr
   */
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    // Parses SALT, an expression, HASH and another expression, giving H2_SALT_HASH_CLAUSE. It pins
    // on SALT, and each later part is attempted even after an earlier failure.
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_SALT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, H2_SALT_HASH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * scale_and_precision
   *   : LEFT_PAREN NUMBER (COMMA NUMBER)? RIGHT_PAREN
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // Parses a precision with an optional scale, as in "(10)" or "(10, 2)". It pins on '(' and
    // makes no node.
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A missing first number is reported, and the optional scale and the closing parenthesis are
    // still checked.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA NUMBER)?
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    // Makes the ", scale" part optional.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA NUMBER
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    // Parses a comma and a number with no pin. "(10,)" rolls the comma back, and the closing
    // parenthesis check then reports it.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * selectivity_clause
   * 	: SELECTIVITY LEFT_PAREN NUMBER RIGHT_PAREN
   */
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    // Parses SELECTIVITY with a number in parentheses, as in "SELECTIVITY(50)". It pins on the
    // keyword, so both parentheses and the number are reported individually when missing.
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * table_constraint
   *   : check_constraint_definition
   *   | unique_constraint_definition
   *   | primary_key_definition
   *   | foreign_key_definition
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    // Tries the four table constraints in turn: check, unique, primary key and foreign key. Each
    // rolls back fully when its keyword after the optional constraint name does not match, so a
    // shared "CONSTRAINT c" prefix is re-read by each in turn.
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * table_element
   *   : table_constraint
   *   | column_definition
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    // Parses one entry of a CREATE TABLE list. Constraints are tried first and a column definition
    // otherwise. On failure, the recovery rule passed to exit_section_ lets the builder skip the
    // broken entry.
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Constraints go first because column_definition pins on any non-reserved identifier. If
    // columns came first, they could take a leading constraint keyword that is not reserved.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /*
   * table_element_list
   *   : LEFT_PAREN (table_element (COMMA table_element?)*)? RIGHT_PAREN
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // Parses the parenthesised element list. It pins on '(' so an unclosed list or a bad element
    // is reported inside the CREATE TABLE, not rolled back.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The element list inside the parentheses is optional, so "()" is accepted with no error.
    result_ = result_ && report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (table_element (COMMA table_element?)*)?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    // Makes the list body optional.
    if (!recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element (COMMA table_element?)*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    // Parses the first element and then the comma-separated rest. It pins once the first element
    // matched.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = table_element(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA table_element?)*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    // Unlike the other loops in this class, pos_ is captured at the top of each pass. The guard
    // therefore always checks progress within that single pass.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_element_list_1_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA table_element?
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // The comma pins and the element after it is optional, so a trailing comma as in "(a INT,)" is
    // accepted without an error.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element_list_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_element?
  private static boolean table_element_list_1_0_1_0_1(PsiBuilder builder_, int level_) {
    // Makes the element after a comma optional.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0_1")) return false;
    table_element(builder_, level_ + 1);
    return true;
  }

  /*
   * table_option
   * 	: ENGINE string
   * 	| NOT PERSISTENT
   * 	| TRANSACTIONAL
   */
  static boolean table_option(PsiBuilder builder_, int level_) {
    // Parses one table option: ENGINE with a string, NOT PERSISTENT, or TRANSACTIONAL. NOT
    // PERSISTENT uses parseTokens with pin 0, so a lone NOT rolls back and ends the options loop.
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, H2_NOT, H2_PERSISTENT);
    if (!result_) result_ = consumeToken(builder_, H2_TRANSACTIONAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENGINE string
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    // ENGINE must be followed by a string literal. Otherwise it rolls back.
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ENGINE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * trigger_action
   * 	: INSERT | UPDATE | DELETE | SELECT | ROLLBACK
   */
  static boolean trigger_action(PsiBuilder builder_, int level_) {
    // Takes one trigger event: INSERT, UPDATE, DELETE, SELECT or ROLLBACK. It is used for the
    // first action and for each one after a comma.
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INSERT);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   * truncate_table_statement
   *    	: TRUNCATE TABLE table_reference
   */
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    // Parses TRUNCATE TABLE and a table reference, giving H2_TRUNCATE_TABLE_STATEMENT. It commits
    // once both keywords match, so a missing name is reported rather than rolled back.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, H2_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   * type_element
   * 	: built-in type keywords, tried in order; the compound forms
   * 	  are parsed by the numbered type_element_* helpers
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // "<type>" is the frame name reported as expected when no type matches. A successful match
    // becomes an H2_TYPE_ELEMENT node.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<type>");
    // Bare type keywords and the compound forms with suffixes are tried in a fixed order, and the
    // first match wins. Each alternative starts from a different token, so the order only affects
    // how many checks run.
    result_ = consumeToken(builder_, H2_INT2);
    if (!result_) result_ = consumeToken(builder_, H2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT4);
    if (!result_) result_ = consumeToken(builder_, H2_SIGNED);
    if (!result_) result_ = consumeToken(builder_, H2_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, H2_BIT);
    if (!result_) result_ = consumeToken(builder_, H2_BOOL);
    if (!result_) result_ = consumeToken(builder_, H2_TINYINT);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT8);
    if (!result_) result_ = consumeToken(builder_, H2_YEAR);
    if (!result_) result_ = consumeToken(builder_, H2_BIGINT);
    // INT takes an optional length, as in "INT(11)". INTEGER, INT2, INT4 and INT8 are separate
    // tokens matched as bare keywords.
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    // IDENTITY is accepted both as a whole type here and as a column option after a type.
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    if (!result_) result_ = type_element_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_16(builder_, level_ + 1);
    if (!result_) result_ = type_element_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT4);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT);
    if (!result_) result_ = consumeToken(builder_, H2_REAL);
    if (!result_) result_ = consumeToken(builder_, H2_DATETIME);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_TIME);
    if (!result_) result_ = consumeToken(builder_, H2_DATE);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLDATETIME);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_OTHER);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = type_element_33(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_UUID);
    if (!result_) result_ = consumeToken(builder_, H2_ARRAY);
    exit_section_(builder_, level_, marker_, H2_TYPE_ELEMENT, result_, false, null);
    return result_;
  }


  /**
   * Parses INT followed by an optional length. It pins on INT, so "INT(" with a broken length is
   * reported, not rolled back.
   */
  private static boolean type_element_13(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_13")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_INT);
    p = r; // pin = 1
    r = r && type_element_13_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes the length optional after INT.
   */
  private static boolean type_element_13_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_13_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses DECIMAL, DEC or NUMERIC with an optional precision and scale, as in "DECIMAL(10, 2)".
   * It pins on the keyword.
   */
  private static boolean type_element_15(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_15_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_15_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of the three spellings. If none is next, it rolls back so that later type
   * alternatives are tried.
   */
  private static boolean type_element_15_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_DECIMAL);
    if (!r) r = consumeToken(b, H2_DEC);
    if (!r) r = consumeToken(b, H2_NUMERIC);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes precision and scale optional after the decimal keyword.
   */
  private static boolean type_element_15_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_15_1")) return false;
    scale_and_precision(b, l + 1);
    return true;
  }

  /**
   * Parses NUMBER with optional precision and scale, as in "NUMBER(5)". It is the same pattern as
   * the decimal form but with its own token.
   */
  private static boolean type_element_16(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_16")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_NUMBER);
    p = r; // pin = 1
    r = r && type_element_16_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes precision and scale optional after NUMBER.
   */
  private static boolean type_element_16_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_16_1")) return false;
    scale_and_precision(b, l + 1);
    return true;
  }

  /**
   * Parses DOUBLE with an optional PRECISION, so "DOUBLE" and "DOUBLE PRECISION" both match. It
   * pins on DOUBLE.
   */
  private static boolean type_element_17(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_17")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_DOUBLE);
    p = r; // pin = 1
    r = r && type_element_17_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes PRECISION optional after DOUBLE.
   */
  private static boolean type_element_17_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_17_1")) return false;
    consumeToken(b, H2_PRECISION);
    return true;
  }

  /**
   * Parses TIMESTAMP with an optional length in parentheses, as in "TIMESTAMP(6)". It pins on
   * TIMESTAMP.
   */
  private static boolean type_element_23(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_23")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_TIMESTAMP);
    p = r; // pin = 1
    r = r && type_element_23_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes the fractional length optional after TIMESTAMP.
   */
  private static boolean type_element_23_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_23_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses a binary type keyword with an optional length, as in "VARBINARY(16)". It pins once a
   * binary keyword matched.
   */
  private static boolean type_element_27(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_27_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_27_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of BINARY, VARBINARY, LONGVARBINARY, RAW or BYTEA.
   */
  private static boolean type_element_27_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_BINARY);
    if (!r) r = consumeToken(b, H2_VARBINARY);
    if (!r) r = consumeToken(b, H2_LONGVARBINARY);
    if (!r) r = consumeToken(b, H2_RAW);
    if (!r) r = consumeToken(b, H2_BYTEA);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes the length optional after a binary keyword.
   */
  private static boolean type_element_27_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_27_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses a variable-length character keyword with an optional length, as in "VARCHAR(255)" or
   * "NVARCHAR2(10 CHAR)". It pins once the keyword matched.
   */
  private static boolean type_element_29(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_29_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_29_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of the varchar spellings. VARCHAR_IGNORECASE is handled by its own alternative.
   */
  private static boolean type_element_29_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_VARCHAR2);
    if (!r) r = consumeToken(b, H2_LONGVARCHAR);
    if (!r) r = consumeToken(b, H2_VARCHAR_CASESENSITIVE);
    if (!r) r = consumeToken(b, H2_NVARCHAR2);
    if (!r) r = consumeToken(b, H2_NVARCHAR);
    if (!r) r = consumeToken(b, H2_VARCHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes the length optional after a varchar keyword.
   */
  private static boolean type_element_29_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_29_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses VARCHAR_IGNORECASE with an optional length. It pins on the keyword.
   */
  private static boolean type_element_30(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_30")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, H2_VARCHAR_IGNORECASE);
    p = r; // pin = 1
    r = r && type_element_30_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Makes the length optional after VARCHAR_IGNORECASE.
   */
  private static boolean type_element_30_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_30_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses CHARACTER, CHAR or NCHAR with an optional length, as in "CHAR(3)". It pins once the
   * keyword matched.
   */
  private static boolean type_element_31(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_31_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_31_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of the three fixed-length character keywords.
   */
  private static boolean type_element_31_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_CHARACTER);
    if (!r) r = consumeToken(b, H2_CHAR);
    if (!r) r = consumeToken(b, H2_NCHAR);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes the length optional after a fixed-length character keyword.
   */
  private static boolean type_element_31_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_31_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses a blob-style keyword with an optional length, as in "BLOB(1024)". It pins once the
   * keyword matched.
   */
  private static boolean type_element_32(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_32_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_32_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of BLOB, TINYBLOB, MEDIUMBLOB, LONGBLOB, IMAGE or OID.
   */
  private static boolean type_element_32_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_BLOB);
    if (!r) r = consumeToken(b, H2_TINYBLOB);
    if (!r) r = consumeToken(b, H2_MEDIUMBLOB);
    if (!r) r = consumeToken(b, H2_LONGBLOB);
    if (!r) r = consumeToken(b, H2_IMAGE);
    if (!r) r = consumeToken(b, H2_OID);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes the length optional after a blob keyword.
   */
  private static boolean type_element_32_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_32_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  /**
   * Parses a text or clob keyword with an optional length, as in "CLOB(1000)". It pins once the
   * keyword matched.
   */
  private static boolean type_element_33(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = type_element_33_0(b, l + 1);
    p = r; // pin = 1
    r = r && type_element_33_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /**
   * Takes one of CLOB, TINYTEXT, TEXT, MEDIUMTEXT, LONGTEXT, NTEXT or NCLOB.
   */
  private static boolean type_element_33_0(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, H2_CLOB);
    if (!r) r = consumeToken(b, H2_TINYTEXT);
    if (!r) r = consumeToken(b, H2_TEXT);
    if (!r) r = consumeToken(b, H2_MEDIUMTEXT);
    if (!r) r = consumeToken(b, H2_LONGTEXT);
    if (!r) r = consumeToken(b, H2_NTEXT);
    if (!r) r = consumeToken(b, H2_NCLOB);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Makes the length optional after a text keyword.
   */
  private static boolean type_element_33_1(PsiBuilder b, int l) {
    if ( !recursion_guard_(b, l, "type_element_33_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // constraint_name 'UNIQUE' column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    // Parses a table-level unique constraint: an optional constraint name, UNIQUE and the column
    // list, giving H2_UNIQUE_CONSTRAINT_DEFINITION. It pins after UNIQUE, as in "CONSTRAINT u
    // UNIQUE (a, b)".
    if ( !recursion_guard_(b, l, "unique_constraint_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", H2_CONSTRAINT, H2_UNIQUE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeToken(b, H2_UNIQUE);
    p = r; // pin = 2
    // Once UNIQUE is seen, a missing column list is reported and the constraint is kept. This
    // differs from column_unique_constraint_definition, which takes no list.
    r = r && H2GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, H2_UNIQUE_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

}
