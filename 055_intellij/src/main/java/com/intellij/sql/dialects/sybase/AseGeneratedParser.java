/*
 * Builds a PSI tree for one SQL dialect from the token stream held by a PsiBuilder. parse adapts
 * the builder, picks an entry rule from the requested root type (an expression, a single
 * statement, a table column list, or else a whole script of statements) and wraps the outcome in
 * one root node. Each rule method receives the shared builder plus a nesting level that grows by
 * one per call, opens a marker section, tries its parts in sequence or as ordered alternatives,
 * then closes the section with an element type and a success flag. Statements dispatch to the DDL,
 * DML, other and PL parsing classes, and after a failed statement statement_recover decides where
 * skipping stops. All state travels in the builder; the static fields only hold the type groups
 * for the adapter and two Parser wrappers for rules passed by reference.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * parse and parse_root_ are the only instance methods; every rule is static and reaches parse
 * state only through its PsiBuilder argument, so an instance holds no per-parse data and the
 * public and package-level rules are reachable as plain static calls.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseGeneratedParser implements PsiParser{

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseGeneratedParser");

  // Entry point: one call turns the builder's token stream into a tree whose root carries root_,
  // whatever the chosen rule manages to match.
  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The adapted builder replaces the parameter, so every rule below and getTreeBuilt at the end
    // work on the wrapper that was given EXTENDS_SETS_ and this parser; using the original builder
    // after this line would bypass it.
    builder_ = AseGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // Outermost section at level 0; it stays open across the whole rule call so exit_section_ can
    // close it as the root node.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, 0, AseGeneratedParserUtil._COLLAPSE_, null);
    boolean result_;
    // Only three root types get a dedicated rule. Example: root ASE_STATEMENT parses exactly one
    // statement starting at level 0, while ASE_TABLE_COLUMN_LIST expects a table reference
    // followed by a bracketed column list.
    if (root_ == AseTypes.ASE_EXPRESSION) {
      result_ = expression(builder_, 0);
    }
    else if (root_ == AseTypes.ASE_STATEMENT) {
      result_ = statement(builder_, 0);
    }
    else if (root_ == AseTypes.ASE_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_, 0);
    }
    else {
      // Every other root type falls through to script parsing of any number of statements.
      result_ = parse_root_(root_, builder_, 0);
    }
    // The root is closed with pinned true and TRUE_CONDITION, so even when result_ is false the
    // root node is produced rather than rolled back, and the trailing condition lets the section
    // take in whatever tokens remain.
    AseGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, AseGeneratedParserUtil.TRUE_CONDITION);
    // Returns the tree built from all markers closed so far; it comes after the root section is
    // closed so that the root node is part of it.
    return builder_.getTreeBuilt();
  }

  // Protected so a subclass can change whole-script parsing; here parseScript drives the loop and
  // calls statement_parser_ for each statement, one level deeper than the caller.
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return AseGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  // Four groups of element types handed to adapt_builder_: the create statements, expression and
  // query types with alias definitions, a narrower set of query and table expressions, and every
  // statement type together with ASE_STATEMENT. A type may sit in several groups;
  // ASE_CREATE_TABLE_STATEMENT is in the first and the last, ASE_FROM_ALIAS_DEFINITION in the
  // second and third. A statement type left out of the last group is not grouped with
  // ASE_STATEMENT, which matters for the collapsing section opened in statement.
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    AseGeneratedParserUtil.create_token_set_(ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, ASE_CREATE_DATABASE_STATEMENT, ASE_CREATE_DEFAULT_STATEMENT, ASE_CREATE_ENCRYPTION_KEY_STATEMENT,
      ASE_CREATE_EXISTING_TABLE_STATEMENT, ASE_CREATE_FUNCTION_STATEMENT, ASE_CREATE_INDEX_STATEMENT, ASE_CREATE_LOGIN_PROFILE_STATEMENT,
      ASE_CREATE_LOGIN_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT, ASE_CREATE_PROXY_TABLE_STATEMENT, ASE_CREATE_ROLE_STATEMENT,
      ASE_CREATE_RULE_STATEMENT, ASE_CREATE_SCHEMA_STATEMENT, ASE_CREATE_SERVICE_STATEMENT, ASE_CREATE_STATEMENT,
      ASE_CREATE_TABLE_STATEMENT, ASE_CREATE_THREAD_POOL_STATEMENT, ASE_CREATE_TRIGGER_STATEMENT, ASE_CREATE_VIEW_STATEMENT),
    AseGeneratedParserUtil.create_token_set_(ASE_COLUMN_ALIAS_DEFINITION, ASE_EXPRESSION, ASE_FROM_ALIAS_DEFINITION, ASE_JOIN_EXPRESSION,
      ASE_MERGE_ALIAS_DEFINITION, ASE_MERGE_QUERY_ALIAS_DEFINITION, ASE_PARENTHESIZED_QUERY_EXPRESSION, ASE_PARENTHESIZED_TABLE_EXPRESSION,
      ASE_QUERY_EXPRESSION, ASE_RENAME_TO_CLAUSE, ASE_SELECT_ALIAS_DEFINITION, ASE_SIMPLE_QUERY_EXPRESSION,
      ASE_TABLE_EXPRESSION, ASE_TABLE_REFERENCE, ASE_UNION_EXPRESSION, ASE_VALUES_EXPRESSION),
    AseGeneratedParserUtil.create_token_set_(ASE_FROM_ALIAS_DEFINITION, ASE_JOIN_EXPRESSION, ASE_PARENTHESIZED_QUERY_EXPRESSION, ASE_PARENTHESIZED_TABLE_EXPRESSION,
      ASE_QUERY_EXPRESSION, ASE_SIMPLE_QUERY_EXPRESSION, ASE_TABLE_REFERENCE, ASE_UNION_EXPRESSION,
      ASE_VALUES_EXPRESSION),
    AseGeneratedParserUtil.create_token_set_(ASE_ALTER_DATABASE_STATEMENT, ASE_ALTER_ENCRYPTION_KEY_STATEMENT, ASE_ALTER_LOGIN_PROFILE_STATEMENT, ASE_ALTER_LOGIN_STATEMENT,
      ASE_ALTER_MODIFY_OWNER_STATEMENT, ASE_ALTER_ROLE_STATEMENT, ASE_ALTER_STATEMENT, ASE_ALTER_TABLE_STATEMENT,
      ASE_ALTER_THREAD_POOL_STATEMENT, ASE_BEGIN_TRANSACTION_STATEMENT, ASE_BLOCK_STATEMENT, ASE_BREAK_STATEMENT,
      ASE_CASE_STATEMENT, ASE_CHECKPOINT_STATEMENT, ASE_CLOSE_STATEMENT, ASE_COMMIT_STATEMENT,
      ASE_CONNECT_TO_STATEMENT, ASE_CONTINUE_STATEMENT, ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, ASE_CREATE_DATABASE_STATEMENT,
      ASE_CREATE_DEFAULT_STATEMENT, ASE_CREATE_ENCRYPTION_KEY_STATEMENT, ASE_CREATE_EXISTING_TABLE_STATEMENT, ASE_CREATE_FUNCTION_STATEMENT,
      ASE_CREATE_INDEX_STATEMENT, ASE_CREATE_LOGIN_PROFILE_STATEMENT, ASE_CREATE_LOGIN_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT,
      ASE_CREATE_PROXY_TABLE_STATEMENT, ASE_CREATE_ROLE_STATEMENT, ASE_CREATE_RULE_STATEMENT, ASE_CREATE_SCHEMA_STATEMENT,
      ASE_CREATE_SERVICE_STATEMENT, ASE_CREATE_STATEMENT, ASE_CREATE_TABLE_STATEMENT, ASE_CREATE_THREAD_POOL_STATEMENT,
      ASE_CREATE_TRIGGER_STATEMENT, ASE_CREATE_VIEW_STATEMENT, ASE_DBCC_STATEMENT, ASE_DDL_STATEMENT,
      ASE_DEALLOCATE_CURSOR_STATEMENT, ASE_DEALLOCATE_LOCATOR_STATEMENT, ASE_DECLARE_STATEMENT, ASE_DELETE_STATEMENT,
      ASE_DELETE_STATISTICS_STATEMENT, ASE_DISCONNECT_STATEMENT, ASE_DISK_INIT_STATEMENT, ASE_DISK_MIRROR_STATEMENT,
      ASE_DISK_REFIT_STATEMENT, ASE_DISK_REINIT_STATEMENT, ASE_DISK_REMIRROR_STATEMENT, ASE_DISK_RESIZE_STATEMENT,
      ASE_DISK_UNMIRROR_STATEMENT, ASE_DML_STATEMENT, ASE_DROP_DATABASE_STATEMENT, ASE_DROP_DEFAULT_STATEMENT,
      ASE_DROP_ENCRYPTION_KEY_STATEMENT, ASE_DROP_FUNCTION_STATEMENT, ASE_DROP_INDEX_STATEMENT, ASE_DROP_LOGIN_PROFILE_STATEMENT,
      ASE_DROP_LOGIN_STATEMENT, ASE_DROP_PROCEDURE_STATEMENT, ASE_DROP_ROLE_STATEMENT, ASE_DROP_RULE_STATEMENT,
      ASE_DROP_SERVICE_STATEMENT, ASE_DROP_STATEMENT, ASE_DROP_TABLE_STATEMENT, ASE_DROP_THREAD_POOL_STATEMENT,
      ASE_DROP_TRIGGER_STATEMENT, ASE_DROP_VIEW_STATEMENT, ASE_DUMP_DATABASE_STATEMENT, ASE_DUMP_TRANSACTION_STATEMENT,
      ASE_EXECUTE_STATEMENT, ASE_FETCH_STATEMENT, ASE_GOTO_STATEMENT, ASE_GRANT_STATEMENT,
      ASE_IF_STATEMENT, ASE_INSERT_STATEMENT, ASE_KILL_STATEMENT, ASE_LOAD_DATABASE_STATEMENT,
      ASE_LOAD_TRANSACTION_STATEMENT, ASE_LOCK_TABLE_STATEMENT, ASE_MERGE_STATEMENT, ASE_MOUNT_STATEMENT,
      ASE_NODEF_CREATE_PLAN_STATEMENT, ASE_ONLINE_DATABASE_STATEMENT, ASE_OPEN_STATEMENT, ASE_OTHER_STATEMENT,
      ASE_PL_STATEMENT, ASE_PREPARE_TRANSACTION_STATEMENT, ASE_PRINT_STATEMENT, ASE_QUIESCE_DATABASE_STATEMENT,
      ASE_RAISERROR_STATEMENT, ASE_READTEXT_STATEMENT, ASE_RECONFIGURE_STATEMENT, ASE_REMOVE_JAVA_STATEMENT,
      ASE_REORG_STATEMENT, ASE_RETURN_STATEMENT, ASE_REVOKE_STATEMENT, ASE_ROLLBACK_STATEMENT,
      ASE_ROLLBACK_TRIGGER_STATEMENT, ASE_SAVE_TRANSACTION_STATEMENT, ASE_SELECT_STATEMENT, ASE_SETUSER_STATEMENT,
      ASE_SET_STATEMENT, ASE_SHUTDOWN_STATEMENT, ASE_STATEMENT, ASE_TRANSFER_TABLE_STATEMENT,
      ASE_TRUNCATE_LOB_STATEMENT, ASE_TRUNCATE_TABLE_STATEMENT, ASE_UNMOUNT_STATEMENT, ASE_UPDATE_STATEMENT,
      ASE_UPDATE_STATISTICS_STATEMENT, ASE_USE_CATALOG_STATEMENT, ASE_WAITFOR_STATEMENT, ASE_WHILE_STATEMENT,
      ASE_WRITETEXT_STATEMENT),
  };

  /* ********************************************************** */
  // column_short_reference (',' column_short_reference)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // Every rule first asks the recursion guard whether level_ is acceptable; when it is refused
    // the rule returns false at once, before any marker is opened or token consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Section with no modifiers and no frame name; the pinned flag passed at exit decides whether
    // a partial match is kept.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The first column reference is required, so a list never starts with a comma.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Pins once the first reference parses: from here on the list counts as present even if later
    // items go wrong.
    pinned_ = result_;
    // The repetition part never fails, so after a successful first reference result_ stays true.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Net effect: true exactly when the first reference parsed. Example: 'a, b' consumes two
    // references and a comma and returns true; input starting with ',' returns false and the
    // unpinned section is rolled back, consuming nothing.
    return result_ || pinned_;
  }

  // (',' column_short_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // Position before each item, used to detect an iteration that consumed no tokens.
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop ends at the first item that does not match, such as a token other than ','.
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // Breaks if an item succeeded without advancing, which would otherwise repeat forever at the
      // same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero or more items: the repetition succeeds even with no matches.
    return true;
  }

  // ',' column_short_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Each item starts with a comma; without one the item fails and nothing is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Pinning on the comma keeps it once consumed. Example: in 'a, )' the comma is taken, the
    // reference fails, and the item still returns true as pinned; the loop then sees ')' and
    // stops, and the missing reference is recorded at the section exit instead of the comma being
    // given back.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Cheap lookahead: without a leading '(' the rule fails before any section is opened, which is
    // how optional callers such as table_opt_column_list_1 pass over it.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Pins on '(' so the bracketed list is kept once the opening bracket is consumed.
    pinned_ = result_;
    // report_error_ wraps the inner list so an empty or malformed list is flagged while parsing
    // still goes on to the ')'.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // The ')' is tried under pinned_, not result_, so it is still consumed after a bad list.
    // Example: '( )' fails column_list, consumes ')', leaves result_ false, and the method returns
    // true because it is pinned.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    // Closes as an ASE_REFERENCE_LIST node spanning both brackets.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_reference (',' column_reference)*
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    // Same shape as column_list, but each item is parsed as SQL_COLUMN_REFERENCE rather than
    // SQL_COLUMN_SHORT_REFERENCE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // Pins on the first reference, so the list counts as matched once it parses.
    pinned_ = result_;
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' column_reference)*
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      // Guards against an item that matched without consuming input.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_long_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' column_reference
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The comma pins the item, so a dangling comma stays consumed and the loop goes on from after
    // it.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(')'|','|';'|'go')
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate: true while the next token is none of ')', ',', ';' or 'go', so a caller
    // skipping tokens stops in front of the first of them.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // The _NOT_ section turns the inner match into pure lookahead; tokens matched by the inner
    // check are not kept.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // Never pinned: the predicate either holds or not, with no partial result.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ')'|','|';'|'go'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    // Plain section: if no alternative matches it is rolled back.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Example: with ')' next this
    // returns true, so comma_paren_semicolon_recover returns false.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RIGHT_PAREN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_COMMA);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SEMICOLON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Marks an empty expression node without consuming tokens.
  public static boolean expression(PsiBuilder builder_, int level_) {
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(ASE_EXPRESSION);
    // Because true comes back for any input, parse() with root ASE_EXPRESSION always reaches its
    // exit with result_ true.
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (',' index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Same list shape as column_list, with index_column_ref items that allow an expression and a
    // sort direction.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = index_column_ref(builder_, level_ + 1);
    // Pinned on the first item, so a list that starts well is kept even if a later item fails.
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration needs a comma and then an item.
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Pinning on the comma keeps it when the following index_column_ref fails, as in
    // column_list_1_0.
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' index_column_list ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Fails fast, with no section opened, when the next token is not '('.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    // A bad inner list is reported but does not stop the attempt at ')'.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // Guarded by pinned_ so ')' is looked for whatever the inner list did.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    // Produces the same ASE_REFERENCE_LIST node type as column_list_as_ref_list.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression (asc | desc)?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    // Unpinned plain section: if the expression fails, everything this rule consumed is rolled
    // back.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Any simple expression may stand here, not only a column name.
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The optional direction always succeeds, so the result depends only on the expression.
    // Example: 'name desc' parses name, then consumes DESC.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (asc | desc)?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The outcome of the direction is ignored; an absent ASC or DESC is fine.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // asc | desc
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried before DESC; at most one of them is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ASC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DESC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // number | string
  static boolean number_string(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "number_string")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A number is tried first; a string is tried only when no number parses.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // label_definition? statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // _COLLAPSE_ section with the frame name '<statement>'; ASE_STATEMENT and every concrete
    // statement type share the last EXTENDS_SETS_ group, which lets this collapsing section keep a
    // single node rather than nest the wrapper around the concrete statement.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<statement>");
    // The optional label always succeeds, so result_ is true here.
    result_ = statement_0(builder_, level_ + 1);
    // Only the statement body decides the result.
    result_ = result_ && statement_inner(builder_, level_ + 1);
    // Not pinned, with statement_recover_parser_ as the recovery predicate: after this section the
    // builder may skip tokens while the predicate holds, stopping at the next separator, label or
    // statement keyword.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  // label_definition?
  private static boolean statement_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_0")) return false;
    // Return value ignored: a missing label is allowed and consumes nothing.
    AsePlParsing.label_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ddl_statement
  //   | dml_statement
  //   | other_statement
  //   | pl_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Branch order matters because the first success wins: DDL is tried first, then DML, then the
    // other statements, and PL last, so text that two branches could accept ends up with the
    // earlier one.
    result_ = AseDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = AseOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.pl_statement(builder_, level_ + 1);
    // Plain section: when no branch matches it is rolled back and false is returned.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(
  // ';'
  //   |'go'
  //   | label_definition
  //   | 'alter' | 'begin' | 'break' | 'case' | 'checkpoint' | 'close' | 'commit'
  //   | 'connect' | 'continue' | 'create' | 'dbcc' | 'deallocate' | 'declare'
  //   | 'delete' | 'disconnect' | 'disk'
  //   | 'drop'
  //   | 'dump' | 'exec' | 'execute'
  //   | 'fetch' | 'goto' | 'grant' | 'if' | 'insert'
  //   | 'kill' | 'load' | 'lock' | 'merge' | 'mount' | 'online' | 'open' | 'prepare' | 'print'
  //   | 'quiesce' | 'raiserror' | 'readtext' | 'reconfigure' | 'remove' | 'reorg' | 'return' | 'revoke' | 'rollback'
  //   | 'save' | 'select' | 'set' | 'setuser' | 'shutdown'
  //   | 'transfer' | 'truncate' | 'unmount' | 'update' | 'use' | 'waitfor' | 'while' | 'writetext'
  //   | 'else' | 'end' | 'when'
  //   )
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate for statement: returns true, meaning keep skipping, while the next input
    // does not begin with ';', 'go', a label or any listed keyword. 'else', 'end' and 'when' are
    // included too, so recovery stops in front of them rather than swallowing them.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    // The _NOT_ section makes the check lookahead only, so whatever statement_recover_0 matches is
    // not kept.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // Ordered alternatives for the stop set of statement_recover. Example: with 'select' next, this
  // returns true, statement_recover returns false, and skipping ends just before 'select'.
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Separators are checked first.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SEMICOLON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    // The label check is a full rule call, unlike the token checks around it; because it runs
    // inside the _NOT_ lookahead, whatever it consumes is not kept either.
    if (!result_) result_ = AsePlParsing.label_definition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ALTER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_BEGIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_BREAK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CASE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CHECKPOINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CLOSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_COMMIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CONNECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CONTINUE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CREATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DBCC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DEALLOCATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DECLARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DELETE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DISCONNECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DISK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DROP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DUMP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_EXEC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_EXECUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_FETCH);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GOTO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GRANT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_IF);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_INSERT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_KILL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LOCK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_MERGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_MOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ONLINE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_OPEN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_PREPARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_PRINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_QUIESCE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RAISERROR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_READTEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RECONFIGURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REMOVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REORG);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REVOKE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ROLLBACK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SAVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SELECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SET);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SETUSER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_TRANSFER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_TRUNCATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_UNMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_UPDATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_USE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WAITFOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WHILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WRITETEXT);
    // The last three are not statement starters, yet they stop recovery as well.
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WHEN);
    // Plain section: a miss on every alternative is rolled back.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // string | iden
  static boolean string_id(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before a plain identifier.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pins after the table reference, so 't' with no bracketed list still returns true and is kept
    // as an ASE_TABLE_COLUMN_LIST node.
    pinned_ = result_;
    // column_list_as_ref_list fails at once without '(', leaving result_ false while the pin keeps
    // the node.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table index column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // Same as table_column_list, but the bracketed list holds index_column_ref items; the node
    // type is still ASE_TABLE_COLUMN_LIST.
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table opt column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned on the table reference; since the list after it is optional, result_ is true exactly
    // when the reference parses.
    pinned_ = result_;
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // Outcome discarded: with no '(' next, nothing is consumed and the part still succeeds.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause? column_list_as_ref_list?
  public static boolean table_partition_opt_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table partition opt column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // report_error_ wraps an optional part that always returns true, so no error comes from a
    // missing partition clause.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_partition_opt_column_list_1(builder_, level_ + 1));
    // The column list is tried under pinned_, after any partition clause. Example: 't (a, b)'
    // parses t, finds no partition clause, then the bracketed list.
    result_ = pinned_ && table_partition_opt_column_list_2(builder_, level_ + 1) && result_;
    // Like the other table rules, the node type is ASE_TABLE_COLUMN_LIST.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean table_partition_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list_1")) return false;
    // Optional: its result is ignored and the part always succeeds.
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  // column_list_as_ref_list?
  private static boolean table_partition_opt_column_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list_2")) return false;
    // Optional trailing list; its absence is not an error.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'with' option (',' option)*
  static boolean with_options_clause(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    // Meta rule: the caller supplies the option parser, and this rule handles the 'with' keyword
    // and comma separation around it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause")) return false;
    // Fails before opening a section when 'with' is not next.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    // Pins on 'with', so the clause is kept once the keyword is consumed.
    pinned_ = result_;
    // The option parser receives level_ as is, not level_ + 1; report_error_ flags a missing first
    // option without stopping the rule.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, option.parse(builder_, level_));
    // The repeated options are tried under pinned_, so they are still parsed after a bad first
    // option.
    result_ = pinned_ && with_options_clause_2(builder_, level_ + 1, option) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (','  option )*
  private static boolean with_options_clause_2(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop stops at the first item that fails.
      if (!with_options_clause_2_0(builder_, level_ + 1, option)) break;
      // Stops if an iteration made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "with_options_clause_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','  option
  private static boolean with_options_clause_2_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_2_0")) return false;
    boolean result_ = false;
    // Unlike column_list_1_0 this item is not pinned: if the option after ',' fails, the plain
    // section rolls back and the comma is given back. Example: in 'with a, )' the clause keeps
    // 'with a' and leaves ', )' to what follows.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Same unchanged level_ as in the first option call.
    result_ = result_ && option.parse(builder_, level_);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Wraps statement as a Parser so parseScript can call it; it adds one nesting level on top of
  // the level it is given.
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_+1);
    }
  };
  // Wraps statement_recover as a Parser for the recovery slot of statement's section exit, again
  // one level deeper than given.
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_+1);
    }
  };
}
