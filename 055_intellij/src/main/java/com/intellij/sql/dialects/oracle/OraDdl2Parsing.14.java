package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdl2Parsing {
  // (ORA_SCOPE ORA_OP_EQ ORA_SPFILE|ORA_SID ORA_OP_EQ (string|ORA_OP_MUL))*
  private static boolean alter_system_reset_clause_1(PsiBuilder builder_, int level_) {
    // A failed recursion guard makes this optional repetition fail without consuming anything.
    // This differs from the normal path, which always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1")) return false;
    // Zero matches is allowed, so a reset clause with no SCOPE or SID items still parses. The loop
    // stops at the first item that does not match.
    while (true) {
      // The position is taken before each attempt so the guard below can compare it with the
      // position afterwards.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_system_reset_clause_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration reports success without moving forward. Without it,
      // an item that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_system_reset_clause_1", pos_)) break;
    }
    return true;
  }

  // ORA_SCOPE ORA_OP_EQ ORA_SPFILE|ORA_SID ORA_OP_EQ (string|ORA_OP_MUL)
  private static boolean alter_system_reset_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_system_reset_clause_1_0_0(builder_, level_ + 1);
    // The SID form is tried only when the SCOPE form fails. A failed attempt is closed as a failed
    // section, so SID matching starts from the same token.
    if (!result_) result_ = alter_system_reset_clause_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SCOPE ORA_OP_EQ ORA_SPFILE
  private static boolean alter_system_reset_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SCOPE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SPFILE);
    // If a later token is missing, for example SCOPE = with no SPFILE, the section is closed as
    // failed. The enclosing repetition then stops at this item.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SID ORA_OP_EQ (string|ORA_OP_MUL)
  private static boolean alter_system_reset_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SID);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && alter_system_reset_clause_1_0_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string|ORA_OP_MUL
  private static boolean alter_system_reset_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The value after SID = is either a string literal or the ORA_OP_MUL token.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_MUL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_system_set_clause: set_parameter_clause|ORA_USE_STORED_OUTLINES ORA_OP_EQ ORA_LEFT_PAREN ORA_TRUE|ORA_FALSE|category_name ORA_RIGHT_PAREN|ORA_GLOBAL_TOPIC_ENABLED ORA_OP_EQ ORA_LEFT_PAREN ORA_TRUE|ORA_FALSE ORA_RIGHT_PAREN;
   */
  static boolean alter_system_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in the order written, and the first success wins. Per the rule
    // above, the | operators split at the top level, so ORA_TRUE, ORA_FALSE and category_name each
    // begin their own alternative.
    result_ = set_parameter_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_1(builder_, level_ + 1);
    // A bare ORA_FALSE token is accepted as a whole alternative here.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FALSE);
    if (!result_) result_ = alter_system_set_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_USE_STORED_OUTLINES ORA_OP_EQ ORA_LEFT_PAREN ORA_TRUE
  private static boolean alter_system_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USE_STORED_OUTLINES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // category_name ORA_RIGHT_PAREN
  private static boolean alter_system_set_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // category_name comes from OraPlParsing. It must be followed by ORA_RIGHT_PAREN for this
    // alternative to succeed.
    result_ = OraPlParsing.category_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_GLOBAL_TOPIC_ENABLED ORA_OP_EQ ORA_LEFT_PAREN ORA_TRUE
  private static boolean alter_system_set_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBAL_TOPIC_ENABLED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FALSE ORA_RIGHT_PAREN
  private static boolean alter_system_set_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FALSE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_system_statement: ORA_ALTER ORA_SYSTEM alter_system_instruction;
   */
  public static boolean alter_system_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_statement")) return false;
    // This is a cheap first-token check. A statement not starting with ORA_ALTER is rejected
    // before any section is opened or any recursion happens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must be present for this to succeed, and the statement is pinned only in that
    // case.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_SYSTEM);
    // Once ALTER SYSTEM has matched, the statement is committed. A bad or missing instruction is
    // then reported inside an ORA_ALTER_SYSTEM_STATEMENT node, not handed back to the caller to
    // try other statements.
    pinned_ = result_;
    result_ = result_ && alter_system_instruction(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_SYSTEM_STATEMENT, result_, pinned_, null);
    // A pinned statement returns true even when the instruction fails. For example, "ALTER SYSTEM"
    // followed by an unrecognised word still counts as handled.
    return result_ || pinned_;
  }

  /**
   * alter_table_add_element: table_constraint_ex|add_overflow_clause_tail|table_partition_definition|column_or_virtual_column;
   */
  static boolean alter_table_add_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins, so earlier rules take precedence over later ones
    // when inputs start alike. table_constraint_ex is therefore tried before
    // column_or_virtual_column.
    result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = add_overflow_clause_tail(builder_, level_ + 1);
    if (!result_) result_ = table_partition_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.column_or_virtual_column(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_table_instruction: tries each ALTER TABLE instruction alternative in order.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The "<alter table instruction>" label names what was expected when none of the alternatives
    // below match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    // Order matters. Each alternative runs only if all earlier ones failed, and nothing after the
    // first success is tried. Moving a broader rule above a narrower one with the same leading
    // tokens makes the narrower one unreachable.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = supplemental_table_logging(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    // CACHE and NOCACHE are single-token instructions with nothing after them.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = upgrade_table_clause(builder_, level_ + 1);
    if (!result_) result_ = records_per_block_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_15(builder_, level_ + 1);
    // INCLUDING INDEXES is matched as a fixed two-token sequence.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_INCLUDING, OraTypes.ORA_INDEXES);
    if (!result_) result_ = OraDdlParsing.index_org_table_clause_part(builder_, level_ + 1);
    if (!result_) result_ = alter_xmlschema_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_20(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_21(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_25(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_27(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_28(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_29(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_30(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_31(builder_, level_ + 1);
    if (!result_) result_ = truncate_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_33(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_34(builder_, level_ + 1);
    if (!result_) result_ = exchange_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = external_data_properties(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_37(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_38(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_39(builder_, level_ + 1);
    // The node is never pinned here, so a failed instruction yields false and the enclosing rule
    // decides how to recover.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ORA_RESULT_CACHE ORA_LEFT_PAREN ORA_MODE (ORA_DEFAULT|ORA_FORCE) ORA_RIGHT_PAREN
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESULT_CACHE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODE);
    // The mode must be DEFAULT or FORCE. Any other token fails the whole RESULT_CACHE instruction,
    // including the parentheses already consumed.
    result_ = result_ && alter_table_instruction_8_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_DEFAULT|ORA_FORCE
  private static boolean alter_table_instruction_8_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable ORA_ROW ORA_MOVEMENT
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    // ROW MOVEMENT must follow ENABLE or DISABLE directly.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROW, OraTypes.ORA_MOVEMENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_OVERFLOW alter_table_instruction_14_1
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    // This part always succeeds, so OVERFLOW alone is a complete instruction.
    result_ = result_ && alter_table_instruction_14_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (segment_attribute_clause|allocate_extent_clause|shrink_clause|deallocate_unused_clause)*
  private static boolean alter_table_instruction_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14_1")) return false;
    // Any number of overflow attribute clauses may follow, in any order and with repeats allowed.
    // The loop ends at the first token none of them accepts.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_14_1_0(builder_, level_ + 1)) break;
      // This guard prevents an endless loop if an iteration reports success without advancing.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_14_1", pos_)) break;
    }
    return true;
  }

  // segment_attribute_clause|allocate_extent_clause|shrink_clause|deallocate_unused_clause
  private static boolean alter_table_instruction_14_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_14_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // segment_attribute_clause is tried first, so it takes input that a later alternative could
    // also accept.
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_MAPPING ORA_TABLE) alter_table_instruction_15_2
  private static boolean alter_table_instruction_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAPPING TABLE must be followed by exactly one allocate or deallocate clause. MAPPING TABLE
    // alone fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
    result_ = result_ && alter_table_instruction_15_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // allocate_extent_clause|deallocate_unused_clause
  private static boolean alter_table_instruction_15_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_15_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_READ (ORA_ONLY|ORA_WRITE)
  private static boolean alter_table_instruction_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_READ);
    // After READ, the next token must be ONLY or WRITE, or the instruction fails.
    result_ = result_ && alter_table_instruction_20_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ONLY|ORA_WRITE
  private static boolean alter_table_instruction_20_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_20_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WRITE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_REKEY alter_table_instruction_21_1
  private static boolean alter_table_instruction_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REKEY);
    // This part always succeeds, so REKEY alone is a complete instruction.
    result_ = result_ && alter_table_instruction_21_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean alter_table_instruction_21_1(PsiBuilder builder_, int level_) {
    // When the recursion guard fails, this returns false, unlike the normal path, which always
    // returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_21_1")) return false;
    // The result is ignored because encryption_spec is optional. Whatever it consumes stays
    // consumed.
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

}
