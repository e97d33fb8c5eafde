package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  /**
   * <pre>
   * ALTER_MVL_INSTRUCTION
   * 	: physical_attribute
   * 	|  SET
   *         ( INTERVAL LPAREN value_expression RPAREN
   *         | store_in_clause
   *         | set_subpartition_template_tail
   *         )
   *  |   MODIFY
   *         ( modify_table_default_attrs_tail
   *         | partition_extended_name modify_partition_tail
   *         | subpartition_extended_name modify_table_subpartition_tail
   *         )
   *  |  MOVE
   *         ( partition_extended_name move_table_partition_tail
   *         | SUBPARTITION move_table_subpartition_tail
   *         )
   *  |  ADD ( LPAREN column_name RPAREN | table_partition_definition )
   *  |  COALESCE ( coalesce_table_partition_tail | coalesce_table_subpartition_tail )
   *  |  DROP
   *         ( partition_extended_name ( update_index_clauses parallel_clause? )?
   *         | subpartition_extended_name ( update_index_clauses parallel_clause? )?
   *         )
   *  |  alter_mview_rename_clause
   *  |  truncate_partition_subpart
   *  |  SPLIT ( split_table_partition_tail | split_table_subpartition_tail )
   *  |  MERGE ( merge_table_partitions_tail | merge_table_subpartitions_tail )
   *  |  exchange_partition_subpart
   *  |  parallel_clause
   *  |  logging_clause
   *  |  allocate_extent_clause
   *  |  shrink_clause
   *  |  move_mv_log_clause
   *  |  CACHE
   *  |  NOCACHE
   * </pre>
   */
  static boolean alter_mvl_instruction(PsiBuilder b, int l) {
    // Alternatives are tried strictly in the order listed, and the first that returns true wins;
    // later ones are never tried. physical_attribute is checked before every keyword branch, so
    // reordering can change which branch claims a token.
    if (!recursion_guard_(b, l, "alter_mvl_instruction")) return false;
    boolean r = false;
    // With a null element type, exit_section_ creates no node. On failure it rolls back to the
    // marker, so tokens eaten by a partly matched branch are given back before the next branch
    // runs.
    Marker m = enter_section_(b);
    r = OraDdlParsing.physical_attribute(b, l + 1);
    // Each nested helper gets l + 1, so depth grows with nesting. For example, a call at depth l
    // reaches the parallel_clause inside DROP at l + 7, and recursion_guard_ may refuse there
    // before any token is read.
    if (!r) r = alter_mvl_instruction_1(b, l + 1);
    if (!r) r = alter_mvl_instruction_2(b, l + 1);
    if (!r) r = alter_mvl_instruction_3(b, l + 1);
    if (!r) r = alter_mvl_instruction_4(b, l + 1);
    if (!r) r = alter_mvl_instruction_5(b, l + 1);
    if (!r) r = alter_mvl_instruction_6(b, l + 1);
    if (!r) r = alter_mview_rename_clause(b, l + 1);
    if (!r) r = truncate_partition_subpart(b, l + 1);
    if (!r) r = alter_mvl_instruction_9(b, l + 1);
    if (!r) r = alter_mvl_instruction_10(b, l + 1);
    if (!r) r = exchange_partition_subpart(b, l + 1);
    if (!r) r = OraDdlParsing.parallel_clause(b, l + 1);
    if (!r) r = OraDdlParsing.logging_clause(b, l + 1);
    if (!r) r = allocate_extent_clause(b, l + 1);
    if (!r) r = shrink_clause(b, l + 1);
    if (!r) r = move_mv_log_clause(b, l + 1);
    // CACHE and NOCACHE are bare single tokens and come last, so any earlier branch that starts
    // with the same token takes precedence.
    if (!r) r = consumeToken(b, ORA_CACHE);
    if (!r) r = consumeToken(b, ORA_NOCACHE);
    // Only one instruction is parsed per call. Repetition, if any, is left to the caller.
    exit_section_(b, m, null, r);
    return r;
  }

  // SET
  //           ( INTERVAL LPAREN value_expression RPAREN
  //           | store_in_clause
  //           | set_subpartition_template_tail
  //           )
  private static boolean alter_mvl_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SET);
    // The && chain stops at the first failed element, so after SET nothing past a failed
    // sub-branch is attempted, and the section rollback undoes SET itself.
    r = r && alter_mvl_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INTERVAL LPAREN value_expression RPAREN
  //           | store_in_clause
  //           | set_subpartition_template_tail
  private static boolean alter_mvl_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The INTERVAL form is tried first. If it fails partway, for example because the closing paren
    // is missing, its own section rolls back before store_in_clause is tried from the same token.
    r = alter_mvl_instruction_1_1_0(b, l + 1);
    if (!r) r = OraDdlParsing.store_in_clause(b, l + 1);
    if (!r) r = set_subpartition_template_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INTERVAL LPAREN value_expression RPAREN
  private static boolean alter_mvl_instruction_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INTERVAL);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // MODIFY
  //         ( modify_table_default_attrs_tail
  //         | partition_extended_name modify_partition_tail
  //         | subpartition_extended_name modify_table_subpartition_tail
  //         )
  private static boolean alter_mvl_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MODIFY);
    r = r && alter_mvl_instruction_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The default-attributes tail is tried before the partition and subpartition name forms. Input
    // that matches both is parsed as default attributes.
    r = modify_table_default_attrs_tail(b, l + 1);
    if (!r) r = alter_mvl_instruction_2_1_1(b, l + 1);
    if (!r) r = alter_mvl_instruction_2_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_2_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = partition_extended_name(b, l + 1);
    r = r && modify_partition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_2_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_2_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = subpartition_extended_name(b, l + 1);
    r = r && modify_table_subpartition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOVE
  //         ( partition_extended_name move_table_partition_tail
  //         | SUBPARTITION move_table_subpartition_tail
  //         )
  private static boolean alter_mvl_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MOVE);
    r = r && alter_mvl_instruction_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The MOVE partition form starts with an extended partition name, while the subpartition form
    // below starts with a literal SUBPARTITION token rather than subpartition_extended_name.
    r = alter_mvl_instruction_3_1_0(b, l + 1);
    if (!r) r = alter_mvl_instruction_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_3_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_3_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = partition_extended_name(b, l + 1);
    r = r && move_table_partition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_3_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SUBPARTITION);
    r = r && move_table_subpartition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD
  //         ( LPAREN column_name RPAREN
  //         | table_partition_definition
  //         )
  private static boolean alter_mvl_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ADD);
    r = r && alter_mvl_instruction_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_4_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The parenthesised column form is tried before table_partition_definition, so input opening
    // with a left paren is taken as a column first.
    r = alter_mvl_instruction_4_1_0(b, l + 1);
    if (!r) r = table_partition_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LPAREN column_name RPAREN
  private static boolean alter_mvl_instruction_4_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_4_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // The column is parsed as a short column reference element rather than a plain identifier, so
    // it produces a reference node inside the parens.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // COALESCE
  //         ( coalesce_table_partition_tail
  //         | coalesce_table_subpartition_tail
  //         )
  private static boolean alter_mvl_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COALESCE);
    r = r && alter_mvl_instruction_5_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_5_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The partition tail wins whenever it matches; the subpartition tail is tried only after the
    // partition tail has fully rolled back.
    r = coalesce_table_partition_tail(b, l + 1);
    if (!r) r = coalesce_table_subpartition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP
  //         ( partition_extended_name ( update_index_clauses parallel_clause? )?
  //         | subpartition_extended_name ( update_index_clauses parallel_clause? )?
  //         )
  private static boolean alter_mvl_instruction_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DROP);
    r = r && alter_mvl_instruction_6_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Both DROP forms allow nothing after the name. The trailing update_index_clauses group is
    // optional and cannot make a branch fail once the name matched.
    r = alter_mvl_instruction_6_1_0(b, l + 1);
    if (!r) r = alter_mvl_instruction_6_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = partition_extended_name(b, l + 1);
    r = r && alter_mvl_instruction_6_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_0_1")) return false;
    // The result is ignored on purpose, so this optional group always succeeds after the guard.
    // When it does not match, its section has already restored the position.
    alter_mvl_instruction_6_1_0_1_0(b, l + 1);
    return true;
  }

  private static boolean alter_mvl_instruction_6_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_index_clauses(b, l + 1);
    // parallel_clause is reachable here only after update_index_clauses matched. A parallel clause
    // directly after the partition name is not consumed by DROP.
    r = r && alter_mvl_instruction_6_1_0_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_0_1_0_1")) return false;
    // This is optional, so a missing parallel clause still returns true. Only the recursion guard
    // can make this return false.
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  private static boolean alter_mvl_instruction_6_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = subpartition_extended_name(b, l + 1);
    r = r && alter_mvl_instruction_6_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_1_1")) return false;
    // This mirrors the partition branch: the group is optional and always succeeds once the guard
    // passes.
    alter_mvl_instruction_6_1_1_1_0(b, l + 1);
    return true;
  }

  private static boolean alter_mvl_instruction_6_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = update_index_clauses(b, l + 1);
    // As in the partition branch, the parallel clause is accepted only when update index clauses
    // come first.
    r = r && alter_mvl_instruction_6_1_1_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_6_1_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_6_1_1_1_0_1")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  // SPLIT
  //         ( split_table_partition_tail
  //         | split_table_subpartition_tail
  //         )
  private static boolean alter_mvl_instruction_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_9")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SPLIT);
    r = r && alter_mvl_instruction_9_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_9_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_9_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The partition tail is preferred. The subpartition tail is attempted only from the token
    // right after SPLIT, once the first attempt has been undone.
    r = split_table_partition_tail(b, l + 1);
    if (!r) r = split_table_subpartition_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MERGE
  //         ( merge_table_partitions_tail
  //         | merge_table_subpartitions_tail
  //         )
  private static boolean alter_mvl_instruction_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_10")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MERGE);
    r = r && alter_mvl_instruction_10_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean alter_mvl_instruction_10_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_mvl_instruction_10_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The same ordered-choice rule applies after MERGE: the plural partitions tail is tried before
    // the subpartitions tail.
    r = merge_table_partitions_tail(b, l + 1);
    if (!r) r = merge_table_subpartitions_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // add_binding_clause | drop_binding_clause | COMPILE
  static boolean alter_operator_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_instruction")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The binding clauses are tried before the bare COMPILE token. Failing all three rolls back
    // with nothing consumed.
    r = add_binding_clause(b, l + 1);
    if (!r) r = drop_binding_clause(b, l + 1);
    if (!r) r = consumeToken(b, ORA_COMPILE);
    exit_section_(b, m, null, r);
    return r;
  }
}
