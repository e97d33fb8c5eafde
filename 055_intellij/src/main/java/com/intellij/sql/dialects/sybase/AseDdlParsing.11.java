package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

// Parser entry points for the ASE CREATE statements, their option and clause helpers,
// and the parser objects used for table and thread pool options.
public class AseDdlParsing {
  /**
   * Shared parser object handed to with_options_clause so it parses each table option; the level
   * is raised by one to keep the recursion guard counting depth.
   */
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_option(builder_, level_ + 1);
    }
  };

  /**
   * Same role as table_option_parser_, but for thread pool options in
   * create_thread_pool_statement.
   */
  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };

  /**
   * Zero schema elements is accepted, so this always returns true once past the recursion guard.
   */
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!schema_element(builder_, level_ + 1)) break;
      // Stops the loop when schema_element succeeds without consuming a token, which would
      // otherwise repeat forever at the same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVICE service_reference (service_option (',' service_option)*)? TYPE (XML | RAW | SOAP) service_parameter_list? AS statement_block
  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    // Quick rejection on the first token, before any marker is opened, keeps create_statement
    // cheap as it tries each alternative in turn.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    // Pin point: once CREATE SERVICE and the reference match, the statement is committed and later
    // failures only add error marks.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // The call is placed before "&& result_" so that it still runs after an earlier part failed;
    // this lets parsing carry on and report each missing part instead of stopping at the first
    // one.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // The last element is not wrapped in report_error_; its failure reaches exit_section_ through
    // result_.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_SERVICE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when its body failed, so the caller does not try
    // other CREATE alternatives on this input.
    return result_ || pinned_;
  }

  // (service_option (',' service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    // The result is ignored: the option list is optional, and a failed attempt is rolled back by
    // its own section.
    create_service_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // service_option (',' service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    // On failure exit_section_ rolls back, so a partly matched option list leaves no consumed
    // tokens.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = service_option(builder_, level_ + 1);
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!create_service_statement_3_0_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration consumed nothing, guarding against an endless loop.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_service_statement_3_0_1", pos_)) break;
    }
    return true;
  }

  // ',' service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A comma not followed by a service option fails this section and is rolled back, which ends
    // the loop and leaves the comma for the caller.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XML | RAW | SOAP
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of XML, RAW or SOAP is needed; the first token that matches wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    // The list is optional, so its result does not matter.
    service_parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_archive_database_statement
  //                     | create_database_statement
  //                     | create_default_statement
  //                     | create_encryption_key_statement
  //                     | create_existing_table_statement
  //                     | create_function_statement
  //                     | create_index_statement
  //                     | create_login_profile_statement
  //                     | create_login_statement
  //                     | nodef_create_plan_statement
  //                     | create_procedure_statement
  //                     | create_proxy_table_statement
  //                     | create_role_statement
  //                     | create_rule_statement
  //                     | create_schema_statement
  //                     | create_service_statement
  //                     | create_table_statement
  //                     | create_thread_pool_statement
  //                     | create_trigger_statement
  //                     | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // This rule is never pinned; if no alternative matches, exit_section_ gets false and the chain
    // leaves no tree behind.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // The first alternative that succeeds, or that pins and so reports success, ends the chain, so
    // the order decides which statement claims input that several of them could start on.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    // create_service_statement returns true once CREATE SERVICE and its reference are parsed, so
    // nothing after it is tried for that input.
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_reference table_element_list (LOCK (DATAROWS | DATAPAGES | ALLPAGES))? with_options_clause? on_segment_clause? partitioning_clause? ((EXTERNAL TABLE)? AT pathname)? (FOR LOAD)?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point: after CREATE TABLE and the table reference, every later clause is parsed under
    // error recovery.
    pinned_ = result_;
    // At this point result_ equals pinned_, so this line acts like the following ones when pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each optional clause below returns true when absent; only the recursion guard can make it
    // fail.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1))&& result_;
    // Last element, so it is not wrapped in report_error_.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (LOCK (DATAROWS | DATAPAGES | ALLPAGES))?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // Result ignored: a LOCK without a valid mode is rolled back by the inner section and the
    // clause counts as absent.
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // LOCK (DATAROWS | DATAPAGES | ALLPAGES)
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // LOCK must be followed by DATAROWS, DATAPAGES or ALLPAGES, or the whole group fails.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAROWS | DATAPAGES | ALLPAGES
  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause?
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    // The table option parser is passed in so the shared WITH clause parses table options here.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // ((EXTERNAL TABLE)? AT pathname)?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // (EXTERNAL TABLE)? AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always true, so the group depends only on AT and a pathname; EXTERNAL TABLE without a
    // following AT pathname fails, and the section rolls back to before EXTERNAL.
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EXTERNAL TABLE)?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    // Both tokens are needed for this optional prefix; the return value is ignored.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    return true;
  }

  // (FOR LOAD)?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    // FOR LOAD is optional; the return value is ignored.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    return true;
  }

  /* ********************************************************** */
  // CREATE THREAD POOL thread_pool_reference with_options_clause
  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three keywords must match in order before the reference is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    // Pinned after the reference, so a missing or malformed WITH clause still yields a CREATE
    // THREAD POOL node, flagged as an error.
    pinned_ = result_;
    // The WITH clause is required here, unlike in CREATE TABLE, and uses the thread pool option
    // parser.
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // create ASE_TRIGGER trigger_reference ASE_ON table_reference (for | instead ASE_OF) dml_action (',' dml_action)* ASE_AS trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Pin point: from here on the trigger statement is committed even when ON, the table or the
    // body is missing.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1))&& result_;
    // At least one dml_action is required; any others come after it, each preceded by a comma.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // Last element, so it is not wrapped in report_error_; its failure reaches exit_section_
    // through result_.
    result_ = pinned_ && trigger_body(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // for | instead ASE_OF
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // INSTEAD must be followed by OF; if OF is missing this fails and the section rolls back the
    // INSTEAD token.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' dml_action)*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!create_trigger_statement_7_0(builder_, level_ + 1)) break;
      // Stops if an iteration consumed no tokens.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_7", pos_)) break;
    }
    return true;
  }

  // ',' dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma with no dml_action after it is rolled back and ends the list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_reference create_view_statement_3 AS query_expression create_view_statement_6
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after CREATE VIEW and the view name; the column list, AS, the query and the tail are
    // then parsed with error recovery.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // The view body is parsed as a query_expression from AseDmlParsing.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1))&& result_;
    // Last element, so it is not wrapped in report_error_.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
