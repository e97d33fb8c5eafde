package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.db2.Db2ElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.connection_attribute;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.enable_disable;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.work_class_definition;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.workload_option;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.wrapper_option_name;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "UnnecessaryLocalVariable"})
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

  private static boolean alter_audit_policy_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_policy_statement_4")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=audit_policy_item_list(builder_, level_+1);
    // One or more items: the first must succeed, then the loop repeats while more parse. The
    // empty-element guard ends the loop if an item succeeded without consuming a token, so it
    // cannot spin forever.
    for (int pos=current_position_(builder_); result
      && audit_policy_item_list(builder_, level_+1)
      && empty_element_parsed_guard_(builder_, "alter_audit_policy_statement_4", pos); pos=current_position_(builder_)) ;
    exit_section_(builder_, marker, null, result);
    return result;
  }

  static boolean alter_bufferpool_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // Alternatives are tried in order, each from the same start token, because a failed section is
    // rolled back; the first match wins.
    result=alter_bufferpool_instruction_0(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_1(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_2(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_bufferpool_instruction_0(PsiBuilder builder_, int level_) {
    // Matches forms such as `SIZE 250`, `IMMEDIATE SIZE AUTOMATIC` or `DBPARTITIONNUM 3 SIZE 250`;
    // SIZE is the only required keyword.
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_bufferpool_instruction_0_0(builder_, level_+1);
    result=result && alter_bufferpool_instruction_0_1(builder_, level_+1);
    result=result && consumeToken(builder_, DB2_SIZE);
    result=result && alter_bufferpool_instruction_0_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // immediate_deferred?
  private static boolean alter_bufferpool_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_0")) return false;
    Db2DdlParsing.immediate_deferred(builder_, level_+1);
    return true;
  }

  // (DB2_DBPARTITIONNUM number)?
  private static boolean alter_bufferpool_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1")) return false;
    alter_bufferpool_instruction_0_1_0(builder_, level_+1);
    return true;
  }

  // DB2_DBPARTITIONNUM number
  private static boolean alter_bufferpool_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_bufferpool_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // A plain number is tried first; the second alternative also accepts AUTOMATIC with no number
    // in front.
    result=parseNumber(builder_, level_+1);
    if (!result) result=alter_bufferpool_instruction_0_3_1(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // number? DB2_AUTOMATIC
  private static boolean alter_bufferpool_instruction_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_bufferpool_instruction_0_3_1_0(builder_, level_+1);
    result=result && consumeToken(builder_, DB2_AUTOMATIC);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // number?
  private static boolean alter_bufferpool_instruction_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_0_3_1_0")) return false;
    // The result is ignored on purpose, making the number optional.
    parseNumber(builder_, level_+1);
    return true;
  }

  // DB2_ADD DB2_DATABASE DB2_PARTITION DB2_GROUP db_partition_group_reference
  private static boolean alter_bufferpool_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeTokens(builder_, 0, DB2_ADD, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result=result && parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_NUMBLOCKPAGES number (DB2_BLOCKSIZE number)?
  private static boolean alter_bufferpool_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_NUMBLOCKPAGES);
    result=result && parseNumber(builder_, level_+1);
    // Always true, so NUMBLOCKPAGES n alone is accepted without a BLOCKSIZE.
    result=result && alter_bufferpool_instruction_2_2(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // (DB2_BLOCKSIZE number)?
  private static boolean alter_bufferpool_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2")) return false;
    alter_bufferpool_instruction_2_2_0(builder_, level_+1);
    return true;
  }

  // DB2_BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_2_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_BLOCKSIZE);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_BLOCKSIZE number
  private static boolean alter_bufferpool_instruction_3(PsiBuilder builder_, int level_) {
    // A standalone BLOCKSIZE n; it does not clash with the NUMBLOCKPAGES alternative since the two
    // start with different keywords.
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_instruction_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_BLOCKSIZE);
    result=result && parseNumber(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  public static boolean alter_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_bufferpool_statement")) return false;
    // Cheap early exit before a section is opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    // Pinned only when both ALTER and BUFFERPOOL matched; from then on the statement node is kept
    // even if the rest is malformed.
    result=consumeTokens(builder_, 2, DB2_ALTER, DB2_BUFFERPOOL);
    pinned=result;
    result=result && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE));
    // The instruction is parsed even if the reference failed, because `&& result` comes last; once
    // pinned, an error is recorded and parsing carries on instead of backtracking out of the
    // statement.
    result=pinned && alter_bufferpool_instruction(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_BUFFERPOOL_STATEMENT, result, pinned, null);
    // Returning true when pinned tells the caller this statement claimed the tokens, so no other
    // statement rule is tried on them.
    return result || pinned;
  }

  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    // Rejects at once unless the next token is ADD or DROP, the only tokens this rule can start
    // with.
    if (!nextTokenIs(builder_, "", DB2_ADD, DB2_DROP)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_instruction_0(builder_, level_+1);
    // After ADD or DROP both STORAGE and ON are required before the string list.
    result=result && consumeTokens(builder_, 0, DB2_STORAGE, DB2_ON);
    result=result && string_list(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_ADD|DB2_DROP
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_ADD);
    if (!result) result=consumeToken(builder_, DB2_DROP);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  static boolean alter_database_partition_group_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction")) return false;
    // Same early check: both alternatives start with ADD or DROP.
    if (!nextTokenIs(builder_, "", DB2_ADD, DB2_DROP)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_partition_group_instruction_0(builder_, level_+1);
    if (!result) result=alter_database_partition_group_instruction_1(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_ADD (DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM) db_partitions_clause db_partition_options?
  private static boolean alter_database_partition_group_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_ADD);
    result=result && alter_database_partition_group_instruction_0_1(builder_, level_+1);
    result=result && db_partitions_clause(builder_, level_+1);
    // Always true, so the partition options after an ADD are optional. The DROP form has no
    // options.
    result=result && alter_database_partition_group_instruction_0_3(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result) result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // db_partition_options?
  private static boolean alter_database_partition_group_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_0_3")) return false;
    db_partition_options(builder_, level_+1);
    return true;
  }

  // DB2_DROP (DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM) db_partitions_clause
  private static boolean alter_database_partition_group_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DROP);
    result=result && alter_database_partition_group_instruction_1_1(builder_, level_+1);
    result=result && db_partitions_clause(builder_, level_+1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // DB2_DBPARTITIONNUMS | DB2_DBPARTITIONNUM
  private static boolean alter_database_partition_group_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_instruction_1_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result) result=consumeToken(builder_, DB2_DBPARTITIONNUM);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  public static boolean alter_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    result=consumeToken(builder_, DB2_ALTER);
    // DATABASE PARTITION is grouped in its own section so a partial match is rolled back as a unit
    // before pinning.
    result=result && alter_database_partition_group_statement_1(builder_, level_+1);
    // Pinned after ALTER DATABASE PARTITION, so a missing GROUP keyword or reference is reported
    // but the statement is still built.
    pinned=result;
    result=result && report_error_(builder_, consumeToken(builder_, DB2_GROUP));
    // Each later part is evaluated whenever pinned, even after an earlier one failed, because
    // `result` is checked last; this lets the instructions still be parsed after a bad group name.
    result=pinned && report_error_(builder_, parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE)) && result;
    result=pinned && alter_database_partition_group_statement_4(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // DB2_DATABASE DB2_PARTITION
  private static boolean alter_database_partition_group_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  private static boolean alter_database_partition_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_partition_group_statement_4")) return false;
    // Zero or more instructions; the guard stops the loop if an instruction succeeds without
    // consuming input. The method always returns true, so a statement with no instructions is
    // accepted.
    for (int pos=current_position_(builder_); alter_database_partition_group_instruction(builder_, level_+1)
      && empty_element_parsed_guard_(builder_, "alter_database_partition_group_statement_4", pos); pos=current_position_(builder_)) ;
    return true;
  }

  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder_, level_, 0, null);
    // Pinned once ALTER DATABASE matched; the database part and the instructions after it are
    // reported on failure rather than undoing the statement.
    result=consumeTokens(builder_, 2, DB2_ALTER, DB2_DATABASE);
    pinned=result;
    result=result && report_error_(builder_, alter_database_statement_2(builder_, level_+1));
    // Runs whenever pinned, even if the database part failed, since `result` is checked last.
    result=pinned && alter_database_statement_3(builder_, level_+1) && result;
    exit_section_(builder_, level_, marker, DB2_ALTER_DATABASE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // optional prefix followed by a database reference
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    // The result is discarded, so this part never fails the statement; report_error_ at the call
    // site therefore sees true.
    alter_database_statement_2_0(builder_, level_+1);
    return true;
  }

  // prefix followed by a database reference
  private static boolean alter_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result=alter_database_statement_2_0_0(builder_, level_+1);
    // Required only once the prefix has matched; if either fails, the whole section is rolled back
    // and nothing is consumed.
    result=result && parseReference(builder_, level_+1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }


  /**
   * Adapter that lets with_options_clause call back into alter_nickname_instruction_4_0 as a
   * parser argument. It passes level_ + 1 so the recursion guard still counts this call as one
   * level deeper.
   */
  static final GeneratedParserUtilBase.Parser alter_nickname_instruction_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Db2Ddl2Parsing.alter_nickname_instruction_4_0(builder_, level_ + 1);
    }
  };

  // !('add' | 'drop')
  private static boolean alter_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false when nesting is too deep, so a pathological input fails
    // this rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_2_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section is a negative lookahead. Its marker is always rolled back on exit, so this
    // rule consumes no tokens whether it succeeds or fails.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
    // The result is inverted: this succeeds only when the next token is neither 'add' nor 'drop'.
    result_ = !alter_database_statement_2_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'add' | 'drop'
  private static boolean alter_database_statement_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_database_instruction+
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_database_instruction(builder_, level_ + 1);
    // Loop for the "one or more" repetition. The first instruction is required above, and further
    // ones are taken until one fails.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration matched but did not advance the position. Without it, an
      // instruction that can match empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_database_statement_3", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_function_instruction      :   'external' 'name' (STRING | identifier) |
   *                                 'not'? ('fenced' | 'threadsafe')
   */
  static boolean alter_function_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    // Ordered choice: the 'external' 'name' form is tried first. On failure its section rolls
    // back, so the 'not'/'fenced' form starts from the same token.
    if (!result_) result_ = alter_function_instruction_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'external' 'name' (STRING | identifier)
  private static boolean alter_function_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME);
    result_ = result_ && alter_function_instruction_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STRING | identifier
  private static boolean alter_function_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // STRING is tried before identifier, so a quoted literal is never taken as a name.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'not'? ('fenced' | 'threadsafe')
  private static boolean alter_function_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_function_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'not'?
  private static boolean alter_function_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1_0")) return false;
    // Optional token: the result of consumeToken is ignored, and the rule always succeeds whether
    // or not 'not' is present.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  // 'fenced' | 'threadsafe'
  private static boolean alter_function_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_function_statement        :   'alter' function_designator alter_function_instruction+
   */
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    // Cheap first-token check: it fails before any marker is created when the statement does not
    // start with 'alter'.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // Pin: once 'alter' and the function designator have matched, the statement is committed.
    // Later failures report errors inside this node instead of rolling it back.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_function_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as matched even when later parts failed, so callers do not try
    // other statement rules on the same tokens.
    return result_ || pinned_;
  }

  // alter_function_instruction+
  private static boolean alter_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_function_instruction(builder_, level_ + 1);
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!alter_function_instruction(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_function_statement_2", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   *      alter_histogram_template_statement : 'alter' 'histogram' 'template' template_reference 'high' 'bin' 'value' number
   */
  public static boolean alter_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_histogram_template_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // With pin index 2, this call succeeds once 'alter' 'histogram' match, even if 'template' is
    // missing. The missing token is reported as an error instead of rolling the statement back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_HISTOGRAM, Db2Types.DB2_TEMPLATE);
    pinned_ = result_; // pin = 2
    // report_error_ records an error at the current position when the template reference fails,
    // and passes the boolean result through.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE));
    // After the pin, each step is guarded by pinned_ and ANDs the earlier result last. That way
    // 'high' 'bin' 'value' and the number are still parsed and checked even when the reference
    // failed. A pin of -1 reports every missing token of the sequence.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_HIGH, Db2Types.DB2_BIN, Db2Types.DB2_VALUE)) && result_;
    // The number is not wrapped in report_error_, so its failure only clears result_. The
    // statement node is still closed as pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   *      alter_index_statement ::= 'alter' 'index' index_reference 'compress' yes_no
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin index 2: the statement is committed as soon as 'alter' 'index' match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The trailing `&& result_` keeps 'compress' and yes_no being parsed after an earlier failure,
    // so errors are reported for each missing part.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS)) && result_;
    result_ = pinned_ && Db2DdlParsing.yes_no(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * alter_method_statement          :   'alter' method_designator 'external' 'name' (STRING | identifier)
   */
  public static boolean alter_method_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // Pinned only after method_designator matches. Input with 'alter' alone, or with a designator
    // that fails, rolls back so other alter statements can be tried.
    pinned_ = result_; // pin = 2
    // A pin of -1 in consumeTokens reports an error for each of 'external' and 'name' that is
    // missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME));
    result_ = pinned_ && alter_method_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_METHOD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // STRING | identifier
  private static boolean alter_method_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_method_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_module_instruction        ::= 'add' module_element
   *                                     | 'drop' ( 'body' | module_object_identification)
   *                                     | 'publish' module_element
   */
  static boolean alter_module_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are keyed by distinct leading keywords ('add', 'drop', 'publish'), so their
    // order does not change which one matches.
    result_ = alter_module_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_module_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_module_instruction_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'add' module_element
  private static boolean alter_module_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    result_ = result_ && module_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'drop' ( 'body' | module_object_identification)
  private static boolean alter_module_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_module_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'body' | module_object_identification
  private static boolean alter_module_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // 'body' is tried before module_object_identification, so a token 'body' after 'drop' is
    // always read as the keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BODY);
    if (!result_) result_ = module_object_identification(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'publish' module_element
  private static boolean alter_module_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PUBLISH);
    result_ = result_ && module_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_module_statement          :   'alter' 'module' module_reference alter_module_instruction
   */
  public static boolean alter_module_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_module_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin index 2: committed once 'alter' 'module' match, and the module reference and instruction
    // are then reported on failure.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_MODULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE));
    result_ = pinned_ && alter_module_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_MODULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * alter_nickname_alter_column_instruction : 'local' 'name' column_reference |
   *                                            'local' 'type' type_element |
   *                                            federated_column_options
   */
  static boolean alter_nickname_alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction")) return false;
    // Fast fail unless the next token is 'local' or 'options'. This check assumes
    // federated_column_options starts with 'options'; any change to that rule's first token must
    // be mirrored here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", Db2Types.DB2_LOCAL, Db2Types.DB2_OPTIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both of the first two alternatives begin with 'local'. Each one's section rolls back on
    // failure, so 'local' 'type' is retried from the same 'local' token. That is why the order and
    // the rollback both matter.
    result_ = alter_nickname_alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = federated_column_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'local' 'name' column_reference
  private static boolean alter_nickname_alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCAL, Db2Types.DB2_NAME);
    // The local name is parsed as a short (unqualified) column reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'local' 'type' type_element
  private static boolean alter_nickname_alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_alter_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCAL, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_nickname_instruction      :  alter_nickname_instruction_0 |
   *                                    alter_nickname_instruction_1 |
   *                                    alter_nickname_instruction_2 |
   *                                    alter_nickname_instruction_3 |
   *                                    with_options_clause
   */
  static boolean alter_nickname_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_nickname_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, and later ones are tried only after
    // the earlier ones have rolled back.
    result_ = alter_nickname_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_instruction_3(builder_, level_ + 1);
    // with_options_clause is last and receives the adapter parser, which it uses to parse the
    // items inside the clause.
    if (!result_) result_ = Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_nickname_instruction_4_0_parser_);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // ALTER (column alteration | constraint alteration)
  private static boolean alter_nickname_instruction_0(PsiBuilder builder_, int level_) {
    // Past the nesting limit this returns false, so very deep input fails the rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_nickname_instruction_0_1(builder_, level_ + 1);
    // With a null type, a failed section rolls back every token it consumed, and a successful one
    // adds no node of its own.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column alteration | constraint alteration
  private static boolean alter_nickname_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_0(builder_, level_ + 1);
    // The constraint branch runs only after the column branch has failed and been rolled back, so
    // both branches start from the same token.
    if (!result_) result_ = alter_nickname_instruction_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COLUMN] column_reference alter_nickname_alter_column_instruction (COMMA alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_ + 1);
    result_ = result_ && alter_nickname_instruction_0_1_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [COLUMN]
  private static boolean alter_nickname_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_0")) return false;
    // The COLUMN keyword is optional, so this always returns true whether or not the keyword was
    // there.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (COMMA alter_nickname_alter_column_instruction)*
  private static boolean alter_nickname_instruction_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_nickname_instruction_0_1_0_3_0(builder_, level_ + 1)) break;
      // This stops the loop when a pass consumed no tokens, which would otherwise repeat forever
      // at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_nickname_instruction_0_1_0_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA alter_nickname_alter_column_instruction
  private static boolean alter_nickname_instruction_0_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_nickname_alter_column_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | CHECK ) constraint_reference constraint_alteration
  private static boolean alter_nickname_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && constraint_alteration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_nickname_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FOREIGN counts only when KEY follows it. Otherwise CHECK is tried next.
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD table_constraint
  private static boolean alter_nickname_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && Db2DdlParsing.table_constraint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (PRIMARY KEY | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference)
  private static boolean alter_nickname_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_nickname_instruction_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIMARY KEY | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_nickname_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // PRIMARY KEY takes no constraint_reference. Every other DROP form must name one.
    result_ = parseTokens(builder_, 0, DB2_PRIMARY, DB2_KEY);
    if (!result_) result_ = alter_nickname_instruction_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT ) constraint_reference
  private static boolean alter_nickname_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_2_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_nickname_instruction_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALLOW|DISALLOW) CACHING
  private static boolean alter_nickname_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.allow_disallow(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CACHING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ] nickname_option_name string | DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_nickname_instruction_4_0_0(builder_, level_ + 1);
    // If the first branch fails it is rolled back, and DROP is then tried from the same token.
    if (!result_) result_ = alter_nickname_instruction_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ] nickname_option_name string
  private static boolean alter_nickname_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ADD or SET prefix always succeeds, so a bare option name followed by a string is also
    // accepted.
    result_ = alter_nickname_instruction_4_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ADD | SET ]
  private static boolean alter_nickname_instruction_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0")) return false;
    alter_nickname_instruction_4_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD | SET
  private static boolean alter_nickname_instruction_4_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP nickname_option_name
  private static boolean alter_nickname_instruction_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_instruction_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.nickname_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER NICKNAME nickname_reference alter_nickname_instruction+
   */
  public static boolean alter_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement")) return false;
    // This cheap lookahead rejects input before any marker is opened. ALTER PACKAGE starts with
    // the same token.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // pinned_ is set only once both ALTER and NICKNAME have matched. After that the statement is
    // kept even if later parts fail.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_NICKNAME);
    pinned_ = result_;
    // A missing nickname reference is reported as an error, but parsing goes on.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE));
    // pinned_ comes first so the instruction list is still parsed after a failed reference. The
    // trailing result_ keeps the overall result false in that case.
    result_ = pinned_ && alter_nickname_statement_3(builder_, level_ + 1) && result_;
    // This wraps the consumed tokens as DB2_ALTER_NICKNAME_STATEMENT. When pinned but incomplete,
    // the node is kept with errors instead of being rolled back.
    exit_section_(builder_, level_, marker_, DB2_ALTER_NICKNAME_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller even when incomplete, so the caller does
    // not try other statement rules on these tokens.
    return result_ || pinned_;
  }

  // alter_nickname_instruction+
  private static boolean alter_nickname_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_nickname_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At least one instruction is required. The loop below runs only if this first one matched.
    result_ = alter_nickname_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_nickname_instruction(builder_, level_ + 1)) break;
      // This stops the repetition when an instruction matched without consuming input.
      if (!empty_element_parsed_guard_(builder_, "alter_nickname_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <pre>
   * ACCESS PLAN REUSE (YES|NO)
   * | OPTIMIZATION PROFILE (NONE | optimization_profile_name)
   * </pre>
   */
  static boolean alter_package_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction")) return false;
    // Only ACCESS or OPTIMIZATION can start an instruction, so other tokens fail here at once.
    if (!nextTokenIs(builder_, "", DB2_ACCESS, DB2_OPTIMIZATION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_package_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCESS PLAN REUSE (YES|NO)
  private static boolean alter_package_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must match in order, or the branch fails and is rolled back.
    result_ = consumeTokens(builder_, 0, DB2_ACCESS, DB2_PLAN, DB2_REUSE);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIMIZATION PROFILE (NONE | optimization_profile_name)
  private static boolean alter_package_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_OPTIMIZATION, DB2_PROFILE);
    result_ = result_ && alter_package_instruction_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | optimization_profile_name
  private static boolean alter_package_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NONE);
    // NONE is checked first so it is taken as the keyword and not as a profile name.
    if (!result_) result_ = optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER PACKAGE package_reference [[VERSION] string] alter_package_statement_4
  public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_PACKAGE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The VERSION part is optional and always succeeds. The next part is still parsed only because
    // the statement is pinned.
    result_ = pinned_ && report_error_(builder_, alter_package_statement_3(builder_, level_ + 1)) && result_;
    // The last part's result decides result_. A failure there still leaves the statement pinned.
    result_ = pinned_ && alter_package_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [[VERSION] string]
  private static boolean alter_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3")) return false;
    // A VERSION keyword with no string after it is rolled back together with the string group, and
    // the option still returns true.
    alter_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // [VERSION] string
  private static boolean alter_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_statement_3_0_0(builder_, level_ + 1);
    // The string is required once this group is entered. Without it, the VERSION token consumed
    // just before is rolled back.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VERSION]
  private static boolean alter_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION);
    return true;
  }


  /* alter_package_instruction + */
  private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_package_instruction(builder_, level_ + 1)) break;
      // Stops the one-or-more loop when an instruction succeeded without consuming input, so a
      // rule that matches empty cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "alter_package_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean alter_partition_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref")) return false;
    // The whole reference is optional, so this rule always returns true, even when nothing
    // matched.
    alter_partition_ref_0(builder_, level_ + 1);
    return true;
  }

  /* !( ENDING | STARTING ) partition_reference */
  private static boolean alter_partition_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Negative lookahead: a partition name may not start with ENDING or STARTING. Without it those
    // keywords would be read as a partition reference.
    result_ = alter_partition_ref_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* !( ENDING | STARTING ) */
  private static boolean alter_partition_ref_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section only tests; any ENDING or STARTING it consumes is rolled back, so the
    // reference parse below starts at the same token.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !alter_partition_ref_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ENDING | STARTING */
  private static boolean alter_partition_ref_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ENDING);
    if (!result_) result_ = consumeToken(builder_, DB2_STARTING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean alter_procedure_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters: the EXTERNAL NAME form is tried before EXTERNAL ACTION. When NAME does not
    // follow, the failed section rewinds to EXTERNAL for the later alternatives.
    result_ = alter_procedure_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    // NO EXTERNAL ACTION needs its own alternative because no other branch starts with NO.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NO, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) result_ = consumeToken(builder_, DB2_THREADSAFE);
    // NOT FENCED and NOT THREADSAFE share the NOT prefix, so they are grouped under one rule
    // instead of separate token lists.
    if (!result_) result_ = alter_procedure_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NEW, DB2_SAVEPOINT, DB2_LEVEL);
    if (!result_) result_ = alter_procedure_instruction_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* EXTERNAL NAME ( STRING | IDENTIFIER ) */
  private static boolean alter_procedure_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_NAME);
    result_ = result_ && alter_procedure_instruction_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* STRING | IDENTIFIER */
  private static boolean alter_procedure_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A string literal is tried before an identifier for the external name.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* NOT ( FENCED | THREADSAFE ) */
  private static boolean alter_procedure_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && alter_procedure_instruction_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* FENCED | THREADSAFE */
  private static boolean alter_procedure_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) result_ = consumeToken(builder_, DB2_THREADSAFE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER PARAMETER IDENTIFIER SET DATA TYPE type_element */
  private static boolean alter_procedure_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_ALTER, DB2_PARAMETER);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_SET, DB2_DATA, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER procedure_designator alter_procedure_instruction + */
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    // Cheap first-token check that returns false without opening a marker when the statement
    // cannot start here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // The statement is committed once ALTER and the procedure designator match. A missing or bad
    // instruction list then leaves an error inside DB2_ALTER_PROCEDURE_STATEMENT instead of
    // letting other ALTER statements be tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_procedure_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_ALTER_PROCEDURE_STATEMENT, result_, pinned_, null);
    // Returns true when pinned even if the instructions failed, so the caller treats the input as
    // consumed by this statement.
    return result_ || pinned_;
  }

  /* alter_procedure_instruction + */
  private static boolean alter_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_procedure_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_procedure_instruction(builder_, level_ + 1)) break;
      // Same no-progress guard as in the package loop.
      if (!empty_element_parsed_guard_(builder_, "alter_procedure_statement_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ADD ELEMENT STRING ( array_element_clause | tree_element_clause ) ? */
  static boolean alter_security_label_component_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction")) return false;
    if (!nextTokenIs(builder_, DB2_ADD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_ADD, DB2_ELEMENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The trailing clause is optional and always succeeds, so ADD ELEMENT plus a string is enough.
    result_ = result_ && alter_security_label_component_instruction_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( array_element_clause | tree_element_clause ) ? */
  private static boolean alter_security_label_component_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3")) return false;
    alter_security_label_component_instruction_3_0(builder_, level_ + 1);
    return true;
  }

  /* array_element_clause | tree_element_clause */
  private static boolean alter_security_label_component_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = array_element_clause(builder_, level_ + 1);
    // The array clause is tried first; the tree clause is used only when it fails.
    if (!result_) result_ = tree_element_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER SECURITY LABEL COMPONENT security_label_component_reference alter_security_label_component_instruction */
  public static boolean alter_security_label_component_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_statement")) return false;
    // Both security-label statements and the procedure statement begin with ALTER; this check only
    // filters out non-ALTER input.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_security_label_component_statement_1(builder_, level_ + 1);
    // Pinned after ALTER SECURITY LABEL. Without COMPONENT, the component name or the instruction,
    // the statement still forms a node and an error is reported for each missing part.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_COMPONENT));
    // pinned_ comes first and result_ last, so the reference is still parsed after COMPONENT
    // failed. Each later part keeps its own error and the overall result stays false.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_COMPONENT_REFERENCE)) && result_;
    // There is no report_error_ here because the instruction is the last part; its failure only
    // turns result_ false.
    result_ = pinned_ && alter_security_label_component_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* SECURITY LABEL */
  private static boolean alter_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* alter_security_policy_instruction_0 | alter_security_policy_instruction_1 | alter_security_policy_instruction_2 */
  static boolean alter_security_policy_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three alternatives start with different keywords (ADD, OVERRIDE or RESTRICT, USE or
    // IGNORE), so their order does not change what matches.
    result_ = alter_security_policy_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ADD ( SECURITY LABEL ) ? COMPONENT security_label_component_reference */
  private static boolean alter_security_policy_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    // The optional SECURITY LABEL always succeeds, so ADD COMPONENT name and ADD SECURITY LABEL
    // COMPONENT name both parse.
    result_ = result_ && alter_security_policy_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( SECURITY LABEL ) ? */
  private static boolean alter_security_policy_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1")) return false;
    // The match result is ignored on purpose. Without both tokens the parse goes on to COMPONENT
    // at the same position.
    parseTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    return true;
  }

  /* ( OVERRIDE | RESTRICT ) NOT AUTHORIZED WRITE SECURITY LABEL */
  private static boolean alter_security_policy_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_security_policy_instruction_1_0(builder_, level_ + 1);
    // After OVERRIDE or RESTRICT, the full five-token tail must follow, or the whole alternative
    // fails and is rolled back.
    result_ = result_ && consumeTokens(builder_, 0, DB2_NOT, DB2_AUTHORIZED, DB2_WRITE, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* OVERRIDE | RESTRICT */
  private static boolean alter_security_policy_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( USE | IGNORE ) ( GROUP | ROLE ) AUTHORIZATIONS */
  private static boolean alter_security_policy_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_security_policy_instruction_2_0(builder_, level_ + 1);
    result_ = result_ && alter_security_policy_instruction_2_1(builder_, level_ + 1);
    // Both choices must be present: for example USE ROLE AUTHORIZATIONS parses, but USE
    // AUTHORIZATIONS does not.
    result_ = result_ && consumeToken(builder_, DB2_AUTHORIZATIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* USE | IGNORE */
  private static boolean alter_security_policy_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USE);
    if (!result_) result_ = consumeToken(builder_, DB2_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* GROUP | ROLE */
  private static boolean alter_security_policy_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_GROUP);
    if (!result_) result_ = consumeToken(builder_, DB2_ROLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER SECURITY POLICY, a policy reference, then one or more instructions.
   */
  public static boolean alter_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement")) return false;
    // A cheap check before any marker is created, so statements not starting with ALTER fail
    // without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    // SECURITY POLICY is matched in a sub-rule with pin 0, so a missing POLICY fails the whole
    // statement instead of pinning it.
    result_ = result_ && alter_security_policy_statement_1(builder_, level_ + 1);
    // Pinning happens only after ALTER SECURITY POLICY. A lone ALTER leaves pinned_ false, so the
    // section rolls back and other ALTER statements can still be tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    // The instruction list is parsed even when the reference above failed, because result_ is
    // tested last. A pinned statement still gets its instructions as children, and the earlier
    // failure stays in result_.
    result_ = pinned_ && alter_security_policy_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SECURITY_POLICY_STATEMENT, result_, pinned_, null);
    // Once pinned, this returns true even if later parts failed. exit_section_ has already
    // recorded the errors, and callers stop trying other alternatives.
    return result_ || pinned_;
  }

  private static boolean alter_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * One or more security policy instructions, matched greedily until one fails.
   */
  private static boolean alter_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first instruction is required, and failing it fails the list, which gives one-or-more.
    result_ = alter_security_policy_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_security_policy_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without consuming tokens, which would otherwise
      // repeat forever. pos_ holds the position before that iteration.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_security_policy_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Alternatives are tried in order and the first match wins, so RESTART is checked before the
   * shared sequence options.
   */
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    // On failure exit_section_ rolls back to the marker, so a partly matched alternative leaves no
    // tokens consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_RESTART alter_sequence_instruction_0_1
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTART);
    result_ = result_ && alter_sequence_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_sequence_instruction_0_1_0?
  private static boolean alter_sequence_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1")) return false;
    // WITH and its number are optional. If WITH is not followed by a number, it is rolled back and
    // RESTART alone succeeds, leaving WITH in the input.
    alter_sequence_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_WITH (__Number__)
  private static boolean alter_sequence_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER SEQUENCE, a sequence reference, then one or more instructions.
   */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both keywords must match. ALTER followed by anything but SEQUENCE returns false and pins
    // nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_sequence_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_sequence_statement_3", pos_)) break;
      // Moves the baseline forward so each later iteration is checked against its own start.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER SERVER, then a TYPE clause or a server reference, then optional options.
   */
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_server_statement_2(builder_, level_ + 1));
    // Options are parsed even if the TYPE or reference part failed, because ALTER SERVER already
    // pinned the statement.
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_server_statement_2_0 | alter_server_statement_2_1
  private static boolean alter_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_server_statement_2_0(builder_, level_ + 1);
    // The server-reference form is tried only after the TYPE form failed and was rolled back.
    if (!result_) result_ = alter_server_statement_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_TYPE server_type (alter_server_statement_2_0_2)?
  private static boolean alter_server_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && Db2PlParsing.server_type(builder_, level_ + 1);
    result_ = result_ && alter_server_statement_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_0_2_0 | empty
  private static boolean alter_server_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2")) return false;
    // VERSION is optional here, and WRAPPER can only follow a VERSION in this TYPE form.
    alter_server_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (DB2_VERSION server_version alter_server_statement_2_0_2_0_2)
  private static boolean alter_server_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    result_ = result_ && alter_server_statement_2_0_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_0_2_0_2_0 | empty
  private static boolean alter_server_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2")) return false;
    alter_server_statement_2_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (DB2_WRAPPER DB2_WRAPPER_REFERENCE)
  private static boolean alter_server_statement_2_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_SERVER_REFERENCE (alter_server_statement_2_1_1)
  private static boolean alter_server_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && alter_server_statement_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_2_1_1_0 | empty
  private static boolean alter_server_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1_1")) return false;
    // The reference form allows VERSION but never WRAPPER.
    alter_server_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_VERSION server_version
  private static boolean alter_server_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause?
  private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
    // The options clause is optional, so this always succeeds. Each option inside it is parsed by
    // alter_server_statement_3_0_0_parser_.
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_server_statement_3_0_0_parser_);
    return true;
  }

  // alter_server_statement_3_0_0_0 | alter_server_statement_3_0_0_1
  private static boolean alter_server_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The ADD/SET form is tried before DROP. Its keyword is optional, so a bare option name
    // followed by a string also matches.
    result_ = alter_server_statement_3_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_3_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_ADD | DB2_SET)? server_option_name STRING
  private static boolean alter_server_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_server_statement_3_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_server_statement_3_0_0_0_0_0?
  private static boolean alter_server_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0")) return false;
    alter_server_statement_3_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // DB2_ADD|DB2_SET
  private static boolean alter_server_statement_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_DROP server_option_name
  private static boolean alter_server_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // DROP takes only an option name, with no string value.
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Wraps alter_server_statement_3_0_0 as a Parser so with_options_clause can call it once per
   * option. Like a direct call, it adds one to level_.
   */
  static final GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_server_statement_3_0_0(builder_, level_ + 1);
    }
  };

  /**
   * ALTER SERVICE CLASS, a class reference, an optional UNDER parent, then one or more service
   * options.
   */
  public static boolean alter_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin count 2, matching ALTER SERVICE commits the rule, so a missing CLASS is reported as
    // an error instead of failing the rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE));
    // UNDER is optional and its wrapper always returns true, so this step never fails. A malformed
    // UNDER clause is rolled back and left in the input for the service options.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_service_class_statement_4(builder_, level_ + 1)) && result_;
    // At least one service option is required after the optional UNDER clause.
    result_ = pinned_ && alter_service_class_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_SERVICE_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_service_class_statement_4_0?
  private static boolean alter_service_class_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4")) return false;
    alter_service_class_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // DB2_UNDER DB2_SERVICE_CLASS_REFERENCE
  private static boolean alter_service_class_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_option+
  private static boolean alter_service_class_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.service_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!Db2DdlParsing.service_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_service_class_statement_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Entry rule for every ALTER statement. It returns true when one of the statement kinds matched,
   * or when a pinned alternative committed after a partial match.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule once nesting is too deep, instead of overflowing the
    // stack. Every nested call passes level_ + 1 so the depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Cheap check that fails before a section is opened and the alternatives are tried. ALTER is
    // not consumed here; each alternative starts at the ALTER token itself.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Ordered choice: the first alternative that returns true wins. A reorder changes the result
    // only where two alternatives accept the same prefix, or where an earlier one is pinned and
    // reports success after a partial match.
    result_ = alter_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_method_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_module_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_xsrobject_statement(builder_, level_ + 1);
    // On success the consumed tokens become a DB2_ALTER_STATEMENT node. On failure the section is
    // dropped, so the caller sees the builder where it was.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * One column-level change in ALTER TABLE: SET, DROP, ADD SCOPE, COMPRESS or SECURED WITH. Each
   * form starts with a different keyword, so at most one can match a given start.
   */
  static boolean alter_table_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_4(builder_, level_ + 1);
    // A null element type adds no node of its own, so the matched tokens attach to the caller's
    // node. A failed result rolls back to the marker, so the next alternative starts from the same
    // token.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "SET" (DATA TYPE type_element_built_in
  //               | default_clause
  //               | column_generated_clause
  //               | EXPRESSION_TOKEN AS '(' simple_expression ')'
  //               | INLINE LENGTH NUMBER_LITERAL
  //               | column_not_null_constraint_definition
  //               | sequence_basic_option)
  private static boolean alter_table_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    result_ = result_ && alter_table_column_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA TYPE type_element_built_in
  //               | default_clause
  //               | column_generated_clause
  //               | EXPRESSION_TOKEN AS '(' simple_expression ')'
  //               | INLINE LENGTH NUMBER_LITERAL
  //               | column_not_null_constraint_definition
  //               | sequence_basic_option
  private static boolean alter_table_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_column_instruction_0_1_0(builder_, level_ + 1);
    // DATA TYPE is tried before the shared column rules. Where two alternatives could accept the
    // same tokens, the earlier one decides the tree shape.
    if (!result_) result_ = Db2DdlParsing.default_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA TYPE type_element_built_in
  private static boolean alter_table_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPRESSION_TOKEN AS '(' simple_expression ')'
  private static boolean alter_table_column_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // Priority 0 lets the whole expression up to the closing parenthesis be parsed, not just a
    // tighter-binding part of it.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INLINE LENGTH NUMBER_LITERAL
  private static boolean alter_table_column_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    // A missing number after INLINE LENGTH fails this alternative. The section then rolls back to
    // before INLINE, so the remaining SET forms are tried.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (IDENTITY | EXPRESSION_TOKEN | DEFAULT | NOT NULL | COLUMN SECURITY)
  private static boolean alter_table_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_table_column_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY | EXPRESSION_TOKEN | DEFAULT | NOT NULL | COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IDENTITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
    // NOT and NULL must both be present. NOT alone does not count as a DROP target.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_COLUMN, Db2Types.DB2_SECURITY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD SCOPE table_reference
  private static boolean alter_table_column_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_SCOPE);
    // The name is parsed as a table reference, so it is resolved as a table rather than as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESS (SYSTEM DEFAULT| OFF)
  private static boolean alter_table_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS);
    result_ = result_ && alter_table_column_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSTEM DEFAULT| OFF
  private static boolean alter_table_column_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SYSTEM DEFAULT is one two-token form. SYSTEM alone does not match.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_SYSTEM, Db2Types.DB2_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURED WITH identifier_reference_security_label
  private static boolean alter_table_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURED, Db2Types.DB2_WITH);
    // The label name gets the security-label reference type, so it resolves against security
    // labels.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Constraint-level change: either enable or disable of query optimization, or [NOT] ENFORCED.
   */
  static boolean alter_table_constraint_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_constraint_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_constraint_instruction_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable QUERY OPTIMIZATION
  private static boolean alter_table_constraint_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    // Both QUERY and OPTIMIZATION are required after enable_disable. A partial match fails the
    // whole alternative, and alter_table_constraint_instruction then tries [NOT] ENFORCED from the
    // start.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT] ENFORCED
  private static boolean alter_table_constraint_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_constraint_instruction_1_0(builder_, level_ + 1);
    // With the optional NOT, both "ENFORCED" and "NOT ENFORCED" match. Anything else fails and is
    // rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ENFORCED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NOT]
  private static boolean alter_table_constraint_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction_1_0")) return false;
    // The result is ignored on purpose: NOT is optional, so this always succeeds, whether or not a
    // token was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  /**
   * One ALTER TABLE instruction. The first alternative, ADD, is pinned, which changes how the
   * later ones are reached.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is what appears in the "expected" error when none of the fifteen alternatives
    // match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_11(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD, pinned, followed by one of the alternatives of alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    // Pin point: once ADD is consumed, this rule is committed. A failing tail is reported as an
    // error inside this section instead of backtracking.
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true on a pinned failure means alter_table_instruction never tries alternatives 1
    // to 14 for input that starts with ADD. Any other ADD form must therefore be reachable through
    // alter_table_instruction_0_1.
    return result_ || pinned_;
  }

  // table_constraint | distribution_clause | RESTRICT ON DROP | further ADD forms
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.table_constraint(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.distribution_clause(builder_, level_ + 1);
    // Pin 1 commits to this alternative as soon as RESTRICT matches. A missing ON or DROP is then
    // reported here, and the remaining ADD forms are not tried.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP);
    if (!result_) result_ = alter_table_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (materialized_query | alter_table_instruction_0_1_3_0_1) create_table_as_select_tail, pinned after the first part
  private static boolean alter_table_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_0_1_3_0(builder_, level_ + 1);
    // Second pin: once materialized_query or alter_table_instruction_0_1_3_0_1 matches, the later
    // ADD forms in alter_table_instruction_0_1 are no longer tried. A missing
    // create_table_as_select_tail becomes an error here rather than a fallback.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.create_table_as_select_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // materialized_query | alter_table_instruction_0_1_3_0_1
  private static boolean alter_table_instruction_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // materialized_query is tried before alter_table_instruction_0_1_3_0_1. Either one must be
    // followed by create_table_as_select_tail.
    result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // LEFT_PAREN
  private static boolean alter_table_instruction_0_1_3_0_1(PsiBuilder builder_, int level_) {
    // Past the depth limit the rule fails instead of recursing further. Deeply nested or malformed
    // input yields a parse error, not a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_3_0_1")) return false;
    boolean result_ = false;
    // This section has no pin, so failure returns false and the caller is free to try other
    // alternatives.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // Only a single LEFT_PAREN is checked here. The section wraps it so that a failed match leaves
    // the builder at the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // PARTITION add_partition
  private static boolean alter_table_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PARTITION);
    // Once the leading keyword is consumed the rule is committed. Failures after this point are
    // reported inside this rule instead of letting the caller try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && add_partition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // When pinned, the caller sees success even if add_partition failed. This keeps a partly typed
    // PARTITION clause as one element with an error rather than rolling it back.
    return result_ || pinned_;
  }

  // SECURITY POLICY policy_reference
  private static boolean alter_table_instruction_0_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // SECURITY POLICY together commits the rule, and a policy reference must follow. When the rule
    // is pinned, a missing reference yields an error but no backtracking.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN? column_definition
  private static boolean alter_table_instruction_0_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The optional COLUMN always returns true, so this rule is always pinned and reports success
    // even when no column definition follows. Any alternative tried after it in a choice would
    // never be reached.
    result_ = alter_table_instruction_0_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && Db2DdlParsing.column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_6_0")) return false;
    // The token is optional, so the match result is ignored and the rule always succeeds without
    // consuming anything when COLUMN is absent.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // ALTER alter_table_instruction_1_1
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint alteration | column alteration
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    // Constraint alteration is tried first; column alteration is the fallback, which also takes a
    // bare column name.
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | CHECK) constraint_reference alter_table_constraint_instruction+
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The reference is wrapped in report_error_ so that a missing name is flagged here and the
    // sequence continues instead of abandoning the pinned rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE));
    // The instruction list is parsed before result_ is tested, so a bad constraint reference still
    // lets the following instructions be consumed into this element. Putting result_ first would
    // skip this call.
    result_ = pinned_ && alter_table_instruction_1_1_0_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOREIGN KEY | CHECK
  private static boolean alter_table_instruction_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // In the ALTER branch only FOREIGN KEY and CHECK constraints are accepted, unlike the DROP
    // branch, which also takes UNIQUE and CONSTRAINT.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHECK);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_table_constraint_instruction+
  private static boolean alter_table_instruction_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first instruction is required, since the grammar has "+". If it is absent, result_ stays
    // false and the loop is skipped.
    result_ = alter_table_constraint_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_table_constraint_instruction(builder_, level_ + 1)) break;
      // This guard stops the loop if an iteration succeeded without moving past pos_. Without it,
      // a constraint instruction that matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_0_2", pos_)) break;
      // pos_ is refreshed after each successful iteration, so the guard compares against the start
      // of the latest repetition only.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_short_reference alter_table_column_instruction
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Because alter_table_instruction_1_1_1_0 always returns true, pinned_ is always true here, so
    // this rule succeeds at any token. It has to stay the last alternative in
    // alter_table_instruction_1_1, or alternatives placed after it would never run.
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // This is the same ordering as the constraint branch. The column instruction is parsed even if
    // the column reference failed, because result_ is evaluated last.
    result_ = pinned_ && alter_table_column_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // RENAME COLUMN? rename_to_clause
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RENAME);
    pinned_ = result_; // pin = 1
    // The optional COLUMN always returns true, so this report_error_ never sees a failure.
    // rename_to_clause is still tried independently of it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // DROP alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PRIMARY KEY
  // | alter_table_instruction_3_1_1
  // | DISTRIBUTION
  // | materialized_query
  // | RESTRICT ON DROP
  // | SECURITY POLICY
  // | alter_table_instruction_3_1_6
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    // On failure this unpinned section is rolled back, so each alternative below starts from the
    // same token as the first.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PRIMARY KEY is matched as a two-token sequence. If it fails, the next alternative begins
    // from the original position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_PRIMARY, Db2Types.DB2_KEY);
    if (!result_) result_ = alter_table_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DISTRIBUTION);
    if (!result_) result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_RESTRICT, Db2Types.DB2_ON, Db2Types.DB2_DROP);
    // Without a following reference, SECURITY POLICY here drops the policy and consumes nothing
    // more.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    // This alternative always succeeds, so a DROP that matches none of the keyword forms above is
    // parsed as a column drop. Errors are then reported on the column reference.
    if (!result_) result_ = alter_table_instruction_3_1_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_3_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // This is the last element of a pinned sequence, so a missing constraint name leaves result_
    // false while the rule still returns true through pinned_.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT
  private static boolean alter_table_instruction_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FOREIGN needs KEY after it, while UNIQUE, CHECK and CONSTRAINT are single keywords. All four
    // are then followed by a constraint reference in alter_table_instruction_3_1_1.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONSTRAINT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN? column_short_reference (CASCADE | RESTRICT)?
  private static boolean alter_table_instruction_3_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The optional COLUMN always succeeds, so this rule pins at any token. It must stay the last
    // alternative in alter_table_instruction_3_1, after the keyword-led ones.
    result_ = alter_table_instruction_3_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && alter_table_instruction_3_1_6_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_3_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean alter_table_instruction_3_1_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2")) return false;
    // The result is discarded because CASCADE and RESTRICT are optional; the rule succeeds when
    // neither is present.
    alter_table_instruction_3_1_6_2_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_table_instruction_3_1_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CASCADE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTACH PARTITION attach_partition
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ATTACH PARTITION pins the rule, and the rest is delegated to attach_partition.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_ATTACH, Db2Types.DB2_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && attach_partition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DETACH PARTITION partition_reference INTO table_reference
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_DETACH, Db2Types.DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // DETACH PARTITION pins the rule. A missing partition name is flagged but does not stop INTO
    // and the target table from being parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // A missing INTO is reported, and the table reference is still attempted, because result_ is
    // checked last in each step.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTO)) && result_;
    // This is the last element, so it needs no report_error_. A failure here is carried out
    // through result_ while pinned_ keeps the element.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATA CAPTURE alter_table_instruction_6_2
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // DATA CAPTURE as a pair commits the rule before the NONE/CHANGES choice.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_DATA, Db2Types.DB2_CAPTURE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NONE | alter_table_instruction_6_2_1
  private static boolean alter_table_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
    // NONE is tried first. Otherwise CHANGES must start the remaining form, and a CHANGES without
    // its continuation is kept as an error.
    if (!result_) result_ = alter_table_instruction_6_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGES alter_table_instruction_6_2_1_1
  private static boolean alter_table_instruction_6_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CHANGES);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INCLUDE LONGVAR COLUMNS)?
  private static boolean alter_table_instruction_6_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1")) return false;
    // The return value of parseTokens is ignored on purpose: the whole group is optional, so
    // absence is not a failure.
    parseTokens(builder_, 1, DB2_INCLUDE, DB2_LONGVAR, DB2_COLUMNS);
    return true;
  }

  // ACTIVATE NOT LOGGED INITIALLY alter_table_instruction_7_4
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_ACTIVATE, DB2_NOT, DB2_LOGGED, DB2_INITIALLY);
    // After ACTIVATE NOT LOGGED INITIALLY has matched, the method returns true even if what
    // follows does not parse. This pinned pattern repeats in the sibling instruction rules.
    pinned_ = result_;
    // alter_table_instruction_7_4 always returns true, so result_ here only reflects the keyword
    // prefix.
    result_ = result_ && alter_table_instruction_7_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH EMPTY TABLE)?
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    // Optional group, so this method reports success whether or not WITH EMPTY TABLE is present.
    parseTokens(builder_, 1, DB2_WITH, DB2_EMPTY, DB2_TABLE);
    return true;
  }

  // PCTFREE number
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_PCTFREE);
    pinned_ = result_;
    // A missing or malformed number after PCTFREE still leaves the instruction counted as parsed,
    // because PCTFREE pinned it.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOCKSIZE (ROW | BLOCKINSERT | TABLE)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LOCKSIZE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_9_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW | BLOCKINSERT | TABLE
  private static boolean alter_table_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_BLOCKINSERT);
    // TABLE is also the second keyword of ALTER TABLE, but here it is only reached after LOCKSIZE,
    // so the two uses cannot collide.
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // APPEND on_off
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_APPEND);
    pinned_ = result_;
    // The ON/OFF value is parsed by the shared rule in Db2DdlParsing, so changes there affect
    // APPEND as well.
    result_ = result_ && Db2DdlParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CARDINALITY?
  private static boolean alter_table_instruction_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_1")) return false;
    // CARDINALITY is optional, so the result of consumeToken is dropped and success is always
    // reported.
    consumeToken(builder_, DB2_CARDINALITY);
    return true;
  }

  // (VOLATILE | NOT VOLATILE) CARDINALITY?
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_11_0(builder_, level_ + 1);
    pinned_ = result_;
    // Because alter_table_instruction_11_1 always returns true, this step never turns a matched
    // VOLATILE or NOT VOLATILE into a failure.
    result_ = result_ && alter_table_instruction_11_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VOLATILE | NOT VOLATILE
  private static boolean alter_table_instruction_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_VOLATILE);
    // NOT VOLATILE is reached only when the single VOLATILE token did not match. The two forms
    // start with different tokens, so this order cannot hide either one.
    if (!result_) result_ = parseTokens(builder_, 1, DB2_NOT, DB2_VOLATILE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPRESS (YES | NO)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMPRESS);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_12_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // YES | NO
  private static boolean alter_table_instruction_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ACTIVATE | DEACTIVATE) VALUE COMPRESSION
  private static boolean alter_table_instruction_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_13_0(builder_, level_ + 1);
    pinned_ = result_;
    // A missing VALUE COMPRESSION after ACTIVATE or DEACTIVATE makes result_ false. The method
    // still returns true through pinned_.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_VALUE, DB2_COMPRESSION));
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ACTIVATE | DEACTIVATE
  private static boolean alter_table_instruction_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ACTIVATE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEACTIVATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG INDEX BUILD (NULL | OFF | ON)
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_LOG, DB2_INDEX, DB2_BUILD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_14_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NULL | OFF | ON
  private static boolean alter_table_instruction_14_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NULL);
    if (!result_) result_ = consumeToken(builder_, DB2_OFF);
    if (!result_) result_ = consumeToken(builder_, DB2_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER TABLE table_reference alter_table_statement_3
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap look-ahead that bails out before any marker is opened, so statements not starting with
    // ALTER cost nothing here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TABLE);
    // Once ALTER TABLE has matched, the method reports success (result_ || pinned_) even if the
    // rest fails. Callers therefore will not try another statement rule on this input.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Unlike the line above, this tests pinned_ rather than result_, so the instruction list is
    // still parsed after a bad table reference. The statement then keeps its instructions in the
    // tree instead of stopping at the reference. The trailing "&& result_" makes sure a failed
    // reference still makes the whole statement count as unsuccessful.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first instruction is mandatory. If it fails, result_ stays false and the section reports
    // failure even though ALTER TABLE and the reference were consumed.
    result_ = alter_table_instruction(builder_, level_ + 1);
    // pos_ is taken after the first instruction, so each loop pass can be compared with the
    // position where the previous instruction ended.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      // Stops the "+" repetition when an instruction returns true without moving the builder.
      // Without this an always-true alternative would spin forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_table_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //   alter_tablespace_instruction_0
  //   | tablespace_basic_option
  //   | alter_tablespace_instruction_2
  //   | alter_tablespace_instruction_3
  //   | alter_tablespace_instruction_4
  //   | alter_tablespace_instruction_5
  //   | REBALANCE
  //   | SWITCH ONLINE
  //   | size_basic_option
  //   | CONVERT TO LARGE
  //   | alter_tablespace_instruction_10
  //   | MANAGED BY AUTOMATIC STORAGE
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. An earlier rule that
    // matches a prefix of a later one hides it, so placement matters when inserting options.
    result_ = alter_tablespace_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.tablespace_basic_option(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_REBALANCE);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_SWITCH, DB2_ONLINE);
    if (!result_) result_ = Db2DdlParsing.size_basic_option(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CONVERT, DB2_TO, DB2_LARGE);
    if (!result_) result_ = alter_tablespace_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_MANAGED, DB2_BY, DB2_AUTOMATIC, DB2_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ((TO STRIPE SET identifier)? database_container_list on_db_partitions_clause? | system_container_clause on_db_partitions_clause)
  private static boolean alter_tablespace_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_tablespace_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)? database_container_list on_db_partitions_clause? | system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The optional stripe-set prefix means this branch can start directly at the container list.
    // If that list fails, the branch as a whole fails and the system container form is tried next.
    result_ = alter_tablespace_instruction_0_1_0(builder_, level_ + 1);
    // Here on_db_partitions_clause is required, while the first branch treats it as optional.
    if (!result_) result_ = alter_tablespace_instruction_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)? database_container_list on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_tablespace_instruction_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO STRIPE SET identifier)?
  private static boolean alter_tablespace_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0")) return false;
    // Optional prefix: this method always returns true, and a partial TO STRIPE SET match is
    // undone by its own section.
    alter_tablespace_instruction_0_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // TO STRIPE SET identifier
  private static boolean alter_tablespace_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_STRIPE, DB2_SET);
    // The identifier is required once TO STRIPE SET has matched. Otherwise the section fails and
    // the builder returns to before TO.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_0_2")) return false;
    // Optional clause, so its result is ignored and success is always reported.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // system_container_clause on_db_partitions_clause
  private static boolean alter_tablespace_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = system_container_clause(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEGIN NEW STRIPE SET database_container_list on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_BEGIN, DB2_NEW, DB2_STRIPE, DB2_SET);
    // BEGIN NEW STRIPE SET has no pin, so a missing container list fails the whole alternative.
    // alter_tablespace_instruction then goes on to the next option.
    result_ = result_ && database_container_list(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_instruction_2_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_db_partitions_clause?
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    // Same as the optional partitions clause in the ADD branch: its absence never fails BEGIN NEW
    // STRIPE SET.
    Db2DdlParsing.on_db_partitions_clause(builder_, level_ + 1);
    return true;
  }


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


  // ALTER alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0(PsiBuilder builder_, int level_) {
    // Fails this rule when the nesting level is too deep instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_trusted_context_instruction_0_1(builder_, level_ + 1);
    // With no element type, exit_section_ drops the marker on success and rolls back the consumed
    // tokens on failure, so a half-matched ALTER leaves nothing behind for the next alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_trusted_context_alter_tail+
  private static boolean alter_trusted_context_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_alter_tail(builder_, level_ + 1);
    // pos_ is taken after the first mandatory tail, so the guard compares each extra iteration
    // against where the previous one ended.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // One-or-more: the loop runs only if the first tail matched, and the method fails when there
    // is none.
    while (result_) {
      if (!alter_trusted_context_alter_tail(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever on an empty match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( trusted_context_attributes_clause | use_for_clause )
  private static boolean alter_trusted_context_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_trusted_context_instruction_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trusted_context_attributes_clause | use_for_clause
  private static boolean alter_trusted_context_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2DdlParsing.trusted_context_attributes_clause(builder_, level_ + 1);
    // Ordered choice: use_for_clause is tried only after the attributes clause fails and its
    // tokens are rolled back, so the attributes form wins whenever both could match.
    if (!result_) result_ = use_for_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN | USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )* )
  private static boolean alter_trusted_context_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_trusted_context_instruction_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN | USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_instruction_2_1_0(builder_, level_ + 1);
    // USE FOR is tried only after the ATTRIBUTES branch fails; the two branches start with
    // different keywords, so at most one can match.
    if (!result_) result_ = alter_trusted_context_instruction_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES LEFT_PAREN ADDRESS STRING ( COMMA ADDRESS STRING )* RIGHT_PAREN
  private static boolean alter_trusted_context_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADDRESS);
    // Each ADDRESS needs a string literal; a missing string fails the whole ATTRIBUTES list and
    // rolls back to DROP.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA ADDRESS STRING )*
  private static boolean alter_trusted_context_instruction_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_trusted_context_instruction_2_1_0_4_0(builder_, level_ + 1)) break;
      // Same empty-iteration guard: a comma group that consumes nothing ends the loop instead of
      // spinning.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_2_1_0_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero-or-more always succeeds, so ATTRIBUTES (ADDRESS 'x') with no further commas is
    // accepted.
    return true;
  }

  // COMMA ADDRESS STRING
  private static boolean alter_trusted_context_instruction_2_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADDRESS);
    // COMMA ADDRESS without a string fails this iteration and rolls back to before the comma, so
    // RIGHT_PAREN then fails on the stray comma.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USE FOR ( PUBLIC | user_reference ) ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means USE and FOR must both match; there is no partial commit here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_USE, DB2_FOR);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_2(builder_, level_ + 1);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PUBLIC | user_reference
  private static boolean alter_trusted_context_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PUBLIC);
    // PUBLIC is tested as a keyword first; any other token goes to the user reference parser.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA ( PUBLIC | user_reference ) )*
  private static boolean alter_trusted_context_instruction_2_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_trusted_context_instruction_2_1_1_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_instruction_2_1_1_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Succeeds with no extra users, so USE FOR PUBLIC alone is valid.
    return true;
  }

  // COMMA ( PUBLIC | user_reference )
  private static boolean alter_trusted_context_instruction_2_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && alter_trusted_context_instruction_2_1_1_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PUBLIC | user_reference
  private static boolean alter_trusted_context_instruction_2_1_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_2_1_1_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PUBLIC);
    // Same PUBLIC-or-user choice as the first entry, so the list can mix PUBLIC and user names,
    // duplicates included.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REPLACE use_for_clause
  private static boolean alter_trusted_context_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_REPLACE);
    // REPLACE only accepts a use_for_clause; attribute clauses are not allowed after it.
    result_ = result_ && use_for_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER TRUSTED CONTEXT context_reference alter_trusted_context_instruction+
  public static boolean alter_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_statement")) return false;
    // Cheap check on the first token so no section is opened when the statement cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_ALTER, DB2_TRUSTED, DB2_CONTEXT);
    // pinned_ commits the parse: after the keyword run matches, a later failure is reported as an
    // error instead of rolling the statement back.
    pinned_ = result_;
    // report_error_ records an error when the reference fails but passes the result through, so
    // result_ turns false while pinned_ stays true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE));
    // The instruction list is parsed before result_ is checked, so a bad or missing context
    // reference still leaves the following ADD, DROP, ALTER or REPLACE clauses parsed into the
    // tree.
    result_ = pinned_ && alter_trusted_context_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALTER_TRUSTED_CONTEXT_STATEMENT, result_, pinned_, null);
    // Returning true while pinned_ is set keeps callers from trying other statement rules once
    // ALTER TRUSTED CONTEXT has matched; any errors stay inside the
    // DB2_ALTER_TRUSTED_CONTEXT_STATEMENT node.
    return result_ || pinned_;
  }

  // alter_trusted_context_instruction+
  private static boolean alter_trusted_context_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trusted_context_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_trusted_context_instruction(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    // The instruction loop needs at least one instruction; with none, result_ is false but the
    // pinned statement is still returned.
    while (result_) {
      if (!alter_trusted_context_instruction(builder_, level_ + 1)) break;
      // Ends the loop if an instruction matched without consuming tokens.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_trusted_context_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( ATTRIBUTE attribute_definition | method_definition ) | DROP ( ATTRIBUTE identifier | method_identifier ) RESTRICT? | ALTER method_identifier method_options ( method_options )*
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order ADD, DROP, ALTER; each starts with its own keyword, so a
    // failed branch rolls back and the next one sees the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( ATTRIBUTE attribute_definition | method_definition )
  private static boolean alter_type_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_type_instruction_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE attribute_definition | method_definition
  private static boolean alter_type_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_0_1_0(builder_, level_ + 1);
    // method_definition is tried only when ATTRIBUTE attribute_definition fails.
    if (!result_) result_ = Db2PlParsing.method_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE attribute_definition
  private static boolean alter_type_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTE);
    result_ = result_ && Db2PlParsing.attribute_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( ATTRIBUTE identifier | method_identifier ) RESTRICT?
  private static boolean alter_type_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_type_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE identifier | method_identifier
  private static boolean alter_type_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_type_instruction_1_1_0(builder_, level_ + 1);
    // ATTRIBUTE identifier is tried before method_identifier, so DROP ATTRIBUTE x is read as an
    // attribute drop whenever it parses as one.
    if (!result_) result_ = method_identifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTE identifier
  private static boolean alter_type_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ATTRIBUTE);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean alter_type_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_1_2")) return false;
    // RESTRICT is optional: the consume result is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  // ALTER method_identifier method_options ( method_options )*
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALTER);
    result_ = result_ && method_identifier(builder_, level_ + 1);
    // At least one method_options is required after the method identifier; the loop below adds any
    // further ones.
    result_ = result_ && method_options(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( method_options )*
  private static boolean alter_type_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_type_instruction_2_3_0(builder_, level_ + 1)) break;
      // Guards against a method_options match that consumes nothing and would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_type_instruction_2_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero or more further option groups; always succeeds.
    return true;
  }

  // method_options
  private static boolean alter_type_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = method_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TYPE type_reference alter_type_instruction+
   */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    // This fails once nesting gets too deep, so pathological input ends the parse instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    // This is a cheap check on the next token that rejects non-ALTER input before a marker is
    // opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The _NONE_ section gets its element type only at exit, when it is done as
    // DB2_ALTER_TYPE_STATEMENT.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2, matching ALTER TYPE commits the parser to this statement. Any later failure is
    // reported as an error inside DB2_ALTER_TYPE_STATEMENT rather than rolled back.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The instruction list is called before result_ is checked, so that after a missing type
    // reference the instructions are still parsed and marked up instead of being skipped. Only
    // pinned_ can stop it here.
    result_ = pinned_ && alter_type_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    // Once pinned, the statement counts as matched even with errors, so the caller does not
    // backtrack and try another ALTER statement on the same tokens.
    return result_ || pinned_;
  }

  // alter_type_instruction+
  private static boolean alter_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_type_instruction(builder_, level_ + 1);
    // The position is taken after the first, required item, so the guard compares each later item
    // against where the previous one ended.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_type_instruction(builder_, level_ + 1)) break;
      // This stops the loop when an item succeeds without consuming tokens, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_type_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER MAPPING FOR (USER|PUBLIC|user-name) SERVER server-name WITH (ADD|SET option-name 'value' | DROP option-name)
   */
  public static boolean alter_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits after ALTER USER, before MAPPING and FOR are seen. Missing MAPPING or FOR is
    // reported as an error in this statement rather than handing the tokens to another rule.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_USER, DB2_MAPPING, DB2_FOR);
    pinned_ = result_; // pin = 2
    // Here result_ guards the call, so the user part is skipped if the keyword run was incomplete.
    // The later steps still run because they test pinned_.
    result_ = result_ && report_error_(builder_, alter_user_mapping_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_user_mapping_statement_7_0_parser_) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_USER_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USER|PUBLIC|user-name
  private static boolean alter_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USER);
    // USER and PUBLIC are tried as keywords before the name reference, so they are never parsed as
    // a user name.
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This wraps the option alternatives so that with_options_clause can call them. It adds one
   * level so the recursion guard keeps counting depth.
   */
  static final GeneratedParserUtilBase.Parser alter_user_mapping_statement_7_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_user_mapping_statement_7_0(builder_, level_ + 1);
    }
  };

  // alter_user_mapping_statement_7_0_0 | alter_user_mapping_statement_7_0_1
  private static boolean alter_user_mapping_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If the first alternative fails, exit_section_ rolls its tokens back, so DROP is tried from
    // the same token.
    result_ = alter_user_mapping_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement_7_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_tk | set_tk)? option-name 'value'
  private static boolean alter_user_mapping_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_user_mapping_statement_7_0_0_0(builder_, level_ + 1);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    // The value must be a string literal. An option name on its own matches only the DROP form.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_tk | set_tk)?
  private static boolean alter_user_mapping_statement_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0")) return false;
    // ADD or SET is optional. The result is ignored and success is always returned, so a bare
    // option name followed by a string also matches.
    alter_user_mapping_statement_7_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // add_tk | set_tk
  private static boolean alter_user_mapping_statement_7_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_tk option-name
  private static boolean alter_user_mapping_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_view_add_scope | enable_disable QUERY OPTIMIZATION
   */
  static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_view_instruction_0(builder_, level_ + 1);
    // This is tried only when the ADD SCOPE form fails. Both alternatives start from the same
    // token after the rollback.
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_tk column_tk? column_reference add_tk scope table_reference (alter_tk column_tk? column_reference add_tk scope table_reference)*
  private static boolean alter_view_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // Pin 0 means ADD and SCOPE must both match. A partial match fails the section, and it is
    // rolled back.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // This takes zero or more further ALTER ... ADD SCOPE clauses, so a single clause is enough
    // for success.
    result_ = result_ && alter_view_instruction_0_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_tk?
  private static boolean alter_view_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (alter_tk column_tk? column_reference add_tk scope table_reference)*
  private static boolean alter_view_instruction_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_view_instruction_0_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_view_instruction_0_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // alter_tk column_tk? column_reference add_tk scope table_reference
  private static boolean alter_view_instruction_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_6_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_tk?
  private static boolean alter_view_instruction_0_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // enable_disable Query Optimization
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_QUERY, DB2_OPTIMIZATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER VIEW table-name alter_view_instruction
   */
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The instruction is parsed even when the view reference failed, so errors after the name are
    // still attached to this statement.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * (WORK ACTION)? work_action_reference alter_work_action_set_alter_item+
   */
  static boolean alter_work_action_set_alter_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_alter_instruction_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    // At least one alter item is required after the work action reference. Without one the whole
    // instruction fails and is rolled back.
    result_ = result_ && alter_work_action_set_alter_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (work_tk action_tk)?
  private static boolean alter_work_action_set_alter_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_0")) return false;
    // The WORK ACTION prefix is optional, and this step always succeeds whether or not those
    // tokens are present.
    parseTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    return true;
  }

  // alter_work_action_set_alter_item alter_work_action_set_alter_item*
  private static boolean alter_work_action_set_alter_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_alter_item(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_work_action_set_alter_item(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_work_action_set_alter_instruction_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Work Class | Action Types | Histogram Template  | enable_disable
   */
  static boolean alter_work_action_set_alter_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SET WORK CLASS is tried first and enable_disable last. Each failed alternative is rolled
    // back before the next one is tried.
    result_ = alter_work_action_set_alter_item_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.histogram_template_activity_option(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_tk work_tk class_tk class_reference
  private static boolean alter_work_action_set_alter_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SET, DB2_WORK, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ADD work_action_definition | ALTER alter_work | DROP drop_work | enable_disable
   */
  static boolean alter_work_action_set_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_2(builder_, level_ + 1);
    // enable_disable is the fallback after the ADD, ALTER and DROP forms, which each start with
    // their own keyword.
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_tk work_action_definition
  private static boolean alter_work_action_set_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_action_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_tk alter_work_action_set_alter_instruction
  private static boolean alter_work_action_set_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_alter_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_tk alter_work_action_set_instruction_2_1 work_action_reference
  private static boolean alter_work_action_set_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_action_set_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Shared parser for one wrapper option, handed to with_options_clause so it can parse each entry
   * of the options list. It adds one to the nesting level like a direct call.
   */
  static final GeneratedParserUtilBase.Parser alter_wrapper_statement_3_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_wrapper_statement_3_0(builder_, level_ + 1);
    }
  };

  // [WORK ACTION]
  private static boolean alter_work_action_set_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2_1")) return false;
    // Optional pair: the result is ignored and this always succeeds.
    parseTokens(builder_, 0, new IElementType[]{DB2_WORK, DB2_ACTION});
    return true;
  }

  public static boolean alter_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement")) return false;
    // Every ALTER statement starts with ALTER, so this check only skips cheaply. The second
    // keyword pair decides which statement matches.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_statement_1(builder_, level_ + 1);
    // Pinning after ALTER WORK ACTION commits to this statement. Later failures are reported as
    // errors here instead of letting another ALTER rule try the same input.
    pinned_ = result_;
    // A missing SET clears result_, but the pinned steps below still run so the rest of the
    // statement is parsed and kept in the tree.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_SET));
    // pinned_ is tested before result_, so the reference is parsed even after an earlier failure.
    // The same holds for the instruction list on the next line.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE)) && result_;
    result_ = pinned_ && alter_work_action_set_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORK_ACTION_SET_STATEMENT, result_, pinned_, null);
    // Once pinned, the caller sees success even with errors, so no alternative statement is tried
    // on the same text.
    return result_ || pinned_;
  }

  // WORK ACTION
  private static boolean alter_work_action_set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 means both keywords must match. On a mismatch the section rolls back, so ALTER WORK
    // CLASS input is left for the work class set rule.
    result_ = consumeTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_work_action_set_instruction+
  private static boolean alter_work_action_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // One or more: the first instruction is required, and only the following ones are looped.
    result_ = alter_work_action_set_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_work_action_set_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever
      // at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_work_action_set_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( work_class_definition ) | ALTER work_class_alteration | DROP [WORK CLASS] work_class_reference
  static boolean alter_work_class_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, and a failed alternative rolls back
    // before the next is tried.
    result_ = alter_work_class_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( work_class_definition )
  private static boolean alter_work_class_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_class_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER work_class_alteration
  private static boolean alter_work_class_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && work_class_alteration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP [WORK CLASS] work_class_reference
  private static boolean alter_work_class_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_class_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WORK CLASS]
  private static boolean alter_work_class_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_2_1")) return false;
    // Optional WORK CLASS before the reference. The method returns true whether or not the
    // keywords are present.
    parseTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    return true;
  }

  public static boolean alter_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_class_set_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_SET));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE)) && result_;
    // At least one instruction is required here, unlike ALTER WORKLOAD, which accepts none.
    result_ = pinned_ && alter_work_class_set_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORK_CLASS_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK CLASS
  private static boolean alter_work_class_set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_work_class_instruction+
  private static boolean alter_work_class_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_class_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_work_class_instruction(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_work_class_set_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ADD | DROP ) connection_attribute
  //   | workload_option
  static boolean alter_workload_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ADD or DROP with a connection attribute is tried before a plain workload option.
    result_ = alter_workload_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ADD | DROP ) connection_attribute
  private static boolean alter_workload_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_workload_instruction_0_0(builder_, level_ + 1);
    result_ = result_ && connection_attribute(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_workload_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_workload_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits once both ALTER and WORKLOAD are consumed. With only two tokens, this pins
    // whenever the sequence matches at all.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_WORKLOAD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE));
    // The instruction list always succeeds, so ALTER WORKLOAD name with no instructions is
    // accepted.
    result_ = pinned_ && alter_workload_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORKLOAD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_workload_instruction*
  private static boolean alter_workload_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_statement_3")) return false;
    // Zero or more: this always returns true. The position check ends the loop if an instruction
    // matched without consuming input.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_workload_instruction(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_workload_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  public static boolean alter_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_WRAPPER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE));
    // Each option inside the clause is parsed by the parser object above, using the ADD/SET/DROP
    // forms below.
    result_ = pinned_ && with_options_clause(builder_, level_ + 1, alter_wrapper_statement_3_0_parser_) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ADD | SET] wrapper_option_name string_value | DROP wrapper_option_name
  private static boolean alter_wrapper_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The form with the optional ADD or SET is tried first. A bare option name followed by a
    // string is parsed by it too.
    result_ = alter_wrapper_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADD | SET] wrapper_option_name string_value
  private static boolean alter_wrapper_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_wrapper_statement_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    // The value must be a string literal.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADD | SET]
  private static boolean alter_wrapper_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0")) return false;
    // ADD or SET may be absent, so the result is ignored and this always succeeds.
    alter_wrapper_statement_3_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD|SET
  private static boolean alter_wrapper_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP wrapper_option_name
  private static boolean alter_wrapper_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xsrobject_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_XSROBJECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, enable_disable(builder_, level_ + 1)) && result_;
    // DECOMPOSITION is not wrapped in report_error_. A missing keyword only clears result_, and
    // the pinned statement is still returned as parsed.
    result_ = pinned_ && consumeToken(builder_, DB2_DECOMPOSITION) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_XSROBJECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN argument_type_list_1_0? RIGHT_PAREN
  static boolean argument_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list")) return false;
    // An argument type list always starts with an opening parenthesis. Without one, nothing is
    // consumed.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // After the opening parenthesis the list is committed, so a missing closing parenthesis
    // becomes an error inside this list.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, argument_type_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // No element type: the list makes no node of its own, and its tokens attach to the caller's
    // node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // argument_type_list_1_0?
  private static boolean argument_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1")) return false;
    // The list contents are optional, so an empty pair of parentheses is accepted.
    argument_type_list_1_0(builder_, level_ + 1);
    return true;
  }


  /**
   * One or more type elements separated by commas. A match on the first element pins the section,
   * so a bad later item is reported here and the caller does not backtrack.
   */
  private static boolean argument_type_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = Db2DdlParsing.name_type_element_opt(b, l + 1);
    p = r; // pin = 1
    r = r && argument_type_list_1_0_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean argument_type_list_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0_1")) return false;
    // The loop stops at the first failed item. The empty-element guard also stops it if an item
    // matched without advancing, which would otherwise loop forever.
    while (true) {
      int c = current_position_(b);
      if (!argument_type_list_1_0_1_0(b, l + 1)) break;
      // The loop always returns true, so an absent tail is valid.
      if (!empty_element_parsed_guard_(b, "argument_type_list_1_0_1", c)) break;
    }
    return true;
  }

  private static boolean argument_type_list_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_type_list_1_0_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Once a comma is consumed, the item is pinned. A missing element after it is reported as an
    // error instead of rewinding the comma.
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && Db2DdlParsing.name_type_element_opt(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  array_element_clause
  	: (BEFORE | AFTER) STRING
  */
  static boolean array_element_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_element_clause")) return false;
    // This is a cheap lookahead. Without BEFORE or AFTER next, it fails without opening a marker.
    if (!nextTokenIs(b, "", DB2_AFTER, DB2_BEFORE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = array_element_clause_0(b, l + 1);
    p = r; // pin = 1
    // When the string is missing after BEFORE or AFTER, an error is reported but the result is
    // still true because of the pin.
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // BEFORE | AFTER
  private static boolean array_element_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_element_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_BEFORE);
    if (!r) r = consumeToken(b, DB2_AFTER);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  attach_partition
  	: alter_partition_ref boundary_spec FROM table_reference attach_partition_4
  */
  static boolean attach_partition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // This rule has no pin. Any missing part fails the whole rule, and exit_section_ rolls back to
    // where it started.
    r = alter_partition_ref(b, l + 1);
    r = r && Db2DdlParsing.boundary_spec(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && attach_partition_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // attach_partition_4_0?
  private static boolean attach_partition_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4")) return false;
    // Its result is ignored on purpose. The clause is optional, and a partial BUILD without
    // MISSING INDEXES is rolled back by its own section.
    attach_partition_4_0(b, l + 1);
    return true;
  }

  // (BUILD | REQUIRE) MISSING INDEXES
  private static boolean attach_partition_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = attach_partition_4_0_0(b, l + 1);
    // Pin 0 makes MISSING INDEXES all-or-nothing.
    r = r && consumeTokens(b, 0, DB2_MISSING, DB2_INDEXES);
    exit_section_(b, m, null, r);
    return r;
  }

  // BUILD | REQUIRE
  private static boolean attach_partition_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "attach_partition_4_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_BUILD);
    if (!r) r = consumeToken(b, DB2_REQUIRE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  audit_policy_item_list
  	: (CATEGORIES audit_category (COMMA audit_category)*)
  	| (ERROR TYPE (NORMAL | AUDIT))
  */
  static boolean audit_policy_item_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list")) return false;
    // The two alternatives start with distinct keywords, so only the first token decides between
    // them.
    if (!nextTokenIs(b, "", DB2_CATEGORIES, DB2_ERROR)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_policy_item_list_0(b, l + 1);
    if (!r) r = audit_policy_item_list_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CATEGORIES audit_category (COMMA audit_category)*
  private static boolean audit_policy_item_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_CATEGORIES);
    p = r; // pin = 1
    // report_error_ records a missing category but keeps parsing. The following `p && ... && r`
    // form still runs the comma list and carries the earlier failure into r.
    r = r && report_error_(b, Db2DdlParsing.audit_category(b, l + 1));
    r = p && audit_policy_item_list_0_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean audit_policy_item_list_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!audit_policy_item_list_0_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "audit_policy_item_list_0_2", c)) break;
    }
    return true;
  }

  private static boolean audit_policy_item_list_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_0_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && Db2DdlParsing.audit_category(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ERROR TYPE (NORMAL | AUDIT)
  private static boolean audit_policy_item_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin index 1 means that once ERROR matches, a missing TYPE is reported rather than failing
    // the alternative.
    r = consumeTokens(b, 1, DB2_ERROR, DB2_TYPE);
    p = r; // pin = 1
    r = r && audit_policy_item_list_1_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // NORMAL | AUDIT
  private static boolean audit_policy_item_list_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "audit_policy_item_list_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_NORMAL);
    if (!r) r = consumeToken(b, DB2_AUDIT);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  authorities_privilege
  	: ACCESSCTRL
  	| BINDADD
  	| CONNECT
  	| CREATETAB
  	| CREATE_EXTERNAL_ROUTINE
  	| CREATE_NOT_FENCED_ROUTINE
  	| DATAACCESS
  	| (DBADM dbadm_option*)
  	| EXPLAIN
  	| IMPLICIT_SCHEMA
  	| LOAD
  	| QUIESCE_CONNECT
  	| SECADM
  	| SQLADM
  	| WLMADM
  */
  static boolean authorities_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege")) return false;
    boolean r = false;
    // This is an ordered choice, so the first keyword that matches wins. DBADM is the only branch
    // that consumes more than one token.
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ACCESSCTRL);
    if (!r) r = consumeToken(b, DB2_BINDADD);
    if (!r) r = consumeToken(b, DB2_CONNECT);
    if (!r) r = consumeToken(b, DB2_CREATETAB);
    if (!r) r = consumeToken(b, DB2_CREATE_EXTERNAL_ROUTINE);
    if (!r) r = consumeToken(b, DB2_CREATE_NOT_FENCED_ROUTINE);
    if (!r) r = consumeToken(b, DB2_DATAACCESS);
    if (!r) r = authorities_privilege_7(b, l + 1);
    if (!r) r = consumeToken(b, DB2_EXPLAIN);
    if (!r) r = consumeToken(b, DB2_IMPLICIT_SCHEMA);
    if (!r) r = consumeToken(b, DB2_LOAD);
    if (!r) r = consumeToken(b, DB2_QUIESCE_CONNECT);
    if (!r) r = consumeToken(b, DB2_SECADM);
    if (!r) r = consumeToken(b, DB2_SQLADM);
    if (!r) r = consumeToken(b, DB2_WLMADM);
    exit_section_(b, m, null, r);
    return r;
  }

  // DBADM dbadm_option*
  private static boolean authorities_privilege_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege_7")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DBADM);
    r = r && authorities_privilege_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean authorities_privilege_7_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorities_privilege_7_1")) return false;
    while (true) {
      int c = current_position_(b);
      // Zero or more options may follow DBADM. An empty run still succeeds.
      if (!dbadm_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "authorities_privilege_7_1", c)) break;
    }
    return true;
  }

  /*
  by_all
  	: [BY ALL]
  */
  static boolean by_all(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "by_all")) return false;
    // Pin 0 makes the pair all-or-nothing, and the rule succeeds either way. A lone BY is left
    // unconsumed.
    parseTokens(b, 0, DB2_BY, DB2_ALL);
    return true;
  }

  /*
  constraint_alteration
  	: enable_disable QUERY OPTIMIZATION
  */
  static boolean constraint_alteration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_alteration")) return false;
    if (!nextTokenIs(b, "", DB2_DISABLE, DB2_ENABLE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = Db2DdlParsing.enable_disable(b, l + 1);
    // Both keywords must follow, or the section rolls back, including the enable or disable word.
    r = r && consumeTokens(b, 0, DB2_QUERY, DB2_OPTIMIZATION);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  database_container_list
  	: LPAREN (FILE | DEVICE) STRING (NUMBER measure?) database_container_list_4_0* RPAREN
  */
  static boolean database_container_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list")) return false;
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_LEFT_PAREN);
    p = r; // pin = 1
    // After the opening parenthesis is pinned, each part is tried even if an earlier one failed.
    // This lets the closing parenthesis still be matched and keeps errors local.
    r = r && report_error_(b, database_container_list_1(b, l + 1));
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && report_error_(b, database_container_list_3(b, l + 1)) && r;
    r = p && report_error_(b, database_container_list_4(b, l + 1)) && r;
    // r stays false if any earlier part failed. The section still reports success through p.
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FILE | DEVICE
  private static boolean database_container_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FILE);
    if (!r) r = consumeToken(b, DB2_DEVICE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NUMBER measure?
  private static boolean database_container_list_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_3")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // A number pins this group, and the measure after it is optional.
    r = parseNumber(b, l + 1);
    p = r; // pin = 1
    r = r && database_container_list_3_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // measure?
  private static boolean database_container_list_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_3_1")) return false;
    // The measure result is ignored, so a bare number is accepted.
    Db2DdlParsing.measure(b, l + 1);
    return true;
  }

  // database_container_list_4_0*
  private static boolean database_container_list_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4")) return false;
    while (true) {
      int c = current_position_(b);
      // Each extra container must begin with a comma. Without one, the loop ends and the caller
      // expects the closing parenthesis.
      if (!database_container_list_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_container_list_4", c)) break;
    }
    return true;
  }

  // COMMA (FILE | DEVICE) STRING database_container_list_4_0_3
  private static boolean database_container_list_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, database_container_list_4_0_1(b, l + 1));
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // The tail part is not wrapped in report_error_. Its own failure is the last one reported for
    // this item.
    r = p && database_container_list_4_0_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // FILE | DEVICE
  private static boolean database_container_list_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_container_list_4_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FILE);
    if (!r) r = consumeToken(b, DB2_DEVICE);
    exit_section_(b, m, null, r);
    return r;
  }

  // number measure?
  private static boolean database_container_list_4_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_container_list_4_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // A full section is needed here rather than the plain marker because this rule pins.
    // exit_section_ has to know about the pin to keep partial input and report errors instead of
    // rolling back.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Once the number is consumed the rule is committed. The trailing measure is optional, so
    // result_ stays true.
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_4_0_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever pinned, even if result_ is false, so the caller does not retry other
    // alternatives over input already claimed here.
    return result_ || pinned_;
  }

  // measure?
  private static boolean database_container_list_4_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_container_list_4_0_3_1")) return false;
    // The result of measure is ignored on purpose, because the rule is optional. Absence of a
    // measure still counts as a match.
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (!('(' ALL) database_container_list) | all_containers_clause
  static boolean database_or_all_containers(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers")) return false;
    // Quick exit: both alternatives are tried only when '(' is next. Otherwise nothing is consumed
    // and the rule fails.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The negative lookahead keeps database_container_list from being tried on input starting "(
    // ALL". That input is left for all_containers_clause, so this alternative must stay first and
    // keep its guard.
    result_ = database_or_all_containers_0(builder_, level_ + 1);
    if (!result_) result_ = all_containers_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !('(' ALL) database_container_list
  private static boolean database_or_all_containers_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = database_or_all_containers_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !('(' ALL)
  private static boolean database_or_all_containers_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section never consumes tokens, whether it succeeds or fails. It only answers whether
    // "( ALL" is ahead.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_, null);
    // Succeeds exactly when "( ALL" is not next, including when "(" is followed by anything else.
    result_ = !database_or_all_containers_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' ALL
  private static boolean database_or_all_containers_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_or_all_containers_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (LIKE DBPARTITIONNUM number) | (WITHOUT TABLESPACES)
  static boolean db_partition_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partition_options")) return false;
    // Quick exit unless the next token is LIKE or WITHOUT, the first tokens of the two
    // alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_LIKE, Db2Types.DB2_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = db_partition_options_0(builder_, level_ + 1);
    // Pin 0 means WITHOUT and TABLESPACES must both match. WITHOUT alone fails the rule and is
    // rolled back.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_WITHOUT, Db2Types.DB2_TABLESPACES});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LIKE DBPARTITIONNUM number
  private static boolean db_partition_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partition_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 makes LIKE DBPARTITIONNUM all-or-nothing. A later failure of the number also fails
    // this branch, and the WITHOUT branch is then tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_LIKE, Db2Types.DB2_DBPARTITIONNUM});
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
     '('
      number_range (',' number_range)*
     ')'
   */
  static boolean db_partitions_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // Committed after '('. A malformed list still yields this clause with errors rather than a
    // rollback.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first range but lets parsing go on to the rest of the list.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Db2DdlParsing.number_range(builder_, level_ + 1));
    // The order pinned_ && next && result_ makes the next part run even after an earlier failure,
    // so that "(" followed by junk still reaches ')'.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, db_partitions_clause_2(builder_, level_ + 1)) && result_;
    // The closing ')' is attempted even when a range failed, so the clause can end at the right
    // spot.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' number_range)*
  private static boolean db_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!db_partitions_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without consuming input. Otherwise an empty match
      // would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "db_partitions_clause_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is valid: a single range with no commas matches.
    return true;
  }

  // ',' number_range
  private static boolean db_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "db_partitions_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && Db2DdlParsing.number_range(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        with_without
        (DATAACCESS | ACCESSCTRL)
   */
  static boolean dbadm_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbadm_option")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_WITH, Db2Types.DB2_WITHOUT})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned: WITH or WITHOUT followed by anything other than DATAACCESS or ACCESSCTRL rolls
    // back the whole option.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && dbadm_option_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAACCESS | ACCESSCTRL
  private static boolean dbadm_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dbadm_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DATAACCESS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESSCTRL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        (DROP alias_designator)
   */
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alias_designator(builder_, level_ + 1);
    // No pin. DROP followed by something that is not an alias_designator rolls back fully, so
    // other DROP statement rules can still be tried on the same input.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, Db2Types.DB2_DROP_ALIAS_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  /*
        (DROP AUDIT POLICY policy_ref)
   */
  public static boolean drop_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_audit_policy_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // The 2 makes the first two keywords the commit point. After DROP AUDIT, a missing POLICY is
    // reported as an error but does not undo the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_AUDIT, Db2Types.DB2_POLICY});
    pinned_ = result_; // pin = 2
    // A missing policy reference leaves result_ false, but the pinned statement is still returned
    // as a match with an error.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_AUDIT_POLICY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP BUFFERPOOL bufferpool_ref)
   */
  public static boolean drop_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_bufferpool_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // With only two tokens, both must match. The statement commits right after BUFFERPOOL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_BUFFERPOOL});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_BUFFERPOOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP DATABASE PARTITION GROUP db_partition_group_ref)
   */
  public static boolean drop_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_partition_group_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // After DROP DATABASE, a missing PARTITION or GROUP is reported rather than rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_DATABASE, Db2Types.DB2_PARTITION, Db2Types.DB2_GROUP});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP EVENT MONITOR event_monitor_ref)
   */
  public static boolean drop_event_monitor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_monitor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_EVENT_MONITOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP FUNCTION MAPPING function_mapping_ref)
   */
  public static boolean drop_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_mapping_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // FUNCTION MAPPING is one grouped element with pin 0, so both keywords must match before the
    // pin below takes effect.
    result_ = result_ && drop_function_mapping_statement_1(builder_, level_ + 1);
    // Pin 2 counts DROP and the FUNCTION MAPPING group. A statement with DROP FUNCTION but no
    // MAPPING fails here and rolls back.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_FUNCTION_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION MAPPING
  private static boolean drop_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_mapping_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FUNCTION, Db2Types.DB2_MAPPING});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP function_designator RESTRICT?
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && function_designator(builder_, level_ + 1);
    // Committed once a function designator follows DROP. The optional RESTRICT cannot fail, so
    // result_ equals pinned_ from here.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_function_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // The result is ignored because RESTRICT is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  /*
        (DROP HISTOGRAM TEMPLATE template_ref)
   */
  public static boolean drop_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_histogram_template_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_HISTOGRAM, Db2Types.DB2_TEMPLATE});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP INDEX EXTENSION index_extension_ref RESTRICT)
   */
  public static boolean drop_index_extension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_extension_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_INDEX, Db2Types.DB2_EXTENSION});
    pinned_ = result_; // pin = 3
    // A missing reference is reported, but RESTRICT is still tried on the next token.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE));
    // RESTRICT is required here. Its absence gives an error inside the statement, which is still
    // returned as a match because it is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_INDEX_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  /*
        (DROP INDEX index_ref)
   */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // Commits right after DROP INDEX. On input DROP INDEX EXTENSION this rule would not fall back,
    // so a caller choosing between the two needs to try the extension form first.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{Db2Types.DB2_DROP, Db2Types.DB2_INDEX});
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }


  /**
   * Parses DROP followed by a method designator and an optional RESTRICT. Once the designator
   * matches, the node is pinned, so a later failure still yields a DROP_METHOD_STATEMENT node and
   * a true result.
   */
  public static boolean drop_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement")) return false;
    // Cheap look-ahead so no marker is opened unless the statement starts with DROP.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && method_designator(builder_, level_ + 1);
    // The pin is set only after DROP and the whole designator match. Before that, a failure rolls
    // the marker back and lets sibling DROP rules try the same tokens.
    pinned_ = result_;
    result_ = result_ && drop_method_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_METHOD_STATEMENT, result_, pinned_, null);
    // Returning true when pinned tells the caller the statement was claimed, even if it is
    // incomplete.
    return result_ || pinned_;
  }

  /**
   * RESTRICT is optional, so this always succeeds unless the recursion guard trips.
   */
  private static boolean drop_method_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both DROP and MODULE must match before the node is pinned, so other DROP forms are not
    // claimed here.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_MODULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_MODULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_nickname_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_NICKNAME);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_NICKNAME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_PACKAGE);
    pinned_ = result_;
    // report_error_ records a missing reference but lets parsing go on. The tail below is still
    // tried because it is gated on pinned_, not result_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The tail is evaluated before result_, so the optional version clause is consumed even when
    // the reference was missing.
    result_ = pinned_ && drop_package_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The version clause is optional. A failed attempt is ignored and this always returns true.
   */
  private static boolean drop_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3")) return false;
    drop_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The version clause needs a string. If none follows, the section is rolled back, undoing a
   * VERSION keyword it may have consumed.
   */
  private static boolean drop_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = drop_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VERSION itself is optional, so a bare string after the package reference is accepted as the
   * version.
   */
  private static boolean drop_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION);
    return true;
  }

  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && drop_procedure_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SCHEMA);
    pinned_ = result_;
    // Unlike the other DROP forms, RESTRICT is required here. Its absence makes result_ false but
    // keeps the pinned node.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_security_label_component_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    // Pinning waits until the full SECURITY LABEL COMPONENT keyword sequence has matched.
    // Otherwise input like DROP SECURITY LABEL x would be claimed by this rule instead of
    // drop_security_label_statement.
    result_ = result_ && drop_security_label_component_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE));
    result_ = pinned_ && drop_security_label_component_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * All three keywords must match (pin 0). The section is rolled back on failure, so partly
   * consumed keywords do not leak into the next alternative.
   */
  private static boolean drop_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // For example, SECURITY LABEL followed by a name fails at COMPONENT and restores the position
    // to SECURITY.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL, DB2_COMPONENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_label_component_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_component_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_security_label_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_security_label_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE));
    result_ = pinned_ && drop_security_label_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_LABEL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rollback rule as the component form, for the two-word SECURITY LABEL sequence.
   */
  private static boolean drop_security_label_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_label_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_label_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_security_policy_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    result_ = pinned_ && drop_security_policy_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SECURITY_POLICY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rollback rule, for the two-word SECURITY POLICY sequence.
   */
  private static boolean drop_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_POLICY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_security_policy_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // RESTRICT is optional for sequences. The tail runs after a missing reference because it is
    // gated on pinned_.
    result_ = pinned_ && drop_sequence_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // No RESTRICT tail exists for servers. The result after the pin depends only on the reference.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SERVER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_service_class_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_class_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_DROP);
    // The pin is set only after the service class designator matches, as for methods and
    // procedures.
    result_ = result_ && service_class_designator(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && drop_service_class_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DROP_SERVICE_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * RESTRICT is optional. This always returns true unless the recursion guard stops it.
   */
  private static boolean drop_service_class_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_class_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }


    // Tries every DROP rule in turn; the first one that matches wins.
    public static boolean drop_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
        // Cheap look-ahead: without a leading DROP, every rule returns false before opening a
        // section, so the dispatcher's many alternatives cost little.
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        // The _COLLAPSE_ section lets the node built by the matching alternative stand in for a
        // DB2_DROP_STATEMENT wrapper covering the same range.
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
        // Order matters. An alternative that has pinned returns true even when its tail fails, so
        // the chain stops there. A rule whose leading keywords are a prefix of a later rule's
        // keywords takes that input first.
        result_ = drop_alias_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_audit_policy_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_bufferpool_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_database_partition_group_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_event_monitor_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_function_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_histogram_template_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_index_extension_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_method_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_module_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_nickname_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_label_component_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_label_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_security_policy_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_service_class_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_transform_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_threshold_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_trusted_context_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_type_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_user_mapping_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_variable_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_work_action_set_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_work_class_set_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_workload_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_wrapper_statement(builder_, level_ + 1);
        if (!result_) result_ = drop_xsrobject_statement(builder_, level_ + 1);
        // If every alternative fails, result_ is false and nothing is pinned, so the section is
        // discarded and the caller can try other statements.
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_STATEMENT, result_, false, null);
        return result_;
    }

    /**
     * /*   drop_table_statement ::= KW_DROP KW_TABLE KW_HIERARCHY? table_reference
     */
    public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // consumeTokens with pin 2 succeeds once DROP TABLE matched, and reports an error for any
        // later token that is missing.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TABLE);
        pinned_ = result_; // pin = 2
        // drop_table_statement_2 always returns true, so report_error_ never fires here; it only
        // keeps the generated pattern.
        result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
        // Evaluated whenever pinned, even after an earlier failure, so a table reference is still
        // parsed and its node kept.
        result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TABLE_STATEMENT, result_, pinned_, null);
        // A pinned rule reports success despite errors, which keeps the partial node and stops the
        // caller from trying other alternatives.
        return result_ || pinned_;
    }

    // KW_HIERARCHY?
    private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
        // The result is ignored: the keyword is optional, and the step succeeds whether or not
        // HIERARCHY is present.
        consumeToken(builder_, Db2Types.DB2_HIERARCHY);
        return true;
    }

    /**
     * /*   drop_tablespace_statement ::= KW_DROP (KW_TABLESPACE | KW_TABLESPACES) tablespace_reference (','
     * tablespace_reference)*
     */
    public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, Db2Types.DB2_DROP);
        result_ = result_ && drop_tablespace_statement_1(builder_, level_ + 1);
        // Pinned only after DROP plus TABLESPACE or TABLESPACES, so input like DROP TABLE falls
        // through to other rules.
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
        // The list of further references is tried even if the first reference was missing, so
        // "DROP TABLESPACE , b" still parses "b".
        result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TABLESPACE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_TABLESPACE | KW_TABLESPACES
    private static boolean drop_tablespace_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, Db2Types.DB2_TABLESPACE);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TABLESPACES);
        // On failure the marker rolls back, so a DROP not followed by either keyword consumes
        // nothing.
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // (','
    // tablespace_reference)*
    private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
        int pos_ = current_position_(builder_);
        // Zero or more ", reference" items. A failed item stops the loop and still counts as
        // success, because the list may be empty.
        while (true) {
            if (!drop_tablespace_statement_3_0(builder_, level_ + 1)) break;
            // Stops the loop if an item consumed no tokens, which would otherwise repeat forever
            // at the same position.
            if (!empty_element_parsed_guard_(builder_, "drop_tablespace_statement_3", pos_)) break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // ','
    // tablespace_reference
    private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // Comma and reference form one section: for "DROP TABLESPACE a," the trailing comma is
        // rolled back and left unconsumed.
        result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
        result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * /*   drop_threshold_statement ::= KW_DROP KW_THRESHOLD threshold_reference
     */
    public static boolean drop_threshold_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_threshold_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_THRESHOLD);
        pinned_ = result_; // pin = 2
        // No report_error_ here. A missing reference leaves result_ false, and exit_section_
        // closes the pinned node with an error.
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_THRESHOLD_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_transform_statement ::=
              KW_DROP (KW_TRANSFORM | KW_TRANSFORMS)
                  (KW_ALL | transform_reference)
                  KW_FOR type_reference
     */
    public static boolean drop_transform_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, Db2Types.DB2_DROP);
        result_ = result_ && drop_transform_statement_1(builder_, level_ + 1);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, drop_transform_statement_2(builder_, level_ + 1));
        // Once pinned, FOR is still checked after a failed ALL/reference part, and the type
        // reference after it is still parsed. For example, "DROP TRANSFORM FOR t" reports the
        // missing part but keeps t.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_FOR)) && result_;
        result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRANSFORM_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_TRANSFORM | KW_TRANSFORMS
    private static boolean drop_transform_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, Db2Types.DB2_TRANSFORM);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_TRANSFORMS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // KW_ALL | transform_reference
    private static boolean drop_transform_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_transform_statement_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // ALL is tried first, so the keyword ALL is never read as a transform reference.
        result_ = consumeToken(builder_, Db2Types.DB2_ALL);
        if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /**
     * /*   drop_trigger_statement ::= KW_DROP KW_TRIGGER trigger_reference
     */
    public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TRIGGER);
        pinned_ = result_; // pin = 2
        result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_trusted_context_statement ::= KW_DROP KW_TRUSTED KW_CONTEXT context_reference
     */
    public static boolean drop_trusted_context_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_trusted_context_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP TRUSTED. In "DROP TRUSTED x", the missing CONTEXT is reported, the rule
        // still returns true, and x is parsed as the context reference.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TRUSTED, Db2Types.DB2_CONTEXT);
        pinned_ = result_; // pin = 2
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TRUSTED_CONTEXT_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_type_mapping_statement ::= KW_DROP KW_TYPE KW_MAPPING type_mapping_reference
     */
    public static boolean drop_type_mapping_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_mapping_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP TYPE MAPPING. Without MAPPING the rule fails, so the statement is left to
        // the drop type rule.
        result_ = consumeTokens(builder_, 3, Db2Types.DB2_DROP, Db2Types.DB2_TYPE, Db2Types.DB2_MAPPING);
        pinned_ = result_; // pin = 3
        result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TYPE_MAPPING_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    /**
     * /*   drop_type_statement ::= KW_DROP KW_TYPE type_reference KW_RESTRICT?
     */
    public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TYPE);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
        // The optional RESTRICT always succeeds, so the outcome rests on the type reference alone.
        result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_TYPE_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_RESTRICT?
    private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
        consumeToken(builder_, Db2Types.DB2_RESTRICT);
        return true;
    }

    /**
     * /*   drop_user_mapping_statement ::= KW_DROP KW_USER KW_MAPPING KW_FOR (KW_USER | KW_PUBLIC | user_reference) KW_SERVER server_reference
     */
    public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement")) return false;
        if (!nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pins after DROP USER. A missing MAPPING or FOR is each reported, while parsing goes on
        // with the user part.
        result_ = consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_USER, Db2Types.DB2_MAPPING, Db2Types.DB2_FOR);
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, drop_user_mapping_statement_4(builder_, level_ + 1));
        // SERVER and its reference are checked even if the user part failed, so later errors are
        // still reported and the server reference still gets its node.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_SERVER)) && result_;
        result_ = pinned_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, Db2Types.DB2_DROP_USER_MAPPING_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // KW_USER | KW_PUBLIC | user_reference
    private static boolean drop_user_mapping_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // The keyword USER is tried before user_reference, so "FOR USER" is the keyword form and
        // never a reference named USER.
        result_ = consumeToken(builder_, Db2Types.DB2_USER);
        if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
        if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }


  // Parses DROP VARIABLE name [RESTRICT]. Once DROP VARIABLE matches, the statement is pinned and
  // later gaps become errors inside this node.
  public static boolean drop_variable_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_variable_statement")) return false;
    // Cheap look-ahead: no marker is opened unless the statement starts with DROP.
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_VARIABLE);
    p = r; // pin = 2
    // A missing variable reference is reported at this point rather than undoing the DROP VARIABLE
    // tokens.
    r = r && report_error_(b, parseReference(b, l+1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // This step is guarded by p, not r, so the optional RESTRICT is still consumed after a missing
    // reference. The earlier failure is kept by the trailing r.
    r = p && drop_variable_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_DROP_VARIABLE_STATEMENT, r, p, null);
    // A pinned statement counts as matched even with errors, so callers do not retry other DROP
    // statements from the same position.
    return r || p;
  }

  // RESTRICT?
  private static boolean drop_variable_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_variable_statement_3")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_VIEW);
    p = r; // pin = 2
    // HIERARCHY is optional and comes before the view name, for example "DROP VIEW HIERARCHY v1".
    r = r && report_error_(b, drop_view_statement_2(b, l + 1));
    // Runs whenever DROP VIEW matched, so a missing view name is still reported inside this
    // statement.
    r = p && parseReference(b, l+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, DB2_DROP_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // HIERARCHY?
  private static boolean drop_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_2")) return false;
    consumeToken(b, DB2_HIERARCHY);
    return true;
  }

  public static boolean drop_work_action_set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_work_action_set_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 3, the rule fails unless DROP, WORK and ACTION match, so "DROP WORK CLASS" goes on
    // to the work class set rule. After ACTION, a missing SET is reported as an error instead of
    // failing the rule.
    r = consumeTokens(b, 3, DB2_DROP, DB2_WORK, DB2_ACTION, DB2_SET);
    p = r; // pin = 3
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WORK_ACTION_SET_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_work_class_set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_work_class_set_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pin 2: DROP WORK commits to this statement, so a later CLASS or SET mismatch is reported
    // rather than backtracked.
    r = consumeTokens(b, 2, DB2_DROP, DB2_WORK, DB2_CLASS, DB2_SET);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WORK_CLASS_SET_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_workload_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_workload_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_WORKLOAD);
    p = r; // pin = 2
    // A missing workload name is reported here, and the p-guarded RESTRICT step below still runs.
    r = r && report_error_(b, parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE));
    r = p && drop_workload_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_DROP_WORKLOAD_STATEMENT, r, p, null);
    return r || p;
  }

  // RESTRICT?
  private static boolean drop_workload_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_workload_statement_3")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  public static boolean drop_wrapper_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_wrapper_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_WRAPPER);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_WRAPPER_STATEMENT, r, p, null);
    return r || p;
  }

  public static boolean drop_xsrobject_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_xsrobject_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, DB2_DROP, DB2_XSROBJECT);
    p = r; // pin = 2
    r = r && parseReference(b, l+1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    exit_section_(b, l, m, DB2_DROP_XSROBJECT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DB2LBACREADARRAY|DB2LBACREADSET|DB2LBACREADTREE|DB2LBACWRITEARRAY (WRITEDOWN|WRITEUP)|DB2LBACWRITESET|DB2LBACWRITETREE|ALL
  static boolean exemption_privilege(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2LBACREADARRAY);
    if (!r) r = consumeToken(b, DB2_DB2LBACREADSET);
    if (!r) r = consumeToken(b, DB2_DB2LBACREADTREE);
    // WRITEARRAY alone does not match; it needs WRITEDOWN or WRITEUP. On failure the section rolls
    // back, and the remaining alternatives start from the same token.
    if (!r) r = exemption_privilege_3(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DB2LBACWRITESET);
    if (!r) r = consumeToken(b, DB2_DB2LBACWRITETREE);
    if (!r) r = consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2LBACWRITEARRAY (WRITEDOWN|WRITEUP)
  private static boolean exemption_privilege_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2LBACWRITEARRAY);
    r = r && exemption_privilege_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WRITEDOWN|WRITEUP
  private static boolean exemption_privilege_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exemption_privilege_3_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WRITEDOWN);
    if (!r) r = consumeToken(b, DB2_WRITEUP);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ((ADD|SET)? column_option_name string) |(DROP column_option_name)
  static boolean federated_column_options(PsiBuilder b, int l) {
    // Each entry of the options clause is parsed by the parser object below, so the ADD/SET/DROP
    // forms apply per option.
    return Db2GeneratedParser.with_options_clause(b, l+1, federated_column_options_0_0_parser_);
  }

  static final GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return federated_column_options_0_0(b, l + 1);
    }
  };

  // (ADD|SET)? column_option_name string
  // |(DROP column_option_name)
  private static boolean federated_column_options_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If the ADD/SET form fails, its section rolls back, so the DROP form starts at the same
    // token.
    r = federated_column_options_0_0_0(b, l + 1);
    if (!r) r = federated_column_options_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD|SET)? column_option_name string
  private static boolean federated_column_options_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = federated_column_options_0_0_0_0(b, l + 1);
    r = r && Db2DdlParsing.column_option_name(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD|SET)?
  private static boolean federated_column_options_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0_0")) return false;
    // The result is ignored: an absent ADD or SET is allowed, and the option name may come first.
    federated_column_options_0_0_0_0_0(b, l + 1);
    return true;
  }

  // ADD|SET
  private static boolean federated_column_options_0_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_0_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ADD);
    if (!r) r = consumeToken(b, DB2_SET);
    exit_section_(b, m, null, r);
    return r;
  }

  // DROP column_option_name
  private static boolean federated_column_options_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "federated_column_options_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DROP);
    r = r && Db2DdlParsing.column_option_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FOR ((TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)? | ALL UNITS UNBOUNDED)
  static boolean for_from_to_alter_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause")) return false;
    if (!nextTokenIs(b, DB2_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_FOR);
    // Pin 1: after FOR the clause is committed, and a malformed tail is reported as an error
    // instead of failing.
    p = r; // pin = 1
    r = r && for_from_to_alter_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)? | ALL UNITS UNBOUNDED
  private static boolean for_from_to_alter_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = for_from_to_alter_clause_1_0(b, l + 1);
    // Pin 0 means no partial commit: ALL UNITS UNBOUNDED must match completely or not at all.
    if (!r) r = parseTokens(b, 0, DB2_ALL, DB2_UNITS, DB2_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  // (TIMERONCOST|CARDINALITY) FROM number (TO UNBOUNDED|TO number)?
  private static boolean for_from_to_alter_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Example: "FOR CARDINALITY FROM 10 TO UNBOUNDED" or "FOR TIMERONCOST FROM 100", where the TO
    // part is omitted.
    r = for_from_to_alter_clause_1_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && parseNumber(b, l + 1);
    r = r && for_from_to_alter_clause_1_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TIMERONCOST|CARDINALITY
  private static boolean for_from_to_alter_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_TIMERONCOST);
    if (!r) r = consumeToken(b, DB2_CARDINALITY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (TO UNBOUNDED|TO number)?
  private static boolean for_from_to_alter_clause_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3")) return false;
    // The TO part is optional, so a failed match still leaves this rule successful.
    for_from_to_alter_clause_1_0_3_0(b, l + 1);
    return true;
  }

  // TO UNBOUNDED|TO number
  private static boolean for_from_to_alter_clause_1_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TO UNBOUNDED is tried first as a whole. For "TO 500" it fails without committing, so the TO
    // number form below sees the TO token again.
    r = parseTokens(b, 0, DB2_TO, DB2_UNBOUNDED);
    if (!r) r = for_from_to_alter_clause_1_0_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TO number
  private static boolean for_from_to_alter_clause_1_0_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_from_to_alter_clause_1_0_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_TO);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Pinned once FUNCTION and the name are parsed, so a broken tail still yields a
   * function-definition node with an error. The caller then gets true and does not try other
   * statements.
   */
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    // Cheap look-ahead so a non-FUNCTION token fails before any marker is opened.
    if (!nextTokenIs(builder_, DB2_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    // Only the tail after the name is shared with the PL grammar; this rule owns just the keyword
    // and the name.
    result_ = result_ && Db2PlParsing.function_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION referenceable_name [argument_type_list] | SPECIFIC FUNCTION referenceable_name
  static boolean function_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator")) return false;
    // Fails at once unless the next token is FUNCTION or SPECIFIC, the only two first tokens of
    // the alternatives below.
    if (!nextTokenIs(builder_, "", DB2_FUNCTION, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = function_designator_0(builder_, level_ + 1);
    // A failed first alternative is rolled back by its own section, so SPECIFIC FUNCTION starts
    // from the same token.
    if (!result_) result_ = function_designator_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function referenceable_name [argument_type_list]
  private static boolean function_designator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_designator_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argument_type_list]
  private static boolean function_designator_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0_2")) return false;
    // The argument list is optional. Its result is ignored, and this rule always succeeds once the
    // recursion guard passes.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // specific function referenceable_name
  private static boolean function_designator_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SPECIFIC must come before FUNCTION; the reversed order is the first alternative and takes no
    // SPECIFIC.
    result_ = consumeTokens(builder_, 0, DB2_SPECIFIC, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_designator |
  //   function [schema '.'] * | method_designator |
  //   method * for referenceable_name | procedure_designator |
  //   procedure referenceable_name
  static boolean grant_execute_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first alternative that matches wins. For FUNCTION *, the designator fails on the
    // asterisk and rolls back, so the wildcard form below still sees FUNCTION. A form whose prefix
    // is matched by an earlier one will never be reached.
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_1(builder_, level_ + 1);
    if (!result_) result_ = method_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_3(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function [schema '.'] *
  private static boolean grant_execute_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && grant_execute_target_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [schema '.']
  private static boolean grant_execute_target_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1")) return false;
    // Optional schema qualifier. If the reference parses but no dot follows, the section rolls
    // back. The asterisk is then matched right after FUNCTION.
    grant_execute_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  // schema '.'
  private static boolean grant_execute_target_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // method * for referenceable_name
  private static boolean grant_execute_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_METHOD);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // The name after METHOD * FOR is parsed as a type reference, not a method or function
    // reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure referenceable_name
  private static boolean grant_execute_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GRANT grant_tail
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Only GRANT can start this statement; other tokens leave the builder untouched.
    if (!nextTokenIs(builder_, DB2_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_GRANT);
    // Pinned right after GRANT, so a GRANT with an unrecognised tail still returns true and
    // produces a grant-statement node with an error.
    pinned_ = result_;
    result_ = result_ && grant_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // the GRANT forms grant_tail_0 .. grant_tail_16, tried in order
  static boolean grant_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Forms are tried in this fixed order, and the first one that matches wins. Each failed form
    // rolls back to the token after GRANT. Put a form before any earlier form that accepts a
    // prefix of it, or it can never match.
    result_ = grant_tail_0(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_1(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_2(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_3(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_4(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_5(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_6(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_7(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_8(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_9(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_10(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_11(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_12(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_13(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_14(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_15(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_16(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // authorities_privilege (, authorities_privilege)* ON DATABASE TO grantee_list
  private static boolean grant_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_0_1(builder_, level_ + 1);
    // ON DATABASE TO must appear as this exact keyword sequence; the whole form rolls back if any
    // keyword is missing.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_DATABASE, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, authorities_privilege)*
  private static boolean grant_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0_1")) return false;
    // Zero or more comma-prefixed privileges. Always returns true, so a list of one privilege is
    // valid.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // spin forever.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_0_1", pos_)) break;
    }
    return true;
  }

  // , authorities_privilege
  private static boolean grant_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR referenceable_name TO grantee_b_list
  private static boolean grant_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_EXEMPTION, DB2_ON, DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // The name after FOR is parsed as a policy reference.
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_POLICY_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_privileges ON VARIABLE referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The grantee list and the grant option follow the variable name in this fixed order; the
    // option rule must succeed for the form to match.
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_VARIABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTROL ON INDEX referenceable_name TO grantee_list
  private static boolean grant_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CONTROL is only accepted together with ON INDEX here. Other CONTROL grants must match a
    // later form.
    result_ = consumeTokens(builder_, 0, DB2_CONTROL, DB2_ON, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // {EXECUTE|RUN} ON MODULE referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // EXECUTE and RUN lead to the same module form.
    result_ = grant_tail_4_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_MODULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE|RUN
  private static boolean grant_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // RUN is tried only when EXECUTE is absent. Both are single keywords, so the order does not
    // change the result.
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // package_privilege (, package_privilege)* ON {PACKAGE|PROGRAM} referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = package_privilege(builder_, level_ + 1);
    // Same comma-list rule as for authorities: zero or more extra privileges, and the loop stops
    // on no progress.
    result_ = result_ && grant_tail_5_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_tail_5_3(builder_, level_ + 1);
    // Whether the keyword was PACKAGE or PROGRAM, the name is parsed as a package reference.
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_PACKAGE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, package_privilege)*
  private static boolean grant_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_5_1_0(builder_, level_ + 1)) break;
      // Guards against an iteration that matched without advancing.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_5_1", pos_)) break;
    }
    return true;
  }

  // , package_privilege
  private static boolean grant_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE|PROGRAM
  private static boolean grant_tail_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PACKAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_PROGRAM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // ROLE? role_reference (COMMA role_reference)* TO grantee_list (WITH ADMIN OPTION)?
  private static boolean grant_tail_6(PsiBuilder builder_, int level_) {
    // Fails the rule instead of descending further once the nesting depth carried in level_ grows
    // too deep; every nested call passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "grant_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_6_0(builder_, level_ + 1);
    // ROLE is optional, so both "ROLE r1 TO u" and "r1 TO u" reach this reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && grant_tail_6_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_6_5(builder_, level_ + 1);
    // On failure the marker is rolled back, so a partial match such as "ROLE r1 TO" with no
    // grantee leaves nothing consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE?
  private static boolean grant_tail_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_0")) return false;
    // The result is ignored: a missing ROLE keyword is not an error.
    consumeToken(builder_, DB2_ROLE);
    return true;
  }

  // (COMMA role_reference)*
  private static boolean grant_tail_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_6_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_6_2", pos_)) break;
    }
    return true;
  }

  // COMMA role_reference
  private static boolean grant_tail_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma not followed by a role reference fails this section and is rolled back, so the loop
    // ends with the comma still unconsumed. For "r1, r2 TO u" the loop runs once for ", r2" and
    // breaks at TO.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH ADMIN OPTION)?
  private static boolean grant_tail_6_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_6_5")) return false;
    // The outcome is discarded, so this rule succeeds whether or not WITH ADMIN OPTION follows.
    parseTokens(builder_, 0, DB2_WITH, DB2_ADMIN, DB2_OPTION);
    return true;
  }

  // (EXECUTE | RUN) ON grant_execute_target TO grantee_list with_grant_option
  private static boolean grant_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_7_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean grant_tail_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // RUN is tried only when EXECUTE did not match; consumeToken advances only on a matching
    // token.
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_reference TO grantee_list with_grant_option
  private static boolean grant_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_8_1(builder_, level_ + 1);
    // ON and SCHEMA must both appear in this order; either one missing fails the whole tail.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA schema_privilege)*
  private static boolean grant_tail_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_8_1_0(builder_, level_ + 1)) break;
      // Same guard as the role list: an iteration that consumed nothing ends the loop.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_8_1", pos_)) break;
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean grant_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURITY LABEL security_label_reference TO grantee_b_list (FOR (ALL | READ | WRITE) ACCESS)?
  private static boolean grant_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both SECURITY and LABEL are required before the label reference.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_9_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant_tail_9_5_0?
  private static boolean grant_tail_9_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5")) return false;
    // Optional clause: if FOR is followed by something other than ALL, READ or WRITE plus ACCESS,
    // the inner section rolls back and FOR stays unconsumed.
    grant_tail_9_5_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ALL | READ | WRITE) ACCESS
  private static boolean grant_tail_9_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && grant_tail_9_5_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ACCESS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | READ | WRITE
  private static boolean grant_tail_9_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_9_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_READ);
    if (!result_) result_ = consumeToken(builder_, DB2_WRITE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list ON SEQUENCE sequence_reference TO grantee_list with_grant_option
  private static boolean grant_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSTHRU ON SERVER server_reference TO grantee_list
  private static boolean grant_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords are needed; "PASSTHRU ON" alone fails and rolls back.
    result_ = consumeTokens(builder_, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SETSESSIONUSER ON setsession_target_list TO grantee_c_list
  private static boolean grant_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SETSESSIONUSER must be followed directly by ON before the target list.
    result_ = consumeTokens(builder_, 0, DB2_SETSESSIONUSER, DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USE OF TABLESPACE tablespace_reference TO grantee_list with_grant_option
  private static boolean grant_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ALL PRIVILEGES? | table_privilege_list) ON ((TABLE | VIEW | NICKNAME) objects | table_reference) TO grantee_list with_grant_option
  private static boolean grant_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_tail_14_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL PRIVILEGES? | table_privilege_list
  private static boolean grant_tail_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried first; table_privilege_list runs only when the text does not start with ALL.
    result_ = grant_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL PRIVILEGES?
  private static boolean grant_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && grant_tail_14_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIVILEGES?
  private static boolean grant_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_0_0_1")) return false;
    // Optional, so "ALL" and "ALL PRIVILEGES" are accepted alike.
    consumeToken(builder_, DB2_PRIVILEGES);
    return true;
  }

  // (TABLE | VIEW | NICKNAME) objects | table_reference
  private static boolean grant_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword form is tried first; if no TABLE, VIEW or NICKNAME keyword starts the target,
    // the rollback lets table_reference read from the same token. A bare name such as "ON t1"
    // therefore takes the table_reference path.
    result_ = grant_tail_14_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLE | VIEW | NICKNAME) objects
  private static boolean grant_tail_14_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_tail_14_2_0_0(builder_, level_ + 1);
    // objects is only reached after one of the three keywords was consumed.
    result_ = result_ && Db2OtherParsing.objects(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE | VIEW | NICKNAME, parsed in a section with modifier 8
  private static boolean grant_tail_14_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = grant_tail_14_2_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TABLE | VIEW | NICKNAME
  private static boolean grant_tail_14_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_14_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_VIEW);
    if (!result_) result_ = consumeToken(builder_, DB2_NICKNAME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USAGE ON WORKLOAD workload_reference TO grantee_list
  private static boolean grant_tail_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Shares the USAGE ON prefix with grant_tail_16; when the third token is not WORKLOAD this
    // section rolls back to USAGE so the other form can match.
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USAGE ON XSROBJECT xsrobject_reference TO PUBLIC
  private static boolean grant_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // The grantee is fixed: only TO PUBLIC is accepted here, not a grantee list.
    result_ = result_ && consumeTokens(builder_, 0, DB2_TO, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Keyword-led forms are tried before the bare user reference. Each failed alternative is rolled
   * back by its own section, so the next one starts at the same token.
   */
  static boolean grantee(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_PUBLIC);
    if (!r) r = grantee_1(b, l + 1);
    if (!r) r = grantee_2(b, l + 1);
    if (!r) r = grantee_3(b, l + 1);
    // A grantee with no PUBLIC, USER, GROUP or ROLE keyword is read as a user reference.
    if (!r) r = parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_2")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_GROUP);
    // GROUP and ROLE here take a role reference, while grantee_b takes a user reference after any
    // prefix.
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_3")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_ROLE);
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * The USER, GROUP or ROLE prefix is optional. A user reference is always required, whichever
   * prefix came first.
   */
  static boolean grantee_b(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = grantee_b_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_b_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_0")) return false;
    // The prefix is optional, so this returns true even when no keyword matched.
    grantee_b_0_0(b, l + 1);
    return true;
  }

  private static boolean grantee_b_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_0_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    if (!r) r = consumeToken(b, DB2_ROLE);
    exit_section_(b, n, null, r);
    return r;
  }

  static boolean grantee_b_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list")) return false;
    boolean r = false;
    boolean p = false;
    // The list is pinned on its first element. Once a grantee_b is parsed, the list counts as
    // matched even if later elements are broken.
    Marker n = enter_section_(b, l, 0, null);
    r = grantee_b(b, l + 1);
    p = r;
    r = r && grantee_b_list_1(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_b_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_b_list_1_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a non-advancing element cannot
      // loop forever.
      if (!empty_element_parsed_guard_(b, "grantee_b_list_1", c)) break;
    }
    return true;
  }

  private static boolean grantee_b_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_b_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    // The comma is the pin. After a comma, a missing grantee_b is reported as an error instead of
    // rolling back the comma and ending the list.
    r = consumeToken(b, DB2_COMMA);
    p = r;
    r = r && grantee_b(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  static boolean grantee_c_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list")) return false;
    // This is a cheap check before opening a section: the list must start with USER or GROUP.
    if (!nextTokenIs(b, "", DB2_GROUP, DB2_USER)) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = grantee_c_list_0(b, l + 1);
    p = r;
    // A missing reference is reported, but parsing goes on so the following comma items are still
    // read.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_USER_REFERENCE));
    // The tail is parsed whenever the first keyword matched, even if the reference failed. Its
    // result is then combined with r.
    r = p && grantee_c_list_2(b, l + 1) && r;
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_c_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean grantee_c_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_c_list_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "grantee_c_list_2", c)) break;
    }
    return true;
  }

  private static boolean grantee_c_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_COMMA);
    p = r;
    // After a comma, USER or GROUP is required here, unlike grantee_b. If it is missing, an error
    // is reported and the reference is still attempted.
    r = r && report_error_(b, grantee_c_list_2_0_1(b, l + 1));
    r = p && parseReference(b, l + 1, SQL_USER_REFERENCE) && r;
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_c_list_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_c_list_2_0_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_GROUP);
    exit_section_(b, n, null, r);
    return r;
  }

  static boolean grantee_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = grantee(b, l + 1);
    p = r;
    r = r && grantee_list_1(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  private static boolean grantee_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!grantee_list_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "grantee_list_1", c)) break;
    }
    return true;
  }

  private static boolean grantee_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker n = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_COMMA);
    p = r;
    r = r && grantee(b, l + 1);
    exit_section_(b, l, n, null, r, p, null);
    return r || p;
  }

  static boolean materialized_query(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "materialized_query")) return false;
    // MATERIALIZED is optional, so either keyword may start the rule. QUERY is always required, as
    // in "QUERY" or "MATERIALIZED QUERY".
    if (!nextTokenIs(b, "", DB2_MATERIALIZED, DB2_QUERY)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = materialized_query_0(b, l + 1);
    r = r && consumeToken(b, DB2_QUERY);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean materialized_query_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "materialized_query_0")) return false;
    consumeToken(b, DB2_MATERIALIZED);
    return true;
  }

  static boolean method_designator(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator")) return false;
    // This form takes either "METHOD name [argument types] FOR type" or "SPECIFIC METHOD name".
    if (!nextTokenIs(b, "", DB2_METHOD, DB2_SPECIFIC)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_designator_0(b, l + 1);
    if (!r) r = method_designator_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_designator_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    r = r && method_designator_0_2(b, l + 1);
    r = r && consumeToken(b, DB2_FOR);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_designator_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_0_2")) return false;
    // The argument type list is optional here but required in method_identifier_0.
    argument_type_list(b, l + 1);
    return true;
  }

  private static boolean method_designator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_designator_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    // SPECIFIC and METHOD must both follow, in that order. A partial match fails, and the section
    // rolls it back.
    r = consumeTokens(b, 0, DB2_SPECIFIC, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * This is like method_designator but has no FOR type clause.
   */
  static boolean method_identifier(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier")) return false;
    if (!nextTokenIs(b, "", DB2_METHOD, DB2_SPECIFIC)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_identifier_0(b, l + 1);
    if (!r) r = method_identifier_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_identifier_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier_0")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    r = r && argument_type_list(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_identifier_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_identifier_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeTokens(b, 0, DB2_SPECIFIC, DB2_METHOD);
    r = r && parseReference(b, l + 1, Extra.DB2_METHOD_REFERENCE);
    exit_section_(b, n, null, r);
    return r;
  }

  /**
   * An optional NOT is followed by FENCED or THREADSAFE, e.g. "NOT FENCED" or "THREADSAFE". A lone
   * NOT fails and is rolled back.
   */
  static boolean method_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = method_options_0(b, l + 1);
    r = r && method_options_1(b, l + 1);
    exit_section_(b, n, null, r);
    return r;
  }

  private static boolean method_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options_0")) return false;
    consumeToken(b, DB2_NOT);
    return true;
  }

  private static boolean method_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "method_options_1")) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_FENCED);
    if (!r) r = consumeToken(b, DB2_THREADSAFE);
    exit_section_(b, n, null, r);
    return r;
  }

  public static boolean module_condition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "module_condition_definition")) return false;
    if (!nextTokenIs(b, DB2_CONDITION)) return false;
    boolean r = false;
    Marker n = enter_section_(b);
    r = consumeToken(b, DB2_CONDITION);
    r = r && parseReference(b, l + 1, Extra.DB2_CONDITION_REFERENCE);
    r = r && module_condition_definition_2(b, l + 1);
    // This is the only rule here that builds its own node. The others pass null and leave their
    // tokens to the caller's node.
    exit_section_(b, n, DB2_MODULE_CONDITION_DEFINITION, r);
    return r;
  }


  // (FOR (SQLSTATE VALUE?)? string)?
  private static boolean module_condition_definition_2(PsiBuilder builder_, int level_) {
    // Wraps an optional group, so it returns true whether or not the FOR clause is present. It
    // returns false only when the recursion guard refuses.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2")) return false;
    module_condition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR (SQLSTATE VALUE?)? string
  private static boolean module_condition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && module_condition_definition_2_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // When result_ is false, the section is closed as failed, so a partly matched FOR clause does
    // not count as a match.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLSTATE VALUE?)?
  private static boolean module_condition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1")) return false;
    module_condition_definition_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SQLSTATE VALUE?
  private static boolean module_condition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
    result_ = result_ && module_condition_definition_2_0_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean module_condition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // module_condition_definition | function_definition | procedure_definition | type_definition | variable_definition
  static boolean module_element(PsiBuilder builder_, int level_) {
    // Alternatives are tried in this order and the first match wins. Each one is given the same
    // starting position through the shared section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If this rule has pinned, it returns true even when its tail failed. A pinned match therefore
    // stops the chain here instead of falling through to the later alternatives.
    result_ = module_condition_definition(builder_, level_ + 1);
    if (!result_) result_ = function_definition(builder_, level_ + 1);
    if (!result_) result_ = procedure_definition(builder_, level_ + 1);
    if (!result_) result_ = type_definition(builder_, level_ + 1);
    if (!result_) result_ = variable_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // function_designator | procedure_designator | CONDITION <<referenceExpression condition_name>> | TYPE <<referenceExpression type_name>> | VARIABLE <<referenceExpression variable_name>>
  static boolean module_object_identification(PsiBuilder builder_, int level_) {
    // Designator forms come first. The CONDITION, TYPE and VARIABLE forms need their keyword and
    // then a reference, tagged with the element type that matches the keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_2(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_3(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONDITION <<referenceExpression condition_name>>
  private static boolean module_object_identification_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPE <<referenceExpression type_name>>
  private static boolean module_object_identification_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARIABLE <<referenceExpression variable_name>>
  private static boolean module_object_identification_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier (DOT identifier)?
  static boolean optimization_profile_name(PsiBuilder builder_, int level_) {
    // Accepts one name or a qualified pair, for example a or a.b. With a.b.c only a.b is taken
    // here, and .c is left to the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && optimization_profile_name_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DOT identifier)?
  private static boolean optimization_profile_name_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1")) return false;
    optimization_profile_name_1_0(builder_, level_ + 1);
    return true;
  }

  // DOT identifier
  private static boolean optimization_profile_name_1_0(PsiBuilder builder_, int level_) {
    // If DOT is followed by something other than an identifier, this section fails. The optional
    // wrapper still succeeds, so a trailing dot is left unconsumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // BIND | CONTROL | EXECUTE | RUN
  static boolean package_privilege(PsiBuilder builder_, int level_) {
    // Matches exactly one of these keywords. It fails without a match if the next token is none of
    // them.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "package_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BIND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PROCEDURE procedure_reference procedure_definition_tail
  public static boolean procedure_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition")) return false;
    // Returns false before opening a section when the next token is not PROCEDURE. That keeps this
    // alternative cheap inside module_element.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pinned once PROCEDURE and the name have both parsed. From then on the caller gets true and a
    // DB2_PROCEDURE_DEFINITION node even if the tail fails, and the tail's errors stay inside that
    // node.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.procedure_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PROCEDURE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PROCEDURE <<referenceExpression procedure_name>> argument_type_list?
  //                     | SPECIFIC PROCEDURE <<referenceExpression specific_procedure_name>>
  static boolean procedure_designator(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator")) return false;
    // Returns false at once unless the next token is PROCEDURE or SPECIFIC, the only tokens either
    // form can start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_PROCEDURE, Db2Types.DB2_SPECIFIC})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = procedure_designator_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE <<referenceExpression procedure_name>> argument_type_list?
  private static boolean procedure_designator_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && procedure_designator_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // argument_type_list?
  private static boolean procedure_designator_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0_2")) return false;
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // SPECIFIC PROCEDURE <<referenceExpression specific_procedure_name>>
  private static boolean procedure_designator_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SPECIFIC must be followed directly by PROCEDURE. The specific name is also recorded as a
    // procedure reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SPECIFIC, Db2Types.DB2_PROCEDURE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_reference TO IDENT
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned as soon as the column reference parses. From then on a missing TO or target name is
    // reported inside a DB2_RENAME_TO_CLAUSE node instead of failing the clause.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename to clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing TO without stopping the parse, and result_ still becomes
    // false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO));
    // pinned_ is tested first and result_ last, so the new name is still parsed after a missing
    // TO. For example, in "col newname" the identifier is consumed and only TO is reported.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE revoke_tail
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // Returns false at once unless the statement starts with REVOKE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REVOKE);
    // Pinned right after REVOKE. Any REVOKE yields a DB2_REVOKE_STATEMENT node, even when none of
    // the tail forms match.
    pinned_ = result_; // pin = 1
    result_ = result_ && revoke_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of the REVOKE forms, tried in order
  static boolean revoke_tail(PsiBuilder builder_, int level_) {
    // The first form that matches wins, so the order of these alternatives decides which form is
    // chosen when their starts overlap.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = revoke_tail_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_3(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_4(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_5(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_6(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_7(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_8(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_9(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_10(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_11(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_12(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_13(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_14(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_15(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_16(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // authorities_privilege (COMMA authorities_privilege)* ON DATABASE FROM grantee_list by_all
  private static boolean revoke_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_0_1(builder_, level_ + 1);
    // ON, DATABASE and FROM must appear consecutively in this order.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ON, Db2Types.DB2_DATABASE, Db2Types.DB2_FROM});
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA authorities_privilege)*
  private static boolean revoke_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1")) return false;
    // pos_ holds the position before each iteration so that progress can be checked.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!revoke_tail_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever.
      // The list may be empty, and the rule still succeeds.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_tail_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA authorities_privilege
  private static boolean revoke_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR <<referenceExpression policy_name>> FROM grantee_b_list
  private static boolean revoke_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike the other forms, this one ends with grantee_b_list and has no by_all after it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON, Db2Types.DB2_RULE});
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_privileges ON VARIABLE <<referenceExpression variable_name>> FROM grantee_list by_all RESTRICT?
  private static boolean revoke_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ON, Db2Types.DB2_VARIABLE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // The optional trailing RESTRICT is the last step of this form. Without it the form still
    // matches.
    result_ = result_ && revoke_tail_2_7(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean revoke_tail_2_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2_7")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // CONTROL ON INDEX index_ref FROM grantee_list by_all
  private static boolean revoke_tail_3(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check, and each nested call passes level_ + 1. Very deep
    // nesting then fails the rule with a false return instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "revoke_tail_3")) return false;
    boolean result_ = false;
    // This marker brackets every token this alternative reads, so that exit_section_ can drop it
    // or rewind to it as a unit.
    Marker marker_ = enter_section_(builder_);

    // consumeTokens stops at the first token that does not match, but the tokens before it stay
    // consumed. Only the enclosing section's rollback on failure puts the builder back where it
    // started.
    result_ = consumeTokens(builder_, 0, DB2_CONTROL, DB2_ON, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // With a null element type, no node of its own is built. On success the matched tokens stay in
    // the caller's node. On failure the section is rewound, so the caller can try another
    // alternative from the same position.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // (EXECUTE | RUN) ON MODULE module_ref FROM grantee_list
    result_ = revoke_tail_4_0(builder_, level_ + 1);
    // This shares the leading EXECUTE or RUN ON with revoke_tail_7. This branch needs MODULE next
    // and takes no by_all. Because a failed attempt is rewound, the other branch can still be
    // tried from the same tokens.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_MODULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // This is an ordered choice: RUN is tried only when EXECUTE is absent, and a failed
    // consumeToken reads nothing.
    result_ = consumeToken(builder_, DB2_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // package_privilege (COMMA package_privilege)* ON (PACKAGE | PROGRAM) package_ref FROM grantee_list by_all
    result_ = package_privilege(builder_, level_ + 1);
    // The first package_privilege is parsed outside the loop, so the list needs at least one item.
    // The loop adds zero or more comma-led items, for example "BIND, EXECUTE" makes one pass.
    result_ = result_ && revoke_tail_5_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && revoke_tail_5_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_PACKAGE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA package_privilege)*
  private static boolean revoke_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_1")) return false;
    // This loop never fails. It stops when a "COMMA item" pair does not match, and that pair's own
    // section rewinds a trailing comma with no item after it.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_5_1_0(builder_, level_ + 1)) break;
      // If an iteration succeeds without moving the builder, the loop stops here instead of
      // spinning forever on an empty match.
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_5_1", pos_)) break;
      // The start position is reset each pass, so the guard compares against where this iteration
      // began.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA package_privilege
  private static boolean revoke_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE | PROGRAM
  private static boolean revoke_tail_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_PACKAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_PROGRAM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // [ADMIN OPTION FOR] [ROLE] role_ref (COMMA role_ref)* FROM grantee_list by_all
    result_ = revoke_tail_6_0(builder_, level_ + 1);
    result_ = result_ && revoke_tail_6_1(builder_, level_ + 1);
    // After the optional prefixes, at least one role_ref is required. Further roles come only
    // through revoke_tail_6_3.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && revoke_tail_6_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADMIN OPTION FOR]
  private static boolean revoke_tail_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_0")) return false;
    // parseTokens rewinds when the whole ADMIN OPTION FOR sequence is not present, so "ADMIN
    // OPTION" alone is left unread. The rule still returns true because the clause is optional.
    parseTokens(builder_, 0, DB2_ADMIN, DB2_OPTION, DB2_FOR);
    return true;
  }

  // [ROLE]
  private static boolean revoke_tail_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_1")) return false;
    // ROLE is optional, so a miss is ignored and the rule always succeeds.
    consumeToken(builder_, DB2_ROLE);
    return true;
  }

  // (COMMA role_ref)*
  private static boolean revoke_tail_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_6_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_6_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA role_ref
  private static boolean revoke_tail_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // (EXECUTE | RUN) ON grant_execute_target FROM grantee_list by_all RESTRICT
    result_ = revoke_tail_7_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    // The object kind after ON is left to grant_execute_target. This rule adds no keyword of its
    // own there.
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // RESTRICT is mandatory in this form. In revoke_tail_10 it is optional, and missing it here
    // fails and rewinds the whole tail.
    result_ = result_ && consumeToken(builder_, DB2_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_ref FROM grantee_list by_all
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_8_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA schema_privilege)*
  private static boolean revoke_tail_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!revoke_tail_8_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "revoke_tail_8_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean revoke_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // SECURITY LABEL security_label_ref FROM grantee_b_list
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    // This form uses grantee_b_list instead of grantee_list and has no by_all clause.
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // sequence_privilege_list ON SEQUENCE sequence_ref FROM grantee_list [RESTRICT]
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    // This always succeeds, so the sequence form ends after grantee_list whether or not RESTRICT
    // follows.
    result_ = result_ && revoke_tail_10_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean revoke_tail_10_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_10_6")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  private static boolean revoke_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // PASSTHRU ON SERVER server_ref FROM grantee_list by_all
    result_ = consumeTokens(builder_, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // SETSESSIONUSER ON setsession_target_list FROM grantee_c_list
    result_ = consumeTokens(builder_, 0, DB2_SETSESSIONUSER, DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    // This form uses grantee_c_list and has no by_all clause. Its target list follows ON directly,
    // with no object keyword.
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // USE OF TABLESPACE tablespace_ref FROM grantee_list by_all
    result_ = consumeTokens(builder_, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // revoke_tail_14_0 ON revoke_tail_14_2 table_ref FROM grantee_list by_all
    result_ = revoke_tail_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    // The object-kind keyword between ON and table_ref comes from revoke_tail_14_2.
    result_ = result_ && revoke_tail_14_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_tail_14_0_0|table_privilege_list
  private static boolean revoke_tail_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // ALL [PRIVILEGES] is tried first. table_privilege_list is tried only if that branch fails,
    // and the rewound section leaves the builder at ALL again.
    result_ = revoke_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [PRIVILEGES]
  private static boolean revoke_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, DB2_ALL);
    // PRIVILEGES is optional, so a bare ALL matches this branch.
    result_ = result_ && revoke_tail_14_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PRIVILEGES]
  private static boolean revoke_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_0_0_1")) return false;
    consumeToken(builder_, DB2_PRIVILEGES);
    return true;
  }


  // An optional TABLE keyword. The method returns true whether or not the keyword is present, so
  // callers never fail on it.
  private static boolean revoke_tail_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_14_2")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  private static boolean revoke_tail_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is the workload form of the tail. It revokes from a full grantee list, and every step
    // must match or the whole section is rolled back.
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORKLOAD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean revoke_tail_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_tail_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_XSROBJECT_REFERENCE);
    // Unlike the workload form, the grantee here can only be the PUBLIC keyword, consumed as a
    // fixed pair with FROM. A user or group name after FROM does not match.
    result_ = result_ && consumeTokens(builder_, 0, DB2_FROM, DB2_PUBLIC);
    result_ = result_ && by_all(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROUTINES schema_alter_clause_1
  static boolean schema_alter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause")) return false;
    // This cheap lookahead rejects anything but ROUTINES before a marker is opened.
    if (!nextTokenIs(builder_, DB2_ROUTINES)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ROUTINES);
    // Once ROUTINES is consumed, the rule counts as matched even if the rest is missing. The
    // caller then gets true and the error is left inside this node instead of the rule backing
    // out.
    pinned_ = result_; // pin = 1
    result_ = result_ && schema_alter_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // schema_alter_clause_1_0 | ALL
  private static boolean schema_alter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IN SCHEMA is tried before ALL. A failed attempt rolls back its own section, so ALL is
    // checked from the same token.
    result_ = schema_alter_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN SCHEMA sql_schema_reference
  private static boolean schema_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTERIN | CREATEIN | DROPIN
  static boolean schema_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTERIN);
    if (!result_) result_ = consumeToken(builder_, DB2_CREATEIN);
    if (!result_) result_ = consumeToken(builder_, DB2_DROPIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list_0 sequence_privilege_list_1
  static boolean sequence_privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list")) return false;
    // The lookahead accepts either ALTER or USAGE, so a list can never start with another token.
    if (!nextTokenIs(builder_, "", DB2_ALTER, DB2_USAGE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = sequence_privilege_list_0(builder_, level_ + 1);
    // The first privilege pins the list. A trailing comma with nothing after it is reported as an
    // error without dropping the privileges already parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && sequence_privilege_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_privilege_list_1_0 *
  private static boolean sequence_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sequence_privilege_list_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a zero-width match cannot spin
      // forever. A comma followed by no privilege still counts as progress, because the comma was
      // consumed.
      if (!empty_element_parsed_guard_(builder_, "sequence_privilege_list_1", pos_)) break;
    }
    return true;
  }

  // , sequence_privilege_list_1_0_1
  private static boolean sequence_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // After a comma, a missing privilege is an error inside this element and not the end of the
    // list. For example, "USAGE, ALTER," yields two privileges and one error.
    pinned_ = result_; // pin = 1
    result_ = result_ && sequence_privilege_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVICE CLASS service_class_reference service_class_designator_3
  static boolean service_class_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator")) return false;
    if (!nextTokenIs(builder_, DB2_SERVICE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SERVICE, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && service_class_designator_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_class_designator_3_0?
  private static boolean service_class_designator_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3")) return false;
    // The UNDER parent is optional. Its result is ignored and the designator succeeds with or
    // without it.
    service_class_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER service_class_reference
  private static boolean service_class_designator_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVICE_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // setsession_target_list_0 setsession_target_list_1
  static boolean setsession_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list")) return false;
    if (!nextTokenIs(builder_, "", DB2_PUBLIC, DB2_USER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = setsession_target_list_0(builder_, level_ + 1);
    // The first target, either USER name or PUBLIC, pins the list, so later elements may be broken
    // without undoing it.
    pinned_ = result_; // pin = 1
    result_ = result_ && setsession_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_0_0 | PUBLIC
  private static boolean setsession_target_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = setsession_target_list_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER sql_user_reference
  private static boolean setsession_target_list_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_USER);
    // A bare USER with no name still counts as a match because of this pin. PUBLIC is then not
    // tried, and the missing reference is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_1_0 *
  private static boolean setsession_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!setsession_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "setsession_target_list_1", pos_)) break;
    }
    return true;
  }

  // , setsession_target_list_1_0_1
  private static boolean setsession_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && setsession_target_list_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // setsession_target_list_1_0_1_0 | PUBLIC
  private static boolean setsession_target_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = setsession_target_list_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER sql_user_reference
  private static boolean setsession_target_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string string_list_1
  static boolean string_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseString(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && string_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string_list_1_0 *
  private static boolean string_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!string_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "string_list_1", pos_)) break;
    }
    return true;
  }

  // , string
  private static boolean string_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // left_paren string_list right_paren
  static boolean string_paren_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_paren_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A broken or empty string list is recorded as an error without stopping. Parsing still goes
    // on to the closing parenthesis.
    result_ = result_ && report_error_(builder_, string_list(builder_, level_ + 1));
    // The right parenthesis is consumed whenever the left one was, even after a failed list. This
    // keeps "(" ... ")" balanced in the tree. The overall result is true only when both the list
    // and the parenthesis matched.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // string_paren_list
  static boolean system_container_clause(PsiBuilder builder_, int level_) {
    // This rule has no recursion guard of its own. It passes a deeper level so the guard in
    // string_paren_list still counts this call.
    return string_paren_list(builder_, level_ + 1);
  }

  // ALTER | CONTROL | DELETE | INDEX | INSERT | table_privilege_5 | SELECT | table_privilege_7
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    if (!result_) result_ = consumeToken(builder_, DB2_CONTROL);
    if (!result_) result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, DB2_INDEX);
    if (!result_) result_ = consumeToken(builder_, DB2_INSERT);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SELECT);
    if (!result_) result_ = table_privilege_7(builder_, level_ + 1);
    // When no alternative matched, the section is rolled back. The caller then sees false with no
    // tokens consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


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

    public static boolean type_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "type_definition" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_TYPE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    result_ = consumeToken( builder_, Db2Types.DB2_TYPE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE );
    // Pinned once TYPE and the name are read, so a bad or missing tail still yields a
    // DB2_TYPE_DEFINITION node with an error, and the method returns true instead of rolling back
    // to let another rule try.
    pinned_ = result_;
    result_ = result_ && Db2PlParsing.type_definition_tail( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_TYPE_DEFINITION, result_, pinned_, null );
    return result_ || pinned_;
  }

  static boolean use_for_clause(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_USE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    // Pin 1 commits the clause as soon as USE matches, so a missing FOR becomes an error inside
    // this clause rather than a silent mismatch.
    result_ = consumeTokens( builder_, 1, DB2_USE, DB2_FOR );
    pinned_ = result_;
    // report_error_ records a missing first user item as an error; because the clause is already
    // pinned, parsing goes on instead of backtracking.
    result_ = result_ && report_error_( builder_, user_clause_item( builder_, level_ + 1 ) );
    // pinned_ is tested before result_ so the comma list is still parsed after a bad first item,
    // keeping the remaining items inside this clause instead of leaving them for the caller.
    result_ = pinned_ && use_for_clause_3( builder_, level_ + 1 ) && result_;
    exit_section_( builder_, level_, marker_, null, result_, pinned_, null );
    return result_ || pinned_;
  }

  private static boolean use_for_clause_3(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause_3" ) )
      return false;
    // Zero or more ", item" repetitions; returns true even when none are present.
    while( true )
    {
      int pos_ = current_position_( builder_ );
      if( !use_for_clause_3_0( builder_, level_ + 1 ) )
        break;
      // Stops the loop if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if( !empty_element_parsed_guard_( builder_, "use_for_clause_3", pos_ ) )
        break;
    }
    return true;
  }

  private static boolean use_for_clause_3_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "use_for_clause_3_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_COMMA );
    result_ = result_ && user_clause_item( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  static boolean user_clause_item(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = user_clause_item_0( builder_, level_ + 1 );
    result_ = result_ && user_clause_item_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    // PUBLIC is tried first; otherwise a user name, optionally followed by ROLE and a role name.
    result_ = consumeToken( builder_, Db2Types.DB2_PUBLIC );
    if( !result_ )
      result_ = user_clause_item_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE );
    result_ = result_ && user_clause_item_0_1_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_0_1_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1_1" ) )
      return false;
    // The ROLE part is optional, so its result is ignored and the method always returns true.
    user_clause_item_0_1_1_0( builder_, level_ + 1 );
    return true;
  }

  private static boolean user_clause_item_0_1_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_0_1_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_ROLE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean user_clause_item_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_1" ) )
      return false;
    // Optional WITH/WITHOUT AUTHENTICATION suffix; absence is not an error.
    user_clause_item_1_0( builder_, level_ + 1 );
    return true;
  }

  private static boolean user_clause_item_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "user_clause_item_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = Db2DdlParsing.with_without( builder_, level_ + 1 );
    result_ = result_ && consumeToken( builder_, Db2Types.DB2_AUTHENTICATION );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  static boolean user_option_name(PsiBuilder builder_, int level_)
  {
    // Accepts any identifier and has no recursion guard; option names are not checked against a
    // fixed list.
    return consumeIdentifier( builder_, level_ + 1 );
  }

    public static boolean variable_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_definition" ) )
      return false;
    if( !nextTokenIs( builder_, Db2Types.DB2_VARIABLE ) )
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, null );
    result_ = consumeToken( builder_, Db2Types.DB2_VARIABLE );
    result_ = result_ && parseReference( builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE );
    // Same pinning as type_definition: after VARIABLE and a name, a failing tail still produces a
    // DB2_VARIABLE_DEFINITION node and the method returns true.
    pinned_ = result_;
    result_ = result_ && Db2DdlParsing.variable_definition_tail( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_VARIABLE_DEFINITION, result_, pinned_, null );
    return result_ || pinned_;
  }

  /**
   * Either ALL with optional PRIVILEGES, or a comma list of READ and WRITE; duplicates such as
   * "READ, READ" are accepted.
   */
  static boolean variable_privileges(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = variable_privileges_0( builder_, level_ + 1 );
    if( !result_ )
      result_ = variable_privileges_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_ALL );
    result_ = result_ && variable_privileges_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_0_1" ) )
      return false;
    // PRIVILEGES is optional after ALL, so the method returns true whether or not it is present.
    consumeToken( builder_, Db2Types.DB2_PRIVILEGES );
    return true;
  }

  private static boolean variable_privileges_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = variable_privileges_1_0( builder_, level_ + 1 );
    result_ = result_ && variable_privileges_1_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_READ );
    if( !result_ )
      result_ = consumeToken( builder_, Db2Types.DB2_WRITE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  /**
   * Zero or more ", READ" or ", WRITE" items after the first.
   */
  private static boolean variable_privileges_1_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1" ) )
      return false;
    while( true )
    {
      int pos_ = current_position_( builder_ );
      if( !variable_privileges_1_1_0( builder_, level_ + 1 ) )
        break;
      if( !empty_element_parsed_guard_( builder_, "variable_privileges_1_1", pos_ ) )
        break;
    }
    return true;
  }

  private static boolean variable_privileges_1_1_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_COMMA );
    result_ = result_ && variable_privileges_1_1_0_1( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean variable_privileges_1_1_0_1(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "variable_privileges_1_1_0_1" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = consumeToken( builder_, Db2Types.DB2_READ );
    if( !result_ )
      result_ = consumeToken( builder_, Db2Types.DB2_WRITE );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  /**
   * The whole WITH GRANT OPTION phrase is optional; the method always returns true whether it
   * matched or not.
   */
  static boolean with_grant_option(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "with_grant_option" ) )
      return false;
    parseTokens( builder_, 0, DB2_WITH, DB2_GRANT, DB2_OPTION );
    return true;
  }

    public static boolean work_action_definition(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition" ) )
      return false;
    boolean result_ = false;
    // No pin here, so any failing step rolls back the whole section and returns false; the quoted
    // name is what expected-token error messages show for this rule.
    PsiBuilder.Marker marker_ = enter_section_( builder_, level_, 0, "<work action definition>" );
    result_ = work_action_definition_0( builder_, level_ + 1 );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE );
    // ON WORK CLASS must match as a whole; pin 0 gives no partial commit.
    result_ = result_ && consumeTokens( builder_, 0, DB2_ON, DB2_WORK, DB2_CLASS );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE );
    result_ = result_ && Db2DdlParsing.action_types_clause( builder_, level_ + 1 );
    result_ = result_ && work_action_definition_7( builder_, level_ + 1 );
    result_ = result_ && work_action_definition_8( builder_, level_ + 1 );
    exit_section_( builder_, level_, marker_, Db2Types.DB2_WORK_ACTION_DEFINITION, result_, false, null );
    return result_;
  }

  private static boolean work_action_definition_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_0" ) )
      return false;
    // The WORK ACTION keywords are optional, so the definition may start directly with the action
    // name.
    parseTokens( builder_, 0, DB2_WORK, DB2_ACTION );
    return true;
  }

  private static boolean work_action_definition_7(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_7" ) )
      return false;
    // Histogram template clause is optional; a failed attempt does not fail the definition.
    Db2DdlParsing.histogram_template_clause( builder_, level_ + 1 );
    return true;
  }

  private static boolean work_action_definition_8(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_action_definition_8" ) )
      return false;
    // ENABLE or DISABLE is optional.
    Db2DdlParsing.enable_disable( builder_, level_ + 1 );
    return true;
  }

    static boolean work_class_alteration(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = work_class_alteration_0( builder_, level_ + 1 );
    result_ = result_ && parseReference( builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE );
    result_ = result_ && work_class_alteration_2( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean work_class_alteration_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_0" ) )
      return false;
    // WORK CLASS keywords are optional before the class name.
    parseTokens( builder_, 0, DB2_WORK, DB2_CLASS );
    return true;
  }

  /**
   * One or more alteration clauses: the first is required, and the loop then takes further ones
   * until one fails or consumes nothing.
   */
  private static boolean work_class_alteration_2(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_2" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    result_ = work_class_alteration_2_0( builder_, level_ + 1 );
    while( true )
    {
      // The position is recorded before the result_ check so the empty-element guard compares
      // against the start of this iteration.
      int pos_ = current_position_( builder_ );
      if( !result_ )
        break;
      if( !work_class_alteration_2_0( builder_, level_ + 1 ) )
        break;
      if( !empty_element_parsed_guard_( builder_, "work_class_alteration_2", pos_ ) )
        break;
    }
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }

  private static boolean work_class_alteration_2_0(PsiBuilder builder_, int level_)
  {
    if( !recursion_guard_(builder_, level_, "work_class_alteration_2_0" ) )
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_( builder_ );
    // Alternatives are tried in order and the first match wins, so a clause that could match a
    // prefix of a later one must stay ahead of it.
    result_ = for_from_to_alter_clause( builder_, level_ + 1 );
    if( !result_ )
      result_ = schema_alter_clause( builder_, level_ + 1 );
    if( !result_ )
      result_ = Db2DdlParsing.position_clause( builder_, level_ + 1 );
    exit_section_( builder_, marker_, null, result_ );
    return result_;
  }
}
