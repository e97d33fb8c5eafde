/*
 * Parses Transact-SQL source into a PSI tree through the platform's PsiBuilder, using the
 * GeneratedParserUtilBase helpers as wrapped by TsqlGeneratedParserUtil. parse() chooses an entry
 * rule from the requested root element type, and otherwise treats the input as a script of
 * statements. Statements are handed to TsqlDdlParsing, TsqlDmlParsing, TsqlOtherParsing and
 * TsqlPlParsing in a fixed order. The static rules here cover parenthesised column and index
 * lists, table-plus-column lists and the error-recovery predicates. Every rule threads the same
 * builder and a nesting level through the calls, and signals success with its boolean result.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Stateless apart from the constants below, so one instance can serve any number of parse() calls;
 * all grammar rules are static and share only the PsiBuilder passed in.
 */
public class TsqlGeneratedParser implements PsiParser {
    /**
     * Logger registered under this class's fully qualified name.
     */
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser");

    /**
     * Entry point called by the platform with the element type the resulting root node must carry,
     * for example a whole file or one of the three fragment types tested below.
     */
    @Override
    public ASTNode parse(IElementType root_, PsiBuilder builder_) {
        // Wraps the builder so that the helper layer knows this parser and the EXTENDS_SETS_
        // table; every later helper call must get this returned builder, not the one passed in.
        builder_ = TsqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
        // Opens the outermost section at level 0; with _COLLAPSE_ the root can fold into a lone
        // child whose type belongs to the same extends set.
        Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, 0, _COLLAPSE_, null);
        boolean result_;
        // Fragment roots are tested by identity. A TSQL_EXPRESSION root yields only the empty node
        // built by expression(), while TSQL_STATEMENT and TSQL_TABLE_COLUMN_LIST roots reuse the
        // matching public rules.
        if (root_ == TSQL_EXPRESSION) {
            result_ = expression(builder_, 0);
        }
        else if (root_ == TSQL_STATEMENT) {
            result_ = statement(builder_, 0);
        }
        else if (root_ == TSQL_TABLE_COLUMN_LIST) {
            result_ = table_column_list(builder_, 0);
        }
        else {
            // Any other root type, such as a file element, is parsed as a full script.
            result_ = parse_root_(root_, builder_, 0);
        }
        // Closes the root section as pinned with a TRUE_CONDITION, so the root node is completed
        // even when result_ is false. Tokens the chosen rule left unread are still taken into the
        // tree instead of being dropped.
        TsqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, TsqlGeneratedParserUtil.TRUE_CONDITION);
        // Returns the finished tree; the builder must not be used for this input after this call.
        return builder_.getTreeBuilt();
    }

    /**
     * Protected so a subclass can supply a different script rule. The level is raised by one
     * because the root section already occupies level 0, and statement_parser_ adds one more per
     * statement.
     */
    protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
        return TsqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
    }

    /**
     * Extends sets handed to adapt_builder_. When a _COLLAPSE_ section ends, its marker is dropped
     * if its one child's type shares a set with the section's type. For example, statement() opens
     * a TSQL_STATEMENT section; if the only node inside is a TSQL_SELECT_STATEMENT, both types sit
     * in the fourth set, so the tree keeps just the select node. A type may appear in several
     * sets, as TSQL_TABLE_REFERENCE does here.
     */
    public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
        TsqlGeneratedParserUtil.create_token_set_(TSQL_CREATE_AGGREGATE_STATEMENT, TSQL_CREATE_APPLICATION_ROLE_STATEMENT, TSQL_CREATE_ASSEMBLY_STATEMENT, TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT,
          TSQL_CREATE_BROKER_PRIORITY_STATEMENT, TSQL_CREATE_CERTIFICATE_STATEMENT, TSQL_CREATE_CONTRACT_STATEMENT, TSQL_CREATE_CREDENTIAL_STATEMENT,
          TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT, TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_CREATE_DATABASE_STATEMENT, TSQL_CREATE_DEFAULT_STATEMENT,
          TSQL_CREATE_ENDPOINT_STATEMENT, TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT, TSQL_CREATE_EVENT_SESSION_STATEMENT, TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT,
          TSQL_CREATE_FUNCTION_STATEMENT, TSQL_CREATE_INDEX_STATEMENT, TSQL_CREATE_LOGIN_STATEMENT, TSQL_CREATE_MESSAGE_TYPE_STATEMENT,
          TSQL_CREATE_PARTITION_FUNCTION_STATEMENT, TSQL_CREATE_PARTITION_SCHEME_STATEMENT, TSQL_CREATE_PROCEDURE_STATEMENT, TSQL_CREATE_QUEUE_STATEMENT,
          TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_CREATE_RESOURCE_POOL_STATEMENT, TSQL_CREATE_ROLE_STATEMENT, TSQL_CREATE_ROUTE_STATEMENT,
          TSQL_CREATE_RULE_STATEMENT, TSQL_CREATE_SCHEMA_STATEMENT, TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_CREATE_SERVER_AUDIT_STATEMENT,
          TSQL_CREATE_SERVICE_STATEMENT, TSQL_CREATE_SPATIAL_INDEX_STATEMENT, TSQL_CREATE_STATEMENT, TSQL_CREATE_STATISTICS_STATEMENT,
          TSQL_CREATE_STOPLIST_STATEMENT, TSQL_CREATE_SYMMETRIC_KEY_STATEMENT, TSQL_CREATE_SYNONYM_STATEMENT, TSQL_CREATE_TABLE_STATEMENT,
          TSQL_CREATE_TRIGGER_STATEMENT, TSQL_CREATE_TYPE_STATEMENT, TSQL_CREATE_USER_STATEMENT, TSQL_CREATE_VIEW_STATEMENT,
          TSQL_CREATE_WORKLOAD_GROUP_STATEMENT, TSQL_CREATE_XML_INDEX_STATEMENT, TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT),
        TsqlGeneratedParserUtil.create_token_set_(TSQL_COLUMN_ALIAS_DEFINITION, TSQL_EXPRESSION, TSQL_INTERSECT_EXPRESSION, TSQL_JOIN_EXPRESSION,
          TSQL_MERGE_ALIAS_DEFINITION, TSQL_PARENTHESIZED_QUERY_EXPRESSION, TSQL_PARENTHESIZED_TABLE_EXPRESSION, TSQL_PIVOTED_TABLE_DEFINITION,
          TSQL_QUERY_EXPRESSION, TSQL_RETURNING_EXPRESSION, TSQL_SELECT_ALIAS_DEFINITION, TSQL_SIMPLE_QUERY_EXPRESSION,
          TSQL_SIMPLE_TABLE_ALIAS_DEFINITION, TSQL_TABLE_ALIAS_DEFINITION, TSQL_TABLE_EXPRESSION, TSQL_TABLE_REFERENCE,
          TSQL_UNION_EXPRESSION, TSQL_UNPIVOTED_TABLE_DEFINITION, TSQL_VALUES_EXPRESSION, TSQL_VARIABLE_REFERENCE),
        TsqlGeneratedParserUtil.create_token_set_(TSQL_INTERSECT_EXPRESSION, TSQL_JOIN_EXPRESSION, TSQL_PARENTHESIZED_QUERY_EXPRESSION,
          TSQL_PARENTHESIZED_TABLE_EXPRESSION, TSQL_PIVOTED_TABLE_DEFINITION, TSQL_QUERY_EXPRESSION, TSQL_SIMPLE_QUERY_EXPRESSION,
          TSQL_TABLE_EXPRESSION, TSQL_TABLE_REFERENCE, TSQL_UNION_EXPRESSION, TSQL_UNPIVOTED_TABLE_DEFINITION, TSQL_VALUES_EXPRESSION,
          TSQL_VARIABLE_REFERENCE),
        TsqlGeneratedParserUtil.create_token_set_(TSQL_ADD_SIGNATURE_STATEMENT, TSQL_ALTER_APPLICATION_ROLE_STATEMENT, TSQL_ALTER_ASSEMBLY_STATEMENT,
          TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT, TSQL_ALTER_AUTHORIZATION_STATEMENT, TSQL_ALTER_BROKER_PRIORITY_STATEMENT, TSQL_ALTER_CERTIFICATE_STATEMENT,
          TSQL_ALTER_CREDENTIAL_STATEMENT, TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT, TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT,
          TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT, TSQL_ALTER_DATABASE_STATEMENT, TSQL_ALTER_ENDPOINT_STATEMENT, TSQL_ALTER_EVENT_SESSION_STATEMENT,
          TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT, TSQL_ALTER_FULLTEXT_INDEX_STATEMENT, TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT, TSQL_ALTER_FUNCTION_STATEMENT,
          TSQL_ALTER_INDEX_STATEMENT, TSQL_ALTER_LOGIN_STATEMENT, TSQL_ALTER_MASTER_KEY_STATEMENT, TSQL_ALTER_MESSAGE_TYPE_STATEMENT,
          TSQL_ALTER_PARTITION_FUNCTION_STATEMENT, TSQL_ALTER_PARTITION_SCHEME_STATEMENT, TSQL_ALTER_PROCEDURE_STATEMENT, TSQL_ALTER_QUEUE_STATEMENT,
          TSQL_ALTER_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_ALTER_RESOURCE_GOVERNOR_STATEMENT, TSQL_ALTER_RESOURCE_POOL_STATEMENT, TSQL_ALTER_ROLE_STATEMENT,
          TSQL_ALTER_ROUTE_STATEMENT, TSQL_ALTER_SCHEMA_STATEMENT, TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_ALTER_SERVER_AUDIT_STATEMENT,
          TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT, TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT, TSQL_ALTER_SERVICE_STATEMENT, TSQL_ALTER_STATEMENT,
          TSQL_ALTER_SYMMETRIC_KEY_STATEMENT, TSQL_ALTER_TABLE_STATEMENT, TSQL_ALTER_TRIGGER_STATEMENT, TSQL_ALTER_USER_STATEMENT,
          TSQL_ALTER_VIEW_STATEMENT, TSQL_ALTER_WORKLOAD_GROUP_STATEMENT, TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT, TSQL_BACKUP_CERTIFICATE_STATEMENT,
          TSQL_BACKUP_DATABASE_STATEMENT, TSQL_BACKUP_LOG_STATEMENT, TSQL_BACKUP_MASTERKEY_STATEMENT, TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT,
          TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT, TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT, TSQL_BLOCK_STATEMENT, TSQL_BREAK_STATEMENT,
          TSQL_BULK_INSERT_STATEMENT, TSQL_CF_STATEMENT, TSQL_CHECKPOINT_STATEMENT, TSQL_CLOSE_CURSOR_STATEMENT,
          TSQL_CLOSE_MASTER_KEY_STATEMENT, TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT, TSQL_COMMIT_STATEMENT, TSQL_CONTINUE_STATEMENT,
          TSQL_CREATE_AGGREGATE_STATEMENT, TSQL_CREATE_APPLICATION_ROLE_STATEMENT, TSQL_CREATE_ASSEMBLY_STATEMENT, TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT,
          TSQL_CREATE_BROKER_PRIORITY_STATEMENT, TSQL_CREATE_CERTIFICATE_STATEMENT, TSQL_CREATE_CONTRACT_STATEMENT, TSQL_CREATE_CREDENTIAL_STATEMENT,
          TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT, TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_CREATE_DATABASE_STATEMENT,
          TSQL_CREATE_DEFAULT_STATEMENT, TSQL_CREATE_ENDPOINT_STATEMENT, TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT, TSQL_CREATE_EVENT_SESSION_STATEMENT,
          TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT, TSQL_CREATE_FUNCTION_STATEMENT, TSQL_CREATE_INDEX_STATEMENT, TSQL_CREATE_LOGIN_STATEMENT,
          TSQL_CREATE_MESSAGE_TYPE_STATEMENT, TSQL_CREATE_PARTITION_FUNCTION_STATEMENT, TSQL_CREATE_PARTITION_SCHEME_STATEMENT, TSQL_CREATE_PROCEDURE_STATEMENT,
          TSQL_CREATE_QUEUE_STATEMENT, TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_CREATE_RESOURCE_POOL_STATEMENT, TSQL_CREATE_ROLE_STATEMENT,
          TSQL_CREATE_ROUTE_STATEMENT, TSQL_CREATE_RULE_STATEMENT, TSQL_CREATE_SCHEMA_STATEMENT, TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT,
          TSQL_CREATE_SERVER_AUDIT_STATEMENT, TSQL_CREATE_SERVICE_STATEMENT, TSQL_CREATE_SPATIAL_INDEX_STATEMENT, TSQL_CREATE_STATEMENT,
          TSQL_CREATE_STATISTICS_STATEMENT, TSQL_CREATE_STOPLIST_STATEMENT, TSQL_CREATE_SYMMETRIC_KEY_STATEMENT, TSQL_CREATE_SYNONYM_STATEMENT,
          TSQL_CREATE_TABLE_STATEMENT, TSQL_CREATE_TRIGGER_STATEMENT, TSQL_CREATE_TYPE_STATEMENT, TSQL_CREATE_USER_STATEMENT,
          TSQL_CREATE_VIEW_STATEMENT, TSQL_CREATE_WORKLOAD_GROUP_STATEMENT, TSQL_CREATE_XML_INDEX_STATEMENT, TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT,
          TSQL_DBCC_STATEMENT, TSQL_DDL_STATEMENT, TSQL_DEALLOCATE_CURSOR_STATEMENT, TSQL_DECLARE_STATEMENT,
          TSQL_DELETE_STATEMENT, TSQL_DENY_STATEMENT, TSQL_DML_STATEMENT, TSQL_DROP_AGGREGATE_STATEMENT,
          TSQL_DROP_APPLICATION_ROLE_STATEMENT, TSQL_DROP_ASSEMBLY_STATEMENT, TSQL_DROP_ASYMMETRIC_KEY_STATEMENT, TSQL_DROP_BROKER_PRIORITY_STATEMENT,
          TSQL_DROP_CERTIFICATE_STATEMENT, TSQL_DROP_CONTRACT_STATEMENT, TSQL_DROP_CREDENTIAL_STATEMENT, TSQL_DROP_CRYPTOGRAPHIC_PROVIDER_STATEMENT,
          TSQL_DROP_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT, TSQL_DROP_DATABASE_STATEMENT, TSQL_DROP_DEFAULT_STATEMENT,
          TSQL_DROP_ENDPOINT_STATEMENT, TSQL_DROP_EVENT_NOTIFICATION_STATEMENT, TSQL_DROP_EVENT_SESSION_STATEMENT, TSQL_DROP_FULLTEXT_CATALOG_STATEMENT,
          TSQL_DROP_FULLTEXT_INDEX_STATEMENT, TSQL_DROP_FUNCTION_STATEMENT, TSQL_DROP_INDEX_STATEMENT, TSQL_DROP_LOGIN_STATEMENT,
          TSQL_DROP_MASTER_KEY_STATEMENT, TSQL_DROP_MESSAGE_TYPE_STATEMENT, TSQL_DROP_PARTITION_FUNCTION_STATEMENT, TSQL_DROP_PARTITION_SCHEME_STATEMENT,
          TSQL_DROP_PROCEDURE_STATEMENT, TSQL_DROP_QUEUE_STATEMENT, TSQL_DROP_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_DROP_RESOURCE_POOL_STATEMENT,
          TSQL_DROP_ROLE_STATEMENT, TSQL_DROP_ROUTE_STATEMENT, TSQL_DROP_RULE_STATEMENT, TSQL_DROP_SCHEMA_STATEMENT,
          TSQL_DROP_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_DROP_SERVER_AUDIT_STATEMENT, TSQL_DROP_SERVICE_STATEMENT, TSQL_DROP_SIGNATURE_STATEMENT,
          TSQL_DROP_STATEMENT, TSQL_DROP_STATISTICS_STATEMENT, TSQL_DROP_STOPLIST_STATEMENT, TSQL_DROP_SYMMETRIC_KEY_STATEMENT,
          TSQL_DROP_SYNONYM_STATEMENT, TSQL_DROP_TABLE_STATEMENT, TSQL_DROP_TRIGGER_STATEMENT, TSQL_DROP_TYPE_STATEMENT,
          TSQL_DROP_USER_STATEMENT, TSQL_DROP_VIEW_STATEMENT, TSQL_DROP_WORKLOAD_GROUP_STATEMENT, TSQL_DROP_XML_SCHEMA_COLLECTION_STATEMENT,
          TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT, TSQL_END_CONVERSATION_STATEMENT, TSQL_EXECUTE_STATEMENT, TSQL_FETCH_CURSOR_STATEMENT,
          TSQL_GET_CONVERSATION_GROUP_STATEMENT, TSQL_GET_TRANSMISSION_STATUS_STATEMENT, TSQL_GOTO_STATEMENT, TSQL_GRANT_STATEMENT,
          TSQL_IF_STATEMENT, TSQL_INSERT_STATEMENT, TSQL_KILL_STATEMENT, TSQL_MERGE_STATEMENT,
          TSQL_MOVE_CONVERSATION_STATEMENT, TSQL_NODEF_CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT, TSQL_NODEF_CREATE_FULLTEXT_INDEX_STATEMENT, TSQL_NODEF_CREATE_MASTER_KEY_STATEMENT,
          TSQL_OPEN_CURSOR_STATEMENT, TSQL_OPEN_MASTER_KEY_STATEMENT, TSQL_OPEN_SYMMETRIC_KEY_STATEMENT, TSQL_OTHER_STATEMENT,
          TSQL_PRINT_STATEMENT, TSQL_PROCEDURE_CALL_STATEMENT, TSQL_RAISE_STATEMENT, TSQL_RECEIVE_STATEMENT,
          TSQL_RECONFIGURE_STATEMENT, TSQL_RESTORE_DATABASE_STATEMENT, TSQL_RESTORE_FILELISTONLY_STATEMENT, TSQL_RESTORE_HEADERONLY_STATEMENT,
          TSQL_RESTORE_LABELONLY_STATEMENT, TSQL_RESTORE_LOG_STATEMENT, TSQL_RESTORE_REWINDONLY_STATEMENT, TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT,
          TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT, TSQL_RESTORE_VERIFYONLY_STATEMENT, TSQL_RETURN_STATEMENT, TSQL_REVERT_STATEMENT,
          TSQL_REVOKE_STATEMENT, TSQL_ROLLBACK_STATEMENT, TSQL_SAVE_TRANSACTION_STATEMENT, TSQL_SELECT_STATEMENT,
          TSQL_SEND_STATEMENT, TSQL_SET_STATEMENT, TSQL_SHUTDOWN_STATEMENT, TSQL_START_TRANSACTION_STATEMENT,
          TSQL_STATEMENT, TSQL_TRUNCATE_TABLE_STATEMENT, TSQL_TRY_CATCH_STATEMENT, TSQL_UPDATE_STATEMENT,
          TSQL_UPDATE_STATISTICS_STATEMENT, TSQL_USE_CATALOG_STATEMENT, TSQL_WAITFOR_STATEMENT, TSQL_WHILE_LOOP_STATEMENT,
          TSQL_WITH_DML_STATEMENT),
        TsqlGeneratedParserUtil.create_token_set_(TSQL_TABLE_REFERENCE)
    };

  /* ********************************************************** */
  // COLUMN_SHORT_REFERENCE (',' COLUMN_SHORT_REFERENCE)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // The recursion guard makes the rule fail instead of recursing further once the level passes
    // the helper's limit; each rule below starts with the same check.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // A _NONE_ section with no node type only groups the pin and error handling; it adds no node
    // of its own.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // A column name such as c1 is built as an SQL_COLUMN_SHORT_REFERENCE node by the shared
    // reference parser.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // After the first reference succeeds, the rule is committed: later failures are reported as
    // errors inside it rather than undoing the reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // Passing pinned_ lets the section keep what was consumed and report an error when the tail
    // fails, instead of rolling back.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only pinned means callers see success after a partial match, for example
    // "c1, " with a missing second name.
    return result_ || pinned_;
  }

  // (, <<parse::reference COLUMN_SHORT_REFERENCE>>)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    // Zero or more ", name" pairs; the loop stops at the first pair that does not begin with a
    // comma.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    while (true) {
      // The position is recorded so the guard below can tell whether an iteration consumed
      // anything.
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
    }
    // Zero repetitions is valid, so "c1" alone ends here with success.
    return true;
  }

  // , <<parse::reference COLUMN_SHORT_REFERENCE>>
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma is required first; without it the pair fails and nothing is consumed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    // Once a comma is eaten the pair is committed, so "c1," still yields success with an error at
    // the missing name.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')' {
  //   elementType = REFERENCE_LIST
  // }
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Builds a parenthesised column list and tags it as a TSQL_REFERENCE_LIST node, for example
    // "(a, b)".
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Fails fast, before any section is opened, when the next token is not '('.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records an error when column_list fails but keeps the pinned parse going, so
    // the closing parenthesis is still looked for.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // pinned_ comes first so ')' is tried even when the list failed. For "()" the list fails, ')'
    // is still consumed and the rule returns true through pinned_ with one error.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // The node is completed as TSQL_REFERENCE_LIST whether or not the inner parts matched, because
    // the section is pinned.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parse target>> (comma <<parse target>>)*
  static boolean comma_list(PsiBuilder builder_, int level_, Parser _nodeCall) {
    // Generic comma-separated list of whatever _nodeCall parses, with at least one element.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The element parser is called at the caller's level, not one deeper, so its own recursion
    // guard counts from the same depth.
    result_ = _nodeCall.parse(builder_, level_);
    // The first element pins the list; a later bad element is reported without discarding earlier
    // ones.
    pinned_ = result_; // pin = 1
    // The tail is optional; a single element is a complete list.
    result_ = result_ && comma_list_1(builder_, level_ + 1, _nodeCall);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma <<parse target>>)*
  private static boolean comma_list_1(PsiBuilder builder_, int level_, Parser _nodeCall) {
    // Repeats ", element" until the next token is not a comma or an iteration makes no progress.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_list_1")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!comma_list_1_0(builder_, level_ + 1, _nodeCall)) break;
      // Same no-progress guard as in column_list_1, protecting against an element parser that
      // succeeds without consuming.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_list_1", pos_)) break;
    }
    // Returns true even for zero iterations.
    return true;
  }

  // comma <<parse target>>
  private static boolean comma_list_1_0(PsiBuilder builder_, int level_, Parser _nodeCall) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma must come first; the pair fails with nothing consumed if it is absent.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Short-circuit means the element parser is called only after the comma was consumed.
    result_ = result_ && _nodeCall.parse(builder_, level_);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(')' | ',' | ';' | go | else | end) statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate: true means the current token may be skipped. It skips only while the
    // token is none of the six stop tokens and also not a point where statement_recover would
    // stop. For example, given "x y , z", recovery skips x and y and halts at the comma.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // A plain section marker, rolled back if result_ is false, so a failed check leaves the
    // builder where it started.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // Evaluated only when none of the six stop tokens is next; both checks must hold to continue
    // skipping.
    result_ = result_ && statement_recover(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(')' | ',' | ';' | go | else | end)
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    // A _NOT_ section only looks ahead: whatever the inner check consumes is rolled back, so the
    // predicate never moves the builder.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // Negated: true when the next token is not one of ')', ',', ';', GO, ELSE or END.
    result_ = !comma_paren_semicolon_recover_0_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ')' | ',' | ';' | go | else | end
  private static boolean comma_paren_semicolon_recover_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast matches without recording an expected-token error, which suits a lookahead
    // that is expected to fail often.
    result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RIGHT_PAREN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_COMMA);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SEMICOLON);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GO);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ELSE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_END);
    // On failure the marker rolls back; on success the outer _NOT_ frame discards the consumed
    // token anyway.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // emits an empty TSQL_EXPRESSION node without consuming input
  public static boolean expression(PsiBuilder builder_, int level_) {
    // mark() immediately followed by done() creates a zero-length node, and the constant true lets
    // parse() treat the TSQL_EXPRESSION root as matched.
    builder_.mark().done(TSQL_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // COLUMN_SHORT_REFERENCE (TYPE COLUMN COLUMN_SHORT_REFERENCE)? language_clause?
  static boolean fulltext_index_column(PsiBuilder builder_, int level_) {
    // One full-text index column, as "c1 TYPE COLUMN t LANGUAGE x", where both trailing parts are
    // optional; there is no pin, so a failing name undoes the whole rule.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column")) return false;
    boolean result_ = false;
    // The plain section rolls back all consumed tokens when result_ ends false.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both optional parts return true unless their recursion guard trips, so after a matched name
    // result_ normally stays true.
    result_ = result_ && fulltext_index_column_1(builder_, level_ + 1);
    result_ = result_ && fulltext_index_column_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (TYPE COLUMN COLUMN_SHORT_REFERENCE)?
  private static boolean fulltext_index_column_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_1")) return false;
    // The result is ignored, so an absent TYPE COLUMN clause is not an error.
    fulltext_index_column_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TYPE COLUMN <<parse::reference COLUMN_SHORT_REFERENCE>>
  private static boolean fulltext_index_column_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // TYPE and COLUMN must both match in sequence; with 0 as the pin argument nothing is pinned,
    // so "TYPE" without "COLUMN" fails and rolls back.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_TYPE, TSQL_COLUMN);
    // The type column is a column reference, for example t in "TYPE COLUMN t".
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // language_clause?
  private static boolean fulltext_index_column_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_2")) return false;
    // The language clause is optional; its result is discarded.
    language_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' fulltext_index_column (',' fulltext_index_column)* ')' {
  //   elementType = REFERENCE_LIST pin=1
  // }
  public static boolean fulltext_index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesised list of full-text index columns, built as a TSQL_REFERENCE_LIST node, for
    // example "(c1, c2 LANGUAGE x)".
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list")) return false;
    // Cheap rejection before opening a section when '(' is not next.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first column is required; a failure here is reported while parsing carries on toward the
    // tail and ')'.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, fulltext_index_column(builder_, level_ + 1));
    // The pinned_ && ... && result_ order means the tail and ')' are attempted even after a bad
    // first column, yet the final result stays false if anything failed.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, fulltext_index_column_list_as_ref_list_2(builder_, level_ + 1)) && result_;
    // Consuming ')' here is what lets "(c1, c2)" end cleanly; for "(c1, c2" the rule reports a
    // missing ')' and returns true through pinned_.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (',' fulltext_index_column)*
  private static boolean fulltext_index_column_list_as_ref_list_2(PsiBuilder builder_, int level_) {
    // Loops over ", column" pairs until the comma is missing or no progress is made.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list_2")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!fulltext_index_column_list_as_ref_list_2_0(builder_, level_ + 1)) break;
      // No-progress guard, as in the other list loops.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "fulltext_index_column_list_as_ref_list_2", pos_)) break;
    }
    // Returns true for zero extra columns, so "(c1)" is complete.
    return true;
  }

  /* ********************************************************** */
  // ',' fulltext_index_column
  private static boolean fulltext_index_column_list_as_ref_list_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma commits the pair; "(c1,)" reports a missing column but keeps the list.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Reuses fulltext_index_column, so each later element accepts the same optional TYPE COLUMN
    // and LANGUAGE parts.
    result_ = result_ && fulltext_index_column(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parse::reference TABLE_REFERENCE>> fulltext_index_column_list_as_ref_list
  public static boolean fulltext_table_index_column_list(PsiBuilder builder_, int level_) {
    // Table name followed by a full-text column list, wrapped in a TSQL_TABLE_COLUMN_LIST node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fulltext_table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name labels this rule in expected-element error messages.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<fulltext table index column list>");
    // The table is parsed as an SQL_TABLE_REFERENCE; a match pins the rule.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // After a table name, a missing '(' gives an error inside the pinned node rather than undoing
    // the table reference.
    result_ = result_ && fulltext_index_column_list_as_ref_list(builder_, level_ + 1);
    // Three other rules also complete as TSQL_TABLE_COLUMN_LIST, so code reading the tree cannot
    // tell them apart by node type alone.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_column_ref (',' index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Index columns, each optionally followed by a sort order, for example "a ASC, b".
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The first column is mandatory and pins the list.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (',' index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    // Zero or more further ", column" entries.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      // No-progress guard, as in the other list loops.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
    }
    // An index list of one column is complete.
    return true;
  }

  /* ********************************************************** */
  // comma index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The comma is required before each later column.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma, a bad column is reported without discarding earlier columns.
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' index_column_list ')' {
  //   elementType = REFERENCE_LIST
  // }
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesised index column list built as a TSQL_REFERENCE_LIST node, for example "(a DESC,
    // b)".
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Fails without opening a section when '(' is absent.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A failing list is reported while the parse still goes on to look for ')'.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // ')' is attempted because pinned_ is true; the final result still reflects any earlier
    // failure.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // The node is completed as TSQL_REFERENCE_LIST even on partial matches, since it is pinned.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COLUMN_SHORT_REFERENCE asc_desc?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // One index column with optional ordering; no pin, so a failed name rolls the rule back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The column name comes first; everything else depends on it.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The optional part returns true unless its recursion guard trips, so "a" alone succeeds.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // asc_desc?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // asc_desc lives in TsqlDmlParsing; its result is ignored because the sort keyword is
    // optional.
    TsqlDmlParsing.asc_desc(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LANGUAGE <<parse::simple_expression>>
  static boolean language_clause(PsiBuilder builder_, int level_) {
    // LANGUAGE followed by a simple expression, for example "LANGUAGE x".
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
    // Quick exit when LANGUAGE is not next, which lets the optional call in fulltext_index_column
    // cost little.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LANGUAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LANGUAGE);
    // Once LANGUAGE is consumed the clause is committed; a missing expression is reported, not
    // rolled back.
    pinned_ = result_; // pin = 1
    // The shared simple-expression parser starts at priority 0, so any operator level is accepted.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // statement_0 | statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    // Top-level statement rule and also the entry for a TSQL_STATEMENT root.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // A _COLLAPSE_ frame named "<statement>": a lone child statement node of a type in the same
    // extends set replaces the TSQL_STATEMENT wrapper.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<statement>");
    // The label form is tried first; statement_0 needs a label definition, so an unlabelled
    // statement fails there and falls to statement_inner.
    result_ = statement_0(builder_, level_ + 1);
    // Second choice: a statement with no label.
    if (!result_) result_ = statement_inner(builder_, level_ + 1);
    // On exit, statement_recover_parser_ lets the helper skip tokens until the next likely
    // statement start, so one bad statement does not swallow the rest of the script.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // label_definition statement_inner?
  private static boolean statement_0(PsiBuilder builder_, int level_) {
    // A label definition with an optional statement after it; a bare label still counts as a
    // statement.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = TsqlPlParsing.label_definition(builder_, level_ + 1);
    // The label pins the rule, so the label node survives even if what follows fails.
    pinned_ = result_; // pin = 1
    // The optional part returns true unless its recursion guard trips, so the label alone
    // succeeds.
    result_ = result_ && statement_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // statement_inner?
  private static boolean statement_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_0_1")) return false;
    // Result discarded; a label with nothing after it is accepted.
    statement_inner(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ddl_statement|dml_statement|other_statement|batch_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    // Ordered choice: the first family to match wins, so a statement both DDL and DML rules could
    // accept is built as DDL.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    // The plain section rolls back if no family matched, leaving the builder for the caller's
    // recovery.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // DDL statements are tried first.
    result_ = TsqlDdlParsing.ddl_statement(builder_, level_ + 1);
    // DML statements are tried only after DDL fails.
    if (!result_) result_ = TsqlDmlParsing.dml_statement(builder_, level_ + 1);
    // Other statements are tried after DML.
    if (!result_) result_ = TsqlOtherParsing.other_statement(builder_, level_ + 1);
    // Batch statements are the last alternative.
    if (!result_) result_ = TsqlPlParsing.batch_statement(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(';'|go|label_definition|add|alter|as|backup|begin|break|bulk|case|checkpoint|close|commit|continue|create|dbcc|declare|delete|deny|disable|drop|enable|end|exec|execute|external|fetch|get|get_transmission_status|goto|grant|if|insert|kill|merge|move|open|print|raiserror|reate|receive|reconfigure|restore|return|revoke|rollback|save|select|send|set|shutdown|truncate|update|use|waitfor|while|with|else|deallocate|revert|when)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate for statement(): true while the current token does not begin a statement
    // or close one, so the helper skips it. For "foo bar SELECT 1", foo and bar are skipped and
    // recovery stops at SELECT.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    // The _NOT_ frame rolls back whatever the inner check consumed, so the predicate never
    // advances the builder.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    // Negated: skipping goes on only while none of the listed starts matches.
    result_ = !statement_recover_0(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ';'|go|label_definition|add|alter|as|backup|begin|break|bulk|case|checkpoint|close|commit|continue|create|dbcc|declare|delete|deny|disable|drop|enable|end|exec|execute|external|fetch|get|get_transmission_status|goto|grant|if|insert|kill|merge|move|open|print|raiserror|reate|receive|reconfigure|restore|return|revoke|rollback|save|select|send|set|shutdown|truncate|update|use|waitfor|while|with|else|deallocate|revert|when
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    // Stop set for recovery: statement separators, a label, and the keywords that can open or end
    // a statement.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Fast token checks add no expected-token errors to the error list.
    result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SEMICOLON);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GO);
    // A label is a rule rather than a token, so a full label definition must match for recovery to
    // stop here; what it consumes is undone by the enclosing _NOT_ frame.
    if (!result_) result_ = TsqlPlParsing.label_definition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ADD);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ALTER);
    // AS is in the stop set.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_AS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_BACKUP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_BEGIN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_BREAK);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_BULK);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CASE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CHECKPOINT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CLOSE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_COMMIT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CONTINUE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_CREATE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DBCC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DECLARE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DELETE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DENY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DISABLE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DROP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ENABLE);
    // END stops recovery, so skipping never runs past the end of an enclosing block.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_END);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_EXEC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_EXECUTE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_EXTERNAL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FETCH);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GET);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GET_TRANSMISSION_STATUS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GOTO);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_GRANT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_IF);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INSERT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_KILL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_MERGE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_MOVE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_OPEN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_PRINT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RAISERROR);
    // The TSQL_REATE token is checked like the others.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_REATE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RECEIVE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RECONFIGURE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RESTORE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_RETURN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_REVOKE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ROLLBACK);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SAVE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SELECT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SEND);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SET);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_SHUTDOWN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_TRUNCATE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_UPDATE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_USE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WAITFOR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WHILE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WITH);
    // ELSE stops recovery so an IF branch's error cannot consume the ELSE part.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ELSE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_DEALLOCATE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_REVERT);
    // WHEN stops recovery as well.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_WHEN);
    // Rolls back on failure; on success the outer _NOT_ frame discards the token.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TABLE_REFERENCE column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // Table name followed by a required parenthesised column list, completed as
    // TSQL_TABLE_COLUMN_LIST; also the rule for a TSQL_TABLE_COLUMN_LIST root in parse().
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The frame name appears in expected-element error messages for this rule.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table column list>");
    // A matched table reference pins the rule.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The column list is required; "t" without "(...)" gives an error inside the pinned node.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TABLE_REFERENCE index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Table name followed by a parenthesised index column list, where each column may carry a sort
    // order.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table index column list>");
    // The table reference pins the rule, so a bad index list is reported in place.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The list must start with '(', otherwise an error is recorded after the table name.
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TABLE_REFERENCE column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    // Like table_column_list, except that the parenthesised column list may be absent, so "t"
    // alone is complete.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table opt column list>");
    // The table reference is the only required part and pins the rule.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The optional tail returns true unless its recursion guard trips, so a missing column list is
    // not an error.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // Result ignored: a column list is built only when '(' is next.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ROLE_REFERENCE
  static boolean user_or_role_ref(PsiBuilder builder_, int level_) {
    // Parses one role reference node with the Extra role reference type; it opens no section, so
    // its failure behaviour is whatever parseReference does.
    return TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
  }

  /**
   * Adapter that passes statement() as a Parser value, as parse_root_ does for the script loop; it
   * adds one nesting level per call.
   */
  static final Parser statement_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Adapter that passes statement_recover as the recovery predicate given to statement()'s exit
   * section; it adds one nesting level per call.
   */
  static final Parser statement_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
