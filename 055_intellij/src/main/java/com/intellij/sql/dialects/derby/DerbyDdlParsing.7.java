package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {

  /* ********************************************************** */
  // [ 'asc' | 'desc' ]
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule once nesting gets too deep, so runaway input cannot
    // overflow the stack. The sibling rules use the same guard.
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The clause is optional, so its result is ignored and the rule always succeeds. An input with
    // neither keyword consumes nothing.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // 'asc' | 'desc'
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    // If neither keyword matches, the section ends with a false result, so any partial consumption
    // is undone.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ 'nulls' ( 'first' | 'last' ) ]
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // 'nulls' ( 'first' | 'last' )
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_NULLS);
    // 'first' or 'last' is only tried after 'nulls' has been consumed. A bare 'nulls' makes the
    // whole clause fail and roll back.
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'first' | 'last'
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name 'primary' 'key' column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // The quick check accepts only a leading 'constraint' or 'primary'. This means constraint_name
    // must either start with 'constraint' or consume nothing here.
    if (!nextTokenIs(builder_, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // "<constraint>" is the name shown for this element in expected-token error messages.
    Marker marker_ = enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    // The rule pins once 'primary' 'key' is matched. After that, a missing or broken column list
    // still produces a DERBY_PRIMARY_KEY_DEFINITION node with an error, instead of failing.
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DERBY_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // grant_table | grant_execute | grant_usage| role_list
  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in this order, and the first match wins. role_list comes last
    // because it pins after its first role name and then returns true even if the rest is
    // malformed.
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    if (!result_) result_ = role_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'referencing' trigger_variable_definition+
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    // A lone 'referencing' already counts as this clause. If no variable definition follows, an
    // error is reported but the rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trigger_variable_definition(builder_, level_ + 1);
    // The position is taken after the first definition, so the loop can tell whether each later
    // pass advanced.
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      // This stops the loop when a definition succeeds without consuming input, which would
      // otherwise loop forever.
      if (!empty_element_parsed_guard_(builder_, "referencing_clause_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'revoke' privilege_spec 'from' grantees [ 'restrict' ]
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // The rule pins after 'revoke' and privilege_spec. From then on, a missing 'from' is reported
    // but parsing goes on.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    // The grantees are parsed whenever the rule is pinned, even if 'from' failed. result_ is
    // placed last so the && does not skip the parse call.
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    // 'restrict' is optional and never makes the statement fail. It still sits after pinned_ so it
    // is attempted under the same condition.
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DERBY_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ 'restrict' ]
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // role_name ( ',' role_name )*
  static boolean role_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // The first role name pins the list. Only what follows it can produce errors rather than a
    // failed match.
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ',' role_name )*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    // Zero or more repetitions, so this always returns true. Each pass must advance the position
    // or the loop ends.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!role_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "role_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' role_name
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Once a comma is consumed, the item is pinned. A trailing comma with no role name reports an
    // error but counts as parsed, so the loop continues.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'rows' | 'row'
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // This is a cheap check of the next token before entering a section. Anything other than 'row'
    // or 'rows' fails at once without a marker.
    if (!nextTokenIs(builder_, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_ROWS);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // row_rows 'only'
  static boolean rows_only(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    // The same precheck as row_rows, because this rule must start with 'row' or 'rows'.
    if (!nextTokenIs(builder_, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = row_rows(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // not_reserved_keyword type_reference
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both parts are required. If not_reserved_keyword fails, no type reference is attempted and
    // the section rolls back.
    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ scale_and_precision_inner ]
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The parenthesized part is optional. Without a '(' the inner rule fails fast and nothing is
    // consumed.
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  // '(' <<num>> [ ',' <<num>> ] ')'
  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // Pinned on '(' alone. A missing number, a bad ", num" or a missing ')' is reported inside
    // this node instead of undoing the parenthesis.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional ", num" part is reached even when the first number failed, because the
    // condition tests pinned_ rather than result_.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ ',' <<num>> ]
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    // The result is ignored: a comma without a number rolls back to before the comma, and the rule
    // still succeeds.
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' <<num>>
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // authorization_clause | schema_reference [ authorization_clause ]
  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // authorization_clause on its own is tried first. Otherwise a schema reference is required,
    // optionally followed by authorization_clause.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = schema_name_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_reference [ authorization_clause ]
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ authorization_clause ]
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'as' type_element | 'start' 'with' <<num>> | 'increment' 'by' <<num>> | 'maxvalue' <<num>> | 'no' 'maxvalue'
  //   | sequence_option_5 | 'no' 'minvalue' | 'cycle' | 'no' 'cycle'
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    // "<sequence option>" is the name shown in expected-token errors when no alternative matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<sequence option>");
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    // Each 'no' pair is matched as a whole with no pin. A 'no' followed by the wrong keyword fails
    // this alternative and falls through to the later 'no' forms.
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) result_ = consumeToken(builder_, DERBY_CYCLE);
    if (!result_) result_ = parseTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    // pinned is false here, so an alternative either matches completely or the option fails with
    // nothing consumed.
    exit_section_(builder_, level_, marker_, DERBY_SEQUENCE_OPTION, result_, false, null);
    return result_;
  }

  // 'as' type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'start' 'with' <<num>>
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must match before the number is read. A missing number fails the option
    // instead of reporting a partial match.
    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'increment' 'by' <<num>>
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'maxvalue' <<num>>
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
