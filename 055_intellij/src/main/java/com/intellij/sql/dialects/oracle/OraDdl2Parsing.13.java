package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * These are Oracle DDL grammar rules. The comment above each method gives the grammar expression
 * it parses, with numeric suffixes naming nested sub-expressions. Each method returns true on a
 * match, leaving the builder past it. On a non-match it leaves the builder where it started,
 * except where a pinned section keeps what it consumed.
 */
public class OraDdl2Parsing {
  /* ********************************************************** */
  // 'CLOSE' 'DATABASE' 'LINK' reference
  private static boolean alter_session_statement_2_1(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule when nesting grows too deep. The caller sees an ordinary
    // non-match rather than a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in sequence. The database link name is then parsed as a
    // reference, so it can be resolved and navigated.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CLOSE, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    // No element type is given, so no node is built for this sequence. A failed attempt is rolled
    // back to the marker.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // enable_disable 'COMMIT' 'IN' 'PROCEDURE'
  private static boolean alter_session_statement_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // enable_disable comes from OraDdlParsing and is shared with the other ENABLE/DISABLE forms
    // here.
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_COMMIT, OraTypes.ORA_IN, OraTypes.ORA_PROCEDURE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // enable_disable 'GUARD'
  private static boolean alter_session_statement_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GUARD);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_session_statement_2_4_0 'PARALLEL' alter_session_statement_2_4_2 alter_session_statement_2_4_3
  private static boolean alter_session_statement_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_session_statement_2_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARALLEL);
    // PARALLEL appears twice in this form. The first is required and comes before DML, DDL or
    // QUERY. The second, with a number, is an optional degree after it, as in ENABLE PARALLEL DML
    // PARALLEL 4.
    result_ = result_ && alter_session_statement_2_4_2(builder_, level_ + 1);
    result_ = result_ && alter_session_statement_2_4_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable | 'FORCE'
  private static boolean alter_session_statement_2_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    // FORCE is tried only when enable_disable does not match. Both fill the same slot before
    // PARALLEL.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'DML' | 'DDL' | 'QUERY'
  private static boolean alter_session_statement_2_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DML);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DDL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_QUERY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_session_statement_2_4_3_0?
  private static boolean alter_session_statement_2_4_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_4_3")) return false;
    // This is an optional part: the inner result is ignored and this always returns true. A
    // partial match such as PARALLEL with no number is rolled back by the inner section, so
    // nothing is left consumed.
    alter_session_statement_2_4_3_0(builder_, level_ + 1);
    return true;
  }

  // 'PARALLEL' number
  private static boolean alter_session_statement_2_4_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_4_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARALLEL);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_session_statement_2_5_0 | 'DISABLE' 'RESUMABLE'
  private static boolean alter_session_statement_2_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ENABLE RESUMABLE takes optional TIMEOUT and NAME parts. DISABLE RESUMABLE takes none, so it
    // is a separate alternative tried only when the ENABLE form fails.
    result_ = alter_session_statement_2_5_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_DISABLE, OraTypes.ORA_RESUMABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ENABLE' 'RESUMABLE' alter_session_statement_2_5_0_2 alter_session_statement_2_5_0_3
  private static boolean alter_session_statement_2_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ENABLE, OraTypes.ORA_RESUMABLE);
    // The optional TIMEOUT and NAME parts are checked in this fixed order. NAME before TIMEOUT
    // leaves TIMEOUT unparsed by this rule.
    result_ = result_ && alter_session_statement_2_5_0_2(builder_, level_ + 1);
    result_ = result_ && alter_session_statement_2_5_0_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_session_statement_2_5_0_2_0?
  private static boolean alter_session_statement_2_5_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5_0_2")) return false;
    alter_session_statement_2_5_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TIMEOUT' number
  private static boolean alter_session_statement_2_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TIMEOUT);
    // TIMEOUT must be followed by a number. Otherwise the inner section fails and the optional
    // TIMEOUT part is dropped.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_session_statement_2_5_0_3_0?
  private static boolean alter_session_statement_2_5_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5_0_3")) return false;
    alter_session_statement_2_5_0_3_0(builder_, level_ + 1);
    return true;
  }

  // 'NAME' string_literal
  private static boolean alter_session_statement_2_5_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_5_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAME);
    // NAME must be followed by a string literal. A bare identifier does not match.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (alter_cluster_statement
  //  | alter_database_link_statement
  //  | alter_database_statement
  //  | alter_dimension_statement
  //  | alter_diskgroup_statement
  //  | alter_flashback_archive_statement
  //  | alter_function_statement
  //  | alter_indextype_statement
  //  | alter_index_statement
  //  | alter_java_statement
  //  | alter_library_statement
  //  | alter_materialized_view_log_statement
  //  | alter_materialized_view_statement
  //  | alter_operator_statement
  //  | alter_outline_statement
  //  | alter_package_statement
  //  | alter_procedure_statement
  //  | alter_profile_statement
  //  | alter_resource_cost_statement
  //  | alter_role_statement
  //  | alter_rollback_segment_statement
  //  | alter_sequence_statement
  //  | alter_session_statement
  //  | alter_system_statement
  //  | alter_tablespace_statement
  //  | alter_table_statement
  //  | alter_trigger_statement
  //  | alter_type_statement
  //  | alter_user_statement
  //  | alter_view_statement)
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // This is a quick exit. Every alternative below must begin with ALTER, so any other leading
    // token is rejected before a section is opened or thirty rules are tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // This is an ordered choice: the first alternative that succeeds wins, and later ones are
    // never tried. Reordering can change which rule claims input that more than one of them
    // accepts. For example, the MATERIALIZED VIEW LOG form sits ahead of the plain MATERIALIZED
    // VIEW form.
    result_ = alter_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_java_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_library_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_resource_cost_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_system_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    // On success the consumed range becomes an ORA_ALTER_STATEMENT node. On failure the section is
    // closed without consuming anything, so the caller can try other statements.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (archive_log_clause
  //  | checkpoint_clause
  //  | check_datafiles_clause
  //  | distributed_recov_clauses
  //  | ('FLUSH' ('SHARED_POOL' | 'BUFFER_CACHE' | ('REDO' 'TO' reference ('NO'? 'CONFIRM' 'APPLY')?)))
  //  | end_session_clauses
  //  | ('SWITCH' 'LOGFILE')
  //  | (('SUSPEND' | 'RESUME'))
  //  | quiesce_clauses
  //  | rolling_migration_clauses
  //  | security_clauses
  //  | shutdown_dispatcher_clause
  //  | 'REGISTER'
  //  | (('SET' alter_system_set_clause alter_system_instruction_13_2))
  //  | (('RESET' alter_system_reset_clause alter_system_instruction_14_2)))
  static boolean alter_system_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice over every ALTER SYSTEM instruction. A single instruction is
    // parsed per call, and the first alternative that succeeds is kept.
    result_ = archive_log_clause(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_clause(builder_, level_ + 1);
    if (!result_) result_ = check_datafiles_clause(builder_, level_ + 1);
    if (!result_) result_ = distributed_recov_clauses(builder_, level_ + 1);
    // FLUSH is tried before end_session_clauses and the later alternatives. As in every ordered
    // choice here, the first success ends the search.
    if (!result_) result_ = alter_system_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = end_session_clauses(builder_, level_ + 1);
    // SWITCH LOGFILE is a fixed two-token alternative and needs no rule of its own.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_SWITCH, OraTypes.ORA_LOGFILE);
    if (!result_) result_ = alter_system_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = quiesce_clauses(builder_, level_ + 1);
    if (!result_) result_ = rolling_migration_clauses(builder_, level_ + 1);
    if (!result_) result_ = security_clauses(builder_, level_ + 1);
    if (!result_) result_ = shutdown_dispatcher_clause(builder_, level_ + 1);
    // A bare REGISTER keyword is a complete instruction.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGISTER);
    if (!result_) result_ = alter_system_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_system_instruction_14(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FLUSH' ('SHARED_POOL' | 'BUFFER_CACHE' | ('REDO' 'TO' reference ('NO'? 'CONFIRM' 'APPLY')?))
  private static boolean alter_system_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLUSH);
    result_ = result_ && alter_system_instruction_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SHARED_POOL' | 'BUFFER_CACHE' | alter_system_instruction_4_1_2
  private static boolean alter_system_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHARED_POOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BUFFER_CACHE);
    if (!result_) result_ = alter_system_instruction_4_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'REDO' 'TO' reference alter_system_instruction_4_1_2_3
  private static boolean alter_system_instruction_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REDO, OraTypes.ORA_TO);
    // The target after REDO TO is parsed as a database reference, not a database link reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // This tail is optional. REDO TO with a database reference and nothing after it is already a
    // complete FLUSH form.
    result_ = result_ && alter_system_instruction_4_1_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_system_instruction_4_1_2_3_0?
  private static boolean alter_system_instruction_4_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_2_3")) return false;
    alter_system_instruction_4_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // alter_system_instruction_4_1_2_3_0_0 'CONFIRM' 'APPLY'
  private static boolean alter_system_instruction_4_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_system_instruction_4_1_2_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONFIRM, OraTypes.ORA_APPLY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NO'?
  private static boolean alter_system_instruction_4_1_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_2_3_0_0")) return false;
    // NO is optional, so its result is ignored. CONFIRM APPLY then decides whether the whole
    // optional group matches.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NO);
    return true;
  }

  // 'SUSPEND' | 'RESUME'
  private static boolean alter_system_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUSPEND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESUME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SET' alter_system_set_clause alter_system_instruction_13_2
  private static boolean alter_system_instruction_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
    // SET needs at least one set clause. The loop that follows adds zero or more, so several
    // parameters can be set in one statement.
    result_ = result_ && alter_system_set_clause(builder_, level_ + 1);
    result_ = result_ && alter_system_instruction_13_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (alter_system_set_clause)*
  private static boolean alter_system_instruction_13_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_13_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_system_set_clause(builder_, level_ + 1)) break;
      // This stops the loop when an iteration reported success but did not move the builder.
      // Without it, a clause that can match empty input would loop forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_system_instruction_13_2", pos_)) break;
    }
    return true;
  }

  // 'RESET' alter_system_reset_clause alter_system_instruction_14_2
  private static boolean alter_system_instruction_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESET);
    // RESET likewise needs one reset clause, followed by zero or more in the loop.
    result_ = result_ && alter_system_reset_clause(builder_, level_ + 1);
    result_ = result_ && alter_system_instruction_14_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (alter_system_reset_clause)*
  private static boolean alter_system_instruction_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_14_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_system_reset_clause(builder_, level_ + 1)) break;
      // This is the same no-progress guard as the SET loop. It matters here because a pinned reset
      // clause reports success even when it stopped early.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_system_instruction_14_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // system_parameter_name alter_system_reset_clause_1
  static boolean alter_system_reset_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = system_parameter_name(builder_, level_ + 1);
    // pin = 1: once a parameter name has been read, the clause is pinned. A missing or broken tail
    // after the name no longer undoes the name. The section is kept and the error is reported
    // inside it.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_system_reset_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This returns true when pinned, even if alter_system_reset_clause_1 failed. So the RESET loop
    // in alter_system_instruction_14_2 keeps going, and its caller does not fall back to another
    // alternative. Only a clause with no parameter name at all returns false.
    return result_ || pinned_;
  }

}
