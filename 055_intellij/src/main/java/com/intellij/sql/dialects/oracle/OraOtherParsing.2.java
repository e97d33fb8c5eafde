package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/*
 * Oracle grammar rules for auditing, commenting and column association.
 */
public class OraOtherParsing {

  // (',' sql_operation)*
  private static boolean audit_schema_object_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_schema_object_clause_0_1_1")) return false;
    // Position before each iteration, used by the guard below.
    int c = current_position_(builder_);
    while (true) {
      // Each repetition needs a comma first; without one the loop ends and the list is complete.
      if (!audit_schema_object_clause_0_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration left the position at c, so a match that consumes nothing
      // cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "audit_schema_object_clause_0_1_1", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' sql_operation
  private static boolean audit_schema_object_clause_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_schema_object_clause_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    r = r && sql_operation(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_audit (audit_operation_clause | audit_schema_object_clause | k_network) (k_by (k_session | k_access))?
  //                (k_whenever k_not? k_successful)?
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    // Recursion guard, keyed by the rule name; every nested call passes level_ + 1, so the depth
    // grows by one per rule entered.
    if (!recursion_guard_(builder_, level_, "audit_statement")) return false;
    // Cheap look-ahead check, so no marker is opened when the statement cannot start here.
    if (!nextTokenIs(builder_, ORA_AUDIT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    r = consumeToken(builder_, ORA_AUDIT);
    // Pinned on the first token: once AUDIT is consumed, p stays true and the method returns true
    // even if later parts fail.
    p = r; // pin = 1
    // Uses r rather than p, so this part runs only when AUDIT was actually consumed.
    r = r && report_error_(builder_, audit_statement_1(builder_, level_ + 1));
    // p comes first and r last, so this part is still parsed after the previous one failed. For
    // example, with a bad clause after AUDIT, r is false, but BY SESSION is still consumed.
    r = p && report_error_(builder_, audit_statement_2(builder_, level_ + 1)) && r;
    // Optional tail, so it always returns true; it is evaluated before "&& r" so that it still
    // runs when r is already false.
    r = p && audit_statement_3(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, ORA_AUDIT_STATEMENT, r, p, null);
    // True whenever the keyword was consumed, so callers keep the statement node even when it
    // holds errors.
    return r || p;
  }

  // audit_operation_clause | audit_schema_object_clause | k_network
  private static boolean audit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins; a later one is tried only
    // after an earlier one fails.
    r = audit_operation_clause(builder_, level_ + 1);
    if (!r) r = audit_schema_object_clause(builder_, level_ + 1);
    if (!r) r = consumeToken(builder_, ORA_NETWORK);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (k_by (k_session | k_access))?
  private static boolean audit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2")) return false;
    // Optional group: its result is ignored, so a BY that is not followed by SESSION or ACCESS
    // fails its own section and the statement goes on.
    audit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // k_by (k_session | k_access)
  private static boolean audit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_BY);
    r = r && audit_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_session | k_access
  private static boolean audit_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_SESSION);
    if (!r) r = consumeToken(builder_, ORA_ACCESS);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (k_whenever k_not?  k_successful)?
  private static boolean audit_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3")) return false;
    // Optional group; WHENEVER without a closing SUCCESSFUL fails only this section, not the
    // statement.
    audit_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // k_whenever k_not?  k_successful
  private static boolean audit_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_WHENEVER);
    r = r && audit_statement_3_0_1(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_SUCCESSFUL);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_not?
  private static boolean audit_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0_1")) return false;
    // Result ignored, so NOT may be absent.
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  /* ********************************************************** */
  // k_by user_ref (',' user_ref)* | k_in k_session k_current
  public static boolean auditing_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause")) return false;
    // The quoted name is the rule label passed to the look-ahead check; only BY or IN can start
    // this clause.
    if (!nextTokenIs(builder_, "<auditing by clause>", ORA_BY, ORA_IN)) return false;
    boolean r;
    Marker m = enter_section_(builder_, level_, 0, "<auditing by clause>");
    r = auditing_by_clause_0(builder_, level_ + 1);
    // Tried only when the BY form fails; all three tokens IN SESSION CURRENT must follow in
    // sequence.
    if (!r) r = parseTokens(builder_, 0, ORA_IN, ORA_SESSION, ORA_CURRENT);
    exit_section_(builder_, level_, m, ORA_AUDITING_BY_CLAUSE, r, false, null);
    return r;
  }

  // k_by user_ref (',' user_ref)*
  private static boolean auditing_by_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_BY);
    // At least one user reference is required before any comma-separated ones.
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    r = r && auditing_by_clause_0_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // auditing_by_clause_0_2_0*
  private static boolean auditing_by_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0_2")) return false;
    int c = current_position_(builder_);
    while (true) {
      if (!auditing_by_clause_0_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "auditing_by_clause_0_2", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' user_ref
  private static boolean auditing_by_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_by_clause_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SQL_REFERENCE | k_directory dirName | k_mining k_model javaRef | k_default
  static boolean auditing_object(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // A plain reference is tried before the keyword forms, so it takes precedence whenever it
    // parses.
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!r) r = auditing_object_1(builder_, level_ + 1);
    if (!r) r = auditing_object_2(builder_, level_ + 1);
    // DEFAULT is the last alternative, tried only when every reference form fails.
    if (!r) r = consumeToken(builder_, ORA_DEFAULT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_directory dirName
  private static boolean auditing_object_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_DIRECTORY);
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_mining k_model javaRef
  private static boolean auditing_object_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_object_2")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeTokens(builder_, 0, ORA_MINING, ORA_MODEL);
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // k_on auditing_object
  public static boolean auditing_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "auditing_on_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    r = consumeToken(builder_, ORA_ON);
    // Pinned after ON: from here the clause reports success even if no auditing object follows.
    p = r; // pin = 1
    r = r && auditing_object(builder_, level_ + 1);
    exit_section_(builder_, level_, m, ORA_AUDITING_ON_CLAUSE, r, p, null);
    return r || p;
  }

  // k_columns column_ref (',' column_ref)* using_statistics_type
  static boolean column_association(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association")) return false;
    // Only COLUMNS can start this rule; it is not pinned, so any later failure makes the whole
    // rule fail.
    if (!nextTokenIs(builder_, ORA_COLUMNS)) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COLUMNS);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r = r && column_association_2(builder_, level_ + 1);
    // The statistics-type part is mandatory; without it the column list alone does not match.
    r = r && using_statistics_type(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // column_association_2_0*
  private static boolean column_association_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association_2")) return false;
    int c = current_position_(builder_);
    while (true) {
      if (!column_association_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_association_2", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // ',' column_ref
  private static boolean column_association_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_association_2_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COMMA);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // k_comment k_on comment_target k_is string
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_COMMENT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder_, level_, 0, null);
    // Pin 2: both COMMENT and ON must be consumed before the statement is pinned. COMMENT alone
    // leaves r and p false, so the method returns false.
    r = consumeTokens(builder_, 2, ORA_COMMENT, ORA_ON);
    p = r; // pin = 2
    r = r && report_error_(builder_, comment_target(builder_, level_ + 1));
    // Evaluated even if the target failed, so IS and the string are still consumed after a bad
    // target.
    r = p && report_error_(builder_, consumeToken(builder_, ORA_IS)) && r;
    // The string is the last element.
    r = p && parseString(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, ORA_COMMENT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // k_column column_ref | k_edition edition_ref | k_indextype indextype_ref | k_materialized k_view
  //                                                table_ref | k_mining k_model javaRef | k_operator operator_ref
  //                                                | comment_target_6
  static boolean comment_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // Targets are tried in this order; each starts with its own keyword, except comment_target_6,
    // which is tried last.
    r = comment_target_0(builder_, level_ + 1);
    if (!r) r = comment_target_1(builder_, level_ + 1);
    if (!r) r = comment_target_2(builder_, level_ + 1);
    if (!r) r = comment_target_3(builder_, level_ + 1);
    if (!r) r = comment_target_4(builder_, level_ + 1);
    if (!r) r = comment_target_5(builder_, level_ + 1);
    if (!r) r = comment_target_6(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_column column_ref
  private static boolean comment_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_0")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_COLUMN);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_edition edition_ref
  private static boolean comment_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_1")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_EDITION);
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_indextype indextype_ref
  private static boolean comment_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_2")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_INDEXTYPE);
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_materialized k_view table_ref
  private static boolean comment_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_3")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    // MATERIALIZED and VIEW must appear together before the table reference.
    r = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_mining k_model javaRef
  private static boolean comment_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_4")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeTokens(builder_, 0, ORA_MINING, ORA_MODEL);
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // k_operator operator_ref
  private static boolean comment_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_target_5")) return false;
    boolean r;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, ORA_OPERATOR);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(builder_, m, null, r);
    return r;
  }

}
