package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {

  private static boolean add_or_modify_files_clause_1(PsiBuilder b, int l) {//ADD LOG FILE alter_filespec_definition (COMMA alter_filespec_definition)*
    // Every rule first checks recursion depth and fails outright when the guard refuses, rather
    // than descending further.
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_or_modify_files_clause_1")) return false;
    boolean r = false;
    // The section marker lets a failed sequence give back what it consumed, so the next
    // alternative starts from the same token.
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // All three tokens must match in order. A bare "ADD FILE" does not match this branch.
    r = TsqlGeneratedParserUtil.consumeTokens(b, 0, TSQL_ADD, TSQL_LOG, TSQL_FILE);
    r = r && alter_filespec_definition(b, l + 1);
    r = r && add_or_modify_files_clause_1_4(b, l + 1);
    // No element type is passed, so a success leaves no node of its own. The tokens join the
    // enclosing node.
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA alter_filespec_definition)*
  private static boolean add_or_modify_files_clause_1_4(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_or_modify_files_clause_1_4")) return false;
    while (true) {
      int c = TsqlGeneratedParserUtil.current_position_(b);
      if (!add_or_modify_files_clause_1_4_0(b, l + 1)) break;
      // The position is taken before each iteration. The loop stops if an iteration succeeds
      // without advancing, which keeps a zero-width match from spinning forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(b, "add_or_modify_files_clause_1_4", c)) break;
    }
    // Zero repetitions is valid, so this never fails except on the recursion guard.
    return true;
  }

  // COMMA alter_filespec_definition
  private static boolean add_or_modify_files_clause_1_4_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_or_modify_files_clause_1_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_COMMA);
    r = r && alter_filespec_definition(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean add_or_modify_files_clause_2(PsiBuilder b, int l) {//REMOVE FILE logical_file_reference
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_or_modify_files_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 0, TSQL_REMOVE, TSQL_FILE);
    // The file name is parsed as a reference, not a definition, because it must name an existing
    // file.
    r = r && TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean add_or_modify_files_clause_3(PsiBuilder b, int l) {//MODIFY FILE alter_filespec_definition
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_or_modify_files_clause_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 0, TSQL_MODIFY, TSQL_FILE);
    r = r && alter_filespec_definition(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ADD COUNTER? SIGNATURE TO module_ref
  //     BY certificate_or_asymmetric_key_option (COMMA certificate_or_asymmetric_key_option)*
  public static boolean add_signature_statement(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_signature_statement")) return false;
    // A cheap lookahead that rejects a non-ADD token before any marker is opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TSQL_ADD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_ADD);
    r = r && add_signature_statement_1(b, l + 1);
    // COUNTER is optional, so the pin is reached after either "ADD SIGNATURE" or "ADD COUNTER
    // SIGNATURE". Before that point a mismatch fails the statement without reporting errors.
    p = r; // pin = 2
    // TO is tried only while every part so far has matched.
    r = r && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.consumeToken(b, TSQL_TO));
    // Once pinned, each later part is still parsed even if an earlier one failed, because the call
    // comes before "&& r". Putting r first would skip the rest of the statement after the first
    // error.
    r = p && TsqlGeneratedParserUtil.report_error_(b, module_ref(b, l + 1)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.consumeToken(b, TSQL_BY)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, certificate_or_asymmetric_key_option(b, l + 1)) && r;
    r = p && add_signature_statement_6(b, l + 1) && r;
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TSQL_ADD_SIGNATURE_STATEMENT, r, p, null);
    // Returns true as soon as the pin is reached, even if later parts failed. So "ADD SIGNATURE
    // TO" with nothing after it still yields a statement node, with errors marking what is
    // missing.
    return r || p;
  }

  // COUNTER? SIGNATURE
  private static boolean add_signature_statement_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_signature_statement_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = add_signature_statement_1_0(b, l + 1);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TSQL_SIGNATURE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // COUNTER?
  private static boolean add_signature_statement_1_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_signature_statement_1_0")) return false;
    // The result is ignored, so COUNTER may be absent without failing the sequence.
    TsqlGeneratedParserUtil.consumeToken(b, TSQL_COUNTER);
    return true;
  }

  // (COMMA certificate_or_asymmetric_key_option)*
  private static boolean add_signature_statement_6(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_signature_statement_6")) return false;
    while (true) {
      int c = TsqlGeneratedParserUtil.current_position_(b);
      if (!add_signature_statement_6_0(b, l + 1)) break;
      // Same progress check as the other list loops: a successful but empty iteration ends the
      // loop.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(b, "add_signature_statement_6", c)) break;
    }
    // The list tail is optional, so a lone key option is accepted.
    return true;
  }

  // COMMA certificate_or_asymmetric_key_option
  private static boolean add_signature_statement_6_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "add_signature_statement_6_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_COMMA);
    r = r && certificate_or_asymmetric_key_option(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RSA_512 | RSA_1024 | RSA_2048
  static boolean algorithm(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "algorithm")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order. Each consumes a single token or nothing, so order does not
    // change the result.
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_RSA_512);
    if (!r) r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_RSA_1024);
    if (!r) r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_RSA_2048);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER APPLICATION ROLE role_reference application_role_with_options_clause
  public static boolean alter_application_role_statement(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_application_role_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 2, TSQL_ALTER, TSQL_APPLICATION, TSQL_ROLE);
    // The pin flag is taken from the result of the ALTER APPLICATION ROLE prefix. The later parts
    // are parsed and reported only when it is set.
    p = r; // pin = 2
    r = r && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE));
    r = p && application_role_with_options_clause(b, l + 1) && r;
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TSQL_ALTER_APPLICATION_ROLE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  //   PERMISSION_SET OP_EQ (SAFE | EXTERNAL_ACCESS | UNSAFE)
  // | VISIBILITY OP_EQ on_off
  // | UNCHECKED DATA
  public static boolean alter_assembly_option(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_option")) return false;
    boolean r = false;
    // Unlike the helper rules, this one opens a named frame and closes it with a node type, so
    // each option becomes its own node.
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, "<alter assembly option>");
    r = alter_assembly_option_0(b, l + 1);
    if (!r) r = alter_assembly_option_1(b, l + 1);
    // The third branch needs both UNCHECKED and DATA. UNCHECKED alone does not match.
    if (!r) r = TsqlGeneratedParserUtil.parseTokens(b, 0, TSQL_UNCHECKED, TSQL_DATA);
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TSQL_ALTER_ASSEMBLY_OPTION, r, false, null);
    return r;
  }

  // PERMISSION_SET OP_EQ (SAFE | EXTERNAL_ACCESS | UNSAFE)
  private static boolean alter_assembly_option_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_option_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_PERMISSION_SET);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TSQL_OP_EQ);
    r = r && alter_assembly_option_0_2(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // SAFE | EXTERNAL_ACCESS | UNSAFE
  private static boolean alter_assembly_option_0_2(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_option_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // Only these three permission values are accepted after PERMISSION_SET =.
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_SAFE);
    if (!r) r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_EXTERNAL_ACCESS);
    if (!r) r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_UNSAFE);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // VISIBILITY OP_EQ on_off
  private static boolean alter_assembly_option_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_option_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_VISIBILITY);
    r = r && TsqlGeneratedParserUtil.consumeToken(b, TSQL_OP_EQ);
    // Only the value parsed by on_off is accepted after VISIBILITY =.
    r = r && on_off(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER ASSEMBLY assembly_reference (FROM string | simple_expression)?
  //     (WITH alter_assembly_option (COMMA alter_assembly_option)*)?
  //     (DROP FILE (ALL | logical file reference list))?
  //     followed by the remaining clause
  public static boolean alter_assembly_statement(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(b, TSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 2, TSQL_ALTER, TSQL_ASSEMBLY);
    // As above, the remaining clauses run only once the prefix has matched. Each runs regardless
    // of whether the one before it succeeded.
    p = r; // pin = 2
    r = r && TsqlGeneratedParserUtil.report_error_(b, TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE));
    r = p && TsqlGeneratedParserUtil.report_error_(b, alter_assembly_statement_3(b, l + 1)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, alter_assembly_statement_4(b, l + 1)) && r;
    r = p && TsqlGeneratedParserUtil.report_error_(b, alter_assembly_statement_5(b, l + 1)) && r;
    // The last part is not wrapped in report_error_, unlike the parts before it. Its failure still
    // clears r.
    r = p && alter_assembly_statement_6(b, l + 1) && r;
    TsqlGeneratedParserUtil.exit_section_(b, l, m, TSQL_ALTER_ASSEMBLY_STATEMENT, r, p, null);
    return r || p;
  }

  // (FROM string | simple_expression)?
  private static boolean alter_assembly_statement_3(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_3")) return false;
    // The clause is optional, so its result is discarded and the wrapper always succeeds.
    alter_assembly_statement_3_0(b, l + 1);
    return true;
  }

  // FROM string | simple_expression
  private static boolean alter_assembly_statement_3_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // FROM string is tried before a bare expression, so a leading FROM is never read as the start
    // of an expression.
    r = alter_assembly_statement_3_0_0(b, l + 1);
    // When FROM is absent, an expression stands alone here with no keyword before it.
    if (!r) r = TsqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // FROM string
  private static boolean alter_assembly_statement_3_0_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_FROM);
    r = r && TsqlGeneratedParserUtil.parseString(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (WITH alter_assembly_option (COMMA alter_assembly_option)*)?
  private static boolean alter_assembly_statement_4(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_4")) return false;
    // The WITH clause is optional. The wrapper succeeds whether or not WITH is present.
    alter_assembly_statement_4_0(b, l + 1);
    return true;
  }

  // WITH alter_assembly_option (COMMA alter_assembly_option)*
  private static boolean alter_assembly_statement_4_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_WITH);
    // WITH must be followed by at least one option. Later options each need a leading comma.
    r = r && alter_assembly_option(b, l + 1);
    r = r && alter_assembly_statement_4_0_2(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA alter_assembly_option)*
  private static boolean alter_assembly_statement_4_0_2(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_4_0_2")) return false;
    while (true) {
      int c = TsqlGeneratedParserUtil.current_position_(b);
      // A trailing comma with no option after it fails the iteration, which ends the loop.
      if (!alter_assembly_statement_4_0_2_0(b, l + 1)) break;
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(b, "alter_assembly_statement_4_0_2", c)) break;
    }
    return true;
  }

  // COMMA alter_assembly_option
  private static boolean alter_assembly_statement_4_0_2_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_4_0_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_COMMA);
    r = r && alter_assembly_option(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (DROP FILE (ALL | logical file reference list))?
  private static boolean alter_assembly_statement_5(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_5")) return false;
    // The DROP FILE clause is optional. The wrapper succeeds whether or not it is present.
    alter_assembly_statement_5_0(b, l + 1);
    return true;
  }

  // DROP FILE (ALL | logical file reference list)
  private static boolean alter_assembly_statement_5_0(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    r = TsqlGeneratedParserUtil.consumeTokens(b, 0, TSQL_DROP, TSQL_FILE);
    r = r && alter_assembly_statement_5_0_2(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ALL | logical file reference list
  private static boolean alter_assembly_statement_5_0_2(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_5_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // ALL is checked before the reference list, so a file named ALL cannot be referenced here.
    r = TsqlGeneratedParserUtil.consumeToken(b, TSQL_ALL);
    if (!r) r = alter_assembly_statement_5_0_2_1(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // logical file reference followed by the rest of the list
  private static boolean alter_assembly_statement_5_0_2_1(PsiBuilder b, int l) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(b, l, "alter_assembly_statement_5_0_2_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = TsqlGeneratedParserUtil.enter_section_(b);
    // The first file name is required. The rest of the list is parsed by the next call.
    r = TsqlGeneratedParserUtil.parseReference(b, l + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    r = r && alter_assembly_statement_5_0_2_1_1(b, l + 1);
    TsqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }
}
