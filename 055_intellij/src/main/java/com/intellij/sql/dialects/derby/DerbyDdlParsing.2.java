package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

public class DerbyDdlParsing {
  // ADD (table_constraint | COLUMN column_limited_definition)
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    // Bounds nesting depth by l; it fails the rule rather than recursing without limit.
    if (!recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_ADD);
      // Committed as soon as ADD is consumed. A malformed remainder becomes an error inside this
      // branch rather than a reason to try the other ALTER TABLE instructions.
      p = r; // pin = 1
      r = r && alter_table_instruction_0_1(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    // A pinned section reports success even when its tail failed. The caller then keeps the
    // partial tree with its errors instead of backtracking to another alternative.
    return r || p;
  }

  // table_constraint | COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = table_constraint(b, l + 1);
    // Ordered choice: a table constraint is tried first, and the COLUMN form only when it fails.
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1_1")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_COLUMN);
      p = r; // pin = 1
      r = r && column_limited_definition(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ALTER [COLUMN] column_short_reference alter_column_instruction
  private static boolean alter_table_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_2")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_ALTER);
      p = r; // pin = 1
      // Once pinned, each later element is attempted even if the previous one failed, so one
      // statement can report several errors.
      r = r && report_error_(b, alter_table_instruction_2_1(b, l + 1));
      // The call comes before "&& r", so the column reference is still parsed and reported after
      // an earlier failure. Putting r first would skip it and lose recovery.
      r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && r;
      r = p && alter_column_instruction(b, l + 1) && r;
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_2_1")) return false;
    // The result is ignored because COLUMN is optional; this helper always succeeds past the
    // guard.
    consumeToken(b, DERBY_COLUMN);
    return true;
  }

  // LOCKSIZE (ROW | TABLE)
  private static boolean alter_table_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_3")) return false;
    boolean r;
    boolean p;
    Marker m = enter_section_(b, l, _NONE_, null);
    {
      r = consumeToken(b, DERBY_LOCKSIZE);
      p = r; // pin = 1
      r = r && alter_table_instruction_3_1(b, l + 1);
    }
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ROW | TABLE
  private static boolean alter_table_instruction_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // ROW is tried before TABLE; either keyword alone satisfies LOCKSIZE.
    r = consumeToken(b, DERBY_ROW);
    if (!r) r = consumeToken(b, DERBY_TABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    // A cheap lookahead check that rejects other statements before any marker is created.
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // r is true only when both ALTER and TABLE are consumed, and p copies it. An ALTER followed by
    // anything else fails without committing, so other ALTER statements can still match.
    r = consumeTokens(b, 2, DERBY_ALTER, DERBY_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && alter_table_instruction(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_ALTER_TABLE_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '[' number ']'
  static boolean array_cardinality(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_cardinality")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The brackets are matched by token text rather than by a token type constant.
    r = consumeToken(b, "[");
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, "]");
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ARRAY array_cardinality?
  public static boolean array_type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_type_element")) return false;
    if (!nextTokenIs(b, DERBY_ARRAY)) return false;
    boolean r;
    Marker m = enter_section_(b, l, 2, null);
    r = consumeToken(b, DERBY_ARRAY);
    r = r && array_type_element_1(b, l + 1);
    exit_section_(b, l, m, DERBY_TYPE_ELEMENT, r, false, null);
    return r;
  }

  // array_cardinality?
  private static boolean array_type_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_type_element_1")) return false;
    // A missing or malformed cardinality does not fail ARRAY; the helper always returns true.
    array_cardinality(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    if (!nextTokenIs(b, DERBY_AUTHORIZATION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_AUTHORIZATION);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, l, m, DERBY_AUTHORIZATION_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [constraint_name] CHECK '(' sql_expression ')'
  public static boolean check_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_constraint_definition")) return false;
    // The grammar marks constraint_name optional, so the first token may be either CONSTRAINT or
    // CHECK. The "<constraint>" label names the expectation in error messages.
    if (!nextTokenIs(b, "<constraint>", DERBY_CHECK, DERBY_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeToken(b, DERBY_CHECK);
    // Pinned at CHECK, not at the optional name, so "CONSTRAINT x REFERENCES ..." fails here
    // without committing and column_constraint can still try its later alternatives.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_LEFT_PAREN));
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, DERBY_CHECK_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, "<column alias definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' column_alias_definition (',' column_alias_definition )* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    // After '(', at least one alias is expected; an empty "()" is reported as an error but the
    // list still counts as parsed.
    r = r && report_error_(b, column_alias_definition(b, l + 1));
    r = p && report_error_(b, column_alias_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' column_alias_definition )*
  private static boolean column_alias_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!column_alias_list_2_0(b, l + 1)) break;
      // Stops when an iteration consumed no tokens; otherwise an element that matches empty input
      // would loop forever. c is moved forward after each successful round.
      if (!empty_element_parsed_guard_(b, "column_alias_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_COMMA);
    // The comma pins, so "a, )" keeps the comma and reports the missing alias instead of leaving
    // the comma unparsed.
    p = r; // pin = 1
    r = r && column_alias_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition
  //   | check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = column_not_null_constraint_definition(b, l + 1);
    // Order matters: CHECK, UNIQUE, PRIMARY KEY and foreign key forms may all begin with
    // CONSTRAINT. Only the pin on each keyword decides which one commits.
    if (!r) r = check_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = column_foreign_key_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier (column_option+ | type_element? column_option*)
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<column definition>");
    r = parseIdentifier(b, l + 1);
    r = r && column_definition_1(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // column_option+ is tried first, so a definition that starts with an option never goes through
    // the type branch.
    r = column_definition_1_0(b, l + 1);
    // Both parts of this branch are optional, so after the identifier only the recursion guard can
    // make column_definition_1 fail. A bare column name with no type is accepted.
    if (!r) r = column_definition_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // column_option+
  private static boolean column_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = column_option(b, l + 1);
    int c = current_position_(b);
    // The loop runs only if the first option matched. That enforces "one or more".
    while (r) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_1_0", c)) break;
      c = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // type_element? column_option*
  private static boolean column_definition_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = column_definition_1_1_0(b, l + 1);
    r = r && column_definition_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // type_element?
  private static boolean column_definition_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1_0")) return false;
    type_element(b, l + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_1_1_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_1_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // [constraint_name]  foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_REFERENCES)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && foreign_key_references_clause(b, l + 1);
    exit_section_(b, l, m, DERBY_COLUMN_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GENERATED column_generated_clause_1 AS IDENTITY column_generated_clause_4
  public static boolean column_generated_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_generated_clause")) return false;
    if (!nextTokenIs(b, DERBY_GENERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, DERBY_GENERATED);
    // Committed after GENERATED, so a malformed "AS IDENTITY" part is reported inside this clause.
    p = r; // pin = 1
    r = r && report_error_(b, column_generated_clause_1(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_AS, DERBY_IDENTITY)) && r;
    r = p && column_generated_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, DERBY_COLUMN_GENERATED_CLAUSE, r, p, null);
    return r || p;
  }

}
