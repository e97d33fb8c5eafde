package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Hand-written recursive-descent rules for PostgreSQL DDL statements, in the pattern of generated
 * parsers: r is whether the rule matched so far, and p is whether the pinned prefix matched, after
 * which the rule commits.
 */
public class PgDdlParsing {
  /*
   * ALTER OPERATOR CLASS name USING index_method RENAME TO new_name
   * ALTER OPERATOR CLASS name USING index_method OWNER TO new_owner
   * ALTER OPERATOR CLASS name USING index_method SET SCHEMA new_schema
   */
  public static boolean alter_operator_class_statement(PsiBuilder b, int l) {
    // l is the nesting depth. Every nested call passes l + 1 so the guard can stop runaway
    // recursion.
    if (!recursion_guard_(b, l, "alter_operator_class_statement")) return false;
    // A cheap check of the first token before a marker is opened.
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    // ALTER OPERATOR CLASS operator_class_reference USING index_method (rename_to_clause | owner_to_clause | set_schema_clause)

    Marker m = enter_section_(b, l, 0, null);

    r = consumeTokens(b, 3, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR, PgTypes.PG_CLASS);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE));
    // p comes first and r last, so each later part is still parsed and reported after an earlier
    // part failed, as long as the prefix was pinned.
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_USING)) && r;
    r = p && report_error_(b, index_method(b, l + 1)) && r;
    // The last part is not wrapped in report_error_. A missing clause makes r false and leaves the
    // error to exit_section_.
    r = p && alter_operator_class_statement_6(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_CLASS_STATEMENT, r, p, null);

    // Once "ALTER OPERATOR CLASS" matched, the rule returns true even if later parts failed. The
    // errors go inside the statement node and no other rule takes over these tokens.
    return r || p;
  }

  // rename_to_clause | owner_to_clause | set_schema_clause
  private static boolean alter_operator_class_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_class_statement_6")) return false;

    boolean r;
    Marker m = enter_section_(b);

    r = rename_to_clause(b, l + 1);
    if (!r) r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    // A plain section with r false rolls back, so a failed alternative consumes no input.
    exit_section_(b, m, null, r);

    return r;
  }

  /*
   * ADD operator_or_function (COMMA operator_or_function)*
   * DROP operator_or_function_drop (COMMA operator_or_function_drop)*
   * rename_to_clause | owner_to_clause | set_schema_clause
   */
  static boolean alter_operator_family_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction")) return false;

    boolean r;
    Marker m = enter_section_(b);

    // ADD and DROP are tried first. Each pins on its keyword, so ADD or DROP followed by a bad
    // item still counts as this instruction.
    r = alter_operator_family_instruction_0(b, l + 1);
    if (!r) r = alter_operator_family_instruction_1(b, l + 1);
    if (!r) r = rename_to_clause(b, l + 1);
    if (!r) r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  // ADD operator_or_function (COMMA operator_or_function)*
  private static boolean alter_operator_family_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_ADD);
    p = r;
    r = r && report_error_(b, operator_or_function(b, l + 1));
    r = p && alter_operator_family_instruction_0_2(b, l + 1) && r;

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // (COMMA operator_or_function)*
  private static boolean alter_operator_family_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0_2")) return false;

    int i = current_position_(b);

    while (true) {
      if (!alter_operator_family_instruction_0_2_0(b, l + 1)) break;
      // This stops the loop when an iteration consumed nothing, which would otherwise spin
      // forever.
      if (!empty_element_parsed_guard_(b, "alter_operator_family_instruction_0_2", i)) break;
      i = current_position_(b);
    }

    // Zero repetitions are allowed, so this always succeeds.
    return true;
  }

  // COMMA operator_or_function
  private static boolean alter_operator_family_instruction_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_0_2_0")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);

    // The comma is the pin. A trailing comma with no item still returns true and keeps the comma
    // inside the list.
    r = consumeToken(b, PgTypes.PG_COMMA);
    p = r;
    r = r && operator_or_function(b, l + 1);

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // DROP operator_or_function_drop (COMMA operator_or_function_drop)*
  private static boolean alter_operator_family_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1")) return false;

    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_DROP);
    p = r;
    r = r && report_error_(b, operator_or_function_drop(b, l + 1));
    r = p && alter_operator_family_instruction_1_2(b, l + 1) && r;

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  // (COMMA operator_or_function_drop)*
  private static boolean alter_operator_family_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1_2")) return false;

    int i = current_position_(b);

    while (true) {
      if (!alter_operator_family_instruction_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "alter_operator_family_instruction_1_2", i)) break;
      i = current_position_(b);
    }

    return true;
  }

  // COMMA operator_or_function_drop
  private static boolean alter_operator_family_instruction_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_instruction_1_2_0")) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, PgTypes.PG_COMMA);
    p = r;
    r = r && operator_or_function_drop(b, l + 1);

    exit_section_(b, l, m, null, r, p, null);

    return r || p;
  }

  /*
   * ALTER OPERATOR FAMILY operator_family_reference USING index_method alter_operator_family_instruction
   */
  public static boolean alter_operator_family_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_family_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);

    r = consumeTokens(b, 3, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR, PgTypes.PG_FAMILY);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE));
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_USING)) && r;
    r = p && report_error_(b, index_method(b, l + 1)) && r;
    r = p && alter_operator_family_instruction(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_FAMILY_STATEMENT, r, p, null);

    return r || p;
  }

  /*
   * ALTER OPERATOR operator_reference LEFT_PAREN operator_param_prototype COMMA operator_param_prototype RIGHT_PAREN (owner_to_clause | set_schema_clause)
   */
  public static boolean alter_operator_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_ALTER)) return false;

    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);

    // Pin 0 with p set only after the reference, unlike the pin 3 used for CLASS and FAMILY.
    // "ALTER OPERATOR" not followed by an operator reference returns false and leaves the ALTER
    // OPERATOR CLASS and FAMILY forms to be tried.
    r = consumeTokens(b, 0, PgTypes.PG_ALTER, PgTypes.PG_OPERATOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    p = r;
    r = r && report_error_(b, consumeToken(b, PgTypes.PG_LEFT_PAREN));
    r = p && report_error_(b, operator_param_prototype(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_COMMA)) && r;
    r = p && report_error_(b, operator_param_prototype(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PgTypes.PG_RIGHT_PAREN)) && r;
    r = p && alter_operator_statement_8(b, l + 1) && r;

    exit_section_(b, l, m, PgTypes.PG_ALTER_OPERATOR_STATEMENT, r, p, null);

    return r || p;
  }

  // owner_to_clause | set_schema_clause
  private static boolean alter_operator_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_operator_statement_8")) return false;

    boolean r;
    Marker m = enter_section_(b);

    r = owner_to_clause(b, l + 1);
    if (!r) r = set_schema_clause(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  /*
   * alter_role_instruction:
   * (rename_to_clause) |
   * (WITH? alter_role_option+) |
   * ((IN DATABASE catalog_reference)? ((SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)) |
   *                                     (RESET (ALL | configuration_parameter))))
   */
  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction")) return false;

    boolean r;
    Marker m = enter_section_(b);

    // RENAME is tried first. The option and SET/RESET branches follow, and each rolls back cleanly
    // on failure.
    r = rename_to_clause(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);

    exit_section_(b, m, null, r);

    return r;
  }

  // WITH? alter_role_option (alter_role_option)*
  private static boolean alter_role_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_1_0(b, l + 1);
    r = r && alter_role_instruction_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WITH?
  private static boolean alter_role_instruction_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1_0")) return false;
    // WITH is optional, so its result is ignored.
    consumeToken(b, PG_WITH);
    return true;
  }

  // alter_role_option+
  private static boolean alter_role_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // At least one option is required, and the loop runs only if the first one matched. For "WITH
    // LOGIN", r is false and the whole instruction rolls back, WITH included.
    r = alter_role_option(b, l + 1);
    // The position is taken after the first option so the guard compares against what that option
    // consumed.
    int i = current_position_(b);
    while (r) {
      if (!alter_role_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "alter_role_instruction_1_1", i)) break;
      i = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // (IN DATABASE catalog_reference)? (SET ... | RESET ...)
  private static boolean alter_role_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_2_0(b, l + 1);
    r = r && alter_role_instruction_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IN DATABASE catalog_reference)?
  private static boolean alter_role_instruction_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_0")) return false;
    // This part is optional. A failure here returns true and the parse goes on to SET or RESET.
    alter_role_instruction_2_0_0(b, l + 1);
    return true;
  }

  // IN DATABASE catalog_reference
  private static boolean alter_role_instruction_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_0_0")) return false;
    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    // Pin 2: after "IN DATABASE", a missing catalog reference still counts as matched and is left
    // as an error.
    r = consumeTokens(b, 2, PG_IN, PG_DATABASE);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)) | (RESET (ALL | configuration_parameter))
  private static boolean alter_role_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = alter_role_instruction_2_1_0(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET (FROM CURRENT | configuration_parameter to_or_eq value_expression)
  private static boolean alter_role_instruction_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SET);
    r = r && alter_role_instruction_2_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FROM CURRENT | configuration_parameter to_or_eq value_expression
  private static boolean alter_role_instruction_2_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // The fixed FROM CURRENT pair is tried before the general parameter form.
    r = parseTokens(b, 2, PG_FROM, PG_CURRENT);
    if (!r) r = alter_role_instruction_2_1_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // configuration_parameter to_or_eq value_expression
  private static boolean alter_role_instruction_2_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_0_1_1")) return false;
    boolean r, p;

    Marker m = enter_section_(b, l, 0, null);
    r = PgOtherParsing.configuration_parameter(b, l + 1);
    r = r && to_or_eq(b, l + 1);
    // After parameter and TO or = have matched, a missing value still returns true and is left as
    // an error inside this node.
    p = r; // pin = 2
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // RESET (ALL | configuration_parameter)
  private static boolean alter_role_instruction_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RESET);
    r = r && alter_role_instruction_2_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | configuration_parameter
  private static boolean alter_role_instruction_2_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_2_1_1_1")) return false;
    boolean r = false;

    Marker m = enter_section_(b);
    // ALL is tried before a parameter name.
    r = consumeToken(b, PG_ALL);
    if (!r) r = PgOtherParsing.configuration_parameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
