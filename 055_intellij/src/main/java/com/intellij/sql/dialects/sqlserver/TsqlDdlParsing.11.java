package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_KEY_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;

public class TsqlDdlParsing {
  // alter_statement:
  // alter_application_role_statement | alter_assembly_statement | alter_asymmetric_key_statement | alter_authorization_statement
  // | alter_broker_priority_statement | alter_certificate_statement | alter_credential_statement | alter_cryptographic_provider_statement
  // | alter_database_audit_specification_statement | alter_database_encryption_key_statement | alter_database_statement | alter_endpoint_statement
  // | alter_event_session_statement | alter_fulltext_catalog_statement | alter_fulltext_index_statement | alter_fulltext_stoplist_statement
  // | alter_function_statement | alter_index_statement | alter_login_statement | alter_master_key_statement
  // | alter_message_type_statement | alter_partition_function_statement | alter_partition_scheme_statement | alter_procedure_statement
  // | alter_queue_statement | alter_remote_service_binding_statement | alter_resource_governor_statement | alter_resource_pool_statement
  // | alter_role_statement | alter_route_statement | alter_schema_statement | alter_server_audit_specification_statement
  // | alter_server_audit_statement | alter_server_configuration_statement | alter_service_master_key_statement | alter_service_statement
  // | alter_symmetric_key_statement | alter_table_statement | alter_trigger_statement | alter_user_statement
  // | alter_view_statement | alter_workload_group_statement | alter_xml_schema_collection_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // When nesting is too deep, the guard returns false and nothing is consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // This is a cheap check of the next token. It rejects non-ALTER input before a section is
    // opened and before all the alternatives are tried.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // The first alternative that returns true wins, and pinned alternatives return true as soon as
    // their leading keywords match. Where one statement's keywords begin another's, the longer
    // form is listed earlier: server audit specification before server audit, database audit
    // specification before database, service master key before service.
    result_ = alter_application_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_assembly_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_asymmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_authorization_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_broker_priority_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_certificate_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_credential_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_cryptographic_provider_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_audit_specification_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_endpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_session_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_fulltext_stoplist_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_login_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_message_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_partition_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_partition_scheme_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_queue_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_remote_service_binding_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_resource_governor_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_resource_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_route_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_audit_specification_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_audit_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_configuration_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_master_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_symmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_workload_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_xml_schema_collection_statement(builder_, level_ + 1);
    // If no alternative matched, result_ is false and no ALTER statement node is produced.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  // alter_symmetric_key_statement:
  // ALTER SYMMETRIC KEY key_reference add_drop symmetric_key_encryption_clause
  public static boolean alter_symmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_symmetric_key_statement")) return false;
    // This repeats the caller's check because the rule is public and can be entered directly.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    // Sections are also exited with pinned_, so a partial statement closes as a node with errors
    // instead of being rolled back.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_ALTER, TSQL_SYMMETRIC, TSQL_KEY);
    // Once ALTER and SYMMETRIC have matched, the statement is committed. If KEY or a later part is
    // missing, an error is reported inside this node rather than letting alter_statement try
    // another alternative.
    pinned_ = result_; // pin = 2
    // This runs only if the leading tokens all matched. A failed reference is reported as an error
    // at this point.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TSQL_KEY_REFERENCE));
    // pinned_ is tested first and result_ last, so add_drop is still parsed after an earlier
    // failure. A bad key name still leaves add_drop and the encryption clause in the tree.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, add_drop(builder_, level_ + 1)) && result_;
    result_ = pinned_ && symmetric_key_encryption_clause(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_ALTER_SYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success even when a later part failed. The caller's chain of
    // alternatives therefore stops here, and the partial statement keeps its node type.
    return result_ || pinned_;
  }

  // COLUMN column_reference | [CONSTRAINT] constraint_reference [WITH '(' drop_clustered_index_option (',' drop_clustered_index_option)* ')']
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The COLUMN form is tried first. Any drop target not introduced by COLUMN is parsed as a
    // constraint reference.
    result_ = alter_table_drop_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_reference
  private static boolean alter_table_drop_clause_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COLUMN);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [CONSTRAINT] constraint_reference [WITH '(' drop_clustered_index_option (',' drop_clustered_index_option)* ')']
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_drop_clause_1_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && alter_table_drop_clause_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [CONSTRAINT]
  private static boolean alter_table_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0")) return false;
    // CONSTRAINT is optional. "DROP pk" and "DROP CONSTRAINT pk" both yield a constraint
    // reference.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONSTRAINT);
    return true;
  }

  // [WITH '(' drop_clustered_index_option (',' drop_clustered_index_option)* ')']
  private static boolean alter_table_drop_clause_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2")) return false;
    // The result is ignored because the WITH part is optional. A failed attempt has rolled back
    // inside its own section, so the constraint drop still succeeds without it.
    alter_table_drop_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH '(' drop_clustered_index_option (',' drop_clustered_index_option)* ')'
  private static boolean alter_table_drop_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && drop_clustered_index_option(builder_, level_ + 1);
    result_ = result_ && alter_table_drop_clause_1_2_0_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' drop_clustered_index_option)*
  private static boolean alter_table_drop_clause_1_2_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2_0_3")) return false;
    int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each pass consumes ", option". The first option was already parsed by the caller, so "WITH
      // (a, b, c)" runs this body twice, and the third attempt fails at ')'.
      if (!alter_table_drop_clause_1_2_0_3_0(builder_, level_ + 1)) break;
      // The loop stops if a pass succeeded without moving the position. Without this, a pass that
      // consumes nothing would loop forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_drop_clause_1_2_0_3", pos_)) break;
      pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so the loop always reports success.
    return true;
  }

  // ',' drop_clustered_index_option
  private static boolean alter_table_drop_clause_1_2_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // With a trailing comma, as in "(a, )", the comma is consumed but the option fails, so this
    // section rolls back. The caller then finds ',' where ')' is expected, and the whole WITH part
    // fails.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && drop_clustered_index_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_instruction: one ALTER TABLE instruction; the alternatives are tried in order
  // and the first one that parses is taken.
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // This label is what error messages show when none of the alternatives below match.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    // The alternatives are tried in order and each one rolls back its own tokens on failure, so a
    // later one starts from the same position.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    // The eighth alternative is a shared rule called directly rather than a local helper.
    if (!result_) result_ = rebuild_index_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ALTER COLUMN column_reference (type_element [collate_clause] [(NOT NULL) | NULL] [SPARSE] | add_drop (ROWGUIDCOL | PERSISTED | NOT FOR REPLICATION | SPARSE))
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This needs both ALTER and COLUMN. A partial match is undone when the section exits with
    // false.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_ALTER, TSQL_COLUMN);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_instruction_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element [collate_clause] [(NOT NULL) | NULL] [SPARSE] | add_drop (ROWGUIDCOL | PERSISTED | NOT FOR REPLICATION | SPARSE)
  private static boolean alter_table_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The type-change form is tried before the ADD/DROP property form.
    result_ = alter_table_instruction_0_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_3_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element [collate_clause] [(NOT NULL) | NULL] [SPARSE]
  private static boolean alter_table_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_3_0_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_3_0_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_3_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [collate_clause]
  private static boolean alter_table_instruction_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_0_1")) return false;
    // The result is ignored because the collation is optional, so a missing COLLATE leaves the
    // position unchanged.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // [(NOT NULL) | NULL]
  private static boolean alter_table_instruction_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_0_2")) return false;
    // An absent nullability clause is accepted, and "NOT" alone without NULL is not consumed here.
    alter_table_instruction_0_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (NOT NULL) | NULL
  private static boolean alter_table_instruction_0_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Either order of these two choices works, since NULL and NOT NULL begin with different
    // tokens.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NULL);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_NOT, TSQL_NULL);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SPARSE]
  private static boolean alter_table_instruction_0_3_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_0_3")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SPARSE);
    return true;
  }

  // add_drop (ROWGUIDCOL | PERSISTED | NOT FOR REPLICATION | SPARSE)
  private static boolean alter_table_instruction_0_3_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = add_drop(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_3_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWGUIDCOL | PERSISTED | NOT FOR REPLICATION | SPARSE
  private static boolean alter_table_instruction_0_3_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The first matching keyword is taken. NOT FOR REPLICATION is the only choice of more than one
    // token.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ROWGUIDCOL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PERSISTED);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_NOT, TSQL_FOR, TSQL_REPLICATION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SPARSE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (CHECK | NOCHECK)] ADD table_element_noparen_list
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This always succeeds, with or without WITH CHECK/NOCHECK. If ADD does not follow, the whole
    // alternative fails and rolls back, and the later alternatives start again at WITH.
    result_ = alter_table_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ADD);
    result_ = result_ && table_element_noparen_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH (CHECK | NOCHECK) ]
  private static boolean alter_table_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_0")) return false;
    // An incomplete "WITH" with neither CHECK nor NOCHECK is rolled back here, leaving WITH for
    // ADD to fail on.
    alter_table_instruction_1_0_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CHECK | NOCHECK)
  private static boolean alter_table_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    result_ = result_ && alter_table_instruction_1_0_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECK | NOCHECK
  private static boolean alter_table_instruction_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CHECK);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOCHECK);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP alter_table_drop_clause, followed by the rest of the DROP form
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Without DROP the alternative fails at once and nothing is consumed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DROP);
    result_ = result_ && alter_table_drop_clause(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_2_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
