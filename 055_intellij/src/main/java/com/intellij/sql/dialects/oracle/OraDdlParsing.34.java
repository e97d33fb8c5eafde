package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  /**
   * Shared recovery callback for table_element; it descends one level deeper than the element
   * being recovered.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  /**
   * Accepts BASIC, or FOR followed by OLTP, by ALL or DIRECT_LOAD plus OPERATIONS, or by QUERY or
   * ARCHIVE with optional LOW or HIGH.
   */
  private static boolean table_compression_1_1_0(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, which bounds recursion on malformed input.
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BASIC);
    if (!result_) result_ = table_compression_1_1_0_1(builder_, level_ + 1);
    // On a false result the section is rolled back, so a failed alternative consumes no tokens.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && table_compression_1_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OLTP);
    if (!result_) result_ = table_compression_1_1_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression_1_1_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_compression_1_1_0_1_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OPERATIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = consumeToken(builder_, ORA_DIRECT_LOAD);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_compression_1_1_0_1_1_2_0(builder_, level_ + 1);
    result_ = result_ && table_compression_1_1_0_1_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUERY);
    if (!result_) result_ = consumeToken(builder_, ORA_ARCHIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_compression_1_1_0_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1")) return false;
    table_compression_1_1_0_1_1_2_1_0(builder_, level_ + 1);
    // LOW or HIGH is optional, so this always reports success.
    return true;
  }

  private static boolean table_compression_1_1_0_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LOW);
    if (!result_) result_ = consumeToken(builder_, ORA_HIGH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    // The four constraint kinds are tried in this fixed order; the first match wins.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_ex")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_constraint(builder_, level_ + 1);
    // Out-of-line REF constraints are only tried after the ordinary table constraints fail.
    if (!result_) result_ = out_of_line_ref_constraint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Alternatives are tried in order and the first success wins, so constraints and supplemental
    // logging are tried before a plain column.
    result_ = table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = column_or_virtual_column(builder_, level_ + 1);
    // When table_element fails, tokens are skipped up to the next comma, parenthesis or semicolon,
    // so one bad element does not swallow the rest of the list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Returns without opening a section when the next token is not '(', which keeps failed lookups
    // cheap.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing element but lets parsing go on, so the comma list and the
    // closing parenthesis are still tried after a bad first element.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // result_ is placed last in these chains so the later parts still run once pinned, even after
    // an earlier part failed.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed the list counts as matched, and callers never backtrack past it; errors
    // inside are reported, not rolled back.
    return result_ || pinned_;
  }

  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero or more ", element" pairs; an empty repetition is still a success.
    return true;
  }

  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A consumed comma pins the pair, so ", " with no valid element returns true and leaves an
    // error instead of undoing the comma.
    return result_ || pinned_;
  }

  static boolean table_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = OraGeneratedParser.table_index_column_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_index_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After the index column list matches, the clause is pinned and reports true even if the tail
    // fails.
    return result_ || pinned_;
  }

  private static boolean table_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = bitmap_index_table_expression(builder_, level_ + 1);
    // Bitmap form is tried first; the fallback always succeeds because index properties are
    // optional.
    if (!result_) result_ = table_index_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_index_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_1")) return false;
    index_properties(builder_, level_ + 1);
    return true;
  }

  static boolean table_partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitioning_clause")) return false;
    // Every partitioning form is only tried when PARTITION comes next; otherwise nothing is
    // entered.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Forms are tried in this order and the first match wins, so reordering can change which form
    // a statement is parsed as.
    result_ = range_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = list_partitions(builder_, level_ + 1);
    if (!result_) result_ = reference_partitioning(builder_, level_ + 1);
    if (!result_) result_ = composite_range_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_list_partitions(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Each alternative is one table property; callers decide how many may follow in a row.
   */
  static boolean table_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    // CACHE and NOCACHE are separate single tokens, as are the ROWDEPENDENCIES and MONITORING
    // pairs below.
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = table_property_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMONITORING);
    if (!result_) result_ = table_property_10(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.flashback_archive_clause(builder_, level_ + 1);
    // AS followed by a query is tried last among the properties.
    if (!result_) result_ = table_property_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Needs the full RESULT_CACHE ( MODE DEFAULT|FORCE ) form; any missing token rolls back the
    // whole property.
    result_ = consumeToken(builder_, ORA_RESULT_CACHE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_MODE);
    result_ = result_ && table_property_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ENABLE or DISABLE must come first, then either ROW MOVEMENT or a constraint-style tail.
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && table_property_10_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROW and MOVEMENT must both appear in order for this branch to match.
    result_ = parseTokens(builder_, 0, ORA_ROW, ORA_MOVEMENT);
    if (!result_) result_ = OraDdl2Parsing.enable_disable_clause_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_property_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXTENT MANAGEMENT LOCAL is matched as one fixed token sequence.
    result_ = parseTokens(builder_, 0, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    if (!result_) result_ = datafile_spec_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_tablespace(builder_, level_ + 1);
    if (!result_) result_ = default_temp_tablespace(builder_, level_ + 1);
    if (!result_) result_ = undo_tablespace(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tablespace_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SYSAUX);
    // SYSAUX must be followed by a datafile spec; SYSAUX alone does not match.
    result_ = result_ && datafile_spec_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tablespace_group_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause")) return false;
    // Cheap check that skips the section when TABLESPACE is not next.
    if (!nextTokenIs(builder_, ORA_TABLESPACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_TABLESPACE, ORA_GROUP);
    pinned_ = result_;
    result_ = result_ && tablespace_group_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once TABLESPACE GROUP is consumed the clause is pinned and returns true, with any error in
    // the group part reported rather than undone.
    return result_ || pinned_;
  }

}
