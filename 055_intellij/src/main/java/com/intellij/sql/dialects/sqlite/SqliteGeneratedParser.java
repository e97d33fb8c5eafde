/*
 * Parses SQLite SQL text into a syntax tree through IntelliJ's PsiBuilder, using small static rule
 * methods that each open a marker section, consume tokens and close the section as success, pinned
 * partial success or rollback. The parse entry point either parses a whole script statement by
 * statement or starts at one requested rule. Statement parsing hands off to the DDL, DML and
 * other-statement parsers and recovers from errors by skipping to the next statement start. The
 * remaining rules parse column lists, index column lists and table-with-columns references for
 * those parsers. Every rule takes a nesting level l and passes l + 1 down, which recursion_guard_
 * checks so that deep nesting fails instead of overflowing the stack.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;

public class SqliteGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteGeneratedParser");

  @Override
  public ASTNode parse(IElementType t, PsiBuilder b) {
    // Wrapping the builder with EXTENDS_SETS_ is what lets later _COLLAPSE_ sections treat a child
    // node of a subtype as already being the requested type.
    b = adapt_builder_(t, b, this, EXTENDS_SETS_);
    Marker m = enter_section_(b, 0, _COLLAPSE_, null);
    boolean r = false;
    // Only these three element types can be parsed on their own; any other type falls through to
    // parsing a full script.
    if (t == SQLITE_EXPRESSION) r = expression(b, 0);
    else if (t == SQLITE_STATEMENT) r = statement(b, 0);
    else if (t == SQLITE_TABLE_COLUMN_LIST) r = table_column_list(b, 0);
    else r = parse_root_(t, b, 0);
    // Passing true as the pinned flag with TRUE_CONDITION makes the root section take in any
    // tokens left unparsed, so the returned tree covers the whole input even after errors.
    exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
    return b.getTreeBuilt();
  }

  protected boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    // statement_parser_ is applied repeatedly until the input runs out, so a script like "SELECT
    // 1; DROP TABLE t" gives one statement node per statement.
    return parseScript(b, l + 1, statement_parser_);
  }

  /**
   * Tries the keyword forms first and then any number, so "ON", "off" and "1" are all accepted; no
   * pin is used, so a failure rolls back and consumes nothing.
   */
  static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQLITE_YES);
    if (!r) r = consumeToken(b, SQLITE_TRUE);
    if (!r) r = consumeToken(b, SQLITE_ON);
    if (!r) r = consumeToken(b, SQLITE_NO);
    if (!r) r = consumeToken(b, SQLITE_FALSE);
    if (!r) r = consumeToken(b, SQLITE_OFF);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // column_reference ("," column_reference)*
  static boolean column_list(PsiBuilder b, int l) {
    // Pinned on the first reference: "a, b" gives two references, and "a," still returns true
    // after the comma pins the inner section, with the missing reference reported as an error in
    // place.
    if (!recursion_guard_(b, l, "column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    p = r; // pin = 1
    r = r && column_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ("," column_reference)*
  private static boolean column_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_list_1")) return false;
    // c records where the last iteration started; if an iteration succeeds without moving past c,
    // the guard ends the loop rather than spinning forever.
    int c = current_position_(b);
    while (true) {
      if (!column_list_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_list_1", c)) break;
      c = current_position_(b);
    }
    // Zero repetitions is a valid match, so this method reports success even if no comma follows.
    return true;
  }

  // "," column_reference
  private static boolean column_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_list_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQLITE_COMMA);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // "(" column_list ")"
  public static boolean column_list_as_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_list_as_ref_list")) return false;
    // The cheap lookahead lets callers such as table_opt_column_list try this rule without opening
    // a marker when no "(" follows.
    if (!nextTokenIs(b, SQLITE_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQLITE_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ records an error for a missing or broken list but still lets the closing
    // parenthesis be looked for below.
    r = r && report_error_(b, column_list(b, l + 1));
    // The ")" is required once "(" pinned the rule, even if the list failed, so "(a, )" still
    // closes properly and parsing resumes after it.
    r = p && consumeToken(b, SQLITE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, SQLITE_REFERENCE_LIST, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // !(")" | "," | ";")
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    // A _NOT_ section is a lookahead that always restores the position, so this predicate consumes
    // nothing and returns true only while the next token is not ")", "," or ";"; as a recovery
    // rule it makes the parser skip up to one of those.
    if (!recursion_guard_(b, l, "comma_paren_semicolon_recover")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !comma_paren_semicolon_recover_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ")" | "," | ";"
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_paren_semicolon_recover_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The fast variant only tests and consumes without adding the token to the expected-token
    // list, so error messages stay free of recovery tokens.
    r = consumeTokenFast(b, SQLITE_RIGHT_PAREN);
    if (!r) r = consumeTokenFast(b, SQLITE_COMMA);
    if (!r) r = consumeTokenFast(b, SQLITE_SEMICOLON);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // Marks an empty expression node without consuming tokens
  public static boolean expression(PsiBuilder b, int l) {
    // Always returns true without consuming input, so any rule calling it accepts whatever
    // follows, and a direct parse of SQLITE_EXPRESSION yields an empty node with the rest of the
    // input taken in by the root section.
    b.mark().done(SQLITE_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref ("," index_column_ref)*
  static boolean index_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Same pinned-list shape as column_list, but each element may carry a collation and a sort
    // order.
    r = index_column_ref(b, l + 1);
    p = r; // pin = 1
    r = r && index_column_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ("," index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_list_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!index_column_list_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "index_column_list_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // "," index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_list_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQLITE_COMMA);
    p = r; // pin = 1
    r = r && index_column_ref(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // "(" index_column_list ")"
  public static boolean index_column_list_as_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_list_as_ref_list")) return false;
    // Same structure as column_list_as_ref_list, producing the same SQLITE_REFERENCE_LIST node
    // type.
    if (!nextTokenIs(b, SQLITE_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQLITE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, index_column_list(b, l + 1));
    r = p && consumeToken(b, SQLITE_RIGHT_PAREN) && r;
    exit_section_(b, l, m, SQLITE_REFERENCE_LIST, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // column_reference [collate_clause] [ASC | DESC]
  static boolean index_column_ref(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_ref")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both trailing parts are optional and always succeed, so the result depends only on the
    // column reference; "a COLLATE nocase DESC" and plain "a" both match.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && index_column_ref_1(b, l + 1);
    r = r && index_column_ref_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [collate_clause]
  private static boolean index_column_ref_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_ref_1")) return false;
    // The result of the collate clause is ignored on purpose, since absence of the clause is
    // allowed.
    SqliteDdlParsing.collate_clause(b, l + 1);
    return true;
  }

  // [ASC | DESC]
  private static boolean index_column_ref_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_ref_2")) return false;
    index_column_ref_2_0(b, l + 1);
    return true;
  }

  // ASC|DESC
  private static boolean index_column_ref_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_column_ref_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQLITE_ASC);
    if (!r) r = consumeToken(b, SQLITE_DESC);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // The alternatives are tried in order DDL, DML, other, and the first match wins; the
    // "<statement>" name is what error messages show when none matches.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<statement>");
    r = SqliteDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = SqliteDmlParsing.dml_statement(b, l + 1);
    if (!r) r = SqliteOtherParsing.other_statement(b, l + 1);
    // On failure, statement_recover_parser_ drives skipping of tokens until a semicolon or a
    // statement start keyword, so one broken statement does not swallow the ones after it.
    exit_section_(b, l, m, SQLITE_STATEMENT, r, false, statement_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // !(";" | statement start keyword)
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_, null);
    // Like comma_paren_semicolon_recover, this is a non-consuming lookahead that returns true
    // while the next token cannot begin a new statement.
    r = !statement_recover_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // ";"|ALTER|ANALYZE|ATTACH|BEGIN|COMMIT|CREATE|DELETE|DETACH|DROP|END|EXPLAIN|INSERT|PRAGMA|REINDEX|RELEASE|REPLACE|
  //     ROLLBACK|SAVEPOINT|SELECT|UPDATE|VACUUM
  private static boolean statement_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Every keyword here can begin a statement, so recovery stops right before it and the next
    // statement parses cleanly; a statement beginning with any other token is skipped as part of
    // the broken one.
    r = consumeTokenFast(b, SQLITE_SEMICOLON);
    if (!r) r = consumeTokenFast(b, SQLITE_ALTER);
    if (!r) r = consumeTokenFast(b, SQLITE_ANALYZE);
    if (!r) r = consumeTokenFast(b, SQLITE_ATTACH);
    if (!r) r = consumeTokenFast(b, SQLITE_BEGIN);
    if (!r) r = consumeTokenFast(b, SQLITE_COMMIT);
    if (!r) r = consumeTokenFast(b, SQLITE_CREATE);
    if (!r) r = consumeTokenFast(b, SQLITE_DELETE);
    if (!r) r = consumeTokenFast(b, SQLITE_DETACH);
    if (!r) r = consumeTokenFast(b, SQLITE_DROP);
    if (!r) r = consumeTokenFast(b, SQLITE_END);
    if (!r) r = consumeTokenFast(b, SQLITE_EXPLAIN);
    if (!r) r = consumeTokenFast(b, SQLITE_INSERT);
    if (!r) r = consumeTokenFast(b, SQLITE_PRAGMA);
    if (!r) r = consumeTokenFast(b, SQLITE_REINDEX);
    if (!r) r = consumeTokenFast(b, SQLITE_RELEASE);
    if (!r) r = consumeTokenFast(b, SQLITE_REPLACE);
    if (!r) r = consumeTokenFast(b, SQLITE_ROLLBACK);
    if (!r) r = consumeTokenFast(b, SQLITE_SAVEPOINT);
    if (!r) r = consumeTokenFast(b, SQLITE_SELECT);
    if (!r) r = consumeTokenFast(b, SQLITE_UPDATE);
    if (!r) r = consumeTokenFast(b, SQLITE_VACUUM);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // table_reference "(" column_list ")"
  public static boolean table_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<table column list>");
    // Pinned on the table reference: "t" without a parenthesis still returns true because the
    // reference pinned the rule, with an error for the missing "(" list.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r; // pin = 1
    r = r && column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, SQLITE_TABLE_COLUMN_LIST, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_reference "(" index_column_list ")"
  public static boolean table_index_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_index_column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<table index column list>");
    // Builds the same SQLITE_TABLE_COLUMN_LIST node as table_column_list, so callers see one node
    // type whether or not the columns carry collation or sort order.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r; // pin = 1
    r = r && index_column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, SQLITE_TABLE_COLUMN_LIST, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_reference ["(" column_list ")"]
  public static boolean table_opt_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_opt_column_list")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<table opt column list>");
    // Without a pin, a failed table reference rolls back and returns false, while "t" alone
    // succeeds because the column list is optional.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && table_opt_column_list_1(b, l + 1);
    exit_section_(b, l, m, SQLITE_TABLE_COLUMN_LIST, r, false, null);
    return r;
  }

  // ["(" column_list ")"]
  private static boolean table_opt_column_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_opt_column_list_1")) return false;
    // column_list_as_ref_list returns false at once when no "(" follows, so skipping the list
    // leaves no marker behind.
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  /**
   * Wraps statement as a Parser object so parseScript can call it once per statement, raising the
   * nesting level by one each time.
   */
  final static Parser statement_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return statement(b, l + 1);
    }
  };
  /**
   * Recovery predicate handed to the statement section; it is evaluated before each token that
   * recovery skips.
   */
  final static Parser statement_recover_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return statement_recover(b, l + 1);
    }
  };
  /**
   * Each set groups element types that count as kinds of one another for collapsing and type
   * checks; a type may appear in more than one set, as the CREATE statement types and
   * SQLITE_PARENTHESIZED_QUERY_EXPRESSION do.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    create_token_set_(SQLITE_CREATE_INDEX_STATEMENT, SQLITE_CREATE_SAVEPOINT_STATEMENT, SQLITE_CREATE_SCHEMA_STATEMENT, SQLITE_CREATE_STATEMENT,
      SQLITE_CREATE_TABLE_STATEMENT, SQLITE_CREATE_TRIGGER_STATEMENT, SQLITE_CREATE_VIEW_STATEMENT, SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT),
    create_token_set_(SQLITE_EXPRESSION, SQLITE_SELECT_ALIAS_DEFINITION, SQLITE_TABLE_EXPRESSION),
    create_token_set_(SQLITE_FROM_ALIAS_DEFINITION, SQLITE_INTERSECT_EXPRESSION, SQLITE_JOIN_EXPRESSION, SQLITE_PARENTHESIZED_JOIN_EXPRESSION,
      SQLITE_PARENTHESIZED_QUERY_EXPRESSION, SQLITE_QUERY_EXPRESSION, SQLITE_SIMPLE_QUERY_EXPRESSION, SQLITE_TABLE_REFERENCE,
      SQLITE_UNION_EXPRESSION, SQLITE_VALUES_EXPRESSION),
    create_token_set_(SQLITE_BETWEEN_EXPRESSION, SQLITE_BINARY_EXPRESSION, SQLITE_CASE_EXPRESSION, SQLITE_PARENTHESIZED_EXPRESSION,
      SQLITE_PARENTHESIZED_QUERY_EXPRESSION, SQLITE_UNARY_EXPRESSION),
    create_token_set_(SQLITE_ALTER_STATEMENT, SQLITE_ALTER_TABLE_STATEMENT, SQLITE_ANALYZE_STATEMENT, SQLITE_BEGIN_TRANSACTION_STATEMENT,
      SQLITE_COMMIT_TRANSACTION_STATEMENT, SQLITE_CREATE_INDEX_STATEMENT, SQLITE_CREATE_SAVEPOINT_STATEMENT, SQLITE_CREATE_SCHEMA_STATEMENT,
      SQLITE_CREATE_STATEMENT, SQLITE_CREATE_TABLE_STATEMENT, SQLITE_CREATE_TRIGGER_STATEMENT, SQLITE_CREATE_VIEW_STATEMENT,
      SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT, SQLITE_DDL_STATEMENT, SQLITE_DELETE_STATEMENT, SQLITE_DETACH_DATABASE_STATEMENT,
      SQLITE_DML_STATEMENT, SQLITE_DROP_INDEX_STATEMENT, SQLITE_DROP_STATEMENT, SQLITE_DROP_TABLE_STATEMENT, SQLITE_DROP_TRIGGER_STATEMENT,
      SQLITE_DROP_VIEW_STATEMENT, SQLITE_EXPLAIN_STATEMENT, SQLITE_INSERT_STATEMENT, SQLITE_OTHER_STATEMENT, SQLITE_PRAGMA_STATEMENT,
      SQLITE_RAISE_STATEMENT, SQLITE_REINDEX_STATEMENT, SQLITE_RELEASE_SAVEPOINT_STATEMENT, SQLITE_ROLLBACK_TRANSACTION_STATEMENT,
      SQLITE_SELECT_STATEMENT, SQLITE_STATEMENT, SQLITE_UPDATE_STATEMENT, SQLITE_VACUUM_STATEMENT),
  };
}
