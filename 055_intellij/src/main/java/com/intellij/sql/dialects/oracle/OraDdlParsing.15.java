package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {

  // (',' qualified_disk_clause)*
  private static boolean disk_clause_part_4(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep; each nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!disk_clause_part_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without moving the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "disk_clause_part_4", pos_)) break;
    }
    return true;
  }

  // ',' qualified_disk_clause
  private static boolean disk_clause_part_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    // On failure the section rolls back, so a lone comma is not consumed and the enclosing loop
    // ends.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELETE | INSERT | UPDATE [OF column_reference (',' column_reference)*]
  static boolean dml_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_DELETE);                                                      // (a)
    if (!result_) result_ = consumeToken(builder_, ORA_INSERT);                                        // (b)
    // UPDATE is tried last because it carries an optional OF column list; DELETE and INSERT are
    // single distinct tokens, so their order between them does not matter.
    if (!result_) result_ = dml_event_2(builder_, level_ + 1);                                         // (c)

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE [OF column_reference (',' column_reference)*]
  private static boolean dml_event_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && dml_event_2_1(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OF column_reference(, column_reference)*]
  private static boolean dml_event_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1")) return false;
    // The result is ignored because the whole OF list is optional; UPDATE alone is valid.
    dml_event_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference(, column_reference)*
  private static boolean dml_event_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    result_ = result_ && dml_event_2_1_0_2(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, column_reference)*
  private static boolean dml_event_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!dml_event_2_1_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, to avoid an endless loop.
      if (!empty_element_parsed_guard_(builder_, "dml_event_2_1_0_2", pos_)) break;
    }
    return true;
  }

  // , column_reference
  private static boolean dml_event_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_event_clause:  dml_event (OR dml_event)* ON (table_reference | [NESTED TABLE column_short_reference OF] table_reference) {pin:1}
  static boolean dml_event_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The section form that takes a level is the one that supports pinning and error reporting on
    // exit.
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = dml_event(builder_, level_ + 1);
    // The clause is pinned as soon as the first dml_event matches; from then on missing parts are
    // reported as errors instead of failing the clause.
    pinned_ = result_; // pin = 1
    // The OR repetition always succeeds, even with zero repeats, so report_error_ here only
    // matters if the recursion guard fails.
    result_ = result_ && report_error_(builder_, dml_event_clause_1(builder_, level_ + 1));
    // The call sits before "&& result_" so that ON is still parsed once pinned, even after an
    // earlier part failed; putting result_ first would skip it and lose error recovery.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_ON)) && result_;
    result_ = pinned_ && dml_event_clause_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, the rule reports success to its caller even if later parts failed, so the
    // caller does not backtrack and try other alternatives over the same tokens.
    return result_ || pinned_;
  }

  // (or dml_event)*
  private static boolean dml_event_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!dml_event_clause_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, to avoid an endless loop.
      if (!empty_element_parsed_guard_(builder_, "dml_event_clause_1", pos_)) break;
    }
    return true;
  }

  // or dml_event
  private static boolean dml_event_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && dml_event(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference | [NESTED TABLE column_short_reference OF] table_reference
  private static boolean dml_event_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Plain table_reference is tried first; only if it fails does (b) run, whose NESTED TABLE
    // prefix is optional, so (b) also accepts a plain reference after (a) has rolled back.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);                               // (a)
    if (!result_) result_ = dml_event_clause_3_1(builder_, level_ + 1);                                // (b)

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (b)  [NESTED TABLE column_short_reference OF] table_reference
  private static boolean dml_event_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = dml_event_clause_3_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NESTED TABLE column_short_reference OF]
  private static boolean dml_event_clause_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1_0")) return false;
    // The NESTED TABLE prefix is optional, so this always succeeds and any partial match is rolled
    // back by its own section.
    dml_event_clause_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // NESTED TABLE column_short_reference OF
  private static boolean dml_event_clause_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_OF);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_trigger_tail:  dml_event_clause (referencing_clause)?
  static boolean dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = dml_event_clause(builder_, level_ + 1);
    result_ = result_ && dml_trigger_tail_1(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (referencing_clause)?
  private static boolean dml_trigger_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_trigger_tail_1")) return false;
    // The referencing clause is optional, so its result is ignored.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // indextype_reference (local_partition_parameters)? (parallel_clause)? (parameters_with_string)? {pin:1}
  static boolean domain_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // Pinned after the indextype reference; the three optional parts that follow cannot fail on
    // their own.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, domain_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, domain_index_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && domain_index_clause_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (local_partition_parameters)?
  private static boolean domain_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_1")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // (parallel_clause)?
  private static boolean domain_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_2")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // (parameters_with_string)?
  private static boolean domain_index_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_index_clause_3")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  // drop_cluster_statement: DROP CLUSTER cluster_reference (INCLUDING TABLES (CASCADE CONSTRAINTS)?)? {pin=2}
  public static boolean drop_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement")) return false;

    // Cheap check of the first token before any marker is opened, so non-DROP input leaves at
    // once.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CLUSTER);
    // Pinned once DROP CLUSTER matches, so a missing cluster name becomes an error inside this
    // statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && drop_cluster_statement_3(builder_, level_ + 1) && result_;

    exit_section_(builder_, level_, marker_, ORA_DROP_CLUSTER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INCLUDING TABLES (CASCADE CONSTRAINTS)?)?
  private static boolean drop_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3")) return false;
    // The INCLUDING TABLES part is optional; DROP CLUSTER with only a name is complete.
    drop_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING TABLES (CASCADE CONSTRAINTS)?
  private static boolean drop_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_TABLES);
    result_ = result_ && drop_cluster_statement_3_0_2(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_cluster_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2")) return false;
    // CASCADE CONSTRAINTS is optional and is accepted only after INCLUDING TABLES.
    parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    return true;
  }

  // drop_context_statement: DROP CONTEXT namespace_reference {pin=2}
  public static boolean drop_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_context_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CONTEXT);
    // Pinned once DROP CONTEXT matches, so a missing namespace name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_CONTEXT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_database_link_statement: DROP (PUBLIC)? DATABASE LINK database_link_reference {pin=3}
  public static boolean drop_database_link_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_link_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && drop_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 2, ORA_DATABASE, ORA_LINK);
    // The pin is set only after DROP, optional PUBLIC, DATABASE and LINK all match, so input like
    // "DROP DATABASE" without LINK fails here without an error and can still reach
    // drop_database_statement.
    pinned_ = result_; // pin = 3
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DATABASE_LINK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PUBLIC)?
  private static boolean drop_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_link_statement_1")) return false;
    // PUBLIC is optional, so a missing token does not fail the statement.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // drop_database_statement: DROP DATABASE
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // This rule has no pin, so a failed match rolls back with no error and leaves the DROP for
    // other statement rules.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DATABASE);

    exit_section_(builder_, marker_, ORA_DROP_DATABASE_STATEMENT, result_);
    return result_;
  }

  // drop_dimension_statement: DROP DIMENSION dimension_reference {pin=2}
  public static boolean drop_dimension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_dimension_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIMENSION);
    // Pinned once DROP DIMENSION matches, so a missing dimension name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DIMENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_directory_statement: DROP DIRECTORY directory_reference {pin=2}
  public static boolean drop_directory_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_directory_statement")) return false;

    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);

    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIRECTORY);
    // Pinned once DROP DIRECTORY matches, so a missing directory name is reported here.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);

    exit_section_(builder_, level_, marker_, ORA_DROP_DIRECTORY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

}
