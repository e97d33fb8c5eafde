package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Each public rule here parses one DROP form and returns true when it matched or pinned.
 * drop_statement takes the first alternative that returns true, so the order of its alternatives
 * matters.
 */
public class TsqlDdlParsing {
  // DROP RESOURCE POOL pool_name
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard. It stops parsing once the nesting level gets too
    // deep, and the rule then fails without consuming input.
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    // This cheap look-ahead rejects input before a marker is created, so a non-DROP token costs no
    // section.
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // A pin of 2 means that once DROP and the next keyword have matched, the rule is committed. A
    // missing token after that is reported as an error instead of rolling back.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_RESOURCE, TSQL_POOL);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_ROLE_STATEMENT, result_, pinned_, null);
    // A pinned rule returns true even when the reference is missing. The ordered choice in
    // drop_statement then stops here and reports the error, rather than trying later alternatives.
    return result_ || pinned_;
  }

  // DROP ROUTE route_name
  public static boolean drop_route_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_route_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_ROUTE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROUTE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_ROUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP RULE rule_name [, rule_name ...]
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_RULE);
    pinned_ = result_;
    // report_error_ records the missing rule name but still lets the optional list after it be
    // attempted.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RULE_REFERENCE));
    // pinned_ is tested first and result_ last, so the list is still parsed after an earlier
    // failure. With result_ first, a missing name would skip the list and leave it unconsumed.
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [,...n]
  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration consumed nothing, which would otherwise spin forever
      // on the same position.
      if (!empty_element_parsed_guard_(builder_, "drop_rule_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , rule_name
  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    boolean result_ = false;
    // The plain section rolls back on failure. A trailing comma with no name after it is left
    // unconsumed for the caller.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RULE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP SCHEMA schema_name
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP SERVER AUDIT SPECIFICATION audit_specification_name
  public static boolean drop_server_audit_specification_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_audit_specification_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // DROP is consumed on its own and the multi-word keyword sequence comes next. The pin is set
    // only after both, at the second element.
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && drop_server_audit_specification_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_SPEC_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_SERVER_AUDIT_SPECIFICATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SERVER AUDIT SPECIFICATION
  private static boolean drop_server_audit_specification_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_audit_specification_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A pin of 0 makes this all-or-nothing. For input like "DROP SERVER AUDIT x", the missing
    // SPECIFICATION fails this rule cleanly without committing, and the parser can fall through to
    // drop_server_audit_statement.
    result_ = consumeTokens(builder_, 0, TSQL_SERVER, TSQL_AUDIT, TSQL_SPECIFICATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP SERVER AUDIT audit_name
  public static boolean drop_server_audit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_audit_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    // This rule also matches the first three words of "DROP SERVER AUDIT SPECIFICATION". That is
    // why drop_statement tries the SPECIFICATION form first; otherwise this rule would pin and
    // then stumble on SPECIFICATION.
    result_ = result_ && drop_server_audit_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_AUDIT_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_SERVER_AUDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SERVER AUDIT
  private static boolean drop_server_audit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_audit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_SERVER, TSQL_AUDIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP SERVICE service_name
  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_SERVICE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_SERVICE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_SERVICE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP [ COUNTER ] SIGNATURE
  //    FROM module_ref
  //    BY certificate_or_asymmetric_key [ , certificate_or_asymmetric_key ...]
  public static boolean drop_signature_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_signature_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && drop_signature_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM));
    // Once pinned, FROM, module_ref, BY and the first key are each attempted even if an earlier
    // one failed. Each gap gets its own error, and later parts still become tree nodes.
    result_ = pinned_ && report_error_(builder_, module_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, certificate_or_asymmetric_key(builder_, level_ + 1)) && result_;
    // The optional tail of additional keys contributes success only. An empty tail keeps result_
    // as it was.
    result_ = pinned_ && drop_signature_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_SIGNATURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ COUNTER ] SIGNATURE
  private static boolean drop_signature_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_signature_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The optional COUNTER always succeeds, so this succeeds exactly when SIGNATURE follows, with
    // or without COUNTER.
    result_ = drop_signature_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_SIGNATURE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ COUNTER ]
  private static boolean drop_signature_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_signature_statement_1_0")) return false;
    // The result is ignored on purpose, because COUNTER may be absent.
    consumeToken(builder_, TSQL_COUNTER);
    return true;
  }

  // [ ,...n]
  private static boolean drop_signature_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_signature_statement_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_signature_statement_6_0(builder_, level_ + 1)) break;
      // This loop is guarded the same way against iterations that consume nothing.
      if (!empty_element_parsed_guard_(builder_, "drop_signature_statement_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , certificate_or_asymmetric_key
  private static boolean drop_signature_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_signature_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma must be followed by a key. Otherwise this section rolls back and the loop ends with
    // the comma still pending.
    result_ = result_ && certificate_or_asymmetric_key(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Any of the DROP statement rules, tried in this order:
   * <pre>
   *   : drop_aggregate_statement
   * | drop_application_role_statement
   * | drop_assembly_statement
   * | drop_asymmetric_key_statement
   * | drop_broker_priority_statement
   * | drop_certificate_statement
   * | drop_contract_statement
   * | drop_credential_statement
   * | drop_cryptographic_provider_statement
   * | drop_database_encryption_key_statement
   * | drop_database_audit_specification_statement
   * | drop_database_statement
   * | drop_default_statement
   * | drop_endpoint_statement
   * | drop_event_notification_statement
   * | drop_event_session_statement
   * | drop_fulltext_catalog_statement
   * | drop_fulltext_index_statement
   * | drop_stoplist_statement
   * | drop_function_statement
   * | drop_index_statement
   * | drop_login_statement
   * | drop_master_key_statement
   * | drop_message_type_statement
   * | drop_partition_function_statement
   * | drop_partition_scheme_statement
   * | drop_procedure_statement
   * | drop_queue_statement
   * | drop_remote_service_binding_statement
   * | drop_role_statement
   * | drop_resource_pool_statement
   * | drop_route_statement
   * | drop_rule_statement
   * | drop_schema_statement
   * | drop_server_audit_specification_statement
   * | drop_server_audit_statement
   * | drop_service_statement
   * | drop_signature_statement
   * | drop_statistics_statement
   * | drop_symmetric_key_statement
   * | drop_synonym_statement
   * | drop_table_statement
   * | drop_trigger_statement
   * | drop_type_statement
   * | drop_user_statement
   * | drop_view_statement
   * | drop_workload_group_statement
   * | drop_xml_schema_collection_statement
   * </pre>
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // The alternatives below share the DROP prefix. Each one re-checks it, so the first
    // alternative that pins wins even if a later one would have matched more input. Longer keyword
    // forms must therefore stay ahead of their shorter prefixes.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_application_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assembly_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_asymmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_broker_priority_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_certificate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_contract_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_credential_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_cryptographic_provider_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_audit_specification_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_default_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_endpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_notification_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_session_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_fulltext_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_fulltext_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_stoplist_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_login_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_master_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_message_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_partition_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_partition_scheme_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_queue_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_remote_service_binding_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_resource_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_route_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_audit_specification_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_audit_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_service_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_signature_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_symmetric_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_workload_group_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_xml_schema_collection_statement(builder_, level_ + 1);
    // Pinning is false at this level. If no alternative matched or pinned, the whole DROP is
    // rolled back and false is returned.
    exit_section_(builder_, level_, marker_, TSQL_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  // DROP STATISTICS stats_name [ , stats_name ... ]
  public static boolean drop_statistics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statistics_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // A pin of 2 commits after "DROP STATISTICS". A following name list that is empty or malformed
    // is reported as an error instead of being tried as another DROP form.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_STATISTICS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE));
    // Same ordering as in the rule-list form: the optional tail is tried whenever pinned, whatever
    // result_ is.
    result_ = pinned_ && drop_statistics_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ,...n ]
  private static boolean drop_statistics_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statistics_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_statistics_statement_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration made no progress.
      if (!empty_element_parsed_guard_(builder_, "drop_statistics_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

}
