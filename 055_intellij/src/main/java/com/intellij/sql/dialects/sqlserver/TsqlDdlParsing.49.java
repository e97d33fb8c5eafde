package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses T-SQL DDL constructs: REVOKE/DENY tails, scale precision, schema rules.
 */
public class TsqlDdlParsing {

  // TO | FROM
  private static boolean revoke_tail_2(PsiBuilder builder_, int level_) {
    // Each rule first checks the nesting depth and fails outright when it is too deep. Nested
    // calls pass level_ + 1 so the depth grows as rules descend.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TO and FROM are interchangeable here. Neither is required by any other branch.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_TO);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FROM);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // { ,...n }
  private static boolean revoke_tail_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4")) {
      return false;
    }
    // Zero repetitions are allowed. The guard stops the loop if an element succeeds without
    // advancing, which would otherwise spin forever.
    for (int pos_ = TsqlGeneratedParserUtil.current_position_(builder_); revoke_tail_4_0(builder_, level_ + 1)
        && TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_tail_4", pos_); pos_ = TsqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // , db_user|db_role|app_role
  private static boolean revoke_tail_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // If the user reference fails after a comma, the unpinned section rolls back, so the comma is
    // left for the caller.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ CASCADE ]
  private static boolean revoke_tail_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_5")) {
      return false;
    }
    // Optional keyword. Its result is ignored, so this succeeds whether or not CASCADE is present.
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CASCADE);
    return true;
  }

  // [ AS {db_user|db_role} ]
  private static boolean revoke_tail_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_6")) {
      return false;
    }
    // Optional clause. If AS matches but no user or role follows, the inner section is rolled back
    // and this still returns true.
    revoke_tail_6_0(builder_, level_ + 1);
    return true;
  }

  // AS {db_user|db_role}
  private static boolean revoke_tail_6_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    result_ = result_ && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean route_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option")) {
      return false;
    }

    boolean result_ = false;
    // The frame name "<route option>" labels this rule in error messages when none of the
    // alternatives match. A match is wrapped in a TSQL_ROUTE_OPTION node.
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<route option>");
    // The alternatives are tried in order and the first that succeeds wins. Each one starts with a
    // distinct keyword, so their order does not change which one matches.
    result_ = route_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = route_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = route_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = route_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = route_option_4(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_ROUTE_OPTION, result_, false, null);
    return result_;
  }

  private static boolean route_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SERVICE_NAME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean route_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_BROKER_INSTANCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean route_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LIFETIME);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    // LIFETIME is the only route option whose value is a number. The other four take a string.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean route_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ADDRESS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean route_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_option_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MIRROR_ADDRESS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean route_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_with_options_clause")) {
      return false;
    }
    // A cheap look-ahead: without a leading WITH this returns false before any marker is opened,
    // so the caller can try something else with nothing consumed.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    // Once WITH is consumed the clause is pinned. From here on it returns true even if the options
    // are broken, so the caller does not backtrack over the WITH.
    pinned_ = result_;
    // A missing or malformed first option is reported as an error here, but parsing still goes on
    // to the comma-separated tail.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, route_option(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the tail list is parsed even when the first option
    // failed. Only the pin decides whether the list runs.
    result_ = pinned_ && route_with_options_clause_2(builder_, level_ + 1) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true whenever WITH was consumed. A false result means only that WITH was absent or
    // the recursion guard tripped.
    return result_ || pinned_;
  }

  // ... , route_option ...
  private static boolean route_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_with_options_clause_2")) {
      return false;
    }
    // Zero or more ", route_option" pairs follow the first option. A pair that fails rolls back
    // its comma, which ends the loop.
    for (int pos_ = TsqlGeneratedParserUtil.current_position_(builder_); route_with_options_clause_2_0(builder_, level_ + 1)
        && TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "route_with_options_clause_2", pos_); pos_ = TsqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  // , route_option
  private static boolean route_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "route_with_options_clause_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && route_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    pinned_ = result_;
    // After '(' the section is pinned. A bad MAX or scale is reported but does not stop the
    // closing paren from being consumed.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_1(builder_, level_ + 1));
    // The right paren is tried before result_ is checked, so "(x)" still consumes ")" even though
    // the scale failed.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true once '(' was consumed, whatever followed it.
    return result_ || pinned_;
  }

  // MAX | <scale> [, <precision>]
  private static boolean scale_and_opt_precision_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAX);
    if (!result_) {
      result_ = scale_and_opt_precision_1_1(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <scale> [, <precision>]
  private static boolean scale_and_opt_precision_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_1_1")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the scale number. The optional ", precision" part always returns true, so a parsed
    // number alone, as in "(10)", succeeds.
    result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && scale_and_opt_precision_1_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean scale_and_opt_precision_1_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_1_1_1")) {
      return false;
    }
    scale_and_opt_precision_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // , <precision>
  private static boolean scale_and_opt_precision_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_1_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // Pinned on the comma. "(10,)" keeps the comma and reports the missing precision rather than
    // backing out to "(10".
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True when no comma follows, and also after a comma with no number. The caller's optional
    // wrapper ignores the result anyway.
    return result_ || pinned_;
  }

  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The statement kinds are tried in this order and the first match wins. A later kind is
    // reached only after every earlier one has failed and rolled back.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = create_view_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = deny_statement(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean schema_element_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element_list")) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Needs at least one schema element. Once one is parsed the list is pinned, and any further
    // elements are optional.
    result_ = schema_element(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && schema_element_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ... schema_element ...
  private static boolean schema_element_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element_list_1")) {
      return false;
    }
    // The loop ends at the first token that starts none of the statement kinds. The guard ends it
    // if an element matches without consuming input.
    for (int pos_ = TsqlGeneratedParserUtil.current_position_(builder_); schema_element(builder_, level_ + 1)
        && TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "schema_element_list_1", pos_); pos_ = TsqlGeneratedParserUtil.current_position_(builder_)) {}
    return true;
  }

  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A bare authorization clause is tried first, so input with an authorization clause and no
    // schema name is accepted here.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = schema_name_1(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The second form is a schema reference followed by an optional authorization clause.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ authorization_clause ]
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_1_1")) {
      return false;
    }
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  static boolean securable_ref(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_ref")) {
      return false;
    }

    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // These alternatives are tried in order. Each prefixed form needs its keywords and "::" before
    // the name, so a failed prefix rolls back without consuming anything.
    result_ = securable_ref_0(builder_, level_ + 1);
    if (!result_) {
      result_ = securable_ref_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_11(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_12(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_13(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_14(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_15(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_16(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_17(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_18(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_19(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_20(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = securable_ref_21(builder_, level_ + 1);
    }
    if (!result_) {
      // The plain table/column list is tried last, only after every keyword-prefixed securable has
      // failed.
      result_ = TsqlGeneratedParser.table_column_list(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // APPLICATION ROLE :: <ROLE_NAME>
  private static boolean securable_ref_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_ref_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // APPLICATION and ROLE must both be present. With pin 0 nothing is pinned, so "APPLICATION"
    // alone fails and rolls back.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_APPLICATION, TsqlTypes.TSQL_ROLE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DOUBLE_COLON);
    // The role name is resolved as a role reference, unlike the user references used in the revoke
    // tail.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASSEMBLY :: <ASSEMBLY_NAME>
  private static boolean securable_ref_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_ref_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ASSEMBLY);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DOUBLE_COLON);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
