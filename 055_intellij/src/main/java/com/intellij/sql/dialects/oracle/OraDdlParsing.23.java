package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  // ORA_LOB '(' column_short_reference ')' ORA_STORE ORA_AS (basicfile_keyword | securefile_keyword)? (identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause)?
  static boolean lob_partitioning_storage(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails when nesting is too deep, instead of
    // overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage")) {
      return false;
    }
    // This is a cheap check on the first token before any section is opened. Input not starting
    // with LOB fails without creating markers.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOB)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // STORE AS must follow the closing parenthesis directly. Any failure up to here rolls the
    // whole section back at 28, so the caller can try another rule.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS});
    // Both trailing groups are optional and return true unless the recursion guard trips. So "LOB
    // (c) STORE AS" alone is a complete match.
    result_ = result_ && lob_partitioning_storage_6(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (basicfile_keyword | securefile_keyword)?
  private static boolean lob_partitioning_storage_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_6")) {
      return false;
    }
    // This is an optional group. The inner result is ignored, and a failed inner match leaves
    // nothing consumed because its section is rolled back.
    lob_partitioning_storage_6_0(builder_, level_ + 1);
    return true;
  }

  // basicfile_keyword | securefile_keyword
  private static boolean lob_partitioning_storage_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Either BASICFILE or SECUREFILE is accepted, at most once, and only in that position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause)?
  private static boolean lob_partitioning_storage_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7")) {
      return false;
    }
    lob_partitioning_storage_7_0(builder_, level_ + 1);
    return true;
  }

  // identifier lob_partitioning_storage_tablespace_clause? | lob_partitioning_storage_tablespace_clause
  private static boolean lob_partitioning_storage_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The identifier branch is tried first, and its tablespace clause is optional. If no
    // identifier is present, the section is rolled back and the clause alone is tried. For
    // example, "seg (TABLESPACE ts)", "seg" and "(TABLESPACE ts)" are all accepted.
    result_ = lob_partitioning_storage_7_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier lob_partitioning_storage_tablespace_clause?
  private static boolean lob_partitioning_storage_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_partitioning_storage_tablespace_clause?
  private static boolean lob_partitioning_storage_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1")) {
      return false;
    }
    // The result is ignored, so a missing tablespace clause after the identifier still lets the
    // branch succeed.
    lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // '(' ORA_TABLESPACE tablespace_reference ')'
  static boolean lob_partitioning_storage_tablespace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_partitioning_storage_tablespace_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE));
    // This step is gated on pinned_, not result_, so the tablespace reference is still parsed
    // after a missing TABLESPACE keyword. The trailing "&& result_" keeps the earlier failure.
    // Keep the call before "&& result_", or it is skipped whenever result_ is already false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the opening parenthesis has been consumed, the rule reports success to its caller even
    // if the rest is broken, and errors are reported in place. A caller's other alternatives are
    // therefore not tried after "(" has been seen.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(reserved_keyword | table_property) identifier
  static boolean lob_seg_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_seg_name_0(builder_, level_ + 1);
    // The identifier is parsed only after the lookahead passes. A keyword-looking name such as a
    // table property therefore ends the enclosing loop instead of being read as a name.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(reserved_keyword | table_property)
  private static boolean lob_seg_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a lookahead whose result is inverted. It succeeds only when the next tokens are
    // neither a reserved keyword nor a table property, so a following clause is not swallowed as a
    // segment name.
    result_ = !lob_seg_name_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (
  //             reserved_keyword | table_property
  //           )
  private static boolean lob_seg_name_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_seg_name_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) {
      result_ = table_property(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOB column_list_as_ref_list ORA_STORE ORA_AS (securefile_keyword | basicfile_keyword | '(' lob_storage_parameters ')' | lob_seg_name)*
  static boolean lob_storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOB)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // This is gated on pinned_ so the STORE AS check runs even when the column list failed. Each
    // missing piece gets its own error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{OraTypes.ORA_STORE, OraTypes.ORA_AS})) && result_;
    // lob_storage_clause_4 is a "*" repetition and returns true even with zero items. Only a
    // recursion-guard failure makes this step fail.
    result_ = pinned_ && lob_storage_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This clause is pinned on LOB. Input such as "LOB (c) STORE" without AS still returns true
    // here, so the enclosing rule keeps going instead of backtracking.
    return result_ || pinned_;
  }

  // (securefile_keyword | basicfile_keyword | '(' lob_storage_parameters ')' | lob_seg_name)*
  private static boolean lob_storage_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!lob_storage_clause_4_0(builder_, level_ + 1)) {
        break;
      }
      // The repetition ends when an iteration succeeds without moving past pos_. Without this, an
      // alternative that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_storage_clause_4", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // securefile_keyword |
  //         basicfile_keyword |
  //         '(' lob_storage_parameters ')' |
  //         lob_seg_name
  private static boolean lob_storage_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    }
    if (!result_) {
      result_ = lob_storage_clause_4_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      // The segment name is tried last, so SECUREFILE and BASICFILE are taken as keywords first.
      // For "SECUREFILE seg (TABLESPACE ts)" the loop runs three iterations: keyword,
      // parenthesised parameters, then name.
      result_ = lob_seg_name(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' lob_storage_parameters ')'
  private static boolean lob_storage_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?)+ | storage_clause
  static boolean lob_storage_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice. A bare storage_clause is tried only when not even one TABLESPACE
    // or lob_parameter item matched.
    result_ = lob_storage_parameters_0(builder_, level_ + 1);
    if (!result_) {
      result_ = storage_clause(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?)+
  private static boolean lob_storage_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_storage_parameters_0_0(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // This is a "+" repetition. The first item at 265 is mandatory, and the loop runs only if it
    // matched, so an empty parameter list fails and falls through to storage_clause.
    while (result_) {
      if (!lob_storage_parameters_0_0(builder_, level_ + 1)) {
        break;
      }
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "lob_storage_parameters_0", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE tablespace_reference | lob_parameter storage_clause?
  private static boolean lob_storage_parameters_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_storage_parameters_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = lob_storage_parameters_0_0_1(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE tablespace_reference
  private static boolean lob_storage_parameters_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // The tablespace reference is required right after TABLESPACE. Without it the item fails and
    // lob_parameter is tried instead.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_parameter storage_clause?
  private static boolean lob_storage_parameters_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = lob_parameter(builder_, level_ + 1);
    result_ = result_ && lob_storage_parameters_0_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // storage_clause?
  private static boolean lob_storage_parameters_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1_1")) {
      return false;
    }
    // The result is ignored, so lob_parameter without a storage clause is accepted.
    storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_LOCAL (ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN)?
  static boolean local_partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOCAL)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    result_ = result_ && local_partition_parameters_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN)?
  private static boolean local_partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1")) {
      return false;
    }
    // The partition list is optional, so a bare LOCAL is a complete match.
    local_partition_parameters_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN partition_with_parameters (ORA_COMMA partition_with_parameters)* ORA_RIGHT_PAREN
  private static boolean local_partition_parameters_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one partition is required inside the parentheses. Further partitions must each be
    // preceded by a comma.
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    result_ = result_ && local_partition_parameters_1_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_COMMA partition_with_parameters)*
  private static boolean local_partition_parameters_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!local_partition_parameters_1_0_2_0(builder_, level_ + 1)) {
        break;
      }
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "local_partition_parameters_1_0_2", pos_)) {
        break;
      }
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ORA_COMMA partition_with_parameters
  private static boolean local_partition_parameters_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A trailing comma with no partition after it fails this item. The loop then stops, and the
    // closing parenthesis check at 366 fails.
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOCAL (on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table)?
  static boolean local_partitioned_index(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOCAL)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    result_ = result_ && local_partitioned_index_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table)?
  private static boolean local_partitioned_index_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1")) {
      return false;
    }
    // The result is ignored, so LOCAL with none of the four table forms still matches.
    local_partitioned_index_1_0(builder_, level_ + 1);
    return true;
  }

  // on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table
  private static boolean local_partitioned_index_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins. Reordering these can change which form parses input
    // that more than one of them accepts.
    result_ = on_range_partitioned_table(builder_, level_ + 1);
    if (!result_) {
      result_ = on_list_partitioned_table(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = on_hash_partitioned_table(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = on_comp_partitioned_table(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_LOGFILE logfile_clause_1 redo_log_file_spec logfile_clause_3, pinned on ORA_LOGFILE
  public static boolean logfile_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOGFILE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGFILE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, logfile_clause_1(builder_, level_ + 1));
    // This is gated on pinned_, so the redo log file spec is parsed and reported even when the
    // optional prefix step failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, redo_log_file_spec(builder_, level_ + 1)) && result_;
    result_ = pinned_ && logfile_clause_3(builder_, level_ + 1) && result_;
    // This is the only rule shown that creates a node of its own (ORA_LOGFILE_CLAUSE). The other
    // rules pass null, so their tokens go to the enclosing node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_LOGFILE_CLAUSE, result_, pinned_, null);
    // This rule is pinned on LOGFILE. After that keyword the caller always sees success, even if
    // the rest is malformed.
    return result_ || pinned_;
  }

  // logfile_clause_1_0?
  private static boolean logfile_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1")) {
      return false;
    }
    // logfile_clause_1_0 is optional, and its result is ignored.
    logfile_clause_1_0(builder_, level_ + 1);
    return true;
  }

}
