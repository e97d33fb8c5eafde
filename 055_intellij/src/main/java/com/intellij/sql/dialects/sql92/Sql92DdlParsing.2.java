package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {

  // COLLATE collation reference
  public static boolean collate_clause(PsiBuilder b, int l) {
    // Returns false when the nesting depth l is too deep. Each nested call passes l + 1.
    if (!recursion_guard_(b, l, "collate_clause")) return false;
    if (!nextTokenIs(b, SQL92_COLLATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_COLLATE);
    // Pin = 1: once COLLATE is consumed the clause counts as matched even if the reference fails.
    // The error is reported here, and returning r || p stops callers from trying other
    // alternatives.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    exit_section_(b, l, m, SQL92_COLLATE_CLAUSE, r, p, null);
    return r || p;
  }

  // EXTERNAL '(' string ')' | DESC '(' collation reference ')' | DEFAULT | translation_collation | collation reference
  static boolean collation_source(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collation_source_0(b, l + 1);
    if (!r) r = collation_source_1(b, l + 1);
    // The bare DEFAULT keyword is checked before translation_collation and the generic reference.
    if (!r) r = consumeToken(b, SQL92_DEFAULT);
    if (!r) r = translation_collation(b, l + 1);
    // The plain collation reference is tried last, so the keyword-led forms above win when they
    // match.
    if (!r) r = parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXTERNAL '(' string ')'
  private static boolean collation_source_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_EXTERNAL);
    r = r && consumeToken(b, SQL92_LEFT_PAREN);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'DESC' '(' collation reference ')'
  private static boolean collation_source_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collation_source_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_DESC);
    r = r && consumeToken(b, SQL92_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SQL_COLLATION_REFERENCE);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // column alias definition
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<column alias definition>");
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' column alias definition (',' column alias definition)* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, column_alias_definition(b, l + 1));
    // Each later part still runs after an earlier one fails, as long as '(' was consumed, so
    // parsing recovers up to ')'. report_error_ records each failure instead of rolling back.
    r = p && report_error_(b, column_alias_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (',' column alias definition)*
  private static boolean column_alias_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!column_alias_list_2_0(b, l + 1)) break;
      // Stops the loop when a pass consumed no tokens. Without this an element that matches empty
      // input would spin forever. The position is refreshed after each pass.
      if (!empty_element_parsed_guard_(b, "column_alias_list_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // ',' column alias definition
  private static boolean column_alias_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, SQL92_COMMA);
    p = r; // pin = 1
    r = r && column_alias_definition(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier type element (column_option)*
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<column definition>");
    r = parseIdentifier(b, l + 1);
    // No pin here. If the type is missing, the whole column definition rolls back and returns
    // false.
    r = r && type_element(b, l + 1);
    r = r && column_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_DEFINITION, r, false, null);
    return r;
  }

  // (column_option)*
  private static boolean column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_2")) return false;
    int c = current_position_(b);
    // Reads zero or more column options. An empty list still succeeds.
    while (true) {
      if (!column_option(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "column_definition_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name? foreign_key_references_clause constraint_attributes?
  public static boolean column_foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_foreign_key_definition")) return false;
    // Cheap lookahead: this rule can only begin with CONSTRAINT or REFERENCES. On any other token
    // it returns false without consuming anything. "<constraint>" is the expected-item text used
    // in errors.
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_REFERENCES)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && foreign_key_references_clause(b, l + 1);
    r = r && column_foreign_key_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_FOREIGN_KEY_DEFINITION, r, false, null);
    return r;
  }

  // constraint_attributes?
  private static boolean column_foreign_key_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_foreign_key_definition_2")) return false;
    // Optional part: the result is ignored and this always succeeds, even when nothing is
    // consumed.
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? NOT NULL constraint_attributes?
  public static boolean column_not_null_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_not_null_constraint_definition")) return false;
    // Only CONSTRAINT or NOT may start this rule. Anything else is rejected before a marker is
    // opened.
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, SQL92_NOT, SQL92_NULL);
    // The definition is pinned only after NOT NULL is read. A CONSTRAINT name followed by another
    // keyword still fails cleanly, so column_option can try the next alternative.
    p = r; // pin = 2
    r = r && column_not_null_constraint_definition_3(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_not_null_constraint_definition_3")) return false;
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // default_clause | collate_clause | column_not_null_constraint_definition | column_unique_constraint_definition | column_primary_key_definition | check_constraint_definition | column_foreign_key_definition
  static boolean column_option(PsiBuilder b, int l) {
    // Alternatives are tried in order and the first match wins. Several constraint forms accept a
    // leading CONSTRAINT name, so a named constraint is re-read by each one until its keyword
    // matches. The section rolls back each failed try.
    if (!recursion_guard_(b, l, "column_option")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = default_clause(b, l + 1);
    if (!r) r = collate_clause(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = check_constraint_definition(b, l + 1);
    if (!r) r = column_foreign_key_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // constraint_name? PRIMARY KEY constraint_attributes?
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, SQL92_PRIMARY, SQL92_KEY);
    // As with NOT NULL, the pin falls after PRIMARY KEY. A bare constraint name alone never
    // commits to this rule.
    p = r; // pin = 2
    r = r && column_primary_key_definition_3(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_primary_key_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_primary_key_definition_3")) return false;
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? UNIQUE ( constraint_attributes? )
  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", SQL92_CONSTRAINT, SQL92_UNIQUE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeToken(b, SQL92_UNIQUE);
    // Pinned once UNIQUE is read, so a missing or malformed attribute list is reported inside this
    // node.
    p = r; // pin = 2
    r = r && column_unique_constraint_definition_2(b, l + 1);
    exit_section_(b, l, m, SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, r, p, null);
    return r || p;
  }

  // constraint_attributes?
  private static boolean column_unique_constraint_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_unique_constraint_definition_2")) return false;
    constraint_attributes(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ( INITIALLY (DEFERRED | IMMEDIATE) ) | ( NOT?   DEFERRABLE )
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = constraint_attribute_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_INITIALLY);
    r = r && constraint_attribute_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SQL92_DEFERRED);
    if (!r) r = consumeToken(b, SQL92_IMMEDIATE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?   DEFERRABLE
  private static boolean constraint_attribute_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = constraint_attribute_1_0(b, l + 1);
    r = r && consumeToken(b, SQL92_DEFERRABLE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean constraint_attribute_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attribute_1_0")) return false;
    // NOT is optional, so both DEFERRABLE and NOT DEFERRABLE match. Its result is ignored.
    consumeToken(b, SQL92_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_attribute constraint_attribute?
  static boolean constraint_attributes(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attributes")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = constraint_attribute(b, l + 1);
    // Allows at most two attributes, for example INITIALLY DEFERRED followed by NOT DEFERRABLE. A
    // third attribute is left for the caller.
    r = r && constraint_attributes_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_attributes_1")) return false;
    constraint_attribute(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // optional constraint name prefix
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    // The name prefix is optional, so this always succeeds. Callers rely on their nextTokenIs
    // checks to reject input that cannot start a constraint.
    constraint_name_0(b, l + 1);
    return true;
  }

}
