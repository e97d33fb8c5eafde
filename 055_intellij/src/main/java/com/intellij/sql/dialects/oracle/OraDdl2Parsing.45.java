package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parses Oracle DDL-related grammar rules.
 */
public class OraDdl2Parsing {
  // resource_parameters_0_1: {ora_unlimited|ora_default}|number
  private static boolean resource_parameters_0_1(final PsiBuilder builder_, final int level_) {
    // Every rule checks nesting depth first and returns false when it is too deep. Callers pass
    // level_ + 1 so that depth keeps growing.
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    // The keywords are tried before a number, and the first match wins.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // resource_parameters_1: ora_private_sga resource_parameters_1_1
  private static boolean resource_parameters_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PRIVATE_SGA);
    result_ = result_ && resource_parameters_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // resource_parameters_1_1: size_with_measure|ora_unlimited|ora_default
  private static boolean resource_parameters_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // A sized value is tried before the UNLIMITED and DEFAULT keywords. A failed attempt leaves
    // the position unchanged for the next alternative.
    result_ = size_with_measure(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_statement: ora_revoke revoke_topic revoke_statement_2 revoke_statement_3 ora_from grantee_clause revoke_statement_6
  public static boolean revoke_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // This is a cheap pre-check. Without a leading REVOKE, the method leaves without opening a
    // section.
    if (!nextTokenIs(builder_, ORA_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_REVOKE);
    result_ = result_ && revoke_topic(builder_, level_ + 1);
    pinned_ = result_;
    // The pin is set once REVOKE and the first topic have matched. From here on the statement is
    // committed: it no longer backtracks, and later failures are reported as errors rather than
    // rejecting the statement.
    result_ = result_ && report_error_(builder_, revoke_statement_2(builder_, level_ + 1));
    // The call comes before "&& result_" on purpose. Each remaining part is still parsed after an
    // earlier part failed, so one missing piece does not hide errors in the rest.
    result_ = pinned_ && report_error_(builder_, revoke_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, grantee_clause(builder_, level_ + 1)) && result_;
    // This part is not wrapped in report_error_ because it is optional and returns true unless the
    // recursion guard trips.
    result_ = pinned_ && revoke_statement_6(builder_, level_ + 1) && result_;
    // The ORA_REVOKE_STATEMENT node is closed even when result_ is false, as long as the statement
    // is pinned.
    exit_section_(builder_, level_, marker_, ORA_REVOKE_STATEMENT, result_, pinned_, null);
    // Once pinned, the caller sees success, so a partly valid REVOKE stays one element with errors
    // inside it.
    return result_ || pinned_;
  }

  // revoke_statement_2: revoke_statement_2_0*
  private static boolean revoke_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    while (true) {
      final int pos_ = current_position_(builder_);
      if (!revoke_statement_2_0(builder_, level_ + 1)) break;
      // The loop stops when an iteration matched without advancing, so a part that can match empty
      // input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "revoke_statement_2", pos_)) break;
    }
    return true;
  }

  // revoke_statement_2_0: ora_comma revoke_topic
  private static boolean revoke_statement_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && revoke_topic(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_statement_3: on_object_clause?
  private static boolean revoke_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_3")) return false;
    // The result is ignored because the clause is optional. Its absence does not fail the
    // statement.
    on_object_clause(builder_, level_ + 1);
    return true;
  }

  // revoke_statement_6: revoke_statement_6_0?
  private static boolean revoke_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_6")) return false;
    revoke_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // revoke_statement_6_0: ora_cascade ora_constraints|ora_force
  private static boolean revoke_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_6_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // CASCADE must be followed by CONSTRAINTS. A lone CASCADE fails here and falls through to
    // FORCE.
    result_ = parseTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_topic: revoke_topic_0|system_privilege|object_privilege|sql_role_reference
  static boolean revoke_topic(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. ALL [PRIVILEGES] is therefore
    // tried before the privilege and role forms.
    result_ = revoke_topic_0(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.system_privilege(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.object_privilege(builder_, level_ + 1);
    // As the last alternative, the role reference is reached only when no privilege form matched.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_topic_0: ora_all revoke_topic_0_1
  private static boolean revoke_topic_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    result_ = result_ && revoke_topic_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // revoke_topic_0_1: ora_privileges?
  private static boolean revoke_topic_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic_0_1")) return false;
    consumeToken(builder_, ORA_PRIVILEGES);
    return true;
  }

  /* ********************************************************** */
  // start rolling migration to string |
  //   stop rolling migration
  static boolean rolling_migration_clauses(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "rolling_migration_clauses")) return false;
    // The parse fails fast unless the next token is START or STOP, the only possible first tokens
    // of either branch.
    if (!nextTokenIs(builder_, "", ORA_START, ORA_STOP)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = rolling_migration_clauses_0(builder_, level_ + 1);
    // This is reached only when the START branch failed. A failed branch leaves the position
    // unchanged, so this branch also starts at the same token.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_STOP, ORA_ROLLING, ORA_MIGRATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // start rolling migration to string
  private static boolean rolling_migration_clauses_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "rolling_migration_clauses_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // All four keywords must match in order before the string is read. For example, "START ROLLING
    // MIGRATION TO 'x'".
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_ROLLING, ORA_MIGRATION, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // guard (all | standby | none)
  static boolean security_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GUARD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_GUARD);
    // GUARD alone pins the clause. A missing ALL, STANDBY or NONE is reported but still counts as
    // success.
    pinned_ = result_;
    result_ = result_ && security_clause_1(builder_, level_ + 1);
    // With a null element type, the clause adds no node of its own, and its tokens belong to the
    // enclosing element.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // all | standby | none
  private static boolean security_clause_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clause_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = consumeToken(builder_, ORA_STANDBY);
    if (!result_) result_ = consumeToken(builder_, ORA_NONE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // enable_disable ora_restricted ora_session |
  //   set encryption wallet open identified_by_clause |
  //   set encryption wallet close identified_by_clause? |
  //   set_encryption_key
  static boolean security_clauses(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = security_clauses_0(builder_, level_ + 1);
    // Both wallet forms begin with SET ENCRYPTION WALLET and differ only at OPEN or CLOSE. Each
    // branch backtracks on its own, so the order between them does not matter.
    if (!result_) result_ = security_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = security_clauses_2(builder_, level_ + 1);
    // SET ENCRYPTION KEY shares the SET ENCRYPTION prefix with the wallet forms. It is tried after
    // they fail on the third keyword.
    if (!result_) result_ = set_encryption_key(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // enable_disable ora_restricted ora_session
  private static boolean security_clauses_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_RESTRICTED, ORA_SESSION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set encryption wallet open identified_by_clause
  private static boolean security_clauses_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_WALLET, ORA_OPEN);
    // OPEN requires the identified-by clause. In the CLOSE form it is optional.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set encryption wallet close identified_by_clause?
  private static boolean security_clauses_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_2")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_WALLET, ORA_CLOSE);
    result_ = result_ && security_clauses_2_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identified_by_clause?
  private static boolean security_clauses_2_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_2_4")) return false;
    // The result is ignored, so CLOSE with no identified-by clause still succeeds.
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // set encryption key ( string? identified_by_clause | identified_by_clause (migrate using string)? )
  static boolean set_encryption_key(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key")) return false;
    // This pre-check lets the rule exit without a section unless the next token is SET.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_KEY);
    result_ = result_ && set_encryption_key_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string? identified_by_clause | identified_by_clause (migrate using string)?
  private static boolean set_encryption_key_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // The first alternative that matches wins. Each failed alternative leaves the position where
    // it started.
    result_ = set_encryption_key_3_0(builder_, level_ + 1);
    if (!result_) result_ = set_encryption_key_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string? identified_by_clause
  private static boolean set_encryption_key_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = set_encryption_key_3_0_0(builder_, level_ + 1);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string?
  private static boolean set_encryption_key_3_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_0")) return false;
    // The optional string is skipped silently when absent. That lets this branch also accept a
    // bare identified-by clause.
    parseString(builder_, level_ + 1);
    return true;
  }

  // identified_by_clause (migrate using string)?
  private static boolean set_encryption_key_3_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_1")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    result_ = result_ && set_encryption_key_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (migrate using string)?
  private static boolean set_encryption_key_3_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_1_1")) return false;
    // The optional MIGRATE USING string suffix is ignored when absent.
    set_encryption_key_3_1_1_0(builder_, level_ + 1);
    return true;
  }

  // migrate using string
  private static boolean set_encryption_key_3_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_1_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    // MIGRATE and USING must both match before the string is required.
    result_ = consumeTokens(builder_, 0, ORA_MIGRATE, ORA_USING);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // system_parameter_name ora_op_eq value_expression (comma value_expression)* set_parameter_clause_4 set_parameter_clause_5 set_parameter_clause_6
  static boolean set_parameter_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = system_parameter_name(builder_, level_ + 1);
    // The clause is pinned as soon as the parameter name matches. Errors after that point are
    // reported instead of backtracking.
    pinned_ = result_;
    // This uses "result_ &&" rather than the pinned form. The "=" is therefore checked only when
    // the name matched, and the parts after it are still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // The first value is required. Further values come through the comma-separated list that
    // follows.
    result_ = pinned_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_5(builder_, level_ + 1)) && result_;
    // The last optional part is not wrapped in report_error_ because it reports no error of its
    // own.
    result_ = pinned_ && set_parameter_clause_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, the caller sees success even if parts after the name failed.
    return result_ || pinned_;
  }

  // (comma value_expression)*
  private static boolean set_parameter_clause_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_3")) return false;
    while (true) {
      final int pos_ = current_position_(builder_);
      if (!set_parameter_clause_3_0(builder_, level_ + 1)) break;
      // The loop stops when an iteration consumed no tokens, which guards against an endless loop
      // on empty matches.
      if (!empty_element_parsed_guard_(builder_, "set_parameter_clause_3", pos_)) break;
    }
    return true;
  }

  // comma value_expression
  private static boolean set_parameter_clause_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_3_0")) return false;
    boolean result_ = false;
    final Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_parameter_clause_4_0?
  private static boolean set_parameter_clause_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_4")) return false;
    // The result is ignored, so the optional part never fails the enclosing clause.
    set_parameter_clause_4_0(builder_, level_ + 1);
    return true;
  }

}
