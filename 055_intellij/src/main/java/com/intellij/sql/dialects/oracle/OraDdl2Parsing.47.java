package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  // INTO LEFT_PAREN index_partition_description COMMA index_partition_description RIGHT_PAREN
  private static boolean split_index_partition_5_0(PsiBuilder builder_, int level_) {
    // The guard fails once level_ grows past the builder's depth limit. Every nested call passes
    // level_ + 1 so that the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "split_index_partition_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // When result_ is false this rolls the builder back to the marker, undoing any tokens consumed
    // above. A failed INTO clause therefore leaves the position as it was for the optional
    // wrapper.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean split_index_partition_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_6")) return false;
    // The result is ignored because the clause is optional. This helper returns false only when
    // the recursion guard trips.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // NESTED TABLE column_reference INTO LEFT_PAREN nested_table_partition_definition COMMA
  // nested_table_partition_definition split_nested_table_part? RIGHT_PAREN split_nested_table_part?
  static boolean split_nested_table_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part")) return false;
    // This is a cheap first-token check that avoids opening a marker when the input cannot start
    // this rule.
    if (!nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 requires both NESTED and TABLE. A partial match fails the rule and the section rolls
    // back.
    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    // The column is parsed as a short column reference element, not a full qualified reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_partition_definition(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && nested_table_partition_definition(builder_, level_ + 1);
    // Recursing here lets nested-table parts appear inside the parentheses as well as after them.
    // Every recursive entry must first consume NESTED, so the depth is bounded by the input and
    // the recursion guard.
    result_ = result_ && split_nested_table_part_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && split_nested_table_part_10(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // split_nested_table_part?
  private static boolean split_nested_table_part_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part_8")) return false;
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // split_nested_table_part?
  private static boolean split_nested_table_part_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part_10")) return false;
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // partition_extended_name (AT ... | VALUES ...) split_nested_table_part?
  // dependent_tables_clause? update_index_clauses? parallel_clause?
  static boolean split_table_partition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail")) return false;
    // partition_extended_name is expected to start with PARTITION. This check rejects other input
    // before a marker is opened.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_1(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_2(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_3(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_4(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AT value_paren_expression (...)? | VALUES value_paren_expression (...)?
  private static boolean split_table_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = split_table_partition_tail_1_0(builder_, level_ + 1);
    // The VALUES branch starts at the same position the AT branch did, because a failing AT branch
    // rolled back its own section. The order matters only for speed, since the two branches begin
    // with different keywords.
    if (!result_) result_ = split_table_partition_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AT value_paren_expression (INTO ...)?
  private static boolean split_table_partition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AT);
    // An AT bound is paired with range partition descriptions in the INTO part, and a VALUES list
    // is paired with list partition descriptions.
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO ...)?
  private static boolean split_table_partition_tail_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_2")) return false;
    split_table_partition_tail_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO LEFT_PAREN range_partition_desc COMMA range_partition_desc RIGHT_PAREN
  private static boolean split_table_partition_tail_1_0_2_0(PsiBuilder builder_, int level_) {
    // Exactly two descriptions are accepted, separated by a single comma. One or three
    // descriptions fail this optional part, which is then skipped.
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && range_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUES value_paren_expression (INTO ...)?
  private static boolean split_table_partition_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO ...)?
  private static boolean split_table_partition_tail_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_1_2")) return false;
    split_table_partition_tail_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO LEFT_PAREN list_partition_desc COMMA list_partition_desc RIGHT_PAREN
  private static boolean split_table_partition_tail_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // split_nested_table_part?
  private static boolean split_table_partition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_2")) return false;
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // dependent_tables_clause?
  private static boolean split_table_partition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_3")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean split_table_partition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_4")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean split_table_partition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_5")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // subpartition_extended_name (AT ... | VALUES ...)
  // dependent_tables_clause? update_index_clauses? parallel_clause?
  static boolean split_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail")) return false;
    // Unlike the partition tail, no nested-table part is parsed after the subpartition bound.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The section rolls back unless the name, the AT or VALUES bound and the optional trailing
    // clauses all succeed. In practice only the name and the bound can fail.
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_1(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_2(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_3(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AT value_paren_expression (...)? | VALUES value_paren_expression (...)?
  private static boolean split_table_subpartition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = split_table_subpartition_tail_1_0(builder_, level_ + 1);
    if (!result_) result_ = split_table_subpartition_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AT value_paren_expression (INTO ...)?
  private static boolean split_table_subpartition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AT);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO ...)?
  private static boolean split_table_subpartition_tail_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_2")) return false;
    split_table_subpartition_tail_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO LEFT_PAREN range_subpartition_desc COMMA range_subpartition_desc RIGHT_PAREN
  private static boolean split_table_subpartition_tail_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // Subpartition range descriptions are used here, not the partition-level ones used by the
    // table partition tail.
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUES value_paren_expression (INTO ...)?
  private static boolean split_table_subpartition_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO ...)?
  private static boolean split_table_subpartition_tail_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_1_2")) return false;
    split_table_subpartition_tail_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO LEFT_PAREN list_subpartition_desc COMMA list_subpartition_desc RIGHT_PAREN
  private static boolean split_table_subpartition_tail_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dependent_tables_clause?
  private static boolean split_table_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_2")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean split_table_subpartition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_3")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean split_table_subpartition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_4")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // (activate_standby_db_clause|...|convert_database_clause) parallel_clause?
  static boolean standby_database_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standby_database_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standby_database_clauses_0(builder_, level_ + 1);
    // This runs only if one of the alternatives matched. The optional parallel clause never makes
    // the whole rule fail.
    result_ = result_ && standby_database_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // activate_standby_db_clause|maximize_standby_db_clause|register_logfile_clause|commit_switchover_clause
  //                         |start_standby_clause|stop_standby_clause|convert_database_clause
  private static boolean standby_database_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standby_database_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A clause that returns true
    // while pinned prevents all later ones from being tried.
    result_ = activate_standby_db_clause(builder_, level_ + 1);
    if (!result_) result_ = maximize_standby_db_clause(builder_, level_ + 1);
    if (!result_) result_ = register_logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = commit_switchover_clause(builder_, level_ + 1);
    if (!result_) result_ = start_standby_clause(builder_, level_ + 1);
    if (!result_) result_ = stop_standby_clause(builder_, level_ + 1);
    if (!result_) result_ = convert_database_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean standby_database_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standby_database_clauses_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // START LOGICAL STANDBY APPLY (IMMEDIATE)? (NODELAY)? (...)?
  static boolean start_standby_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause")) return false;
    if (!nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The level and modifier arguments are needed for the pinned exit_section_ call below. The
    // plain enter_section_ used elsewhere has no pin handling.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 means that after START, the clause counts as matched even if LOGICAL, STANDBY or APPLY
    // is missing. The missing tokens are reported as errors instead of the whole clause being
    // rolled back.
    result_ = consumeTokens(builder_, 1, ORA_START, ORA_LOGICAL, ORA_STANDBY, ORA_APPLY);
    pinned_ = result_; // pin = 1
    // This step runs only if all four leading tokens matched. report_error_ records an error on
    // failure but lets the following steps run.
    result_ = result_ && report_error_(builder_, start_standby_clause_4(builder_, level_ + 1));
    // pinned_ comes first so that this step still runs after an earlier step failed, once the
    // clause is pinned. result_ comes last so that a past failure is not hidden by this step
    // succeeding.
    result_ = pinned_ && report_error_(builder_, start_standby_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && start_standby_clause_6(builder_, level_ + 1) && result_;
    // This pinned form of exit_section_ keeps the tokens already consumed and the reported errors
    // when result_ is false but pinned_ is true. Unpinned sections roll back instead.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true whenever pinned means a caller's alternative chain stops here even when later
    // parts failed. In standby_database_clauses_0 the stop and convert alternatives are then never
    // tried once this clause has pinned.
    return result_ || pinned_;
  }

  // (IMMEDIATE)?
  private static boolean start_standby_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_4")) return false;
    // This consumes IMMEDIATE if present and succeeds either way.
    consumeToken(builder_, ORA_IMMEDIATE);
    return true;
  }

  // (NODELAY)?
  private static boolean start_standby_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_5")) return false;
    consumeToken(builder_, ORA_NODELAY);
    return true;
  }

  // optional trailing part of the clause
  private static boolean start_standby_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_standby_clause_6")) return false;
    // The result is ignored, so this trailing part never causes the clause to fail.
    start_standby_clause_6_0(builder_, level_ + 1);
    return true;
  }

}
