package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class TsqlDdlParsing {
  // TSQL_CREATE permission_8_1
  private static boolean permission_8(PsiBuilder b, int l) {
    // l is the nesting depth and grows by one for each nested rule call. The guard returns false
    // once parsing is nested too deeply.
    if (!recursion_guard_(b, l, "permission_8")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_CREATE);
    r = r && permission_8_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // permission_8_1_0
  private static boolean permission_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_8_1")) return false;
    // The optional tail's result is ignored, so this always returns true. CREATE alone, with
    // nothing matching after it, is accepted as permission_8.
    permission_8_1_0(b, l + 1);
    return true;
  }

  // (TSQL_ANY TSQL_DATABASE) | (TSQL_DDL TSQL_EVENT) | TSQL_NOTIFICATION | TSQL_ENDPOINT | (TSQL_TRACE TSQL_EVENT TSQL_NOTIFICATION) | object_class
  private static boolean permission_8_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_8_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in this order and the first success wins. object_class comes last, so
    // it sees the input only when none of the fixed keyword sequences matched.
    r = parseTokens(b, 0, TSQL_ANY, TSQL_DATABASE);
    if (!r) r = parseTokens(b, 0, TSQL_DDL, TSQL_EVENT);
    if (!r) r = consumeToken(b, TSQL_NOTIFICATION);
    if (!r) r = consumeToken(b, TSQL_ENDPOINT);
    if (!r) r = parseTokens(b, 0, TSQL_TRACE, TSQL_EVENT, TSQL_NOTIFICATION);
    if (!r) r = object_class(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_ALTER permission_19_1
  private static boolean permission_19(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_19")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ALTER);
    r = r && permission_19_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // permission_19_1_0
  private static boolean permission_19_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_19_1")) return false;
    // As with CREATE, ALTER alone is accepted because this optional tail always reports success.
    permission_19_1_0(b, l + 1);
    return true;
  }

  // permission_19_1_0_0 | TSQL_RESOURCES | (TSQL_SERVER TSQL_STATE) | TSQL_SETTINGS | TSQL_TRACE
  private static boolean permission_19_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_19_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ANY followed by object_class is tried before the single-keyword forms. ANY cannot begin any
    // of them, so the order only affects which error is reported.
    r = permission_19_1_0_0(b, l + 1);
    if (!r) r = consumeToken(b, TSQL_RESOURCES);
    if (!r) r = parseTokens(b, 0, TSQL_SERVER, TSQL_STATE);
    if (!r) r = consumeToken(b, TSQL_SETTINGS);
    if (!r) r = consumeToken(b, TSQL_TRACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_ANY object_class
  private static boolean permission_19_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_19_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ANY);
    r = r && object_class(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // permission permission_with_column_1
  static boolean permission_with_column(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_with_column")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = permission(b, l + 1);
    r = r && permission_with_column_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // permission_with_column_1_0
  private static boolean permission_with_column_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_with_column_1")) return false;
    // The column list is optional. Both "SELECT" and "SELECT (a, b)" are accepted.
    permission_with_column_1_0(b, l + 1);
    return true;
  }

  // TSQL_LEFT_PAREN column_list_as_ref_list TSQL_RIGHT_PAREN
  private static boolean permission_with_column_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_with_column_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_LEFT_PAREN);
    // Columns inside the parentheses are parsed as references by the shared rule in
    // TsqlGeneratedParser.
    r = r && TsqlGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && consumeToken(b, TSQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // TSQL_MIN_CPU_PERCENT TSQL_OP_EQ <<parseNumber>>
  //                   | TSQL_MAX_CPU_PERCENT TSQL_OP_EQ <<parseNumber>>
  //                   | TSQL_MIN_MEMORY_PERCENT TSQL_OP_EQ <<parseNumber>>
  //                   | TSQL_MAX_MEMORY_PERCENT TSQL_OP_EQ <<parseNumber>>
  public static boolean pool_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pool_option")) return false;
    boolean r = false;
    // "<pool option>" is the name shown in the expected-token message when none of the four
    // options match.
    Marker m = enter_section_(b, l, 0, "<pool option>");
    r = pool_option_0(b, l + 1);
    if (!r) r = pool_option_1(b, l + 1);
    if (!r) r = pool_option_2(b, l + 1);
    if (!r) r = pool_option_3(b, l + 1);
    // Nothing is pinned here, so a partial option such as "MIN_CPU_PERCENT =" without a number
    // fails the whole rule.
    exit_section_(b, l, m, TSQL_POOL_OPTION, r, false, null);
    return r;
  }

  // TSQL_MIN_CPU_PERCENT TSQL_OP_EQ <<parseNumber>>
  private static boolean pool_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pool_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_MIN_CPU_PERCENT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    // This rule accepts any number and does not limit the percentage to 0..100.
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_MAX_CPU_PERCENT TSQL_OP_EQ <<parseNumber>>
  private static boolean pool_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pool_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_MAX_CPU_PERCENT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_MIN_MEMORY_PERCENT TSQL_OP_EQ <<parseNumber>>
  private static boolean pool_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pool_option_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_MIN_MEMORY_PERCENT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_MAX_MEMORY_PERCENT TSQL_OP_EQ <<parseNumber>>
  private static boolean pool_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pool_option_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_MAX_MEMORY_PERCENT);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // TSQL_CLEAR | TSQL_SSL
  static boolean port_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "port_type")) return false;
    // This lookahead rejects anything other than CLEAR or SSL before a section marker is created.
    if (!nextTokenIs(b, "", TSQL_CLEAR, TSQL_SSL)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_CLEAR);
    if (!r) r = consumeToken(b, TSQL_SSL);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // constraint_name TSQL_PRIMARY TSQL_KEY table_key_tail
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_key_definition")) return false;
    // The cheap lookahead lets only CONSTRAINT or PRIMARY start this rule. Any other first token
    // returns false before a section is opened.
    if (!nextTokenIs(b, "<constraint>", TSQL_CONSTRAINT, TSQL_PRIMARY)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    // The pin of 1 commits the rule once PRIMARY is consumed. p then records that both PRIMARY and
    // KEY matched.
    r = r && consumeTokens(b, 1, TSQL_PRIMARY, TSQL_KEY);
    p = r;
    r = r && table_key_tail(b, l + 1);
    exit_section_(b, l, m, TSQL_PRIMARY_KEY_DEFINITION, r, p, null);
    // Returning r || p reports success after PRIMARY KEY even if table_key_tail fails. For
    // "PRIMARY KEY" followed by garbage, the rule still yields TSQL_PRIMARY_KEY_DEFINITION and
    // does not let other alternatives retry.
    return r || p;
  }

  /* ********************************************************** */
  // TSQL_FILE TSQL_OP_EQ <<parseString>>
  //                   | decryption_by_password_clause
  //                   | encryption_by_password_clause
  public static boolean private_key_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "private_key_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 0, "<private key option>");
    // FILE = '<path>' is tried before the password clauses.
    r = private_key_option_0(b, l + 1);
    if (!r) r = decryption_by_password_clause(b, l + 1);
    if (!r) r = encryption_by_password_clause(b, l + 1);
    exit_section_(b, l, m, TSQL_PRIVATE_KEY_OPTION, r, false, null);
    return r;
  }

  // TSQL_FILE TSQL_OP_EQ <<parseString>>
  private static boolean private_key_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "private_key_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_FILE);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // private_key_option private_key_options_1
  static boolean private_key_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "private_key_options")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = private_key_option(b, l + 1);
    // One option is required. Further options must each be preceded by a comma, as in "FILE = 'k',
    // DECRYPTION BY PASSWORD = 'p'".
    r = r && private_key_options_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // private_key_options_1_0*
  private static boolean private_key_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "private_key_options_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!private_key_options_1_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without advancing past position c, so a
      // zero-length match cannot spin forever. Every iteration here starts with a comma, so it
      // normally advances.
      if (!empty_element_parsed_guard_(b, "private_key_options_1", c)) break;
    }
    return true;
  }

  // TSQL_COMMA private_key_option
  private static boolean private_key_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "private_key_options_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_COMMA);
    // A trailing comma with no option after it makes this iteration fail, which ends the
    // repetition.
    r = r && private_key_option(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // privilege_clause_0 | privilege_clause_1
  static boolean privilege_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ALL is tried before the permission list, so "ALL" and "ALL PRIVILEGES" never reach
    // permission_with_column.
    r = privilege_clause_0(b, l + 1);
    if (!r) r = privilege_clause_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_ALL privilege_clause_0_1
  private static boolean privilege_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_ALL);
    r = r && privilege_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_PRIVILEGES?
  private static boolean privilege_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause_0_1")) return false;
    // PRIVILEGES is optional, so both "ALL" and "ALL PRIVILEGES" match privilege_clause_0.
    consumeToken(b, TSQL_PRIVILEGES);
    return true;
  }

  // permission_with_column privilege_clause_1_1
  private static boolean privilege_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = permission_with_column(b, l + 1);
    r = r && privilege_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // privilege_clause_1_1_0*
  private static boolean privilege_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause_1_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!privilege_clause_1_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "privilege_clause_1_1", c)) break;
    }
    return true;
  }

  // TSQL_COMMA permission_with_column
  private static boolean privilege_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_clause_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_COMMA);
    r = r && permission_with_column(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // TSQL_STATUS TSQL_OP_EQ on_off
  //                                | TSQL_PROCEDURE_NAME TSQL_OP_EQ <<parseReference SQL_PROCEDURE_REFERENCE>>
  //                                | queue_activation_option_2
  //                                | queue_activation_option_3
  static boolean queue_activation_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "queue_activation_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The first alternative that succeeds wins, so STATUS and PROCEDURE_NAME are checked before
    // the two remaining alternatives.
    r = queue_activation_option_0(b, l + 1);
    if (!r) r = queue_activation_option_1(b, l + 1);
    if (!r) r = queue_activation_option_2(b, l + 1);
    if (!r) r = queue_activation_option_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_STATUS TSQL_OP_EQ on_off
  private static boolean queue_activation_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "queue_activation_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_STATUS);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && on_off(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TSQL_PROCEDURE_NAME TSQL_OP_EQ <<parseReference SQL_PROCEDURE_REFERENCE>>
  private static boolean queue_activation_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "queue_activation_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_PROCEDURE_NAME);
    r = r && consumeToken(b, TSQL_OP_EQ);
    // The value after PROCEDURE_NAME = is built as a procedure reference, not as plain text.
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }
}
