package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/** Rule bodies for the Oracle DDL grammar. */
public class OraDdl2Parsing {

  /**
   * Exactly one of CURRENT_USER or DEFINER; nothing is consumed when neither matches.
   */
  private static boolean invoker_rights_clause_1(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails at once when it is too deep; callees are
    // always passed level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "invoker_rights_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFINER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Needs VALUES, the partition description, and then either a hash-by-quantity subpartition
   * clause or a parenthesised subpartition list; the last part is not optional.
   */
  static boolean list_partition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = list_values_clause(builder_, level_ + 1);
    result_ = result_ && table_partition_description(builder_, level_ + 1);
    result_ = result_ && list_partition_desc_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Tried in order: hash subpartitions by quantity first, then the parenthesised list; a failed
   * first try is rolled back before the second.
   */
  private static boolean list_partition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (!result_) result_ = list_partition_desc_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Requires at least one subpartition description inside the parentheses, then any number of
   * comma-separated ones.
   */
  private static boolean list_partition_desc_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && list_partition_desc_2_1_1(builder_, level_ + 1);
    result_ = result_ && list_partition_desc_2_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Ordered choice: range, then list, then individual hash. The first that matches wins, so an
   * input that two of them accept is always read by the earlier one.
   */
  private static boolean list_partition_desc_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = range_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Zero or more ", description" items; always returns true, so an empty tail is allowed.
   */
  private static boolean list_partition_desc_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2_1_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!list_partition_desc_2_1_2_0(builder_, level_ + 1)) break;
      // Ends the repetition if an item parsed without moving the position, so the loop cannot
      // stall.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_partition_desc_2_1_2", pos_)) break;
    }
    return true;
  }

  /**
   * A comma with no valid description after it is rolled back, leaving the comma for the closing
   * parenthesis check to reject.
   */
  private static boolean list_partition_desc_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && list_partition_desc_2_1_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean list_partition_desc_2_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2_1_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = range_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean list_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc")) return false;
    // The name part is optional, so the clause may open with SUBPARTITION or go straight to
    // VALUES; any other token fails here before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_ , "", new IElementType[]{OraTypes.ORA_SUBPARTITION,
    OraTypes.ORA_VALUES})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = list_subpartition_desc_0(builder_, level_ + 1);
    result_ = result_ && list_values_clause(builder_, level_ + 1);
    result_ = result_ && list_subpartition_desc_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Optional subpartition name; always succeeds, even when nothing is consumed.
   */
  private static boolean list_subpartition_desc_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc_0")) return false;
    subpartition_name(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional storage clause; always succeeds whether or not anything matched.
   */
  private static boolean list_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc_2")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Builds an ORA_LIST_VALUES_CLAUSE node over VALUES and the parenthesised expression; on failure
   * nothing is kept.
   */
  public static boolean list_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause")) return false;
    // Checked before entering a section, so a mismatch costs no marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_LIST_VALUES_CLAUSE, result_);
    return result_;
  }

  /**
   * Either COMPRESS with an optional HIGH, MEDIUM or LOW level, or NOCOMPRESS alone.
   */
  static boolean lob_compression_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_ , "", new IElementType[]{OraTypes.ORA_COMPRESS, OraTypes.ORA_NOCOMPRESS})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_compression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCOMPRESS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean lob_compression_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPRESS);
    result_ = result_ && lob_compression_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The level is optional, so plain COMPRESS is accepted.
   */
  private static boolean lob_compression_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0_1")) return false;
    lob_compression_clause_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_compression_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEDIUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Exactly one of DEDUPLICATE or KEEP_DUPLICATES.
   */
  static boolean lob_deduplicate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_deduplicate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_ , "", new IElementType[]{OraTypes.ORA_DEDUPLICATE, OraTypes.ORA_KEEP_DUPLICATES})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEDUPLICATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_KEEP_DUPLICATES);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean lob_retention_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The section is pinned on RETENTION: once that keyword is consumed the rule reports success
    // and keeps its tokens even if what follows fails.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETENTION);
    pinned_ = result_;
    result_ = result_ && lob_retention_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True when the rule matched fully or when the pinned RETENTION was consumed.
    return result_ || pinned_;
  }

  /**
   * The retention value is optional; RETENTION alone is accepted.
   */
  private static boolean lob_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1")) return false;
    lob_retention_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * One of MAX, MIN followed by a number, AUTO, or NONE.
   */
  private static boolean lob_retention_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAX);
    if (!result_) result_ = lob_retention_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NONE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * MIN without a following number is rolled back as a whole.
   */
  private static boolean lob_retention_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MIN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parses an optional "directory:" prefix followed by a required string literal.
   */
  static boolean location(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = location_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean location_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_0")) return false;
    location_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * A reference followed by no colon is rolled back, so the identifier-like text is not lost and
   * the caller can still read the plain string.
   */
  private static boolean location_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean location_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned on the first location: after one location is parsed, a broken tail is reported here
    // instead of undoing the whole list.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = location(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && location_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean location_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!location_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing; without this an item that matches empty
      // input would spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "location_list_1", pos_)) break;
    }
    return true;
  }

  /**
   * The comma pins this step, so a trailing comma with no location after it is kept and reported
   * as an error instead of being backed out, and the step still returns true.
   */
  private static boolean location_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && location(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Has no recursion guard of its own; the depth check is left to the identifier parser.
   */
  static boolean log_group_name(PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
  }

  /**
   * Alternatives are tried in the order listed and the first match wins; each failed alternative
   * is rolled back before the next is tried.
   */
  static boolean logfile_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = logfile_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = add_logfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = drop_logfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = switch_logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_db_logging(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Either ARCHIVELOG with an optional MANUAL, or NOARCHIVELOG.
   */
  private static boolean logfile_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = logfile_clauses_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOARCHIVELOG);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean logfile_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ARCHIVELOG);
    result_ = result_ && logfile_clauses_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean logfile_clauses_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_0_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MANUAL);
    return true;
  }

  /**
   * Optional NO, then FORCE LOGGING; both keywords are required, so FORCE alone fails and is
   * rolled back.
   */
  private static boolean logfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = logfile_clauses_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Always succeeds, so the NO prefix may be absent.
   */
  private static boolean logfile_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clauses_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NO);
    return true;
  }
}
