package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  // tablespace tablespace_reference
  private static boolean create_rollback_segment_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create schema authorization schema_reference { create_table | create_view | grant }*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ is too deep. Every nested call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    // Quick check on the first token. Non-CREATE input is rejected before any section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SCHEMA, OraTypes.ORA_AUTHORIZATION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Pin point. CREATE SCHEMA AUTHORIZATION and the schema reference must all match. From here on
    // the statement is committed and keeps its node type even when the body is broken.
    pinned_ = result_;
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SCHEMA_STATEMENT, result_,
      pinned_, null);
    // Returns true once the schema reference has parsed, even if the body after it fails.
    // create_statement therefore stops at this alternative instead of trying the ones after it.
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4")) {
      return false;
    }
    // Zero or more items. empty_element_parsed_guard_ ends the loop when an iteration succeeds
    // without moving past pos_, which would otherwise repeat forever. The method returns true even
    // when no item matched.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_schema_statement_4_0(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_4", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // create_table_statement | create_view_statement | grant_statement
  private static boolean create_schema_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // create_table_statement returns true once pinned, so a table with errors inside still counts
    // as one element of this loop.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // grant_statement is tried only after both create forms fail.
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SEQUENCE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SEQUENCE_STATEMENT, result_,
      pinned_, null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) {
      return false;
    }
    // Same zero-or-more loop. "create sequence s" with no options still succeeds.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); sequence_option(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // create spfile [ = string ] from { pfile [ = string ] | memory }
  public static boolean create_spfile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    // No pin here. The statement is all-or-nothing, so a failure anywhere returns false and
    // create_statement moves on to the next alternative.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_SPFILE});
    result_ = result_ && create_spfile_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    // FROM is required before the PFILE or MEMORY source.
    result_ = result_ && create_spfile_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_SPFILE_STATEMENT, result_);
    return result_;
  }

  private static boolean create_spfile_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_2")) {
      return false;
    }
    // The optional "= string" has its result ignored, so "create spfile from memory" matches
    // without it.
    create_spfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_spfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_spfile_statement_4_0(builder_, level_ + 1);
    // MEMORY is only tried when the PFILE branch fails. Because the PFILE branch's "= string" is
    // optional, "from pfile" alone is enough.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMORY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PFILE);
    result_ = result_ && create_spfile_statement_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_spfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1")) {
      return false;
    }
    // Optional, as on the SPFILE side. Its result is ignored.
    create_spfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_spfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first true wins. Pinned statements return true as
    // soon as they reach their pin point, so an entry whose prefix overlaps a later one takes the
    // input from there. Check prefixes before reordering or inserting entries.
    result_ = create_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = create_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = create_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = create_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement(builder_, level_ + 1);
    if (!result_) result_ = create_library_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_package_statement(builder_, level_ + 1);
    if (!result_) result_ = create_pfile_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_spfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_STATEMENT, result_, false,
      null);
    return result_;
  }

  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_synonym_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYNONYM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    pinned_ = result_;
    // result_ equals pinned_ here, so FOR is only looked for after the synonym name has matched.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR));
    // Once pinned, each later element is still attempted because its call sits before "&&
    // result_". A missing FOR leaves result_ false, yet the target reference and the database link
    // are still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE))
      && result_;
    // The optional database link always returns true, so it only keeps result_ as it was.
    result_ = pinned_ && create_synonym_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_SYNONYM_STATEMENT, result_,
      pinned_, null);
    // Same contract as the other pinned statements: true once the synonym name has parsed,
    // whatever follows.
    return result_ || pinned_;
  }

  // [ public ]
  private static boolean create_synonym_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_2")) {
      return false;
    }
    // The result is ignored, so the method succeeds with or without PUBLIC.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // [ @ database_link_reference ]
  private static boolean create_synonym_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_7")) {
      return false;
    }
    create_synonym_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // @ database_link_reference
  private static boolean create_synonym_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_synonym_statement_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // "@" is matched by its text rather than by an OraTypes element.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery")) {
      return false;
    }
    // Fast reject. The rule can only start with the "(" of the optional column alias list or with
    // AS. For example "(a, b) AS select ..." or "AS select ...".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "",
      new IElementType[]{OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_AS})) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ column_alias_list ]
  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0")) {
      return false;
    }
    // The result is ignored, so a missing alias list falls through to the required AS.
    OraDmlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
      SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin after the table name. "create table t" followed by a bad body still produces a
    // create-table node and returns true.
    pinned_ = result_;
    // The body is required. If none of the four forms matches, report_error_ flags it and result_
    // becomes false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_table_statement_2(builder_, level_ + 1));
    // The properties are still parsed after a failed body, because this call comes before "&&
    // result_".
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_TABLE_STATEMENT, result_,
      pinned_, null);
    return result_ || pinned_;
  }

  // 'create table' or 'create global temporary table'
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The plain form is tried first. The global temporary form repeats CREATE and so is matched
    // from the same start.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
      new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_TABLE});
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
        new IElementType[]{OraTypes.ORA_CREATE, OraTypes.ORA_GLOBAL, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLE});
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first form that matches wins, so the order decides which one claims the input.
    // relational_table is tried last.
    result_ = xmltype_table(builder_, level_ + 1);
    if (!result_) result_ = object_table(builder_, level_ + 1);
    if (!result_) result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = relational_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) {
      return false;
    }
    // Zero or more physical or table properties, guarded against iterations that consume nothing.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_table_statement_3_0(builder_, level_ + 1)
      && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // physical_property | table_property
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = physical_property(builder_, level_ + 1);
    // table_property is only tried when physical_property fails at this position.
    if (!result_) result_ = table_property(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
