package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

// Parser rules for T-SQL DDL: length definitions, login options and sources, and message forwarding options.
public class TsqlDdlParsing {

  public static boolean login_password_option(PsiBuilder b, int l) {
    // Every rule first checks nesting depth l and gives up instead of overflowing the stack on
    // deeply nested input.
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_password_option")) return false;
    // This cheap lookahead rejects any other token before a marker is opened. The text in angle
    // brackets names the construct in the expected-token message.
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, "<login password option>",
        new IElementType[]{TsqlTypes.TSQL_MUST_CHANGE, TsqlTypes.TSQL_UNLOCK})) return false;

    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, "<login password option>");
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_MUST_CHANGE);
    // Only one of the two keywords is consumed. A following keyword belongs to the caller.
    if (!r) r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_UNLOCK);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TsqlTypes.TSQL_LOGIN_PASSWORD_OPTION, r, false, null);
    return r;
  }

  public static boolean login_cryptographic_credentials_option(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_cryptographic_credentials_option")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, "<login cryptographic credentials option>",
        new IElementType[]{TsqlTypes.TSQL_ADD, TsqlTypes.TSQL_DROP})) return false;

    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, "<login cryptographic credentials option>");
    // ADD or DROP is followed by CREDENTIAL and then a credential reference. All three must match,
    // and there is no pin, so a partial match fails the whole option.
    r = add_drop(b, l + 1);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_CREDENTIAL);
    r = r && TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TsqlTypes.TSQL_LOGIN_CRYPTOGRAPHIC_CREDENTIALS_OPTION, r, false, null);
    return r;
  }

  public static boolean login_option(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, "<login option>");
    // Alternatives are tried in order until one matches. Each starts with a different keyword, so
    // their order does not change which one wins.
    r = login_option_0(b, l + 1);
    if (!r) r = login_option_1(b, l + 1);
    if (!r) r = login_option_2(b, l + 1);
    if (!r) r = login_option_3(b, l + 1);
    if (!r) r = login_option_4(b, l + 1);
    if (!r) r = login_option_5(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TsqlTypes.TSQL_LOGIN_OPTION, r, false, null);
    return r;
  }

  // SID = sid
  private static boolean login_option_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_SID);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && TsqlGeneratedParserUtil.parseString(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT_DATABASE  = database
  private static boolean login_option_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_1")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_DEFAULT_DATABASE);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    // The database name is parsed as a catalog reference, so it can be resolved like other catalog
    // names.
    r = r && TsqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT_LANGUAGE  = language
  private static boolean login_option_2(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_2")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_DEFAULT_LANGUAGE);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    // The language is taken as a simple expression rather than a reference, so a name or a literal
    // is accepted.
    r = r && TsqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CHECK_EXPIRATION   = { ON | OFF}
  private static boolean login_option_3(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_3")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_CHECK_EXPIRATION);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && on_off(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CHECK_POLICY  = { ON | OFF}
  private static boolean login_option_4(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_4")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_CHECK_POLICY);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && on_off(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CREDENTIAL = credential_name
  private static boolean login_option_5(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_option_5")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_CREDENTIAL);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses WITH PASSWORD = string [HASHED] [MUST_CHANGE] followed by any number of ", login
   * option" items.
   */
  static boolean login_with_options_clause(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_with_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TsqlTypes.TSQL_WITH)) return false;

    boolean r, p;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 1, new IElementType[]{TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_PASSWORD});
    // Once WITH PASSWORD has matched, p stays true. The rule then returns true even if later parts
    // fail, so callers do not backtrack to other alternatives.
    p = r; // pin = 1
    // Only the equals sign is chained on r alone. A missing "=" is reported, and the parts after
    // it are still attempted through p.
    r = r && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ));
    // From here each step is written as p && parse(...) && r, so the parse still runs after an
    // earlier part failed, as long as WITH PASSWORD matched. Errors are then reported for every
    // missing part instead of only the first.
    r = p && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.parseString(b, l + 1)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, login_with_options_clause_4(b, l + 1)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, login_with_options_clause_5(b, l + 1)) && r;
    // The option list is not wrapped in report_error_. Its loop always returns true, so it never
    // adds an error of its own.
    r = p && login_with_options_clause_6(b, l + 1) && r;
    TsqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    // This returns true when only the pinned prefix matched. For example, "WITH PASSWORD" with no
    // "= 'x'" still counts as consumed, with the error left inside.
    return r || p;
  }

  // [ HASHED ]
  private static boolean login_with_options_clause_4(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_with_options_clause_4")) return false;
    // The keyword is optional, so the result is ignored and the method reports success whether or
    // not HASHED is present.
    TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_HASHED);
    return true;
  }

  // [ MUST_CHANGE ]
  private static boolean login_with_options_clause_5(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_with_options_clause_5")) return false;
    // MUST_CHANGE here is optional, like HASHED. Absence is not an error.
    TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_MUST_CHANGE);
    return true;
  }

  // (, <login option>)*
  private static boolean login_with_options_clause_6(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_with_options_clause_6")) return false;
    while (true) {
      // c holds the position before each item. The guard can then stop the loop if an item matches
      // without consuming tokens, which would otherwise repeat forever.
      int c = TsqlGeneratedParserUtil.current_position_(b);
      if (!login_with_options_clause_6_0(b, l + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(b, "login_with_options_clause_6", c)) break;
    }
    // Zero items is valid. Trailing login options are optional, so this always succeeds.
    return true;
  }

  // , <login option>
  private static boolean login_with_options_clause_6_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_with_options_clause_6_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_COMMA);
    r = r && login_option(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * FROM is pinned. Once it is consumed, a missing or invalid source is reported as an error
   * instead of making the clause fail.
   */
  static boolean login_from_clause(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_from_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TsqlTypes.TSQL_FROM)) return false;

    boolean r, p;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_FROM);
    p = r; // pin = 1
    r = r && login_sources(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  static boolean login_sources(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // WINDOWS is tried first. Anything else must be a certificate or asymmetric key source.
    r = login_sources_0(b, l + 1);
    if (!r) r = certificate_or_asymmetric_key(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // WINDOWS [WITH windows option [,...n]]
  private static boolean login_sources_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_WINDOWS);
    r = r && login_sources_0_1(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [WITH windows option [,...n]]
  private static boolean login_sources_0_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources_0_1")) return false;
    // The WITH part is optional. If it fails, WINDOWS on its own still matches.
    login_sources_0_1_0(b, l + 1);
    return true;
  }

  // WITH windows option [,...n]
  private static boolean login_sources_0_1_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources_0_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_WITH);
    // At least one windows option must follow WITH. Further ones need a leading comma.
    r = r && login_windows_option(b, l + 1);
    r = r && login_sources_0_1_0_2(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [,...n]
  private static boolean login_sources_0_1_0_2(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources_0_1_0_2")) return false;
    while (true) {
      int c = TsqlGeneratedParserUtil.current_position_(b);
      if (!login_sources_0_1_0_2_0(b, l + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(b, "login_sources_0_1_0_2", c)) break;
    }
    return true;
  }

  // , windows option
  private static boolean login_sources_0_1_0_2_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_sources_0_1_0_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_COMMA);
    r = r && login_windows_option(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  static boolean login_windows_option(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_windows_option")) return false;
    // Only DEFAULT_DATABASE or DEFAULT_LANGUAGE can start a windows option. Other login options
    // are not allowed after FROM WINDOWS WITH.
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, "",
        new IElementType[]{TsqlTypes.TSQL_DEFAULT_DATABASE, TsqlTypes.TSQL_DEFAULT_LANGUAGE})) return false;

    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = login_windows_option_0(b, l + 1);
    if (!r) r = login_windows_option_1(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT_DATABASE  = database
  private static boolean login_windows_option_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_windows_option_0")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_DEFAULT_DATABASE);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && TsqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT_LANGUAGE  = language
  private static boolean login_windows_option_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "login_windows_option_1")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_DEFAULT_LANGUAGE);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_OP_EQ);
    r = r && TsqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  static boolean length_definition(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "length_definition")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TsqlTypes.TSQL_LEFT_PAREN)) return false;

    boolean r, p;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_LEFT_PAREN);
    p = r; // pin = 1
    // After "(" is pinned, a bad or missing length is reported but does not stop the closing
    // parenthesis from being looked for.
    r = r && TsqlGeneratedParserUtil.report_error_(b, length_definition_1(b, l + 1));
    // ")" is still required for r. "(10" yields r false, but the rule returns true through p with
    // an error in the tree.
    r = p && TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_RIGHT_PAREN) && r;
    TsqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    // Returns true for "(MAX)", "(10)" and also for a lone "(" because of the pin.
    return r || p;
  }

  // MAX | number
  private static boolean length_definition_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "length_definition_1")) return false;
    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // MAX is tried before parseNumber. Input that is neither makes this alternative fail and the
    // enclosing rule report it.
    r = TsqlGeneratedParserUtil.consumeToken(b, TsqlTypes.TSQL_MAX);
    if (!r) r = TsqlGeneratedParserUtil.parseNumber(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean message_forwarding_option(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "message_forwarding_option")) return false;
    // Either keyword admits the option. The alternatives below are then tried in order.
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, "<message forwarding option>",
        new IElementType[]{TsqlTypes.TSQL_MESSAGE_FORWARDING, TsqlTypes.TSQL_MESSAGE_FORWARD_SIZE})) return false;

    boolean r;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, "<message forwarding option>");
    r = message_forwarding_option_0(b, l + 1);
    if (!r) r = message_forwarding_option_1(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TsqlTypes.TSQL_MESSAGE_FORWARDING_OPTION, r, false, null);
    return r;
  }

}
