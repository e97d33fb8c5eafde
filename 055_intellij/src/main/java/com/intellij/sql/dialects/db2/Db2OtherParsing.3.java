package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * These are DB2 statement rules for CONNECT, DISCONNECT, DESCRIBE, EXECUTE and helper clauses.
 * Every rule first passes recursion_guard_ and returns false once nesting is too deep. Wrappers
 * for optional or repeated parts always return true. Non-pinned sections roll back on failure.
 */
public class Db2OtherParsing {
  // DB2_TOKEN_STRING | MESSAGE_TEXT
  private static boolean condition_item_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is plain ordered choice: DB2_DB2_TOKEN_STRING is tried first, then MESSAGE_TEXT. The
    // section restores the position if neither matches.
    result_ = consumeToken(builder_, DB2_DB2_TOKEN_STRING);
    if (!result_) result_ = consumeToken(builder_, DB2_MESSAGE_TEXT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CONNECT authorization_clause?
  //    | CONNECT TO server_name lock_block? authorization_clause?
  //    | CONNECT RESET
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    // This cheap lookahead check fails before any marker is created when the statement does not
    // start with CONNECT.
    if (!nextTokenIs(builder_, DB2_CONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CONNECT);
    result_ = result_ && connect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_CONNECT_STATEMENT, result_);
    return result_;
  }

  // (TO server_name lock_block? authorization_clause?
  //    | RESET
  //    | authorization_clause)?
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) return false;
    // The result is discarded on purpose: CONNECT with nothing after it is still a valid
    // statement.
    connect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TO server_name lock_block? authorization_clause?
  //    | RESET
  //    | authorization_clause
  private static boolean connect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TO is tried first. If the server name after TO fails, that branch rolls back as a whole
    // before RESET and the authorization clause are tried.
    result_ = connect_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_RESET);
    if (!result_) result_ = authorization_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO server_name lock_block? authorization_clause?
  private static boolean connect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    result_ = result_ && connect_statement_1_0_0_2(builder_, level_ + 1);
    result_ = result_ && connect_statement_1_0_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lock_block?
  private static boolean connect_statement_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0_2")) return false;
    lock_block(builder_, level_ + 1);
    return true;
  }

  // authorization_clause?
  private static boolean connect_statement_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MATERIALIZED QUERY | FOREIGN KEY | STAGING) TABLES
  static boolean descendent_table_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descendent_table_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = descendent_table_type_0(builder_, level_ + 1);
    // TABLES is required after whichever kind matched. Without it the whole rule fails and nothing
    // stays consumed.
    result_ = result_ && consumeToken(builder_, DB2_TABLES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MATERIALIZED QUERY | FOREIGN KEY | STAGING
  private static boolean descendent_table_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descendent_table_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each two-word alternative must match as a pair. A lone MATERIALIZED or FOREIGN fails here,
    // and the enclosing section rolls back what was consumed.
    result_ = parseTokens(builder_, 0, DB2_MATERIALIZED, DB2_QUERY);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_STAGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DESCRIBE (INPUT | OUTPUT)? statement_reference INTO descriptor_reference
  public static boolean describe_io_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DESCRIBE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This uses the extended section form because the statement can be pinned. Pinned parsing
    // keeps partial input instead of rolling it back.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DESCRIBE);
    result_ = result_ && describe_io_statement_1(builder_, level_ + 1);
    // The pin is set after the optional INPUT/OUTPUT. Since that part always succeeds, a leading
    // DESCRIBE is enough to commit to this statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE));
    // Unlike the lines before it, this step is gated on pinned_ and not on result_. Once the
    // section is pinned, INTO is still tried and an error is reported even if the statement
    // reference failed. Keep result_ last so the failure is remembered without skipping the parse.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_INTO)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, DB2_DESCRIPTOR_REFERENCE) && result_;
    // The same level_ and pinned_ must be passed here as were given to enter_section_. That way a
    // pinned but incomplete statement still gets its DB2_DESCRIBE_IO_STATEMENT node.
    exit_section_(builder_, level_, marker_, DB2_DESCRIBE_IO_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as matched even when a later part failed. The errors stay in the
    // tree and the caller does not roll back past DESCRIBE.
    return result_ || pinned_;
  }

  // (INPUT | OUTPUT)?
  private static boolean describe_io_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1")) return false;
    describe_io_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // INPUT | OUTPUT
  private static boolean describe_io_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INPUT);
    if (!result_) result_ = consumeToken(builder_, DB2_OUTPUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DISCONNECT  (server_name |  variable_reference  |  CURRENT  |  ALL  [SQL]  )
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DISCONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // server_name |  variable_reference  |  CURRENT  |  ALL  [SQL]
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The server reference is tried before the variable reference. Anything it accepts never
    // reaches the variable alternative.
    result_ = parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = consumeToken(builder_, DB2_CURRENT);
    // ALL with an optional SQL is the last choice, tried only after the two references and CURRENT
    // did not match.
    if (!result_) result_ = disconnect_statement_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL  [SQL]
  private static boolean disconnect_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && disconnect_statement_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SQL]
  private static boolean disconnect_statement_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_3_1")) return false;
    // The result is ignored because SQL is optional after ALL.
    consumeToken(builder_, DB2_SQL);
    return true;
  }

  /* ********************************************************** */
  // eq_op?
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "eq_opt")) return false;
    // This always succeeds, whether or not an equals operator is present, so callers can treat the
    // operator as optional.
    Db2DmlParsing.eq_op(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR EXCEPTION in_table_use_clause (',' in_table_use_clause)*
  static boolean exception_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, DB2_FOR, DB2_EXCEPTION);
    // This is pinned only when both FOR and EXCEPTION were consumed. A FOR followed by anything
    // else fails and leaves the tokens for other rules.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, in_table_use_clause(builder_, level_ + 1));
    // The repeated tail is parsed even after a bad first table clause, which reports the error and
    // keeps going. Its own result is always true.
    result_ = pinned_ && exception_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' in_table_use_clause)*
  private static boolean exception_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!exception_clause_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving the position, so an empty
      // match cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "exception_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' in_table_use_clause
  private static boolean exception_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && in_table_use_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXECUTE  execute_statement_tail
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, DB2_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // The statement commits as soon as EXECUTE is consumed. A missing or malformed tail yields an
    // EXECUTE statement with errors instead of a rollback.
    pinned_ = result_;
    result_ = result_ && execute_statement_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_EXECUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IMMEDIATE  expression
  //    |   statement_reference (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))? execute_using_clause?
  static boolean execute_statement_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The IMMEDIATE form is tried first. If it fails, its section rolls back and the same tokens
    // are retried as a statement reference.
    result_ = execute_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMMEDIATE  expression
  private static boolean execute_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    // The expression is parsed with priority 0, so the full simple expression after IMMEDIATE is
    // accepted.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // statement_reference (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))? execute_using_clause?
  private static boolean execute_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE);
    result_ = result_ && execute_statement_tail_1_1(builder_, level_ + 1);
    // Both trailing parts are optional wrappers that always return true, so a bare statement
    // reference is a complete tail.
    result_ = result_ && execute_statement_tail_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))?
  private static boolean execute_statement_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1")) return false;
    execute_statement_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference)
  private static boolean execute_statement_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INTO);
    result_ = result_ && execute_statement_tail_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // arg (',' arg)*
  //    | DESCRIPTOR descriptor_reference
  private static boolean execute_statement_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_statement_tail_1_1_0_1_0(builder_, level_ + 1);
    // The DESCRIPTOR form is reached only when no assignment target starts the INTO list.
    if (!result_) result_ = execute_statement_tail_1_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // arg [,arg]...
  private static boolean execute_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The arguments after INTO are parsed as assignment targets, both the first one and each one
    // after a comma.
    result_ = assignment_target(builder_, level_ + 1);
    result_ = result_ && execute_statement_tail_1_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [,arg]...
  private static boolean execute_statement_tail_1_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!execute_statement_tail_1_1_0_1_0_1_0(builder_, level_ + 1)) break;
      // This is the same no-progress guard as the exception clause list. It ends the loop when a
      // comma item matched nothing.
      if (!empty_element_parsed_guard_(builder_, "execute_statement_tail_1_1_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // [,arg]
  private static boolean execute_statement_tail_1_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DESCRIPTOR descriptor_reference
  private static boolean execute_statement_tail_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DESCRIPTOR);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_using_clause?
  private static boolean execute_statement_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_2")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

}
