package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep, so runaway recursion ends as a parse failure
    // rather than a stack overflow.
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_REFERENCES);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    // On failure the section rolls the builder back to the marker, so a failed branch consumes
    // nothing and the caller can try another one.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    // The column list is optional. Its result is ignored, so REFERENCES alone is accepted.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  private static boolean table_privilege_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && table_privilege_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_privilege_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7_1")) return false;
    // Same as for REFERENCES: UPDATE with or without a column list.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  static boolean table_privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_privilege(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_privilege_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After the first privilege matches, the list counts as parsed even if a later ", privilege"
    // is broken. That failure was already reported inside the pinned comma section.
    return result_ || pinned_;
  }

  private static boolean table_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_privilege_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position. Without this an
      // element that matches nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "table_privilege_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean table_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && table_privilege(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // The comma pins this item, so a trailing comma with no privilege after it reports an error
    // instead of rolling back and ending the list silently.
    return result_ || pinned_;
  }

  static boolean tablespace_container_short_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list")) return false;
    // Cheap look-ahead: anything other than "(" fails before a marker is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    // The first entry must name FILE or DEVICE before its string.
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_1(builder_, level_ + 1));
    // Each later element runs even when an earlier one failed, because the call sits before "&&
    // result_". Every missing piece is reported and parsing goes on to the closing paren. Only the
    // pin decides whether the rest is attempted.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablespace_container_short_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once "(" is consumed the section is pinned, so this returns true even when the inside is
    // malformed. The errors stay in the tree and callers do not backtrack past this point.
    return result_ || pinned_;
  }

  private static boolean tablespace_container_short_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FILE);
    // FILE is tried first. DEVICE is tried only if FILE is absent.
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tablespace_container_short_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!tablespace_container_short_list_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "tablespace_container_short_list_3", pos_)) break;
    }
    return true;
  }

  private static boolean tablespace_container_short_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_3_0_1(builder_, level_ + 1));
    // Unlike the other items, a missing string here is not wrapped in report_error_. The pinned
    // section's exit still reports the failure.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean tablespace_container_short_list_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean threshold_predicate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<threshold predicate clause>");
    result_ = threshold_predicate_clause_0(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_1(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_2(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_3(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_4(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_5(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_6(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each starts with a different
    // keyword, so order does not change which input is accepted. Only a successful match is
    // wrapped as a DB2_THRESHOLD_PREDICATE_CLAUSE node.
    exit_section_(builder_, level_, marker_, DB2_THRESHOLD_PREDICATE_CLAUSE, result_, false, null);
    return result_;
  }

  private static boolean threshold_predicate_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CONCURRENTDBCOORDACTIVITIES);
    // Matched by token text, not by a token type constant.
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && threshold_predicate_clause_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3")) return false;
    // Optional tail. If it fails it is rolled back and the clause still succeeds after "> n".
    threshold_predicate_clause_0_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean threshold_predicate_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AND must be followed directly by QUEUEDACTIVITIES. After that, either "> n" or UNBOUNDED.
    result_ = consumeTokens(builder_, 0, DB2_AND, DB2_QUEUEDACTIVITIES);
    result_ = result_ && threshold_predicate_clause_0_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = threshold_predicate_clause_0_3_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_UNBOUNDED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_0_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLTEMPSPACE);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // SQLTEMPSPACE takes a number followed by a size measure, e.g. "> 10" plus its unit.
    result_ = result_ && Db2DdlParsing.measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLROWSRETURNED);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ESTIMATEDSQLCOST);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CPUTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The time unit is required here, not optional. For example, "CPUTIME > 5 MINUTES" must then
    // continue with the checking interval.
    result_ = result_ && threshold_predicate_clause_4_3(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_HOUR);
    if (!result_) result_ = consumeToken(builder_, DB2_HOURS);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQLROWSREAD);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // SQLROWSREAD must be followed by the checking interval, just like CPUTIME.
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean threshold_predicate_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ACTIVITYTOTALTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // ACTIVITYTOTALTIME needs a time measure after the number.
    result_ = result_ && Db2DdlParsing.time_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean tree_element_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause")) return false;
    // Only ROOT or UNDER can start this clause. Any other token fails here without opening a
    // section.
    if (!nextTokenIs(builder_, "", DB2_ROOT, DB2_UNDER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROOT);
    // Either ROOT by itself, or UNDER 'name' with an optional OVER list.
    if (!result_) result_ = tree_element_clause_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tree_element_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && tree_element_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean tree_element_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2")) return false;
    // The OVER part is optional. Its result is ignored, so this always succeeds.
    tree_element_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean tree_element_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_OVER);
    result_ = result_ && string_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
