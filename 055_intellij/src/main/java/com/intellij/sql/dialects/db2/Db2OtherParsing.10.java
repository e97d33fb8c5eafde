package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2OtherParsing {
  // CURRENT PACKAGE? PATH
  private static boolean set_path_item_2(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and passes level_ + 1 down, so overly deep nesting
    // fails the rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && set_path_item_2_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    // No pin here: CURRENT without a following PATH rolls back completely, letting the caller try
    // other path items.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE?
  private static boolean set_path_item_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2_1")) return false;
    // Optional PACKAGE: the token is consumed if present and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  // SET (standard_set | set_variable (, set_variable)*)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    pinned_ = result_;
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SET_STATEMENT, result_, pinned_, null);
    // Once SET is consumed, the statement counts as matched even if the rest fails. The error
    // stays inside DB2_SET_STATEMENT and callers do not try other statements on this input.
    return result_ || pinned_;
  }

  // standard_set
  //   | set_variable (, set_variable)*
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_set(builder_, level_ + 1);
    // Tried only after standard_set fails. The failed attempt's own section rolls back its tokens,
    // so set_variable starts at the same position.
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_variable (, set_variable)*
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable(builder_, level_ + 1);
    // Pinned on the first set_variable: a bad tail after a valid assignment still yields success
    // here, so set_statement_1 does not report failure.
    pinned_ = result_;
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (, set_variable)*
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!set_statement_1_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_statement_1_1_1", pos_)) break;
    }
    return true;
  }

  // , set_variable
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // Pinned on the comma: ", " followed by a bad assignment still returns true, so the list loop
    // keeps going instead of stopping at the error.
    pinned_ = result_;
    result_ = result_ && set_variable(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_assignment
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Thin wrapper around set_assignment; it adds no depth check of its own, since the callee
    // receives the increased level.
    if (!Db2DmlParsing.set_assignment(builder_, level_ + 1)) return false;
    return true;
  }

  // SET MESSAGE_TEXT <eq> expression
  // | (expression)
  static boolean signal_information(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information")) return false;
    // Fast exit: both alternatives start with SET or LEFT_PAREN, so any other next token fails
    // without opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", DB2_LEFT_PAREN, DB2_SET)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = signal_information_0(builder_, level_ + 1);
    // SET MESSAGE_TEXT is tried first. Its section rolls back a partial match such as SET without
    // MESSAGE_TEXT before the parenthesised form is tried.
    if (!result_) result_ = signal_information_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET MESSAGE_TEXT <eq> expression
  private static boolean signal_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET and MESSAGE_TEXT must appear together; with no pin, a missing MESSAGE_TEXT makes this
    // alternative fail and roll back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SET, DB2_MESSAGE_TEXT);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (expression)
  private static boolean signal_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The closing parenthesis is required; without it the whole parenthesised alternative fails
    // and signal_information returns false.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIGNAL sqlstate_or_condition signal_information?
  public static boolean signal_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SIGNAL)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIGNAL);
    result_ = result_ && Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    // The pin is set only after both SIGNAL and the condition parse. SIGNAL with no valid
    // condition fails and is rolled back, while a bad signal_information after a valid condition
    // does not.
    pinned_ = result_;
    result_ = result_ && signal_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SIGNAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // signal_information?
  private static boolean signal_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement_2")) return false;
    // Optional part: its result is ignored, so a missing or unparsable signal_information never
    // fails signal_statement.
    signal_information(builder_, level_ + 1);
    return true;
  }

  // special_register_inner not followed by DOT
  static boolean special_register(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The register itself must match before the DOT lookahead is checked; a failed match or a
    // following DOT rolls back the whole section.
    result_ = special_register_inner(builder_, level_ + 1);
    result_ = result_ && special_register_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !DOT
  private static boolean special_register_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negative lookahead: succeeds only when the next token is not DOT, so a register word
    // followed by a dot is not taken as a special register. The section entered just above
    // controls what happens to any consumed DOT; the outcome depends only on whether DOT came
    // next.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, DB2_DOT);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // NaN
  //    | INFINITY
  //    | sNaN
  //    | CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  //    | CURRENT_DATE
  //    | CURRENT_PATH
  //    | CURRENT_SCHEMA
  //    | CURRENT_SERVER
  //    | CURRENT_TIME
  //    | CURRENT_TIMESTAMP
  //    | CURRENT_TIMEZONE
  //    | CURRENT_USER
  //    | SESSION_USER
  //    | USER
  //    | SYSTEM_USER
  //    | CURRENT special_register_inner_15_1
  static boolean special_register_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INFINITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SNAN);
    if (!result_) result_ = special_register_inner_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMEZONE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    // Last alternative on purpose; its pin on CURRENT means no later alternative would ever be
    // tried.
    if (!result_) result_ = special_register_inner_15(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  private static boolean special_register_inner_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT);
    // Pinned on CLIENT: CLIENT followed by anything other than the four listed words still returns
    // true, with an error, rather than letting special_register_inner try the remaining
    // alternatives.
    pinned_ = result_;
    result_ = result_ && special_register_inner_3_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ACCTNG|APPLNAME|USERID|WRKSTNNAME
  private static boolean special_register_inner_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the four suffixes must follow CLIENT; the pin in the caller turns a missing
    // suffix into an error rather than a failure.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCTNG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_APPLNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USERID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WRKSTNNAME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT special_register_inner_15_1, pinned on CURRENT
  private static boolean special_register_inner_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // Pinned on CURRENT: once CURRENT is consumed this alternative reports success even with an
    // unknown following word. It must therefore stay after the single-token CURRENT_* and USER
    // alternatives in special_register_inner.
    pinned_ = result_;
    result_ = result_ && special_register_inner_15_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CLIENT_ACCTNG
  //    | CLIENT_APPLNAME
  //    | CLIENT_USERID
  //    | CLIENT_WRKSTNNAME
  //    | DATE
  //    | DBPARTITIONNUM
  //    | DECFLOAT ROUNDING MODE
  //    | DEFAULT TRANSFORM GROUP
  //    | DEGREE
  //    | EXPLAIN special_register_inner_15_1_9_1
  //    | FEDERATED ASYNCHRONY
  //    | IMPLICIT XMLPARSE OPTION
  //    | ISOLATION
  //    | special_register_inner_15_1_13
  //    | LOCK TIMEOUT
  //    | MAINTAINED TABLE TYPES FOR OPTIMIZATION
  //    | MDC ROLLOUT MODE
  //    | OPTIMIZATION PROFILE
  //    | PACKAGE PATH
  //    | PATH
  //    | QUERY OPTIMIZATION
  //    | REFRESH AGE
  //    | SCHEMA
  //    | SERVER
  //    | SQL_CCFLAGS
  //    | TIMESTAMP
  //    | TIMEZONE
  //    | TIME
  //    | USER
  private static boolean special_register_inner_15_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_ACCTNG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_APPLNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_USERID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_WRKSTNNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    // Multi-word registers are matched as a fixed token sequence. Different first words keep these
    // alternatives from overlapping, so their relative order does not decide which one matches.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_DEFAULT, DB2_TRANSFORM, DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DEGREE);
    if (!result_) result_ = special_register_inner_15_1_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_FEDERATED, DB2_ASYNCHRONY);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ISOLATION);
    if (!result_) result_ = special_register_inner_15_1_13(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_LOCK, DB2_TIMEOUT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_MAINTAINED, DB2_TABLE, DB2_TYPES, DB2_FOR, DB2_OPTIMIZATION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_MDC, DB2_ROLLOUT, DB2_MODE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_OPTIMIZATION, DB2_PROFILE);
    // PACKAGE PATH and plain PATH start with different tokens, so placing one before the other
    // changes no match.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_PACKAGE, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_REFRESH, DB2_AGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL_CCFLAGS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TIMEZONE);
    // TIME, TIMESTAMP and TIMEZONE are separate token types, so their order here does not affect
    // which one is consumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPLAIN special_register_inner_15_1_9_1, pinned on EXPLAIN
  private static boolean special_register_inner_15_1_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15_1_9")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on EXPLAIN, like CURRENT and CLIENT: an unknown word after EXPLAIN is reported as an
    // error inside this alternative rather than falling through to the rest of the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXPLAIN);
    pinned_ = result_;
    result_ = result_ && special_register_inner_15_1_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
