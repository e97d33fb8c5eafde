package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DDL rules for TRUNCATE PARTITION, UNDROP DISKS, the index-update clauses and UPGRADE.
 * Every rule first passes recursion_guard_, which fails the rule once nesting gets too deep. Each
 * sub-rule is called with level_ + 1.
 */
public class OraDdl2Parsing {

  /**
   * TRUNCATE (partition_extended_name | subpartition_extended_name) [(DROP [ALL] | REUSE) STORAGE]
   * [update_index_clauses [parallel_clause]]. Nothing is pinned here. If no partition or
   * subpartition name follows TRUNCATE, the section rewinds the TRUNCATE token too, so the caller
   * can try another rule.
   */
  static boolean truncate_partition_subpart(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart")) return false;
    // Cheap look-ahead that fails before any marker is opened.
    if (!nextTokenIs(builder_, OraTypes.ORA_TRUNCATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, OraTypes.ORA_TRUNCATE);
    // Only this step can fail, because the two optional groups after it always return true.
    result_ = result_ && truncate_partition_subpart_1(builder_, level_ + 1);
    result_ = result_ && truncate_partition_subpart_2(builder_, level_ + 1);
    result_ = result_ && truncate_partition_subpart_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = partition_extended_name(builder_, level_ + 1);
    if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2")) return false;
    // The result is ignored. A partial storage group rewinds inside its own section, so its tokens
    // stay in the stream for later rules.
    truncate_partition_subpart_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean truncate_partition_subpart_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = truncate_partition_subpart_2_0_0(builder_, level_ + 1);
    // STORAGE is required after DROP [ALL] or REUSE. For "DROP ALL" with no STORAGE, both tokens
    // are rewound, the group is skipped and DROP is left unconsumed.
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = truncate_partition_subpart_2_0_0_0(builder_, level_ + 1);
    // DROP and REUSE are different first tokens, so trying DROP first does not change which
    // alternative matches.
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_partition_subpart_2_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_2_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0_0_1")) return false;
    // ALL is optional, and its result is not checked.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  private static boolean truncate_partition_subpart_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3")) return false;
    truncate_partition_subpart_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean truncate_partition_subpart_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = update_index_clauses(builder_, level_ + 1);
    // A parallel clause is only looked for after an index-update clause has matched.
    result_ = result_ && truncate_partition_subpart_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean truncate_partition_subpart_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // UNDROP DISKS
  static boolean undrop_disk_clause(PsiBuilder builder_, int level_) {
    // UNDROP DISKS. Once UNDROP is consumed the clause is pinned. A missing DISKS is then reported
    // as an error, but the rule still returns true, so the caller does not backtrack past it.
    if (!recursion_guard_(builder_, level_, "undrop_disk_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UNDROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_UNDROP, ORA_DISKS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPDATE INDEXES
  static boolean update_all_indexes_clause(PsiBuilder builder_, int level_) {
    // UPDATE INDEXES [( element {, element} )]. The clause is pinned once UPDATE is consumed, in
    // the same way as undrop_disk_clause.
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_UPDATE, ORA_INDEXES);
    pinned_ = result_;
    result_ = result_ && update_all_indexes_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_all_indexes_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2")) return false;
    update_all_indexes_clause_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean update_all_indexes_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The whole parenthesized list is one section. If any part fails, including the closing paren,
    // everything from the left paren is rewound and the clause ends after INDEXES. Example: in
    // "(i1 (PARTITION p1),)" the trailing-comma iteration fails and rewinds. The right-paren check
    // then sees the comma, so the list is dropped and "(" is left unconsumed.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && update_all_indexes_element(builder_, level_ + 1);
    result_ = result_ && update_all_indexes_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_all_indexes_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!update_all_indexes_clause_2_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without moving forward; without this check that
      // iteration would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "update_all_indexes_clause_2_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  private static boolean update_all_indexes_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The comma and the element after it rewind together, so a comma with no element after it
    // stays in the stream.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && update_all_indexes_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean update_all_indexes_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // An index reference, then partition or subpartition updates inside parentheses.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && update_all_indexes_element_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_all_indexes_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_element_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = update_index_partition(builder_, level_ + 1);
    if (!result_) result_ = update_index_subpartition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean update_global_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_global_index_clause")) return false;
    // Only UPDATE or INVALIDATE can start this clause.
    if (!nextTokenIs(builder_, "", ORA_INVALIDATE, ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = update_global_index_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // GLOBAL INDEXES must follow. A missing GLOBAL or INDEXES is reported as an error. The rule is
    // already pinned after UPDATE or INVALIDATE, so it still returns true.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_GLOBAL, ORA_INDEXES));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_global_index_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_global_index_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = consumeToken(builder_, ORA_INVALIDATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Both alternatives start with UPDATE or INVALIDATE. That is checked here, so neither
   * alternative is entered on any other token.
   */
  static boolean update_index_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_clauses")) return false;
    if (!nextTokenIs(builder_, "", ORA_INVALIDATE, ORA_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = update_global_index_clause(builder_, level_ + 1);
    if (!result_) result_ = update_all_indexes_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean update_index_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition")) return false;
    // The partition form must start with PARTITION. When it does not, update_all_indexes_element
    // falls back to the subpartition form.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = index_partition_description(builder_, level_ + 1);
    result_ = result_ && update_index_partition_1(builder_, level_ + 1);
    result_ = result_ && update_index_partition_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_index_partition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_1")) return false;
    // The subpartition clause is optional after each partition description.
    OraDdlParsing.index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean update_index_partition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2")) return false;
    // Additional ", description [subpartition clause]" entries. An entry that fails rewinds its
    // comma as well.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!update_index_partition_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "update_index_partition_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  private static boolean update_index_partition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && update_index_partition_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_index_partition_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2_0_2")) return false;
    OraDdlParsing.index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SUBPARTITION name [TABLESPACE ref] {, SUBPARTITION name [TABLESPACE ref]}.
   */
  static boolean update_index_subpartition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = update_index_subpartition_element(builder_, level_ + 1);
    result_ = result_ && update_index_subpartition_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_index_subpartition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!update_index_subpartition_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "update_index_subpartition_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  private static boolean update_index_subpartition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && update_index_subpartition_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean update_index_subpartition_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element")) return false;
    // subpartition_name is only tried when the next token is SUBPARTITION.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && update_index_subpartition_element_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean update_index_subpartition_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element_1")) return false;
    update_index_subpartition_element_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean update_index_subpartition_element_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // TABLESPACE without a tablespace reference after it rewinds, leaving TABLESPACE unconsumed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPGRADE ..
  static boolean upgrade_table_clause(PsiBuilder builder_, int level_) {
    // UPGRADE clause. It is pinned once UPGRADE is consumed, so a failure in the later parts is
    // reported without failing the rule.
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UPGRADE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_UPGRADE);
    pinned_ = result_;
    // report_error_ records a failure of the first part while the pin keeps the clause alive.
    result_ = result_ && report_error_(builder_, upgrade_table_clause_1(builder_, level_ + 1));
    // result_ comes last, so only pinned_ gates this call. The second part is still parsed when
    // the first part failed, and the tree keeps being built after the error.
    result_ = pinned_ && upgrade_table_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean upgrade_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause_1")) return false;
    upgrade_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

}
