package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2Ddl2Parsing");

  // alter_partition_ref boundary_spec in_tablespace_clause? (INDEX in_tablespace_clause (LONG in_tablespace_clause)?)?
  static boolean add_partition(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level gets too deep, so a runaway recursion ends as a parse
    // failure instead of a stack overflow. Every rule here starts with this check.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition")) return false;
    boolean result_ = false;
    // This plain section has no node type. On success the marker is dropped; on failure the
    // builder rewinds to here, so a partial match of the sequence leaves no consumed tokens.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_partition_ref(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.boundary_spec(builder_, level_ + 1);
    result_ = result_ && add_partition_2(builder_, level_ + 1);
    result_ = result_ && add_partition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // in_tablespace_clause?
  private static boolean add_partition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_2")) return false;
    // The result is ignored because the clause is optional. A failed attempt rolls itself back, so
    // this wrapper always returns true.
    Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // (INDEX in_tablespace_clause (LONG in_tablespace_clause)?)?
  private static boolean add_partition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3")) return false;
    // Optional group: if INDEX is absent or the group fails partway, its own section rewinds and
    // the partition still parses.
    add_partition_3_0(builder_, level_ + 1);
    return true;
  }

  // INDEX in_tablespace_clause (LONG in_tablespace_clause)?
  private static boolean add_partition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INDEX must come first; without it the whole optional group fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INDEX);
    result_ = result_ && Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    result_ = result_ && add_partition_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LONG in_tablespace_clause)?
  private static boolean add_partition_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0_2")) return false;
    // LONG is only looked for after INDEX and its tablespace clause, so it never appears without
    // the INDEX part.
    add_partition_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // LONG in_tablespace_clause
  private static boolean add_partition_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_partition_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LONG);
    result_ = result_ && Db2DdlParsing.in_tablespace_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * {@code alias_designator ::= PUBLIC? ALIAS synonym_reference (FOR (TABLE | MODULE | SEQUENCE))?}
   */
  static boolean alias_designator(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator")) return false;
    // PUBLIC is optional, so the statement can only start with ALIAS or PUBLIC. Any other token
    // fails here before a marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", DB2_ALIAS, DB2_PUBLIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alias_designator_0(builder_, level_ + 1);
    // ALIAS is required even when PUBLIC was consumed. A missing ALIAS rewinds past PUBLIC as
    // well.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALIAS);
    // The name is parsed as a synonym reference node, not as a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    result_ = result_ && alias_designator_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PUBLIC?
  private static boolean alias_designator_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PUBLIC);
    return true;
  }

  // (FOR (TABLE | MODULE | SEQUENCE))?
  private static boolean alias_designator_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3")) return false;
    // The result is ignored: a FOR with no following TABLE, MODULE or SEQUENCE is rolled back, and
    // the alias ends before FOR.
    alias_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR (TABLE | MODULE | SEQUENCE)
  private static boolean alias_designator_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FOR);
    result_ = result_ && alias_designator_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE | MODULE | SEQUENCE
  private static boolean alias_designator_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alias_designator_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three keywords are mutually exclusive, and exactly one must follow FOR.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_MODULE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SEQUENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parsing for generic defined tablespace containers.
   * <pre>
   * create tablespace t1
   * 	manage by automatic storage
   * 	using (all containers 5 M)
   * </pre>
   * {@code all_containers_clause ::= '(' ALL CONTAINERS? number measure? ')'}, pinned on the left paren.
   */
  static boolean all_containers_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause")) return false;
    // Fast rejection: without a left paren the method returns false before any marker is created,
    // so nothing needs rolling back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section form records the level and frame so that errors reported after the pin can be
    // attached and recovered within it.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALL));
    // Once the left paren is consumed, every later element is still attempted even after an
    // earlier one fails. report_error_ records the error and lets parsing continue, so one bad
    // token does not drop the rest of the clause. result_ stays false from the first failure on.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, all_containers_clause_2(builder_, level_ + 1)) && result_;
    // The size is parsed as a number even when CONTAINERS is absent, since that keyword is
    // optional.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, all_containers_clause_4(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_, but it is still consumed when present and
    // still clears result_ when missing.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever the left paren was consumed, even if the body had errors. Callers
    // therefore treat the clause as present and do not try other alternatives on the same input.
    return result_ || pinned_;
  }

  // CONTAINERS?
  private static boolean all_containers_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_CONTAINERS);
    return true;
  }

  // measure?
  private static boolean all_containers_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_containers_clause_4")) return false;
    // The unit is optional; the number alone is accepted, and a failed attempt rolls itself back.
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /**
   * alter_action_types_clause ::= MAP ACTIVITY (with_without NESTED)? TO service_class_reference
   * | WHEN (threshold_predicate_clause (PERFORM ACTION | threshold_exceeded_action+) | EXCEEDED threshold_exceeded_action+)
   * | PREVENT EXECUTION
   * | COUNT ACTIVITY
   * | COLLECT (ACTIVITY DATA collect_activity_data_clause | AGGREGATE ACTIVITY DATA base_extended_opt)?
   */
  public static boolean alter_action_types_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause")) return false;
    boolean result_ = false;
    // The frame name is what error messages use when none of the alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter action types clause>");
    // Alternatives are tried in this order and the first success wins. Each failed branch rolls
    // back to the section start, so the next branch sees the same tokens.
    result_ = alter_action_types_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_1(builder_, level_ + 1);
    // parseTokens tries PREVENT EXECUTION as one unit. If only PREVENT matches, it is not left
    // consumed when the later alternatives run.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_PREVENT, DB2_EXECUTION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_COUNT, DB2_ACTIVITY);
    if (!result_) result_ = alter_action_types_clause_4(builder_, level_ + 1);
    // The DB2_ALTER_ACTION_TYPES_CLAUSE node is built only on success. On failure the section is
    // rolled back and no node remains.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALTER_ACTION_TYPES_CLAUSE, result_, false, null);
    return result_;
  }

  // MAP ACTIVITY (with_without NESTED)? TO service_class_reference
  private static boolean alter_action_types_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MAP ACTIVITY must match as a pair before the optional NESTED part is considered.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_MAP, DB2_ACTIVITY);
    result_ = result_ && alter_action_types_clause_0_2(builder_, level_ + 1);
    // TO is required even when the WITH or WITHOUT NESTED part was skipped.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (with_without NESTED)?
  private static boolean alter_action_types_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0_2")) return false;
    alter_action_types_clause_0_2_0(builder_, level_ + 1);
    return true;
  }

  // with_without NESTED
  private static boolean alter_action_types_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    // NESTED must follow with_without. If it does not, both are rolled back and TO is expected
    // next.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_NESTED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WHEN (threshold_predicate_clause (PERFORM ACTION | threshold_exceeded_action+) | EXCEEDED threshold_exceeded_action+)
  private static boolean alter_action_types_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WHEN);
    result_ = result_ && alter_action_types_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_predicate_clause (PERFORM ACTION | threshold_exceeded_action+) | EXCEEDED threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The threshold-predicate form is tried before the EXCEEDED form. Whichever succeeds first
    // decides the shape of the WHEN branch.
    result_ = alter_action_types_clause_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_predicate_clause (PERFORM ACTION | threshold_exceeded_action+)
  private static boolean alter_action_types_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = threshold_predicate_clause(builder_, level_ + 1);
    result_ = result_ && alter_action_types_clause_1_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PERFORM ACTION | threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PERFORM ACTION is checked first. Only if both tokens are absent does parsing fall back to a
    // list of one or more exceeded actions.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_PERFORM, DB2_ACTION);
    if (!result_) result_ = alter_action_types_clause_1_1_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    // One action is already required above; the loop then takes as many more as match. pos_ is
    // read before each attempt so the guard can tell whether that attempt consumed anything.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeds without advancing. For example, if the position
      // is 7 before and after the call, the loop would otherwise never end.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_action_types_clause_1_1_0_1_1", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXCEEDED threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXCEEDED);
    result_ = result_ && alter_action_types_clause_1_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean alter_action_types_clause_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_1_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1);
    // Same one-or-more pattern as the loop after WHEN, applied to the actions that follow
    // EXCEEDED.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!Db2DdlParsing.threshold_exceeded_action(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_action_types_clause_1_1_1_1", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLECT (ACTIVITY DATA collect_activity_data_clause | AGGREGATE ACTIVITY DATA base_extended_opt)?
  private static boolean alter_action_types_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COLLECT);
    // The result is always true because the tail is optional, so a bare COLLECT is accepted as a
    // full alternative.
    result_ = result_ && alter_action_types_clause_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ACTIVITY DATA collect_activity_data_clause | AGGREGATE ACTIVITY DATA base_extended_opt)?
  private static boolean alter_action_types_clause_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1")) return false;
    alter_action_types_clause_4_1_0(builder_, level_ + 1);
    return true;
  }

  // ACTIVITY DATA collect_activity_data_clause | AGGREGATE ACTIVITY DATA base_extended_opt
  private static boolean alter_action_types_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_action_types_clause_4_1_0_0(builder_, level_ + 1);
    // The ACTIVITY DATA form is tried before the AGGREGATE form. The two start with different
    // tokens, so at most one can match.
    if (!result_) result_ = alter_action_types_clause_4_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACTIVITY DATA collect_activity_data_clause
  private static boolean alter_action_types_clause_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ACTIVITY, DB2_DATA);
    result_ = result_ && Db2DdlParsing.collect_activity_data_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AGGREGATE ACTIVITY DATA base_extended_opt
  private static boolean alter_action_types_clause_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_action_types_clause_4_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_AGGREGATE, DB2_ACTIVITY, DB2_DATA);
    result_ = result_ && Db2DdlParsing.base_extended_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_audit_policy_statement ::= ALTER AUDIT POLICY policy_reference alter_audit_policy_statement_4,
   * pinned once POLICY is consumed.
   */
  public static boolean alter_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_audit_policy_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_AUDIT, DB2_POLICY);
    // pinned_ is set only when all three keywords ALTER AUDIT POLICY matched. From then on the
    // statement is claimed even if the rest fails.
    pinned_ = result_;
    // The policy name is reported as an error if it is missing, but parsing still moves on to the
    // rest of the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE));
    // A failure here is not routed through report_error_. result_ still turns false, but the
    // method returns true because the statement is pinned.
    result_ = pinned_ && alter_audit_policy_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALTER_AUDIT_POLICY_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller, so no other ALTER rule gets a retry after
    // POLICY has been seen.
    return result_ || pinned_;
  }

}
