package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"UnusedAssignment", "UnusedDeclaration"})
public class OraDdl2Parsing {

  // Alternatives are tried in order and the first that succeeds wins. ADD is claimed by the first
  // branch only when a subpartition description follows; otherwise that branch fails and its
  // section is discarded, so ADD VALUES (...) can still reach the ADD/DROP VALUES branch further
  // down.
  static boolean modify_partition_tail(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails, consuming nothing, when the guard
    // refuses it. Callers pass level_ + 1 so that depth grows by one per nested rule.
    if (!recursion_guard_(builder_, level_, "modify_partition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_partition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mapping_table_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_4(builder_, level_ + 1);
    if (!result_) result_ = partition_attributes(builder_, level_ + 1);
    // With a null element type no node is built here; a false result rolls the marker back, so a
    // failed attempt leaves no consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD followed by one of three subpartition forms. ADD alone fails as a whole.
  private static boolean modify_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    // Short-circuiting with && means that once a step fails, the later steps never run and never
    // consume input.
    result_ = result_ && modify_partition_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Range is tried before hash and list. The three forms start with different rules, so changing
  // this order only matters if their first tokens ever overlap.
  private static boolean modify_partition_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_partition_tail_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_1")) return false;
    // Optional part: the result is ignored and the method always returns true, so an absent clause
    // does not fail the sequence.
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // Hash form: after the quantity, the dependent-tables, index-update and parallel clauses may
  // each be absent, but they are accepted only in this order.
  private static boolean modify_partition_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_1_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_1_2(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_1_1")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_1_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_0_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_1_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_2_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_2_1")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_0_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_0_1_2_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 means COALESCE and SUBPARTITION must both match; COALESCE alone fails this branch.
    result_ = consumeTokens(builder_, 0, ORA_COALESCE, ORA_SUBPARTITION);
    result_ = result_ && modify_partition_tail_1_2(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_1_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  private static boolean modify_partition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_1_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // Matches [REBUILD] UNUSABLE LOCAL INDEXES. The optional REBUILD always succeeds, so the whole
  // branch depends on the three-token sequence that follows it.
  private static boolean modify_partition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_partition_tail_3_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_UNUSABLE, ORA_LOCAL, ORA_INDEXES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_3_0")) return false;
    consumeToken(builder_, ORA_REBUILD);
    return true;
  }

  // Matches ADD or DROP, then VALUES and a parenthesized value expression.
  private static boolean modify_partition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_partition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_VALUES);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_partition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_partition_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // One attribute of DEFAULT ATTRIBUTES. Alternatives are tried in order, so segment attributes
  // are checked before table compression, and PCTTHRESHOLD before key compression.
  static boolean modify_table_default_attrs_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_table_default_attrs_part_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_6(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_7(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && partition_extended_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD without a following number fails, and the keyword is not consumed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && add_overflow_clause_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // OVERFLOW may stand alone, because the attribute list after it accepts zero entries.
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && modify_table_default_attrs_part_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7_1")) return false;
    // Repetition pattern: parse elements until one fails. The empty-element guard stops the loop
    // when an element succeeds without advancing, which prevents an endless loop on an element
    // that matches empty input. Zero elements still returns true.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!modify_table_default_attrs_part_7_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "modify_table_default_attrs_part_7_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // One overflow attribute: segment attributes, extent allocation, shrink or deallocation, tried
  // in that order.
  private static boolean modify_table_default_attrs_part_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Matches LOB(column) or VARRAY column, followed by a parenthesized list of LOB parameters. The
  // list may be empty, so "()" is accepted, but both parentheses are required.
  private static boolean modify_table_default_attrs_part_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_table_default_attrs_part_8_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && modify_table_default_attrs_part_8_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = modify_table_default_attrs_part_8_0_0(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_8_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The column is parsed as a short column reference, so that it resolves as a column name
    // rather than as a qualified name.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean modify_table_default_attrs_part_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Same zero-or-more loop as for overflow attributes, with lob_parameter as the element.
  private static boolean modify_table_default_attrs_part_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!OraDdlParsing.lob_parameter(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "modify_table_default_attrs_part_8_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  static boolean modify_table_default_attrs_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_tail")) return false;
    // A cheap look-ahead rejects every input not starting with DEFAULT before a marker is opened.
    if (!nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // DEFAULT must be followed by ATTRIBUTES; the attribute list after them may be empty.
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_ATTRIBUTES);
    result_ = result_ && modify_table_default_attrs_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Attributes repeat in any order and number, including none. Parsing stops at the first token
  // that no attribute alternative accepts, and that token is left for the caller.
  private static boolean modify_table_default_attrs_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_table_default_attrs_tail_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!modify_table_default_attrs_part(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "modify_table_default_attrs_tail_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

}
