package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
  /* ********************************************************** */
  // LOGIN login_reference
  private static boolean create_user_statement_3_0_0_1_0(PsiBuilder builder_, int level_) {
    // Gives up once nesting passes the guard's limit, so deep or self-recursive input fails this
    // rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "create_user_statement_3_0_0_1_0")) return false;
    boolean result_ = false;
    // No pin, so if the login reference is missing, exiting with false rolls back the LOGIN token
    // as well and nothing is consumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGIN);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ WITH DEFAULT_SCHEMA = schema_reference ]
  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    // The result is ignored so the WITH clause stays optional; a partial "WITH DEFAULT_SCHEMA"
    // with no schema is rolled back and left for the caller.
    create_user_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH DEFAULT_SCHEMA = schema_reference
  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pin inside the sequence: both keywords must match, or neither counts as
    // consumed.
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_DEFAULT_SCHEMA);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_reference create_view_tail
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    // Cheap lookahead before any marker is created, so statement rules that do not start with
    // CREATE are rejected without allocating a section.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point: once CREATE VIEW and the table reference have matched, the statement node is kept
    // even if the tail fails, and the error is reported inside it instead of backtracking to other
    // statement kinds.
    pinned_ = result_;
    result_ = result_ && create_view_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    // A pinned partial match counts as success so callers do not retry other alternatives over the
    // same tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [column_alias_list] [view_with_options_clause] AS query_expression [WITH CHECK OPTION]
  static boolean create_view_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail")) return false;
    boolean result_ = false, pinned_ = false;
    // The section has no element type, so the tail's tokens become children of the enclosing
    // CREATE VIEW node.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Both leading parts are optional and always return true, so a tail matches up to AS or fails
    // at the AS token.
    result_ = create_view_tail_0(builder_, level_ + 1);
    result_ = result_ && create_view_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    pinned_ = result_; // pin = 3
    // report_error_ records a missing query without stopping, so the WITH CHECK OPTION clause is
    // still tried.
    result_ = result_ && report_error_(builder_, TsqlDmlParsing.query_expression(builder_, level_ + 1));
    // Tested on pinned_ rather than result_ so the trailing clause is parsed even after a bad
    // query; the final result still carries the query's failure.
    result_ = pinned_ && create_view_tail_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [column_alias_list]
  private static boolean create_view_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_0")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // [view_with_options_clause]
  private static boolean create_view_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_1")) return false;
    view_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // [WITH CHECK OPTION]
  private static boolean create_view_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4")) return false;
    // Result ignored: the clause is optional, and "WITH" without CHECK OPTION does not fail the
    // view.
    parseTokens(builder_, 0, TSQL_WITH, TSQL_CHECK, TSQL_OPTION);
    return true;
  }

  /* ********************************************************** */
  // CREATE WORKLOAD GROUP workload_group_reference [workload_with_options_clause] [using_resource_pool_clause]
  public static boolean create_workload_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_group_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_WORKLOAD, TSQL_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_WORKLOAD_GROUP_REFERENCE);
    // Pinned after the group reference; the statement node then survives errors in the optional
    // clauses.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_workload_group_statement_4(builder_, level_ + 1));
    // Both trailing clauses always return true, so once pinned the statement succeeds whether
    // either clause is present or not.
    result_ = pinned_ && create_workload_group_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_WORKLOAD_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [workload_with_options_clause]
  private static boolean create_workload_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_group_statement_4")) return false;
    workload_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // [using_resource_pool_clause]
  private static boolean create_workload_group_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_group_statement_5")) return false;
    using_resource_pool_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' PRIMARY ? XML INDEX index_reference 'ON' table_column_list [ USING XML INDEX index_reference [ FOR ( VALUE | PATH | PROPERTY ) ] ] [ xml_index_with_option_clause ]
  public static boolean create_xml_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_CREATE);
    // Optional PRIMARY, so both "CREATE XML INDEX" and "CREATE PRIMARY XML INDEX" reach the XML
    // INDEX tokens.
    result_ = result_ && create_xml_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, TSQL_XML, TSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned once the index name is read; a missing ON or column list is reported but parsing goes
    // on.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ON));
    // Each later part is guarded by pinned_ and not by result_, so every remaining part is still
    // attempted after an earlier one fails, for error recovery.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.table_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_xml_index_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_xml_index_statement_8(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_XML_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PRIMARY ?
  private static boolean create_xml_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_1")) return false;
    consumeToken(builder_, TSQL_PRIMARY);
    return true;
  }

  // [ USING XML INDEX index_reference [ FOR ( VALUE | PATH | PROPERTY ) ] ]
  private static boolean create_xml_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_7")) return false;
    create_xml_index_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // USING XML INDEX index_reference [ FOR ( VALUE | PATH | PROPERTY ) ]
  private static boolean create_xml_index_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No pin: "USING" without a complete XML INDEX reference rolls back the whole USING group.
    result_ = consumeTokens(builder_, 0, TSQL_USING, TSQL_XML, TSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && create_xml_index_statement_7_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ FOR ( VALUE | PATH | PROPERTY ) ]
  private static boolean create_xml_index_statement_7_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_7_0_4")) return false;
    create_xml_index_statement_7_0_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR ( VALUE | PATH | PROPERTY )
  private static boolean create_xml_index_statement_7_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_7_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    result_ = result_ && create_xml_index_statement_7_0_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE | PATH | PROPERTY
  private static boolean create_xml_index_statement_7_0_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_7_0_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative is a distinct single token, so only the first match is consumed and the
    // order does not change which one wins.
    result_ = consumeToken(builder_, TSQL_VALUE);
    if (!result_) result_ = consumeToken(builder_, TSQL_PATH);
    if (!result_) result_ = consumeToken(builder_, TSQL_PROPERTY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ xml_index_with_option_clause ]
  private static boolean create_xml_index_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_index_statement_8")) return false;
    xml_index_with_option_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' XML SCHEMA COLLECTION schema_collection_reference 'AS' STRING
  public static boolean create_xml_schema_collection_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_xml_schema_collection_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_XML, TSQL_SCHEMA, TSQL_COLLECTION);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE);
    // Pinned after the collection reference; a missing AS or string literal leaves an error inside
    // the statement node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_AS));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'DATA_COMPRESSION' = ( NONE | ROW | PAGE ) [ON PARTITIONS (number_or_range_list)]
  static boolean data_compression_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_compression_option")) return false;
    // Lookahead keeps a marker from being created when the option keyword is absent.
    if (!nextTokenIs(builder_, TSQL_DATA_COMPRESSION)) return false;
    boolean result_ = false;
    // No pin: if the value is not NONE, ROW or PAGE, the whole option is rolled back, including
    // the keyword and '='.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DATA_COMPRESSION);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && data_compression_option_2(builder_, level_ + 1);
    result_ = result_ && data_compression_option_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | ROW | PAGE
  private static boolean data_compression_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_compression_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NONE);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROW);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ON PARTITIONS (number_or_range_list)]
  private static boolean data_compression_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_compression_option_3")) return false;
    // Result ignored: a partial "ON PARTITIONS (" that does not close is rolled back and the ON
    // token is left for the caller.
    data_compression_option_3_0(builder_, level_ + 1);
    return true;
  }

  // ON PARTITIONS (number_or_range_list)
  private static boolean data_compression_option_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_compression_option_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_ON, TSQL_PARTITIONS);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // Both parentheses are required around the list; without the closing one the group fails.
    result_ = result_ && number_or_range_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SCHEMA_OBJECT_ACCESS_GROUP | DATABASE_OBJECT_ACCESS_GROUP | SCHEMA_OBJECT_PERMISSION_CHANGE_GROUP |
  //     DATABASE_OBJECT_PERMISSION_CHANGE_GROUP | DATABASE_PERMISSION_CHANGE_GROUP |
  //     DATABASE_OBJECT_OWNERSHIP_CHANGE_GROUP | DATABASE_OWNERSHIP_CHANGE_GROUP |
  //     DATABASE_PRINCIPAL_IMPERSONATION_GROUP | SCHEMA_OBJECT_CHANGE_GROUP | DATABASE_PRINCIPAL_CHANGE_GROUP |
  //     DATABASE_OBJECT_CHANGE_GROUP | DATABASE_CHANGE_GROUP | DATABASE_OPERATION_GROUP |
  //     DATABASE_ROLE_MEMBER_CHANGE_GROUP
  static boolean database_level_audit_action_group(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_level_audit_action_group")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are single distinct tokens; the first that matches is consumed and the rest are
    // not tried.
    result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_ACCESS_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_ACCESS_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PERMISSION_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OWNERSHIP_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PRINCIPAL_IMPERSONATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_SCHEMA_OBJECT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_PRINCIPAL_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OBJECT_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_CHANGE_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE_OPERATION_GROUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_ATABASE_ROLE_MEMBER_CHANGE_GROUP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // language_specific_auth_clause | language_specific_encryption_clause | mirroring_role_option
  static boolean database_mirroring_lang_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mirroring_lang_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are full rules tried in order, and the first that succeeds wins, so a later
    // rule sharing a prefix with an earlier one never gets those tokens.
    result_ = language_specific_auth_clause(builder_, level_ + 1);
    if (!result_) result_ = language_specific_encryption_clause(builder_, level_ + 1);
    if (!result_) result_ = mirroring_role_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
