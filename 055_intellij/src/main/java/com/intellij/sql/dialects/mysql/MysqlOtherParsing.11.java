package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class MysqlOtherParsing {

  // known_system_var_assignment | <identifier> assign_op value_expression
  private static boolean variable_assignment_0_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order, so a known system-variable assignment wins over the generic
    // identifier form whenever both could match. A failed attempt is rolled back by the section,
    // so the fallback starts from the same token.
    if (!recursion_guard_(builder_, level_, "variable_assignment_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = known_system_var_assignment(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <identifier> assign_op value_expression
  private static boolean variable_assignment_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three parts must match; if the value expression fails, the identifier and operator are
    // rolled back as well.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_assignment (MYSQL_COMMA variable_assignment)*
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = variable_assignment(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true when pinned even if the tail failed, so the caller keeps the partial parse and
    // its error marks.
    return result_ || pinned_;
  }

  // (MYSQL_COMMA variable_assignment)*
  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    // Zero repetitions are fine, so this always returns true. The position guard ends the loop if
    // an iteration succeeded without consuming anything, which would otherwise spin forever.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "variable_assignment_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // MYSQL_COMMA variable_assignment
  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The pin sits on the comma. After a comma is consumed, a missing assignment is flagged as an
    // error rather than giving the comma back. The true result keeps the loop going.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_GLOBAL | MYSQL_SESSION | MYSQL_LOCAL | '@@global' dot | '@@session' dot | '@@local' dot
  static boolean variable_scope_prefix(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    if (!result_) result_ = variable_scope_prefix_3(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_4(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@global' dot
  private static boolean variable_scope_prefix_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Matched by token text, not by element type.
    result_ = consumeToken(builder_, "@@global");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@session' dot
  private static boolean variable_scope_prefix_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "@@session");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@@local' dot
  private static boolean variable_scope_prefix_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_scope_prefix_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "@@local");
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [MYSQL_WITH MYSQL_READ MYSQL_LOCK]
  static boolean with_read_lock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_read_lock")) return false;
    parseTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_LOCK);
    return true;
  }

  // MYSQL_XA xa_statement_inner
  public static boolean xa_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement")) return false;
    // Cheap early exit: no marker is opened unless the next token is XA.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_XA)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_XA);
    result_ = result_ && xa_statement_inner(builder_, level_ + 1);
    // Only a successful parse is wrapped as an XA statement node. On failure the consumed XA token
    // is rolled back.
    exit_section_(builder_, marker_, MysqlTypes.MYSQL_XA_STATEMENT, result_);
    return result_;
  }

  // ((start|begin) xid (MYSQL_JOIN|MYSQL_RESUME)?)
  // | (MYSQL_END xid (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?)
  // | (MYSQL_PREPARE xid)
  // | (MYSQL_COMMIT xid (MYSQL_ONE MYSQL_PHASE)?)
  // | (MYSQL_ROLLBACK xid)
  // | MYSQL_RECOVER
  static boolean xa_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xa_statement_inner_0(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_1(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_2(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_3(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RECOVER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (start|begin) xid (MYSQL_JOIN|MYSQL_RESUME)?
  private static boolean xa_statement_inner_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xa_statement_inner_0_0(builder_, level_ + 1);
    result_ = result_ && xid(builder_, level_ + 1);
    // The JOIN/RESUME suffix is optional, so this step never fails once the xid has matched.
    result_ = result_ && xa_statement_inner_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // start|begin
  private static boolean xa_statement_inner_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_START);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_BEGIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_JOIN|MYSQL_RESUME)?
  private static boolean xa_statement_inner_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_2")) return false;
    xa_statement_inner_0_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_JOIN|MYSQL_RESUME
  private static boolean xa_statement_inner_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_JOIN);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RESUME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_END xid (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?
  private static boolean xa_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_END);
    result_ = result_ && xid(builder_, level_ + 1);
    // Accepts END x, END x SUSPEND, and END x SUSPEND FOR MIGRATE. FOR MIGRATE is only looked for
    // after SUSPEND.
    result_ = result_ && xa_statement_inner_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?)?
  private static boolean xa_statement_inner_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2")) return false;
    xa_statement_inner_1_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_SUSPEND (MYSQL_FOR MYSQL_MIGRATE)?
  private static boolean xa_statement_inner_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_SUSPEND);
    result_ = result_ && xa_statement_inner_1_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_FOR MYSQL_MIGRATE)?
  private static boolean xa_statement_inner_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1")) return false;
    parseTokens(builder_, 0, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_MIGRATE);
    return true;
  }

  // MYSQL_PREPARE xid
  private static boolean xa_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_PREPARE);
    result_ = result_ && xid(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_COMMIT xid (MYSQL_ONE MYSQL_PHASE)?
  private static boolean xa_statement_inner_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMIT);
    result_ = result_ && xid(builder_, level_ + 1);
    // ONE PHASE is optional and always returns true, so COMMIT x alone is valid.
    result_ = result_ && xa_statement_inner_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_ONE MYSQL_PHASE)?
  private static boolean xa_statement_inner_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_3_2")) return false;
    parseTokens(builder_, 0, MysqlTypes.MYSQL_ONE, MysqlTypes.MYSQL_PHASE);
    return true;
  }

  // MYSQL_ROLLBACK xid
  private static boolean xa_statement_inner_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xa_statement_inner_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ROLLBACK);
    result_ = result_ && xid(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <string> (MYSQL_COMMA <string> (MYSQL_COMMA <number>)?)?
  public static boolean xid(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid")) return false;
    boolean result_ = false;
    // The frame name "<xid>" is what error messages show when this rule is expected but missing.
    Marker marker_ = enter_section_(builder_, level_, 0, "<xid>");
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && xid_1(builder_, level_ + 1);
    // Never pinned, so a failed xid leaves nothing behind. A successful one becomes a generic
    // element node.
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_GENERIC_ELEMENT, result_, false, null);
    return result_;
  }

  // (MYSQL_COMMA <string> (MYSQL_COMMA <number>)?)?
  private static boolean xid_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1")) return false;
    xid_1_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_COMMA <string> (MYSQL_COMMA <number>)?
  private static boolean xid_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && xid_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COMMA <number>)?
  private static boolean xid_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0_2")) return false;
    xid_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_COMMA <number>
  private static boolean xid_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xid_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // The number applies only after two strings; a comma followed by a non-number is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '0' | '1'
  static boolean zero_one(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "zero_one")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
