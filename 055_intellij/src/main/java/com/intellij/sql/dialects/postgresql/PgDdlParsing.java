package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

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
}
