/*
 * Recursive-descent parser that turns the tokens in a PsiBuilder into a tree of Hsql element
 * types. parse wraps the builder with EXTENDS_SETS_ and then does one of two things: it runs one
 * of four entry rules chosen by the requested root type, or it parses a whole script. In a script,
 * each statement is tried as DDL, DML, other or procedural by the Hsql*Parsing helpers, and after
 * an error tokens are skipped up to a semicolon, a label or a statement keyword. The other rules
 * are shared fragments: parenthesized column lists, index column lists with ASC/DESC, a table
 * reference followed by a column list, and NEXT/CURRENT VALUE FOR sequence expressions. Every
 * static rule method but expression takes a nesting level and checks recursion_guard_ first, and
 * each section opened with enter_section_ is closed by a matching exit_section_ on the same
 * builder.
 */
package com.intellij.sql.dialects.hsqldb;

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
 * Implements the platform's PsiParser entry point; the instance itself is handed to
 * adapt_builder_, and parse_root_ is the one rule that is an overridable instance method.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class HsqlGeneratedParser implements PsiParser {

  public final static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser");

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    // The parameter is replaced by the adapted builder, and every rule below runs on that returned
    // builder; EXTENDS_SETS_ is handed over here, so the sets take effect for the whole parse.
    builder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this, EXTENDS_SETS_);
    // Opens the outermost section at level 0; the exit_section_ after the dispatch closes it with
    // the root type, so the parsed tokens end up under one root node.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, 0, 1, null);
    boolean result;
      // Dispatch on the requested root: each of the four listed types starts a single rule at
      // level 0, so a fragment such as NEXT VALUE FOR s1 can be parsed on its own; any other root
      // type falls through to parse_root_.
      if (root == HsqlTypes.HSQL_EXPRESSION) {
        result = expression(builder, 0);
      }
      else if (root == HsqlTypes.HSQL_SEQUENCE_VALUE_EXPRESSION) {
        result = sequence_value_expression(builder, 0);
      }
      else if (root == HsqlTypes.HSQL_STATEMENT) {
        result = statement(builder, 0);
      }
      else if (root == HsqlTypes.HSQL_TABLE_COLUMN_LIST) {
        result = table_column_list(builder, 0);
      }
      else {
        result = parse_root_(root, builder, 0);
      }
    // Closes the root section with pinned set to true and TRUE_CONDITION, so the root element is
    // completed even when result is false.
    SqlGeneratedParserUtil.exit_section_(builder, 0, marker, root, result, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    // Returns the tree from the adapted builder the rules ran on, not the builder originally
    // passed in.
    return builder.getTreeBuilt();
  }

  // Fallback for every root not handled above: parseScript is given statement_parser_, so each
  // statement in the script is parsed by statement one level deeper; subclasses can override this
  // to change how such roots are parsed.
  protected boolean parse_root_(IElementType root, PsiBuilder builder, int level) {
    return SqlGeneratedParserUtil.parseScript(builder, level + 1, statement_parser_);
  }

  // Four groups of element types passed to adapt_builder_ for the builder's extends handling. The
  // first holds the CREATE statement types. The second holds query and expression types, and the
  // third is the second minus HSQL_EXPRESSION, HSQL_TABLE_EXPRESSION,
  // HSQL_SEQUENCE_VALUE_EXPRESSION and the column, select and table alias definitions. The fourth
  // holds the statement types, CREATE ones included. A new element type meant to behave like its
  // siblings has to be added to the matching group.
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    SqlGeneratedParserUtil.create_token_set_(HsqlTypes.HSQL_CREATE_ALIAS_STATEMENT, HsqlTypes.HSQL_CREATE_ASSERTION_STATEMENT, HsqlTypes.HSQL_CREATE_CAST_STATEMENT,
      HsqlTypes.HSQL_CREATE_CHARSET_STATEMENT, HsqlTypes.HSQL_CREATE_COLLATION_STATEMENT, HsqlTypes.HSQL_CREATE_DOMAIN_STATEMENT, HsqlTypes.HSQL_CREATE_FUNCTION_STATEMENT,
      HsqlTypes.HSQL_CREATE_INDEX_STATEMENT, HsqlTypes.HSQL_CREATE_PROCEDURE_STATEMENT, HsqlTypes.HSQL_CREATE_ROLE_STATEMENT, HsqlTypes.HSQL_CREATE_SCHEMA_STATEMENT,
      HsqlTypes.HSQL_CREATE_SEQUENCE_STATEMENT, HsqlTypes.HSQL_CREATE_STATEMENT, HsqlTypes.HSQL_CREATE_TABLE_STATEMENT, HsqlTypes.HSQL_CREATE_TRANSLATION_STATEMENT,
      HsqlTypes.HSQL_CREATE_TRIGGER_STATEMENT, HsqlTypes.HSQL_CREATE_TYPE_STATEMENT, HsqlTypes.HSQL_CREATE_USER_STATEMENT, HsqlTypes.HSQL_CREATE_VIEW_STATEMENT),
    SqlGeneratedParserUtil.create_token_set_(HsqlTypes.HSQL_COLUMN_ALIAS_DEFINITION, HsqlTypes.HSQL_EXPLICIT_TABLE_EXPRESSION, HsqlTypes.HSQL_EXPRESSION,
      HsqlTypes.HSQL_EXTENDED_QUERY_EXPRESSION, HsqlTypes.HSQL_FROM_ALIAS_DEFINITION, HsqlTypes.HSQL_INTERSECT_EXPRESSION, HsqlTypes.HSQL_JOIN_EXPRESSION,
      HsqlTypes.HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION, HsqlTypes.HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION, HsqlTypes.HSQL_QUERY_EXPRESSION,
      HsqlTypes.HSQL_SELECT_ALIAS_DEFINITION, HsqlTypes.HSQL_SEQUENCE_VALUE_EXPRESSION, HsqlTypes.HSQL_SIMPLE_QUERY_EXPRESSION, HsqlTypes.HSQL_TABLE_ALIAS_DEFINITION,
      HsqlTypes.HSQL_TABLE_EXPRESSION, HsqlTypes.HSQL_TABLE_REFERENCE, HsqlTypes.HSQL_UNION_EXPRESSION, HsqlTypes.HSQL_UNNEST_LATERAL_QUERY_EXPRESSION,
      HsqlTypes.HSQL_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(HsqlTypes.HSQL_EXPLICIT_TABLE_EXPRESSION, HsqlTypes.HSQL_EXTENDED_QUERY_EXPRESSION, HsqlTypes.HSQL_FROM_ALIAS_DEFINITION,
      HsqlTypes.HSQL_INTERSECT_EXPRESSION, HsqlTypes.HSQL_JOIN_EXPRESSION, HsqlTypes.HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION,
      HsqlTypes.HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION, HsqlTypes.HSQL_QUERY_EXPRESSION, HsqlTypes.HSQL_SIMPLE_QUERY_EXPRESSION, HsqlTypes.HSQL_TABLE_REFERENCE,
      HsqlTypes.HSQL_UNION_EXPRESSION, HsqlTypes.HSQL_UNNEST_LATERAL_QUERY_EXPRESSION, HsqlTypes.HSQL_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(HsqlTypes.HSQL_ALTER_CATALOG_STATEMENT, HsqlTypes.HSQL_ALTER_CONSTRAINT_STATEMENT, HsqlTypes.HSQL_ALTER_DOMAIN_STATEMENT,
      HsqlTypes.HSQL_ALTER_INDEX_STATEMENT, HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT, HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT, HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT,
      HsqlTypes.HSQL_ALTER_STATEMENT, HsqlTypes.HSQL_ALTER_TABLE_STATEMENT, HsqlTypes.HSQL_ALTER_TYPE_STATEMENT, HsqlTypes.HSQL_ALTER_USER_STATEMENT,
      HsqlTypes.HSQL_BACKUP_DATABASE_STATEMENT, HsqlTypes.HSQL_BLOCK_STATEMENT, HsqlTypes.HSQL_CALL_STATEMENT, HsqlTypes.HSQL_CASE_STATEMENT, HsqlTypes.HSQL_CF_STATEMENT,
      HsqlTypes.HSQL_CHECKPOINT_STATEMENT, HsqlTypes.HSQL_COMMENT_STATEMENT, HsqlTypes.HSQL_COMMIT_STATEMENT, HsqlTypes.HSQL_CONNECT_STATEMENT,
      HsqlTypes.HSQL_CREATE_ALIAS_STATEMENT, HsqlTypes.HSQL_CREATE_ASSERTION_STATEMENT, HsqlTypes.HSQL_CREATE_CAST_STATEMENT, HsqlTypes.HSQL_CREATE_CHARSET_STATEMENT,
      HsqlTypes.HSQL_CREATE_COLLATION_STATEMENT, HsqlTypes.HSQL_CREATE_DOMAIN_STATEMENT, HsqlTypes.HSQL_CREATE_FUNCTION_STATEMENT, HsqlTypes.HSQL_CREATE_INDEX_STATEMENT,
      HsqlTypes.HSQL_CREATE_PROCEDURE_STATEMENT, HsqlTypes.HSQL_CREATE_ROLE_STATEMENT, HsqlTypes.HSQL_CREATE_SCHEMA_STATEMENT, HsqlTypes.HSQL_CREATE_SEQUENCE_STATEMENT,
      HsqlTypes.HSQL_CREATE_STATEMENT, HsqlTypes.HSQL_CREATE_TABLE_STATEMENT, HsqlTypes.HSQL_CREATE_TRANSLATION_STATEMENT, HsqlTypes.HSQL_CREATE_TRIGGER_STATEMENT,
      HsqlTypes.HSQL_CREATE_TYPE_STATEMENT, HsqlTypes.HSQL_CREATE_USER_STATEMENT, HsqlTypes.HSQL_CREATE_VIEW_STATEMENT, HsqlTypes.HSQL_DDL_STATEMENT,
      HsqlTypes.HSQL_DECLARE_NONPL_STATEMENT, HsqlTypes.HSQL_DECLARE_STATEMENT, HsqlTypes.HSQL_DELETE_STATEMENT, HsqlTypes.HSQL_DISCONNECT_STATEMENT,
      HsqlTypes.HSQL_DML_STATEMENT, HsqlTypes.HSQL_DROP_ASSERTION_STATEMENT, HsqlTypes.HSQL_DROP_CAST_STATEMENT, HsqlTypes.HSQL_DROP_CHARACTER_SET_STATEMENT,
      HsqlTypes.HSQL_DROP_COLLATION_STATEMENT, HsqlTypes.HSQL_DROP_DOMAIN_STATEMENT, HsqlTypes.HSQL_DROP_INDEX_STATEMENT, HsqlTypes.HSQL_DROP_ROLE_STATEMENT,
      HsqlTypes.HSQL_DROP_ROUTINE_STATEMENT, HsqlTypes.HSQL_DROP_SCHEMA_STATEMENT, HsqlTypes.HSQL_DROP_SEQUENCE_STATEMENT, HsqlTypes.HSQL_DROP_STATEMENT,
      HsqlTypes.HSQL_DROP_TABLE_STATEMENT, HsqlTypes.HSQL_DROP_TRANSLATION_STATEMENT, HsqlTypes.HSQL_DROP_TRIGGER_STATEMENT, HsqlTypes.HSQL_DROP_VIEW_STATEMENT,
      HsqlTypes.HSQL_EXPLAIN_PLAN_STATEMENT, HsqlTypes.HSQL_FOR_LOOP_STATEMENT, HsqlTypes.HSQL_GENERAL_PL_STATEMENT, HsqlTypes.HSQL_GET_DIAGNOSTICS_STATEMENT,
      HsqlTypes.HSQL_GRANT_STATEMENT, HsqlTypes.HSQL_IF_STATEMENT, HsqlTypes.HSQL_INSERT_STATEMENT, HsqlTypes.HSQL_ITERATE_STATEMENT, HsqlTypes.HSQL_LEAVE_STATEMENT,
      HsqlTypes.HSQL_LOOP_STATEMENT, HsqlTypes.HSQL_MERGE_INTO_STATEMENT, HsqlTypes.HSQL_OTHER_STATEMENT, HsqlTypes.HSQL_PL_SET_STATEMENT, HsqlTypes.HSQL_PL_STATEMENT,
      HsqlTypes.HSQL_REPEAT_LOOP_STATEMENT, HsqlTypes.HSQL_RESIGNAL_STATEMENT, HsqlTypes.HSQL_RETURN_STATEMENT, HsqlTypes.HSQL_REVOKE_STATEMENT,
      HsqlTypes.HSQL_ROLLBACK_STATEMENT, HsqlTypes.HSQL_SAVEPOINT_STATEMENT, HsqlTypes.HSQL_SCRIPT_STATEMENT, HsqlTypes.HSQL_SELECT_STATEMENT,
      HsqlTypes.HSQL_SET_STATEMENT, HsqlTypes.HSQL_SHUTDOWN_STATEMENT, HsqlTypes.HSQL_SIGNAL_STATEMENT, HsqlTypes.HSQL_STATEMENT, HsqlTypes.HSQL_TRUNCATE_SCHEMA_STATEMENT,
      HsqlTypes.HSQL_TRUNCATE_TABLE_STATEMENT, HsqlTypes.HSQL_UPDATE_STATEMENT, HsqlTypes.HSQL_WHILE_LOOP_STATEMENT),
  };

  // column_short_ref (',' column_short_ref)*
  static boolean column_list(PsiBuilder builder, int level) {
    // Returns false without consuming anything once the nesting level passes the limit
    // recursion_guard_ enforces, which stops runaway recursion on deeply nested input; the same
    // check opens the other rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list")) return false;
    boolean result = false, pinned = false;
    // Section with no element type: column_list adds no node of its own, so its references become
    // direct children of whatever encloses it, such as the reference list built by
    // column_list_as_ref_list.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The first reference pins the rule: after it, a failure in the tail still returns true and
    // exit_section_ reports the error instead of undoing the match.
    pinned = result;
    result = result && column_list_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    // For input a, b the rule succeeds; for input , a the first reference fails, nothing is pinned
    // and false is returned, so a caller can try other alternatives.
    return result || pinned;
  }

  // (',' column_short_ref)*
  private static boolean column_list_1(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1")) return false;
    int pos;
    // Repeats the comma-and-reference item until one fails; the loop always ends by returning
    // true, because zero repetitions are allowed.
    while (true) {
      // The position is saved before each item so empty_element_parsed_guard_ can tell whether the
      // item consumed anything; an item that succeeded without advancing would otherwise loop
      // forever.
      pos = SqlGeneratedParserUtil.current_position_(builder);
      if (!column_list_1_0(builder, level + 1)) return true;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, "column_list_1", pos)) return true;
    }
  }

  // ',' column_short_ref
  private static boolean column_list_1_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_1_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_COMMA);
    // The comma pins the item. For a, b, followed by ')' the trailing comma is kept, the missing
    // reference is reported, and the item still returns true; the next pass then fails on ')' and
    // ends the list.
    pinned = result;
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "column_list_as_ref_list")) return false;
    // Cheap look-ahead: without a '(' the rule fails before opening a section, so optional callers
    // such as table_opt_column_list can try it at no cost.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_LEFT_PAREN);
    pinned = result;
    // report_error_ reports a bad or empty column list, and parsing goes on towards the closing
    // parenthesis.
    result = result && SqlGeneratedParserUtil.report_error_(builder, column_list(builder, level + 1));
    // Guarded by pinned rather than result, so ')' is still consumed after a broken list: for ( )
    // the list fails, ')' is eaten and result stays false, yet the rule returns true because '('
    // pinned it.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_RIGHT_PAREN) && result;
    // Wraps the parentheses and the references in one HSQL_REFERENCE_LIST element.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_REFERENCE_LIST, result, pinned, null);
    return result || pinned;
  }

  // !(')' | ',' | ';')
  static boolean comma_paren_semicolon_recover(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 16, null);
    // Negated look-ahead: true while the next token is not ')', ',' or ';', so a recovery loop
    // that uses it skips tokens up to the first of those three.
    result = !comma_paren_semicolon_recover_0(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // ')' | ',' | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "comma_paren_semicolon_recover_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Tried in the order ')', ',' and ';'; this succeeds when the next token is one of those
    // three.
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_RIGHT_PAREN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_COMMA);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // Emits an empty expression element without consuming tokens
  public static boolean expression(PsiBuilder builder, int level) {
    // Has no recursion guard and never fails; parse runs it for the HSQL_EXPRESSION root, so that
    // root gets this empty node.
    PsiBuilder.Marker marker = builder.mark();
    marker.done(HsqlTypes.HSQL_EXPRESSION);
    return true;
  }

  // index_column_ref (',' index_column_ref)*
  static boolean index_column_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list")) return false;
    boolean result = false, pinned = false;
    // Same shape as column_list but with index_column_ref items: the first item pins, so for (a
    // DESC, ) the items already parsed are kept and the missing one is reported.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = index_column_ref(builder, level + 1);
    pinned = result;
    result = result && index_column_list_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // (',' index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1")) return false;
    int pos;
    while (true) {
      // Same progress check as in column_list_1: the loop ends on the first failed item or on one
      // that consumed nothing.
      pos = SqlGeneratedParserUtil.current_position_(builder);
      if (!index_column_list_1_0(builder, level + 1)) return true;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, "index_column_list_1", pos)) return true;
    }
  }

  // ',' index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_1_0")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_COMMA);
    // The comma pins the item here too, so a trailing comma leaves an error but the item still
    // returns true.
    pinned = result;
    result = result && index_column_ref(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // '(' index_column_list ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_list_as_ref_list")) return false;
    // Fails before opening a section unless '(' comes next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, null);
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_LEFT_PAREN);
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, index_column_list(builder, level + 1));
    // As in column_list_as_ref_list, ')' is tried even after a failed list; the element type is
    // also HSQL_REFERENCE_LIST, so the two list kinds cannot be told apart by type.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_RIGHT_PAREN) && result;
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_REFERENCE_LIST, result, pinned, null);
    return result || pinned;
  }

  // column_short_ref (ASC | DESC)?
  static boolean index_column_ref(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref")) return false;
    boolean result = false;
    // Plain section without a pin: if the reference fails, the rule returns false and nothing is
    // kept, leaving the error to the calling comma item or list.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The suffix cannot fail, so once the reference parses the rule succeeds: a ASC, a DESC and a
    // alone all succeed.
    result = result && index_column_ref_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // (ASC | DESC)?
  private static boolean index_column_ref_1(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1")) return false;
    // The result of the ASC | DESC attempt is ignored; the optional part always reports success.
    index_column_ref_1_0(builder, level + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_1_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "index_column_ref_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // ASC is tried before DESC; at most one of the two is consumed.
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_ASC);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // ( NEXT | CURRENT ) VALUE FOR sequence_reference
  public static boolean sequence_value_expression(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "sequence_value_expression")) return false;
    // Fails fast unless CURRENT or NEXT is next; the '<sequence value expression>' string is
    // passed so a failure can be described by that name.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, "<sequence value expression>", HsqlTypes.HSQL_CURRENT, HsqlTypes.HSQL_NEXT)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<sequence value expression>");
    // No pin: each step runs only if the one before succeeded, so NEXT VALUE FOR s1 yields one
    // HSQL_SEQUENCE_VALUE_EXPRESSION, while NEXT VALUE s1 makes the whole rule return false.
    result = sequence_value_expression_0(builder, level + 1);
    // VALUE and then FOR must both follow, in that order.
    result = result && SqlGeneratedParserUtil.consumeTokens(builder, 0, HsqlTypes.HSQL_VALUE, HsqlTypes.HSQL_FOR);
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // pinned is false, so a partial match such as CURRENT VALUE is not completed as an element and
    // the rule returns false.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_SEQUENCE_VALUE_EXPRESSION, result, false, null);
    return result;
  }

  // NEXT | CURRENT
  private static boolean sequence_value_expression_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "sequence_value_expression_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // NEXT is tried first, then CURRENT; the look-ahead in sequence_value_expression has already
    // checked that one of them comes next.
    result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_NEXT);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, HsqlTypes.HSQL_CURRENT);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // statement_inner
  public static boolean statement(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement")) return false;
    boolean result = false;
    // The section is named '<statement>' for error messages. It is closed below with
    // statement_recover_parser_, so tokens after the statement are skipped as errors until
    // statement_recover turns false, for instance at the next ';' or SELECT.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 1, "<statement>");
    result = statement_inner(builder, level + 1);
    // Marks the span HSQL_STATEMENT, wrapping whatever element the category parser built inside
    // it.
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_STATEMENT, result, false, statement_recover_parser_);
    return result;
  }

  // ddl_statement | dml_statement | other_statement | general_pl_statement
  static boolean statement_inner(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_inner")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    // Alternatives are tried in order and the first success wins: DDL, then DML, then other
    // statements, then procedural ones. Text that more than one helper accepts is parsed by the
    // earliest, so reordering these calls changes which element such text becomes.
    result = HsqlDdlParsing.ddl_statement(builder, level + 1);
    if (!result) result = HsqlDmlParsing.dml_statement(builder, level + 1);
    if (!result) result = HsqlOtherParsing.other_statement(builder, level + 1);
    if (!result) result = HsqlPlParsing.general_pl_statement(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // !(';' | label_definition | statement start keyword)
  static boolean statement_recover(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 16, null);
    // True while the next token does not begin a new statement, so recovery stops just before ';',
    // a label definition or one of the listed keywords and leaves it for the next statement.
    result = !statement_recover_0(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // ';' | label_definition | statement start keyword
  private static boolean statement_recover_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "statement_recover_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder);
    result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SEMICOLON);
    // A label definition also ends recovery, so a labelled statement after a broken one still
    // starts a new statement.
    if (!result) result = HsqlPlParsing.label_definition(builder, level + 1);
    // These keywords match statement openers; a keyword that starts a new kind of statement in one
    // of the helpers must be added here too, or recovery after an error will swallow that
    // statement.
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_ALTER);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_BACKUP);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_BEGIN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_CASE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_CHECKPOINT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_COMMENT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_COMMIT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_CONNECT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_CREATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_DECLARE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_DELETE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_DISCONNECT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_DROP);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_EXPLAIN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_FOR);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_GET);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_GRANT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_IF);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_INSERT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_ITERATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_LEAVE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_LOOP);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_MERGE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_REPEAT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_RESIGNAL);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_RETURN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_REVOKE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_ROLLBACK);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SAVEPOINT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SCRIPT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SELECT);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SET);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SHUTDOWN);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_SIGNAL);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_TABLE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_TRUNCATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_UPDATE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_VALUES);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_WHILE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_WITH);
    // ELSE, ELSEIF, END, UNTIL and WHEN begin no statement; stopping at them keeps a broken
    // statement inside an IF, CASE, loop or block from eating the keyword that continues or closes
    // it.
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_ELSE);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_ELSEIF);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_END);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_UNTIL);
    if (!result) result = SqlGeneratedParserUtil.consumeTokenFast(builder, HsqlTypes.HSQL_WHEN);
    SqlGeneratedParserUtil.exit_section_(builder, marker, null, result);
    return result;
  }

  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_column_list")) return false;
    boolean result = false, pinned = false;
    // The '<table column list>' name is what errors show when this rule fails.
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The table reference pins the rule: t (a, b) gives one HSQL_TABLE_COLUMN_LIST holding the
    // table reference and a reference list; for t alone the missing list is reported, but the rule
    // still returns true.
    pinned = result;
    result = result && column_list_as_ref_list(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_index_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table index column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // Same as table_column_list, except that the columns may carry ASC or DESC, as in t (a DESC,
    // b); it builds the same HSQL_TABLE_COLUMN_LIST element type.
    result = result && index_column_list_as_ref_list(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list")) return false;
    boolean result = false, pinned = false;
    PsiBuilder.Marker marker = SqlGeneratedParserUtil.enter_section_(builder, level, 0, "<table opt column list>");
    result = SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result;
    // With the list optional, t alone succeeds without an error and t (a) gets the reference list;
    // because column_list_as_ref_list needs '(' first, anything else after t is left for the
    // caller.
    result = result && table_opt_column_list_1(builder, level + 1);
    SqlGeneratedParserUtil.exit_section_(builder, level, marker, HsqlTypes.HSQL_TABLE_COLUMN_LIST, result, pinned, null);
    return result || pinned;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "table_opt_column_list_1")) return false;
    // The return value is ignored, yet a '(' that starts a broken list still leaves that list's
    // errors in the tree.
    column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // statement wrapped as a Parser object: parse_root_ hands it to parseScript as the per-statement
  // rule, and it adds one level before calling statement.
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return statement(builder, level + 1);
    }
  };
  // statement_recover wrapped as a Parser object, given to exit_section_ in statement as the
  // predicate that decides how far recovery skips.
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return statement_recover(builder, level + 1);
    }
  };
}
