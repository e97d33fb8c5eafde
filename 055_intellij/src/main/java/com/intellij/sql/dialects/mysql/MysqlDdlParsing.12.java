package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Recursive-descent rules for the partition clauses of MySQL DDL. Each method returns false
 * without consuming input when its rule does not match, and each passes level_ + 1 down so
 * recursion_guard_ can cut off runaway nesting.
 */
public class MysqlDdlParsing {

  // LEFT_PAREN subpartition_definition (COMMA subpartition_definition)* RIGHT_PAREN
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    // The subpartition list needs at least one entry. The first is parsed outside the loop, so
    // "()" fails and the whole group is rolled back.
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    // On failure exit_section_ rolls the builder back to the marker, so a half-read group such as
    // "(sp0, sp1" leaves nothing consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA subpartition_definition)*
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    // Zero repetitions is valid, so this always returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_definition_4_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so a match that makes no progress
      // cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "partition_definition_4_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA subpartition_definition
  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // If the comma matches but no subpartition follows, the section is rolled back. The comma is
    // then left for the caller's RIGHT_PAREN check, which fails on it, so a trailing comma rejects
    // the whole list.
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice: the first alternative that matches wins, and each failed one rewinds before
   * the next is tried. Every alternative opens with its own keyword, so reordering them changes
   * only how many are tried, not the result.
   */
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    // The one alternative without a list or reference after its keywords. It is tried last, after
    // every keyword pair above has failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REMOVE, MysqlTypes.MYSQL_PARTITIONING});
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD PARTITION LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must appear in sequence. "ADD" alone does not match, and the builder rewinds
    // to before it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    // For "ADD PARTITION (p0 ..., p1 ..., p2 ...)", the definition parsed just above takes p0, and
    // this loop takes ", p1 ..." and ", p2 ..." and stops at ")".
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_instruction_0_4_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the subpartition loop. It prevents an endless loop on an
      // iteration that matched without advancing.
      if (!empty_element_parsed_guard_(builder_, "partition_instruction_0_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP PARTITION partition_ref_list
  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUNCATE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_TRUNCATE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COALESCE PARTITION INTEGER_LITERAL
  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_COALESCE, MysqlTypes.MYSQL_PARTITION});
    // The count is read with parseNumber, not by consuming a literal token directly.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REORGANIZE PARTITION simple_partition_ref_list INTO LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REORGANIZE, MysqlTypes.MYSQL_PARTITION});
    // The partitions being reorganized are read with simple_partition_ref_list, while TRUNCATE,
    // ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR use all_or_partition_ref_list.
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_INTO);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    // INTO must be followed by at least one definition. The first is parsed above and any further
    // ones here, each after a comma.
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "partition_instruction_4_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCHANGE PARTITION partitionReference WITH TABLE tableReference
  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_EXCHANGE, MysqlTypes.MYSQL_PARTITION});
    // Two different reference kinds are produced here, a partition reference and then, after WITH
    // TABLE, a table reference. Swapping the element types would mislabel both nodes.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_TABLE});
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_ANALYZE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECK PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIMIZE PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_OPTIMIZE, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REBUILD PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REBUILD, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPAIR PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_REPAIR, MysqlTypes.MYSQL_PARTITION});
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // engine_option? comment_clause? (DATA DIRECTORY ...)? (INDEX DIRECTORY ...)? (MAX_ROWS ...)? (MIN_ROWS ...)?
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    // Every part is optional, so this matches empty input and returns true without consuming
    // anything unless the recursion guard trips.
    if (!recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The clauses are recognised only in this fixed order. For "MIN_ROWS 1 MAX_ROWS 5", parts 0 to
    // 4 match nothing, part 5 takes "MIN_ROWS 1", and "MAX_ROWS 5" is left unconsumed for the
    // caller.
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // engine_option?
  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    engine_option(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // (DATA DIRECTORY eq_opt STRING_LITERAL)?
  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    // The result of the inner rule is ignored on purpose: an absent or malformed DATA DIRECTORY
    // clause is rewound and treated as missing.
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

  // DATA DIRECTORY eq_opt STRING_LITERAL
  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY});
    // eq_opt covers the optional "=", so "DATA DIRECTORY '/d'" and "DATA DIRECTORY = '/d'" both
    // match.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    // If the string is missing, as in "DATA DIRECTORY = 5", the rollback also returns DATA,
    // DIRECTORY and "=" to the stream, so the optional wrapper sees no input consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INDEX DIRECTORY eq_opt STRING_LITERAL)?
  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    // Same optional pattern as the DATA DIRECTORY clause. A partial match rewinds and parsing
    // moves on to MAX_ROWS.
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  // INDEX DIRECTORY eq_opt STRING_LITERAL
  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY});
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MAX_ROWS eq_opt INTEGER_LITERAL)?
  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    // Same optional pattern. A failed inner match leaves the builder where it was before MAX_ROWS.
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  // MAX_ROWS eq_opt INTEGER_LITERAL
  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The row count is read with parseNumber. If it is not a number, the keyword and any "=" are
    // rolled back with it.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MIN_ROWS eq_opt INTEGER_LITERAL)?
  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    // Last optional clause. Its outcome never affects the caller's result.
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  // MIN_ROWS eq_opt INTEGER_LITERAL
  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
