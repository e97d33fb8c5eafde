package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent rules for MySQL FLUSH, EXPLAIN FORMAT, HELP, INSTALL PLUGIN and KILL
 * statements, plus small shared fragments. Each method mirrors the grammar rule in the comment
 * above it and passes level_ + 1 down so recursion_guard_ can stop runaway nesting.
 */
public class MysqlOtherParsing {
  // log_type? LOGS
  private static boolean flush_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = flush_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // log_type?
  private static boolean flush_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2_0")) return false;
    // The log type is optional, so this always succeeds and LOGS alone is accepted.
    log_type(builder_, level_ + 1);
    return true;
  }

  // TABLES (!WITH flush_table_ref_list)? with_read_lock
  private static boolean flush_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLES);
    result_ = result_ && flush_option_8_1(builder_, level_ + 1);
    result_ = result_ && with_read_lock(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!WITH flush_table_ref_list)?
  private static boolean flush_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1")) return false;
    flush_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // !WITH flush_table_ref_list
  private static boolean flush_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = flush_option_8_1_0_0(builder_, level_ + 1);
    result_ = result_ && flush_table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !WITH
  private static boolean flush_option_8_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Negative lookahead for the !WITH in the rule above. It succeeds only when WITH is absent, so
    // TABLES WITH READ LOCK skips the table list and leaves WITH for with_read_lock.
    result_ = !consumeToken(builder_, MYSQL_WITH);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // TABLE flush_table_ref_list?
  private static boolean flush_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && flush_option_9_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flush_table_ref_list?
  private static boolean flush_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9_1")) return false;
    flush_table_ref_list(builder_, level_ + 1);
    return true;
  }

  /*
    flush_statement ::=
        FLUSH (NO_WRITE_TO_BINLOG | LOCAL)? flush_option (COMMA flush_option)*
    ;
   */
  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    // Fast exit before opening a marker when the statement keyword is absent.
    if (!nextTokenIs(builder_, MYSQL_FLUSH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_FLUSH);
    result_ = result_ && flush_statement_1(builder_, level_ + 1);
    // The modifier is optional and always succeeds, so the statement pins as soon as FLUSH is
    // consumed. From then on, errors are reported inside MYSQL_FLUSH_STATEMENT rather than letting
    // another statement rule try.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, flush_option(builder_, level_ + 1));
    // The comma list is still parsed when the first option failed, so text after a bad option is
    // read into this statement. pinned_ is tested first because result_ may already be false.
    result_ = pinned_ && flush_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_FLUSH_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even with errors, so the caller does not back out and
    // re-parse the consumed tokens.
    return result_ || pinned_;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean flush_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1")) return false;
    flush_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean flush_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA flush_option)*
  private static boolean flush_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3")) return false;
    String name_ = "flush_statement_3";
    int pos_ = current_position_(builder_);
    while (true) {
      if (!flush_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever.
      // Zero repetitions is valid, so the method always returns true.
      if (!empty_element_parsed_guard_(builder_, name_, pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA flush_option
  private static boolean flush_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && flush_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    flush_table_ref_list ::=
        sql_table_reference (COMMA !flush_option sql_table_reference)*
    ;
   */
  static boolean flush_table_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The first table reference pins the list. An empty list fails and consumes nothing, which
    // lets flush_option_9 still match a bare TABLE.
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA !flush_option sql_table_reference)*
  private static boolean flush_table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1")) return false;
    String name_ = "flush_table_ref_list_1";
    int pos_ = current_position_(builder_);
    while (true) {
      if (!flush_table_ref_list_1_0(builder_, level_ + 1)) break;
      // The same empty-iteration guard as the option list. A list with only one reference is
      // valid.
      if (!empty_element_parsed_guard_(builder_, name_, pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
    flush_table_ref_list_1_0 ::=
        COMMA flush_table_ref_list_1_0_1 sql_table_reference
    ;
   */
  private static boolean flush_table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // The comma alone pins this repetition. Past it, a missing table reference is reported as an
    // error inside the list rather than ending the list quietly.
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    flush_table_ref_list_1_0_1 ::=
        !flush_table_ref_list_1_0_1_0
    ;
   */
  private static boolean flush_table_ref_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // Lookahead that rejects an element after a comma that parses as a flush option. This keeps a
    // table list from taking the next option, as in FLUSH TABLE t1, LOGS, where LOGS could
    // otherwise be read as a table name.
    result_ = !flush_table_ref_list_1_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
    flush_table_ref_list_1_0_1_0 ::=
        flush_option
    ;
   */
  private static boolean flush_table_ref_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = flush_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    format_option ::=
        FORMAT OP_EQ (TRADITIONAL | JSON)
    ;
   */
  public static boolean format_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option")) return false;
    if (!nextTokenIs(builder_, MYSQL_FORMAT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_FORMAT);
    pinned_ = result_; // pin = 1
    // A missing '=' after FORMAT is reported, but the value is still tried, so FORMAT JSON yields
    // one error and keeps JSON in the node.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && format_option_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_FORMAT_OPTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRADITIONAL | JSON
  private static boolean format_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "format_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_TRADITIONAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_JSON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    from_in ::= FROM | IN ;
  */
  static boolean from_in(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_in")) return false;
    // Checks the next token against both alternatives before opening a marker, so a mismatch
    // returns false without consuming anything.
    if (!nextTokenIs(builder_, "", MysqlTypes.MYSQL_FROM, MysqlTypes.MYSQL_IN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_FROM);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    global_session ::= global_session_0? ;
  */
  static boolean global_session(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session")) return false;
    // The scope keyword is optional, so this always returns true even when none of GLOBAL, SESSION
    // or LOCAL follows.
    global_session_0(builder_, level_ + 1);
    return true;
  }

  // global_session_0 ::= (GLOBAL | SESSION | LOCAL)
  private static boolean global_session_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    help_statement ::= HELP STRING
  */
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "help_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HELP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_HELP);
    pinned_ = result_; // pin = 1
    // The statement pins on HELP, so HELP without a string still yields a MYSQL_HELP_STATEMENT
    // node carrying the error.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_HELP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
        install_plugin_statement ::= INSTALL PLUGIN identifier SONAME STRING
    */
  public static boolean install_plugin_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "install_plugin_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_INSTALL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The statement pins only once both INSTALL and PLUGIN match. INSTALL followed by anything
    // else fails without a node, so other rules can still try it.
    result_ = consumeTokens(builder_, 2, MYSQL_INSTALL, MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    // A missing identifier is reported, but parsing goes on to SONAME and the string so the rest
    // of the statement still gets structure.
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_SONAME)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_INSTALL_PLUGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
    kill_statement ::= KILL kill_statement_1? <<parseNumber>>
  */
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_KILL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_KILL);
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    // KILL and the optional CONNECTION or QUERY pin the statement, so a missing number becomes an
    // error inside MYSQL_KILL_STATEMENT.
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_KILL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // kill_statement_1?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1")) return false;
    kill_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CONNECTION | QUERY
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUERY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    known_system_var_assignment ::=
        SYSTEM_VAR assign_op known_system_var_assignment_2
    ;
  */
  static boolean known_system_var_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "known_system_var_assignment")) return false;
    boolean result_ = false;
    // This rule has no pin, so any failed part rolls back the whole assignment and leaves the
    // input for other alternatives.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeSystemVar(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && known_system_var_assignment_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<parseNumber>> | STRING
  private static boolean known_system_var_assignment_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "known_system_var_assignment_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A number is tried before a string. Either one completes the assignment; any other value
    // fails it.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
       like_clause ::=
           LIKE STRING
       ;
   */
  public static boolean like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_LIKE);
    // The statement pins on LIKE, so a missing string becomes an error inside MYSQL_LIKE_CLAUSE.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LIKE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
       like_or_where ::=
           like_or_where_0?
       ;
   */
  static boolean like_or_where(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_or_where")) return false;
    // The clause is optional. This always succeeds, including when neither alternative is present.
    like_or_where_0(builder_, level_ + 1);
    return true;
  }

}
