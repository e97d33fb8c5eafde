package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {

  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_clause")) return false;
    // A cheap check of the next token before a marker is opened, so input that cannot start this
    // clause costs no section bookkeeping.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMENT);
    // Once COMMENT is consumed the clause is pinned. A missing '=' or string no longer rolls it
    // back; it stays as a MYSQL_COMMENT_CLAUSE with an error reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, eq_opt(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the string is still parsed after a failed
    // eq_opt. Recovery can then pick up the literal that follows.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_COMMENT_CLAUSE, result_, pinned_, null);
    // Returns true for a pinned but broken clause, so callers treat "COMMENT" with no string as
    // matched rather than trying other alternatives.
    return result_ || pinned_;
  }

  /**
   * Always succeeds: the whole CONSTRAINT prefix is optional, and callers cannot tell whether it
   * was present.
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // After CONSTRAINT the name is optional, so "CONSTRAINT PRIMARY KEY ..." parses with no name.
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (constraint_name_condition constraint_reference)?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The reference is parsed only when the lookahead passed. If a name is then missing, the pin
    // keeps the section and reports an error.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(check | foreign | primary | unique)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // check | foreign | primary | unique
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The fast variants do not record expected tokens. A failed probe inside the lookahead
    // therefore adds nothing to the "expected" list of error messages.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && database_schema(builder_, level_ + 1);
    result_ = result_ && create_catalog_statement_2(builder_, level_ + 1);
    // Pinned only after the catalog name. Before that, a mismatch rolls back to CREATE, so
    // create_statement can still try the remaining alternatives.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = result_ && create_catalog_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_CATALOG_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_catalog_statement_2 ::= if_not_exists_clause?
  private static boolean create_catalog_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement_2")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_catalog_statement_4 ::= create_database_specification*
  private static boolean create_catalog_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_catalog_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_database_specification(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_catalog_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  static boolean create_database_specification(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Charset is tried before collate. No pin, so a failed alternative rolls back fully.
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // Pinned after the event name. From here on, every later element is attempted and any gaps are
    // reported, not backtracked.
    pinned_ = result_; // pin = 5
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    // A missing DO is reported, but the body is still parsed so the statement tree stays complete.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DO)) && result_;
    // The body is the last element and is not wrapped in report_error_. Its failure only lowers
    // result_, and exit_section_ deals with it.
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_event_statement_1 ::= definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_3 ::= if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_6 ::= on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_6")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_7 ::= enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_7")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // create_event_statement_8 ::= comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_event_statement_8")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned once the index name follows CREATE [UNIQUE|FULLTEXT|SPATIAL] INDEX. "CREATE UNIQUE
    // TABLE" fails before this point and rolls back.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    // Zero or more index options. This wrapper always returns true, so it never fails the
    // statement.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create_index_statement_1 ::= (UNIQUE | FULLTEXT | SPATIAL)?
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE | FULLTEXT | SPATIAL
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_index_statement_4 ::= index_type?
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  // create_index_statement_7 ::= index_option*
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_index_statement_7", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // CREATE SERVER must match as a pair before anything is kept. This lets create_statement
    // reject it cheaply and move to the next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_SERVER});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    pinned_ = result_; // pin = 3
    // FOREIGN DATA WRAPPER is checked as a group. If it is missing, the error is reported and
    // parsing goes on with the wrapper name and OPTIONS.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_WRAPPER}));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) && result_;
    // At least one server_option is required inside the parentheses. Further ones come only with a
    // leading comma, so "OPTIONS ()" is reported as an error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "mysql" | string
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Matched by token text, not by a keyword type, so the bare word mysql is accepted as a
    // wrapper name. Anything else must be a string literal.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "mysql");
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create_server_statement_10 ::= create_server_statement_10_0*
  private static boolean create_server_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration needs a comma followed by an option. A trailing comma fails the iteration,
      // rolls back to before the comma, and ends the loop, leaving the comma for the closing-paren
      // check.
      if (!create_server_statement_10_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_server_statement_10", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // create_server_statement_10_0 ::= ','  server_option
  private static boolean create_server_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Every alternative starts with CREATE, so only the keywords that follow tell them apart. An
   * alternative that fails before its pin rolls back to CREATE for the next one. Once an
   * alternative pins, it wins even if it has errors, and later alternatives are never tried, so
   * order matters when adding new ones.
   */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Index comes first: its optional UNIQUE/FULLTEXT/SPATIAL prefix and INDEX keyword fail
    // quickly on other statements without pinning.
    result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = create_server_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.create_function_statement(builder_, level_ + 1);
    // Event is tried last. Its optional definer clause means only the EVENT keyword tells it
    // apart.
    if (!result_) result_ = create_event_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // create_table_as_select_clause ::=
  //   create_table_as_select_clause_0 create_table_as_select_clause_1 query_expression
  public static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    boolean result_ = false;
    // The label names this clause in "expected" error messages. There is no pin, so any failed
    // part rolls back the whole clause.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<create table as select clause>");
    result_ = create_table_as_select_clause_0(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause_1(builder_, level_ + 1);
    // The query is parsed only after both leading parts succeed. Without a query the whole clause
    // fails and nothing is consumed.
    result_ = result_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_CREATE_TABLE_AS_SELECT_CLAUSE, result_, false, null);
    return result_;
  }

}
