package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * Name and type are required. An optional COLLATE follows, then zero or more constraints.
   * Nothing is pinned, so a missing name or type rewinds the whole node.
   */
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth passes the guard's limit, which bounds recursion on
    // deeply nested input.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_2(builder_, level_ + 1);
    result_ = result_ && column_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      // Ends the loop when a constraint succeeded without consuming a token. Otherwise a
      // zero-width success would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
    }
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // CONSTRAINT is accepted as a first token because the name prefix is optional. Without a name,
    // REFERENCES starts the body.
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    // Never pinned, so any failed part rewinds the whole rule and the caller can try another
    // constraint form.
    exit_section_(builder_, level_, marker_, PG_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_NOT, PG_NULL);
    // Pinned once NOT NULL is matched. A bad trailing attribute is reported as an error, but the
    // node is still built and the caller sees success.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_NULL);
    // Same pin rule as the NOT NULL form, pinned after NULL.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, PG_PRIMARY, PG_KEY);
    // Same pin rule as the NOT NULL form, pinned after PRIMARY KEY.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean column_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so all_privileges is checked
    // before the named-privilege list.
    result_ = column_privileges_0(builder_, level_ + 1);
    if (!result_) result_ = column_privileges_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // all_privileges column_list_as_ref_list
  private static boolean column_privileges_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = all_privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // privilege_column column_list_as_ref_list (',' privilege_column column_list_as_ref_list)*
  private static boolean column_privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = privilege_column(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && column_privileges_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' privilege_column column_list_as_ref_list)*
  private static boolean column_privileges_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_privileges_1_2_0(builder_, level_ + 1)) break;
      // Ends the loop when an element succeeded without consuming a token, which would otherwise
      // repeat forever.
      if (!empty_element_parsed_guard_(builder_, "column_privileges_1_2", pos_)) break;
    }
    return true;
  }

  // ',' privilege_column column_list_as_ref_list
  private static boolean column_privileges_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_privileges_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && privilege_column(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean column_typed_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_typed_alias_list")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, opt_typed_column_alias_body_list(builder_, level_ + 1));
    // The closing parenthesis is tried even when the body failed, so one error inside the list
    // does not also leave ')' unmatched. The result stays false in that case.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", PG_CONSTRAINT, PG_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_UNIQUE);
    // Same pin rule as the NOT NULL form, pinned after UNIQUE.
    pinned_ = result_;
    result_ = result_ && constraint_attributes(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * INITIALLY DEFERRED or INITIALLY IMMEDIATE is tried first, then [NOT] DEFERRABLE.
   */
  static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = constraint_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INITIALLY);
    result_ = result_ && constraint_attribute_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, PG_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT)? DEFERRABLE
  private static boolean constraint_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOT is optional here. A NOT with no DEFERRABLE after it fails, and the section rewinds that
    // NOT.
    result_ = constraint_attribute_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DEFERRABLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT)?
  private static boolean constraint_attribute_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1_0")) return false;
    consumeToken(builder_, PG_NOT);
    return true;
  }

  /**
   * Always returns true. With no attribute present, nothing is consumed.
   */
  static boolean constraint_attributes(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes")) return false;
    constraint_attributes_0(builder_, level_ + 1);
    return true;
  }

  // constraint_attribute constraint_attribute?
  private static boolean constraint_attributes_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Accepts at most two attributes, for example NOT DEFERRABLE INITIALLY IMMEDIATE. The two are
    // not checked against each other, so DEFERRABLE DEFERRABLE also parses.
    result_ = constraint_attribute(builder_, level_ + 1);
    result_ = result_ && constraint_attributes_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_0_1")) return false;
    constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /**
   * Always returns true, because the CONSTRAINT name prefix is optional in every constraint rule.
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    // Pinned once CONSTRAINT is consumed. A missing or keyword name is then reported as an error,
    // but the rule still returns true, so the constraint body after it can still be parsed.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead: this succeeds only when the next token is none of the listed keywords,
    // and the _NOT_ section rewinds, so no token is consumed either way. This stops CONSTRAINT
    // NULL or CONSTRAINT CHECK from taking the keyword as the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK | EXCLUDE | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, PG_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, PG_EXCLUDE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, PG_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT | UPDATE | DELETE
  static boolean constraint_trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_trigger_event")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_INSERT);
    if (!result_) result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, PG_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // CREATE followed by anything but AGGREGATE fails before the rule pins, so the section rewinds
    // and other CREATE statements can be tried.
    result_ = consumeTokens(builder_, 0, PG_CREATE, PG_AGGREGATE);
    result_ = result_ && PgGeneratedParser.aggregate_ref(builder_, level_ + 1);
    // From here the statement is committed. Missing later parts are reported as errors instead of
    // rewinding.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    // Each later part is attempted whenever the rule is pinned, even if an earlier part failed.
    // That way errors are reported per part and the closing parenthesis can still be matched.
    result_ = pinned_ && report_error_(builder_, create_aggregate_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_aggregate_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PG_CREATE_AGGREGATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_aggregate_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_aggregate_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = create_aggregate_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_aggregate_statement_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
