/*
 * Turns a token stream of this SQL dialect into a PSI tree: parse picks an entry rule from the
 * requested root element type, or else reads the input as a script of statements. Each static rule
 * reads tokens from the one shared PsiBuilder, wraps what it matched in markers of H2Types element
 * types, and returns a boolean so callers can try alternatives, and the level argument grows by
 * one per nested call. Statements go to H2DdlParsing, H2DmlParsing and H2OtherParsing in that
 * order, and the rules here cover column, index and table lists, references and a few keyword
 * runs. Pinned rules commit after their first token, and statement_recover bounds how far error
 * skipping runs.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * parse and parse_root_ are the only instance methods; every rule is static and keeps all parse
 * state in the PsiBuilder passed to it.
 */
public class H2GeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2GeneratedParser");

  @Override
  public ASTNode parse(final IElementType root, PsiBuilder builder) {
    // adapt_builder_ returns a builder that carries the parser's error and frame state together
    // with EXTENDS_SETS_; the parameter is reassigned so every rule below runs against that
    // adapted builder and not the raw one.
    builder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this, EXTENDS_SETS_);
    // The outermost section is opened at level 0 before dispatch, so whichever entry rule runs,
    // its output ends up under one root marker that is closed at the end.
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, 0, 1, null);
    final boolean result;
    // Four root types get a dedicated entry rule, so text can be parsed as just that element; e.g.
    // asking for H2_TABLE_COLUMN_LIST runs table_column_list on text like t (a, b) instead of
    // reading it as a script.
    if (root == H2Types.H2_ANALYTIC_CLAUSE) {
      result = analytic_clause(builder, 0);
    }
    else if (root == H2Types.H2_EXPRESSION) {
      result = expression(builder, 0);
    }
    else if (root == H2Types.H2_STATEMENT) {
      result = statement(builder, 0);
    }
    else if (root == H2Types.H2_TABLE_COLUMN_LIST) {
      result = table_column_list(builder, 0);
    }
    else {
      // Every other root type falls through to parse_root_, which reads the text as a script of
      // statements.
      result = parse_root_(root, builder, 0);
    }
    // Closes the root with the entry rule's result; TRUE_CONDITION is passed as the condition for
    // taking in more tokens, so input the entry rule leaves unread still lands under the root,
    // which matters for an H2_EXPRESSION root since expression reads no tokens.
    SqlGeneratedParserUtil.exit_section_(builder, 0, marker, root, result, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    // getTreeBuilt returns the finished root node and needs every marker opened above to be
    // closed, which the exit_section_ call just did for the root.
    return builder.getTreeBuilt();
  }

  /**
   * Protected, so a subclass can change how whole scripts are read; here the whole input is handed
   * to parseScript with statement_parser_ as the parser for each statement, one level deeper than
   * the caller.
   */
  protected boolean parse_root_(final IElementType root, final PsiBuilder builder, final int level) {
    return SqlGeneratedParserUtil.parseScript(builder, level + 1, statement_parser_);
  }

  /**
   * Sets of related element types handed to adapt_builder_ in parse; a type may sit in several
   * sets. The third set is the second without the column, select and table alias definitions,
   * expression, simple query expression and table expression, and the fourth repeats all fourteen
   * create statement types of the first alongside every other statement type.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    SqlGeneratedParserUtil
      .create_token_set_(H2Types.H2_CREATE_AGGREGATE_STATEMENT, H2Types.H2_CREATE_ALIAS_STATEMENT, H2Types.H2_CREATE_CONSTANT_STATEMENT,
                         H2Types.H2_CREATE_DOMAIN_STATEMENT, H2Types.H2_CREATE_INDEX_STATEMENT, H2Types.H2_CREATE_LINKED_TABLE_STATEMENT,
                         H2Types.H2_CREATE_ROLE_STATEMENT, H2Types.H2_CREATE_SCHEMA_STATEMENT, H2Types.H2_CREATE_SEQUENCE_STATEMENT,
                         H2Types.H2_CREATE_STATEMENT, H2Types.H2_CREATE_TABLE_STATEMENT, H2Types.H2_CREATE_TRIGGER_STATEMENT,
                         H2Types.H2_CREATE_USER_STATEMENT, H2Types.H2_CREATE_VIEW_STATEMENT),
    SqlGeneratedParserUtil.create_token_set_(H2Types.H2_COLUMN_ALIAS_DEFINITION, H2Types.H2_EXPRESSION, H2Types.H2_FROM_ALIAS_DEFINITION,
                                             H2Types.H2_INTERSECT_EXPRESSION, H2Types.H2_JOIN_EXPRESSION,
                                             H2Types.H2_PARENTHESIZED_QUERY_EXPRESSION, H2Types.H2_PARENTHESIZED_TABLE_EXPRESSION,
                                             H2Types.H2_QUERY_EXPRESSION, H2Types.H2_SELECT_ALIAS_DEFINITION,
                                             H2Types.H2_SIMPLE_QUERY_EXPRESSION, H2Types.H2_TABLE_ALIAS_DEFINITION,
                                             H2Types.H2_TABLE_EXPRESSION, H2Types.H2_TABLE_REFERENCE, H2Types.H2_UNION_EXPRESSION,
                                             H2Types.H2_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(H2Types.H2_FROM_ALIAS_DEFINITION, H2Types.H2_INTERSECT_EXPRESSION, H2Types.H2_JOIN_EXPRESSION,
                                             H2Types.H2_PARENTHESIZED_QUERY_EXPRESSION, H2Types.H2_PARENTHESIZED_TABLE_EXPRESSION,
                                             H2Types.H2_QUERY_EXPRESSION, H2Types.H2_TABLE_REFERENCE, H2Types.H2_UNION_EXPRESSION,
                                             H2Types.H2_VALUES_EXPRESSION),
    SqlGeneratedParserUtil
      .create_token_set_(H2Types.H2_ALTER_INDEX_STATEMENT, H2Types.H2_ALTER_SCHEMA_RENAME_STATEMENT, H2Types.H2_ALTER_SEQUENCE_STATEMENT,
                         H2Types.H2_ALTER_STATEMENT, H2Types.H2_ALTER_TABLE_STATEMENT, H2Types.H2_ALTER_USER_ADMIN_STATEMENT,
                         H2Types.H2_ALTER_VIEW_STATEMENT, H2Types.H2_ANALYZE_STATEMENT, H2Types.H2_BACKUP_STATEMENT, H2Types.H2_CALL_STATEMENT,
                         H2Types.H2_CHECKPOINT_STATEMENT, H2Types.H2_COMMENT_STATEMENT, H2Types.H2_COMMIT_STATEMENT,
                         H2Types.H2_CREATE_AGGREGATE_STATEMENT, H2Types.H2_CREATE_ALIAS_STATEMENT, H2Types.H2_CREATE_CONSTANT_STATEMENT,
                         H2Types.H2_CREATE_DOMAIN_STATEMENT, H2Types.H2_CREATE_INDEX_STATEMENT, H2Types.H2_CREATE_LINKED_TABLE_STATEMENT,
                         H2Types.H2_CREATE_ROLE_STATEMENT, H2Types.H2_CREATE_SCHEMA_STATEMENT, H2Types.H2_CREATE_SEQUENCE_STATEMENT,
                         H2Types.H2_CREATE_STATEMENT, H2Types.H2_CREATE_TABLE_STATEMENT, H2Types.H2_CREATE_TRIGGER_STATEMENT,
                         H2Types.H2_CREATE_USER_STATEMENT, H2Types.H2_CREATE_VIEW_STATEMENT, H2Types.H2_DDL_STATEMENT,
                         H2Types.H2_DELETE_STATEMENT, H2Types.H2_DML_STATEMENT, H2Types.H2_DROP_AGGREGATE_STATEMENT,
                         H2Types.H2_DROP_ALIAS_STATEMENT, H2Types.H2_DROP_ALL_OBJECTS_STATEMENT, H2Types.H2_DROP_CONSTANT_STATEMENT,
                         H2Types.H2_DROP_DOMAIN_STATEMENT, H2Types.H2_DROP_INDEX_STATEMENT, H2Types.H2_DROP_ROLE_STATEMENT,
                         H2Types.H2_DROP_SCHEMA_STATEMENT, H2Types.H2_DROP_SEQUENCE_STATEMENT, H2Types.H2_DROP_STATEMENT,
                         H2Types.H2_DROP_TABLE_STATEMENT, H2Types.H2_DROP_TRIGGER_STATEMENT, H2Types.H2_DROP_USER_STATEMENT,
                         H2Types.H2_DROP_VIEW_STATEMENT, H2Types.H2_EXPLAIN_STATEMENT, H2Types.H2_GRANT_RIGHT_STATEMENT,
                         H2Types.H2_HELP_STATEMENT, H2Types.H2_INSERT_STATEMENT, H2Types.H2_MERGE_STATEMENT, H2Types.H2_OTHER_STATEMENT,
                         H2Types.H2_PREPARE_COMMIT_STATEMENT, H2Types.H2_REVOKE_RIGHT_STATEMENT, H2Types.H2_ROLLBACK_STATEMENT,
                         H2Types.H2_ROLLBACK_TRANSACTION_STATEMENT, H2Types.H2_RUNSCRIPT_STATEMENT, H2Types.H2_SAVEPOINT_STATEMENT,
                         H2Types.H2_SCRIPT_STATEMENT, H2Types.H2_SELECT_STATEMENT, H2Types.H2_SET_AT_STATEMENT, H2Types.H2_SHOW_STATEMENT,
                         H2Types.H2_SHUTDOWN_STATEMENT, H2Types.H2_STATEMENT, H2Types.H2_TRUNCATE_TABLE_STATEMENT,
                         H2Types.H2_UPDATE_STATEMENT),
    };

  /* ********************************************************** */
  // SQL_OVER SQL_LEFT_PAREN SQL_RIGHT_PAREN
  public static boolean analytic_clause(final PsiBuilder builder, final int level) {
    // Every rule starts with recursion_guard_, which fails the rule once level passes the
    // library's depth limit, so deeply nested input does not overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "analytic_clause")) return false;
    // nextTokenIs is a cheap check made before any marker is opened: on a token other than OVER
    // the rule fails at once, leaving the tree untouched, while OVER is recorded as an expected
    // token for the error message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_OVER)) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_OVER);
    // Matching OVER pins the rule: from here on the clause counts as present, and its node is
    // built even when the parentheses are missing.
    pinned = result;
    // report_error_ passes the result through but records an error when it is false, so a missing
    // opening parenthesis is reported here and not just silently failed.
    result = result && SqlGeneratedParserUtil.report_error_(builder, SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_LEFT_PAREN));
    // pinned is tested before result, so the closing parenthesis is still tried after a missing
    // opening one. Trace OVER ): OVER is consumed and pins, ( is missing so an error is recorded
    // and result turns false, ) is still consumed, and result stays false.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_RIGHT_PAREN) && result;
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_ANALYTIC_CLAUSE, result, pinned, null);
    // With the OVER ) trace, exit_section_ still builds H2_ANALYTIC_CLAUSE carrying the error, and
    // returning result || pinned gives true, so callers do not try other alternatives over a
    // half-written clause.
    return result || pinned;
  }

  /* ********************************************************** */
  // SQL_CASE SQL_WHEN SQL_THEN SQL_ELSE SQL_END
  static boolean case_expression_stub(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "case_expression_stub")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_CASE)) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Only the exact keyword run CASE WHEN THEN ELSE END matches, with nothing between the
    // keywords; with pin 0 it is all or nothing, and on failure exit_section_ rolls back whatever
    // keywords were consumed.
    result = SqlGeneratedParserUtil.consumeTokens(builder, 0, H2Types.H2_CASE, H2Types.H2_WHEN, H2Types.H2_THEN, H2Types.H2_ELSE,
                                                  H2Types.H2_END);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // sql_column_short_reference column_list_1
  static boolean column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    // The first column reference pins the list; e.g. a, b, c reads a here and the loop below reads
    // , b and , c, stopping at the first token that is not a comma.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned = result;
    result = result && column_list_1(builder, level + 1);
    // A null element type gives no node of its own: on success the references and commas become
    // children of the caller's node.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // column_list_1_0*
  private static boolean column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1")) return false;
    // Zero or more comma-reference pairs; pos is taken before each try so the guard can tell
    // whether the builder moved.
    for (int pos = SqlGeneratedParserUtil.current_position_(builder); true; pos = SqlGeneratedParserUtil.current_position_(builder)) {
      if (!column_list_1_0(builder, level + 1)) break;
      // empty_element_parsed_guard_ stops the loop, reporting an error, when an iteration
      // succeeded without moving past pos, which would otherwise loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, "column_list_1", pos)) break;
    }
    // Always succeeds, since zero repetitions are allowed.
    return true;
  }

  // SQL_COMMA sql_column_short_reference
  private static boolean column_list_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1_0")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_COMMA);
    // The comma pins each pair: in a, followed by ) the comma is kept with an error for the
    // missing reference, the pair still reports success, and the next iteration ends the loop
    // because ) is not a comma.
    pinned = result;
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // SQL_LEFT_PAREN column_list SQL_RIGHT_PAREN
  public static boolean column_list_as_ref_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_as_ref_list")) return false;
    // Without a leading parenthesis the rule fails before opening a section, which lets the
    // optional uses in table_opt_column_list_1 and table_opt_column_opt_list_1_1 skip it with no
    // trace in the tree.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_LEFT_PAREN);
    pinned = result;
    // column_list fails on ( ) because it has no first reference to pin on; report_error_ then
    // records the error, and the closing parenthesis is still consumed on the next line.
    result = result && SqlGeneratedParserUtil.report_error_(builder, column_list(builder, level + 1));
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_RIGHT_PAREN) && result;
    // The parenthesized list becomes an H2_REFERENCE_LIST node; index_column_list_as_ref_list
    // builds the same node type, so column and index column lists share one type in the tree.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_REFERENCE_LIST, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // !(SQL_RIGHT_PAREN | SQL_COMMA | SQL_SEMICOLON)
  static boolean comma_paren_semicolon_recover(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 16, null);
    // Succeeds exactly when the inner check fails, that is when the next token is none of right
    // parenthesis, comma or semicolon; a rule using it as recovery keeps skipping tokens while it
    // succeeds.
    result = !comma_paren_semicolon_recover_0(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // SQL_RIGHT_PAREN | SQL_COMMA | SQL_SEMICOLON
  private static boolean comma_paren_semicolon_recover_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover_0")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // consumeTokenFast tries each alternative without adding it to the expected tokens listed in
    // error messages.
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_RIGHT_PAREN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_COMMA);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // Stub: produces an empty expression element without consuming tokens
  public static boolean expression(final PsiBuilder builder, final int level) {
    // Does not look at the input: it places a zero-width H2_EXPRESSION node at the current
    // position and always returns true, with no recursion guard or section and no use of level.
    final PsiBuilder.Marker marker = builder.mark();
    marker.done(H2Types.H2_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref index_column_list_1
  static boolean index_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    // The first index column pins the list; if that first column does not parse, the section rolls
    // back and the list fails with nothing consumed.
    result = index_column_ref(builder, level + 1);
    pinned = result;
    result = result && index_column_list_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // index_column_list_1_0*
  private static boolean index_column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1")) return false;
    // Same zero-or-more loop as column_list_1, with the empty-progress guard keyed by this rule's
    // name.
    for (int pos = SqlGeneratedParserUtil.current_position_(builder); true; pos = SqlGeneratedParserUtil.current_position_(builder)) {
      if (!index_column_list_1_0(builder, level + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, "index_column_list_1", pos)) break;
    }
    return true;
  }

  // SQL_COMMA index_column_ref
  private static boolean index_column_list_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1_0")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_COMMA);
    pinned = result;
    // A comma followed by something that is not an index column keeps the comma with an error, as
    // in column_list_1_0.
    result = result && index_column_ref(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // SQL_LEFT_PAREN index_column_list SQL_RIGHT_PAREN
  public static boolean index_column_list_as_ref_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_as_ref_list")) return false;
    // Same shape as column_list_as_ref_list, but each entry may carry ordering options: e.g. (id
    // DESC NULLS LAST, name) yields one H2_REFERENCE_LIST node.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_LEFT_PAREN);
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, index_column_list(builder, level + 1));
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_RIGHT_PAREN) && result;
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_REFERENCE_LIST, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // sql_column_short_reference index_column_ref_1 index_column_ref_2
  static boolean index_column_ref(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref")) return false;
    boolean result = false;
    // No pin here: if the reference is missing the section rolls back and the rule fails, leaving
    // error reporting to the caller.
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both option parts always return true, so once the reference matches the whole rule succeeds;
    // they only decide how many more tokens are taken.
    result = result && index_column_ref_1(builder, level + 1);
    result = result && index_column_ref_2(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // index_column_ref_1_0?
  private static boolean index_column_ref_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1")) return false;
    // The result is ignored because ASC or DESC is optional; a failed try leaves the builder where
    // it was.
    index_column_ref_1_0(builder, level + 1);
    return true;
  }

  // SQL_ASC | SQL_DESC
  private static boolean index_column_ref_1_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1_0")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_ASC);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_DESC);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // index_column_ref_2_0?
  private static boolean index_column_ref_2(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2")) return false;
    // The result is ignored because the NULLS part is optional.
    index_column_ref_2_0(builder, level + 1);
    return true;
  }

  // SQL_NULLS index_column_ref_2_0_1
  private static boolean index_column_ref_2_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2_0")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_NULLS);
    // NULLS must be followed by FIRST or LAST; if not, this section rolls NULLS back, and since
    // index_column_ref_2 ignores the failure, NULLS stays unread for the caller.
    result = result && index_column_ref_2_0_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // SQL_FIRST | SQL_LAST
  private static boolean index_column_ref_2_0_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_2_0_1")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_FIRST);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, H2Types.H2_LAST);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // SQL_NEXT SQL_VALUE SQL_FOR sql_sequence_reference
  static boolean sequence_value_expression(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "sequence_value_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, H2Types.H2_NEXT)) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // NEXT VALUE FOR must be followed by a sequence reference; with no pin, a partial match such
    // as NEXT VALUE alone rolls back fully and the rule fails.
    result = SqlGeneratedParserUtil.consumeTokens(builder, 0, H2Types.H2_NEXT, H2Types.H2_VALUE, H2Types.H2_FOR);
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // <ddl statement> | <dml statement> | <other statement>
  public static boolean statement(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement")) return false;
    boolean result = false;
    // The frame name <statement> is what error messages use when none of the alternatives match.
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 1, "<statement>");
    // Alternatives are tried in the order DDL, DML, other, and the first success wins, so when two
    // families could match the same start, the earlier one takes it.
    result = H2DdlParsing.ddl_statement(builder, level + 1);
    if (!result) result = H2DmlParsing.dml_statement(builder, level + 1);
    if (!result) result = H2OtherParsing.other_statement(builder, level + 1);
    // Not pinned, but statement_recover_parser_ is given as the recovery rule, so tokens are
    // skipped into the tree as errors for as long as statement_recover succeeds. Trace: if no
    // family accepts FOO BAR; SELECT 1, then FOO and BAR are skipped and skipping stops at the
    // semicolon.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_STATEMENT, result, false, statement_recover_parser_);
    return result;
  }

  /* ********************************************************** */
  // !statement_recover_0
  static boolean statement_recover(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 16, null);
    // Succeeds exactly when statement_recover_0 fails, so skipping goes on over any token not
    // listed there and ends at the first one that is.
    result = !statement_recover_0(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // SQL_SEMICOLON | SQL_CREATE | SQL_DROP | SQL_ALTER | SQL_SELECT | SQL_UPDATE | SQL_DELETE | SQL_MERGE | SQL_GRANT | SQL_REVOKE |
  // SQL_SHUTDOWN
  private static boolean statement_recover_0(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover_0")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Only these eleven tokens end recovery: the semicolon and the ten keywords below;
    // consumeTokenFast keeps them out of the expected tokens in error messages.
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_SEMICOLON);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_CREATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_DROP);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_ALTER);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_SELECT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_UPDATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_DELETE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_MERGE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_GRANT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_REVOKE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, H2Types.H2_SHUTDOWN);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // sql_table_reference column_list_as_ref_list
  public static boolean table_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_column_list")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table column list>");
    // The table reference pins, so t alone, with no parenthesized columns, still becomes an
    // H2_TABLE_COLUMN_LIST node with an error for the missing list and the rule returns true; with
    // no table reference the section rolls back and the rule fails.
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    result = result && column_list_as_ref_list(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // sql_table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_index_column_list")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table index column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // Same as table_column_list except the entries are index columns with optional ordering; the
    // node type is still H2_TABLE_COLUMN_LIST, so the two forms share one type.
    result = result && index_column_list_as_ref_list(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  /* ********************************************************** */
  // sql_table_reference table_opt_column_list_1
  public static boolean table_opt_column_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table opt column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // The column list after the pinned table reference is optional, so both t and t (a, b) succeed
    // with one H2_TABLE_COLUMN_LIST node.
    result = result && table_opt_column_list_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list_1")) return false;
    // The result is ignored: a missing list is allowed, and column_list_as_ref_list fails without
    // touching the tree when there is no opening parenthesis.
    column_list_as_ref_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // column_list_as_ref_list|table_opt_column_opt_list_1
  public static boolean table_opt_column_opt_list(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table opt column opt list>");
    // The bare column list is tried first, so input starting with ( is read as columns with no
    // table; otherwise a table reference with optional columns is tried. E.g. (a), t (a) and t
    // each give an H2_TABLE_COLUMN_LIST node.
    result = column_list_as_ref_list(builder, level + 1);
    if (!result) result = table_opt_column_opt_list_1(builder, level + 1);
    // Not pinned: when neither alternative matches, result is false and the section rolls back
    // without building a node.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, H2Types.H2_TABLE_COLUMN_LIST, result, false, null);
    return result;
  }

  // sql_table_reference table_opt_column_opt_list_1_1
  private static boolean table_opt_column_opt_list_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list_1")) return false;
    boolean result = false, pinned = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // The optional column list part always returns true, so this alternative succeeds exactly when
    // the table reference parses.
    result = result && table_opt_column_opt_list_1_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_opt_list_1_1(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_opt_list_1_1")) return false;
    column_list_as_ref_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // SQL_STRING | SQL_IDENTIFIER
  static boolean transaction_ref(final PsiBuilder builder, final int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "transaction_ref")) return false;
    boolean result = false;
    final PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // A string literal is tried before a plain identifier, and either one alone satisfies the
    // rule.
    result = SqlGeneratedParserUtil.parseString(builder, level + 1);
    if (!result) result = SqlGeneratedParserUtil.consumeIdentifier(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  /* ********************************************************** */
  // sql_role_reference
  static boolean user_or_role_ref(final PsiBuilder builder, final int level) {
    // Delegates straight to parseReference with the role reference type, without a recursion guard
    // or section of its own.
    return SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
  }

  /**
   * Adapts statement to the Parser interface so parseScript can call it for each statement; the
   * level passed in is raised by one.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder, final int level) {
      return statement(builder, level + 1);
    }
  };
  /**
   * Wraps statement_recover the same way; statement hands it to exit_section_ as the recovery rule
   * for every statement.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder, final int level) {
      return statement_recover(builder, level + 1);
    }
  };
}
