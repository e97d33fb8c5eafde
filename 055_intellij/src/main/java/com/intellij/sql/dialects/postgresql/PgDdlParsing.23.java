package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for PostgreSQL DDL. Every rule takes the builder and a nesting level and
 * passes level_ + 1 to sub-rules. When its recursion guard refuses, a rule returns false before
 * opening a marker.
 */
public class PgDdlParsing {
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

}
