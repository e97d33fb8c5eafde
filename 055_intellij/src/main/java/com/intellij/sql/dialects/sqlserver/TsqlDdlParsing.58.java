package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL DDL fragments. Each rule takes the builder and a nesting
 * level, passes l + 1 to sub-rules so recursion_guard_ can cut off runaway depth, and returns
 * whether it matched.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {

  // using_resource_pool_clause
  static boolean using_resource_pool_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_resource_pool_clause")) return false;
    // This cheap lookahead rejects the rule before any marker is created.
    if (!nextTokenIs(b, TSQL_USING)) return false;
    boolean r=false, p=false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, TSQL_USING);
    p = r;
    r = r && using_resource_pool_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    // After USING is consumed, the clause counts as matched even if the pool part fails. The error
    // is recorded inside the section, so callers do not backtrack past USING.
    return r || p;
  }

  // DEFAULT|resource_pool_reference
  private static boolean using_resource_pool_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_resource_pool_clause_1")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_DEFAULT);
    // The DEFAULT keyword is tried first, and a resource pool reference is parsed only when it is
    // absent.
    if (!r) r = parseReference(b, l+1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SEMICOLON int)?
  static boolean version_spec_opt(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "version_spec_opt")) return false;
    // The result is ignored because the whole group is optional. A lone SEMICOLON without a number
    // is rolled back by the inner section.
    version_spec_opt_0(b, l + 1);
    return true;
  }

  // SEMICOLON int
  private static boolean version_spec_opt_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "version_spec_opt_0")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_SEMICOLON);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ENCRYPTION
  //                 | SCHEMABINDING
  //                 | VIEW_METADATA
  public static boolean view_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_option")) return false;
    boolean r=false;
    // This frame name is what error messages show when no option keyword matches.
    Marker m = enter_section_(b, l, 0, "<view option>");
    r = consumeToken(b, TSQL_ENCRYPTION);
    if (!r) r = consumeToken(b, TSQL_SCHEMABINDING);
    if (!r) r = consumeToken(b, TSQL_VIEW_METADATA);
    exit_section_(b, l, m, TSQL_VIEW_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // view_option (COMMA view_option)*
  static boolean view_option_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_option_list")) return false;
    boolean r=false, p=false;
    Marker m = enter_section_(b, l, 0, null);
    r = view_option(b, l + 1);
    p = r;
    r = r && view_option_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA view_option)*
  private static boolean view_option_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_option_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!view_option_list_1_0(b, l + 1)) break;
      // This stops the loop if an iteration consumed nothing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(b, "view_option_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA view_option
  private static boolean view_option_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_option_list_1_0")) return false;
    boolean r=false, p=false;
    Marker m = enter_section_(b, l, 0, null);
    // A consumed comma pins this step. A trailing comma with no option still returns true and
    // leaves an error, instead of rolling the comma back.
    r = consumeToken(b, TSQL_COMMA);
    p = r;
    r = r && view_option(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH view_option_list
  public static boolean view_with_options_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "view_with_options_clause")) return false;
    if (!nextTokenIs(b, TSQL_WITH)) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_WITH);
    r = r && view_option_list(b, l + 1);
    exit_section_(b, m, TSQL_VIEW_WITH_OPTIONS_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // (ADD)? WEBMETHOD string
  //           '(' NAME '=' string (',' web_method_option)* ')'
  static boolean web_method(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method")) return false;
    // ADD is optional, so either ADD or WEBMETHOD may open the rule.
    if (!nextTokenIs(b, "", TSQL_ADD, TSQL_WEBMETHOD)) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = web_method_0(b, l + 1);
    r = r && consumeToken(b, TSQL_WEBMETHOD);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, TSQL_LEFT_PAREN);
    r = r && consumeToken(b, TSQL_NAME);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseString(b, l + 1);
    r = r && web_method_7(b, l + 1);
    r = r && consumeToken(b, TSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADD)?
  private static boolean web_method_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_0")) return false;
    consumeToken(b, TSQL_ADD);
    return true;
  }

  // (',' web_method_option)*
  private static boolean web_method_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_7")) return false;
    int c = current_position_(b);
    while (true) {
      if (!web_method_7_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "web_method_7", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' web_method_option
  private static boolean web_method_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_7_0")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    // This step has no pin. A comma not followed by a valid option is rolled back, ending the list
    // before the ')' check.
    r = consumeToken(b, TSQL_COMMA);
    r = r && web_method_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (SCHEMA '=' (NONE|STANDARD|DEFAULT)) | (FORMAT '=' (ALL_RESULTS|ROWSETS_ONLY|NONE))
  static boolean web_method_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_option")) return false;
    // Both alternatives start with a distinct keyword, so this check decides which one can apply.
    if (!nextTokenIs(b, "", TSQL_FORMAT, TSQL_SCHEMA)) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = web_method_option_0(b, l + 1);
    if (!r) r = web_method_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SCHEMA '=' (NONE|STANDARD|DEFAULT)
  private static boolean web_method_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_option_0")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_SCHEMA);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && web_method_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NONE|STANDARD|DEFAULT
  private static boolean web_method_option_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_option_0_2")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_NONE);
    if (!r) r = consumeToken(b, TSQL_STANDARD);
    if (!r) r = consumeToken(b, TSQL_DEFAULT);
    exit_section_(b, m, null, r);
    return r;
  }

  // FORMAT '=' (ALL_RESULTS|ROWSETS_ONLY|NONE)
  private static boolean web_method_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_option_1")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FORMAT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && web_method_option_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL_RESULTS|ROWSETS_ONLY|NONE
  private static boolean web_method_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "web_method_option_1_2")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ALL_RESULTS);
    if (!r) r = consumeToken(b, TSQL_ROWSETS_ONLY);
    if (!r) r = consumeToken(b, TSQL_NONE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (CHANGE_TRACKING ('=')? (MANUAL|AUTO|OFF (',' NO POPULATION)))
  //                      |
  //                      (STOPLIST ('=')? (OFF|SYSTEM|stoplist_reference))
  static boolean with_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option")) return false;
    if (!nextTokenIs(b, "", TSQL_CHANGE_TRACKING, TSQL_STOPLIST)) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = with_option_0(b, l + 1);
    if (!r) r = with_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHANGE_TRACKING ('=')? (MANUAL|AUTO|OFF (',' NO POPULATION))
  private static boolean with_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_CHANGE_TRACKING);
    r = r && with_option_0_1(b, l + 1);
    r = r && with_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('=')?
  private static boolean with_option_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0_1")) return false;
    consumeToken(b, TSQL_OP_EQ);
    return true;
  }

  // MANUAL|AUTO|OFF (',' NO POPULATION)
  private static boolean with_option_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0_2")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_MANUAL);
    if (!r) r = consumeToken(b, TSQL_AUTO);
    // OFF is tried last. Its ", NO POPULATION" tail is optional in with_option_0_2_2_1, so a bare
    // OFF also matches.
    if (!r) r = with_option_0_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OFF (',' NO POPULATION)
  private static boolean with_option_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0_2_2")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_OFF);
    r = r && with_option_0_2_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' NO POPULATION)
  private static boolean with_option_0_2_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0_2_2_1")) return false;
    // The result is discarded, so OFF succeeds with or without the tail.
    with_option_0_2_2_1_0(b, l + 1);
    return true;
  }

  // ',' NO POPULATION
  private static boolean with_option_0_2_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_0_2_2_1_0")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_COMMA);
    // Pin 0 means NO and POPULATION must both be present, or the section rolls back to before the
    // comma.
    r = r && consumeTokens(b, 0, TSQL_NO, TSQL_POPULATION);
    exit_section_(b, m, null, r);
    return r;
  }

  // STOPLIST ('=')? (OFF|SYSTEM|stoplist_reference)
  private static boolean with_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_1")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_STOPLIST);
    r = r && with_option_1_1(b, l + 1);
    r = r && with_option_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('=')?
  private static boolean with_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_1_1")) return false;
    consumeToken(b, TSQL_OP_EQ);
    return true;
  }

  // OFF|SYSTEM|stoplist_reference
  private static boolean with_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_option_1_2")) return false;
    boolean r=false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_OFF);
    if (!r) r = consumeToken(b, TSQL_SYSTEM);
    // The stoplist reference is parsed only when neither the OFF nor the SYSTEM keyword matched.
    if (!r) r = parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_STOPLIST_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WITH PRIVATE KEY '(' private_key_options ')'
  public static boolean with_private_key_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_private_key_clause")) return false;
    if (!nextTokenIs(b, TSQL_WITH)) return false;
    boolean r=false, p=false;
    Marker m = enter_section_(b, l, 0, null);
    // Pin 1 means a statement that stops after WITH gets an error for the missing PRIVATE KEY. p
    // is set only when all three tokens were consumed.
    r = consumeTokens(b, 1, TSQL_WITH, TSQL_PRIVATE, TSQL_KEY);
    p = r;
    r = r && report_error_(b, consumeToken(b, TSQL_LEFT_PAREN));
    // Once WITH PRIVATE KEY is pinned, parsing goes on past a missing '(' or option list so the
    // clause is still built and the gap is reported. report_error_ comes before "&& r" so it still
    // runs when r is already false.
    r = p && report_error_(b, private_key_options(b, l + 1)) && r;
    r = p && consumeToken(b, TSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, TSQL_WITH_PRIVATE_KEY_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH VALUES
  static boolean with_values(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_values")) return false;
    if (!nextTokenIs(b, TSQL_WITH)) return false;
    boolean r=false, p=false;
    Marker m = enter_section_(b, l, 0, null);
    // With pin 1, WITH followed by something other than VALUES reports an error instead of failing
    // silently.
    r = consumeTokens(b, 1, TSQL_WITH, TSQL_VALUES);
    p = r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
