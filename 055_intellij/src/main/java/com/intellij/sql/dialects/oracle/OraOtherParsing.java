/*
 * Recognises a group of Oracle statements on a shared PsiBuilder and builds their PSI nodes:
 * ANALYZE, ASSOCIATE and DISASSOCIATE STATISTICS, AUDIT and NOAUDIT, COMMENT, COMMIT, ROLLBACK,
 * SAVEPOINT, EXPLAIN PLAN, FLASHBACK, LOCK TABLE, PURGE and SET. other_statement is the entry
 * point and tries each public statement rule in turn. Each rule opens a marker and consumes
 * keywords, or calls numbered helper methods for every sequence, option, repetition and
 * alternative, then closes the marker with an element type or rolls it back. Every call passes
 * level_ + 1 so recursion_guard_ can cut off runaway nesting, and every repetition loop stops
 * through empty_element_parsed_guard_ when a pass consumes nothing. Pinned rules keep their node
 * once the leading keywords match and record the missing rest as errors, so callers stop trying
 * other alternatives. Shared clauses come from OraDmlParsing, OraDdlParsing, OraDdl2Parsing and
 * OraExpressionParsing.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enter_section_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exit_section_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ALL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_BY;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_CASCADE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMMA;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMPLETE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_DANGLING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_FAST;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_FUNCTIONS;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_IDENTIFIED;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_IN;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INDEXES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INDEXTYPES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INTO;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCAL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCK;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LOCK_TABLE_STATEMENT;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MODE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_NULL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_OFFLINE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ONLINE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_PACKAGES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_REF;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_SET;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_STRUCTURE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TABLE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TO;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TYPES;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_UPDATE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_VALIDATE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_RESTORE_POINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

@SuppressWarnings({"SameParameterValue", "UnusedAssignment", "UnusedParameter", "TrailingWhitespacesInTextBlock", "unused"})
public class OraOtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraOtherParsing");

  // ANALYZE ( ( TABLE target | INDEX target ) partition_extension_clause? | CLUSTER target ) analyze_action
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // Every rule in this file starts with this guard. It returns false once the nesting depth
    // carried in level_ grows too large, and each child call receives level_ + 1, so the limit
    // counts rule depth, not tokens.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    // This quick check rejects input that does not start with ANALYZE before any marker exists, so
    // other_statement can walk its list of statements cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // A framed section that records the level, so that exit_section_ can later apply the pin state
    // and either close the node as ORA_ANALYZE_STATEMENT or roll it back.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANALYZE);
    // Once ANALYZE is consumed the statement is pinned. From here on the method returns true even
    // when the target or the action is missing, and those gaps become error markers inside the
    // node instead of a failed parse.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing or malformed target as an error, and the action part below
    // is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, analyze_statement_1(builder_, level_ + 1));
    // pinned_ is tested first in the conjunction, so analyze_statement_2 runs whenever ANALYZE was
    // read, even when result_ is already false. result_ ends up true only if every part matched.
    // Example: ANALYZE TABLE t COMPUTE STATISTICS FOR TABLE reads TABLE t in analyze_statement_1,
    // then skips the VALIDATE, LIST and DELETE actions and lands in compute_statistic_clause.
    result_ = pinned_ && analyze_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ANALYZE_STATEMENT, result_, pinned_, null);
    // A complete statement and a pinned partial one both return true here, so other_statement
    // stops searching in both cases.
    return result_ || pinned_;
  }

  // ( TABLE target | INDEX target ) partition_extension_clause? | CLUSTER target
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The TABLE/INDEX branch is tried first. If it fails, its own section has already rolled back,
    // so CLUSTER is tried from the same token.
    result_ = analyze_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement_1_1(builder_, level_ + 1);
    // With a null element type, exit_section_ drops the marker on success and rolls it back on
    // failure, so this grouping adds no PSI node of its own. The same holds for every helper below
    // that passes null.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( TABLE target | INDEX target ) partition_extension_clause?
  private static boolean analyze_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = analyze_statement_1_0_0(builder_, level_ + 1);
    // The partition extension is optional and its helper always returns true, so in practice only
    // the keyword-plus-name part decides this result.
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
    // TABLE and INDEX are separate alternatives so that each name gets the right reference type:
    // SQL_TABLE_REFERENCE after TABLE and SQL_INDEX_REFERENCE after INDEX.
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
    // The reference is only attempted if TABLE was consumed. If the name fails, the section rolls
    // back and TABLE goes back into the stream before the INDEX alternative runs.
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
    // After INDEX the name is parsed as SQL_INDEX_REFERENCE. A failure here rolls INDEX back as
    // well, and analyze_statement_1 then tries CLUSTER.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_extension_clause?
  private static boolean analyze_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_0_1")) return false;
    // The optional clause's own result is discarded and true is returned. Every `?` element in
    // this file is expressed this way.
    OraDmlParsing.partition_extension_clause(builder_, level_ + 1);
    return true;
  }

  // CLUSTER target
  private static boolean analyze_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLUSTER);
    // Cluster names use the Oracle-specific ORA_CLUSTER_REFERENCE type, not a shared SQL reference
    // type.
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
    // The five actions need distinct first keywords: VALIDATE, LIST, DELETE, COMPUTE and ESTIMATE.
    // At most one can match, so the order only affects how many attempts run before the right one.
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
    // LIST CHAINED ROWS must match as a whole for result_ to be true. On a partial match,
    // exit_section_ rolls back to before LIST.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{OraTypes.ORA_LIST, OraTypes.ORA_CHAINED, OraTypes.ORA_ROWS});
    // The INTO target is optional, so LIST CHAINED ROWS on its own is a complete action.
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
    // The table named after INTO is parsed as SQL_TABLE_REFERENCE. If it is missing, INTO is
    // rolled back and the optional group counts as absent.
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
    // SYSTEM sits between DELETE and STATISTICS and may be left out, so both DELETE STATISTICS and
    // DELETE SYSTEM STATISTICS match.
    result_ = result_ && analyze_statement_2_2_1(builder_, level_ + 1);
    // STATISTICS is required. DELETE SYSTEM followed by anything else makes the whole action fail
    // and roll back to DELETE.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATISTICS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM?
  private static boolean analyze_statement_2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2_2_1")) return false;
    // SYSTEM is consumed if present. Its absence is not an error because the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYSTEM);
    return true;
  }

  /**
   * ASSOCIATE STATISTICS WITH ( column_association | function_association ) storage_table_clause?
   */
  public static boolean associate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement")) return false;
    // Fails fast on anything but ASSOCIATE, without building a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ASSOCIATE STATISTICS WITH is consumed with a pin argument of 2, matching the pin = 2 note,
    // and whatever the helper reports becomes the pin for the rest of the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{OraTypes.ORA_ASSOCIATE, OraTypes.ORA_STATISTICS, OraTypes.ORA_WITH});
    pinned_ = result_; // pin = 2
    // Either a column list or one of the function-style object lists. A failure is recorded, and
    // the optional storage clause is still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_statistics_statement_3(builder_, level_ + 1));
    result_ = pinned_ && associate_statistics_statement_4(builder_, level_ + 1) && result_;
    // The node type ORA_ASSOCIATE_STATISTICS_STATEMENT wraps everything consumed, whether the
    // statement is complete or pinned but partial.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ASSOCIATE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_association
  //   | function_association
  private static boolean associate_statistics_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // column_association needs COLUMNS, while function_association needs one of FUNCTIONS,
    // PACKAGES, TYPES, INDEXES or INDEXTYPES. The two sets do not overlap, so at most one branch
    // can match a given input.
    result_ = column_association(builder_, level_ + 1);
    if (!result_) result_ = function_association(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // storage_table_clause?
  private static boolean associate_statistics_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement_4")) return false;
    // storage_table_clause belongs to the DDL rules. Its result is ignored, so a statement without
    // it is still complete.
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
    // The frame carries the name <audit operation clause>, which is how this section is labelled
    // in the helper's error reporting.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<audit operation clause>");
    result_ = audit_operation_clause_0(builder_, level_ + 1);
    // Pinned as soon as one element list matches. The clause is then kept even if the trailing BY
    // part is malformed, and audit_statement_1 does not go on to its schema-object or NETWORK
    // alternatives.
    pinned_ = result_; // pin = 1
    // audit_operation_clause_1 always returns true, so result_ here simply equals whether an
    // element list matched.
    result_ = result_ && audit_operation_clause_1(builder_, level_ + 1);
    // Closed as ORA_AUDIT_OPERATION_CLAUSE. An unpinned miss rolls back so the caller can try the
    // next alternative.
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
    // Statement shortcuts are tried before system privileges. A list never mixes the two kinds,
    // because each comma loop below only accepts its own element rule.
    result_ = audit_operation_clause_0_0(builder_, level_ + 1);
    if (!result_) result_ = audit_operation_clause_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_operation_element ( ',' audit_operation_element )*
  private static boolean audit_operation_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first element is mandatory. The comma loop that follows accepts zero or more additional
    // elements of the same kind.
    result_ = audit_operation_element(builder_, level_ + 1);
    result_ = result_ && audit_operation_clause_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' audit_operation_element )*
  private static boolean audit_operation_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0_1")) return false;
    while (true) {
      // The position is taken before each pass so that empty_element_parsed_guard_ can stop the
      // loop if a pass succeeds without consuming tokens. Without that check, such a pass would
      // loop forever.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // A failed comma-and-element pair has already been rolled back by its own section, so a
      // trailing comma stays in the stream for the caller.
      if (!audit_operation_clause_0_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_operation_clause_0_0_1", pos_)) break;
    }
    return true;
  }

  // ',' audit_operation_element
  private static boolean audit_operation_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma and the element form one section. A comma not followed by a valid element is
    // un-consumed and ends the list.
    result_ = result_ && audit_operation_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // audit_operation_element2 ( ',' audit_operation_element2 )*
  private static boolean audit_operation_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same shape as the shortcut list, but every item must be a system privilege or ALL
    // PRIVILEGES.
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
      // The second element list stops the same way: at the first comma that is not followed by a
      // privilege, or when a pass consumes nothing.
      if (!audit_operation_clause_0_1_1_0(builder_, level_ + 1)) break;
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
    // After the comma, only audit_operation_element2 is accepted, so a shortcut cannot follow a
    // privilege in the same list.
    result_ = result_ && audit_operation_element2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // auditing_by_clause?
  private static boolean audit_operation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_clause_1")) return false;
    // Optional BY users or IN SESSION CURRENT suffix. Its absence does not affect the clause.
    auditing_by_clause(builder_, level_ + 1);
    return true;
  }

  // ALL STATEMENTS? | sql_statement_shortcut
  static boolean audit_operation_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL, optionally followed by STATEMENTS, is tried before the shortcuts. None of the shortcut
    // forms begins with ALL, so this order does not change what matches.
    result_ = audit_operation_element_0(builder_, level_ + 1);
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
    // ALL alone is enough because STATEMENTS is optional. Example: AUDIT ALL STATEMENTS consumes
    // both words here.
    result_ = result_ && audit_operation_element_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATEMENTS?
  private static boolean audit_operation_element_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATEMENTS);
    return true;
  }

  // 'all' 'privileges'|system_privilege
  static boolean audit_operation_element2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_operation_element2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // parseTokens undoes an ALL that is not followed by PRIVILEGES, so system_privilege starts
    // again from ALL's position instead of one token later.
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
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<audit schema object clause>");
    result_ = audit_schema_object_clause_0(builder_, level_ + 1);
    // Pinned once ALL or an operation list has been read. A missing ON part then becomes an error
    // inside ORA_AUDIT_SCHEMA_OBJECT_CLAUSE rather than a failure.
    pinned_ = result_; // pin = 1
    // The ON clause is required. auditing_on_clause quick-checks ON, and a missing ON is recorded
    // against this clause.
    result_ = result_ && auditing_on_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_AUDIT_SCHEMA_OBJECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | sql_operation ...
  private static boolean audit_schema_object_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_schema_object_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before the operation list. sql_operation has no ALL entry, so the two do not
    // compete.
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
    // The first operation is required. Further operations follow only after commas.
    result_ = result_ && audit_schema_object_clause_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' sql_operation)*
  private static boolean audit_schema_object_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_schema_object_clause_0_1_1")) return false;
    // This loop variant takes the position once before the loop and refreshes it after each
    // successful pass. The effect is the same as capturing it at the top of each pass.
    int c = current_position_(builder_);
    while (true) {
      if (!audit_schema_object_clause_0_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "audit_schema_object_clause_0_1_1", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' sql_operation
  private static boolean audit_schema_object_clause_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_schema_object_clause_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    // The comma and the operation form one section, so a dangling comma is rolled back and left
    // for the caller.
    r = r && sql_operation(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_audit (audit_operation_clause | audit_schema_object_clause | k_network) (k_by (k_session | k_access))?
  //                (k_whenever k_not? k_successful)?
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement")) return false;
    // Fast rejection of anything not starting with AUDIT.
    if (!nextTokenIs(builder_, ORA_AUDIT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    r = consumeToken(builder_, ORA_AUDIT);
    // Pinned on AUDIT alone. Every later part is attempted even if an earlier one failed, and the
    // node is kept either way.
    p = r; // pin = 1
    // Decides what is being audited: operations, schema objects or NETWORK. A failure is recorded
    // and parsing continues with the optional BY and WHENEVER parts.
    r = r && report_error_(builder_, audit_statement_1(builder_, level_ + 1));
    // audit_statement_2 is optional and returns true unless its recursion guard trips, so the
    // wrapped report_error_ has nothing to record in normal use.
    r = p && report_error_(builder_, audit_statement_2(builder_, level_ + 1)) && r;
    // The WHENEVER [NOT] SUCCESSFUL tail is optional as well.
    r = p && audit_statement_3(builder_, level_ + 1) && r;
    // Closed as ORA_AUDIT_STATEMENT, covering everything from AUDIT up to the last token consumed.
    exit_section_(builder_, level_, m, ORA_AUDIT_STATEMENT, r, p, null);
    return r || p;
  }

  // audit_operation_clause | audit_schema_object_clause | k_network
  private static boolean audit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // Order matters here. audit_operation_clause is pinned once an element matches, so input that
    // starts like a shortcut or system privilege never reaches audit_schema_object_clause.
    // Example: in AUDIT SELECT ON t, SELECT alone is neither a shortcut nor a privilege (only
    // SELECT TABLE, SELECT ANY ... and similar forms are), so those attempts roll back, and
    // audit_schema_object_clause reads SELECT and then ON t.
    r = audit_operation_clause(builder_, level_ + 1);
    if (!r) r = audit_schema_object_clause(builder_, level_ + 1);
    // NETWORK is a bare keyword alternative, tried only when both clause forms have failed.
    if (!r) r = consumeToken(builder_, ORA_NETWORK);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (k_by (k_session | k_access))?
  private static boolean audit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2")) return false;
    audit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // k_by (k_session | k_access)
  private static boolean audit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_BY);
    // BY must be followed by SESSION or ACCESS. BY alone makes this group fail, roll back, and
    // count as absent.
    r = r && audit_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_session | k_access
  private static boolean audit_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_SESSION);
    // SESSION and ACCESS are distinct single tokens, so at most one of them matches.
    if (!r) r = consumeToken(builder_, ORA_ACCESS);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (k_whenever k_not?  k_successful)?
  private static boolean audit_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3")) return false;
    audit_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // k_whenever k_not?  k_successful
  private static boolean audit_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_WHENEVER);
    // NOT is optional between WHENEVER and SUCCESSFUL. If SUCCESSFUL is missing, the whole group
    // rolls back, WHENEVER included.
    r = r && audit_statement_3_0_1(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_SUCCESSFUL);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_not?
  private static boolean audit_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0_1")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  /* ********************************************************** */
  // k_by user_ref (',' user_ref)* | k_in k_session k_current
  public static boolean auditing_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause")) return false;
    // Quick check for either BY or IN. The frame name is passed along so that an expected-token
    // message can name this clause.
    if (!nextTokenIs(builder_, "<auditing by clause>", ORA_BY, ORA_IN)) return false;
    boolean r;
    Marker m = enter_section_(builder_, level_, 0, "<auditing by clause>");
    // BY with a user list is tried first. Otherwise IN SESSION CURRENT is matched as a unit
    // through parseTokens, which undoes a partial match such as IN SESSION followed by something
    // else.
    r = auditing_by_clause_0(builder_, level_ + 1);
    if (!r) r = parseTokens(builder_, 0, ORA_IN, ORA_SESSION, ORA_CURRENT);
    // Not pinned (false), so any failure rolls the whole clause back, and audit_operation_clause_1
    // treats it as absent. On success the node is ORA_AUDITING_BY_CLAUSE.
    exit_section_(builder_, level_, m, ORA_AUDITING_BY_CLAUSE, r, false, null);
    return r;
  }

  // k_by user_ref (',' user_ref)*
  private static boolean auditing_by_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_BY);
    // At least one user name is required after BY, parsed as SQL_USER_REFERENCE.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    r = r && auditing_by_clause_0_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // auditing_by_clause_0_2_0*
  private static boolean auditing_by_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0_2")) return false;
    // Repeats comma-separated user references until a pair fails or a pass consumes nothing.
    int c = current_position_(builder_);
    while (true) {
      if (!auditing_by_clause_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "auditing_by_clause_0_2", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' user_ref
  private static boolean auditing_by_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    // A comma with no user name after it is rolled back, which ends the list.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SQL_REFERENCE | k_directory dirName | k_mining k_model javaRef | k_default
  static boolean auditing_object(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // Any plain reference is tried first. The DIRECTORY, MINING MODEL and DEFAULT alternatives are
    // reached only when that reference parse fails on the current token.
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!r) r = auditing_object_1(builder_, level_ + 1);
    if (!r) r = auditing_object_2(builder_, level_ + 1);
    // DEFAULT is accepted as the whole object, as in AUDIT ... ON DEFAULT.
    if (!r) r = consumeToken(builder_, ORA_DEFAULT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_directory dirName
  private static boolean auditing_object_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_DIRECTORY);
    // The name after DIRECTORY becomes an ORA_DIRECTORY_REFERENCE node.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_mining k_model javaRef
  private static boolean auditing_object_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object_2")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeTokens(builder_, 0, ORA_MINING, ORA_MODEL);
    // MINING MODEL must match as a pair, and the model name is then parsed with the
    // ORA_JAVA_REFERENCE element type.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // k_on auditing_object
  public static boolean auditing_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_on_clause")) return false;
    // Quick check for ON. Without it, audit_schema_object_clause records a missing ON clause.
    if (!nextTokenIs(builder_, ORA_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    r = consumeToken(builder_, ORA_ON);
    // Pinned on ON, so ON followed by something unrecognised is kept as ORA_AUDITING_ON_CLAUSE
    // with an error inside.
    p = r; // pin = 1
    r = r && auditing_object(builder_, level_ + 1);
    exit_section_(builder_, level_, m, ORA_AUDITING_ON_CLAUSE, r, p, null);
    return r || p;
  }

  // k_columns column_ref (',' column_ref)* using_statistics_type
  static boolean column_association(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association")) return false;
    // The fast COLUMNS check lets associate_statistics_statement_3 fall through to
    // function_association without creating a marker.
    if (!nextTokenIs(builder_, ORA_COLUMNS)) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COLUMNS);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r = r && column_association_2(builder_, level_ + 1);
    // A column list must end in USING. No DEFAULT COST or DEFAULT SELECTIVITY form is offered for
    // columns, unlike function_association.
    r = r && using_statistics_type(builder_, level_ + 1);
    // Not pinned, so a missing USING rolls back the whole column list, COLUMNS included.
    exit_section_(builder_, m, null, r);
    return r;
  }

  // column_association_2_0*
  private static boolean column_association_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association_2")) return false;
    // Collects further comma-separated column references after the first.
    int c = current_position_(builder_);
    while (true) {
      if (!column_association_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_association_2", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' column_ref
  private static boolean column_association_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    // Each extra item is parsed as SQL_COLUMN_REFERENCE. An incomplete pair is rolled back and
    // ends the list.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // k_comment k_on comment_target k_is string
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    // Rejects anything but COMMENT before building a marker.
    if (!nextTokenIs(builder_, ORA_COMMENT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    // COMMENT ON is consumed as a pair with a pin argument of 2, and pinned_ takes the helper's
    // answer.
    r = consumeTokens(builder_, 2, ORA_COMMENT, ORA_ON);
    p = r; // pin = 2
    // The kind of object and its name. On failure the error is recorded, and IS and the text are
    // still looked for.
    r = r && report_error_(builder_, comment_target(builder_, level_ + 1));
    r = p && report_error_(builder_, consumeToken(builder_, ORA_IS)) && r;
    // The comment text is parsed by parseString. Example: COMMENT ON COLUMN t.c IS 'x' pins on
    // COMMENT ON, comment_target_0 reads COLUMN and t.c, then IS and the string are read, and the
    // node becomes ORA_COMMENT_STATEMENT.
    r = p && parseString(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, ORA_COMMENT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // k_column column_ref | k_edition edition_ref | k_indextype indextype_ref | k_materialized k_view
  //                                                table_ref | k_mining k_model javaRef | k_operator operator_ref
  //                                                | comment_target_6
  static boolean comment_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // Each target begins with its own keyword or pair: COLUMN, EDITION, INDEXTYPE, MATERIALIZED
    // VIEW, MINING MODEL, OPERATOR or TABLE. At most one can match, so the order only affects
    // speed.
    r = comment_target_0(builder_, level_ + 1);
    if (!r) r = comment_target_1(builder_, level_ + 1);
    if (!r) r = comment_target_2(builder_, level_ + 1);
    if (!r) r = comment_target_3(builder_, level_ + 1);
    if (!r) r = comment_target_4(builder_, level_ + 1);
    if (!r) r = comment_target_5(builder_, level_ + 1);
    if (!r) r = comment_target_6(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_column column_ref
  private static boolean comment_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COLUMN);
    // COLUMN is followed by a column reference. If the reference fails, COLUMN is rolled back too.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_edition edition_ref
  private static boolean comment_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_EDITION);
    // Edition names become ORA_EDITION_REFERENCE nodes.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_indextype indextype_ref
  private static boolean comment_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_2")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_INDEXTYPE);
    // Indextype names become ORA_INDEXTYPE_REFERENCE nodes, the same type the DISASSOCIATE and
    // ASSOCIATE lists use.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_materialized k_view table_ref
  private static boolean comment_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_3")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW);
    // MATERIALIZED VIEW must match as a pair, and the view name is parsed as a table reference.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_mining k_model javaRef
  private static boolean comment_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_4")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeTokens(builder_, 0, ORA_MINING, ORA_MODEL);
    // Same shape as auditing_object_2: MINING MODEL, then the name with the ORA_JAVA_REFERENCE
    // element type.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_operator operator_ref
  private static boolean comment_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_5")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_OPERATOR);
    // Operator names are parsed as SQL_OPERATOR_REFERENCE.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // The last target tried: TABLE followed by a table reference. If this also fails, the section
  // rolls back and comment_target returns false, which comment_statement records as an error after
  // its pin.
  private static boolean comment_target_6(PsiBuilder builder_, int level_) {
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
    // Rejects anything but COMMIT before any marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COMMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Framed with the _NONE_ modifier. The node type ORA_COMMIT_STATEMENT is applied only at exit.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    // Pinned on COMMIT alone, so a bare COMMIT is already a complete statement.
    pinned_ = result_; // pin = 1
    // WORK is optional, so report_error_ here only sees false if the recursion guard trips.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, commit_statement_1(builder_, level_ + 1));
    // Example: COMMIT WORK FORCE 'id', 5 reads WORK, then commit_statement_2 takes the FORCE
    // branch in its string-plus-number form. A plain COMMIT also succeeds, because both trailing
    // parts are optional.
    result_ = pinned_ && commit_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COMMIT_STATEMENT, result_, pinned_, null);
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
    // The whole tail is optional, and its inner choice can succeed while consuming nothing,
    // because the second branch has only optional parts.
    commit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE (CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]) | [COMMENT <<string>>] [WRITE wait_nowait [IMMEDIATE | BATCH]]
  private static boolean commit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The FORCE forms are tried first. The COMMENT/WRITE branch cannot fail, so when FORCE is
    // absent this method returns true, possibly without consuming anything.
    result_ = commit_statement_2_0_0(builder_, level_ + 1);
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
    // FORCE requires one of the three forms after it. If none matches, FORCE is rolled back and
    // the COMMENT/WRITE branch starts from FORCE's position.
    result_ = result_ && commit_statement_2_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CORRUPT_XID <<string>> | CORRUPT_XID_ALL | <<string>> [COMMA <<number>>]
  private static boolean commit_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CORRUPT_XID with a string, CORRUPT_XID_ALL, or a bare string. The two keyword forms come
    // first, so the bare-string form only sees input that starts with neither keyword.
    result_ = commit_statement_2_0_0_1_0(builder_, level_ + 1);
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
    // CORRUPT_XID without a following string fails and is rolled back.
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
    // The string is required and the comma-and-number part is optional. Example: FORCE 'x' matches
    // with no number, and FORCE 'x', 7 also consumes the comma and 7.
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
    // A comma with no number after it is rolled back, which leaves the comma in the stream.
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
    // Both halves are optional, so this branch always succeeds. If both appear, COMMENT must come
    // before WRITE.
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
    // COMMENT must be followed by a string. Otherwise the pair rolls back and this optional part
    // counts as absent.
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
    result_ = result_ && OraDdl2Parsing.wait_nowait(builder_, level_ + 1);
    // WRITE needs a wait_nowait choice, parsed by OraDdl2Parsing, before the optional IMMEDIATE or
    // BATCH.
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
    // IMMEDIATE and BATCH are single tokens, so neither can partially match.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BATCH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPUTE [SYSTEM] STATISTICS for_clause*
  static boolean compute_statistic_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_statistic_clause")) return false;
    // The quick COMPUTE check lets analyze_statement_2 move on to ESTIMATE without building a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPUTE);
    // Pinned on COMPUTE. Later gaps become errors, but the ANALYZE action still counts as matched.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, compute_statistic_clause_1(builder_, level_ + 1));
    // STATISTICS is required after the optional SYSTEM. If it is missing, an error is recorded and
    // the FOR clauses are still scanned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATISTICS)) && result_;
    // Any number of FOR clauses may follow, including none.
    result_ = pinned_ && compute_statistic_clause_3(builder_, level_ + 1) && result_;
    // With a null node type the tokens stay direct children of the enclosing ANALYZE node instead
    // of getting their own node.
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
    // Repeats FOR clauses. Because for_clause is pinned on FOR, a malformed FOR clause still
    // counts as parsed and the loop moves on to the next one.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!for_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "compute_statistic_clause_3", pos_)) break;
    }
    return true;
  }

  // DEFAULT COST LEFT_PAREN <<number>> COMMA <<number>> COMMA <<number>> RIGHT_PAREN
  static boolean default_cost_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_cost_clause")) return false;
    // Shares the leading DEFAULT with default_selectivity_clause. The second keyword decides which
    // one the input belongs to.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // DEFAULT COST is consumed with a pin argument of 1, and its result becomes the pin.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DEFAULT, OraTypes.ORA_COST);
    pinned_ = result_;
    // The parenthesised triple is checked token by token. Each missing piece is recorded, and the
    // rest are still tried. Example: DEFAULT COST (1, 2) reads the parenthesis, 1, the comma and
    // 2, records errors for the missing second comma and third number, and still consumes the
    // closing parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last part and is not wrapped in report_error_. Its absence
    // leaves result_ false, but the pinned section is still kept.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // No element type, so the cost tokens become direct children of whatever encloses this clause.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT SELECTIVITY <<number>>
  static boolean default_selectivity_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_selectivity_clause")) return false;
    // Fails fast unless the next token is DEFAULT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // DEFAULT SELECTIVITY is consumed with a pin argument of 1, and its result becomes the pin.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DEFAULT, OraTypes.ORA_SELECTIVITY);
    pinned_ = result_;
    // A number must follow, as in DEFAULT SELECTIVITY 10. It is the last part, so there is no
    // later step to continue with.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DISASSOCIATE STATISTICS FROM, then the list of objects and the trailing part
  public static boolean disassociate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement")) return false;
    // Rejects anything but DISASSOCIATE before building a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DISASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // DISASSOCIATE STATISTICS FROM is consumed with a pin argument of 2, and its result seeds
    // pinned_.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DISASSOCIATE, OraTypes.ORA_STATISTICS, OraTypes.ORA_FROM);
    pinned_ = result_;
    // The object list. Its failure is recorded, and the optional FORCE is still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, disassociate_statistics_statement_3(builder_, level_ + 1));
    result_ = pinned_ && disassociate_statistics_statement_4(builder_, level_ + 1) && result_;
    // Closed as ORA_DISASSOCIATE_STATISTICS_STATEMENT whether the statement is complete or pinned
    // but partial.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_DISASSOCIATE_STATISTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMNS list | FUNCTIONS list | one of the other object kinds
  private static boolean disassociate_statistics_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Six alternatives, each with its own leading keyword (COLUMNS, FUNCTIONS, PACKAGES, TYPES,
    // INDEXES, INDEXTYPES), and each list allows only its own kind of name. Example: DISASSOCIATE
    // STATISTICS FROM PACKAGES p1, p2 FORCE matches the third, reads two package references, then
    // FORCE.
    result_ = disassociate_statistics_statement_3_0(builder_, level_ + 1);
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
    // At least one column reference must follow COLUMNS. A failure rolls back COLUMNS too.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA column_reference)*
  private static boolean disassociate_statistics_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_0_2")) return false;
    // Reads further comma-separated column references until a pair fails or a pass consumes
    // nothing.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disassociate_statistics_statement_3_0_2_0(builder_, level_ + 1)) break;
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
    // A comma with no column name after it is rolled back, which ends the list.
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
    // At least one function name, parsed as SQL_FUNCTION_REFERENCE, must follow FUNCTIONS.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // (',' sql_function_reference)*
  private static boolean disassociate_statistics_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_1_2")) return false;
    // The position is captured before the loop and refreshed after each successful pass, so the
    // guard compares against the start of the current pass.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!disassociate_statistics_statement_3_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "disassociate_statistics_statement_3_1_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' sql_function_reference
  private static boolean disassociate_statistics_statement_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    // The comma and the function name are one section. An incomplete pair is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // packages ora_package_reference (',' ora_package_reference)*
  private static boolean disassociate_statistics_statement_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PACKAGES);
    // Package names use the Oracle-specific ORA_PACKAGE_REFERENCE type.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' ora_package_reference)*
  private static boolean disassociate_statistics_statement_3_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_2_2")) return false;
    // Further package references, one per comma.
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
    // Each listed package after a comma is also an ORA_PACKAGE_REFERENCE.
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
    // Type names are parsed as SQL_TYPE_REFERENCE. A missing first type rolls back TYPES.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' sql_type_reference)*
  private static boolean disassociate_statistics_statement_3_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_3_2")) return false;
    // Further type references, one per comma.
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
    // An incomplete comma-and-type pair is rolled back, which ends the list.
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
    // Index names are parsed as SQL_INDEX_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' sql_index_reference)*
  private static boolean disassociate_statistics_statement_3_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_4_2")) return false;
    // Further index references, one per comma.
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
    // An incomplete comma-and-index pair is rolled back, which ends the list.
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
    // Indextype names use ORA_INDEXTYPE_REFERENCE, as comment_target_2 does.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    result_ = result_ && disassociate_statistics_statement_3_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' ora_indextype_reference)*
  private static boolean disassociate_statistics_statement_3_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_3_5_2")) return false;
    // Further indextype references, one per comma.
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
    // An incomplete comma-and-indextype pair is rolled back, which ends the list.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FORCE?
  private static boolean disassociate_statistics_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disassociate_statistics_statement_4")) return false;
    // FORCE is consumed if present. Either way the statement's tail is satisfied.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // SAMPLE number (ROWS | PERCENT)
  static boolean estimate_sample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_sample_clause")) return false;
    // Quick SAMPLE check, so the estimate trailer can test for a sample without building a marker.
    if (!nextTokenIs(builder_, ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SAMPLE);
    // Pinned on SAMPLE, so SAMPLE with a bad size is kept and reported rather than undone.
    pinned_ = result_; // pin = 1
    // The sample size. A missing number is recorded, and ROWS or PERCENT is still looked for.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The unit is required. Example: SAMPLE 20 PERCENT or SAMPLE 1000 ROWS.
    result_ = pinned_ && estimate_sample_clause_2(builder_, level_ + 1) && result_;
    // No element type, so these tokens sit directly under the enclosing ANALYZE node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROWS | PERCENT
  private static boolean estimate_sample_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_sample_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ROWS);
    // ROWS and PERCENT are single tokens, so neither can partially match.
    if (!result_) result_ = consumeToken(builder_, ORA_PERCENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ESTIMATE SYSTEM? STATISTICS (estimate_sample_clause for_clause* | for_clause* estimate_sample_clause?)?
  static boolean estimate_statistics_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause")) return false;
    // Quick ESTIMATE check, the last action analyze_statement_2 tries.
    if (!nextTokenIs(builder_, ORA_ESTIMATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ESTIMATE);
    // Pinned on ESTIMATE, so later gaps are errors inside the ANALYZE node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, estimate_statistics_clause_1(builder_, level_ + 1));
    // STATISTICS is required after the optional SYSTEM. If it is missing, an error is recorded and
    // the trailer is still tried.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_STATISTICS)) && result_;
    // The trailer is optional and may combine SAMPLE and FOR clauses in either order.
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
    // The result of the choice is ignored, so an absent trailer is fine.
    estimate_statistics_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // estimate_sample_clause for_clause* | for_clause* estimate_sample_clause?
  private static boolean estimate_statistics_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Sample-first is tried before FOR-first. The second branch cannot fail, because both its
    // parts are optional. Example: in ESTIMATE STATISTICS FOR TABLE SAMPLE 10 PERCENT the first
    // branch fails at FOR, which is not SAMPLE, and the second reads the FOR clause and then the
    // sample.
    result_ = estimate_statistics_clause_3_0_0(builder_, level_ + 1);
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
    // After a leading sample, any number of FOR clauses may follow.
    result_ = result_ && estimate_statistics_clause_3_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_clause*
  private static boolean estimate_statistics_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_0_1")) return false;
    // Repeats FOR clauses after the sample until for_clause fails or consumes nothing.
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
    // Both parts are optional, so this branch succeeds even on input that is neither FOR nor
    // SAMPLE.
    result_ = result_ && estimate_statistics_clause_3_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // for_clause*
  private static boolean estimate_statistics_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "estimate_statistics_clause_3_0_1_0")) return false;
    // Leading FOR clauses, possibly none, before an optional trailing sample.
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
    // A trailing sample is optional. The helper's result is ignored.
    estimate_sample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // EXPLAIN PLAN (SET STATEMENT_ID '=' string)? (INTO sql_table_reference ...)? FOR for_explain_statement
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explain_statement")) return false;
    // Rejects anything but EXPLAIN without a marker.
    if (!nextTokenIs(builder_, ORA_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // EXPLAIN PLAN is consumed with a pin argument of 1, and its result becomes the pin.
    result_ = consumeTokens(builder_, 1, ORA_EXPLAIN, ORA_PLAN);
    pinned_ = result_; // pin = 1
    // The optional SET STATEMENT_ID clause. Being optional, it only fails if its guard trips.
    result_ = result_ && report_error_(builder_, explain_statement_2(builder_, level_ + 1));
    // The optional INTO target, which may carry a database link.
    result_ = pinned_ && report_error_(builder_, explain_statement_3(builder_, level_ + 1)) && result_;
    // FOR is required. A missing FOR is recorded, and a statement is still looked for.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_FOR)) && result_;
    // Example: EXPLAIN PLAN SET STATEMENT_ID = 'q1' INTO plans FOR SELECT ... reads both optional
    // clauses, then FOR, then hands SELECT to for_explain_statement.
    result_ = pinned_ && for_explain_statement(builder_, level_ + 1) && result_;
    // Closed as ORA_EXPLAIN_STATEMENT, which also contains the explained statement's node.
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
    // SET STATEMENT_ID, then '=', then a string. Any missing piece rolls the clause back, and INTO
    // or FOR is then looked for at SET's position.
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
    // A table name after INTO may be followed by @ and a database link. Without INTO the whole
    // optional group counts as absent.
    result_ = result_ && explain_statement_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('@' reference['dblink'])?
  private static boolean explain_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0_2")) return false;
    explain_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' reference['dblink']
  private static boolean explain_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The @ is matched by its token text rather than by a token type constant.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    // The link name after @ becomes an ORA_DATABASE_LINK_REFERENCE. An @ without a name is rolled
    // back.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STANDBY'? 'DATABASE' reference['db']? ('TO' &lt;flashback database to tail&gt;|'RESETLOGS')
  static boolean flashback_database_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail")) return false;
    // Quick check for DATABASE or STANDBY, the only tokens this tail can start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_DATABASE, OraTypes.ORA_STANDBY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Optional STANDBY, required DATABASE, an optional database name, then a TO target or
    // RESETLOGS. Not pinned, so a missing required piece rolls the whole tail back.
    result_ = flashback_database_tail_0(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    result_ = result_ && flashback_database_tail_2(builder_, level_+1);
    result_ = result_ && flashback_database_tail_3(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'STANDBY' ?
  private static boolean flashback_database_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STANDBY);
    return true;
  }

  // reference['db']?
  private static boolean flashback_database_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_2")) return false;
    // The database name is optional. Its parse result is ignored.
    SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    return true;
  }

  // 'TO' &lt;flashback database to tail&gt;|'RESETLOGS'
  private static boolean flashback_database_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO with a point in time is tried before the bare RESETLOGS keyword.
    result_ = flashback_database_tail_3_0(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESETLOGS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'TO' &lt;flashback database to tail&gt;
  private static boolean flashback_database_tail_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    // TO must be followed by a point-in-time target. Otherwise TO is rolled back and RESETLOGS is
    // tried.
    result_ = result_ && flashback_database_tail_3_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback database to scn with timestamps&gt;|&lt;restore point clause&gt;
  private static boolean flashback_database_tail_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The SCN/TIMESTAMP expression form comes first, optionally with BEFORE, then RESTORE POINT.
    // The first form needs BEFORE, SCN or TIMESTAMP and the second needs RESTORE, so a lone BEFORE
    // rolls back before the restore point is tried.
    result_ = flashback_database_tail_3_0_1_0(builder_, level_+1);
    if (!result_) result_ = restore_point_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE'? &lt;scn timestamp&gt; expression
  private static boolean flashback_database_tail_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_database_tail_3_0_1_0_0(builder_, level_+1);
    result_ = result_ && scn_timestamp(builder_, level_+1);
    // Example: TO BEFORE SCN 1000 reads BEFORE and SCN here, and
    // OraExpressionParsing.value_expression takes 1000.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE'?
  private static boolean flashback_database_tail_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_3_0_1_0_0")) return false;
    // BEFORE is consumed if present. Its absence is allowed.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    return true;
  }

  /* ********************************************************** */
  // 'FLASHBACK' &lt;flashback statement 1&gt;
  public static boolean flashback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement")) return false;
    // Rejects anything but FLASHBACK without a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FLASHBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLASHBACK);
    // Pinned on FLASHBACK, so even FLASHBACK with neither tail closes as ORA_FLASHBACK_STATEMENT
    // with an error inside.
    pinned_ = result_; // pin = 1
    // Table or database tail. A failure leaves result_ false, but the pinned node is kept.
    result_ = result_ && flashback_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_FLASHBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &lt;flashback table tail&gt;|&lt;flashback database tail&gt;
  private static boolean flashback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The TABLE tail comes first and the database tail second. They start with TABLE versus
    // DATABASE or STANDBY, so only one of them can apply.
    result_ = flashback_table_tail(builder_, level_+1);
    if (!result_) result_ = flashback_database_tail(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'TABLE' reference (',' reference)* 'TO' &lt;flashback table to tail&gt;
  static boolean flashback_table_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail")) return false;
    // Quick TABLE check, so the database tail is reached without a marker when the input starts
    // with DATABASE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned: any missing piece rolls back to before TABLE. Example: in FLASHBACK TABLE t TO
    // BEFORE DROP RENAME TO t2, TABLE and t are read, the comma loop reads nothing, TO is
    // consumed, and flashback_table_tail_4 fails the SCN/restore-point branch at BEFORE and takes
    // the BEFORE DROP branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && flashback_table_tail_2(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && flashback_table_tail_4(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback_table_tail_2_0*
  private static boolean flashback_table_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2")) return false;
    // Further comma-separated table names, all flashed back to the same target.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!flashback_table_tail_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "flashback_table_tail_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' reference
  private static boolean flashback_table_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // Each extra table is a SQL_TABLE_REFERENCE. A dangling comma is rolled back, and then TO is
    // expected.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn&gt;|&lt;flashback table to before drop&gt;
  private static boolean flashback_table_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The point-in-time branch comes first and the BEFORE DROP branch second. The first fails at
    // BEFORE because it needs SCN, TIMESTAMP or RESTORE.
    result_ = flashback_table_tail_4_0(builder_, level_+1);
    if (!result_) result_ = flashback_table_tail_4_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn&gt; (&lt;enable disable&gt; 'TRIGGERS')?
  private static boolean flashback_table_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = flashback_table_tail_4_0_0(builder_, level_+1);
    // The trigger clause applies only after an SCN, timestamp or restore point target, never after
    // BEFORE DROP.
    result_ = result_ && flashback_table_tail_4_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to scn 0&gt;|&lt;restore point clause&gt;
  private static boolean flashback_table_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SCN/TIMESTAMP expression or RESTORE POINT name. Unlike the database tail, this one takes no
    // BEFORE.
    result_ = flashback_table_tail_4_0_0_0(builder_, level_+1);
    if (!result_) result_ = restore_point_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;scn timestamp&gt; expression
  private static boolean flashback_table_tail_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = scn_timestamp(builder_, level_+1);
    // SCN or TIMESTAMP must be followed by an expression. Otherwise the pair rolls back and the
    // restore point form is tried.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (&lt;enable disable&gt; 'TRIGGERS')?
  private static boolean flashback_table_tail_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_1")) return false;
    // The trigger clause is optional. Its result is ignored.
    flashback_table_tail_4_0_1_0(builder_, level_+1);
    return true;
  }

  // &lt;enable disable&gt; 'TRIGGERS'
  private static boolean flashback_table_tail_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_+1);
    // ENABLE or DISABLE, as parsed by OraDdlParsing.enable_disable, must be followed by TRIGGERS.
    // Otherwise the pair is rolled back and the target alone stands.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRIGGERS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'BEFORE' 'DROP' &lt;flashback table to rename tail&gt;?
  private static boolean flashback_table_tail_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_BEFORE, OraTypes.ORA_DROP);
    // BEFORE DROP must match as a pair, and RENAME TO is optional after it.
    result_ = result_ && flashback_table_tail_4_1_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &lt;flashback table to rename tail&gt; ?
  private static boolean flashback_table_tail_4_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1_2")) return false;
    // The rename part is optional. Its result is ignored.
    flashback_table_tail_4_1_2_0(builder_, level_+1);
    return true;
  }

  // 'RENAME' 'TO' reference
  private static boolean flashback_table_tail_4_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_4_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_RENAME, OraTypes.ORA_TO);
    // RENAME TO must match as a pair, and the new name is parsed as a table reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FOR' &lt;for clause 1&gt;
  static boolean for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause")) return false;
    // The quick FOR check ends the for_clause loops in the compute and estimate clauses without
    // creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // Pinned on FOR, so FOR followed by something unrecognised is kept with an error and still
    // counts as a successful pass of the calling loop.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_clause_1(builder_, level_ + 1);
    // No element type, so FOR clauses do not get their own node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'TABLE' | &lt;for clause 1 1&gt; | &lt;for clause 1 2&gt; | &lt;for clause 1 3&gt;
  private static boolean for_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TABLE comes first, then the ALL ... COLUMNS form, a COLUMNS list, and the ALL ... INDEXES
    // form, in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLE);
    if (!result_) result_ = for_clause_1_1(builder_, level_+1);
    if (!result_) result_ = for_clause_1_2(builder_, level_+1);
    if (!result_) result_ = for_clause_1_3(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ALL' 'INDEXED'? 'COLUMNS' &lt;size number opt&gt;
  private static boolean for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    // Pinned on ALL. Once ALL is read this branch claims the input and reports a missing COLUMNS
    // as an error rather than failing.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_clause_1_1_1(builder_, level_ + 1));
    // COLUMNS is required after the optional INDEXED, and SIZE n may follow. Example: FOR ALL
    // INDEXED COLUMNS SIZE 75.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMNS)) && result_;
    result_ = pinned_ && size_number_opt(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'INDEXED'?
  private static boolean for_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEXED);
    return true;
  }

  // 'COLUMNS' &lt;size number opt&gt; &lt;for clause 1 2 2&gt;
  private static boolean for_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMNS);
    // Pinned on COLUMNS, so a COLUMNS list with no names is still kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, size_number_opt(builder_, level_ + 1));
    // Example: FOR COLUMNS SIZE 10 a b SIZE 5 reads COLUMNS and the SIZE 10 default, then a, then
    // b with its own SIZE 5.
    result_ = pinned_ && for_clause_1_2_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &lt;for clause 1 2 2 0&gt;*
  private static boolean for_clause_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2")) return false;
    // Columns are separated only by whitespace, with no commas. The loop ends when an item fails
    // or a pass consumes nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!for_clause_1_2_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "for_clause_1_2_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // &lt;for clause 1 2 2 0 0&gt; &lt;size number opt&gt;
  private static boolean for_clause_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = for_clause_1_2_2_0_0(builder_, level_ + 1);
    // Pinned on the column name. The trailing SIZE is optional, so an item is complete once its
    // name is read.
    pinned_ = result_; // pin = 1
    result_ = result_ && size_number_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // reference[column_short]|reference
  private static boolean for_clause_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_clause_1_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A short column reference is tried first and a generic reference second. The node gets
    // SQL_COLUMN_SHORT_REFERENCE or SQL_REFERENCE depending on which matched.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    ORA_ALL ORA_LOCAL? ORA_INDEXES
  */
  private static boolean for_clause_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_clause_1_3")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_ALL);
    // Pinned on ALL: ALL, then an optional LOCAL, then INDEXES.
    p = r; // pin = 1
    r = r && report_error_(b, for_clause_1_3_1(b, l + 1));
    // INDEXES is the last part. If it is missing, result_ is false, but the pinned section is
    // kept.
    r = p && consumeToken(b, ORA_INDEXES) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ORA_LOCAL?
  private static boolean for_clause_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_clause_1_3_1")) return false;
    // LOCAL is consumed if present. Its absence is allowed.
    consumeToken(b, ORA_LOCAL);
    return true;
  }

  /*
    select | insert | update | delete | merge | create table | create index | alter index
  */
  static boolean for_explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_explain_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Eight statement kinds from the DML, DDL and DDL2 rule classes are tried in order. The first
    // one that accepts the input wins.
    r = OraDmlParsing.select_statement(b, l + 1);
    if (!r) r = OraDmlParsing.insert_statement(b, l + 1);
    if (!r) r = OraDmlParsing.update_statement(b, l + 1);
    if (!r) r = OraDmlParsing.delete_statement(b, l + 1);
    if (!r) r = OraDmlParsing.merge_statement(b, l + 1);
    if (!r) r = OraDdlParsing.create_table_statement(b, l + 1);
    if (!r) r = OraDdlParsing.create_index_statement(b, l + 1);
    if (!r) r = OraDdl2Parsing.alter_index_statement(b, l + 1);
    // The chosen statement keeps its own node, and this grouping adds none.
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association ::= function_association_0 function_association_1
  */
  static boolean function_association(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The object list and the statistics part are both required, so a list without USING or
    // DEFAULT ... rolls back entirely.
    r = function_association_0(b, l + 1);
    r = r && function_association_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    ( function_association_0_0
    | function_association_0_1
    | function_association_0_2
    | function_association_0_3
    | function_association_0_4
    )
  */
  private static boolean function_association_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Five list kinds, each keyed by its own leading keyword: FUNCTIONS, PACKAGES, TYPES, INDEXES,
    // INDEXTYPES.
    r = function_association_0_0(b, l + 1);
    if (!r) r = function_association_0_1(b, l + 1);
    if (!r) r = function_association_0_2(b, l + 1);
    if (!r) r = function_association_0_3(b, l + 1);
    if (!r) r = function_association_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  FUNCTIONS function_reference
    function_association_0_0_2*
  */
  private static boolean function_association_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FUNCTIONS);
    // FUNCTIONS needs at least one SQL_FUNCTION_REFERENCE. A missing name rolls FUNCTIONS back.
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    r = r && function_association_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_0_2*
  */
  private static boolean function_association_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0_2")) return false;
    while (true) {
      // The position is captured at the top of each pass for the empty-pass guard.
      int c = current_position_(b);
      if (!function_association_0_0_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_0_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA function_reference
  */
  private static boolean function_association_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // An incomplete comma-and-function pair is rolled back, which ends the list.
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  PACKAGES ora_package_reference
    function_association_0_1_2*
  */
  private static boolean function_association_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_PACKAGES);
    // Package names here are ORA_PACKAGE_REFERENCE, matching the DISASSOCIATE list.
    r = r && parseReference(b, l + 1, ORA_PACKAGE_REFERENCE);
    r = r && function_association_0_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_1_2*
  */
  private static boolean function_association_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1_2")) return false;
    while (true) {
      // Further package names, one per comma.
      int c = current_position_(b);
      if (!function_association_0_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_1_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA ora_package_reference
  */
  private static boolean function_association_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_1_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A dangling comma is rolled back, which ends the package list.
    r = r && parseReference(b, l + 1, ORA_PACKAGE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  TYPES type_reference
    function_association_0_2_2*
  */
  private static boolean function_association_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TYPES);
    // Type names are SQL_TYPE_REFERENCE nodes.
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && function_association_0_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_2_2*
  */
  private static boolean function_association_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2_2")) return false;
    while (true) {
      // Further type names, one per comma.
      int c = current_position_(b);
      if (!function_association_0_2_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_2_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA type_reference
  */
  private static boolean function_association_0_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_2_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A dangling comma is rolled back, which ends the type list.
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  INDEXES index_reference
    function_association_0_3_2*
   */
  private static boolean function_association_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEXES);
    // Index names are SQL_INDEX_REFERENCE nodes.
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    r = r && function_association_0_3_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_3_2*
  */
  private static boolean function_association_0_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3_2")) return false;
    while (true) {
      // Further index names, one per comma.
      int c = current_position_(b);
      if (!function_association_0_3_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_3_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA index_reference
  */
  private static boolean function_association_0_3_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_3_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A dangling comma is rolled back, which ends the index list.
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  INDEXTYPES ora_indextype_reference
    function_association_0_4_2*
   */
  private static boolean function_association_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEXTYPES);
    // Indextype names are ORA_INDEXTYPE_REFERENCE nodes.
    r = r && parseReference(b, l + 1, ORA_INDEXTYPE_REFERENCE);
    r = r && function_association_0_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_0_4_2*
  */
  private static boolean function_association_0_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4_2")) return false;
    while (true) {
      // Further indextype names, one per comma.
      int c = current_position_(b);
      if (!function_association_0_4_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_association_0_4_2", c)) break;
    }
    return true;
  }

  /*
  ORA_COMMA ora_indextype_reference
  */
  private static boolean function_association_0_4_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_0_4_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A dangling comma is rolled back, which ends the indextype list.
    r = r && parseReference(b, l + 1, ORA_INDEXTYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_1 ::= using_statistics_type | function_association_1_1
  */
  private static boolean function_association_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // USING is tried first. Its quick check on USING means the defaults branch is reached without
    // a marker when the input starts with DEFAULT.
    r = using_statistics_type(b, l + 1);
    if (!r) r = function_association_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    function_association_1_1_0 | function_association_1_1_1
  */
  private static boolean function_association_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Cost-first is tried before selectivity-first. Example: DEFAULT COST (1, 2, 3), DEFAULT
    // SELECTIVITY 10 matches the first branch, which reads the cost triple and then the comma and
    // the selectivity.
    r = function_association_1_1_0(b, l + 1);
    if (!r) r = function_association_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (default_cost_clause ( ORA_COMMA default_selectivity_clause)?)
  */
  private static boolean function_association_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = default_cost_clause(b, l + 1);
    // The selectivity after the cost is optional, so DEFAULT COST (1, 2, 3) alone completes this
    // branch.
    r = r && function_association_1_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (ORA_COMMA default_selectivity_clause)?
  */
  private static boolean function_association_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0_1")) return false;
    // The optional pair's result is ignored.
    function_association_1_1_0_1_0(b, l + 1);
    return true;
  }

  /*
    ORA_COMMA default_selectivity_clause
  */
  private static boolean function_association_1_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A comma not followed by a DEFAULT SELECTIVITY clause is rolled back and left in the stream.
    r = r && default_selectivity_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    default_selectivity_clause (ORA_COMMA default_cost_clause)?
  */
  private static boolean function_association_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = default_selectivity_clause(b, l + 1);
    // Selectivity first, optionally followed by a comma and a cost clause.
    r = r && function_association_1_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  (ORA_COMMA default_cost_clause)?
  */
  private static boolean function_association_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1_1")) return false;
    // The optional trailing cost is ignored when absent.
    function_association_1_1_1_1_0(b, l + 1);
    return true;
  }

  /*
  ORA_COMMA default_cost_clause
  */
  private static boolean function_association_1_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_association_1_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A comma not followed by a DEFAULT COST clause is rolled back.
    r = r && default_cost_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
    identified_by_clause ::= ORA_IDENTIFIED ORA_BY password_value
  */
  static boolean identified_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "identified_by_clause")) return false;
    // Fails fast unless IDENTIFIED comes next, so the optional callers pay nothing when it is
    // absent.
    if (!nextTokenIs(b, ORA_IDENTIFIED)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 0, null);
    // IDENTIFIED BY is consumed with a pin argument of 1, and its result becomes the pin.
    r = consumeTokens(b, 1, ORA_IDENTIFIED, ORA_BY);
    p = r; // pin = 1
    // The value is a string or an identifier, chosen by password_value.
    r = r && password_value(b, l + 1);
    // No element type, so the clause's tokens sit under the enclosing SET node.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
    lock_table_statement ::= ORA_LOCK ORA_TABLE table_reference lock_table_statement_3 lock_table_statement_4 ORA_IN lockmode ORA_MODE lock_table_statement_8
  */
  public static boolean lock_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement")) return false;
    // Rejects anything but LOCK before building a marker.
    if (!nextTokenIs(b, ORA_LOCK)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, 1, null);
    // LOCK TABLE is consumed with a pin argument of 2, and its result seeds pinned_.
    r = consumeTokens(b, 2, ORA_LOCK, ORA_TABLE);
    p = r; // pin = 2
    // Every required part after the pin is wrapped in report_error_, so, for example, a missing IN
    // is recorded and lockmode and MODE are still looked for. Example: LOCK TABLE t1, t2 IN ROW
    // SHARE MODE NOWAIT reads t1 with no partition part, the comma loop adds t2, then IN, ROW
    // SHARE, MODE and the optional NOWAIT.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, lock_table_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, lock_table_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_IN)) && r;
    r = p && report_error_(b, lockmode(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_MODE)) && r;
    r = p && lock_table_statement_8(b, l + 1) && r;
    // Closed as ORA_LOCK_TABLE_STATEMENT even when only LOCK TABLE was found.
    exit_section_(b, l, m, ORA_LOCK_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  // Entry point for this group. Each statement rule is tried in turn, and the one that matches is
  // wrapped in ORA_OTHER_STATEMENT. Each of the fourteen rules quick-checks a different first
  // keyword, so at most one gets past its check, and the order does not change which statement
  // matches.
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    // Framed with the _COLLAPSE_ modifier and the name <other statement>, which is how this
    // section is labelled in the helper's error reporting.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<other statement>");
    r = analyze_statement(b, l + 1);
    if (!r) r = associate_statistics_statement(b, l + 1);
    if (!r) r = audit_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = commit_statement(b, l + 1);
    if (!r) r = disassociate_statistics_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = flashback_statement(b, l + 1);
    if (!r) r = lock_table_statement(b, l + 1);
    if (!r) r = noaudit_statement(b, l + 1);
    if (!r) r = purge_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = savepoint_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    // Not pinned, so if no statement matches, the marker is rolled back and false is returned to
    // the caller.
    exit_section_(b, l, m, ORA_OTHER_STATEMENT, r, false, null);
    return r;
  }

  // [ partition_or_dblink_part ]
  private static boolean lock_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_3")) return false;
    // The optional partition or database-link part after the first table, parsed by OraDmlParsing.
    OraDmlParsing.partition_or_dblink_part(b, l + 1);
    return true;
  }

  // ( lock_table_statement_4_0 )*
  private static boolean lock_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4")) return false;
    // Further tables, each after a comma and each with its own optional partition part.
    int p;
    while (true) {
      p = current_position_(b);
      if (!lock_table_statement_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "lock_table_statement_4", p)) break;
    }
    return true;
  }

  // , <<table_reference>> [ partition_or_dblink_part ]
  private static boolean lock_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_COMMA);
    // A comma not followed by a table name is rolled back, which ends the list before IN.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && lock_table_statement_4_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ partition_or_dblink_part ]
  private static boolean lock_table_statement_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_4_0_2")) return false;
    // Each listed table may carry its own partition or link part.
    OraDmlParsing.partition_or_dblink_part(b, l + 1);
    return true;
  }

  // [ lock_table_statement_8_0 ]
  private static boolean lock_table_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8")) return false;
    // The wait option is optional. Its result is ignored.
    lock_table_statement_8_0(b, l + 1);
    return true;
  }

  // nowait | wait <<number>>
  private static boolean lock_table_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NOWAIT);
    // NOWAIT, or WAIT followed by a number. NOWAIT and WAIT are separate tokens.
    if (!r) r = lock_table_statement_8_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // wait <<number>>
  private static boolean lock_table_statement_8_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lock_table_statement_8_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_WAIT);
    // WAIT must be followed by a number. WAIT alone rolls back, and the option counts as absent.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // row ( share | exclusive ) | share [ update | row exclusive ] | exclusive
  static boolean lockmode(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ROW-first forms, then SHARE-first forms, then EXCLUSIVE alone. Example: SHARE ROW EXCLUSIVE
    // fails lockmode_0 at SHARE because it needs ROW first, then lockmode_1 reads SHARE and the
    // optional ROW EXCLUSIVE.
    r = lockmode_0(b, l + 1);
    if (!r) r = lockmode_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // row ( share | exclusive )
  private static boolean lockmode_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ROW);
    // ROW must be followed by SHARE or EXCLUSIVE. Otherwise ROW is rolled back.
    r = r && lockmode_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // share | exclusive
  private static boolean lockmode_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHARE);
    // SHARE and EXCLUSIVE are single tokens, so neither can partially match.
    if (!r) r = consumeToken(b, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // share [ update | row exclusive ]
  private static boolean lockmode_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SHARE);
    // SHARE alone is a complete lock mode, and its suffix is optional.
    r = r && lockmode_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ update | row exclusive ]
  private static boolean lockmode_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1_1")) return false;
    // The suffix's result is ignored, so SHARE UPDATE, SHARE ROW EXCLUSIVE and plain SHARE all
    // pass.
    lockmode_1_1_0(b, l + 1);
    return true;
  }

  // update | row exclusive
  private static boolean lockmode_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "lockmode_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    // UPDATE alone, or ROW EXCLUSIVE as a pair through parseTokens, which undoes a lone ROW so it
    // is not half-consumed.
    if (!r) r = parseTokens(b, 0, ORA_ROW, ORA_EXCLUSIVE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOAUDIT takes the same middle part as AUDIT (operations, schema objects or NETWORK), followed
  // only by the optional WHENEVER [NOT] SUCCESSFUL; there is no BY SESSION or BY ACCESS part. It
  // is pinned on NOAUDIT and closed as ORA_NOAUDIT_STATEMENT.
  public static boolean noaudit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement")) return false;
    if (!nextTokenIs(b, ORA_NOAUDIT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_NOAUDIT);
    // Pinned on NOAUDIT. Because p equals r at this point, the next line behaves like the r-first
    // chains elsewhere.
    p = r;
    // A failure of the middle part is recorded, and the WHENEVER tail is still tried.
    r = p && report_error_(b, noaudit_statement_1(b, l + 1));
    r = p && noaudit_statement_2(b, l + 1) && r;
    exit_section_(b, l, m, ORA_NOAUDIT_STATEMENT, r, p, null);
    return r || p;
  }

  // audit_operation_clause | audit_schema_object_clause | network
  private static boolean noaudit_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Same order as in audit_statement_1: the pinned operation clause first, the schema-object
    // clause second, and NETWORK last.
    r = audit_operation_clause(b, l + 1);
    if (!r) r = audit_schema_object_clause(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NETWORK);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ whenever [not] successful ]
  private static boolean noaudit_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2")) return false;
    noaudit_statement_2_0(b, l + 1);
    return true;
  }

  // whenever [not] successful
  private static boolean noaudit_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_WHENEVER);
    // NOT is optional between WHENEVER and SUCCESSFUL. Without SUCCESSFUL the group rolls back.
    r = r && noaudit_statement_2_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_SUCCESSFUL);
    exit_section_(b, m, null, r);
    return r;
  }

  // [not]
  private static boolean noaudit_statement_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "noaudit_statement_2_0_1")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // PURGE followed by exactly one target. It is pinned on PURGE, so a missing or unknown target
  // becomes an error inside ORA_PURGE_STATEMENT rather than a failed parse.
  public static boolean purge_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_statement")) return false;
    if (!nextTokenIs(b, ORA_PURGE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ORA_PURGE);
    p = r;
    r = p && purge_target_clause(b, l + 1);
    exit_section_(b, l, m, ORA_PURGE_STATEMENT, r, p, null);
    return r || p;
  }

  // table <<table_reference>> | index <<index_reference>> | recyclebin | dba_recyclebin | tablespace <<tablespace_reference>> [user <<user_reference>>]
  static boolean purge_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The alternatives are keyed by TABLE, INDEX, RECYCLEBIN, DBA_RECYCLEBIN and TABLESPACE, so
    // order does not affect which one matches. Example: PURGE TABLESPACE ts USER u reaches
    // purge_target_clause_4, reads ts, then the optional USER u.
    r = purge_target_clause_0(b, l + 1);
    if (!r) r = purge_target_clause_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_RECYCLEBIN);
    if (!r) r = consumeToken(b, ORA_DBA_RECYCLEBIN);
    if (!r) r = purge_target_clause_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table <<table_reference>>
  private static boolean purge_target_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLE);
    // TABLE must be followed by a table reference. Otherwise TABLE is rolled back.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // index <<index_reference>>
  private static boolean purge_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_INDEX);
    // INDEX must be followed by an index reference. Otherwise INDEX is rolled back.
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // tablespace <<tablespace_reference>> [user <<user_reference>>]
  private static boolean purge_target_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TABLESPACE);
    // The tablespace name is a SQL_TABLESPACE_REFERENCE, and the USER part after it is optional.
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    r = r && purge_target_clause_4_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [user <<user_reference>>]
  private static boolean purge_target_clause_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4_2")) return false;
    // The USER part's result is ignored.
    purge_target_clause_4_2_0(b, l + 1);
    return true;
  }

  // user <<user_reference>>
  private static boolean purge_target_clause_4_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "purge_target_clause_4_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_USER);
    // USER must be followed by a user reference. USER alone is rolled back.
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // The value after IDENTIFIED BY: a string literal is tried first, then a bare identifier. It
  // adds no node of its own.
  static boolean password_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "password_value")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseString(b, l + 1);
    if (!r) r = consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Matches one object privilege: a single keyword, or one of the multi-word forms FLASHBACK
  // ARCHIVE, ON COMMIT REFRESH and QUERY REWRITE. The multi-word forms go through parseTokens, so
  // a partial match is undone before the next attempt. The section is framed as <privilege>, is
  // not pinned, and has no node type of its own.
  static boolean object_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_privilege")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<privilege>");
    r = consumeToken(b, ORA_READ);
    if (!r) r = consumeToken(b, ORA_WRITE);
    if (!r) r = consumeToken(b, ORA_EXECUTE);
    if (!r) r = parseTokens(b, 0, ORA_FLASHBACK, ORA_ARCHIVE);
    if (!r) r = parseTokens(b, 0, ORA_ON, ORA_COMMIT, ORA_REFRESH);
    if (!r) r = parseTokens(b, 0, ORA_QUERY, ORA_REWRITE);
    if (!r) r = consumeToken(b, ORA_UNDER);
    if (!r) r = consumeToken(b, ORA_INSERT);
    if (!r) r = consumeToken(b, ORA_ALTER);
    if (!r) r = consumeToken(b, ORA_DELETE);
    if (!r) r = consumeToken(b, ORA_SELECT);
    if (!r) r = consumeToken(b, ORA_UPDATE);
    if (!r) r = consumeToken(b, ORA_DEBUG);
    if (!r) r = consumeToken(b, ORA_INDEX);
    if (!r) r = consumeToken(b, ORA_REFERENCES);
    if (!r) r = consumeToken(b, ORA_MERGE);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // RESTORE POINT followed by the restore point's name as an ORA_RESTORE_POINT_REFERENCE. The pair
  // is consumed with a pin argument of 1, and the clause adds no node of its own.
  static boolean restore_point_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_clause")) return false;
    if (!nextTokenIs(builder_, ORA_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, ORA_RESTORE, ORA_POINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_RESTORE_POINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLBACK with optional WORK and an optional TO-savepoint or FORCE-string tail, pinned on
  // ROLLBACK and closed as ORA_ROLLBACK_STATEMENT. Example: ROLLBACK TO SAVEPOINT sp1 reads no
  // WORK, then takes the TO branch with SAVEPOINT and sp1.
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ROLLBACK);
    pinned_ = result_; // pin = 1
    // WORK is optional, so this only fails if the recursion guard trips.
    result_ = result_ && report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // The tail is optional, so a bare ROLLBACK is complete.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    consumeToken(builder_, ORA_WORK);
    return true;
  }

  // (TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE | FORCE SQL_STRING)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE | FORCE SQL_STRING
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The TO form is tried first and FORCE second. They start with different keywords.
    result_ = rollback_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE
  private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TO);
    result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
    // Both ROLLBACK TO sp1 and ROLLBACK TO SAVEPOINT sp1 match. The name is a
    // SQL_SAVEPOINT_REFERENCE, the same type savepoint_statement produces.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SAVEPOINT?
  private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1")) return false;
    consumeToken(builder_, ORA_SAVEPOINT);
    return true;
  }

  // FORCE SQL_STRING
  private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FORCE);
    // FORCE must be followed by a string. FORCE alone rolls back, and the tail counts as absent.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SAVEPOINT and a name, closed as ORA_SAVEPOINT_STATEMENT through the simple exit_section_ form.
  // Unlike the other statements here it is not pinned, so SAVEPOINT without a name rolls back, and
  // other_statement returns false.
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!nextTokenIs(builder_, ORA_SAVEPOINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, ORA_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  // A single SCN or TIMESTAMP keyword, read before a point-in-time expression in both flashback
  // tails. Both tokens are quick-checked first.
  static boolean scn_timestamp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scn_timestamp")) return false;
    if (!nextTokenIs(builder_, "", ORA_SCN, ORA_TIMESTAMP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = consumeToken(builder_, ORA_TIMESTAMP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET followed by a constraints, role or transaction tail. It is pinned on SET and closed as
  // ORA_SET_STATEMENT.
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_statement_tail_0|set_statement_tail_1|set_statement_tail_2
  static boolean set_statement_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CONSTRAINT(S), ROLE and TRANSACTION each begin with their own keyword, so order does not
    // change which tail matches. Example: SET ROLE ALL EXCEPT r1, r2 fails set_statement_tail_0 at
    // ROLE, then set_statement_tail_1 pins on ROLE, takes the ALL branch and reads the EXCEPT
    // list.
    result_ = set_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_tail_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINTS | CONSTRAINT) (ALL | set_statement_tail_0_1_1) (IMMEDIATE | DEFERRED)
  private static boolean set_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_statement_tail_0_0(builder_, level_ + 1);
    // Pinned on CONSTRAINTS or CONSTRAINT, so a missing IMMEDIATE or DEFERRED is an error inside
    // the SET node. Example: SET CONSTRAINTS ALL DEFERRED, or SET CONSTRAINT c1, c2 IMMEDIATE
    // through the named-constraint branch.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_statement_tail_0_1(builder_, level_ + 1));
    result_ = pinned_ && set_statement_tail_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONSTRAINTS | CONSTRAINT
  private static boolean set_statement_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CONSTRAINTS);
    // CONSTRAINTS is tried before CONSTRAINT. They are separate token types, so either spelling is
    // accepted.
    if (!result_) result_ = consumeToken(builder_, ORA_CONSTRAINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | set_statement_tail_0_1_1
  private static boolean set_statement_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    // ALL is tried before a named list, so ALL is never taken as a constraint name.
    if (!result_) result_ = set_statement_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_CONSTRAINT_REFERENCE set_statement_tail_0_1_1_1
  private static boolean set_statement_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // Pinned on the first constraint name. The comma list that follows may be empty.
    pinned_ = result_; // pin = SQL_CONSTRAINT_REFERENCE
    result_ = result_ && set_statement_tail_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_statement_tail_0_1_1_1_0*
  private static boolean set_statement_tail_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1_1")) return false;
    while (true) {
      // Further constraint names, one per comma, until a pass fails or consumes nothing.
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_0_1_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_0_1_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_CONSTRAINT_REFERENCE
  private static boolean set_statement_tail_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma, so a comma with no constraint name after it is kept and reported
    // instead of being rolled back as in the unpinned lists elsewhere in this file.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // IMMEDIATE | DEFERRED
  private static boolean set_statement_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    // IMMEDIATE and DEFERRED are single tokens, so neither can partially match.
    if (!result_) result_ = consumeToken(builder_, ORA_DEFERRED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE set_statement_tail_1_1
  private static boolean set_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ROLE);
    // Pinned on ROLE, so SET ROLE followed by something unknown is kept with an error.
    pinned_ = result_; // pin = ROLE
    result_ = result_ && set_statement_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL set_statement_tail_1_1_0_1 | NONE | SQL_ROLE_REFERENCE set_statement_tail_1_1_2_1 set_statement_tail_1_1_2_2
  private static boolean set_statement_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL, NONE, or a list of role names. ALL comes first and is pinned on its keyword, so it is
    // never read as a role name.
    result_ = set_statement_tail_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NONE);
    if (!result_) result_ = set_statement_tail_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL set_statement_tail_1_1_0_1
  private static boolean set_statement_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ALL);
    // Pinned on ALL. The EXCEPT list after it is optional.
    pinned_ = result_; // pin = ALL
    result_ = result_ && set_statement_tail_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (EXCEPT SQL_ROLE_REFERENCE set_statement_tail_1_1_0_1_0_2)?
  private static boolean set_statement_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1")) return false;
    // The EXCEPT part's result is ignored, so ALL alone completes the tail.
    set_statement_tail_1_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // EXCEPT SQL_ROLE_REFERENCE set_statement_tail_1_1_0_1_0_2
  private static boolean set_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_EXCEPT);
    // Pinned on EXCEPT. At least one role name must follow, and its absence is recorded as an
    // error.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // The comma list of further excepted roles is tried even when the first name failed.
    result_ = pinned_ && set_statement_tail_1_1_0_1_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_statement_tail_1_1_0_1_0_2_0*
  private static boolean set_statement_tail_1_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0_2")) return false;
    while (true) {
      // Further excepted roles, one per comma.
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_1_1_0_1_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_1_1_0_1_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_ROLE_REFERENCE
  private static boolean set_statement_tail_1_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma, so a comma without a role name is kept and reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_ROLE_REFERENCE set_statement_tail_1_1_2_1 set_statement_tail_1_1_2_2
  private static boolean set_statement_tail_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    // Example: SET ROLE r1 IDENTIFIED BY x, r2 reads r1 and its optional IDENTIFIED BY clause,
    // then the comma list, where r2 may carry its own IDENTIFIED BY.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_statement_tail_1_1_2_1(builder_, level_ + 1));
    result_ = pinned_ && set_statement_tail_1_1_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identified_by_clause?
  private static boolean set_statement_tail_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_1")) return false;
    // The password clause is optional. identified_by_clause quick-checks IDENTIFIED.
    identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // set_statement_tail_1_1_2_2_0*
  private static boolean set_statement_tail_1_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2")) return false;
    // Further roles, each after a comma and each with its own optional password clause.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_1_1_2_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_1_1_2_2", pos_)) break;
    }
    return true;
  }

  // One comma-and-role item of the role list. It is pinned on the comma, records a missing role
  // name through report_error_, and still tries the optional password clause.
  private static boolean set_statement_tail_1_1_2_2_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_COMMA);
      pinned_ = result_;
      // A failure of the role name is recorded, and the password clause below is still tried
      // because pinned_ gates it.
      result_ = result_
          && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
      result_ = pinned_ && set_statement_tail_1_1_2_2_0_2(builder_, level_ + 1) && result_;
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // The optional IDENTIFIED BY clause after a listed role. Its result is ignored and true is
  // returned.
  private static boolean set_statement_tail_1_1_2_2_0_2(final PsiBuilder builder_, final int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2_0_2")) return false;
      identified_by_clause(builder_, level_ + 1) ;
      return true;
  }

  // The TRANSACTION tail, pinned on TRANSACTION, followed either by a transaction option with an
  // optional NAME, or by NAME alone.
  private static boolean set_statement_tail_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_TRANSACTION);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // Option-first branch, then the NAME-only branch. The first fails without consuming anything
  // when the input starts with NAME, because none of READ, ISOLATION or USE matches.
  private static boolean set_statement_tail_2_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = set_statement_tail_2_1_0(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_1(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // Pinned on whichever option matched, so a malformed NAME clause after it stays inside the SET
  // node.
  private static boolean set_statement_tail_2_1_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = set_statement_tail_2_1_0_0(builder_, level_ + 1);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // The three option forms start with READ, ISOLATION and USE respectively, so order does not
  // affect the result.
  private static boolean set_statement_tail_2_1_0_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = set_statement_tail_2_1_0_0_0(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_0_0_1(builder_, level_ + 1);
      if (!result_) result_ = set_statement_tail_2_1_0_0_2(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // READ ONLY or READ WRITE, pinned on READ, so READ followed by neither is kept and reported.
  private static boolean set_statement_tail_2_1_0_0_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_READ);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_0_0_1(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // ONLY or WRITE after READ, both single tokens.
  private static boolean set_statement_tail_2_1_0_0_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_0_1")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_ONLY);
      if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // ISOLATION LEVEL is consumed with a pin argument of 1, then the level. Example: for SET
  // TRANSACTION ISOLATION LEVEL READ COMMITTED, the READ branch fails at ISOLATION, this branch
  // reads ISOLATION LEVEL, and set_statement_tail_2_1_0_0_1_2 reads READ COMMITTED.
  private static boolean set_statement_tail_2_1_0_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_1")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeTokens(builder_, 1, ORA_ISOLATION, ORA_LEVEL);
      pinned_ = result_;
      result_ = result_ && set_statement_tail_2_1_0_0_1_2(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // SERIALIZABLE first, then READ COMMITTED as a pair through parseTokens with a pin argument of
  // 1.
  private static boolean set_statement_tail_2_1_0_0_1_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_1_2")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_SERIALIZABLE);
      if (!result_) result_ = parseTokens(builder_, 1, ORA_READ, ORA_COMMITTED);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // USE ROLLBACK SEGMENT is consumed with a pin argument of 1, then the segment name as
  // ORA_ROLLBACK_SEGMENT_REFERENCE.
  private static boolean set_statement_tail_2_1_0_0_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_0_2")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeTokens(builder_, 1, ORA_USE, ORA_ROLLBACK, ORA_SEGMENT);
      pinned_ = result_;
      result_ = result_
          && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // The NAME clause after an option is optional, and its result is ignored.
  private static boolean set_statement_tail_2_1_0_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_1")) return false;
      set_statement_tail_2_1_0_1_0(builder_, level_ + 1);
      return true;
  }

  // NAME and its string, pinned on NAME, so NAME without a string is kept and reported.
  private static boolean set_statement_tail_2_1_0_1_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_0_1_0")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_NAME);
      pinned_ = result_;
      result_ = result_ && parseString(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // The NAME-only form of the transaction tail. It has the same shape as
  // set_statement_tail_2_1_0_1_0, but is used when no option comes before it.
  private static boolean set_statement_tail_2_1_1(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "set_statement_tail_2_1_1")) return false;
      boolean result_ = false;
      boolean pinned_ = false;
      Marker marker_ = enter_section_(builder_, level_, 0, null);
      result_ = consumeToken(builder_, ORA_NAME);
      pinned_ = result_;
      result_ = result_ && parseString(builder_, level_ + 1);
      exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
      return result_ || pinned_;
  }

  // The optional SIZE n used by the ANALYZE FOR clauses. It returns true whether or not SIZE is
  // present.
  static boolean size_number_opt(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "size_number_opt")) return false;
      size_number_opt_0(builder_, level_ + 1);
      return true;
  }

  // SIZE number
  private static boolean size_number_opt_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "size_number_opt_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_SIZE);
      // SIZE must be followed by a number. Otherwise SIZE is rolled back and the option counts as
      // absent.
      result_ = result_ && parseNumber(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // One operation keyword for the AUDIT/NOAUDIT ... ON form. There are fourteen single-token
  // entries, so each either matches whole or not at all, and the order does not change which one
  // matches.
  static boolean sql_operation(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "sql_operation")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = consumeToken(builder_, ORA_ALTER);
      if (!result_) result_ = consumeToken(builder_, ORA_AUDIT);
      if (!result_) result_ = consumeToken(builder_, ORA_COMMENT);
      if (!result_) result_ = consumeToken(builder_, ORA_DELETE);
      if (!result_) result_ = consumeToken(builder_, ORA_FLASHBACK);
      if (!result_) result_ = consumeToken(builder_, ORA_GRANT);
      if (!result_) result_ = consumeToken(builder_, ORA_INDEX);
      if (!result_) result_ = consumeToken(builder_, ORA_INSERT);
      if (!result_) result_ = consumeToken(builder_, ORA_LOCK);
      if (!result_) result_ = consumeToken(builder_, ORA_RENAME);
      if (!result_) result_ = consumeToken(builder_, ORA_SELECT);
      if (!result_) result_ = consumeToken(builder_, ORA_UPDATE);
      if (!result_) result_ = consumeToken(builder_, ORA_EXECUTE);
      if (!result_) result_ = consumeToken(builder_, ORA_READ);
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // Statement-type shortcut for AUDIT/NOAUDIT. Single keywords use consumeToken and multi-word
  // forms use parseTokens, which undoes a partial match, and the first full match in the order
  // written wins. Example: for AUDIT ALTER TABLE, the first entry, ALTER SYSTEM, reads ALTER and
  // fails on TABLE, parseTokens undoes it, and the later ALTER TABLE entry matches.
  static boolean sql_statement_shortcut(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "sql_statement_shortcut")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      // ALTER SYSTEM is tried first. For any other ALTER ... form, parseTokens puts ALTER back
      // before the next entry is tried.
      result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SYSTEM);
      if (!result_) result_ = consumeToken(builder_, ORA_CLUSTER);
      if (!result_) result_ = consumeToken(builder_, ORA_CONTEXT);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_DATABASE, ORA_LINK);
      if (!result_) result_ = consumeToken(builder_, ORA_DIMENSION);
      if (!result_) result_ = consumeToken(builder_, ORA_DIRECTORY);
      if (!result_) result_ = consumeToken(builder_, ORA_INDEX);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_NOT, ORA_EXISTS);
      if (!result_) result_ = consumeToken(builder_, ORA_OUTLINE);
      if (!result_) result_ = consumeToken(builder_, ORA_PROCEDURE);
      if (!result_) result_ = consumeToken(builder_, ORA_PROFILE);
      // The PUBLIC DATABASE LINK and PUBLIC SYNONYM entries share PUBLIC. Each is all-or-nothing,
      // so the second still sees PUBLIC after the first fails.
      if (!result_) result_ = parseTokens(builder_, 0, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_PUBLIC, ORA_SYNONYM);
      if (!result_) result_ = consumeToken(builder_, ORA_ROLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
      if (!result_) result_ = consumeToken(builder_, ORA_SEQUENCE);
      if (!result_) result_ = consumeToken(builder_, ORA_SESSION);
      if (!result_) result_ = consumeToken(builder_, ORA_SYNONYM);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SYSTEM, ORA_AUDIT);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SYSTEM, ORA_GRANT);
      if (!result_) result_ = consumeToken(builder_, ORA_TABLESPACE);
      if (!result_) result_ = consumeToken(builder_, ORA_TABLE);
      if (!result_) result_ = consumeToken(builder_, ORA_TRIGGER);
      if (!result_) result_ = consumeToken(builder_, ORA_TYPE);
      if (!result_) result_ = consumeToken(builder_, ORA_USER);
      if (!result_) result_ = consumeToken(builder_, ORA_VIEW);
      // These two-word forms start with words such as ALTER, COMMENT, DELETE and GRANT, which have
      // no single-word entry above. They are reached only after every earlier entry has failed and
      // been undone.
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_PROCEDURE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_DIRECTORY);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_PROCEDURE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_TYPE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_LOCK, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_SEQUENCE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_TABLE);
      if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_TABLE);
      // Not pinned, and with no node type, so a miss rolls back and lets audit_operation_element
      // fail in turn.
      exit_section_(builder_, marker_, null, result_);
      return result_;
  }

  // A system privilege or role-like keyword for AUDIT/NOAUDIT, tried as an ordered list of single
  // keywords and keyword sequences, framed as <privilege> and not pinned. Sequences go through
  // parseTokens, so a shared prefix such as CREATE ANY is undone before the next entry, and the
  // first full match wins. Example: CREATE ANY TABLE fails every earlier CREATE ... entry, each
  // undone, until its own entry matches.
  static boolean system_privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<privilege>");
    result_ = consumeToken(builder_, ORA_ADVISOR);
    // ADMINISTER SQL TUNING SET and ADMINISTER ANY SQL TUNING SET are separate entries, and the
    // second word decides between them.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_SQL, ORA_TUNING, ORA_SET);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_ANY, ORA_SQL, ORA_TUNING, ORA_SET);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SQL, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SQL, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_SQL, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CLUSTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CONTEXT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CONTEXT);
    // Two-word ALTER forms such as ALTER DATABASE and ALTER SYSTEM come after the ALTER ANY ...
    // entries. Since ANY is never DATABASE or SYSTEM, the earlier entries fail and are undone
    // before these are tried.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_DATABASE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SYSTEM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_AUDIT, ORA_SYSTEM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_DATABASE, ORA_LINK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PUBLIC, ORA_DATABASE, ORA_LINK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DEBUG, ORA_CONNECT, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DEBUG, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ANALYZE, ORA_ANY, ORA_DICTIONARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_DIRECTORY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_DIRECTORY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FLASHBACK, ORA_ARCHIVE, ORA_ADMINISTER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_INDEXTYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_INDEX);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_EXTERNAL, ORA_JOB);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_PROGRAM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_CLASS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MANAGE, ORA_SCHEDULER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_LIBRARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MATERIALIZED, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GLOBAL, ORA_QUERY, ORA_REWRITE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ON, ORA_COMMIT, ORA_REFRESH);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_ANY, ORA_MINING, ORA_MODEL);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_MEASURE, ORA_FOLDER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE, ORA_DIMENSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_CUBE, ORA_BUILD, ORA_PROCESS);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_OPERATOR);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_OUTLINE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_PROCEDURE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PROFILE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_ROLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_SEQUENCE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_RESOURCE, ORA_COST);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_RESTRICTED, ORA_SESSION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_PUBLIC, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_PUBLIC, ORA_SYNONYM);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_BACKUP, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DELETE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_INSERT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_LOCK, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UPDATE, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MANAGE, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNLIMITED, ORA_TABLESPACE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ADMINISTER, ORA_DATABASE, ORA_TRIGGER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXECUTE, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNDER, ORA_ANY, ORA_TYPE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ALTER, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CREATE, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_DROP, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_UNDER, ORA_ANY, ORA_VIEW);
    // FLASHBACK ANY TABLE is listed before bare FLASHBACK, so that input is consumed whole rather
    // than stopping after FLASHBACK.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FLASHBACK, ORA_ANY, ORA_TABLE);
    // Bare FLASHBACK catches every other FLASHBACK start, consuming only that one token.
    if (!result_) result_ = consumeToken(builder_, ORA_FLASHBACK);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_MERGE, ORA_ANY, ORA_VIEW);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_ANALYZE, ORA_ANY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_AUDIT, ORA_ANY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_BECOME, ORA_USER);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_CHANGE, ORA_NOTIFICATION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_COMMENT, ORA_ANY, ORA_TABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_EXEMPT, ORA_ACCESS, ORA_POLICY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_ANY, ORA_TRANSACTION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_FORCE, ORA_TRANSACTION);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_OBJECT, ORA_PRIVILEGE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_GRANT, ORA_ANY, ORA_PRIVILEGE);
    // From here on most entries are single tokens, each with its own token type, so they match
    // whole or not at all.
    if (!result_) result_ = consumeToken(builder_, ORA_RESUMABLE);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_DICTIONARY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_SELECT, ORA_ANY, ORA_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ORA_SYSDBA);
    if (!result_) result_ = consumeToken(builder_, ORA_SYSOPER);
    if (!result_) result_ = consumeToken(builder_, ORA_CONNECT);
    if (!result_) result_ = consumeToken(builder_, ORA_RESOURCE);
    if (!result_) result_ = consumeToken(builder_, ORA_DBA);
    if (!result_) result_ = consumeToken(builder_, ORA_DELETE_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXECUTE_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_SELECT_CATALOG_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXP_FULL_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ORA_IMP_FULL_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ORA_AQ_USER_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_AQ_ADMINISTRATOR_ROLE);
    if (!result_) result_ = consumeToken(builder_, ORA_SNMPAGENT);
    if (!result_) result_ = consumeToken(builder_, ORA_RECOVERY_CATALOG_OWNER);
    // Not pinned, so with no match the marker rolls back, false is returned, and
    // audit_operation_clause_0 fails in turn.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ORA_USING ('NULL' | REF_statistics_type)
  static boolean using_statistics_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_statistics_type")) return false;
    // The quick USING check lets column_association and function_association_1 test for this
    // clause without building a marker.
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_USING);
    // USING must be followed by NULL or a type name. USING alone rolls back.
    result_ = result_ && using_statistics_type_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NULL' | REF_statistics_type
  private static boolean using_statistics_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_statistics_type_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULL first, then a statistics type name as SQL_TYPE_REFERENCE. Example: USING NULL, or USING
    // stats_t.
    result_ = consumeToken(builder_, ORA_NULL);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_VALIDATE (REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')? | ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE))
  static boolean validation_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses")) return false;
    // Quick VALIDATE check, the first action analyze_statement_2 tries.
    if (!nextTokenIs(builder_, ORA_VALIDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_VALIDATE);
    // VALIDATE must be followed by one of the two forms. Otherwise VALIDATE is rolled back and the
    // next ANALYZE action is tried.
    result_ = result_ && validation_clauses_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')? | ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE)
  private static boolean validation_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The REF UPDATE branch comes first and the STRUCTURE branch second. Their first keywords
    // differ.
    result_ = validation_clauses_1_0(builder_, level_ + 1);
    if (!result_) result_ = validation_clauses_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REF ORA_UPDATE (SET ORA_DANGLING ORA_TO 'NULL')?
  private static boolean validation_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_REF, ORA_UPDATE);
    // REF UPDATE must match as a pair, and the SET DANGLING TO NULL suffix is optional.
    result_ = result_ && validation_clauses_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SET ORA_DANGLING ORA_TO 'NULL')?
  private static boolean validation_clauses_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_0_2")) return false;
    // SET DANGLING TO NULL is all-or-nothing through parseTokens. Its result is ignored, so a
    // partial match is undone and the clause ends after REF UPDATE.
    parseTokens(builder_, 0, ORA_SET, ORA_DANGLING, ORA_TO, ORA_NULL);
    return true;
  }

  // ORA_STRUCTURE (CASCADE (FAST | COMPLETE))? (ORA_INTO REF_simple_table_ref)? (OFFLINE|ONLINE)
  private static boolean validation_clauses_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_STRUCTURE);
    // Example: VALIDATE STRUCTURE CASCADE FAST INTO bad_rows ONLINE reads all four parts. The
    // final OFFLINE or ONLINE is required, so VALIDATE STRUCTURE alone fails and rolls back to
    // VALIDATE.
    result_ = result_ && validation_clauses_1_1_1(builder_, level_ + 1);
    result_ = result_ && validation_clauses_1_1_2(builder_, level_ + 1);
    result_ = result_ && validation_clauses_1_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CASCADE (FAST | COMPLETE))?
  private static boolean validation_clauses_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1")) return false;
    // The CASCADE part is optional, and its result is ignored.
    validation_clauses_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE (FAST | COMPLETE)
  private static boolean validation_clauses_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CASCADE);
    // CASCADE must be followed by FAST or COMPLETE. Otherwise CASCADE is rolled back.
    result_ = result_ && validation_clauses_1_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FAST | COMPLETE
  private static boolean validation_clauses_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FAST);
    // FAST and COMPLETE are single tokens, so neither can partially match.
    if (!result_) result_ = consumeToken(builder_, ORA_COMPLETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INTO REF_simple_table_ref)?
  private static boolean validation_clauses_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_2")) return false;
    // The INTO part is optional, and its result is ignored.
    validation_clauses_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INTO REF_simple_table_ref
  private static boolean validation_clauses_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    // INTO must be followed by a table reference. INTO alone is rolled back, and then OFFLINE or
    // ONLINE is expected.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OFFLINE | ONLINE
  private static boolean validation_clauses_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "validation_clauses_1_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OFFLINE);
    // OFFLINE and ONLINE are single tokens. One of them is required to finish the STRUCTURE form.
    if (!result_) result_ = consumeToken(builder_, ORA_ONLINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
