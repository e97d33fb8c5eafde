package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SameParameterValue", "UnusedAssignment", "UnusedParameter", "TrailingWhitespacesInTextBlock", "unused"})
public class OraOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraOtherParsing");


  // ANALYZE ( ( TABLE target | INDEX target ) partition_extension_clause? | CLUSTER target ) analyze_action
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth and returns false once the limit is hit, so deeply
    // nested input fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    // This cheap look-ahead rejects anything not starting with ANALYZE before a marker is opened,
    // so non-matching input costs no rollback.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANALYZE);
    // Once ANALYZE is consumed the statement is committed. Later failures are reported as errors
    // inside an ANALYZE_STATEMENT node rather than rolling the keyword back.
    pinned_ = result_; // pin = 1
    // report_error_ records an error when the target part fails but passes the result through. The
    // statement is not abandoned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, analyze_statement_1(builder_, level_ + 1));
    // The action clause is still parsed after a failed target because it is guarded by pinned_,
    // not result_. Moving result_ to the front would short-circuit and skip it.
    result_ = pinned_ && analyze_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ANALYZE_STATEMENT, result_, pinned_, null);
    // Callers see success whenever ANALYZE was consumed, even if the rest had errors. The errors
    // stay in the tree instead of the statement being rejected.
    return result_ || pinned_;
  }

  // ( TABLE target | INDEX target ) partition_extension_clause? | CLUSTER target
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = analyze_statement_1_0(builder_, level_ + 1);
    // CLUSTER is tried only after the TABLE/INDEX branch fails, and that failed branch has rolled
    // back. The partition extension is therefore accepted only after TABLE or INDEX.
    if (!result_) result_ = analyze_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( TABLE target | INDEX target ) partition_extension_clause?
  private static boolean analyze_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = analyze_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && analyze_statement_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE target
  // |  INDEX target
  private static boolean analyze_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = analyze_statement_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE target
  private static boolean analyze_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX target
  private static boolean analyze_statement_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_extension_clause?
  private static boolean analyze_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0_1")) return false;
    // The optional clause's result is ignored, so this step never fails.
    OraDmlParsing.partition_extension_clause(builder_, level_ + 1);
    return true;
  }

  // CLUSTER target
  private static boolean analyze_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLUSTER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // validation_clauses
  // | ( LIST CHAINED ROWS ( INTO ref )? )
  // | DELETE SYSTEM? STATISTICS
  // | compute_statistic_clause
  // | estimate_statistics_clause
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first success wins. Each failed one rolls back
    // through its own section, so the next starts at the same token.
    result_ = validation_clauses(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement_2_2(builder_, level_ + 1);
    if (!result_) result_ = compute_statistic_clause(builder_, level_ + 1);
    if (!result_) result_ = estimate_statistics_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LIST CHAINED ROWS ( INTO ref )?
  private static boolean analyze_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // With pin 0 all three keywords are required. A partial match such as LIST CHAINED without
    // ROWS makes this alternative fail and roll back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_LIST, OraTypes.ORA_CHAINED, OraTypes.ORA_ROWS});
    result_ = result_ && analyze_statement_2_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( INTO ref )?
  private static boolean analyze_statement_2_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_1_3")) return false;
    analyze_statement_2_1_3_0(builder_, level_ + 1);
    return true;
  }

  // INTO ref
  private static boolean analyze_statement_2_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    // The INTO target is resolved as a table reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DELETE SYSTEM? STATISTICS
  private static boolean analyze_statement_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    result_ = result_ && analyze_statement_2_2_1(builder_, level_ + 1);
    // SYSTEM is optional but STATISTICS is required. So DELETE STATISTICS and DELETE SYSTEM
    // STATISTICS both match.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATISTICS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM?
  private static boolean analyze_statement_2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYSTEM);
    return true;
  }

  /**
   * ASSOCIATE STATISTICS WITH ( column_association | function_association ) storage_table_clause?
   */
  public static boolean associate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement")) return false;
    // This look-ahead rejects input not starting with ASSOCIATE without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 2 the statement commits once ASSOCIATE STATISTICS has matched. A missing WITH is
    // reported as an error instead of undoing the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{OraTypes.ORA_ASSOCIATE, OraTypes.ORA_STATISTICS, OraTypes.ORA_WITH});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_statistics_statement_3(builder_, level_ + 1));
    // The storage table clause is attempted even when the association part failed, because the
    // condition is pinned_ and result_ is checked last.
    result_ = pinned_ && associate_statistics_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ASSOCIATE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_association
  //   | function_association
  private static boolean associate_statistics_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_association(builder_, level_ + 1);
    // function_association is tried only if column_association fails and rolls back.
    if (!result_) result_ = function_association(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // storage_table_clause?
  private static boolean associate_statistics_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement_4")) return false;
    OraDdlParsing.storage_table_clause(builder_, level_ + 1);
    return true;
  }

  // ( audit_operation_element ( ',' audit_operation_element )*
  //        | audit_operation_element2 ( ',' audit_operation_element2 )*
  //        ) auditing_by_clause?
  public static boolean audit_operation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The label names this clause in "expected" error messages when it fails at its start.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<audit operation clause>");
    result_ = audit_operation_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The by-clause is optional and always returns true. After the pin, result_ here only repeats
    // the first part's outcome.
    result_ = result_ && audit_operation_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_AUDIT_OPERATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( audit_operation_element ( ',' audit_operation_element )*
  //        | audit_operation_element2 ( ',' audit_operation_element2 )*
  //        )
  private static boolean audit_operation_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_operation_clause_0_0(builder_, level_ + 1);
    // A list must consist entirely of one element kind; the two kinds are never mixed. Because the
    // first kind accepts a bare ALL, input starting with ALL is always taken by the first list and
    // the second is not tried.
    if (!result_) result_ = audit_operation_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_operation_element ( ',' audit_operation_element )*
  private static boolean audit_operation_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_operation_element(builder_, level_ + 1);
    result_ = result_ && audit_operation_clause_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' audit_operation_element )*
  private static boolean audit_operation_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!audit_operation_clause_0_0_1_0(builder_, level_ + 1)) break;
      // This ends the loop when an iteration consumed no tokens, so a repetition that matches
      // empty input cannot spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_operation_clause_0_0_1", pos_)) break;
    }
    return true;
  }

  // ',' audit_operation_element
  private static boolean audit_operation_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The comma and the following element form one section. If the element fails, the comma is
    // rolled back and left for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // For example, in "X, Y" where Y fits only the other element kind, the loop stops before the
    // comma and the list ends after X.
    result_ = result_ && audit_operation_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_operation_element2 ( ',' audit_operation_element2 )*
  private static boolean audit_operation_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_operation_element2(builder_, level_ + 1);
    result_ = result_ && audit_operation_clause_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' audit_operation_element2 )*
  private static boolean audit_operation_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!audit_operation_clause_0_1_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration made no progress, as in the first list.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_operation_clause_0_1_1", pos_)) break;
    }
    return true;
  }

  // ',' audit_operation_element2
  private static boolean audit_operation_clause_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && audit_operation_element2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // auditing_by_clause?
  private static boolean audit_operation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_1")) return false;
    // The by-clause is optional, so its absence never fails the clause.
    auditing_by_clause(builder_, level_ + 1);
    return true;
  }

  // ALL STATEMENTS? | sql_statement_shortcut
  static boolean audit_operation_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_operation_element_0(builder_, level_ + 1);
    // The ALL alternative is tried first. An input whose first token is ALL never reaches
    // sql_statement_shortcut.
    if (!result_) result_ = sql_statement_shortcut(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL STATEMENTS?
  private static boolean audit_operation_element_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    result_ = result_ && audit_operation_element_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATEMENTS?
  private static boolean audit_operation_element_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element_0_1")) return false;
    // Because STATEMENTS is optional, a lone ALL is a complete element.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENTS);
    return true;
  }

  // 'all' 'privileges'|system_privilege
  static boolean audit_operation_element2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both ALL and PRIVILEGES are required here. A bare ALL fails this branch, which rolls back
    // before system_privilege is tried.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{OraTypes.ORA_ALL, OraTypes.ORA_PRIVILEGES});
    if (!result_) result_ = system_privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ( ALL | sql_operation ... ) auditing_on_clause
   */
  public static boolean audit_schema_object_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_schema_object_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The label names this clause in "expected" error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<audit schema object clause>");
    result_ = audit_schema_object_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The ON clause is required. Once the first part matched, a missing ON clause is reported
    // inside the node instead of discarding it.
    result_ = result_ && auditing_on_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_AUDIT_SCHEMA_OBJECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | sql_operation ...
  private static boolean audit_schema_object_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_schema_object_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A bare ALL is tried before the operation list. An input starting with ALL never reaches
    // sql_operation.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    if (!result_) result_ = audit_schema_object_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sql_operation ...
  private static boolean audit_schema_object_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_schema_object_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = sql_operation(builder_, level_ + 1);
    result_ = result_ && audit_schema_object_clause_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
