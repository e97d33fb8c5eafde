/*
 * Recognizes the SQL-92 statements that are neither queries nor DDL: cursor open, fetch, close and
 * allocate; commit, rollback and SET; connect and disconnect; descriptor allocate, deallocate and
 * get; and dynamic prepare, describe and execute. other_statement is the entry point and tries the
 * statement methods one after another in a fixed order. Each statement method first checks its
 * leading keyword with nextTokenIs, then opens a marker section, consumes tokens and sub-rules
 * through SqlGeneratedParserUtil, and closes the section with its own element type. All parse
 * state lives in the PsiBuilder that is passed down, and level_ grows by one per nested call so
 * that recursion_guard_ can stop runaway nesting. Shared sub-rules such as cursor_name,
 * descriptor_name, sql_statement_name and execute_using_clause are reused by several statements,
 * and global_local is borrowed from Sql92DdlParsing.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * A stateless holder of static rule methods. Every rule returns true when it matched, or when it
 * reached its pin point. It returns false when the caller should treat it as no match and move on
 * to another alternative.
 */
public class Sql92OtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92OtherParsing");

  /* ********************************************************** */
  // ALLOCATE global local? simple expression
  //          (SQL92_INSENSITIVE)?
  //          (SQL92_SCROLL)?
  //          CURSOR FOR
  //          cursor name
  public static boolean allocate_cursor_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_ on the current level_. If the guard refuses, the
    // rule reports no match, and the caller handles that like any other failed alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // This is a cheap lookahead on the first token, taken before any marker is created. Input that
    // does not start with ALLOCATE is rejected without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALLOCATE);
    // allocate_cursor_statement_1 wraps an optional global/local prefix and returns true whether
    // or not that prefix matched. After this line, result_ is therefore true exactly when ALLOCATE
    // was consumed.
    result_ = result_ && allocate_cursor_statement_1(builder_, level_ + 1);
    // The pin lands after ALLOCATE and the optional scope prefix. From here on the method returns
    // true even if later parts fail. other_statement then stops searching, which is safe only
    // because allocate_descriptor_statement is tried earlier.
    pinned_ = result_;
    // report_error_ receives the outcome of the simple expression, and its return value becomes
    // the new result_. This expression names the cursor being allocated, before the CURSOR FOR
    // keywords.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // After the pin, every remaining part is tested as "pinned_ && part && result_". Because
    // result_ comes last, each part is still attempted after an earlier one has failed, while the
    // first failure stays in result_. For example, if the CURSOR FOR pair is missing, result_
    // turns false, but cursor_name below still runs.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, allocate_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, allocate_cursor_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, SQL92_CURSOR, SQL92_FOR)) && result_;
    // cursor_name is the last required part. It is not wrapped in report_error_, so its failure
    // only clears result_ before the section is closed.
    result_ = pinned_ && cursor_name(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still reports success to other_statement. That stops other
    // statement forms from being tried on input that already began with ALLOCATE followed by a
    // valid expression.
    return result_ || pinned_;
  }

  // global local?
  private static boolean allocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_1")) return false;
    // The return value of global_local is ignored on purpose: the prefix is optional, so this
    // wrapper succeeds whether or not the prefix was present.
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  // SQL92_INSENSITIVE
  private static boolean allocate_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_3")) return false;
    // INSENSITIVE is optional. Its absence still yields true, so the pinned chain in
    // allocate_cursor_statement continues.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INSENSITIVE);
    return true;
  }

  // SQL92_SCROLL
  private static boolean allocate_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_4")) return false;
    // SCROLL is optional in the same way. The two optional keywords are checked in a fixed order,
    // INSENSITIVE before SCROLL, so they are accepted only in that order.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SCROLL);
    return true;
  }

  /* ********************************************************** */
  // ALLOCATE DESCRIPTOR descriptor name
  //          (SQL92_WITH SQL92_MAX simple expression)?
  public static boolean allocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Both ALLOCATE and DESCRIPTOR must match before pinned_ is set. For ALLOCATE followed by
    // anything else, result_ and pinned_ stay false, the method returns false, and other_statement
    // goes on to allocate_cursor_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_ALLOCATE, SQL92_DESCRIPTOR);
    pinned_ = result_;
    // The descriptor name follows DESCRIPTOR, for example "ALLOCATE DESCRIPTOR d". It feeds
    // report_error_ so that its outcome shapes result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // allocate_descriptor_statement_3 returns true whenever the recursion guard allows it, because
    // the WITH MAX group is optional. result_ after this line therefore depends only on the
    // keywords and the descriptor name.
    result_ = pinned_ && allocate_descriptor_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_ALLOCATE_DESCRIPTOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (SQL92_WITH SQL92_MAX simple expression)?
  private static boolean allocate_descriptor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement_3")) return false;
    // The outcome of the inner group is dropped, which is how "( ... )?" is expressed here.
    allocate_descriptor_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // SQL92_WITH SQL92_MAX simple expression
  private static boolean allocate_descriptor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // WITH and MAX must appear together. If only WITH is present, the group fails and the optional
    // wrapper above still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_WITH, SQL92_MAX);
    // The simple expression carries the maximum count, as in "WITH MAX 10". Without it the whole
    // group fails even though both keywords matched.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // parameter reference (',' parameter reference)*
  static boolean argument_list(PsiBuilder builder_, int level_) {
    // Parses a comma-separated list of parameter references. It is used after INTO in
    // fetch_cursor_statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first parameter reference is mandatory. pinned_ copies its result, so a list that starts
    // correctly is reported as matched even if the loop below runs into trouble.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    pinned_ = result_;
    // argument_list_1 returns true whenever the recursion guard allows it, since zero further
    // items is valid. For a single reference, result_ stays true.
    result_ = result_ && argument_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' parameter reference)*
  private static boolean argument_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1")) return false;
    // pos_ records the builder position before each iteration so that the guard can detect an
    // iteration that matched without moving forward.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // The loop ends at the first iteration that fails to match a ", reference" pair. For "a, b,
      // c", the first reference a comes from argument_list, and the loop then consumes ", b" and
      // ", c" before stopping.
      if (!argument_list_1_0(builder_, level_ + 1)) break;
      // empty_element_parsed_guard_ compares the current position with pos_. It breaks out of the
      // loop when an iteration reported success without consuming input, which would otherwise
      // repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "argument_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // A star repetition always succeeds, even with zero matches. The caller's result is not
    // affected by how many items followed.
    return true;
  }

  // ',' parameter reference
  private static boolean argument_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The comma is the pin point of each list item. With input "a," the comma is consumed and the
    // reference fails, yet the item returns true; the next iteration finds no comma and the loop
    // stops.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    // The reference after the comma uses the same SQL_PARAMETER_REFERENCE element type as the
    // first item, so every list entry becomes the same kind of reference node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CLOSE cursor name
  public static boolean close_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_cursor_statement")) return false;
    // close_cursor_statement has no pin. If CLOSE is not followed by a valid cursor name, the
    // whole statement returns false, and other_statement moves on to the next alternative.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CLOSE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CLOSE);
    // The cursor name may take any of the three forms that cursor_name accepts: global/local plus
    // expression, a plain expression, or a cursor reference.
    result_ = result_ && cursor_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_CLOSE_CURSOR_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // COMMIT (SQL92_WORK)?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    // commit_statement is a short rule with no pin, selected by the COMMIT keyword.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_COMMIT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMIT);
    // commit_statement_1 always succeeds, so both "COMMIT" and "COMMIT WORK" produce a
    // SQL92_COMMIT_STATEMENT.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_COMMIT_STATEMENT, result_);
    return result_;
  }

  // (SQL92_WORK)?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // WORK is optional and its absence is not an error. rollback_statement repeats the same shape.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_WORK);
    return true;
  }

  /* ********************************************************** */
  // CONNECT TO connection target
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CONNECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // CONNECT and TO must both match before the statement pins. After that the method returns true
    // even if the connection target is malformed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_CONNECT, SQL92_TO);
    pinned_ = result_;
    // The target is either DEFAULT or an expression with optional AS and USER parts. Its failure
    // leaves the statement pinned but marked incomplete.
    result_ = result_ && connection_target(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CONNECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SQL92_DEFAULT | (simple expression (SQL92_AS simple expression)?
  //     (SQL92_USER user reference)?)
  static boolean connection_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is tried first. When it matches, the expression alternative is never attempted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFAULT);
    // This fallback runs only when DEFAULT was not consumed. It accepts a target such as "s AS c
    // USER u".
    if (!result_) result_ = connection_target_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple expression (SQL92_AS simple expression)?
  //     (SQL92_USER user reference)?
  private static boolean connection_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The server expression is the only required part of this alternative. Both trailing groups
    // are optional wrappers that return true.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The AS clause, which names the connection, must come before the USER clause. The two
    // optional groups are checked in this order only.
    result_ = result_ && connection_target_1_1(builder_, level_ + 1);
    // The USER clause comes last. For "CONNECT TO s USER u", the AS group matches nothing and the
    // USER group consumes "USER u".
    result_ = result_ && connection_target_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL92_AS simple expression)?
  private static boolean connection_target_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_1")) return false;
    // The inner AS group may fail without affecting the caller, because this wrapper always
    // returns true.
    connection_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SQL92_AS simple expression
  private static boolean connection_target_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS must be followed by a simple expression. An AS with nothing usable after it fails the
    // inner group, and the optional wrapper absorbs that failure.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQL92_USER user reference)?
  private static boolean connection_target_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_2")) return false;
    // The USER group is optional like the AS group. Its inner result is dropped.
    connection_target_1_2_0(builder_, level_ + 1);
    return true;
  }

  // SQL92_USER user reference
  private static boolean connection_target_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USER);
    // After USER, a user reference node is built with the SQL_USER_REFERENCE type, not a plain
    // expression.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL92_ALL | (constraint reference (',' constraint reference)*)
  static boolean constraint_list(PsiBuilder builder_, int level_) {
    // This rule is used by "SET CONSTRAINTS". It accepts either ALL or a comma list of constraint
    // references.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried as a single token first. Only when it is absent does the list alternative run.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALL);
    if (!result_) result_ = constraint_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint reference (',' constraint reference)*
  private static boolean constraint_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first constraint reference is required and sets the pin. A list that begins with a valid
    // reference reports success to constraint_list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    pinned_ = result_;
    // The tail loop always returns true, so a one-element list is valid.
    result_ = result_ && constraint_list_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' constraint reference)*
  private static boolean constraint_list_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration tries ", reference". The loop stops at the first iteration that does not
      // start with a comma.
      if (!constraint_list_1_1_0(builder_, level_ + 1)) break;
      // This guard ends the loop if an iteration claimed success without the builder moving past
      // pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "constraint_list_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' constraint reference
  private static boolean constraint_list_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinning on the comma means a dangling comma, as in "c1,", still counts as a matched item. It
    // leaves the reference missing inside that item.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // global local simple expression | simple expression | cursor reference
  static boolean cursor_name(PsiBuilder builder_, int level_) {
    // The three cursor_name forms are tried in order, and the first one that matches wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The global/local form comes first because it needs its prefix keyword. Without the prefix it
    // fails, and the plain expression is tried next.
    result_ = cursor_name_0(builder_, level_ + 1);
    // A bare simple expression is the second choice. It runs only when the prefixed form did not
    // match.
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // A cursor reference is the last fallback, used only when neither expression form matched.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global local simple expression
  private static boolean cursor_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_name_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike descriptor_name and sql_statement_name, the global/local prefix is required here. An
    // absent prefix fails this alternative instead of being skipped.
    result_ = Sql92DdlParsing.global_local(builder_, level_ + 1);
    // The expression that follows the prefix names the cursor. Both parts must match for this
    // alternative to succeed.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DEALLOCATE DESCRIPTOR descriptor name
  public static boolean deallocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // DEALLOCATE and DESCRIPTOR must both match before the pin. For "DEALLOCATE PREPARE s",
    // result_ stays false here, so other_statement later reaches deallocate_prepared_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DEALLOCATE, SQL92_DESCRIPTOR);
    pinned_ = result_;
    // descriptor_name accepts an optional global/local prefix followed by an expression.
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DEALLOCATE PREPARE sql statement name
  public static boolean deallocate_prepared_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_prepared_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // DEALLOCATE followed by PREPARE pins this statement. It shares its first keyword with
    // deallocate_descriptor_statement, which other_statement tries earlier.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DEALLOCATE, SQL92_PREPARE);
    pinned_ = result_;
    // The prepared statement is named through sql_statement_name, which accepts an expression or a
    // translation reference.
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DEALLOCATE_PREPARED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //  DESCRIBE (SQL92_INPUT | OUTPUT?) sql statement name using descriptor clause
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DESCRIBE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DESCRIBE);
    // describe_statement_1 always succeeds, because its second alternative is optional. result_
    // here is therefore true exactly when DESCRIBE was consumed.
    result_ = result_ && describe_statement_1(builder_, level_ + 1);
    // Because describe_statement_1 cannot fail, the pin effectively lands right after DESCRIBE.
    // Every later part is then tried even if an earlier one failed.
    pinned_ = result_;
    // The statement name feeds report_error_. A failure clears result_, but the descriptor clause
    // is still attempted because pinned_ is checked first.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sql_statement_name(builder_, level_ + 1));
    // using_descriptor_clause is required. For example, "DESCRIBE OUTPUT s USING SQL DESCRIPTOR d"
    // consumes OUTPUT, the name s, and the full clause.
    result_ = pinned_ && using_descriptor_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DESCRIBE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL92_INPUT | OUTPUT?
  private static boolean describe_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INPUT is tried first. If it is absent, the OUTPUT branch runs.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INPUT);
    // The second alternative is "OUTPUT?", which succeeds even when OUTPUT is missing. So this
    // whole rule accepts INPUT, OUTPUT, or neither keyword.
    if (!result_) result_ = describe_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTPUT?
  private static boolean describe_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement_1_1")) return false;
    // The consumed-or-not result is ignored, so no input can make this alternative fail.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OUTPUT);
    return true;
  }

  /* ********************************************************** */
  // COUNT '=' simple expression |
  //     VALUE simple expression set item information (',' set item information)*
  static boolean descriptor_information(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information")) return false;
    // The lookahead limits this rule to input starting with COUNT or VALUE, the first tokens of
    // its two alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_COUNT, SQL92_VALUE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The COUNT alternative is tried before the VALUE alternative. The two start with different
    // keywords, so at most one of them can match.
    result_ = descriptor_information_0(builder_, level_ + 1);
    if (!result_) result_ = descriptor_information_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COUNT '=' simple expression
  private static boolean descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COUNT);
    // COUNT must be followed by an equals sign and then an expression, as in "COUNT = 3".
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE simple expression set item information (',' set item information)*
  private static boolean descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The VALUE form names an item number and then sets one or more of its fields. For example,
    // "VALUE 1 TYPE = 4, LENGTH = 10" consumes VALUE, 1, then "TYPE = 4", then ", LENGTH = 10".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // At least one set_item_information is required after the item number. The comma list that
    // follows is optional.
    result_ = result_ && set_item_information(builder_, level_ + 1);
    result_ = result_ && descriptor_information_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' set item information)*
  private static boolean descriptor_information_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration tries ", set item information". The loop stops at the first mismatch.
      if (!descriptor_information_1_3_0(builder_, level_ + 1)) break;
      // This guard stops the loop if an iteration reported success without advancing past pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "descriptor_information_1_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' set item information
  private static boolean descriptor_information_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This list item is not pinned. If a comma is followed by something that is not an item
    // assignment, the iteration fails and the loop ends there.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && set_item_information(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // global local? simple expression
  static boolean descriptor_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // descriptor_name_0 always returns true, so the result here depends only on the expression
    // that follows.
    result_ = descriptor_name_0(builder_, level_ + 1);
    // The expression is required. A lone global/local keyword without a name does not make a
    // descriptor name.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global local?
  private static boolean descriptor_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_name_0")) return false;
    // The prefix is optional: its result is dropped and true is returned.
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TYPE | LENGTH | OCTET_LENGTH | RETURNED_LENGTH | RETURNED_OCTET_LENGTH |
  // PRECISION | SCALE | DATETIME_INTERVAL_CODE | DATETIME_INTERVAL_PRECISION | NULLABLE |
  // INDICATOR | DATA | NAME | UNNAMED | COLLATION_CATALOG | COLLATION_SCHEMA |
  // COLLATION_NAME | CHARACTER_SET_CATALOG | CHARACTER_SET_SCHEMA | CHARACTER_SET_NAME
  static boolean descriptor_parameter(PsiBuilder builder_, int level_) {
    // Recognizes one descriptor field keyword. It is used on the left of "=" in
    // set_item_information and on the right of "=" in get_information_item.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each alternative is a distinct single token, so exactly one can match the current token. The
    // order of the checks affects only how many comparisons run before a match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OCTET_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RETURNED_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RETURNED_OCTET_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SCALE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DATETIME_INTERVAL_CODE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DATETIME_INTERVAL_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NULLABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INDICATOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DATA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UNNAMED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLLATION_CATALOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLLATION_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COLLATION_NAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CHARACTER_SET_CATALOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CHARACTER_SET_SCHEMA);
    // The chain ends with CHARACTER_SET_NAME. If none of the keywords matched, result_ stays false
    // and the section exits unmatched.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CHARACTER_SET_NAME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DISCONNECT (DEFAULT | SQL92_ALL | SQL92_CURRENT | simple expression)
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    // disconnect_statement has no pin. DISCONNECT followed by nothing valid returns false instead
    // of a partial statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DISCONNECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DISCONNECT);
    // The target is mandatory: one of three keywords or an expression.
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // DEFAULT | SQL92_ALL | SQL92_CURRENT | simple expression
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keywords DEFAULT, ALL and CURRENT are checked before the general expression. The
    // expression alternative runs only if none of them matched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CURRENT);
    // A simple expression names a specific connection, as in "DISCONNECT c1".
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXECUTE IMMEDIATE simple expression
  public static boolean execute_immediate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_immediate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // EXECUTE and IMMEDIATE together set the pin. other_statement tries execute_statement before
    // this rule, and both start with EXECUTE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_EXECUTE, SQL92_IMMEDIATE);
    pinned_ = result_;
    // The expression after IMMEDIATE supplies the statement to run, for example a string or a
    // variable.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_EXECUTE_IMMEDIATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE sql statement name (execute using clause execute using clause?)?
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // EXECUTE is consumed first. The pin is set only after the statement name also matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_EXECUTE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    // Pinning after the name means "EXECUTE s" alone is a complete statement, since the using part
    // is optional.
    pinned_ = result_;
    // execute_statement_2 always returns true, so result_ stays as it was after the name.
    result_ = result_ && execute_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_EXECUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (execute using clause execute using clause?)?
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    // The pair of using clauses is optional as a whole. This wrapper ignores the inner result.
    execute_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // execute using clause execute using clause?
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // At least one execute_using_clause must match for the group to succeed.
    result_ = execute_using_clause(builder_, level_ + 1);
    // A second clause is allowed, as in "EXECUTE s USING p1 INTO p2". It is optional, so one
    // clause is also enough.
    result_ = result_ && execute_statement_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute using clause?
  private static boolean execute_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_1")) return false;
    // The result is discarded because the second clause is optional.
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (USING | INTO) (SQL92_SQL DESCRIPTOR descriptor name | parameter reference (',' parameter reference)*)
  public static boolean execute_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause")) return false;
    // Both USING and INTO can start this clause. Any other first token makes the rule fail before
    // a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<execute using clause>", SQL92_INTO, SQL92_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<execute using clause>");
    // Whichever of USING or INTO matched sets the pin. After that the clause reports success even
    // if what follows is malformed.
    result_ = execute_using_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // The body is either an SQL DESCRIPTOR form or a parameter reference list. Its failure clears
    // result_ while the clause stays pinned.
    result_ = result_ && execute_using_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_EXECUTE_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING | INTO
  private static boolean execute_using_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // USING is checked first, then INTO. The order does not change the outcome, because the two
    // tokens are distinct.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTO);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL92_SQL DESCRIPTOR descriptor name | parameter reference (',' parameter reference)*
  private static boolean execute_using_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The "SQL DESCRIPTOR name" form is tried before the parameter list.
    result_ = execute_using_clause_1_0(builder_, level_ + 1);
    // This fallback to a parameter reference list runs only when the SQL DESCRIPTOR form did not
    // match.
    if (!result_) result_ = execute_using_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL92_SQL DESCRIPTOR descriptor name
  private static boolean execute_using_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SQL and DESCRIPTOR must appear as a pair, for example "USING SQL DESCRIPTOR d".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_SQL, SQL92_DESCRIPTOR);
    // The descriptor name is required after the two keywords.
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parameter reference (',' parameter reference)*
  private static boolean execute_using_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first parameter reference is required. This list is not pinned, unlike argument_list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    // The tail loop always returns true, so a single reference is a complete list.
    result_ = result_ && execute_using_clause_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' parameter reference)*
  private static boolean execute_using_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration tries ", reference". The loop stops at the first iteration that does not
      // match.
      if (!execute_using_clause_1_1_1_0(builder_, level_ + 1)) break;
      // This guard ends the loop if an iteration matched without moving past pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "execute_using_clause_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' parameter reference
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This item is not pinned. A comma followed by a non-reference makes the iteration fail, which
    // ends the loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // FETCH (fetch orientation? FROM)? cursor name (INTO argument list)?
  public static boolean fetch_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // FETCH is consumed first. The optional orientation/FROM group follows before the pin.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FETCH);
    // fetch_cursor_statement_1 always returns true, so the pin effectively lands right after
    // FETCH.
    result_ = result_ && fetch_cursor_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The cursor name feeds report_error_. If it fails, the INTO part below is still attempted
    // because pinned_ is checked first.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cursor_name(builder_, level_ + 1));
    // The INTO list is optional, so "FETCH c" and "FETCH NEXT FROM c INTO a, b" both complete.
    result_ = pinned_ && fetch_cursor_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_FETCH_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (fetch orientation? FROM)?
  private static boolean fetch_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1")) return false;
    // The whole "orientation? FROM" group is optional. Its result is ignored here.
    fetch_cursor_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // fetch orientation? FROM
  private static boolean fetch_cursor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // fetch_cursor_statement_1_0_0 always returns true, so the orientation keyword may be absent.
    result_ = fetch_cursor_statement_1_0_0(builder_, level_ + 1);
    // FROM is required inside this group. For "FETCH NEXT c" the orientation matches, but FROM is
    // missing, so the group fails and its wrapper still returns true.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // fetch orientation?
  private static boolean fetch_cursor_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0")) return false;
    // The orientation result is dropped, which makes "FETCH FROM c" valid.
    fetch_orientation(builder_, level_ + 1);
    return true;
  }

  // (INTO argument list)?
  private static boolean fetch_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_3")) return false;
    // The INTO group is optional and its inner result is ignored.
    fetch_cursor_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INTO argument list
  private static boolean fetch_cursor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INTO must be followed by argument_list. argument_list pins on its first reference and on
    // each comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTO);
    result_ = result_ && argument_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL92_NEXT | SQL92_PRIOR | SQL92_FIRST | SQL92_LAST |
  //     ((ABSOLUTE | RELATIVE) simple expression)
  static boolean fetch_orientation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The four single-keyword orientations are tried before the ABSOLUTE/RELATIVE form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_PRIOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LAST);
    // This branch is reached only if none of NEXT, PRIOR, FIRST or LAST matched.
    if (!result_) result_ = fetch_orientation_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ABSOLUTE | RELATIVE) simple expression
  private static boolean fetch_orientation_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Either ABSOLUTE or RELATIVE must appear, and then an expression is required, as in "ABSOLUTE
    // 5".
    result_ = fetch_orientation_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ABSOLUTE | RELATIVE
  private static boolean fetch_orientation_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ABSOLUTE is tried before RELATIVE. The two tokens are distinct, so at most one of them
    // matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ABSOLUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RELATIVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // parameter reference '=' COUNT | VALUE simple expression get information item
  //     (',' get information item)*
  static boolean get_descriptor_information(PsiBuilder builder_, int level_) {
    // This rule has no lookahead check, unlike descriptor_information. Its first alternative
    // starts with a reference rather than a keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The "ref = COUNT" form is tried first. It mirrors descriptor_information's COUNT form, but
    // with the target reference on the left and COUNT on the right.
    result_ = get_descriptor_information_0(builder_, level_ + 1);
    // The VALUE form is the fallback, as in "VALUE 2 p = TYPE, q = LENGTH".
    if (!result_) result_ = get_descriptor_information_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parameter reference '=' COUNT
  private static boolean get_descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The target parameter reference comes first, then "=", then the COUNT keyword. All three are
    // required.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COUNT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE simple expression get information item
  //     (',' get information item)*
  private static boolean get_descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VALUE and the item-number expression come before the first get_information_item.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // At least one item assignment is required after the item number.
    result_ = result_ && get_information_item(builder_, level_ + 1);
    result_ = result_ && get_descriptor_information_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' get information item)*
  private static boolean get_descriptor_information_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration tries ", get information item". The loop stops at the first mismatch.
      if (!get_descriptor_information_1_3_0(builder_, level_ + 1)) break;
      // This guard breaks the loop if an iteration reports success without moving past pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "get_descriptor_information_1_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' get information item
  private static boolean get_descriptor_information_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The item is not pinned, so a trailing comma without an item ends the loop, and this
    // iteration does not count.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && get_information_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GET DESCRIPTOR descriptor name get descriptor information
  public static boolean get_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // GET and DESCRIPTOR must both match before the statement pins.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_GET, SQL92_DESCRIPTOR);
    pinned_ = result_;
    // The descriptor name goes through report_error_. Even if it fails, get_descriptor_information
    // is still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // The information part is required. Its failure leaves a pinned but incomplete GET DESCRIPTOR
    // statement.
    result_ = pinned_ && get_descriptor_information(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_GET_DESCRIPTOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // parameter reference '=' descriptor parameter
  static boolean get_information_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_information_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The left side is the target parameter reference and the right side is the descriptor field
    // keyword, as in "p = TYPE".
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OP_EQ);
    result_ = result_ && descriptor_parameter(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // READ SQL92_UNCOMMITTED | READ SQL92_COMMITTED | REPEATABLE READ |
  //     SERIALIZABLE
  static boolean level_of_isolation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_of_isolation")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first two alternatives both begin with READ and differ only in their second keyword. The
    // third puts READ second, after REPEATABLE.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_READ, SQL92_UNCOMMITTED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_READ, SQL92_COMMITTED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_REPEATABLE, SQL92_READ);
    // SERIALIZABLE is the single-token alternative, and it is checked last.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SERIALIZABLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // OPEN cursor name execute using clause?
  public static boolean open_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_OPEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // OPEN is consumed first. The pin is set only after the cursor name matches too.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OPEN);
    result_ = result_ && cursor_name(builder_, level_ + 1);
    // Pinning after the cursor name makes "OPEN c" complete, since the using clause is optional.
    pinned_ = result_;
    // open_cursor_statement_2 always returns true, so result_ stays as it was after the cursor
    // name.
    result_ = result_ && open_cursor_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_OPEN_CURSOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // execute using clause?
  private static boolean open_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement_2")) return false;
    // The clause result is ignored. An OPEN with no USING or INTO is still accepted here.
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // open cursor statement |
  //     fetch cursor statement |
  //     close cursor statement |
  //     commit statement |
  //     rollback statement |
  //     connect statement |
  //     disconnect statement |
  //     set statement |
  //     allocate descriptor statement |
  //     deallocate descriptor statement |
  //     get descriptor statement |
  //     prepare statement |
  //     describe statement |
  //     deallocate prepared statement |
  //     execute statement |
  //     execute immediate statement |
  //     allocate cursor statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // This section is opened with a frame name for other statements and a modifier value of 1. The
    // section closes with pinned_ passed as false, so the result depends only on whether an
    // alternative matched.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<other statement>");
    // The alternatives are tried in order, and the first one returning true wins. Because pinned
    // statements return true once past their pin point, a later alternative with the same leading
    // keyword is skipped whenever an earlier one has pinned.
    result_ = open_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = close_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    // allocate_descriptor_statement must run before allocate_cursor_statement, which comes last.
    // The descriptor rule pins only on ALLOCATE DESCRIPTOR, while the cursor rule pins on ALLOCATE
    // alone.
    if (!result_) result_ = allocate_descriptor_statement(builder_, level_ + 1);
    // The descriptor form of DEALLOCATE is tried before the prepared form. Each needs its own
    // second keyword before pinning, so their relative order does not change which one matches.
    if (!result_) result_ = deallocate_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = get_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_prepared_statement(builder_, level_ + 1);
    // execute_statement is tried before execute_immediate_statement, and both begin with EXECUTE.
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_immediate_statement(builder_, level_ + 1);
    if (!result_) result_ = allocate_cursor_statement(builder_, level_ + 1);
    // The element type SQL92_OTHER_STATEMENT wraps whichever statement matched. When nothing
    // matched, result_ is false and the section exits unmatched.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PREPARE sql statement name FROM simple expression
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // PREPARE is consumed first. The pin is set only after sql_statement_name also matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_PREPARE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    pinned_ = result_;
    // FROM goes through report_error_. If it is missing, result_ becomes false, but the expression
    // is still attempted because pinned_ is checked first.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM));
    // The source expression follows FROM, as in "PREPARE s FROM :text". It is the last required
    // part.
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_PREPARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROLLBACK (SQL92_WORK)?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // rollback_statement has the same shape as commit_statement, with no pin and an optional WORK.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ROLLBACK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ROLLBACK);
    // rollback_statement_1 always succeeds, so "ROLLBACK" and "ROLLBACK WORK" are both complete
    // statements.
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_ROLLBACK_STATEMENT, result_);
    return result_;
  }

  // (SQL92_WORK)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_WORK);
    return true;
  }

  /* ********************************************************** */
  // descriptor parameter '=' simple expression
  static boolean set_item_information(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_item_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The field keyword comes first, then "=", then the new value, as in "LENGTH = 10". All three
    // must match.
    result_ = descriptor_parameter(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SET system set
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // SET is the only lookahead. system_set then narrows the input further to TRANSACTION or
    // CONSTRAINTS.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    // set_statement has no pin. If system_set fails, the whole SET statement fails, and
    // other_statement continues with the next alternative.
    result_ = result_ && system_set(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_SET_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // global local? simple expression | translation reference
  static boolean sql_statement_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // sql_statement_name_0 has an optional prefix but a required expression. It fails only when no
    // expression can be parsed.
    result_ = sql_statement_name_0(builder_, level_ + 1);
    // A translation reference is the fallback, used only when the expression form failed.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global local? simple expression
  private static boolean sql_statement_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // sql_statement_name_0_0 always returns true, so the result here rests on the expression.
    result_ = sql_statement_name_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // global local?
  private static boolean sql_statement_name_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name_0_0")) return false;
    // The prefix's own result is dropped, making it optional.
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TRANSACTION transaction mode (',' transaction mode)* | CONSTRAINTS constraint list
  //     (DEFERRED | IMMEDIATE)
  static boolean system_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set")) return false;
    // The lookahead limits this rule to input starting with CONSTRAINTS or TRANSACTION, the first
    // tokens of its two alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_CONSTRAINTS, SQL92_TRANSACTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The TRANSACTION form is tried first. The two alternatives start with different keywords, so
    // at most one can match.
    result_ = system_set_0(builder_, level_ + 1);
    if (!result_) result_ = system_set_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRANSACTION transaction mode (',' transaction mode)*
  private static boolean system_set_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TRANSACTION);
    // At least one transaction_mode is required after TRANSACTION, for example "SET TRANSACTION
    // READ ONLY".
    result_ = result_ && transaction_mode(builder_, level_ + 1);
    // Further modes follow after commas, as in "SET TRANSACTION READ ONLY, ISOLATION LEVEL
    // SERIALIZABLE".
    result_ = result_ && system_set_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' transaction mode)*
  private static boolean system_set_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each iteration tries ", transaction mode". The loop ends at the first mismatch.
      if (!system_set_0_2_0(builder_, level_ + 1)) break;
      // This guard stops the loop if an iteration matched without advancing past pos_.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "system_set_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' transaction mode
  private static boolean system_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This item is not pinned. A comma without a valid mode fails the iteration, which ends the
    // loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && transaction_mode(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINTS constraint list (DEFERRED | IMMEDIATE)
  private static boolean system_set_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CONSTRAINTS);
    // constraint_list accepts ALL or a reference list. A mode keyword must still follow it.
    result_ = result_ && constraint_list(builder_, level_ + 1);
    // DEFERRED or IMMEDIATE is required, as in "SET CONSTRAINTS ALL DEFERRED".
    result_ = result_ && system_set_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean system_set_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFERRED is tried before IMMEDIATE. The two tokens are distinct, so the order does not
    // change the outcome.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFERRED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_IMMEDIATE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ISOLATION SQL92_LEVEL level of isolation | READ SQL92_ONLY | READ SQL92_WRITE |
  //     DIAGNOSTICS SQL92_SIZE simple expression | SQL92_CONNECTION (DEFAULT | simple expression) |
  //     CATALOG simple expression | SCHEMA simple expression | NAMES simple expression |
  //     SESSION SQL92_AUTHORIZATION simple expression | TIME SQL92_ZONE (SQL92_LOCAL |
  //     simple expression) | DESCRIPTOR descriptor name descriptor information
  static boolean transaction_mode(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order, and the first success wins. The ISOLATION form comes
    // first, followed by the two READ pairs.
    result_ = transaction_mode_0(builder_, level_ + 1);
    // READ ONLY and READ WRITE share READ and differ only in their second keyword, so each is
    // matched as a two-token sequence with parseTokens.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_READ, SQL92_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_READ, SQL92_WRITE);
    // The remaining alternatives each start with a distinct keyword: DIAGNOSTICS, CONNECTION,
    // CATALOG, SCHEMA, NAMES, SESSION, TIME or DESCRIPTOR.
    if (!result_) result_ = transaction_mode_3(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_4(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_5(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_6(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_7(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_8(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_9(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_10(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ISOLATION SQL92_LEVEL level of isolation
  private static boolean transaction_mode_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ISOLATION and LEVEL must appear together before the isolation level itself.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_ISOLATION, SQL92_LEVEL);
    // level_of_isolation supplies one of the four levels, as in "ISOLATION LEVEL READ COMMITTED".
    result_ = result_ && level_of_isolation(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DIAGNOSTICS SQL92_SIZE simple expression
  private static boolean transaction_mode_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DIAGNOSTICS SIZE must be followed by an expression, as in "DIAGNOSTICS SIZE 5".
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DIAGNOSTICS, SQL92_SIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL92_CONNECTION (DEFAULT | simple expression)
  private static boolean transaction_mode_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CONNECTION);
    // After CONNECTION, either DEFAULT or an expression is required.
    result_ = result_ && transaction_mode_4_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT | simple expression
  private static boolean transaction_mode_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT is tried before the expression. When it matches, no expression is parsed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CATALOG simple expression
  private static boolean transaction_mode_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // CATALOG takes a single simple expression as its value.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CATALOG);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA simple expression
  private static boolean transaction_mode_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SCHEMA takes a single simple expression, the same way CATALOG does.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NAMES simple expression
  private static boolean transaction_mode_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NAMES takes a single simple expression as its argument.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NAMES);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SESSION SQL92_AUTHORIZATION simple expression
  private static boolean transaction_mode_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SESSION and AUTHORIZATION must appear together before the expression.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_SESSION, SQL92_AUTHORIZATION);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TIME SQL92_ZONE (SQL92_LOCAL |
  //     simple expression)
  private static boolean transaction_mode_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TIME and ZONE must appear together before LOCAL or an expression.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_TIME, SQL92_ZONE);
    result_ = result_ && transaction_mode_9_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL92_LOCAL |
  //     simple expression
  private static boolean transaction_mode_9_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_9_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // LOCAL is tried first. Only when it is absent is a zone expression parsed, as in "TIME ZONE
    // LOCAL" versus "TIME ZONE 2".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LOCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DESCRIPTOR descriptor name descriptor information
  private static boolean transaction_mode_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // DESCRIPTOR followed by a name and then descriptor_information, which starts with COUNT or
    // VALUE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DESCRIPTOR);
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    // descriptor_information is required here, so "DESCRIPTOR d" alone does not form this
    // alternative.
    result_ = result_ && descriptor_information(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (USING | INTO) SQL92_SQL DESCRIPTOR descriptor name
  public static boolean using_descriptor_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_descriptor_clause")) return false;
    // Like execute_using_clause, this clause starts with USING or INTO. It then insists on the SQL
    // DESCRIPTOR form.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<using descriptor clause>", SQL92_INTO, SQL92_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<using descriptor clause>");
    // Whichever of USING or INTO matched sets the pin for the rest of the clause.
    result_ = using_descriptor_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // SQL DESCRIPTOR goes through report_error_. If it is missing, result_ becomes false, but
    // descriptor_name is still attempted because pinned_ is checked first.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, SQL92_SQL, SQL92_DESCRIPTOR));
    // The descriptor name is the last required part, as in "USING SQL DESCRIPTOR d".
    result_ = pinned_ && descriptor_name(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_USING_DESCRIPTOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USING | INTO
  private static boolean using_descriptor_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_descriptor_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // USING is tried before INTO. The two tokens are distinct, so either one matches on its own.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTO);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
