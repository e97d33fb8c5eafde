package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static parse functions for Oracle statements, built on PsiBuilder. Each takes level_ as the
 * nesting depth, passes level_ + 1 to its sub-rules, and returns false at once when
 * recursion_guard_ rejects the depth.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraOtherParsing {
  private static boolean comment_target_6(PsiBuilder builder_, int level_) {
    // TABLE must be followed by a table reference. If either fails, result_ is false when passed
    // to exit_section_, and the method returns false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMIT [WORK] [FORCE (CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]) | [COMMENT <<string>>] [WRITE wait_nowait [IMMEDIATE | BATCH]]]
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    // Checking the first token lets the rule fail before any section is opened when the input does
    // not start with COMMIT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COMMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    pinned_ = result_; // pin = 1
    // commit_statement_1 always returns true, so report_error_ here never sees a failure, and WORK
    // is simply skipped when absent.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, commit_statement_1(builder_, level_ + 1));
    // The order pinned_ && step && result_ makes this step run even when an earlier step failed,
    // as long as COMMIT itself was consumed. With result_ first, one bad part would skip parsing
    // the rest.
    result_ = pinned_ && commit_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COMMIT_STATEMENT, result_, pinned_, null);
    // Once COMMIT is consumed, the method reports success even if later parts failed, so callers
    // never fall back from a started COMMIT. The section is closed with ORA_COMMIT_STATEMENT as
    // its type.
    return result_ || pinned_;
  }

  // [WORK]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WORK);
    return true;
  }

  // [FORCE (CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]) | [COMMENT <<string>>] [WRITE wait_nowait [IMMEDIATE | BATCH]]]
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    commit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE (CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]) | [COMMENT <<string>>] [WRITE wait_nowait [IMMEDIATE | BATCH]]
  private static boolean commit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_statement_2_0_0(builder_, level_ + 1);
    // commit_statement_2_0_1 always returns true, because both of its parts are optional, so it
    // must stay the second alternative. Placed first, it would win on every input and the FORCE
    // branch would never be tried. It also means FORCE and the COMMENT/WRITE clauses never appear
    // together in one statement.
    if (!result_) result_ = commit_statement_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE (CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>])
  private static boolean commit_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    result_ = result_ && commit_statement_2_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]
  private static boolean commit_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_statement_2_0_0_1_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first success wins: "CORRUPT_XID 'x'", then
    // CORRUPT_XID_ALL, then a bare string with an optional number, as in "FORCE 'x', 5".
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CORRUPT_XID_ALL);
    if (!result_) result_ = commit_statement_2_0_0_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CORRUPT_XID <<string>>
  private static boolean commit_statement_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CORRUPT_XID);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<string>> [COMMA <<number>>]
  private static boolean commit_statement_2_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The COMMA part is optional and always succeeds, so "'x'" alone and "'x', 5" both match. A
    // COMMA with no number after it fails only the inner part.
    result_ = result_ && commit_statement_2_0_0_1_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COMMA <<number>>]
  private static boolean commit_statement_2_0_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1_2_1")) return false;
    commit_statement_2_0_0_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMA <<number>>
  private static boolean commit_statement_2_0_0_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COMMENT <<string>>] [WRITE wait_nowait [IMMEDIATE | BATCH]]
  private static boolean commit_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && commit_statement_2_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COMMENT <<string>>]
  private static boolean commit_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_0")) return false;
    commit_statement_2_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // COMMENT <<string>>
  private static boolean commit_statement_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WRITE wait_nowait [IMMEDIATE | BATCH]]
  private static boolean commit_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_1")) return false;
    commit_statement_2_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // WRITE wait_nowait [IMMEDIATE | BATCH]
  private static boolean commit_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WRITE);
    // wait_nowait is parsed in OraDdl2Parsing. If it fails, the whole WRITE clause fails here,
    // while the optional wrapper above still returns true.
    result_ = result_ && OraDdl2Parsing.wait_nowait(builder_, level_ + 1);
    result_ = result_ && commit_statement_2_0_1_1_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IMMEDIATE | BATCH]
  private static boolean commit_statement_2_0_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_1_0_2")) return false;
    commit_statement_2_0_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // IMMEDIATE | BATCH
  private static boolean commit_statement_2_0_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
    // IMMEDIATE is tried before BATCH, and exactly one of them has been consumed when this returns
    // true.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BATCH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPUTE [SYSTEM] STATISTICS for_clause*
  static boolean compute_statistic_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_statistic_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPUTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, compute_statistic_clause_1(builder_, level_ + 1));
    // STATISTICS is required, but since the clause is pinned on COMPUTE, a missing STATISTICS is
    // reported and for_clause* is still parsed. Example: "COMPUTE SYSTEM STATISTICS".
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATISTICS)) && result_;
    result_ = pinned_ && compute_statistic_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [SYSTEM]
  private static boolean compute_statistic_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_statistic_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYSTEM);
    return true;
  }

  // for_clause*
  private static boolean compute_statistic_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_statistic_clause_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!for_clause(builder_, level_ + 1)) break;
      // pos_ is taken before for_clause runs. If for_clause succeeds without moving past pos_,
      // this guard ends the loop, which would otherwise repeat the same empty match forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "compute_statistic_clause_3", pos_)) break;
    }
    return true;
  }

  // DEFAULT COST LEFT_PAREN <<number>> COMMA <<number>> COMMA <<number>> RIGHT_PAREN
  static boolean default_cost_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_cost_clause")) return false;
    // Both default_cost_clause and default_selectivity_clause begin with DEFAULT, so this check
    // alone cannot choose between them. The second token, COST or SELECTIVITY, tells them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // DEFAULT and COST are consumed as a pair, and pinned_ follows their result. Once they match,
    // the clause counts as parsed and every later token is still attempted in turn, as in "DEFAULT
    // COST (1, 2, 3)".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DEFAULT, OraTypes.ORA_COST);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // Keeping pinned_ on the left lets parsing go on past a missing token. In "DEFAULT COST (1 2,
    // 3)" this COMMA fails, yet 2, the second COMMA and 3 are still consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT SELECTIVITY <<number>>
  static boolean default_selectivity_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_selectivity_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DEFAULT, OraTypes.ORA_SELECTIVITY);
    pinned_ = result_;
    // The number follows result_ rather than pinned_. Since the two are equal at this point, the
    // number is skipped only when DEFAULT SELECTIVITY did not match.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DISASSOCIATE STATISTICS FROM, then the list of objects and the trailing part
  public static boolean disassociate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DISASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // All three keywords must appear in this order, and pinned_ mirrors their result. Example:
    // "DISASSOCIATE STATISTICS FROM COLUMNS emp.sal, emp.comm".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DISASSOCIATE, OraTypes.ORA_STATISTICS, OraTypes.ORA_FROM);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, disassociate_statistics_statement_3(builder_, level_ + 1));
    // The trailing part is attempted whenever the keywords matched, even if the object list
    // failed, so text after a broken list is still parsed.
    result_ = pinned_ && disassociate_statistics_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DISASSOCIATE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMNS list | FUNCTIONS list | one of the other object kinds
  private static boolean disassociate_statistics_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = disassociate_statistics_statement_3_0(builder_, level_ + 1);
    // The six object kinds are tried in order and the first success wins, with COLUMNS and
    // FUNCTIONS checked first.
    if (!result_) result_ = disassociate_statistics_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = disassociate_statistics_statement_3_2(builder_, level_ + 1);
    if (!result_) result_ = disassociate_statistics_statement_3_3(builder_, level_ + 1);
    if (!result_) result_ = disassociate_statistics_statement_3_4(builder_, level_ + 1);
    if (!result_) result_ = disassociate_statistics_statement_3_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMNS column_reference (COMMA column_reference)*
  private static boolean disassociate_statistics_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMNS);
    // At least one column reference must follow COLUMNS, and each further one needs a leading
    // COMMA.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA column_reference)*
  private static boolean disassociate_statistics_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_0_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disassociate_statistics_statement_3_0_2_0(builder_, level_ + 1)) break;
      // pos_ is taken before each COMMA item, so a match that consumes nothing ends the loop
      // instead of repeating.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA column_reference
  private static boolean disassociate_statistics_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTIONS function_reference, then the rest of the list
  private static boolean disassociate_statistics_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FUNCTIONS);
    // At least one function reference must follow FUNCTIONS before the rest of the list is parsed.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
