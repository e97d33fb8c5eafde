package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgDdlParsing.*;
import static com.intellij.sql.dialects.postgresql.PgExpressionParsing.*;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement", "RedundantCast", "RedundantThrows", "UnusedDeclaration", "CodeBlock2Expr"})
public class PgDmlParsing {

  // WHERE search_condition | WHERE CURRENT OF cursor_name
  public static boolean dml_where_clause(PsiBuilder b, int l) {
    // Fails the rule when the nesting depth l is too deep, so deeply nested input cannot overflow
    // the stack.
    if (!recursion_guard_(b, l, "dml_where_clause")) return false;
    // A cheap token check before any marker is opened; a clause that does not start with WHERE
    // leaves the builder untouched.
    if (!nextTokenIs(b, PG_WHERE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WHERE);
    // After WHERE the clause counts as found, and a bad condition becomes an error inside
    // PG_WHERE_CLAUSE.
    p = r; // pin = 1
    r = r && dml_where_clause_1(b, l + 1);
    exit_section_(b, l, m, PG_WHERE_CLAUSE, r, p, null);
    return r || p;
  }

  // CURRENT OF cursor_name | value_expression
  private static boolean dml_where_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_where_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CURRENT OF is tried before the general expression, so CURRENT is not parsed as the start of
    // an expression. If CURRENT matches but OF does not, the section rolls back and the expression
    // is tried from CURRENT.
    r = dml_where_clause_1_0(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CURRENT OF cursor_name
  private static boolean dml_where_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_where_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_CURRENT, PG_OF);
    r = r && parseReference(b, l + 1, SQL_CURSOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE [ ONLY ] table_name [ * ]
  public static boolean explicit_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression")) return false;
    if (!nextTokenIs(b, PG_TABLE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLE);
    r = r && explicit_table_expression_1(b, l + 1);
    // Nothing is pinned here, so a TABLE with no table name rolls back the whole expression and it
    // fails.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && explicit_table_expression_3(b, l + 1);
    exit_section_(b, m, PG_EXPLICIT_TABLE_EXPRESSION, r);
    return r;
  }

  // [ ONLY ]
  private static boolean explicit_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_1")) return false;
    // Optional part: the result of the consume is ignored and the rule always succeeds.
    consumeToken(b, PG_ONLY);
    return true;
  }

  // [ * ]
  private static boolean explicit_table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_3")) return false;
    consumeToken(b, PG_OP_MUL);
    return true;
  }

  // FETCH { FIRST | NEXT } [number] row_rows ONLY
  public static boolean fetch_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause")) return false;
    if (!nextTokenIs(b, PG_FETCH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_FETCH);
    p = r; // pin = 1
    // From here every part is still attempted after an earlier one fails: each call sits before
    // "&& r", so it runs even when r is already false. Errors are reported, not rolled back.
    r = r && report_error_(b, fetch_clause_1(b, l + 1));
    // The optional count always succeeds, so "FETCH FIRST ROWS ONLY" parses with no number.
    r = p && report_error_(b, fetch_clause_2(b, l + 1)) && r;
    r = p && report_error_(b, row_rows(b, l + 1)) && r;
    r = p && consumeToken(b, PG_ONLY) && r;
    exit_section_(b, l, m, PG_FETCH_CLAUSE, r, p, null);
    // Once FETCH is consumed, the caller sees success even if the rest was malformed, so it does
    // not try another rule on the same tokens.
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_FIRST);
    if (!r) r = consumeToken(b, PG_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean fetch_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause_2")) return false;
    // Optional: a missing number still succeeds, and the result of parseNumber is ignored.
    parseNumber(b, l + 1);
    return true;
  }

  // [ RANGE | ROWS ] frame_pos |
  //  [ RANGE | ROWS ] BETWEEN frame_pos AND frame_pos
  public static boolean frame_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<frame clause>");
    r = frame_clause_0(b, l + 1);
    r = r && frame_clause_1(b, l + 1);
    exit_section_(b, l, m, PG_FRAME_CLAUSE, r, false, null);
    return r;
  }

  // [ RANGE | ROWS ]
  private static boolean frame_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_0")) return false;
    frame_clause_0_0(b, l + 1);
    return true;
  }

  // RANGE | ROWS
  private static boolean frame_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RANGE);
    if (!r) r = consumeToken(b, PG_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  // frame_pos |
  //  BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A single bound is tried first; if it fails, the BETWEEN form is tried on the same input.
    r = frame_pos(b, l + 1);
    if (!r) r = frame_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_BETWEEN);
    r = r && frame_pos(b, l + 1);
    r = r && consumeToken(b, PG_AND);
    r = r && frame_pos(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CURRENT ROW |
  //  { UNBOUNDED | value_expression } { PRECEDING | FOLLOWING }
  static boolean frame_pos(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CURRENT ROW is tried before the UNBOUNDED and expression forms, so CURRENT is not taken as
    // an expression operand.
    r = parseTokens(b, 0, PG_CURRENT, PG_ROW);
    if (!r) r = frame_pos_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // { UNBOUNDED | value_expression } { PRECEDING | FOLLOWING }
  private static boolean frame_pos_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = frame_pos_1_0(b, l + 1);
    r = r && frame_pos_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // { UNBOUNDED | value_expression }
  private static boolean frame_pos_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_UNBOUNDED);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PRECEDING | FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_PRECEDING);
    if (!r) r = consumeToken(b, PG_FOLLOWING);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(
  //	<<reservedKeywordCondition>> |
  //	CROSS |
  //	EXCEPT |
  //	FETCH |
  //	FOR |
  //	FULL |
  //	GROUP |
  //	HAVING |
  //	INNER |
  //	INTERSECT |
  //	JOIN |
  //	LEFT |
  //	LIMIT |
  //	LOOP |
  //	NATURAL |
  //	OFFSET |
  //	ON |
  //	ORDER |
  //	RETURNING |
  //	RIGHT |
  //	THEN |
  //	UNION |
  //	USING |
  //	WHERE |
  //	WINDOW |
  //	WITH
  //)
  static boolean from_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r = false;
    // Succeeds only when none of the listed keywords comes next, so in "FROM t WHERE x" the WHERE
    // is not read as an alias of t.
    Marker m = enter_section_(b, l, 16, null);
    r = !from_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // <<reservedKeywordCondition>> |
  //	CROSS |
  //	EXCEPT |
  //	FETCH |
  //	FOR |
  //	FULL |
  //	GROUP |
  //	HAVING |
  //	INNER |
  //	INTERSECT |
  //	JOIN |
  //	LEFT |
  //	LIMIT |
  //	LOOP |
  //	NATURAL |
  //	OFFSET |
  //	ON |
  //	ORDER |
  //	RETURNING |
  //	RIGHT |
  //	THEN |
  //	UNION |
  //	USING |
  //	WHERE |
  //	WINDOW |
  //	WITH
  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Reserved keywords are checked before the explicit list, so the list only needs the
    // non-reserved words that can still follow a table reference.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PG_CROSS);
    if (!r) r = consumeTokenFast(b, PG_EXCEPT);
    if (!r) r = consumeTokenFast(b, PG_FETCH);
    if (!r) r = consumeTokenFast(b, PG_FOR);
    if (!r) r = consumeTokenFast(b, PG_FULL);
    if (!r) r = consumeTokenFast(b, PG_GROUP);
    if (!r) r = consumeTokenFast(b, PG_HAVING);
    if (!r) r = consumeTokenFast(b, PG_INNER);
    if (!r) r = consumeTokenFast(b, PG_INTERSECT);
    if (!r) r = consumeTokenFast(b, PG_JOIN);
    if (!r) r = consumeTokenFast(b, PG_LEFT);
    if (!r) r = consumeTokenFast(b, PG_LIMIT);
    if (!r) r = consumeTokenFast(b, PG_LOOP);
    if (!r) r = consumeTokenFast(b, PG_NATURAL);
    if (!r) r = consumeTokenFast(b, PG_OFFSET);
    if (!r) r = consumeTokenFast(b, PG_ON);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_RETURNING);
    if (!r) r = consumeTokenFast(b, PG_RIGHT);
    if (!r) r = consumeTokenFast(b, PG_THEN);
    if (!r) r = consumeTokenFast(b, PG_UNION);
    if (!r) r = consumeTokenFast(b, PG_USING);
    if (!r) r = consumeTokenFast(b, PG_WHERE);
    if (!r) r = consumeTokenFast(b, PG_WINDOW);
    if (!r) r = consumeTokenFast(b, PG_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // [AS] from_alias_condition identifier [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 2, "<from alias definition>");
    r = from_alias_definition_0(b, l + 1);
    // Runs after the optional AS, so "AS WHERE" fails the whole alias definition instead of
    // yielding an alias named WHERE.
    r = r && from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    r = r && from_alias_definition_3(b, l + 1);
    exit_section_(b, l, m, PG_FROM_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // [AS]
  private static boolean from_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_0")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [column_alias_list]
  private static boolean from_alias_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, PG_FROM)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_FROM);
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, PG_FROM_CLAUSE, r, p, null);
    return r || p;
  }

  // table_primary followed by an optional part and the rest of the table expression
  static boolean from_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Pinned on table_primary, so once a table is parsed, failures in later parts are reported
    // without undoing it.
    r = table_primary(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, from_table_1(b, l + 1));
    // The rest is still attempted after an earlier failure, because the call comes before "&& r".
    r = p && from_table_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // optional part after table_primary
  private static boolean from_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_1")) return false;
    // Always succeeds, so the optional part never blocks what follows.
    from_table_1_0(b, l + 1);
    return true;
  }

}
