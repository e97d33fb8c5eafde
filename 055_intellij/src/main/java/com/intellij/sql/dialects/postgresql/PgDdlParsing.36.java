package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {

  /* ********************************************************** */
  // privilege_usu (',' privilege_usu)*
  private static boolean privileges_usu_1(PsiBuilder b, int l) {
    // Each nested call passes l + 1, so the guard bounds the nesting depth across the whole rule
    // chain.
    if (!recursion_guard_(b, l, "privileges_usu_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = privilege_usu(b, l + 1);
    r = r && privileges_usu_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' privilege_usu)*
  private static boolean privileges_usu_1_1(PsiBuilder b, int l) {
    // Zero repetitions is valid, so this always returns true. The guard stops the loop if an
    // iteration consumes nothing, which would otherwise loop forever at the same position.
    if (!recursion_guard_(b, l, "privileges_usu_1_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!privileges_usu_1_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "privileges_usu_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' privilege_usu
  private static boolean privileges_usu_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privileges_usu_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && privilege_usu(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RANGE '(' SUBTYPE '=' type_element (',' SUBTYPE_OPCLASS '=' operator_class_ref)? (',' COLLATION '=' collation_ref)? (',' CANONICAL '=' function_ref)? (',' SUBTYPE_DIFF '=' function_ref)? ')'
  static boolean range_statement(PsiBuilder b, int l) {
    // Once RANGE is consumed the statement is pinned. Every later item is still parsed after an
    // earlier one fails, because `p && report_error_(...) && r` evaluates the item before it looks
    // at r. Each failure is logged as an error without stopping the parse, and the method then
    // returns true through `r || p`.
    if (!recursion_guard_(b, l, "range_statement")) return false;
    // This cheap lookahead returns false before any marker is created, so a non-matching token
    // costs no section work.
    if (!nextTokenIs(b, PG_RANGE)) return false;
    boolean r;
    boolean p;
    // The four optional clauses below must appear in this fixed order. For example, COLLATION
    // written before SUBTYPE_OPCLASS is not matched by the SUBTYPE_OPCLASS slot.
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_RANGE);
    p = r; // pin = 1
    // Here r still equals p, so `r &&` and `p &&` behave the same for this first item after the
    // pin.
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    r = p && report_error_(b, consumeToken(b, PG_SUBTYPE)) && r;
    r = p && report_error_(b, consumeToken(b, PG_OP_EQ)) && r;
    r = p && report_error_(b, type_element(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_5(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_6(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, range_statement_8(b, l + 1)) && r;
    // The closing paren is not wrapped in report_error_. Its failure reaches only r, which
    // exit_section_ receives together with p.
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    // The null element type means this method builds no node of its own. The parsed tokens stay in
    // whatever node encloses the call.
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' SUBTYPE_OPCLASS '=' operator_class_ref)?
  private static boolean range_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_5")) return false;
    range_statement_5_0(b, l + 1);
    return true;
  }

  // ',' SUBTYPE_OPCLASS '=' operator_class_ref
  private static boolean range_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_SUBTYPE_OPCLASS);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' COLLATION '=' collation_ref)?
  private static boolean range_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_6")) return false;
    range_statement_6_0(b, l + 1);
    return true;
  }

  // ',' COLLATION '=' collation_ref
  private static boolean range_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_COLLATION);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && PgGeneratedParser.collation_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' CANONICAL '=' function_ref)?
  private static boolean range_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_7")) return false;
    range_statement_7_0(b, l + 1);
    return true;
  }

  // ',' CANONICAL '=' function_ref
  private static boolean range_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_7_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_CANONICAL);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' SUBTYPE_DIFF '=' function_ref)?
  private static boolean range_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_8")) return false;
    range_statement_8_0(b, l + 1);
    return true;
  }

  // ',' SUBTYPE_DIFF '=' function_ref
  private static boolean range_statement_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_statement_8_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && consumeToken(b, PG_SUBTYPE_DIFF);
    r = r && consumeToken(b, PG_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // RENAME ATTRIBUTE attribute_name TO attribute_name
  public static boolean rename_attribute_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_attribute_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, PG_RENAME, PG_ATTRIBUTE);
    p = r; // pin = 1
    r = r && report_error_(b, attribute_name(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_TO)) && r;
    r = p && attribute_name(b, l + 1) && r;
    exit_section_(b, l, m, PG_RENAME_ATTRIBUTE_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RENAME COLUMN? simple_column_ref TO simple_name_str
  public static boolean rename_column_clause(PsiBuilder b, int l) {
    // The pin is on TO, not on RENAME. Until TO is matched, a failure rolls back and returns
    // false, which leaves the other RENAME clauses free to try from the same token.
    if (!recursion_guard_(b, l, "rename_column_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_RENAME);
    // COLUMN is optional, so `RENAME a TO b` reaches this clause as well as `RENAME COLUMN a TO
    // b`.
    r = r && rename_column_clause_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, PG_TO);
    p = r; // pin = TO
    r = r && parseIdentifier(b, l + 1);
    // This clause and rename_constraint_clause both build PG_RENAME_TO_CLAUSE, the same node type
    // as rename_to_clause.
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  // COLUMN?
  private static boolean rename_column_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_column_clause_1")) return false;
    consumeToken(b, PG_COLUMN);
    return true;
  }

  /* ********************************************************** */
  // RENAME CONSTRAINT constraint_ref TO simple_name_str
  public static boolean rename_constraint_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_constraint_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    // Pin index 0 gives no partial commit. If CONSTRAINT is absent, the section is rolled back and
    // the method returns false.
    r = consumeTokens(b, 0, PG_RENAME, PG_CONSTRAINT);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    r = r && consumeToken(b, PG_TO);
    p = r; // pin = TO
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // RENAME TO simple_name_str
  public static boolean rename_to_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rename_to_clause")) return false;
    if (!nextTokenIs(b, PG_RENAME)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeTokens(b, 1, PG_RENAME, PG_TO);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, PG_RENAME_TO_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REVOKE revoke_statement_1 cascade_restrict?
  public static boolean revoke_statement(PsiBuilder b, int l) {
    // After REVOKE is pinned, cascade_restrict is still attempted even when the body in
    // revoke_statement_1 fails. This keeps a trailing CASCADE or RESTRICT inside the statement
    // node.
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, PG_REVOKE)) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PG_REVOKE);
    p = r; // pin = 1
    r = r && report_error_(b, revoke_statement_1(b, l + 1));
    r = p && revoke_statement_2(b, l + 1) && r;
    exit_section_(b, l, m, PG_REVOKE_STATEMENT, r, p, null);
    return r || p;
  }

  // grant_option_for grant_body FROM grantees
  //                          | (ADMIN OPTION FOR)? role_ref_list FROM role_ref_list
  private static boolean revoke_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = revoke_statement_1_0(b, l + 1);
    if (!r) r = revoke_statement_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // grant_option_for grant_body FROM grantees
  private static boolean revoke_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = grant_option_for(b, l + 1);
    r = r && grant_body(b, l + 1);
    r = r && consumeToken(b, PG_FROM);
    r = r && grantees(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADMIN OPTION FOR)? role_ref_list FROM role_ref_list
  private static boolean revoke_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = revoke_statement_1_1_0(b, l + 1);
    r = r && role_ref_list(b, l + 1);
    r = r && consumeToken(b, PG_FROM);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ADMIN OPTION FOR)?
  private static boolean revoke_statement_1_1_0(PsiBuilder b, int l) {
    // (ADMIN OPTION FOR) is optional, so the result is ignored and the role-list form may start
    // directly with a role list.
    if (!recursion_guard_(b, l, "revoke_statement_1_1_0")) return false;
    parseTokens(b, 0, PG_ADMIN, PG_OPTION, PG_FOR);
    return true;
  }

  // cascade_restrict?
  private static boolean revoke_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_role_option
  //                           | IN ROLE role_ref_list
  //                           | IN GROUP role_ref_list
  //                           | ROLE role_ref_list
  //                           | ADMIN role_ref_list
  //                           | USER role_ref_list
  //                           | role_option_6
  static boolean role_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_role_option(b, l + 1);
    if (!r) r = role_option_1(b, l + 1);
    if (!r) r = role_option_2(b, l + 1);
    if (!r) r = role_option_3(b, l + 1);
    if (!r) r = role_option_4(b, l + 1);
    if (!r) r = role_option_5(b, l + 1);
    if (!r) r = role_option_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IN ROLE role_ref_list
  private static boolean role_option_1(PsiBuilder b, int l) {
    // IN ROLE and IN GROUP both start with IN. When IN ROLE fails, this section rolls back, so
    // role_option_2 re-reads IN from the same position.
    if (!recursion_guard_(b, l, "role_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_IN, PG_ROLE);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // IN GROUP role_ref_list
  private static boolean role_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, PG_IN, PG_GROUP);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROLE role_ref_list
  private static boolean role_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ROLE);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADMIN role_ref_list
  private static boolean role_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_ADMIN);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER role_ref_list
  private static boolean role_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_USER);
    r = r && role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
