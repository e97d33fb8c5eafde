package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  /**
   * Passed to with_options_clause as a callback so each entry inside the WITH list is parsed by
   * key_option, one level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_+1);
    }
  };

  // partition_reference &ON
  private static boolean index_partition_tail_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard; it fails the rule when nesting gets too deep, and each
    // nested call passes level_ + 1 so the depth keeps growing.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    r_ = r_ && index_partition_tail_0_0_1(builder_, level_ + 1);
    // On failure the section rolls the builder back to its marker, so a later alternative starts
    // from the same token.
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // &ON
  private static boolean index_partition_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_1")) return false;
    boolean r_ = false;
    // The ON token is only looked ahead at: the section is rolled back afterwards, so ON is left
    // for the caller's on_segment_clause while still deciding that this branch matches.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // statement_recover index_reference
  private static boolean index_partition_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // on_segment_clause?
  private static boolean index_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_1")) return false;
    // Optional: the result is discarded and the rule always returns true.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // USING CLUSTERED index_column_list_as_ref_list '=' expr WITH MAX number KEY
  //   | (CLUSTERED | NONCLUSTERED)? index_column_list_as_ref_list with_options_clause? on_segment_clause?
  static boolean key_definition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The USING CLUSTERED form is tried first and needs every token down to KEY, or it rolls back
    // entirely. Only then is the plain column-list form tried from the same position.
    r_ = key_definition_tail_0(builder_, level_ + 1);
    if (!r_) r_ = key_definition_tail_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // using clustered index_column_list_as_ref_list = expr with max number key
  private static boolean key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // USING and CLUSTERED must appear as an adjacent pair. A lone CLUSTERED falls through to the
    // second alternative.
    r_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_USING, AseTypes.ASE_CLUSTERED);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_MAX);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (clustered | nonclustered)? index_column_list_as_ref_list with_options_clause? on_segment_clause?
  private static boolean key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always succeeds: the CLUSTERED/NONCLUSTERED prefix is optional, so a bare column list is
    // accepted.
    r_ = key_definition_tail_1_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_2(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (clustered | nonclustered)?
  private static boolean key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0")) return false;
    // The result is ignored on purpose: an absent keyword is allowed, and the inner section has
    // already rolled back.
    key_definition_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // clustered | nonclustered
  private static boolean key_definition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // with_options_clause?
  private static boolean key_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_2")) return false;
    // Optional clause. Its result is dropped so that a missing WITH never fails the key
    // definition.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean key_definition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_3")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FILLFACTOR '=' number_string | MAX_ROWS_PER_PAGE '=' number_string | RESERVEPAGEGAP '=' number_string | dml_logging_option
  static boolean key_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order. The three keyword forms each begin with a different
    // token, so at most one of them can match before dml_logging_option is tried.
    r_ = key_option_0(builder_, level_ + 1);
    if (!r_) r_ = key_option_1(builder_, level_ + 1);
    if (!r_) r_ = key_option_2(builder_, level_ + 1);
    if (!r_) r_ = dml_logging_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // FILLFACTOR '=' number_string
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Requires the full "FILLFACTOR = n" triple. If the number is missing, the section rolls back
    // and the next alternative is tried.
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILLFACTOR);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // MAX_ROWS_PER_PAGE '=' number_string
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // RESERVEPAGEGAP '=' number_string
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // '(' number_literal (',' number_literal)? ')'
  static boolean length_and_precision_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition")) return false;
    // Fails fast without a marker or error message when the clause doesn't open with '('. This
    // keeps the clause usable as an optional part of a caller.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    // Pinned section: once '(' is consumed, p_ stays true and the rule reports success even if
    // later parts fail. Their errors are reported in place instead of being rolled back.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The sub-rule call comes before "&& r_", so it still runs after an earlier failure and the
    // parser keeps consuming the rest of the clause. For "(10, 2)" both numbers and ')' match. For
    // "(10" an error is reported at the missing ')', yet the rule returns true.
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, length_and_precision_definition_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' number_literal)?
  private static boolean length_and_precision_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2")) return false;
    length_and_precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number_literal
  private static boolean length_and_precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // '(' number_literal ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // Same pinning scheme as length_and_precision_definition, but only one number is allowed
    // between the parentheses.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // '(' (list_partition_list | range_partition_definition) (',' (list_partition_list | range_partition_definition))* ')'
  static boolean list_or_range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_1(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // list_partition_list opens with '(' and is tried first. The range alternative is only
    // attempted after the list attempt has been rolled back.
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' (list_partition_list | range_partition_definition))*
  private static boolean list_or_range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2")) return false;
    // Same empty-iteration protection as in list_partition_list_2.
    int p_ = AseGeneratedParserUtil.current_position_(builder_);
    // Zero or more ", element" repeats. The loop ends on the first iteration that fails, and the
    // rule itself always succeeds.
    while (true) {
      if (!list_or_range_partition_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the builder, which would otherwise
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_or_range_partition_list_2", p_)) break;
      p_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' (list_partition_list | range_partition_definition)
  private static boolean list_or_range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    // Pinned on the comma: after ", " the repeat counts as matched even if no partition follows,
    // so an error is reported there and the enclosing list keeps going.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    p_ = r_;
    r_ = r_ && list_or_range_partition_list_2_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // (!VALUES identifier)? VALUES expr with_compression_clause? on_segment_clause?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_ = false;
    // The frame name is used when reporting what was expected at this point. The definition node
    // is only completed as ASE_PARTITION_DEFINITION when the whole sequence matched.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<list partition definition>");
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, AseTypes.ASE_PARTITION_DEFINITION, r_, false, null);
    return r_;
  }

  // (!VALUES identifier)?
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !VALUES identifier
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    // If no identifier follows, the enclosing section rolls back and the optional wrapper still
    // returns true, so an unnamed definition such as "VALUES (1)" parses.
    r_ = r_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // !VALUES
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_ = false;
    // A negative lookahead: it succeeds only when the next token is not VALUES, and nothing is
    // consumed either way. Without it, the keyword VALUES could be taken as the optional partition
    // name, and the required VALUES would then be missing.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    r_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // with_compression_clause?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' list_partition_definition list_partition_list_2_0* ')'
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    // At least one definition is required after '('. A failure here is reported, but because '('
    // pinned the rule, parsing still continues to the repeats and ')'.
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list_2_0*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    // Records the position so the guard below can detect an iteration that consumed nothing.
    int p_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!list_partition_list_2_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_partition_list_2", p_)) break;
      p_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

}
