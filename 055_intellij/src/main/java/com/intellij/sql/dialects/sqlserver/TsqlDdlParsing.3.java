package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Grammar rules for T-SQL DDL statements.
 */
public class TsqlDdlParsing {
  // ( ',' TSQL_LOGICAL_FILE_REFERENCE )*
  private static boolean alter_assembly_statement_5_0_2_1_1(final PsiBuilder builder_, final int level_) {
    // The recursion guard returns false when the nesting level is too deep, so the enclosing rule
    // fails instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_5_0_2_1_1")) return false;
    // The start position is taken before the loop and refreshed after each pass. This is
    // equivalent to the per-iteration capture used in the other repetition loops.
    int pos_ = current_position_(builder_);
    while (true) {
      // A failed "," + reference attempt is rolled back by its own section, so a trailing comma is
      // left unconsumed and ends the loop.
      if (!alter_assembly_statement_5_0_2_1_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without consuming tokens, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_assembly_statement_5_0_2_1_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero repetitions are valid, so this always returns true unless the recursion guard refused
    // entry.
    return true;
  }

  // ',' TSQL_LOGICAL_FILE_REFERENCE
  private static boolean alter_assembly_statement_5_0_2_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_5_0_2_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The reference is only tried after a comma. If it fails, exit_section_ with a false result
    // rolls back the comma as well.
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ADD FILE FROM assembly_file_source ( ',' assembly_file_source )* )?
  private static boolean alter_assembly_statement_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_6")) return false;
    // The optional group's result is ignored. A partial "ADD FILE FROM" that fails is rolled back
    // by its own section, and the rule still succeeds.
    alter_assembly_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ADD FILE FROM assembly_file_source ( ',' assembly_file_source )*
  private static boolean alter_assembly_statement_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // All three keywords must match in order before any file source is parsed.
    result_ = consumeTokens(builder_, 0, TSQL_ADD, TSQL_FILE, TSQL_FROM);
    result_ = result_ && assembly_file_source(builder_, level_ + 1);
    result_ = result_ && alter_assembly_statement_6_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' assembly_file_source )*
  private static boolean alter_assembly_statement_6_0_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_6_0_4")) return false;
    while (true) {
      // The position is recorded before each attempt so the empty-element guard can compare it
      // with the position after the attempt.
      final int pos_ = current_position_(builder_);
      if (!alter_assembly_statement_6_0_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_assembly_statement_6_0_4", pos_)) break;
    }
    return true;
  }

  // ',' assembly_file_source
  private static boolean alter_assembly_statement_6_0_4_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_assembly_statement_6_0_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && assembly_file_source(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_asymmetric_key_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_asymmetric_key_statement")) return false;
    // This cheap lookahead rejects non-ALTER input before any section marker is opened.
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_ASYMMETRIC, TSQL_KEY);
    // The pin is the result of the keyword run alone, so a failed reference or clause later cannot
    // unpin the statement.
    pinned_ = result_;
    // report_error_ wraps the reference so a missing key name is recorded as an error rather than
    // aborting the statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE));
    // pinned_ is tested before the sub-rule and result_ after it, so the clause is still parsed
    // after the key reference fails. Errors after the pin do not stop parsing of later parts.
    result_ = pinned_ && alter_asymmetric_key_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    // Once the leading keywords match, the caller sees success even if later parts failed. For
    // example, "ALTER ASYMMETRIC KEY k" with no action still returns true and closes a
    // TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT node, because pinned_ is true.
    return result_ || pinned_;
  }

  // REMOVE PRIVATE KEY | with_private_key_clause
  private static boolean alter_asymmetric_key_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_asymmetric_key_statement_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // REMOVE PRIVATE KEY is tried first. If it does not match, the input is offered to the next
    // alternative.
    result_ = parseTokens(builder_, 0, TSQL_REMOVE, TSQL_PRIVATE, TSQL_KEY);
    // The fallback runs only when the REMOVE form did not match.
    if (!result_) result_ = with_private_key_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean alter_audit_action(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The optional column list is only attempted after an audit action has parsed.
    result_ = audit_action(builder_, level_ + 1);
    result_ = result_ && alter_audit_action_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean alter_audit_action_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_1")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  static boolean alter_audit_action_specification(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_specification")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_audit_action(builder_, level_ + 1);
    result_ = result_ && alter_audit_action_specification_1(builder_, level_ + 1);
    // The parts are strictly sequential: actions, then the securable, BY, and at least one
    // principal. Any missing part fails the whole specification and rolls it back.
    result_ = result_ && on_securable_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_BY);
    result_ = result_ && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1);
    result_ = result_ && alter_audit_action_specification_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' alter_audit_action )*
  private static boolean alter_audit_action_specification_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_specification_1")) return false;
    while (true) {
      final int pos_ = current_position_(builder_);
      if (!alter_audit_action_specification_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_audit_action_specification_1", pos_)) break;
    }
    return true;
  }

  // ',' alter_audit_action
  private static boolean alter_audit_action_specification_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_specification_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && alter_audit_action(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' user_or_role_ref )*
  private static boolean alter_audit_action_specification_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_specification_5")) return false;
    while (true) {
      final int pos_ = current_position_(builder_);
      if (!alter_audit_action_specification_5_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_audit_action_specification_5", pos_)) break;
    }
    return true;
  }

  // ',' user_or_role_ref
  private static boolean alter_audit_action_specification_5_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_audit_action_specification_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_authorization_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_authorization_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, on_securable_clause(builder_, level_ + 1));
    // TO is checked even when the securable failed, so a statement with a bad securable still
    // reports errors for later parts.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_TO)) && result_;
    result_ = pinned_ && alter_authorization_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_AUTHORIZATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SCHEMA OWNER | user_reference
  private static boolean alter_authorization_statement_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_authorization_statement_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The two-keyword SCHEMA OWNER form takes precedence. Any other input is parsed as a user
    // reference.
    result_ = parseTokens(builder_, 0, TSQL_SCHEMA, TSQL_OWNER);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_broker_priority_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_broker_priority_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_BROKER, TSQL_PRIORITY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONVERSATION_PRIORITY_REFERENCE));
    // FOR CONVERSATION must follow the priority reference before the SET clause.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_FOR, TSQL_CONVERSATION)) && result_;
    result_ = pinned_ && broker_priority_set_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_BROKER_PRIORITY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean alter_certificate_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_certificate_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_CERTIFICATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CERTIFICATE_REFERENCE));
    // Exactly one of the three alternative actions must follow the certificate name.
    result_ = pinned_ && alter_certificate_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_CERTIFICATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // REMOVE PRIVATE KEY | with_private_key_clause | WITH ACTIVE FOR BEGIN_DIALOG '=' on_off
  private static boolean alter_certificate_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_certificate_statement_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, TSQL_REMOVE, TSQL_PRIVATE, TSQL_KEY);
    if (!result_) result_ = with_private_key_clause(builder_, level_ + 1);
    // The WITH ACTIVE FOR BEGIN_DIALOG form is the last alternative, tried only after the earlier
    // two fail.
    if (!result_) result_ = alter_certificate_statement_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // WITH ACTIVE FOR BEGIN_DIALOG '=' on_off
  private static boolean alter_certificate_statement_3_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_certificate_statement_3_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_ACTIVE, TSQL_FOR, TSQL_BEGIN_DIALOG);
    // The "=" is required between BEGIN_DIALOG and the on/off value.
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_credential_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_credential_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, TSQL_ALTER, TSQL_CREDENTIAL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CREDENTIAL_REFERENCE));
    // Each part after the pin is attempted regardless of earlier failures, in the order WITH
    // IDENTITY, "=", string, optional secret.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_WITH, TSQL_IDENTITY)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_credential_statement_7(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_ALTER_CREDENTIAL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ',' SECRET '=' string)?
  private static boolean alter_credential_statement_7(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_credential_statement_7")) return false;
    // The SECRET clause is optional. Its failure does not affect the statement's result.
    alter_credential_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ',' SECRET '=' string
  private static boolean alter_credential_statement_7_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_credential_statement_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The clause requires a leading comma after the identity string. Without it, nothing is
    // consumed and the optional group is skipped.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && consumeToken(builder_, TSQL_SECRET);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
