package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent parsing for MySQL RENAME, REVOKE, numeric type arguments and event schedules.
 * Every method takes a PsiBuilder and a nesting level and returns whether its rule matched.
 */
public class MysqlDdlParsing {

  // <rename_table_rename_clause>
  public static boolean rename_table_element(PsiBuilder builder_, int level_) {
    // The depth guard comes first so that deeply nested or runaway input fails here instead of
    // overflowing the stack. Each callee gets level_ + 1 so the guard can count depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename table element>");
    result_ = rename_table_rename_clause(builder_, level_ + 1);
    // The section is not pinned (false), so a failed clause rolls back and this element returns
    // false. On success the node is typed as an ALTER TABLE instruction, and it wraps the
    // RENAME_TO_CLAUSE node built by the clause.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  // <reference> TO <reference>
  public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename table rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The section commits once the first table reference parses. From then on, a missing TO or
    // target is reported as an error inside this node instead of undoing the whole clause.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
    // pinned_ is tested before result_, so the second reference is still parsed after a missing
    // TO. Testing result_ first would short-circuit and leave the target name unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    // A pinned clause counts as a match even when incomplete, so the caller keeps it and does not
    // try alternatives. Only a clause whose first reference failed returns false.
    return result_ || pinned_;
  }

  // RENAME TABLE <rename_table_element> (',' <rename_table_element>)*
  public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement")) return false;
    // This cheap token check rejects input before any marker is made. RENAME also starts
    // rename_user_statement and rename_to_clause, so the following consumeTokens call is what
    // tells them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The count passed with the token array is 2 here but 1 in rename_to_clause. It is kept in
    // step with how many leading keywords must match before the rule commits.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TABLE});
    pinned_ = result_;
    // If the first element after RENAME TABLE is missing, report_error_ records an error, and the
    // comma list is still attempted because it is gated on pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_table_element(builder_, level_ + 1));
    result_ = pinned_ && rename_table_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <rename_table_element>)*
  private static boolean rename_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!rename_table_statement_3_0(builder_, level_ + 1)) break;
      // This guard stops the loop when an iteration consumed no tokens. Without it, a rule that
      // matches empty would spin forever. pos_ is refreshed after every successful round.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "rename_table_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <rename_table_element>
  private static boolean rename_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0")) return false;
    boolean result_ = false;
    // This is the plain section form, with no name, pin or frame. If the element after a comma
    // fails, the section rolls back, leaving the comma unconsumed, and the loop ends with the list
    // still counted as matched.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && rename_table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RENAME TO <name>
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Only RENAME is needed before the rule commits. After that, a missing TO or name is reported
    // against this clause rather than letting another RENAME rule try.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TO});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <reference> TO <reference>
  public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename user rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    // This shares the RENAME_TO_CLAUSE node type with the table form and rename_to_clause. Only
    // the reference type (user, not table) differs.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // RENAME USER <rename_user_rename_clause> (',' <rename_user_rename_clause>)*
  public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_USER});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1));
    result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_RENAME_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <rename_user_rename_clause>)*
  private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!rename_user_statement_3_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "rename_user_statement_3", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <rename_user_rename_clause>
  private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // REVOKE <privilege_list> <grant_target_clause> FROM <reference> (',' <reference>)*
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The pin comes only after REVOKE and the privilege list both match. REVOKE followed by
    // something that is not a privilege list therefore rolls back, and the rule returns false.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    // Once pinned, each later part is tried even if an earlier one failed. Each gap gets its own
    // error while the parser keeps its place in the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
    // The trailing user list always succeeds (zero or more). The statement's result therefore
    // turns only on the pinned parts before it.
    result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <reference>)*
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!revoke_statement_5_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_statement_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' <reference>
  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' <number> (',' <number>)? ')'
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) return false;
    // This is package-private and yields no node of its own, because the element type at exit is
    // null. Its parentheses and numbers attach to whatever node the caller is building.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    // After '(' the section is pinned, so "(" alone, or "(10" without ')', is kept and reported
    // rather than rolled back.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_. Its absence is left for
    // exit_section_ to report for the pinned section.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    // Example: "(10)" and "(10,2)" both fully match here. "(10," matches only partially; the
    // number after the comma is then missing, and the pinned section reports the missing ')'.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <number>)?
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) return false;
    // An optional part's own result is ignored, so this always returns true. A failed ", number"
    // rolls back and leaves the comma for the closing-parenthesis check.
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' <number>
  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' <number> ',' <number> ')'
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // Unlike scale_and_opt_precision, the comma and second number are required here. "(10)" gets
    // an error at the missing comma instead of being accepted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AT <value_expression> (<plus_interval>)*) |
  //                           (EVERY <schedule_interval> (STARTS <value_expression> <plus_interval>*)? ( ENDS <value_expression> <plus_interval>*)?)
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) return false;
    // Both possible first tokens are checked in one call. "<schedule clause>" is the name used
    // when reporting what was expected here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<schedule clause>", new IElementType[]{MysqlTypes.MYSQL_AT, MysqlTypes.MYSQL_EVERY})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<schedule clause>");
    result_ = schedule_clause_0(builder_, level_ + 1);
    // The EVERY branch is tried only after the AT branch fails and rolls back. Since the branches
    // start with different keywords, at most one can consume anything.
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    // The clause is not pinned, so "AT" followed by an unparsable expression fails the whole
    // schedule clause and consumes nothing.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_SCHEDULE_CLAUSE, result_, false, null);
    return result_;
  }

  // AT <value_expression> (<plus_interval>)*
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AT);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (<plus_interval>)*
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "schedule_clause_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // EVERY <schedule_interval> (STARTS <value_expression> <plus_interval>*)? ( ENDS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVERY);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    // STARTS is tried before ENDS and never after it. "ENDS ... STARTS ..." leaves STARTS
    // unconsumed for the caller.
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STARTS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) return false;
    // A bare STARTS with no valid expression rolls back and is ignored here. The branch still
    // succeeds without it.
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS <value_expression> <plus_interval>*
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STARTS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <plus_interval>*
  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "schedule_clause_1_2_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ( ENDS <value_expression> <plus_interval>*)?
  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) return false;
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ENDS <value_expression> <plus_interval>*
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENDS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
