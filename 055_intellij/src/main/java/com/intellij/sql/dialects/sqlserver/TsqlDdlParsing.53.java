package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  // TSQL_DROP_EXISTING = { on off }
  private static boolean spatial_index_option_3(PsiBuilder builder_, int level_) {
    // Fails without consuming anything once nesting passes the guard's depth limit; every rule
    // below opens the same way.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_3")) return false;
    boolean result_ = false;
    // If any step fails, the false result passed to exit_section_ rolls the marker back, so a
    // partly matched option consumes no tokens.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DROP_EXISTING);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // Only ON or OFF, as parsed by on_off, is accepted after the equals sign.
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ONLINE = { off }
  private static boolean spatial_index_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ONLINE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // Only OFF is accepted here, unlike DROP_EXISTING, which takes either value.
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OFF);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_MAXDOP  = unsigned_integer
  private static boolean spatial_index_option_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MAXDOP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TSQL_WITH  { spatial_index_option }[ ,...n ]
   */
  static boolean spatial_index_with_option_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_clause")) return false;
    // Checks the lookahead before opening a section, so a clause not starting with WITH returns
    // false at no cost.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    // Pins on WITH: from here the clause counts as matched, and later gaps become reported errors
    // rather than a rollback.
    pinned_ = result_;
    // report_error_ marks a missing opening parenthesis at this spot and passes the false result
    // on.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // pinned_ comes first and result_ last, so the option list is still parsed after a missing
    // parenthesis. Parsing goes on while the earlier result is false.
    result_ = pinned_ && report_error_(builder_, spatial_index_with_option_clause_2(builder_, level_ + 1)) && result_;
    // A missing closing parenthesis only turns result_ false; because of the pin, the caller still
    // sees true.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True whenever WITH was consumed, even if the parenthesised part was broken, so callers do
    // not retry other alternatives.
    return result_ || pinned_;
  }

  // { spatial_index_option }[ ,...n ]
  private static boolean spatial_index_with_option_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_clause_2")) return false;
    // The list is optional: an empty "WITH ()" is accepted and the result is ignored.
    spatial_index_with_option_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // { spatial_index_option }[ ,...n ]
  private static boolean spatial_index_with_option_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first option has no leading comma; every later one must have one.
    result_ = spatial_option(builder_, level_ + 1);
    result_ = result_ && spatial_index_with_option_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ,...n ]
  private static boolean spatial_index_with_option_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_clause_2_0_1")) return false;
    // Records the position so each pass can be checked for progress.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!spatial_index_with_option_clause_2_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if a pass matched without consuming input, so it cannot spin forever on an
      // empty match.
      if (!empty_element_parsed_guard_(builder_, "spatial_index_with_option_clause_2_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this never fails once past the recursion guard.
    return true;
  }

  // , spatial_option
  private static boolean spatial_index_with_option_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_clause_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && spatial_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * syntax
   * TSQL_WITH ( bounding_box_clause [, spatial_option ...n] )
   */
  static boolean spatial_index_with_option_geometry_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_geometry_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // bounding_box_clause is required here, unlike the optional-geometry variant below. Its
    // absence is reported and parsing goes on with the comma list.
    result_ = pinned_ && report_error_(builder_, bounding_box_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, spatial_index_with_option_geometry_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ,...n ]
  private static boolean spatial_index_with_option_geometry_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_geometry_clause_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!spatial_index_with_option_geometry_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "spatial_index_with_option_geometry_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , spatial_option
  private static boolean spatial_index_with_option_geometry_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_geometry_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && spatial_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_WITH ( [ bounding_box_clause | spatial_option ] [, ...n])
  static boolean spatial_index_with_option_opt_geometry_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, spatial_index_with_option_opt_geometry_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean spatial_index_with_option_opt_geometry_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause_2")) return false;
    // The whole body inside the parentheses is optional; this always returns true.
    spatial_index_with_option_opt_geometry_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // bounding_box_clause | spatial_option [, ...n]
  private static boolean spatial_index_with_option_opt_geometry_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only the first item may be a bounding box; items after a comma can only be spatial options.
    result_ = spatial_index_with_option_opt_geometry_clause_2_0_0(builder_, level_ + 1);
    result_ = result_ && spatial_index_with_option_opt_geometry_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // bounding_box_clause | spatial_option
  private static boolean spatial_index_with_option_opt_geometry_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: bounding_box_clause is tried first, and spatial_option only runs if it
    // fails.
    result_ = bounding_box_clause(builder_, level_ + 1);
    if (!result_) result_ = spatial_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [, ...n]
  private static boolean spatial_index_with_option_opt_geometry_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause_2_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!spatial_index_with_option_opt_geometry_clause_2_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "spatial_index_with_option_opt_geometry_clause_2_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // , spatial_option
  private static boolean spatial_index_with_option_opt_geometry_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_index_with_option_opt_geometry_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && spatial_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // tesselation_parameters | spatial_index_option
  static boolean spatial_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "spatial_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // tesselation_parameters is tried before spatial_index_option; the first alternative that
    // matches wins.
    result_ = tesselation_parameters(builder_, level_ + 1);
    if (!result_) result_ = spatial_index_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * TSQL_USING TSQL_GEOGRAPHY_GRID
   */
  static boolean spatial_using_geography_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "spatial_using_geography_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 1: once USING matches, the rule is pinned. A missing GEOGRAPHY_GRID is reported
    // but still returns true.
    result_ = consumeTokens(builder_, 1, new IElementType[]{TSQL_USING, TSQL_GEOGRAPHY_GRID});
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * TSQL_USING TSQL_GEOMETRY_GRID
   */
  static boolean spatial_using_geometry_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "spatial_using_geometry_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Same pin as the geography clause: a USING followed by anything other than GEOMETRY_GRID is
    // still taken as this clause, with an error.
    result_ = consumeTokens(builder_, 1, new IElementType[]{TSQL_USING, TSQL_GEOMETRY_GRID});
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * syntax
   * | SAMPLE <rows_or_percent> | FULLSCAN
   * | STATS_STREAM = stats_stream
   * | NORECOMPUTE
   */
  public static boolean statistics_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_option")) return false;
    boolean result_ = false;
    // The frame name "<statistics option>" is the description used in error messages when no
    // alternative matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<statistics option>");
    // Alternatives are tried in this order: FULLSCAN, SAMPLE, STATS_STREAM, NORECOMPUTE.
    result_ = consumeToken(builder_, TSQL_FULLSCAN);
    if (!result_) result_ = statistics_option_1(builder_, level_ + 1);
    if (!result_) result_ = statistics_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_NORECOMPUTE);
    // Only a successful match is wrapped in a TSQL_STATISTICS_OPTION node. This section is not
    // pinned, so a failure rolls back.
    exit_section_(builder_, level_, marker_, TSQL_STATISTICS_OPTION, result_, false, null);
    return result_;
  }

  // SAMPLE <rows_or_percent>
  private static boolean statistics_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SAMPLE);
    // Example: "SAMPLE 50 PERCENT" or "SAMPLE 1000 ROWS"; the number must be followed by one of
    // those two keywords.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && statistics_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PERCENT | ROWS
  private static boolean statistics_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PERCENT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATS_STREAM = stats_stream
  private static boolean statistics_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STATS_STREAM);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // The stream value is parsed as a string literal.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * syntax
   * TSQL_WITH { statistics_option [,..] }
   */
  static boolean statistics_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_with_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pins on WITH. Unlike the spatial clauses, the options follow WITH directly with no
    // parentheses.
    pinned_ = result_;
    // At least one statistics option is expected; its absence is reported, but the comma list is
    // still tried.
    result_ = result_ && report_error_(builder_, statistics_option(builder_, level_ + 1));
    // The comma list always succeeds, so here the result depends only on the first option.
    result_ = pinned_ && statistics_with_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [,..]
  private static boolean statistics_with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_with_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!statistics_with_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "statistics_with_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ,statistics_option
  private static boolean statistics_with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_with_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && statistics_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean symmetric_key_decryption_mechanism(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "symmetric_key_decryption_mechanism")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice of three alternatives; the first that succeeds is kept. If all fail, the
    // section rolls back and false is returned.
    result_ = symmetric_key_decryption_mechanism_0(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_decryption_mechanism_1(builder_, level_ + 1);
    if (!result_) result_ = symmetric_key_decryption_mechanism_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
