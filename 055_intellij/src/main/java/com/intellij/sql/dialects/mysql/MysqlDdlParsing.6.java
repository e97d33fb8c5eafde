package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {

  // (IGNORE | REPLACE)?

  private static boolean create_table_as_select_clause_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth; level_ + 1 is passed to each nested call so that
    // depth grows with recursion.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0")) return false;
    // Optional part: the result is ignored and true is always returned, so a missing IGNORE or
    // REPLACE never fails the enclosing clause.
    create_table_as_select_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE | REPLACE

  private static boolean create_table_as_select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REPLACE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS?

  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) return false;
    // AS is optional; true is returned whether or not it was present.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // LIKE reference(SQL_TABLE_REFERENCE) | '(' LIKE reference(SQL_TABLE_REFERENCE) ')'
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    // Cheap look-ahead: only '(' or LIKE can start this clause, so any other token is rejected
    // before a section is opened.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, "<create table like clause>", MYSQL_LEFT_PAREN, MYSQL_LIKE))) return false;
    boolean result_ = false;
    // The frame name is what appears as the expected item when this clause fails.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<create table like clause>");
    result_ = create_table_like_clause_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause_1(builder_, level_ + 1);
    // Both alternatives share one node, so "LIKE t" and "(LIKE t)" give the same element type.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TABLE_LIKE_CLAUSE, result_, false, null);
    return result_;
  }

  // LIKE reference(SQL_TABLE_REFERENCE)

  private static boolean create_table_like_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' LIKE reference(SQL_TABLE_REFERENCE) ')'

  private static boolean create_table_like_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE [TEMPORARY] TABLE [IF NOT EXISTS] table_name (like clause | table elements ... | table options ... as select)
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned once CREATE, TABLE and the table name are in; from here a broken tail still yields a
    // CREATE TABLE node with errors rather than letting ddl_statement try the other CREATE forms.
    pinned_ = result_;
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    // Returns true whenever the pin was reached, even if the tail failed, so callers treat a
    // half-written CREATE TABLE as consumed.
    return result_ || pinned_;
  }

  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    // Plain CREATE TABLE is tried first; its section rolls back on failure, so the TEMPORARY form
    // starts again from CREATE.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_CREATE, MYSQL_TEMPORARY, MYSQL_TABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IF NOT EXISTS]

  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // IF NOT EXISTS is optional, so this always succeeds and the table name is parsed next in
    // either case.
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // <create table like clause> | <table elements> ... | <table options> ... <create table as select clause>

  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The LIKE clause must be tried before the table elements: both can open with '(', and when
    // LIKE does not follow, the like clause's section is rolled back so table_element_list still
    // sees the '('.
    result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    // Options and partitions are optional here, so this branch matches only when an as-select
    // clause follows; a table name with nothing after it fails all three branches and, being
    // pinned, is kept as an error.
    if (!result_) result_ = create_table_statement_3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table elements> <table options>? <table partitions>? <create table as select clause>?

  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Table elements are mandatory in this branch; options, partitions and the as-select clause
    // that follow are each optional and always succeed.
    result_ = table_element_list(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_2(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table options>?

  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    // Always true, so an absent option list never stops the partitions and as-select parts from
    // being tried.
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // <table partitions>?

  private static boolean create_table_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_2")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // <create table as select clause>?

  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // <table options>? <table partitions>? <create table as select clause>

  private static boolean create_table_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_table_statement_3_2_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_3_2_1(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <table options>?

  private static boolean create_table_statement_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_0")) return false;
    // Always true; the as-select clause after it is what makes this branch succeed or fail.
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // <table partitions>?

  private static boolean create_table_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE [definer_clause] TRIGGER trigger_name
  // trigger_time trigger_event trigger_on_clause
  // FOR EACH ROW [trigger_order]
  // trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Pin point: once CREATE [definer] TRIGGER name has matched, a bad tail is reported as errors
    // inside this statement instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    // After the pin, each step is written as pinned_ && step && result_, so the step runs even
    // when an earlier one failed and parsing carries on through the rest of the trigger instead of
    // stopping at the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    // FOR EACH ROW must appear as three consecutive tokens in this order.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, MYSQL_FOR, MYSQL_EACH, MYSQL_ROW)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    // The body is the only pinned step not wrapped in report_error_, so its failure reaches
    // exit_section_ through result_ alone.
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [definer_clause]

  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // [trigger_order]

  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    // Trigger order is optional, so this always returns true and the body is parsed next.
    trigger_order(builder_, level_ + 1);
    return true;
  }

  // CREATE USER user_definition (',' user_definition)*
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned: when USER does not follow CREATE the whole statement rolls back and returns
    // false, leaving CREATE for the other create rules.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_USER);
    result_ = result_ && user_definition(builder_, level_ + 1);
    result_ = result_ && create_user_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_CREATE_USER_STATEMENT, result_);
    return result_;
  }

  // (',' user_definition)*

  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    // pos_ is refreshed after each round; the empty-element guard ends the loop if a round
    // succeeds without consuming tokens, which would otherwise spin forever.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); create_user_statement_3_0(builder_, level_ + 1) && SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_user_statement_3", pos_); pos_ = SqlGeneratedParserUtil.current_position_(builder_));
    return true;
  }

  // ',' user_definition

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // If no user_definition follows the comma, this section fails and is rolled back, so a
    // trailing comma stays unconsumed for the caller.
    result_ = result_ && user_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CREATE or_replace_clause view_definition_tail
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned, so a CREATE that is not a view rolls back fully and lets the other alternatives
    // run.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_CREATE_VIEW_STATEMENT, result_);
    return result_;
  }

  // DATABASE|SCHEMA

  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Look-ahead rejects any token other than DATABASE or SCHEMA before a section is opened.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, "", MYSQL_DATABASE, MYSQL_SCHEMA))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DATABASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SCHEMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create | drop | alter | grant | revoke | rename | set password statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // The frame name is shown as the expected item when none of the DDL forms matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    // Alternatives are tried in this order and the first success wins; each failed one is rolled
    // back before the next starts.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  // [DEFAULT] CHARACTER SET/CHARSET [=] charset_name
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    // No look-ahead check here, since DEFAULT is optional and the rule may start with another
    // token.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<default charset option>");
    result_ = default_charset_option_0(builder_, level_ + 1);
    // The '=' between the charset keyword and the name is optional, so both "CHARSET utf8" and
    // "CHARSET = utf8" are accepted.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DEFAULT_CHARSET_OPTION, result_, false, null);
    return result_;
  }

  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = default_charset_option_0_0(builder_, level_ + 1);
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT?

  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    return true;
  }

  // DEFAULT value_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DEFAULT))) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    // Pinned on DEFAULT: a missing or broken expression still yields the default node, marked with
    // an error, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // The node type is the default constraint definition, not a type named after this rule.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DEFAULT_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

}
