package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Parser for SQL*Plus command syntax. Each rule is a static method taking the builder and the
 * current nesting level, and returns whether it matched. The comment above a method gives its
 * grammar expression.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * Wraps non_separator as a Parser object so it can be passed as a callback. It adds 1 to the
   * level like a direct call would, which keeps recursion_guard_ depth counting consistent.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = (builder_, level_) -> non_separator(builder_, level_ + 1);

  // list_del_tail?
  private static boolean list_statement_1(final PsiBuilder builder_, final int level_) {
    // Every rule starts with this guard. It returns false when the nesting level is rejected, so
    // deeply nested input fails the rule instead of recursing without bound. Callers always pass
    // level_ + 1.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "list_statement_1")) return false;
    list_del_tail(builder_, level_ + 1);
    // Optional element: the result of list_del_tail is ignored, so this always succeeds, consuming
    // nothing if there is no tail.
    return true;
  }

  /* ********************************************************** */
  // ('/' | Identifier) ('/' Identifier)? ('@' Identifier)?
  static boolean logon(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = logon_0(builder_, level_ + 1);
    // Matching the leading '/' or Identifier pins the rule. From then on it returns true even when
    // later parts fail, and errors are reported inside it instead of the caller trying other
    // alternatives.
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, logon_1(builder_, level_ + 1));
    // logon_2 runs whenever the rule is pinned, even if logon_1 failed, so a trailing '@'
    // Identifier is still parsed. The result is only true if every part matched.
    result_ = pinned_ && logon_2(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '/' | Identifier
  private static boolean logon_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '/' is tried before Identifier. A lone '/' is a complete logon_0 match.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('/' Identifier)?
  private static boolean logon_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_1")) return false;
    logon_1_0(builder_, level_ + 1);
    return true;
  }

  // '/' Identifier
  private static boolean logon_1_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    // Sequence: if '/' is present but no Identifier follows, exit_section_ with a false result
    // rolls the '/' back. Nothing is consumed, and the optional wrapper still succeeds.
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('@' Identifier)?
  private static boolean logon_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_2")) return false;
    logon_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' Identifier
  private static boolean logon_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "logon_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_MANAGED ORAP_STANDBY ORAP_DATABASE recover_clause | cancel_clause | finish_clause
  static boolean managed(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "managed")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order, and the first match wins. Each failed alternative is rolled
    // back before the next one is tried.
    result_ = managed_0(builder_, level_ + 1);
    if (!result_) result_ = cancel_clause(builder_, level_ + 1);
    if (!result_) result_ = finish_clause(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_MANAGED ORAP_STANDBY ORAP_DATABASE recover_clause
  private static boolean managed_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "managed_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // consumeTokens needs all three tokens in this order. On a partial match the section is rolled
    // back, so cancel_clause and finish_clause start from the same position.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_MANAGED, ORAP_STANDBY, ORAP_DATABASE);
    result_ = result_ && recover_clause(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !separator
  static boolean non_separator(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "non_separator")) return false;
    boolean result_ = false;
    // The _NOT_ frame makes this a negative lookahead. The separator probe is always rolled back,
    // so non_separator consumes no tokens. It only answers whether the next token is not a
    // separator.
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NOT_, null);
    // True only when separator does not match here.
    result_ = !non_separator_0(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // separator
  private static boolean non_separator_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "non_separator_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = separator(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ON | ORAP_OFF
  static boolean on_off(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "on_off")) return false;
    // Quick check before any marker is opened: fails at once unless the next token is ORAP_ON or
    // ORAP_OFF. The order listed here does not affect which alternative is taken.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_OFF, ORAP_ON)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OFF);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_READ (ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?) | ORAP_RECOVER
  static boolean open_options(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options")) return false;
    // Fails fast unless the next token is ORAP_READ or ORAP_RECOVER. This keeps open_options from
    // allocating a marker on unrelated input.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_READ, ORAP_RECOVER)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // If ORAP_READ is followed by neither ORAP_ONLY nor ORAP_WRITE, this alternative rolls back
    // ORAP_READ. The ORAP_RECOVER alternative then fails too, so open_options consumes nothing.
    result_ = open_options_0(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECOVER);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_READ (ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?)
  private static boolean open_options_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_READ);
    result_ = result_ && open_options_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_ONLY | ORAP_WRITE ORAP_RECOVER?
  private static boolean open_options_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ONLY);
    if (!result_) result_ = open_options_0_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_WRITE ORAP_RECOVER?
  private static boolean open_options_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRITE);
    result_ = result_ && open_options_0_1_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_RECOVER?
  private static boolean open_options_0_1_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "open_options_0_1_1_1")) return false;
    // ORAP_RECOVER is allowed after ORAP_WRITE, and on its own as the second open_options
    // alternative.
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECOVER);
    return true;
  }

  /* ********************************************************** */
  // ORAP_FORCE? ORAP_RESTRICT? (ORAP_PFILE ORAP_OP_EQ file_name_ext)? ORAP_QUIET? (ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?)?
  static boolean options(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = options_0(builder_, level_ + 1);
    result_ = result_ && options_1(builder_, level_ + 1);
    result_ = result_ && options_2(builder_, level_ + 1);
    result_ = result_ && options_3(builder_, level_ + 1);
    result_ = result_ && options_4(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_FORCE?
  private static boolean options_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_0")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FORCE);
    return true;
  }

  // ORAP_RESTRICT?
  private static boolean options_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RESTRICT);
    return true;
  }

  // (ORAP_PFILE ORAP_OP_EQ file_name_ext)?
  private static boolean options_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_2")) return false;
    options_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_PFILE ORAP_OP_EQ file_name_ext
  private static boolean options_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OP_EQ);
    // If file_name_ext fails after ORAP_PFILE ORAP_OP_EQ, both tokens are rolled back. The
    // optional options_2 then reports success with nothing consumed.
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_QUIET?
  private static boolean options_3(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_3")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_QUIET);
    return true;
  }

  // (ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?)?
  private static boolean options_4(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4")) return false;
    options_4_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_NOMOUNT | ORAP_MOUNT Identifier? | (ORAP_OPEN open_options? Identifier?)?
  private static boolean options_4_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOMOUNT);
    if (!result_) result_ = options_4_0_1(builder_, level_ + 1);
    // The last alternative is itself optional, so options_4_0 never fails. When none of
    // ORAP_NOMOUNT, ORAP_MOUNT or ORAP_OPEN is next, it succeeds without consuming anything.
    if (!result_) result_ = options_4_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_MOUNT Identifier?
  private static boolean options_4_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_MOUNT);
    result_ = result_ && options_4_0_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Identifier?
  private static boolean options_4_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_1_1")) return false;
    // The Identifier after ORAP_MOUNT is optional, and the result of consumeIdentifier is ignored.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // (ORAP_OPEN open_options? Identifier?)?
  private static boolean options_4_0_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2")) return false;
    options_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_OPEN open_options? Identifier?
  private static boolean options_4_0_2_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_OPEN);
    // Both trailing parts are optional, so ORAP_OPEN alone is a full match, as is ORAP_OPEN
    // followed by just an Identifier.
    result_ = result_ && options_4_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && options_4_0_2_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // open_options?
  private static boolean options_4_0_2_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0_1")) return false;
    // Optional: the result of open_options is ignored. On no match, parsing continues with the
    // optional Identifier.
    open_options(builder_, level_ + 1);
    return true;
  }

  // Identifier?
  private static boolean options_4_0_2_0_2(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "options_4_0_2_0_2")) return false;
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( '!' | '$' ) non_separator*
  public static boolean os_command_statement(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "os_command_statement")) return false;
    boolean result_ = false, pinned_ = false;
    // "<statement>" names this frame in error messages. The node type ORAP_OS_COMMAND_STATEMENT is
    // given only at exit, so the node covers everything consumed since this marker.
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<statement>");
    result_ = os_command_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // non_separator_parser_ is the stop test for consumeAllTokensUpTo. Because the rule is already
    // pinned after '!' or '$', a failure here still leaves the ORAP_OS_COMMAND_STATEMENT node in
    // place instead of rolling back the prefix.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_OS_COMMAND_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '!' | '$'
  private static boolean os_command_statement_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "os_command_statement_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "!");
    // Either '!' or '$' starts an OS command. Both are matched by token text rather than by
    // element type.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, "$");
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORAP_NOPARALLEL | ORAP_PARALLEL Number?
  static boolean parallel_clause(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // Fails fast unless the next token is ORAP_NOPARALLEL or ORAP_PARALLEL.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "", ORAP_NOPARALLEL, ORAP_PARALLEL)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOPARALLEL);
    if (!result_) result_ = parallel_clause_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_PARALLEL Number?
  private static boolean parallel_clause_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PARALLEL);
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Number?
  private static boolean parallel_clause_1_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The degree is optional: ORAP_PARALLEL with no Number still matches, and the parseNumber
    // result is ignored.
    OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  static boolean partial_database_recovery(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Tries the ORAP_TABLESPACE or ORAP_DATAFILE form first, then partial_database_recovery_1.
    // Each failed attempt is rolled back.
    result_ = partial_database_recovery_0(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE ...
  private static boolean partial_database_recovery_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = partial_database_recovery_0_0(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_0_0(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TABLESPACE);
    // ORAP_TABLESPACE without a valid tablespace_list fails, and ORAP_TABLESPACE is rolled back.
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ORAP_DATAFILE followed by two required parts. If either part fails, everything from
   * ORAP_DATAFILE on is rolled back.
   */
  private static boolean partial_database_recovery_0_1(final PsiBuilder builder_, final int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "partial_database_recovery_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_0_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_0_1_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
