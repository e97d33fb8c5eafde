package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseDdlParsing {

  /**
   * Parses STALE PERIOD, a number and an optional unit letter, e.g. "STALE PERIOD 30 d"; a bare
   * number with no unit is also accepted.
   */
  private static boolean login_profile_option_4(PsiBuilder b, int l) {
    // Every rule checks nesting depth first and returns false past the limit; callers pass l + 1
    // to go one level down.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_STALE, ASE_PERIOD);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    r = r && login_profile_option_4_3(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (d | D | w | W | m | M | y | Y)?
  private static boolean login_profile_option_4_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3")) return false;
    // The result is ignored: the unit letter is optional, so this always succeeds.
    login_profile_option_4_3_0(b, l + 1);
    return true;
  }

  // d | D | w | W | m | M | y | Y
  private static boolean login_profile_option_4_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // Lower and upper case unit letters are listed as separate alternatives; any other letter ends
    // the option before it.
    r = AseGeneratedParserUtil.consumeToken(b, "d");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "D");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "w");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "W");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "m");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "y");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "Y");
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses PROFILE ID followed by a number; all three are required and nothing is pinned, so a
   * partial match fails as a whole.
   */
  private static boolean login_profile_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_PROFILE, ASE_ID);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  modify_owner_clause
  ::= OWNER
  (ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>>
  | <<reference SQL_USER_REFERENCE>>)
  (ASE_PRESERVE ASE_PERMISSIONS)?
*/
  static boolean modify_owner_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause")) return false;
    // Fast check on the first token avoids opening a section when OWNER is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_OWNER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_OWNER);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(b, modify_owner_clause_1(b, l + 1));
    // The optional PRESERVE PERMISSIONS part is parsed even if the owner reference failed, keeping
    // recovery going after OWNER.
    r = p && modify_owner_clause_2(b, l + 1) && r;
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>> | <<reference SQL_USER_REFERENCE>>
  private static boolean modify_owner_clause_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // The LOGINAME ONLY form is tried before a plain user reference, so the keyword form wins when
    // both could start here.
    r = modify_owner_clause_1_0(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>>
  private static boolean modify_owner_clause_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_LOGINAME, ASE_ONLY);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_PRESERVE ASE_PERMISSIONS)?
  private static boolean modify_owner_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2")) return false;
    // Result ignored: PRESERVE PERMISSIONS is optional, and a partial match is not kept.
    AseGeneratedParserUtil.parseTokens(b, 0, ASE_PRESERVE, ASE_PERMISSIONS);
    return true;
  }

  /*
  nodef_create_plan_statement
  ::= CREATE
  PLAN
  string
  string
  nodef_create_plan_statement_4?
  nodef_create_plan_statement_5?
*/
  public static boolean nodef_create_plan_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = enter_section_(b, l, 0, null);
    // CREATE alone does not commit, so other CREATE statements can still be tried; only CREATE
    // PLAN makes this rule report errors instead of backtracking.
    r = consumeTokens(b, 2, ASE_CREATE, ASE_PLAN);
    p = r; // pin = 2
    r = r && report_error_(b, parseString(b, l + 1));
    // After the pin, each later element is still attempted even if an earlier one failed (p && ...
    // && r), so the parser can recover and mark every missing part in one pass.
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && report_error_(b, nodef_create_plan_statement_4(b, l + 1)) && r;
    r = p && nodef_create_plan_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, ASE_NODEF_CREATE_PLAN_STATEMENT, r, p, null);
    // Once pinned, true is returned even when the rest failed; the caller sees a committed,
    // error-marked statement rather than trying other alternatives.
    return r || p;
  }

  // (INTO ID)?
  private static boolean nodef_create_plan_statement_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4")) return false;
    nodef_create_plan_statement_4_0(b, l + 1);
    return true;
  }

  // INTO ID
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder b, int l) {
    // INTO and the identifier must both match, or the optional part is skipped with nothing
    // consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_INTO);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (AND SET <<reference SQL_VARIABLE_REFERENCE>>)?
  private static boolean nodef_create_plan_statement_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5")) return false;
    nodef_create_plan_statement_5_0(b, l + 1);
    return true;
  }

  // AND SET <<reference SQL_VARIABLE_REFERENCE>>
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // AND SET and the variable reference must all be present for this optional tail to count.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_AND, ASE_SET);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  on_segment_clause
  ::= ON ID
*/
  static boolean on_segment_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_ON);
    p = r; // pin = 1
    // ON commits; a missing segment name is reported rather than undoing ON.
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  on_segment_list_clause
  ::= ON ASE_LEFT_PAREN ID on_segment_list_clause_3 ASE_RIGHT_PAREN
*/
  static boolean on_segment_list_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_ON);
    p = r; // pin = 1
    // Every element after ON is required; missing ones are reported but parsing continues up to
    // the closing parenthesis.
    r = r && report_error_(b, AseGeneratedParserUtil.consumeToken(b, ASE_LEFT_PAREN));
    r = p && report_error_(b, AseGeneratedParserUtil.consumeIdentifier(b, l + 1)) && r;
    r = p && report_error_(b, on_segment_list_clause_3(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.consumeToken(b, ASE_RIGHT_PAREN) && r;
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA ID)*
  private static boolean on_segment_list_clause_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3")) return false;
    int c = AseGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!on_segment_list_clause_3_0(b, l + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(b, "on_segment_list_clause_3", c)) break;
      c = AseGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // COMMA ID
  private static boolean on_segment_list_clause_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ASE_OP_EQ?
  static boolean opt_eq(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_eq")) return false;
    // Always succeeds; a missing equals sign is allowed.
    AseGeneratedParserUtil.consumeToken(b, ASE_OP_EQ);
    return true;
  }

  /*
  opt_size_clause
  ::= size_clause?
*/
  static boolean opt_size_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_size_clause")) return false;
    // Always succeeds, whether or not a size clause is present.
    size_clause(b, l + 1);
    return true;
  }

  // PARTITION BY partitioning_clause_2
  public static boolean partitioning_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // PARTITION alone commits; a missing BY is reported, then a partitioning method is still
    // sought.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, ASE_PARTITION, ASE_BY);
    p = r; // pin = 1
    r = r && partitioning_clause_2(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, ASE_PARTITIONING_CLAUSE, r, p, null);
    return r || p;
  }

  // range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause
  private static boolean partitioning_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in this order, and the first match wins; each failed one leaves the
    // position unchanged.
    r = range_partitions_clause(b, l + 1);
    if (!r) r = hash_partitions_clause(b, l + 1);
    if (!r) r = list_partitions_clause(b, l + 1);
    if (!r) r = roundrobin_partitions_clause(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  passwd_clause
  ::= PASSWD
  password
*/
  static boolean passwd_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_PASSWD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // PASSWD commits, so a missing or malformed password becomes an error inside this clause.
    r = AseGeneratedParserUtil.consumeToken(b, ASE_PASSWD);
    p = r; // pin = 1
    r = r && password(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  password
  ::= id
  | sconst
*/
  static boolean password(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "password")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // An identifier is tried before a string literal; either form is accepted as the password.
    r = AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  pathname
  ::= <<reference SQL_REFERENCE>>
*/
  static boolean pathname(PsiBuilder b, int l) {
    // No recursion guard here: this only delegates to the reference parser, one level deeper.
    return AseGeneratedParserUtil.parseReference(b, l + 1, SQL_REFERENCE);
  }

  /*
  primary_key_definition
  ::= constraint_name PRIMARY KEY key_definition_tail
*/
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    // Either CONSTRAINT or PRIMARY may start this rule; "<constraint>" is the name shown when
    // neither is present.
    if (!AseGeneratedParserUtil.nextTokenIs(b, "<constraint>", ASE_CONSTRAINT, ASE_PRIMARY)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    // Both the constraint name and PRIMARY must match before p is set; failing there leaves
    // nothing pinned, so the whole definition is rolled back.
    r = r && AseGeneratedParserUtil.consumeTokens(b, 1, ASE_PRIMARY, ASE_KEY);
    p = r; // pin = 1
    r = r && key_definition_tail(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, ASE_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  /*
  privilege
  ::= ASE_UPDATE ASE_STATISTICS
  | ASE_DELETE ASE_STATISTICS
  | ASE_SELECT
  | ASE_INSERT
  | ASE_DELETE
  | ASE_UPDATE
  | ASE_REFERENCES
  | ASE_TRUNCATE ASE_TABLE
  | ASE_DECRYPT
  | ASE_EXECUTE
  | ASE_TRANSFER ASE_TABLE
*/
  static boolean privilege(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b, l, 0, "<privilege>");
    // Two-keyword forms must be tried before their one-keyword prefixes; if UPDATE or DELETE alone
    // came first, it would match and leave STATISTICS unconsumed, failing the enclosing list.
    r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_UPDATE, ASE_STATISTICS);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_DELETE, ASE_STATISTICS);
    if (!r) r = consumeToken(b, ASE_SELECT);
    if (!r) r = consumeToken(b, ASE_INSERT);
    if (!r) r = consumeToken(b, ASE_DELETE);
    if (!r) r = consumeToken(b, ASE_UPDATE);
    if (!r) r = consumeToken(b, ASE_REFERENCES);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_TRUNCATE, ASE_TABLE);
    if (!r) r = consumeToken(b, ASE_DECRYPT);
    if (!r) r = consumeToken(b, ASE_EXECUTE);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_TRANSFER, ASE_TABLE);
    // Never pinned: a failure leaves nothing consumed, so the caller can try other input.
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /*
  privilege_list
  ::= privilege privilege_list_1
*/
  static boolean privilege_list(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // The first privilege commits the list; later ones each need a leading comma.
    r = privilege(b, l + 1);
    p = r; // pin = 1
    r = r && privilege_list_1(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list_1")) return false;
    int c = AseGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!privilege_list_1_0(b, l + 1)) break;
      // Same no-progress check as in the segment list; position c is refreshed after every
      // successful element.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(b, "privilege_list_1", c)) break;
      c = AseGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_COMMA);
    // The comma commits, so a trailing comma with no privilege after it is reported as an error
    // instead of being silently left for the caller.
    p = r; // pin = 1
    r = r && privilege(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
