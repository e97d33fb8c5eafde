package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraOtherParsing {
  // (',' sql_function_reference)*
  private static boolean disassociate_statistics_statement_3_1_2(PsiBuilder builder_, int level_) {
    // Every rule checks recursion_guard_ first and passes level_ + 1 down, so very deep nesting
    // ends with false instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_1_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_1_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without consuming any token, which would
      // otherwise repeat forever at the same position. The other repetition loops here use the
      // same guard.
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_1_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // A repetition of zero items is valid, so this always returns true. A failed item has already
    // been rolled back by its own section.
    return true;
  }

  // ',' sql_function_reference
  private static boolean disassociate_statistics_statement_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // A null element type creates no node. On failure the marker rolls back, so a trailing comma
    // with no reference after it is left unconsumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // packages ora_package_reference (',' ora_package_reference)*
  private static boolean disassociate_statistics_statement_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PACKAGES);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' ora_package_reference)*
  private static boolean disassociate_statistics_statement_3_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_2_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_2_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_2_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' ora_package_reference
  private static boolean disassociate_statistics_statement_3_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // types sql_type_reference (',' sql_type_reference)*
  private static boolean disassociate_statistics_statement_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TYPES);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' sql_type_reference)*
  private static boolean disassociate_statistics_statement_3_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_3_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_3_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_3_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' sql_type_reference
  private static boolean disassociate_statistics_statement_3_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // indexes sql_index_reference (',' sql_index_reference)*
  private static boolean disassociate_statistics_statement_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INDEXES);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' sql_index_reference)*
  private static boolean disassociate_statistics_statement_3_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_4_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_4_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_4_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' sql_index_reference
  private static boolean disassociate_statistics_statement_3_4_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_4_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // indextypes ora_indextype_reference (',' ora_indextype_reference)*
  private static boolean disassociate_statistics_statement_3_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INDEXTYPES);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' ora_indextype_reference)*
  private static boolean disassociate_statistics_statement_3_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_5_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_5_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_5_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' ora_indextype_reference
  private static boolean disassociate_statistics_statement_3_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE?
  private static boolean disassociate_statistics_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_4")) return false;
    // FORCE is optional. Whether it was consumed is ignored and the rule always succeeds.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // SAMPLE number (ROWS | PERCENT)
  static boolean estimate_sample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_sample_clause")) return false;
    // This is a cheap look-ahead before a section is opened. Input not starting with SAMPLE
    // returns false without creating a marker.
    if (!nextTokenIs(builder_, ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is a section at level_ rather than a plain marker. exit_section_ needs it to handle the
    // pinned result and report errors.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SAMPLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The trailing "&& result_" keeps the ROWS or PERCENT attempt running even when the number was
    // missing. A single bad token then gives one error instead of dropping the rest of the clause.
    result_ = pinned_ && estimate_sample_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once SAMPLE is consumed, the clause counts as matched even if later parts failed. Their
    // errors stay reported in place, and estimate_statistics_clause_3_0_0 still goes on to its FOR
    // clauses.
    return result_ || pinned_;
  }

  // ROWS | PERCENT
  private static boolean estimate_sample_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_sample_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ROWS);
    // ROWS is tried first, and PERCENT only when ROWS is not next. One of the two is required, or
    // the section rolls back.
    if (!result_) result_ = consumeToken(builder_, ORA_PERCENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ESTIMATE SYSTEM? STATISTICS (estimate_sample_clause for_clause* | for_clause* estimate_sample_clause?)?
  static boolean estimate_statistics_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ESTIMATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ESTIMATE);
    // The rule pins at the first token. After ESTIMATE it commits, so a missing SYSTEM/STATISTICS
    // part is reported as an error instead of making the whole clause fail and backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, estimate_statistics_clause_1(builder_, level_ + 1));
    // result_ sits last in each chain, so every later part is still attempted after an earlier
    // part failed. Partial input still gets the remaining keywords matched.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_STATISTICS)) && result_;
    result_ = pinned_ && estimate_statistics_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SYSTEM?
  private static boolean estimate_statistics_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_1")) return false;
    consumeToken(builder_, ORA_SYSTEM);
    return true;
  }

  // (estimate_sample_clause for_clause* | for_clause* estimate_sample_clause?)?
  private static boolean estimate_statistics_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3")) return false;
    // The group is optional, so its result is dropped and the rule always succeeds.
    estimate_statistics_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // estimate_sample_clause for_clause* | for_clause* estimate_sample_clause?
  private static boolean estimate_statistics_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The SAMPLE-first alternative has to be tried first. The other one can match nothing and so
    // always succeeds. With the order swapped, "SAMPLE 10 ROWS FOR ..." would stop after the
    // sample and leave the FOR clauses unparsed.
    result_ = estimate_statistics_clause_3_0_0(builder_, level_ + 1);
    // This alternative accepts zero FOR clauses and no sample, so this group never fails. The "?"
    // in estimate_statistics_clause_3 only discards its result.
    if (!result_) result_ = estimate_statistics_clause_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // estimate_sample_clause for_clause*
  private static boolean estimate_statistics_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = estimate_sample_clause(builder_, level_ + 1);
    result_ = result_ && estimate_statistics_clause_3_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_clause*
  private static boolean estimate_statistics_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!for_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "estimate_statistics_clause_3_0_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // for_clause* estimate_sample_clause?
  private static boolean estimate_statistics_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = estimate_statistics_clause_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && estimate_statistics_clause_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_clause*
  private static boolean estimate_statistics_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_1_0")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!for_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "estimate_statistics_clause_3_0_1_0", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // estimate_sample_clause?
  private static boolean estimate_statistics_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_1_1")) return false;
    // The trailing sample is optional. It may still commit and report errors once SAMPLE is seen.
    estimate_sample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // EXPLAIN PLAN (SET STATEMENT_ID '=' string)? (INTO sql_table_reference ...)? FOR for_explain_statement
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!nextTokenIs(builder_, ORA_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The pin argument 1 commits after EXPLAIN, so a missing PLAN is reported as an error rather
    // than failing the statement.
    result_ = consumeTokens(builder_, 1, ORA_EXPLAIN, ORA_PLAN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, explain_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, explain_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_FOR)) && result_;
    // The last part is not wrapped in report_error_. If it fails, exit_section_ reports it for the
    // pinned section.
    result_ = pinned_ && for_explain_statement(builder_, level_ + 1) && result_;
    // This is the only rule here that gives its section a node type. The others pass null, so
    // their tokens go into the enclosing node.
    exit_section_(builder_, level_, marker_, ORA_EXPLAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (SET STATEMENT_ID '=' string)?
  private static boolean explain_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_2")) return false;
    explain_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // SET STATEMENT_ID '=' string
  private static boolean explain_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A pin of 0 means no commitment. Without both SET and STATEMENT_ID the optional group fails
    // and its section rolls back, leaving the tokens for INTO or FOR.
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_STATEMENT_ID);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO sql_table_reference ...)?
  private static boolean explain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_3")) return false;
    explain_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INTO sql_table_reference ...
  private static boolean explain_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The rest of the INTO part is parsed by explain_statement_3_0_2. Any failure rolls back the
    // whole INTO group.
    result_ = result_ && explain_statement_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
