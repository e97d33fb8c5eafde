package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {

  // (!ORAP_ON compute_ref) *
  private static boolean compute_of_1(PsiBuilder builder_, int level_) {
    // Stops with failure once the nesting depth passed down as level_ grows too deep; every method
    // here starts this way and passes level_ + 1 to the rules it calls.
    if (!recursion_guard_(builder_, level_, "compute_of_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_of_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration matched without moving the position, so a match that
      // consumes nothing cannot repeat forever.
      if (!empty_element_parsed_guard_(builder_, "compute_of_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // !ORAP_ON compute_ref
  private static boolean compute_of_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ON keyword is checked before each reference, so the OF list stops at ON and leaves it
    // for compute_on.
    result_ = compute_of_1_0_0(builder_, level_ + 1);
    result_ = result_ && compute_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lookahead: !ORAP_ON
  private static boolean compute_of_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = compute_of_1_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // !ORAP_ON
  private static boolean compute_of_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Inverted test: succeeds only when the next token is not ON. As the lookahead comment says,
    // this only tests the token and does not keep it.
    result_ = !consumeToken(builder_, ORAP_ON);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ON compute_ref*
  static boolean compute_on(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on")) return false;
    // Cheap check before any marker is opened; without ON the rule fails at once and consumes
    // nothing.
    if (!nextTokenIs(builder_, ORAP_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORAP_ON);
    // Once ON is consumed the rule is committed: it returns true even if the references that
    // follow fail, and the errors are reported in place.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_on_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute_ref*
  private static boolean compute_on_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_on_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "compute_on_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // compute_ref
  private static boolean compute_on_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = compute_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_REPORT | ORAP_ROW | expression
  static boolean compute_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_ref")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPORT and ROW are tried before the general expression so those keywords are not taken as
    // expressions.
    result_ = consumeToken(builder_, ORAP_REPORT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROW);
    if (!result_) result_ = parseExpression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_COMPUTE | ORAP_COMP) compute_tail?
  public static boolean compute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement")) return false;
    // Fails fast unless the next token is COMPUTE or COMP, so callers can try other statements
    // cheaply.
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_COMP, ORAP_COMPUTE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = compute_statement_0(builder_, level_ + 1);
    // After the keyword the statement is committed: an ORAP_COMPUTE_STATEMENT node is always built
    // and true returned, even if the tail has errors.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_COMPUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_COMPUTE | ORAP_COMP
  private static boolean compute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_COMP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compute_tail?
  private static boolean compute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_1")) return false;
    // The result is ignored because the tail is optional; a bare COMPUTE or COMP is a full
    // statement.
    compute_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // function_ref_label compute_of compute_on
  static boolean compute_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = function_ref_label(builder_, level_ + 1);
    // Once the label matches, the tail is committed and OF and ON errors are reported rather than
    // rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, compute_of(builder_, level_ + 1));
    // compute_on is still tried after compute_of failed, as long as the label matched, so parsing
    // continues past the first error; the result stays false if either part failed.
    result_ = pinned_ && compute_on(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (ORAP_CONNECT | ORAP_CONN) [(logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]]
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_CONN, ORAP_CONNECT})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = connect_statement_0(builder_, level_ + 1);
    // After CONNECT or CONN the statement is committed; the logon part is optional, so the keyword
    // alone is a full statement.
    pinned_ = result_; // pin = 1
    result_ = result_ && connect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_CONNECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_CONNECT | ORAP_CONN
  private static boolean connect_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_CONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_CONN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]]
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) return false;
    connect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (logon | proxy_) [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]
  private static boolean connect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = connect_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && connect_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // logon | proxy_
  private static boolean connect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = logon(builder_, level_ + 1);
    // logon is tried first; proxy_ is reached only when logon does not match at this position.
    if (!result_) result_ = proxy_(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)]
  private static boolean connect_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1")) return false;
    // Optional: if AS is not followed by SYSOPER or SYSDBA, the AS is given back and left for the
    // caller, and the logon still stands.
    connect_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_AS (ORAP_SYSOPER | ORAP_SYSDBA)
  private static boolean connect_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_AS);
    result_ = result_ && connect_statement_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_SYSOPER | ORAP_SYSDBA
  private static boolean connect_statement_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_SYSOPER);
    if (!result_) result_ = consumeToken(builder_, ORAP_SYSDBA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_COPY (source and target databases) (ORAP_APPEND | ORAP_CREATE | ORAP_INSERT | ORAP_REPLACE) table_opt_column_list ORAP_USING query_expression
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_COPY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORAP_COPY);
    // After COPY the statement is committed; each later part is reported on its own.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1(builder_, level_ + 1));
    // The part is parsed before result_ is read, so every part is still tried after an earlier one
    // failed, and the final result is false if any failed.
    result_ = pinned_ && report_error_(builder_, copy_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tableOptColumnList(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORAP_USING)) && result_;
    // The query is not wrapped in report_error_; its failure only makes result_ false and is left
    // to exit_section_.
    result_ = pinned_ && queryExpression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORAP_COPY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_FROM database ORAP_TO database | ORAP_FROM database | ORAP_TO database
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The longest form is tried first: if FROM database were tried first, FROM a TO b would stop
    // after a and leave TO b unparsed.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FROM database ORAP_TO database
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FROM database
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TO database
  private static boolean copy_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_APPEND | ORAP_CREATE | ORAP_INSERT | ORAP_REPLACE
  private static boolean copy_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_APPEND);
    if (!result_) result_ = consumeToken(builder_, ORAP_CREATE);
    if (!result_) result_ = consumeToken(builder_, ORAP_INSERT);
    if (!result_) result_ = consumeToken(builder_, ORAP_REPLACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Any logon form is accepted as a database. No guard or marker of its own; the depth check
   * happens in logon, one level deeper.
   */
  static boolean database(PsiBuilder builder_, int level_) {
    return logon(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // date_0 | string
  static boolean date(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The structured form is tried before a plain string; if it fails partway, the section is
    // rolled back so the string attempt starts from the same token.
    result_ = date_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number '-' (ident|number) '-' number ':' number ':' number ':' number
  private static boolean date_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && date_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ident|number)
  private static boolean date_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An identifier is tried before a number for the middle part, which may be a word or a number.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_DEFINE | ORAP_DEF) variable_definition
  public static boolean define_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement")) return false;
    if (!nextTokenIs(builder_, "<statement>", new IElementType[]{ORAP_DEF, ORAP_DEFINE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<statement>");
    result_ = define_statement_0(builder_, level_ + 1);
    // After DEFINE or DEF the statement is committed: an ORAP_DEFINE_STATEMENT node is built even
    // if the variable definition fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORAP_DEFINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORAP_DEFINE | ORAP_DEF
  private static boolean define_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORAP_DEFINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DEF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
