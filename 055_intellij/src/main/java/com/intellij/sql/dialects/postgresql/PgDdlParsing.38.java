package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PostgresqlElementTypes.Extra.PG_SERVER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;

/**
 * Each method returns false with the input left where it was, except sections marked pinned, which
 * keep what they parsed and report the rest as errors.
 */
public class PgDdlParsing {
  // MAXVALUE | MINVALUE | CYCLE
  private static boolean sequence_option_3_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ is too deep, so deeply nested input cannot
    // overflow the stack.
    if (!recursion_guard_(builder_, level_, "sequence_option_3_1")) return false;
    boolean result_ = false;
    // On failure, exit_section_ rolls the builder back to this marker, so the caller can try
    // another alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_MAXVALUE);
    if (!result_) result_ = consumeToken(builder_, PG_MINVALUE);
    if (!result_) result_ = consumeToken(builder_, PG_CYCLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START [WITH] number
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_START);
    // The optional WITH always succeeds, so both START 5 and START WITH 5 reach parseNumber.
    result_ = result_ && sequence_option_5_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WITH]
  private static boolean sequence_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5_1")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // CACHE number
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OWNED BY (NONE | column_reference)
  private static boolean sequence_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means OWNED BY is all or nothing. OWNED alone fails and is rolled back.
    result_ = consumeTokens(builder_, 0, PG_OWNED, PG_BY);
    result_ = result_ && sequence_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | column_reference
  private static boolean sequence_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NONE is tried before the column reference, so the keyword is never taken as a column name.
    result_ = consumeToken(builder_, PG_NONE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sequence_reference (',' sequence_reference)*
  static boolean sequence_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Pinned once the first sequence reference parses. A broken tail is then reported here instead
    // of failing the whole list.
    pinned_ = result_;
    result_ = result_ && sequence_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' sequence_reference)*
  private static boolean sequence_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!sequence_ref_list_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration consumed no tokens, which prevents endless looping at the
      // same position.
      if (!empty_element_parsed_guard_(builder_, "sequence_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' sequence_reference
  private static boolean sequence_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    // A comma pins the element. For "s1," the missing reference is reported and true is still
    // returned. The next pass finds no comma and the loop stops.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // server_reference (',' server_reference)*
  static boolean server_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE);
    // Same pinning rule as sequence_ref_list, applied to server references.
    pinned_ = result_;
    result_ = result_ && server_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' server_reference)*
  private static boolean server_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!server_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "server_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' server_reference
  private static boolean server_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_ref_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PG_SERVER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // configuration_parameter (FROM CURRENT | to_or_eq parameter_value)
  static boolean set_configuration_parameter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    // Pinned on the parameter name, so a bad or missing value is reported inside this clause
    // rather than discarding the name.
    pinned_ = result_;
    result_ = result_ && set_configuration_parameter_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FROM CURRENT | to_or_eq parameter_value
  private static boolean set_configuration_parameter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // FROM CURRENT is tried first. If it fails, the to_or_eq form is parsed from the same
    // position.
    result_ = parseTokens(builder_, 0, PG_FROM, PG_CURRENT);
    if (!result_) result_ = set_configuration_parameter_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // to_or_eq parameter_value
  private static boolean set_configuration_parameter_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_configuration_parameter_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = to_or_eq(builder_, level_ + 1);
    result_ = result_ && parameter_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET DATA
  static boolean set_data(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data")) return false;
    // Quick check before creating a marker. Any input not starting with SET fails without
    // allocating a section.
    if (!nextTokenIs(builder_, PG_SET)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, PG_SET, PG_DATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPE type_element (collate_clause)? (USING value_expression)?
  static boolean set_data_type_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction")) return false;
    if (!nextTokenIs(builder_, PG_TYPE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && set_data_type_instruction_2(builder_, level_ + 1);
    result_ = result_ && set_data_type_instruction_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (collate_clause)?
  private static boolean set_data_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_2")) return false;
    // Optional parts ignore their result and return true. A failed attempt has already been rolled
    // back.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // (USING value_expression)?
  private static boolean set_data_type_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_3")) return false;
    set_data_type_instruction_3_0(builder_, level_ + 1);
    return true;
  }

  // USING value_expression
  private static boolean set_data_type_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_data_type_instruction_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If USING is not followed by an expression, the section rolls back USING too, and the TYPE
    // instruction still succeeds without it.
    result_ = consumeToken(builder_, PG_USING);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SET | RESET) attribute_option_list
  public static boolean set_reset_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_reset_option_clause")) return false;
    // The label is the name shown in "expected" error messages when neither SET nor RESET is next.
    if (!nextTokenIs(builder_, "<set reset option clause>", PG_RESET, PG_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set reset option clause>");
    result_ = set_reset_option_clause_0(builder_, level_ + 1);
    // Pinned after SET or RESET, so a missing or broken option list is reported inside a
    // PG_SET_RESET_OPTION_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && attribute_option_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_SET_RESET_OPTION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SET | RESET
  private static boolean set_reset_option_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_reset_option_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SET);
    if (!result_) result_ = consumeToken(builder_, PG_RESET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET SCHEMA schema_reference
  public static boolean set_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_schema_clause")) return false;
    if (!nextTokenIs(builder_, PG_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The result is true only when both SET and SCHEMA match. SET followed by anything else is
    // rolled back, so other SET clauses can still be tried.
    result_ = consumeTokens(builder_, 2, PG_SET, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_SET_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(identifier (',' | ')'))
  static boolean simple_column_alias_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition")) return false;
    boolean result_ = false;
    // An _AND_ section is a positive lookahead: the builder is always restored, so this only tests
    // whether the input starts with an identifier followed by ',' or ')' and consumes nothing.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = simple_column_alias_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // identifier (',' | ')')
  private static boolean simple_column_alias_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && simple_column_alias_list_condition_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' | ')'
  private static boolean simple_column_alias_list_condition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_column_alias_list_condition_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, PG_COMMA);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier ('=' (identifier |string_or_number))?
  static boolean simple_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The value is optional. For "opt =" with no usable value, the '=' is rolled back, and only
    // the identifier is consumed.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && simple_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('=' (identifier |string_or_number))?
  private static boolean simple_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1")) return false;
    simple_option_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' (identifier |string_or_number)
  private static boolean simple_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OP_EQ);
    result_ = result_ && simple_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier |string_or_number
  private static boolean simple_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_option_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = PgOtherParsing.string_or_number(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPTIONS '(' identifier string simple_options_clause_4_0* ')'
  static boolean simple_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_options_clause")) return false;
    if (!nextTokenIs(builder_, PG_OPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_OPTIONS);
    pinned_ = result_;
    // After OPTIONS pins, each later part is still attempted when an earlier one fails. Each parse
    // call sits left of && result_, so it runs even when result_ is false, and every gap is
    // reported in one pass.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, simple_options_clause_4(builder_, level_ + 1)) && result_;
    // The closing parenthesis is consumed without report_error_. If it is missing, the error comes
    // from the pinned section exit.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_options_clause_4_0 *
  private static boolean simple_options_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_options_clause_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!simple_options_clause_4_0(builder_, level_ + 1)) break;
      // Same empty-iteration guard as in sequence_ref_list_1.
      if (!empty_element_parsed_guard_(builder_, "simple_options_clause_4", pos_)) break;
    }
    return true;
  }
}
