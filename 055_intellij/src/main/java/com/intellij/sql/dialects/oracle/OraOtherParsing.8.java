package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_RESTORE_POINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE;

/**
 * Parsing rules for the Oracle ROLLBACK, SAVEPOINT and SET statements and for the restore point
 * and SCN/TIMESTAMP clauses. Every rule checks recursion_guard_ first and passes level_ + 1 to its
 * sub-rules, so nesting depth stays bounded.
 */
public class OraOtherParsing {
  static boolean restore_point_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_point_clause")) return false;
    // Cheap lookahead: without RESTORE no section is opened and nothing is consumed.
    if (!nextTokenIs(builder_, ORA_RESTORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 1, ORA_RESTORE, ORA_POINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_RESTORE_POINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, this returns true even if the reference is missing. Callers then treat the
    // clause as matched and do not try other alternatives at this position.
    return result_ || pinned_;
  }

  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ROLLBACK);
    pinned_ = result_; // pin = 1
    // WORK is optional, so this part always succeeds. report_error_ only matters if that ever
    // changes.
    result_ = result_ && report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // pinned_ comes first so the optional tail is still parsed after a failed WORK part. Because
    // result_ is last, the tail runs even when result_ is already false.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    // The token's result is ignored on purpose: a missing WORK is not an error.
    consumeToken(builder_, ORA_WORK);
    return true;
  }

  // (TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE | FORCE SQL_STRING)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    // The whole target clause is optional. A bare ROLLBACK is complete and leaves the next token
    // for the caller.
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE | FORCE SQL_STRING
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rollback_statement_2_0_0(builder_, level_ + 1);
    // The alternatives start with different keywords (TO or FORCE), so trying them in this order
    // never hides one behind the other.
    if (!result_) result_ = rollback_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO SAVEPOINT? SQL_SAVEPOINT_REFERENCE
  private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TO);
    result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    // This sequence is not pinned. "TO" with no savepoint reference rolls back to before TO, and
    // the FORCE branch is tried instead.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SAVEPOINT?
  private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1")) return false;
    consumeToken(builder_, ORA_SAVEPOINT);
    return true;
  }

  // FORCE SQL_STRING
  private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FORCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!nextTokenIs(builder_, ORA_SAVEPOINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SAVEPOINT);
    // Also unpinned. SAVEPOINT without a reference fails the whole statement, and the marker rolls
    // back without leaving a node.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    exit_section_(builder_, marker_, ORA_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  static boolean scn_timestamp(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scn_timestamp")) return false;
    if (!nextTokenIs(builder_, "", ORA_SCN, ORA_TIMESTAMP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SCN);
    // Exactly one keyword is consumed; SCN is checked before TIMESTAMP.
    if (!result_) result_ = consumeToken(builder_, ORA_TIMESTAMP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_SET_STATEMENT, result_, pinned_, null);
    // After SET, the statement counts as matched even if no tail form follows.
    return result_ || pinned_;
  }

  // set_statement_tail_0|set_statement_tail_1|set_statement_tail_2
  static boolean set_statement_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_tail_1(builder_, level_ + 1);
    // Order matters: tail_0 and tail_1 pin on their first keyword. After CONSTRAINT(S) or ROLE is
    // consumed, later alternatives are never tried.
    if (!result_) result_ = set_statement_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CONSTRAINTS | CONSTRAINT) (ALL | set_statement_tail_0_1_1) (IMMEDIATE | DEFERRED)
  private static boolean set_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = set_statement_tail_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_statement_tail_0_1(builder_, level_ + 1));
    // The IMMEDIATE/DEFERRED keyword is parsed even when the ALL-or-list part failed. For example,
    // in "SET CONSTRAINTS IMMEDIATE" the missing list is reported and IMMEDIATE is still consumed.
    result_ = pinned_ && set_statement_tail_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CONSTRAINTS | CONSTRAINT
  private static boolean set_statement_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, ORA_CONSTRAINT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL | set_statement_tail_0_1_1
  private static boolean set_statement_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = set_statement_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_CONSTRAINT_REFERENCE set_statement_tail_0_1_1_1
  private static boolean set_statement_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // The pin is the first constraint reference. A broken comma list after it does not undo the
    // reference.
    pinned_ = result_; // pin = SQL_CONSTRAINT_REFERENCE
    result_ = result_ && set_statement_tail_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_statement_tail_0_1_1_1_0*
  private static boolean set_statement_tail_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_0_1_1_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_0_1_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_CONSTRAINT_REFERENCE
  private static boolean set_statement_tail_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_1_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // The pin is on COMMA. A trailing comma with no reference still counts as one iteration and
    // reports the missing reference.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // IMMEDIATE | DEFERRED
  private static boolean set_statement_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFERRED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE set_statement_tail_1_1
  private static boolean set_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ROLE);
    pinned_ = result_; // pin = ROLE
    result_ = result_ && set_statement_tail_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL set_statement_tail_1_1_0_1 | NONE | SQL_ROLE_REFERENCE set_statement_tail_1_1_2_1 set_statement_tail_1_1_2_2
  private static boolean set_statement_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = set_statement_tail_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NONE);
    // ALL is tried before the role-reference branch and pins. That way the word ALL is never read
    // as a role name, and NONE is checked before any role reference.
    if (!result_) result_ = set_statement_tail_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL set_statement_tail_1_1_0_1
  private static boolean set_statement_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_ALL);
    // "ALL" alone is accepted; the EXCEPT list is optional.
    pinned_ = result_; // pin = ALL
    result_ = result_ && set_statement_tail_1_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (EXCEPT SQL_ROLE_REFERENCE set_statement_tail_1_1_0_1_0_2)?
  private static boolean set_statement_tail_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1")) return false;
    set_statement_tail_1_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // EXCEPT SQL_ROLE_REFERENCE set_statement_tail_1_1_0_1_0_2
  private static boolean set_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_EXCEPT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // The comma list is still attempted when the role after EXCEPT is missing, so more references
    // can be parsed for recovery.
    result_ = pinned_ && set_statement_tail_1_1_0_1_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_statement_tail_1_1_0_1_0_2_0*
  private static boolean set_statement_tail_1_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_1_1_0_1_0_2_0(builder_, level_ + 1)) break;
      // This is the same zero-progress guard as in the constraint list.
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_1_1_0_1_0_2", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_ROLE_REFERENCE
  private static boolean set_statement_tail_1_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_0_1_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_ROLE_REFERENCE set_statement_tail_1_1_2_1 set_statement_tail_1_1_2_2
  private static boolean set_statement_tail_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_statement_tail_1_1_2_1(builder_, level_ + 1));
    // The optional IDENTIFIED BY clause comes before any further ", role" entries. The list is
    // parsed even if that clause reported an error.
    result_ = pinned_ && set_statement_tail_1_1_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identified_by_clause?
  private static boolean set_statement_tail_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_1")) return false;
    identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // set_statement_tail_1_1_2_2_0*
  private static boolean set_statement_tail_1_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_tail_1_1_2_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_statement_tail_1_1_2_2_0(builder_, level_ + 1)) break;
      // This is the zero-progress guard for the role list after the first role.
      if (!empty_element_parsed_guard_(builder_, "set_statement_tail_1_1_2_2", pos_)) break;
    }
    return true;
  }

}
