package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL DDL statements. Each method takes the builder and a nesting
 * depth, and level_ + 1 is passed to sub-rules so recursion_guard_ can stop runaway nesting.
 */
public class TsqlDdlParsing {

  // AUTO | TABLE | DISABLE
  private static boolean alter_table_instruction_6_2_1_2(PsiBuilder builder_, int level_) {
    // Fails at once when the nesting depth is too deep.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_2")) return false;
    boolean result_ = false;
    // The section has no element type, so no node is added. A failed match rolls the marker back,
    // leaving no tokens consumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTO);
    // Alternatives are tried in order and the first match wins.
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_DISABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILETABLE_DIRECTORY '=' String
  private static boolean alter_table_instruction_6_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILETABLE_DIRECTORY);
    // Each step runs only if the previous one matched, so a missing '=' skips the string.
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable FILETABLE_NAMESPACE
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_FILETABLE_NAMESPACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement"))
      return false;
    // A cheap look-ahead rejects other statements before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section carries the pin and recovery state, so exit_section_ can close a partial
    // statement node after an error.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_TABLE);
    // Once ALTER TABLE has matched, the rule is committed. From here, errors are reported in place
    // and the method still returns true, so callers do not backtrack into other ALTER statements.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is parsed before result_ is checked, so a bad table reference still lets the
    // instruction be parsed and reported. Putting result_ first would short-circuit and skip it.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    // The node is created even when a later part failed but the pin was reached, so an incomplete
    // statement still gets its element type.
    exit_section_(builder_, level_, marker_, TSQL_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    // Returning pinned_ means a statement that failed after ALTER TABLE still counts as consumed
    // for the caller. Only a mismatch before the pin returns false.
    return result_ || pinned_;
  }

  // ALTER TRIGGER trigger_reference ON (other_trigger_tail | dml_trigger_tail)
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_statement"))
      return false;
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // report_error_ records the missing ON but the chain still continues, so the trigger tail gets
    // parsed after an error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && alter_trigger_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // other_trigger_tail | dml_trigger_tail
  private static boolean alter_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = other_trigger_tail(builder_, level_ + 1);
    if (!result_) result_ = dml_trigger_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_name_clause
  //                                     | (DEFAULT_SCHEMA '=' schema_reference)
  //                                     | (LOGIN '=' login_reference)
  static boolean alter_user_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // set_name_clause is tried first. The keyword forms follow only when it fails.
    result_ = set_name_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DEFAULT_SCHEMA '=' schema_reference)
  private static boolean alter_user_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFAULT_SCHEMA);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LOGIN '=' login_reference)
  private static boolean alter_user_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGIN);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER USER user_reference WITH alter_user_instruction (',' alter_user_instruction)*
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement"))
      return false;
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_WITH)) && result_;
    // At least one instruction is required after WITH. More may follow after commas.
    result_ = pinned_ && report_error_(builder_, alter_user_instruction(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_user_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' alter_user_instruction)*
  private static boolean alter_user_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_5")) return false;
    int pos_ = current_position_(builder_);
    // The guard stops the loop when an iteration consumes no tokens, so the loop cannot spin
    // forever. Zero repetitions is valid, so the method always returns true.
    while (alter_user_statement_5_0(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "alter_user_statement_5", pos_))
      pos_ = current_position_(builder_);
    return true;
  }

  // ',' alter_user_instruction
  private static boolean alter_user_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma with no valid instruction after it fails the whole step, and the section rollback
    // returns the comma to the stream.
    result_ = result_ && alter_user_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER VIEW table_reference create_view_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement"))
      return false;
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The view tail is shared with view creation, so changes to it affect both statements.
    result_ = pinned_ && create_view_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALTER WORKLOAD GROUP (DEFAULT | workload_group_reference) workload_with_options_clause? using_resource_pool_clause?
  public static boolean alter_workload_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_group_statement"))
      return false;
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Three keywords are passed with pin 2, so the rule commits once ALTER and WORKLOAD match. A
    // missing GROUP is reported as an error instead of making the rule fail.
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_WORKLOAD, TSQL_GROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, alter_workload_group_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, alter_workload_group_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_workload_group_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_WORKLOAD_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT | workload_group_reference
  private static boolean alter_workload_group_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_group_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT is tried before the reference, so the keyword is never read as a workload group
    // name.
    result_ = consumeToken(builder_, TSQL_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_WORKLOAD_GROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // workload_with_options_clause?
  private static boolean alter_workload_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_group_statement_4")) return false;
    // The clause is optional, so its result is ignored and the step always succeeds. The next
    // clause is then tried from wherever this one stopped.
    workload_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // using_resource_pool_clause?
  private static boolean alter_workload_group_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_group_statement_5")) return false;
    // This clause is also optional and always succeeds, so a statement with neither clause still
    // matches.
    using_resource_pool_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER XML SCHEMA COLLECTION xml_schema_collection_reference ADD String
  public static boolean alter_xml_schema_collection_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xml_schema_collection_statement"))
      return false;
    if (!nextTokenIs(builder_, TSQL_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_XML, TSQL_SCHEMA, TSQL_COLLECTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ADD)) && result_;
    // The schema text must be a string literal. Any other expression fails the statement after the
    // pin.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PASSWORD '=' String)
  //                        | (DEFAULT_SCHEMA '=' schema_reference)
  //                        | set_name_clause
  static boolean application_role_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters here: PASSWORD and DEFAULT_SCHEMA are tried before set_name_clause.
    result_ = application_role_option_0(builder_, level_ + 1);
    if (!result_) result_ = application_role_option_1(builder_, level_ + 1);
    if (!result_) result_ = set_name_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PASSWORD '=' String)
  private static boolean application_role_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PASSWORD);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DEFAULT_SCHEMA '=' schema_reference)
  private static boolean application_role_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFAULT_SCHEMA);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH application_role_option (',' application_role_option)*
  static boolean application_role_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_with_options_clause"))
      return false;
    // The clause is optional for its callers. Without WITH it returns false and no section is
    // opened.
    if (!nextTokenIs(builder_, TSQL_WITH))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Committed after WITH alone, so a bad first option is reported rather than discarding the
    // clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, application_role_option(builder_, level_ + 1));
    result_ = pinned_ && application_role_with_options_clause_2(builder_, level_ + 1) && result_;
    // A null type means no node of its own. The options attach to the caller's node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' application_role_option)*
  private static boolean application_role_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_with_options_clause_2")) return false;
    int pos_ = current_position_(builder_);
    // The loop stops when an iteration makes no progress. An empty list of extra options is valid.
    while (application_role_with_options_clause_2_0(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "application_role_with_options_clause_2", pos_))
      pos_ = current_position_(builder_);
    return true;
  }

  // ',' application_role_option
  private static boolean application_role_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "application_role_with_options_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && application_role_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // assembly_file_source_definition | simple expression
  static boolean assembly_file_source(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assembly_file_source")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The definition form is tried before the general expression, which is parsed from the lowest
    // priority (0).
    result_ = assembly_file_source_definition(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
