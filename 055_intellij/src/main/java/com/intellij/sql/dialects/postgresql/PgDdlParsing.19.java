package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * PostgreSQL DDL parsing rules.
 */
public class PgDdlParsing {

  // [where_clause]
  private static boolean create_rule_statement_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_8")) {
      return false;
    }
    // The WHERE part is optional; its result is ignored and this always returns true, so an absent
    // clause consumes nothing.
    PgDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [ALSO | INSTEAD]
  private static boolean create_rule_statement_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_10")) {
      return false;
    }
    // Optional ALSO or INSTEAD: neither token being present is not an error.
    create_rule_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // ALSO | INSTEAD
  private static boolean create_rule_statement_10_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_10_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALSO);
    if (!result_) result_ =
      PgGeneratedParserUtil.consumeToken(builder_, PG_INSTEAD);
    // Passing null as the type creates no node of its own. A failed match rolls back, so the next
    // alternative or the caller starts at the same token.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOTHING | rule_command | rule_command_list
  private static boolean create_rule_statement_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NOTHING is tried first. A single rule_command is tried before the list form, so the list is
    // reached only when the single command does not match.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NOTHING);
    if (!result_) result_ = rule_command(builder_, level_ + 1);
    if (!result_) result_ = rule_command_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA (authorization_clause | schema_name [authorization_clause]) schema_element*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, which returns false once the nesting level grows too
    // deep. Deeply nested input then fails to match instead of overflowing the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CREATE, PgTypes.PG_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  // authorization_clause | schema_name [authorization_clause]
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // AUTHORIZATION is tried before a schema name. CREATE SCHEMA AUTHORIZATION x is therefore read
    // as an authorization clause, not as a schema named by the next word.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_name [authorization_clause]
  private static boolean create_schema_statement_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The trailing authorization clause is optional and always succeeds. Only the schema name
    // decides this branch.
    result_ = result_ && create_schema_statement_2_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [authorization_clause]
  private static boolean create_schema_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2_1_1")) {
      return false;
    }
    // The result is discarded: a missing authorization clause is allowed after a schema name.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!schema_element(builder_, level_ + 1)) break;
      // Stops the loop when schema_element succeeds without consuming a token. Without this guard,
      // an element that can match empty input would loop forever at the same position.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE [temporary_or_temp] SEQUENCE sequence_name sequence_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_sequence_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // The pin is set after the sequence name. CREATE SEQUENCE without a valid name still fails
    // cleanly and lets create_statement try the next alternative.
    pinned_ = result_;
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    // Once pinned this returns true even if result_ is false. Callers therefore treat a broken
    // statement as consumed rather than unmatched.
    return result_ || pinned_;
  }

  // [temporary_or_temp] SEQUENCE
  private static boolean create_sequence_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_sequence_statement_1_0(builder_, level_ + 1);
    // SEQUENCE must follow CREATE, with or without the temporary keyword. If it is missing the
    // section rolls back and the sequence rule fails before its pin is set.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_SEQUENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [temporary_or_temp]
  private static boolean create_sequence_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_1_0")) {
      return false;
    }
    // The temporary marker is optional, so this always returns true.
    temporary_or_temp(builder_, level_ + 1);
    return true;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!sequence_option(builder_, level_ + 1)) break;
      // Same guard as for schema elements: a sequence_option that consumes nothing ends the loop
      // instead of spinning.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVER server_name [TYPE string] [VERSION string] FOREIGN DATA WRAPPER fdw_name [simple_options_clause]
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CREATE, PgTypes.PG_SERVER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE);
    // The statement is pinned once CREATE SERVER and the server name have matched. From here it
    // returns true even when later parts fail, so create_statement tries no further alternatives
    // and errors appear inside this node.
    pinned_ = result_;
    // This step sits right after the pin, so result_ is still true here and "result_ &&" never
    // skips the call. The failure is recorded through report_error_ instead of ending the
    // statement.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_server_statement_3(builder_, level_ + 1));
    // Each step after the pin runs its parse before the trailing "&& result_", so a missing TYPE
    // or VERSION part does not stop the rest of the statement from being parsed and checked.
    // Swapping the operands would short-circuit and skip the later parts after the first error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_server_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_FOREIGN, PG_DATA, PG_WRAPPER)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE)) && result_;
    // The options clause is optional and create_server_statement_9 always returns true. Only
    // pinned_ and the earlier result_ decide the outcome here.
    result_ = pinned_ && create_server_statement_9(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ TYPE 'server_type' ]
  private static boolean create_server_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_3")) {
      return false;
    }
    // TYPE and VERSION are separate optional parts in a fixed order. VERSION given before TYPE
    // leaves TYPE unmatched and is then reported at the FOREIGN DATA WRAPPER step.
    create_server_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // TYPE 'server_type'
  private static boolean create_server_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TYPE);
    // TYPE must be followed by a string literal. Otherwise the whole optional part rolls back and
    // TYPE is left for the next step.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ VERSION 'server_version' ]
  private static boolean create_server_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_4")) {
      return false;
    }
    create_server_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // VERSION 'server_version'
  private static boolean create_server_statement_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_VERSION);
    // VERSION must be followed by a string literal, or this optional part consumes nothing.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ simple_options_clause ]
  private static boolean create_server_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_9")) {
      return false;
    }
    simple_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_aggregate_statement | create_cast_statement | create_constraint_trigger_statement | create_conversion_statement | create_collation_statement | create_database_statement | create_domain_statement | create_extension_statement | create_foreign_data_wrapper_statement | create_foreign_table_statement | PgPlParsing.create_function_statement | create_group_statement | create_index_statement | create_language_statement | create_operator_class_statement | create_operator_family_statement | create_operator_statement | create_role_statement | create_rule_statement | create_schema_statement | create_sequence_statement | create_server_statement | create_table_statement | create_tablespace_statement | create_text_search_configuration_statement | create_text_search_dictionary_statement | create_text_search_parser_statement | create_text_search_template_statement | create_trigger_statement | create_event_trigger_statement | create_type_statement | create_user_mapping_statement | create_user_statement | create_view_statement | create_materialized_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      // Cheap look-ahead: every alternative starts with CREATE, so any other token fails here
      // without opening a section.
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constraint_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_conversion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = create_foreign_table_statement(builder_, level_ + 1);
    if (!result_) result_ = PgPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_group_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_language_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_class_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_family_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_server_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_configuration_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_dictionary_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_parser_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_template_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    // Alternatives are tried in the order listed, and the first that returns true wins. An
    // alternative that pins stops the chain even when its own body fails, so moving an entry can
    // change which statement claims an ambiguous CREATE.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // AS (query_expression | execute_statement_inner)
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AS)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    // The pin is set right after AS, so "AS" followed by neither a query nor an execute form still
    // returns true. The error is kept inside this clause instead of failing the enclosing CREATE
    // TABLE.
    pinned_ = result_;
    result_ = result_ && create_table_as_select_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression | execute_statement_inner
  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A query expression is tried before execute_statement_inner, so input that could be read
    // either way is taken as a query.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.execute_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITHOUT OIDS | WITH OIDS | create_table_option_2 | create_table_option_3 | create_table_option_4
  static boolean create_table_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The OIDS forms are tried before the parenthesised WITH list. If WITH is not followed by
    // OIDS, the failed section rolls back and create_table_option_2 sees WITH again.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_WITHOUT, PG_OIDS);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_WITH, PG_OIDS);
    if (!result_) result_ = create_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = create_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = create_table_option_4(builder_, level_ + 1);
    // On failure the section is rolled back, so the caller sees no tokens consumed by any partial
    // alternative.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH ( table_storage_option (COMMA table_storage_option)* )
  private static boolean create_table_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    // A storage option list needs at least one entry. "WITH ()" fails here and, like any other
    // mismatch, leaves the input untouched.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && table_storage_option(builder_, level_ + 1);
    result_ = result_ && create_table_option_2_3(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_storage_option)*
  private static boolean create_table_option_2_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!create_table_option_2_3_0(builder_, level_ + 1)) break;
      // Ends the repetition if a COMMA-option pair matched without advancing, which keeps the loop
      // finite.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_option_2_3", pos_)) break;
    }
    return true;
  }

  // COMMA table_storage_option
  private static boolean create_table_option_2_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && table_storage_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON COMMIT (PRESERVE ROWS | DELETE ROWS | DROP)
  private static boolean create_table_option_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_ON, PG_COMMIT);
    // ON COMMIT requires one of the three actions. Without one, the section rolls back and the ON
    // token stays unconsumed.
    result_ = result_ && create_table_option_3_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRESERVE ROWS | DELETE ROWS | DROP
  private static boolean create_table_option_3_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_PRESERVE, PG_ROWS);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_DELETE, PG_ROWS);
    // DROP stands alone, while PRESERVE and DELETE each need ROWS after them.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DROP);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
