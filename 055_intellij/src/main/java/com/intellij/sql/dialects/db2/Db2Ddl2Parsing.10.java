package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  // DROP tablespace_container_short_list [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && tablespace_container_short_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_3_2(builder_, level_ + 1);
    // A false result rolls this section back. For example, DROP followed by a bad container list
    // leaves the builder at DROP for the caller's next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_2")) return false;
    // The result is ignored because the clause is optional; an absent clause matches empty input
    // and this always returns true.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // REDUCE [MAX | STOP | number [PERCENT | measure] | database_or_all_containers] [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_REDUCE);
    result_ = result_ && alter_tablespace_instruction_4_1(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MAX | STOP | number [PERCENT | measure] | database_or_all_containers]
  private static boolean alter_tablespace_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1")) return false;
    // This optional part always succeeds, so REDUCE with no amount is accepted.
    alter_tablespace_instruction_4_1_0(builder_, level_ + 1);
    return true;
  }

  // MAX | STOP | number [PERCENT | measure] | database_or_all_containers
  private static boolean alter_tablespace_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so the MAX and STOP keywords are
    // checked before the number form.
    result_ = consumeToken(builder_, DB2_MAX);
    if (!result_) result_ = consumeToken(builder_, DB2_STOP);
    if (!result_) result_ = alter_tablespace_instruction_4_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = database_or_all_containers(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number [PERCENT | measure]
  private static boolean alter_tablespace_instruction_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    // The suffix is optional, so a bare number with no unit is accepted.
    result_ = result_ && alter_tablespace_instruction_4_1_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PERCENT | measure]
  private static boolean alter_tablespace_instruction_4_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2_1")) return false;
    alter_tablespace_instruction_4_1_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // PERCENT | measure
  private static boolean alter_tablespace_instruction_4_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_1_0_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PERCENT);
    // A failed measure rolls this section back, leaving the number as the whole amount.
    if (!result_) result_ = Db2DdlParsing.measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_4_2")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // (EXTEND | RESIZE) database_or_all_containers [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXTEND or RESIZE must be followed by a container spec. Without one, the whole instruction
    // rolls back, including the keyword.
    result_ = alter_tablespace_instruction_5_0(builder_, level_ + 1);
    result_ = result_ && database_or_all_containers(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTEND | RESIZE
  private static boolean alter_tablespace_instruction_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXTEND);
    if (!result_) result_ = consumeToken(builder_, DB2_RESIZE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_db_partitions_clause]
  private static boolean alter_tablespace_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_5_2")) return false;
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // LOWER HIGH WATER MARK [STOP]
  private static boolean alter_tablespace_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All four words must match. If any is missing, the section rollback restores the position, so
    // a partial LOWER HIGH is not consumed.
    result_ = consumeTokens(builder_, 0, DB2_LOWER, DB2_HIGH, DB2_WATER, DB2_MARK);
    result_ = result_ && alter_tablespace_instruction_10_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STOP]
  private static boolean alter_tablespace_instruction_10_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_10_4")) return false;
    // STOP is optional; its absence still succeeds.
    consumeToken(builder_, DB2_STOP);
    return true;
  }

  // ALTER TABLESPACE tablespace_reference alter_tablespace_instruction+
  public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
    // This lookahead runs before any marker is created, so input that does not start with ALTER
    // fails without touching the builder.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 2 commits the statement only after both ALTER and TABLESPACE are consumed. ALTER
    // alone still lets other ALTER rules try the same input.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLESPACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    // The instruction list is still parsed when the tablespace reference failed, because the check
    // is on pinned_ rather than result_. Placing result_ last keeps the call from being skipped,
    // so a bad name still gives a statement node with its instructions.
    result_ = pinned_ && alter_tablespace_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_TABLESPACE_STATEMENT, result_, pinned_, null);
    // Once ALTER TABLESPACE has matched, the rule reports success even if later parts failed.
    // Callers then stop trying other ALTER statement rules, and the errors stay inside this node.
    return result_ || pinned_;
  }

  // alter_tablespace_instruction+
  private static boolean alter_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_tablespace_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // The guard stops the loop if an iteration succeeds without advancing, which would otherwise
    // repeat forever. A failed extra iteration leaves result_ unchanged, so one instruction is
    // enough and at least one is required.
    while (result_ && alter_tablespace_instruction(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "alter_tablespace_statement_3", pos_)) {
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WHEN alter_threshold_instruction_0_1 | enable_disable
  static boolean alter_threshold_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_threshold_instruction_0(builder_, level_ + 1);
    // enable_disable is tried only after the WHEN form failed and its tokens were rolled back.
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WHEN alter_threshold_instruction_0_1
  private static boolean alter_threshold_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && alter_threshold_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_threshold_instruction_0_1_0
  // alter_threshold_instruction_0_1_1
  private static boolean alter_threshold_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The predicate form is tried before the EXCEEDED form; both start right after WHEN.
    result_ = alter_threshold_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_threshold_instruction_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_predicate alter_threshold_instruction_0_1_0_1
  private static boolean alter_threshold_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.threshold_predicate(builder_, level_ + 1);
    result_ = result_ && alter_threshold_instruction_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PERFORM ACTION | threshold_exceeded_action+
  private static boolean alter_threshold_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PERFORM ACTION is tried first. If it does not match, one or more exceeded actions are
    // required instead.
    result_ = parseTokens(builder_, 0, DB2_PERFORM, DB2_ACTION);
    if (!result_) result_ = alter_threshold_instruction_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_threshold_instruction_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // Same empty-iteration guard as the instruction loop; only the first action is required.
    while (result_ && Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "alter_threshold_instruction_0_1_0_1_1", pos_)) {
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCEEDED alter_threshold_instruction_0_1_1_1
  private static boolean alter_threshold_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXCEEDED);
    result_ = result_ && alter_threshold_instruction_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_threshold_instruction_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_instruction_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // Same empty-iteration guard; at least one action must follow EXCEEDED.
    while (result_ && Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "alter_threshold_instruction_0_1_1_1", pos_)) {
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER THRESHOLD threshold_reference alter_threshold_instruction+
  public static boolean alter_threshold_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned after ALTER THRESHOLD, as in the tablespace statement.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_THRESHOLD);
    pinned_ = result_;
    // The threshold name is parsed as a reference with the dialect's own element type.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE));
    // Instructions are still parsed after a failed reference because the statement is pinned.
    result_ = pinned_ && alter_threshold_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_THRESHOLD_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even with errors inside it.
    return result_ || pinned_;
  }

  // alter_threshold_instruction+
  private static boolean alter_threshold_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_threshold_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_threshold_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // The empty-iteration guard stops a loop that does not advance; one instruction is required.
    while (result_ && alter_threshold_instruction(builder_, level_ + 1) && empty_element_parsed_guard_(builder_, "alter_threshold_statement_3", pos_)) {
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM AUTHID user_reference
  // trusted_context_attributes_clause
  // trusted_context_basic_option
  static boolean alter_trusted_context_alter_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_alter_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order. A failed SYSTEM AUTHID form rolls back, so the attribute
    // clause and basic option start from the same token.
    result_ = alter_trusted_context_alter_tail_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.trusted_context_basic_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM AUTHID user_reference
  private static boolean alter_trusted_context_alter_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_alter_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SYSTEM, DB2_AUTHID);
    // Both keywords and the user reference must match for this alternative to succeed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // one of the four instruction alternatives, or enable_disable
  static boolean alter_trusted_context_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trusted_context_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching alternative wins; enable_disable is the last fallback.
    result_ = alter_trusted_context_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
