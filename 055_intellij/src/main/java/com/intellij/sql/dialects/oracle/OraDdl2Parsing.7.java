package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL statements, one method per grammar rule or sub-rule, with the rule
 * text in the comment above each. Every method first calls recursion_guard_ with the current
 * level_ and fails at once if it refuses. Each nested call passes level_ + 1.
 */
public class OraDdl2Parsing  {
  // alter_java_statement ::= ALTER JAVA (SOURCE | CLASS) object_name alter_java_statement_4 alter_java_statement_5
  public static boolean alter_java_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement")) return false;
    // Checking the first token before entering a section lets a non-matching input fail without
    // consuming anything, so the caller can try other ALTER statements.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement is pinned only once the leading keywords are consumed. Before that a failure
    // leaves the input for other rules.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_JAVA);
    pinned_ = result_;
    // After pinning, each later part is still attempted even if an earlier one failed, because the
    // guard is pinned_ rather than result_. report_error_ records the failure and the combined
    // result_ turns false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_java_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraPlParsing.object_name(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_java_statement_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. Its failure is handled by exit_section_,
    // which receives both result_ and pinned_.
    result_ = pinned_ && alter_java_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_JAVA_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to the caller even with errors inside, so no other
    // alternative is tried over the same ALTER JAVA text.
    return result_ || pinned_;
  }

  // SOURCE | CLASS
  private static boolean alter_java_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLASS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RESOLVER LEFT_PAREN alter_java_statement_4_0_2 RIGHT_PAREN)?
  private static boolean alter_java_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4")) return false;
    // The clause is optional. A partial match such as RESOLVER without a closing parenthesis fails
    // inside the unpinned section and is rolled back. This method still returns true.
    alter_java_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // RESOLVER LEFT_PAREN ( LEFT_PAREN string (COMMA)? ( SCHEMA_REFERENCE | MINUS ) RIGHT_PAREN )* RIGHT_PAREN
  private static boolean alter_java_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // The list between the outer parentheses may be empty, so RESOLVER () is accepted.
    result_ = result_ && alter_java_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( LEFT_PAREN string (COMMA)? ( SCHEMA_REFERENCE | MINUS ) RIGHT_PAREN )*
  private static boolean alter_java_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_java_statement_4_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without advancing the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_java_statement_4_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // LEFT_PAREN string (COMMA)? ( SCHEMA_REFERENCE | MINUS ) RIGHT_PAREN
  private static boolean alter_java_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The comma between the string and the schema part is optional, so both ("x", s) and ("x" s)
    // parse.
    result_ = result_ && alter_java_statement_4_0_2_0_2(builder_, level_ + 1);
    result_ = result_ && alter_java_statement_4_0_2_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA)?
  private static boolean alter_java_statement_4_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    return true;
  }

  // SCHEMA_REFERENCE | MINUS
  private static boolean alter_java_statement_4_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A schema reference is tried before the minus sign. MINUS is used only when no reference
    // parses.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_MINUS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_java_statement_5_0 | invoker_rights_clause
  private static boolean alter_java_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // One of these alternatives is required, so the statement needs COMPILE, RESOLVE or an invoker
    // rights clause after the optional resolver.
    result_ = alter_java_statement_5_0(builder_, level_ + 1);
    if (!result_) result_ = invoker_rights_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPILE | RESOLVE
  private static boolean alter_java_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_library_statement ::= ALTER LIBRARY library_reference COMPILE compiler_parameters_clause* (REUSE SETTINGS)?
  public static boolean alter_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_LIBRARY);
    pinned_ = result_;
    // The library name is parsed as a reference of the library reference type, not as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE));
    // COMPILE is mandatory here, while the compiler parameter clauses and REUSE SETTINGS after it
    // are optional.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_library_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_library_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_LIBRARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compiler_parameters_clause*
  private static boolean alter_library_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_library_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (REUSE SETTINGS)?
  private static boolean alter_library_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_5")) return false;
    // REUSE and SETTINGS are treated as a pair. The result is ignored because the group is
    // optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  /* ********************************************************** */
  // alter_mapping_table_clause ::= MAPPING TABLE (allocate_extent_clause | deallocate_unused_clause)
  static boolean alter_mapping_table_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mapping_table_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MAPPING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin count is 1 here, against 2 in the statements above, and the section is given no
    // element type. The matched tokens therefore get no node of their own.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_MAPPING, ORA_TABLE);
    pinned_ = result_;
    // Exactly one of the two extent clauses must follow MAPPING TABLE.
    result_ = result_ && alter_mapping_table_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_mapping_table_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mapping_table_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_materialized_view_log_statement ::= ALTER MATERIALIZED VIEW LOG (FORCE)? ON table_reference
  //                                     alter_mvl_instruction? mv_log_augmentation? mv_log_purge_clause?
  public static boolean alter_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    // Only ALTER is consumed before this sub-rule. Pinning waits until MATERIALIZED VIEW LOG has
    // also matched, so plain ALTER MATERIALIZED VIEW input fails here without a pin.
    result_ = result_ && alter_materialized_view_log_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // FORCE is optional and comes before ON.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // The three trailing parts are each optional and are parsed in a fixed order: instruction,
    // then augmentation, then purge clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG
  private static boolean alter_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three keywords are consumed as one group with pin 0, so a partial match makes the whole
    // sub-rule fail.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FORCE)?
  private static boolean alter_materialized_view_log_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // alter_mvl_instruction?
  private static boolean alter_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_5")) return false;
    alter_mvl_instruction(builder_, level_ + 1);
    return true;
  }

  // mv_log_augmentation?
  private static boolean alter_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_6")) return false;
    mv_log_augmentation(builder_, level_ + 1);
    return true;
  }

  // mv_log_purge_clause?
  private static boolean alter_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_7")) return false;
    // The purge clause rule lives in OraDdlParsing. Its result is ignored because the part is
    // optional.
    OraDdlParsing.mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_materialized_view_statement ::= ALTER MATERIALIZED VIEW table_reference alter_mview_instruction*
  public static boolean alter_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The leading keywords overlap with the materialized view log statement. Which of the two is
    // tried first is up to the caller.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_MATERIALIZED, ORA_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Zero instructions is accepted, so ALTER MATERIALIZED VIEW with only a table reference is a
    // complete statement.
    result_ = pinned_ && alter_materialized_view_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_MATERIALIZED_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_mview_instruction*
  private static boolean alter_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_mview_instruction(builder_, level_ + 1)) break;
      // Stops when an instruction succeeds without consuming input, which would otherwise loop
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_materialized_view_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // alter_method_spec ::= alter_method_spec_element (COMMA alter_method_spec_element)*
  static boolean alter_method_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec")) return false;
    // Fast exit unless the next token is ADD or DROP, the only tokens an element can start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_ADD, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // No pin is used. A failure anywhere rolls back the whole list rather than reporting an error
    // inside it.
    result_ = alter_method_spec_element(builder_, level_ + 1);
    result_ = result_ && alter_method_spec_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA alter_method_spec_element)*
  private static boolean alter_method_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // A trailing comma with no element after it fails this iteration. That section is rolled
      // back and the comma is left for the caller.
      if (!alter_method_spec_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_method_spec_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA alter_method_spec_element
  private static boolean alter_method_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_method_spec_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_method_spec_element ::= (ADD | DROP) (map_order_function_spec | subprogram_spec)
  static boolean alter_method_spec_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec_element")) return false;
    // The same ADD or DROP check is repeated here because each element after a comma is entered
    // directly, not through alter_method_spec.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_ADD, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_method_spec_element_0(builder_, level_ + 1);
    result_ = result_ && alter_method_spec_element_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_method_spec_element_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec_element_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // map_order_function_spec | subprogram_spec
  private static boolean alter_method_spec_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_spec_element_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The map or order function form is tried before the general subprogram form. A subprogram
    // spec is parsed only when the first alternative fails.
    result_ = OraDdlParsing.map_order_function_spec(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.subprogram_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_mv_refresh ::= REFRESH alter_mv_refresh_1
  static boolean alter_mv_refresh(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh")) return false;
    // Fast exit unless the next token is REFRESH, before any section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_REFRESH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REFRESH);
    // No pin is used. If what follows REFRESH does not parse, the REFRESH token is rolled back
    // too.
    result_ = result_ && alter_mv_refresh_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
