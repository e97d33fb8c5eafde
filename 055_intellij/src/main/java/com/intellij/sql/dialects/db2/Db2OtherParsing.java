/*
 * Parses the Db2 statements that other_statement recognises: cursor, connection, session,
 * transaction, diagnostics, EXPLAIN, COMMENT, AUDIT and the many SET forms. Each rule is a static
 * method that takes the shared PsiBuilder and a nesting level. It checks the recursion guard,
 * opens a marker section, matches tokens and sub-rules in grammar order through && chains, and
 * closes the section with an element type or with none. Alternatives are tried in a fixed order
 * and the first success wins; a failed section is undone so the next alternative starts from the
 * same token. Pinned rules commit once their leading keywords are seen: later gaps are reported as
 * errors, but the rule still returns true and keeps its node. The builder position is the only
 * state shared between these methods.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SERVER_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * The suppressed inspections fit how every rule here is written: result_ starts at false and is
 * overwritten at once, and the alternatives stay as chains of separate if statements instead of
 * one merged condition.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2OtherParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2OtherParsing");

  // Optional wrapper around access_mode_clause_0. It ignores the inner result and returns true
  // unless the recursion guard trips, so a missing NO ACCESS or READ ACCESS never fails the
  // caller. set_integrity_tail_0_2_0 relies on this to accept a bare OFF.
  static boolean access_mode_clause(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause")) return false;
    access_mode_clause_0(builder_, level_ + 1);
    return true;
  }

  // (NO|READ) ACCESS
  private static boolean access_mode_clause_0(PsiBuilder builder_, int level_) {
    // Both parts must match: the NO or READ choice, then ACCESS. The && chain skips ACCESS once
    // the first part fails. exit_section_ gets the combined result, so READ with no ACCESS after
    // it is undone rather than left consumed.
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
    // NO is tried first and READ only when NO is absent. The two keywords cannot both start here,
    // so the order changes only which check runs first. When neither is next, the method returns
    // false having consumed nothing.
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
    // nextTokenIs rejects any input that does not start with ALLOCATE before a marker is opened.
    // This keeps the miss cheap while other_statement walks through its long list of alternatives.
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALLOCATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    // The pin sits after the cursor name, so ALLOCATE c1 alone already commits to this statement.
    // From here on each missing piece is reported, and the method still returns true through
    // result_ || pinned_.
    pinned_ = result_;
    // The four keywords CURSOR FOR RESULT SET are mandatory here, and report_error_ records their
    // absence without stopping the chain. The -1 pin differs from the 0 used in the optional
    // clauses elsewhere in this class.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_CURSOR, DB2_FOR, DB2_RESULT, DB2_SET));
    // The locator is parsed whenever pinned_ holds, even after the keywords failed, because
    // result_ is placed last in the && chain and so cannot short-circuit the call. Example:
    // ALLOCATE c1 CURSOR FOR RESULT SET with no locator ends with result_ false, yet the method
    // returns true.
    result_ = pinned_ && rs_locator_variable(builder_, level_ + 1) && result_;
    // The method passes both flags to exit_section_. With pinned_ true, the
    // DB2_ALLOCATE_CURSOR_STATEMENT node is kept even though result_ may be false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ALLOCATE_CURSOR_STATEMENT, result_, pinned_, null);
    // Returning true when only pinned_ holds tells other_statement that this alternative claimed
    // the input. No later statement rule is then tried on an ALLOCATE that has a cursor name.
    return result_ || pinned_;
  }

  // variable_reference
  static boolean assignment_target(PsiBuilder builder_, int level_) {
    // Has no recursion guard or marker of its own; the single variable reference is handled by
    // parseReference. It is used for the INTO targets of into_clause and of the EXECUTE INTO list,
    // so changing it changes both.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  /*
  ASSOCIATE [RESULT SET] LOCATOR|LOCATORS ( rs_locator_variable (, rs_locator_variable)*) WITH PROCEDURE procedure1
  */
  public static boolean associate_locators_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement")) return false;
    // Rejects input without a leading ASSOCIATE before any marker work is done.
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASSOCIATE);
    result_ = result_ && associate_locators_statement_1(builder_, level_ + 1);
    // associate_locators_statement_1 returns true unless its guard trips, so in practice the pin
    // falls as soon as ASSOCIATE is consumed. Example: ASSOCIATE LOCATORS (l1) WITH PROCEDURE p1
    // pins after ASSOCIATE, with RESULT SET absent.
    pinned_ = result_;
    // From LOCATOR onward each step has the form pinned_ && step && result_, wrapped in
    // report_error_. Every remaining part is therefore still tried in order after an earlier one
    // fails, and each failure is recorded where it occurs.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    // Only the first locator inside the parentheses is required. associate_locators_statement_5
    // adds any comma-led locators and succeeds when there are none.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, rs_locator_variable(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_WITH, DB2_PROCEDURE)) && result_;
    // The procedure name is the last step and is not wrapped in report_error_. Its failure still
    // turns result_ false, while pinned_ keeps the node.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ASSOCIATE_LOCATORS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [RESULT SET]
  private static boolean associate_locators_statement_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1")) return false;
    // parseTokens with pin 0 treats RESULT SET as one unit: RESULT without SET is undone rather
    // than kept. The method returns true either way, which makes the pair optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_RESULT, DB2_SET);
    return true;
  }

  // LOCATOR|LOCATORS
  private static boolean associate_locators_statement_2(PsiBuilder builder_, int level_) {
    // Accepts either spelling, LOCATOR or LOCATORS. Nothing after this point depends on which one
    // was used.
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
    // Repeats the comma-led item until it fails. pos_ is read fresh on each pass so that
    // empty_element_parsed_guard_ can end the loop when a pass consumed nothing. Returns true
    // whether or not any item was found, because zero extra locators is valid.
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5")) return false;
    while(true) {
      final int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!associate_locators_statement_5_0(builder_, level_ + 1)) break;
      if(!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "associate_locators_statement_5", pos_)) break;
    }
    return true;
  }

  // , rs_locator_variable
  private static boolean associate_locators_statement_5_0(PsiBuilder builder_, int level_) {
    // Comma and variable form one unit. A trailing comma with no variable fails the item, the
    // section undoes the comma, and the caller's RIGHT_PAREN check then reports the problem.
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && rs_locator_variable(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  AUDIT audit_target (, audit_target)* ...
  */
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement")) return false;
    // Rejects input without a leading AUDIT before a marker is opened.
    if(!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_AUDIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUDIT);
    result_ = result_ && audit_statement_1(builder_, level_ + 1);
    // The pin falls only after the first audit target. AUDIT alone, or AUDIT followed by an
    // unknown word, fails and is undone with no node. AUDIT DATABASE commits even when the policy
    // clause is missing.
    pinned_ = result_;
    // After the pin, the loop takes any comma-led targets and then the policy clause runs.
    // Example: AUDIT TABLE t1, USER u1 USING POLICY p1, where the loop takes ", USER u1" and
    // audit_statement_3 takes the rest.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, audit_statement_2(builder_, level_ + 1));
    // audit_statement_3 is required. If neither USING/REPLACE POLICY nor REMOVE POLICY is present,
    // result_ is false, but the pinned DB2_AUDIT_STATEMENT node survives.
    result_ = pinned_ && audit_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_AUDIT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DATABASE | TABLE table_reference | TRUSTED CONTEXT context_reference | (USER|GROUP|ROLE) user_reference | authority
  private static boolean audit_statement_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order: DATABASE, TABLE with a name, TRUSTED CONTEXT with a name, a
    // USER/GROUP/ROLE principal, then an authority keyword. Each begins with a different keyword,
    // so the order affects speed but not which inputs are accepted.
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
    // TABLE must be followed by a table reference. If the reference fails, the section undoes
    // TABLE so that the next alternative sees the original token.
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
    // consumeTokens with pin 0 needs both TRUSTED and CONTEXT. The name that follows is read as
    // DB2_CONTEXT_REFERENCE, not as a table or user reference.
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, DB2_CONTEXT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (USER|GROUP|ROLE) user_reference
  private static boolean audit_statement_1_3(PsiBuilder builder_, int level_) {
    // The principal keyword is matched first and the name second, read as a user reference
    // whichever of USER, GROUP or ROLE came before it. Example: ROLE auditors.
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
    // All three keywords lead to the same SQL_USER_REFERENCE in audit_statement_1_3. The keyword
    // alone records which kind of principal was meant.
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
    // Ten authority keywords, none of which takes a name after it. They are tried in the listed
    // order, and the first one consumed ends the chain.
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
    // Same loop shape as the locator list. It stops at the first comma-led target that fails and
    // guards against a pass that consumes nothing.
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
    // The item after a comma is parsed by audit_statement_2_0_1, which has the same branches as
    // audit_statement_1. A comma-led target therefore accepts the same forms as the first target.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && audit_statement_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE | TABLE table_reference | TRUSTED CONTEXT context_reference | (USER|GROUP|ROLE) user_reference | authority
  private static boolean audit_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Mirror of audit_statement_1, with its own helper methods. To keep first and following
    // targets alike, a change to the target list has to be made in both copies.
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
    // TABLE and its name form one unit, exactly as in audit_statement_1_1. A failed name undoes
    // TABLE.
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
    // TRUSTED CONTEXT and the context name, read as DB2_CONTEXT_REFERENCE, as in
    // audit_statement_1_2.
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
    // The principal keyword, then a user reference; for example ", GROUP g1" after the first
    // target.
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


  // ACCESSCTRL | DATAACCESS | DBADM | SECADM | SQLADM | SYSADM | SYSCTRL | SYSMAINT | SYSMON | WLMADM
  private static boolean audit_statement_2_0_1_4(PsiBuilder b, int l) {
    // The same ten authority keywords as audit_statement_1_4. It is written with the short names
    // b, l, r and m that the later methods of this class use for the builder, level, result and
    // marker.
    if (!recursion_guard_(b, l, "audit_statement_2_0_1_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_ACCESSCTRL);
    if (!r) r = consumeToken(b, DB2_DATAACCESS);
    if (!r) r = consumeToken(b, DB2_DBADM);
    if (!r) r = consumeToken(b, DB2_SECADM);
    if (!r) r = consumeToken(b, DB2_SQLADM);
    if (!r) r = consumeToken(b, DB2_SYSADM);
    if (!r) r = consumeToken(b, DB2_SYSCTRL);
    if (!r) r = consumeToken(b, DB2_SYSMAINT);
    if (!r) r = consumeToken(b, DB2_SYSMON);
    if (!r) r = consumeToken(b, DB2_WLMADM);
    exit_section_(b, m, null, r);
    return r;
  }

  // (USING | REPLACE) POLICY<policy_reference> | REMOVE POLICY
  private static boolean audit_statement_3(PsiBuilder b, int l) {
    // Either a named policy through audit_statement_3_0, or REMOVE POLICY matched as a pair by
    // parseTokens. REMOVE without POLICY leaves both this rule and the token unmatched.
    if (!recursion_guard_(b, l, "audit_statement_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_statement_3_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, DB2_REMOVE, DB2_POLICY);
    exit_section_(b, m, null, r);
    return r;
  }

  // (USING | REPLACE) POLICY<policy_reference>
  private static boolean audit_statement_3_0(PsiBuilder b, int l) {
    // USING or REPLACE, then POLICY, then the policy name read as DB2_POLICY_REFERENCE. A failure
    // anywhere fails the whole alternative, so the section undoes a consumed USING and REMOVE
    // POLICY can still be tried.
    if (!recursion_guard_(b, l, "audit_statement_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = audit_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_POLICY);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING | REPLACE
  private static boolean audit_statement_3_0_0(PsiBuilder b, int l) {
    // USING and REPLACE lead to the same POLICY name syntax. The keyword alone tells the two
    // apart.
    if (!recursion_guard_(b, l, "audit_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USING);
    if (!r) r = consumeToken(b, DB2_REPLACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER (user_reference | variable_reference) USING string_id (NEW string_literal CONFIRM string_literal)?
  static boolean authorization_clause(PsiBuilder b, int l) {
    // Returns false at once unless USER is next. Pinning on USER means that once CONNECT ... USER
    // has been seen, this clause commits and reports each missing part instead of failing.
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    if (!nextTokenIs(b, DB2_USER)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_USER);
    p = r;
    // The user or variable name, USING, and the string_id after it are each wrapped in
    // report_error_. Example: USER u1 with no USING reports the gap but goes on to the optional
    // NEW ... CONFIRM part.
    r = r && report_error_(b, authorization_clause_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_USING)) && r;
    r = p && report_error_(b, string_id(b, l + 1)) && r;
    // The NEW ... CONFIRM part is optional and returns true unless its guard trips, so result_
    // here reflects only the earlier parts.
    r = p && authorization_clause_4(b, l + 1) && r;
    // No element type is given: this clause adds no node of its own, and its tokens and references
    // belong to the enclosing CONNECT statement.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // user_reference | variable_reference
  private static boolean authorization_clause_1(PsiBuilder b, int l) {
    // A user reference is tried before a variable reference. Input that either could accept is
    // therefore recorded as a user reference.
    if (!recursion_guard_(b, l, "authorization_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (NEW string_literal CONFIRM string_literal)?
  private static boolean authorization_clause_4(PsiBuilder b, int l) {
    // Optional wrapper. The inner result is ignored, so a clause without NEW ... CONFIRM is
    // complete.
    if (!recursion_guard_(b, l, "authorization_clause_4")) return false;
    authorization_clause_4_0(b, l + 1);
    return true;
  }

  // NEW string_literal CONFIRM string_literal
  private static boolean authorization_clause_4_0(PsiBuilder b, int l) {
    // All four parts are required once NEW is seen: NEW, a string, CONFIRM, and a second string.
    // Only the shape is checked here; the two strings are not compared. If any part is missing,
    // the whole pair is undone.
    if (!recursion_guard_(b, l, "authorization_clause_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_NEW);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, DB2_CONFIRM);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CASCADE (IMMEDIATE to_descendent_types | DEFERRED))?
  static boolean cascade_clause(PsiBuilder b, int l) {
    // The whole CASCADE clause is optional. The inner result is ignored and true returned, so OFF
    // with no CASCADE still parses in set_integrity_tail_0_2_0.
    if (!recursion_guard_(b, l, "cascade_clause")) return false;
    cascade_clause_0(b, l + 1);
    return true;
  }

  // CASCADE (IMMEDIATE to_descendent_types | DEFERRED)
  private static boolean cascade_clause_0(PsiBuilder b, int l) {
    // CASCADE must be followed by IMMEDIATE or DEFERRED. A bare CASCADE fails, and the section
    // undoes it.
    if (!recursion_guard_(b, l, "cascade_clause_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CASCADE);
    r = r && cascade_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IMMEDIATE to_descendent_types | DEFERRED
  private static boolean cascade_clause_0_1(PsiBuilder b, int l) {
    // IMMEDIATE is tried first because it carries the optional TO list; DEFERRED takes nothing
    // after it. The two keywords differ, so swapping them would not change which inputs are
    // accepted.
    if (!recursion_guard_(b, l, "cascade_clause_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = cascade_clause_0_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DEFERRED);
    exit_section_(b, m, null, r);
    return r;
  }

  // IMMEDIATE to_descendent_types
  private static boolean cascade_clause_0_1_0(PsiBuilder b, int l) {
    // to_descendent_types returns true even without a TO list, so CASCADE IMMEDIATE on its own is
    // complete.
    if (!recursion_guard_(b, l, "cascade_clause_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_IMMEDIATE);
    r = r && to_descendent_types(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INCREMENTAL | NOT INCREMENTAL | FORCE GENERATED | PRUNE | FULL ACCESS | exception_clause
  static boolean check_option(PsiBuilder b, int l) {
    // Alternatives in order: INCREMENTAL, NOT INCREMENTAL, FORCE GENERATED, PRUNE, FULL ACCESS,
    // then exception_clause. The two-keyword forms use parseTokens so that a lone NOT or FULL is
    // undone before the next alternative. set_integrity_tail_1_5 calls this in a loop, so several
    // options may follow IMMEDIATE CHECKED.
    if (!recursion_guard_(b, l, "check_option")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_INCREMENTAL);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_INCREMENTAL);
    if (!r) r = parseTokens(b, 0, DB2_FORCE, DB2_GENERATED);
    if (!r) r = consumeToken(b, DB2_PRUNE);
    if (!r) r = parseTokens(b, 0, DB2_FULL, DB2_ACCESS);
    if (!r) r = exception_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CLOSE<cursor_reference> (WITH RELEASE)?
  public static boolean close_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "close_statement")) return false;
    // Rejects input without a leading CLOSE before a marker is opened.
    if (!nextTokenIs(b, DB2_CLOSE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, DB2_CLOSE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pinned after the cursor name, so CLOSE with no cursor fails with no node. The WITH RELEASE
    // part after the pin is optional, so result_ fails here only if a guard trips.
    p = r;
    r = r && close_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_CLOSE_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH RELEASE)?
  private static boolean close_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "close_statement_2")) return false;
    // WITH RELEASE is matched as one pair. A WITH followed by anything else is left unconsumed for
    // whatever comes next.
    parseTokens(b, 0, DB2_WITH, DB2_RELEASE);
    return true;
  }

  // COMMENT ON (objects IS string_literal | table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN)
  public static boolean comment_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement")) return false;
    // Rejects input without a leading COMMENT before a marker is opened.
    if (!nextTokenIs(b, DB2_COMMENT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    // Both COMMENT and ON must be present before the statement commits. The body that follows is
    // either an object designator with IS text or a table with a parenthesised list of column
    // comments.
    r = consumeTokens(b, 2, DB2_COMMENT, DB2_ON);
    p = r;
    // If the body fails after COMMENT ON, result_ is false, but pinned_ keeps the
    // DB2_COMMENT_STATEMENT node and the method returns true.
    r = r && comment_statement_2(b, l + 1);
    exit_section_(b, l, m, DB2_COMMENT_STATEMENT, r, p, null);
    return r || p;
  }

  // objects IS string_literal | table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN
  private static boolean comment_statement_2(PsiBuilder b, int l) {
    // objects is tried before the column-list form. For COMMENT ON t1 (c1 IS 'a', c2 IS 'b'), the
    // objects branch has to fail and be undone before the table branch runs from the same token.
    if (!recursion_guard_(b, l, "comment_statement_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = comment_statement_2_0(b, l + 1);
    if (!r) r = comment_statement_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // objects IS string_literal
  private static boolean comment_statement_2_0(PsiBuilder b, int l) {
    // The designator, IS and a string are all required. Example: TABLE t1 IS 'orders'; if the
    // string is missing, the branch is undone and the column-list form is tried next.
    if (!recursion_guard_(b, l, "comment_statement_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = objects(b, l + 1);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_reference LEFT_PAREN column_short_reference IS string_literal (COMMA column_short_reference IS string_literal)* RIGHT_PAREN
  private static boolean comment_statement_2_1(PsiBuilder b, int l) {
    // The table name, an opening parenthesis, at least one "column IS text" pair, any comma-led
    // pairs, then the closing parenthesis. For t1 (c1 IS 'a', c2 IS 'b'), the first pair is taken
    // here and ", c2 IS 'b'" by the loop.
    if (!recursion_guard_(b, l, "comment_statement_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    r = r && comment_statement_2_1_5(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA column_short_reference IS string_literal)*
  private static boolean comment_statement_2_1_5(PsiBuilder b, int l) {
    // Collects comma-led column comments until one fails. The position check ends the loop on a
    // pass that consumed nothing, and zero extra pairs still returns true.
    if (!recursion_guard_(b, l, "comment_statement_2_1_5")) return false;
    while (true) {
      int c = current_position_(b);
      if (!comment_statement_2_1_5_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "comment_statement_2_1_5", c)) break;
    }
    return true;
  }

  // COMMA column_short_reference IS string_literal
  private static boolean comment_statement_2_1_5_0(PsiBuilder b, int l) {
    // Each comma-led pair fails as a unit. A trailing comma before the closing parenthesis ends
    // the loop, and the RIGHT_PAREN check in comment_statement_2_1 then fails on that comma.
    if (!recursion_guard_(b, l, "comment_statement_2_1_5_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, DB2_IS);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COMMIT (WORK)?
  public static boolean commit_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement")) return false;
    // Rejects input without a leading COMMIT before a marker is opened.
    if (!nextTokenIs(b, DB2_COMMIT)) return false;
    boolean r = false;
    // Not pinned. WORK is optional, so once COMMIT is consumed nothing can fail, and a pin would
    // add nothing. The node is typed DB2_COMMIT_STATEMENT.
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMIT);
    r = r && commit_statement_1(b, l + 1);
    exit_section_(b, m, DB2_COMMIT_STATEMENT, r);
    return r;
  }

  // (WORK)?
  private static boolean commit_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_1")) return false;
    consumeToken(b, DB2_WORK);
    return true;
  }

  // EXCEPTION condition_item (COMMA condition_item)*
  static boolean condition_information(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "condition_information")) return false;
    // Starts only on EXCEPTION, then one or more condition items separated by commas. It is not
    // pinned: if the first item fails, EXCEPTION is undone and get_diagnostics_statement_2 tries
    // its next alternative.
    if (!nextTokenIs(b, DB2_EXCEPTION)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_EXCEPTION);
    r = r && condition_item(b, l + 1);
    r = r && condition_information_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COMMA condition_item)*
  private static boolean condition_information_2(PsiBuilder b, int l) {
    // Collects comma-led condition items until one fails. The progress check stops a pass that
    // consumed nothing.
    if (!recursion_guard_(b, l, "condition_information_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!condition_information_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "condition_information_2", c)) break;
    }
    return true;
  }

  // COMMA condition_item
  private static boolean condition_information_2_0(PsiBuilder b, int l) {
    // Comma and item form a unit, so a trailing comma is undone and left unconsumed.
    if (!recursion_guard_(b, l, "condition_information_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && condition_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // identifier eq_op condition_item_2
  static boolean condition_item(PsiBuilder b, int l) {
    // An identifier, the equals operator from Db2DmlParsing.eq_op, then one of two item names. For
    // v1 = MESSAGE_TEXT, all three are consumed in that order; the equals sign is required, unlike
    // the eq_opt used by the SET forms.
    if (!recursion_guard_(b, l, "condition_item")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeIdentifier(b, l + 1);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && condition_item_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2_TOKEN_STRING | MESSAGE_TEXT
  private static boolean condition_item_2(PsiBuilder builder_, int level_) {
    // Only DB2_TOKEN_STRING and MESSAGE_TEXT are accepted on the right-hand side. Any other name
    // fails the whole condition item.
    if (!recursion_guard_(builder_, level_, "condition_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DB2_TOKEN_STRING);
    if (!result_) result_ = consumeToken(builder_, DB2_MESSAGE_TEXT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CONNECT authorization_clause?
  //    | CONNECT TO server_name lock_block? authorization_clause?
  //    | CONNECT RESET
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    // Rejects input without a leading CONNECT before a marker is opened.
    if (!nextTokenIs(builder_, DB2_CONNECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CONNECT is the only required token, because connect_statement_1 returns true even with
    // nothing after it. Bare CONNECT is therefore a full statement. The rule is not pinned, and
    // the node is typed DB2_CONNECT_STATEMENT.
    result_ = consumeToken(builder_, DB2_CONNECT);
    result_ = result_ && connect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_CONNECT_STATEMENT, result_);
    return result_;
  }

  // (TO server_name lock_block? authorization_clause?
  //    | RESET
  //    | authorization_clause)?
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    // Optional wrapper that ignores the branch result. CONNECT followed by a token none of the
    // branches accepts parses as bare CONNECT, and that token is left for the caller.
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) return false;
    connect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TO server_name lock_block? authorization_clause?
  //    | RESET
  //    | authorization_clause
  private static boolean connect_statement_1_0(PsiBuilder builder_, int level_) {
    // TO, RESET and USER each start a different branch, so the order affects speed only. CONNECT
    // USER u1 USING pw reaches the third branch after TO and RESET fail on USER.
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = connect_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_RESET);
    if (!result_) result_ = authorization_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO server_name lock_block? authorization_clause?
  private static boolean connect_statement_1_0_0(PsiBuilder builder_, int level_) {
    // CONNECT TO srv, then an optional lock mode and optional credentials. Both optional parts
    // return true, so only a missing server name can fail this branch, and then TO is undone.
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_TO);
    // The server name is read as DB2_SERVER_REFERENCE, the same type used by DISCONNECT, RELEASE
    // and SET CONNECTION.
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    result_ = result_ && connect_statement_1_0_0_2(builder_, level_ + 1);
    result_ = result_ && connect_statement_1_0_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lock_block?
  private static boolean connect_statement_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0_2")) return false;
    // The lock mode result is ignored, so CONNECT TO srv USER u1 USING pw skips straight to the
    // credentials.
    lock_block(builder_, level_ + 1);
    return true;
  }

  // authorization_clause?
  private static boolean connect_statement_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0_3")) return false;
    // authorization_clause pins on USER, so a USER here that is missing its later parts still
    // returns true, with errors reported.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MATERIALIZED QUERY | FOREIGN KEY | STAGING) TABLES
  static boolean descendent_table_type(PsiBuilder builder_, int level_) {
    // One of three qualifiers followed by TABLES, which is required. For STAGING TABLES, the
    // qualifier comes from descendent_table_type_0 and TABLES is consumed here.
    if (!recursion_guard_(builder_, level_, "descendent_table_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = descendent_table_type_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TABLES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MATERIALIZED QUERY | FOREIGN KEY | STAGING
  private static boolean descendent_table_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "descendent_table_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two-word qualifiers go through parseTokens with pin 0, so MATERIALIZED without QUERY, or
    // FOREIGN without KEY, is undone before the next choice is tried.
    result_ = parseTokens(builder_, 0, DB2_MATERIALIZED, DB2_QUERY);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_STAGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DESCRIBE (INPUT | OUTPUT)? statement_reference INTO descriptor_reference
  public static boolean describe_io_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement")) return false;
    // Rejects input without a leading DESCRIBE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_DESCRIBE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DESCRIBE);
    result_ = result_ && describe_io_statement_1(builder_, level_ + 1);
    // describe_io_statement_1 returns true whether or not INPUT or OUTPUT is present, so DESCRIBE
    // alone already commits. The statement name, INTO and the descriptor are then each required,
    // and their absence is reported without being fatal.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_INTO)) && result_;
    // The descriptor is last and not wrapped in report_error_. Its failure clears result_, but
    // pinned_ keeps the DB2_DESCRIBE_IO_STATEMENT node.
    result_ = pinned_ && parseReference(builder_, level_ + 1, DB2_DESCRIPTOR_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, DB2_DESCRIBE_IO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (INPUT | OUTPUT)?
  private static boolean describe_io_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1")) return false;
    // The INPUT or OUTPUT choice is optional, so DESCRIBE s1 INTO d1 is accepted.
    describe_io_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // INPUT | OUTPUT
  private static boolean describe_io_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INPUT);
    if (!result_) result_ = consumeToken(builder_, DB2_OUTPUT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DISCONNECT  (server_name |  variable_reference  |  CURRENT  |  ALL  [SQL]  )
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    // Rejects input without a leading DISCONNECT before a marker is opened.
    if (!nextTokenIs(builder_, DB2_DISCONNECT)) return false;
    boolean result_ = false;
    // Not pinned. DISCONNECT with no target fails, is undone entirely, and leaves no node.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_DISCONNECT_STATEMENT, result_);
    return result_;
  }

  // server_name |  variable_reference  |  CURRENT  |  ALL  [SQL]
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    // The targets are tried in order: a server name, a variable, CURRENT, then ALL with an
    // optional SQL. The first that succeeds ends the choice.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = consumeToken(builder_, DB2_CURRENT);
    if (!result_) result_ = disconnect_statement_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL  [SQL]
  private static boolean disconnect_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is required and SQL after it is optional, so DISCONNECT ALL and DISCONNECT ALL SQL both
    // match.
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && disconnect_statement_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SQL]
  private static boolean disconnect_statement_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_3_1")) return false;
    consumeToken(builder_, DB2_SQL);
    return true;
  }

  /* ********************************************************** */
  // eq_op?
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    // Makes the equals sign optional: the result of eq_op is ignored, and true is returned unless
    // the guard trips. Most SET forms use it, so SET CURRENT DEGREE = '4' and SET CURRENT DEGREE
    // '4' both parse.
    if (!recursion_guard_(builder_, level_, "eq_opt")) return false;
    Db2DmlParsing.eq_op(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR EXCEPTION in_table_use_clause (',' in_table_use_clause)*
  static boolean exception_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause")) return false;
    // Starts only on FOR. Because check_option tries this last, a FOR that begins some other
    // clause is rejected here without opening a marker only when FOR is absent.
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1 over FOR EXCEPTION, FOR alone commits the clause. A following token other than
    // EXCEPTION is reported, and the method still returns true.
    result_ = consumeTokens(builder_, 1, DB2_FOR, DB2_EXCEPTION);
    pinned_ = result_;
    // The first IN ... USE pair is required and reported if missing. exception_clause_3 then takes
    // any comma-led pairs.
    result_ = result_ && report_error_(builder_, in_table_use_clause(builder_, level_ + 1));
    result_ = pinned_ && exception_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' in_table_use_clause)*
  private static boolean exception_clause_3(PsiBuilder builder_, int level_) {
    // Collects comma-led IN ... USE pairs until one fails. The progress check guards against a
    // pass that consumes nothing.
    if (!recursion_guard_(builder_, level_, "exception_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!exception_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "exception_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' in_table_use_clause
  private static boolean exception_clause_3_0(PsiBuilder builder_, int level_) {
    // Comma and pair form a unit here, but in_table_use_clause pins on IN, so ", IN" followed by
    // junk stays consumed with an error instead of ending the list.
    if (!recursion_guard_(builder_, level_, "exception_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && in_table_use_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // EXECUTE  execute_statement_tail
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    // Rejects input without a leading EXECUTE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // Pins right after EXECUTE. Any text that starts with EXECUTE becomes a DB2_EXECUTE_STATEMENT
    // node, even when the tail fails.
    pinned_ = result_;
    result_ = result_ && execute_statement_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_EXECUTE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IMMEDIATE  expression
  //    |   statement_reference (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))? execute_using_clause?
  static boolean execute_statement_tail(PsiBuilder builder_, int level_) {
    // IMMEDIATE is tried first; otherwise the next token is read as a prepared statement name.
    // EXECUTE IMMEDIATE v_sql takes the first branch. EXECUTE s1 INTO a, b USING x takes the
    // second branch with the name, the INTO list and the USING clause.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_tail_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMMEDIATE  expression
  private static boolean execute_statement_tail_0(PsiBuilder builder_, int level_) {
    // IMMEDIATE must be followed by an expression. If it is not, IMMEDIATE is undone and the
    // statement-name branch is tried from the same token.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // statement_reference (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))? execute_using_clause?
  private static boolean execute_statement_tail_1(PsiBuilder builder_, int level_) {
    // Both trailing parts are optional wrappers that return true, so a bare statement name is a
    // complete tail.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE);
    result_ = result_ && execute_statement_tail_1_1(builder_, level_ + 1);
    result_ = result_ && execute_statement_tail_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference))?
  private static boolean execute_statement_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1")) return false;
    execute_statement_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // INTO (arg (',' arg)* | DESCRIPTOR descriptor_reference)
  private static boolean execute_statement_tail_1_1_0(PsiBuilder builder_, int level_) {
    // INTO must be followed by either a list of targets or DESCRIPTOR with a name. INTO alone
    // fails this optional part, and the section undoes it.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INTO);
    result_ = result_ && execute_statement_tail_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // arg (',' arg)*
  //    | DESCRIPTOR descriptor_reference
  private static boolean execute_statement_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    // The target list is tried before DESCRIPTOR. Each branch either succeeds or is undone, so the
    // descriptor branch always starts at the token right after INTO.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = execute_statement_tail_1_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_tail_1_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // arg [,arg]...
  private static boolean execute_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    // The targets are read through assignment_target, that is, as variable references. The first
    // one is required and the rest follow commas.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = assignment_target(builder_, level_ + 1);
    result_ = result_ && execute_statement_tail_1_1_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [,arg]...
  private static boolean execute_statement_tail_1_1_0_1_0_1(PsiBuilder builder_, int level_) {
    // Collects comma-led targets until one fails. The position check ends the loop when a pass
    // consumed nothing.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!execute_statement_tail_1_1_0_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "execute_statement_tail_1_1_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // [,arg]
  private static boolean execute_statement_tail_1_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    // Comma and target form one unit, so a trailing comma before USING is undone and left in
    // place.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DESCRIPTOR descriptor_reference
  private static boolean execute_statement_tail_1_1_0_1_1(PsiBuilder builder_, int level_) {
    // DESCRIPTOR and a name read as DB2_DESCRIPTOR_REFERENCE; DESCRIPTOR alone fails and is
    // undone.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DESCRIPTOR);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // execute_using_clause?
  private static boolean execute_statement_tail_1_2(PsiBuilder builder_, int level_) {
    // The USING clause is optional. Its result is ignored, so EXECUTE s1 INTO a is complete.
    if (!recursion_guard_(builder_, level_, "execute_statement_tail_1_2")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  // Shared by EXECUTE and OPEN. It starts only on USING and pins on it, so USING with nothing
  // valid after it still returns true, and the error is reported inside this clause. _NONE_ does
  // the same job as the literal 0 that other pinned rules in this class pass.
  static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause")) return false;
    if (!nextTokenIs(b, DB2_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_USING);
    p = r;
    // p equals r at this point, so p && and r && behave the same here. Once USING is consumed, the
    // body decides only result_, not whether the clause claims the input.
    r = p && execute_using_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (DESCRIPTOR reference)
  // | parameter (',' parameter)*
  private static boolean execute_using_clause_1(PsiBuilder b, int l) {
    // DESCRIPTOR is checked first; otherwise one or more comma-separated expressions follow. USING
    // DESCRIPTOR d1 takes the first branch, and USING v1, v2 takes the second.
    if (!recursion_guard_(b, l, "execute_using_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = execute_using_clause_1_0(b, l + 1);
    if (!r) r = execute_using_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DESCRIPTOR reference
  private static boolean execute_using_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // DESCRIPTOR and a name read as DB2_DESCRIPTOR_REFERENCE. Without the name, the branch is
    // undone and the parameter list is tried.
    r = consumeToken(b, DB2_DESCRIPTOR);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // parameter (',' parameter)*
  private static boolean execute_using_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The parameters are parsed as general expressions, not only variables, so a literal or an
    // arithmetic expression fits. The first one is required.
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && execute_using_clause_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' parameter)*
  private static boolean execute_using_clause_1_1_1(PsiBuilder b, int l) {
    // Collects comma-led parameters until one fails. The position check guards against a pass that
    // consumed nothing.
    if (!recursion_guard_(b, l, "execute_using_clause_1_1_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!execute_using_clause_1_1_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "execute_using_clause_1_1_1", c)) break;
    }
    return true;
  }

  // ',' parameter
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder b, int l) {
    // Comma and expression form one unit, so a trailing comma is undone.
    if (!recursion_guard_(b, l, "execute_using_clause_1_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && parseSimpleExpression(b, l + 1, 0);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EXPLAIN (PLAN SELECTION? | ALL) ((FOR | WITH) SNAPSHOT)? (WITH REOPT ONCE)? (SET QUERYNO eq_op number)? (SET QUERYTAG eq_op string)? FOR (explainable_sql_statement | XQUERY string)
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement")) return false;
    // Rejects input without a leading EXPLAIN before a marker is opened.
    if (!nextTokenIs(b, DB2_EXPLAIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_EXPLAIN);
    r = r && explain_statement_1(b, l + 1);
    // Pinned once EXPLAIN and either PLAN [SELECTION] or ALL are consumed. EXPLAIN followed by
    // anything else fails and is undone with no node.
    p = r;
    // The four optional clauses each return true unless a guard trips. Their report_error_
    // wrappers therefore rarely fire, and the first real failure point after the pin is a missing
    // FOR.
    r = r && report_error_(b, explain_statement_2(b, l + 1));
    r = p && report_error_(b, explain_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, explain_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, explain_statement_5(b, l + 1)) && r;
    // FOR is required after the optional clauses. It is wrapped in report_error_ so that the
    // explained statement is still attempted when FOR is missing.
    r = p && report_error_(b, consumeToken(b, DB2_FOR)) && r;
    // EXPLAIN PLAN SELECTION WITH SNAPSHOT SET QUERYNO = 13 FOR SELECT ... passes through every
    // part in order. EXPLAIN ALL FOR XQUERY 'doc' skips all four optional clauses and takes the
    // XQUERY branch.
    r = p && explain_statement_7(b, l + 1) && r;
    exit_section_(b, l, m, DB2_EXPLAIN_STATEMENT, r, p, null);
    return r || p;
  }

  // PLAN SELECTION? | ALL
  private static boolean explain_statement_1(PsiBuilder b, int l) {
    // PLAN, with an optional SELECTION, comes first; ALL stands alone. The two start differently,
    // so the order does not change what is accepted.
    if (!recursion_guard_(b, l, "explain_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explain_statement_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // PLAN SELECTION?
  private static boolean explain_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_PLAN);
    r = r && explain_statement_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SELECTION?
  private static boolean explain_statement_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0_1")) return false;
    // SELECTION is optional, so EXPLAIN PLAN FOR ... is accepted.
    consumeToken(b, DB2_SELECTION);
    return true;
  }

  // ((FOR | WITH) SNAPSHOT)?
  private static boolean explain_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2")) return false;
    // The snapshot clause is optional, and its result is ignored.
    explain_statement_2_0(b, l + 1);
    return true;
  }

  // (FOR | WITH) SNAPSHOT
  private static boolean explain_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FOR SNAPSHOT or WITH SNAPSHOT. A FOR with no SNAPSHOT after it fails this part and is
    // undone. That is what leaves FOR in place to serve as the required FOR later in
    // explain_statement.
    r = explain_statement_2_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_SNAPSHOT);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR | WITH
  private static boolean explain_statement_2_0_0(PsiBuilder b, int l) {
    // FOR and WITH both lead to SNAPSHOT. A WITH that begins WITH REOPT ONCE is undone here, and
    // explain_statement_3 then picks it up.
    if (!recursion_guard_(b, l, "explain_statement_2_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    if (!r) r = consumeToken(b, DB2_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // (WITH REOPT ONCE)?
  private static boolean explain_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_3")) return false;
    // WITH REOPT ONCE is matched as one unit. A WITH that starts something else is left alone.
    parseTokens(b, 0, DB2_WITH, DB2_REOPT, DB2_ONCE);
    return true;
  }

  // (SET QUERYNO eq_op number)?
  private static boolean explain_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_4")) return false;
    // The QUERYNO clause is optional, and its result is ignored.
    explain_statement_4_0(b, l + 1);
    return true;
  }

  // SET QUERYNO eq_op number
  private static boolean explain_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // SET QUERYNO, the equals sign and a number are all required inside this optional clause. SET
    // QUERYNO with no number is undone, and FOR is then reported missing because SET is still the
    // next token.
    r = consumeTokens(b, 0, DB2_SET, DB2_QUERYNO);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SET QUERYTAG eq_op string)?
  private static boolean explain_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_5")) return false;
    // The QUERYTAG clause is optional, and its result is ignored.
    explain_statement_5_0(b, l + 1);
    return true;
  }

  // SET QUERYTAG eq_op string
  private static boolean explain_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // SET QUERYNO must come before SET QUERYTAG, because each clause is tried once in a fixed
    // order. If QUERYTAG is written first, SET QUERYNO is still unparsed when FOR is expected, and
    // an error is reported there.
    r = consumeTokens(b, 0, DB2_SET, DB2_QUERYTAG);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // explainable_sql_statement | XQUERY string
  private static boolean explain_statement_7(PsiBuilder b, int l) {
    // A full statement is tried before the XQUERY form. XQUERY followed by a string covers the
    // other case.
    if (!recursion_guard_(b, l, "explain_statement_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explainable_sql_statement(b, l + 1);
    if (!r) r = explain_statement_7_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // XQUERY string
  private static boolean explain_statement_7_1(PsiBuilder b, int l) {
    // XQUERY and a string are both required. The string's contents are not parsed here.
    if (!recursion_guard_(b, l, "explain_statement_7_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_XQUERY);
    r = r && parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // call_statement
  //    | common_sql_statement
  //    | return_statement
  //    | delete_statement
  //    | insert_statement
  //    | merge_statement
  //    | refresh_table_statement
  //    | select_statement
  //    | &(SET INTEGRITY) set_statement
  //    | update_statement
  //    | values_into_statement
  static boolean explainable_sql_statement(PsiBuilder b, int l) {
    // Delegates to rule methods in Db2PlParsing, Db2DdlParsing and Db2DmlParsing, and to three
    // rules in this class. The first rule that accepts the input wins, so input an earlier rule
    // accepts never reaches the later ones. SET is accepted only as SET INTEGRITY, through the
    // look-ahead in explainable_sql_statement_8.
    if (!recursion_guard_(b, l, "explainable_sql_statement")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Db2PlParsing.call_statement(b, l + 1);
    if (!r) r = Db2DdlParsing.common_sql_statement(b, l + 1);
    if (!r) r = Db2PlParsing.return_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.delete_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.insert_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.merge_statement(b, l + 1);
    if (!r) r = refresh_table_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.select_statement(b, l + 1);
    if (!r) r = explainable_sql_statement_8(b, l + 1);
    if (!r) r = Db2DmlParsing.update_statement(b, l + 1);
    if (!r) r = values_into_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(SET INTEGRITY) set_statement
  private static boolean explainable_sql_statement_8(PsiBuilder b, int l) {
    // The look-ahead confirms SET INTEGRITY without keeping those tokens, and set_statement then
    // parses from SET as usual. Any other SET form fails here, so EXPLAIN ... FOR SET CURRENT
    // DEGREE is not accepted as explainable.
    if (!recursion_guard_(b, l, "explainable_sql_statement_8")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explainable_sql_statement_8_0(b, l + 1);
    r = r && set_statement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(SET INTEGRITY)
  private static boolean explainable_sql_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement_8_0")) return false;
    boolean r;
    // _AND_ opens a look-ahead frame. The SET INTEGRITY tokens matched inside are not kept, and
    // only the yes-or-no answer is returned to explainable_sql_statement_8.
    Marker m = enter_section_(b, l, _AND_, null);
    r = explainable_sql_statement_8_0_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SET INTEGRITY
  private static boolean explainable_sql_statement_8_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explainable_sql_statement_8_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both SET and INTEGRITY must be present for the look-ahead to succeed; SET alone is not
    // enough.
    r = consumeTokens(b, 0, DB2_SET, DB2_INTEGRITY);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FETCH FROM? cursor_reference (into_clause | USING DESCRIPTOR reference)
  public static boolean fetch_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement")) return false;
    // Rejects input without a leading FETCH before a marker is opened.
    if (!nextTokenIs(b, DB2_FETCH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DB2_FETCH);
    r = r && fetch_statement_1(b, l + 1);
    // Pinned after FETCH and the optional FROM, so FETCH alone already commits. The cursor name is
    // then reported if missing, and a destination is required: either an INTO list or USING
    // DESCRIPTOR d.
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE));
    r = p && fetch_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, DB2_FETCH_STATEMENT, r, p, null);
    return r || p;
  }

  // FROM?
  private static boolean fetch_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement_1")) return false;
    // FROM is optional, so FETCH c1 INTO a and FETCH FROM c1 INTO a both match.
    consumeToken(b, DB2_FROM);
    return true;
  }

  // into_clause | USING DESCRIPTOR reference
  private static boolean fetch_statement_3(PsiBuilder b, int l) {
    // into_clause is tried first and starts only on INTO, so USING DESCRIPTOR takes the second
    // branch. into_clause pins on INTO, so FETCH c1 INTO followed by junk stays in the first
    // branch with an error.
    if (!recursion_guard_(b, l, "fetch_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = into_clause(b, l + 1);
    if (!r) r = fetch_statement_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USING DESCRIPTOR reference
  private static boolean fetch_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // USING and DESCRIPTOR are both required before the descriptor name. USING alone fails, and
    // the section undoes it.
    r = consumeTokens(b, 0, DB2_USING, DB2_DESCRIPTOR);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FLUSH flush_statement_tail
  public static boolean flush_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flush_statement")) return false;
    // Rejects input without a leading FLUSH before a marker is opened.
    if (!nextTokenIs(b, DB2_FLUSH)) return false;
    boolean r;
    // Not pinned at this level, but two of the tail branches pin on their own keywords. FLUSH
    // EVENT MONITOR with no name therefore still yields a DB2_FLUSH_STATEMENT node, with the error
    // reported inside.
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FLUSH);
    r = r && flush_statement_tail(b, l + 1);
    exit_section_(b, m, DB2_FLUSH_STATEMENT, r);
    return r;
  }

  // flush_statement_tail_0
  //    | flush_statement_tail_1
  //    | PACKAGE CACHE DYNAMIC
  static boolean flush_statement_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flush_statement_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = flush_statement_tail_0(b, l + 1);
    if (!r) r = flush_statement_tail_1(b, l + 1);
    // The third branch uses parseTokens with pin 1, so PACKAGE alone commits it, and a missing
    // CACHE or DYNAMIC is reported rather than undone.
    if (!r) r = parseTokens(b, 1, DB2_PACKAGE, DB2_CACHE, DB2_DYNAMIC);
    exit_section_(b, m, null, r);
    return r;
  }


  // 'EVENT' 'MONITOR' event_monitor_reference ['BUFFER']
  private static boolean flush_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1 over EVENT MONITOR, EVENT alone commits this branch. A missing MONITOR is
    // reported, and the branch still returns true.
    result_ = consumeTokens(builder_, 1, DB2_EVENT, DB2_MONITOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE));
    // BUFFER is optional and runs only while pinned_ holds. It does not change the result when
    // absent.
    result_ = pinned_ && flush_statement_tail_0_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [buffer]
  private static boolean flush_statement_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0_3")) return false;
    // BUFFER may follow the monitor name; its absence is not an error.
    consumeToken(builder_, DB2_BUFFER);
    return true;
  }

  // 'OPTIMIZATION' 'PROFILE' 'CACHE' [ 'ALL' | optimization_profile_name ]
  private static boolean flush_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 1 over three keywords: OPTIMIZATION alone commits the branch, and any later missing
    // keyword is reported.
    result_ = consumeTokens(builder_, 1, DB2_OPTIMIZATION, DB2_PROFILE, DB2_CACHE);
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_statement_tail_1_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ 'ALL' | optimization_profile_name ]
  private static boolean flush_statement_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3")) return false;
    // The trailing choice is optional, so FLUSH OPTIMIZATION PROFILE CACHE is complete with
    // nothing after it.
    flush_statement_tail_1_3_0(builder_, level_ + 1);
    return true;
  }

  // 'ALL' | optimization_profile_name
  private static boolean flush_statement_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is checked before the profile-name rule from Db2Ddl2Parsing.
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FREE' 'LOCATOR' db2_variable_reference (',' db2_variable_reference)*
  public static boolean free_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement")) return false;
    // Rejects input without a leading FREE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_FREE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // FREE and LOCATOR must both match before the statement commits. FREE followed by something
    // else fails, leaves no node, and other_statement moves on.
    result_ = consumeTokens(builder_, 2, DB2_FREE, DB2_LOCATOR);
    pinned_ = result_; // pin = 2
    // The first variable is reported if missing. free_locator_statement_3 then takes any comma-led
    // variables, for example FREE LOCATOR l1, l2, l3.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && free_locator_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_FREE_LOCATOR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' db2_variable_reference)*
  private static boolean free_locator_statement_3(PsiBuilder builder_, int level_) {
    // Collects comma-led locator variables until one fails. The position check guards against a
    // pass that consumed nothing.
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!free_locator_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "free_locator_statement_3", pos_)) break;
    }
    return true;
  }

  // ',' db2_variable_reference
  private static boolean free_locator_statement_3_0(PsiBuilder builder_, int level_) {
    // Comma and variable form a unit, so a trailing comma is undone and left unconsumed.
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'GET' 'DIAGNOSTICS' ( condition_information | statement_information )
  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    // Rejects input without a leading GET before a marker is opened.
    if (!nextTokenIs(builder_, DB2_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // GET DIAGNOSTICS must be present before the statement commits. After that, either the
    // EXCEPTION form or the statement-information form must follow. If neither does, the node is
    // still kept through the pin.
    result_ = consumeTokens(builder_, 2, DB2_GET, DB2_DIAGNOSTICS);
    pinned_ = result_; // pin = 2
    result_ = result_ && get_diagnostics_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_GET_DIAGNOSTICS_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // condition_information | statement_information
  private static boolean get_diagnostics_statement_2(PsiBuilder builder_, int level_) {
    // condition_information starts only on EXCEPTION, so any other next token goes to the
    // identifier-led statement_information.
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = condition_information(builder_, level_ + 1);
    if (!result_) result_ = statement_information(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   IN sql_table_reference USE sql_table_reference
  */
  static boolean in_table_use_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_table_use_clause")) return false;
    // Rejects input without a leading IN before a marker is opened.
    if (!nextTokenIs(builder_, DB2_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_IN);
    // Pins on IN. Once IN is seen, the first table, USE and the second table are each required and
    // reported if missing. Example: IN t1 USE t1_exc.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USE)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* 'INCLUDE' ('SQLCA' | 'SQLDA' | sql_varchar) */
  public static boolean include_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement")) return false;
    // Rejects input without a leading INCLUDE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_INCLUDE)) return false;
    boolean result_ = false;
    // Not pinned. INCLUDE followed by none of SQLCA, SQLDA or a string fails and is undone
    // entirely.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INCLUDE);
    result_ = result_ && include_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_INCLUDE_STATEMENT, result_);
    return result_;
  }

  // 'SQLCA' | 'SQLDA' | sql_varchar
  private static boolean include_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SQLCA and SQLDA are keywords checked before a string name, for example INCLUDE 'mydecls'.
    result_ = consumeToken(builder_, DB2_SQLCA);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLDA);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   'ALL' | integrity_type ( COMMA integrity_type)*
  */
  static boolean integrity_options(PsiBuilder builder_, int level_) {
    // ALL is checked first and stands alone. Otherwise a comma list of integrity types follows,
    // for example FOREIGN KEY, CHECK.
    if (!recursion_guard_(builder_, level_, "integrity_options")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = integrity_options_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // integrity_type ( COMMA integrity_type)*
  private static boolean integrity_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first integrity type is required; the comma-led rest comes from integrity_options_1_1.
    result_ = integrity_type(builder_, level_ + 1);
    result_ = result_ && integrity_options_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( COMMA integrity_type)*
  private static boolean integrity_options_1_1(PsiBuilder builder_, int level_) {
    // Collects comma-led integrity types until one fails. The position check guards against a pass
    // that consumed nothing.
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!integrity_options_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "integrity_options_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA integrity_type
  private static boolean integrity_options_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This comma list competes with the outer comma loop in table_unchecked_options_2_0. A comma
    // followed by an integrity type is taken here first, so the outer loop sees only the commas
    // this one rejected.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   FOREIGN KEY | CHECK | MATERIALIZED QUERY | 'GENERATED' COLUMN | 'STAGING'
  */
  static boolean integrity_type(PsiBuilder builder_, int level_) {
    // The two-word types go through parseTokens with pin 0, so a lone FOREIGN, MATERIALIZED or
    // GENERATED is undone before the next choice is tried.
    if (!recursion_guard_(builder_, level_, "integrity_type")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_FOREIGN, DB2_KEY);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_MATERIALIZED, DB2_QUERY);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_GENERATED, DB2_COLUMN);
    if (!result_) result_ = consumeToken(builder_, DB2_STAGING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'INTO' assignment_target (',' assignment_target)*
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause")) return false;
    // Rejects input without a leading INTO before a marker is opened; fetch_statement_3 relies on
    // this to fall through to USING DESCRIPTOR quickly.
    if (!nextTokenIs(builder_, DB2_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_INTO);
    // Pins on INTO. It is shared by FETCH and by VALUES ... INTO, so INTO with no valid target
    // still returns true with an error and a DB2_INTO_CLAUSE node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, assignment_target(builder_, level_ + 1));
    // The comma-led targets run while pinned_ holds. The loop returns true even when it finds
    // none, so result_ rests on the first target.
    result_ = pinned_ && into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' assignment_target)*
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    // Collects comma-led targets until one fails. The position check guards against a pass that
    // consumed nothing.
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!into_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "into_clause_2", pos_)) break;
    }
    return true;
  }

  // ',' assignment_target
  private static boolean into_clause_2_0(PsiBuilder builder_, int level_) {
    // Comma and target form a unit, so a trailing comma is undone and left unconsumed.
    if (!recursion_guard_(builder_, level_, "into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
   [IN SHARE MODE | IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]]
   */
  static boolean lock_block(PsiBuilder builder_, int level_) {
    // Optional: the result of lock_block_0 is ignored. It is used after CONNECT TO and a server
    // name.
    if (!recursion_guard_(builder_, level_, "lock_block")) return false;
    lock_block_0(builder_, level_ + 1);
    return true;
  }

  // IN SHARE MODE | IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0(PsiBuilder builder_, int level_) {
    // IN SHARE MODE is tried first through parseTokens. On IN EXCLUSIVE it fails at SHARE and is
    // undone, so IN is still in place for the second branch.
    if (!recursion_guard_(builder_, level_, "lock_block_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_IN, DB2_SHARE, DB2_MODE);
    if (!result_) result_ = lock_block_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN EXCLUSIVE MODE [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokens is used here rather than parseTokens. The section opened just above is what
    // undoes a partial IN EXCLUSIVE when MODE is missing.
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_EXCLUSIVE, DB2_MODE);
    result_ = result_ && lock_block_0_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ON SINGLE DBPARTITIONNUM]
  private static boolean lock_block_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3")) return false;
    // ON SINGLE DBPARTITIONNUM is one optional unit; ON followed by anything else is left
    // unconsumed.
    parseTokens(builder_, 0, DB2_ON, DB2_SINGLE, DB2_DBPARTITIONNUM);
    return true;
  }

  // 'LOCK' 'TABLE' sql_table_reference IN (SHARE | EXCLUSIVE) MODE
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // Rejects input without a leading LOCK before a marker is opened.
    if (!nextTokenIs(builder_, DB2_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // LOCK and TABLE are both needed before committing. After that the table, IN, the mode word
    // and MODE are each required, and a missing piece is reported while the
    // DB2_LOCK_TABLE_STATEMENT node is kept.
    result_ = consumeTokens(builder_, 2, DB2_LOCK, DB2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_IN)) && result_;
    result_ = pinned_ && report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    // MODE is the last step and is not wrapped in report_error_. Its failure clears result_ only,
    // and the pin still keeps the node.
    result_ = pinned_ && consumeToken(builder_, DB2_MODE) && result_;
    exit_section_(builder_, level_, marker_, DB2_LOCK_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    // SHARE is tried before EXCLUSIVE, and neither takes anything after it.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FEDERATED_TOOL | SYSTEM | USER | CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  static boolean maintained_table_types_value(PsiBuilder builder_, int level_) {
    // FEDERATED_TOOL, SYSTEM and the bare USER keyword come before the CURRENT MAINTAINED form.
    // The rule serves both as the first value and as each comma-led value in
    // standard_set_2_1_6_5_2.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maintained_table_types_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FEDERATED_TOOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = maintained_table_types_value_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3(PsiBuilder builder_, int level_) {
    // CURRENT MAINTAINED, an optional TABLE, the required TYPES, and an optional FOR OPTIMIZATION.
    // The IElementType array passed to consumeTokens is the same varargs call written out in full.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maintained_table_types_value_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_CURRENT, Db2Types.DB2_MAINTAINED});
    result_ = result_ && maintained_table_types_value_3_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPES);
    result_ = result_ && maintained_table_types_value_3_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLE)?
  private static boolean maintained_table_types_value_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maintained_table_types_value_3_2")) return false;
    // TABLE is optional between MAINTAINED and TYPES.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    return true;
  }

  // (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maintained_table_types_value_3_4")) return false;
    // FOR OPTIMIZATION is one optional unit; FOR alone is left unconsumed.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FOR, Db2Types.DB2_OPTIMIZATION});
    return true;
  }

  /* ********************************************************** */
  // USER <<ref user_reference>> | SESSION_USER | SYSTEM_USER
  static boolean new_owner(PsiBuilder builder_, int level_) {
    // USER must be followed by a user name, while SESSION_USER and SYSTEM_USER stand alone.
    // TRANSFER OWNERSHIP calls this after TO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_owner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = new_owner_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM_USER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER <<ref user_reference>>
  private static boolean new_owner_0(PsiBuilder builder_, int level_) {
    // USER and the user name form a unit. USER alone fails and is undone, and then SESSION_USER
    // and SYSTEM_USER are tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_owner_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // object designators, tried in order until one matches
  static boolean objects(PsiBuilder builder_, int level_) {
    // Tries each object designator in a fixed order and takes the first that matches; designators
    // from Db2Ddl2Parsing sit between the local ones. Each local branch starts with its own
    // keyword and then reads a reference of the matching type. COMMENT ON and TRANSFER OWNERSHIP
    // OF both use this list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = Db2Ddl2Parsing.alias_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_1(builder_, level_ + 1);
    if (!result_) result_ = objects_2(builder_, level_ + 1);
    if (!result_) result_ = objects_3(builder_, level_ + 1);
    if (!result_) result_ = objects_4(builder_, level_ + 1);
    if (!result_) result_ = objects_5(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.function_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_7(builder_, level_ + 1);
    if (!result_) result_ = objects_8(builder_, level_ + 1);
    if (!result_) result_ = objects_9(builder_, level_ + 1);
    if (!result_) result_ = objects_10(builder_, level_ + 1);
    if (!result_) result_ = objects_11(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_13(builder_, level_ + 1);
    if (!result_) result_ = objects_14(builder_, level_ + 1);
    if (!result_) result_ = objects_15(builder_, level_ + 1);
    if (!result_) result_ = objects_16(builder_, level_ + 1);
    if (!result_) result_ = objects_17(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.service_class_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_19(builder_, level_ + 1);
    if (!result_) result_ = objects_20(builder_, level_ + 1);
    if (!result_) result_ = objects_21(builder_, level_ + 1);
    if (!result_) result_ = objects_22(builder_, level_ + 1);
    if (!result_) result_ = objects_23(builder_, level_ + 1);
    if (!result_) result_ = objects_24(builder_, level_ + 1);
    if (!result_) result_ = objects_25(builder_, level_ + 1);
    if (!result_) result_ = objects_26(builder_, level_ + 1);
    if (!result_) result_ = objects_27(builder_, level_ + 1);
    if (!result_) result_ = objects_28(builder_, level_ + 1);
    if (!result_) result_ = objects_29(builder_, level_ + 1);
    if (!result_) result_ = objects_30(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUDIT POLICY <<ref policy_reference>>
  private static boolean objects_1(PsiBuilder builder_, int level_) {
    // AUDIT POLICY needs both keywords before the policy name, which is read as
    // DB2_POLICY_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_AUDIT, Db2Types.DB2_POLICY});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN <<ref column_reference>>
  private static boolean objects_2(PsiBuilder builder_, int level_) {
    // COLUMN and a column reference. A failed name undoes COLUMN so that the next designator sees
    // the original token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT <<ref constraint_reference>>
  private static boolean objects_3(PsiBuilder builder_, int level_) {
    // CONSTRAINT and a constraint reference, undone together on failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE PARTITION GROUP <<ref db_partition_group_reference>>
  private static boolean objects_4(PsiBuilder builder_, int level_) {
    // All three keywords, DATABASE PARTITION GROUP, come before the group name. If any is missing,
    // the branch fails and everything it consumed is undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_DATABASE, Db2Types.DB2_PARTITION, Db2Types.DB2_GROUP});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FUNCTION MAPPING <<ref function_mapping_reference>>
  private static boolean objects_5(PsiBuilder builder_, int level_) {
    // FUNCTION MAPPING and a mapping name. A plain FUNCTION with no MAPPING is undone so that
    // function_designator, tried next, can read it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_FUNCTION, Db2Types.DB2_MAPPING});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HISTOGRAM TEMPLATE <<ref template_reference>>
  private static boolean objects_7(PsiBuilder builder_, int level_) {
    // HISTOGRAM TEMPLATE and a template name read as DB2_TEMPLATE_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_HISTOGRAM, Db2Types.DB2_TEMPLATE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX <<ref index_reference>>
  private static boolean objects_8(PsiBuilder builder_, int level_) {
    // INDEX and an index reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODULE <<ref module_reference>>
  private static boolean objects_9(PsiBuilder builder_, int level_) {
    // MODULE and a module name read as DB2_MODULE_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MODULE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NICKNAME <<ref nickname_reference>>
  private static boolean objects_10(PsiBuilder builder_, int level_) {
    // NICKNAME and a nickname reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NICKNAME);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE <<ref package_reference>> (VERSION? string)?
  private static boolean objects_11(PsiBuilder builder_, int level_) {
    // PACKAGE and a package name, then an optional version string. VERSION itself may be left out,
    // so PACKAGE p1 'v2' and PACKAGE p1 VERSION 'v2' both match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PACKAGE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    result_ = result_ && objects_11_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (VERSION? string)?
  private static boolean objects_11_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_11_2")) return false;
    // The version part is optional, and its result is ignored.
    objects_11_2_0(builder_, level_ + 1);
    return true;
  }

  // VERSION? string
  private static boolean objects_11_2_0(PsiBuilder builder_, int level_) {
    // The string is required inside this part. VERSION with no string fails it, and the section
    // undoes VERSION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_11_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = objects_11_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VERSION?
  private static boolean objects_11_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_11_2_0_0")) return false;
    // VERSION is optional before the string.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    return true;
  }

  // ROLE <<ref role_reference>>
  private static boolean objects_13(PsiBuilder builder_, int level_) {
    // ROLE and a role reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA <<ref schema_reference>>
  private static boolean objects_14(PsiBuilder builder_, int level_) {
    // SCHEMA and a schema reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURITY ((POLICY <<ref security_policy_reference>>) | (LABEL (objects_15_1_1_1_0 | <<ref security_label_reference>>)))
  private static boolean objects_15(PsiBuilder builder_, int level_) {
    // SECURITY leads to either POLICY with a name or LABEL. After LABEL, COMPONENT with a name is
    // tried before a plain label name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SECURITY);
    result_ = result_ && objects_15_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (POLICY <<ref security_policy_reference>>) | (LABEL (objects_15_1_1_1_0 | <<ref security_label_reference>>))
  private static boolean objects_15_1(PsiBuilder builder_, int level_) {
    // POLICY and LABEL start different branches, so their order affects speed only.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = objects_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = objects_15_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // POLICY <<ref security_policy_reference>>
  private static boolean objects_15_1_0(PsiBuilder builder_, int level_) {
    // POLICY and a name read as DB2_SECURITY_POLICY_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_POLICY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LABEL (objects_15_1_1_1_0 | <<ref security_label_reference>>)
  private static boolean objects_15_1_1(PsiBuilder builder_, int level_) {
    // LABEL must be followed by a component or a label name; LABEL alone fails and is undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LABEL);
    result_ = result_ && objects_15_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // objects_15_1_1_1_0 | <<ref security_label_reference>>
  private static boolean objects_15_1_1_1(PsiBuilder builder_, int level_) {
    // The COMPONENT form is tried before the plain label reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = objects_15_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


	// COMPONENT and a name read as DB2_SECURITY_LABEL_COMPONENT_REFERENCE. If the name is missing,
	// COMPONENT is undone and the plain label reference is tried from it.
	private static boolean objects_15_1_1_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPONENT);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// SEQUENCE sequence
	private static boolean objects_16(PsiBuilder builder_, int level_) {
		// SEQUENCE and a sequence reference.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_16")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SEQUENCE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// SERVER objects_17_1
	private static boolean objects_17(PsiBuilder builder_, int level_) {
		// SERVER leads to either OPTION ... FOR server or a plain server name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SERVER);
		result_ = result_ && objects_17_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_17_1_0 | server
	private static boolean objects_17_1(PsiBuilder builder_, int level_) {
		// The OPTION form is tried before a plain server name, so SERVER OPTION o1 FOR srv1 is not
		// cut short at the first name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = objects_17_1_0(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// OPTION server_option_name FOR remote_server
	private static boolean objects_17_1_0(PsiBuilder builder_, int level_) {
		// The option name comes from Db2DdlParsing.server_option_name and the remote server from
		// Db2PlParsing.remote_server. OPTION, the name, FOR and the server are all required.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPTION);
		result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && Db2PlParsing.remote_server(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TABLESPACE tablespace
	private static boolean objects_19(PsiBuilder builder_, int level_) {
		// TABLESPACE and a tablespace reference.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_19")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TABLE table
	private static boolean objects_20(PsiBuilder builder_, int level_) {
		// TABLE and a table reference.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_20")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// THRESHOLD threshold_name
	private static boolean objects_21(PsiBuilder builder_, int level_) {
		// THRESHOLD and a name read as DB2_THRESHOLD_REFERENCE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_21")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THRESHOLD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TRIGGER trigger
	private static boolean objects_22(PsiBuilder builder_, int level_) {
		// TRIGGER and a trigger reference.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_22")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TRIGGER);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TRUSTED CONTEXT context
	private static boolean objects_23(PsiBuilder builder_, int level_) {
		// TRUSTED CONTEXT, both required, and a context name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_23")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TRUSTED, Db2Types.DB2_CONTEXT);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// TYPE objects_24_1
	private static boolean objects_24(PsiBuilder builder_, int level_) {
		// TYPE leads to either TYPE MAPPING with a name or a plain type name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
		result_ = result_ && objects_24_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_24_1_0 | type
	private static boolean objects_24_1(PsiBuilder builder_, int level_) {
		// TYPE MAPPING m1 is tried before a plain type name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = objects_24_1_0(builder_, level_ + 1);
		if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// MAPPING type_mapping_name
	private static boolean objects_24_1_0(PsiBuilder builder_, int level_) {
		// MAPPING and a name read as DB2_TYPE_MAPPING_REFERENCE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAPPING);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// VARIABLE variable
	private static boolean objects_25(PsiBuilder builder_, int level_) {
		// VARIABLE and a variable reference.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_25")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// VIEW table
	private static boolean objects_26(PsiBuilder builder_, int level_) {
		// VIEW names are read as table references, the same type that TABLE uses.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_26")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VIEW);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WORK objects_27_1
	private static boolean objects_27(PsiBuilder builder_, int level_) {
		// WORK must be followed by ACTION SET or CLASS SET, each with its own reference type.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORK);
		result_ = result_ && objects_27_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// objects_27_1_0 | objects_27_1_1
	private static boolean objects_27_1(PsiBuilder builder_, int level_) {
		// ACTION SET is tried before CLASS SET; both start differently.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = objects_27_1_0(builder_, level_ + 1);
		if (!result_) result_ = objects_27_1_1(builder_, level_ + 1);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// ACTION SET work_action_set_name
	private static boolean objects_27_1_0(PsiBuilder builder_, int level_) {
		// ACTION SET and a name read as DB2_WORK_ACTION_SET_REFERENCE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ACTION, Db2Types.DB2_SET);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// CLASS SET work_class_name
	private static boolean objects_27_1_1(PsiBuilder builder_, int level_) {
		// CLASS SET and a name read as DB2_WORK_CLASS_SET_REFERENCE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CLASS, Db2Types.DB2_SET);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WORKLOAD workload_name
	private static boolean objects_28(PsiBuilder builder_, int level_) {
		// WORKLOAD and a workload name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_28")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORKLOAD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// WRAPPER wrapper_name
	private static boolean objects_29(PsiBuilder builder_, int level_) {
		// WRAPPER and a wrapper name.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_29")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// XSROBJECT xsrobject_name
	private static boolean objects_30(PsiBuilder builder_, int level_) {
		// XSROBJECT and a name read as DB2_XSROBJECT_REFERENCE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_30")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_XSROBJECT);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/* ********************************************************** */
	// ALLOW online_options_1 ACCESS
	static boolean online_options(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options")) return false;
		// Starts only on ALLOW. The access word and ACCESS are then both required, and a failure
		// undoes ALLOW as well. That undo matters because ALLOW QUERY OPTIMIZATION also starts
		// with ALLOW, and query_optimization_option can see it only after this rule backs off.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALLOW)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALLOW);
		result_ = result_ && online_options_1(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESS);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// NO|READ|WRITE
	private static boolean online_options_1(PsiBuilder builder_, int level_) {
		// NO, READ or WRITE before ACCESS. Any other word after ALLOW fails this list and leads to
		// the undo described in online_options.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READ);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRITE);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	/* ********************************************************** */
	// OPEN SQL_CURSOR_REFERENCE open_statement_2?  open_statement_3
	public static boolean open_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement")) return false;
		// Rejects input without a leading OPEN before a marker is opened.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_OPEN)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPEN);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
		// Pins after the cursor name. The parenthesised argument part and the USING part are both
		// optional, so after the pin the rule fails only if a guard trips or a started group is
		// malformed.
		pinned_ = result_; // pin = 2
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, open_statement_2(builder_, level_ + 1));
		// The USING clause runs while pinned_ holds, whether or not the parenthesised part
		// matched.
		result_ = pinned_ && open_statement_3(builder_, level_ + 1) && result_;
		SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_OPEN_STATEMENT, result_, pinned_, null);
		return result_ || pinned_;
	}

	// open_statement_2_0?
	private static boolean open_statement_2(PsiBuilder builder_, int level_) {
		// The parenthesised part is optional, and its result is ignored.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2")) return false;
		open_statement_2_0(builder_, level_ + 1);
		return true;
	}

	// LEFT_PAREN open_statement_2_0_1 open_statement_2_0_2? RIGHT_PAREN
	private static boolean open_statement_2_0(PsiBuilder builder_, int level_) {
		// An opening parenthesis, an optional expression, the repeated part, then a closing
		// parenthesis. If RIGHT_PAREN is missing, the whole group fails and the section undoes it.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
		result_ = result_ && open_statement_2_0_1(builder_, level_ + 1);
		result_ = result_ && open_statement_2_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
		SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
		return result_;
	}

	// expression?
	private static boolean open_statement_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_1")) return false;
		// The first expression may be absent, so OPEN c1 () is accepted.
		SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		return true;
	}

	// open_statement_2_0_2_0*
	private static boolean open_statement_2_0_2(PsiBuilder builder_, int level_) {
		// Each pass may consume nothing because its body is optional. The position check ends the
		// loop on the first pass that made no progress.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_2")) return false;
		while (true) {
			int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
			if (!open_statement_2_0_2_0(builder_, level_ + 1)) break;
			if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "open_statement_2_0_2", pos_)) break;
		}
		return true;
	}

	// expression?
	private static boolean open_statement_2_0_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_2_0_2_0")) return false;
		// Parses at most one expression per pass, and its result is ignored.
		SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		return true;
	}

	// (execute_using_clause)?
	private static boolean open_statement_3(PsiBuilder builder_, int level_) {
		// Reuses the USING clause defined for EXECUTE.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement_3")) return false;
		execute_using_clause(builder_, level_ + 1);
		return true;
	}

  /* ********************************************************** */
  // allocate_cursor_statement |
  //   associate_locators_statement |
  //   audit_statement |
  //   close_statement |
  //   comment_statement |
  //   commit_statement |
  //   connect_statement |
  //   declare_statement |
  //   describe_io_statement |
  //   disconnect_statement |
  //   execute_statement |
  //   explain_statement |
  //   fetch_statement |
  //   flush_statement |
  //   free_locator_statement |
  //   get_diagnostics_statement |
  //   include_statement |
  //   lock_table_statement |
  //   open_statement |
  //   prepare_statement |
  //   refresh_table_statement |
  //   release_savepoint_statement |
  //   release_statement |
  //   resignal_statement |
  //   rollback_statement |
  //   savepoint_statement |
  //   set_statement |
  //   signal_statement |
  //   transfer_ownership_statement |
  //   values_into_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Entry point for this class: tries each statement rule in the listed order and keeps the
    // first that returns true. Pinned rules return true once their keywords are seen, so an
    // earlier pinned rule wins even when its body is broken. release_savepoint_statement comes
    // before release_statement, and it pins only after SAVEPOINT, so RELEASE CURRENT falls through
    // to release_statement.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // The frame name "<other statement>" is what the parser shows in an error when no alternative
    // matches. exit_section_ then receives DB2_OTHER_STATEMENT, and false for the pin.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<other statement>");
    result_ = allocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = associate_locators_statement(builder_, level_ + 1);
    if (!result_) result_ = audit_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.declare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_io_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = free_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = include_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = refresh_table_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_statement(builder_, level_ + 1);
    if (!result_) result_ = resignal_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = signal_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_ownership_statement(builder_, level_ + 1);
    if (!result_) result_ = values_into_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // PREPARE statement_reference ([OUTPUT] INTO descriptor_reference)?
  //   (INPUT INTO descriptor_reference)? FROM simple_expression
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement")) return false;
    // Rejects input without a leading PREPARE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_PREPARE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    // Pins after the statement name. The OUTPUT INTO and INPUT INTO parts are optional and must
    // appear in that order; FROM and the source expression are required.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, prepare_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, prepare_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FROM)) && result_;
    // The source is a general expression. It is not wrapped in report_error_, and its failure
    // clears result_ while the pin keeps the DB2_PREPARE_STATEMENT node.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, DB2_PREPARE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ([OUTPUT] INTO descriptor_reference)?
  private static boolean prepare_statement_2(PsiBuilder builder_, int level_) {
    // The OUTPUT INTO part is optional, and its result is ignored.
    if (!recursion_guard_(builder_, level_, "prepare_statement_2")) return false;
    prepare_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // [OUTPUT] INTO descriptor_reference
  private static boolean prepare_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OUTPUT is optional, but INTO and a descriptor are required once this part starts. PREPARE s1
    // INTO d1 FROM v takes this part with OUTPUT absent.
    result_ = prepare_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [OUTPUT]
  private static boolean prepare_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0_0")) return false;
    consumeToken(builder_, DB2_OUTPUT);
    return true;
  }

  // (INPUT INTO descriptor_reference)?
  private static boolean prepare_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3")) return false;
    // The INPUT INTO part is optional, and its result is ignored.
    prepare_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INPUT INTO descriptor_reference
  private static boolean prepare_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // INPUT INTO must appear as a pair. A lone INPUT is undone, and FROM is then reported missing
    // because INPUT is still the next token.
    result_ = consumeTokens(builder_, 0, DB2_INPUT, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ALLOW QUERY OPTIMIZATION] USING REFRESH DEFERRED TABLES [WITH REFRESH AGE ANY]
  static boolean query_optimization_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option")) return false;
    // A quick check that the next token is ALLOW or USING, done before any marker is opened.
    if (!nextTokenIs(builder_, "", DB2_ALLOW, DB2_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The ALLOW QUERY OPTIMIZATION prefix is optional, USING REFRESH DEFERRED TABLES is required,
    // and WITH REFRESH AGE ANY is optional.
    result_ = query_optimization_option_0(builder_, level_ + 1);
    // consumeTokens with pin 0 inside this unpinned rule means any missing keyword fails the rule,
    // and the section undoes the whole option, prefix included.
    result_ = result_ && consumeTokens(builder_, 0, DB2_USING, DB2_REFRESH, DB2_DEFERRED, DB2_TABLES);
    result_ = result_ && query_optimization_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ALLOW QUERY OPTIMIZATION]
  private static boolean query_optimization_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0")) return false;
    // The prefix is matched as one unit through parseTokens, so ALLOW followed by READ is undone
    // here, to be handled by online_options instead.
    parseTokens(builder_, 0, DB2_ALLOW, DB2_QUERY, DB2_OPTIMIZATION);
    return true;
  }

  // [WITH REFRESH AGE ANY]
  private static boolean query_optimization_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5")) return false;
    // WITH REFRESH AGE ANY is one optional unit.
    parseTokens(builder_, 0, DB2_WITH, DB2_REFRESH, DB2_AGE, DB2_ANY);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  //   (
  //   online_options |
  //   query_optimization_option
  //   )*
  static boolean refresh_table_item(PsiBuilder builder_, int level_) {
    // A table name followed by any number of ALLOW ... ACCESS and query optimization options, in
    // any order. The loop ends at the first token that neither option accepts.
    if (!recursion_guard_(builder_, level_, "refresh_table_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && refresh_table_item_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (
  //   online_options |
  //   query_optimization_option
  //   )*
  private static boolean refresh_table_item_1(PsiBuilder builder_, int level_) {
    // Collects options until neither kind matches. The position check guards against a pass that
    // consumed nothing.
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!refresh_table_item_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "refresh_table_item_1", pos_)) break;
    }
    return true;
  }

  // online_options |
  //     query_optimization_option
  private static boolean refresh_table_item_1_0(PsiBuilder builder_, int level_) {
    // online_options is tried before query_optimization_option. Both may start with ALLOW, and a
    // failed online_options is undone, so the second still sees ALLOW.
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REFRESH TABLE refresh_table_item (COMMA refresh_table_item)* (INCREMENTAL | NOT INCREMENTAL)?
  public static boolean refresh_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement")) return false;
    // Rejects input without a leading REFRESH before a marker is opened.
    if (!nextTokenIs(builder_, DB2_REFRESH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // REFRESH and TABLE must both match before the statement commits. The first item is reported
    // if missing, further items follow commas, and an optional INCREMENTAL or NOT INCREMENTAL ends
    // the statement. Example: REFRESH TABLE mqt1 ALLOW READ ACCESS, mqt2 NOT INCREMENTAL.
    result_ = consumeTokens(builder_, 2, DB2_REFRESH, DB2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, refresh_table_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, refresh_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && refresh_table_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_REFRESH_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA refresh_table_item)*
  private static boolean refresh_table_statement_3(PsiBuilder builder_, int level_) {
    // Collects comma-led table items until one fails. The position check guards against a pass
    // that consumed nothing.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!refresh_table_statement_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "refresh_table_statement_3", pos_)) break;
    }
    return true;
  }

  // COMMA refresh_table_item
  private static boolean refresh_table_statement_3_0(PsiBuilder builder_, int level_) {
    // Comma and item form a unit, so a trailing comma is undone and left unconsumed.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && refresh_table_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (INCREMENTAL | NOT INCREMENTAL)?
  private static boolean refresh_table_statement_4(PsiBuilder builder_, int level_) {
    // The trailing mode is optional, and its result is ignored.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4")) return false;
    refresh_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // INCREMENTAL | NOT INCREMENTAL
  private static boolean refresh_table_statement_4_0(PsiBuilder builder_, int level_) {
    // NOT INCREMENTAL goes through parseTokens, so NOT alone is left unconsumed.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NOT, DB2_INCREMENTAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // RELEASE [TO] SAVEPOINT savepoint_reference
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    // Rejects input without a leading RELEASE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    // Pins after RELEASE plus [TO] SAVEPOINT, so the savepoint name is the only part that can fail
    // after the pin.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, level_, marker_, DB2_RELEASE_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [TO] SAVEPOINT
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    // TO is optional and SAVEPOINT is not. RELEASE TO with no SAVEPOINT fails here, RELEASE is
    // undone, and other_statement moves on to release_statement.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = release_savepoint_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_SAVEPOINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [TO]
  private static boolean release_savepoint_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1_0")) return false;
    // TO is optional before SAVEPOINT.
    consumeToken(builder_, DB2_TO);
    return true;
  }

  /* ********************************************************** */
  // RELEASE (CURRENT | ALL [SQL] | server_reference)
  public static boolean release_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement")) return false;
    // Rejects input without a leading RELEASE before a marker is opened.
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false;
    // Not pinned. A RELEASE followed by none of CURRENT, ALL [SQL] or a server name is undone
    // entirely.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_statement_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_RELEASE_STATEMENT, result_);
    return result_;
  }

  // CURRENT | ALL [SQL] | server_reference
  private static boolean release_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // CURRENT and ALL are keywords tried before the server name.
    result_ = consumeToken(builder_, DB2_CURRENT);
    if (!result_) result_ = release_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL [SQL]
  private static boolean release_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is required and SQL after it is optional, so RELEASE ALL and RELEASE ALL SQL both match.
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && release_statement_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SQL]
  private static boolean release_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_statement_1_1_1")) return false;
    consumeToken(builder_, DB2_SQL);
    return true;
  }

  /* ********************************************************** */
  // RESIGNAL [sqlstate_or_condition resignal_statement_1_0_1]
  public static boolean resignal_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resignal_statement")) return false;
    // Rejects input without a leading RESIGNAL before a marker is opened.
    if (!nextTokenIs(builder_, DB2_RESIGNAL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_RESIGNAL);
    // Pins on RESIGNAL alone. The condition part is optional, so a bare RESIGNAL is a full
    // statement.
    pinned_ = result_; // pin = 1
    result_ = result_ && resignal_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_RESIGNAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [sqlstate_or_condition resignal_statement_1_0_1]
  private static boolean resignal_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resignal_statement_1")) return false;
    // The condition part is optional, and its result is ignored.
    resignal_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // sqlstate_or_condition resignal_statement_1_0_1
  private static boolean resignal_statement_1_0(PsiBuilder builder_, int level_) {
    // The condition, from Db2PlParsing.sqlstate_or_condition, is required for this part; the
    // signal information after it is optional.
    if (!recursion_guard_(builder_, level_, "resignal_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    result_ = result_ && resignal_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // [signal_information]
  private static boolean resignal_statement_1_0_1(PsiBuilder builder_, int level_) {
    // signal_information returns false unless the next token is LEFT_PAREN or SET, and its result
    // is ignored here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0_1")) return false;
    signal_information(builder_, level_ + 1);
    return true;
  }

  /*
    rollback_statement ::= 'ROLLBACK' ['WORK'] ['TO' 'SAVEPOINT' [savepoint_reference]]
  */
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // Rejects input without a leading ROLLBACK before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLBACK);
    // Pins on ROLLBACK. WORK and the TO SAVEPOINT part are both optional, so ROLLBACK, ROLLBACK
    // WORK and ROLLBACK TO SAVEPOINT sp1 all yield the node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['WORK']
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    // WORK is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_WORK);
    return true;
  }

  // ['TO' 'SAVEPOINT' [savepoint_reference]]
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    // The TO SAVEPOINT part is optional, and its result is ignored.
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' 'SAVEPOINT' [savepoint_reference]
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO SAVEPOINT must appear as a pair. The savepoint name after them is optional, so ROLLBACK
    // TO SAVEPOINT with no name is complete.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TO, DB2_SAVEPOINT);
    result_ = result_ && rollback_statement_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [savepoint_reference]
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) return false;
    // The savepoint name is optional, and its result is ignored.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // variable_reference
  static boolean rs_locator_variable(PsiBuilder builder_, int level_) {
    // Same shape as assignment_target: one variable reference, with no guard or marker. It is used
    // for the result set locators in ALLOCATE and ASSOCIATE.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  /*
    savepoint_statement ::= 'SAVEPOINT' savepoint_reference ['UNIQUE'] 'ON' 'ROLLBACK' 'RETAIN' 'CURSORS' ['ON' 'ROLLBACK' 'RETAIN' 'LOCKS']
  */
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    // Rejects input without a leading SAVEPOINT before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SAVEPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SAVEPOINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    // Pins after SAVEPOINT and its name. UNIQUE is optional, ON ROLLBACK RETAIN CURSORS is
    // required and reported if missing, and ON ROLLBACK RETAIN LOCKS is optional.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, savepoint_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_ON, DB2_ROLLBACK, DB2_RETAIN, DB2_CURSORS)) && result_;
    result_ = pinned_ && savepoint_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['UNIQUE']
  private static boolean savepoint_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_2")) return false;
    // UNIQUE is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_UNIQUE);
    return true;
  }

  // ['ON' 'ROLLBACK' 'RETAIN' 'LOCKS']
  private static boolean savepoint_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7")) return false;
    // ON ROLLBACK RETAIN LOCKS is one optional unit. It starts with the same three words as the
    // required CURSORS clause before it, so that order fixes which of the two is required.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_ON, DB2_ROLLBACK, DB2_RETAIN, DB2_LOCKS);
    return true;
  }

  /* ******* set integrity ************* */

  // set_integrity_tail_0 | set_integrity_tail_1 | set_integrity_tail_2
  static boolean set_integrity_tail(PsiBuilder builder_, int level_) {
    // Three forms, tried in order, each starting with a table name: OFF/FULL ACCESS/PRUNE,
    // IMMEDIATE CHECKED, and IMMEDIATE UNCHECKED. A form whose ending keywords are missing is
    // undone whole, so the next form reparses the same table list. Example: t1 IMMEDIATE CHECKED
    // fails the first form at IMMEDIATE and succeeds in the second.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_integrity_tail_0(builder_, level_ + 1);
    if (!result_) result_ = set_integrity_tail_1(builder_, level_ + 1);
    if (!result_) result_ = set_integrity_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference (COMMA table_reference)* ('OFF' access_mode_clause cascade_clause | 'FULL' 'ACCESS' | 'PRUNE')
  private static boolean set_integrity_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A table list followed by one of three endings. All three parts are required, and the ending
    // is what separates this form from the IMMEDIATE ones.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_0_1(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_reference)*
  private static boolean set_integrity_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1")) return false;
    // pos_ is read before the loop and refreshed after each item, which has the same effect as
    // reading it at the top of every pass.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_0_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference
  private static boolean set_integrity_tail_0_1_0(PsiBuilder builder_, int level_) {
    // Comma and table form a unit, so a trailing comma is undone and left unconsumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'OFF' access_mode_clause cascade_clause | 'FULL' 'ACCESS' | 'PRUNE'
  private static boolean set_integrity_tail_0_2(PsiBuilder builder_, int level_) {
    // OFF with its optional clauses is tried first, then FULL ACCESS as a pair, then PRUNE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_integrity_tail_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PRUNE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'OFF' access_mode_clause cascade_clause
  private static boolean set_integrity_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // access_mode_clause and cascade_clause both return true unless a guard trips, so OFF alone
    // completes this branch, as do OFF READ ACCESS and OFF CASCADE DEFERRED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OFF);
    result_ = result_ && access_mode_clause(builder_, level_ + 1);
    result_ = result_ && cascade_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference [table_checked_options] (COMMA table_reference [table_checked_options])* 'IMMEDIATE' 'CHECKED' check_option*
  private static boolean set_integrity_tail_1(PsiBuilder builder_, int level_) {
    // Each table may carry options; after the list, IMMEDIATE CHECKED is required, followed by any
    // check options. Example: t1 ALLOW READ ACCESS, t2 IMMEDIATE CHECKED INCREMENTAL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_1(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_1_2(builder_, level_ + 1);
    // IMMEDIATE and CHECKED must both be present. IMMEDIATE UNCHECKED fails here at CHECKED, the
    // section is undone, and set_integrity_tail_2 gets the input from the first table.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_IMMEDIATE, DB2_CHECKED);
    result_ = result_ && set_integrity_tail_1_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_checked_options]
  private static boolean set_integrity_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_1")) return false;
    // The options after the first table are optional, and their result is ignored.
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  // (COMMA table_reference [table_checked_options])*
  private static boolean set_integrity_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2")) return false;
    // Collects further tables until one fails, with the same before-and-after pos_ handling as
    // set_integrity_tail_0_1.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_1_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_1_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference [table_checked_options]
  private static boolean set_integrity_tail_1_2_0(PsiBuilder builder_, int level_) {
    // A comma, a table, and that table's optional options. A comma not followed by a table is
    // undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_checked_options]
  private static boolean set_integrity_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0_2")) return false;
    // A table's options are optional.
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  // check_option*
  private static boolean set_integrity_tail_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_5")) return false;
    // Collects check options until none matches, so several options may follow IMMEDIATE CHECKED.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!check_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_1_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // table_reference table_unchecked_options (COMMA table_reference table_unchecked_options)* 'IMMEDIATE' 'UNCHECKED'
  private static boolean set_integrity_tail_2(PsiBuilder builder_, int level_) {
    // Here each table requires its integrity options, which are optional in the CHECKED form.
    // Example: t1 ALL, t2 FOREIGN KEY IMMEDIATE UNCHECKED, where ", t2" is not an integrity type,
    // so the inner list backs off and the outer loop takes it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_2_2(builder_, level_ + 1);
    // IMMEDIATE UNCHECKED must both be present, or the whole form is undone and set_integrity_tail
    // reports failure.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_IMMEDIATE, DB2_UNCHECKED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_reference table_unchecked_options)*
  private static boolean set_integrity_tail_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2")) return false;
    // Collects further table entries until one fails; the position check stops a pass that made no
    // progress.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_2_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_2_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference table_unchecked_options
  private static boolean set_integrity_tail_2_2_0(PsiBuilder builder_, int level_) {
    // A comma, a table, and its required options. A table without options fails the entry, and the
    // comma is undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'CURRENT' (['PACKAGE'] 'PATH' | 'USER') | 'CURRENT_PATH' | 'CURRENT_USER' | 'SESSION_USER' | 'SYSTEM_USER' | 'USER' | schema_reference | string
  static boolean set_package_path_item(PsiBuilder builder_, int level_) {
    // The CURRENT forms come first, then the single-token registers, then a schema name, and
    // finally a string. It is used for each item of SET CURRENT PACKAGE PATH.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_package_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CURRENT' (['PACKAGE'] 'PATH' | 'USER')
  private static boolean set_package_path_item_0(PsiBuilder builder_, int level_) {
    // CURRENT must be followed by PATH, PACKAGE PATH or USER; CURRENT alone fails and is undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && set_package_path_item_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE'] 'PATH' | 'USER'
  private static boolean set_package_path_item_0_1(PsiBuilder builder_, int level_) {
    // PACKAGE PATH, with PACKAGE optional, is tried before USER, so CURRENT PACKAGE PATH, CURRENT
    // PATH and CURRENT USER all match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_package_path_item_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE'] 'PATH'
  private static boolean set_package_path_item_0_1_0(PsiBuilder builder_, int level_) {
    // PACKAGE is optional and PATH is required. CURRENT PACKAGE without PATH fails here, and USER
    // is tried next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_package_path_item_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE']
  private static boolean set_package_path_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0_0")) return false;
    // PACKAGE is optional before PATH.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  /* ********************************************************** */
  // 'SYSTEM' 'PATH'| 'USER' | set_path_item_2 |  'CURRENT_PATH' | schema_reference | string
  static boolean set_path_item(PsiBuilder builder_, int level_) {
    // SYSTEM PATH as a pair first, then USER, CURRENT [PACKAGE] PATH, CURRENT_PATH, a schema name,
    // and a string. standard_set_8 and standard_set_current_tail_4 use it for each path item.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_SYSTEM, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = set_path_item_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT PACKAGE? PATH
  private static boolean set_path_item_2(PsiBuilder builder_, int level_) {
    // CURRENT alone, or CURRENT USER, does not match this form. PATH is required, and the section
    // undoes CURRENT and any PACKAGE when it is missing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && set_path_item_2_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE?
  private static boolean set_path_item_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2_1")) return false;
    // PACKAGE is optional between CURRENT and PATH.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  // SET (standard_set | set_variable (, set_variable)*)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Rejects input without a leading SET before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    // Pins on SET, so any text that starts with SET becomes a DB2_SET_STATEMENT node. The body is
    // either one of the fixed SET forms or a comma list of assignments.
    pinned_ = result_;
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // standard_set
  //   | set_variable (, set_variable)*
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    // standard_set is tried first, so the assignment list gets only the input that no fixed form
    // accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_variable (, set_variable)*
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    // This nested rule pins on the first assignment. Once one assignment parses, the list commits
    // and returns true even if a later item fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (, set_variable)*
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    // Collects comma-led assignments until an item returns false. The position check guards
    // against a pass that consumed nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!set_statement_1_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_statement_1_1_1", pos_)) break;
    }
    return true;
  }

  // , set_variable
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    // Each comma-led item pins on its comma, so a trailing comma counts as an item with a reported
    // missing assignment instead of ending the loop early. On the next pass no comma is found, and
    // the loop stops.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && set_variable(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_assignment
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Has no guard of its own. The assignment syntax comes from Db2DmlParsing.set_assignment, and
    // the if only passes that result through.
    if (!Db2DmlParsing.set_assignment(builder_, level_ + 1)) return false;
    return true;
  }

  // SET MESSAGE_TEXT <eq> expression
  // | (expression)
  static boolean signal_information(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information")) return false;
    // Returns false without opening a marker unless LEFT_PAREN or SET is next. SET MESSAGE_TEXT =
    // expr is then tried before a parenthesised expression.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", DB2_LEFT_PAREN, DB2_SET)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = signal_information_0(builder_, level_ + 1);
    if (!result_) result_ = signal_information_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET MESSAGE_TEXT <eq> expression
  private static boolean signal_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SET MESSAGE_TEXT must appear as a pair, then eq_op, which is required here rather than the
    // optional eq_opt used by the SET forms.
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
    // The parentheses are both required, so ( expr with no closing parenthesis fails and is
    // undone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIGNAL sqlstate_or_condition signal_information?
  public static boolean signal_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement")) return false;
    // Rejects input without a leading SIGNAL before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SIGNAL)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIGNAL);
    result_ = result_ && Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    // Pins after SIGNAL and the condition from Db2PlParsing. The signal information is optional,
    // and SIGNAL with no condition fails and yields no node.
    pinned_ = result_;
    result_ = result_ && signal_statement_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SIGNAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // signal_information?
  private static boolean signal_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement_2")) return false;
    // The signal information is optional, and its result is ignored.
    signal_information(builder_, level_ + 1);
    return true;
  }

  // special_register_inner not followed by DOT
  static boolean special_register(PsiBuilder builder_, int level_) {
    // A register name that must not be followed by a dot. For USER.t1, special_register_inner
    // consumes USER, the dot check fails, and the section undoes USER, so the text can be read as
    // a qualified name elsewhere.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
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
    // consumeToken's result is negated, so this part succeeds only when the next token is not DOT.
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
    // The single-token registers come first, then CLIENT with a suffix, then the CURRENT forms
    // through special_register_inner_15. USER appears both here, as a keyword, and after CURRENT
    // in special_register_inner_15_1.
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
    // Pins on CLIENT. CLIENT followed by anything other than the four suffixes returns true with
    // an error instead of failing, so no later alternative is tried on CLIENT.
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
    // ACCTNG, APPLNAME, USERID or WRKSTNNAME after CLIENT.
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
    // Pins on CURRENT in the same way. CURRENT with an unknown register name stays a register with
    // an error; it is not undone.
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
    // Single keywords and multi-word names, tried in order. The multi-word names use parseTokens
    // with pin 1, so the first word commits the name: CURRENT LOCK with no TIMEOUT is reported
    // there rather than tried against later choices.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_ACCTNG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_APPLNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_USERID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT_WRKSTNNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_DEFAULT, DB2_TRANSFORM, DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DEGREE);
    if (!result_) result_ = special_register_inner_15_1_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_FEDERATED, DB2_ASYNCHRONY);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ISOLATION);
    if (!result_) result_ = special_register_inner_15_1_13(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_LOCK, DB2_TIMEOUT);
    // The five-word MAINTAINED TABLE TYPES FOR OPTIMIZATION commits after MAINTAINED; a shorter
    // spelling is reported rather than accepted.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_MAINTAINED, DB2_TABLE, DB2_TYPES, DB2_FOR, DB2_OPTIMIZATION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_MDC, DB2_ROLLOUT, DB2_MODE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_OPTIMIZATION, DB2_PROFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_PACKAGE, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, DB2_REFRESH, DB2_AGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL_CCFLAGS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TIMEZONE);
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
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXPLAIN);
    // Pins on EXPLAIN, after which MODE or SNAPSHOT must follow; anything else is reported.
    pinned_ = result_;
    result_ = result_ && special_register_inner_15_1_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // The two words allowed after CURRENT EXPLAIN, checked in order, with no further parts.
  private static boolean special_register_inner_15_1_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_MODE);
    if (!result_) result_ = consumeToken(builder_, DB2_SNAPSHOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean special_register_inner_15_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_LOCALE);
    // Pins on LOCALE. LC_MESSAGES or LC_TIME must follow; otherwise an error is reported and true
    // is returned.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_15_1_13_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Accepts LC_MESSAGES or LC_TIME after LOCALE.
  private static boolean special_register_inner_15_1_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "special_register_inner_15_1_13_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!result_) result_ = consumeToken(builder_, DB2_LC_TIME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_set_2_1_0|standard_set_2_1_1|standard_set_2_1_2|standard_set_2_1_3|standard_set_2_1_4|standard_set_2_1_5|standard_set_2_1_6|standard_set_2_1_7|standard_set_2_1_8|standard_set_2_1_9|standard_set_2_1_10|standard_set_2_1_11|standard_set_2_1_12|standard_set_2_1_13|standard_set_current_tail
  private static boolean standard_set_2_1(PsiBuilder builder_, int level_) {
    // The forms allowed after SET CURRENT, tried in order and ending with the shared
    // standard_set_current_tail. Most forms pin after their keywords and eq_opt: once DEGREE is
    // seen, for example, a bad value is reported inside that form instead of falling through.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // standard_set_0|standard_set_1|standard_set_2|standard_set_current_tail|standard_set_4|standard_set_5|standard_set_6|standard_set_7|standard_set_8|standard_set_9|standard_set_10|standard_set_11
  static boolean standard_set(PsiBuilder builder_, int level_) {
    // The forms allowed right after SET. standard_set_current_tail appears both here and after
    // CURRENT, so SET ISOLATION = UR and SET CURRENT ISOLATION = UR both parse. CURRENT and
    // CURRENT_PATH are different tokens, so standard_set_2 and standard_set_8 do not compete.
    if (!recursion_guard_(builder_, level_, "standard_set")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COMPILATION ENVIRONMENT eq_opt sql_variable_reference
  private static boolean standard_set_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_COMPILATION, DB2_ENVIRONMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pins after COMPILATION ENVIRONMENT and the optional equals sign, so the variable is the only
    // part that can fail after the pin.
    pinned_ = result_; // pin = 3
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONNECTION server_reference
  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    // Not pinned. SET CONNECTION with no server name fails, and set_statement_1 then tries the
    // assignment list.
    if (!recursion_guard_(builder_, level_, "standard_set_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CONNECTION);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT standard_set_2_1
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    // CURRENT alone does not commit. If nothing in standard_set_2_1 matches, CURRENT is undone and
    // standard_set goes on to its next form.
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && standard_set_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DECFLOAT ROUNDING MODE eq_opt (ROUND_CEILING|ROUND_DOWN|ROUND_FLOOR|ROUND_HALF_EVEN|ROUND_HALF_UP|string)
  private static boolean standard_set_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinned after DECFLOAT ROUNDING MODE and the equals sign. The five rounding keywords are
    // checked before a string value.
    pinned_ = result_; // pin = 4
    result_ = result_ && standard_set_2_1_0_4(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROUND_CEILING|ROUND_DOWN|ROUND_FLOOR|ROUND_HALF_EVEN|ROUND_HALF_UP|string
  private static boolean standard_set_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ROUND_CEILING);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_DOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_FLOOR);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_EVEN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_UP);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEGREE eq_opt string
  private static boolean standard_set_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DEGREE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinned after DEGREE and eq_opt. For SET CURRENT DEGREE = 'ANY' the value is a string, and
    // any non-string after the pin is reported.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // EXPLAIN standard_set_2_1_2_1
  private static boolean standard_set_2_1_2(PsiBuilder builder_, int level_) {
    // EXPLAIN is not pinned here. If neither MODE nor SNAPSHOT follows, the form is undone and the
    // next forms are tried.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXPLAIN);
    result_ = result_ && standard_set_2_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODE eq_opt (NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference)|SNAPSHOT eq_opt (NO|YES|EXPLAIN|REOPT|sql_variable_reference)
  private static boolean standard_set_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // MODE is tried before SNAPSHOT; both start differently.
    result_ = standard_set_2_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODE eq_opt (NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference)
  private static boolean standard_set_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinned after MODE and eq_opt. The values include the two-word RECOMMEND or EVALUATE forms
    // and, last, a variable.
    pinned_ = result_; // pin = 2
    result_ = result_ && standard_set_2_1_2_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NO|YES|EXPLAIN|REOPT|(RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)|sql_variable_reference
  private static boolean standard_set_2_1_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    // EXPLAIN may appear as a value in its own right, as in SET CURRENT EXPLAIN MODE = EXPLAIN.
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = standard_set_2_1_2_1_0_2_4(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RECOMMEND|EVALUATE) (INDEXES|PARTITIONINGS)
  private static boolean standard_set_2_1_2_1_0_2_4(PsiBuilder builder_, int level_) {
    // Both words are required. RECOMMEND alone fails and is undone, leaving the variable branch to
    // try it.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = standard_set_2_1_2_1_0_2_4_0(builder_, level_ + 1);
    result_ = result_ && standard_set_2_1_2_1_0_2_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOMMEND|EVALUATE
  private static boolean standard_set_2_1_2_1_0_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RECOMMEND);
    if (!result_) result_ = consumeToken(builder_, DB2_EVALUATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEXES|PARTITIONINGS
  private static boolean standard_set_2_1_2_1_0_2_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_INDEXES);
    if (!result_) result_ = consumeToken(builder_, DB2_PARTITIONINGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SNAPSHOT eq_opt (NO|YES|EXPLAIN|REOPT|sql_variable_reference)
  private static boolean standard_set_2_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_SNAPSHOT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Same pin point as the MODE form. The SNAPSHOT values leave out the RECOMMEND and EVALUATE
    // pairs.
    pinned_ = result_; // pin = 2
    result_ = result_ && standard_set_2_1_2_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NO|YES|EXPLAIN|REOPT|sql_variable_reference
  private static boolean standard_set_2_1_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FEDERATED ASYNCHRONY eq_opt (ANY|number)
  private static boolean standard_set_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_ASYNCHRONY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinned after FEDERATED ASYNCHRONY and eq_opt.
    pinned_ = result_; // pin = 3
    result_ = result_ && standard_set_2_1_3_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ANY|number
  private static boolean standard_set_2_1_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ANY is checked before a number, so SET CURRENT FEDERATED ASYNCHRONY ANY and ... = 4 both
    // fit.
    result_ = consumeToken(builder_, DB2_ANY);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IMPLICIT XMLPARSE OPTION eq_opt string
  private static boolean standard_set_2_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 0, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinned after the three keywords and eq_opt. The option value must be a string.
    pinned_ = result_; // pin = 4
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // standard_set_2_1_5 ::= LOCALE standard_set_2_1_5_1 eq_opt string {pin=3}
  private static boolean standard_set_2_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_LOCALE);
    r_ = r_ && standard_set_2_1_5_1(builder_, level_ + 1);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after LOCALE, the category and eq_opt. The locale value is a string, for example SET
    // CURRENT LOCALE LC_TIME = 'fr_FR'.
    p_ = r_; // pin = 3
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_5_1 ::= LC_MESSAGES|LC_TIME
  private static boolean standard_set_2_1_5_1(PsiBuilder builder_, int level_) {
    // LC_MESSAGES or LC_TIME is required between LOCALE and the value.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5_1")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, DB2_LC_TIME);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6 ::= MAINTAINED TABLE? TYPES (FOR OPTIMIZATION)? eq_opt standard_set_2_1_6_5 {pin=5}
  private static boolean standard_set_2_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_MAINTAINED);
    r_ = r_ && standard_set_2_1_6_1(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, DB2_TYPES);
    r_ = r_ && standard_set_2_1_6_3(builder_, level_ + 1);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // TABLE and FOR OPTIMIZATION are optional, TYPES is not. The pin comes after eq_opt, so only
    // the value is reported when missing. The values are ALL, NONE, a list of maintained types, or
    // a variable.
    p_ = r_; // pin = 5
    r_ = r_ && standard_set_2_1_6_5(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_6_1
  //   : TABLE?
  private static boolean standard_set_2_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_1")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // standard_set_2_1_6_3
  //   : (FOR OPTIMIZATION)?
  private static boolean standard_set_2_1_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_3")) return false;
    // parseTokens with pin 1: FOR alone commits, and a missing OPTIMIZATION is reported. The
    // method returns true either way.
    parseTokens(builder_, 1, new IElementType[]{DB2_FOR, DB2_OPTIMIZATION});
    return true;
  }

  // standard_set_2_1_6_5
  //   : ALL | NONE | standard_set_2_1_6_5_2 | <<parseReference SQL_VARIABLE_REFERENCE>>
  private static boolean standard_set_2_1_6_5(PsiBuilder builder_, int level_) {
    // ALL and NONE come first, then a comma list of type values such as SYSTEM, USER, and a
    // variable last.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_ALL);
    if (!r_) r_ = consumeToken(builder_, DB2_NONE);
    if (!r_) r_ = standard_set_2_1_6_5_2(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6_5_2
  //   : maintained_table_types_value standard_set_2_1_6_5_2_1
  private static boolean standard_set_2_1_6_5_2(PsiBuilder builder_, int level_) {
    // The first type value is required, and the comma-led values follow.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = maintained_table_types_value(builder_, level_ + 1);
    r_ = r_ && standard_set_2_1_6_5_2_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6_5_2_1
  //   : standard_set_2_1_6_5_2_1_0*
  private static boolean standard_set_2_1_6_5_2_1(PsiBuilder builder_, int level_) {
    // Collects comma-led type values until one fails. The position check guards against a pass
    // that consumed nothing.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_2_1_6_5_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "standard_set_2_1_6_5_2_1", pos_)) break;
    }
    return true;
  }

  // standard_set_2_1_6_5_2_1_0
  //   : COMMA maintained_table_types_value
  private static boolean standard_set_2_1_6_5_2_1_0(PsiBuilder builder_, int level_) {
    // Comma and value form a unit, so a trailing comma is undone.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_COMMA);
    r_ = r_ && maintained_table_types_value(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_7 ::= MDC ROLLOUT MODE standard_set_2_1_7_3
  private static boolean standard_set_2_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_7")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Not pinned. After MDC ROLLOUT MODE the value is required, and without one the whole form is
    // undone. No equals sign is accepted between MODE and the value in this form.
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_MDC, DB2_ROLLOUT, DB2_MODE});
    r_ = r_ && standard_set_2_1_7_3(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_7_3
  //   : NONE | immediate_deferred | <<parseReference SQL_VARIABLE_REFERENCE>>
  private static boolean standard_set_2_1_7_3(PsiBuilder builder_, int level_) {
    // NONE first, then the IMMEDIATE or DEFERRED choice from Db2DdlParsing, then a variable.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_7_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_NONE);
    if (!r_) r_ = Db2DdlParsing.immediate_deferred(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_8 ::= OPTIMIZATION PROFILE eq_opt standard_set_2_1_8_3 {pin=3}
  private static boolean standard_set_2_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_8")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_OPTIMIZATION, DB2_PROFILE});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after OPTIMIZATION PROFILE and eq_opt.
    p_ = r_; // pin = 3
    r_ = r_ && standard_set_2_1_8_3(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_8_3
  //   : string | optimization_profile_name
  private static boolean standard_set_2_1_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_8_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // A string is tried before a profile name from Db2Ddl2Parsing.
    r_ = parseString(builder_, level_ + 1);
    if (!r_) r_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9 ::= PACKAGE PATH eq_opt standard_set_2_1_9_3 standard_set_2_1_9_4 {pin=3}
  private static boolean standard_set_2_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_PACKAGE, DB2_PATH});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after PACKAGE PATH and eq_opt. The first path item is reported if missing, and
    // comma-led items follow. Example: SET CURRENT PACKAGE PATH = CURRENT PATH, 'COLL1'.
    p_ = r_; // pin = 3
    r_ = r_ && report_error_(builder_, standard_set_2_1_9_3(builder_, level_ + 1));
    r_ = p_ && standard_set_2_1_9_4(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_9_3
  //   : set_package_path_item
  private static boolean standard_set_2_1_9_3(PsiBuilder builder_, int level_) {
    // The wrapper section adds nothing beyond set_package_path_item's own result.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = set_package_path_item(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9_4
  //   : standard_set_2_1_9_4_0*
  private static boolean standard_set_2_1_9_4(PsiBuilder builder_, int level_) {
    // Collects comma-led path items until one fails. The position check guards against a pass that
    // consumed nothing.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_2_1_9_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "standard_set_2_1_9_4", pos_)) break;
    }
    return true;
  }

  // standard_set_2_1_9_4_0
  //   : COMMA standard_set_2_1_9_4_0_1
  private static boolean standard_set_2_1_9_4_0(PsiBuilder builder_, int level_) {
    // Comma and item form a unit, so a trailing comma is undone.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_COMMA);
    r_ = r_ && standard_set_2_1_9_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9_4_0_1
  //   : set_package_path_item
  private static boolean standard_set_2_1_9_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0_1")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = set_package_path_item(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_10 ::= PACKAGESET eq_opt string {pin=2}
  private static boolean standard_set_2_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_10")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_PACKAGESET);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after PACKAGESET and eq_opt. The value must be a string.
    p_ = r_; // pin = 2
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_11 ::= QUERY OPTIMIZATION eq_opt number {pin=3}
  private static boolean standard_set_2_1_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_11")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_QUERY, DB2_OPTIMIZATION});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after QUERY OPTIMIZATION and eq_opt. The level must be a number, for example 5.
    p_ = r_; // pin = 3
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_12 ::= REFRESH AGE eq_opt standard_set_2_1_12_3 {pin=3}
  private static boolean standard_set_2_1_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_12")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_REFRESH, DB2_AGE});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after REFRESH AGE and eq_opt.
    p_ = r_; // pin = 3
    r_ = r_ && standard_set_2_1_12_3(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_12_3
  //   : ANY | number
  private static boolean standard_set_2_1_12_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_12_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // ANY is checked before a number.
    r_ = consumeToken(builder_, DB2_ANY);
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_13 ::= SQL_CCFLAGS eq_opt string {pin=2}
  private static boolean standard_set_2_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_13")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_SQL_CCFLAGS);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after SQL_CCFLAGS and eq_opt. The flag text must be a string.
    p_ = r_; // pin = 2
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_4: ENCRYPTION PASSWORD eq_opt string_id {pin=3}
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_ENCRYPTION, DB2_PASSWORD});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pinned after ENCRYPTION PASSWORD and eq_opt. The password may be a string or an identifier,
    // through string_id.
    p_ = r_; // pin = 3
    r_ = r_ && string_id(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_5: EVENT MONITOR <<parseReference Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE>> STATE eq_opt number {pin=5}
  private static boolean standard_set_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_5")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_EVENT, DB2_MONITOR});
    r_ = r_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    r_ = r_ && consumeToken(builder_, DB2_STATE);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // The pin falls only after the monitor name, STATE and eq_opt, so SET EVENT MONITOR em1 with
    // no STATE fails and is undone. After the pin, the state must be a number.
    p_ = r_; // pin = 5
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_6: INTEGRITY FOR set_integrity_tail {pin=2}
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    // INTEGRITY FOR must both match. Then one of the three set_integrity_tail forms follows, and
    // if none matches the node is kept with an error.
    r_ = consumeTokens(builder_, 2, new IElementType[]{DB2_INTEGRITY, DB2_FOR});
    p_ = r_; // pin = 2
    r_ = r_ && set_integrity_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_7: PASSTHRU standard_set_7_1
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    // PASSTHRU is not pinned. RESET or a server name must follow, or the form is undone.
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_PASSTHRU);
    r_ = r_ && standard_set_7_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // RESET | DB2_SERVER_REFERENCE
  private static boolean standard_set_7_1(PsiBuilder b, int l) {
    // RESET is a keyword checked before the server name.
    if (!recursion_guard_(b, l, "standard_set_7_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, Db2Types.DB2_RESET);
    if (!r) r = parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CURRENT_PATH eq_opt set_path_item (COMMA set_path_item)*
  private static boolean standard_set_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8")) return false;
    boolean r = false, p = false;
    // CURRENT_PATH here is a single token, distinct from the CURRENT PATH handled in
    // standard_set_current_tail_4. Both use set_path_item for their items.
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_CURRENT_PATH);
    r = r && eq_opt(b, l + 1);
    // Pinned after CURRENT_PATH and eq_opt. The first item is reported if missing.
    p = r; // pin = 2
    r = r && report_error_(b, set_path_item(b, l + 1));
    r = p && standard_set_8_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean standard_set_8_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8_3")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = current_position_(b);
    while (true) {
      if (!standard_set_8_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "standard_set_8_3", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  // Comma and path item form a unit, so a trailing comma is undone.
  private static boolean standard_set_8_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && set_path_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ROLE eq_opt SQL_ROLE
  private static boolean standard_set_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_9")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_ROLE);
    r = r && eq_opt(b, l + 1);
    // Pinned after ROLE and eq_opt. The role name is then the only part that can fail.
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SERVER OPTION server_option_name TO DB2_STRING_LITERAL 'FOR' 'SERVER' DB2_SERVER_REFERENCE
  private static boolean standard_set_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_10")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_SERVER, DB2_OPTION);
    r = r && Db2DdlParsing.server_option_name(b, l + 1);
    r = r && consumeToken(b, DB2_TO);
    // SERVER OPTION, the option name and TO must all match before the pin. After it, the string
    // value, FOR SERVER and the server name are each required and reported. Example: SET SERVER
    // OPTION o1 TO 'Y' FOR SERVER srv1.
    p = r; // pin = 4
    r = r && report_error_(b, parseString(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, DB2_FOR, DB2_SERVER)) && r;
    r = p && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (SESSION AUTHORIZATION | SESSION_USER) eq_opt session_authorization (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = standard_set_11_0(b, l + 1);
    r = r && eq_opt(b, l + 1);
    // Pinned after the session keyword and eq_opt. The user value is reported if missing, and
    // ALLOW ADMINISTRATION may follow.
    p = r; // pin = 2
    r = r && report_error_(b, standard_set_11_2(b, l + 1));
    r = p && standard_set_11_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SESSION AUTHORIZATION | SESSION_USER
  private static boolean standard_set_11_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SESSION AUTHORIZATION goes through parseTokens, so SESSION alone is undone before
    // SESSION_USER is tried.
    r = parseTokens(b, 0, DB2_SESSION, DB2_AUTHORIZATION);
    if (!r) r = consumeToken(b, DB2_SESSION_USER);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER | CURRENT_USER | SYSTEM_USER | SQL_USER | DB2_STRING_LITERAL
  private static boolean standard_set_11_2(PsiBuilder b, int l) {
    // The keyword users come first, then a user name, then a string.
    if (!recursion_guard_(b, l, "standard_set_11_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_CURRENT_USER);
    if (!r) r = consumeToken(b, DB2_SYSTEM_USER);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11_3")) return false;
    // ALLOW ADMINISTRATION is one optional unit.
    parseTokens(b, 0, DB2_ALLOW, DB2_ADMINISTRATION);
    return true;
  }

  /* ********************************************************** */
  // DEFAULT TRANSFORM GROUP eq_opt DB2_TRANSFORM_REFERENCE
  //                   | ISOLATION eq_opt isolation_level
  //                   | LOCK TIMEOUT eq_opt timeout_level
  //                   | SCHEMA eq_opt schema_item
  //                   | PATH eq_opt path_item (COMMA path_item)*
  static boolean standard_set_current_tail(PsiBuilder b, int l) {
    // Shared tail for forms that may appear with or without CURRENT. Each branch pins after its
    // keywords and eq_opt, so a bad value is reported inside the matching branch.
    if (!recursion_guard_(b, l, "standard_set_current_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = standard_set_current_tail_0(b, l + 1);
    if (!r) r = standard_set_current_tail_1(b, l + 1);
    if (!r) r = standard_set_current_tail_2(b, l + 1);
    if (!r) r = standard_set_current_tail_3(b, l + 1);
    if (!r) r = standard_set_current_tail_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT TRANSFORM GROUP eq_opt DB2_TRANSFORM_REFERENCE
  private static boolean standard_set_current_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_DEFAULT, DB2_TRANSFORM, DB2_GROUP);
    r = r && eq_opt(b, l + 1);
    // DEFAULT TRANSFORM GROUP requires all three words. The group name is read as
    // DB2_TRANSFORM_REFERENCE and is the only part after the pin.
    p = r; // pin = 4
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ISOLATION eq_opt isolation_level
  private static boolean standard_set_current_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_ISOLATION);
    r = r && eq_opt(b, l + 1);
    // Pinned after ISOLATION and eq_opt. A value outside the five listed is reported.
    p = r; // pin = 2
    r = r && standard_set_current_tail_1_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // UR | CS | RR | RS | RESET
  private static boolean standard_set_current_tail_1_2(PsiBuilder b, int l) {
    // UR, CS, RR, RS or RESET; each is a single token, and the first consumed ends the choice.
    if (!recursion_guard_(b, l, "standard_set_current_tail_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_UR);
    if (!r) r = consumeToken(b, DB2_CS);
    if (!r) r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_RESET);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOCK TIMEOUT eq_opt timeout_level
  private static boolean standard_set_current_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_LOCK, DB2_TIMEOUT);
    r = r && eq_opt(b, l + 1);
    // Pinned after LOCK TIMEOUT and eq_opt.
    p = r; // pin = 2
    r = r && standard_set_current_tail_2_3(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WAIT (DB2_NUMERIC_LITERAL)?
  //                   | NOT WAIT
  //                   | NULL
  //                   | DB2_NUMERIC_LITERAL
  private static boolean standard_set_current_tail_2_3(PsiBuilder b, int l) {
    // WAIT with an optional number comes first, then NOT WAIT as a pair, NULL, and a plain number
    // last. SET CURRENT LOCK TIMEOUT WAIT 30 takes the first branch with 30, and 30 alone takes
    // the last.
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = standard_set_current_tail_2_3_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_WAIT);
    if (!r) r = consumeToken(b, DB2_NULL);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WAIT (DB2_NUMERIC_LITERAL)?
  private static boolean standard_set_current_tail_2_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WAIT);
    r = r && standard_set_current_tail_2_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (DB2_NUMERIC_LITERAL)?
  private static boolean standard_set_current_tail_2_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3_0_1")) return false;
    // The number after WAIT is optional.
    parseNumber(b, l + 1);
    return true;
  }

  // SCHEMA eq_opt schema_item
  private static boolean standard_set_current_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_3")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_SCHEMA);
    r = r && eq_opt(b, l + 1);
    // Pinned after SCHEMA and eq_opt.
    p = r; // pin = 2
    r = r && standard_set_current_tail_3_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // USER | SESSION_USER | SYSTEM_USER | CURRENT_USER | SQL_SCHEMA | DB2_STRING_LITERAL
  private static boolean standard_set_current_tail_3_2(PsiBuilder b, int l) {
    // The keyword values come before a schema name, then a string.
    if (!recursion_guard_(b, l, "standard_set_current_tail_3_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_SESSION_USER);
    if (!r) r = consumeToken(b, DB2_SYSTEM_USER);
    if (!r) r = consumeToken(b, DB2_CURRENT_USER);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PATH eq_opt path_item (COMMA path_item)*
  private static boolean standard_set_current_tail_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_4")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_PATH);
    r = r && eq_opt(b, l + 1);
    // Pinned after PATH and eq_opt. The first path item is reported if missing.
    p = r; // pin = 2
    r = r && report_error_(b, set_path_item(b, l + 1));
    r = p && standard_set_current_tail_4_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA path_item)*
  private static boolean standard_set_current_tail_4_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_4_3")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = current_position_(b);
    while (true) {
      if (!standard_set_current_tail_4_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "standard_set_current_tail_4_3", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  // COMMA path_item
  private static boolean standard_set_current_tail_4_3_0(PsiBuilder b, int l) {
    // Comma and path item form a unit, so a trailing comma is undone.
    if (!recursion_guard_(b, l, "standard_set_current_tail_4_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && set_path_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IDENT eq_op (DB2_RETURN_STATUS | DB2_SQL_NESTING_LEVEL | ROW_COUNT)
  static boolean statement_information(PsiBuilder b, int l) {
    // An identifier, eq_op, then one of three item names, for example v_rows = ROW_COUNT. GET
    // DIAGNOSTICS tries this when the EXCEPTION form does not start.
    if (!recursion_guard_(b, l, "statement_information")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeIdentifier(b, l + 1);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && statement_information_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2_RETURN_STATUS | DB2_SQL_NESTING_LEVEL | ROW_COUNT
  private static boolean statement_information_2(PsiBuilder b, int l) {
    // DB2_RETURN_STATUS, DB2_SQL_NESTING_LEVEL or ROW_COUNT. Any other name fails the whole item.
    if (!recursion_guard_(b, l, "statement_information_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2_RETURN_STATUS);
    if (!r) r = consumeToken(b, DB2_DB2_SQL_NESTING_LEVEL);
    if (!r) r = consumeToken(b, DB2_ROW_COUNT);
    exit_section_(b, m, null, r);
    return r;
  }


  // string_id
  //  : string
  //  | identifier
  //  ;
  static boolean string_id(PsiBuilder builder_, int level_) {
    // A string literal is tried first, then an identifier. It is used for the password in
    // authorization_clause and in SET ENCRYPTION PASSWORD.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_checked_option
  //   : online_options
  //   | DB2_GENERATE DB2_IDENTITY
  //   | query_optimization_option
  //   ;
  static boolean table_checked_option(PsiBuilder builder_, int level_) {
    // ALLOW ... ACCESS comes first, then GENERATE IDENTITY as a pair, then the query optimization
    // option. On ALLOW QUERY, online_options is undone so that the third branch can take it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_GENERATE, Db2Types.DB2_IDENTITY});
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_checked_options
  //   : table_checked_option (COMMA table_checked_option)*
  //   ;
  static boolean table_checked_options(PsiBuilder builder_, int level_) {
    // The first option is required here; set_integrity_tail_1_1 makes the whole list optional from
    // outside.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_checked_option(builder_, level_ + 1);
    result_ = result_ && table_checked_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_checked_option)*
  private static boolean table_checked_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options_1")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_checked_options_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_checked_options_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_checked_option
  private static boolean table_checked_options_1_0(PsiBuilder builder_, int level_) {
    // Comma-led options. A comma followed by a table name fails this item and is left for
    // set_integrity_tail_1_2_0, which reads it as the next table.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && table_checked_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_unchecked_options
  //   : integrity_options (DB2_FULL DB2_ACCESS)? (COMMA integrity_options (DB2_FULL DB2_ACCESS)?)*
  //   ;
  static boolean table_unchecked_options(PsiBuilder builder_, int level_) {
    // Integrity options with an optional FULL ACCESS, then comma-led repeats. Example: FOREIGN KEY
    // FULL ACCESS, CHECK, where ", CHECK" is taken by the inner list in integrity_options before
    // this loop runs.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_1(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_1")) return false;
    // FULL ACCESS is one optional unit; FULL alone is left unconsumed.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    return true;
  }

  // (COMMA integrity_options (DB2_FULL DB2_ACCESS)?)*
  private static boolean table_unchecked_options_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_unchecked_options_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_unchecked_options_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA integrity_options (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_2_0(PsiBuilder builder_, int level_) {
    // A comma, integrity options, and an optional FULL ACCESS. A comma followed by a table name
    // fails here and is left for set_integrity_tail_2_2_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2")) return false;
    // FULL ACCESS is optional after each group of options.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    return true;
  }

  /* ********************************************************** */
  // to_descendent_types
  //  : [DB2_TO ((DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*)]
  //  ;
  static boolean to_descendent_types(PsiBuilder builder_, int level_) {
    // Optional: a missing TO list is not an error, so CASCADE IMMEDIATE stands alone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types")) return false;
    to_descendent_types_0(builder_, level_ + 1);
    return true;
  }

  // DB2_TO ((DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*)
  private static boolean to_descendent_types_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // TO must be followed by ALL TABLES or a type list; TO alone fails and is undone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TO);
    result_ = result_ && to_descendent_types_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1(PsiBuilder builder_, int level_) {
    // ALL TABLES as a pair comes first. Otherwise a comma list of descendent table types follows,
    // for example TO MATERIALIZED QUERY TABLES, STAGING TABLES.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_ALL, DB2_TABLES);
    if (!result_) result_ = to_descendent_types_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // descendent_table_type (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first table type is required, and the comma-led ones follow.
    result_ = descendent_table_type(builder_, level_ + 1);
    result_ = result_ && to_descendent_types_0_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!to_descendent_types_0_1_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "to_descendent_types_0_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA descendent_table_type
  private static boolean to_descendent_types_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Comma and table type form a unit, so a trailing comma is undone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && descendent_table_type(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // transfer_ownership_statement ::= DB2_TRANSFER DB2_OWNERSHIP DB2_OF objects DB2_TO new_owner DB2_PRESERVE DB2_PRIVILEGES
  public static boolean transfer_ownership_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_ownership_statement")) return false;
    // Rejects input without a leading TRANSFER before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin 2 over TRANSFER OWNERSHIP OF. The third keyword lies past the pin index, so TRANSFER
    // OWNERSHIP followed by something other than OF is reported rather than undone.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_TRANSFER, DB2_OWNERSHIP, DB2_OF);
    pinned_ = result_;
    // After the pin, the object designator, TO, the new owner and PRESERVE PRIVILEGES are each
    // reported if missing; PRESERVE PRIVILEGES is required. Example: TRANSFER OWNERSHIP OF TABLE
    // t1 TO USER u2 PRESERVE PRIVILEGES.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, objects(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, new_owner(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_PRESERVE, DB2_PRIVILEGES)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_TRANSFER_OWNERSHIP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // values_into_statement ::= DB2_VALUES values_into_statement_1 into_clause
  public static boolean values_into_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement")) return false;
    // Rejects input without a leading VALUES before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_VALUES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUES);
    result_ = result_ && values_into_statement_1(builder_, level_ + 1);
    // Pins after VALUES and its value part, so the INTO clause is then required. This rule is
    // listed in both other_statement and explainable_sql_statement.
    pinned_ = result_;
    result_ = result_ && into_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_VALUES_INTO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // values_into_statement_1_0 | simple_expression
  private static boolean values_into_statement_1(PsiBuilder builder_, int level_) {
    // A parenthesised list is tried first; if it fails, a single expression is read. For VALUES
    // (a, b) INTO x, y, the list branch takes (a, b).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = values_into_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN simple_expression values_into_statement_1_0_2 RIGHT_PAREN
  private static boolean values_into_statement_1_0(PsiBuilder builder_, int level_) {
    // The parentheses and the first expression are required. A missing RIGHT_PAREN undoes the
    // group so that the single-expression branch can try.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && values_into_statement_1_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // values_into_statement_1_0_2_0*
  private static boolean values_into_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0_2")) return false;
    // pos_ is read before the loop and refreshed after each item; the progress check stops a pass
    // that consumed nothing.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!values_into_statement_1_0_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "values_into_statement_1_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA simple_expression
  private static boolean values_into_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    // Comma and expression form a unit, so a trailing comma before the closing parenthesis is
    // undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
