package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for assorted Sybase ASE statements and their option lists. Every rule passes
 * level_ + 1 to nested rules and returns false at once when recursion_guard_ rejects the current
 * level.
 */
public class AseOtherParsing {
  // jdbc_option
  static boolean jdbc_option(PsiBuilder builder_, int level_) {
    // Ordered choice over five option forms. The first alternative that matches wins, and each
    // branch's own section rolls back a partial match before the next branch is tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = jdbc_option_0(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_1(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_2(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_3(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'to ase' string
  private static boolean jdbc_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 makes 'to' 'ase' all-or-nothing. If 'to' is followed by anything else, this branch
    // fails quietly instead of reporting an error.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_TO, AseTypes.ASE_ASE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'database' database_reference
  private static boolean jdbc_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'as' string
  private static boolean jdbc_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'user' user_reference
  private static boolean jdbc_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'identified' 'by' string
  private static boolean jdbc_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is the same all-or-nothing pair as the 'to' 'ase' branch. 'identified' without 'by'
    // makes the whole option fail.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IDENTIFIED, AseTypes.ASE_BY);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // kill_statement
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "kill_statement")) return false;
    // Rejects cheaply, before any marker is opened, when the next token cannot start this
    // statement.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is a _NONE_ section. On failure without a pin, nothing is kept. Once pinned, the
    // statement node is kept even if later parts are missing, and the errors are reported inside
    // it.
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KILL);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Commits only after both 'kill' and a number have matched, so 'kill' alone returns false and
    // leaves the tokens for other rules. The tail is optional and always succeeds, so "kill 12" by
    // itself is a complete statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && kill_statement_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_KILL_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when later parts failed, so the caller stops trying
    // alternatives at this point.
    return result_ || pinned_;
  }

  // ('with' 'statusonly')?
  private static boolean kill_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "kill_statement_2")) return false;
    // The outcome is ignored because the clause is optional. This rule succeeds unless the
    // recursion guard trips.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_STATUSONLY);
    return true;
  }

  // general_dump_option | 'dismount' | 'nodismount' |
  //     'nounload' | 'unload' | 'listonly' ('=' 'full')? | 'headeronly' |
  //     ('notify' '=' ('client' | 'operator_console')) | 'compression' | ('passwd' '=' string) |
  //     'override'
  static boolean load_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Order matters here. general_dump_option is tried first, so any token it accepts never
    // reaches the keyword branches below.
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNLOAD);
    if (!result_) result_ = load_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADERONLY);
    if (!result_) result_ = load_database_option_7(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    if (!result_) result_ = load_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'listonly' ('=' 'full')?
  private static boolean load_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LISTONLY);
    result_ = result_ && load_database_option_5_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' 'full')?
  private static boolean load_database_option_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5_1")) return false;
    // The result is ignored, so 'listonly' alone is accepted. An '=' not followed by 'full' is
    // rolled back by the inner section and left for the caller.
    load_database_option_5_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' 'full'
  private static boolean load_database_option_5_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_5_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'notify' '=' ('client' | 'operator_console')
  private static boolean load_database_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_7")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && load_database_option_7_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'client' | 'operator_console'
  private static boolean load_database_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_7_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPERATOR_CONSOLE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'passwd' '=' string
  private static boolean load_database_option_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_option_9")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'load' 'database' database_reference 'from' string at_server_clause? general_dump_option_list? ('with' 'verify' 'only' ('=' ('header' | 'full'))?)? stripe_on_clause* with_options_clause?
  public static boolean load_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    // Pin 2 commits only when both 'load' and 'database' match. Input such as "load tran ..."
    // leaves this rule unpinned with nothing kept, so load_transaction_statement can still be
    // tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_LOAD, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    // result_ equals pinned_ at this point, so this line behaves the same as the pinned_ form used
    // on the lines below.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // pinned_ comes first and result_ last so that every remaining element is still parsed after
    // an earlier one has failed. report_error_ records the gap and parsing carries on. Putting
    // result_ first would skip the rest of the statement after the first error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_database_statement_8(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. It is an optional wrapper that returns
    // true unless the recursion guard trips.
    result_ = pinned_ && load_database_statement_9(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_LOAD_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_database_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_5")) return false;
    // The clause is optional, so its result is ignored and the wrapper always returns true.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean load_database_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // ('with' 'verify' 'only' ('=' ('header' | 'full'))?)?
  private static boolean load_database_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7")) return false;
    load_database_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'with' 'verify' 'only' ('=' ('header' | 'full'))?
  private static boolean load_database_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means all three keywords must match, or the whole optional clause is abandoned and
    // rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_VERIFY, AseTypes.ASE_ONLY);
    result_ = result_ && load_database_statement_7_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' ('header' | 'full'))?
  private static boolean load_database_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3")) return false;
    load_database_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // '=' ('header' | 'full')
  private static boolean load_database_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && load_database_statement_7_0_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'header' | 'full'
  private static boolean load_database_statement_7_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // stripe_on_clause*
  private static boolean load_database_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_8")) return false;
    while (true) {
      // The position is taken before each attempt so the guard can tell whether the clause
      // consumed anything.
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      // Stops the loop when a clause matched without advancing, which would otherwise repeat
      // forever. Zero clauses is a valid match.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "load_database_statement_8", pos_)) break;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_database_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_database_statement_9")) return false;
    // Each option inside the clause is parsed by load_database_option through
    // load_database_option_parser_. The clause is optional, so the result is ignored.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_database_option_parser_);
    return true;
  }

  // load_database_option |
  //     ('until_time' '=' expression)
  static boolean load_transaction_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // load_database_option is tried first, so 'until_time' is reached only when none of its forms
    // match.
    result_ = load_database_option(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_option_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'until_time' '=' expression
  private static boolean load_transaction_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNTIL_TIME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'load' tran_or_transaction database_reference 'from' string at_server_clause? followed by further optional clauses
  public static boolean load_transaction_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement")) return false;
    // Both load statements begin with 'load', so this check alone cannot decide between them. The
    // second element decides.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, AseGeneratedParserUtil._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // Commits only after 'load' and tran_or_transaction both match. If the second element fails,
    // nothing is pinned and nothing is kept.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // As in load_database_statement, result_ comes last so each later element is still parsed and
    // reported after an earlier one fails.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, load_transaction_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_transaction_statement_8(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_LOAD_TRANSACTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_transaction_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Callback form of load_database_option for with_options_clause. It adds one nesting level, the
   * same as a direct call does.
   */
  static final GeneratedParserUtilBase.Parser load_database_option_parser_ = (builder_, level_) -> load_database_option(builder_, level_ + 1);
}
