package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {
  /**
   * Adapts non_separator to the Parser callback that consumeAllTokensUpTo needs, so file_name_ext
   * can stop at the first separator.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // DEL list_del_tail?
  public static boolean del_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard; too deep a nesting makes the rule fail instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "del_statement")) return false;
    // Checks the lookahead before any marker is opened, so a statement that does not start with
    // DEL fails without touching the builder.
    if (!nextTokenIs(builder_, ORAP_DEL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORAP_DEL);
    // Pin on the first item: once DEL is consumed the node is kept and errors in the tail are
    // reported inside it, not by backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && del_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_DEL_STATEMENT, result_, pinned_, null);
    // A pinned rule reports success to its caller even when the tail failed, so sibling
    // alternatives are not tried on input that already began with DEL.
    return result_ || pinned_;
  }

  // list_del_tail?
  private static boolean del_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement_1")) return false;
    // The result is ignored because the tail is optional; this wrapper always succeeds.
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (DESCRIBE | DESC) reference
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement")) return false;
    // The "<statement>" frame name is what an error reports as expected when neither keyword is
    // next.
    if (!nextTokenIs(builder_, "<statement>", ORAP_DESC, ORAP_DESCRIBE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = describe_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Reached only after the keyword matched; a missing reference leaves a pinned, incomplete
    // DESCRIBE node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    exit_section_(builder_, level_, marker_, ORAP_DESCRIBE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (DISCONNECT | DISC)
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_DISC, ORAP_DISCONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DISC);
    // No pin here: the statement is the keyword alone, so success and failure are decided by that
    // one token.
    exit_section_(builder_, level_, marker_, ORAP_DISCONNECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DOT
  public static boolean dot_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dot_statement")) return false;
    // The fast check and consume only test the token type; DOT is the whole statement.
    if (!nextTokenIsFast(builder_, ORAP_DOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, ORAP_DOT);
    // A marker opened without a level carries no frame, so a failed DOT is rolled back quietly.
    exit_section_(builder_, marker_, ORAP_DOT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ED | EDIT) file_name_ext?
  public static boolean edit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_ED, ORAP_EDIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = edit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && edit_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_EDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ED | EDIT
  private static boolean edit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EDIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // file_name_ext?
  private static boolean edit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_1")) return false;
    // Whatever file_name_ext returns is dropped, so ED or EDIT with no file name is still a
    // complete statement.
    file_name_ext(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)? | CONTINUE (COMMIT | ROLLBACK | NONE)?
  static boolean error_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail")) return false;
    if (!nextTokenIs(builder_, "", ORAP_CONTINUE, ORAP_EXIT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // EXIT is tried before CONTINUE; the two start with different keywords, so the order does not
    // change which input matches.
    result_ = error_tail_0(builder_, level_ + 1);
    if (!result_) result_ = error_tail_1(builder_, level_ + 1);
    // A null element type means no node is built; on success the tokens stay in the parent, on
    // failure they are rolled back.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)?
  private static boolean error_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXIT);
    result_ = result_ && error_tail_0_1(builder_, level_ + 1);
    result_ = result_ && error_tail_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUCCESS | FAILURE | number | variable_reference | bind_variable)?
  private static boolean error_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1")) return false;
    error_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | number | variable_reference | bind_variable
  private static boolean error_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    // Unlike exit_statement, this list has no WARNING and no bare identifier.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    // A variable reference is tried before a bind variable, so the bind variable is reached only
    // when parseReference fails.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean error_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2")) return false;
    error_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean error_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTINUE (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONTINUE);
    // CONTINUE followed by nothing is valid because the option part always succeeds.
    result_ = result_ && error_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1")) return false;
    error_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK | NONE
  private static boolean error_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_NONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXECUTE|EXEC) pl_statement
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_EXEC, ORAP_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = execute_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && plStatement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_EXECUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXECUTE|EXEC
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXEC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (EXIT | QUIT) (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)? (COMMIT | ROLLBACK)?
  public static boolean exit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", ORAP_EXIT, ORAP_QUIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<statement>");
    result_ = exit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ gets the result of an optional part, which is always true, so no error comes
    // from this step.
    result_ = result_ && report_error_(builder_, exit_statement_1(builder_, level_ + 1));
    // Pinned is checked instead of result_, so the COMMIT or ROLLBACK part is still parsed after
    // an earlier failure and the node keeps as much as it can.
    result_ = pinned_ && exit_statement_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORAP_EXIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXIT | QUIT
  private static boolean exit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_EXIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_QUIT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)?
  private static boolean exit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1")) return false;
    exit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number
  private static boolean exit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Keywords come first, so SUCCESS, FAILURE and WARNING are never taken as references or
    // identifiers.
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = consumeToken(builder_, ORAP_WARNING);
    // A reference is tried before a plain identifier; consumeIdentifier only gets the identifiers
    // that parseReference and bind_variable reject.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    // A number is tried last, after every name-like form.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean exit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2")) return false;
    exit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean exit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // consumes all tokens up to the next separator
  static boolean file_name_ext(PsiBuilder builder_, int level_) {
    // Consumes every token while non_separator matches and returns that call's result; there is no
    // recursion guard of its own.
    return consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
  }

  /* ********************************************************** */
  // string_literal | identifier | number
  static boolean file_name_or_number(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_name_or_number")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A quoted string is tried first, then a bare identifier, then a number.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (DISCONNECT (FROM SESSION)?)? parallel_clause? FINISH, then the remaining sub-rules
  static boolean finish_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = finish_clause_0(builder_, level_ + 1);
    result_ = result_ && finish_clause_1(builder_, level_ + 1);
    // FINISH is the only required token; DISCONNECT or a parallel clause without it makes the
    // whole clause fail and roll back.
    result_ = result_ && consumeToken(builder_, ORAP_FINISH);
    result_ = result_ && finish_clause_3(builder_, level_ + 1);
    result_ = result_ && finish_clause_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DISCONNECT (FROM SESSION)?)?
  private static boolean finish_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0")) return false;
    // The optional DISCONNECT part is discarded when absent; this wrapper always succeeds.
    finish_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // DISCONNECT (FROM SESSION)?
  private static boolean finish_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && finish_clause_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FROM SESSION)?
  private static boolean finish_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_0_0_1")) return false;
    // Pin 0 means nothing is pinned: FROM must be followed by SESSION or neither token is kept.
    parseTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    return true;
  }

  // parallel_clause?
  private static boolean finish_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause_1")) return false;
    // The parallel clause is optional, so its result is ignored.
    parallel_clause(builder_, level_ + 1);
    return true;
  }

}
