package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for H2 DDL statements. Each rule takes the nesting level, passes level + 1 to
 * sub-rules and first calls recursion_guard_, so nesting that is too deep fails the rule instead
 * of recursing further.
 */
public class H2DdlParsing
{
  private static boolean alter_table_instruction_3_2_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_3_2_1")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_TRUE);
    // Pinned on TRUE: once TRUE is consumed the rule reports success. The CHECK/NOCHECK part after
    // it is optional and always succeeds.
    p = r; // pin = 1
    r = r && alter_table_instruction_3_2_1_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  private static boolean alter_table_instruction_3_2_1_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_3_2_1_1")) return false;
    check_nocheck(builder, level + 1);
    return true;
  }

  private static boolean alter_table_instruction_4(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    // The 1 passed here matches pin = 1, so ALTER COLUMN alone commits this alternative.
    r = consumeTokens(builder, 1, H2_ALTER, H2_COLUMN);
    p = r; // pin = 1
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_COLUMN_SHORT_REFERENCE));
    // p is tested before the call and r after it, so the instruction is still parsed when the
    // column reference failed. Parsing goes on past the error instead of stopping at the
    // reference.
    r = p && alter_table_instruction_4_3(builder, level + 1) && r;
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  private static boolean alter_table_instruction_4_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = alter_table_instruction_4_3_0(builder, level + 1);
    // Order matters: the first alternative that succeeds wins. Alternatives 4_3_0, 4_3_3 and 4_3_4
    // are pinned, so one that has consumed its first element is not abandoned for a later one.
    if (!r) r = rename_to_clause(builder, level + 1);
    if (!r) r = restart_with_clause(builder, level + 1);
    if (!r) r = alter_table_instruction_4_3_3(builder, level + 1);
    if (!r) r = alter_table_instruction_4_3_4(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean alter_table_instruction_4_3_0(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = type_element(builder, level + 1);
    p = r; // pin = 1
    r = r && report_error_(builder, alter_table_instruction_4_3_0_1(builder, level + 1));
    // The DEFAULT, NOT NULL and AUTO_INCREMENT/IDENTITY parts are optional helpers that always
    // return true. Once a type parses, this clause succeeds whatever follows.
    r = p && report_error_(builder, alter_table_instruction_4_3_0_2(builder, level + 1)) && r;
    r = p && alter_table_instruction_4_3_0_3(builder, level + 1) && r;
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  // default_clause
  private static boolean alter_table_instruction_4_3_0_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_1")) return false;
    default_clause(builder, level + 1);
    return true;
  }

  // not_opt_null
  private static boolean alter_table_instruction_4_3_0_2(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_2")) return false;
    not_opt_null(builder, level + 1);
    return true;
  }

  private static boolean alter_table_instruction_4_3_0_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_3")) return false;
    alter_table_instruction_4_3_0_3_0(builder, level + 1);
    return true;
  }

  private static boolean alter_table_instruction_4_3_0_3_0(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_0_3_0")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_AUTO_INCREMENT);
    if (!r) r = consumeToken(builder, H2_IDENTITY);
    exit_section_(builder, m, null, r);
    return r;
  }

  private static boolean alter_table_instruction_4_3_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_3")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_SELECTIVITY);
    p = r; // pin = 1
    r = r && parseNumber(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  private static boolean alter_table_instruction_4_3_4(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_4")) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_SET);
    p = r; // pin = 1
    // Pinned on SET: a SET followed by neither a default clause nor NOT NULL still returns true,
    // so no other alternative is tried.
    r = r && alter_table_instruction_4_3_4_1(builder, level + 1);
    exit_section_(builder, level, m, null, r, p, null);
    return r || p;
  }

  // default_clause | not_opt_null
  private static boolean alter_table_instruction_4_3_4_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_instruction_4_3_4_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = default_clause(builder, level + 1);
    if (!r) r = not_opt_null(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_table_statement")) return false;
    // Quick rejection before opening a section. ALTER TABLE, ALTER USER and ALTER VIEW all begin
    // with ALTER, so this check alone does not pick the rule.
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 2, H2_ALTER, H2_TABLE);
    // pin = 2: ALTER by itself does not commit, so a caller can still try the other ALTER forms.
    // ALTER TABLE does commit.
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_TABLE_REFERENCE));
    // Runs even if the table reference failed (see alter_table_instruction_4).
    r = p && alter_table_instruction(builder, level + 1) && r;
    exit_section_(builder, level, m, H2_ALTER_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  // ALTER USER user_reference (rename_to_clause | ADMIN true/false | SET ...)
  public static boolean alter_user_admin_statement(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement")) return false;
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 2, H2_ALTER, H2_USER);
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_USER_REFERENCE));
    // Runs even if the user reference failed, so errors in the reference do not hide the rest of
    // the statement.
    r = p && alter_user_admin_statement_3(builder, level + 1) && r;
    exit_section_(builder, level, m, H2_ALTER_USER_ADMIN_STATEMENT, r, p, null);
    return r || p;
  }

  // rename_to_clause | ADMIN true/false | SET (password string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = rename_to_clause(builder, level + 1);
    if (!r) r = alter_user_admin_statement_3_1(builder, level + 1);
    if (!r) r = alter_user_admin_statement_3_2(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ADMIN true/false
  private static boolean alter_user_admin_statement_3_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_ADMIN);
    // Not pinned: ADMIN without TRUE or FALSE makes this alternative fail, and its section rolls
    // back what it consumed.
    r = r && alter_user_admin_statement_3_1_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // true/false
  private static boolean alter_user_admin_statement_3_1_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_1_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_TRUE);
    if (!r) r = consumeToken(builder, H2_FALSE);
    exit_section_(builder, m, null, r);
    return r;
  }

  // SET (password string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_2(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_SET);
    // Not pinned: SET without a password string or salt/hash clause fails and rolls back, so the
    // whole user instruction fails.
    r = r && alter_user_admin_statement_3_2_1(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // password string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_2_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2_1")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = alter_user_admin_statement_3_2_1_0(builder, level + 1);
    if (!r) r = salt_hash_clause(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // password string
  private static boolean alter_user_admin_statement_3_2_1_0(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_user_admin_statement_3_2_1_0")) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_PASSWORD);
    r = r && parseString(builder, level + 1);
    exit_section_(builder, m, null, r);
    return r;
  }

  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "alter_view_statement")) return false;
    if (!nextTokenIs(builder, H2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeTokens(builder, 2, H2_ALTER, H2_VIEW);
    p = r; // pin = 2
    r = r && report_error_(builder, parseReference(builder, level + 1, SQL_TABLE_REFERENCE));
    // RECOMPILE is still expected after a failed view reference, as long as ALTER VIEW was
    // matched.
    r = p && consumeToken(builder, H2_RECOMPILE) && r;
    exit_section_(builder, level, m, H2_ALTER_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // ANALYZE [ sample_clause ]
  public static boolean analyze_statement(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "analyze_statement")) return false;
    if (!nextTokenIs(builder, H2_ANALYZE)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_ANALYZE);
    // The sample clause is optional and its helper always returns true, so a bare ANALYZE is a
    // complete statement.
    r = r && analyze_statement_1(builder, level + 1);
    exit_section_(builder, m, H2_ANALYZE_STATEMENT, r);
    return r;
  }

  // [ sample_clause ]
  private static boolean analyze_statement_1(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "analyze_statement_1")) return false;
    // The result is ignored on purpose: the clause is optional.
    H2DmlParsing.sample_clause(builder, level + 1);
    return true;
  }

  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "authorization_clause")) return false;
    if (!nextTokenIs(builder, H2_AUTHORIZATION)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, null);
    r = consumeToken(builder, H2_AUTHORIZATION);
    p = r; // pin = 1
    // Pinned on AUTHORIZATION: a missing user reference makes the clause report failure
    // internally, but it still returns true.
    r = r && parseReference(builder, level + 1, SQL_USER_REFERENCE);
    exit_section_(builder, level, m, H2_AUTHORIZATION_CLAUSE, r, p, null);
    return r || p;
  }

  // CASCADE|RESTRICT
  static boolean cascade_restrict(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "cascade_restrict")) return false;
    if (!nextTokenIs(builder, "", H2_CASCADE, H2_RESTRICT)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_CASCADE);
    if (!r) r = consumeToken(builder, H2_RESTRICT);
    exit_section_(builder, m, null, r);
    return r;
  }

  // constraint_name CHECK expression
  public static boolean check_constraint_definition(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "check_constraint_definition")) return false;
    // The statement may start with CONSTRAINT or directly with CHECK. Any other token is rejected
    // before a section is opened.
    if (!nextTokenIs(builder, "<constraint>", H2_CHECK, H2_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(builder, level, _NONE_, "<constraint>");
    r = constraint_name(builder, level + 1);
    r = r && consumeToken(builder, H2_CHECK);
    // pin = 2: CHECK must be consumed before the rule commits. A constraint name alone does not
    // commit, so the caller can try another constraint kind.
    p = r; // pin = 2
    r = r && parseSimpleExpression(builder, level + 1, 0);
    exit_section_(builder, level, m, H2_CHECK_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // CHECK|NOCHECK
  static boolean check_nocheck(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "check_nocheck")) return false;
    if (!nextTokenIs(builder, "", H2_CHECK, H2_NOCHECK)) return false;
    boolean r;
    Marker m = enter_section_(builder);
    r = consumeToken(builder, H2_CHECK);
    if (!r) r = consumeToken(builder, H2_NOCHECK);
    exit_section_(builder, m, null, r);
    return r;
  }

  // identifier
  public static boolean column_alias_definition(PsiBuilder builder, int level)
  {
    if (!recursion_guard_(builder, level, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(builder, level, _COLLAPSE_, "<column alias definition>");
    r = parseIdentifier(builder, level + 1);
    // Never pinned: if no identifier parses, the rule fails and nothing is left marked.
    exit_section_(builder, level, m, H2_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }

}
