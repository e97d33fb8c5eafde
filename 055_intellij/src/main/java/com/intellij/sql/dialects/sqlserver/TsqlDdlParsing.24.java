package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  // (authorization_clause)?
  private static boolean create_service_statement_3(PsiBuilder b, int l) {
    // Optional clause: the result of authorization_clause is ignored, so this always returns true
    // unless the recursion guard trips.
    if (!recursion_guard_(b, l, "create_service_statement_3")) return false;
    authorization_clause(b, l + 1);
    return true;
  }

  // ( TSQL_LEFT_PAREN ( TSQL_DEFAULT | contract_reference ( TSQL_COMMA contract_reference )* ) TSQL_RIGHT_PAREN )?
  private static boolean create_service_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7")) return false;
    create_service_statement_7_0(b, l + 1);
    return true;
  }

  // TSQL_LEFT_PAREN ( TSQL_DEFAULT | contract_reference ( TSQL_COMMA contract_reference )* ) TSQL_RIGHT_PAREN
  private static boolean create_service_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_LEFT_PAREN);
    // The whole parenthesised group is one section. Any failure inside it rewinds to before the
    // opening parenthesis, and the optional wrapper still returns true.
    r = r && create_service_statement_7_0_1(b, l + 1);
    r = r && consumeToken(b, TSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_DEFAULT | contract_reference ( TSQL_COMMA contract_reference )*
  private static boolean create_service_statement_7_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_DEFAULT);
    // DEFAULT is tried first. A contract list is parsed only when the parenthesised group does not
    // start with DEFAULT.
    if (!r) r = create_service_statement_7_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // contract_reference ( TSQL_COMMA contract_reference )*
  private static boolean create_service_statement_7_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, Extra.TSQL_CONTRACT_REFERENCE);
    r = r && create_service_statement_7_0_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( TSQL_COMMA contract_reference )*
  private static boolean create_service_statement_7_0_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7_0_1_1_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!create_service_statement_7_0_1_1_1_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(b, "create_service_statement_7_0_1_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // TSQL_COMMA contract_reference
  private static boolean create_service_statement_7_0_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_service_statement_7_0_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A comma not followed by a contract reference fails this section and is rewound. The loop
    // then ends with the comma left for the caller, so the closing parenthesis check reports it.
    r = consumeToken(b, TSQL_COMMA);
    r = r && parseReference(b, l + 1, Extra.TSQL_CONTRACT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_CREATE TSQL_SPATIAL TSQL_INDEX index_reference TSQL_ON table_column_list
  //             (spatial_using_geometry_clause spatial_index_with_option_geometry_clause
  //             | spatial_using_geography_clause spatial_index_with_option_clause
  //             | spatial_index_with_option_opt_geometry_clause?)
  //             (TSQL_ON (TSQL_DEFAULT | filegroup_reference))?
  public static boolean create_spatial_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement")) return false;
    if (!nextTokenIs(b, TSQL_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, TSQL_CREATE, TSQL_SPATIAL, TSQL_INDEX);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinning here means that once CREATE SPATIAL INDEX and the index name have matched, this rule
    // owns the input. Later failures are reported as errors but no longer make the rule fail,
    // which is why it returns r || p.
    p = r; // pin = 4
    r = r && report_error_(b, consumeToken(b, TSQL_ON));
    // The call comes before "&& r" so that the column list and the later clauses still get parsed
    // after an earlier part has failed. "p &&" stops them from running when the head did not
    // match.
    r = p && report_error_(b, TsqlGeneratedParser.table_column_list(b, l + 1)) && r;
    r = p && report_error_(b, create_spatial_index_statement_6(b, l + 1)) && r;
    r = p && create_spatial_index_statement_7(b, l + 1) && r;
    // A pinned but incomplete statement still becomes a TSQL_CREATE_SPATIAL_INDEX_STATEMENT node
    // carrying the reported errors. An unpinned failure leaves no node.
    exit_section_(b, l, m, TSQL_CREATE_SPATIAL_INDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // spatial_using_geometry_clause spatial_index_with_option_geometry_clause
  //                                             | spatial_using_geography_clause spatial_index_with_option_clause
  //                                             | spatial_index_with_option_opt_geometry_clause?
  private static boolean create_spatial_index_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The geometry form is tried before the geography form. A failed attempt rewinds to the start
    // of its section, so the next alternative sees the same tokens.
    r = create_spatial_index_statement_6_0(b, l + 1);
    if (!r) r = create_spatial_index_statement_6_1(b, l + 1);
    // This alternative is optional and always succeeds, so it must stay last. Anything after it
    // would never be tried, and this group never fails.
    if (!r) r = create_spatial_index_statement_6_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // spatial_using_geometry_clause spatial_index_with_option_geometry_clause
  private static boolean create_spatial_index_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_6_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = spatial_using_geometry_clause(b, l + 1);
    r = r && spatial_index_with_option_geometry_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // spatial_using_geography_clause spatial_index_with_option_clause
  private static boolean create_spatial_index_statement_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_6_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = spatial_using_geography_clause(b, l + 1);
    r = r && spatial_index_with_option_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // spatial_index_with_option_opt_geometry_clause?
  private static boolean create_spatial_index_statement_6_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_6_2")) return false;
    // Optional clause, so this branch succeeds whether or not any option tokens follow.
    spatial_index_with_option_opt_geometry_clause(b, l + 1);
    return true;
  }

  // (TSQL_ON (TSQL_DEFAULT | filegroup_reference))?
  private static boolean create_spatial_index_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_7")) return false;
    // The trailing ON filegroup clause is optional. If it is partly present, it rewinds and the
    // statement ends without it.
    create_spatial_index_statement_7_0(b, l + 1);
    return true;
  }

  // TSQL_ON (TSQL_DEFAULT | filegroup_reference)
  private static boolean create_spatial_index_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_7_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ON);
    r = r && create_spatial_index_statement_7_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_DEFAULT | filegroup_reference
  private static boolean create_spatial_index_statement_7_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_spatial_index_statement_7_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // DEFAULT is checked before a filegroup reference, so the keyword itself is never parsed as a
    // filegroup name.
    r = consumeToken(b, TSQL_DEFAULT);
    if (!r) r = parseReference(b, l + 1, Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // create_aggregate_statement |
  // create_application_role_statement |
  // create_assembly_statement |
  // create_asymmetric_key_statement |
  // create_broker_priority_statement |
  // create_certificate_statement |
  // create_contract_statement |
  // create_credential_statement |
  // create_cryptographic_provider_statement |
  // create_database_audit_specification_statement |
  // nodef_create_database_encryption_key_statement |
  // create_database_statement |
  // create_default_statement |
  // create_endpoint_statement |
  // create_event_notification_statement |
  // create_event_session_statement |
  // create_fulltext_catalog_statement |
  // nodef_create_fulltext_index_statement |
  // create_stoplist_statement |
  // TsqlPlParsing.create_function_statement |
  // create_index_statement |
  // create_login_statement |
  // nodef_create_master_key_statement |
  // create_message_type_statement |
  // create_partition_function_statement |
  // create_partition_scheme_statement |
  // TsqlPlParsing.create_procedure_statement |
  // create_queue_statement |
  // create_remote_service_binding_statement |
  // create_role_statement |
  // create_resource_pool_statement |
  // create_route_statement |
  // create_rule_statement |
  // create_schema_statement |
  // create_server_audit_specification_statement |
  // create_server_audit_statement |
  // create_service_statement |
  // create_spatial_index_statement |
  // create_statistics_statement |
  // create_symmetric_key_statement |
  // create_synonym_statement |
  // create_table_statement |
  // create_trigger_statement |
  // create_type_statement |
  // create_user_statement |
  // create_view_statement |
  // create_workload_group_statement |
  // create_xml_index_statement |
  // create_xml_schema_collection_statement
  public static boolean create_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statement")) return false;
    // This cheap look-ahead rejects anything not starting with CREATE before any of the
    // alternatives is tried.
    if (!nextTokenIs(b, TSQL_CREATE)) return false;
    boolean r = false;
    // The first alternative that returns true wins and the rest are skipped. Pinned alternatives
    // return true once their head matches, even with errors, so a partial match also stops the
    // search. Reordering the list changes which rule claims an input.
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = create_aggregate_statement(b, l + 1);
    if (!r) r = create_application_role_statement(b, l + 1);
    if (!r) r = create_assembly_statement(b, l + 1);
    if (!r) r = create_asymmetric_key_statement(b, l + 1);
    if (!r) r = create_broker_priority_statement(b, l + 1);
    if (!r) r = create_certificate_statement(b, l + 1);
    if (!r) r = create_contract_statement(b, l + 1);
    if (!r) r = create_credential_statement(b, l + 1);
    if (!r) r = create_cryptographic_provider_statement(b, l + 1);
    if (!r) r = create_database_audit_specification_statement(b, l + 1);
    if (!r) r = nodef_create_database_encryption_key_statement(b, l + 1);
    if (!r) r = create_database_statement(b, l + 1);
    if (!r) r = create_default_statement(b, l + 1);
    if (!r) r = create_endpoint_statement(b, l + 1);
    if (!r) r = create_event_notification_statement(b, l + 1);
    if (!r) r = create_event_session_statement(b, l + 1);
    if (!r) r = create_fulltext_catalog_statement(b, l + 1);
    if (!r) r = nodef_create_fulltext_index_statement(b, l + 1);
    if (!r) r = create_stoplist_statement(b, l + 1);
    if (!r) r = TsqlPlParsing.create_function_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_login_statement(b, l + 1);
    if (!r) r = nodef_create_master_key_statement(b, l + 1);
    if (!r) r = create_message_type_statement(b, l + 1);
    if (!r) r = create_partition_function_statement(b, l + 1);
    if (!r) r = create_partition_scheme_statement(b, l + 1);
    if (!r) r = TsqlPlParsing.create_procedure_statement(b, l + 1);
    if (!r) r = create_queue_statement(b, l + 1);
    if (!r) r = create_remote_service_binding_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_resource_pool_statement(b, l + 1);
    if (!r) r = create_route_statement(b, l + 1);
    if (!r) r = create_rule_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_server_audit_specification_statement(b, l + 1);
    if (!r) r = create_server_audit_statement(b, l + 1);
    if (!r) r = create_service_statement(b, l + 1);
    if (!r) r = create_spatial_index_statement(b, l + 1);
    if (!r) r = create_statistics_statement(b, l + 1);
    if (!r) r = create_symmetric_key_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_user_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_workload_group_statement(b, l + 1);
    if (!r) r = create_xml_index_statement(b, l + 1);
    if (!r) r = create_xml_schema_collection_statement(b, l + 1);
    exit_section_(b, l, m, TSQL_CREATE_STATEMENT, r, false, null);
    return r;
  }

  // TSQL_CREATE TSQL_STATISTICS statistics_reference TSQL_ON table_column_list (where_clause)? statistics_with_clause?
  public static boolean create_statistics_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statistics_statement")) return false;
    if (!nextTokenIs(b, TSQL_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, TSQL_CREATE, TSQL_STATISTICS);
    r = r && parseReference(b, l + 1, Extra.TSQL_STATISTICS_REFERENCE);
    // Pinned after the statistics name. For "CREATE STATISTICS s" with no ON clause, the missing
    // ON is reported, the node is still built, and the method returns true.
    p = r; // pin = 3
    r = r && report_error_(b, consumeToken(b, TSQL_ON));
    // Runs even when ON was missing, so a column list can still be picked up after the error. r
    // then stays false and only the pin keeps the result true.
    r = p && report_error_(b, TsqlGeneratedParser.table_column_list(b, l + 1)) && r;
    r = p && report_error_(b, create_statistics_statement_5(b, l + 1)) && r;
    r = p && create_statistics_statement_6(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_CREATE_STATISTICS_STATEMENT, r, p, null);
    return r || p;
  }

  // (where_clause)?
  private static boolean create_statistics_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statistics_statement_5")) return false;
    // The WHERE filter is optional. Its outcome is ignored and parsing continues with the WITH
    // clause.
    TsqlDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // statistics_with_clause?
  private static boolean create_statistics_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statistics_statement_6")) return false;
    // Optional trailing WITH clause. If it is absent, the statement ends after the column list or
    // filter.
    statistics_with_clause(b, l + 1);
    return true;
  }

  // TSQL_CREATE TSQL_FULLTEXT TSQL_STOPLIST stoplist_reference ((TSQL_FROM (TSQL_SYSTEM TSQL_STOPLIST | stoplist_reference)))? authorization_clause?
  public static boolean create_stoplist_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement")) return false;
    if (!nextTokenIs(b, TSQL_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_CREATE);
    // FULLTEXT STOPLIST is matched as its own section. If either keyword is missing the rule fails
    // before pinning, leaving the CREATE for other alternatives.
    r = r && create_stoplist_statement_1(b, l + 1);
    r = r && parseReference(b, l + 1, Extra.TSQL_STOPLIST_REFERENCE);
    // Pinned only after CREATE FULLTEXT STOPLIST and the stoplist name have all matched. Until
    // then a mismatch lets create_statement go on to later alternatives.
    p = r; // pin = 3
    // Evaluated only if the head matched. Any error from the optional FROM clause is reported, but
    // it cannot unpin the rule.
    r = r && report_error_(b, create_stoplist_statement_3(b, l + 1));
    r = p && create_stoplist_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_CREATE_STOPLIST_STATEMENT, r, p, null);
    return r || p;
  }

  // TSQL_FULLTEXT TSQL_STOPLIST
  private static boolean create_stoplist_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, TSQL_FULLTEXT, TSQL_STOPLIST);
    exit_section_(b, m, null, r);
    return r;
  }

  // ((TSQL_FROM (TSQL_SYSTEM TSQL_STOPLIST | stoplist_reference)))?
  private static boolean create_stoplist_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement_3")) return false;
    create_stoplist_statement_3_0(b, l + 1);
    return true;
  }

  // (TSQL_FROM (TSQL_SYSTEM TSQL_STOPLIST | stoplist_reference))
  private static boolean create_stoplist_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FROM);
    r = r && create_stoplist_statement_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_SYSTEM TSQL_STOPLIST | stoplist_reference
  private static boolean create_stoplist_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SYSTEM STOPLIST is tried before a stoplist name, so "FROM SYSTEM STOPLIST" is taken as the
    // keyword pair and not as a reference.
    r = parseTokens(b, 0, TSQL_SYSTEM, TSQL_STOPLIST);
    if (!r) r = parseReference(b, l + 1, Extra.TSQL_STOPLIST_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // authorization_clause?
  private static boolean create_stoplist_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_stoplist_statement_4")) return false;
    authorization_clause(b, l + 1);
    return true;
  }

}
