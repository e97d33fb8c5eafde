/*
 * Parses MySQL source into a PSI tree through IntelliJ's PsiBuilder and the helper methods of
 * SqlGeneratedParserUtil. parse chooses an entry rule from the requested root type. The choices
 * are an expression, a statement, a table column list, or else a script that is handed
 * statement_parser_ as its per-statement rule. statement tries the DDL, DML, other and procedural
 * rules of MysqlDdlParsing, MysqlDmlParsing, MysqlOtherParsing and MysqlPlParsing in that order,
 * and statement_recover decides how far to skip after a failure. Every rule passes the builder and
 * a nesting level down, opens a marker section before consuming, and closes it with exit_section_,
 * which keeps or rolls back the consumed tokens according to the result and the pin.
 */
package com.intellij.sql.dialects.mysql;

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
 * Implements PsiParser, so an instance receives a root element type and a builder over the tokens
 * and must return the finished tree; all grammar rules are static methods that share nothing but
 * the builder.
 */
public class MysqlGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlGeneratedParser");
  
  /**
   * Parses the builder's whole token stream under root_ and returns the tree rooted at root_, even
   * when the chosen rule fails or stops early.
   */
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The builder must be adapted first, because the section helpers called below read their
    // error-tracking state from the adapted builder, which also carries EXTENDS_SETS_.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // Opens the outermost section at level 0; the marker must be closed by the exit_section_ call
    // after the dispatch, whichever branch runs.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, 1, null);
    boolean result_;
    // Only these three root types have a dedicated entry rule; any other root_ is parsed as a
    // script of statements by parse_root_.
    if (root_ == MysqlTypes.MYSQL_EXPRESSION) {
      // expression consumes nothing, so for this root the result is an empty MYSQL_EXPRESSION
      // node, and every token is taken up by the closing exit_section_ below.
      result_ = expression(builder_, 0);
    }
    else if (root_ == MysqlTypes.MYSQL_STATEMENT) {
      result_ = statement(builder_, 0);
    }
    else if (root_ == MysqlTypes.MYSQL_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_, 0);
    }
    else {
      result_ = parse_root_(root_, builder_, 0);
    }
    // Passing pinned as true with TRUE_CONDITION makes this exit close the root marker even when
    // result_ is false. It also takes any tokens the rule left unparsed into the root and reports
    // them as an error. getTreeBuilt needs the root marker closed.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    return builder_.getTreeBuilt();
  }

  /**
   * Delegates to parseScript with statement_parser_ as the rule for each statement, one level
   * deeper than the caller.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Each TokenSet groups element types that the adapted builder treats as one family. The first
   * holds the create statements. The second and third hold alias, query and table expressions, the
   * fourth holds operator expressions, and the last holds the statement types, MYSQL_STATEMENT
   * among them. A type may sit in several sets; for example, MYSQL_PARENTHESIZED_QUERY_EXPRESSION
   * is in the second, third and fourth.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    SqlGeneratedParserUtil.create_token_set_(MysqlTypes.MYSQL_CREATE_CATALOG_STATEMENT, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, MysqlTypes.MYSQL_CREATE_FUNCTION_STATEMENT, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT, MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT,  
      MysqlTypes.MYSQL_CREATE_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, MysqlTypes.MYSQL_CREATE_STATEMENT, MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT,  
      MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT, MysqlTypes.MYSQL_CREATE_USER_STATEMENT, MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT),  
    SqlGeneratedParserUtil.create_token_set_(MysqlTypes.MYSQL_COLUMN_ALIAS_DEFINITION, MysqlTypes.MYSQL_EXPRESSION, MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, MysqlTypes.MYSQL_HANDLER_ALIAS_DEFINITION, MysqlTypes.MYSQL_JOIN_EXPRESSION,  
      MysqlTypes.MYSQL_PARENTHESIZED_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_TABLE_EXPRESSION, MysqlTypes.MYSQL_QUERY_EXPRESSION, MysqlTypes.MYSQL_SELECT_ALIAS_DEFINITION,  
      MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION, MysqlTypes.MYSQL_TABLE_ALIAS_DEFINITION, MysqlTypes.MYSQL_TABLE_EXPRESSION, MysqlTypes.MYSQL_TABLE_REFERENCE, MysqlTypes.MYSQL_UNION_EXPRESSION,  
      MysqlTypes.MYSQL_VALUES_EXPRESSION),  
    SqlGeneratedParserUtil.create_token_set_(MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, MysqlTypes.MYSQL_JOIN_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_TABLE_EXPRESSION, MysqlTypes.MYSQL_QUERY_EXPRESSION,  
      MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION, MysqlTypes.MYSQL_TABLE_REFERENCE, MysqlTypes.MYSQL_UNION_EXPRESSION, MysqlTypes.MYSQL_VALUES_EXPRESSION),  
    SqlGeneratedParserUtil.create_token_set_(MysqlTypes.MYSQL_BETWEEN_EXPRESSION, MysqlTypes.MYSQL_BINARY_EXPRESSION, MysqlTypes.MYSQL_CASE_EXPRESSION, MysqlTypes.MYSQL_INTERVAL_LITERAL, MysqlTypes.MYSQL_PARENTHESIZED_EXPRESSION,  
      MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_UNARY_EXPRESSION),  
    SqlGeneratedParserUtil.create_token_set_(MysqlTypes.MYSQL_ALTER_CATALOG_STATEMENT, MysqlTypes.MYSQL_ALTER_EVENT_STATEMENT, MysqlTypes.MYSQL_ALTER_FUNCTION_STATEMENT, MysqlTypes.MYSQL_ALTER_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT,  
      MysqlTypes.MYSQL_ALTER_STATEMENT, MysqlTypes.MYSQL_ALTER_TABLE_STATEMENT, MysqlTypes.MYSQL_ALTER_USER_STATEMENT, MysqlTypes.MYSQL_ALTER_VIEW_STATEMENT, MysqlTypes.MYSQL_ANALYZE_TABLE_STATEMENT,  
      MysqlTypes.MYSQL_BINLOG_STATEMENT, MysqlTypes.MYSQL_BLOCK_STATEMENT, MysqlTypes.MYSQL_CACHE_INDEX_STATEMENT, MysqlTypes.MYSQL_CALL_STATEMENT, MysqlTypes.MYSQL_CASE_STATEMENT,  
      MysqlTypes.MYSQL_CF_STATEMENT, MysqlTypes.MYSQL_CHANGE_MASTER_TO_STATEMENT, MysqlTypes.MYSQL_CHECKSUM_TABLE_STATEMENT, MysqlTypes.MYSQL_CHECK_TABLE_STATEMENT, MysqlTypes.MYSQL_CLOSE_CURSOR_STATEMENT,  
      MysqlTypes.MYSQL_COMMIT_STATEMENT, MysqlTypes.MYSQL_CREATE_CATALOG_STATEMENT, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, MysqlTypes.MYSQL_CREATE_FUNCTION_STATEMENT, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT,  
      MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT, MysqlTypes.MYSQL_CREATE_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, MysqlTypes.MYSQL_CREATE_STATEMENT,  
      MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT, MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT, MysqlTypes.MYSQL_CREATE_USER_STATEMENT, MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT, MysqlTypes.MYSQL_CURSOR_STATEMENT,  
      MysqlTypes.MYSQL_DDL_STATEMENT, MysqlTypes.MYSQL_DEALLOCATE_STATEMENT, MysqlTypes.MYSQL_DECLARE_NONPL_STATEMENT, MysqlTypes.MYSQL_DECLARE_STATEMENT, MysqlTypes.MYSQL_DELETE_STATEMENT,  
      MysqlTypes.MYSQL_DESCRIBE_STATEMENT, MysqlTypes.MYSQL_DML_STATEMENT, MysqlTypes.MYSQL_DO_STATEMENT, MysqlTypes.MYSQL_DROP_CATALOG_STATEMENT, MysqlTypes.MYSQL_DROP_EVENT_STATEMENT,  
      MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT, MysqlTypes.MYSQL_DROP_INDEX_STATEMENT, MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_DROP_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_DROP_SERVER_STATEMENT,  
      MysqlTypes.MYSQL_DROP_STATEMENT, MysqlTypes.MYSQL_DROP_TABLE_STATEMENT, MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT, MysqlTypes.MYSQL_DROP_USER_STATEMENT, MysqlTypes.MYSQL_DROP_VIEW_STATEMENT,  
      MysqlTypes.MYSQL_EXECUTE_STATEMENT, MysqlTypes.MYSQL_EXPLAIN_STATEMENT, MysqlTypes.MYSQL_FETCH_CURSOR_STATEMENT, MysqlTypes.MYSQL_FLUSH_STATEMENT, MysqlTypes.MYSQL_GENERAL_PL_STATEMENT,  
      MysqlTypes.MYSQL_GRANT_STATEMENT, MysqlTypes.MYSQL_HANDLER_STATEMENT, MysqlTypes.MYSQL_HELP_STATEMENT, MysqlTypes.MYSQL_IF_STATEMENT, MysqlTypes.MYSQL_INSERT_STATEMENT,  
      MysqlTypes.MYSQL_INSTALL_PLUGIN_STATEMENT, MysqlTypes.MYSQL_ITERATE_STATEMENT, MysqlTypes.MYSQL_KILL_STATEMENT, MysqlTypes.MYSQL_LEAVE_STATEMENT, MysqlTypes.MYSQL_LOAD_DATA_STATEMENT,  
      MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT, MysqlTypes.MYSQL_LOAD_XML_STATEMENT, MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT, MysqlTypes.MYSQL_LOOP_STATEMENT, MysqlTypes.MYSQL_OPEN_CURSOR_STATEMENT,  
      MysqlTypes.MYSQL_OPTIMIZE_TABLE_STATEMENT, MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT, MysqlTypes.MYSQL_OTHER_STATEMENT, MysqlTypes.MYSQL_PL_STATEMENT, MysqlTypes.MYSQL_PREPARED_STATEMENT_STATEMENT,  
      MysqlTypes.MYSQL_PURGE_BINARY_LOGS_STATEMENT, MysqlTypes.MYSQL_RENAME_STATEMENT, MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT, MysqlTypes.MYSQL_RENAME_USER_STATEMENT, MysqlTypes.MYSQL_REPAIR_TABLE_STATEMENT,  
      MysqlTypes.MYSQL_REPLICATION_STATEMENT, MysqlTypes.MYSQL_RESET_STATEMENT, MysqlTypes.MYSQL_RESIGNAL_STATEMENT, MysqlTypes.MYSQL_RETURN_STATEMENT, MysqlTypes.MYSQL_REVOKE_STATEMENT,  
      MysqlTypes.MYSQL_ROLLBACK_STATEMENT, MysqlTypes.MYSQL_SELECT_STATEMENT, MysqlTypes.MYSQL_SET_PASSWORD_STATEMENT, MysqlTypes.MYSQL_SET_STATEMENT, MysqlTypes.MYSQL_SHOW_STATEMENT,  
      MysqlTypes.MYSQL_SIGNAL_STATEMENT, MysqlTypes.MYSQL_START_SLAVE_STATEMENT, MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT, MysqlTypes.MYSQL_STATEMENT, MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT,  
      MysqlTypes.MYSQL_TRANSACTION_STATEMENT, MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT, MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT, MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT, MysqlTypes.MYSQL_UPDATE_STATEMENT,  
      MysqlTypes.MYSQL_USE_CATALOG_STATEMENT, MysqlTypes.MYSQL_XA_STATEMENT),  
  };

  /**
   * Parses ALGORITHM = value, where the value rule comes in as what, so each caller decides what
   * may follow the equals sign.
   */
  static boolean algorithm_option(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser what) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "algorithm_option")) return false;
    // This cheap check rejects the rule before any marker is created when ALGORITHM is not the
    // next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALGORITHM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALGORITHM);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing '=' and passes false through, but the rule is already
    // pinned, so parsing continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // pinned_ is tested first so the value is still parsed after a missing '='; in ALGORITHM x,
    // the value rule still runs on x, and the only error concerns the absent sign.
    result_ = pinned_ && what.parse(builder_, level_) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning result_ || pinned_ tells the caller the rule matched once ALGORITHM was consumed,
    // so errors after it stay inside this node instead of making the caller try another
    // alternative.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // charset_reference | string
  static boolean charset_ref(PsiBuilder builder_, int level_) {
    // Tries a charset reference first and falls back to a string only when no reference parses; if
    // neither matches, the section rolls back and the rule fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // collation_reference | string
  static boolean collation_ref(PsiBuilder builder_, int level_) {
    // Same order as charset_ref: a collation reference is preferred, and a string is the fallback.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_short_reference (comma column_short_reference)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // Comma-separated column names with at least one entry; if the first name is missing, the rule
    // fails before it is pinned and nothing is kept.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // column_list_1 always returns true, so after the first name the outcome depends only on that
    // name.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma column_short_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // pos_ records where each iteration starts, so the guard can tell whether an iteration
    // consumed anything.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop when an iteration succeeded without advancing, which would otherwise repeat
      // forever on the same token.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this rule never fails.
    return true;
  }

  // comma column_short_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Pinned on the comma: in a, b, the trailing comma is consumed and the missing name reported,
    // yet the pair counts as matched, and the loop then stops at the next token that is not a
    // comma.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // left_paren column_list right_paren
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Without a leading '(' the rule fails at once, before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // For an empty pair of parentheses, column_list fails here; the error is reported, and the
    // closing parenthesis is still tried below.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // pinned_ is tested first so ')' is consumed even after a list error. Tracing (): '(' is
    // consumed, the list fails with an error, ')' is consumed, and result_ stays false. The node
    // is still kept, and true is returned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    // Closes the section as MYSQL_REFERENCE_LIST, so the parentheses and the names between them
    // form one node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(right_paren|comma|semicolon|delimiter_token)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Returns true while the next token is not ')', ',', ';' or a delimiter token. Modifier 16
    // makes the section a not-predicate, whose consumed tokens are rolled back, so the rule only
    // looks ahead; for example, before ')' it returns false and the position stays put.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // right_paren|comma|semicolon|delimiter_token
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast only advances when the token matches and does not record these tokens as
    // expected ones, which suits a pure lookahead test.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(comma|semicolon|delimiter_token)
  static boolean comma_semicolon_recover(PsiBuilder builder_, int level_) {
    // Like comma_paren_semicolon_recover, except that ')' is not a stop token, so this predicate
    // still answers true in front of a closing parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !comma_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // comma|semicolon|delimiter_token
  private static boolean comma_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // marks an empty expression node without consuming input
  public static boolean expression(PsiBuilder builder_, int level_) {
    // The node is opened and closed at the current position, so it has zero length, and the rule
    // reports success even at end of input.
    builder_.mark().done(MysqlTypes.MYSQL_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (comma index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Comma-separated index columns with at least one entry, pinned once the first entry parses.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Entries go through index_column_ref, so each may carry a length in parentheses and ASC or
    // DESC.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // index_column_list_1 always returns true, so after the first entry the outcome rests on that
    // entry alone.
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    // The start position of each repetition is tracked so a repetition that consumed nothing ends
    // the loop.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      // Without this check, a repetition that matched without advancing would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // comma index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on the comma, so a trailing comma yields a reported error inside a matched pair
    // instead of a rolled-back attempt.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // left_paren index_column_list right_paren
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Fails fast, before any marker, unless '(' is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // ')' is attempted even when the entry list failed, so (,) still ends at its closing
    // parenthesis.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    // Produces the same MYSQL_REFERENCE_LIST node type as column_list_as_ref_list.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_short_reference (left_paren number right_paren)? (asc | desc)?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // Not pinned, so a missing column name fails the whole rule and rolls it back. Tracing id(10)
    // DESC: id is the reference, (, 10 and ) form the length, and DESC the order, for five tokens
    // in one section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both optional parts always return true, so the result is just whether the name parsed.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    result_ = result_ && index_column_ref_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (left_paren number right_paren)?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The attempt's result is ignored; on failure its own section rolls back, so for col(a) only
    // col is consumed and the '(' is left for the caller.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // left_paren number right_paren
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unpinned, so '(' number ')' must all be present, or none of them stays consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (asc | desc)?
  private static boolean index_column_ref_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2")) return false;
    // The ordering keyword is optional, so this always succeeds.
    index_column_ref_2_0(builder_, level_ + 1);
    return true;
  }

  // asc | desc
  private static boolean index_column_ref_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried before DESC, and at most one of them is taken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // Modifier 1 opens a collapsing section named <statement>; that name is used in error
    // messages. When the inner rule yields one statement node from the same extends set, the extra
    // MYSQL_STATEMENT wrapper can be dropped.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<statement>");
    result_ = statement_inner(builder_, level_ + 1);
    // Not pinned, but statement_recover_parser_ serves as recovery: tokens are skipped as an error
    // until statement_recover returns false. If none of the four alternatives accepts a leading
    // word in junk x; SELECT 1, the text up to the semicolon is skipped, and the next statement
    // starts clean.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | general_pl_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    // The alternatives are tried in this order, and the first that succeeds wins, so reordering
    // them changes which rule claims input that more than one could parse.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = MysqlDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.general_pl_statement(builder_, level_ + 1);
    // If all four fail, the section rolls back to where it began, and the caller sees false.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(statement separators and statement-starting keywords)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Returns true while the next token is neither a separator nor one of the listed keywords; as
    // a not-predicate section it never consumes.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // semicolon | delimiter_token | create | drop | alter | select | update | delete | begin | end | declare | else | elseif | until | when
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Statement-starting keywords stop the skip too. For junk tokens followed by SELECT 1 with no
    // semicolon between them, recovery ends just before SELECT, and that statement still parses.
    // END, ELSE, ELSEIF, UNTIL and WHEN stop it as well, so skipping does not run through the
    // words that close or divide an enclosing block.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNTIL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // A table reference followed by a parenthesised column list, with the frame name <table column
    // list> for error messages.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // After the pin, a missing or broken list is reported, but the node is still returned as
    // matched; for example, a bare table name gives an error about the absent '('.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Same shape as table_column_list, except the parenthesised list accepts index entries with a
    // length and an order; the node type is still MYSQL_TABLE_COLUMN_LIST.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * A shared, stateless adapter that passes statement as a Parser value one level deeper;
   * parse_root_ hands it to parseScript.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder p, int l) {
      return statement(p, l + 1);
    }
  };
  /**
   * The recovery predicate that statement passes to exit_section_, wrapping statement_recover one
   * level deeper.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder p, int l) {
      return statement_recover(p, l + 1);
    }
  };
}
