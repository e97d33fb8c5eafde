package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {

  // '(' column_alias_definition (',' column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting gets too deep, so every rule fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Uses pinned_ rather than result_, so after '(' the remaining items and ')' are still parsed
    // even if the first alias failed. The rule then returns true with errors recorded.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens. Without this, an element that
      // succeeds on empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name CHECK simple_expression
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    // Quick reject. Because constraint_name is optional, the rule can only start with CONSTRAINT
    // or its own keyword.
    if (!nextTokenIs(builder_, "<constraint>", H2_CHECK, H2_CONSTRAINT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_CHECK);
    // Pinned only after CHECK, so a missing or broken expression still leaves a check-constraint
    // node with an error.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, H2_COLUMN_CHECK_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<reservedKeywordCondition>> Identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<column definition>");
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Pinned once the name is read, so a column with a bad or missing type still yields an
    // H2_COLUMN_DEFINITION node with an error, and its options are still parsed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !<<reservedKeywordCondition>>
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the _NOT_ section always rewinds, so this consumes nothing. It fails the
    // column definition when reservedKeywordCondition matches at the current token.
    if (!recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // Not pinned either, so a constraint name followed by something other than REFERENCES rewinds
    // and falls through to the later alternatives.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // pinned_ is set from the full match. A bare NOT, or a name without NOT NULL, fails and
    // rewinds.
    result_ = result_ && consumeTokens(builder_, 1, H2_NOT, H2_NULL);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_name NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // Not pinned: for "CONSTRAINT c NOT NULL" the NULL check fails, this whole section rewinds
    // including the name, and column_not_null_constraint_definition gets the tokens.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_NULL);
    exit_section_(builder_, level_, marker_, H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // (default_clause | AS simple_expression)
  //     | (AUTO_INCREMENT | IDENTITY)
  //     | selectivity_clause
  //     | column_nullable_constraint_definition
  //     | column_not_null_constraint_definition
  //     | column_unique_constraint_definition
  //     | column_primary_key_definition
  //     | column_foreign_key_definition
  //     | comment_clause
  //     | column_check_constraint_definition
  static boolean column_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order, and each failed one rewinds. A leading "CONSTRAINT name" is
    // therefore parsed again by every constraint alternative until one accepts the keyword after
    // it.
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    // Plain section with no level or frame name: on failure it only rewinds and reports nothing
    // itself.
    Marker marker_ = enter_section_(builder_);
    result_ = column_option_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_1(builder_, level_ + 1);
    if (!result_) result_ = selectivity_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // default_clause | AS simple_expression
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // default_clause is tried before "AS expr". Both stay inside this section, so a failed default
    // leaves no consumed tokens.
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS simple_expression
  private static boolean column_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_AS);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( AUTO_INCREMENT | IDENTITY )
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Either keyword alone is accepted as one option. A sequence of both is handled by repeated
    // column_option calls.
    result_ = consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name PRIMARY KEY (HASH)?
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    // Always true because HASH is optional. The pin only matters if the optional part ever becomes
    // required.
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HASH)?
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  // constraint_name UNIQUE
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_UNIQUE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_UNIQUE);
    exit_section_(builder_, level_, marker_, H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }

  // COMMENT simple_expression
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_clause")) return false;
    if (!nextTokenIs(builder_, H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_COMMENT);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, H2_COMMENT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COMMENT ON object_target IS simple_expression
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!nextTokenIs(builder_, H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2_COMMENT, H2_ON);
    // Pinned after COMMENT ON. The target, IS and the value are each parsed even if an earlier one
    // failed, and the statement node is kept with errors.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, object_target(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_IS)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, H2_COMMENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NOT)? DEFERRABLE constraint_check_time?
  static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    // The empty string means no expected-token name is reported on failure. The clause can only
    // start with NOT or DEFERRABLE.
    if (!nextTokenIs(builder_, "", H2_DEFERRABLE, H2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = constraint_characteristic_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_DEFERRABLE);
    // The pin comes after DEFERRABLE. A NOT not followed by DEFERRABLE makes the section rewind,
    // so the caller sees that NOT again.
    pinned_ = result_;
    result_ = result_ && constraint_characteristic_clause_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (NOT)?
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    consumeToken(builder_, H2_NOT);
    return true;
  }

  // constraint_check_time?
  private static boolean constraint_characteristic_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    if (!nextTokenIs(builder_, H2_INITIALLY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INITIALLY);
    // Not pinned: INITIALLY without DEFERRED or IMMEDIATE rewinds, and the optional wrapper still
    // returns true with INITIALLY unconsumed.
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, H2_IMMEDIATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name_0?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // Always true, even when nothing is consumed. Callers rely on their own nextTokenIs checks,
    // and loops rely on the empty-element guard.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT if_not_exists? <<constraint_name_condition>> reference<constraintReference>
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    // Pinned after CONSTRAINT. Once that keyword is read, this returns true even if the name
    // condition or the reference fails, so the keyword stays consumed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, constraint_name_0_1(builder_, level_ + 1));
    // Chained on result_, not pinned_. When constraint_name_condition fails, the reference is not
    // attempted.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // The name is parsed as a constraint reference element, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

}
