package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDdlParsing {
  /* ********************************************************** */
  // ONLINE | OFFLINE | EMERGENCY
  public static boolean db_state_option(PsiBuilder b, int l) {
    // The guard returns false once the nesting level l is too deep. This bounds recursion on
    // nested input.
    if (!recursion_guard_(b, l, "db_state_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<db state option>");
    r = consumeToken(b, TSQL_ONLINE);
    if (!r) r = consumeToken(b, TSQL_OFFLINE);
    if (!r) r = consumeToken(b, TSQL_EMERGENCY);
    exit_section_(b, l, m, TSQL_DB_STATE_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // WITH (ROLLBACK AFTER int [SECONDS] | ROLLBACK IMMEDIATE | NO_WAIT)
  public static boolean db_termination_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_termination_option")) return false;
    // This check runs before a section is opened, so a non-matching token costs no marker.
    if (!nextTokenIs(b, TSQL_WITH)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_WITH);
    r = r && db_termination_option_1(b, l + 1);
    exit_section_(b, m, TSQL_DB_TERMINATION_OPTION, r);
    return r;
  }

  // ROLLBACK AFTER int [SECONDS] | ROLLBACK IMMEDIATE | NO_WAIT
  private static boolean db_termination_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_termination_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ROLLBACK AFTER is tried before ROLLBACK IMMEDIATE, since both start with ROLLBACK. A failed
    // attempt is rolled back by its own section, so the next alternative starts at ROLLBACK again.
    r = db_termination_option_1_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, TSQL_ROLLBACK, TSQL_IMMEDIATE);
    if (!r) r = consumeToken(b, TSQL_NO_WAIT);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROLLBACK AFTER int [SECONDS]
  private static boolean db_termination_option_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_termination_option_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, TSQL_ROLLBACK, TSQL_AFTER);
    r = r && parseNumber(b, l + 1);
    r = r && db_termination_option_1_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [SECONDS]
  private static boolean db_termination_option_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_termination_option_1_0_3")) return false;
    // The keyword is optional, so the result is ignored and true is always returned.
    consumeToken(b, TSQL_SECONDS);
    return true;
  }

  /* ********************************************************** */
  // AUTO_CLEANUP OP_EQ on_off | CHANGE_RETENTION OP_EQ int (DAYS | HOURS | MINUTES)
  public static boolean db_tracking_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_tracking_option")) return false;
    // The label is used in the expected-token error message when neither keyword is next.
    if (!nextTokenIs(b, "<db tracking option>", TSQL_AUTO_CLEANUP, TSQL_CHANGE_RETENTION)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<db tracking option>");
    r = db_tracking_option_0(b, l + 1);
    if (!r) r = db_tracking_option_1(b, l + 1);
    exit_section_(b, l, m, TSQL_DB_TRACKING_OPTION, r, false, null);
    return r;
  }

  // AUTO_CLEANUP OP_EQ on_off
  private static boolean db_tracking_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_tracking_option_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_AUTO_CLEANUP);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && on_off(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHANGE_RETENTION OP_EQ int (DAYS | HOURS | MINUTES)
  private static boolean db_tracking_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_tracking_option_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_CHANGE_RETENTION);
    r = r && consumeToken(b, TSQL_OP_EQ);
    r = r && parseNumber(b, l + 1);
    // One of the unit keywords must follow the number. A number with no unit fails this branch.
    r = r && db_tracking_option_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DAYS | HOURS | MINUTES
  private static boolean db_tracking_option_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_tracking_option_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_DAYS);
    if (!r) r = consumeToken(b, TSQL_HOURS);
    if (!r) r = consumeToken(b, TSQL_MINUTES);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN db_tracking_option ({COMMA} db_tracking_option)* RIGHT_PAREN
  static boolean db_trcking_option_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_trcking_option_list")) return false;
    if (!nextTokenIs(b, TSQL_LEFT_PAREN)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_LEFT_PAREN);
    // Pinned on the opening parenthesis. After that the rule returns true even if the options or
    // the closing parenthesis are missing, so the caller does not backtrack and the errors are
    // reported here.
    p = r; // pin = 1
    r = r && report_error_(b, db_tracking_option(b, l + 1));
    // The list parser is called even if the first option failed, because p is tested before it.
    // The trailing && r keeps an earlier failure in the result.
    r = p && report_error_(b, db_trcking_option_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, TSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ({COMMA} db_tracking_option)*
  private static boolean db_trcking_option_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_trcking_option_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!db_trcking_option_list_2_0(b, l + 1)) break;
      // Stops the loop if an iteration consumed no tokens, so an empty match cannot loop forever.
      // An iteration without a leading comma returns false and ends the loop first.
      if (!empty_element_parsed_guard_(b, "db_trcking_option_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // {COMMA} db_tracking_option
  private static boolean db_trcking_option_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_trcking_option_list_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_COMMA);
    // Pinned on the comma, so a comma followed by a bad option still counts as consumed. That
    // advances the position and the loop goes on.
    p = r; // pin = 1
    r = r && db_tracking_option(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // READ_ONLY | READ_WRITE
  public static boolean db_update_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_update_option")) return false;
    if (!nextTokenIs(b, "<db update option>", TSQL_READ_ONLY, TSQL_READ_WRITE)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<db update option>");
    r = consumeToken(b, TSQL_READ_ONLY);
    if (!r) r = consumeToken(b, TSQL_READ_WRITE);
    exit_section_(b, l, m, TSQL_DB_UPDATE_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SINGLE_USER | RESTRICTED_USER | MULTI_USER
  public static boolean db_user_access_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "db_user_access_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, "<db user access option>");
    r = consumeToken(b, TSQL_SINGLE_USER);
    if (!r) r = consumeToken(b, TSQL_RESTRICTED_USER);
    if (!r) r = consumeToken(b, TSQL_MULTI_USER);
    exit_section_(b, l, m, TSQL_DB_USER_ACCESS_OPTION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // create_statement
  // | drop_statement
  // | alter_statement
  // | security_statement
  // | enable_disable_trigger_statement
  // | truncate_table_statement
  // | update_statistics_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<ddl statement>");
    // The alternatives are tried in this order and the first success wins. An earlier statement
    // rule that matches a prefix hides the later ones.
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = security_statement(b, l + 1);
    if (!r) r = enable_disable_trigger_statement(b, l + 1);
    if (!r) r = truncate_table_statement(b, l + 1);
    if (!r) r = update_statistics_statement(b, l + 1);
    exit_section_(b, l, m, TSQL_DDL_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // DECRYPTION BY PASSWORD OP_EQ string
  static boolean decryption_by_password_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "decryption_by_password_clause")) return false;
    if (!nextTokenIs(b, TSQL_DECRYPTION)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The pin flag is set only after all three keywords are matched. OP_EQ and the string are then
    // reported as errors instead of causing a backtrack.
    r = consumeTokens(b, 1, TSQL_DECRYPTION, TSQL_BY, TSQL_PASSWORD);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, TSQL_OP_EQ));
    r = p && parseString(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 	DEFAULT clause_expression [ WITH VALUES ]
  static boolean default_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_clause")) return false;
    if (!nextTokenIs(b, TSQL_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TSQL_DEFAULT);
    p = r; // pin = 1
    // A bad expression is reported, but WITH VALUES is still tried so that parsing continues past
    // it.
    r = r && report_error_(b, parseSimpleExpression(b, l + 1, 0));
    // default_clause_2 always returns true, so only a failed expression can make r false here.
    r = p && default_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [ WITH VALUES ]
  private static boolean default_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_clause_2")) return false;
    with_values(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name default_clause FOR column_reference [ WITH VALUES ]
  public static boolean default_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_constraint_definition")) return false;
    // The quick check accepts DEFAULT as well as CONSTRAINT as the first token.
    if (!nextTokenIs(b, "<constraint>", TSQL_CONSTRAINT, TSQL_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && default_clause(b, l + 1);
    // Pinned only after both the constraint name and the DEFAULT clause succeed. Until then a
    // failure backtracks and lets the caller try other rules.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, TSQL_FOR));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
    // WITH VALUES is optional at this level too. A result of false here comes only from the
    // earlier parts.
    r = p && default_constraint_definition_4(b, l + 1) && r;
    exit_section_(b, l, m, TSQL_DEFAULT_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // [ WITH VALUES ]
  private static boolean default_constraint_definition_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_constraint_definition_4")) return false;
    with_values(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // LOW | MEDIUM | HIGH
  static boolean density(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "density")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_LOW);
    if (!r) r = consumeToken(b, TSQL_MEDIUM);
    if (!r) r = consumeToken(b, TSQL_HIGH);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // DENY grant_tail
  public static boolean deny_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deny_statement")) return false;
    if (!nextTokenIs(b, TSQL_DENY)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_DENY);
    r = r && grant_tail(b, l + 1);
    exit_section_(b, m, TSQL_DENY_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // INSERT | UPDATE | DELETE
  static boolean dml_action(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_action")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, TSQL_INSERT);
    if (!r) r = consumeToken(b, TSQL_UPDATE);
    if (!r) r = consumeToken(b, TSQL_DELETE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // table_reference trigger_with_options_clause? ... dml_action ... AS ...
  static boolean dml_trigger_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_trigger_tail")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned on the table reference. Each later part is still attempted after an earlier one
    // fails, so every missing part gets its own error. The trailing && r keeps the first failure
    // in the result.
    p = r; // pin = 1
    r = r && report_error_(b, dml_trigger_tail_1(b, l + 1));
    r = p && report_error_(b, dml_trigger_tail_2(b, l + 1)) && r;
    r = p && report_error_(b, dml_action(b, l + 1)) && r;
    r = p && report_error_(b, dml_trigger_tail_4(b, l + 1)) && r;
    r = p && report_error_(b, dml_trigger_tail_5(b, l + 1)) && r;
    r = p && report_error_(b, dml_trigger_tail_6(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, TSQL_AS)) && r;
    r = p && dml_trigger_tail_8(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // trigger_with_options_clause?
  private static boolean dml_trigger_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_trigger_tail_1")) return false;
    // The clause is optional, so its result is ignored.
    trigger_with_options_clause(b, l + 1);
    return true;
  }

}
