package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Grammar rules of the MySQL DDL parser.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  // drop_user_statement
  // 	[COMMA sql_user_reference]*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    // The depth check comes first in every rule, so very deep nesting makes the rule fail instead
    // of recursing further; each nested call passes level_ + 1 for this reason.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      // If an iteration consumed no tokens, the loop stops here. Without this check it would spin
      // forever on the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_user_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is a valid match, so this always succeeds unless the depth guard fails.
    return true;
  }

  // [COMMA sql_user_reference]
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // When the comma matches but no user reference follows, the section rolls back, including the
    // comma. The caller's loop then ends before that comma.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DROP VIEW if_exists_clause? table_reference [, table_reference] ... drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    // Checking the first token before opening a section lets the rule fail cheaply, with no marker
    // created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_VIEW);
    // Once DROP VIEW has been consumed the statement is committed. Later failures are reported as
    // errors inside a DROP VIEW node rather than making the whole rule fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // Each step is guarded by pinned_ rather than result_, so the remaining parts are still parsed
    // after an earlier error. That keeps recovery going through the rest of the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_, so its failure shows only through result_ and
    // the pinned exit.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_DROP_VIEW_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success to its caller even when incomplete, so alternatives in
    // the caller are not tried on top of a half-parsed DROP VIEW.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    // The result is ignored because the clause is optional. A failed attempt leaves the position
    // where it was.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [COMMA table_reference] ...
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      // Stops on an iteration that consumed nothing, which prevents an endless loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_view_statement_4", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // [COMMA table_reference]
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ENABLE | DISABLE [ ON SLAVE ]
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Either keyword may start this clause, so both are accepted by the quick first-token check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", MYSQL_DISABLE, MYSQL_ENABLE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENABLE);
    // DISABLE is tried only after ENABLE fails. ENABLE never takes the ON SLAVE suffix.
    if (!result_) result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISABLE [ ON SLAVE ]
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DISABLE);
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ON SLAVE ]
  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // The result is ignored, so DISABLE alone is accepted. Whether a lone ON without SLAVE is
    // consumed depends on parseTokens.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_ON, MYSQL_SLAVE);
    return true;
  }

  /* ********************************************************** */
  // [STORAGE] ENGINE eq_opt engine_name
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // STORAGE is optional, so either STORAGE or ENGINE may be the first token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<engine option>", MYSQL_ENGINE, MYSQL_STORAGE)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The engine name is taken as a plain identifier rather than a keyword set, so any name is
    // accepted here.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ENGINE_OPTION, result_, false, null);
    return result_;
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // When STORAGE is present but ENGINE does not follow, this section fails and STORAGE is rolled
    // back with it.
    result_ = engine_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENGINE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [STORAGE]
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_STORAGE);
    return true;
  }

  /* ********************************************************** */
  // [EQ]
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // The equals sign is optional, so "ENGINE=InnoDB" and "ENGINE InnoDB" both match.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // ON UPDATE CURRENT_TIMESTAMP length_definition?
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ON, UPDATE and CURRENT_TIMESTAMP must all appear. A bare ON fails the whole option.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ON, MYSQL_UPDATE, MYSQL_CURRENT_TIMESTAMP);
    result_ = result_ && extra_timestamp_option_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean extra_timestamp_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option_3")) return false;
    // The optional length follows CURRENT_TIMESTAMP, as in "ON UPDATE CURRENT_TIMESTAMP(6)".
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // index_reference
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<fk index name>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // The index reference is wrapped in a MYSQL_INDEX_DEFINITION node, not left as a bare
    // reference.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_INDEX_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY fk_index_name? index_column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The definition may begin with CONSTRAINT or go straight to FOREIGN.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MYSQL_CONSTRAINT, MYSQL_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_FOREIGN, MYSQL_KEY);
    // Pinning happens only after FOREIGN KEY. A failure in the constraint-name part still lets the
    // caller try other definitions.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // The column list is required and is parsed even if the optional index name failed, so errors
    // are reported for each part separately.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // fk_index_name?
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_index_column_list match_type_clause? [action_rule_option action_rule_option?]
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This clause builds no node of its own, because a null type is passed on exit. Its children
    // attach to the enclosing foreign key definition.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REFERENCES);
    // After REFERENCES the clause is committed, and a missing column list is reported rather than
    // backtracked.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    // The action options are optional, so this step only fails when the depth guard trips.
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // [action_rule_option action_rule_option?]
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    // A second action rule is looked for only after a first one matched, so at most two are
    // accepted.
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [NATIONAL] type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NATIONAL is optional. Failure rests entirely on type_element_national.
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [NATIONAL]
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NATIONAL);
    return true;
  }

  /* ********************************************************** */
  // privilege_list grant_target_clause TO user_specification_list  [ grant_ssl_option_clause ] [ grant_with_clause ]
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    // This rule has no pin, so any missing part rolls back everything consumed here and returns
    // false.
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    // TO is required between the target and the user list.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // The SSL and WITH clauses are optional, and they are tried in this order only: SSL options
    // must come before the WITH clause.
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ grant_ssl_option_clause ]
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // [ grant_with_clause ]
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT OPTION | MAX_QUERIES_PER_HOUR NUMBER | MAX_UPDATES_PER_HOUR NUMBER | MAX_CONNECTIONS_PER_HOUR NUMBER | MAX_USER_CONNECTIONS NUMBER
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<grant option>");
    // The alternatives are tried in order. Each one that fails is undone by its own section, so
    // the next starts from the same position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) result_ = grant_option_1(builder_, level_ + 1);
    if (!result_) result_ = grant_option_2(builder_, level_ + 1);
    if (!result_) result_ = grant_option_3(builder_, level_ + 1);
    if (!result_) result_ = grant_option_4(builder_, level_ + 1);
    // A GRANT_OPTION node is built only when one alternative matched. Otherwise the marker is
    // dropped.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_GRANT_OPTION, result_, false, null);
    return result_;
  }

  // MAX_QUERIES_PER_HOUR NUMBER
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_QUERIES_PER_HOUR);
    // The keyword alone fails. A number must follow, and on failure the keyword is rolled back
    // too.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_UPDATES_PER_HOUR NUMBER
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR NUMBER
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_USER_CONNECTIONS NUMBER
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
