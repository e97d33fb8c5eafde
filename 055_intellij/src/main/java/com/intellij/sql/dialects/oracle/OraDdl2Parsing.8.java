package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser rules for Oracle ALTER MATERIALIZED VIEW instructions and their refresh clauses. Each
 * method matches the grammar fragment in the comment above it. It returns true on a match and
 * false otherwise. level_ is the nesting depth, and every sub-rule call passes level_ + 1 so the
 * recursion guard can see the depth.
 */
public class OraDdl2Parsing {

  // alter_mv_refresh_item_clause+
  private static boolean alter_mv_refresh_1(PsiBuilder builder_, int level_) {
    // Fails this rule at once when the recursion guard refuses the current depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_1")) return false;
    boolean result_ = false;
    // The section opened here is closed at the end with the outcome in result_. A failed rule
    // therefore leaves the next alternative in its caller to start from the same token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_mv_refresh_item_clause(builder_, level_ + 1);
    // pos_ is taken after the required first item, so the guard measures what each later
    // repetition consumed.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_mv_refresh_item_clause(builder_, level_ + 1)) break;
      // Ends the repetition when an item succeeded without advancing past pos_. Without this
      // check, an item that can match empty input would loop forever at the same token.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_mv_refresh_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( FAST | COMPLETE | FORCE ) |
  //  ON ( DEMAND | COMMIT ) |
  //  ( START WITH | NEXT ) value_expression |
  //  WITH PRIMARY KEY |
  //  USING ( ( ENFORCED | TRUSTED ) CONSTRAINTS | DEFAULT MASTER ROLLBACK SEGMENT | MASTER ROLLBACK SEGMENT rollback_segment_reference )
  /* package */
  static boolean alter_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in the order of the grammar comment above. The first success ends the
    // chain.
    result_ = alter_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_2(builder_, level_ + 1);
    // WITH PRIMARY KEY comes after alternative 2. That alternative begins with START or NEXT, not
    // WITH, so the two never compete for the same leading token.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_WITH, ORA_PRIMARY, ORA_KEY);
    if (!result_) result_ = alter_mv_refresh_item_clause_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE | FORCE
  private static boolean alter_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPLETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  ON ( DEMAND | COMMIT )
  private static boolean alter_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    // ON alone is not accepted. DEMAND or COMMIT must follow, or this alternative fails and the
    // next one is tried.
    result_ = result_ && alter_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEMAND | COMMIT
  private static boolean alter_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEMAND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMIT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  ( START WITH | NEXT ) value_expression
  private static boolean alter_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_mv_refresh_item_clause_2_0(builder_, level_ + 1);
    // The expression is required. "START WITH" or "NEXT" with nothing valid after it fails the
    // whole alternative.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START WITH | NEXT
  private static boolean alter_mv_refresh_item_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // START WITH is matched as a two-token pair. NEXT stands alone. Either one must then be
    // followed by a value expression.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_START, ORA_WITH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEXT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  USING ( ( ENFORCED | TRUSTED ) CONSTRAINTS | DEFAULT MASTER ROLLBACK SEGMENT | MASTER ROLLBACK SEGMENT rollback_segment_reference )
  private static boolean alter_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // USING must be followed by one of the three forms, or the whole alternative fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && alter_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ENFORCED | TRUSTED ) CONSTRAINTS | DEFAULT MASTER ROLLBACK SEGMENT | MASTER ROLLBACK SEGMENT rollback_segment_reference
  private static boolean alter_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ENFORCED/TRUSTED CONSTRAINTS, then DEFAULT MASTER ROLLBACK SEGMENT, then MASTER ROLLBACK
    // SEGMENT with a name.
    result_ = alter_mv_refresh_item_clause_4_1_0(builder_, level_ + 1);
    // Tried before the MASTER form. The two start with different tokens (DEFAULT versus MASTER),
    // so this order only costs one extra check.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_DEFAULT, ORA_MASTER, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = alter_mv_refresh_item_clause_4_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ENFORCED | TRUSTED ) CONSTRAINTS
  private static boolean alter_mv_refresh_item_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_mv_refresh_item_clause_4_1_0_0(builder_, level_ + 1);
    // CONSTRAINTS is required after ENFORCED or TRUSTED. "USING ENFORCED" alone fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINTS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENFORCED | TRUSTED
  private static boolean alter_mv_refresh_item_clause_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENFORCED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUSTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MASTER ROLLBACK SEGMENT rollback_segment_reference
  private static boolean alter_mv_refresh_item_clause_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in sequence before the segment reference is parsed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_MASTER, ORA_ROLLBACK, ORA_SEGMENT);
    // The name after SEGMENT is parsed as a reference of the rollback segment element type, not as
    // a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Alternatives of an ALTER MATERIALIZED VIEW instruction, tried in order
  /* package */
  static boolean alter_mview_instruction(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that succeeds wins and later ones are not tried.
    // Moving an alternative whose prefix overlaps another changes which one claims the input. The
    // helper suffixes _1, _3 … _26 are the zero-based positions of their alternatives in this
    // chain.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5(builder_, level_ + 1);
    // MODIFY begins both this alternative and alternative 1 (line 165). Alternative 1 is tried
    // first. Its section is closed as failed when no MODIFY tail matches, so this branch can take
    // MODIFY again from the same token.
    if (!result_) result_ = alter_mview_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_rename_clause(builder_, level_ + 1);
    if (!result_) result_ = truncate_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = exchange_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    // CACHE and NOCACHE are single-token alternatives with no arguments.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = alter_mview_instruction_21(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_22(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.index_org_table_clause_part(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_24(builder_, level_ + 1);
    // The refresh clause comes late in the chain. Every earlier alternative must fail on the
    // current token first.
    if (!result_) result_ = alter_mv_refresh(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_26(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    // CONSIDER FRESH is the last alternative. It is reached only when every other instruction form
    // has failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CONSIDER, ORA_FRESH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  MODIFY ( modify_table_default_attrs_tail | modify_lob_storage_clause_tail ( , MODIFY modify_lob_storage_clause_tail )* | modify_mv_column_clause_tail )
  private static boolean alter_mview_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_mview_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_table_default_attrs_tail | modify_lob_storage_clause_tail ( , MODIFY modify_lob_storage_clause_tail )* | modify_mv_column_clause_tail
  private static boolean alter_mview_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Default-attribute tail first, then the lob storage list, then the column tail. The first
    // match wins.
    result_ = modify_table_default_attrs_tail(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = modify_mv_column_clause_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify_lob_storage_clause_tail ( , MODIFY modify_lob_storage_clause_tail )*
  private static boolean alter_mview_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first lob tail is required. The ", MODIFY" repetitions after it are optional.
    result_ = modify_lob_storage_clause_tail(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_1_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( , MODIFY modify_lob_storage_clause_tail )*
  private static boolean alter_mview_instruction_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_mview_instruction_1_1_1_1_0(builder_, level_ + 1)) break;
      // Same progress check as in alter_mv_refresh_1. It stops the loop once a repetition consumes
      // nothing.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_mview_instruction_1_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero or more: this always succeeds, even with no ", MODIFY" group. So one
    // modify_lob_storage_clause_tail alone satisfies alternative 1_1_1.
    return true;
  }

  // , MODIFY modify_lob_storage_clause_tail
  private static boolean alter_mview_instruction_1_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A comma not followed by MODIFY and a lob tail fails this iteration as a whole. The loop then
    // ends and the caller still succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && modify_lob_storage_clause_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_storage_clause [ , lob_storage_clause ]*
  private static boolean alter_mview_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // At least one lob_storage_clause is needed. Further ones must each be preceded by a comma.
    result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ , lob_storage_clause ]*
  private static boolean alter_mview_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_3_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_mview_instruction_3_1_0(builder_, level_ + 1)) break;
      // Stops the repetition once an iteration makes no progress from pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_mview_instruction_3_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always succeeds, so a single lob_storage_clause is enough for alternative 3.
    return true;
  }

  // , lob_storage_clause
  private static boolean alter_mview_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A comma without a following lob_storage_clause fails this iteration, so the loop stops
    // there.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  SET (INTERVAL (value_expression) | store_in_clause | set_subpartition_template_tail)
  private static boolean alter_mview_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_mview_instruction_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTERVAL (value_expression) | store_in_clause | set_subpartition_template_tail
  private static boolean alter_mview_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INTERVAL with a parenthesised expression, then store_in_clause, then the subpartition
    // template tail, in that order.
    result_ = alter_mview_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = set_subpartition_template_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTERVAL (value_expression)
  private static boolean alter_mview_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERVAL);
    // The parentheses are literal tokens here. INTERVAL without "(" fails, and store_in_clause is
    // tried next.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  MODIFY ( scoped_table_ref_constraint | alter_mview_instruction_5_1_1 | alter_mview_instruction_5_1_2 )
  private static boolean alter_mview_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_mview_instruction_5_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // scoped_table_ref_constraint | alter_mview_instruction_5_1_1 | alter_mview_instruction_5_1_2
  private static boolean alter_mview_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mview_instruction_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // scoped_table_ref_constraint is tried before the two other MODIFY forms. If it matches, those
    // are never reached.
    result_ = OraDdlParsing.scoped_table_ref_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
