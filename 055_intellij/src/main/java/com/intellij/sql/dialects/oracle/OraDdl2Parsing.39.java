package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * These are Oracle DDL grammar rules. Each takes the builder and the nesting level l, passes l + 1
 * to callees, and returns whether it matched. A rule that fails outside a pinned section leaves
 * the builder where it started.
 */
public class OraDdl2Parsing {

  /*
   * Modify table subpartition tail
   */
  static boolean modify_table_subpartition_tail(PsiBuilder b, int l) {
    // This fails the rule when nesting gets too deep, so every caller treats it like a non-match.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // This is an ordered choice: the first alternative that matches wins, so reordering can change
    // which clause a shared prefix is parsed as.
    r = allocate_extent_clause(b, l + 1);
    if (!r) r = deallocate_unused_clause(b, l + 1);
    if (!r) r = shrink_clause(b, l + 1);
    if (!r) r = modify_table_subpartition_tail_3(b, l + 1);
    if (!r) r = modify_table_subpartition_tail_4(b, l + 1);
    if (!r) r = modify_table_subpartition_tail_5(b, l + 1);
    // On failure the section is rolled back, so a partly matched alternative leaves no tokens
    // consumed.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ( (LOB | VARRAY) column_short_reference '(' modify_lob_parameter* ')' )+
  private static boolean modify_table_subpartition_tail_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = modify_table_subpartition_tail_3_0(b, l + 1);
    // The first repetition is required. Recording the position only after it lets the loop guard
    // compare each later repetition against where that one ended.
    int c = SqlGeneratedParserUtil.current_position_(b);

    while (r) {
      if (!modify_table_subpartition_tail_3_0(b, l + 1)) break;
      // This stops the loop when a repetition succeeds without consuming tokens, which would
      // otherwise spin forever at the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "modify_table_subpartition_tail_3", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }

    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean modify_table_subpartition_tail_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = modify_table_subpartition_tail_3_0_0(b, l + 1);
    // The parameter list may be empty, so "LOB c ()" is accepted.
    r = r && SqlGeneratedParserUtil.consumeToken(b, ORA_LEFT_PAREN);
    r = r && modify_table_subpartition_tail_3_0_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN);
    // If the reference or either parenthesis is missing, this repetition rolls back and the loop
    // in _3 stops cleanly before it.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean modify_table_subpartition_tail_3_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3_0_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = modify_table_subpartition_tail_3_0_0_0(b, l + 1);
    if (!r) r = modify_table_subpartition_tail_3_0_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // LOB column_short_reference
  private static boolean modify_table_subpartition_tail_3_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3_0_0_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_LOB);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // VARRAY column_short_reference
  private static boolean modify_table_subpartition_tail_3_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3_0_0_1")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_VARRAY);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // modify_lob_parameter*
  private static boolean modify_table_subpartition_tail_3_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_3_0_2")) return false;
    // This is zero or more. It always returns true, so an absent parameter list never fails the
    // enclosing clause.
    while (true) {
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!modify_lob_parameter(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "modify_table_subpartition_tail_3_0_2", c)) break;
    }
    return true;
  }

  // ( REBUILD )? UNUSABLE LOCAL INDEXES
  private static boolean modify_table_subpartition_tail_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_4")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // REBUILD is optional and always succeeds, so the outcome rests on UNUSABLE LOCAL INDEXES, all
    // three of which must be present.
    r = modify_table_subpartition_tail_4_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, ORA_UNUSABLE, ORA_LOCAL, ORA_INDEXES);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ( REBUILD )?
  private static boolean modify_table_subpartition_tail_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_4_0")) return false;
    // The result is ignored because REBUILD may be absent.
    SqlGeneratedParserUtil.consumeToken(b, ORA_REBUILD);
    return true;
  }

  // ( ADD | DROP ) VALUES value_paren_expression
  private static boolean modify_table_subpartition_tail_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_5")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // ADD and DROP share the same VALUES form. Neither is parsed further once the keyword is
    // missing.
    r = modify_table_subpartition_tail_5_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, ORA_VALUES);
    r = r && OraExpressionParsing.value_paren_expression(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ADD | DROP
  private static boolean modify_table_subpartition_tail_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_table_subpartition_tail_5_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_ADD);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, ORA_DROP);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
   * Modify volume clause
   */
  static boolean modify_volume_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause")) return false;
    // This cheap check fails without creating a marker, because the rule can only start with
    // MODIFY.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, ORA_MODIFY)) return false;
    boolean r = false, p = false;
    // This section takes the level and a frame, so exit_section_ can keep a pinned partial match
    // and its errors.
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // With pin 1, a matched MODIFY is enough to commit the rule, even when VOLUME does not follow.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, ORA_MODIFY, ORA_VOLUME);
    // Once the header matches, the rule is committed. Later parts are still parsed, and their
    // failures are reported as errors instead of rolling back to before MODIFY.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, asm_volume(b, l + 1));
    // The part is called before "&& r", so it still runs after an earlier part failed. A bad
    // volume name therefore does not hide the ATTRIBUTE, MOUNTPATH or USAGE parts after it.
    r = p && SqlGeneratedParserUtil.report_error_(b, modify_volume_clause_3(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, modify_volume_clause_4(b, l + 1)) && r;
    r = p && modify_volume_clause_5(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    // When pinned, the caller sees success even if later parts failed, and the errors stay in the
    // tree.
    return r || p;
  }

  // ( ATTRIBUTE disk_region_clause_part )?
  private static boolean modify_volume_clause_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_3")) return false;
    modify_volume_clause_3_0(b, l + 1);
    return true;
  }

  // ATTRIBUTE disk_region_clause_part
  private static boolean modify_volume_clause_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_3_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_ATTRIBUTE);
    r = r && disk_region_clause_part(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ( MOUNTPATH string )?
  private static boolean modify_volume_clause_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_4")) return false;
    modify_volume_clause_4_0(b, l + 1);
    return true;
  }

  // MOUNTPATH string
  private static boolean modify_volume_clause_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_4_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_MOUNTPATH);
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ( USAGE string )?
  private static boolean modify_volume_clause_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_5")) return false;
    modify_volume_clause_5_0(b, l + 1);
    return true;
  }

  // USAGE string
  private static boolean modify_volume_clause_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_volume_clause_5_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_USAGE);
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
   * Move MV LOG. Storage and parallel parts
   */
  static boolean move_mv_log_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_mv_log_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, ORA_MOVE)) return false;
    boolean r = false, p = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, ORA_MOVE);
    // The rule commits after MOVE, so the optional storage and parallel parts are parsed under
    // error reporting.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, move_mv_log_clause_1(b, l + 1));
    r = p && move_mv_log_clause_2(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // segment_attribute_clause*
  private static boolean move_mv_log_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_mv_log_clause_1")) return false;
    // The position is captured before the first repetition, because zero matches is allowed here.
    int c = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "move_mv_log_clause_1", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // parallel_clause?
  private static boolean move_mv_log_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_mv_log_clause_2")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  /*
   * Move table clause tail
   */
  static boolean move_table_clause_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Every part is optional and returns true, so this rule matches even when nothing follows.
    // Only a tripped recursion guard makes it fail.
    r = move_table_clause_tail_0(b, l + 1);
    r = r && move_table_clause_tail_1(b, l + 1);
    r = r && move_table_clause_tail_2(b, l + 1);
    r = r && move_table_clause_tail_3(b, l + 1);
    r = r && move_table_clause_tail_4(b, l + 1);
    r = r && move_table_clause_tail_5(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ONLINE?
  private static boolean move_table_clause_tail_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, ORA_ONLINE);
    return true;
  }

  // segment_attribute_clause*
  private static boolean move_table_clause_tail_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_1")) return false;
    int c = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "move_table_clause_tail_1", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // table_compression?
  private static boolean move_table_clause_tail_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_2")) return false;
    OraDdlParsing.table_compression(b, l + 1);
    return true;
  }

  // index_org_table_clause_part?
  private static boolean move_table_clause_tail_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_3")) return false;
    OraDdlParsing.index_org_table_clause_part(b, l + 1);
    return true;
  }

  // ( lob_storage_clause|varray_col_properties)*
  private static boolean move_table_clause_tail_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_4")) return false;
    // The loop result is ignored, so zero LOB or VARRAY storage items is fine.
    move_table_clause_tail_4_0(b, l + 1);
    return true;
  }

  // ( lob_storage_clause|varray_col_properties)*
  private static boolean move_table_clause_tail_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_4_0")) return false;
    int c = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!move_table_clause_tail_4_0_0(b, l + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "move_table_clause_tail_4_0", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // lob_storage_clause|varray_col_properties
  private static boolean move_table_clause_tail_4_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_4_0_0")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // LOB storage is tried before VARRAY properties, and the first one that matches wins.
    r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // parallel_clause?
  private static boolean move_table_clause_tail_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_clause_tail_5")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  /*
   * Move Partition
   */
  static boolean move_table_partition_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_partition_tail")) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // As with the move table tail, all parts are optional, so an empty tail matches.
    r = move_table_partition_tail_0(b, l + 1);
    r = r && move_table_partition_tail_1(b, l + 1);
    r = r && move_table_partition_tail_2(b, l + 1);
    r = r && move_table_partition_tail_3(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ( MAPPING TABLE )?
  private static boolean move_table_partition_tail_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_partition_tail_0")) return false;
    // The result is ignored because the MAPPING TABLE pair is optional.
    SqlGeneratedParserUtil.parseTokens(b, 0, ORA_MAPPING, ORA_TABLE);
    return true;
  }

  // table_partition_description?
  private static boolean move_table_partition_tail_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_partition_tail_1")) return false;
    table_partition_description(b, l + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean move_table_partition_tail_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_partition_tail_2")) return false;
    update_index_clauses(b, l + 1);
    return true;
  }

  // parallel_clause?
  private static boolean move_table_partition_tail_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_partition_tail_3")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  /*
   * Move table subpartition tail
   */
  static boolean move_table_subpartition_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "move_table_subpartition_tail")) return false;
    // Only SUBPARTITION or SUBPARTITIONS can start this rule, so the rule fails early without a
    // marker on any other token.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "", ORA_SUBPARTITION, ORA_SUBPARTITIONS)) return false;
    boolean r = false;
    Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = move_table_subpartition_tail_0(b, l + 1);
    r = r && move_table_subpartition_tail_1(b, l + 1);
    r = r && move_table_subpartition_tail_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }
}
