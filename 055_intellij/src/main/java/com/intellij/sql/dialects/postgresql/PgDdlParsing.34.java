package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  /**
   * Adapts option to the Parser interface so it can be handed to p_list as the element parser.
   */
  static final GeneratedParserUtilBase.Parser option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return option(builder_, level_ + 1);
    }
  };

  // '(' type_element ',' type_element ')'
  private static boolean operator_or_function_0_3_0(PsiBuilder builder_, int level_) {
    // Past the depth limit the guard makes the rule fail instead of recursing further.
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Once pinned, every later element is still attempted even if an earlier one failed, because
    // result_ comes last in the && chain. That lets the parser resync on the comma, second type
    // and ')'. report_error_ records a missing element without stopping the sequence.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // The closing token is not wrapped in report_error_; exit_section_ reports it when the pinned
    // section ends unsuccessfully.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when only the '(' matched makes callers treat the group as present. The
    // consumed tokens stay in the tree with an error instead of being rolled back.
    return result_ || pinned_;
  }

  // (FOR (SEARCH | ORDER BY operator_family_reference))?
  private static boolean operator_or_function_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4")) return false;
    // Optional group: the inner result is ignored and this always reports success. A failed
    // unpinned inner section leaves the input untouched; a pinned one keeps what it consumed.
    operator_or_function_0_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR (SEARCH | ORDER BY operator_family_reference)
  private static boolean operator_or_function_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && operator_or_function_0_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SEARCH | ORDER BY operator_family_reference
  private static boolean operator_or_function_0_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SEARCH);
    // SEARCH is tried first; only on failure is ORDER BY attempted, with no tokens consumed in
    // between.
    if (!result_) result_ = operator_or_function_0_4_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORDER BY operator_family_reference
  private static boolean operator_or_function_0_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_0_4_0_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pinned on ORDER: a missing BY or family reference is reported, not backtracked.
    result_ = consumeTokens(builder_, 1, PG_ORDER, PG_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION number ('(' type_element (',' type_element)? ')')? function_reference paren_type_element_list
  private static boolean operator_or_function_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_FUNCTION);
    pinned_ = result_; // pin = 1
    // After FUNCTION, each later element is still attempted if an earlier one is missing, so
    // "FUNCTION 1 f(int)" with the number dropped still yields the reference and argument list.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, operator_or_function_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && result_;
    result_ = pinned_ && paren_type_element_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('(' type_element (',' type_element)? ')')?
  private static boolean operator_or_function_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2")) return false;
    operator_or_function_1_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' type_element (',' type_element)? ')'
  private static boolean operator_or_function_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, operator_or_function_1_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' type_element)?
  private static boolean operator_or_function_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0_2")) return false;
    operator_or_function_1_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean operator_or_function_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_1_2_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    // The comma is kept even when no type follows; the missing type becomes an error at that
    // point.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (OPERATOR | FUNCTION) number '(' type_element (',' type_element)? ')'
  static boolean operator_or_function_drop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop")) return false;
    // Cheap look-ahead: rejects before a section is opened when the next token is neither FUNCTION
    // nor OPERATOR.
    if (!nextTokenIs(builder_, "", PG_FUNCTION, PG_OPERATOR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This rule has no pin, so any missing piece fails the whole section. Everything back to
    // OPERATOR or FUNCTION is then rolled back, leaving the caller free to try another
    // alternative.
    result_ = operator_or_function_drop_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && operator_or_function_drop_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OPERATOR | FUNCTION
  private static boolean operator_or_function_drop_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OPERATOR);
    if (!result_) result_ = consumeToken(builder_, PG_FUNCTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' type_element)?
  private static boolean operator_or_function_drop_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_4")) return false;
    operator_or_function_drop_4_0(builder_, level_ + 1);
    return true;
  }

  // ',' type_element
  private static boolean operator_or_function_drop_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_or_function_drop_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COMMA);
    // Unpinned: a comma without a following type is rolled back. The ')' check in
    // operator_or_function_drop then fails the whole rule.
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | type_element
  static boolean operator_param_prototype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_param_prototype")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NONE);
    // NONE is checked before type_element so the keyword is never parsed as a type name.
    if (!result_) result_ = type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_column_alias_list_condition column_alias_body_list | typed_column_alias_definition (',' typed_column_alias_definition)*
  static boolean opt_typed_column_alias_body_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = opt_typed_column_alias_body_list_0(builder_, level_ + 1);
    // The second alternative is tried only when simple_column_alias_list_condition fails. Once the
    // condition matches, the first alternative is pinned and claims the input even if
    // column_alias_body_list then fails.
    if (!result_) result_ = opt_typed_column_alias_body_list_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_column_alias_list_condition column_alias_body_list
  private static boolean opt_typed_column_alias_body_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = simple_column_alias_list_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_body_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // typed_column_alias_definition (',' typed_column_alias_definition)*
  private static boolean opt_typed_column_alias_body_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = typed_column_alias_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_typed_column_alias_body_list_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' typed_column_alias_definition)*
  private static boolean opt_typed_column_alias_body_list_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // An iteration that consumed a comma but then failed on the definition still returns true
      // because it is pinned. So "a int, , b text" reports an error and keeps collecting.
      if (!opt_typed_column_alias_body_list_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise spin forever on the
      // same position.
      if (!empty_element_parsed_guard_(builder_, "opt_typed_column_alias_body_list_1_1", pos_)) break;
    }
    return true;
  }

  // ',' typed_column_alias_definition
  private static boolean opt_typed_column_alias_body_list_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_typed_column_alias_body_list_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && typed_column_alias_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('=' value_expression)?
  static boolean opt_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_value")) return false;
    opt_value_0(builder_, level_ + 1);
    return true;
  }

  // '=' value_expression
  private static boolean opt_value_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_value_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_OP_EQ);
    // An '=' with no expression after it fails this section and is rolled back; opt_value still
    // returns true.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | SET | DROP)? (IdentifierToken | STRING) (STRING)?
  static boolean option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // option_0 always succeeds, so the ADD, SET or DROP prefix is optional. "ADD host 'x'"
    // consumes three tokens; "host 'x'" consumes two.
    result_ = option_0(builder_, level_ + 1);
    result_ = result_ && option_1(builder_, level_ + 1);
    result_ = result_ && option_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ADD | SET | DROP)?
  private static boolean option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_0")) return false;
    option_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD | SET | DROP
  private static boolean option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ADD);
    if (!result_) result_ = consumeToken(builder_, PG_SET);
    if (!result_) result_ = consumeToken(builder_, PG_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IdentifierToken | STRING
  private static boolean option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    // An identifier is preferred; a string name is tried only when no identifier is next.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (STRING)?
  private static boolean option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_2")) return false;
    // Optional trailing value: the result is ignored, so "host" alone is accepted.
    parseString(builder_, level_ + 1);
    return true;
  }

  // OPTIONS p_list(option)
  static boolean options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_clause")) return false;
    // Fails without consuming anything unless OPTIONS is next.
    if (!nextTokenIs(builder_, PG_OPTIONS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_OPTIONS);
    pinned_ = result_; // pin = 1
    // After OPTIONS the clause is pinned, so a malformed list is reported as an error while
    // OPTIONS stays consumed.
    result_ = result_ && PgGeneratedParser.p_list(builder_, level_ + 1, option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OWNER user_reference
  public static boolean owner_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "owner_clause")) return false;
    if (!nextTokenIs(builder_, PG_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_OWNER);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Unlike the helper rules, which pass null, this section is closed as a PG_OWNER_CLAUSE node
    // in the tree.
    exit_section_(builder_, level_, marker_, PgTypes.PG_OWNER_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // OWNER TO user_reference
  public static boolean owner_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "owner_to_clause")) return false;
    // owner_clause and owner_to_clause both start with OWNER and commit on it. Whichever a caller
    // tries first claims the token.
    if (!nextTokenIs(builder_, PG_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1 the call counts as matched once OWNER is consumed, so a missing TO is reported as
    // an error rather than failing the clause.
    result_ = consumeTokens(builder_, 1, PG_OWNER, PG_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, PgTypes.PG_OWNER_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_or_token parameter_value_1?
  static boolean parameter_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = value_or_token(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // parameter_value_1 always returns true, so once value_or_token matches, the whole rule
    // succeeds.
    result_ = result_ && parameter_value_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameter_value_1_0?
  private static boolean parameter_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_value_1")) return false;
    // The result is discarded; the trailing part is optional.
    parameter_value_1_0(builder_, level_ + 1);
    return true;
  }
}
