package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL. Each method returns true when its rule matched at the
 * current token. Every nested call passes level_ + 1, so recursion_guard_ can stop runaway nesting
 * by failing the rule.
 */
public class OraDdl2Parsing {
  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_3_0(PsiBuilder builder_, int level_) {
    // A guard failure returns false before any marker is opened, so nothing is left to close.
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Each failed attempt closes its own
    // section, so the next alternative starts at the same token.
    result_ = OraDdlParsing.nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    // The null element type means no tree node is made for this group. On a false result the
    // section is rolled back to where enter_section_ began.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN SUBPARTITION subpartition_ref ... RIGHT_PAREN)?
  private static boolean out_of_line_part_storage_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_4")) return false;
    // The result is ignored on purpose: the bracketed SUBPARTITION group is optional. A partial
    // match is rolled back inside out_of_line_part_storage_4_0, so this wrapper always succeeds.
    out_of_line_part_storage_4_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN SUBPARTITION subpartition_ref (nested_table_definition | lob_storage_clause | varray_col_properties)
  //   (nested_table_definition | lob_storage_clause | varray_col_properties)* RIGHT_PAREN
  private static boolean out_of_line_part_storage_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The && chain stops at the first missing piece. For example, "( SUBPARTITION p1 )" with no
    // storage clause fails at the mandatory out_of_line_part_storage_4_0_3, and the whole group is
    // given back.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    // At least one storage clause is required here; the loop on the next line adds any further
    // ones.
    result_ = result_ && out_of_line_part_storage_4_0_3(builder_, level_ + 1);
    result_ = result_ && out_of_line_part_storage_4_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_4_0_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (nested_table_definition | lob_storage_clause | varray_col_properties)*
  private static boolean out_of_line_part_storage_4_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_4_0_4")) return false;
    // pos_ marks where the current iteration started, so the guard can tell whether the iteration
    // consumed anything.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!out_of_line_part_storage_4_0_4_0(builder_, level_ + 1)) break;
      // Stops the loop when an element matched without consuming tokens. Otherwise a zero-width
      // match would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "out_of_line_part_storage_4_0_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so the star loop always succeeds.
    return true;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_part_storage_4_0_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TABLESPACE tablespace_ref (COMMA tablespace_ref)* | DATAFILE string_or_number (COMMA string_or_number)*
  static boolean partial_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery")) return false;
    // Fast rejection: unless the next token is DATAFILE or TABLESPACE, the rule fails without
    // opening a marker.
    if (!nextTokenIs(builder_, "", ORA_DATAFILE, ORA_TABLESPACE)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The TABLESPACE form is tried first; the DATAFILE form runs only when it fails and has been
    // rolled back.
    result_ = partial_database_recovery_0(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_ref (COMMA tablespace_ref)*
  private static boolean partial_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // The name is parsed as a tablespace reference element rather than plain text.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && partial_database_recovery_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA tablespace_ref)*
  private static boolean partial_database_recovery_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Each iteration needs a COMMA followed by a reference. A trailing comma fails that
      // iteration, is rolled back, and ends the list before the comma.
      if (!partial_database_recovery_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partial_database_recovery_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA tablespace_ref
  private static boolean partial_database_recovery_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAFILE string_or_number (COMMA string_or_number)*
  private static boolean partial_database_recovery_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DATAFILE);
    // Data files may be given as a string or a number, and every item after a comma follows the
    // same rule.
    result_ = result_ && string_or_number(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA string_or_number)*
  private static boolean partial_database_recovery_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partial_database_recovery_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partial_database_recovery_1_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA string_or_number
  private static boolean partial_database_recovery_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause)*
  //   (OVERFLOW (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause)*)?
  //   table_compression?
  //   ((LOB column_ref | VARRAY column_ref) LEFT_PAREN modify_lob_parameter* RIGHT_PAREN)*
  static boolean partition_attributes(PsiBuilder builder_, int level_) {
    // Every part below is optional, so this rule succeeds even when it consumes no tokens. A
    // caller that repeats it needs its own empty-match guard.
    if (!recursion_guard_(builder_, level_, "partition_attributes")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The order is fixed: general attributes, then OVERFLOW attributes, then compression, then LOB
    // and VARRAY groups. An attribute written after OVERFLOW belongs to the OVERFLOW list.
    result_ = partition_attributes_0(builder_, level_ + 1);
    result_ = result_ && partition_attributes_1(builder_, level_ + 1);
    result_ = result_ && partition_attributes_2(builder_, level_ + 1);
    result_ = result_ && partition_attributes_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause)*
  private static boolean partition_attributes_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0")) return false;
    // The result is ignored because the attribute list may be empty.
    partition_attributes_0_0(builder_, level_ + 1);
    return true;
  }

  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause)*
  private static boolean partition_attributes_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0_0")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_attributes_0_0_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_attributes_0_0", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause
  private static boolean partition_attributes_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    // shrink_clause is allowed only in the leading list. The OVERFLOW list below offers the other
    // four alternatives but not this one.
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OVERFLOW (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause)*)?
  private static boolean partition_attributes_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1")) return false;
    // OVERFLOW is optional. Without that keyword, the sequence in partition_attributes_1_0 fails
    // and is rolled back.
    partition_attributes_1_0(builder_, level_ + 1);
    return true;
  }

  // OVERFLOW (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause)*
  private static boolean partition_attributes_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    // The attribute list after OVERFLOW may be empty, so "OVERFLOW" alone is accepted.
    result_ = result_ && partition_attributes_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause)*
  private static boolean partition_attributes_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_attributes_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_attributes_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause
  private static boolean partition_attributes_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_compression?
  private static boolean partition_attributes_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_2")) return false;
    // Compression is optional; a failed attempt is ignored.
    OraDdlParsing.table_compression(builder_, level_ + 1);
    return true;
  }

  // ((LOB column_ref | VARRAY column_ref) LEFT_PAREN modify_lob_parameter* RIGHT_PAREN)*
  private static boolean partition_attributes_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3")) return false;
    // Zero or more LOB/VARRAY modification groups follow, each in its own parentheses.
    partition_attributes_3_0(builder_, level_ + 1);
    return true;
  }

  // ((LOB column_ref | VARRAY column_ref) LEFT_PAREN modify_lob_parameter* RIGHT_PAREN)*
  private static boolean partition_attributes_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_attributes_3_0_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_attributes_3_0", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // (LOB column_ref | VARRAY column_ref) LEFT_PAREN modify_lob_parameter* RIGHT_PAREN
  private static boolean partition_attributes_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The column target is mandatory. The parentheses must follow it even when no
    // modify_lob_parameter is given, so "LOB c ()" is accepted.
    result_ = partition_attributes_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partition_attributes_3_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOB column_ref | VARRAY column_ref
  private static boolean partition_attributes_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // LOB and VARRAY start with different keywords, so at most one of these two alternatives can
    // match.
    result_ = partition_attributes_3_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_attributes_3_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOB column_ref
  private static boolean partition_attributes_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOB);
    // Column names here are short references, not qualified ones.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARRAY column_ref
  private static boolean partition_attributes_3_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_lob_parameter*
  private static boolean partition_attributes_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // The loop stops at the first token that does not start a modify_lob_parameter, leaving
      // RIGHT_PAREN for the caller to consume.
      if (!modify_lob_parameter(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_attributes_3_0_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // PARTITION (FOR value_paren_expression | partition_ref)
  static boolean partition_extended_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name")) return false;
    // Fast rejection when the next token is not PARTITION, before a marker is opened.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && partition_extended_name_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR value_paren_expression | partition_ref
  private static boolean partition_extended_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // FOR is tried before the plain partition reference, so a FOR keyword is parsed as the FOR
    // (value) form. The reference is only the fallback.
    result_ = partition_extended_name_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOR value_paren_expression
  private static boolean partition_extended_name_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    // The FOR form requires a parenthesised value expression; without it the FOR branch fails and
    // the reference alternative is tried.
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION partition_ref? followed by the remaining partition spec
  static boolean partition_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_spec")) return false;
    // Fast rejection when the next token is not PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    // The partition name is optional, so PARTITION may be followed directly by the rest of the
    // spec.
    result_ = result_ && partition_spec_1(builder_, level_ + 1);
    result_ = result_ && partition_spec_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_ref?
  private static boolean partition_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_spec_1")) return false;
    // The parse result is ignored. When no reference is present, nothing is consumed and the rule
    // still succeeds.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }
}
