package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Static parse methods for MySQL statement parts. Each one takes the builder b and nesting level
 * l, and returns whether its part was recognised or committed.
 */
public class MysqlOtherParsing {

  // MASTER_RETRY_COUNT '=' number
  private static boolean master_option_clause_6(PsiBuilder b, int l) {
    // recursion_guard_ returns false when nesting level l grows too deep. Every child call
    // receives l + 1, so nested clauses count toward that limit.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_6")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_RETRY_COUNT);
    p = r; // pin = 1
    // report_error_ passes the result through and flags the absent '=' here, at the token that is
    // missing.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // Because p is tested first and r last, the number is still parsed when '=' is missing. For
    // MASTER_RETRY_COUNT 3, an error is reported at '=' but 3 is still consumed into this clause.
    // Putting r first would skip the value and leave it for the caller.
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    // With p set, exit_section_ keeps the consumed tokens rather than rolling back. With neither r
    // nor p, it rolls back to where the clause began.
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    // Returns true once the keyword is consumed, even if '=' or the value failed. Those errors are
    // already reported, so the caller does not try another option on the same tokens.
    return r || p;
  }

  // MASTER_DELAY '=' number
  private static boolean master_option_clause_7(PsiBuilder b, int l) {
    // Same shape as master_option_clause_6: the keyword pins, then '=' and a number follow, and a
    // missing value is still reported inside this clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_7")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_DELAY);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_HEARTBEAT_PERIOD '=' number
  private static boolean master_option_clause_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_8")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_HEARTBEAT_PERIOD);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_LOG_FILE '=' string
  private static boolean master_option_clause_9(PsiBuilder b, int l) {
    // Same pinned shape, but the value must be a string literal rather than a number.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_9")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_LOG_FILE);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_LOG_POS '=' number
  private static boolean master_option_clause_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_10")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_LOG_POS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RELAY_LOG_FILE '=' string
  private static boolean master_option_clause_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_11")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELAY_LOG_FILE);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RELAY_LOG_POS '=' number
  private static boolean master_option_clause_12(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_12")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELAY_LOG_POS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CAPATH '=' string
  private static boolean master_option_clause_13(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_13")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CAPATH);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CA '=' string
  private static boolean master_option_clause_14(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_14")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CA);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CERT '=' string
  private static boolean master_option_clause_15(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_15")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CERT);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_CIPHER '=' string
  private static boolean master_option_clause_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_16")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_CIPHER);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_KEY '=' string
  private static boolean master_option_clause_17(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_17")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_KEY);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.parseString(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL_VERIFY_SERVER_CERT '=' zero_one
  private static boolean master_option_clause_18(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_18")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_VERIFY_SERVER_CERT);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // The value after '=' comes from zero_one, parsed with the same pin rules as the numeric
    // options.
    r = p && zero_one(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // MASTER_SSL '=' zero_one
  private static boolean master_option_clause_19(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_19")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && zero_one(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // IGNORE_SERVER_IDS '=' '(' [server_id_list] ')'
  private static boolean master_option_clause_20(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_IGNORE_SERVER_IDS);
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN)) && r;
    // The optional list always yields true, so report_error_ never fires for this element.
    r = p && SqlGeneratedParserUtil.report_error_(b, master_option_clause_20_3(b, l + 1)) && r;
    // The closing parenthesis is not wrapped in report_error_. Its failure only clears r, and the
    // pinned section is still kept.
    r = p && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [server_id_list]
  private static boolean master_option_clause_20_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3")) return false;
    // The list is optional, so its result is ignored and this always succeeds. IGNORE_SERVER_IDS =
    // () parses with no ids.
    master_option_clause_20_3_0(b, l + 1);
    return true;
  }

  // server_id (',' server_id)*
  private static boolean master_option_clause_20_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    p = r; // pin = 1
    // Once the first id is parsed, the list is committed. For (1, 2) both ids are parsed as server
    // references.
    r = r && master_option_clause_20_3_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' server_id)*
  private static boolean master_option_clause_20_3_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0_1")) return false;
    while (true) {
      // Position before each repetition, compared by the guard below.
      int c = SqlGeneratedParserUtil.current_position_(b);
      if (!master_option_clause_20_3_0_1_0(b, l + 1)) break;
      // Stops the loop when an iteration consumed nothing, so a repetition that succeeds without
      // progress cannot spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "master_option_clause_20_3_0_1", c)) break;
    }
    return true;
  }

  // ',' server_id
  private static boolean master_option_clause_20_3_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "master_option_clause_20_3_0_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // After the comma this returns true even if no id follows. With (1,) the comma stays in the
    // list, the loop advances past it, and the next pass stops at ')'.
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // charset form | NAMES form | third form
  static boolean non_standard_set(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order and the first match wins. None of them is pinned, so a
    // failed one rolls back and the next starts at the same token.
    r = non_standard_set_0(b, l + 1);
    if (!r) r = non_standard_set_1(b, l + 1);
    if (!r) r = non_standard_set_2(b, l + 1);
    // There is no pin here, so if every alternative fails, nothing consumed by them survives.
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // char_or_charset (DEFAULT|charset_ref)
  private static boolean non_standard_set_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = MysqlDdlParsing.char_or_charset(b, l + 1);
    // char_or_charset must succeed before its value is looked for. The section is unpinned, so a
    // failure rolls back to the start of the statement part.
    r = r && non_standard_set_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT|charset_ref
  private static boolean non_standard_set_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // DEFAULT is taken as a keyword before charset_ref is tried, so the order of these two checks
    // decides which one claims that token.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = MysqlGeneratedParser.charset_ref(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // NAMES (DEFAULT|string ...)
  private static boolean non_standard_set_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // NAMES must come first. Without it, this alternative fails and rolls back so the third form
    // can be tried.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_NAMES);
    r = r && non_standard_set_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT|string ...
  private static boolean non_standard_set_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // DEFAULT is checked before a string, so NAMES DEFAULT never reaches the string branch.
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = non_standard_set_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // string followed by non_standard_set_1_1_1_1
  private static boolean non_standard_set_1_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "non_standard_set_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.parseString(b, l + 1);
    // The string alone is not enough. The part after it must also succeed, or the whole NAMES
    // alternative is undone.
    r = r && non_standard_set_1_1_1_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }
}
