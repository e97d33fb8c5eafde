package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2OtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2OtherParsing");

  static boolean access_mode_clause(PsiBuilder builder_, int level_) {
    // Returns false when the nesting depth is too great, so a runaway recursion ends in a parse
    // failure instead of a stack overflow.
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause")) return false;
    // The clause is optional: the inner result is ignored, so this returns true even when neither
    // NO ACCESS nor READ ACCESS is present.
    access_mode_clause_0(builder_, level_ + 1);
    return true;
  }

  // (NO|READ) ACCESS
  private static boolean access_mode_clause_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = access_mode_clause_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCESS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NO|READ
  private static boolean access_mode_clause_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NO);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_READ);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  ALLOCATE cursor1 CURSOR FOR RESULT SET rs_locator_variable
  */
  public static boolean allocate_cursor_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // Checks the first token before a marker is opened, so a non-matching statement fails at once.
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALLOCATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    // The pin point is after the cursor reference, so ALLOCATE followed by anything other than a
    // reference fails without consuming input and other rules may still match.
    pinned_ = result_;
    // Once pinned, a missing CURSOR FOR RESULT SET is reported as an error but no longer ends the
    // statement, so a half-typed statement still becomes one node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_CURSOR, DB2_FOR, DB2_RESULT, DB2_SET));
    // The locator call sits before result_ so that it still runs after an earlier error, letting
    // the variable be parsed and referenced anyway; reordering the operands would skip it.
    result_ = pinned_ && rs_locator_variable(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as matched even with errors, so callers do not go on to try other
    // statement rules on the same tokens.
    return result_ || pinned_;
  }

  // variable_reference
  static boolean assignment_target(PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  /*
  ASSOCIATE [RESULT SET] LOCATOR|LOCATORS ( rs_locator_variable (, rs_locator_variable)*) WITH PROCEDURE procedure1
  */
  public static boolean associate_locators_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement")) return false;
    // Checks the first token before a marker is opened, so a non-matching statement fails at once.
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASSOCIATE);
    result_ = result_ && associate_locators_statement_1(builder_, level_ + 1);
    // Pinning after the optional RESULT SET means ASSOCIATE alone pins the statement, since
    // associate_locators_statement_1 always succeeds.
    pinned_ = result_;
    // From here every step runs whenever the statement is pinned, each one reporting its own
    // error, so one missing token does not hide errors in the rest.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, rs_locator_variable(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_WITH, DB2_PROCEDURE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ASSOCIATE_LOCATORS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [RESULT SET]
  private static boolean associate_locators_statement_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1")) return false;
    // The result is ignored, so RESULT SET may be absent, and the rule always succeeds.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_RESULT, DB2_SET);
    return true;
  }

  // LOCATOR|LOCATORS
  private static boolean associate_locators_statement_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCATOR);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCATORS);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, rs_locator_variable)*
  private static boolean associate_locators_statement_5(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5")) return false;
    while(true) {
      // The position is recorded before each iteration so that the guard below can tell whether
      // anything was consumed.
      final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!associate_locators_statement_5_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "associate_locators_statement_5", pos_)) break;
    }
    return true;
  }

  // , rs_locator_variable
  private static boolean associate_locators_statement_5_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && rs_locator_variable(builder_, level_ + 1);
    // On failure, such as a comma with no variable after it, the section is rolled back, so the
    // comma stays for the caller's RIGHT_PAREN check and is reported there.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  AUDIT audit_target (, audit_target)* ...
  */
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement")) return false;
    // Checks the first token before a marker is opened, so a non-matching statement fails at once.
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_AUDIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUDIT);
    result_ = result_ && audit_statement_1(builder_, level_ + 1);
    // Pinned only after the first audit target, so AUDIT with no valid target fails and consumes
    // nothing.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, audit_statement_2(builder_, level_ + 1));
    // audit_statement_3 is still attempted after a bad target list, because pinned_ comes first
    // and result_ last.
    result_ = pinned_ && audit_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_AUDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATABASE | TABLE table_reference | TRUSTED CONTEXT context_reference | (USER|GROUP|ROLE) user_reference | authority
  private static boolean audit_statement_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATABASE);
    if(!result_) result_ = audit_statement_1_1(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_1_2(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_1_3(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_1_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_reference
  private static boolean audit_statement_1_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUSTED CONTEXT context_reference
  private static boolean audit_statement_1_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both TRUSTED and CONTEXT are required; TRUSTED alone fails this branch, and the section is
    // rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    // The context reference uses the Db2-specific element type, while the table and user
    // references use the shared SQL types.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, DB2_CONTEXT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (USER|GROUP|ROLE) user_reference
  private static boolean audit_statement_1_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_statement_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER|GROUP|ROLE
  private static boolean audit_statement_1_3_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCESSCTRL|DATAACCESS|DBADM|SECADM|SQLADM|SYSADM|SYSCTRL|SYSMAINT|SYSMON|WLMADM
  private static boolean audit_statement_1_4(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCESSCTRL);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATAACCESS);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBADM);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SECADM);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQLADM);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSADM);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSCTRL);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSMAINT);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSMON);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WLMADM);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, audit_target)*
  private static boolean audit_statement_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2")) return false;
    while(true) {
      final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!audit_statement_2_0(builder_, level_ + 1)) break;
      if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "audit_statement_2", pos_)) break;
    }
    return true;
  }

  // , audit_target
  private static boolean audit_statement_2_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && audit_statement_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE | TABLE table_reference | TRUSTED CONTEXT context_reference | (USER|GROUP|ROLE) user_reference | authority
  private static boolean audit_statement_2_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATABASE);
    if(!result_) result_ = audit_statement_2_0_1_1(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_2_0_1_2(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_2_0_1_3(builder_, level_ + 1);
    if(!result_) result_ = audit_statement_2_0_1_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE table_reference
  private static boolean audit_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRUSTED CONTEXT context_reference
  private static boolean audit_statement_2_0_1_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, DB2_CONTEXT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (USER|GROUP|ROLE) user_reference
  private static boolean audit_statement_2_0_1_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = audit_statement_2_0_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER|GROUP|ROLE
  private static boolean audit_statement_2_0_1_3_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP);
    if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
