package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil._COLLAPSE_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil._NONE_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL fragments. A rule returns true only when its input matched.
 * exit_section_ rewinds a failed, unpinned section to where it began, which lets the if (!result_)
 * chains try the next alternative on the same tokens.
 */
public class OraDdlParsing {
  // CHARACTER SET charset_ref
  private static boolean database_option_4(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, so this guard can stop deep nesting before the stack
    // overflows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CHARACTER and SET must both follow in that order. If only CHARACTER matches, the section is
    // rewound at exit.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATIONAL CHARACTER SET charset_ref
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NATIONAL must come first. Input that begins with CHARACTER SET fails here and is left for
    // database_option_4.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NATIONAL, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  private static boolean database_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
    // Unlike default_temp_tablespace_0, the BIGFILE or SMALLFILE keyword is required here. A plain
    // SET DEFAULT TABLESPACE fails this rule.
    result_ = result_ && database_option_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BIGFILE | SMALLFILE
  private static boolean database_option_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SMALLFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DATAFILE datafile_spec_list
  static boolean datafile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_clause")) return false;
    // Lookahead on the first token, so the rule fails before any section is opened when DATAFILE
    // is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATAFILE);
    // Pin on the first item: once DATAFILE is consumed, the rule reports success even if the list
    // fails. The caller then keeps this clause instead of trying other alternatives, and the error
    // stays inside it.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // datafile_tempfile_spec (","  datafile_tempfile_spec)*
  static boolean datafile_spec_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // datafile_tempfile_spec can match empty input, so the pin here is set whenever its recursion
    // guard passes.
    result_ = datafile_tempfile_spec(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (","  datafile_tempfile_spec)*
  private static boolean datafile_spec_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1")) return false;
    // The loop only continues while an iteration advances the builder. Each iteration needs a
    // leading comma. For "'a', 'b'" the loop runs once after the first spec and stops when no
    // further comma follows.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!datafile_spec_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming anything.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "datafile_spec_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid, so this group never fails once past the guard.
    return true;
  }

  // ","  datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the item. A trailing comma still counts as a matched item, because the spec
    // after it accepts empty input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // string? (SIZE size_with_measure)? REUSE? autoextend_clause?
  static boolean datafile_tempfile_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All four parts are optional, so this rule succeeds without consuming a token. This is why a
    // bare DATAFILE is accepted by datafile_spec_clause.
    result_ = datafile_tempfile_spec_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string?
  private static boolean datafile_tempfile_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_0")) return false;
    // The result is ignored, so a spec with no file name string is allowed.
    SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  // (SIZE size_with_measure)?
  private static boolean datafile_tempfile_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1")) return false;
    // If SIZE is present but size_with_measure fails, this group is rewound and SIZE is left
    // unconsumed. The outer rule still succeeds.
    datafile_tempfile_spec_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean datafile_tempfile_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REUSE)?
  private static boolean datafile_tempfile_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_2")) return false;
    // REUSE is optional, so the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // autoextend_clause?
  private static boolean datafile_tempfile_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_3")) return false;
    // The result is ignored; a failed autoextend_clause does not fail the spec.
    OraDdl2Parsing.autoextend_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER | ANALYZE | ASSOCIATE STATISTICS | AUDIT | COMMENT
  //   | CREATE | DISASSOCIATE STATISTICS | DROP | GRANT | NOAUDIT
  //    | RENAME | REVOKE | TRUNCATE | DDL
  static boolean ddl_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ANALYZE);
    // ASSOCIATE counts only when STATISTICS follows it; the same holds for DISASSOCIATE.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_ASSOCIATE, ORA_STATISTICS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_DISASSOCIATE, ORA_STATISTICS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOAUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DDL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // create_statement | drop_statement |
  //        alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // The name "<ddl statement>" is the label error reporting uses for this rule when none of the
    // alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<ddl statement>");
    // Alternatives are tried in this order, so the order decides which rule claims input that more
    // than one of them could accept.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.revoke_statement(builder_, level_ + 1);
    // No pin: when every alternative fails, no ORA_DDL_STATEMENT node is left behind.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    // Lookahead on DEFAULT before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The ORA_DEFAULT_CONSTRAINT_DEFINITION node is made only when both DEFAULT and the expression
    // matched.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_DEFAULT_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT TABLESPACE tablespace (DATAFILE datafile_tempfile_spec)? extent_management_clause
  static boolean default_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace")) return false;
    // TABLESPACE must follow DEFAULT directly. Input such as DEFAULT TEMPORARY TABLESPACE fails
    // here and is rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    // The tablespace name is parsed as a SQL_TABLESPACE_REFERENCE element, not as a plain
    // identifier token.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Only one spec may follow DATAFILE here, with no comma list and no pin, unlike
    // datafile_spec_clause.
    result_ = result_ && default_tablespace_3(builder_, level_ + 1);
    // extent_management_clause is required after the optional DATAFILE part.
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DATAFILE datafile_tempfile_spec)?
  private static boolean default_tablespace_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3")) return false;
    default_tablespace_3_0(builder_, level_ + 1);
    return true;
  }

  // DATAFILE datafile_tempfile_spec
  private static boolean default_tablespace_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATAFILE);
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (BIGFILE | SMALLFILE)? DEFAULT TEMPORARY TABLESPACE tablespace
  // tempfile_spec_clause? extent_management_clause
  static boolean default_temp_tablespace(PsiBuilder builder_, int level_) {
    // There is no first-token check because this rule can start with BIGFILE, SMALLFILE or
    // DEFAULT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The size keyword is optional here; default_temp_tablespace_0 always returns true.
    result_ = default_temp_tablespace_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // tempfile_spec_clause is optional, so its result is ignored.
    result_ = result_ && default_temp_tablespace_5(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // (BIGFILE | SMALLFILE)?
  private static boolean default_temp_tablespace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0")) return false;
    default_temp_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean default_temp_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SMALLFILE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tempfile_spec_clause?
  private static boolean default_temp_tablespace_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_5")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SEGMENT CREATION (IMMEDIATE | DEFERRED)
  static boolean deferred_segment_creation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation")) return false;
    // Lookahead on SEGMENT before a section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SEGMENT, ORA_CREATION);
    // One of IMMEDIATE or DEFERRED is required. SEGMENT CREATION alone fails the whole rule.
    result_ = result_ && deferred_segment_creation_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMMEDIATE | DEFERRED
  private static boolean deferred_segment_creation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFERRED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // dimension_level_definition | dimension_hierarchy_definition |
  // dimension_attribute_definition | extended_attribute_clause
  static boolean dimension_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that succeeds wins, so the order matters when two of these could start
    // the same way.
    result_ = OraDdl2Parsing.dimension_level_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_hierarchy_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.extended_attribute_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QUORUM | REGULAR)? (failgroup_definition)? DISK qualified_disk_clause
  // followed by the trailing part in disk_clause_part_4
  static boolean disk_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The QUORUM/REGULAR keyword and the failgroup part are both optional. DISK is the first token
    // this rule requires.
    result_ = disk_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISK);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0")) return false;
    disk_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REGULAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (failgroup_definition)?
  private static boolean disk_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_1")) return false;
    // The result is ignored, so a failgroup_definition that does not match leaves the rule free to
    // go on to DISK.
    failgroup_definition(builder_, level_ + 1);
    return true;
  }

}
