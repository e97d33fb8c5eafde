package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * The generated code first assigns result_ = false and then overwrites it, and it uses if
 * statements where a single expression would do; these warnings are silenced so that layout can
 * stay.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  // SET DEFAULT value_expression | DROP DEFAULT
  private static boolean alter_table_instruction_7_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_7_3_0(builder_, level_ + 1);
    // DROP DEFAULT is tried only when the SET DEFAULT branch returns false. That branch pins after
    // DEFAULT, so "SET DEFAULT" followed by a bad expression never falls through to here.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DROP, MYSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT value_expression
  private static boolean alter_table_instruction_7_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_SET, MYSQL_DEFAULT);
    // Pinning after DEFAULT means a missing or broken value_expression still makes this method
    // return true. The error is kept inside this section, and the caller's other alternative is
    // not tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, this returns true even if result_ is false. The caller treats the instruction
    // as matched.
    return result_ || pinned_;
  }

  // CHANGE [COLUMN] column_ref column_definition [column_anchor_clause] {pin=2}
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // [COLUMN] is the second element and always succeeds, so the pin takes effect right after
    // CHANGE. For example, "CHANGE" followed by garbage is still claimed by this rule.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHANGE);
    result_ = result_ && alter_table_instruction_8_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ comes first and result_ comes last, so column_definition is still parsed after the
    // column reference fails. Putting result_ first would skip the remaining parts after the first
    // error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1)) && result_;
    // The anchor clause is optional and always returns true. Here result_ only carries forward the
    // earlier failures.
    result_ = pinned_ && alter_table_instruction_8_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8_1")) return false;
    // The result is ignored because COLUMN is optional. The method reports success whether or not
    // the token was present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8_4")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // MODIFY [COLUMN] column_definition [column_anchor_clause] {pin=2}
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MODIFY);
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    // The pin counts the optional [COLUMN], so MODIFY alone is enough to commit to this
    // instruction.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_9_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_9_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9_3")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // ORDER BY no_parens_column_list {pin=2}
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_ORDER, MYSQL_BY);
    // After ORDER BY the instruction is committed. A missing column list is reported here rather
    // than letting other instructions try to match.
    pinned_ = result_; // pin = 2
    result_ = result_ && no_parens_column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONVERT TO char_or_charset charset_ref [collate_clause] {pin=2}
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_CONVERT, MYSQL_TO);
    // The pin lands after TO. A bare CONVERT without TO returns false unpinned.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, char_or_charset(builder_, level_ + 1));
    // charset_ref is attempted even if char_or_charset failed, because result_ is evaluated last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.charset_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_14_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [collate_clause]
  private static boolean alter_table_instruction_14_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // empty alter_table_instruction (',' alter_table_instruction)* [table_partitions_clause]
  static boolean alter_table_instruction_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_list_0(builder_, level_ + 1);
    // The leading empty element always succeeds, so the list is pinned before any instruction is
    // read. As a result, this method returns true whenever the recursion guard passes, even with
    // no valid instruction.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction(builder_, level_ + 1));
    // Later commas and instructions are still scanned after a failed first instruction, because
    // result_ is checked last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_list_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty
  private static boolean alter_table_instruction_list_0(PsiBuilder builder_, int level_) {
    // Always true, with no guard and nothing consumed. It exists only so that pin = 1 lands before
    // the first real instruction.
    return true;
  }

  // (',' alter_table_instruction)*
  private static boolean alter_table_instruction_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration requires a comma. Because that pair pins on the comma, a trailing comma
      // with no instruction still ends the iteration as consumed.
      if (!alter_table_instruction_list_2_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration advanced nothing, which prevents an endless loop on
      // zero-width matches.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_instruction
  private static boolean alter_table_instruction_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinning on the comma ties the following instruction's errors to this element instead of
    // ending the list early.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [table_partitions_clause]
  private static boolean alter_table_instruction_list_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_list_3")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // RENAME (
  //         (INDEX | KEY) index_ref TO unreserved_identifier
  //       | [TO] table_ref
  //     )
  public static boolean alter_table_rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause")) return false;
    // This is a cheap early exit on the lookahead token before any section marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RENAME);
    // After RENAME the clause is committed and always produces a MYSQL_RENAME_TO_CLAUSE node, even
    // if the target is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_rename_to_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INDEX | KEY) index_ref TO unreserved_identifier
  //       | [TO] table_ref
  private static boolean alter_table_rename_to_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The INDEX/KEY form is tried first. If it fails anywhere, for example with no TO, the table
    // form is tried next from the same position, since this section is not pinned.
    result_ = alter_table_rename_to_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_to_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX | KEY) index_ref TO unreserved_identifier
  private static boolean alter_table_rename_to_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_rename_to_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX | KEY
  private static boolean alter_table_rename_to_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO] table_ref
  private static boolean alter_table_rename_to_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The optional TO lets both "RENAME TO t2" and "RENAME t2" match. In the first, TO is consumed
    // before the table reference.
    result_ = alter_table_rename_to_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO]
  private static boolean alter_table_rename_to_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_to_clause_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    return true;
  }

  /* ********************************************************** */
  // ALTER [IGNORE] TABLE table_ref (
  //             table_partitions_clause
  //           | alter_table_instruction_list
  //         ) {pin=2}
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // alter_user_statement and alter_view_statement also start with ALTER. This check only rejects
    // other leading tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    // [IGNORE] TABLE forms the second element, so the pin applies only once TABLE is seen. Thus
    // "ALTER USER" or "ALTER VIEW" input returns false unpinned here.
    result_ = result_ && alter_table_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The tail is parsed even when the table reference failed, so that later instructions are
    // still built.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [IGNORE] TABLE
  private static boolean alter_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IGNORE]
  private static boolean alter_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause
  //           | alter_table_instruction_list
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The standalone partitions clause is tried first. The instruction list comes second, and
    // because the list always succeeds, this method never returns false after the guard.
    result_ = table_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER USER user_ref (set_password_clause | set_initial_schema_clause)
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match before the pin. "ALTER" without USER returns false, leaving room
    // for the other ALTER statements.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // The user reference is wrapped in report_error_, yet the password or schema clause is still
    // attempted when it fails.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_password_clause | set_initial_schema_clause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The password clause is tried before the initial schema clause. The first that returns true
    // wins.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER view_definition_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    // This plain section has no pin, so any failure inside view_definition_tail makes the whole
    // statement return false.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_ALTER_VIEW_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // CHARSET | CHARACTER SET | CHAR SET
  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The single CHARSET token is tried first. The two-word forms need both tokens, because pin 0
    // lets a lone CHARACTER or CHAR fail without committing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
