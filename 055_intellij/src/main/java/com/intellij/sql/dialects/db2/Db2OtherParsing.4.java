package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2OtherParsing {
  static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause")) return false;
    if (!nextTokenIs(b, DB2_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_USING);
    p = r;
    // After USING the clause is pinned. A missing descriptor or parameter list is reported as an
    // error rather than rolled back.
    r = p && execute_using_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (DESCRIPTOR reference)
  // | parameter (',' parameter)*
  private static boolean execute_using_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = execute_using_clause_1_0(b, l + 1);
    // DESCRIPTOR reference is tried first. If it fails, its section is rolled back before the
    // parameter list is tried.
    if (!r) r = execute_using_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DESCRIPTOR reference
  private static boolean execute_using_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DESCRIPTOR);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // parameter (',' parameter)*
  private static boolean execute_using_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The parameters are simple expressions separated by commas. One parameter with no comma is
    // enough.
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && execute_using_clause_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' parameter)*
  private static boolean execute_using_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_1_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!execute_using_clause_1_1_1_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "execute_using_clause_1_1_1", c)) break;
    }
    return true;
  }

  // ',' parameter
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EXPLAIN (PLAN SELECTION? | ALL) ((FOR | WITH) SNAPSHOT)? (WITH REOPT ONCE)? (SET QUERYNO eq_op number)? (SET QUERYTAG eq_op string)? FOR (explainable_sql_statement | XQUERY string)
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement")) return false;
    // This checks the first token before a marker is created, so statements not starting with
    // EXPLAIN fail cheaply.
    if (!nextTokenIs(b, DB2_EXPLAIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_EXPLAIN);
    r = r && explain_statement_1(b, l + 1);
    p = r;
    // Once EXPLAIN and PLAN or ALL have matched, the statement is pinned. Every later part is
    // still tried and reported on its own, so one bad clause does not drop the
    // DB2_EXPLAIN_STATEMENT node.
    r = r && report_error_(b, explain_statement_2(b, l + 1));
    // Here p is tested before the part is called and r only after it. This keeps each optional
    // part running even when an earlier one has failed.
    r = p && report_error_(b, explain_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, explain_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, explain_statement_5(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_FOR)) && r;
    // The statement body is the only part not wrapped in report_error_. A missing body makes r
    // false, and exit_section_ then reports it.
    r = p && explain_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, DB2_EXPLAIN_STATEMENT, r, p, null);
    // While pinned, this returns true even when r is false, so the caller keeps the partial
    // statement instead of trying another rule.
    return r || p;
  }

  // PLAN SELECTION? | ALL
  private static boolean explain_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explain_statement_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // PLAN SELECTION?
  private static boolean explain_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_PLAN);
    r = r && explain_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SELECTION?
  private static boolean explain_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0_1")) return false;
    // SELECTION is optional, so this always succeeds whether or not the token is present.
    consumeToken(b, DB2_SELECTION);
    return true;
  }

  // ((FOR | WITH) SNAPSHOT)?
  private static boolean explain_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2")) return false;
    explain_statement_2_0(b, l + 1);
    return true;
  }

  // (FOR | WITH) SNAPSHOT
  private static boolean explain_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // On input like WITH REOPT ONCE, WITH matches but SNAPSHOT does not. This section fails and is
    // rolled back, which leaves WITH for explain_statement_3.
    r = explain_statement_2_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_SNAPSHOT);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR | WITH
  private static boolean explain_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    if (!r) r = consumeToken(b, DB2_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // (WITH REOPT ONCE)?
  private static boolean explain_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_3")) return false;
    // This always returns true, so WITH REOPT ONCE stays optional. With pin 0, the tokens are
    // matched as a plain sequence.
    parseTokens(b, 0, DB2_WITH, DB2_REOPT, DB2_ONCE);
    return true;
  }

  // (SET QUERYNO eq_op number)?
  private static boolean explain_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_4")) return false;
    explain_statement_4_0(b, l + 1);
    return true;
  }

  // SET QUERYNO eq_op number
  private static boolean explain_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_SET, DB2_QUERYNO);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SET QUERYTAG eq_op string)?
  private static boolean explain_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_5")) return false;
    explain_statement_5_0(b, l + 1);
    return true;
  }

  // SET QUERYTAG eq_op string
  private static boolean explain_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_SET, DB2_QUERYTAG);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // explainable_sql_statement | XQUERY string
  private static boolean explain_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explainable_sql_statement(b, l + 1);
    if (!r) r = explain_statement_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // XQUERY string
  private static boolean explain_statement_7_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_7_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_XQUERY);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // call_statement
  //    | common_sql_statement
  //    | return_statement
  //    | delete_statement
  //    | insert_statement
  //    | merge_statement
  //    | refresh_table_statement
  //    | select_statement
  //    | &(SET INTEGRITY) set_statement
  //    | update_statement
  //    | values_into_statement
  static boolean explainable_sql_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement")) return false;
    boolean r;
    // Alternatives are tried in order and the first match wins. Moving an entry can change which
    // rule takes input that more than one of them accepts.
    Marker m = enter_section_(b);
    r = Db2PlParsing.call_statement(b, l + 1);
    if (!r) r = Db2DdlParsing.common_sql_statement(b, l + 1);
    if (!r) r = Db2PlParsing.return_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.delete_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.insert_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.merge_statement(b, l + 1);
    if (!r) r = refresh_table_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.select_statement(b, l + 1);
    // Only the SET INTEGRITY form of set_statement is explainable here. Other SET statements fail
    // the lookahead and fall through.
    if (!r) r = explainable_sql_statement_8(b, l + 1);
    if (!r) r = Db2DmlParsing.update_statement(b, l + 1);
    if (!r) r = values_into_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(SET INTEGRITY) set_statement
  private static boolean explainable_sql_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement_8")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explainable_sql_statement_8_0(b, l + 1);
    r = r && set_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(SET INTEGRITY)
  private static boolean explainable_sql_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement_8_0")) return false;
    boolean r;
    // This is an _AND_ section, a lookahead that checks SET INTEGRITY without consuming it, so
    // set_statement still sees both tokens.
    Marker m = enter_section_(b, l, _AND_, null);
    r = explainable_sql_statement_8_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SET INTEGRITY
  private static boolean explainable_sql_statement_8_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement_8_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_SET, DB2_INTEGRITY);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FETCH FROM? cursor_reference (into_clause | USING DESCRIPTOR reference)
  public static boolean fetch_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement")) return false;
    if (!nextTokenIs(b, DB2_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_FETCH);
    r = r && fetch_statement_1(b, l + 1);
    p = r;
    // The statement is pinned once FETCH and the optional FROM are in. A bad cursor reference is
    // reported, and the target clause is still tried.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE));
    // The target is into_clause or USING DESCRIPTOR reference. If neither matches, r is false and
    // the error is reported by exit_section_.
    r = p && fetch_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_FETCH_STATEMENT, r, p, null);
    return r || p;
  }

  // FROM?
  private static boolean fetch_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement_1")) return false;
    // FROM is optional. FETCH c1 INTO ... and FETCH FROM c1 INTO ... both parse.
    consumeToken(b, DB2_FROM);
    return true;
  }

  // into_clause | USING DESCRIPTOR reference
  private static boolean fetch_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = into_clause(b, l + 1);
    if (!r) r = fetch_statement_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING DESCRIPTOR reference
  private static boolean fetch_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DB2_USING, DB2_DESCRIPTOR);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FLUSH flush_statement_tail
  public static boolean flush_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flush_statement")) return false;
    if (!nextTokenIs(b, DB2_FLUSH)) return false;
    boolean r;
    // This section is not pinned. If the tail fails, the whole statement fails and FLUSH is rolled
    // back.
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FLUSH);
    r = r && flush_statement_tail(b, l + 1);
    exit_section_(b, m, DB2_FLUSH_STATEMENT, r);
    return r;
  }

  // flush_statement_tail_0
  //    | flush_statement_tail_1
  //    | PACKAGE CACHE DYNAMIC
  static boolean flush_statement_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flush_statement_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = flush_statement_tail_0(b, l + 1);
    if (!r) r = flush_statement_tail_1(b, l + 1);
    // Pin 1 means that once PACKAGE is consumed, a missing CACHE or DYNAMIC is reported as an
    // error while the match still succeeds.
    if (!r) r = parseTokens(b, 1, DB2_PACKAGE, DB2_CACHE, DB2_DYNAMIC);
    exit_section_(b, m, null, r);
    return r;
  }

}
