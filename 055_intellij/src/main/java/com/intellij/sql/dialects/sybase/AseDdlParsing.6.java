package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  // ASE_PARTITION partition_reference (',' partition_reference)* ASE_SET ASE_COMPRESSION ['=' (ASE_NONE | ASE_PAGE | ASE_ROW)]
  private static boolean alter_table_instruction_2_1_1(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, so pathological input fails the rule instead of
    // overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Opens a section that exit_section_ closes. On failure without a pin the consumed tokens are
    // rolled back; with a pin they stay and errors are attached.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // The sub-parse comes before "&& result_" so it still runs after an earlier part has failed;
    // with result_ first, short-circuiting would skip the list, SET COMPRESSION and the level, and
    // one bad reference would leave the rest unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_1_2(builder_, level_ + 1)) && result_;
    // SET and COMPRESSION are read as one unit, and a mismatch is reported here without dropping
    // the already pinned PARTITION part.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{AseTypes.ASE_SET, AseTypes.ASE_COMPRESSION})) && result_;
    result_ = pinned_ && alter_table_instruction_2_1_1_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once PARTITION is consumed the section is pinned, so this returns true even when later parts
    // failed. The caller then takes this branch with its errors rather than trying other
    // alternatives on the same tokens.
    return result_ || pinned_;
  }

  // (',' partition_reference)*
  private static boolean alter_table_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_2_1_1_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded but the position did not move, which would
      // otherwise spin forever on a rule that can match nothing.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_2_1_1_2", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds unless the recursion guard trips.
    return true;
  }

  // ',' partition_reference
  private static boolean alter_table_instruction_2_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // After a comma the item is pinned. ", <bad>" still returns true with an error, the consumed
    // comma counts as progress, and the loop moves on to look for the next comma.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['=' (ASE_NONE | ASE_PAGE | ASE_ROW)]
  private static boolean alter_table_instruction_2_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5")) return false;
    // The result is ignored because the "= level" part is optional. A bare "=" is still kept with
    // an error, since the inner rule pins on it.
    alter_table_instruction_2_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // '=' (ASE_NONE | ASE_PAGE | ASE_ROW)
  private static boolean alter_table_instruction_2_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_1_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_NONE | ASE_PAGE | ASE_ROW
  private static boolean alter_table_instruction_2_1_1_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_short_reference (type_element|column_option|computed_column_option|ASE_DECRYPT)+
  private static boolean alter_table_instruction_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (type_element|column_option|computed_column_option|ASE_DECRYPT)+
  private static boolean alter_table_instruction_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // One-or-more: the first option is required, and the loop below only runs if it matched.
    result_ = alter_table_instruction_2_1_2_1_0(builder_, level_ + 1);
    while (result_) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_2_1_2_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_2_1_2_1", pos_)) break;
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element|column_option|computed_column_option|ASE_DECRYPT
  private static boolean alter_table_instruction_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so a token sequence that fits both
    // type_element and a later option is always parsed as type_element.
    result_ = type_element(builder_, level_ + 1);
    if (!result_) result_ = column_option(builder_, level_ + 1);
    if (!result_) result_ = computed_column_option(builder_, level_ + 1);
    // DECRYPT is tried last, as a bare keyword.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECRYPT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_REPLACE column_short_reference (default_constraint_definition|decrypt_default|ASE_DROP ASE_DECRYPT_DEFAULT)
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Runs even when the column reference failed, so the DEFAULT / DECRYPT_DEFAULT / DROP part is
    // still parsed and checked after a missing name.
    result_ = pinned_ && alter_table_instruction_3_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // default_constraint_definition|decrypt_default|ASE_DROP ASE_DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    // DROP DECRYPT_DEFAULT is one alternative, tried only after both clause rules have failed.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, new IElementType[]{AseTypes.ASE_DROP, AseTypes.ASE_DECRYPT_DEFAULT});
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_LOCK (ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    pinned_ = result_;
    // LOCK pins the rule, so a missing or unknown lock scheme is reported as an error here and
    // does not fall through to other instructions.
    result_ = result_ && alter_table_instruction_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SET table_option (',' table_option)*
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_option(builder_, level_ + 1));
    // As in the partition list, the trailing ", table_option" items are still parsed when the
    // first option failed.
    result_ = pinned_ && alter_table_instruction_5_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_option)*
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_5_2_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_5_2", pos_)) break;
    }
    return true;
  }

  // ',' table_option
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && table_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'ASE_PARTITION' number
  static boolean alter_table_partition_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_partition_instruction")) return false;
    // Quick rejection before opening a section, so non-matching input costs no marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // No pin here: PARTITION without a following number is rolled back entirely, leaving the
    // tokens for another rule that starts with PARTITION.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ALTER ASE_TABLE table_reference alter_table_instruction+
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement pins only after both ALTER and TABLE match, so ALTER followed by another
    // keyword fails cleanly and other ALTER forms can be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{AseTypes.ASE_ALTER, AseTypes.ASE_TABLE});
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    // Only this rule names a node type. The helper rules pass null, so their tokens become direct
    // children of the ALTER TABLE statement node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // At least one instruction is required; "ALTER TABLE t" alone fails this part, and the error
    // is reported under the pinned statement.
    result_ = alter_table_instruction(builder_, level_ + 1);
    while (result_) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_statement_3", pos_)) break;
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'ASE_VIEW' SQL_REFERENCE
  //   |'ASE_PROCEDURE' SQL_REFERENCE
  //   |'ASE_FUNCTION' SQL_REFERENCE
  //   |'ASE_DEFAULT' ASE_DEFAULT_REFERENCE
  //   |'ASE_RULE' ASE_RULE_REFERENCE
  //   |'ASE_TYPE' SQL_REFERENCE
  //   |'ASE_ALL' SQL_REFERENCE
  static boolean alter_target_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_target_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_5(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_6(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_VIEW' SQL_REFERENCE
  private static boolean alter_target_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // A view name is resolved as a table reference.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_PROCEDURE' SQL_REFERENCE
  private static boolean alter_target_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_FUNCTION' SQL_REFERENCE
  private static boolean alter_target_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_DEFAULT' ASE_DEFAULT_REFERENCE
  private static boolean alter_target_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    // DEFAULT and RULE names use ASE-specific reference types, not the shared SQL ones.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_RULE' ASE_RULE_REFERENCE
  private static boolean alter_target_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_TYPE' SQL_REFERENCE
  private static boolean alter_target_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_ALL' SQL_REFERENCE
  private static boolean alter_target_clause_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    // ALL takes a plain reference with no kind, so it is not tied to any one object type.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
