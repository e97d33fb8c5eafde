package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Holds the sub-rules of the Oracle ALTER TABLE grammar for the ADD, MODIFY, SET UNUSED and DROP
 * instructions. Every method opens a section before its first token and closes it with its result.
 * A failed alternative therefore reports no match, and the caller tries its next alternative from
 * the same place.
 */
public class OraDdl2Parsing {

  // add alter_table_instruction_22_1 column_property* alter_table_instruction_22_3?
  private static boolean alter_table_instruction_22(PsiBuilder builder_, int level_) {
    // If the nesting depth is too high, the guard fails the rule before any token is consumed.
    // Each nested call passes level_ + 1 so the depth keeps growing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    // These steps are chained with &&, so a failed step skips every later step and the section is
    // closed as a failure.
    result_ = result_ && alter_table_instruction_22_1(builder_, level_ + 1);
    // Both of these parts always return true, so only ADD and the element part decide whether this
    // instruction matches. For example, "ADD (a NUMBER, b DATE)" with no properties or storage
    // still succeeds.
    result_ = result_ && alter_table_instruction_22_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_22_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_instruction_22_1_0 | alter_table_add_element
  private static boolean alter_table_instruction_22_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized list is tried first. If it fails, the bare single element is tried from
    // the same start, so "ADD x ..." and "ADD (x, y)" are both accepted.
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_add_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' alter_table_add_element ( ',' alter_table_add_element )* ')'
  private static boolean alter_table_instruction_22_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && alter_table_add_element(builder_, level_ + 1);
    // These are the further elements after the first one. Each must be preceded by a comma, and
    // the list ends when no comma-element pair follows.
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_1_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' alter_table_add_element )*
  private static boolean alter_table_instruction_22_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_1_0_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration matched but the position did not move, because a
      // zero-width match would otherwise repeat forever. pos_ is taken again after each pass so
      // the check always compares against the previous iteration.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_22_1_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // The loop may run zero times, so a single element inside the parentheses is valid.
    return true;
  }

  // ',' alter_table_add_element
  private static boolean alter_table_instruction_22_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && alter_table_add_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_property*
  private static boolean alter_table_instruction_22_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!OraDdlParsing.column_property(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_22_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero column properties is a valid match, so this rule never fails except through the
    // recursion guard.
    return true;
  }

  // alter_table_instruction_22_3_0?
  private static boolean alter_table_instruction_22_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_3")) return false;
    // The storage list is optional, and this rule returns true even when nothing follows the
    // column properties.
    com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_3_0(builder_, level_ + 1);
    return true;
  }

  // out_of_line_part_storage ( ',' out_of_line_part_storage )*
  private static boolean alter_table_instruction_22_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = out_of_line_part_storage(builder_, level_ + 1);
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' out_of_line_part_storage )*
  private static boolean alter_table_instruction_22_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_3_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_22_3_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_22_3_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // The first storage clause is parsed by the caller, so this loop only takes the ", clause"
    // repeats and may take none.
    return true;
  }

  // ',' out_of_line_part_storage
  private static boolean alter_table_instruction_22_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_22_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && out_of_line_part_storage(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify alter_table_instruction_23_1
  private static boolean alter_table_instruction_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODIFY);
    result_ = result_ && alter_table_instruction_23_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint state | collection retrieval | lob storage | substitutable | varray
  // | default attributes | partition | subpartition | '(' column list ')' | modify_col_properties
  private static boolean alter_table_instruction_23_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins, so the order here decides which tree is built. The
    // keyword-led forms come first, then the parenthesized list, and the bare
    // modify_col_properties is tried only after all of them have failed.
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_0(builder_, level_ + 1);
    if (!result_) result_ = modify_collection_retrieval_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_storage_clause_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_col_substitutable(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23_1_4(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_tail(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23_1_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23_1_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23_1_8(builder_, level_ + 1);
    // This is the bare form of the parenthesized alternative at 148, tried after it. For example,
    // "MODIFY (a NULL, b NULL)" goes through 148, and a single unparenthesized property comes
    // here.
    if (!result_) result_ = modify_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (constraint reference | primary key | unique column_list_as_ref_list) constraint_state?
  private static boolean alter_table_instruction_23_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_0_0(builder_, level_ + 1);
    // The state part is optional, so this match depends only on the constraint, PRIMARY KEY or
    // UNIQUE part before it.
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint reference | primary key | unique column_list_as_ref_list
  private static boolean alter_table_instruction_23_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_0_0_0(builder_, level_ + 1);
    // Both tokens must appear in this order; PRIMARY alone does not match.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
    if (!result_) result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_0_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint reference
  private static boolean alter_table_instruction_23_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONSTRAINT);
    // The name after CONSTRAINT is built as a constraint reference element. Without a name the
    // whole alternative fails, and PRIMARY KEY is tried next.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // unique column_list_as_ref_list
  private static boolean alter_table_instruction_23_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIQUE);
    // UNIQUE must be followed by a column list. The columns are built as references, not as new
    // names.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_state?
  private static boolean alter_table_instruction_23_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_0_1")) return false;
    // Because the result is ignored, "MODIFY PRIMARY KEY" with no state after it still matches.
    // The constraint state only adds to the match when present.
    OraDdlParsing.constraint_state(builder_, level_ + 1);
    return true;
  }

  // varray column '(' modify_lob_parameter* ')'
  private static boolean alter_table_instruction_23_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    // The column name is parsed as a short column reference element rather than as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Zero LOB parameters are allowed, so "VARRAY c ()" matches. The closing paren is still
    // required after them.
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_4_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_lob_parameter*
  private static boolean alter_table_instruction_23_1_4_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_4_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!modify_lob_parameter(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_23_1_4_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // partition_extended_name modify_partition_tail
  private static boolean alter_table_instruction_23_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = partition_extended_name(builder_, level_ + 1);
    // A partition name alone is not enough, and the partition tail must follow for this
    // alternative to match. The subpartition form below follows the same rule.
    result_ = result_ && modify_partition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subpartition_extended_name modify_table_subpartition_tail
  private static boolean alter_table_instruction_23_1_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && modify_table_subpartition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' modify_col_properties ( ',' modify_col_properties )* ')'
  private static boolean alter_table_instruction_23_1_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && modify_col_properties(builder_, level_ + 1);
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_8_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' modify_col_properties )*
  private static boolean alter_table_instruction_23_1_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_8_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_23_1_8_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_23_1_8_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' modify_col_properties
  private static boolean alter_table_instruction_23_1_8_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_23_1_8_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && modify_col_properties(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set unused drop_columns_clause_variant
  private static boolean alter_table_instruction_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both SET and UNUSED are required before the drop-columns variant. The same variant is also
    // reachable after DROP, through the rule at 342.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SET, OraTypes.ORA_UNUSED);
    result_ = result_ && drop_columns_clause_variant(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop alter_table_instruction_25_1
  private static boolean alter_table_instruction_25(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    result_ = result_ && alter_table_instruction_25_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_instruction_25_1_0 | alter_table_instruction_25_1_1 | alter_table_instruction_25_1_2
  private static boolean alter_table_instruction_25_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_0(builder_, level_ + 1);
    // These are tried only when the columns form above has failed, in this fixed order.
    if (!result_) result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_1(builder_, level_ + 1);
    if (!result_) result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (unused columns | columns continue | drop_columns_clause_variant) (checkpoint number)?
  private static boolean alter_table_instruction_25_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_0_0(builder_, level_ + 1);
    // The checkpoint part always succeeds, so the first part alone decides this match. For
    // example, "DROP UNUSED COLUMNS CHECKPOINT 250" and "DROP UNUSED COLUMNS" both match.
    result_ = result_ && com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // unused columns | columns continue | drop_columns_clause_variant
  private static boolean alter_table_instruction_25_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The two keyword pairs are tried before drop_columns_clause_variant. The variant is reached
    // only when neither UNUSED COLUMNS nor COLUMNS CONTINUE matches in full at this position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_UNUSED, OraTypes.ORA_COLUMNS);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_COLUMNS, OraTypes.ORA_CONTINUE);
    if (!result_) result_ = drop_columns_clause_variant(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_instruction_25_1_0_1_0?
  private static boolean alter_table_instruction_25_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_0_1")) return false;
    // The result is ignored on purpose, so the checkpoint part is optional. A CHECKPOINT with no
    // number after it makes only this inner part report no match, and the DROP clause before it
    // still stands.
    com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // checkpoint number
  private static boolean alter_table_instruction_25_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECKPOINT);
    // The value after CHECKPOINT is parsed as a number; any other token makes this optional part
    // report no match.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_instruction_25_1_1_0 cascade_keep_drop_index_opt
  private static boolean alter_table_instruction_25_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_25_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.oracle.OraDdl2Parsing.alter_table_instruction_25_1_1_0(builder_, level_ + 1);
    // The result of this call gates the match, so the rule must report success even when nothing
    // follows, or this DROP form fails.
    result_ = result_ && cascade_keep_drop_index_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
