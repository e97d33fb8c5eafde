/*
 * Builds the PostgreSQL PSI tree: it is the entry parser and also holds shared helper rules that
 * the DDL, DML, expression and other-statement parsing classes are called through. parse picks a
 * rule from the requested root element type and falls back to a whole-script parse, which runs
 * statement repeatedly through statement_parser_. Each rule takes the builder and a nesting level,
 * checks the recursion guard, opens a marker section, tries its alternatives in order, then closes
 * the section with an element type or rolls it back. Rules that pin after their first part keep a
 * partial node and report errors instead of failing, and recovery predicates decide where skipping
 * of bad tokens stops. p_list and p_opt_list take their item rule as a Parser, so one
 * parenthesized-list shape serves many callers.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * The platform calls parse once for each root element it needs built; every rule method is static,
 * and they share state only through the PsiBuilder passed to them.
 */
public class PgGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgGeneratedParser");

  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Everything below uses the returned adapter and not the original builder_, so the sections
    // opened by the rules are tracked and EXTENDS_SETS_ is available when sections are closed.
    final PsiBuilder builder_adapter_ = PgGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // The level-0 root section is opened before any rule runs, so the whole input ends up under
    // one marker, which is closed after the chosen rule returns.
    final Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_adapter_, 0, _COLLAPSE_, null);
    boolean result_;
    // Each listed root type maps to the rule that produces that element, so a fragment such as a
    // lone array literal or table column list can be parsed on its own; level 0 is passed and each
    // rule adds one for its children.
    if (root_ == PgTypes.PG_ANALYTIC_CLAUSE) {
      result_ = analytic_clause(builder_adapter_, 0);
    }
    else if (root_ == PgTypes.PG_ARRAY_LITERAL) {
      result_ = array_literal(builder_adapter_, 0);
    }
    else if (root_ == PgTypes.PG_EXPRESSION) {
      result_ = expression(builder_adapter_, 0);
    }
    else if (root_ == PgTypes.PG_FUNCTION_ARGUMENT_CLAUSE) {
      result_ = function_argument_clause(builder_adapter_, 0);
    }
    else if (root_ == PgTypes.PG_STATEMENT) {
      result_ = statement(builder_adapter_, 0);
    }
    else if (root_ == PgTypes.PG_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_adapter_, 0);
    }
    else {
      // Any other root type, including a whole file, goes to parse_root_.
      result_ = parse_root_(root_, builder_adapter_, 0);
    }
    // TRUE_CONDITION is the eat-more condition for the root, so tokens left over after the chosen
    // rule are taken into the root node instead of being left outside the tree; pinned is true, so
    // the root marker is kept even when result_ is false.
    PgGeneratedParserUtil.exit_section_(builder_adapter_, 0, marker_, root_, result_, true, PgGeneratedParserUtil.TRUE_CONDITION);
    // The AST comes from all markers closed during this call.
    return builder_adapter_.getTreeBuilt();
  }

  /**
   * Parses a script as a sequence of statements by handing statement_parser_ to parseScript. root_
   * is not consulted, so every root type not matched in parse gets the same script parse; being
   * protected, it can be overridden.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return PgGeneratedParserUtil.parseScript(builder_, level_+1, PgGeneratedParser.statement_parser_);
  }

  /**
   * Five sets of element types, passed to adapt_builder_ in parse. Types in one set are treated as
   * related kinds, which a _COLLAPSE_ section such as statement consults when deciding whether it
   * may drop its own wrapper because its only child already has a type from the same set.
   * PG_STATEMENT and PG_SELECT_STATEMENT share the last set. A type may appear in several sets:
   * PG_CREATE_TABLE_STATEMENT is in both the first and the last.
   */
  @SuppressWarnings({"UNUSED_SYMBOL"})
  public static final TokenSet[] EXTENDS_SETS_ = {
    PgGeneratedParserUtil.create_token_set_(
      PgTypes.PG_CREATE_AGGREGATE_STATEMENT, PgTypes.PG_CREATE_CAST_STATEMENT, PgTypes.PG_CREATE_COLLATION_STATEMENT, PgTypes.PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT, PgTypes.PG_CREATE_CONVERSION_STATEMENT, 
      PgTypes.PG_CREATE_DATABASE_STATEMENT, PgTypes.PG_CREATE_DOMAIN_STATEMENT, PgTypes.PG_CREATE_EXTENSION_STATEMENT, PgTypes.PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, PgTypes.PG_CREATE_FUNCTION_STATEMENT, 
      PgTypes.PG_CREATE_GROUP_STATEMENT, PgTypes.PG_CREATE_INDEX_STATEMENT, PgTypes.PG_CREATE_LANGUAGE_STATEMENT, PgTypes.PG_CREATE_OPERATOR_CLASS_STATEMENT, PgTypes.PG_CREATE_OPERATOR_FAMILY_STATEMENT, 
      PgTypes.PG_CREATE_OPERATOR_STATEMENT, PgTypes.PG_CREATE_PREPARED_STATEMENT, PgTypes.PG_CREATE_ROLE_STATEMENT, PgTypes.PG_CREATE_RULE_STATEMENT, PgTypes.PG_CREATE_SAVEPOINT_STATEMENT, 
      PgTypes.PG_CREATE_SCHEMA_STATEMENT, PgTypes.PG_CREATE_SEQUENCE_STATEMENT, PgTypes.PG_CREATE_SERVER_STATEMENT, PgTypes.PG_CREATE_STATEMENT, PgTypes.PG_CREATE_TABLESPACE_STATEMENT, 
      PgTypes.PG_CREATE_TABLE_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, 
      PgTypes.PG_CREATE_TRIGGER_STATEMENT, PgTypes.PG_CREATE_TYPE_STATEMENT, PgTypes.PG_CREATE_USER_MAPPING_STATEMENT, PgTypes.PG_CREATE_USER_STATEMENT, PgTypes.PG_CREATE_VIEW_STATEMENT
    ),
    PgGeneratedParserUtil.create_token_set_(
      PgTypes.PG_BINARY_EXPRESSION, PgTypes.PG_COLUMN_ALIAS_DEFINITION, PgTypes.PG_EXPLICIT_TABLE_EXPRESSION, PgTypes.PG_EXPRESSION, PgTypes.PG_FROM_ALIAS_DEFINITION, 
      PgTypes.PG_FROM_TYPED_ALIAS_DEFINITION, PgTypes.PG_INTERSECT_EXPRESSION, PgTypes.PG_JOIN_EXPRESSION, PgTypes.PG_PARENTHESIZED_QUERY_EXPRESSION, PgTypes.PG_PARENTHESIZED_TABLE_EXPRESSION, 
      PgTypes.PG_QUERY_EXPRESSION, PgTypes.PG_RETURNING_EXPRESSION, PgTypes.PG_SELECT_ALIAS_DEFINITION, PgTypes.PG_SIMPLE_QUERY_EXPRESSION, PgTypes.PG_TABLE_ALIAS_DEFINITION, 
      PgTypes.PG_TABLE_EXPRESSION, PgTypes.PG_TABLE_REFERENCE, PgTypes.PG_UNION_EXPRESSION, PgTypes.PG_VALUES_EXPRESSION
    ),
    PgGeneratedParserUtil.create_token_set_(
      PgTypes.PG_EXPLICIT_TABLE_EXPRESSION, PgTypes.PG_FROM_ALIAS_DEFINITION, PgTypes.PG_FROM_TYPED_ALIAS_DEFINITION, PgTypes.PG_INTERSECT_EXPRESSION, PgTypes.PG_JOIN_EXPRESSION, 
      PgTypes.PG_PARENTHESIZED_QUERY_EXPRESSION, PgTypes.PG_PARENTHESIZED_TABLE_EXPRESSION, PgTypes.PG_QUERY_EXPRESSION, PgTypes.PG_SIMPLE_QUERY_EXPRESSION, PgTypes.PG_TABLE_REFERENCE, 
      PgTypes.PG_UNION_EXPRESSION, PgTypes.PG_VALUES_EXPRESSION
    ),
    PgGeneratedParserUtil.create_token_set_(
      PgTypes.PG_BETWEEN_EXPRESSION, PgTypes.PG_BINARY_EXPRESSION, PgTypes.PG_CASE_EXPRESSION, PgTypes.PG_PARENTHESIZED_EXPRESSION, PgTypes.PG_PARENTHESIZED_QUERY_EXPRESSION, 
      PgTypes.PG_SPECIAL_LITERAL, PgTypes.PG_TYPE_CAST_EXPRESSION, PgTypes.PG_UNARY_EXPRESSION
    ),
    PgGeneratedParserUtil.create_token_set_(
      PgTypes.PG_ABORT_STATEMENT, PgTypes.PG_ALTER_AGGREGATE_STATEMENT, PgTypes.PG_ALTER_COLLATION_STATEMENT, PgTypes.PG_ALTER_CONVERSION_STATEMENT, PgTypes.PG_ALTER_DATABASE_STATEMENT, 
      PgTypes.PG_ALTER_DEFAULT_PRIVILEGES_STATEMENT, PgTypes.PG_ALTER_DOMAIN_STATEMENT, PgTypes.PG_ALTER_EXTENSION_STATEMENT, PgTypes.PG_ALTER_FOREIGN_DATA_WRAPPER_STATEMENT, PgTypes.PG_ALTER_FUNCTION_STATEMENT, 
      PgTypes.PG_ALTER_GROUP_STATEMENT, PgTypes.PG_ALTER_INDEX_STATEMENT, PgTypes.PG_ALTER_LANGUAGE_STATEMENT, PgTypes.PG_ALTER_LARGE_OBJECT_STATEMENT, PgTypes.PG_ALTER_OPERATOR_CLASS_STATEMENT, 
      PgTypes.PG_ALTER_OPERATOR_FAMILY_STATEMENT, PgTypes.PG_ALTER_OPERATOR_STATEMENT, PgTypes.PG_ALTER_ROLE_STATEMENT, PgTypes.PG_ALTER_SCHEMA_STATEMENT, PgTypes.PG_ALTER_SEQUENCE_STATEMENT, 
      PgTypes.PG_ALTER_SERVER_STATEMENT, PgTypes.PG_ALTER_STATEMENT, PgTypes.PG_ALTER_TABLESPACE_STATEMENT, PgTypes.PG_ALTER_TABLE_STATEMENT, PgTypes.PG_ALTER_TEXT_SEARCH_CONFIGURATION_STATEMENT, 
      PgTypes.PG_ALTER_TEXT_SEARCH_DICTIONARY_STATEMENT, PgTypes.PG_ALTER_TEXT_SEARCH_PARSER_STATEMENT, PgTypes.PG_ALTER_TEXT_SEARCH_TEMPLATE_STATEMENT, PgTypes.PG_ALTER_TRIGGER_STATEMENT, PgTypes.PG_ALTER_TYPE_STATEMENT, 
      PgTypes.PG_ALTER_USER_MAPPING_STATEMENT, PgTypes.PG_ALTER_USER_STATEMENT, PgTypes.PG_ALTER_VIEW_STATEMENT, PgTypes.PG_ANALYZE_STATEMENT, PgTypes.PG_ASSIGNMENT_STATEMENT, 
      PgTypes.PG_BEGIN_STATEMENT, PgTypes.PG_BLOCK_STATEMENT, PgTypes.PG_CASE_STATEMENT, PgTypes.PG_CHECKPOINT_STATEMENT, PgTypes.PG_CLOSE_STATEMENT, 
      PgTypes.PG_CLUSTER_STATEMENT, PgTypes.PG_COMMENT_STATEMENT, PgTypes.PG_COMMIT_STATEMENT, PgTypes.PG_CONTINUE_STATEMENT, PgTypes.PG_COPY_STATEMENT, 
      PgTypes.PG_CREATE_AGGREGATE_STATEMENT, PgTypes.PG_CREATE_CAST_STATEMENT, PgTypes.PG_CREATE_COLLATION_STATEMENT, PgTypes.PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT, PgTypes.PG_CREATE_CONVERSION_STATEMENT, 
      PgTypes.PG_CREATE_DATABASE_STATEMENT, PgTypes.PG_CREATE_DOMAIN_STATEMENT, PgTypes.PG_CREATE_EXTENSION_STATEMENT, PgTypes.PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, PgTypes.PG_CREATE_FUNCTION_STATEMENT, 
      PgTypes.PG_CREATE_GROUP_STATEMENT, PgTypes.PG_CREATE_INDEX_STATEMENT, PgTypes.PG_CREATE_LANGUAGE_STATEMENT, PgTypes.PG_CREATE_OPERATOR_CLASS_STATEMENT, PgTypes.PG_CREATE_OPERATOR_FAMILY_STATEMENT, 
      PgTypes.PG_CREATE_OPERATOR_STATEMENT, PgTypes.PG_CREATE_PREPARED_STATEMENT, PgTypes.PG_CREATE_ROLE_STATEMENT, PgTypes.PG_CREATE_RULE_STATEMENT, PgTypes.PG_CREATE_SAVEPOINT_STATEMENT, 
      PgTypes.PG_CREATE_SCHEMA_STATEMENT, PgTypes.PG_CREATE_SEQUENCE_STATEMENT, PgTypes.PG_CREATE_SERVER_STATEMENT, PgTypes.PG_CREATE_STATEMENT, PgTypes.PG_CREATE_TABLESPACE_STATEMENT, 
      PgTypes.PG_CREATE_TABLE_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT, PgTypes.PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, 
      PgTypes.PG_CREATE_TRIGGER_STATEMENT, PgTypes.PG_CREATE_TYPE_STATEMENT, PgTypes.PG_CREATE_USER_MAPPING_STATEMENT, PgTypes.PG_CREATE_USER_STATEMENT, PgTypes.PG_CREATE_VIEW_STATEMENT, 
      PgTypes.PG_DDL_STATEMENT, PgTypes.PG_DEALLOCATE_STATEMENT, PgTypes.PG_DECLARE_CURSOR_STATEMENT, PgTypes.PG_DELETE_STATEMENT, PgTypes.PG_DISCARD_STATEMENT, 
      PgTypes.PG_DML_STATEMENT, PgTypes.PG_DO_STATEMENT, PgTypes.PG_DROP_AGGREGATE_STATEMENT, PgTypes.PG_DROP_CAST_STATEMENT, PgTypes.PG_DROP_COLLATION_STATEMENT, 
      PgTypes.PG_DROP_CONVERSION_STATEMENT, PgTypes.PG_DROP_DATABASE_STATEMENT, PgTypes.PG_DROP_DOMAIN_STATEMENT, PgTypes.PG_DROP_EXTENSION_STATEMENT, PgTypes.PG_DROP_FOREIGN_DATA_WRAPPER_STATEMENT, 
      PgTypes.PG_DROP_FOREIGN_TABLE_STATEMENT, PgTypes.PG_DROP_FUNCTION_STATEMENT, PgTypes.PG_DROP_GROUP_STATEMENT, PgTypes.PG_DROP_INDEX_STATEMENT, PgTypes.PG_DROP_LANGUAGE_STATEMENT, 
      PgTypes.PG_DROP_OPERATOR_CLASS_STATEMENT, PgTypes.PG_DROP_OPERATOR_FAMILY_STATEMENT, PgTypes.PG_DROP_OPERATOR_STATEMENT, PgTypes.PG_DROP_OWNED_STATEMENT, PgTypes.PG_DROP_ROLE_STATEMENT, 
      PgTypes.PG_DROP_RULE_STATEMENT, PgTypes.PG_DROP_SCHEMA_STATEMENT, PgTypes.PG_DROP_SEQUENCE_STATEMENT, PgTypes.PG_DROP_SERVER_STATEMENT, PgTypes.PG_DROP_STATEMENT, 
      PgTypes.PG_DROP_TABLESPACE_STATEMENT, PgTypes.PG_DROP_TABLE_STATEMENT, PgTypes.PG_DROP_TEXT_SEARCH_CONFIGURATION_STATEMENT, PgTypes.PG_DROP_TEXT_SEARCH_DICTIONARY_STATEMENT, PgTypes.PG_DROP_TEXT_SEARCH_PARSER_STATEMENT, 
      PgTypes.PG_DROP_TEXT_SEARCH_TEMPLATE_STATEMENT, PgTypes.PG_DROP_TRIGGER_STATEMENT, PgTypes.PG_DROP_TYPE_STATEMENT, PgTypes.PG_DROP_USER_MAPPING_STATEMENT, PgTypes.PG_DROP_USER_STATEMENT, 
      PgTypes.PG_DROP_VIEW_STATEMENT, PgTypes.PG_END_STATEMENT, PgTypes.PG_EXECUTE_STATEMENT, PgTypes.PG_EXIT_STATEMENT, PgTypes.PG_EXPLAIN_STATEMENT, 
      PgTypes.PG_FETCH_CURSOR_STATEMENT, PgTypes.PG_FETCH_STATEMENT, PgTypes.PG_FOREACH_LOOP_STATEMENT, PgTypes.PG_FOR_LOOP_STATEMENT, PgTypes.PG_GET_DIAGNOSTICS_STATEMENT, 
      PgTypes.PG_GRANT_STATEMENT, PgTypes.PG_IF_STATEMENT, PgTypes.PG_INSERT_STATEMENT, PgTypes.PG_LISTEN_STATEMENT, PgTypes.PG_LOAD_STATEMENT, 
      PgTypes.PG_LOCK_STATEMENT, PgTypes.PG_LOOP_STATEMENT, PgTypes.PG_MOVE_STATEMENT, PgTypes.PG_NOTIFY_STATEMENT, PgTypes.PG_NULL_STATEMENT, 
      PgTypes.PG_OPEN_CURSOR_STATEMENT, PgTypes.PG_OTHER_STATEMENT, PgTypes.PG_PL_EXECUTE_STATEMENT, PgTypes.PG_PL_STATEMENT, PgTypes.PG_PREPARE_TRANSACTION_STATEMENT, 
      PgTypes.PG_RAISE_STATEMENT, PgTypes.PG_REASSIGN_OWNED_STATEMENT, PgTypes.PG_REFRESH_MATERIALIZED_VIEW_STATEMENT, PgTypes.PG_REINDEX_STATEMENT, PgTypes.PG_RELEASE_SAVEPOINT_STATEMENT, 
      PgTypes.PG_RESET_STATEMENT, PgTypes.PG_RETURN_STATEMENT, PgTypes.PG_REVOKE_STATEMENT, PgTypes.PG_ROLLBACK_PREPARED_STATEMENT, PgTypes.PG_ROLLBACK_STATEMENT, 
      PgTypes.PG_ROLLBACK_TO_SAVEPOINT_STATEMENT, PgTypes.PG_SECURITY_LABEL_STATEMENT, PgTypes.PG_SELECT_STATEMENT, PgTypes.PG_SET_STATEMENT, PgTypes.PG_SHOW_STATEMENT, 
      PgTypes.PG_START_TRANSACTION_STATEMENT, PgTypes.PG_STATEMENT, PgTypes.PG_TRUNCATE_STATEMENT, PgTypes.PG_UNLISTEN_STATEMENT, PgTypes.PG_UPDATE_STATEMENT, 
      PgTypes.PG_VACUUM_STATEMENT, PgTypes.PG_WHILE_LOOP_STATEMENT, PgTypes.PG_WITH_DML_STATEMENT
    ),
  };

  /* ********************************************************** */
  // (TRUE | FALSE | UNKNOWN | ILIKE | SIMILAR | TO)
  static boolean additional_keywords(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ passes the library's depth limit, so deeply
    // nested input makes the rule fail instead of overflowing the stack; every guarded rule below
    // starts the same way.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "additional_keywords")) return false;
    boolean result_ = false;
    // A plain marker with no element type: on success exit_section_ drops it and keeps the
    // consumed token, and on failure it rolls the builder back.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Each alternative checks a single token type, so the first one that matches consumes exactly
    // one token and the rest of the chain is skipped.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TRUE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FALSE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_UNKNOWN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ILIKE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SIMILAR);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TO);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // function_reference
  static boolean aggregate_ref(PsiBuilder builder_, int level_) {
    // Has no guard or section of its own; an aggregate name is built as an SQL_FUNCTION_REFERENCE,
    // the same node any function name gets, at level_ + 1.
    return PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
  }

  /* ********************************************************** */
  // OVER (window_body | window_reference)
  public static boolean analytic_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause")) return false;
    // This lookahead check leaves the builder untouched and returns false before any section is
    // opened when the next token is not OVER.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_OVER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OVER);
    // Once OVER is consumed the clause is pinned: "OVER" followed by something that is neither a
    // window body nor a window name still yields a PG_ANALYTIC_CLAUSE node with an error, and the
    // method returns true so the caller does not backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && analytic_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ANALYTIC_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // window_body | window_reference
  private static boolean analytic_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The window body from PgDmlParsing is tried first; only if it fails is a named window
    // reference tried, as with "OVER w".
    result_ = PgDmlParsing.window_body(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // array_literal | value_expression
  static boolean array_item(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A nested bracket is taken as a nested literal first, so "[[1,2],[3]]" gives an outer
    // PG_ARRAY_LITERAL holding two inner ones; anything else is parsed as a value expression.
    result_ = array_literal(builder_, level_ + 1);
    if (!result_) result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_BRACKET
  //   array_item? (COMMA array_item)*
  // RIGHT_BRACKET
  public static boolean array_literal(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_literal")) return false;
    // Returns false without opening a section unless the next token is LEFT_BRACKET.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_BRACKET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_BRACKET);
    // Pinned after the opening bracket, so from here on the rule keeps its node and reports errors
    // rather than failing.
    pinned_ = result_; // pin = 1
    // The item list is optional and always returns true; report_error_ only matters if the guard
    // inside it fails.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, array_literal_1(builder_, level_ + 1));
    // Because pinned_ comes first and result_ last, the closing bracket is tried even after an
    // earlier failure. For "[1 2]" the list stops after 1, RIGHT_BRACKET is expected but 2 is
    // found, and result_ becomes false; since pinned_ is true, the PG_ARRAY_LITERAL node is kept
    // with an error and true is returned.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_BRACKET) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_ARRAY_LITERAL, result_, pinned_, null);
    return result_ || pinned_;
  }

  // array_item? (COMMA array_item)*
  private static boolean array_literal_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_literal_1")) return false;
    // The result is ignored so the part is optional: "[]" goes straight from LEFT_BRACKET to
    // RIGHT_BRACKET.
    array_literal_1_0(builder_, level_ + 1);
    return true;
  }

  // array_item (COMMA array_item)*
  private static boolean array_literal_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_literal_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = array_item(builder_, level_ + 1);
    // Pinned on the first item, so after "[1" a broken tail still keeps the item.
    pinned_ = result_; // pin = 1
    result_ = result_ && array_literal_1_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA array_item)*
  private static boolean array_literal_1_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_literal_1_0_1")) return false;
    while (true) {
      // The position is recorded before each iteration so the guard can tell whether the iteration
      // consumed anything.
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!array_literal_1_0_1_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "array_literal_1_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA array_item
  private static boolean array_literal_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_literal_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned on the comma: for "[1,]" the comma is consumed, array_item fails at "]",
    // report_error_ records the missing item, and the method still returns true. The next loop
    // iteration then finds no comma, and the closing bracket is matched.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, array_item(builder_, level_ + 1));
    // clearVariants runs whenever the comma was consumed, whether or not the item parsed, and its
    // result is combined with result_.
    result_ = pinned_ && PgGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // value_expression
  static boolean boolean_literal(PsiBuilder builder_, int level_) {
    // Any value expression is accepted where this rule is used, and no separate boolean node is
    // created.
    return PgExpressionParsing.value_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // INTEGER_OPS | INT8_OPS | INT4_OPS | INT2_OPS
  //   | TEXT_PATTERN_OPS | VARCHAR_PATTERN_OPS | BPCHAR_PATTERN_OPS
  static boolean builtin_operators(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "builtin_operators")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Each alternative is a single token type, so the first match ends the chain after consuming
    // one token.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INTEGER_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INT8_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INT4_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INT2_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_TEXT_PATTERN_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_VARCHAR_PATTERN_OPS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_BPCHAR_PATTERN_OPS);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // collation_reference | string
  static boolean collation_ref(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ref")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // A collation reference is tried first; if it fails, a string literal is accepted as the
    // collation instead.
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_) result_ = PgGeneratedParserUtil.parseString(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_reference (COMMA column_reference)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the first column reference: "a, b, c" gives three SQL_COLUMN_SHORT_REFERENCE
    // nodes, and a broken tail after "a" keeps the first one.
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA column_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    // Zero or more further columns; it always returns true, so a single column is a complete list.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!column_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA column_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned on the comma, so "a," with nothing after it reports a missing reference but still
    // counts as an iteration that advanced.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Returns false without opening a section unless the next token is LEFT_PAREN, which lets
    // table_opt_column_list treat the list as absent.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // After "(" the node is always kept, so "(a, b" is built as a PG_REFERENCE_LIST with an error
    // at the missing RIGHT_PAREN.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    // The list node is PG_REFERENCE_LIST: "(a, b)" gives one of these containing two column
    // references.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(RIGHT_PAREN | COMMA | SEMICOLON)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // A _NOT_ section is a predicate: whatever the inner alternatives consume is rolled back, so
    // this only peeks at the next token.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // True when the next token is none of the three, meaning skipping may continue; false when it
    // reaches one of them, meaning skipping should stop.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // RIGHT_PAREN | COMMA | SEMICOLON
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast advances without recording expected tokens, which keeps these lookahead
    // checks out of error messages.
    result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_RIGHT_PAREN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_COMMA);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SEMICOLON);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // marks an empty expression element without consuming tokens
  public static boolean expression(PsiBuilder builder_, int level_) {
    // level_ is unused and nothing is consumed, so the rule always succeeds. When parse dispatches
    // a PG_EXPRESSION root here, the tokens that follow end up in the root section, which eats
    // what is left.
    builder_.mark().done(PgTypes.PG_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // ORDER BY value_expression
  public static boolean function_argument_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_argument_clause")) return false;
    // Returns false without opening a section unless the next token is ORDER.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // With pin argument 1, the rule is pinned once ORDER is consumed, so "ORDER x" reports a
    // missing BY instead of failing the rule.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PG_ORDER, PG_BY);
    pinned_ = result_; // pin = 1
    // For "ORDER BY x", the expression x is parsed after both keywords and sits inside
    // PG_FUNCTION_ARGUMENT_CLAUSE.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_FUNCTION_ARGUMENT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // first or second, chosen by the PL dialect
  static boolean if_pl(PsiBuilder builder_, int level_, Parser first, Parser second) {
    // Neither callback runs until parseIfDialect makes its choice, and that choice is made by
    // comparing against PostgresqlDialect.PlDialect.INSTANCE.
    return PgGeneratedParserUtil.parseIfDialect(builder_, level_ + 1, PostgresqlDialect.PlDialect.INSTANCE, first, second);
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //   p_list_item (COMMA p_list_item)*
  // RIGHT_PAREN
  static boolean p_list(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_list")) return false;
    // Returns false without opening a section unless the next token is LEFT_PAREN.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // Pinned after "(", so the three steps below each run and report errors independently.
    pinned_ = result_; // pin = 1
    // The Parser parameter shares its name with the static method; the call syntax resolves to the
    // method, and the parameter is passed as its item argument. At least one item is required,
    // unlike in p_opt_list.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, p_list_item(builder_, level_ + 1, p_list_item));
    // The loop always returns true, so only its guard can make report_error_ fire here; result_
    // stays last so the loop runs even after the first item failed.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, p_list_2(builder_, level_ + 1, p_list_item)) && result_;
    // The closing parenthesis is tried even when an item failed. For "(a, b)" the steps are item
    // a, one loop iteration for ", b", then ")".
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA p_list_item)*
  private static boolean p_list_2(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_list_2")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Stops at the first position that does not start with a comma.
      if (!p_list_2_0(builder_, level_ + 1, p_list_item)) break;
      // Ends the loop when an iteration reported success without moving the builder.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "p_list_2", pos_)) break;
    }
    return true;
  }

  // COMMA p_list_item
  private static boolean p_list_2_0(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned on the comma, so "(a,)" reports the missing item and the loop still continues to the
    // closing parenthesis.
    pinned_ = result_; // pin = 1
    result_ = result_ && p_list_item(builder_, level_ + 1, p_list_item);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // item, recovering at RIGHT_PAREN | COMMA | SEMICOLON
  static boolean p_list_item(PsiBuilder builder_, int level_, Parser item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_list_item")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The item runs at the same level_ as this section rather than level_ + 1, so it does not add
    // a level to the recursion depth.
    result_ = item.parse(builder_, level_);
    // pinned is false, so a failed item makes this method return false; in both cases
    // exit_section_ is given PgDdlParsing's recovery parser, so tokens are skipped while that
    // parser returns true.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, PgDdlParsing.comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //   (p_list_item (COMMA p_list_item)*)?
  // RIGHT_PAREN
  static boolean p_opt_list(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_opt_list")) return false;
    // Returns false without opening a section unless the next token is LEFT_PAREN.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // Pinned after "(", so a broken item list still keeps the parentheses in one node.
    pinned_ = result_; // pin = 1
    // The item list is optional here, so "()" is accepted with no items, unlike in p_list.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, p_opt_list_1(builder_, level_ + 1, p_list_item));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (p_list_item (COMMA p_list_item)*)?
  private static boolean p_opt_list_1(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_opt_list_1")) return false;
    // The result is ignored, which is what makes the whole item list optional.
    p_opt_list_1_0(builder_, level_ + 1, p_list_item);
    return true;
  }

  // p_list_item (COMMA p_list_item)*
  private static boolean p_opt_list_1_0(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_opt_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = p_list_item(builder_, level_ + 1, p_list_item);
    // Pinned on the first item, so a broken tail keeps the items already parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && p_opt_list_1_0_1(builder_, level_ + 1, p_list_item);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA p_list_item)*
  private static boolean p_opt_list_1_0_1(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_opt_list_1_0_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Stops at the first position that does not start with a comma.
      if (!p_opt_list_1_0_1_0(builder_, level_ + 1, p_list_item)) break;
      // Ends the loop when an iteration did not move the builder.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "p_opt_list_1_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA p_list_item
  private static boolean p_opt_list_1_0_1_0(PsiBuilder builder_, int level_, Parser p_list_item) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "p_opt_list_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    // Pinned on the comma, the same way as in p_list_2_0.
    pinned_ = result_; // pin = 1
    result_ = result_ && p_list_item(builder_, level_ + 1, p_list_item);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Adapts statement to the Parser interface so that parseScript can call it once per statement,
   * adding one level each time.
   */
  static final Parser statement_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParser.statement(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  static boolean sql_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order and the first success wins, so text both the DDL and DML
    // rules could accept is always built by the DDL rule.
    result_ = PgDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.other_statement(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // sql_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The section is named "<statement>" for use in error text, and it is opened with _COLLAPSE_,
    // so a wrapper around one child from the same EXTENDS_SETS_ set can be dropped.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<statement>");
    result_ = sql_statement(builder_, level_ + 1);
    // The recovery parser runs after every statement: tokens are skipped while statement_recover
    // holds. For "SELEC 1; SELECT 2", all three alternatives fail, and skipping stops at ";", so
    // the second statement parses normally.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_STATEMENT, result_, false, PgGeneratedParser.statement_recover_parser_);
    return result_;
  }

  /**
   * Adapts statement_recover to the Parser interface so it can be passed to exit_section_ as the
   * recovery condition.
   */
  static final Parser statement_recover_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParser.statement_recover(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // !statement_recover_0
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    // A _NOT_ section: the token checked by statement_recover_0 is rolled back, so recovery only
    // peeks.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // True means keep skipping, and false means a stopping token has been reached.
    result_ = !statement_recover_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SEMICOLON
  //   | LEFT_PAREN
  //   | ABORT
  //       | ALTER
  //       | ANALYZE
  //       | BEGIN
  //       | CHECKPOINT
  //       | CLOSE
  //       | CLUSTER
  //       | COMMENT
  //       | COMMIT
  //       | COPY
  //       | CREATE
  //       | DEALLOCATE
  //       | DECLARE
  //       | DELETE
  //       | DISCARD
  //       | DO
  //       | DROP
  //       | END
  //       | EXECUTE
  //       | EXPLAIN
  //       | FETCH
  //       | GRANT
  //       | INSERT
  //       | LISTEN
  //       | LOAD
  //       | LOCK
  //       | MOVE
  //       | NOTIFY
  //       | PREPARE
  //       | REASSIGN
  //       | REINDEX
  //       | RELEASE
  //       | RESET
  //       | REVOKE
  //       | ROLLBACK
  //       | SAVEPOINT
  //       | SECURITY
  //       | SELECT
  //       | SET
  //       | SHOW
  //       | START
  //       | TABLE
  //       | TRUNCATE
  //       | UNLISTEN
  //       | UPDATE
  //       | VACUUM
  //       | VALUES
  //       | WITH
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Besides SEMICOLON, skipping also stops at LEFT_PAREN and at each listed keyword. So when the
    // semicolon between "DROP TABLE t" and "SELECT 1" is missing, skipping stops before SELECT and
    // the second statement still parses.
    result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SEMICOLON);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LEFT_PAREN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ABORT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ALTER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ANALYZE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_BEGIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_CHECKPOINT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_CLOSE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_CLUSTER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_COMMENT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_COMMIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_COPY);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_CREATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DEALLOCATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DECLARE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DELETE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DISCARD);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DO);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_DROP);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_END);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_EXECUTE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_EXPLAIN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FETCH);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_GRANT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_INSERT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LISTEN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LOAD);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LOCK);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_MOVE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_NOTIFY);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_PREPARE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_REASSIGN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_REINDEX);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_RELEASE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_RESET);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_REVOKE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ROLLBACK);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SAVEPOINT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SECURITY);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SELECT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SET);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_SHOW);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_START);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_TABLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_TRUNCATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_UNLISTEN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_UPDATE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_VACUUM);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_VALUES);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WITH);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    // Not pinned, and both parts are required: "t" with no "(" after it rolls the section back and
    // returns false. "t(a, b)" gives a PG_TABLE_COLUMN_LIST holding the table reference and a
    // PG_REFERENCE_LIST.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table column list>");
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // column_list_as_ref_list is pinned on "(", so "t(a" still succeeds here, with the error
    // reported inside the reference list.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    // Builds the same PG_TABLE_COLUMN_LIST type as table_column_list, but the column list is
    // optional.
    Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table opt column list>");
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned on the table reference, so "t" alone still yields a PG_TABLE_COLUMN_LIST containing
    // only the reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // Returns true whether or not a "(" follows, which makes the column list optional.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  static boolean view_ref(PsiBuilder builder_, int level_) {
    // View names are built as SQL_TABLE_REFERENCE nodes, like table names, with no guard or
    // section of their own.
    return PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  }

}
