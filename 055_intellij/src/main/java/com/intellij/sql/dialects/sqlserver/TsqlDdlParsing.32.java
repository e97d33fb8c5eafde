package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for the T-SQL DROP statements. Each method opens with recursion_guard_
 * on level_ and hands level_ + 1 to the rules it calls, so nesting depth is checked on every step.
 * Each rule returns false to let the caller try another alternative.
 */
public class TsqlDdlParsing {
  // COMMA function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder builder_, int level_) {
    // The same pattern as the other COMMA loops: the enclosing section is rolled back when the
    // reference after the comma fails.
    if (!recursion_guard_(builder_, level_, "drop_function_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_index_clause
    : index_reference ON table_reference drop_index_with_options_clause?
    | index_reference
    ;
   */
  public static boolean drop_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<drop index clause>");
    // The long form goes first. If the bare reference were tried first, "idx ON t" would stop
    // after idx and leave "ON t" unparsed.
    result_ = drop_index_clause_0(builder_, level_ + 1);
    // Reached only after the long form's section has been exited with false, so the index
    // reference is parsed again from the same start.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_INDEX_CLAUSE, result_, false, null);
    return result_;
  }

  private static boolean drop_index_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The WITH options are optional, so this step never fails the long form.
    result_ = result_ && drop_index_clause_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_index_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_clause_0_3")) return false;
    // The result is ignored because a missing WITH clause is allowed here.
    drop_index_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /*
  drop_index_statement: DROP INDEX_ drop_index_clause (COMMA drop_index_clause)*;
   */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    // Cheap look-ahead: without DROP, no marker is created and the caller can try other
    // statements.
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_INDEX);
    // After DROP INDEX the statement is committed. Later failures still produce this node, and the
    // method returns true through pinned_.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_index_clause(builder_, level_ + 1));
    // pinned_ comes before the loop call and result_ after it, so the trailing clauses are still
    // parsed even when the first clause failed.
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      // Stops when an iteration returned true but did not move past pos_, so the loop cannot spin
      // forever on an empty match.
      if (!empty_element_parsed_guard_(builder_, "drop_index_statement_3", pos_)) break;
    }
    return true;
  }

  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && drop_index_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_index_with_options_clause
    : WITH LPAREN drop_clustered_index_option (COMMA drop_clustered_index_option)* RPAREN
    ;
  */
  static boolean drop_index_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_with_options_clause")) return false;
    // Returns false only when WITH is absent, which the optional caller treats as "no options".
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Committed on WITH alone: "WITH" followed by anything else still yields the clause, with
    // errors reported for the missing parts.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // Each later step is evaluated before "&& result_", so the remaining parts are still attempted
    // after an earlier one fails. Only the first step is skipped when pinned_ is false.
    result_ = pinned_ && report_error_(builder_, drop_clustered_index_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_index_with_options_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // A null type adds no node of its own; the tokens belong to the enclosing drop index clause.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_index_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_with_options_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_index_with_options_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "drop_index_with_options_clause_3", pos_)) break;
    }
    return true;
  }

  private static boolean drop_index_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_with_options_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && drop_clustered_index_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_login_statement: DROP LOGIN_ login_reference;
  */
  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_LOGIN);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_LOGIN_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_LOGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_master_key_statement: DROP MASTER_ KEY_;
  */
  public static boolean drop_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // No reference follows the three keywords, so the outcome rests entirely on consumeTokens.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_message_type_statement: DROP MESSAGE_ TYPE_ message_type_reference;
  */
  public static boolean drop_message_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_message_type_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_MESSAGE, TSQL_TYPE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_MESSAGE_TYPE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_MESSAGE_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_partition_function_statement: DROP (PARTITION FUNCTION) partition_function_reference;
  */
  public static boolean drop_partition_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_partition_function_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    // The pin is set only after both PARTITION and FUNCTION match. "DROP PARTITION SCHEME"
    // therefore fails here without committing and can be parsed by the scheme rule.
    result_ = result_ && drop_partition_function_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_PARTITION_FUNCTION_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_PARTITION_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION FUNCTION
  private static boolean drop_partition_function_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_partition_function_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_PARTITION, TSQL_FUNCTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_partition_scheme_statement: DROP (PARTITION SCHEME) partition_scheme_reference;
  */
  public static boolean drop_partition_scheme_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_partition_scheme_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    // The same delayed pin as the partition function rule, so "DROP PARTITION FUNCTION" is left to
    // that rule.
    result_ = result_ && drop_partition_scheme_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_PARTITION_SCHEME_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_PARTITION_SCHEME_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PARTITION SCHEME
  private static boolean drop_partition_scheme_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_partition_scheme_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_PARTITION, TSQL_SCHEME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_procedure_statement: DROP (PROCEDURE | PROC) procedure_reference (COMMA procedure_reference)*;
  */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_DROP);
    result_ = result_ && drop_procedure_statement_1(builder_, level_ + 1);
    // The pin needs DROP plus PROCEDURE or PROC. Any other DROP statement returns false here
    // without producing a node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    // The comma loop runs even if the first procedure reference failed, because pinned_ is tested
    // before result_.
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROCEDURE | PROC
  private static boolean drop_procedure_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PROCEDURE);
    // PROCEDURE is tried first. Each keyword is a single token, so the order only affects which
    // consume is attempted first.
    if (!result_) result_ = consumeToken(builder_, TSQL_PROC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA procedure_reference)*
  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      // Stops when an iteration made no progress past pos_.
      if (!empty_element_parsed_guard_(builder_, "drop_procedure_statement_3", pos_)) break;
    }
    return true;
  }

  // COMMA procedure_reference
  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  drop_queue_statement: DROP QUEUE_ queue_reference;
  */
  public static boolean drop_queue_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_queue_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_QUEUE);
    pinned_ = result_;
    // A missing queue name after DROP QUEUE still returns true through pinned_.
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_QUEUE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_QUEUE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_remote_service_binding_statement
    : DROP REMOTE_ SERVICE_ BINDING_ binding_reference
    ;
  */
  public static boolean drop_remote_service_binding_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_remote_service_binding_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // All three keywords must appear in order before the binding reference is parsed.
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_REMOTE, TSQL_SERVICE, TSQL_BINDING);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_BINDING_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_REMOTE_SERVICE_BINDING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  drop_resource_pool_statement: DROP ROLE_ role_reference;
  */
  public static boolean drop_resource_pool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_resource_pool_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_DROP, TSQL_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.TSQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_DROP_RESOURCE_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
