package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_RULE_REFERENCE;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Parsing rules for PostgreSQL DDL. Each method returns whether its rule matched at the builder's
 * position. level_ grows by one per nested call and is checked by recursion_guard_ at each entry.
 */
public class PgDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgDdlParsing");

  // abbreviated_grant_or_revoke
  //    : GRANT privileges ON TABLES TO grantees grant_option_with
  //    | GRANT privileges_usu ON SEQUENCES TO grantees grant_option_with
  //    | GRANT execute_privileges ON FUNCTIONS TO grantees grant_option_with
  //    | GRANT privileges_u ON TYPES TO grantees grant_option_with
  //    | REVOKE grant_option_for privileges ON TABLES FROM grantees cascade_restrict?
  //    | REVOKE grant_option_for privileges_usu ON SEQUENCES FROM grantees cascade_restrict?
  //    | REVOKE grant_option_for execute_privileges ON FUNCTIONS FROM grantees cascade_restrict?
  //    | REVOKE grant_option_for privileges_u ON TYPES FROM grantees cascade_restrict?
  //    ;
  static boolean abbreviated_grant_or_revoke(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke")) return false;
    // Only GRANT or REVOKE can start any alternative, so any other token returns false here before
    // a section is opened.
    if (!nextTokenIs(builder_, "", PG_GRANT, PG_REVOKE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first that returns true wins. The four GRANT forms
    // differ in the privilege rule and in the keyword after ON, so a failure late in one form
    // sends the same tokens through the next form again.
    result_ = abbreviated_grant_or_revoke_0(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_1(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_2(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_3(builder_, level_ + 1);
    // The REVOKE forms start with consumeToken(PG_REVOKE), so for a REVOKE statement each of the
    // four GRANT forms above fails at its first token.
    if (!result_) result_ = abbreviated_grant_or_revoke_4(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_5(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_6(builder_, level_ + 1);
    if (!result_) result_ = abbreviated_grant_or_revoke_7(builder_, level_ + 1);
    // No element type is passed, so this rule adds no node of its own. On success, the tokens
    // belong to whatever element the caller is building.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT privileges ON TABLES TO grantees grant_option_with
  private static boolean abbreviated_grant_or_revoke_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_GRANT);
    result_ = result_ && privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TABLES, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    // The GRANT forms end with a required grant_option_with, while the REVOKE forms end with an
    // optional cascade_restrict.
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT privileges_usu ON SEQUENCES TO grantees grant_option_with
  private static boolean abbreviated_grant_or_revoke_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_GRANT);
    result_ = result_ && privileges_usu(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_SEQUENCES, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT execute_privileges ON FUNCTIONS TO grantees grant_option_with
  private static boolean abbreviated_grant_or_revoke_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_GRANT);
    result_ = result_ && execute_privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_FUNCTIONS, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT privileges_u ON TYPES TO grantees grant_option_with
  private static boolean abbreviated_grant_or_revoke_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_GRANT);
    result_ = result_ && privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TYPES, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REVOKE grant_option_for privileges ON TABLES FROM grantees cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_REVOKE);
    // grant_option_for is a required step here, unlike the trailing cascade_restrict. This
    // alternative fails whenever grant_option_for returns false.
    result_ = result_ && grant_option_for(builder_, level_ + 1);
    result_ = result_ && privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TABLES, PG_FROM);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && abbreviated_grant_or_revoke_4_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_4_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_4_7")) return false;
    // The result is ignored on purpose: cascade_restrict is optional, so this step returns true
    // even when nothing is consumed.
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // REVOKE grant_option_for privileges_usu ON SEQUENCES FROM grantees cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_REVOKE);
    result_ = result_ && grant_option_for(builder_, level_ + 1);
    result_ = result_ && privileges_usu(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_SEQUENCES, PG_FROM);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && abbreviated_grant_or_revoke_5_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_5_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_5_7")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // REVOKE grant_option_for execute_privileges ON FUNCTIONS FROM grantees cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_REVOKE);
    result_ = result_ && grant_option_for(builder_, level_ + 1);
    result_ = result_ && execute_privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_FUNCTIONS, PG_FROM);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && abbreviated_grant_or_revoke_6_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_6_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_6_7")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // REVOKE grant_option_for privileges_u ON TYPES FROM grantees cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_REVOKE);
    result_ = result_ && grant_option_for(builder_, level_ + 1);
    result_ = result_ && privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TYPES, PG_FROM);
    result_ = result_ && grantees(builder_, level_ + 1);
    result_ = result_ && abbreviated_grant_or_revoke_7_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean abbreviated_grant_or_revoke_7_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "abbreviated_grant_or_revoke_7_7")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // add_attribute_clause
  //     : ADD ATTRIBUTE attribute_name type_element
  //       collate_clause? (CASCADE | RESTRICT)?
  //     ;
  public static boolean add_attribute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_attribute_clause")) return false;
    if (!nextTokenIs(builder_, PG_ADD)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // ADD ATTRIBUTE and ADD VALUE both pass the PG_ADD check. The pin of 2 takes effect only once
    // the second keyword is consumed too. For "ADD VALUE 'x'", this rule fails unpinned on VALUE
    // and leaves the choice to other rules.
    result_ = consumeTokens(builder_, 2, PG_ADD, PG_ATTRIBUTE);
    // Once pinned, the method returns true even if later parts fail. Those failures are reported
    // as errors inside this clause instead of making callers try other rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, attribute_name(builder_, level_ + 1));
    // The call comes before "&& result_", so type_element is still parsed after attribute_name
    // fails. This keeps error recovery going through the rest of the clause.
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, add_attribute_clause_4(builder_, level_ + 1)) && result_;
    // This step is not wrapped in report_error_ because add_attribute_clause_5 always returns
    // true.
    result_ = pinned_ && add_attribute_clause_5(builder_, level_ + 1) && result_;
    // Unlike the package-private rules, this clause is built as a PG_ADD_ATTRIBUTE_CLAUSE element.
    // The trailing CASCADE or RESTRICT belongs to it.
    exit_section_(builder_, level_, marker_, PG_ADD_ATTRIBUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // collate_clause?
  private static boolean add_attribute_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_attribute_clause_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean add_attribute_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_attribute_clause_5")) return false;
    add_attribute_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean add_attribute_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_attribute_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = consumeToken(builder_, PG_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_value_clause
  //     : ADD VALUE enum_value ((BEFORE | AFTER) enum_value)?
  public static boolean add_value_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_value_clause")) return false;
    if (!nextTokenIs(builder_, PG_ADD)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ADD, PG_VALUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, enum_value(builder_, level_ + 1));
    // The optional tail runs whenever the clause is pinned, even if enum_value failed, so a BEFORE
    // or AFTER part is still parsed.
    result_ = pinned_ && add_value_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ADD_VALUE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((BEFORE | AFTER) enum_value)?
  private static boolean add_value_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_value_clause_3")) return false;
    add_value_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // (BEFORE | AFTER) enum_value
  private static boolean add_value_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_value_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = add_value_clause_3_0_0(builder_, level_ + 1);
    // BEFORE or AFTER must be followed by an enum_value, or this group returns false.
    // add_value_clause_3 still returns true, because the whole group is optional.
    result_ = result_ && enum_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BEFORE | AFTER
  private static boolean add_value_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_value_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_BEFORE);
    if (!result_) result_ = consumeToken(builder_, PG_AFTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // aggregate_option
  //    : SFUNC EQ function_reference
  //    | STYPE EQ type_element_ext
  //    | FINALFUNC EQ function_reference
  //    | INITCOND EQ (string | number)
  //    | SORTOP EQ operator_reference
  //    ;
  static boolean aggregate_option(PsiBuilder builder_, int level_) {
    // There is no look-ahead check here. Every alternative starts with its own keyword (SFUNC,
    // STYPE, FINALFUNC, INITCOND, SORTOP), so at most one can succeed, and any other token makes
    // all five fail.
    if (!recursion_guard_(builder_, level_, "aggregate_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = aggregate_option_0(builder_, level_ + 1);
    if (!result_) result_ = aggregate_option_1(builder_, level_ + 1);
    if (!result_) result_ = aggregate_option_2(builder_, level_ + 1);
    if (!result_) result_ = aggregate_option_3(builder_, level_ + 1);
    if (!result_) result_ = aggregate_option_4(builder_, level_ + 1);
    // No element type is passed, so an option produces no node of its own. Its tokens and
    // references belong to the enclosing element.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SFUNC EQ function_reference
  private static boolean aggregate_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SFUNC);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // SFUNC and FINALFUNC both resolve as function references, while SORTOP resolves as an
    // operator reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STYPE EQ type_element_ext
  private static boolean aggregate_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STYPE);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // The state type is parsed by the PL rule type_element_ext, not by the type_element used in
    // add_attribute_clause.
    result_ = result_ && PgPlParsing.type_element_ext(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FINALFUNC EQ function_reference
  private static boolean aggregate_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FINALFUNC);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITCOND EQ (string | number)
  private static boolean aggregate_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INITCOND);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && aggregate_option_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | number
  private static boolean aggregate_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A string is tried before a number. Whichever one matches first is the INITCOND value.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SORTOP EQ operator_reference
  private static boolean aggregate_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SORTOP);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // all_privileges ::=  ALL PRIVILEGES?
  static boolean all_privileges(PsiBuilder builder_, int level_) {
    // Stops with false once nesting is too deep, so deeply nested input cannot overflow the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "all_privileges")) return false;
    // Checks the first token before any marker is opened, so a mismatch costs nothing and leaves
    // no marker to roll back.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    // ALL on its own is enough because the PRIVILEGES part always returns true. There is no pin,
    // so a failure rolls the section back to before ALL.
    result_ = result_ && all_privileges_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRIVILEGES?
  private static boolean all_privileges_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "all_privileges_1")) return false;
    // The result is ignored because the token is optional. The method returns true whether or not
    // PRIVILEGES was consumed.
    PgGeneratedParserUtil.consumeToken(builder_, PG_PRIVILEGES);
    return true;
  }

  /* ********************************************************** */
  // rename_to_clause | owner_to_clause | set_schema_clause
  static boolean alter_aggregate_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_aggregate_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first match wins. If all three fail,
    // exit_section_ rolls back to the marker and nothing is consumed.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER AGGREGATE aggregate_ref paren_type_element_list alter_aggregate_instruction
  public static boolean alter_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_aggregate_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 2: once ALTER and AGGREGATE have both matched, the statement is committed. Later
    // failures are then reported as errors inside the statement instead of making the rule return
    // false.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_AGGREGATE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.aggregate_ref(builder_, level_ + 1));
    // result_ is placed last in the chain so each later part is still parsed after an earlier one
    // failed. Moving it to the front would skip the remaining parts and lose error recovery.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, paren_type_element_list(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_, because exit_section_ reports the failure
    // of a pinned section itself.
    result_ = pinned_ && alter_aggregate_instruction(builder_, level_ + 1) && result_;
    // When pinned, the marker is closed as PG_ALTER_AGGREGATE_STATEMENT even if it is incomplete,
    // so partial input still yields a statement node.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_AGGREGATE_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success to its caller, so sibling statement rules are not tried on
    // input that began with ALTER AGGREGATE.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER ATTRIBUTE attribute_name set_data? TYPE type_element collate_clause? (CASCADE | RESTRICT)?
  public static boolean alter_attribute_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PG_ALTER, PG_ATTRIBUTE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, attribute_name(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, alter_attribute_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_
              && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_TYPE))
              && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, alter_attribute_clause_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_attribute_clause_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_ATTRIBUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_data?
  private static boolean alter_attribute_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_3")) return false;
    // The return value is ignored because set_data is optional. This part always succeeds.
    set_data(builder_, level_ + 1);
    return true;
  }

  // collate_clause?
  private static boolean alter_attribute_clause_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_6")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean alter_attribute_clause_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_7")) return false;
    alter_attribute_clause_7_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_attribute_clause_7_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_attribute_clause_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // CASCADE and RESTRICT exclude each other, and at most one of them is consumed.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESTRICT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER COLLATION collation_ref (rename_to_clause | owner_to_clause | set_schema_clause)
  public static boolean alter_collation_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collation_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_COLLATION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.collation_ref(builder_, level_ + 1));
    // After the pinned ALTER COLLATION, a missing or unknown instruction becomes an error inside
    // this statement rather than a rollback.
    result_ = pinned_ && alter_collation_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_collation_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_collation_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER CONVERSION conversion_reference (rename_to_clause | owner_to_clause | set_schema_clause)
  public static boolean alter_conversion_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_conversion_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_CONVERSION);
    pinned_ = result_;
    // A failed reference is reported but does not stop the parse, so the instruction after it is
    // still attempted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE));
    result_ = pinned_ && alter_conversion_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_CONVERSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_conversion_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_conversion_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // rename_to_clause |
  //   owner_to_clause |
  //   SET (TABLESPACE tablespace_reference | set_configuration_parameter_clause) |
  //   RESET (ALL | configuration_parameter) |
  //   WITH? alter_database_option*
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    // SET is pinned in its own rule, so input that starts with SET never falls through to the
    // RESET or WITH alternatives, even when the rest fails.
    if (!result_) result_ = alter_database_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_3(builder_, level_ + 1);
    // This alternative always succeeds, even when it consumes nothing, so
    // alter_database_instruction never returns false. It must stay last or the alternatives after
    // it could never be reached.
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (TABLESPACE tablespace_reference | set_configuration_parameter_clause)
  private static boolean alter_database_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_2_1(builder_, level_ + 1);
    // The type is null, so no node is built for SET. The pin only keeps the SET branch committed
    // and reports errors after SET.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE tablespace_reference | set_configuration_parameter_clause
  private static boolean alter_database_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_database_instruction_2_1_0(builder_, level_ + 1);
    // Tried only when TABLESPACE is absent. Once TABLESPACE is seen, its pin keeps a bad reference
    // from being re-parsed as a configuration parameter.
    if (!result_) result_ = set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean alter_database_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET (ALL | configuration_parameter)
  private static boolean alter_database_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESET);
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | configuration_parameter
  private static boolean alter_database_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before configuration_parameter, so RESET ALL is never read as a parameter.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH? alter_database_option*
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_database_instruction_4_0(builder_, level_ + 1);
    // alter_database_instruction_4_0 always returns true, so pinned_ is always true here and this
    // rule always reports success.
    pinned_ = result_;
    result_ = result_ && alter_database_instruction_4_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH?
  private static boolean alter_database_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    return true;
  }

  // alter_database_option*
  private static boolean alter_database_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_1")) return false;
    // Records the position so the loop can tell whether an iteration actually consumed input.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_database_option(builder_, level_ + 1)) break;
      // Ends the loop when an option matched without advancing, which would otherwise repeat
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_database_instruction_4_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CONNECTION LIMIT number
  static boolean alter_database_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CONNECTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means nothing is pinned. CONNECTION without LIMIT and a number fails and rolls back to
    // before CONNECTION, which ends the option loop cleanly.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CONNECTION, PG_LIMIT);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DATABASE catalog_reference alter_database_instruction
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_DATABASE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && alter_database_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER DEFAULT PRIVILEGES (FOR (ROLE | USER) role_ref_list)? alter_default_privileges_statement_4_0? abbreviated_grant_or_revoke
  public static boolean alter_default_privileges_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 2 of three tokens: ALTER DEFAULT commits the statement. A missing PRIVILEGES is
    // reported as an error, but the optional parts and abbreviated_grant_or_revoke are still
    // parsed.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_ALTER, PG_DEFAULT, PG_PRIVILEGES);
    pinned_ = result_;
    result_ = result_
              && PgGeneratedParserUtil.report_error_(builder_, alter_default_privileges_statement_3(builder_, level_ + 1));
    result_ = pinned_
              && PgGeneratedParserUtil.report_error_(builder_, alter_default_privileges_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && abbreviated_grant_or_revoke(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_ALTER_DEFAULT_PRIVILEGES_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (FOR (ROLE | USER) role_ref_list)?
  private static boolean alter_default_privileges_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3")) return false;
    // FOR is optional, so the result is ignored and this part always succeeds.
    alter_default_privileges_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ROLE | USER) role_ref_list
  private static boolean alter_default_privileges_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FOR);
    // There is no pin, so FOR followed by something other than ROLE or USER plus a role list fails
    // the group, and exit_section_ rolls back to before FOR.
    result_ = result_ && alter_default_privileges_statement_3_0_1(builder_, level_ + 1);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE | USER
  private static boolean alter_default_privileges_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_USER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_default_privileges_statement_4_0?
  private static boolean alter_default_privileges_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_4")) return false;
    // This part is optional and always succeeds, whether or not
    // alter_default_privileges_statement_4_0 matched.
    alter_default_privileges_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // IN SCHEMA schema_ref_list
  private static boolean alter_default_privileges_statement_4_0(PsiBuilder builder_, int level_) {
    // Unpinned, so if IN SCHEMA is not followed by a valid schema list, the whole section rolls
    // back and nothing is consumed.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_default_privileges_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_IN, PgTypes.PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    // A null element type means no node is made here; on failure the marker rolls the builder back
    // to where this rule began.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // alter_domain_instruction_0
  //    | alter_domain_instruction_1
  //    | alter_domain_instruction_2
  //    | owner_to_clause
  //    | alter_domain_instruction_4
  //    | alter_domain_instruction_5
  //    | rename_to_clause
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins. Several of them pin on their
    // first keyword, so once that keyword matches they return true even if the rest fails. Later
    // alternatives are then never tried for that input.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( DEFAULT | NOT NULL | CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )? )
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    // pinned_ marks that the leading DROP was consumed. From then on this branch owns the input,
    // and a bad tail is reported as an error here rather than handed back to the caller.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DROP);
    pinned_ = result_;
    result_ = result_ && alter_domain_instruction_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned stops alter_domain_instruction from trying SET, ADD and the
    // rest after a DROP with a broken tail.
    return result_ || pinned_;
  }

  // DEFAULT | NOT NULL | CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    // NOT NULL is tried before the CONSTRAINT branch; DEFAULT, NOT and CONSTRAINT are distinct
    // first tokens, so the order does not change which branch matches.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_NULL);
    if (!result_) result_ = alter_domain_instruction_0_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT if_exists_clause? constraint_reference ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // report_error_ records a missing part but lets parsing continue, so one bad piece does not
    // abandon the rest of the clause.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_domain_instruction_0_1_2_1(builder_, level_ + 1));
    // result_ comes last in the && chain, so the reference is still parsed after an earlier part
    // failed. Putting result_ first would short-circuit and skip it, losing error recovery for the
    // remaining tokens.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE)) && result_;
    // The optional RESTRICT/CASCADE tail always succeeds, so only the earlier parts decide
    // result_.
    result_ = pinned_ && alter_domain_instruction_0_1_2_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_domain_instruction_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_1")) return false;
    // The result is ignored on purpose: an absent IF EXISTS leaves the input untouched, and the
    // optional part always succeeds.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ( RESTRICT | CASCADE )?
  private static boolean alter_domain_instruction_0_1_2_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_3")) return false;
    // If neither keyword is present, the inner section rolls back and this still returns true.
    alter_domain_instruction_0_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean alter_domain_instruction_0_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_0_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESTRICT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CASCADE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET ( alter_domain_instruction_1_1 )
  private static boolean alter_domain_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    pinned_ = result_;
    // After SET is consumed, a failure in DEFAULT / NOT NULL / SCHEMA still returns true through
    // pinned_. The error stays inside this SET clause.
    result_ = result_ && alter_domain_instruction_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT value_expression | NOT NULL | SCHEMA schema_reference
  private static boolean alter_domain_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_domain_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_NULL);
    if (!result_) result_ = alter_domain_instruction_1_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //  DEFAULT value_expression
  private static boolean alter_domain_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    pinned_ = result_;
    // A DEFAULT with no usable expression is still accepted through the pin, so SET DEFAULT is
    // committed and the missing expression is reported here.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SCHEMA schema_reference
  private static boolean alter_domain_instruction_1_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    pinned_ = result_;
    // As with DEFAULT, SCHEMA without a reference stays committed to this branch.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ADD domain_constraint ( NOT VALID )?
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADD);
    pinned_ = result_;
    // A broken domain constraint is reported, but parsing still goes on to look for NOT VALID.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, domain_constraint(builder_, level_ + 1));
    result_ = pinned_ && alter_domain_instruction_2_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( NOT VALID )?
  private static boolean alter_domain_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_2_2")) return false;
    // The parseTokens result is ignored; NOT VALID is optional, and this wrapper always succeeds.
    PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_NOT, PgTypes.PG_VALID);
    return true;
  }

  // RENAME CONSTRAINT constraint_reference TO identifier
  private static boolean alter_domain_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_RENAME, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // The constraint reference, TO and the new identifier are each attempted even if an earlier
    // one failed, because result_ is checked last in each step.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO)) && result_;
    // No report_error_ around the identifier: its failure only clears result_, and the pin still
    // makes the rule return true.
    result_ = pinned_ && PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VALIDATE CONSTRAINT constraint_reference
  private static boolean alter_domain_instruction_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_VALIDATE, PgTypes.PG_CONSTRAINT);
    pinned_ = result_;
    // After VALIDATE CONSTRAINT, a missing reference still returns true through the pin.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER DOMAIN domain_reference alter_domain_instruction
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    // Cheap first-token check that rejects non-ALTER input before any marker is created. Every
    // ALTER statement passes it, so the real choice happens in consumeTokens below.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both ALTER and DOMAIN must match before the rule commits. A plain ALTER followed by another
    // keyword fails without consuming anything, so other ALTER statement rules can try the input.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_DOMAIN);
    pinned_ = result_;
    // A bad domain reference is reported, and parsing still moves on to the instruction.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // This runs even when the reference failed, so the instruction keeps its own structure in the
    // tree.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    // The node is built over whatever was consumed, including a partial statement kept by the pin.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER EVENT TRIGGER trigger_reference alter_event_trigger_statement_4
  public static boolean alter_event_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits only after all three of ALTER EVENT TRIGGER match.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PgTypes.PG_ALTER, PgTypes.PG_EVENT, PgTypes.PG_TRIGGER);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && alter_event_trigger_statement_4(builder_, level_ + 1) && result_;
    // The node produced here is typed PG_ALTER_TRIGGER_STATEMENT.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rename_to_clause | alter_event_trigger_statement_4_1 | DISABLE | owner_to_clause
  private static boolean alter_event_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_event_trigger_statement_4_1(builder_, level_ + 1);
    // A bare DISABLE is a single token, so it is consumed directly instead of through a sub-rule.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISABLE);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENABLE alter_event_trigger_statement_4_1_1
  private static boolean alter_event_trigger_statement_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ENABLE is not pinned. If the following optional part fails through the recursion guard,
    // ENABLE is rolled back and owner_to_clause still gets a try.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ENABLE);
    result_ = result_ && alter_event_trigger_statement_4_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( REPLICA | ALWAYS )?
  private static boolean alter_event_trigger_statement_4_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1_1")) return false;
    // No REPLICA or ALWAYS leaves a bare ENABLE, which is valid.
    alter_event_trigger_statement_4_1_1_0(builder_, level_ + 1);
    return true;
  }

  // REPLICA | ALWAYS
  private static boolean alter_event_trigger_statement_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_trigger_statement_4_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REPLICA);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALWAYS);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER EXTENSION extension_reference (UPDATE (TO string)? | set_schema_clause | ADD member_object | alter_extension_statement_3_3 )
  public static boolean alter_extension_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits once ALTER EXTENSION is matched; every later failure is reported inside this
    // statement.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_EXTENSION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE));
    result_ = pinned_ && alter_extension_statement_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPDATE (TO string)? | set_schema_clause | ADD member_object | alter_extension_statement_3_3
  private static boolean alter_extension_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // None of these alternatives is pinned, so a failed one rolls back fully before the next is
    // tried.
    result_ = alter_extension_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement_3_2(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement_3_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE (TO string)?
  private static boolean alter_extension_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UPDATE);
    // The optional TO part always succeeds, so UPDATE alone is enough for this branch.
    result_ = result_ && alter_extension_statement_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO string)?
  private static boolean alter_extension_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0_1")) return false;
    // A TO with no string after it is rolled back by the inner section and left in the token
    // stream. UPDATE still succeeds on its own.
    alter_extension_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TO string
  private static boolean alter_extension_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD member_object
  private static boolean alter_extension_statement_3_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_extension_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADD);
    // If ADD is not followed by a member object, ADD is rolled back too. The next alternative then
    // sees the input from ADD again.
    result_ = result_ && member_object(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP member_object
  private static boolean alter_extension_statement_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_extension_statement_3_3")) return false;
    boolean result_ = false;
    // Plain section: if member_object fails, exit_section_ rewinds past DROP, leaving the input as
    // it was for the caller's other alternatives.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DROP);
    result_ = result_ && member_object(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER FOREIGN DATA WRAPPER FOREIGN_DATA_WRAPPER_REFERENCE ( owner_to_clause | handler_no_handler | rename_to_clause | ( validator_no_validator )? ( options_clause )? )
  public static boolean alter_foreign_data_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement")) return false;
    // Cheap look-ahead rejects other statements before any marker is opened.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The 3 is the pin. Once ALTER FOREIGN DATA has matched, the statement is committed, and a
    // missing WRAPPER is reported as an error rather than failing the rule.
    result_ = consumeTokens(builder_, 3, PG_ALTER, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    // From here on, this rule returns true even when later parts fail. Errors are reported inside
    // the node, so parsing carries on after the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE));
    // pinned_ comes first and result_ last, so the tail is still parsed after a bad reference.
    // Swapping the operands would short-circuit and skip it.
    result_ = pinned_ && alter_foreign_data_wrapper_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // owner_to_clause | handler_no_handler | rename_to_clause | alter_foreign_data_wrapper_statement_5_3
  private static boolean alter_foreign_data_wrapper_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters. The last alternative can match empty input, so this rule never fails, and any
    // alternative placed after it would be unreachable.
    result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = handler_no_handler(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_data_wrapper_statement_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( validator_no_validator )? ( options_clause )?
  private static boolean alter_foreign_data_wrapper_statement_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are optional, so the sequence succeeds with nothing consumed, e.g. "ALTER FOREIGN
    // DATA WRAPPER w" with no action after it.
    result_ = alter_foreign_data_wrapper_statement_5_3_0(builder_, level_ + 1);
    result_ = result_ && alter_foreign_data_wrapper_statement_5_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( validator_no_validator )?
  private static boolean alter_foreign_data_wrapper_statement_5_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3_0")) return false;
    // The result is ignored: an absent clause consumes nothing and still counts as a match.
    validator_no_validator(builder_, level_ + 1);
    return true;
  }

  // ( options_clause )?
  private static boolean alter_foreign_data_wrapper_statement_5_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_data_wrapper_statement_5_3_1")) return false;
    options_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER FOREIGN TABLE ( if_exists_clause )? TABLE_REFERENCE alter_foreign_table_statement_5
  public static boolean alter_foreign_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 3: the statement commits after ALTER FOREIGN TABLE. A later failure is reported inside
    // this node instead of letting another ALTER rule try the input.
    result_ = consumeTokens(builder_, 3, PG_ALTER, PG_FOREIGN, PG_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && alter_foreign_table_statement_5(builder_, level_ + 1) && result_;
    // The node gets the same element type as a plain ALTER TABLE, so consumers of the tree see
    // both as one kind.
    exit_section_(builder_, level_, marker_, PG_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( if_exists_clause )?
  private static boolean alter_foreign_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // alter_foreign_table_statement_list | RENAME ( COLUMN )? COLUMN_REFERENCE TO IDENTIFIER | RENAME TO IDENTIFIER | SET SCHEMA SCHEMA_REFERENCE
  private static boolean alter_foreign_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_foreign_table_statement_list(builder_, level_ + 1);
    // Both this alternative and the next begin with RENAME. Neither is pinned, so a failed attempt
    // here rewinds to RENAME and the next one starts from it again.
    if (!result_) result_ = alter_foreign_table_statement_5_1(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_5_2(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME ( COLUMN )? COLUMN_REFERENCE TO IDENTIFIER
  private static boolean alter_foreign_table_statement_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RENAME);
    result_ = result_ && alter_foreign_table_statement_5_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_5_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_1_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // RENAME TO IDENTIFIER
  private static boolean alter_foreign_table_statement_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no commit point. Any missing token fails the whole alternative, and the section
    // rewinds.
    result_ = consumeTokens(builder_, 0, PG_RENAME, PG_TO);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET SCHEMA SCHEMA_REFERENCE
  private static boolean alter_foreign_table_statement_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_SET, PG_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ADD ( COLUMN )? COLUMN_REFERENCE type_element ( NULL | NOT NULL )?
  //   | DROP ( COLUMN )? ( if_exists_clause )? COLUMN_REFERENCE ( RESTRICT | CASCADE )?
  //   | ALTER ( COLUMN )? COLUMN_REFERENCE alter_foreign_table_statement_action_2_3
  //   | owner_to_clause
  //   | options_clause
  static boolean alter_foreign_table_statement_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ADD, DROP and ALTER alternatives pin on their first keyword. Once one matches, the rest
    // are never tried and any missing parts are reported as errors. For example, "ALTER x" without
    // an action still returns true.
    result_ = alter_foreign_table_statement_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( COLUMN )? COLUMN_REFERENCE type_element ( NULL | NOT NULL )?
  private static boolean alter_foreign_table_statement_action_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ADD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // The trailing NULL / NOT NULL is optional, so it never turns a match into a failure.
    result_ = pinned_ && alter_foreign_table_statement_action_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // ( NULL | NOT NULL )?
  private static boolean alter_foreign_table_statement_action_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_4")) return false;
    alter_foreign_table_statement_action_0_4_0(builder_, level_ + 1);
    return true;
  }

  // NULL | NOT NULL
  private static boolean alter_foreign_table_statement_action_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NULL);
    // NULL is tried first. With pin 1, NOT followed by anything other than NULL still commits and
    // reports the missing NULL. parseTokens rewinds only when NOT itself is absent.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ( COLUMN )? ( if_exists_clause )? COLUMN_REFERENCE ( RESTRICT | CASCADE )?
  private static boolean alter_foreign_table_statement_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_1_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, alter_foreign_table_statement_action_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    // The RESTRICT / CASCADE suffix is optional, so it never adds a failure.
    result_ = pinned_ && alter_foreign_table_statement_action_1_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // ( if_exists_clause )?
  private static boolean alter_foreign_table_statement_action_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ( RESTRICT | CASCADE )?
  private static boolean alter_foreign_table_statement_action_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_4")) return false;
    alter_foreign_table_statement_action_1_4_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT | CASCADE
  private static boolean alter_foreign_table_statement_action_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTRICT);
    if (!result_) result_ = consumeToken(builder_, PG_CASCADE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER ( COLUMN )? COLUMN_REFERENCE alter_foreign_table_statement_action_2_3
  private static boolean alter_foreign_table_statement_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ALTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_foreign_table_statement_action_2_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_foreign_table_statement_action_2_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( COLUMN )?
  private static boolean alter_foreign_table_statement_action_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // set_data TYPE type_element | TYPE type_element | DROP NOT NULL
  //   | alter_foreign_table_statement_action_2_3_3 | alter_foreign_table_statement_action_2_3_4 | options_clause
  private static boolean alter_foreign_table_statement_action_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Once set_data matches, that alternative pins, so the SET alternative further down is not
    // tried for the same input.
    result_ = alter_foreign_table_statement_action_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_1(builder_, level_ + 1);
    // Pin 1: DROP alone commits this alternative. DROP followed by anything but NOT NULL is
    // reported here, and the remaining alternatives are skipped.
    if (!result_) result_ = parseTokens(builder_, 1, PG_DROP, PG_NOT, PG_NULL);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_3(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement_action_2_3_4(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_data TYPE type_element
  private static boolean alter_foreign_table_statement_action_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_data(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TYPE));
    // type_element is still parsed after a missing TYPE, so the type is recovered into the tree
    // next to the reported error.
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TYPE type_element
  private static boolean alter_foreign_table_statement_action_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TYPE);
    pinned_ = result_;
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SET alter_foreign_table_statement_action_2_3_3_1
  private static boolean alter_foreign_table_statement_action_2_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // SET pins. A SET followed by an unrecognised option is reported here instead of being handed
    // on to options_clause.
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_foreign_table_statement_action_2_3_3_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Adapters so p_list can call these rules as a Parser. Each adds one to the nesting level, as a
   * direct call would.
   */
  static final GeneratedParserUtilBase.Parser index_storage_parameter_assignment_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
        return index_storage_parameter_assignment(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser index_storage_parameter_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
        return index_storage_parameter(builder_, level_ + 1);
    }
  };

  // alter_foreign_table_statement_action_2_3_3_1_0 | attribute_option_list | NOT NULL
  private static boolean alter_foreign_table_statement_action_2_3_3_1(final PsiBuilder builder_, final int level_) {
    // Returns false past the builder's maximum nesting depth, so deeply nested input fails instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Because this branch pins on
    // STATISTICS, STATISTICS with no number counts as a match and the later alternatives are never
    // tried.
    result_ = alter_foreign_table_statement_action_2_3_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = attribute_option_list(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    // A null element type builds no node. On failure the section is rolled back, so a failed
    // alternative leaves no consumed tokens behind.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATISTICS number
  private static boolean alter_foreign_table_statement_action_2_3_3_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_3_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_STATISTICS);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Once STATISTICS is consumed the section is pinned. A missing number is then reported as an
    // error instead of rolling back, and the method still returns true.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET attribute_option_list
  private static boolean alter_foreign_table_statement_action_2_3_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_action_2_3_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && attribute_option_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_foreign_table_statement_action (COMMA alter_foreign_table_statement_action)*
  static boolean alter_foreign_table_statement_list(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = alter_foreign_table_statement_action(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A single action with no commas is a complete list. Once the first action matched, failures
    // in the tail are reported, not rolled back.
    result_ = result_ && alter_foreign_table_statement_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA alter_foreign_table_statement_action)*
  private static boolean alter_foreign_table_statement_list_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_foreign_table_statement_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position. Without it a match
      // that consumes nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_foreign_table_statement_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true and never rolls back.
    return true;
  }

  // COMMA alter_foreign_table_statement_action
  private static boolean alter_foreign_table_statement_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_foreign_table_statement_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    // After a COMMA the section is pinned, so a trailing comma with no action gives an error and
    // still counts as an iteration.
    result_ = result_ && alter_foreign_table_statement_action(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_function_instruction_0 | rename_to_clause | owner_to_clause | set_schema_clause
  static boolean alter_function_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = alter_function_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_action+ RESTRICT?
  private static boolean alter_function_instruction_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = alter_function_instruction_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_function_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // function_action+
  private static boolean alter_function_instruction_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = function_action(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    // The first function_action is required. The loop runs only if it matched, so
    // "function_action+" needs at least one action.
    while (result_) {
      if (!function_action(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_function_instruction_0_0", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean alter_function_instruction_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_instruction_0_1")) return false;
    // RESTRICT is optional, so this returns true whether or not it was consumed.
    consumeToken(builder_, PG_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // ALTER FUNCTION function_reference function_prototype alter_function_instruction
  public static boolean alter_function_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    // Cheap rejection before any marker is created. Every statement here starts with ALTER.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The 2 is the pin position passed to consumeTokens, so both ALTER and FUNCTION must match
    // before pinned_ is set.
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_FUNCTION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // Each later part is still parsed once the statement is pinned, even if an earlier part
    // failed. pinned_ must stay first and result_ last: with result_ first, one error would skip
    // every part after it.
    result_ = pinned_ && report_error_(builder_, function_prototype(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_function_instruction(builder_, level_ + 1) && result_;
    // The node is built as PG_ALTER_FUNCTION_STATEMENT even when later parts failed, as long as
    // the statement is pinned.
    exit_section_(builder_, level_, marker_, PG_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_group_instruction_0 | alter_group_instruction_1 | rename_to_clause
  static boolean alter_group_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = alter_group_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_group_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD USER user_ref_list
  private static boolean alter_group_instruction_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin position 1: the result depends on consumeTokens treating ADD as the committing token.
    result_ = consumeTokens(builder_, 1, PG_ADD, PG_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP USER user_ref_list
  private static boolean alter_group_instruction_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_DROP, PG_USER);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER GROUP group_reference alter_group_instruction
  public static boolean alter_group_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_GROUP);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE));
    result_ = pinned_ && alter_group_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // rename_to_clause |
  //                           alter_index_instruction_1 |
  //                           alter_index_instruction_2
  static boolean alter_index_instruction(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // rename_to_clause is tried before the SET and RESET forms. Its position matters only if two
    // alternatives can start with the same token.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_index_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_index_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (TABLESPACE tablespace_reference | list of index_storage_parameter_assignment)
  private static boolean alter_index_instruction_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_index_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TABLESPACE tablespace_reference | list of index_storage_parameter_assignment
  private static boolean alter_index_instruction_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // If TABLESPACE is present the first branch pins and succeeds even with a bad reference. The
    // storage parameter list is only tried when TABLESPACE is absent.
    result_ = alter_index_instruction_1_1_0(builder_, level_ + 1);
    // Tried only when the TABLESPACE branch did not start, for example SET followed by a parameter
    // list.
    if (!result_) result_ = PgGeneratedParser.p_list(builder_, level_ + 1, index_storage_parameter_assignment_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean alter_index_instruction_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET list of index_storage_parameter
  private static boolean alter_index_instruction_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, index_storage_parameter_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER INDEX if_exists_clause? index_reference alter_index_instruction
  public static boolean alter_index_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, alter_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && alter_index_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_index_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement_2")) return false;
    // The clause is optional, so its result is ignored and parsing goes on to the index reference.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER PROCEDURAL? LANGUAGE language_reference (rename_to_clause | owner_to_clause)
  public static boolean alter_language_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_ALTER);
    result_ = result_ && alter_language_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin sits on LANGUAGE, the third element, not on ALTER. A bare ALTER or ALTER PROCEDURAL
    // then rolls back, so other ALTER statements can still be tried at that position.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE));
    result_ = pinned_ && alter_language_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURAL?
  private static boolean alter_language_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement_1")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // rename_to_clause | owner_to_clause
  private static boolean alter_language_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_language_statement_4")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER LARGE OBJECT NUMBER owner_to_clause
  public static boolean alter_large_object_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_large_object_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Three keywords with pin position 2. consumeTokens decides how a missing OBJECT after ALTER
    // LARGE is handled.
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_LARGE, PG_OBJECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && owner_to_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_LARGE_OBJECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
  /*
   * ALTER OPERATOR CLASS name USING index_method RENAME TO new_name
   * ALTER OPERATOR CLASS name USING index_method OWNER TO new_owner
   * ALTER OPERATOR CLASS name USING index_method SET SCHEMA new_schema
   */
  public static boolean alter_operator_class_statement(PsiBuilder b, int l) {
    // l is the nesting depth. Every nested call passes l + 1 so the guard can stop runaway
    // recursion.
    if (!recursion_guard_(b, l, "alter_operator_class_statement")) return false;
    // A cheap check of the first token before a marker is opened.
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    // ALTER OPERATOR CLASS operator_class_reference USING index_method (rename_to_clause | owner_to_clause | set_schema_clause)

    Marker m = enter_section_(b, l, 0, null);

    r = consumeTokens(b, 3, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR, PgTypes.PG_CLASS);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE));
    // p comes first and r last, so each later part is still parsed and reported after an earlier
    // part failed, as long as the prefix was pinned.
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_USING)) && r;
    r = p && report_error_(b, index_method(b, l + 1)) && r;
    // The last part is not wrapped in report_error_. A missing clause makes r false and leaves the
    // error to exit_section_.
    r = p && alter_operator_class_statement_6(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_CLASS_STATEMENT, r, p, null);

    // Once "ALTER OPERATOR CLASS" matched, the rule returns true even if later parts failed. The
    // errors go inside the statement node and no other rule takes over these tokens.
    return r || p;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_operator_class_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_class_statement_6")) return false;

    boolean r;
    Marker m = enter_section_(b);

    r = rename_to_clause(b, l + 1);
    if (!r) r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    // A plain section with r false rolls back, so a failed alternative consumes no input.
    exit_section_(b, m, null, r);

    return r;
  }

  /*
   * ADD operator_or_function (COMMA operator_or_function)*
   * DROP operator_or_function_drop (COMMA operator_or_function_drop)*
   * rename_to_clause | owner_to_clause | set_schema_clause
   */
  static boolean alter_operator_family_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction")) return false;

    boolean r;
    Marker m = enter_section_(b);

    // ADD and DROP are tried first. Each pins on its keyword, so ADD or DROP followed by a bad
    // item still counts as this instruction.
    r = alter_operator_family_instruction_0(b, l + 1);
    if (!r) r = alter_operator_family_instruction_1(b, l + 1);
    if (!r) r = rename_to_clause(b, l + 1);
    if (!r) r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  // ADD operator_or_function (COMMA operator_or_function)*
  private static boolean alter_operator_family_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_ADD);
    p = r;
    r = r && report_error_(b, operator_or_function(b, l + 1));
    r = p && alter_operator_family_instruction_0_2(b, l + 1) && r;

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // (COMMA operator_or_function)*
  private static boolean alter_operator_family_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0_2")) return false;

    int i = current_position_(b);

    while (true) {
      if (!alter_operator_family_instruction_0_2_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, which would otherwise spin
      // forever.
      if (!empty_element_parsed_guard_(b, "alter_operator_family_instruction_0_2", i)) break;
      i = current_position_(b);
    }

    // Zero repetitions are allowed, so this always succeeds.
    return true;
  }

  // COMMA operator_or_function
  private static boolean alter_operator_family_instruction_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0_2_0")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);

    // The comma is the pin. A trailing comma with no item still returns true and keeps the comma
    // inside the list.
    r = consumeToken(b, PgTypes.PG_COMMA);
    p = r;
    r = r && operator_or_function(b, l + 1);

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // DROP operator_or_function_drop (COMMA operator_or_function_drop)*
  private static boolean alter_operator_family_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_DROP);
    p = r;
    r = r && report_error_(b, operator_or_function_drop(b, l + 1));
    r = p && alter_operator_family_instruction_1_2(b, l + 1) && r;

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // (COMMA operator_or_function_drop)*
  private static boolean alter_operator_family_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1_2")) return false;

    int i = current_position_(b);

    while (true) {
      if (!alter_operator_family_instruction_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "alter_operator_family_instruction_1_2", i)) break;
      i = current_position_(b);
    }

    return true;
  }

  // COMMA operator_or_function_drop
  private static boolean alter_operator_family_instruction_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1_2_0")) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_COMMA);
    p = r;
    r = r && operator_or_function_drop(b, l + 1);

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  /*
   * ALTER OPERATOR FAMILY operator_family_reference USING index_method alter_operator_family_instruction
   */
  public static boolean alter_operator_family_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);

    r = consumeTokens(b, 3, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR, PgTypes.PG_FAMILY);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE));
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_USING)) && r;
    r = p && report_error_(b, index_method(b, l + 1)) && r;
    r = p && alter_operator_family_instruction(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_FAMILY_STATEMENT, r, p, null);

    return r || p;
  }

  /*
   * ALTER OPERATOR operator_reference LEFT_PAREN operator_param_prototype COMMA operator_param_prototype RIGHT_PAREN (owner_to_clause | set_schema_clause)
   */
  public static boolean alter_operator_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);

    // Pin 0 with p set only after the reference, unlike the pin 3 used for CLASS and FAMILY.
    // "ALTER OPERATOR" not followed by an operator reference returns false and leaves the ALTER
    // OPERATOR CLASS and FAMILY forms to be tried.
    r = consumeTokens(b, 0, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    p = r;
    r = r && report_error_(b, consumeToken(b, PgTypes.PG_LEFT_PAREN));
    r = p && report_error_(b, operator_param_prototype(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_COMMA)) && r;
    r = p && report_error_(b, operator_param_prototype(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_RIGHT_PAREN)) && r;
    r = p && alter_operator_statement_8(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_STATEMENT, r, p, null);

    return r || p;
  }

  // owner_to_clause | set_schema_clause
  private static boolean alter_operator_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_statement_8")) return false;

    boolean r;
    Marker m = enter_section_(b);

    r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  /*
   * alter_role_instruction:
   * (rename_to_clause) |
   * (WITH? alter_role_option+) |
   * ((IN DATABASE catalog_reference)? ((SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)) |
   *                                     (RESET (ALL | configuration_parameter))))
   */
  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction")) return false;

    boolean r;
    Marker m = enter_section_(b);

    // RENAME is tried first. The option and SET/RESET branches follow, and each rolls back cleanly
    // on failure.
    r = rename_to_clause(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  // WITH? alter_role_option (alter_role_option)*
  private static boolean alter_role_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_1_0(b, l + 1);
    r = r && alter_role_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH?
  private static boolean alter_role_instruction_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1_0")) return false;
    // WITH is optional, so its result is ignored.
    consumeToken(b, PG_WITH);
    return true;
  }

  // alter_role_option+
  private static boolean alter_role_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // At least one option is required, and the loop runs only if the first one matched. For "WITH
    // LOGIN", r is false and the whole instruction rolls back, WITH included.
    r = alter_role_option(b, l + 1);
    // The position is taken after the first option so the guard compares against what that option
    // consumed.
    int i = current_position_(b);
    while (r) {
      if (!alter_role_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "alter_role_instruction_1_1", i)) break;
      i = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // (IN DATABASE catalog_reference)? (SET ... | RESET ...)
  private static boolean alter_role_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_2_0(b, l + 1);
    r = r && alter_role_instruction_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IN DATABASE catalog_reference)?
  private static boolean alter_role_instruction_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_0")) return false;
    // This part is optional. A failure here returns true and the parse goes on to SET or RESET.
    alter_role_instruction_2_0_0(b, l + 1);
    return true;
  }

  // IN DATABASE catalog_reference
  private static boolean alter_role_instruction_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_0_0")) return false;
    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    // Pin 2: after "IN DATABASE", a missing catalog reference still counts as matched and is left
    // as an error.
    r = consumeTokens(b, 2, PG_IN, PG_DATABASE);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)) | (RESET (ALL | configuration_parameter))
  private static boolean alter_role_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_2_1_0(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)
  private static boolean alter_role_instruction_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SET);
    r = r && alter_role_instruction_2_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FROM CURRENT | configuration_parameter to_or_eq value_expression
  private static boolean alter_role_instruction_2_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // The fixed FROM CURRENT pair is tried before the general parameter form.
    r = parseTokens(b, 2, PG_FROM, PG_CURRENT);
    if (!r) r = alter_role_instruction_2_1_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // configuration_parameter to_or_eq value_expression
  private static boolean alter_role_instruction_2_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0_1_1")) return false;
    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    r = PgOtherParsing.configuration_parameter(b, l + 1);
    r = r && to_or_eq(b, l + 1);
    // After parameter and TO or = have matched, a missing value still returns true and is left as
    // an error inside this node.
    p = r; // pin = 2
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RESET (ALL | configuration_parameter)
  private static boolean alter_role_instruction_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RESET);
    r = r && alter_role_instruction_2_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | configuration_parameter
  private static boolean alter_role_instruction_2_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // ALL is tried before a parameter name.
    r = consumeToken(b, PG_ALL);
    if (!r) r = PgOtherParsing.configuration_parameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * One role option, tried as an ordered choice where the first match wins. Every keyword form is
   * a single token. The multi-token forms come last.
   */
  static boolean alter_role_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // When an alternative fails, it consumes nothing. exit_section_ with a false result also rolls
    // back any partial input, so the caller sees the original position.
    result_ = consumeToken(builder_, PG_SUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOSUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_INHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_NOINHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_LOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_NOLOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_REPLICATION);
    if (!result_) result_ = consumeToken(builder_, PG_NOREPLICATION);
    if (!result_) result_ = alter_role_option_14(builder_, level_ + 1);
    if (!result_) result_ = alter_role_option_15(builder_, level_ + 1);
    if (!result_) result_ = alter_role_option_16(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * CONNECTION LIMIT number. Pin 0 means matching CONNECTION alone does not commit, so "CONNECTION
   * 5" fails as a whole.
   */
  private static boolean alter_role_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_CONNECTION, PG_LIMIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * An optional ENCRYPTED or UNENCRYPTED, then PASSWORD and a string. Both "PASSWORD 'x'" and
   * "ENCRYPTED PASSWORD 'x'" are accepted.
   */
  private static boolean alter_role_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_role_option_15_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This wrapper always returns true, so a missing ENCRYPTED or UNENCRYPTED never fails the
   * option.
   */
  private static boolean alter_role_option_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15_0")) return false;
    alter_role_option_15_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_option_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_15_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ENCRYPTED);
    if (!result_) result_ = consumeToken(builder_, PG_UNENCRYPTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VALID UNTIL string. Both keywords must match before the string is parsed.
   */
  private static boolean alter_role_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_VALID, PG_UNTIL);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER ROLE reference alter_role_instruction
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    // This cheap look-ahead rejects non-ALTER input before any marker is opened. That matters
    // because several ALTER statements are tried in turn.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_ROLE);
    // Once ALTER ROLE is consumed, the statement is committed. Later failures are reported as
    // errors instead of letting another statement rule try.
    pinned_ = result_;
    // report_error_ records a missing reference but keeps parsing, so the instruction is still
    // attempted for recovery.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // The instruction is parsed whenever the statement is pinned, even if the reference failed.
    // result_ is placed last so that the call is not skipped.
    result_ = pinned_ && alter_role_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_ROLE_STATEMENT, result_, pinned_, null);
    // This returns true for a pinned but broken statement, so the enclosing choice does not
    // re-parse the same ALTER tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER SCHEMA reference (rename_to_clause | owner_to_clause)
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && alter_schema_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
    /**
     * Exactly one clause must follow: rename first, then owner.
     */
    private static boolean alter_schema_statement_3(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_schema_statement_3")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = rename_to_clause(builder_, level_ + 1);
      if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  /* ********************************************************** */
  // alter_sequence_option+ | owner_to_clause | rename_to_clause | set_schema_clause
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_option(builder_, level_ + 1);
    // One or more options. The loop stops at the first option that does not match.
    while (result_) {
      int pos_ = current_position_(builder_);
      if (!alter_sequence_option(builder_, level_ + 1)) break;
      // This stops the loop if an option matched without advancing the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_sequence_instruction_0", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // sequence_option | RESTART [WITH? number]
  static boolean alter_sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * RESTART, optionally followed by [WITH] number.
   */
  private static boolean alter_sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTART);
    result_ = result_ && alter_sequence_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1")) return false;
    // This always returns true, so a bare RESTART is valid.
    alter_sequence_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * If WITH is present but no number follows, this section fails and rolls back WITH. RESTART then
   * succeeds alone and leaves WITH unconsumed.
   */
  private static boolean alter_sequence_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_sequence_option_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_sequence_option_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_option_1_1_0_0")) return false;
    // WITH is optional, so "RESTART 100" and "RESTART WITH 100" both parse.
    consumeToken(builder_, PG_WITH);
    return true;
  }

  /* ********************************************************** */
  // ALTER SEQUENCE if_exists? reference alter_sequence_instruction
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SEQUENCE);
    pinned_ = result_;
    // The if-exists part always returns true, so report_error_ never fires here. It only keeps the
    // chain uniform.
    result_ = result_ && report_error_(builder_, alter_sequence_statement_2(builder_, level_ + 1));
    // The reference is parsed even if an earlier part failed. Its error is recorded and parsing
    // continues.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE)) && result_;
    // The instruction is required. If it is missing, the statement is still closed as pinned, with
    // an error.
    result_ = pinned_ && alter_sequence_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

    // if_exists?
    private static boolean alter_sequence_statement_2(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_sequence_statement_2")) return false;
      if_exists_clause(builder_, level_ + 1);
      return true;
    }

  /* ********************************************************** */
  // VERSION string | options_clause
  static boolean alter_server_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_option")) return false;
    // Fast rejection: an option must start with OPTIONS or VERSION. Any new alternative whose
    // first token is not listed here would become unreachable.
    if (!nextTokenIs(builder_, "", PG_OPTIONS, PG_VERSION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_server_option_0(builder_, level_ + 1);
    if (!result_) result_ = options_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * VERSION followed by a string.
   */
  private static boolean alter_server_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VERSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVER pg_server_reference (alter_server_option+ | owner_to_clause | rename_to_clause)
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_ALTER, PG_SERVER);
    pinned_ = result_;
    // The server reference uses a dialect-specific element type rather than a shared SQL reference
    // type.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE));
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_ALTER_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

    /**
     * One of: one or more server options, an OWNER TO clause, or a RENAME TO clause, tried in that
     * order.
     */
    private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = alter_server_statement_3_0(builder_, level_ + 1);
      if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
      if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

    private static boolean alter_server_statement_3_0(PsiBuilder builder_, int level_) {
      if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0")) return false;
      boolean result_ = false;
      Marker marker_ = enter_section_(builder_);
      result_ = alter_server_option(builder_, level_ + 1);
      // One or more server options. The empty-element guard below ends the loop if an option
      // consumes no input.
      while (result_) {
        int pos_ = current_position_(builder_);
        if (!alter_server_option(builder_, level_ + 1)) break;
        if (!empty_element_parsed_guard_(builder_, "alter_server_statement_3_0", pos_)) break;
      }
      exit_section_(builder_, marker_, null, result_);
      return result_;
    }

  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Returns false when nesting gets too deep, so deeply malformed input cannot overflow the
    // stack.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Only ALTER or SET can start an alter statement. Any other token fails here before a section
    // is opened, and the label is what the "expected" error shows.
    if (!nextTokenIs(builder_, "<alter statement>", PG_ALTER, PG_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<alter statement>");
    // The first alternative that returns true wins. The order therefore decides which form gets
    // input that several could accept.
    result_ = alter_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_conversion_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_default_privileges_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_foreign_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_language_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_large_object_statement(builder_, level_ + 1);
    // The operator class and family forms come before the plain operator form, which shares their
    // leading keywords. A shorter form that matched first would shadow them.
    if (!result_) result_ = alter_operator_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_family_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_configuration_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_dictionary_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_parser_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    // The user mapping form comes before the plain user form for the same reason: it shares the
    // leading keyword.
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    // If no alternative matched, result_ is false and the section is rolled back, leaving the
    // input unconsumed for the caller.
    exit_section_(builder_, level_, marker_, PG_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<alter table instruction>");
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
    // The 1 is the pin count. After NOT matches, a missing OF is reported as an error rather than
    // failing the alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_OF);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    // The three rename clauses are tried from most to least specific, with rename_to_clause last
    // as the general case.
    if (!result_) result_ = rename_column_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_constraint_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ADD (table_constraint_using_index | table_constraint ['NOT VALID'] | 'COLUMN'? column_definition)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ADD);
    // Once ADD is consumed the alternative is committed. It returns true even if the rest fails,
    // so alter_table_instruction does not fall through to DROP, ALTER and the others. The error
    // stays inside this ADD section.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // When pinned, a failed rest is reported as an error and the consumed tokens are kept. When
    // not pinned, a failure rolls back to where the section opened.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_using_index | table_constraint ['NOT VALID'] | 'COLUMN'? column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The using-index form must come before the plain constraint form. The next alternative pins
    // as soon as table_constraint matches, so it would claim the input first and the using-index
    // form could never be reached.
    result_ = table_constraint_using_index(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_2(builder_, level_ + 1);
    // A plain section with no pin. If no alternative matches, the input is rolled back and false
    // is returned.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_constraint ['NOT VALID']
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_constraint(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['NOT VALID']
  private static boolean alter_table_instruction_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_1")) return false;
    // The result is ignored, so the clause is optional. With pin 1, NOT without VALID still
    // reports an error, and this still returns true.
    parseTokens(builder_, 1, PG_NOT, PG_VALID);
    return true;
  }

  // 'COLUMN'? column_definition
  private static boolean alter_table_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_0_1_2_0(builder_, level_ + 1);
    // COLUMN is optional and its parser always returns true, so this pin is always set. Any ADD
    // that is neither constraint form ends here, and errors are reported against
    // column_definition.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2_0")) return false;
    // This is optional: a missing COLUMN consumes nothing and still succeeds.
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // DROP (CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict? | 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?)
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict? | 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT if_exists_clause? SQL_CONSTRAINT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, alter_table_instruction_1_1_0_1(builder_, level_ + 1));
    // The parse call comes before "&& result_", so after the pin each later part is still tried
    // even when an earlier one failed. Parsing continues past a missing piece, and report_error_
    // records it. Moving result_ to the front would skip the remaining parts.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE)) && result_;
    // There is no report_error_ here because the optional cascade_restrict parser always succeeds.
    result_ = pinned_ && alter_table_instruction_1_1_0_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean alter_table_instruction_1_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_3")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // 'COLUMN'? if_exists_clause? SQL_COLUMN_SHORT_REFERENCE cascade_restrict?
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    // COLUMN is optional, so this branch always pins. That is why the CONSTRAINT branch is tried
    // first; otherwise DROP CONSTRAINT x would be read as a column drop with a bad reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, alter_table_instruction_1_1_1_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_table_instruction_1_1_1_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean alter_table_instruction_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_3")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // ALTER 'COLUMN'? SQL_COLUMN_SHORT_REFERENCE (set_data_type_instruction | DROP (DEFAULT | 'NOT NULL') | SET (...) | ...)
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ALTER);
    pinned_ = result_; // pin = 1
    // After ALTER, the optional COLUMN, the column reference and the action are each still tried
    // when an earlier part is missing. Each gap is reported separately.
    result_ = result_ && report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_table_instruction_2_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'COLUMN'?
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    consumeToken(builder_, PG_COLUMN);
    return true;
  }

  // set_data_type_instruction | DROP (DEFAULT | 'NOT NULL') | SET (...) | ...
  private static boolean alter_table_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The bare type-change form is tried before the DROP and SET forms. The DATA-prefixed spelling
    // is handled under SET.
    result_ = set_data_type_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP (DEFAULT | 'NOT NULL')
  private static boolean alter_table_instruction_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DROP);
    pinned_ = result_; // pin = 1
    // DROP pins, so ALTER col DROP followed by neither DEFAULT nor NOT NULL is an error inside
    // this branch. It is not handed to the SET alternative.
    result_ = result_ && alter_table_instruction_2_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT | 'NOT NULL'
  private static boolean alter_table_instruction_2_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DEFAULT);
    // The pin count of 1 means NOT without NULL is reported as an error but still counts as this
    // alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET (DATA set_data_type_instruction | 'NOT NULL' | ...)
  private static boolean alter_table_instruction_2_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_2_3_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATA set_data_type_instruction | 'NOT NULL' | ...
  private static boolean alter_table_instruction_2_3_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_2_3_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_1(builder_, level_ + 1);
    // SET NOT NULL is tried after SET DATA. DATA pins, so SET DATA with a bad type stays in the
    // first alternative.
    if (!result_) result_ = parseTokens(builder_, 1, PG_NOT, PG_NULL);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_3_2_1_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA set_data_type_instruction
  private static boolean alter_table_instruction_2_3_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DATA);
    // Once DATA is consumed, a missing or malformed type is reported here rather than tried
    // against NOT NULL or the later SET forms.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_data_type_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // PG_DEFAULT value_expression
  private static boolean alter_table_instruction_2_3_2_1_1(PsiBuilder builder_, final int level_) {
    // Past the depth limit this returns false without consuming input; the name string labels the
    // rule in the error.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    // This section frame records the pin and errors; a failure before the pin rolls back to the
    // marker, so nothing is consumed.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DEFAULT);
    pinned_ = result_;
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once PG_DEFAULT is consumed this returns true even if the expression failed, so the caller's
    // choice stops here and keeps the error inside this rule.
    return result_ || pinned_;
  }

  // PG_STATISTICS PG_NUMBER_LITERAL
  private static boolean alter_table_instruction_2_3_2_1_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_STATISTICS);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_LEFT_PAREN attribute_option PG_OP_EQ value_expression (PG_COMMA attribute_option PG_OP_EQ value_expression)* PG_RIGHT_PAREN
  private static boolean alter_table_instruction_2_3_2_1_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, attribute_option(builder_, level_ + 1));
    // The call stays before "&& result_" so it still runs after an earlier failure while pinned. A
    // missing "=" is reported and parsing goes on to the value.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_table_instruction_2_3_2_1_4_4(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_, unlike the steps before it; any failure
    // reaches exit_section_ through result_.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_COMMA attribute_option PG_OP_EQ value_expression)*
  private static boolean alter_table_instruction_2_3_2_1_4_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_2_3_2_1_4_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a non-advancing element cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_2_3_2_1_4_4", pos_)) break;
    }
    // Zero repetitions is valid, so this always succeeds; a missing or broken item shows up in the
    // pinned element, not here.
    return true;
  }

  // PG_COMMA attribute_option PG_OP_EQ value_expression
  private static boolean alter_table_instruction_2_3_2_1_4_4_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, attribute_option(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ)) && result_;
    // The value is the last element here and is not wrapped in report_error_; its failure only
    // clears result_, and the pin still keeps the comma branch taken.
    result_ = pinned_ && PgExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * PG_STORAGE followed by exactly one of PG_PLAIN, PG_EXTERNAL, PG_EXTENDED or PG_MAIN. Pinned on
   * PG_STORAGE, so a bad mode keyword is an error, not a fallback.
   */
  private static boolean alter_table_instruction_2_3_2_1_5(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_STORAGE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_3_2_1_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PLAIN|PG_EXTERNAL|PG_EXTENDED|PG_MAIN
  private static boolean alter_table_instruction_2_3_2_1_5_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PLAIN);
    if (!result_) result_ = consumeToken(builder_, PG_EXTERNAL);
    if (!result_) result_ = consumeToken(builder_, PG_EXTENDED);
    if (!result_) result_ = consumeToken(builder_, PG_MAIN);
    // With no pin, a miss rolls back to the marker and returns false, leaving the caller free to
    // try other branches.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RESET PG_LEFT_PAREN attribute_option (PG_COMMA attribute_option)* PG_RIGHT_PAREN
  private static boolean alter_table_instruction_2_3_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_;
    // Pinned on PG_RESET, so "RESET" without "(" still counts as this instruction, and the error
    // is reported here.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, attribute_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_table_instruction_2_3_3_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_COMMA attribute_option)*
  private static boolean alter_table_instruction_2_3_3_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_2_3_3_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_2_3_3_3", pos_)) break;
    }
    return true;
  }

  // PG_COMMA attribute_option
  private static boolean alter_table_instruction_2_3_3_3_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    // A comma followed by anything other than an attribute option still counts as matched because
    // of the pin, so the loop goes on and the error stays here.
    result_ = result_ && attribute_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_VALIDATE PG_CONSTRAINT reference[TOKEN_CONSTRAINT]
  private static boolean alter_table_instruction_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, consuming PG_VALIDATE alone commits the rule. A missing PG_CONSTRAINT is then an
    // error here, not a reason to try other instructions.
    result_ = consumeTokens(builder_, 1, PG_VALIDATE, PG_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // enable_always (PG_TRIGGER trigger_reference | PG_RULE rule_reference)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = enable_always(builder_, level_ + 1);
    pinned_ = result_;
    // Both alternatives start with a distinct keyword and each pins on it. Once PG_TRIGGER
    // matches, the PG_RULE branch is never tried.
    result_ = result_ && alter_table_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_TRIGGER trigger_reference | PG_RULE rule_reference
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TRIGGER trigger_reference
  private static boolean alter_table_instruction_4_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TRIGGER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_RULE rule_reference
  private static boolean alter_table_instruction_4_1_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // enable_disable PG_REPLICA? (PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?)|PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = enable_disable(builder_, level_ + 1);
    pinned_ = result_;
    // alter_table_instruction_5_1 always returns true, so this report_error_ never fires; it only
    // keeps the chain uniform.
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_1(builder_, level_ + 1));
    // Not wrapped in report_error_: when neither TRIGGER nor RULE follows, the failure reaches
    // exit_section_ through result_, and the pin keeps the instruction committed.
    result_ = pinned_ && alter_table_instruction_5_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_REPLICA?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    // Optional keyword: whether or not PG_REPLICA is present, the rule succeeds and the next step
    // runs.
    consumeToken(builder_, PG_REPLICA);
    return true;
  }

  // (PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?)|PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TRIGGER);
    pinned_ = result_;
    // The target after PG_TRIGGER is optional, so "TRIGGER" alone is complete.
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_ALL | PG_USER | trigger_reference)?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    // The result is ignored: no target is valid, and a failed choice has already rolled back.
    alter_table_instruction_5_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL | PG_USER | trigger_reference
  private static boolean alter_table_instruction_5_2_0_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PG_USER);
    // PG_ALL and PG_USER are tried before the reference, so those keywords are never taken as
    // trigger names.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_SET alter_table_instruction_6_1
  private static boolean alter_table_instruction_6(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_6_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_TABLESPACE reference[TOKEN_TABLESPACE]
  //                                                   | PG_SCHEMA reference[TOKEN_SCHEMA]
  //                                                   | alter_table_instruction_6_1_2
  //                                                   | PG_WITH PG_OIDS
  //                                                   | alter_table_parameters
  private static boolean alter_table_instruction_6_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters: the first branch that returns true wins. Each keyword branch pins on its
    // first token, so later branches are not tried once it matches.
    result_ = alter_table_instruction_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_1_2(builder_, level_ + 1);
    // With pin 1, a PG_WITH not followed by PG_OIDS still takes this branch and reports the error,
    // so alter_table_parameters is never tried for input starting with WITH.
    if (!result_) result_ = parseTokens(builder_, 1, PG_WITH, PG_OIDS);
    if (!result_) result_ = alter_table_parameters(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TABLESPACE reference[TOKEN_TABLESPACE]
  private static boolean alter_table_instruction_6_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_SCHEMA reference[TOKEN_SCHEMA]
  private static boolean alter_table_instruction_6_1_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  // WITHOUT (OIDS|CLUSTER)
  private static boolean alter_table_instruction_6_1_2(PsiBuilder builder_, int level_) {
    // This bails out with false once nesting gets too deep. Every child call gets level_ + 1 so
    // that depth is tracked.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_1_2")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITHOUT);
    p_ = r_; // pin = 1
    r_ = r_ && alter_table_instruction_6_1_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    // Once WITHOUT is consumed, this returns true even if neither OIDS nor CLUSTER follows. An
    // enclosing list of alternatives then stops here rather than trying the rest.
    return r_ || p_;
  }

  // OIDS|CLUSTER
  private static boolean alter_table_instruction_6_1_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_6_1_2_1")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OIDS);
    // OIDS is tried before CLUSTER. The two are single distinct tokens, so the order does not
    // change which one matches.
    if (!r_) r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CLUSTER);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // CLUSTER ON reference
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 1 commits after CLUSTER alone. "CLUSTER" followed by something other than ON is kept as
    // this instruction and reported, not handed to a sibling alternative.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_CLUSTER, PgTypes.PG_ON);
    p_ = r_; // pin = 1
    // The name after CLUSTER ON is resolved as an index, unlike INHERIT, NO INHERIT and OF, which
    // take table and type references.
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // RESET alter_table_parameters
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    p_ = r_; // pin = 1
    // The RESET list goes through alter_table_parameters, so each entry there is parsed as name
    // '=' value.
    r_ = r_ && alter_table_parameters(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // INHERIT reference
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INHERIT);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // NO INHERIT reference
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on NO, so any instruction starting with NO that is listed after this one can never be
    // reached once this rule has run.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_NO, PgTypes.PG_INHERIT);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // OF reference
  private static boolean alter_table_instruction_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_11")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OF);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // table_storage_parameter
  //     | index_storage_parameter
  static boolean alter_table_parameter(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameter")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = table_storage_parameter(builder_, level_ + 1);
    // Table parameters are tried before index parameters. A name accepted by both is always parsed
    // as a table storage parameter.
    if (!r_) r_ = index_storage_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // alter_table_parameter '=' value_expression
  static boolean alter_table_parameter_assignment(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameter_assignment")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = alter_table_parameter(builder_, level_ + 1);
    // This section has no pin, so a name without '=' or a value fails as a whole and gives its
    // tokens back.
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // '(' alter_table_parameter_assignment (',' alter_table_parameter_assignment)* ')'
  static boolean alter_table_parameters(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters")) return false;
    // Requires '(' up front. Without it the rule fails before any marker is made, so RESET with no
    // list fails too.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    r_ = r_ && alter_table_parameter_assignment(builder_, level_ + 1);
    // The repeat loop always succeeds, so "(a = 1)" alone is valid. An empty "()" fails because
    // the first assignment is required.
    r_ = r_ && alter_table_parameters_2(builder_, level_ + 1);
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' alter_table_parameter_assignment)*
  private static boolean alter_table_parameters_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters_2")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop stops at the first element that does not match. Since that element is unpinned, a
      // trailing comma is given back, and the closing ')' then fails at the comma.
      if (!alter_table_parameters_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an element succeeds without moving the position. Otherwise a zero-width
      // match would repeat forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_parameters_2", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_parameter_assignment
  private static boolean alter_table_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_parameters_2_0")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && alter_table_parameter_assignment(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // ALTER TABLE if_exists_clause? ONLY? reference '*'? alter_table_instruction (',' alter_table_instruction)*
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    // Cheap early exit. With no ALTER, no marker is opened and nothing is consumed.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The 2 pins the rule only after both ALTER and TABLE match. ALTER alone does not commit, so
    // ALTER TABLESPACE falls through with no error and an unchanged position, and another
    // statement rule can try it.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TABLE);
    p_ = r_; // pin = 2
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_2(builder_, level_ + 1));
    // Once ALTER TABLE is pinned, every later part is still attempted even if an earlier one
    // failed. The trailing "&& r_" keeps that earlier failure in the result, so a broken reference
    // still lets the instructions after it be parsed and reported.
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_3(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_statement_5(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_table_instruction(builder_, level_ + 1)) && r_;
    // The last part is not wrapped in report_error_. Its loop always succeeds, so only a failure
    // from an earlier part can make r_ false here.
    r_ = p_ && alter_table_statement_7(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_ALTER_TABLE_STATEMENT, r_, p_, null);
    // After the pin this returns true even when r_ is false. The caller treats the statement as
    // taken, and the errors stay inside it instead of triggering other alternatives.
    return r_ || p_;
  }

  // if_exists_clause?
  private static boolean alter_table_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_2")) return false;
    // The result is ignored on purpose. The clause is optional, and this wrapper always reports
    // success.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ONLY?
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    // An absent ONLY is not an error. The consume is attempted and its result dropped.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // '*'?
  private static boolean alter_table_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_5")) return false;
    // A '*' after the table name is optional in the same way.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_MUL);
    return true;
  }

  // (',' alter_table_instruction)*
  private static boolean alter_table_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_7")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_statement_7_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_statement_7", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' alter_table_instruction
  private static boolean alter_table_statement_7_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_7_0")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && alter_table_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // rename_to_clause
  //     | owner_to_clause
  //     | 'set' '(' tablespace_option '=' value_expression (',' tablespace_option '=' value_expression)* ')'
  //     | 'reset' '(' tablespace_option (',' tablespace_option)* ')'
  static boolean alter_tablespace_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first match wins. Because set and reset each pin
    // on their keyword, anything starting with them is never passed to a later branch.
    r_ = rename_to_clause(builder_, level_ + 1);
    if (!r_) r_ = owner_to_clause(builder_, level_ + 1);
    if (!r_) r_ = alter_tablespace_instruction_2(builder_, level_ + 1);
    if (!r_) r_ = alter_tablespace_instruction_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // 'set' '(' tablespace_option '=' value_expression (',' tablespace_option '=' value_expression)* ')'
  private static boolean alter_tablespace_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    p_ = r_; // pin = 1
    // Each required part after SET is reported where it goes missing, but parsing carries on to
    // the closing ')'. This gives one error per missing token instead of abandoning the clause.
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_tablespace_instruction_2_5(builder_, level_ + 1)) && r_;
    // The closing ')' is the last part, so its failure goes into the result without report_error_.
    r_ = p_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace_option '=' value_expression)*
  private static boolean alter_tablespace_instruction_2_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_tablespace_instruction_2_5_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_tablespace_instruction_2_5", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' tablespace_option '=' value_expression
  private static boolean alter_tablespace_instruction_2_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_2_5_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Unlike the ALTER TABLE parameter list, this element pins on the comma. "set (a = 1, )" keeps
    // the comma and reports the missing option rather than backing off.
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && r_;
    r_ = p_ && PgExpressionParsing.value_expression(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // 'reset' '(' tablespace_option (',' tablespace_option)* ')'
  private static boolean alter_tablespace_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    p_ = r_; // pin = 1
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, tablespace_option(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, alter_tablespace_instruction_3_3(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' tablespace_option)*
  private static boolean alter_tablespace_instruction_3_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_3")) return false;
    int c = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_tablespace_instruction_3_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_tablespace_instruction_3_3", c)) break;
      c = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' tablespace_option
  private static boolean alter_tablespace_instruction_3_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_instruction_3_3_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && tablespace_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ALTER TABLESPACE reference alter_tablespace_instruction
  public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // ALTER TABLESPACE also pins on its second token. Together with alter_table_statement, this
    // lets both rules share the ALTER prefix without either one committing too early.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TABLESPACE);
    p_ = r_; // pin = 2
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    // The instruction is required. A bare "ALTER TABLESPACE x" stays pinned but ends with r_
    // false, so the missing instruction is reported.
    r_ = p_ && alter_tablespace_instruction(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_ALTER_TABLESPACE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // three inline alternatives
  //     | rename_to_clause
  //     | owner_to_clause
  //     | set_schema_clause
  static boolean alter_text_search_configuration_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction")) return false;
    boolean r_ = false;
    Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The three inline alternatives are tried before the shared rename, owner and schema clauses.
    // The first one that matches decides the instruction.
    r_ = alter_text_search_configuration_instruction_0(builder_, level_ + 1);
    if (!r_) r_ = alter_text_search_configuration_instruction_1(builder_, level_ + 1);
    if (!r_) r_ = alter_text_search_configuration_instruction_2(builder_, level_ + 1);
    if (!r_) r_ = rename_to_clause(builder_, level_ + 1);
    if (!r_) r_ = owner_to_clause(builder_, level_ + 1);
    if (!r_) r_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // ADD MAPPING FOR type_element_list WITH dictionary (COMMA dictionary)*
  private static boolean alter_text_search_configuration_instruction_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting gets too deep. The rule then fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, only ADD must match. A missing MAPPING or FOR is then reported as an error, and
    // the clause still returns true, so no other instruction alternative is tried.
    result_ = consumeTokens(builder_, 1, PG_ADD, PG_MAPPING, PG_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    // The call goes before the trailing result_, so WITH and the dictionary list are still parsed
    // after an earlier part fails once ADD has pinned. This keeps error recovery going through the
    // rest of the clause.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE)) && result_;
    result_ = pinned_ && alter_text_search_configuration_instruction_0_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0_6")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_configuration_instruction_0_6_0(builder_, level_ + 1)) break;
      // The guard breaks the loop when an iteration consumed no tokens, so an element that
      // succeeds on empty input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_configuration_instruction_0_6", pos_)) break;
    }
    // Zero repetitions are valid, so the list tail always succeeds. A lone dictionary before the
    // list is enough.
    return true;
  }

  private static boolean alter_text_search_configuration_instruction_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_0_6_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the element. A trailing comma with no dictionary after it is reported, but
    // the element still succeeds, and the next loop pass stops at the missing comma.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALTER MAPPING (FOR type_element_list (REPLACE ... WITH ... | WITH ...) | REPLACE ... WITH ...)
  private static boolean alter_text_search_configuration_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_ALTER, PG_MAPPING);
    pinned_ = result_;
    // The body after ALTER MAPPING is a plain choice without report_error_. If neither FOR nor
    // REPLACE follows, result_ turns false, but the pin still returns true.
    result_ = result_ && alter_text_search_configuration_instruction_1_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_text_search_configuration_instruction_1_2_0(builder_, level_ + 1);
    // Ordered choice: the FOR form is tried first. REPLACE without FOR is only reached when FOR is
    // absent, because a matched FOR pins and never falls through.
    if (!result_) result_ = alter_text_search_configuration_instruction_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    result_ = pinned_ && alter_text_search_configuration_instruction_1_2_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPLACE is tried before WITH. Both branches pin on their first token, so exactly one of them
    // consumes input.
    result_ = alter_text_search_configuration_instruction_1_2_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_text_search_configuration_instruction_1_2_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_REPLACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    // The last reference is not wrapped in report_error_. Its failure clears result_, but the pin
    // still makes the section return true.
    result_ = pinned_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && alter_text_search_configuration_instruction_1_2_0_2_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_configuration_instruction_1_2_0_2_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_configuration_instruction_1_2_0_2_1_2", pos_)) break;
    }
    return true;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_0_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_0_2_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_1_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_REPLACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_WITH)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DROP MAPPING if_exists_clause? FOR type_element_list
  private static boolean alter_text_search_configuration_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, PG_DROP, PG_MAPPING);
    pinned_ = result_;
    // The optional IF EXISTS sits between MAPPING and FOR. Its helper never fails, so
    // report_error_ here never fires.
    result_ = result_ && report_error_(builder_, alter_text_search_configuration_instruction_2_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_FOR)) && result_;
    // The list comes last and is not wrapped, so a missing type list is reported by exit_section_
    // through the pin.
    result_ = pinned_ && type_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean alter_text_search_configuration_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_instruction_2_2")) return false;
    // The result is ignored on purpose: the clause is optional, and absence is not an error.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH CONFIGURATION PgQualifiedIdentifierTok alter_text_search_configuration_instruction
  public static boolean alter_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_configuration_statement")) return false;
    // A cheap look-ahead. Input not starting with ALTER is rejected before any marker is created.
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin argument equals the number of keywords, so all four must match before this statement
    // commits. ALTER TEXT SEARCH DICTIONARY or PARSER input fails here without errors, and the
    // caller can try the other statements.
    result_ = consumeTokens(builder_, 4, PG_ALTER, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE));
    result_ = pinned_ && alter_text_search_configuration_instruction(builder_, level_ + 1) && result_;
    // Only the statement-level sections pass an element type. The helper sections pass null and
    // add no node of their own.
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_CONFIGURATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN PgIdentifier opt_value (COMMA PgIdentifier opt_value)* RIGHT_PAREN
  //                                                      | rename_to_clause
  //                                                      | owner_to_clause
  //                                                      | set_schema_clause
  static boolean alter_text_search_dictionary_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised option list is tried first and pins on LEFT_PAREN. After an opening
    // parenthesis, the rename, owner and schema clauses are never tried.
    result_ = alter_text_search_dictionary_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN PgIdentifier opt_value (COMMA PgIdentifier opt_value)* RIGHT_PAREN
  private static boolean alter_text_search_dictionary_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // After LEFT_PAREN, every later part is attempted even if an earlier one fails. This lets the
    // parser reach RIGHT_PAREN and resync there.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, opt_value(builder_, level_ + 1)) && result_;
    // The repeated part is wrapped in report_error_ even though the loop always returns true. So
    // this wrapper never reports.
    result_ = pinned_ && report_error_(builder_, alter_text_search_dictionary_instruction_0_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_, so its absence is reported when the
    // pinned section exits.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA PgIdentifier opt_value)*
  private static boolean alter_text_search_dictionary_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_text_search_dictionary_instruction_0_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_text_search_dictionary_instruction_0_3", pos_)) break;
    }
    return true;
  }

  // COMMA PgIdentifier opt_value
  private static boolean alter_text_search_dictionary_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_instruction_0_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    // opt_value is called even if the identifier failed, because the comma already pinned this
    // element.
    result_ = pinned_ && opt_value(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH DICTIONARY PgQualifiedIdentifierTok alter_text_search_dictionary_instruction
  public static boolean alter_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_dictionary_statement")) return false;
    if (!nextTokenIs(builder_, PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 4, PG_ALTER, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE));
    result_ = pinned_ && alter_text_search_dictionary_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_DICTIONARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TEXT SEARCH PARSER PgQualifiedIdentifierTok rename_to_clause | set_schema_clause
  public static boolean alter_text_search_parser_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_parser_statement")) return false;
    // Both start tokens are accepted because the second alternative is a bare set_schema_clause
    // with no ALTER TEXT SEARCH PARSER prefix in front of it.
    if (!nextTokenIs(builder_, "<alter text search parser statement>", PG_ALTER, PG_SET)) return false;
    boolean result_ = false;
    // _COLLAPSE_ and the quoted name shape the section's node and its error message. The choice
    // itself has no pin, so failing both alternatives returns false.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<alter text search parser statement>");
    result_ = alter_text_search_parser_statement_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_PARSER_STATEMENT, result_, false, null);
    return result_;
  }

  // ALTER TEXT SEARCH PARSER PgQualifiedIdentifierTok rename_to_clause
  private static boolean alter_text_search_parser_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_text_search_parser_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no pin. A partial match such as ALTER TEXT SEARCH followed by another keyword
    // rolls back completely, so set_schema_clause can still be tried from the same position.
    result_ = consumeTokens(builder_, 0, PG_ALTER, PG_TEXT, PG_SEARCH, PG_PARSER);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    result_ = result_ && rename_to_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TEXT SEARCH TEMPLATE <text search template name>
   * RENAME TO <new name>
   * |
   * ALTER TEXT SEARCH TEMPLATE <text search template name>
   * SET SCHEMA <schema name>
   */
  public static boolean alter_text_search_template_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_template_statement")) return false;
    // SET is admitted next to ALTER because the fallback alternative on line 22 is tried on its
    // own, without the ALTER TEXT SEARCH TEMPLATE prefix. Dropping SET here would make that branch
    // unreachable.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<alter text search template statement>", PgTypes.PG_ALTER, PgTypes.PG_SET)) return false;
    boolean result_ = false;
    // The frame name is the text used in "expected" error messages when neither alternative
    // matches.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<alter text search template statement>");
    // The rename form has no pin, so a partial match rolls back fully and the SET SCHEMA
    // alternative starts again from ALTER or SET.
    result_ = alter_text_search_template_statement_0(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TEXT_SEARCH_TEMPLATE_STATEMENT, result_, false, null);
    return result_;
  }

  // ALTER TEXT SEARCH TEMPLATE <text search template name> RENAME TO <new name>
  private static boolean alter_text_search_template_statement_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_text_search_template_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ALTER, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_TEMPLATE);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    result_ = result_ && rename_to_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TRIGGER <trigger name> ON <table name> RENAME TO <new name>
   */
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The rule commits only once both ALTER and TRIGGER are consumed. Before that, returning false
    // lets the caller try other ALTER statements.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // The call sits before "&& result_", so ON is still looked for after a bad trigger reference.
    // Parsing runs on and marks each missing piece, rather than stopping at the first error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success even when later parts failed. The errors stay inside this
    // statement's node and are not backtracked into another statement.
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO
   * | OWNER TO <new owner>
   * | SET SCHEMA <new schema>
   * | ADD ATTRIBUTE <attribute name> <data type> [ CASCADE | RESTRICT ]
   * | DROP ATTRIBUTE [ IF EXISTS ] <attribute name> [ CASCADE | RESTRICT ]
   * | ALTER ATTRIBUTE <attribute name> [ SET DATA ] TYPE <data type> [ CASCADE | RESTRICT ]
   * | RENAME ATTRIBUTE <attribute name> TO <new attribute name> [ CASCADE | RESTRICT ]
   * | ADD VALUE [ IF NOT EXISTS ] <new enum value> [ { BEFORE | AFTER } <neighbor enum value> ]
   * </pre>
   */
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. An alternative that pins and
    // returns true on partial input ends the choice, so reordering changes which clause claims a
    // shared leading keyword.
    result_ = rename_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = add_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = add_value_clause(builder_, level_ + 1);
    // With no node type, this section creates no node. On failure the marker is rolled back, so
    // nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER TYPE <type name> alter_type_instruction
   */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // This runs only once ALTER TYPE is pinned, and still runs after a bad type reference so the
    // instruction gets parsed too.
    result_ = pinned_ && alter_type_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO <new name>
   * | SET configuration_parameter { TO | = } value | SET configuration_parameter FROM CURRENT
   * | RESET configuration_parameter
   * | RESET ALL
   * |
   * [ WITH ] option [ ... ]
   * where option can be:
   *       SUPERUSER | NOSUPERUSER
   *     | CREATEDB | NOCREATEDB
   *     | CREATEROLE | NOCREATEROLE
   *     | CREATEUSER | NOCREATEUSER
   *     | INHERIT | NOINHERIT
   *     | LOGIN | NOLOGIN
   *     | REPLICATION | NOREPLICATION
   *     | CONNECTION LIMIT connlimit
   *     | [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
   *     | VALID UNTIL 'timestamp'
   * </pre>
   */
  static boolean alter_user_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_to_clause(builder_, level_ + 1);
    // The SET and RESET alternatives pin on their first keyword. Once that keyword is seen, no
    // later alternative is tried, even if the rest fails.
    if (!result_) result_ = alter_user_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_2(builder_, level_ + 1);
    // This alternative must stay last. Its optional WITH always succeeds, so it pins and returns
    // true past the recursion guard even with no option present.
    if (!result_) result_ = alter_user_instruction_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET configuration_parameter { TO | = } value | SET configuration_parameter FROM CURRENT
  private static boolean alter_user_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RESET configuration_parameter | RESET ALL
  private static boolean alter_user_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_user_instruction_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | configuration_parameter
  private static boolean alter_user_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    // ALL is tried first, so ALL is never handed to configuration_parameter.
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ] alter_user_option+
  private static boolean alter_user_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = alter_user_instruction_3_0(builder_, level_ + 1);
    // alter_user_instruction_3_0 always returns true, so pinned_ is always set here, whether or
    // not WITH was present.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_user_instruction_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ WITH ]
  private static boolean alter_user_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3_0")) return false;
    // The token is optional, so its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    return true;
  }

  // alter_user_option+
  private static boolean alter_user_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_user_option(builder_, level_ + 1);
    // The position is taken after the first option so the guard below can tell whether each later
    // option consumed input.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!alter_user_option(builder_, level_ + 1)) break;
      // This stops the loop if an option succeeds without advancing, which would otherwise repeat
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_user_instruction_3_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER MAPPING FOR user_spec SERVER <server name> options_clause
   */
  public static boolean alter_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_mapping_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // pin = 3 commits after ALTER USER MAPPING, so a missing FOR is reported inside this statement
    // and ALTER USER is not tried.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PgTypes.PG_ALTER, PgTypes.PG_USER, PgTypes.PG_MAPPING, PgTypes.PG_FOR);
    pinned_ = result_; // pin = 3
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, user_spec(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERVER)) && result_;
    // Like the parts above, this is attempted even after an earlier failure, so each missing piece
    // gets its own error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && options_clause(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_USER_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * SUPERUSER | NOSUPERUSER
   * | CREATEDB | NOCREATEDB
   * | CREATEROLE | NOCREATEROLE
   * | CREATEUSER | NOCREATEUSER
   * | INHERIT | NOINHERIT
   * | LOGIN | NOLOGIN
   * | REPLICATION | NOREPLICATION
   * | CONNECTION LIMIT connlimit
   * | [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
   * | VALID UNTIL 'timestamp'
   * </pre>
   */
  static boolean alter_user_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SUPERUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOSUPERUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEDB);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEDB);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEROLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATEUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOCREATEUSER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INHERIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOINHERIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOGIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOLOGIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REPLICATION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOREPLICATION);
    // Multi-token options come after the single keywords. Each rolls back fully on a partial
    // match, since none of them pins.
    if (!result_) result_ = alter_user_option_14(builder_, level_ + 1);
    if (!result_) result_ = alter_user_option_15(builder_, level_ + 1);
    if (!result_) result_ = alter_user_option_16(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECTION LIMIT connlimit
  private static boolean alter_user_option_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CONNECTION, PgTypes.PG_LIMIT);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ] PASSWORD 'password'
  private static boolean alter_user_option_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // alter_user_option_15_0 always returns true, so PASSWORD is what decides this option.
    // ENCRYPTED or UNENCRYPTED alone does not match.
    result_ = alter_user_option_15_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PASSWORD);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ]
  private static boolean alter_user_option_15_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15_0")) return false;
    // The qualifier is optional, so its result is ignored.
    alter_user_option_15_0_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean alter_user_option_15_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ENCRYPTED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNENCRYPTED);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALID UNTIL 'timestamp'
  private static boolean alter_user_option_16(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_VALID, PgTypes.PG_UNTIL);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER <user name> alter_user_instruction
   */
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 0 here means a partial match of ALTER USER does not commit.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ALTER, PgTypes.PG_USER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Unlike ALTER TRIGGER and ALTER TYPE, this rule pins only after the user reference. ALTER
    // USER followed by something that is not a user reference fails cleanly instead of being
    // claimed as a broken ALTER USER.
    pinned_ = result_; // pin = 3
    result_ = result_ && alter_user_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * RENAME TO newname
   * | OWNER TO newowner
   * | SET SCHEMA new_schema
   * | SET ( view_option_name [= view_option_value] [, ... ] )
   * | RESET ( view_option_name [, ... ] )
   * | ALTER [ COLUMN ] column_name SET DEFAULT expression
   * | ALTER [ COLUMN ] column_name DROP DEFAULT
   * </pre>
   */
  public static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    // The frame name is the text shown in "expected" errors when no instruction matches.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter view instruction>");
    result_ = rename_to_clause(builder_, level_ + 1);
    // This alternative pins on ALTER. Once ALTER is seen, the owner, schema and option
    // alternatives are not tried.
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = owner_to_clause(builder_, level_ + 1);
    if (!result_) result_ = set_schema_clause(builder_, level_ + 1);
    if (!result_) result_ = set_reset_option_clause(builder_, level_ + 1);
    // The node gets the table-instruction type, not a view-specific one, so code reading the tree
    // sees view instructions as PG_ALTER_TABLE_INSTRUCTION.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // ALTER [ COLUMN ] column_name SET DEFAULT expression | ALTER [ COLUMN ] column_name DROP DEFAULT
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALTER);
    pinned_ = result_; // pin = 1
    // alter_view_instruction_1_1 always returns true, so this report_error_ never fires. It only
    // keeps the chain uniform.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_view_instruction_1_1(builder_, level_ + 1));
    // The column reference is still attempted when COLUMN is absent, because the optional keyword
    // never fails.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_view_instruction_1_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ COLUMN ]
  private static boolean alter_view_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_1")) return false;
    // The token is optional, so its result is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COLUMN);
    return true;
  }

  // DROP DEFAULT | SET DEFAULT value_expression
  private static boolean alter_view_instruction_1_3(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Pin 1 commits this alternative as soon as DROP is consumed. A DROP without DEFAULT is
    // reported here rather than rolled back and handed to the SET DEFAULT branch.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PgTypes.PG_DROP, PgTypes.PG_DEFAULT);
    if (!result_) result_ = alter_view_instruction_1_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean alter_view_instruction_1_3_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_instruction_1_3_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_SET, PgTypes.PG_DEFAULT);
    // After SET DEFAULT the branch is committed, so a missing expression yields an error inside
    // this node. The method still returns true, which stops the DROP/SET choice from failing as a
    // whole.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean alter_view_statement(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    // This quick check rejects non-ALTER input before any marker is created, so unrelated
    // statements cost only one token lookahead.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_ALTER, PgTypes.PG_VIEW);
    // Once ALTER VIEW is consumed the statement is committed. The method returns true and errors
    // are reported inside it, instead of letting the caller try other statements on the same
    // tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, alter_view_statement_2(builder_, level_ + 1));
    // Because the statement is pinned, the view reference is parsed even when an earlier part
    // failed. The call sits before "&& result_" so short-circuiting cannot skip it, and a missing
    // name gets its own error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.view_ref(builder_, level_ + 1)) && result_;
    // The instruction is still attempted after an earlier failure for the same reason. Its result
    // only lowers result_, which exit_section_ uses to mark the error.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean alter_view_statement_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement_2")) return false;
    // The result is ignored on purpose, because the clause is optional. The wrapper always returns
    // true, so report_error_ in the caller never fires for it.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // IN | OUT | INOUT | VARIADIC
  static boolean argmode(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "argmode")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INOUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VARIADIC);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '[' [number] ']'
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) return false;
    // Fail fast without opening a section when the next token is not '['.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_BRACKET)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_BRACKET);
    result_ = result_ && array_cardinality_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_BRACKET);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean array_cardinality_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality_1")) return false;
    // The number is optional, so both "[]" and "[3]" are accepted.
    PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // [AS ASSIGNMENT | AS IMPLICIT]
  static boolean as_assignment_or_implicit(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "as_assignment_or_implicit")) return false;
    // The whole clause is optional: an absent or non-matching AS form still yields true, so
    // callers never fail on it.
    as_assignment_or_implicit_0(builder_, level_ + 1);
    return true;
  }

  // AS ASSIGNMENT|AS IMPLICIT
  private static boolean as_assignment_or_implicit_0(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "as_assignment_or_implicit_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_AS, PgTypes.PG_ASSIGNMENT);
    // This runs only if the first alternative failed and left AS unconsumed. Both alternatives
    // share the AS prefix, so a failed first try must not keep its tokens, or "AS IMPLICIT" could
    // never match.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_AS, PgTypes.PG_IMPLICIT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASC | DESC
  static boolean asc_desc(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "asc_desc")) return false;
    // Only ASC or DESC can start this rule, so anything else is rejected before a marker is made.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_ASC, PgTypes.PG_DESC)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ASC);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DESC);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list of attribute_definition
  static boolean attr_definition_list(final PsiBuilder builder_, final int level_) {
    // Each list element goes through attribute_definition_parser_, which adds a further level
    // before calling attribute_definition.
    return PgGeneratedParser.p_list(builder_, level_ + 1, attribute_definition_parser_);
  }
  static final GeneratedParserUtilBase.Parser attribute_definition_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgDdlParsing.attribute_definition(builder_, level_ + 1);
    }
  };

  // identifier type_element collate_clause?
  public static boolean attribute_definition(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<attribute definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    // COLLATE is optional; its absence does not fail the definition.
    result_ = result_ && attribute_definition_2(builder_, level_ + 1);
    // There is no pin, so a partial definition fails as a whole and rolls back. For example, a
    // bare identifier with no type produces no node. The node is typed as a column definition, not
    // as a separate attribute element.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // collate_clause?
  private static boolean attribute_definition_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // identifier
  static boolean attribute_name(final PsiBuilder builder_, final int level_) {
    // A single identifier token, so no recursion guard is needed.
    return PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  // n_distinct | n_distinct_inherited
  static boolean attribute_option(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_option")) return false;
    // The lookahead guarantees one of the two tokens is next. The inherited form is simply tried
    // first.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_N_DISTINCT, PgTypes.PG_N_DISTINCT_INHERITED)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_N_DISTINCT_INHERITED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_N_DISTINCT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // list of simple_option
  static boolean attribute_option_list(final PsiBuilder builder_, final int level_) {
    // List elements are parsed one at a time by simple_option_parser_.
    return PgGeneratedParser.p_list(builder_, level_ + 1, simple_option_parser_);
  }
  static final GeneratedParserUtilBase.Parser simple_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgDdlParsing.simple_option(builder_, level_ + 1);
    }
  };

  // AUTHORIZATION user_name_ref
  public static boolean authorization_clause(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    // The user name becomes a user reference. AUTHORIZATION with no name still returns true
    // because of the pin, and the missing name is reported as an error.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_AUTHORIZATION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // one of the base type options of CREATE TYPE
  public static boolean base_type_option(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option")) return false;
    boolean result_ = false;
    // This frame name is what error reporting shows when no base type option matches.
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<base type option>");
    // The alternatives are tried in order and the first match wins. Each begins with its own
    // keyword, so at most one can match a given option.
    result_ = base_type_option_0(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_1(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_2(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_3(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_4(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_5(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_6(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_7(builder_, level_ + 1);
    // PASSEDBYVALUE is a bare keyword with no "= value" part. That is why it is consumed directly
    // instead of through a numbered helper.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PASSEDBYVALUE);
    if (!result_) result_ = base_type_option_9(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_10(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_11(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_12(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_13(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_14(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_15(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_16(builder_, level_ + 1);
    if (!result_) result_ = base_type_option_17(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_BASE_TYPE_OPTION, result_, false, null);
    return result_;
  }

  // INPUT = function_ref
  private static boolean base_type_option_0(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INPUT);
    // Without a pin, "INPUT" not followed by "=" and a function reference fails this alternative
    // and rolls back. The remaining options are then tried from the same position.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTPUT = function_ref
  private static boolean base_type_option_1(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUTPUT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECEIVE = function_ref
  private static boolean base_type_option_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RECEIVE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEND = function_ref
  private static boolean base_type_option_3(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEND);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPMOD_IN = function_ref
  private static boolean base_type_option_4(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPMOD_IN);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPMOD_OUT = function_ref
  private static boolean base_type_option_5(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_5")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPMOD_OUT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANALYZE = function_ref
  private static boolean base_type_option_6(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INTERNALLENGTH=(number|VARIABLE)
  private static boolean base_type_option_7(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTERNALLENGTH);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && base_type_option_7_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number|VARIABLE
  private static boolean base_type_option_7_2(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_7_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A number is tried first, then the VARIABLE keyword. Both "INTERNALLENGTH = 16" and
    // "INTERNALLENGTH = VARIABLE" match.
    result_ = PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VARIABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALIGNMENT = number
  private static boolean base_type_option_9(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALIGNMENT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    // Any number is accepted here, for example "ALIGNMENT = 4". No range is checked by this rule.
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE = storage_strategy
  private static boolean base_type_option_10(final PsiBuilder builder_, final int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_10")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STORAGE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    // The value after "=" must match storage_strategy, or the whole option fails and rolls back.
    result_ = result_ && storage_strategy(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // This is not pinned, so on failure the whole "LIKE = type" is rolled back. For example, "LIKE
    // int4" without '=' consumes nothing and returns false, leaving the tokens for other options.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LIKE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CATEGORY);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_13(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_PREFERRED);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_15(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ELEMENT);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_16(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DELIMITER);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean base_type_option_17(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "base_type_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATABLE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean base_type_tail(PsiBuilder builder_, int level_) {
    // The option list is parsed through the shared base_type_option_parser_ instance, so no new
    // Parser is created per call.
    return PgGeneratedParser.p_list(builder_, level_ + 1, base_type_option_parser_);
  }

  static final GeneratedParserUtilBase.Parser base_type_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds one more level, so an option parsed through the list sits two levels below
      // base_type_tail.
      return base_type_option(builder_, level_ + 1);
    }
  };

  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    // This token check runs before any marker is opened, so input starting with neither keyword
    // returns false at no cost.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_CASCADE, PG_RESTRICT)) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RESTRICT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean cast_body_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause")) return false;
    // Only WITH or WITHOUT can start this clause. The label is used when reporting what was
    // expected.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<cast body clause>", PG_WITH, PG_WITHOUT)) return false;
    boolean result_ = false;
    // The section is marked PG_CAST_BODY_CLAUSE only on success, and it is never pinned, so a full
    // failure leaves no node.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<cast body clause>");
    // With pin 1, once WITHOUT is consumed the match is kept even if FUNCTION is missing. It never
    // falls through to the WITH branch, which could not match anyway.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 1, PG_WITHOUT, PG_FUNCTION);
    if (!result_) result_ = cast_body_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CAST_BODY_CLAUSE, result_, false, null);
    return result_;
  }

  // WITH (INOUT | FUNCTION function reference paren type element list)
  private static boolean cast_body_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    pinned_ = result_;
    result_ = result_ && cast_body_clause_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once WITH is consumed the section is pinned, so this returns true even when the rest fails.
    // The caller sees success and does not backtrack, and the error stays inside this node.
    return result_ || pinned_;
  }

  // INOUT | FUNCTION function reference paren type element list
  private static boolean cast_body_clause_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INOUT);
    if (!result_) result_ = cast_body_clause_1_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function reference paren type element list
  private static boolean cast_body_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "cast_body_clause_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_;
    // The function reference is wrapped in report_error_ so a missing name is reported. The
    // parameter list is still attempted on the next line.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && paren_type_element_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // A check constraint may begin with CONSTRAINT (a named constraint) or directly with CHECK.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", PG_CHECK, PG_CONSTRAINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_CHECK);
    // The pin is set only after CHECK, so a prefix that stops before CHECK is rolled back and
    // returns false, letting column_constraint try the next alternative. After CHECK the clause is
    // kept and any gap is reported as an error.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN));
    // Each later step is written as pinned_ && step && result_ so the step still runs after an
    // earlier failure; putting result_ first would skip it and leave the rest of the clause
    // unparsed. report_error_ records the miss and lets parsing go on.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, check_constraint_definition_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && constraint_attributes(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NO INHERIT)?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    // Pin 0 means both tokens must match or nothing is consumed, so a lone NO is left for the
    // following rule. The clause is optional, so this always returns true.
    PgGeneratedParserUtil.parseTokens(builder_, 0, PG_NO, PG_INHERIT);
    return true;
  }

  static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean collation_ctor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // The body's failure is reported but the closing paren is still looked for, so "(" plus an
    // unknown body plus ")" keeps the paren pairing.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, collation_ctor_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean collation_ctor_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The two forms start with different keywords, LOCALE versus LC_COLLATE, so at most one can
    // consume input. The order only decides which check runs first.
    result_ = collation_ctor_short(builder_, level_ + 1);
    if (!result_) result_ = collation_ctor_long(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LC_COLLATE op eq String COMMA LC_CTYPE op eq String
  static boolean collation_ctor_long(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_long")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LC_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LC_COLLATE);
    // Pinned on LC_COLLATE, so a partial form such as "LC_COLLATE = 'x'" without the LC_CTYPE part
    // still returns true and reports the missing tokens.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LC_CTYPE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOCALE op eq String
  static boolean collation_ctor_short(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ctor_short")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LOCALE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LOCALE);
    // Pinned on LOCALE, so a missing '=' or string is reported and does not fall through to the
    // long form.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_alias_body_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = column_alias_definition(builder_, level_ + 1);
    // The list needs at least one alias. An empty "()" fails here and is reported by
    // column_alias_list.
    pinned_ = result_;
    result_ = result_ && column_alias_body_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA Column alias definition)*
  private static boolean column_alias_body_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_alias_body_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing the position, which would
      // otherwise spin forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_body_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are fine, so a single alias with no comma still succeeds.
    return true;
  }

  // COMMA Column alias definition
  private static boolean column_alias_body_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_body_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned after the comma, so a trailing comma such as "(a,)" reports a missing alias but still
    // counts as progress. The next pass then fails on the missing comma and ends the loop.
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<column alias definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // A failed or empty alias list is reported, and the closing paren is still consumed if
    // present.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, column_alias_body_list(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A pinned alternative
    // returns true once its leading token is consumed, so later alternatives are not tried after
    // that point.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    // If no alternative matches, the section is rolled back and nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Name and type are required. An optional COLLATE follows, then zero or more constraints.
   * Nothing is pinned, so a missing name or type rewinds the whole node.
   */
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth passes the guard's limit, which bounds recursion on
    // deeply nested input.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_2(builder_, level_ + 1);
    result_ = result_ && column_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      // Ends the loop when a constraint succeeded without consuming a token. Otherwise a
      // zero-width success would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // CONSTRAINT is accepted as a first token because the name prefix is optional. Without a name,
    // REFERENCES starts the body.
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    // Never pinned, so any failed part rewinds the whole rule and the caller can try another
    // constraint form.
    exit_section_(builder_, level_, marker_, PG_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_NOT, PG_NULL);
    // Pinned once NOT NULL is matched. A bad trailing attribute is reported as an error, but the
    // node is still built and the caller sees success.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_NULL);
    // Same pin rule as the NOT NULL form, pinned after NULL.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_PRIMARY, PG_KEY);
    // Same pin rule as the NOT NULL form, pinned after PRIMARY KEY.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so all_privileges is checked
    // before the named-privilege list.
    result_ = column_privileges_0(builder_, level_ + 1);
    if (!result_) result_ = column_privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // all_privileges column_list_as_ref_list
  private static boolean column_privileges_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_column column_list_as_ref_list (',' privilege_column column_list_as_ref_list)*
  private static boolean column_privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_column(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && column_privileges_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_column column_list_as_ref_list)*
  private static boolean column_privileges_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_privileges_1_2_0(builder_, level_ + 1)) break;
      // Ends the loop when an element succeeded without consuming a token, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_privileges_1_2", pos_)) break;
    }
    return true;
  }

  // ',' privilege_column column_list_as_ref_list
  private static boolean column_privileges_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_column(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean column_typed_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_typed_alias_list")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, opt_typed_column_alias_body_list(builder_, level_ + 1));
    // The closing parenthesis is tried even when the body failed, so one error inside the list
    // does not also leave ')' unmatched. The result stays false in that case.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_UNIQUE);
    // Same pin rule as the NOT NULL form, pinned after UNIQUE.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * INITIALLY DEFERRED or INITIALLY IMMEDIATE is tried first, then [NOT] DEFERRABLE.
   */
  static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = constraint_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INITIALLY);
    result_ = result_ && constraint_attribute_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, PG_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT)? DEFERRABLE
  private static boolean constraint_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOT is optional here. A NOT with no DEFERRABLE after it fails, and the section rewinds that
    // NOT.
    result_ = constraint_attribute_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DEFERRABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT)?
  private static boolean constraint_attribute_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1_0")) return false;
    consumeToken(builder_, PG_NOT);
    return true;
  }

  /**
   * Always returns true. With no attribute present, nothing is consumed.
   */
  static boolean constraint_attributes(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes")) return false;
    constraint_attributes_0(builder_, level_ + 1);
    return true;
  }

  // constraint_attribute constraint_attribute?
  private static boolean constraint_attributes_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Accepts at most two attributes, for example NOT DEFERRABLE INITIALLY IMMEDIATE. The two are
    // not checked against each other, so DEFERRABLE DEFERRABLE also parses.
    result_ = constraint_attribute(builder_, level_ + 1);
    result_ = result_ && constraint_attributes_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_0_1")) return false;
    constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /**
   * Always returns true, because the CONSTRAINT name prefix is optional in every constraint rule.
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    // Pinned once CONSTRAINT is consumed. A missing or keyword name is then reported as an error,
    // but the rule still returns true, so the constraint body after it can still be parsed.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead: this succeeds only when the next token is none of the listed keywords,
    // and the _NOT_ section rewinds, so no token is consumed either way. This stops CONSTRAINT
    // NULL or CONSTRAINT CHECK from taking the keyword as the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK | EXCLUDE | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, PG_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, PG_EXCLUDE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, PG_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT | UPDATE | DELETE
  static boolean constraint_trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_trigger_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // CREATE followed by anything but AGGREGATE fails before the rule pins, so the section rewinds
    // and other CREATE statements can be tried.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_AGGREGATE);
    result_ = result_ && PgGeneratedParser.aggregate_ref(builder_, level_ + 1);
    // From here the statement is committed. Missing later parts are reported as errors instead of
    // rewinding.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    // Each later part is attempted whenever the rule is pinned, even if an earlier part failed.
    // That way errors are reported per part and the closing parenthesis can still be matched.
    result_ = pinned_ && report_error_(builder_, create_aggregate_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_aggregate_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_AGGREGATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_aggregate_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_aggregate_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_aggregate_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_aggregate_statement_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  private static boolean create_aggregate_statement_4_0(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails without consuming anything when the limit is
    // reached.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_BASETYPE);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && create_aggregate_statement_4_0_2(builder_, level_ + 1);
    // Passing a null type means no node of its own. On failure the section rolls back, so the
    // caller sees the tokens unconsumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ANY);
    // PG_ANY is tried before a type, and the section rolls back on failure, so "BASETYPE = "
    // accepts either ANY or any type_element.
    if (!result_) result_ = type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_4_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The argument type list is followed by the first aggregate option. Further options come from
    // the ", option" loop.
    result_ = type_element_list(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    // The RIGHT_PAREN is consumed before the LEFT_PAREN. This closes the argument type list and
    // then opens the option list, as in "(int4) (SFUNC = ...)". Swapping them would reject that
    // form.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && aggregate_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_aggregate_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_5")) return false;
    // Zero or more ", option" repetitions. The method always returns true unless the recursion
    // guard fails, so an empty tail is accepted.
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!create_aggregate_statement_5_0(builder_, level_ + 1)) break;
      // If an iteration consumed no tokens, the loop stops here. Without this check, an option
      // rule that matches empty input would loop forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_aggregate_statement_5", pos_)) break;
    }
    return true;
  }

  private static boolean create_aggregate_statement_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && aggregate_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * {@code CREATE CAST ( source_type AS target_type ) cast_body_clause as_assignment_or_implicit }
   */
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    // This cheap check rejects non-CREATE input before any marker is opened. Without the pin, a
    // failure rolls back everything the statement consumed, so the caller can try another
    // alternative.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_CAST);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    result_ = result_ && cast_body_clause(builder_, level_ + 1);
    result_ = result_ && as_assignment_or_implicit(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PG_CREATE_CAST_STATEMENT, result_);
    return result_;
  }

  /**
   * {@code CREATE COLLATION name { collation_ctor | FROM existing_collation } }
   */
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_COLLATION);
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    // The pin is set only after CREATE COLLATION and the name parse. A failure before that returns
    // false with nothing consumed.
    pinned_ = result_;
    result_ = result_ && create_collation_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
    // Once pinned, a missing or malformed collation_ctor / FROM clause still produces the
    // statement node and returns true.
    return result_ || pinned_;
  }

  private static boolean create_collation_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = collation_ctor(builder_, level_ + 1);
    // collation_ctor is tried first. Its section is rolled back on failure, so the FROM
    // alternative starts at the same token.
    if (!result_) result_ = create_collation_statement_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_collation_statement_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FROM);
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * {@code CREATE CONSTRAINT TRIGGER name AFTER event [ OR event ... ] ON table_name [ FROM referenced_table_name ] constraint_attributes FOR EACH ROW [ trigger_when_clause ] EXECUTE PROCEDURE function_name }
   */
  public static boolean create_constraint_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_CONSTRAINT, PG_TRIGGER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONSTRAINT_TRIGGER_REFERENCE);
    // From here the statement is committed. A CREATE CONSTRAINT TRIGGER with a name always yields
    // a PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT node, and the method returns true even when later
    // parts fail, so callers do not try other CREATE alternatives.
    pinned_ = result_;
    // result_ is already true here, because pinned_ was just set from it. The guard only keeps
    // this line's shape consistent with the following lines.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_AFTER));
    // The pinned_ check comes first and result_ comes last, so each later part is still parsed and
    // its error reported even after an earlier part failed. If result_ came first, the first error
    // would skip everything after it.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, constraint_trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, constraint_attributes(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_FOR, PG_EACH, PG_ROW)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_constraint_trigger_statement_14(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_EXECUTE, PG_PROCEDURE)) && result_;
    // The function name is the last element and is not wrapped in report_error_. A failure still
    // clears result_, but pinned_ keeps the node.
    result_ = pinned_ && PgGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT, result_, pinned_, null);
    // Returning pinned_ as well as result_ keeps a broken but recognised statement from being
    // rolled back and reparsed as something else.
    return result_ || pinned_;
  }

  private static boolean create_constraint_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_6")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Zero or more "OR event" repetitions after the first event. An iteration that consumes
      // nothing ends the loop.
      if (!create_constraint_trigger_statement_6_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_constraint_trigger_statement_6", pos_)) break;
    }
    return true;
  }

  private static boolean create_constraint_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OR);
    result_ = result_ && constraint_trigger_event(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_constraint_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_9")) return false;
    // FROM referenced_table is optional. The result is ignored, and the inner section rolls back a
    // lone FROM.
    create_constraint_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_constraint_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FROM);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_constraint_trigger_statement_14(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constraint_trigger_statement_14")) return false;
    // The WHEN clause is optional, so this always returns true past the recursion guard.
    trigger_when_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code CREATE [ DEFAULT ] CONVERSION name FOR source_encoding TO dest_encoding FROM function_name }
   */
  public static boolean create_conversion_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_conversion_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    // The pin comes after the conversion name. A plain CREATE followed by anything other than
    // [DEFAULT] CONVERSION name fails and is rolled back.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_FOR));
    // Source and target encodings are parsed by the same rule. FOR and TO are what tell them
    // apart.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, encoding(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, encoding(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_FROM)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_CONVERSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_conversion_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The optional DEFAULT always succeeds, so this sequence fails only when CONVERSION is
    // missing.
    result_ = create_conversion_statement_1_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_CONVERSION);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean create_conversion_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_conversion_statement_1_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULT);
    return true;
  }

  /**
   * {@code CREATE DATABASE name [ database_with_options_clause ] }
   */
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_DATABASE);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Only the database name is required. The option clause below is optional, so "CREATE DATABASE
    // d" alone parses fully.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    // The result is ignored because the WITH options clause may be absent.
    database_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code CREATE DOMAIN name [ AS ] data_type [ domain_constraint [ ... ] ] }
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_DOMAIN);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    // After the domain name, the statement is committed. The optional AS, the type and the
    // constraints are reported but do not undo the node.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // Constraints are zero or more and always succeed, so only a failed type above can clear
    // result_.
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    // AS is optional. The method returns true whether or not it was present.
    PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    return true;
  }

  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!domain_constraint(builder_, level_ + 1)) break;
      // This stops repeating once an iteration consumes nothing, so an empty domain_constraint
      // cannot spin forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_domain_statement_5", pos_)) break;
    }
    return true;
  }

  /**
   * {@code CREATE EVENT TRIGGER name ON event [ filter ] execute_procedure }
   */
  public static boolean create_event_trigger_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_trigger_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_CREATE, PG_EVENT, PG_TRIGGER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The pin comes after the trigger name, so an unnamed CREATE EVENT TRIGGER fails and is rolled
    // back.
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, event_trigger_event(builder_, level_ + 1)) && result_;
    // The filter is optional. The wrapper always returns true, so only ON, the event or
    // execute_procedure can clear result_.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_event_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && execute_procedure(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_event_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_trigger_statement_6")) return false;
    create_event_trigger_statement_6_0(builder_, level_ + 1);
    return true;
  }
  /**
   * These are shared callbacks that hand element parsers to the generic list helpers. Each call
   * adds one to the nesting level, like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser filter_value_parser_ =
      (builder_, level_) -> filter_value(builder_, level_ + 1);

  static final GeneratedParserUtilBase.Parser fk_column_definition_parser_ =
      (builder_, level_) -> fk_column_definition(builder_, level_ + 1);

  // WHEN filter_variable IN ( filter_value [, ...] )
  private static boolean create_event_trigger_statement_6_0(final PsiBuilder builder_, final int level_) {
    // This returns false when the nesting level exceeds the guard's limit, which bounds recursion
    // on deeply nested input.
    if (!recursion_guard_(builder_, level_, "create_event_trigger_statement_6_0")) return false;
    boolean result_ = false;
    // On failure, exit_section_ rolls the builder back to this marker. A partial "WHEN x IN" then
    // leaves no tokens consumed.
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_WHEN);
    result_ = result_ && filter_variable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_IN);
    // The values must be a list parsed by p_list through filter_value_parser_. An empty or
    // malformed list fails the whole WHEN clause.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, filter_value_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE EXTENSION [ if_not_exists ] extension_reference
  //     [ WITH ]
  //     [ SCHEMA schema_reference ]
  //     [ VERSION string ]
  //     [ FROM identifier ]
  public static boolean create_extension_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement")) return false;
    // This is a cheap look-ahead, so that the section and marker are never opened when the
    // statement cannot start here.
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // A pin index of 0 means no pinning inside the keyword run. If EXTENSION does not follow
    // CREATE, the section rolls back.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_EXTENSION);
    result_ = result_ && create_extension_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    // The pin comes only after the extension reference. Input like "CREATE EXTENSION" followed by
    // something that is not a reference therefore fails cleanly and leaves the tokens for other
    // rules.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_extension_statement_4(builder_, level_ + 1));
    // The sub-parse comes before "&& result_", so it runs even after an earlier error. That keeps
    // later optional clauses consuming tokens during recovery. Only pinned_ can stop it.
    result_ = pinned_ && report_error_(builder_, create_extension_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_extension_statement_6(builder_, level_ + 1)) && result_;
    // The last optional clause is not wrapped in report_error_, so its failure adds no error
    // marker. It always returns true anyway.
    result_ = pinned_ && create_extension_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_EXTENSION_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule reports success even when later parts failed. The statement node is
    // then kept with error markers instead of being rolled back, and the caller does not go on to
    // try other CREATE rules.
    return result_ || pinned_;
  }

  // [ if_not_exists ]
  private static boolean create_extension_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_2")) return false;
    // The result is ignored because the clause is optional. The wrapper returns true whether or
    // not IF NOT EXISTS is present.
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ WITH ]
  private static boolean create_extension_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_4")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // [ SCHEMA schema_reference ]
  private static boolean create_extension_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_5")) return false;
    create_extension_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA schema_reference
  private static boolean create_extension_statement_5_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ VERSION string ]
  private static boolean create_extension_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_6")) return false;
    create_extension_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // VERSION string
  private static boolean create_extension_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VERSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ FROM identifier ]
  private static boolean create_extension_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_7")) return false;
    create_extension_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // FROM identifier
  private static boolean create_extension_statement_7_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_extension_statement_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FROM);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE FOREIGN DATA WRAPPER foreign_data_wrapper_reference
  //         [ handler_no_handler ]
  //         [ validator_no_validator ]
  //         [ simple_options_clause ]
  public static boolean create_foreign_data_wrapper_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // A pin index of 3 is passed for the four-keyword run. Once pinned, a missing keyword becomes
    // an error instead of a silent mismatch.
    result_ = consumeTokens(builder_, 3, PG_CREATE, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    // This rule pins right after the four keywords, unlike CREATE EXTENSION. A missing wrapper
    // reference becomes a reported error inside this statement rather than a mismatch.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, create_foreign_data_wrapper_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_foreign_data_wrapper_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_foreign_data_wrapper_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ handler_no_handler ]
  private static boolean create_foreign_data_wrapper_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_5")) return false;
    handler_no_handler(builder_, level_ + 1);
    return true;
  }

  // [ validator_no_validator ]
  private static boolean create_foreign_data_wrapper_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_6")) return false;
    validator_no_validator(builder_, level_ + 1);
    return true;
  }

  // [ simple_options_clause ]
  private static boolean create_foreign_data_wrapper_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_data_wrapper_statement_7")) return false;
    simple_options_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE FOREIGN TABLE [ if_not_exists ] table_reference fk_column_definition list
  //     SERVER server_reference
  //     [ options_clause ]
  public static boolean create_foreign_table_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // There are three keywords here, so a pin index of 3 falls past the last one. Pinning
    // effectively starts at line 174.
    result_ = consumeTokens(builder_, 3, PG_CREATE, PG_FOREIGN, PG_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_foreign_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // This parses fk_column_definition items through the optional-list helper. Any failure is
    // reported without dropping the pinned statement.
    result_ = pinned_ && report_error_(builder_, PgGeneratedParser.p_opt_list(builder_, level_ + 1, fk_column_definition_parser_)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && create_foreign_table_statement_8(builder_, level_ + 1) && result_;
    // A foreign table produces the same element type as a plain CREATE TABLE statement. Code that
    // inspects the tree cannot tell the two apart by node type.
    exit_section_(builder_, level_, marker_, PG_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ if_not_exists ]
  private static boolean create_foreign_table_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement_3")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ options_clause ]
  private static boolean create_foreign_table_statement_8(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_foreign_table_statement_8")) return false;
    options_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE GROUP group_reference [ [ WITH ] group_option * ]
  public static boolean create_group_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE);
    pinned_ = result_;
    // This always succeeds because the group tail is fully optional. Only the keywords and the
    // group reference can fail this rule.
    result_ = result_ && create_group_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_CREATE_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ [ WITH ] group_option * ]
  private static boolean create_group_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3")) return false;
    create_group_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // [ WITH ] group_option *
  private static boolean create_group_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Both parts always return true, so this sequence never fails. "CREATE GROUP g WITH" with no
    // options is accepted.
    result_ = create_group_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_group_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ]
  private static boolean create_group_statement_3_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // group_option *
  private static boolean create_group_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_group_statement_3_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!group_option(builder_, level_ + 1)) break;
      // This stops the loop when group_option returns true without advancing. Without it, a parse
      // that consumes nothing would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_group_statement_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options is accepted, so the loop always succeeds.
    return true;
  }

  // CREATE [ UNIQUE ] INDEX [ CONCURRENTLY ] ( ON | index_reference ON )
  //         table_index_column_list
  //         [ index_with_options_clause ]
  //         [ TABLESPACE tablespace_reference ]
  //         [ where_clause ]
  public static boolean create_index_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && create_index_statement_2(builder_, level_ + 1);
    result_ = result_ && create_index_statement_3(builder_, level_ + 1);
    // The pin comes after the ON part. "CREATE [UNIQUE] INDEX [CONCURRENTLY]" without a following
    // ON or "name ON" fails without errors, so other CREATE alternatives can still match.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ UNIQUE ] INDEX
  private static boolean create_index_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // UNIQUE is optional, but INDEX is required. If INDEX is missing, the section rolls back any
    // UNIQUE already consumed.
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ UNIQUE ]
  private static boolean create_index_statement_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    consumeToken(builder_, PG_UNIQUE);
    return true;
  }

  // [ CONCURRENTLY ]
  private static boolean create_index_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_2")) return false;
    consumeToken(builder_, PG_CONCURRENTLY);
    return true;
  }

  // ON | index_reference ON
  private static boolean create_index_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A bare ON is tried first, which covers the unnamed form "CREATE INDEX ON t (...)". Only if
    // ON is absent does it try "index_reference ON".
    result_ = consumeToken(builder_, PG_ON);
    if (!result_) result_ = create_index_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_reference ON
  private static boolean create_index_statement_3_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3_1")) return false;
    boolean result_ = false;
    // If the reference parses but ON does not follow, the section is rolled back. The reference
    // tokens then do not stay consumed.
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ index_with_options_clause ]
  private static boolean create_index_statement_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // [ TABLESPACE tablespace_reference ]
  private static boolean create_index_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    create_index_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean create_index_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ where_clause ]
  private static boolean create_index_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    // The WHERE clause comes from the DML rules, so index predicates parse the same way as query
    // WHERE clauses.
    PgDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE ... LANGUAGE language_reference ...
  public static boolean create_language_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_language_statement_1(builder_, level_ + 1);
    result_ = result_ && create_language_statement_2(builder_, level_ + 1);
    result_ = result_ && create_language_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin comes only after the LANGUAGE keyword. Everything between CREATE and LANGUAGE must
    // match first, or the rule backs out without errors.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE));
    result_ = pinned_ && create_language_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * Adapts operator_option to the Parser callback form so p_list can call it once per list
   * element, one nesting level deeper.
   */
  static final GeneratedParserUtilBase.Parser operator_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return operator_option(builder_, level_ + 1);
    }
  };

  /**
   * [PG_OR PG_REPLACE]
   */
  private static boolean create_language_statement_1(PsiBuilder builder_, int level_) {
    // Each rule starts with recursion_guard_, which fails the rule once the nesting level passes
    // the builder's limit, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "create_language_statement_1")) return false;
    // The result is ignored because the group is optional: a missing OR REPLACE still counts as a
    // match.
    PgPlParsing.or_replace(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_TRUSTED]
   */
  private static boolean create_language_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_2")) return false;
    consumeToken(builder_, PG_TRUSTED);
    return true;
  }

  /**
   * [PG_PROCEDURAL]
   */
  private static boolean create_language_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_3")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  /**
   * [(PG_HANDLER sql_function_reference [PG_INLINE sql_function_reference] [PG_VALIDATOR sql_function_reference])]
   */
  private static boolean create_language_statement_6(PsiBuilder builder_, int level_) {
    // Always succeeds. If HANDLER is absent, the inner section rolls back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "create_language_statement_6")) return false;
    create_language_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /**
   * (PG_HANDLER sql_function_reference [PG_INLINE sql_function_reference] [PG_VALIDATOR sql_function_reference])
   */
  private static boolean create_language_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0")) return false;
    boolean result_ = false;
    // A plain section: on failure exit_section_ rolls the builder back to here, so a HANDLER
    // without a function reference leaves no tokens consumed.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // INLINE and VALIDATOR are each optional and always succeed, so "HANDLER f" alone matches.
    // They are tried only in this order.
    result_ = result_ && create_language_statement_6_0_2(builder_, level_ + 1);
    result_ = result_ && create_language_statement_6_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_INLINE sql_function_reference]
   */
  private static boolean create_language_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_2")) return false;
    create_language_statement_6_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_INLINE sql_function_reference
   */
  private static boolean create_language_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INLINE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_VALIDATOR sql_function_reference]
   */
  private static boolean create_language_statement_6_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_3")) return false;
    create_language_statement_6_0_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_VALIDATOR sql_function_reference
   */
  private static boolean create_language_statement_6_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_language_statement_6_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VALIDATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create_materialized_view_statement
   *   ::= PG_CREATE PG_MATERIALIZED PG_VIEW view_ref [column_alias_list] [with_view_options]
   *     [PG_TABLESPACE sql_tablespace_reference] PG_AS query_expression [PG_WITH [PG_NO] PG_DATA]
   */
  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    // Cheap pre-check: if the next token is not CREATE, return before any marker is opened, so
    // sibling CREATE rules can be tried without cost.
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Before the pin, a failure here returns false and the section is rolled back, letting other
    // CREATE statement rules try the same tokens.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_MATERIALIZED, PG_VIEW);
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
    // From here on the statement is committed. Later parts that fail are reported as errors, but
    // the method still returns true, so the node is kept for recovery.
    pinned_ = result_; // pin = view_ref
    result_ = result_ && report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    // The parts are ordered "pinned_ && report_error_(part) && result_", so each later part is
    // still parsed after an earlier one has failed. Only the first error is carried into result_.
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, PgDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_. Its failure only clears result_, and the
    // return value still holds through pinned_.
    result_ = pinned_ && create_materialized_view_statement_9(builder_, level_ + 1) && result_;
    // The finished node is marked PG_CREATE_VIEW_STATEMENT.
    exit_section_(builder_, level_, marker_, PG_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [column_alias_list]
   */
  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * [with_view_options]
   */
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    with_view_options(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_TABLESPACE sql_tablespace_reference]
   */
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_TABLESPACE sql_tablespace_reference
   */
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_WITH [PG_NO] PG_DATA]
   */
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    create_materialized_view_statement_9_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_WITH [PG_NO] PG_DATA
   */
  private static boolean create_materialized_view_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // WITH without a following DATA rolls back the whole group, leaving WITH unconsumed. Both
    // "WITH DATA" and "WITH NO DATA" are accepted.
    result_ = consumeToken(builder_, PG_WITH);
    result_ = result_ && create_materialized_view_statement_9_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_NO]
   */
  private static boolean create_materialized_view_statement_9_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9_0_1")) return false;
    consumeToken(builder_, PG_NO);
    return true;
  }

  /**
   * create_operator_class_statement
   *   ::= PG_CREATE PG_OPERATOR PG_CLASS pg_operator_class_reference [PG_DEFAULT] PG_FOR PG_TYPE type_element
   *     PG_USING index_method [PG_FAMILY pg_operator_family_reference]
   *     PG_AS operator_class_as_element_list
   */
  public static boolean create_operator_class_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Input such as CREATE OPERATOR FAMILY fails here before the pin and is rolled back, so
    // create_operator_family_statement can then match it.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR, PG_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    // The pin sits on the class name, so a misspelled name still fails cleanly. After the name,
    // everything is error-recovered inside this node.
    pinned_ = result_; // pin = pg_operator_class_reference
    result_ = result_ && report_error_(builder_, create_operator_class_statement_4(builder_, level_ + 1));
    // FOR and TYPE are one step: if either is missing, one error is reported and parsing moves on
    // to type_element.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, PG_FOR, PG_TYPE)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_operator_class_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    result_ = pinned_ && operator_class_as_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_CLASS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [PG_DEFAULT]
   */
  private static boolean create_operator_class_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_4")) return false;
    consumeToken(builder_, PG_DEFAULT);
    return true;
  }

  /**
   * [PG_FAMILY pg_operator_family_reference]
   */
  private static boolean create_operator_class_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_10")) return false;
    create_operator_class_statement_10_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PG_FAMILY pg_operator_family_reference
   */
  private static boolean create_operator_class_statement_10_0(PsiBuilder builder_, int level_) {
    // FAMILY without a valid family reference rolls back, so the whole optional clause is treated
    // as absent.
    if (!recursion_guard_(builder_, level_, "create_operator_class_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create_operator_family_statement
   *   ::= PG_CREATE PG_OPERATOR PG_FAMILY pg_operator_family_reference PG_USING index_method
   */
  public static boolean create_operator_family_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_family_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    pinned_ = result_; // pin = pg_operator_family_reference
    // If USING is missing, an error is reported, but index_method is still attempted because
    // pinned_ holds.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_USING));
    result_ = pinned_ && index_method(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_FAMILY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * create_operator_statement
   *   ::= PG_CREATE PG_OPERATOR sql_operator_reference operator_option_list
   */
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_OPERATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    pinned_ = result_; // pin = sql_operator_reference
    // The option list is not wrapped in report_error_. A failed list only clears result_, and the
    // statement is still returned as parsed because it is pinned.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, operator_option_parser_);
    exit_section_(builder_, level_, marker_, PG_CREATE_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * create_role_statement
   *   ::= PG_CREATE PG_ROLE sql_role_reference [[PG_WITH] role_option_list]
   */
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = sql_role_reference
    // create_role_statement_3 always returns true, so once the role name parses, result_ stays
    // true.
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [[PG_WITH] role_option_list]
   */
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * [PG_WITH] role_option_list
   */
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts always succeed, so this section never rolls back. A bare WITH with no options is
    // accepted.
    result_ = create_role_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_role_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_WITH]
   */
  private static boolean create_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  /**
   * (role_option)*
   */
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    // Zero options is allowed. The loop stops at the first token that is not a role option.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!role_option(builder_, level_ + 1)) break;
      // Stops the loop if role_option reported success without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "create_role_statement_3_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /**
   * create_rule_statement
   *   ::= PG_CREATE [PG_OR PG_REPLACE] PG_RULE pg_rule_reference PG_AS PG_ON rule_event PG_TO sql_table_reference
   *     create_rule_statement_8 PG_DO create_rule_statement_10 create_rule_statement_11
   */
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Unlike the other CREATE rules, CREATE is consumed alone, because OR REPLACE may appear
    // between it and RULE.
    result_ = consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    pinned_ = result_; // pin = pg_rule_reference
    // Runs only if the pin holds. AS and ON are consumed as one step with a single error.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, PG_AS, PG_ON));
    result_ = pinned_ && report_error_(builder_, rule_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_rule_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_DO)) && result_;
    result_ = pinned_ && report_error_(builder_, create_rule_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_rule_statement_11(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * [PG_OR PG_REPLACE] PG_RULE
   */
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    // RULE is inside this group, so "CREATE OR REPLACE" followed by something other than RULE
    // rolls back the OR REPLACE tokens too. The outer rule then fails unpinned.
    Marker marker_ = enter_section_(builder_);
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RULE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * [PG_OR PG_REPLACE]
   */
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    // Optional: a missing OR REPLACE still lets the group go on to require RULE.
    PgPlParsing.or_replace(builder_, level_ + 1);
    return true;
  }

  // [where_clause]
  private static boolean create_rule_statement_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_8")) {
      return false;
    }
    // The WHERE part is optional; its result is ignored and this always returns true, so an absent
    // clause consumes nothing.
    PgDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [ALSO | INSTEAD]
  private static boolean create_rule_statement_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_10")) {
      return false;
    }
    // Optional ALSO or INSTEAD: neither token being present is not an error.
    create_rule_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // ALSO | INSTEAD
  private static boolean create_rule_statement_10_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_10_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALSO);
    if (!result_) result_ =
      PgGeneratedParserUtil.consumeToken(builder_, PG_INSTEAD);
    // Passing null as the type creates no node of its own. A failed match rolls back, so the next
    // alternative or the caller starts at the same token.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOTHING | rule_command | rule_command_list
  private static boolean create_rule_statement_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NOTHING is tried first. A single rule_command is tried before the list form, so the list is
    // reached only when the single command does not match.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NOTHING);
    if (!result_) result_ = rule_command(builder_, level_ + 1);
    if (!result_) result_ = rule_command_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA (authorization_clause | schema_name [authorization_clause]) schema_element*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, which returns false once the nesting level grows too
    // deep. Deeply nested input then fails to match instead of overflowing the stack.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CREATE, PgTypes.PG_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  // authorization_clause | schema_name [authorization_clause]
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // AUTHORIZATION is tried before a schema name. CREATE SCHEMA AUTHORIZATION x is therefore read
    // as an authorization clause, not as a schema named by the next word.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_name [authorization_clause]
  private static boolean create_schema_statement_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The trailing authorization clause is optional and always succeeds. Only the schema name
    // decides this branch.
    result_ = result_ && create_schema_statement_2_1_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [authorization_clause]
  private static boolean create_schema_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2_1_1")) {
      return false;
    }
    // The result is discarded: a missing authorization clause is allowed after a schema name.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!schema_element(builder_, level_ + 1)) break;
      // Stops the loop when schema_element succeeds without consuming a token. Without this guard,
      // an element that can match empty input would loop forever at the same position.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE [temporary_or_temp] SEQUENCE sequence_name sequence_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CREATE);
    result_ = result_ && create_sequence_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // The pin is set after the sequence name. CREATE SEQUENCE without a valid name still fails
    // cleanly and lets create_statement try the next alternative.
    pinned_ = result_;
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_SEQUENCE_STATEMENT, result_, pinned_, null);
    // Once pinned this returns true even if result_ is false. Callers therefore treat a broken
    // statement as consumed rather than unmatched.
    return result_ || pinned_;
  }

  // [temporary_or_temp] SEQUENCE
  private static boolean create_sequence_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_sequence_statement_1_0(builder_, level_ + 1);
    // SEQUENCE must follow CREATE, with or without the temporary keyword. If it is missing the
    // section rolls back and the sequence rule fails before its pin is set.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_SEQUENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [temporary_or_temp]
  private static boolean create_sequence_statement_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_1_0")) {
      return false;
    }
    // The temporary marker is optional, so this always returns true.
    temporary_or_temp(builder_, level_ + 1);
    return true;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!sequence_option(builder_, level_ + 1)) break;
      // Same guard as for schema elements: a sequence_option that consumes nothing ends the loop
      // instead of spinning.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVER server_name [TYPE string] [VERSION string] FOREIGN DATA WRAPPER fdw_name [simple_options_clause]
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CREATE, PgTypes.PG_SERVER);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE);
    // The statement is pinned once CREATE SERVER and the server name have matched. From here it
    // returns true even when later parts fail, so create_statement tries no further alternatives
    // and errors appear inside this node.
    pinned_ = result_;
    // This step sits right after the pin, so result_ is still true here and "result_ &&" never
    // skips the call. The failure is recorded through report_error_ instead of ending the
    // statement.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_server_statement_3(builder_, level_ + 1));
    // Each step after the pin runs its parse before the trailing "&& result_", so a missing TYPE
    // or VERSION part does not stop the rest of the statement from being parsed and checked.
    // Swapping the operands would short-circuit and skip the later parts after the first error.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_server_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PG_FOREIGN, PG_DATA, PG_WRAPPER)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE)) && result_;
    // The options clause is optional and create_server_statement_9 always returns true. Only
    // pinned_ and the earlier result_ decide the outcome here.
    result_ = pinned_ && create_server_statement_9(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ TYPE 'server_type' ]
  private static boolean create_server_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_3")) {
      return false;
    }
    // TYPE and VERSION are separate optional parts in a fixed order. VERSION given before TYPE
    // leaves TYPE unmatched and is then reported at the FOREIGN DATA WRAPPER step.
    create_server_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // TYPE 'server_type'
  private static boolean create_server_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TYPE);
    // TYPE must be followed by a string literal. Otherwise the whole optional part rolls back and
    // TYPE is left for the next step.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ VERSION 'server_version' ]
  private static boolean create_server_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_4")) {
      return false;
    }
    create_server_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // VERSION 'server_version'
  private static boolean create_server_statement_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_VERSION);
    // VERSION must be followed by a string literal, or this optional part consumes nothing.
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ simple_options_clause ]
  private static boolean create_server_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_9")) {
      return false;
    }
    simple_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_aggregate_statement | create_cast_statement | create_constraint_trigger_statement | create_conversion_statement | create_collation_statement | create_database_statement | create_domain_statement | create_extension_statement | create_foreign_data_wrapper_statement | create_foreign_table_statement | PgPlParsing.create_function_statement | create_group_statement | create_index_statement | create_language_statement | create_operator_class_statement | create_operator_family_statement | create_operator_statement | create_role_statement | create_rule_statement | create_schema_statement | create_sequence_statement | create_server_statement | create_table_statement | create_tablespace_statement | create_text_search_configuration_statement | create_text_search_dictionary_statement | create_text_search_parser_statement | create_text_search_template_statement | create_trigger_statement | create_event_trigger_statement | create_type_statement | create_user_mapping_statement | create_user_statement | create_view_statement | create_materialized_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) {
      // Cheap look-ahead: every alternative starts with CREATE, so any other token fails here
      // without opening a section.
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constraint_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_conversion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = create_foreign_table_statement(builder_, level_ + 1);
    if (!result_) result_ = PgPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_group_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_language_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_class_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_family_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_server_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_configuration_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_dictionary_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_parser_statement(builder_, level_ + 1);
    if (!result_) result_ = create_text_search_template_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    // Alternatives are tried in the order listed, and the first that returns true wins. An
    // alternative that pins stops the chain even when its own body fails, so moving an entry can
    // change which statement claims an ambiguous CREATE.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // AS (query_expression | execute_statement_inner)
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AS)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    // The pin is set right after AS, so "AS" followed by neither a query nor an execute form still
    // returns true. The error is kept inside this clause instead of failing the enclosing CREATE
    // TABLE.
    pinned_ = result_;
    result_ = result_ && create_table_as_select_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression | execute_statement_inner
  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A query expression is tried before execute_statement_inner, so input that could be read
    // either way is taken as a query.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.execute_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // WITHOUT OIDS | WITH OIDS | create_table_option_2 | create_table_option_3 | create_table_option_4
  static boolean create_table_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The OIDS forms are tried before the parenthesised WITH list. If WITH is not followed by
    // OIDS, the failed section rolls back and create_table_option_2 sees WITH again.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_WITHOUT, PG_OIDS);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_WITH, PG_OIDS);
    if (!result_) result_ = create_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = create_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = create_table_option_4(builder_, level_ + 1);
    // On failure the section is rolled back, so the caller sees no tokens consumed by any partial
    // alternative.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH ( table_storage_option (COMMA table_storage_option)* )
  private static boolean create_table_option_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_WITH);
    // A storage option list needs at least one entry. "WITH ()" fails here and, like any other
    // mismatch, leaves the input untouched.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && table_storage_option(builder_, level_ + 1);
    result_ = result_ && create_table_option_2_3(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_storage_option)*
  private static boolean create_table_option_2_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2_3")) {
      return false;
    }
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!create_table_option_2_3_0(builder_, level_ + 1)) break;
      // Ends the repetition if a COMMA-option pair matched without advancing, which keeps the loop
      // finite.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_option_2_3", pos_)) break;
    }
    return true;
  }

  // COMMA table_storage_option
  private static boolean create_table_option_2_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_2_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && table_storage_option(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ON COMMIT (PRESERVE ROWS | DELETE ROWS | DROP)
  private static boolean create_table_option_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_ON, PG_COMMIT);
    // ON COMMIT requires one of the three actions. Without one, the section rolls back and the ON
    // token stays unconsumed.
    result_ = result_ && create_table_option_3_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PRESERVE ROWS | DELETE ROWS | DROP
  private static boolean create_table_option_3_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_PRESERVE, PG_ROWS);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_DELETE, PG_ROWS);
    // DROP stands alone, while PRESERVE and DELETE each need ROWS after them.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DROP);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespaceReference
  private static boolean create_table_option_4(PsiBuilder builder_, int level_) {
    // The guard is checked with this rule's name and depth. A refusal fails the rule before any
    // token is consumed.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLESPACE);
    // Both TABLESPACE and the reference are required. If either is missing, the section closes
    // with false.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (CREATE TABLE | CREATE table_create_options TABLE) if_not_exists? tableReference
  //   (
  //     (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  //     | column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  //   )
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // Cheap check on the first token before any marker is opened. Every public statement rule here
    // starts with CREATE.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point. Once the table reference has parsed, the statement is committed: later failures
    // leave pinned_ true, and the rule still reports success to its caller.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    // The rule counts as matched when it is pinned, even if the tail after the table reference
    // failed.
    return result_ || pinned_;
  }

  // CREATE TABLE | CREATE table_create_options TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The plain CREATE TABLE form is tried first, and CREATE table_create_options TABLE only if it
    // fails. Both forms begin with CREATE, so the fallback must restart from the same position
    // inside this section.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TABLE});
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE table_create_options TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CREATE);
    result_ = result_ && table_create_options(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // if_not_exists?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // Optional element. The result of if_not_exists is ignored, and this step always succeeds.
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  // | column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0(builder_, level_ + 1);
    // The table-definition alternative comes first. The AS-select alternative is tried only when
    // it fails, for example when the lookahead rejects an alias list such as "(a, b)".
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?) create_table_option*
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF typeReference table_of_type_element_list? | !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list inherits_table_clause?
  private static boolean create_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0_0(builder_, level_ + 1);
    // OF typeReference is tried before the column list. The two forms exclude each other.
    if (!result_) result_ = create_table_statement_3_0_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OF typeReference    table_of_type_element_list?
  private static boolean create_table_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OF);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && create_table_statement_3_0_0_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_of_type_element_list?
  private static boolean create_table_statement_3_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_0_2")) return false;
    // Optional list after the type. A missing list still lets the OF form succeed.
    table_of_type_element_list(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA)) table_element_list    inherits_table_clause?
  private static boolean create_table_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_0_0_1_0(builder_, level_ + 1);
    // Once the lookahead passes, table_element_list is required.
    result_ = result_ && table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_0_0_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(LEFT_PAREN identifier (RIGHT_PAREN | COMMA))
  private static boolean create_table_statement_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negative lookahead. It passes only when the input does not start with LEFT_PAREN identifier
    // followed by RIGHT_PAREN or COMMA. "(a, b)" and "(a)" read as column alias lists, so they
    // fail here and fall through to the AS-select alternative. "(a int)" passes because a type
    // follows the name.
    result_ = !create_table_statement_3_0_0_1_0_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN identifier (RIGHT_PAREN | COMMA)
  private static boolean create_table_statement_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_+1);
    result_ = result_ && create_table_statement_3_0_0_1_0_0_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_PAREN | COMMA
  private static boolean create_table_statement_3_0_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    // RIGHT_PAREN is tried first, then COMMA. Either one after the identifier is enough to mark an
    // alias list.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // inherits_table_clause?
  private static boolean create_table_statement_3_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_0_1_2")) return false;
    // Optional INHERITS part. This step succeeds whether or not the clause is there.
    inherits_table_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_option*
  private static boolean create_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_table_option(builder_, level_ + 1)) break;
      // Stops the loop when an option succeeded without moving past pos_. Without this check, an
      // option that matches empty input would loop forever. pos_ is refreshed after each option,
      // so every check compares against that option's start.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_alias_list? create_table_option* create_table_as_select_clause (WITH NO? DATA)?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    // create_table_as_select_clause is the only required part of this alternative; the alias list
    // and the options before it may be absent.
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_3(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_alias_list?
  private static boolean create_table_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_0")) return false;
    // Optional alias list. Its absence does not fail the AS-select alternative.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // create_table_option*
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_table_option(builder_, level_ + 1)) break;
      // Same empty-match guard as the create_table_option loop in the table-definition branch.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_table_statement_3_1_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (WITH NO? DATA)?
  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    create_table_statement_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH NO? DATA
  private static boolean create_table_statement_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    // NO is optional, so both "WITH DATA" and "WITH NO DATA" match. WITH without a following DATA
    // fails this group, while the enclosing optional still returns true.
    result_ = result_ && create_table_statement_3_1_3_0_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DATA);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO?
  private static boolean create_table_statement_3_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3_0_1")) return false;
    // NO may be absent. The result of consumeToken is ignored.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NO);
    return true;
  }

  /* ********************************************************** */
  // CREATE TABLESPACE tablespaceReference owner_clause? LOCATION string
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TABLESPACE});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Pin after the tablespace reference. From here on, LOCATION and its string are parsed even if
    // something before them fails.
    pinned_ = result_; // pin = 3
    // owner_clause is optional, so its wrapper always returns true and report_error_ always sees
    // success here.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, create_tablespace_statement_3(builder_, level_ + 1));
    // pinned_ is tested first and result_ last. Once the rule is pinned, LOCATION and the string
    // are still parsed and reported even after an earlier step failed. With result_ first, the &&
    // would short-circuit and skip them.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCATION)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TABLESPACE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // owner_clause?
  private static boolean create_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_tablespace_statement_3")) return false;
    // Optional owner. This step never fails the tablespace statement.
    owner_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TEXT SEARCH CONFIGURATION reference LEFT_PAREN ((PARSER EQUAL pgTextSearchParserReference) | (COPY EQUAL pgTextSearchConfigurationReference)) RIGHT_PAREN
  public static boolean create_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_CONFIGURATION});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    // Pin after the configuration reference, which is the fifth element after the four keywords.
    pinned_ = result_; // pin = 5
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, create_text_search_configuration_statement_6(builder_, level_ + 1)) && result_;
    // The closing paren is consumed without report_error_, unlike the steps before it.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PARSER EQUAL pgTextSearchParserReference) | (COPY EQUAL pgTextSearchConfigurationReference)
  private static boolean create_text_search_configuration_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = create_text_search_configuration_statement_6_0(builder_, level_ + 1);
    // Exactly one of PARSER = ... or COPY = ... is accepted, with PARSER tried first.
    if (!result_) result_ = create_text_search_configuration_statement_6_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARSER EQUAL pgTextSearchParserReference
  private static boolean create_text_search_configuration_statement_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PARSER);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COPY EQUAL pgTextSearchConfigurationReference
  private static boolean create_text_search_configuration_statement_6_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_configuration_statement_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COPY);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TEXT SEARCH DICTIONARY pgTextSearchDictionaryReference LEFT_PAREN TEMPLATE EQUAL pgTextSearchTemplateReference COMMA search_option_list RIGHT_PAREN
  public static boolean create_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "create_text_search_dictionary_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{PgTypes.PG_CREATE, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_DICTIONARY});
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    // Pin after the dictionary reference, which is the fifth element after the four keywords.
    pinned_ = result_; // pin = 5
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    // Each remaining element is tried in order regardless of earlier failures, because pinned_ is
    // checked first and result_ last.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEMPLATE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_EQ)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA)) && result_;
    // search_option_list comes after the mandatory TEMPLATE = reference and COMMA, so a dictionary
    // always names its template first.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, search_option_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
  // CREATE TEXT SEARCH PARSER text_search_parser_reference LEFT_PAREN START OP_EQ function_reference COMMA GETTOKEN OP_EQ function_reference COMMA END OP_EQ function_reference COMMA LEXTYPES OP_EQ function_reference (COMMA HEADLINE OP_EQ function_reference)? RIGHT_PAREN
  public static boolean create_text_search_parser_statement(PsiBuilder builder, int level) {
    // Same shape for all three CREATE TEXT SEARCH / TRIGGER / TYPE entry rules: a cheap check on
    // the first token, then a section that pins once the object name is parsed.
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement")) return false;
    // Returning here, before any section is opened, leaves the builder untouched so the caller can
    // try another CREATE rule.
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    // All four keywords must match in order; pin 0 means nothing inside this keyword run commits
    // the statement.
    result = consumeTokens(builder, 0, PG_CREATE, PG_TEXT, PG_SEARCH, PG_PARSER);
    result = result && parseReference(builder, level + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    // From here on the statement is committed. Later failures are reported in place, and line 41
    // returns true, so the caller tries no other CREATE alternative.
    pinned = result;
    // Here result still equals pinned, so plain result && ... is enough for the first element
    // after the pin.
    result = result && report_error_(builder, consumeToken(builder, PG_LEFT_PAREN));
    // The element is parsed before "&& result" is checked, so every remaining element is still
    // tried after an earlier one failed. Putting result first would stop consuming at the first
    // error and leave the rest of the statement unparsed.
    result = pinned && report_error_(builder, consumeToken(builder, PG_START)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_GETTOKEN)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_END)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_COMMA)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_LEXTYPES)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    // The optional HEADLINE helper always returns true, so report_error_ never fires for it.
    result = pinned && report_error_(builder, create_text_search_parser_statement_21(builder, level + 1)) && result;
    // The closing paren is not wrapped in report_error_. A missing paren only clears result, which
    // exit_section_ receives together with pinned.
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (COMMA HEADLINE OP_EQ function_reference)?
  private static boolean create_text_search_parser_statement_21(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement_21")) return false;
    // The inner result is ignored because the group is optional; a partial match is undone by that
    // group's own section.
    create_text_search_parser_statement_21_0(builder, level + 1);
    return true;
  }

  // COMMA HEADLINE OP_EQ function_reference
  private static boolean create_text_search_parser_statement_21_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_parser_statement_21_0")) return false;
    boolean result = false;
    // If any of the four elements fails, exit_section_ with a false result rewinds to this marker.
    // For example, ", HEADLINE" without "= func" leaves the comma in place, and then RIGHT_PAREN
    // fails in the caller.
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_COMMA);
    result = result && consumeToken(builder, PG_HEADLINE);
    result = result && consumeToken(builder, PG_OP_EQ);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // CREATE TEXT SEARCH TEMPLATE text_search_template_reference LEFT_PAREN (INIT OP_EQ function_reference COMMA)? LEXIZE OP_EQ function_reference RIGHT_PAREN
  public static boolean create_text_search_template_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    result = consumeTokens(builder, 0, PG_CREATE, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    result = result && parseReference(builder, level + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    pinned = result;
    result = result && report_error_(builder, consumeToken(builder, PG_LEFT_PAREN));
    // The INIT group carries its own trailing comma, so "( LEXIZE = f )" parses directly. "INIT =
    // f" without the comma rolls the whole group back, and LEXIZE then fails on INIT.
    result = pinned && report_error_(builder, create_text_search_template_statement_6(builder, level + 1)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_LEXIZE)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_OP_EQ)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result;
    result = pinned && consumeToken(builder, PG_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (INIT OP_EQ function_reference COMMA)?
  private static boolean create_text_search_template_statement_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement_6")) return false;
    create_text_search_template_statement_6_0(builder, level + 1);
    return true;
  }

  // INIT OP_EQ function_reference COMMA
  private static boolean create_text_search_template_statement_6_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_text_search_template_statement_6_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_INIT);
    result = result && consumeToken(builder, PG_OP_EQ);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result = result && consumeToken(builder, PG_COMMA);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // CREATE CONSTRAINT? TRIGGER trigger_reference (BEFORE|AFTER|INSTEAD OF) trigger_event_list ON table_reference (FROM table_reference)? (NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED))? (FOR EACH? (ROW|STATEMENT))? trigger_when_clause? execute_procedure
  public static boolean create_trigger_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    result = consumeToken(builder, PG_CREATE);
    // CONSTRAINT is optional and this helper always returns true, so only a missing TRIGGER
    // keyword can fail before the name.
    result = result && create_trigger_statement_1(builder, level + 1);
    result = result && consumeToken(builder, PG_TRIGGER);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The pin comes after the trigger name. "CREATE TRIGGER" without a name is not pinned and
    // fails as a whole.
    pinned = result;
    result = result && report_error_(builder, create_trigger_statement_4(builder, level + 1));
    result = pinned && report_error_(builder, trigger_event_list(builder, level + 1)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, PG_ON)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_8(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_9(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_10(builder, level + 1)) && result;
    result = pinned && report_error_(builder, create_trigger_statement_11(builder, level + 1)) && result;
    result = pinned && execute_procedure(builder, level + 1) && result;
    exit_section_(builder, level, marker, PG_CREATE_TRIGGER_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // CONSTRAINT?
  private static boolean create_trigger_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_1")) return false;
    consumeToken(builder, PG_CONSTRAINT);
    return true;
  }

  // BEFORE|AFTER|INSTEAD OF
  private static boolean create_trigger_statement_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_4")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_BEFORE);
    if (!result) result = consumeToken(builder, PG_AFTER);
    // INSTEAD must be followed by OF; INSTEAD alone is not a timing clause.
    if (!result) result = parseTokens(builder, 0, PG_INSTEAD, PG_OF);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (FROM table_reference)?
  private static boolean create_trigger_statement_8(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder, level + 1);
    return true;
  }

  // FROM table_reference
  private static boolean create_trigger_statement_8_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_8_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_FROM);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED))?
  private static boolean create_trigger_statement_9(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder, level + 1);
    return true;
  }

  // NOT DEFERRABLE | DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED)
  private static boolean create_trigger_statement_9_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    // NOT DEFERRABLE is tried first; if it does not match, the DEFERRABLE/INITIALLY form is tried.
    result = parseTokens(builder, 0, PG_NOT, PG_DEFERRABLE);
    if (!result) result = create_trigger_statement_9_0_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFERRABLE? (INITIALLY IMMEDIATE | INITIALLY DEFERRED)
  private static boolean create_trigger_statement_9_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = create_trigger_statement_9_0_1_0(builder, level + 1);
    // INITIALLY ... is required in this branch. A bare "DEFERRABLE" fails the whole group, which
    // is then rolled back, and DEFERRABLE is left for the following elements to report.
    result = result && create_trigger_statement_9_0_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // DEFERRABLE?
  private static boolean create_trigger_statement_9_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1_0")) return false;
    consumeToken(builder, PG_DEFERRABLE);
    return true;
  }

  // INITIALLY IMMEDIATE | INITIALLY DEFERRED
  private static boolean create_trigger_statement_9_0_1_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_9_0_1_1")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = parseTokens(builder, 0, PG_INITIALLY, PG_IMMEDIATE);
    if (!result) result = parseTokens(builder, 0, PG_INITIALLY, PG_DEFERRED);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // (FOR EACH? (ROW|STATEMENT))?
  private static boolean create_trigger_statement_10(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder, level + 1);
    return true;
  }

  // FOR EACH? (ROW|STATEMENT)
  private static boolean create_trigger_statement_10_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_FOR);
    // After FOR, EACH is optional, but ROW or STATEMENT is required. Otherwise the whole FOR group
    // rolls back.
    result = result && create_trigger_statement_10_0_1(builder, level + 1);
    result = result && create_trigger_statement_10_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // EACH?
  private static boolean create_trigger_statement_10_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0_1")) return false;
    consumeToken(builder, PG_EACH);
    return true;
  }

  // ROW|STATEMENT
  private static boolean create_trigger_statement_10_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_10_0_2")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_ROW);
    if (!result) result = consumeToken(builder, PG_STATEMENT_TOKEN);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // trigger_when_clause?
  private static boolean create_trigger_statement_11(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_trigger_statement_11")) return false;
    trigger_when_clause(builder, level + 1);
    return true;
  }

  // CREATE TYPE type_reference (create_type_statement_3_0_0 | base_type_tail)?
  public static boolean create_type_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement")) return false;
    if (!nextTokenIs(builder, PG_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = enter_section_(builder, level, 0, null);
    // CREATE TYPE matches CREATE TEXT SEARCH too only up to TYPE; the two-token run keeps this
    // rule from claiming other CREATE forms.
    result = consumeTokens(builder, 0, PG_CREATE, PG_TYPE);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned = result;
    // The tail is optional and the helper always returns true, so "CREATE TYPE name" alone is a
    // complete statement.
    result = result && create_type_statement_3(builder, level + 1);
    exit_section_(builder, level, marker, PG_CREATE_TYPE_STATEMENT, result, pinned, null);
    return result || pinned;
  }

  // (create_type_statement_3_0_0 | base_type_tail)?
  private static boolean create_type_statement_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement_3")) return false;
    create_type_statement_3_0(builder, level + 1);
    return true;
  }

  // create_type_statement_3_0_0 | base_type_tail
  private static boolean create_type_statement_3_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "create_type_statement_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = enter_section_(builder);
    // Order matters: create_type_statement_3_0_0 gets the first try, and base_type_tail is reached
    // only when it fails.
    result = create_type_statement_3_0_0(builder, level + 1);
    if (!result) result = base_type_tail(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }
  // AS (enum_statement | range_statement | attr_definition_list)
  private static boolean create_type_statement_3_0_0(PsiBuilder b, int l) {
    // Each nested call passes l + 1, and the guard stops parsing once the nesting level grows too
    // deep.
    if (!recursion_guard_(b, l, "create_type_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If AS matches but none of the three bodies does, the section is rolled back and AS is left
    // unconsumed.
    r = consumeToken(b, PG_AS);
    r = r && create_type_statement_3_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // enum_statement | range_statement | attr_definition_list
  private static boolean create_type_statement_3_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_3_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order and the first success wins. An attr_definition_list is
    // reached only when neither an enum nor a range body parses.
    r = enum_statement(b, l + 1);
    if (!r) r = range_statement(b, l + 1);
    if (!r) r = attr_definition_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CREATE USER MAPPING FOR user_spec SERVER server_ref simple_options_clause?
  public static boolean create_user_mapping_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_mapping_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The 3 is the pin index within the token run. Once CREATE USER MAPPING has matched, a missing
    // FOR is reported as an error and the call still returns true, so the statement is not rolled
    // back.
    r = consumeTokens(b, 3, PG_CREATE, PG_USER, PG_MAPPING, PG_FOR);
    p = r; // pin = 3
    r = r && report_error_(b, user_spec(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_SERVER)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, Extra.PG_SERVER_REFERENCE)) && r;
    r = p && create_user_mapping_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, PG_CREATE_USER_MAPPING_STATEMENT, r, p, null);
    return r || p;
  }

  // simple_options_clause?
  private static boolean create_user_mapping_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_mapping_statement_7")) return false;
    // The result is ignored because the options clause is optional. An absent clause still counts
    // as success.
    simple_options_clause(b, l + 1);
    return true;
  }

  // CREATE USER user_ref (WITH? user_option+)?
  public static boolean create_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 0, PG_CREATE, PG_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    // Pinned on the user reference, so options after it are optional and a bare CREATE USER name
    // still builds the statement.
    p = r; // pin = 3
    r = r && create_user_statement_3(b, l + 1);
    exit_section_(b, l, m, PG_CREATE_USER_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH? user_option+)?
  private static boolean create_user_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3")) return false;
    create_user_statement_3_0(b, l + 1);
    return true;
  }

  // WITH? user_option+
  private static boolean create_user_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // If WITH is consumed but no user_option follows, the section rolls back and WITH is left
    // unconsumed for the caller.
    r = create_user_statement_3_0_0(b, l + 1);
    r = r && create_user_statement_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH?
  private static boolean create_user_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }

  // user_option+
  private static boolean create_user_statement_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_3_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = user_option(b, l + 1);
    int c = current_position_(b);
    while (r) {
      if (!user_option(b, l + 1)) break;
      // Stops the loop if a user_option succeeded without consuming any tokens, which would
      // otherwise repeat forever at the same position.
      if (!empty_element_parsed_guard_(b, "create_user_statement_3_0_1", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // CREATE OR REPLACE? (TEMPORARY | TEMP)? RECURSIVE? VIEW view_ref column_alias_list? with_view_options? AS query_expression
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_CREATE);
    r = r && create_view_statement_1(b, l + 1);
    r = r && create_view_statement_2(b, l + 1);
    r = r && create_view_statement_3(b, l + 1);
    r = r && consumeToken(b, PG_VIEW);
    r = r && PgGeneratedParser.view_ref(b, l + 1);
    // Before this point any failure rolls the whole section back, so other CREATE forms can be
    // tried. From here on the input is committed to being a view.
    p = r; // pin = 6
    // Past the pin, each later element is still attempted after an earlier one fails. Writing "p
    // && ... && r" keeps r false while letting recovery continue, so text after the error still
    // gets a tree.
    r = r && report_error_(b, create_view_statement_6(b, l + 1));
    r = p && report_error_(b, create_view_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PG_AS)) && r;
    r = p && PgDmlParsing.query_expression(b, l + 1) && r;
    exit_section_(b, l, m, PG_CREATE_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // OR REPLACE?
  private static boolean create_view_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_1")) return false;
    PgPlParsing.or_replace(b, l + 1);
    return true;
  }

  // (TEMPORARY | TEMP)?
  private static boolean create_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2")) return false;
    create_view_statement_2_0(b, l + 1);
    return true;
  }

  // TEMPORARY | TEMP
  private static boolean create_view_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TEMPORARY);
    if (!r) r = consumeToken(b, PG_TEMP);
    exit_section_(b, m, null, r);
    return r;
  }

  // RECURSIVE?
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    consumeToken(b, PG_RECURSIVE);
    return true;
  }

  // column_alias_list?
  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // with_view_options?
  private static boolean create_view_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_7")) return false;
    with_view_options(b, l + 1);
    return true;
  }

  // OWNER assignment_sign? user_ref
  //     | TEMPLATE assignment_sign? database_template_ref
  //     | ENCODING assignment_sign? encoding
  //     | LC_COLLATE assignment_sign? string_literal
  //     | LC_CTYPE assignment_sign? string_literal
  //     | TABLESPACE assignment_sign? tablespace_ref
  //     | CONNECTION LIMIT assignment_sign? number_literal
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Every alternative starts with a different keyword, so at most one can match and their order
    // does not change the result.
    r = database_option_0(b, l + 1);
    if (!r) r = database_option_1(b, l + 1);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = database_option_4(b, l + 1);
    if (!r) r = database_option_5(b, l + 1);
    if (!r) r = database_option_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OWNER assignment_sign? user_ref
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_OWNER);
    r = r && database_option_0_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0_1")) return false;
    // The "=" is optional, so both OWNER = name and OWNER name parse.
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // TEMPLATE assignment_sign? database_template_ref
  private static boolean database_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TEMPLATE);
    r = r && database_option_1_1(b, l + 1);
    r = r && parseReference(b, l + 1, Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // ENCODING assignment_sign? encoding
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ENCODING);
    r = r && database_option_2_1(b, l + 1);
    r = r && encoding(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // LC_COLLATE assignment_sign? string_literal
  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_LC_COLLATE);
    r = r && database_option_3_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // LC_CTYPE assignment_sign? string_literal
  private static boolean database_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_LC_CTYPE);
    r = r && database_option_4_1(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_4_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // TABLESPACE assignment_sign? tablespace_ref
  private static boolean database_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLESPACE);
    r = r && database_option_5_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5_1")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // CONNECTION LIMIT assignment_sign? number_literal
  private static boolean database_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_6")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The 0 means no pin inside the pair. CONNECTION without LIMIT fails the whole option and
    // rolls it back.
    r = consumeTokens(b, 0, PG_CONNECTION, PG_LIMIT);
    r = r && database_option_6_2(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // assignment_sign?
  private static boolean database_option_6_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_6_2")) return false;
    consumeToken(b, PG_OP_EQ);
    return true;
  }

  // database_ref (COMMA database_ref)*
  static boolean database_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    // Pinned on the first reference, so a failure in the trailing list is reported instead of
    // undoing the first database name.
    p = r; // pin = 1
    r = r && database_ref_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA database_ref)*
  private static boolean database_ref_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_ref_list_1_0(b, l + 1)) break;
      // Guards against an iteration that succeeds without advancing, which would otherwise loop
      // forever.
      if (!empty_element_parsed_guard_(b, "database_ref_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (COMMA! database_ref)
  private static boolean database_ref_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_ref_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_COMMA);
    // Pinned on the comma. A trailing comma with no name after it keeps the comma and reports the
    // missing reference.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_CATALOG_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // optional WITH, then the options
  static boolean database_with_options_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_options_clause")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // WITH? always succeeds, so p is always true and this rule never returns false. Callers cannot
    // use its result to tell whether the clause is present.
    r = database_with_options_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && database_with_options_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WITH?
  private static boolean database_with_options_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_options_clause_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }
  // database_option*
  private static boolean database_with_options_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_options_clause_1")) return false;
    // Matches zero or more database options. The rule returns true even when none match, so an
    // empty option list is accepted.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!database_option(builder_, level_ + 1)) break;
      // The position check against pos_ ends the loop when an option matched without consuming
      // input, instead of looping forever on the same spot.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "database_with_options_clause_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    // Alternatives are tried in this order and the first match wins. All of them are wrapped in
    // one PG_DDL_STATEMENT section. If none matches, the result is false.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    // Cheap lookahead: without DEFAULT the rule fails before opening a marker or consuming
    // anything.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFAULT);
    // && short-circuits, so the expression is parsed only after DEFAULT has been consumed.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_DEFAULT_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  /* ********************************************************** */
  // collate_clause | default_constraint_definition | constraint_name (NOT NULL | NULL | CHECK '(' value_expression ')')
  static boolean domain_constraint(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Three alternatives, first match wins. The section is closed with a null type, so this rule
    // adds no node of its own around the chosen constraint.
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = domain_constraint_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name (NOT NULL | NULL | CHECK '(' value_expression ')')
  private static boolean domain_constraint_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_constraint_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The constraint name must match first. Only then is one of NOT NULL, NULL or CHECK (...)
    // tried.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && domain_constraint_2_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT NULL | NULL | CHECK '(' value_expression ')'
  private static boolean domain_constraint_2_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_constraint_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NOT NULL needs both tokens in sequence. A bare NULL falls through to the next alternative.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_NOT, PgTypes.PG_NULL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NULL);
    if (!result_) result_ = domain_constraint_2_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECK '(' value_expression ')'
  private static boolean domain_constraint_2_1_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_constraint_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Each step runs only if the previous one matched, so a missing parenthesis or expression
    // makes the whole CHECK clause fail.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CHECK);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // domain_reference (',' domain_reference)*
  static boolean domain_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first reference pins the list. Once it matches, the method returns true even if the rest
    // of the list fails, because it returns result_ || pinned_.
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && domain_ref_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' domain_reference)*
  private static boolean domain_ref_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_ref_list_1")) return false;
    // Matches zero or more ", reference" items and always returns true. An empty tail is a valid
    // single-element list.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!domain_ref_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "domain_ref_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' domain_reference
  private static boolean domain_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the comma: once a comma is consumed this returns true even when no reference
    // follows, so "a," still counts as a list item. drop_domain_statement_4_0 behaves differently.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP AGGREGATE if_exists_clause? aggregate_ref paren_type_element_list
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    // Fast exit on anything but DROP. The DROP rules below all share this check and differ in the
    // keyword that follows.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Once DROP AGGREGATE is consumed, the rule is pinned and returns true whatever follows. This
    // keeps the statement node even when the tail is incomplete.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_AGGREGATE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_aggregate_statement_2(builder_, level_ + 1));
    // pinned_ comes first and result_ last in this chain, so each later part is still attempted
    // after an earlier one failed. Only result_ records the failure.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.aggregate_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && paren_type_element_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_AGGREGATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_aggregate_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_aggregate_statement_2")) return false;
    // The clause is optional: its own result is ignored and absence counts as success.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP ATTRIBUTE if_exists_clause? attribute_name (CASCADE | RESTRICT)?
  public static boolean drop_attribute_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_attribute_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // As in the other DROP rules, everything after the leading keywords is parsed only under the
    // pin, so a malformed attribute tail still yields a PG_DROP_ATTRIBUTE_CLAUSE node.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_DROP, PgTypes.PG_ATTRIBUTE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_attribute_clause_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, attribute_name(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_attribute_clause_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_ATTRIBUTE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_attribute_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_attribute_clause_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (CASCADE | RESTRICT)?
  private static boolean drop_attribute_clause_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_attribute_clause_4")) return false;
    // Neither CASCADE nor RESTRICT is required. The helper returns true whether or not one is
    // present.
    drop_attribute_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean drop_attribute_clause_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_attribute_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // At most one of the two keywords is consumed. If neither is next, the section closes with a
    // false result.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CASCADE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESTRICT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP CAST if_exists_clause? '(' type_element AS type_element ')'
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_CAST);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_cast_statement_2(builder_, level_ + 1));
    // Each part of "( type AS type )" is tried even after an earlier part failed, so partial input
    // such as a missing AS still gets both type elements parsed.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_AS)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element and is not passed through report_error_. Its
    // result only feeds result_.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_CAST_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_cast_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP COLLATION if_exists_clause? collation_ref cascade_restrict?
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_COLLATION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_collation_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.collation_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_collation_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_collation_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_collation_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP CONVERSION if_exists_clause? conversation_ref
  public static boolean drop_conversion_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_conversion_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_CONVERSION);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_conversion_statement_2(builder_, level_ + 1));
    // The reference is the last element here, so its result goes straight into result_ without
    // report_error_.
    result_ = pinned_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_CONVERSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_conversion_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_conversion_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP DATABASE if_exists_clause? catalog_reference
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_DATABASE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_database_statement_2(builder_, level_ + 1));
    // The database name is parsed as a catalog reference.
    result_ = pinned_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_database_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DROP DOMAIN if_exists_clause? domain_reference (',' domain_reference)* cascade_restrict?
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_DROP, PgTypes.PG_DOMAIN);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_domain_statement_2(builder_, level_ + 1));
    // At least one domain reference is required. Any further ones are matched by
    // drop_domain_statement_4.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, drop_domain_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_domain_statement_5(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_domain_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (',' domain_reference)*
  private static boolean drop_domain_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement_4")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_domain_statement_4_0(builder_, level_ + 1)) break;
      // This is the same no-progress check as in the other list loops. It stops the loop if an
      // item succeeded without advancing.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_domain_statement_4", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' domain_reference
  private static boolean drop_domain_statement_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    // This rule is not pinned: a comma with no reference after it makes it return false and closes
    // the section with a false result, which ends the loop. Compare domain_ref_list_1_0, which
    // pins on the comma.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement_5")) return false;
    // The trailing cascade_restrict is optional. The helper always returns true, so a statement
    // that ends after the references is complete.
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_event_trigger_statement: DROP EVENT TRIGGER if_exists_clause?
  //    trigger_reference cascade_restrict?
  public static boolean drop_event_trigger_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops parsing once level_ gets too deep. Every nested call passes level_ +
    // 1, so depth grows with grammar nesting.
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement")) return false;
    // Input that does not start with DROP is rejected before any marker or section is opened.
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_EVENT, PG_TRIGGER);
    // Once the keywords up to the pin have matched, the statement is committed. From here on a
    // missing part is reported as an error instead of making the rule fail.
    pinned_ = result_; // pin = 3
    // At this point result_ equals pinned_. Later steps test pinned_ first, so each remaining part
    // still runs after an earlier one failed, and every gap gets its own error.
    result_ = result_ && report_error_(builder_, drop_event_trigger_statement_3(builder_, level_ + 1));
    // result_ goes last in the chain so this part is still parsed after an earlier failure.
    // Putting it first would skip the parse once anything failed.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE)) && result_;
    // The final part is not wrapped in report_error_. Its failure is left for exit_section_ to
    // report.
    result_ = pinned_ && drop_event_trigger_statement_5(builder_, level_ + 1) && result_;
    // Event-trigger drops are built as PG_DROP_TRIGGER_STATEMENT nodes.
    exit_section_(builder_, level_, marker_, PG_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still returns true. The caller keeps the partial node with
    // its errors and does not try other alternatives.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_event_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement_3")) return false;
    // The clause's result is ignored because its absence is not a failure. Only the recursion
    // guard can make this return false.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_event_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_event_trigger_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_extension_statement: DROP EXTENSION if_exists_clause?
  //    extension_reference (COMMA extension_reference)* cascade_restrict?
  public static boolean drop_extension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_EXTENSION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_extension_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_extension_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_extension_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_EXTENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_extension_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA extension_reference)*
  private static boolean drop_extension_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_extension_statement_4_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded without moving past pos_. Otherwise the loop
      // would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "drop_extension_statement_4", pos_)) break;
    }
    return true;
  }

  // COMMA extension_reference
  private static boolean drop_extension_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If no reference follows the comma, the section is rolled back. The comma then stays
    // unconsumed for the rest of the statement to deal with.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_extension_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_extension_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_foreign_data_wrapper_statement: DROP FOREIGN DATA WRAPPER if_exists_clause?
  //    fdw_reference cascade_restrict?
  public static boolean drop_foreign_data_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // There are four keywords but the pin is 3. DROP FOREIGN DATA alone commits the statement, and
    // a missing WRAPPER becomes a reported error rather than a mismatch.
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_foreign_data_wrapper_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE)) && result_;
    result_ = pinned_ && drop_foreign_data_wrapper_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FOREIGN_DATA_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_foreign_data_wrapper_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_foreign_data_wrapper_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_data_wrapper_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_foreign_table_statement: DROP FOREIGN TABLE if_exists_clause?
  //    table_reference (COMMA table_reference)* cascade_restrict?
  public static boolean drop_foreign_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 3, PG_DROP, PG_FOREIGN, PG_TABLE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_foreign_table_statement_3(builder_, level_ + 1));
    // Only the first table reference is required. The rest come through the comma loop, which may
    // match zero times.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_foreign_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_foreign_table_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FOREIGN_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_foreign_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA table_reference)*
  private static boolean drop_foreign_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_foreign_table_statement_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_foreign_table_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA table_reference
  private static boolean drop_foreign_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_foreign_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_foreign_table_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_function_statement: DROP FUNCTION if_exists_clause? function_reference function_prototype cascade_restrict?
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_FUNCTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result_;
    // The prototype is parsed after the function name and is wrapped in report_error_ like the
    // reference, so a failure here is reported on the committed statement.
    result_ = pinned_ && report_error_(builder_, function_prototype(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_function_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_function_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_group_statement: DROP GROUP if_exists_clause?
  //    group_reference (COMMA group_reference)*
  public static boolean drop_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_GROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_group_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE)) && result_;
    // DROP GROUP has no cascade_restrict, so the comma list is the final part. It is not wrapped
    // in report_error_.
    result_ = pinned_ && drop_group_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_GROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_group_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA group_reference)*
  private static boolean drop_group_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_group_statement_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_group_statement_4", pos_)) break;
    }
    return true;
  }

  // COMMA group_reference
  private static boolean drop_group_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_group_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  //drop_index_statement: DROP INDEX CONCURRENTLY? if_exists_clause?
  //    index_reference (COMMA index_reference)* cascade_restrict?
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, PG_DROP, PG_INDEX);
    pinned_ = result_; // pin = 2
    // The call order fixes the keyword order: CONCURRENTLY must come before the if-exists clause,
    // or it is not recognised.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, drop_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_index_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONCURRENTLY?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    // The keyword is consumed only when present, and its absence never fails this step.
    consumeToken(builder_, PG_CONCURRENTLY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA index_reference)*
  private static boolean drop_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_5")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_index_statement_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_index_statement_5", pos_)) break;
    }
    return true;
  }

  // COMMA index_reference
  private static boolean drop_index_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  //drop_language_statement: DROP PROCEDURAL? LANGUAGE if_exists_clause? language_reference cascade_restrict?
  public static boolean drop_language_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Tokens are consumed one at a time because optional PROCEDURAL sits between DROP and
    // LANGUAGE. consumeTokens only matches a fixed sequence.
    result_ = consumeToken(builder_, PG_DROP);
    result_ = result_ && drop_language_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    // The pin of 3 counts the optional PROCEDURAL slot, so the statement commits only after
    // LANGUAGE. DROP followed by anything else returns false and leaves the input to other DROP
    // rules.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, drop_language_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE)) && result_;
    result_ = pinned_ && drop_language_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_DROP_LANGUAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURAL?
  private static boolean drop_language_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement_1")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_language_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_language_statement_3")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_language_statement_5(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and passes level_ + 1 down; when nesting gets too
    // deep, the rule fails instead of recursing further.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_language_statement_5")) {
      return false;
    }
    // Optional element: the result of cascade_restrict is ignored, so a missing CASCADE/RESTRICT
    // never fails the enclosing drop_language_statement.
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_class_statement ::= DROP OPERATOR CLASS if_exists_clause? operator_class_reference USING index_method cascade_restrict?
  public static boolean drop_operator_class_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement")) {
      return false;
    }
    // Quick check before a marker is created: if the next token is not DROP, this rule cannot
    // apply and returns at once.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The section marker becomes a PG_DROP_OPERATOR_CLASS_STATEMENT node or is rolled back,
    // depending on result_ and pinned_ in exit_section_.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 3 equals the token count, so DROP, OPERATOR and CLASS must all match before the
    // rule commits. A bare DROP OPERATOR therefore stays free for the other DROP OPERATOR rules.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PG_DROP, PG_OPERATOR, PG_CLASS);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_class_statement_3(builder_, level_ + 1));
    // The call comes before "&& result_", so even after an earlier element fails, this element is
    // still parsed once the rule is pinned. report_error_ records an error when the element fails
    // but passes its result on.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_OPERATOR_CLASS_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    // The last element is optional and always succeeds unless the recursion guard trips, so it is
    // not wrapped in report_error_.
    result_ = pinned_ && drop_operator_class_statement_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_CLASS_STATEMENT, result_, pinned_, null);
    // Once pinned, the rule reports success even when later elements failed. Callers then keep
    // this partial statement instead of trying other alternatives.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_class_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement_3")) {
      return false;
    }
    // The result is ignored: IF EXISTS may be absent.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_operator_class_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_class_statement_7")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_family_statement ::= DROP OPERATOR FAMILY if_exists_clause? operator_family_reference USING index_method cascade_restrict?
  public static boolean drop_operator_family_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Same scheme as DROP OPERATOR CLASS: all three keywords must match before the rule commits.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 3, PG_DROP, PG_OPERATOR, PG_FAMILY);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_family_statement_3(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_OPERATOR_FAMILY_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_USING)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, index_method(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_operator_family_statement_7(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_FAMILY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_family_statement_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement_3")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_operator_family_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_family_statement_7")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_operator_statement ::= DROP OPERATOR if_exists_clause? operator_reference LEFT_PAREN (NONE | type_element) COMMA (NONE | type_element) RIGHT_PAREN cascade_restrict?
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 0 means consumeTokens does not pin on a partial match. DROP OPERATOR is also
    // the start of the CLASS and FAMILY forms, so this rule must not commit on those two tokens
    // alone.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_DROP, PG_OPERATOR);
    result_ = result_ && drop_operator_statement_2(builder_, level_ + 1);
    // Commitment is delayed until an operator reference has parsed. Input whose third element is
    // not an operator reference fails here, and the section rolls back so another rule can try.
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    pinned_ = result_;
    // After the pin, every remaining element is attempted even if an earlier one failed; each
    // failure is reported in place. For example, in "DROP OPERATOR + (int4 int4)" the missing
    // COMMA is reported, and the second type and RIGHT_PAREN are still parsed.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, drop_operator_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_operator_statement_9(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OPERATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_operator_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // NONE | type_element
  private static boolean drop_operator_statement_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_5")) {
      return false;
    }
    boolean result_ = false;
    // Own section, so a failed type_element attempt is rolled back without leaving a partial node.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // NONE is tried before type_element. It stands for a missing left operand type, for a prefix
    // operator.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NONE);
    if (!result_) {
      result_ = type_element(builder_, level_ + 1);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | type_element
  private static boolean drop_operator_statement_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Right operand type; same alternatives and order as the left one.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_NONE);
    if (!result_) {
      result_ = type_element(builder_, level_ + 1);
    }
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_operator_statement_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_operator_statement_9")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_owned_statement ::= DROP OWNED BY role_ref_list cascade_restrict?
  public static boolean drop_owned_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_owned_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 2: once DROP OWNED has matched, the rule commits, so a missing BY is reported
    // as an error rather than failing the rule.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_OWNED, PG_BY);
    pinned_ = result_;
    // role_ref_list is required here. Its failure is reported, and the optional CASCADE/RESTRICT
    // is still attempted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    result_ = pinned_ && drop_owned_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_OWNED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cascade_restrict?
  private static boolean drop_owned_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_owned_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_role_statement ::= DROP ROLE if_exists_clause? role_ref_list
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin argument 2 with two tokens: the rule commits only after both DROP and ROLE match.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_ROLE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    // This rule has no CASCADE/RESTRICT, so role_ref_list is the last element.
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_rule_statement ::= DROP RULE if_exists_clause? rule_reference ON table_reference cascade_restrict?
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // After DROP RULE, the rule reference, ON and the table reference are each required. They are
    // parsed in that order even when an earlier one is missing.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_RULE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_rule_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_RULE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PG_ON)) && result_;
    // The target table is parsed as SQL_TABLE_REFERENCE, while the rule name gets its own
    // PG_RULE_REFERENCE type.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && drop_rule_statement_6(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_rule_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_rule_statement_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_6")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_schema_statement ::= DROP SCHEMA if_exists_clause? schema_ref_list cascade_restrict?
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SCHEMA; the schema list and the optional CASCADE/RESTRICT follow the same
    // recovery pattern.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, schema_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_schema_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_sequence_statement ::= DROP SEQUENCE if_exists_clause? sequence_ref_list cascade_restrict?
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SEQUENCE; the sequence list is required, and its failure is reported without
    // dropping the statement node.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, sequence_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_sequence_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_server_statement ::= DROP SERVER if_exists_clause? server_reference cascade_restrict?
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) {
      return false;
    }
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Commits on DROP SERVER. A single server reference is required here, not a list.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 2, PG_DROP, PG_SERVER);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && drop_server_statement_4(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_DROP_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_server_statement_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_4")) {
      return false;
    }
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  // DROP ...: tries each specific DROP statement form in turn
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // The depth guard makes every rule fail once nesting is too deep, so each callee is passed
    // level_ + 1 and the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Rejects cheaply on the first token before any marker is opened; every form tried below also
    // starts with DROP.
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first that returns true wins. The forms in this file
    // return true as soon as their leading keywords match, even if the rest is malformed. So a
    // form whose keywords extend another form's keywords has to be listed before the shorter form,
    // or it will never be reached.
    r_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_cast_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_collation_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_foreign_table_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_conversion_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_database_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_domain_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_extension_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_foreign_data_wrapper_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_function_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_group_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_index_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_language_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_class_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_family_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_operator_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_owned_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_role_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_rule_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_sequence_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_server_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_table_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_configuration_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_dictionary_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_parser_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_text_search_template_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_event_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_type_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_user_mapping_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_user_statement(builder_, level_ + 1);
    if (!r_) r_ = drop_view_statement(builder_, level_ + 1);
    // One section wraps whichever alternative succeeded, so the result nests inside a
    // PG_DROP_STATEMENT node.
    exit_section_(builder_, level_, m_, PG_DROP_STATEMENT, r_, false, null);
    return r_;
  }

  /*
    DROP TABLE [ IF EXISTS ] name [, ...] [ CASCADE | RESTRICT ]
     */

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    // Pin point: once DROP TABLE is consumed, p_ stays true. The rule then reports success even if
    // the names or options after it fail, and the errors end up inside the node.
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TABLE);
    p_ = r_;
    // With r_ written after the call, each remaining step still runs after an earlier failure, so
    // a partly broken statement still gets its later parts parsed. Putting r_ first would skip
    // them.
    r_ = r_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && r_;
    // The last step has no report_error_ wrapper; its result only feeds r_, and it always returns
    // true anyway.
    r_ = p_ && drop_table_statement_4(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TABLE_STATEMENT, r_, p_, null);
    // Returning r_ || p_ means a pinned but broken statement still counts as matched, so
    // drop_statement stops trying other forms.
    return r_ || p_;
  }

  // if exists
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    // The optional clause's result is ignored on purpose: a missing IF EXISTS is not an error, so
    // this helper returns true unless the depth guard fails.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

/*
    DROP TABLESPACE [ IF EXISTS ] tablespace_name
*/

  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    // Takes no CASCADE or RESTRICT, so the tablespace reference is the final step and its failure
    // is not wrapped in report_error_.
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TABLESPACE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_tablespace_statement_2(builder_, level_ + 1));
    r_ = p_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TABLESPACE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_tablespace_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

/*
    DROP TEXT SEARCH CONFIGURATION [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_configuration_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    // All four keywords must match before the rule pins. DROP TEXT alone, or DROP TEXT SEARCH
    // followed by a different word, leaves p_ false, and the section is not kept as this
    // statement.
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_configuration_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_configuration_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_CONFIGURATION_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_configuration_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_configuration_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_configuration_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TEXT SEARCH DICTIONARY [ IF EXISTS ] name [ CASCADE | RESTRICT ]
  */

  public static boolean drop_text_search_dictionary_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_dictionary_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_dictionary_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_DICTIONARY_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_dictionary_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_dictionary_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_dictionary_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
    DROP TEXT SEARCH PARSER [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_parser_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_PARSER);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_parser_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_parser_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_PARSER_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_parser_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_parser_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_parser_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TEXT SEARCH TEMPLATE [ IF EXISTS ] name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_text_search_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ =
      enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 4, PG_DROP, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_text_search_template_statement_4(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE)) && r_;
    r_ = p_ && drop_text_search_template_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TEXT_SEARCH_TEMPLATE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_text_search_template_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_text_search_template_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_text_search_template_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TRIGGER [ IF EXISTS ] name ON table_name [ CASCADE | RESTRICT ]
*/

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TRIGGER);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE)) && r_;
    // ON is a required token after the trigger name. If it is missing, an error is reported, but
    // parsing still goes on to the table reference and the options.
    r_ = p_ && report_error_(builder_, consumeToken(builder_, PG_ON)) && r_;
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && r_;
    r_ = p_ && drop_trigger_statement_6(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TRIGGER_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_6")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
      DROP TYPE [ IF EXISTS ] name [, ...] [ CASCADE | RESTRICT ]
*/

  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, PG_DROP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 2, PG_DROP, PG_TYPE);
    p_ = r_;
    r_ = r_ && report_error_(builder_, drop_type_statement_2(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE)) && r_;
    // The extra type names after the first are optional; this loop helper always returns true, so
    // report_error_ never fires for it.
    r_ = p_ && report_error_(builder_, drop_type_statement_4(builder_, level_ + 1)) && r_;
    r_ = p_ && drop_type_statement_5(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, PG_DROP_TYPE_STATEMENT, r_, p_, null);
    return r_ || p_;
  }

  // [ IF EXISTS ]
  private static boolean drop_type_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [, ...]
  private static boolean drop_type_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_4")) return false;
    while (true) {
      // Records the position so the guard below can stop the loop when an iteration consumed
      // nothing, which would otherwise spin forever.
      int c_ = current_position_(builder_);
      if (!drop_type_statement_4_0(builder_, level_ + 1)) break;
      // Ends the list, not the statement, when an iteration succeeded without moving ahead.
      if (!empty_element_parsed_guard_(builder_, "drop_type_statement_4", c_)) break;
    }
    return true;
  }

  /**
   * Parses one ", name" pair. For example, "DROP TYPE a, b, c" runs this twice, once for ", b" and
   * once for ", c".
   */
  private static boolean drop_type_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_4_0")) return false;
    boolean r_ = false;
    // This section takes no level or element type; it only groups the comma and name so the pair
    // can be undone together.
    PsiBuilder.Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, PG_COMMA);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    // If the name after a comma fails, the section is undone and the comma is left unconsumed. The
    // loop then ends and the comma is left for the steps that follow.
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // [ CASCADE | RESTRICT ]
  private static boolean drop_type_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }
    /**
     * Shared element parser handed to p_list in exclude_constraint_definition. It adds one nesting
     * level per element, like the direct calls.
     */
    static final GeneratedParserUtilBase.Parser exclude_element_with_operator_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return exclude_element_with_operator(builder_, level_ + 1);
        }
    };

    /* ********************************************************** */
    // DROP USER MAPPING (IF EXISTS)? FOR user_spec SERVER server_reference
    public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
        // recursion_guard_ fails the rule once nesting gets too deep, so pathological input cannot
        // overflow the stack.
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_DROP))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // The 3 matches the pin: DROP USER MAPPING must all be present before the rule commits. A
        // plain DROP USER is still left for drop_user_statement.
        result_ = consumeTokens(builder_, 3, PG_DROP, PG_USER, PG_MAPPING);
        pinned_ = result_; // pin = 3
        // Every step after the pin runs even when an earlier one failed. report_error_ records the
        // miss, so one statement can show several errors instead of stopping at the first.
        result_ = result_ && report_error_(builder_, drop_user_mapping_statement_3(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_FOR)) && result_;
        result_ = pinned_ && report_error_(builder_, user_spec(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_SERVER)) && result_;
        // The last element is not wrapped in report_error_. Its failure only leaves result_ false,
        // and exit_section_ deals with it because the section is pinned.
        result_ = pinned_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, PG_DROP_USER_MAPPING_STATEMENT, result_, pinned_, null);
        // Once pinned, the rule reports success even when later parts failed. The caller keeps the
        // partial PG_DROP_USER_MAPPING_STATEMENT node instead of backtracking to other
        // alternatives.
        return result_ || pinned_;
    }

    // (IF EXISTS)?
    private static boolean drop_user_mapping_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_mapping_statement_3"))
            return false;
        // The optional clause always succeeds. The result of if_exists_clause is ignored, so its
        // absence never fails the statement.
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // DROP USER (IF EXISTS)? user_ref_list
    public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
        if (!nextTokenIs(builder_, PG_DROP)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // Pin 0 with no pinned_ flag: if any token or later part is missing, the whole section
        // rolls back and returns false. The shared DROP USER prefix stays available to other rules
        // such as drop_user_mapping_statement.
        result_ = consumeTokens(builder_, 0, PG_DROP, PG_USER);
        result_ = result_ && drop_user_statement_2(builder_, level_ + 1);
        result_ = result_ && user_ref_list(builder_, level_ + 1);
        exit_section_(builder_, marker_, PG_DROP_USER_STATEMENT, result_);
        return result_;
    }

    // (IF EXISTS)?
    private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_user_statement_2"))
            return false;
        if_exists_clause(builder_, level_ + 1);
        return true;
    }


    /* ********************************************************** */
    // DROP VIEW (IF EXISTS)? view_ref (comma view_ref)* cascade_restrict?
    public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_DROP))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        // Pin 2: DROP VIEW commits the statement. After that, a missing view_ref or a stray token
        // becomes an error inside this node, not a fallback.
        result_ = consumeTokens(builder_, 2, PG_DROP, PG_VIEW); // pin = 2
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, PgGeneratedParser.view_ref(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && drop_view_statement_5(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, PG_DROP_VIEW_STATEMENT, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (IF EXISTS)?
    private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_2"))
            return false;
        if_exists_clause(builder_, level_ + 1);
        return true;
    }

    // (comma view_ref)*
    private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_4"))
            return false;
        int pos_ = current_position_(builder_);
        // Zero repetitions are fine, so the loop always reports success. A failed iteration rolls
        // back its own marker before breaking.
        while (true) {
            if (!drop_view_statement_4_0(builder_, level_ + 1))
                break;
            // Stops the loop if an iteration succeeded without advancing the position. Without
            // this, a zero-width match would spin forever.
            if (!empty_element_parsed_guard_(builder_, "drop_view_statement_4", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // comma view_ref
    private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_4_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_COMMA);
        result_ = result_ && PgGeneratedParser.view_ref(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // cascade_restrict?
    private static boolean drop_view_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "drop_view_statement_5"))
            return false;
        // Optional CASCADE or RESTRICT. The result is dropped and the method always returns true.
        cascade_restrict(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // ENABLE ALWAYS
    static boolean enable_always(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enable_always"))
            return false;
        if (!nextTokenIs(builder_, PG_ENABLE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeTokens(builder_, 0, PG_ENABLE, PG_ALWAYS);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // ENABLE | DISABLE
    static boolean enable_disable(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enable_disable"))
            return false;
        // An empty frame name means no expected-item text is added when neither ENABLE nor DISABLE
        // is next.
        if (!nextTokenIs(builder_, "", PG_DISABLE, PG_ENABLE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_ENABLE);
        if (!result_)
            result_ = consumeToken(builder_, PG_DISABLE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // DEFAULT | string_or_number
    static boolean encoding(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "encoding"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // DEFAULT is tried before string_or_number. Either form yields a successful encoding with
        // no node of its own.
        result_ = consumeToken(builder_, PG_DEFAULT);
        if (!result_)
            result_ = PgOtherParsing.string_or_number(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // ENUM '(' String (comma String)* ')'
    static boolean enum_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement"))
            return false;
        if (!nextTokenIs(builder_, PG_ENUM))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = consumeToken(builder_, PG_ENUM);
        // Pin 1: after ENUM the list is committed, so a missing parenthesis or string is reported
        // as an error inside the enum.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
        result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, enum_statement_3(builder_, level_ + 1)) && result_;
        // The closing parenthesis is not passed through report_error_. Its absence is left for
        // exit_section_ on the pinned section.
        result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (comma String)*
    private static boolean enum_statement_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement_3"))
            return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!enum_statement_3_0(builder_, level_ + 1))
                break;
            if (!empty_element_parsed_guard_(builder_, "enum_statement_3", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // comma String
    private static boolean enum_statement_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "enum_statement_3_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_COMMA);
        result_ = result_ && parseString(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // String
    static boolean enum_value(PsiBuilder builder_, int level_) {
        // Delegates straight to parseString with no recursion guard or marker of its own.
        return parseString(builder_, level_ + 1);
    }

    /* ********************************************************** */
    // ddl_command_start| ddl_command_end | sql_drop
    static boolean event_trigger_event(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "event_trigger_event"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // These event names are matched by token text, not by a token type. The first match wins
        // and the rest are skipped.
        result_ = consumeToken(builder_, "ddl_command_start");
        if (!result_)
            result_ = consumeToken(builder_, "ddl_command_end");
        if (!result_)
            result_ = consumeToken(builder_, "sql_drop");
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // constraint_name EXCLUDE (USING index_method)? p_list index_parameter* (WHERE '(' value_expression ')')?
    static public boolean exclude_constraint_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition"))
            return false;
        // Quick token check before opening a marker. "<constraint>" names the expected item in
        // error messages if neither CONSTRAINT nor EXCLUDE starts the input.
        if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_EXCLUDE))
            return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
        result_ = constraint_name(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, PG_EXCLUDE);
        // The constraint commits only after EXCLUDE, since constraint_name alone is shared with
        // other constraint kinds.
        pinned_ = result_; // pin = 2
        result_ = result_ && report_error_(builder_, exclude_constraint_definition_2(builder_, level_ + 1));
        // The list elements are parsed by exclude_element_with_operator, so each one must end in
        // WITH operator_reference.
        result_ = pinned_ && report_error_(builder_, PgGeneratedParser.p_list(builder_, level_ + 1, exclude_element_with_operator_parser_)) && result_;
        result_ = pinned_ && report_error_(builder_, exclude_constraint_definition_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && exclude_constraint_definition_5(builder_, level_ + 1) && result_;
        exit_section_(builder_, level_, marker_, PG_EXCLUDE_CONSTRAINT_DEFINITION, result_, pinned_, null);
        return result_ || pinned_;
    }

    // (USING index_method)?
    private static boolean exclude_constraint_definition_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_2"))
            return false;
        exclude_constraint_definition_2_0(builder_, level_ + 1);
        return true;
    }

    // USING index_method
    private static boolean exclude_constraint_definition_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_2_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_USING);
        result_ = result_ && index_method(builder_, level_ + 1);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    // index_parameter*
    private static boolean exclude_constraint_definition_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_4"))
            return false;
        int pos_ = current_position_(builder_);
        while (true) {
            if (!index_parameter(builder_, level_ + 1))
                break;
            if (!empty_element_parsed_guard_(builder_, "exclude_constraint_definition_4", pos_))
                break;
            pos_ = current_position_(builder_);
        }
        return true;
    }

    // (WHERE '(' value_expression ')')?
    private static boolean exclude_constraint_definition_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_5"))
            return false;
        exclude_constraint_definition_5_0(builder_, level_ + 1);
        return true;
    }

    // WHERE '(' value_expression ')'
    private static boolean exclude_constraint_definition_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_constraint_definition_5_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        result_ = consumeToken(builder_, PG_WHERE);
        result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
        result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }

    /* ********************************************************** */
    // value_expression &(!WITH) operator_class_reference? asc_desc? nulls_first_or_last?
    static boolean exclude_element(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // These steps use plain result_ chaining, so once one fails the following optional parts
        // are skipped.
        result_ = result_ && exclude_element_1(builder_, level_ + 1);
        result_ = result_ && exclude_element_2(builder_, level_ + 1);
        result_ = result_ && exclude_element_3(builder_, level_ + 1);
        result_ = result_ && exclude_element_4(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    // &(!WITH)
    private static boolean exclude_element_1(PsiBuilder builder_, int level_) {
        // Lookahead only: the _AND_ section rolls back whatever the inner check consumed. It
        // succeeds, taking no input, when the next token is not WITH.
        if (!recursion_guard_(builder_, level_, "exclude_element_1"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _AND_, null);
        result_ = exclude_element_1_0(builder_, level_ + 1);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // !WITH
    private static boolean exclude_element_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_1_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
        // The _NOT_ section undoes the consume. The result is only the negated test of whether
        // WITH comes next.
        result_ = !consumeToken(builder_, PG_WITH);
        exit_section_(builder_, level_, marker_, null, result_, false, null);
        return result_;
    }

    // operator_class_reference?
    private static boolean exclude_element_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_2"))
            return false;
        // An operator class reference is optional. Failing to find one leaves the input untouched
        // and the element still succeeds.
        parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
        return true;
    }

    // asc_desc?
    private static boolean exclude_element_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_3"))
            return false;
        asc_desc(builder_, level_ + 1);
        return true;
    }

    // nulls_first_or_last?
    private static boolean exclude_element_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_4"))
            return false;
        nulls_first_or_last(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // exclude_element WITH operator_reference
    static boolean exclude_element_with_operator(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "exclude_element_with_operator")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
        result_ = exclude_element(builder_, level_ + 1);
        // A WITH or operator missing after a parsed element is reported here rather than failing
        // the list element.
        pinned_ = result_; // pin = 1
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_WITH));
        result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE) && result_;
        exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
        return result_ || pinned_;
    }

    /* ********************************************************** */
    // ALL PRIVILEGES | EXECUTE
    static boolean execute_privileges(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "execute_privileges"))
            return false;
        if (!nextTokenIs(builder_, "", PG_ALL, PG_EXECUTE))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = enter_section_(builder_);
        // ALL PRIVILEGES is tried first and EXECUTE only if that fails. nextTokenIs has already
        // ensured the input starts with one of the two.
        result_ = all_privileges(builder_, level_ + 1);
        if (!result_)
            result_ = consumeToken(builder_, PG_EXECUTE);
        exit_section_(builder_, marker_, null, result_);
        return result_;
    }
  // Shared, stateless callback handed to parameter_prototype so it reads names as plain
  // identifiers; it adds one to the level so the recursion guard still counts depth.
  final static GeneratedParserUtilBase.Parser identifier_token_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // PG_EXECUTE PG_PROCEDURE DatabaseFunction
  static boolean execute_procedure(PsiBuilder builder_, int level_) {
    // Every rule starts with this check; it returns false once nesting gets too deep, and each
    // nested call passes level_ + 1 so the depth keeps growing.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_procedure")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_EXECUTE, PgTypes.PG_PROCEDURE);
    // Pinned as soon as the leading token sequence was accepted by consumeTokens.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // With pin = 1, a bare EXECUTE (or EXECUTE PROCEDURE without a function) still counts as
    // consumed; the error is left inside this rule.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // string
  static boolean filter_value(PsiBuilder builder_, int level_) {
    return PgGeneratedParserUtil.parseString(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // PG_TAG
  static boolean filter_variable(PsiBuilder builder_, int level_) {
    return PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TAG);
  }

  /* ********************************************************** */
  // IDENT type_element options_clause? (not null)?
  public static boolean fk_column_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<fk column definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && fk_column_definition_2(builder_, level_ + 1);
    result_ = result_ && fk_column_definition_3(builder_, level_ + 1);
    // A successful match is tagged PG_COLUMN_DEFINITION, the same node type as an ordinary column;
    // the string is only the name used in error messages.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // options_clause?
  private static boolean fk_column_definition_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_2")) return false;
    // The optional part's result is ignored; if it fails, its own section has already rolled back,
    // so no input is lost.
    options_clause(builder_, level_ + 1);
    return true;
  }

  // (not null)?
  private static boolean fk_column_definition_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3")) return false;
    fk_column_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // not null
  private static boolean fk_column_definition_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = fk_column_definition_3_0_0(builder_, level_ + 1);
    // Without NULL the section is rolled back, which also undoes a NOT that was already consumed.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NULL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // not
  private static boolean fk_column_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3_0_0")) return false;
    // NOT is optional, so a bare NULL also matches this group, not only NOT NULL.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? FOREIGN KEY column_list_as_ref_list foreign_key_references_clause constraint_attributes?
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Cheap look-ahead: only CONSTRAINT or FOREIGN can start this rule; "<constraint>" is the name
    // shown in the expected-token error.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", PgTypes.PG_CONSTRAINT, PgTypes.PG_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The 1 is the pin index given to consumeTokens. The grammar marks constraint_name optional,
    // but its result is required here, so without a CONSTRAINT token the rule goes on only if
    // constraint_name returns true.
    result_ = result_ && PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_FOREIGN, PgTypes.PG_KEY);
    // Pin is reached as soon as the FOREIGN/KEY step succeeds; from here failures are reported but
    // no longer undo the section.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The call sits left of "&& result_" so it still runs after a failed reference list; once
    // pinned, every later part is parsed and reported rather than skipped.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    // Returning true once pinned tells the caller the rule matched, so the partial FOREIGN KEY
    // text stays here with its errors instead of being backtracked into another alternative.
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_list match_type? (triggered_action (triggered_action)?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // match_type is optional and this helper always returns true, so report_error_ never fires
    // here; the ordering only keeps result_ from the table list.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Same pin contract as execute_procedure: after REFERENCES the clause is kept even if the
    // table or later parts fail.
    return result_ || pinned_;
  }

  // match_type?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    match_type(builder_, level_ + 1);
    return true;
  }

  // (triggered_action (triggered_action)?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // triggered_action (triggered_action)?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // At most two actions are taken here; a third is left for the caller.
    result_ = triggered_action(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (triggered_action)?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    triggered_action(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CALLED ON NULL INPUT
  //                   | RETURNS NULL ON NULL INPUT
  //                   | STRICT
  //                   | IMMUTABLE | STABLE | VOLATILE
  //                   | EXTERNAL? SECURITY (INVOKER | DEFINER)
  //                   | COST number
  //                   | ROWS number
  //                   | SET set_configuration_parameter_clause
  //                   | RESET (ALL | configuration_parameter)
  static boolean function_action(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // With pin 0 the token run is all-or-nothing: "CALLED ON" without "NULL INPUT" is rolled back
    // and the next alternative starts from CALLED.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_CALLED, PgTypes.PG_ON, PgTypes.PG_NULL, PgTypes.PG_INPUT);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_RETURNS, PgTypes.PG_NULL, PgTypes.PG_ON, PgTypes.PG_NULL, PgTypes.PG_INPUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STRICT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IMMUTABLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STABLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VOLATILE);
    // The remaining alternatives each open their own section, so a partial match (for example
    // EXTERNAL without SECURITY) is undone before the next one is tried.
    if (!result_) result_ = function_action_6(builder_, level_ + 1);
    if (!result_) result_ = function_action_7(builder_, level_ + 1);
    if (!result_) result_ = function_action_8(builder_, level_ + 1);
    if (!result_) result_ = function_action_9(builder_, level_ + 1);
    if (!result_) result_ = function_action_10(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL? SECURITY (INVOKER | DEFINER)
  private static boolean function_action_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = function_action_6_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SECURITY);
    result_ = result_ && function_action_6_2(builder_, level_ + 1);
    // On failure this rolls back the optional EXTERNAL too, so it is not left consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL?
  private static boolean function_action_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTERNAL);
    return true;
  }

  // INVOKER | DEFINER
  private static boolean function_action_6_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INVOKER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFINER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COST number
  private static boolean function_action_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COST);
    // COST or ROWS without a following number fails the alternative and gives the keyword back.
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWS number
  private static boolean function_action_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROWS);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET set_configuration_parameter_clause
  private static boolean function_action_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    result_ = result_ && set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESET (ALL|configuration_parameter)
  private static boolean function_action_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    result_ = result_ && function_action_10_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL|configuration_parameter
  private static boolean function_action_10_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    // ALL is tried first; anything else after RESET must parse as a configuration parameter.
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // left_paren (parameter_prototype (comma parameter_prototype)*)? right_paren
  static boolean function_prototype(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // Always succeeds, so "()" with no parameters is accepted.
    result_ = result_ && function_prototype_1(builder_, level_ + 1);
    // No pin in this rule: a missing right parenthesis fails it and rolls back everything from the
    // left parenthesis on.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (parameter_prototype (comma parameter_prototype)*)?
  private static boolean function_prototype_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1")) return false;
    function_prototype_1_0(builder_, level_ + 1);
    return true;
  }

  // parameter_prototype (comma parameter_prototype)*
  private static boolean function_prototype_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The first parameter is required inside the optional group; a leading comma fails the group
    // and leaves "(" followed directly by ")" as the only match.
    result_ = PgPlParsing.parameter_prototype(builder_, level_ + 1, identifier_token_parser_);
    result_ = result_ && function_prototype_1_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma parameter_prototype)*
  private static boolean function_prototype_1_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0_1")) return false;
    // Position is refreshed after each item so the guard compares against the start of the latest
    // iteration.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!function_prototype_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever on
      // the same position.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_prototype_1_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are fine: "(a)" with one parameter ends the loop at once.
    return true;
  }

  // comma parameter_prototype
  private static boolean function_prototype_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgPlParsing.parameter_prototype(builder_, level_ + 1, identifier_token_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_GLOBAL, PgTypes.PG_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_GLOBAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // first matching of the alternatives grant_body_0 .. grant_body_12
  static boolean grant_body(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that succeeds wins, so reordering can change which
    // form a statement parses as. Each failed alternative rolls itself back before the next is
    // tried.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_body_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_1(builder_, level_ + 1);
    if (!result_) result_ = grant_body_2(builder_, level_ + 1);
    if (!result_) result_ = grant_body_3(builder_, level_ + 1);
    if (!result_) result_ = grant_body_4(builder_, level_ + 1);
    if (!result_) result_ = grant_body_5(builder_, level_ + 1);
    if (!result_) result_ = grant_body_6(builder_, level_ + 1);
    if (!result_) result_ = grant_body_7(builder_, level_ + 1);
    if (!result_) result_ = grant_body_8(builder_, level_ + 1);
    if (!result_) result_ = grant_body_9(builder_, level_ + 1);
    if (!result_) result_ = grant_body_10(builder_, level_ + 1);
    if (!result_) result_ = grant_body_11(builder_, level_ + 1);
    if (!result_) result_ = grant_body_12(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_privileges ON TABLE? table_ref_list
  private static boolean grant_body_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = column_privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && grant_body_0_2(builder_, level_ + 1);
    // No pin: if the table list fails, this whole alternative rolls back and grant_body_1 retries
    // from the same token.
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE?
  private static boolean grant_body_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_0_2")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    return true;
  }

  // privileges ON grant_body_1_2
  private static boolean grant_body_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && grant_body_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // ALL TABLES IN SCHEMA schema_ref_list | TABLE table_ref_list
  private static boolean grant_body_1_2(PsiBuilder builder_, int level_) {
    // Every rule opens with this guard. It fails without consuming input once the nesting limit is
    // exceeded.
    if (!recursion_guard_(builder_, level_, "grant_body_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ALL TABLES IN SCHEMA form is tried first. If its leading keywords do not match, the
    // rollback puts the input back and TABLE is tried from the same token.
    result_ = grant_body_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL TABLES IN SCHEMA schema_ref_list
  private static boolean grant_body_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With pin 0 all four keywords must match in order. A partial run such as ALL TABLES without
    // IN SCHEMA fails this alternative, and the section discards what was consumed.
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_TABLES, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_ref_list
  private static boolean grant_body_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLE);
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_usu ON (ALL SEQUENCES IN SCHEMA schema_ref_list | SEQUENCE sequence_ref_list)
  private static boolean grant_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each object kind is paired with its own privilege rule, so the privilege words accepted here
    // differ from those in the other forms.
    result_ = privileges_usu(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && grant_body_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL SEQUENCES IN SCHEMA schema_ref_list | SEQUENCE sequence_ref_list
  private static boolean grant_body_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same ordering as the table forms: the ALL ... IN SCHEMA branch first, then the
    // single-keyword SEQUENCE branch.
    result_ = grant_body_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL SEQUENCES IN SCHEMA schema_ref_list
  private static boolean grant_body_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_SEQUENCES, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEQUENCE sequence_ref_list
  private static boolean grant_body_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEQUENCE);
    result_ = result_ && sequence_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_cctt ON DATABASE database_ref_list
  private static boolean grant_body_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_cctt(builder_, level_ + 1);
    // ON and DATABASE are matched as one run. If the keyword after ON is a different object kind,
    // this form fails and is rolled back as a whole.
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_DATABASE);
    result_ = result_ && database_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON DOMAIN domain_ref_list
  private static boolean grant_body_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_DOMAIN);
    result_ = result_ && domain_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON FOREIGN (SERVER server_ref_list | DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*)
  private static boolean grant_body_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_FOREIGN);
    result_ = result_ && grant_body_5_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVER server_ref_list | DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SERVER and DATA WRAPPER begin with different keywords, so at most one of them can match.
    result_ = grant_body_5_3_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_5_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SERVER server_ref_list
  private static boolean grant_body_5_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SERVER);
    result_ = result_ && server_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATA WRAPPER foreign_data_wrapper_reference (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_DATA, PG_WRAPPER);
    // At least one wrapper reference is required after DATA WRAPPER. The loop below only adds
    // further comma-separated ones.
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    result_ = result_ && grant_body_5_3_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA foreign_data_wrapper_reference)*
  private static boolean grant_body_5_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1_3")) return false;
    // Zero or more repetitions, so this always returns true. An empty tail is accepted. A trailing
    // COMMA with no reference after it fails its iteration and is left unconsumed.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_body_5_3_1_3_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without moving the position, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grant_body_5_3_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA foreign_data_wrapper_reference
  private static boolean grant_body_5_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_5_3_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_FOREIGN_DATA_WRAPPER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_privileges ON (ALL FUNCTIONS IN SCHEMA schema_ref_list | FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*)
  private static boolean grant_body_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_privileges(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && grant_body_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL FUNCTIONS IN SCHEMA schema_ref_list | FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_body_6_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_6_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL FUNCTIONS IN SCHEMA schema_ref_list
  private static boolean grant_body_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same keyword run as the table and sequence forms, with FUNCTIONS as the object word.
    result_ = consumeTokens(builder_, 0, PG_ALL, PG_FUNCTIONS, PG_IN, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION function_reference parameter_list (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // A parameter list is required after every function name. This holds for the first one here
    // and for each one after a comma in the loop below.
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    result_ = result_ && grant_body_6_2_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA function_reference parameter_list)*
  private static boolean grant_body_6_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!grant_body_6_2_1_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grant_body_6_2_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA function_reference parameter_list
  private static boolean grant_body_6_2_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_6_2_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON LANGUAGE language_ref_list
  private static boolean grant_body_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_LANGUAGE);
    result_ = result_ && language_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_su ON LARGE OBJECT number_list
  private static boolean grant_body_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_su(builder_, level_ + 1);
    // LARGE OBJECT is followed by a list of numbers rather than name references.
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_LARGE, PG_OBJECT);
    result_ = result_ && number_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_cu ON SCHEMA schema_ref_list
  private static boolean grant_body_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_cu(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_SCHEMA);
    result_ = result_ && schema_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_c ON TABLESPACE tablespace_ref_list
  private static boolean grant_body_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_c(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TABLESPACE);
    result_ = result_ && tablespace_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges_u ON TYPE type_ref_list
  private static boolean grant_body_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privileges_u(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, PG_ON, PG_TYPE);
    result_ = result_ && type_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privileges ON table_ref_list
  private static boolean grant_body_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_body_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This form has no object keyword after ON. The references that follow are parsed directly as
    // tables.
    result_ = privileges(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GRANT OPTION FOR
  static boolean grant_option_for(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_option_for")) return false;
    // The result is ignored, so GRANT OPTION FOR is optional and this rule always succeeds once
    // past the guard.
    parseTokens(builder_, 0, PG_GRANT, PG_OPTION, PG_FOR);
    return true;
  }

  /* ********************************************************** */
  // WITH GRANT OPTION
  static boolean grant_option_with(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_option_with")) return false;
    // The result is ignored, so WITH GRANT OPTION is optional and this rule always succeeds once
    // past the guard.
    parseTokens(builder_, 0, PG_WITH, PG_GRANT, PG_OPTION);
    return true;
  }

  /* ********************************************************** */
  // GRANT followed by one of the grant forms
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Cheap look-ahead: returns before opening a marker when the next token is not GRANT.
    if (!nextTokenIs(builder_, PG_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_GRANT);
    // pin = 1 commits the statement once GRANT is consumed. From then on the rule returns true
    // even if the rest fails. exit_section_ receives pinned_, so the partial text is kept as a
    // PG_GRANT_STATEMENT node instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_body TO grantees grant_option_with, or the other grant form
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The grant_body ... TO form is tried first. The other form is tried only if this one fails,
    // and the rollback makes it start at the token right after GRANT.
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant_body TO grantees grant_option_with
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_body(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && grantees(builder_, level_ + 1);
    // Because grant_option_with always succeeds, a missing WITH GRANT OPTION never makes this form
    // fail.
    result_ = result_ && grant_option_with(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role_ref_list TO role_ref_list [ WITH ADMIN OPTION ]
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    // The guard fails the rule once level_ passes the nesting limit, which bounds stack depth on
    // deeply nested input.
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = role_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_TO);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    result_ = result_ && grant_statement_1_1_3(builder_, level_ + 1);
    // A failed sequence is rolled back to where the section began, so the tokens it consumed are
    // available to the next alternative.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ WITH ADMIN OPTION ]
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    // The result is ignored, since the clause is optional and the rule succeeds either way.
    parseTokens(builder_, 0, PG_WITH, PG_ADMIN, PG_OPTION);
    return true;
  }

  // PUBLIC | [ GROUP ] role reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PUBLIC);
    if (!result_) result_ = grantee_1(builder_, level_ + 1);
    // PUBLIC is tried before the role reference, so a bare PUBLIC never becomes a role reference.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ GROUP ] role reference
  private static boolean grantee_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grantee_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ GROUP ]
  private static boolean grantee_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_1_0")) return false;
    // GROUP is optional, so a role reference alone also matches.
    consumeToken(builder_, PG_GROUP);
    return true;
  }

  //<grantees> =
  //  <grantee> { COMMA <grantee> }
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { COMMA <grantee> }
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grantees_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "grantees_1", pos_)) break;
    }
    return true;
  }

  // COMMA <grantee>
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // One option of a group or role definition
  static boolean group_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOSUPERUSER);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEDB);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEROLE);
    if (!result_) result_ = consumeToken(builder_, PG_CREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_NOCREATEUSER);
    if (!result_) result_ = consumeToken(builder_, PG_INHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_NOINHERIT);
    if (!result_) result_ = consumeToken(builder_, PG_LOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_NOLOGIN);
    if (!result_) result_ = consumeToken(builder_, PG_REPLICATION);
    if (!result_) result_ = consumeToken(builder_, PG_NOREPLICATION);
    // The multi-token options come after the single keywords. Each rolls back on failure, so when
    // IN ROLE fails, IN GROUP still sees the same IN.
    if (!result_) result_ = group_option_14(builder_, level_ + 1);
    if (!result_) result_ = group_option_15(builder_, level_ + 1);
    if (!result_) result_ = group_option_16(builder_, level_ + 1);
    if (!result_) result_ = group_option_17(builder_, level_ + 1);
    if (!result_) result_ = group_option_18(builder_, level_ + 1);
    if (!result_) result_ = group_option_19(builder_, level_ + 1);
    if (!result_) result_ = group_option_20(builder_, level_ + 1);
    if (!result_) result_ = group_option_21(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ENCRYPTED | UNENCRYPTED ] PASSWORD string
  private static boolean group_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = group_option_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean group_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14_0")) return false;
    // The prefix is optional, so PASSWORD with no ENCRYPTED or UNENCRYPTED still matches.
    group_option_14_0_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean group_option_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_14_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ENCRYPTED);
    if (!result_) result_ = consumeToken(builder_, PG_UNENCRYPTED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALID UNTIL 'timestamp'
  private static boolean group_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_VALID, PG_UNTIL);
    result_ = result_ && consumeToken(builder_, "timestamp");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN ROLE role_ref_list
  private static boolean group_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_IN, PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN GROUP role_ref_list
  private static boolean group_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_IN, PG_GROUP);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE role_ref_list
  private static boolean group_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADMIN role_ref_list
  private static boolean group_option_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ADMIN);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER role_ref_list
  private static boolean group_option_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_USER);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SYSID number
  private static boolean group_option_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_option_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SYSID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER <function ref> | NO HANDLER
  static boolean handler_no_handler(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_no_handler")) return false;
    // Look-ahead check that fails without opening a section unless the next token is HANDLER or
    // NO.
    if (!nextTokenIs(builder_, "", PG_HANDLER, PG_NO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = handler_no_handler_0(builder_, level_ + 1);
    // Tried only after HANDLER with a function reference failed and was rolled back.
    if (!result_) result_ = parseTokens(builder_, 0, PG_NO, PG_HANDLER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER <ref>
  private static boolean handler_no_handler_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_no_handler_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean identifier_token_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ with a null type means the section makes no node of its own and only handles the pin
    // and error reporting.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && identifier_token_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the first identifier matched, the rule reports success even if the rest failed, so
    // callers commit to it and do not backtrack; the partial tree is kept with its error.
    return result_ || pinned_;
  }

  private static boolean identifier_token_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!identifier_token_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "identifier_token_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean identifier_token_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier_token_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A comma pins the element, so a trailing comma with no identifier still counts as parsed and
    // the loop goes on; the next pass finds no comma and stops.
    return result_ || pinned_;
  }

  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, PG_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 commits the clause as soon as IF matches, so IF without EXISTS gives an error inside
    // this node instead of a failed match.
    result_ = consumeTokens(builder_, 1, PG_IF, PG_EXISTS);
    pinned_ = result_;
    // Unlike the other rules here, this one wraps its tokens in a PG_IF_EXISTS_CLAUSE node.
    exit_section_(builder_, level_, marker_, PG_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!nextTokenIs(builder_, PG_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits only after IF NOT, so IF followed by anything but NOT fails here and lets a
    // caller try other alternatives that start with IF.
    result_ = consumeTokens(builder_, 2, PG_IF, PG_NOT, PG_EXISTS);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
    }
    return true;
  }

  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Look-ahead check that fails without a marker unless the input starts with a left paren.
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records an error when the list fails, but parsing goes on to the closing
    // paren.
    result_ = result_ && report_error_(builder_, index_column_list(builder_, level_ + 1));
    // The closing paren is consumed before result_ is checked, so it is still consumed after a bad
    // column list; result_ stays false and the error from the line above is kept.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    // The parenthesized columns become a single PG_REFERENCE_LIST node.
    exit_section_(builder_, level_, marker_, PG_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }
	/**
	 * Adapter so p_list can call index_storage_param_assignment one level deeper for each element.
	 */
	static final GeneratedParserUtilBase.Parser index_storage_param_assignment_parser_ = new GeneratedParserUtilBase.Parser()
	{
		@Override
		public boolean parse(PsiBuilder b, int l)
		{
			return index_storage_param_assignment(b, l + 1);
		}
	};

	/**
	 * Only the expression is required; the other three parts always succeed. They are accepted in
	 * this order, e.g. "lower(name) text_pattern_ops DESC NULLS LAST".
	 */
	static boolean index_column_ref(PsiBuilder b, int l)
	{
		// l is the nesting depth. Each call passes l + 1, and the guard fails once the depth gets
		// too deep.
		if(!recursion_guard_(b, l, "index_column_ref"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = PgExpressionParsing.value_expression(b, l + 1);
		r = r && index_column_ref_1(b, l + 1);
		r = r && index_column_ref_2(b, l + 1);
		r = r && index_column_ref_3(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1"))
		{
			return false;
		}
		index_column_ref_1_0(b, l + 1);
		return true;
	}

	private static boolean index_column_ref_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_column_ref_1_0_0(b, l + 1);
		r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_1_0_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b, l, 16, null);
		// Negated lookahead. The operator class is tried only when ASC, DESC or NULLS does not
		// start here, so in "col DESC" the DESC is left for index_column_ref_2.
		r = !index_column_ref_1_0_0_0(b, l + 1);
		exit_section_(b, l, m, null, r, false, null);
		return r;
	}

	private static boolean index_column_ref_1_0_0_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_1_0_0_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = asc_desc(b, l + 1);
		if(!r)
		{
			r = consumeToken(b, PG_NULLS);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_column_ref_2(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_2"))
		{
			return false;
		}
		asc_desc(b, l + 1);
		return true;
	}

	private static boolean index_column_ref_3(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_column_ref_3"))
		{
			return false;
		}
		nulls_first_or_last(b, l + 1);
		return true;
	}

	static boolean index_method(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_method"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		// The alternatives are exclusive keywords, so their order does not change the result.
		r = consumeToken(b, PG_BTREE);
		if(!r)
		{
			r = consumeToken(b, PG_HASH);
		}
		if(!r)
		{
			r = consumeToken(b, PG_GIST);
		}
		if(!r)
		{
			r = consumeToken(b, PG_GIN);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_parameter(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter"))
		{
			return false;
		}
		// Fast reject before a marker is created. Any new alternative's first token must be added
		// here too.
		if(!nextTokenIs(b, "", PG_USING, PG_WITH))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_parameter_0(b, l + 1);
		if(!r)
		{
			r = index_parameter_1(b, l + 1);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_WITH);
		r = r && consumeToken(b, PG_LEFT_PAREN);
		r = r && index_storage_parameter(b, l + 1);
		// Unlike the assignment rules, the value is optional here.
		r = r && opt_value(b, l + 1);
		r = r && index_parameter_0_4(b, l + 1);
		r = r && consumeToken(b, PG_RIGHT_PAREN);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_0_4(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0_4"))
		{
			return false;
		}
		// c must be refreshed after each element for the guard to compare against.
		int c = current_position_(b);
		while(true)
		{
			if(!index_parameter_0_4_0(b, l + 1))
			{
				break;
			}
			// Stops the loop when an iteration consumed nothing, which would otherwise repeat
			// forever at the same position.
			if(!empty_element_parsed_guard_(b, "index_parameter_0_4", c))
			{
				break;
			}
			c = current_position_(b);
		}
		return true;
	}

	private static boolean index_parameter_0_4_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_0_4_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_COMMA);
		r = r && index_storage_parameter(b, l + 1);
		r = r && opt_value(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean index_parameter_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_parameter_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		// All three keywords are needed in sequence, then the tablespace name.
		r = consumeTokens(b, 0, PG_USING, PG_INDEX, PG_TABLESPACE);
		r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_storage_param_assignment(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_param_assignment"))
		{
			return false;
		}
		// Same first tokens as index_storage_parameter. Keep both lists in step.
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// The name is the pin. Once FILLFACTOR or FASTUPDATE matches, the rule returns true even
		// if the rest fails, so callers treat the parameter as consumed.
		Marker m = enter_section_(b, l, 0, null);
		r = index_storage_parameter(b, l + 1);
		p = r;
		// A missing '=' is reported but does not stop the rule, so "fillfactor 70" still gets its
		// value parsed.
		r = r && report_error_(b, consumeToken(b, PG_OP_EQ));
		// r comes last so value_or_token is still tried after a missing '='.
		r = p && value_or_token(b, l + 1) && r;
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	static boolean index_storage_parameter(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_parameter"))
		{
			return false;
		}
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_FILLFACTOR);
		if(!r)
		{
			r = consumeToken(b, PG_FASTUPDATE);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	/**
	 * Strict variant with no pin: any missing part rolls the whole assignment back, and the value
	 * must be a full expression.
	 */
	static boolean index_storage_parameter_assignment(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_storage_parameter_assignment"))
		{
			return false;
		}
		if(!nextTokenIs(b, "", PG_FASTUPDATE, PG_FILLFACTOR))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = index_storage_parameter(b, l + 1);
		r = r && consumeToken(b, PG_OP_EQ);
		r = r && PgExpressionParsing.value_expression(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	static boolean index_with_options_clause(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "index_with_options_clause"))
		{
			return false;
		}
		if(!nextTokenIs(b, PG_WITH))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned on WITH: after WITH, a bad or empty list is reported as an error in this clause
		// instead of the whole clause being rejected.
		Marker m = enter_section_(b, l, 0, null);
		r = consumeToken(b, PG_WITH);
		p = r;
		r = r && PgGeneratedParser.p_list(b, l + 1, index_storage_param_assignment_parser_);
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	public static boolean inherits_table_clause(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "inherits_table_clause"))
		{
			return false;
		}
		if(!nextTokenIs(b, PG_INHERITS))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned on INHERITS: a missing table list becomes an error inside
		// PG_INHERITS_TABLE_CLAUSE.
		Marker m = enter_section_(b, l, 0, null);
		r = consumeToken(b, PG_INHERITS);
		p = r;
		r = r && table_ref_list_as_ref_list(b, l + 1);
		exit_section_(b, l, m, PG_INHERITS_TABLE_CLAUSE, r, p, null);
		return r || p;
	}

	/**
	 * Accepts YEAR [TO MONTH], MONTH, DAY [TO HOUR|MINUTE|SECOND], HOUR [TO MINUTE|SECOND], MINUTE
	 * [TO SECOND] or SECOND.
	 */
	static boolean interval_fields(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = interval_fields_0(b, l + 1);
		if(!r)
		{
			r = consumeToken(b, PG_MONTH);
		}
		if(!r)
		{
			r = interval_fields_2(b, l + 1);
		}
		if(!r)
		{
			r = interval_fields_3(b, l + 1);
		}
		if(!r)
		{
			r = interval_fields_4(b, l + 1);
		}
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_YEAR);
		r = r && interval_fields_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_0_1"))
		{
			return false;
		}
		// The result is ignored, so YEAR alone is valid.
		parseTokens(b, 0, PG_TO, PG_MONTH);
		return true;
	}

	private static boolean interval_fields_2(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_DAY);
		r = r && interval_fields_2_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_2_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1"))
		{
			return false;
		}
		// For "DAY TO" with no unit after it, this part fails and rolls back, leaving DAY accepted
		// and TO unconsumed.
		interval_fields_2_1_0(b, l + 1);
		return true;
	}

	private static boolean interval_fields_2_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_TO);
		r = r && interval_fields_2_1_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_2_1_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_2_1_0_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_HOUR);
		if(!r)
		{
			r = consumeToken(b, PG_MINUTE);
		}
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_HOUR);
		r = r && interval_fields_3_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1"))
		{
			return false;
		}
		interval_fields_3_1_0(b, l + 1);
		return true;
	}

	private static boolean interval_fields_3_1_0(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1_0"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_TO);
		r = r && interval_fields_3_1_0_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_3_1_0_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_3_1_0_1"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_MINUTE);
		if(!r)
		{
			r = consumeToken(b, PG_SECOND);
		}
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_4(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_4"))
		{
			return false;
		}
		boolean r = false;
		Marker m = enter_section_(b);
		r = consumeToken(b, PG_MINUTE);
		r = r && interval_fields_4_1(b, l + 1);
		exit_section_(b, m, null, r);
		return r;
	}

	private static boolean interval_fields_4_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "interval_fields_4_1"))
		{
			return false;
		}
		parseTokens(b, 0, PG_TO, PG_SECOND);
		return true;
	}

	static boolean language_ref_list(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "language_ref_list"))
		{
			return false;
		}
		boolean r = false;
		boolean p = false;
		// Pinned after the first language reference. Further elements are optional.
		Marker m = enter_section_(b, l, 0, null);
		r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
		p = r;
		r = r && language_ref_list_1(b, l + 1);
		exit_section_(b, l, m, null, r, p, null);
		return r || p;
	}

	private static boolean language_ref_list_1(PsiBuilder b, int l)
	{
		if(!recursion_guard_(b, l, "language_ref_list_1"))
		{
			return false;
		}
		int c = current_position_(b);
		while(true)
		{
			if(!language_ref_list_1_0(b, l + 1))
			{
				break;
			}
			if(!empty_element_parsed_guard_(b, "language_ref_list_1", c))
			{
				break;
			}
			c = current_position_(b);
		}
		return true;
	}

  // PG_COMMA language_reference
  private static boolean language_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "language_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    // Passing pinned_ keeps the comma in the tree when the reference fails. An unpinned failure
    // would roll the marker back to before the comma.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the comma has been consumed, this returns true even if no language reference follows. A
    // dangling comma becomes an error inside this section, and callers do not back off and retry
    // another branch.
    return result_ || pinned_;
  }

  // [PG_LEFT_PAREN number PG_RIGHT_PAREN]
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // The bracketed part is optional, so its result is ignored. This rule returns true even when
    // no paren follows and nothing is consumed; it returns false only from the recursion guard.
    length_definition_0(builder_, level_ + 1);
    return true;
  }

  // PG_LEFT_PAREN number PG_RIGHT_PAREN
  private static boolean length_definition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ flags a missing number without stopping the section. The pinned sequence then
    // goes on to the closing paren.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The test is pinned_ rather than result_, so the closing paren is still looked for after a
    // missing or bad number. Because result_ is checked last, the paren is consumed even when the
    // number failed.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_INCLUDING | PG_EXCLUDING) (PG_DEFAULTS | PG_CONSTRAINTS | PG_INDEXES | PG_STORAGE | PG_COMMENTS | PG_ALL)
  static boolean like_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option")) return false;
    // This cheap look-ahead rejects any other token before a marker is opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_EXCLUDING, PG_INCLUDING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = like_option_0(builder_, level_ + 1);
    // Neither part is pinned. INCLUDING or EXCLUDING followed by an unknown word is rolled back
    // and the rule fails, which ends the options loop in like_table_clause_2.
    result_ = result_ && like_option_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_INCLUDING | PG_EXCLUDING
  private static boolean like_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INCLUDING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_EXCLUDING);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_DEFAULTS | PG_CONSTRAINTS | PG_INDEXES | PG_STORAGE | PG_COMMENTS | PG_ALL
  private static boolean like_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CONSTRAINTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INDEXES);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_STORAGE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMENTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PG_LIKE table_reference (like_option)*
  public static boolean like_table_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_table_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LIKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LIKE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The same pin pattern as in length_definition_0. The options loop runs once PG_LIKE has been
    // consumed, even if the table reference failed, and it comes before result_ so it is never
    // skipped.
    result_ = pinned_ && like_table_clause_2(builder_, level_ + 1) && result_;
    // The PG_LIKE_TABLE_CLAUSE node is built here. It is kept whenever PG_LIKE was consumed,
    // because the section is pinned.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_LIKE_TABLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (like_option)*
  private static boolean like_table_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_table_clause_2")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!like_option(builder_, level_ + 1)) break;
      // The loop stops if like_option reports success without moving the position. Without this
      // check, a rule that matches empty input would loop forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "like_table_clause_2", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero options is valid, so this returns true even when no option matched.
    return true;
  }

  /* ********************************************************** */
  // PG_MATCH PG_FULL | PG_MATCH PG_PARTIAL | PG_MATCH PG_SIMPLE
  static boolean match_type(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_MATCH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Each alternative re-reads PG_MATCH from the same start. MATCH followed by anything other
    // than FULL, PARTIAL or SIMPLE fails all three, and the section is rolled back.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_FULL);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_PARTIAL);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_SIMPLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PG_AGGREGATE identifier PG_LEFT_PAREN identifier_token_list PG_RIGHT_PAREN
  //  | PG_CAST PG_LEFT_PAREN identifier PG_AS identifier PG_RIGHT_PAREN
  //  | PG_COLLATION identifier
  //  | PG_CONVERSION identifier
  //  | PG_DOMAIN identifier
  //  | PG_FOREIGN PG_DATA PG_WRAPPER identifier
  //  | PG_FOREIGN PG_TABLE identifier
  //  | PG_FUNCTION identifier PG_LEFT_PAREN [argmode? identifier_token_list] PG_RIGHT_PAREN
  //  | PG_OPERATOR identifier PG_LEFT_PAREN identifier PG_COMMA identifier PG_RIGHT_PAREN
  //  | PG_OPERATOR PG_CLASS identifier PG_USING index_method
  //  | PG_OPERATOR PG_FAMILY identifier PG_USING index_method
  //  | PG_PROCEDURAL? PG_LANGUAGE identifier
  //  | PG_SCHEMA identifier
  //  | ... (further alternatives member_object_13 to member_object_21)
  static boolean member_object(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice where the first alternative that matches wins. Alternatives share
    // a leading token (PG_FOREIGN in 5 and 6, PG_OPERATOR in 8, 9 and 10). Each unpinned
    // alternative rolls back on failure, so the next one starts from the same token. Reordering
    // can change which alternative wins when input fits more than one.
    result_ = member_object_0(builder_, level_ + 1);
    if (!result_) result_ = member_object_1(builder_, level_ + 1);
    if (!result_) result_ = member_object_2(builder_, level_ + 1);
    if (!result_) result_ = member_object_3(builder_, level_ + 1);
    if (!result_) result_ = member_object_4(builder_, level_ + 1);
    if (!result_) result_ = member_object_5(builder_, level_ + 1);
    if (!result_) result_ = member_object_6(builder_, level_ + 1);
    if (!result_) result_ = member_object_7(builder_, level_ + 1);
    if (!result_) result_ = member_object_8(builder_, level_ + 1);
    // OPERATOR CLASS and OPERATOR FAMILY are tried only after the OPERATOR name(left, right) form
    // has failed and rolled back.
    if (!result_) result_ = member_object_9(builder_, level_ + 1);
    if (!result_) result_ = member_object_10(builder_, level_ + 1);
    if (!result_) result_ = member_object_11(builder_, level_ + 1);
    if (!result_) result_ = member_object_12(builder_, level_ + 1);
    if (!result_) result_ = member_object_13(builder_, level_ + 1);
    if (!result_) result_ = member_object_14(builder_, level_ + 1);
    if (!result_) result_ = member_object_15(builder_, level_ + 1);
    if (!result_) result_ = member_object_16(builder_, level_ + 1);
    if (!result_) result_ = member_object_17(builder_, level_ + 1);
    if (!result_) result_ = member_object_18(builder_, level_ + 1);
    if (!result_) result_ = member_object_19(builder_, level_ + 1);
    if (!result_) result_ = member_object_20(builder_, level_ + 1);
    if (!result_) result_ = member_object_21(builder_, level_ + 1);
    // If no alternative matched, the marker is rolled back and nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_AGGREGATE identifier PG_LEFT_PAREN identifier_token_list PG_RIGHT_PAREN
  private static boolean member_object_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AGGREGATE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // Here, unlike the FUNCTION form, the argument list is not wrapped in an optional part, so
    // identifier_token_list must succeed.
    result_ = result_ && identifier_token_list(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CAST PG_LEFT_PAREN identifier PG_AS identifier PG_RIGHT_PAREN
  private static boolean member_object_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CAST);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_COLLATION identifier
  private static boolean member_object_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CONVERSION identifier
  private static boolean member_object_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CONVERSION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_DOMAIN identifier
  private static boolean member_object_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DOMAIN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FOREIGN PG_DATA PG_WRAPPER identifier
  private static boolean member_object_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in order. If any is missing, the section fails and the next
    // alternative (PG_FOREIGN PG_TABLE) is tried from the same token.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FOREIGN PG_TABLE identifier
  private static boolean member_object_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_FOREIGN, PG_TABLE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FUNCTION identifier PG_LEFT_PAREN [argmode? identifier_token_list] PG_RIGHT_PAREN
  private static boolean member_object_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FUNCTION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // member_object_7_3 always returns true, so FUNCTION name() with an empty list is accepted.
    // The parentheses themselves are still required.
    result_ = result_ && member_object_7_3(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argmode? identifier_token_list]
  private static boolean member_object_7_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3")) return false;
    member_object_7_3_0(builder_, level_ + 1);
    return true;
  }

  // argmode? identifier_token_list
  private static boolean member_object_7_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // argmode is optional, but if it matches and identifier_token_list then fails, the whole
    // section rolls back, argmode included. The optional bracket then consumes nothing.
    result_ = member_object_7_3_0_0(builder_, level_ + 1);
    result_ = result_ && identifier_token_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // argmode?
  private static boolean member_object_7_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3_0_0")) return false;
    // The result is ignored because argmode may be absent.
    argmode(builder_, level_ + 1);
    return true;
  }

  // PG_OPERATOR identifier PG_LEFT_PAREN identifier PG_COMMA identifier PG_RIGHT_PAREN
  private static boolean member_object_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OPERATOR);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_OPERATOR PG_CLASS identifier PG_USING index_method
  private static boolean member_object_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // PG_OPERATOR and PG_CLASS are read as one sequence, so a plain operator name does not match
    // here.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_OPERATOR, PG_CLASS);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_USING);
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_OPERATOR PG_FAMILY identifier PG_USING index_method
  private static boolean member_object_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_USING);
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROCEDURAL? PG_LANGUAGE identifier
  private static boolean member_object_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // member_object_11_0 always succeeds, so this alternative in effect starts at PG_LANGUAGE when
    // PG_PROCEDURAL is absent.
    result_ = member_object_11_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LANGUAGE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROCEDURAL?
  private static boolean member_object_11_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_11_0")) return false;
    // Whether PG_PROCEDURAL is present or not, parsing goes on to PG_LANGUAGE.
    PgGeneratedParserUtil.consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // PG_SCHEMA identifier
  private static boolean member_object_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SCHEMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * The keyword must come first and the identifier must follow it. These sections are unpinned, so
   * a missing identifier makes the whole rule return false.
   */
  private static boolean member_object_13(PsiBuilder builder_, int level_) {
    // Each rule first checks recursion depth against level_. Every nested call passes level_ + 1,
    // so the depth grows along each descent.
    if (!recursion_guard_(builder_, level_, "member_object_13")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEQUENCE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_14")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SERVER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_15")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_16")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TEXT SEARCH is a two-word prefix shared with the next three rules. Only the third keyword
    // tells CONFIGURATION, DICTIONARY, PARSER and TEMPLATE apart.
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_CONFIGURATION);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_17")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_DICTIONARY);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_18")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_PARSER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_19")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_20")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TYPE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean member_object_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "member_object_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_VIEW);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NULLS (FIRST | LAST)
  static boolean nulls_first_or_last(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nulls_first_or_last")) return false;
    // This cheap look-ahead rejects anything not starting with NULLS before a marker is opened.
    if (!nextTokenIs(builder_, PG_NULLS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NULLS);
    result_ = result_ && nulls_first_or_last_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST | LAST
  private static boolean nulls_first_or_last_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nulls_first_or_last_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FIRST);
    // LAST is only tried when FIRST did not match. Exactly one of the two must follow NULLS, or
    // the whole rule fails.
    if (!result_) result_ = consumeToken(builder_, PG_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // number (',' number)*
  static boolean number_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseNumber(builder_, level_ + 1);
    // Pinning on the first element means a lone number already commits the list. Later failures
    // then no longer make the whole list return false.
    pinned_ = result_; // pin = 1
    result_ = result_ && number_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true if the first number matched, whatever happened in the tail. Returns false only
    // when no number starts the list.
    return result_ || pinned_;
  }

  // (',' number)*
  private static boolean number_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!number_list_1_0(builder_, level_ + 1)) break;
      // The guard compares the current position with pos_ taken before this pass. This lets the
      // loop end instead of spinning on a repetition that consumed nothing.
      if (!empty_element_parsed_guard_(builder_, "number_list_1", pos_)) break;
      // The position is refreshed after each pass, so the guard only judges the latest repetition,
      // not the whole run.
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this never fails. A single number with no comma is a complete
    // list.
    return true;
  }

  // ',' number
  private static boolean number_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // Once a comma is consumed this pass reports success even if no number follows. For example,
    // "1, 2," still advances past the trailing comma, and the loop continues from there.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // operator_or_function
  //   | STORAGE type_element
  static boolean operator_class_as_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = operator_or_function(builder_, level_ + 1);
    // STORAGE is tried only after operator_or_function has failed. Because that rule is pinned on
    // its keyword, a clause starting with OPERATOR or FUNCTION never reaches this branch.
    if (!result_) result_ = operator_class_as_element_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STORAGE type_element
  private static boolean operator_class_as_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STORAGE);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // operator_class_as_element (',' operator_class_as_element)*
  static boolean operator_class_as_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = operator_class_as_element(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The first element pins the list, so a malformed item after a comma does not undo the items
    // already parsed.
    result_ = result_ && operator_class_as_element_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' operator_class_as_element)*
  private static boolean operator_class_as_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!operator_class_as_element_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "operator_class_as_element_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' operator_class_as_element
  private static boolean operator_class_as_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_class_as_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A consumed comma commits this pass even if no element follows it, so a trailing comma still
    // moves the parser forward.
    pinned_ = result_; // pin = 1
    result_ = result_ && operator_class_as_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PROCEDURE '=' function_reference
  //   | LEFTARG '=' type
  //   | RIGHTARG '=' type
  //   | COMMUTATOR '=' operator_reference
  //   | NEGATOR '=' operator_reference
  //   | RESTRICT '=' function_reference
  //   | JOIN '=' function_reference
  //   | HASHES
  //   | MERGES
  static boolean operator_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. Each one opens with a different
    // keyword, so reordering them does not change which one matches.
    result_ = operator_option_0(builder_, level_ + 1);
    if (!result_) result_ = operator_option_1(builder_, level_ + 1);
    if (!result_) result_ = operator_option_2(builder_, level_ + 1);
    if (!result_) result_ = operator_option_3(builder_, level_ + 1);
    if (!result_) result_ = operator_option_4(builder_, level_ + 1);
    if (!result_) result_ = operator_option_5(builder_, level_ + 1);
    if (!result_) result_ = operator_option_6(builder_, level_ + 1);
    // HASHES and MERGES take no '=' value. They are plain flags consumed as single tokens.
    if (!result_) result_ = consumeToken(builder_, PG_HASHES);
    if (!result_) result_ = consumeToken(builder_, PG_MERGES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE '=' function_reference
  private static boolean operator_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PROCEDURE);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // The value must be a function reference, as with RESTRICT and JOIN. COMMUTATOR and NEGATOR
    // take operator references instead.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFTARG '=' type
  private static boolean operator_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LEFTARG);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    // Although the grammar note says "type", the value is parsed as a type_element, the same
    // element STORAGE uses.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHTARG '=' type
  private static boolean operator_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RIGHTARG);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMMUTATOR '=' operator_reference
  private static boolean operator_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMUTATOR);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEGATOR '=' operator_reference
  private static boolean operator_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NEGATOR);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT '=' function_reference
  private static boolean operator_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RESTRICT);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // JOIN '=' function_reference
  private static boolean operator_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_JOIN);
    result_ = result_ && consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (OPERATOR number operator_reference ...)
  //   | (FUNCTION ...)
  static boolean operator_or_function(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function")) return false;
    // The rule starts only on FUNCTION or OPERATOR. Any other leading token fails here without
    // opening a section, which lets the caller fall through to the STORAGE alternative.
    if (!nextTokenIs(builder_, "", PG_FUNCTION, PG_OPERATOR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = operator_or_function_0(builder_, level_ + 1);
    if (!result_) result_ = operator_or_function_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPERATOR number operator_reference operator_or_function_0_3 operator_or_function_0_4
  private static boolean operator_or_function_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_OPERATOR);
    pinned_ = result_; // pin = 1
    // Unlike the later steps, this one is gated on result_. The number is only tried when OPERATOR
    // itself matched. Here pinned_ and result_ are equal, so the two gates agree.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // From here on each step is gated on pinned_ rather than result_, and result_ sits last in the
    // conjunction. Once OPERATOR is consumed, the reference and the tail are still parsed even if
    // the number was missing, so one bad token does not drop the rest of the clause.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, operator_or_function_0_3(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_, unlike the three before it.
    result_ = pinned_ && operator_or_function_0_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule answers true even when a later element failed. For example, "OPERATOR x" with
    // no reference still counts as matched here, so callers do not backtrack past the OPERATOR
    // keyword.
    return result_ || pinned_;
  }

  // operator_or_function_0_3_0?
  private static boolean operator_or_function_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_3")) return false;
    // The optional part's own result is ignored. Its absence is not an error, and the caller's
    // report_error_ on this step therefore never fires.
    operator_or_function_0_3_0(builder_, level_ + 1);
    return true;
  }
  /**
   * Adapts option to the Parser interface so it can be handed to p_list as the element parser.
   */
  static final GeneratedParserUtilBase.Parser option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return option(builder_, level_ + 1);
    }
  };

  // '(' type_element ',' type_element ')'
  private static boolean operator_or_function_0_3_0(PsiBuilder builder_, int level_) {
    // Past the depth limit the guard makes the rule fail instead of recursing further.
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Once pinned, every later element is still attempted even if an earlier one failed, because
    // result_ comes last in the && chain. That lets the parser resync on the comma, second type
    // and ')'. report_error_ records a missing element without stopping the sequence.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // The closing token is not wrapped in report_error_; exit_section_ reports it when the pinned
    // section ends unsuccessfully.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only the '(' matched makes callers treat the group as present. The
    // consumed tokens stay in the tree with an error instead of being rolled back.
    return result_ || pinned_;
  }

  // (FOR (SEARCH | ORDER BY operator_family_reference))?
  private static boolean operator_or_function_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4")) return false;
    // Optional group: the inner result is ignored and this always reports success. A failed
    // unpinned inner section leaves the input untouched; a pinned one keeps what it consumed.
    operator_or_function_0_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR (SEARCH | ORDER BY operator_family_reference)
  private static boolean operator_or_function_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && operator_or_function_0_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SEARCH | ORDER BY operator_family_reference
  private static boolean operator_or_function_0_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEARCH);
    // SEARCH is tried first; only on failure is ORDER BY attempted, with no tokens consumed in
    // between.
    if (!result_) result_ = operator_or_function_0_4_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORDER BY operator_family_reference
  private static boolean operator_or_function_0_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on ORDER: a missing BY or family reference is reported, not backtracked.
    result_ = consumeTokens(builder_, 1, PG_ORDER, PG_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION number ('(' type_element (',' type_element)? ')')? function_reference paren_type_element_list
  private static boolean operator_or_function_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_; // pin = 1
    // After FUNCTION, each later element is still attempted if an earlier one is missing, so
    // "FUNCTION 1 f(int)" with the number dropped still yields the reference and argument list.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, operator_or_function_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result_;
    result_ = pinned_ && paren_type_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('(' type_element (',' type_element)? ')')?
  private static boolean operator_or_function_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2")) return false;
    operator_or_function_1_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' type_element (',' type_element)? ')'
  private static boolean operator_or_function_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, operator_or_function_1_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' type_element)?
  private static boolean operator_or_function_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0_2")) return false;
    operator_or_function_1_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean operator_or_function_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    // The comma is kept even when no type follows; the missing type becomes an error at that
    // point.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (OPERATOR | FUNCTION) number '(' type_element (',' type_element)? ')'
  static boolean operator_or_function_drop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop")) return false;
    // Cheap look-ahead: rejects before a section is opened when the next token is neither FUNCTION
    // nor OPERATOR.
    if (!nextTokenIs(builder_, "", PG_FUNCTION, PG_OPERATOR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This rule has no pin, so any missing piece fails the whole section. Everything back to
    // OPERATOR or FUNCTION is then rolled back, leaving the caller free to try another
    // alternative.
    result_ = operator_or_function_drop_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && operator_or_function_drop_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPERATOR | FUNCTION
  private static boolean operator_or_function_drop_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OPERATOR);
    if (!result_) result_ = consumeToken(builder_, PG_FUNCTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' type_element)?
  private static boolean operator_or_function_drop_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_4")) return false;
    operator_or_function_drop_4_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean operator_or_function_drop_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    // Unpinned: a comma without a following type is rolled back. The ')' check in
    // operator_or_function_drop then fails the whole rule.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | type_element
  static boolean operator_param_prototype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_param_prototype")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NONE);
    // NONE is checked before type_element so the keyword is never parsed as a type name.
    if (!result_) result_ = type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_column_alias_list_condition column_alias_body_list | typed_column_alias_definition (',' typed_column_alias_definition)*
  static boolean opt_typed_column_alias_body_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = opt_typed_column_alias_body_list_0(builder_, level_ + 1);
    // The second alternative is tried only when simple_column_alias_list_condition fails. Once the
    // condition matches, the first alternative is pinned and claims the input even if
    // column_alias_body_list then fails.
    if (!result_) result_ = opt_typed_column_alias_body_list_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_column_alias_list_condition column_alias_body_list
  private static boolean opt_typed_column_alias_body_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = simple_column_alias_list_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_body_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // typed_column_alias_definition (',' typed_column_alias_definition)*
  private static boolean opt_typed_column_alias_body_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = typed_column_alias_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_typed_column_alias_body_list_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' typed_column_alias_definition)*
  private static boolean opt_typed_column_alias_body_list_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // An iteration that consumed a comma but then failed on the definition still returns true
      // because it is pinned. So "a int, , b text" reports an error and keeps collecting.
      if (!opt_typed_column_alias_body_list_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise spin forever on the
      // same position.
      if (!empty_element_parsed_guard_(builder_, "opt_typed_column_alias_body_list_1_1", pos_)) break;
    }
    return true;
  }

  // ',' typed_column_alias_definition
  private static boolean opt_typed_column_alias_body_list_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && typed_column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('=' value_expression)?
  static boolean opt_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_value")) return false;
    opt_value_0(builder_, level_ + 1);
    return true;
  }

  // '=' value_expression
  private static boolean opt_value_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_value_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OP_EQ);
    // An '=' with no expression after it fails this section and is rolled back; opt_value still
    // returns true.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | SET | DROP)? (IdentifierToken | STRING) (STRING)?
  static boolean option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // option_0 always succeeds, so the ADD, SET or DROP prefix is optional. "ADD host 'x'"
    // consumes three tokens; "host 'x'" consumes two.
    result_ = option_0(builder_, level_ + 1);
    result_ = result_ && option_1(builder_, level_ + 1);
    result_ = result_ && option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | SET | DROP)?
  private static boolean option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_0")) return false;
    option_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD | SET | DROP
  private static boolean option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ADD);
    if (!result_) result_ = consumeToken(builder_, PG_SET);
    if (!result_) result_ = consumeToken(builder_, PG_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IdentifierToken | STRING
  private static boolean option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    // An identifier is preferred; a string name is tried only when no identifier is next.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STRING)?
  private static boolean option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_2")) return false;
    // Optional trailing value: the result is ignored, so "host" alone is accepted.
    parseString(builder_, level_ + 1);
    return true;
  }

  // OPTIONS p_list(option)
  static boolean options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_clause")) return false;
    // Fails without consuming anything unless OPTIONS is next.
    if (!nextTokenIs(builder_, PG_OPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_OPTIONS);
    pinned_ = result_; // pin = 1
    // After OPTIONS the clause is pinned, so a malformed list is reported as an error while
    // OPTIONS stays consumed.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OWNER user_reference
  public static boolean owner_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "owner_clause")) return false;
    if (!nextTokenIs(builder_, PG_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_OWNER);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Unlike the helper rules, which pass null, this section is closed as a PG_OWNER_CLAUSE node
    // in the tree.
    exit_section_(builder_, level_, marker_, PgTypes.PG_OWNER_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OWNER TO user_reference
  public static boolean owner_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "owner_to_clause")) return false;
    // owner_clause and owner_to_clause both start with OWNER and commit on it. Whichever a caller
    // tries first claims the token.
    if (!nextTokenIs(builder_, PG_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1 the call counts as matched once OWNER is consumed, so a missing TO is reported as
    // an error rather than failing the clause.
    result_ = consumeTokens(builder_, 1, PG_OWNER, PG_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, PgTypes.PG_OWNER_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_or_token parameter_value_1?
  static boolean parameter_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = value_or_token(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // parameter_value_1 always returns true, so once value_or_token matches, the whole rule
    // succeeds.
    result_ = result_ && parameter_value_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_value_1_0?
  private static boolean parameter_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value_1")) return false;
    // The result is discarded; the trailing part is optional.
    parameter_value_1_0(builder_, level_ + 1);
    return true;
  }

  // ',' value_or_token
  private static boolean parameter_value_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The pin is set on the comma alone. A comma followed by a bad value still counts as a match,
    // unlike the comma steps in the privilege lists, which fail as a whole.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && value_or_token(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' type_element_list ')'
  static boolean paren_type_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "paren_type_element_list")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_= false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_list(builder_, level_ + 1));
    // The ')' is attempted whenever '(' was consumed, even if the element list failed, so a broken
    // list still closes on its own parenthesis. Checking result_ before the token would skip it.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // After '(' has been consumed this returns true even when the list or ')' is missing. Callers
    // cannot use the result to tell a complete group from a partial one.
    return result_ || pinned_;
  }
  /* ********************************************************** */
  // constraint_name PG_PRIMARY PG_KEY column_list_as_ref_list ( index_parameter )* constraint_attributes?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Only CONSTRAINT or PRIMARY may start this rule, so constraint_name must be able to match
    // nothing; otherwise a definition that starts directly with PRIMARY would fail at the next
    // step.
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_PRIMARY, PG_KEY);
    // The pin is set only after PRIMARY KEY. From here on, a bad column list or bad trailing parts
    // still yield a PG_PRIMARY_KEY_DEFINITION node and a true result.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the index parameters are still parsed after the
    // column list fails. Putting result_ first would skip them and leave their tokens unparsed.
    result_ = pinned_ && report_error_(builder_, primary_key_definition_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( index_parameter )*
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_parameter(builder_, level_ + 1)) break;
      // Leaves the loop when an iteration consumed no tokens. Without this check, an
      // index_parameter that matches empty input would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "primary_key_definition_4", pos_)) break;
    }
    // Zero repetitions is a valid match, so this never fails unless the recursion guard trips.
    return true;
  }

  // constraint_attributes?
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    // The result is ignored because the part is optional. Both a missing and a failed
    // constraint_attributes leave the definition successful.
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_INSERT | PG_UPDATE | PG_DELETE | PG_TRUNCATE | PG_REFERENCES | PG_TRIGGER
  static boolean privilege(PsiBuilder builder_, int level_) {
    // Each privilege set below accepts exactly one keyword token. Alternatives are tried in order,
    // and the first token that matches is consumed.
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    if (!result_) result_ = consumeToken(builder_, PG_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, PG_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, PG_TRIGGER);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_CREATE | PG_CONNECT | PG_TEMPORARY | PG_TEMP
  static boolean privilege_cctt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_cctt")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_CONNECT);
    if (!result_) result_ = consumeToken(builder_, PG_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, PG_TEMP);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_INSERT | PG_UPDATE | PG_REFERENCES
  static boolean privilege_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_column")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_REFERENCES);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_SELECT | PG_UPDATE
  static boolean privilege_su(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_su")) return false;
    // Fast reject before a section is opened. The token list here must stay equal to the
    // alternatives below, or valid input is turned away.
    if (!nextTokenIs(builder_, "<privilege>", PG_SELECT, PG_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PG_USAGE | PG_SELECT | PG_UPDATE
  static boolean privilege_usu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_usu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<privilege>");
    result_ = consumeToken(builder_, PG_USAGE);
    if (!result_) result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege (',' privilege)*
  static boolean privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    // The list form is tried only when all_privileges fails on this input.
    if (!result_) result_ = privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege (',' privilege)*
  private static boolean privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege(builder_, level_ + 1);
    result_ = result_ && privileges_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege)*
  private static boolean privileges_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_1_1_0(builder_, level_ + 1)) break;
      // Stops once an iteration consumes nothing, so the repetition always ends.
      if (!empty_element_parsed_guard_(builder_, "privileges_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege
  private static boolean privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    // The comma step has no pin. A trailing comma with no privilege after it makes this step fail,
    // and the whole step, comma included, counts as unmatched.
    result_ = result_ && privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | PG_CREATE
  static boolean privileges_c(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_c")) return false;
    // The empty label adds no name of its own to the expected-token message. This pre-check
    // assumes all_privileges can only start with PG_ALL; any other first token would be turned
    // away here.
    if (!nextTokenIs(builder_, "", PG_ALL, PG_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CREATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_cctt (',' privilege_cctt)*
  static boolean privileges_cctt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_cctt_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_cctt (',' privilege_cctt)*
  private static boolean privileges_cctt_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_cctt(builder_, level_ + 1);
    result_ = result_ && privileges_cctt_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_cctt)*
  private static boolean privileges_cctt_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_cctt_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_cctt_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege_cctt
  private static boolean privileges_cctt_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cctt_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_cctt(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | (PG_CREATE | PG_USAGE) (',' (PG_CREATE | PG_USAGE))*
  static boolean privileges_cu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_cu_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_CREATE | PG_USAGE) (',' (PG_CREATE | PG_USAGE))*
  private static boolean privileges_cu_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first item and each item after a comma are matched by separate functions with the same
    // alternatives, PG_CREATE or PG_USAGE. Changing the allowed set means editing both.
    result_ = privileges_cu_1_0(builder_, level_ + 1);
    result_ = result_ && privileges_cu_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CREATE | PG_USAGE
  private static boolean privileges_cu_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' (PG_CREATE | PG_USAGE))*
  private static boolean privileges_cu_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_cu_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_cu_1_1", pos_)) break;
    }
    return true;
  }

  // ',' (PG_CREATE | PG_USAGE)
  private static boolean privileges_cu_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privileges_cu_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CREATE | PG_USAGE
  private static boolean privileges_cu_1_1_0_1(PsiBuilder builder_, int level_) {
    // Must accept the same tokens as privileges_cu_1_0, or the first item of a list would allow
    // words that later items reject.
    if (!recursion_guard_(builder_, level_, "privileges_cu_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CREATE);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_su (',' privilege_su)*
  static boolean privileges_su(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_su_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_su (',' privilege_su)*
  private static boolean privileges_su_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_su(builder_, level_ + 1);
    result_ = result_ && privileges_su_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_su)*
  private static boolean privileges_su_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!privileges_su_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "privileges_su_1_1", pos_)) break;
    }
    return true;
  }

  // ',' privilege_su
  private static boolean privileges_su_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_su_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_su(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | PG_USAGE
  static boolean privileges_u(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_u")) return false;
    // Same assumption as in privileges_c: all_privileges must start with PG_ALL, or this check
    // turns it away before it is tried.
    if (!nextTokenIs(builder_, "", PG_ALL, PG_USAGE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_USAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // all_privileges | privilege_usu (',' privilege_usu)*
  static boolean privileges_usu(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privileges_usu")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // privilege_usu has no start-token check, so a failed alternative is found only after its
    // section has been entered and closed.
    result_ = all_privileges(builder_, level_ + 1);
    if (!result_) result_ = privileges_usu_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // privilege_usu (',' privilege_usu)*
  private static boolean privileges_usu_1(PsiBuilder b, int l) {
    // Each nested call passes l + 1, so the guard bounds the nesting depth across the whole rule
    // chain.
    if (!recursion_guard_(b, l, "privileges_usu_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = privilege_usu(b, l + 1);
    r = r && privileges_usu_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' privilege_usu)*
  private static boolean privileges_usu_1_1(PsiBuilder b, int l) {
    // Zero repetitions is valid, so this always returns true. The guard stops the loop if an
    // iteration consumes nothing, which would otherwise loop forever at the same position.
    if (!recursion_guard_(b, l, "privileges_usu_1_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!privileges_usu_1_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "privileges_usu_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' privilege_usu
  private static boolean privileges_usu_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privileges_usu_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && privilege_usu(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RANGE '(' SUBTYPE '=' type_element (',' SUBTYPE_OPCLASS '=' operator_class_ref)? (',' COLLATION '=' collation_ref)? (',' CANONICAL '=' function_ref)? (',' SUBTYPE_DIFF '=' function_ref)? ')'
  static boolean range_statement(PsiBuilder b, int l) {
    // Once RANGE is consumed the statement is pinned. Every later item is still parsed after an
    // earlier one fails, because `p && report_error_(...) && r` evaluates the item before it looks
    // at r. Each failure is logged as an error without stopping the parse, and the method then
    // returns true through `r || p`.
    if (!recursion_guard_(b, l, "range_statement")) return false;
    // This cheap lookahead returns false before any marker is created, so a non-matching token
    // costs no section work.
    if (!nextTokenIs(b, PG_RANGE)) return false;
    boolean r;
    boolean p;
    // The four optional clauses below must appear in this fixed order. For example, COLLATION
    // written before SUBTYPE_OPCLASS is not matched by the SUBTYPE_OPCLASS slot.
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_RANGE);
    p = r; // pin = 1
    // Here r still equals p, so `r &&` and `p &&` behave the same for this first item after the
    // pin.
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    r = p && report_error_(b, consumeToken(b, PG_SUBTYPE)) && r;
    r = p && report_error_(b, consumeToken(b, PG_OP_EQ)) && r;
    r = p && report_error_(b, type_element(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_5(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_6(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_8(b, l + 1)) && r;
    // The closing paren is not wrapped in report_error_. Its failure reaches only r, which
    // exit_section_ receives together with p.
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    // The null element type means this method builds no node of its own. The parsed tokens stay in
    // whatever node encloses the call.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' SUBTYPE_OPCLASS '=' operator_class_ref)?
  private static boolean range_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_5")) return false;
    range_statement_5_0(b, l + 1);
    return true;
  }

  // ',' SUBTYPE_OPCLASS '=' operator_class_ref
  private static boolean range_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_SUBTYPE_OPCLASS);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' COLLATION '=' collation_ref)?
  private static boolean range_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_6")) return false;
    range_statement_6_0(b, l + 1);
    return true;
  }

  // ',' COLLATION '=' collation_ref
  private static boolean range_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_COLLATION);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && PgGeneratedParser.collation_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' CANONICAL '=' function_ref)?
  private static boolean range_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_7")) return false;
    range_statement_7_0(b, l + 1);
    return true;
  }

  // ',' CANONICAL '=' function_ref
  private static boolean range_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_7_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_CANONICAL);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' SUBTYPE_DIFF '=' function_ref)?
  private static boolean range_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_8")) return false;
    range_statement_8_0(b, l + 1);
    return true;
  }

  // ',' SUBTYPE_DIFF '=' function_ref
  private static boolean range_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_8_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_SUBTYPE_DIFF);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RENAME ATTRIBUTE attribute_name TO attribute_name
  public static boolean rename_attribute_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_attribute_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 2, PG_RENAME, PG_ATTRIBUTE);
    p = r; // pin = 2
    r = r && report_error_(b, attribute_name(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_TO)) && r;
    r = p && attribute_name(b, l + 1) && r;
    exit_section_(b, l, m, PG_RENAME_ATTRIBUTE_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RENAME COLUMN? simple_column_ref TO simple_name_str
  public static boolean rename_column_clause(PsiBuilder b, int l) {
    // The pin is on TO, not on RENAME. Until TO is matched, a failure rolls back and returns
    // false, which leaves the other RENAME clauses free to try from the same token.
    if (!recursion_guard_(b, l, "rename_column_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_RENAME);
    // COLUMN is optional, so `RENAME a TO b` reaches this clause as well as `RENAME COLUMN a TO
    // b`.
    r = r && rename_column_clause_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, PG_TO);
    p = r; // pin = TO
    r = r && parseIdentifier(b, l + 1);
    // This clause and rename_constraint_clause both build PG_RENAME_TO_CLAUSE, the same node type
    // as rename_to_clause.
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  // COLUMN?
  private static boolean rename_column_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_column_clause_1")) return false;
    consumeToken(b, PG_COLUMN);
    return true;
  }

  /* ********************************************************** */
  // RENAME CONSTRAINT constraint_ref TO simple_name_str
  public static boolean rename_constraint_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_constraint_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    // Pin index 0 gives no partial commit. If CONSTRAINT is absent, the section is rolled back and
    // the method returns false.
    r = consumeTokens(b, 0, PG_RENAME, PG_CONSTRAINT);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, PG_TO);
    p = r; // pin = TO
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RENAME TO simple_name_str
  public static boolean rename_to_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_to_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, PG_RENAME, PG_TO);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REVOKE revoke_statement_1 cascade_restrict?
  public static boolean revoke_statement(PsiBuilder b, int l) {
    // After REVOKE is pinned, cascade_restrict is still attempted even when the body in
    // revoke_statement_1 fails. This keeps a trailing CASCADE or RESTRICT inside the statement
    // node.
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, PG_REVOKE)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_REVOKE);
    p = r; // pin = 1
    r = r && report_error_(b, revoke_statement_1(b, l + 1));
    r = p && revoke_statement_2(b, l + 1) && r;
    exit_section_(b, l, m, PG_REVOKE_STATEMENT, r, p, null);
    return r || p;
  }

  // grant_option_for grant_body FROM grantees
  //                          | (ADMIN OPTION FOR)? role_ref_list FROM role_ref_list
  private static boolean revoke_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = revoke_statement_1_0(b, l + 1);
    if (!r) r = revoke_statement_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // grant_option_for grant_body FROM grantees
  private static boolean revoke_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = grant_option_for(b, l + 1);
    r = r && grant_body(b, l + 1);
    r = r && consumeToken(b, PG_FROM);
    r = r && grantees(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADMIN OPTION FOR)? role_ref_list FROM role_ref_list
  private static boolean revoke_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = revoke_statement_1_1_0(b, l + 1);
    r = r && role_ref_list(b, l + 1);
    r = r && consumeToken(b, PG_FROM);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADMIN OPTION FOR)?
  private static boolean revoke_statement_1_1_0(PsiBuilder b, int l) {
    // (ADMIN OPTION FOR) is optional, so the result is ignored and the role-list form may start
    // directly with a role list.
    if (!recursion_guard_(b, l, "revoke_statement_1_1_0")) return false;
    parseTokens(b, 0, PG_ADMIN, PG_OPTION, PG_FOR);
    return true;
  }

  // cascade_restrict?
  private static boolean revoke_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_role_option
  //                           | IN ROLE role_ref_list
  //                           | IN GROUP role_ref_list
  //                           | ROLE role_ref_list
  //                           | ADMIN role_ref_list
  //                           | USER role_ref_list
  //                           | role_option_6
  static boolean role_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_role_option(b, l + 1);
    if (!r) r = role_option_1(b, l + 1);
    if (!r) r = role_option_2(b, l + 1);
    if (!r) r = role_option_3(b, l + 1);
    if (!r) r = role_option_4(b, l + 1);
    if (!r) r = role_option_5(b, l + 1);
    if (!r) r = role_option_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IN ROLE role_ref_list
  private static boolean role_option_1(PsiBuilder b, int l) {
    // IN ROLE and IN GROUP both start with IN. When IN ROLE fails, this section rolls back, so
    // role_option_2 re-reads IN from the same position.
    if (!recursion_guard_(b, l, "role_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_IN, PG_ROLE);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IN GROUP role_ref_list
  private static boolean role_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_IN, PG_GROUP);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROLE role_ref_list
  private static boolean role_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ROLE);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADMIN role_ref_list
  private static boolean role_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ADMIN);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER role_ref_list
  private static boolean role_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_USER);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Wraps the recovery rule as a Parser object so it can be passed to exit_section_ as the
   * recovery callback for rule_command.
   */
  static final GeneratedParserUtilBase.Parser rule_command_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return rule_command_recover(builder_, level_ + 1);
    }
  };

  // SYSID NUMBER
  private static boolean role_option_6(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep, so deeply nested input fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "role_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SYSID does not pin: if NUMBER is missing, the section rolls back and SYSID is handed back to
    // the caller.
    result_ = consumeToken(builder_, PG_SYSID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // role_ref (',' role_ref)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the first reference is parsed, the list counts as matched even if a later ", ref" is
    // broken. The error is reported instead of backtracking.
    return result_ || pinned_;
  }

  // (',' role_ref)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "role_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' role_ref
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A comma pins the pair, so a trailing comma with no reference is reported as an error rather
    // than given back.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The alternatives are tried in order and the first that matches wins. A failed one is rolled
   * back by its own section before the next is tried.
   */
  static boolean rule_command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.notify_statement(builder_, level_ + 1);
    // When a command fails, or leaves tokens behind, recovery skips ahead to the next ';', SELECT,
    // UPDATE, DELETE, INSERT or ')'. That way one broken command does not swallow the rest of the
    // list or the closing parenthesis.
    exit_section_(builder_, level_, marker_, null, result_, false, rule_command_recover_parser_);
    return result_;
  }

  static boolean rule_command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list")) return false;
    // Cheap rejection before a marker is opened. The list must start with '('.
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing command but lets the parse go on, so the remaining commands
    // and ')' are still matched.
    result_ = result_ && report_error_(builder_, rule_command(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the tail is still parsed after an earlier
    // error. Once '(' is consumed, the whole list reports success.
    result_ = pinned_ && report_error_(builder_, rule_command_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean rule_command_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!rule_command_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "rule_command_list_2", pos_)) break;
    }
    return true;
  }

  private static boolean rule_command_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Every command after the first must be preceded by ';'. Because ';' pins, "(SELECT 1;)" keeps
    // the ';', reports the missing command, and the loop then stops at ')'.
    result_ = consumeToken(builder_, PG_SEMICOLON);
    pinned_ = result_;
    result_ = result_ && rule_command(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(';' | SELECT | UPDATE | DELETE | INSERT | ')')
  static boolean rule_command_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_recover")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !rule_command_recover_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ';' | SELECT | UPDATE | DELETE | INSERT | ')'
  private static boolean rule_command_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_command_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fast variant is used so this stop-token check does not add these tokens to the
    // expected-token list shown in error messages.
    result_ = consumeTokenFast(builder_, PG_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, PG_SELECT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UPDATE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_DELETE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INSERT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SELECT | INSERT | UPDATE | DELETE
  static boolean rule_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // scale_and_precision_0?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The result is ignored on purpose. Missing parentheses are valid, and a partial match has
    // already reported its own error.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' NUMBER scale_and_precision_0_2? ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    // After '(' is pinned, a missing NUMBER is reported, and ",NUMBER" and ')' are still tried.
    // For example, "()" yields one error and still closes at ')'.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // scale_and_precision_0_2_0?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' NUMBER
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Once ',' is consumed, the scale is required. "(10,)" reports the missing NUMBER but stays
    // matched.
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_materialized_view_statement | create_index_statement |
  //                            create_sequence_statement | create_trigger_statement | create_event_trigger_statement |
  //                            grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_element")) return false;
    // Quick check on the first token: none of these statements can start without CREATE or GRANT.
    if (!nextTokenIs(builder_, "", PG_CREATE, PG_GRANT)) return false;
    boolean result_ = false;
    // Order matters here, because the first statement rule that succeeds wins and the remaining
    // ones are not tried.
    Marker marker_ = enter_section_(builder_);
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_event_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // schema_ref (',' schema_ref)*
  static boolean schema_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && schema_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' schema_ref)*
  private static boolean schema_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!schema_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "schema_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' schema_ref
  private static boolean schema_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier '=' string_or_token
  static boolean search_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // After the identifier pins, a missing '=' is reported and the value is still parsed. "name
    // 'x'" therefore gives one error instead of failing the option.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ));
    result_ = pinned_ && string_or_token(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // search_option (',' search_option)*
  static boolean search_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = search_option(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && search_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' search_option)*
  private static boolean search_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!search_option_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "search_option_list_1", pos_)) break;
    }
    return true;
  }

  // ',' search_option
  private static boolean search_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "search_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && search_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INCREMENT BY? NUMBER
  //                           | MINVALUE NUMBER
  //                           | MAXVALUE NUMBER
  //                           | NO sequence_option_3_1
  //                           | CYCLE
  //                           | sequence_option_5
  //                           | sequence_option_6
  //                           | sequence_option_7
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CYCLE);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_6(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INCREMENT BY? NUMBER
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matches both "INCREMENT BY 5" and "INCREMENT 5". If the number is missing, the whole option
    // fails and INCREMENT is not consumed.
    result_ = consumeToken(builder_, PG_INCREMENT);
    result_ = result_ && sequence_option_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY?
  private static boolean sequence_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_1")) return false;
    // BY is optional, so its absence never fails the option.
    consumeToken(builder_, PG_BY);
    return true;
  }

  // MINVALUE NUMBER
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXVALUE NUMBER
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO sequence_option_3_1
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NO commits only if sequence_option_3_1 also matches. Otherwise NO is rolled back with the
    // section.
    result_ = consumeToken(builder_, PG_NO);
    result_ = result_ && sequence_option_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // MAXVALUE | MINVALUE | CYCLE
  private static boolean sequence_option_3_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ is too deep, so deeply nested input cannot
    // overflow the stack.
    if (!recursion_guard_(builder_, level_, "sequence_option_3_1")) return false;
    boolean result_ = false;
    // On failure, exit_section_ rolls the builder back to this marker, so the caller can try
    // another alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MAXVALUE);
    if (!result_) result_ = consumeToken(builder_, PG_MINVALUE);
    if (!result_) result_ = consumeToken(builder_, PG_CYCLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START [WITH] number
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_START);
    // The optional WITH always succeeds, so both START 5 and START WITH 5 reach parseNumber.
    result_ = result_ && sequence_option_5_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH]
  private static boolean sequence_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5_1")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // CACHE number
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OWNED BY (NONE | column_reference)
  private static boolean sequence_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means OWNED BY is all or nothing. OWNED alone fails and is rolled back.
    result_ = consumeTokens(builder_, 0, PG_OWNED, PG_BY);
    result_ = result_ && sequence_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | column_reference
  private static boolean sequence_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NONE is tried before the column reference, so the keyword is never taken as a column name.
    result_ = consumeToken(builder_, PG_NONE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_reference (',' sequence_reference)*
  static boolean sequence_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Pinned once the first sequence reference parses. A broken tail is then reported here instead
    // of failing the whole list.
    pinned_ = result_;
    result_ = result_ && sequence_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' sequence_reference)*
  private static boolean sequence_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sequence_ref_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration consumed no tokens, which prevents endless looping at the
      // same position.
      if (!empty_element_parsed_guard_(builder_, "sequence_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' sequence_reference
  private static boolean sequence_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A comma pins the element. For "s1," the missing reference is reported and true is still
    // returned. The next pass finds no comma and the loop stops.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // server_reference (',' server_reference)*
  static boolean server_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE);
    // Same pinning rule as sequence_ref_list, applied to server references.
    pinned_ = result_;
    result_ = result_ && server_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' server_reference)*
  private static boolean server_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!server_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "server_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' server_reference
  private static boolean server_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // configuration_parameter (FROM CURRENT | to_or_eq parameter_value)
  static boolean set_configuration_parameter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    // Pinned on the parameter name, so a bad or missing value is reported inside this clause
    // rather than discarding the name.
    pinned_ = result_;
    result_ = result_ && set_configuration_parameter_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM CURRENT | to_or_eq parameter_value
  private static boolean set_configuration_parameter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM CURRENT is tried first. If it fails, the to_or_eq form is parsed from the same
    // position.
    result_ = parseTokens(builder_, 0, PG_FROM, PG_CURRENT);
    if (!result_) result_ = set_configuration_parameter_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // to_or_eq parameter_value
  private static boolean set_configuration_parameter_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = to_or_eq(builder_, level_ + 1);
    result_ = result_ && parameter_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DATA
  static boolean set_data(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data")) return false;
    // Quick check before creating a marker. Any input not starting with SET fails without
    // allocating a section.
    if (!nextTokenIs(builder_, PG_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_SET, PG_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPE type_element (collate_clause)? (USING value_expression)?
  static boolean set_data_type_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction")) return false;
    if (!nextTokenIs(builder_, PG_TYPE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && set_data_type_instruction_2(builder_, level_ + 1);
    result_ = result_ && set_data_type_instruction_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (collate_clause)?
  private static boolean set_data_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_2")) return false;
    // Optional parts ignore their result and return true. A failed attempt has already been rolled
    // back.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // (USING value_expression)?
  private static boolean set_data_type_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_3")) return false;
    set_data_type_instruction_3_0(builder_, level_ + 1);
    return true;
  }

  // USING value_expression
  private static boolean set_data_type_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If USING is not followed by an expression, the section rolls back USING too, and the TYPE
    // instruction still succeeds without it.
    result_ = consumeToken(builder_, PG_USING);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SET | RESET) attribute_option_list
  public static boolean set_reset_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_reset_option_clause")) return false;
    // The label is the name shown in "expected" error messages when neither SET nor RESET is next.
    if (!nextTokenIs(builder_, "<set reset option clause>", PG_RESET, PG_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set reset option clause>");
    result_ = set_reset_option_clause_0(builder_, level_ + 1);
    // Pinned after SET or RESET, so a missing or broken option list is reported inside a
    // PG_SET_RESET_OPTION_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && attribute_option_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_SET_RESET_OPTION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SET | RESET
  private static boolean set_reset_option_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_reset_option_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SET);
    if (!result_) result_ = consumeToken(builder_, PG_RESET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET SCHEMA schema_reference
  public static boolean set_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_schema_clause")) return false;
    if (!nextTokenIs(builder_, PG_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The result is true only when both SET and SCHEMA match. SET followed by anything else is
    // rolled back, so other SET clauses can still be tried.
    result_ = consumeTokens(builder_, 2, PG_SET, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_SET_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(identifier (',' | ')'))
  static boolean simple_column_alias_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition")) return false;
    boolean result_ = false;
    // An _AND_ section is a positive lookahead: the builder is always restored, so this only tests
    // whether the input starts with an identifier followed by ',' or ')' and consumes nothing.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = simple_column_alias_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // identifier (',' | ')')
  private static boolean simple_column_alias_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && simple_column_alias_list_condition_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' | ')'
  private static boolean simple_column_alias_list_condition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, PG_COMMA);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier ('=' (identifier |string_or_number))?
  static boolean simple_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The value is optional. For "opt =" with no usable value, the '=' is rolled back, and only
    // the identifier is consumed.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && simple_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' (identifier |string_or_number))?
  private static boolean simple_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1")) return false;
    simple_option_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' (identifier |string_or_number)
  private static boolean simple_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && simple_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier |string_or_number
  private static boolean simple_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIONS '(' identifier string simple_options_clause_4_0* ')'
  static boolean simple_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_options_clause")) return false;
    if (!nextTokenIs(builder_, PG_OPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_OPTIONS);
    pinned_ = result_;
    // After OPTIONS pins, each later part is still attempted when an earlier one fails. Each parse
    // call sits left of && result_, so it runs even when result_ is false, and every gap is
    // reported in one pass.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, simple_options_clause_4(builder_, level_ + 1)) && result_;
    // The closing parenthesis is consumed without report_error_. If it is missing, the error comes
    // from the pinned section exit.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_options_clause_4_0 *
  private static boolean simple_options_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_options_clause_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!simple_options_clause_4_0(builder_, level_ + 1)) break;
      // Same empty-iteration guard as in sequence_ref_list_1.
      if (!empty_element_parsed_guard_(builder_, "simple_options_clause_4", pos_)) break;
    }
    return true;
  }

  /**
   * Shared recovery parser used by table_element and table_of_type_element when they exit. It
   * calls comma_paren_semicolon_recover one level deeper. After a bad element, parsing can resume
   * at the next separator instead of abandoning the whole list.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // ',' identifier string
  private static boolean simple_options_clause_4_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_options_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // All three parts are required. A comma not followed by an identifier and a string is undone,
    // leaving the comma for the caller.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // PLAIN | EXTERNAL | EXTENDED | MAIN
  static boolean storage_strategy(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_strategy")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The four keywords are distinct tokens, so their order here does not change what matches.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PLAIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTERNAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTENDED);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_MAIN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string | identifier
  static boolean string_or_token(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "string_or_token")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A string is tried before an identifier, so a token that could satisfy both is taken as a
    // string.
    result_ = PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition
  //   | foreign_key_definition | exclude_constraint_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = exclude_constraint_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINT constraint_reference)? (UNIQUE | PRIMARY KEY) USING INDEX index_reference
  //   (NOT? DEFERRABLE)? (INITIALLY DEFERRED | INITIALLY IMMEDIATE)?
  static boolean table_constraint_using_index(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Only the UNIQUE / PRIMARY KEY part and "USING INDEX index_reference" are mandatory. Every
    // clause around them is optional.
    result_ = table_constraint_using_index_0(builder_, level_ + 1);
    result_ = result_ && table_constraint_using_index_1(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_USING, PgTypes.PG_INDEX);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && table_constraint_using_index_5(builder_, level_ + 1);
    result_ = result_ && table_constraint_using_index_6(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINT constraint_reference)?
  private static boolean table_constraint_using_index_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_0")) return false;
    // Optional part: the result is ignored and this always returns true. If CONSTRAINT is present
    // without a reference, the inner section is undone.
    table_constraint_using_index_0_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_reference
  private static boolean table_constraint_using_index_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CONSTRAINT);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE | PRIMARY KEY
  private static boolean table_constraint_using_index_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNIQUE);
    // PRIMARY must be followed by KEY; PRIMARY alone fails this alternative.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_PRIMARY, PgTypes.PG_KEY);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT? DEFERRABLE)?
  private static boolean table_constraint_using_index_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5")) return false;
    table_constraint_using_index_5_0(builder_, level_ + 1);
    return true;
  }

  // NOT? DEFERRABLE
  private static boolean table_constraint_using_index_5_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_constraint_using_index_5_0_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFERRABLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean table_constraint_using_index_5_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_5_0_0")) return false;
    // NOT is optional, but DEFERRABLE is not. "NOT" without DEFERRABLE makes the enclosing group
    // fail and be undone.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOT);
    return true;
  }

  // (INITIALLY DEFERRED | INITIALLY IMMEDIATE)?
  private static boolean table_constraint_using_index_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_6")) return false;
    table_constraint_using_index_6_0(builder_, level_ + 1);
    return true;
  }

  // INITIALLY DEFERRED | INITIALLY IMMEDIATE
  private static boolean table_constraint_using_index_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_using_index_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Both alternatives start with INITIALLY. A failed first attempt must leave INITIALLY
    // unconsumed so the second alternative can read it again, e.g. "INITIALLY IMMEDIATE" fails at
    // DEFERRED and retries.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_INITIALLY, PgTypes.PG_DEFERRED);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_INITIALLY, PgTypes.PG_IMMEDIATE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)? (TEMPORARY | TEMP) | UNLOGGED
  static boolean table_create_options(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_create_options_0(builder_, level_ + 1);
    // UNLOGGED is tried only when the temporary form fails. GLOBAL or LOCAL without TEMPORARY/TEMP
    // does not match either form.
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNLOGGED);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)? (TEMPORARY | TEMP)
  private static boolean table_create_options_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = table_create_options_0_0(builder_, level_ + 1);
    result_ = result_ && temporary_or_temp(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (GLOBAL | LOCAL)?
  private static boolean table_create_options_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_create_options_0_0")) return false;
    // GLOBAL/LOCAL is optional, so a bare TEMP or TEMPORARY is accepted.
    global_local(builder_, level_ + 1);
    return true;
  }

  // table_constraint | like_table_clause | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    // The level-aware overload is needed because exit_section_ below runs a recovery parser.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first alternative that succeeds wins. Reordering changes which branch claims input that
    // more than one of them can start.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = like_table_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // Passes the recovery parser, so a failed element does not end the surrounding list; recovery
    // only applies to sections opened with the level-aware enter_section_.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' (table_element (',' table_element)*)? ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Cheap look-ahead so that input not starting with '(' fails before a section marker is
    // opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Unlike table_of_type_element_list, the inner list is optional here, so "()" with no elements
    // is accepted.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    // The closing ')' is tried whenever '(' was consumed, even if the element list reported an
    // error, so the parenthesis is still matched. consumeToken comes before result_ so the &&
    // short-circuit cannot skip it.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed the rule counts as matched, even when incomplete. Callers then treat a
    // broken list as present and do not try other alternatives.
    return result_ || pinned_;
  }

  // (table_element (',' table_element)*)?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element (',' table_element)*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = table_element(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After the first element is pinned, the repetition always returns true, so result_ here
    // depends only on the first element.
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a zero-width match cannot spin
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_1_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once the comma is consumed, even if no element follows. A trailing "a," is kept
    // as an error inside the list rather than rolled back.
    return result_ || pinned_;
  }

  // table_reference (USING index_method)? index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name is what error messages show when this rule is expected and missing. The
    // marker becomes a PG_TABLE_COLUMN_LIST node.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table index column list>");
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_index_column_list_1(builder_, level_ + 1));
    // The column list is parsed even if the USING part reported an error, so one bad index method
    // does not hide the rest of the clause.
    result_ = pinned_ && index_column_list_as_ref_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (USING index_method)?
  private static boolean table_index_column_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1")) return false;
    table_index_column_list_1_0(builder_, level_ + 1);
    return true;
  }

  // USING index_method
  private static boolean table_index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // "USING" with no valid index method still counts as matched and reports an error in place.
    return result_ || pinned_;
  }

  // type_column_definition | table_constraint
  static boolean table_of_type_element(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_column_definition(builder_, level_ + 1);
    if (!result_) result_ = table_constraint(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_of_type_element (',' table_of_type_element)* ')'
  static boolean table_of_type_element_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one element is required here. "()" reports an error, although table_element_list
    // accepts it.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, table_of_type_element(builder_, level_ + 1));
    // The repetition and ')' are still attempted after a bad first element, so the parentheses
    // stay balanced in the tree.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, table_of_type_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_of_type_element)*
  private static boolean table_of_type_element_list_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list_2")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_of_type_element_list_2_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_of_type_element_list_2", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_of_type_element
  private static boolean table_of_type_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_of_type_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_of_type_element(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_reference (',' table_reference)*
  static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // After the first reference the rest is optional. A single table is a complete list.
    result_ = result_ && table_ref_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_reference)*
  private static boolean table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_ref_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_ref_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' table_reference
  private static boolean table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A comma with no following table reference still counts as consumed, and the error stays
    // inside the list.
    return result_ || pinned_;
  }

  // '(' table_ref_list ')', pinned on the opening paren
  public static boolean table_ref_list_as_ref_list(PsiBuilder b, int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_ref_list_as_ref_list")) return false;
    // Without a leading '(' this returns false before any section is opened. Nothing is consumed
    // and no error is recorded.
    if (!PgGeneratedParserUtil.nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r = false;
    boolean pinned = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
    pinned = r;
    // A failed table_ref_list is reported at this point. r carries its result on to the ')' step,
    // so the paren is still attempted.
    r = r && PgGeneratedParserUtil.report_error_(b, table_ref_list(b, l + 1));
    // The ')' is consumed before "&& r" is applied. So after an '(', a closing paren is still
    // taken here even when the inner list failed, and it is not left for the caller.
    r = pinned && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN) && r;
    PgGeneratedParserUtil.exit_section_(b, l, m, PG_REFERENCE_LIST, r, pinned, null);
    // Once '(' is consumed, the rule reports success even if its body failed. exit_section_ gets
    // pinned=true, so the error stays inside this PG_REFERENCE_LIST and the caller sees a match.
    return r || pinned;
  }

  // STORAGE PARAMETERS PART 1 {{
  /*
  TABLE option

  autovacuum_enabled (boolean)
  toast.autovacuum_enabled (boolean)
  autovacuum_vacuum_threshold (integer)
  toast.autovacuum_vacuum_threshold (integer)
  autovacuum_vacuum_scale_factor (floating point)
  toast.autovacuum_vacuum_scale_factor (floating point)
  autovacuum_analyze_threshold (integer)
  autovacuum_analyze_scale_factor (floating point)
  autovacuum_vacuum_cost_delay (integer)
  toast.autovacuum_vacuum_cost_delay (integer)
  autovacuum_vacuum_cost_limit (integer)
  toast.autovacuum_vacuum_cost_limit (integer)
  autovacuum_freeze_min_age (integer)
  toast.autovacuum_freeze_min_age (integer)
  autovacuum_freeze_max_age (integer)
  toast.autovacuum_freeze_max_age (integer)
  autovacuum_freeze_table_age (integer)
  toast.autovacuum_freeze_table_age (integer)
   */

  static boolean table_storage_option(PsiBuilder b, int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_option")) return false;
    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = table_storage_option_0(b, l + 1);

    // The option name must be followed by opt_value. If either fails, the whole section is rolled
    // back and nothing is consumed.
    r = r && opt_value(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_option_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_option_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      // OIDS is tried before alter_table_parameter. The first to match decides the option name.
      r = PgGeneratedParserUtil.consumeToken(b, PG_OIDS);
      if (!r) r = alter_table_parameter(b, l + 1);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean table_storage_parameter(PsiBuilder b, int l) {
    boolean r = false;
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter")) return false;

    Marker m = PgGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order and the first match wins. Each runs in its own section, so a
    // partial match is rolled back before the next one starts at the same token. An example is
    // "toast." followed by a different keyword.
    r = table_storage_parameter_0(b, l + 1);
    if (!r) r = table_storage_parameter_1(b, l + 1);
    if (!r) r = table_storage_parameter_2(b, l + 1);
    if (!r) r = table_storage_parameter_3(b, l + 1);
    if (!r) r = table_storage_parameter_4(b, l + 1);
    if (!r) r = table_storage_parameter_5(b, l + 1);
    if (!r) r = table_storage_parameter_6(b, l + 1);
    if (!r) r = table_storage_parameter_7(b, l + 1);
    if (!r) r = table_storage_parameter_8(b, l + 1);
    if (!r) r = table_storage_parameter_9(b, l + 1);
    if (!r) r = table_storage_parameter_10(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_parameter_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_FILLFACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      // FILLFACTOR takes no "toast." prefix and requires a number in parentheses.
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_1(PsiBuilder b, int l) {
    boolean r = false;

    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_1")) return false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    // toast_opt_prefix always returns true, so r is true here. The keyword after it is accepted
    // with or without "toast.".
    r = toast_opt_prefix(b, l + 1);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ENABLED);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
    // autovacuum_enabled takes a boolean literal in parentheses, not a number.
    r = r && PgGeneratedParser.boolean_literal(b, l + 1);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_parameter_2(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_2")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_THRESHOLD);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_3(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_3")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_SCALE_FACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      // Scale factors use the same parseNumber as the integer parameters. This rule does not tell
      // floating point values from integers.
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_4(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_4")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      // There is no toast_opt_prefix in this alternative or in table_storage_parameter_5. So
      // "toast.autovacuum_analyze_threshold" and "toast.autovacuum_analyze_scale_factor" are not
      // accepted, matching the option list above.
      r = PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ANALYZE_THRESHOLD);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_5(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_5")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ANALYZE_SCALE_FACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_6(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_6")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_COST_DELAY);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_7(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_7")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_COST_LIMIT);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_8(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_8")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_MIN_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_9(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_9")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_MAX_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_10(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_10")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_TABLE_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean tablespace_option(final PsiBuilder b, final int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_option")) return false;
    // This is a fast rejection before a section is opened. Both accepted tokens are listed, so the
    // order of the consumeToken calls below only picks which one is checked first.
    if (!PgGeneratedParserUtil.nextTokenIs(b, "", PG_RANDOM_PAGE_COST, PG_SEQ_PAGE_COST)) return false;

    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_SEQ_PAGE_COST);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_RANDOM_PAGE_COST);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;

  }
  // }} STORAGE PARAMETERS PART 1

  static boolean tablespace_ref_list(PsiBuilder b, int l) {
    boolean r = false;
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list")) return false;

    boolean pinned;
    Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);

    // The first reference pins the list. Without it nothing is consumed and false is returned;
    // after it, the rule counts as matched even if later parts fail.
    r = PgGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned = r;
    // tablespace_ref_list_1 always returns true, so r here ends up equal to pinned.
    r = r && tablespace_ref_list_1(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, l, m, null, r, pinned, null);
    return r || pinned;
  }

  // zero or more ", tablespace" tails
  private static boolean tablespace_ref_list_1(PsiBuilder b, int l) {
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list_1")) return false;
      int c = PgGeneratedParserUtil.current_position_(b);
      while (true) {
          if (!tablespace_ref_list_1_0(b, l + 1)) break;
          // This stops the loop if an iteration left the position unchanged since c, so a tail
          // that consumes nothing cannot repeat forever.
          if (!PgGeneratedParserUtil.empty_element_parsed_guard_(b, "tablespace_ref_list_1", c))
              break;
          c = PgGeneratedParserUtil.current_position_(b);
      }
      // Zero tails is valid, so a single tablespace reference is a complete list.
      return true;
  }

  private static boolean tablespace_ref_list_1_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list_1_0")) return false;
      boolean pinned;
      Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);

      // The comma pins each tail. "a," with no reference after it reports an error but still
      // returns true, and the loop then stops at the next token that is not a comma.
      r = PgGeneratedParserUtil.consumeToken(b, PG_COMMA);
      pinned = r;
      r = r && PgGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
      PgGeneratedParserUtil.exit_section_(b, l, m, null, r, pinned, null);
      return r || pinned;
  }


  static boolean temporary_or_temp(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "temporary_or_temp")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_TEMPORARY);
      if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_TEMP);
      // UNLOGGED is accepted here as well as TEMPORARY and TEMP.
      if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_UNLOGGED);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean to_or_eq(final PsiBuilder b, final int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "to_or_eq")) return false;
    // Only TO or '=' can pass. Anything else returns false without consuming.
    if (!PgGeneratedParserUtil.nextTokenIs(b, "", PG_OP_EQ, PG_TO)) return false;

    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_TO);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_OP_EQ);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }


  // optional "toast." prefix of a storage parameter
  static boolean toast_opt_prefix(PsiBuilder b, int l) {
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "toast_opt_prefix")) return false;
      // The result is ignored because the prefix is optional. This rule never fails except on the
      // recursion guard.
      toast_opt_prefix_0(b, l + 1);
      return true;
  }

  private static boolean toast_opt_prefix_0(PsiBuilder b, int l) {
      boolean r = false;
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "toast_opt_prefix_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_TOAST);
      // TOAST without a following DOT fails this section, and the section rolls back the TOAST
      // token. The prefix is consumed only as the pair "toast.".
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_DOT);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean trigger_event(PsiBuilder b, int l) {
    boolean r = false;

    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event")) return false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_INSERT);

    // The UPDATE branch is tried after INSERT and before DELETE and TRUNCATE. Each alternative
    // starts at the same token because failed sections roll back.
    if (!r) r = trigger_event_1(b, l + 1);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_DELETE);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_TRUNCATE);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean trigger_event_1(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_1")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = PgGeneratedParserUtil.consumeToken(b, PG_UPDATE);
      // After UPDATE, trigger_event_1_1 always returns true. A bare UPDATE therefore matches, and
      // whatever trigger_event_1_1_0 parses is optional.
      r = r && trigger_event_1_1(b, l + 1);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean trigger_event_1_1(PsiBuilder b, int l) {

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_1_1")) return false;
      // The result is ignored, which makes this tail optional.
      trigger_event_1_1_0(b, l + 1);
      return true;
  }
  // of column_list
  private static boolean trigger_event_1_1_0(PsiBuilder builder_, int level_) {
    // Returns false once nesting grows too deep, so a runaway recursion fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "trigger_event_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Not pinned: OF without a valid column list fails the whole section, leaving the caller free
    // to try other input.
    result_ = consumeToken(builder_, PG_OF);
    result_ = result_ && PgGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // trigger_event (or trigger_event)*
  static boolean trigger_event_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = trigger_event(builder_, level_ + 1);
    // Pinned on the first event: once one event parses, the list reports success even if a later
    // "or" part is broken.
    pinned_ = result_;
    result_ = result_ && trigger_event_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (or trigger_event)*
  private static boolean trigger_event_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // An OR followed by a bad event still returns true through its pin, so the loop keeps going
      // after reporting the error.
      if (!trigger_event_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat at the same
      // position forever.
      if (!empty_element_parsed_guard_(builder_, "trigger_event_list_1", pos_)) break;
    }
    // Zero "or" parts is valid, so this always succeeds unless the depth guard trips.
    return true;
  }

  // or trigger_event
  private static boolean trigger_event_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    // Pinned on OR, so a dangling "or" is kept and flagged instead of being rolled back.
    result_ = consumeToken(builder_, PG_OR);
    pinned_ = result_;
    result_ = result_ && trigger_event(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // when lparen value_expression rparen
  static boolean trigger_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_when_clause")) return false;
    if (!nextTokenIs(builder_, PG_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = consumeToken(builder_, PG_WHEN);
    pinned_ = result_;
    // After WHEN is pinned, a missing left paren is reported but parsing goes on to the
    // expression.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    // Keeping result_ last makes the expression and the right paren still get parsed after an
    // earlier part failed.
    result_ = pinned_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // on (update|delete) (CASCADE|RESTRICT|SET NULL|SET DEFAULT|NO ACTION)
  static boolean triggered_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action")) return false;
    // Quick reject when the next token is not ON, before any marker is opened.
    if (!nextTokenIs(builder_, PG_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No pin, so ON followed by anything other than a complete action makes the whole rule fail.
    result_ = consumeToken(builder_, PG_ON);
    result_ = result_ && triggered_action_1(builder_, level_ + 1);
    result_ = result_ && triggered_action_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update|delete
  private static boolean triggered_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE|RESTRICT|SET NULL|SET DEFAULT|NO ACTION
  private static boolean triggered_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = consumeToken(builder_, PG_RESTRICT);
    // Pin 0 means a lone SET with no NULL after it is taken back, so the SET DEFAULT branch below
    // can still match.
    if (!result_) result_ = parseTokens(builder_, 0, PG_SET, PG_NULL);
    if (!result_) result_ = parseTokens(builder_, 0, PG_SET, PG_DEFAULT);
    if (!result_) result_ = parseTokens(builder_, 0, PG_NO, PG_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier with options column_constraint*
  public static boolean type_column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_column_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // Both WITH and OPTIONS must be present; pin 0 means a lone WITH does not count as a partial
    // match.
    result_ = result_ && consumeTokens(builder_, 0, PG_WITH, PG_OPTIONS);
    result_ = result_ && type_column_definition_3(builder_, level_ + 1);
    // The PG_COLUMN_DEFINITION node is only produced on a full match, since nothing here is
    // pinned.
    exit_section_(builder_, level_, marker_, PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // column_constraint*
  private static boolean type_column_definition_3(PsiBuilder builder_, int level_) {
    // Zero constraints is allowed; this loop always returns true unless the depth guard trips.
    if (!recursion_guard_(builder_, level_, "type_column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_column_definition_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // (type_element_general | user_type) type_element_array*
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    // Pinned on the base type: "int" with a broken array suffix still counts as a type.
    result_ = type_element_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_general | user_type
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Built-in type keywords are tried before user_type, so a name that is also a built-in type
    // parses as the built-in.
    result_ = type_element_general(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_array*
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!type_element_array(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_element_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // ( array_cardinality | array (array_cardinality )? )
  public static boolean type_element_array(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array")) return false;
    // The cheap look-ahead on a left bracket or ARRAY skips building a marker when no array suffix
    // can start here; the "<type>" name is what the error message reports as expected.
    if (!nextTokenIs(builder_, "<type>", PG_LEFT_BRACKET, PG_ARRAY)) return false;
    boolean result_ = false;
    // Only one suffix is read per call; repetition comes from the loop in type_element_1.
    Marker marker_ = enter_section_(builder_, level_, 2, "<type>");
    result_ = array_cardinality(builder_, level_ + 1);
    if (!result_) result_ = type_element_array_1(builder_, level_ + 1);
    // Each matched suffix closes its own PG_TYPE_ELEMENT node, so "int[][]" yields one node per
    // bracket pair.
    exit_section_(builder_, level_, marker_, PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // array (array_cardinality )?
  private static boolean type_element_array_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    // Pinned on ARRAY: once the keyword is consumed the suffix counts as parsed, and the
    // cardinality after it is optional.
    result_ = consumeToken(builder_, PG_ARRAY);
    pinned_ = result_;
    result_ = result_ && type_element_array_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (array_cardinality )?
  private static boolean type_element_array_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array_1_1")) return false;
    // The result is ignored because the cardinality is optional; this always succeeds unless the
    // depth guard trips.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // one of the built-in type names, tried in order
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    result_ = consumeToken(builder_, PG_BIGINT);
    if (!result_) result_ = consumeToken(builder_, PG_INT8);
    if (!result_) result_ = consumeToken(builder_, PG_BIGSERIAL);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL8);
    // BIT is pinned, so "bit" followed by a bad or missing length still returns true with an error
    // rather than falling through to VARBIT.
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_VARBIT);
    if (!result_) result_ = consumeToken(builder_, PG_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, PG_BOOL);
    if (!result_) result_ = consumeToken(builder_, PG_BOX);
    if (!result_) result_ = consumeToken(builder_, PG_BYTEA);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CIDR);
    if (!result_) result_ = consumeToken(builder_, PG_CIRCLE);
    if (!result_) result_ = consumeToken(builder_, PG_DATE);
    // Pin 1 keeps DOUBLE consumed even if PRECISION is missing, reporting an error instead of
    // trying the later alternatives.
    if (!result_) result_ = parseTokens(builder_, 1, PG_DOUBLE, PG_PRECISION);
    if (!result_) result_ = consumeToken(builder_, PG_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, PG_INET);
    if (!result_) result_ = consumeToken(builder_, PG_INTEGER);
    if (!result_) result_ = consumeToken(builder_, PG_INT2);
    if (!result_) result_ = consumeToken(builder_, PG_INT4);
    if (!result_) result_ = type_element_general_20(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_LINE);
    if (!result_) result_ = consumeToken(builder_, PG_LSEG);
    if (!result_) result_ = consumeToken(builder_, PG_MACADDR);
    if (!result_) result_ = consumeToken(builder_, PG_MONEY);
    if (!result_) result_ = type_element_general_25(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_PATH);
    if (!result_) result_ = consumeToken(builder_, PG_POINT);
    if (!result_) result_ = consumeToken(builder_, PG_POLYGON);
    if (!result_) result_ = consumeToken(builder_, PG_REAL);
    if (!result_) result_ = consumeToken(builder_, PG_FLOAT4);
    if (!result_) result_ = type_element_general_31(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, PG_INT);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL4);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL);
    if (!result_) result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = type_element_general_37(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_TIMETZ);
    if (!result_) result_ = type_element_general_39(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_TIMESTAMPTZ);
    if (!result_) result_ = consumeToken(builder_, PG_TSQUERY);
    if (!result_) result_ = consumeToken(builder_, PG_TSVECTOR);
    if (!result_) result_ = consumeToken(builder_, PG_TXID_SNAPSHOT);
    if (!result_) result_ = consumeToken(builder_, PG_UUID);
    if (!result_) result_ = consumeToken(builder_, PG_XML);
    if (!result_) result_ = consumeToken(builder_, PG_ABSTIME);
    if (!result_) result_ = consumeToken(builder_, PG_RELTIME);
    if (!result_) result_ = consumeToken(builder_, PG_NAME);
    if (!result_) result_ = consumeToken(builder_, PG_INT4RANGE);
    if (!result_) result_ = consumeToken(builder_, PG_INT8RANGE);
    if (!result_) result_ = consumeToken(builder_, PG_NUMRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_TSRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_TSTZRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_DATERANGE);
    if (!result_) result_ = consumeToken(builder_, PG_JSON);
    if (!result_) result_ = consumeToken(builder_, PG_OID);
    if (!result_) result_ = consumeToken(builder_, PG_REGPROC);
    if (!result_) result_ = consumeToken(builder_, PG_REGPROCEDURE);
    if (!result_) result_ = consumeToken(builder_, PG_REGOPER);
    if (!result_) result_ = consumeToken(builder_, PG_REGOPERATOR);
    if (!result_) result_ = consumeToken(builder_, PG_REGCLASS);
    if (!result_) result_ = consumeToken(builder_, PG_REGTYPE);
    if (!result_) result_ = consumeToken(builder_, PG_REGCONFIG);
    if (!result_) result_ = consumeToken(builder_, PG_REGDICTIONARY);
    exit_section_(builder_, level_, marker_, PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // BIT (VARYING)? length_definition
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = consumeToken(builder_, PG_BIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_general_4_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (VARYING)?
  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // VARYING is optional, so its absence is not an error.
    consumeToken(builder_, PG_VARYING);
    return true;
  }

  /**
   * CHAR, CHARACTER [VARYING] or VARCHAR, then a length. Once the type word is matched the section
   * is pinned, so a bad length is reported as an error and the type word is kept, not rolled back.
   */
  private static boolean type_element_general_10(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_10_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && length_definition(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_10_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = type_element_general_10_0_0(b_, l_ + 1);
    // Reached only when neither CHARACTER nor CHAR matched, because the branch above is pinned as
    // soon as one of them is consumed.
    if (!r_) r_ = consumeToken(b_, PG_VARCHAR);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_10_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_10_0_0_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && type_element_general_10_0_0_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_10_0_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_CHARACTER);
    if (!r_) r_ = consumeToken(b_, PG_CHAR);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_10_0_0_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_10_0_0_1")) return false;
    // VARYING is optional, so its result is ignored and this rule always succeeds.
    consumeToken(b_, PG_VARYING);
    return true;
  }

  private static boolean type_element_general_20(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_20")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_INTERVAL);
    p_ = r_;
    r_ = r_ && report_error_(b_, type_element_general_20_1(b_, l_ + 1));
    // p_ comes first so length_definition is still tried after a failure earlier in the rule, as
    // long as INTERVAL was consumed.
    r_ = p_ && length_definition(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_20_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_20_1")) return false;
    // Interval fields are optional, so this never fails.
    interval_fields(b_, l_ + 1);
    return true;
  }

  private static boolean type_element_general_25(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_25")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = type_element_general_25_0(b_, l_ + 1);
    p_ = r_;
    r_ = r_ && scale_and_precision(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /**
   * NUMERIC and DECIMAL share the scale and precision suffix.
   */
  private static boolean type_element_general_25_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_25_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_NUMERIC);
    if (!r_) r_ = consumeToken(b_, PG_DECIMAL);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  private static boolean type_element_general_31(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_31")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_FLOAT);
    p_ = r_;
    r_ = r_ && length_definition(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_37(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_37")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_TIMESTAMP);
    p_ = r_;
    r_ = r_ && report_error_(b_, length_definition(b_, l_ + 1));
    // with_time_zone is tried even when length_definition failed, because p_ is tested before r_.
    // One bad token does not hide the rest of the type from the tree.
    r_ = p_ && with_time_zone(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  private static boolean type_element_general_39(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_general_39")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = consumeToken(b_, PG_TIME);
    p_ = r_;
    r_ = r_ && report_error_(b_, length_definition(b_, l_ + 1));
    // Same order as for TIMESTAMP: the time-zone part is still parsed after a failed length.
    r_ = p_ && with_time_zone(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // type_element_ext (',' type_element_ext)*
  static boolean type_element_list(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, "<type>");
    r_ = PgPlParsing.type_element_ext(b_, l_ + 1);
    p_ = r_; // pin = 1
    r_ = r_ && type_element_list_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' type_element_ext)*
  private static boolean type_element_list_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list_1")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!type_element_list_1_0(b_, l_ + 1)) break;
      // Stops the loop if an item consumed nothing, so a zero-width match cannot repeat forever.
      if (!empty_element_parsed_guard_(b_, "type_element_list_1", c_)) break;
    }
    return true;
  }

  // ',' type_element_ext
  private static boolean type_element_list_1_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_element_list_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    // The comma pins each item. "a, " keeps the comma, reports the missing type and still counts
    // as a match, so the list does not roll back.
    r_ = consumeToken(b_, PG_COMMA);
    p_ = r_;
    r_ = r_ && PgPlParsing.type_element_ext(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // type_reference (',' type_reference)*
  static boolean type_ref_list(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    r_ = parseReference(b_, l_ + 1, SQL_TYPE_REFERENCE);
    p_ = r_; // pin = 1
    r_ = r_ && type_ref_list_1(b_, l_ + 1);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' type_reference)*
  private static boolean type_ref_list_1(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list_1")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!type_ref_list_1_0(b_, l_ + 1)) break;
      if (!empty_element_parsed_guard_(b_, "type_ref_list_1", c_)) break;
    }
    return true;
  }

  // ',' type_reference
  private static boolean type_ref_list_1_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "type_ref_list_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, null);
    // Same as in type_element_list: a trailing comma is kept and reported, not rolled back.
    r_ = consumeToken(b_, PG_COMMA);
    p_ = r_;
    r_ = r_ && parseReference(b_, l_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(b_, l_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // identifier type_element
  public static boolean typed_column_alias_definition(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "typed_column_alias_definition")) return false;
    boolean r_ = false;
    // Not pinned: if the identifier or the type fails, the whole definition rolls back and false
    // is returned.
    Marker m_ = enter_section_(b_, l_, 1, "<typed column alias definition>");
    r_ = parseIdentifier(b_, l_ + 1);
    r_ = r_ && type_element(b_, l_ + 1);
    exit_section_(b_, l_, m_, PG_COLUMN_ALIAS_DEFINITION, r_, false, null);
    return r_;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list index_parameter* constraint_attributes?
  public static boolean unique_constraint_definition(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition")) return false;
    // Only CONSTRAINT or UNIQUE can start this rule. Any other token fails here, before a section
    // is opened.
    if (!nextTokenIs(b_, "<constraint>", PG_CONSTRAINT, PG_UNIQUE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(b_,l_,0, "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && consumeToken(b_, PG_UNIQUE);
    // Pinned only after UNIQUE: a CONSTRAINT name with no UNIQUE still rolls back, so other
    // constraint kinds can be tried.
    p_ = r_;
    r_ = r_ && report_error_(b_, PgGeneratedParser.column_list_as_ref_list(b_, l_ + 1));
    // The index parameters and the attributes are still parsed when the column list failed, so
    // later input stays in this node.
    r_ = p_ && report_error_(b_, unique_constraint_definition_3(b_, l_ + 1)) && r_;
    r_ = p_ && unique_constraint_definition_4(b_, l_ + 1) && r_;
    exit_section_(b_, l_, m_, PG_UNIQUE_CONSTRAINT_DEFINITION, r_, p_, null);
    return r_ || p_;
  }

  // index_parameter*
  private static boolean unique_constraint_definition_3(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition_3")) return false;
    while (true) {
      int c_ = current_position_(b_);
      if (!index_parameter(b_, l_ + 1)) break;
      if (!empty_element_parsed_guard_(b_, "unique_constraint_definition_3", c_)) break;
    }
    return true;
  }

  // constraint_attributes?
  private static boolean unique_constraint_definition_4(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "unique_constraint_definition_4")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SUPERUSER | NOSUPERUSER | CREATEDB | NOCREATEDB |
  //     CREATEROLE | NOCREATEROLE | CREATEUSER | NOCREATEUSER |
  //     INHERIT | NOINHERIT | LOGIN | NOLOGIN | REPLICATION | NOREPLICATION |
  //     CONNECTION LIMIT number |
  //     (ENCRYPTED | UNENCRYPTED)? PASSWORD string |
  //     VALID UNTIL string |
  //     IN ROLE role_ref_list |
  //     user_option_18 .. user_option_22
  public static boolean user_option(PsiBuilder b_, int l_) {
    // Ordered choice: the first alternative that matches wins. No alternative is pinned, so a
    // partly matched multi-word option rolls back before the next one is tried.
    if (!recursion_guard_(b_, l_, "user_option")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_, l_, 0, "<user option>");
    r_ = consumeToken(b_, PG_SUPERUSER);
    if (!r_) r_ = consumeToken(b_, PG_NOSUPERUSER);
    if (!r_) r_ = consumeToken(b_, PG_CREATEDB);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEDB);
    if (!r_) r_ = consumeToken(b_, PG_CREATEROLE);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEROLE);
    if (!r_) r_ = consumeToken(b_, PG_CREATEUSER);
    if (!r_) r_ = consumeToken(b_, PG_NOCREATEUSER);
    if (!r_) r_ = consumeToken(b_, PG_INHERIT);
    if (!r_) r_ = consumeToken(b_, PG_NOINHERIT);
    if (!r_) r_ = consumeToken(b_, PG_LOGIN);
    if (!r_) r_ = consumeToken(b_, PG_NOLOGIN);
    if (!r_) r_ = consumeToken(b_, PG_REPLICATION);
    if (!r_) r_ = consumeToken(b_, PG_NOREPLICATION);
    // Multi-word options come after the single keywords. Each starts with its own keyword, so the
    // order does not change what matches.
    if (!r_) r_ = user_option_14(b_, l_ + 1);
    if (!r_) r_ = user_option_15(b_, l_ + 1);
    if (!r_) r_ = user_option_16(b_, l_ + 1);
    if (!r_) r_ = user_option_17(b_, l_ + 1);
    if (!r_) r_ = user_option_18(b_, l_ + 1);
    if (!r_) r_ = user_option_19(b_, l_ + 1);
    if (!r_) r_ = user_option_20(b_, l_ + 1);
    if (!r_) r_ = user_option_21(b_, l_ + 1);
    if (!r_) r_ = user_option_22(b_, l_ + 1);
    exit_section_(b_, l_, m_, PG_USER_OPTION, r_, false, null);
    return r_;
  }

  // CONNECTION LIMIT number
  private static boolean user_option_14(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_14")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // CONNECTION and LIMIT must both be present. If either is missing, or the number after them
    // is, the section rolls back and consumes nothing.
    r_ = consumeTokens(b_, 0, PG_CONNECTION, PG_LIMIT);
    r_ = r_ && parseNumber(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // (ENCRYPTED | UNENCRYPTED)? PASSWORD string
  private static boolean user_option_15(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // Always true, so a bare PASSWORD string is accepted as well as ENCRYPTED or UNENCRYPTED
    // PASSWORD string.
    r_ = user_option_15_0(b_, l_ + 1);
    r_ = r_ && consumeToken(b_, PG_PASSWORD);
    r_ = r_ && parseString(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // (ENCRYPTED | UNENCRYPTED)?
  private static boolean user_option_15_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15_0")) return false;
    user_option_15_0_0(b_, l_ + 1);
    return true;
  }

  // ENCRYPTED | UNENCRYPTED
  private static boolean user_option_15_0_0(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_15_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeToken(b_, PG_ENCRYPTED);
    if (!r_) r_ = consumeToken(b_, PG_UNENCRYPTED);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // VALID UNTIL string
  private static boolean user_option_16(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_16")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    // VALID must be followed by UNTIL and a string. A partial match consumes nothing.
    r_ = consumeTokens(b_, 0, PG_VALID, PG_UNTIL);
    r_ = r_ && parseString(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  // IN ROLE role_ref_list
  private static boolean user_option_17(PsiBuilder b_, int l_) {
    if (!recursion_guard_(b_, l_, "user_option_17")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(b_);
    r_ = consumeTokens(b_, 0, PG_IN, PG_ROLE);
    r_ = r_ && role_ref_list(b_, l_ + 1);
    exit_section_(b_, m_, null, r_);
    return r_;
  }

  /**
   * Needs both IN and GROUP, then at least one role reference. If any part fails, the whole option
   * returns false.
   */
  private static boolean user_option_18(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_18")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_IN, PgTypes.PG_GROUP);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_19(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_19")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROLE);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_20(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_20")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ADMIN);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean user_option_21(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_21")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USER);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SYSID must be followed by a number. A name there makes the option fail.
   */
  private static boolean user_option_22(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_option_22")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SYSID);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Comma-separated list of user references. The section is pinned once the first reference
   * parses. After that the rule reports success even if the rest fails, and the error is left to
   * exit_section_. With no leading reference it fails outright.
   */
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", reference" tails. This always returns true, so an empty tail is accepted.
   */
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing the builder. Without this, a
      // pinned but empty element would repeat forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "user_ref_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * Pinned on the comma. A trailing comma with no reference after it still counts as parsed, so
   * the list does not fall back to the previous reference.
   */
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Keyword alternatives come before the generic reference. A token matched as USER, CURRENT_USER
   * or PUBLIC is never turned into a user reference.
   */
  static boolean user_spec(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_spec")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_USER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CURRENT_USER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_PUBLIC);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !reserved_keyword type_reference
  public static boolean user_type(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // A failing guard rejects the whole type before parseReference runs.
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<user type>");
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  /**
   * Negative check: this succeeds only when reservedKeywordCondition does not match, so a reserved
   * keyword can never start a user type.
   */
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !PgGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // VALIDATOR function_reference | NO VALIDATOR
  static boolean validator_no_validator(PsiBuilder builder_, int level_) {
    // Cheap lookahead: bail out unless the next token is NO or VALIDATOR, before any marker is
    // created.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "validator_no_validator")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_NO, PgTypes.PG_VALIDATOR)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = validator_no_validator_0(builder_, level_ + 1);
    // Tried only after "VALIDATOR function_reference" has failed, so both alternatives can share
    // the same first-token check.
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_NO, PgTypes.PG_VALIDATOR);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALIDATOR function_reference
  private static boolean validator_no_validator_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "validator_no_validator_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VALIDATOR);
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression | identifier
  static boolean value_or_token(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "value_or_token")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(with|without) TIME ZONE]
  static boolean with_time_zone(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_time_zone")) return false;
    with_time_zone_0(builder_, level_ + 1);
    return true;
  }

  // (with|without) TIME ZONE
  private static boolean with_time_zone_0(PsiBuilder builder_, int level_) {
    // Pinned after WITH or WITHOUT. A missing TIME ZONE is reported as an error, but the clause
    // still counts as parsed rather than being rolled back.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_time_zone_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgOtherParsing.with_without(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeTokens(builder_, -1, PgTypes.PG_TIME, PgTypes.PG_ZONE));
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Lookahead on WITH keeps the rule from opening a section when no options follow.
   */
  static boolean with_view_options(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "with_view_options")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITH)) return false;
    boolean result_ = false;
    boolean pinned_;
    final PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
    // Once WITH is consumed, a malformed option list is reported as an error instead of undoing
    // WITH.
    pinned_ = result_;
    // simple_option_parser_ lets p_list parse each list element with simple_option.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, simple_option_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
