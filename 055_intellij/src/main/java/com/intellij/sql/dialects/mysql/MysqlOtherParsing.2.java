package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlOtherParsing {

  // [NO] RELEASE
  private static boolean commit_statement_2_0_1(PsiBuilder b, int l) {
    // This returns false once the nesting depth l passes the guard's limit, so deeply nested input
    // fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "commit_statement_2_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = commit_statement_2_0_1_0(b, l + 1);
    // NO is optional, but this group succeeds only when RELEASE follows it.
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RELEASE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [NO]
  private static boolean commit_statement_2_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "commit_statement_2_0_1_0")) return false;
    // The result is ignored on purpose: the NO is optional.
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_NO);
    return true;
  }

  /**
   * PREPARE statement_name FROM value_expression
   */
  public static boolean create_prepared_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_prepared_statement")) return false;
    // This is a cheap check of the first token before a section is opened. Any other token fails
    // at once with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_PREPARE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PREPARE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    // Pin 2: once PREPARE and a statement name are read, this rule commits. A missing FROM or
    // expression is reported as an error rather than making the rule fail.
    p = r; // pin = 2
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FROM));
    // value_expression is tried even when FROM was missing, because p is tested first and r last.
    // Recovery goes on past the gap instead of stopping at it.
    r = p && MysqlExpressionParsing.value_expression(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT, r, p, null);
    // A pinned but incomplete parse still returns true, so callers do not go on to try other
    // alternatives for the same text.
    return r || p;
  }

  /**
   * SAVEPOINT xyz
   */
  public static boolean create_savepoint_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_SAVEPOINT)) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SAVEPOINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, r);
    return r;
  }

  // (DEALLOCATE | DROP) PREPARE statement_name
  public static boolean deallocate_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "deallocate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<deallocate statement>",
        new IElementType[]{MysqlTypes.MYSQL_DEALLOCATE, MysqlTypes.MYSQL_DROP})) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, "<deallocate statement>");
    r = deallocate_statement_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PREPARE);
    // Pin 2: DROP without a following PREPARE returns false and consumes nothing here, leaving
    // other DROP statements to other rules.
    p = r; // pin = 2
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DEALLOCATE_STATEMENT, r, p, null);
    return r || p;
  }

  // DEALLOCATE | DROP
  private static boolean deallocate_statement_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "deallocate_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DEALLOCATE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DROP);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (EXPLAIN | DESCRIBE | DESC) !('(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT) table_reference (string | column_short_reference)?
  public static boolean describe_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, "<describe statement>");
    r = describe_statement_0(b, l + 1);
    r = r && describe_statement_1(b, l + 1);
    // Pin 2: the keyword and the passed lookahead commit the rule. A missing table name is only
    // reported.
    p = r; // pin = 2
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The optional column or pattern is still tried after a missing table name, since p is tested
    // before r.
    r = p && describe_statement_3(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DESCRIBE_STATEMENT, r, p, null);
    return r || p;
  }

  // EXPLAIN | DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXPLAIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESCRIBE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !('(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT)
  private static boolean describe_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_1")) return false;
    boolean r;
    // Negative lookahead. It succeeds only when none of the tokens that start an explain_tail form
    // follow the keyword, so DESCRIBE of a table is not taken for EXPLAIN SELECT, FOR CONNECTION,
    // FORMAT and the like.
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 16, null);
    r = !describe_statement_1_0(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // '(' | EXTENDED | FOR | FORMAT | PARTITIONS | SELECT
  private static boolean describe_statement_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXTENDED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FOR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_FORMAT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PARTITIONS);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SELECT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (string | column_short_reference)?
  private static boolean describe_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_3")) return false;
    describe_statement_3_0(b, l + 1);
    return true;
  }

  // string | column_short_reference
  private static boolean describe_statement_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "describe_statement_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // A string is tried before a column reference. With either one the rule matches the same
    // describe form.
    r = SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * RELEASE savepoint xyz
   */
  public static boolean drop_savepoint_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "drop_savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_RELEASE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    // Both RELEASE and SAVEPOINT must be present before the rule pins. A lone RELEASE returns
    // false here, so RELEASE as used by the commit statement is not claimed.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2,
        new IElementType[]{MysqlTypes.MYSQL_RELEASE, MysqlTypes.MYSQL_SAVEPOINT});
    p = r; // pin = 2
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_DROP_SAVEPOINT_STATEMENT, r, p, null);
    return r || p;
  }

  // EXECUTE statement_name {execute_using_clause}?
  public static boolean execute_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_EXECUTE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXECUTE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_STATEMENT_REFERENCE);
    // Pin 2: EXECUTE plus a statement name is already a complete statement. The USING clause is
    // optional.
    p = r; // pin = 2
    r = r && execute_statement_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXECUTE_STATEMENT, r, p, null);
    return r || p;
  }

  // {execute_using_clause}?
  private static boolean execute_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_statement_2")) return false;
    execute_using_clause(b, l + 1);
    return true;
  }

  // USING variable_reference (',' variable_reference)*
  public static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_USING)) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_USING);
    // Pin 1: once USING is read, the clause commits. A missing first variable is reported, and the
    // comma list is still parsed.
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    r = p && execute_using_clause_2(b, l + 1) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXECUTE_USING_CLAUSE, r, p, null);
    return r || p;
  }

  // (',' variable_reference)*
  private static boolean execute_using_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause_2")) return false;
    int c = SqlGeneratedParserUtil.current_position_(b);
    while (true) {
      // Each repeat needs both a comma and a variable, so a trailing comma ends the list.
      if (!execute_using_clause_2_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(b, "execute_using_clause_2", c)) break;
      c = SqlGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' variable_reference
  private static boolean execute_using_clause_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "execute_using_clause_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * (EXPLAIN | DESCRIBE | DESC) explain_tail
   */
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_statement")) return false;
    boolean r, p;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, "<explain statement>");
    r = explain_statement_0(b, l + 1);
    // Pin 1: any EXPLAIN, DESCRIBE or DESC keyword commits this rule. A bad tail is reported as an
    // error but still returns true.
    p = r; // pin = 1
    r = r && explain_tail(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, MysqlTypes.MYSQL_EXPLAIN_STATEMENT, r, p, null);
    return r || p;
  }

  // EXPLAIN | DESCRIBE | DESC
  private static boolean explain_statement_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXPLAIN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESCRIBE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // explain_tail_0 explain_tail_1
  static boolean explain_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = explain_tail_0(b, l + 1);
    r = r && explain_tail_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // {EXTENDED | PARTITIONS | format_option}?
  private static boolean explain_tail_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_0")) return false;
    // The result is ignored: at most one of EXTENDED, PARTITIONS or a format option may appear,
    // and none is allowed.
    explain_tail_0_0(b, l + 1);
    return true;
  }

  // EXTENDED | PARTITIONS | format_option
  private static boolean explain_tail_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_EXTENDED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PARTITIONS);
    if (!r) r = format_option(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // FOR CONNECTION number | select_statement | table_reference
  private static boolean explain_tail_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_1")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // Order matters: FOR CONNECTION is tried first, then a full SELECT, and the plain table
    // reference is the fallback.
    r = explain_tail_1_0(b, l + 1);
    if (!r) r = MysqlDmlParsing.select_statement(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // FOR CONNECTION number
  private static boolean explain_tail_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "explain_tail_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    // FOR and CONNECTION must both be present, followed by a number. Otherwise the whole group
    // fails and the next alternative is tried.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0,
        new IElementType[]{MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_CONNECTION});
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // DES_KEY_FILE
  // | HOSTS
  // | flush_option_2
  // | MASTER
  // | PRIVILEGES
  // | QUERY CACHE
  // | SLAVE
  // | STATUS
  // | flush_option_8
  // | flush_option_9
  // | USER_RESOURCES
  static boolean flush_option(PsiBuilder b, int l) {
    // The alternatives are tried in the listed order, and the first one that matches wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "flush_option")) return false;
    boolean r;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_DES_KEY_FILE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_HOSTS);
    if (!r) r = flush_option_2(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MASTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_PRIVILEGES);
    // QUERY must be followed by CACHE for this alternative to match.
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0,
        new IElementType[]{MysqlTypes.MYSQL_QUERY, MysqlTypes.MYSQL_CACHE});
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_SLAVE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_STATUS);
    if (!r) r = flush_option_8(b, l + 1);
    if (!r) r = flush_option_9(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_USER_RESOURCES);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

}
