package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Every method below sets result_ to false and then overwrites it at once, and chains alternatives
 * as "if (!result_)". These suppressions keep the inspections for both patterns quiet.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {

  // FOR PARTITION partition_reference
  private static boolean modify_index_default_attrs_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_default_attrs_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 pins nothing, so this sequence is all or nothing. FOR followed by anything but
    // PARTITION fails, and the rollback on exit leaves FOR unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_FOR, ORA_PARTITION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // On failure exit_section_ rewinds to the marker, so the caller's next alternative starts from
    // the same token.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (physical_attribute | (TABLESPACE (DEFAULT | tablespace_name)) | logging_clause)*
  private static boolean modify_index_default_attrs_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_default_attrs_3")) return false;
    // Zero or more repetitions. The method always returns true, so an empty attribute list is
    // accepted.
    int pos_ = current_position_(builder_);
    while (modify_index_default_attrs_3_0(builder_, level_ + 1)) {
      // Ends the loop if an iteration succeeded without moving the position, which would otherwise
      // repeat forever on the same token.
      if (!empty_element_parsed_guard_(builder_, "modify_index_default_attrs_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // physical_attribute | (TABLESPACE (DEFAULT | tablespace_name)) | logging_clause
  private static boolean modify_index_default_attrs_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Each failed one is rolled back
    // first, so reordering changes which clause claims input that two of them could accept.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = modify_index_default_attrs_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE ((DEFAULT) | tablespace_name)
  private static boolean modify_index_default_attrs_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && modify_index_default_attrs_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DEFAULT) | tablespace_name
  private static boolean modify_index_default_attrs_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT is tried before the reference, so TABLESPACE DEFAULT always becomes the keyword and
    // never a tablespace reference.
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // parameters_with_string
  //   | COALESCE
  //   | UPDATE BLOCK REFERENCES
  //   | UNUSABLE
  //   | (deallocate_unused_clause | allocate_extent_clause | physical_attribute | logging_clause | key_compression)+
  static boolean modify_index_partition_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_partition_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parameters_with_string goes first, so any input it accepts never reaches the later
    // alternatives.
    result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_COALESCE);
    // All three tokens must match. With pin 0, a partial match such as UPDATE alone is rolled back
    // and the remaining alternatives are tried.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_BLOCK, ORA_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, ORA_UNUSABLE);
    if (!result_) result_ = modify_index_partition_instruction_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (deallocate_unused_clause | allocate_extent_clause | physical_attribute | logging_clause | key_compression)+
  private static boolean modify_index_partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_partition_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // One or more repetitions. The first element is required and alone decides the result; later
    // iterations only extend the match.
    result_ = modify_index_partition_instruction_4_0(builder_, level_ + 1);
    // The position is taken after the first element so the guard below compares each iteration
    // against what was already consumed.
    int pos_ = current_position_(builder_);
    // Testing result_ here skips the loop entirely when the first element failed.
    while (result_ && modify_index_partition_instruction_4_0(builder_, level_ + 1)) {
      if (!empty_element_parsed_guard_(builder_, "modify_index_partition_instruction_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // deallocate_unused_clause | allocate_extent_clause | physical_attribute | logging_clause | key_compression
  private static boolean modify_index_partition_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_partition_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION partition_reference modify_index_partition_instruction
  static boolean modify_index_partition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_partition_tail")) return false;
    // Cheap look-ahead that returns false without opening a marker when the next token is not
    // PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Exactly one instruction follows the reference. Several clauses in a row are only possible
    // through the repeated group in its last alternative.
    result_ = result_ && modify_index_partition_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SUBPARTITION subpartition_ref (UNUSABLE | allocate_extent_clause | deallocate_unused_clause)
  static boolean modify_index_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_subpartition_tail")) return false;
    // Cheap look-ahead that returns false without opening a marker when the next token is not
    // SUBPARTITION.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    // Exactly one of the three actions is taken. A second action is left for the caller to accept
    // or reject.
    result_ = result_ && modify_index_subpartition_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNUSABLE | allocate_extent_clause | deallocate_unused_clause
  private static boolean modify_index_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_index_subpartition_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNUSABLE);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // storage_clause
  //                        | (PCTVERSION int)
  //                        | (FREEPOOLS int)
  //                        | (REBUILD FREEPOOLS)
  //                        | lob_retention_clause
  //                        | lob_deduplicate_clause
  //                        | lob_compression_clause
  //                        | (ENCRYPT encryption_spec?)
  //                        | (DECRYPT)
  //                        | CACHE | ((NOCACHE | CACHE READS) logging_clause?)
  //                        | allocate_extent_clause
  //                        | shrink_clause
  //                        | deallocate_unused_clause
  static boolean modify_lob_parameter(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // storage_clause is tried first, so what it accepts is never offered to the later
    // alternatives.
    result_ = OraDdlParsing.storage_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_1(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_2(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_REBUILD, ORA_FREEPOOLS);
    if (!result_) result_ = lob_retention_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_deduplicate_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_compression_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_7(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_8(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PCTVERSION int
  private static boolean modify_lob_parameter_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PCTVERSION);
    // PCTVERSION without a following number fails, and the rollback returns PCTVERSION to the
    // stream.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FREEPOOLS int
  private static boolean modify_lob_parameter_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FREEPOOLS);
    // FREEPOOLS needs a number here. REBUILD FREEPOOLS is a separate branch because it starts with
    // a different token.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ENCRYPT encryption_spec?)
  //                        | (DECRYPT)
  private static boolean modify_lob_parameter_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = modify_lob_parameter_7_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_DECRYPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean modify_lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    // The spec is optional, so this step always succeeds once ENCRYPT has been consumed.
    result_ = result_ && modify_lob_parameter_7_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean modify_lob_parameter_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_7_0_1")) return false;
    // The result is ignored on purpose. ENCRYPT alone is accepted, and a failed spec leaves the
    // builder just after ENCRYPT.
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

  // CACHE | ((NOCACHE | CACHE READS) logging_clause?)
  private static boolean modify_lob_parameter_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = modify_lob_parameter_8_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOCACHE | (CACHE READS)) logging_clause?
  private static boolean modify_lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = modify_lob_parameter_8_1_0(builder_, level_ + 1);
    // Always succeeds once NOCACHE or CACHE READS matched, because the logging clause is optional.
    result_ = result_ && modify_lob_parameter_8_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOCACHE | (CACHE READS)
  private static boolean modify_lob_parameter_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_NOCACHE);
    // Both tokens are needed. CACHE without READS is rolled back by this call.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CACHE, ORA_READS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // logging_clause?
  private static boolean modify_lob_parameter_8_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_parameter_8_1_1")) return false;
    // The result is ignored, so a missing logging clause never fails the enclosing sequence.
    OraDdlParsing.logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LOB "(" column_short_ref ")" "(" modify_lob_parameter* ")"
  static boolean modify_lob_storage_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_storage_clause_tail")) return false;
    // Cheap look-ahead that returns false without opening a marker when the next token is not LOB.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The parameter list may be empty: "LOB (c) ()" parses, because the loop below always returns
    // true.
    result_ = result_ && modify_lob_storage_clause_tail_5(builder_, level_ + 1);
    // Any parameter text the loop could not consume makes this closing parenthesis fail, which
    // rolls back the whole clause from LOB.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_lob_parameter*
  private static boolean modify_lob_storage_clause_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_lob_storage_clause_tail_5")) return false;
    int pos_ = current_position_(builder_);
    while (modify_lob_parameter(builder_, level_ + 1)) {
      // Ends the loop on an iteration that consumed nothing. Without this check an empty match
      // would spin forever.
      if (!empty_element_parsed_guard_(builder_, "modify_lob_storage_clause_tail_5", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // "(" column_short_ref [ENCRYPT encryption_spec? | DECRYPT] ")"
  static boolean modify_mv_column_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_mv_column_clause_tail")) return false;
    // Cheap look-ahead that returns false without opening a marker when the next token is not a
    // left parenthesis.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Always succeeds, so "(c)" with neither ENCRYPT nor DECRYPT is accepted.
    result_ = result_ && modify_mv_column_clause_tail_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ENCRYPT encryption_spec? | DECRYPT]
  private static boolean modify_mv_column_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2")) return false;
    // The bracketed part is optional. A failed attempt is rolled back and the closing parenthesis
    // is checked next.
    modify_mv_column_clause_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPT encryption_spec? | DECRYPT
  private static boolean modify_mv_column_clause_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENCRYPT and DECRYPT start with different tokens, so their order only decides which is tried
    // first.
    result_ = modify_mv_column_clause_tail_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_DECRYPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean modify_mv_column_clause_tail_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && modify_mv_column_clause_tail_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean modify_mv_column_clause_tail_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0_0_1")) return false;
    // The result is ignored. ENCRYPT without a spec is accepted, and the builder stays right after
    // ENCRYPT.
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

}
