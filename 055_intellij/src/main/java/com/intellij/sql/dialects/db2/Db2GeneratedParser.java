/*
 * Turns DB2 SQL text into a PSI tree through a PsiBuilder. parse chooses the entry rule from the
 * requested root element type: five root types map to their own rules, and any other root is read
 * as a script of statements. statement tries the DDL, DML, other and procedural parsers in sibling
 * classes, and skips ahead to a separator or a statement-opening keyword through
 * statement_recover. The other rules are building blocks for those parsers, such as parenthesized
 * column and index lists, sequence and row-change expressions and OPTIONS clauses. Most follow one
 * shape: recursion guard, open a marker section, match tokens, then close the section with a node
 * type, a pin flag and an optional recovery predicate.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Holds no instance fields, and apart from parse and parse_root_ every rule is a static method
 * taking the shared PsiBuilder and a nesting level. Rules in other DB2 parsing classes can
 * therefore call into this one directly, and the builder position is the only state passed between
 * them.
 */
public class Db2GeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2GeneratedParser");

  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The builder is replaced by the adapted one before anything else, and EXTENDS_SETS_ is handed
    // over here, so every later call in this parse works on the adapted builder and sees the same
    // type groups when sections collapse.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // The root section is opened at level 0 with _COLLAPSE_, so the node made by exit_section_
    // below can fold into a single child whose type shares an extends set with root_.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, _COLLAPSE_, null);
    boolean result_;
    // root_ is compared by identity with five element types, and only the first matching branch
    // runs, each starting its rule at level 0. For example, a root of
    // DB2_SEQUENCE_VALUE_EXPRESSION parses just NEXT VALUE FOR and a sequence reference.
    if (root_ == DB2_CURSOR_FOR_EXPRESSION) {
      result_ = cursor_for_expression(builder_, 0);
    }
    else if (root_ == DB2_EXPRESSION) {
      // expression marks an empty node and always returns true, so for this root result_ is true
      // even though no token was read.
      result_ = expression(builder_, 0);
    }
    else if (root_ == DB2_SEQUENCE_VALUE_EXPRESSION) {
      result_ = sequence_value_expression(builder_, 0);
    }
    else if (root_ == DB2_STATEMENT) {
      result_ = statement(builder_, 0);
    }
    else if (root_ == DB2_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_, 0);
    }
    else {
      // Any root type not listed above, including a file-level root, falls through to script
      // parsing.
      result_ = parse_root_(root_, builder_, 0);
    }
    // pinned is passed as true, so the root section is closed as a root_ node even when result_ is
    // false. TRUE_CONDITION is the eat-more predicate given to exit_section_ for whatever input
    // the chosen rule left unread.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    // The tree is returned whatever result_ was, since result_ itself is never handed back to the
    // caller.
    return builder_.getTreeBuilt();
  }

  /**
   * Reads the input as a sequence of statements by handing statement_parser_ to parseScript, so
   * each statement goes through statement one level deeper. root_ is not used here, so every
   * unlisted root gets the same script parse.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_+1, statement_parser_);
  }

  /**
   * Each TokenSet groups element types that may stand in for one another when a _COLLAPSE_ section
   * closes. The first holds the CREATE statement types, the second the query, table and alias
   * expression types, and the third a subset of those table and query types. The last holds every
   * statement type together with DB2_STATEMENT, which lets the section opened in statement
   * collapse into the single concrete statement node beneath it.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    SqlGeneratedParserUtil.create_token_set_(DB2_CREATE_AUDIT_POLICY_STATEMENT, DB2_CREATE_BUFFERPOOL_STATEMENT,
      DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT, DB2_CREATE_DATABASE_STATEMENT, DB2_CREATE_EVENT_MONITOR_STATEMENT,
      DB2_CREATE_FUNCTION_MAPPING_STATEMENT, DB2_CREATE_FUNCTION_STATEMENT, DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT,
      DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT, DB2_CREATE_INDEX_EXTENSION_STATEMENT, DB2_CREATE_INDEX_STATEMENT,
      DB2_CREATE_METHOD_STATEMENT, DB2_CREATE_MODULE_STATEMENT, DB2_CREATE_NICKNAME_STATEMENT, DB2_CREATE_PROCEDURE_STATEMENT,
      DB2_CREATE_ROLE_STATEMENT, DB2_CREATE_SCHEMA_STATEMENT, DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT,
      DB2_CREATE_SECURITY_LABEL_STATEMENT, DB2_CREATE_SECURITY_POLICY_STATEMENT, DB2_CREATE_SEQUENCE_STATEMENT,
      DB2_CREATE_SERVER_STATEMENT, DB2_CREATE_SERVICE_CLASS_STATEMENT, DB2_CREATE_STATEMENT, DB2_CREATE_SYNONYM_STATEMENT,
      DB2_CREATE_TABLESPACE_STATEMENT, DB2_CREATE_TABLE_STATEMENT, DB2_CREATE_THRESHOLD_STATEMENT,
      DB2_CREATE_TRANSFORM_STATEMENT, DB2_CREATE_TRIGGER_STATEMENT, DB2_CREATE_TRUSTED_CONTEXT_STATEMENT,
      DB2_CREATE_TYPE_MAPPING_STATEMENT, DB2_CREATE_TYPE_STATEMENT, DB2_CREATE_USER_MAPPING_STATEMENT,
      DB2_CREATE_VARIABLE_STATEMENT, DB2_CREATE_VIEW_STATEMENT, DB2_CREATE_WORKLOAD_STATEMENT,
      DB2_CREATE_WORK_ACTION_SET_STATEMENT, DB2_CREATE_WORK_CLASS_SET_STATEMENT, DB2_CREATE_WRAPPER_STATEMENT),
    SqlGeneratedParserUtil.create_token_set_(DB2_COLUMN_ALIAS_DEFINITION, DB2_CURSOR_FOR_EXPRESSION,
      DB2_DATA_CHANGE_QUERY_EXPRESSION, DB2_DML_ALIAS_DEFINITION, DB2_EXPRESSION, DB2_FROM_ALIAS_DEFINITION,
      DB2_INTERSECT_EXPRESSION, DB2_JOIN_EXPRESSION, DB2_LATERAL_QUERY_EXPRESSION, DB2_ONLY_TABLE_QUERY_EXPRESSION,
      DB2_PARENTHESIZED_QUERY_EXPRESSION, DB2_PARENTHESIZED_TABLE_EXPRESSION, DB2_QUERY_EXPRESSION,
      DB2_SELECT_ALIAS_DEFINITION, DB2_SEQUENCE_VALUE_EXPRESSION, DB2_SIMPLE_QUERY_EXPRESSION, DB2_TABLE_EXPRESSION,
      DB2_TABLE_REFERENCE, DB2_UNION_EXPRESSION, DB2_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(DB2_FROM_ALIAS_DEFINITION, DB2_INTERSECT_EXPRESSION, DB2_JOIN_EXPRESSION,
      DB2_LATERAL_QUERY_EXPRESSION, DB2_PARENTHESIZED_QUERY_EXPRESSION, DB2_PARENTHESIZED_TABLE_EXPRESSION,
      DB2_QUERY_EXPRESSION, DB2_TABLE_EXPRESSION, DB2_TABLE_REFERENCE, DB2_UNION_EXPRESSION, DB2_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(DB2_ALLOCATE_CURSOR_STATEMENT, DB2_ALTER_AUDIT_POLICY_STATEMENT,
      DB2_ALTER_BUFFERPOOL_STATEMENT, DB2_ALTER_DATABASE_PARTITION_GROUP_STATEMENT, DB2_ALTER_DATABASE_STATEMENT,
      DB2_ALTER_FUNCTION_STATEMENT, DB2_ALTER_HISTOGRAM_TEMPLATE_STATEMENT, DB2_ALTER_INDEX_STATEMENT,
      DB2_ALTER_METHOD_STATEMENT, DB2_ALTER_MODULE_STATEMENT, DB2_ALTER_NICKNAME_STATEMENT, DB2_ALTER_PACKAGE_STATEMENT,
      DB2_ALTER_PROCEDURE_STATEMENT, DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_ALTER_SECURITY_POLICY_STATEMENT,
      DB2_ALTER_SEQUENCE_STATEMENT, DB2_ALTER_SERVER_STATEMENT, DB2_ALTER_SERVICE_CLASS_STATEMENT, DB2_ALTER_STATEMENT,
      DB2_ALTER_TABLESPACE_STATEMENT, DB2_ALTER_TABLE_STATEMENT, DB2_ALTER_THRESHOLD_STATEMENT,
      DB2_ALTER_TRUSTED_CONTEXT_STATEMENT, DB2_ALTER_TYPE_STATEMENT, DB2_ALTER_USER_MAPPING_STATEMENT,
      DB2_ALTER_VIEW_STATEMENT, DB2_ALTER_WORKLOAD_STATEMENT, DB2_ALTER_WORK_ACTION_SET_STATEMENT,
      DB2_ALTER_WORK_CLASS_SET_STATEMENT, DB2_ALTER_WRAPPER_STATEMENT, DB2_ALTER_XSROBJECT_STATEMENT,
      DB2_ASSOCIATE_LOCATORS_STATEMENT, DB2_AUDIT_STATEMENT, DB2_BEGIN_DECLARE_SECTION_STATEMENT, DB2_BLOCK_STATEMENT,
      DB2_CALL_STATEMENT, DB2_CASE_STATEMENT, DB2_CLOSE_STATEMENT, DB2_COMMENT_STATEMENT, DB2_COMMIT_STATEMENT,
      DB2_CONNECT_STATEMENT, DB2_CREATE_AUDIT_POLICY_STATEMENT, DB2_CREATE_BUFFERPOOL_STATEMENT,
      DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT, DB2_CREATE_DATABASE_STATEMENT, DB2_CREATE_EVENT_MONITOR_STATEMENT,
      DB2_CREATE_FUNCTION_MAPPING_STATEMENT, DB2_CREATE_FUNCTION_STATEMENT, DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT,
      DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT, DB2_CREATE_INDEX_EXTENSION_STATEMENT, DB2_CREATE_INDEX_STATEMENT,
      DB2_CREATE_METHOD_STATEMENT, DB2_CREATE_MODULE_STATEMENT, DB2_CREATE_NICKNAME_STATEMENT, DB2_CREATE_PROCEDURE_STATEMENT,
      DB2_CREATE_ROLE_STATEMENT, DB2_CREATE_SCHEMA_STATEMENT, DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT,
      DB2_CREATE_SECURITY_LABEL_STATEMENT, DB2_CREATE_SECURITY_POLICY_STATEMENT, DB2_CREATE_SEQUENCE_STATEMENT,
      DB2_CREATE_SERVER_STATEMENT, DB2_CREATE_SERVICE_CLASS_STATEMENT, DB2_CREATE_STATEMENT, DB2_CREATE_SYNONYM_STATEMENT,
      DB2_CREATE_TABLESPACE_STATEMENT, DB2_CREATE_TABLE_STATEMENT, DB2_CREATE_THRESHOLD_STATEMENT,
      DB2_CREATE_TRANSFORM_STATEMENT, DB2_CREATE_TRIGGER_STATEMENT, DB2_CREATE_TRUSTED_CONTEXT_STATEMENT,
      DB2_CREATE_TYPE_MAPPING_STATEMENT, DB2_CREATE_TYPE_STATEMENT, DB2_CREATE_USER_MAPPING_STATEMENT,
      DB2_CREATE_VARIABLE_STATEMENT, DB2_CREATE_VIEW_STATEMENT, DB2_CREATE_WORKLOAD_STATEMENT,
      DB2_CREATE_WORK_ACTION_SET_STATEMENT, DB2_CREATE_WORK_CLASS_SET_STATEMENT, DB2_CREATE_WRAPPER_STATEMENT,
      DB2_DDL_STATEMENT, DB2_DECLARE_STATEMENT, DB2_DELETE_STATEMENT, DB2_DESCRIBE_IO_STATEMENT, DB2_DISCONNECT_STATEMENT,
      DB2_DROP_ALIAS_STATEMENT, DB2_DROP_AUDIT_POLICY_STATEMENT, DB2_DROP_BUFFERPOOL_STATEMENT,
      DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT, DB2_DROP_EVENT_MONITOR_STATEMENT, DB2_DROP_FUNCTION_MAPPING_STATEMENT,
      DB2_DROP_FUNCTION_STATEMENT, DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT, DB2_DROP_INDEX_EXTENSION_STATEMENT,
      DB2_DROP_INDEX_STATEMENT, DB2_DROP_METHOD_STATEMENT, DB2_DROP_MODULE_STATEMENT, DB2_DROP_NICKNAME_STATEMENT,
      DB2_DROP_PACKAGE_STATEMENT, DB2_DROP_PROCEDURE_STATEMENT, DB2_DROP_ROLE_STATEMENT, DB2_DROP_SCHEMA_STATEMENT,
      DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT, DB2_DROP_SECURITY_LABEL_STATEMENT, DB2_DROP_SECURITY_POLICY_STATEMENT,
      DB2_DROP_SEQUENCE_STATEMENT, DB2_DROP_SERVER_STATEMENT, DB2_DROP_SERVICE_CLASS_STATEMENT, DB2_DROP_STATEMENT,
      DB2_DROP_TABLESPACE_STATEMENT, DB2_DROP_TABLE_STATEMENT, DB2_DROP_THRESHOLD_STATEMENT, DB2_DROP_TRANSFORM_STATEMENT,
      DB2_DROP_TRIGGER_STATEMENT, DB2_DROP_TRUSTED_CONTEXT_STATEMENT, DB2_DROP_TYPE_MAPPING_STATEMENT,
      DB2_DROP_TYPE_STATEMENT, DB2_DROP_USER_MAPPING_STATEMENT, DB2_DROP_VARIABLE_STATEMENT, DB2_DROP_VIEW_STATEMENT,
      DB2_DROP_WORKLOAD_STATEMENT, DB2_DROP_WORK_ACTION_SET_STATEMENT, DB2_DROP_WORK_CLASS_SET_STATEMENT,
      DB2_DROP_WRAPPER_STATEMENT, DB2_DROP_XSROBJECT_STATEMENT, DB2_END_DECLARE_SECTION_STATEMENT, DB2_EXECUTE_STATEMENT,
      DB2_EXPLAIN_STATEMENT, DB2_FETCH_STATEMENT, DB2_FLUSH_STATEMENT, DB2_FREE_LOCATOR_STATEMENT, DB2_GENERAL_PL_STATEMENT,
      DB2_GET_DIAGNOSTICS_STATEMENT, DB2_GOTO_STATEMENT, DB2_GRANT_STATEMENT, DB2_IF_STATEMENT, DB2_INCLUDE_STATEMENT,
      DB2_INSERT_STATEMENT, DB2_ITERATE_STATEMENT, DB2_LEAVE_STATEMENT, DB2_LOCK_TABLE_STATEMENT, DB2_LOOP_STATEMENT,
      DB2_MERGE_STATEMENT, DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT, DB2_OPEN_STATEMENT, DB2_OTHER_STATEMENT,
      DB2_PREPARE_STATEMENT, DB2_REFRESH_TABLE_STATEMENT, DB2_RELEASE_SAVEPOINT_STATEMENT, DB2_RELEASE_STATEMENT,
      DB2_RENAME_STATEMENT, DB2_RESIGNAL_STATEMENT, DB2_RETURN_STATEMENT, DB2_REVOKE_STATEMENT, DB2_ROLLBACK_STATEMENT,
      DB2_SAVEPOINT_STATEMENT, DB2_SELECT_STATEMENT, DB2_SET_STATEMENT, DB2_SIGNAL_STATEMENT, DB2_SQL_EMBEDDED_STATEMENT,
      DB2_STATEMENT, DB2_TRANSFER_OWNERSHIP_STATEMENT, DB2_TRUNCATE_STATEMENT, DB2_UPDATE_STATEMENT, DB2_VALUES_INTO_STATEMENT,
      DB2_WHENEVER_STATEMENT),
  };

  /* ********************************************************** */
  // column_ref (',' column_ref)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ gets too deep, so the rule fails without touching
    // the builder. Each nested call passes level_ + 1, which is how depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ adds no special behaviour. The section exists so exit_section_ can either roll back
    // or keep the consumed tokens and report an error when the rule fails after being pinned.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The first column reference is the pin: once it matches, the list counts as parsed even if
    // the tail fails, so errors are reported inside the list instead of the caller trying another
    // alternative.
    pinned_ = result_;
    result_ = result_ && column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning result_ || pinned_ makes a pinned but broken list look like success to the caller.
    // For input "a b", the reference a pins, the tail finds no comma and returns true, so the list
    // succeeds and leaves b for the caller.
    return result_ || pinned_;
  }

  // (',' column_ref)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // pos_ records the token position before each pass, so the guard below can tell whether an
    // iteration advanced the builder.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ stops the loop when an iteration succeeded without moving past
      // pos_; without it, such an iteration would repeat forever on the same token.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are allowed, so this loop never fails and a list of one column is accepted.
    return true;
  }

  // ',' column_ref
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma is the pin of each repetition. For "a," the comma is consumed and the missing
    // reference is reported as an error, but the iteration still returns true; the next pass then
    // finds no comma and the loop ends.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_long_list ')'
  public static boolean column_list_as_long_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_long_ref_list")) return false;
    // nextTokenIs checks the lookahead before any marker is made, so input that does not start
    // with '(' fails at once without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records an error when the inner list fails but lets parsing continue, because
    // the opening parenthesis has already pinned this rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_long_list(builder_, level_ + 1));
    // The closing parenthesis is tried whenever the rule is pinned, before result_ is checked. So
    // "(a" still tries to consume ')', and "( )" still consumes ')' after the empty list is
    // reported. In both cases result_ stays false, but the rule returns true through pinned_.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // The parenthesized list rules in this class all close their section as DB2_REFERENCE_LIST, so
    // the node type alone does not show which list form was parsed.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    // Same steps as column_list_as_long_ref_list, but the entries are short column references
    // rather than full column references.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_long_ref (',' column_long_ref)*
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // Differs from column_list only in the reference type parseReference gets for each entry:
    // SQL_COLUMN_REFERENCE here, SQL_COLUMN_SHORT_REFERENCE there.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' column_long_ref)*
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_long_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' column_long_ref
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(')' | ',' | ';' | '/')
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // _NOT_ turns the section into a negative lookahead. Whatever the inner rule matches is rolled
    // back, so the predicate never consumes tokens and only answers whether the next token is a
    // stop token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // The result is inverted, so it is true on any token except ')', ',', ';' and '/', which a
    // recovery loop reads as "keep skipping".
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ')' | ',' | ';' | '/'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    // The plain enter_section_ takes no level or modifier. When exit_section_ gets a false result,
    // it drops the marker and rewinds the builder, so a failed alternative leaves no tokens
    // consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SEMICOLON);
    // The slash is matched by its token text rather than by a DB2_ element type.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, "/");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // &CURSOR cursor_definition_tail
  public static boolean cursor_for_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_expression")) return false;
    // The & in the rule is a lookahead, so only CURSOR is checked here and cursor_definition_tail
    // in Db2PlParsing starts at that same CURSOR token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = com.intellij.sql.dialects.db2.Db2PlParsing.cursor_definition_tail(builder_, level_ + 1);
    // On success the consumed tokens are wrapped as DB2_CURSOR_FOR_EXPRESSION. On failure the
    // section is dropped and the builder rewound, so callers can try another alternative.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_CURSOR_FOR_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // Marks an empty expression node without consuming tokens
  public static boolean expression(PsiBuilder builder_, int level_) {
    // No recursion guard or lookahead is done and level_ is ignored. The marker is closed right
    // after it is opened, so the node has zero length and the builder position is unchanged.
    PsiBuilder.Marker m = builder_.mark();
    m.done(DB2_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (',' index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The first index column is the pin, as in the other lists, so a failure after it is reported
    // inside the list.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' index_column_list ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression column_ref_order?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    // This rule has no pin, so if the expression fails nothing is kept and the caller sees false
    // with the builder rewound.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each entry is parsed by parseSimpleExpression rather than parseReference, so an index entry
    // is not limited to a bare column reference.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_ref_order?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The ordering is optional: the result of the ASC/DESC attempt is discarded and true is
    // returned, so both "c" and "c DESC" pass.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried before DESC. Each consumeToken either eats its keyword or leaves the builder
    // alone, so at most one of the two is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // &ROW ROW CHANGE TOKEN FOR table_ref
  public static boolean row_change_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_change_expression")) return false;
    // Only ROW is checked up front; CHANGE, TOKEN and FOR are required after it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ROW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens with 0 as the pin value needs all four keywords in a row. For "ROW CHANGE t",
    // TOKEN is missing, so result_ becomes false and the table reference is never tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_ROW, DB2_CHANGE, DB2_TOKEN, DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The node is typed DB2_EXPRESSION, with no dedicated type. On failure exit_section_ rewinds
    // past any keywords already consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // NEXT VALUE FOR sequence_ref
  public static boolean sequence_value_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression")) return false;
    // NEXT is checked before a marker is opened, so input without NEXT fails cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_NEXT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three keywords must appear in order. "NEXT VALUE FOR s" consumes them and then reads s
    // as a sequence reference; if any keyword is missing, the whole expression fails with nothing
    // consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NEXT, DB2_VALUE, DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DB2_SEQUENCE_VALUE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | general_pl_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The section is opened with _COLLAPSE_ and the frame name "<statement>". On success the
    // DB2_STATEMENT node collapses into the concrete statement node below it when that type is in
    // the same extends set. On failure the frame name is used in the error text.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<statement>");
    // The four groups are tried in this fixed order and the first success wins. Input that both
    // the DDL and DML parsers would accept therefore becomes a DDL node, and reordering these
    // calls changes the node type such input gets.
    result_ = com.intellij.sql.dialects.db2.Db2DdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = com.intellij.sql.dialects.db2.Db2DmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = com.intellij.sql.dialects.db2.Db2OtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = com.intellij.sql.dialects.db2.Db2PlParsing.general_pl_statement(builder_, level_ + 1);
    // pinned is false, so a statement that matched nothing counts as failed.
    // statement_recover_parser_ is the recovery predicate: tokens are skipped while
    // statement_recover holds true, so parsing resumes at the next separator or statement keyword.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(statement separator or statement start keyword)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    // As in comma_paren_semicolon_recover, _NOT_ makes this a lookahead that never consumes. The
    // negation makes it true on every token that cannot start or end a statement.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // statement_separator | ';' |
  //     ALLOCATE | ALTER | ASSOCIATE | AUDIT | BEGIN | CALL | CASE | CLOSE | COMMENT | COMMIT | CONNECT |
  //     CREATE | DECLARE | DELETE | DESCRIBE | DISCONNECT | DROP | END | EXECUTE | EXPLAIN |
  //     FETCH | FLUSH | FOR | FREE | GET | GOTO | GRANT | IF | INCLUDE | INSERT | ITERATE | LEAVE |
  //     LOCK | LOOP | MERGE | OPEN | PREPARE | REFRESH | RELEASE | RENAME | REPEAT | RESIGNAL | RETURN |
  //     REVOKE | ROLLBACK | SAVEPOINT | SELECT | SET | SIGNAL | TRANSFER | TRUNCATE | UPDATE |
  //     VALUES | WHENEVER | WHILE | WITH |
  //     ELSE | ELSEIF | UNTIL | WHEN
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // statementSeparatorParsed is tried first, ahead of the plain ';' token, so whatever that
    // helper accepts as a separator also stops recovery.
    result_ = SqlGeneratedParserUtil.statementSeparatorParsed(builder_, level_ + 1);
    // Every keyword below is only probed with consumeTokenFast. The _NOT_ section in
    // statement_recover rolls back whatever was consumed, so a match here never moves the builder.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ALLOCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ASSOCIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CLOSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_COMMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DESCRIBE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DISCONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_EXPLAIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FETCH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FLUSH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_FREE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GOTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_IF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ITERATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LEAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LOCK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_LOOP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_MERGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_OPEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_PREPARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REFRESH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RELEASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REPEAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RESIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ROLLBACK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SAVEPOINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_SIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TRANSFER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHENEVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WITH);
    // ELSE, ELSEIF, UNTIL and WHEN also stop skipping, so recovery inside procedural code halts at
    // a branch or loop-end keyword instead of running into the next branch.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_UNTIL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_WHEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_ref column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table column list>");
    // The table reference is the pin, so "t" alone still returns true, with an error where the
    // column list was expected, and the caller does not try another alternative.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // Input "t (a, b)" yields a table reference followed by a DB2_REFERENCE_LIST holding a and b,
    // all wrapped as DB2_TABLE_COLUMN_LIST by the exit below.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_ref index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name passed here is used in error text for this rule.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    // The result node is DB2_TABLE_COLUMN_LIST, the same type table_column_list produces, although
    // the entries here are index columns that may carry ASC or DESC.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_ref column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // Unlike table_column_list, a table with no '(' after it is a full success: the optional tail
    // returns true, so "t" alone yields a DB2_TABLE_COLUMN_LIST holding just the reference, with
    // no error.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // A broken list such as "t (a," is still pinned inside column_list_as_ref_list, so its errors
    // are kept even though this wrapper ignores the return value.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OPTIONS '(' param (',' param)* ')'
  public static boolean with_options_clause(PsiBuilder builder_, int level_, Parser param) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause")) return false;
    // OPTIONS is checked before a marker is made, and is then consumed as the pin.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_OPTIONS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OPTIONS);
    pinned_ = result_;
    // Each later part is wrapped in report_error_ and tried as long as the rule is pinned, so one
    // bad part is reported and the rest are still attempted. For "OPTIONS a 'x')", the missing '('
    // is reported, and then param, the comma loop and ')' still run.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN));
    // param is the caller-supplied parser for a single option, so the same clause shape serves
    // whatever option syntax the caller passes in.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, param.parse(builder_, level_)) && result_;
    // The repeated options get the same param parser, so the first option and the later ones share
    // one syntax.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, with_options_clause_3(builder_, level_ + 1, param)) && result_;
    // The rule closes as DB2_WITH_OPTIONS_CLAUSE. Once OPTIONS is consumed, it returns true even
    // if ')' is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_WITH_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' param)*
  private static boolean with_options_clause_3(PsiBuilder builder_, int level_, Parser param) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!with_options_clause_3_0(builder_, level_ + 1, param)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "with_options_clause_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' param
  private static boolean with_options_clause_3_0(PsiBuilder builder_, int level_, Parser param) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_3_0")) return false;
    boolean result_ = false;
    // This repetition has no pin, so a comma followed by something param rejects rolls back to
    // before the comma. The loop then stops, and the comma is left for the ')' check in
    // with_options_clause, which fails and reports the error.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && param.parse(builder_, level_);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Wraps statement as a Parser so it can be passed as a value to parseScript. The extra level is
   * added here, so callers pass their own level.
   */
  final static Parser statement_parser_ = new Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return Db2GeneratedParser.statement(builder_, level_+1);
    }
  };
  /**
   * Wraps statement_recover as a Parser for the exit_section_ call in statement. It is evaluated
   * repeatedly during recovery and never consumes tokens, because of its _NOT_ section.
   */
  final static Parser statement_recover_parser_ = new Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return Db2GeneratedParser.statement_recover(builder_, level_+1);
    }
  };
}
