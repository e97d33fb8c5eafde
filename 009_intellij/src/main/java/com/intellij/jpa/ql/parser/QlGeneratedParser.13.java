package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

/**
 * Recursive-descent parser for the QL grammar. Each method matches the grammar rule in the comment
 * above it and returns whether it matched. Helpers with numeric suffixes are sub-parts of their
 * parent rule, and their names follow the grammar's numbering.
 */
public class QlGeneratedParser implements PsiParser
{
  // pattern_or_trim?
  private static boolean trim_spec_opt_0_1(PsiBuilder builder_, int level_)
  {
    // recursion_guard_ stops parsing once nesting gets too deep, so pathological input cannot
    // overflow the stack.
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0_1")) return false;
    // Optional element: its result is ignored and the rule always succeeds, consuming nothing if
    // no pattern_or_trim is there.
    pattern_or_trim(builder_, level_ + 1);
    return true;
  }

  // (LEADING | TRAILING | BOTH)
  static boolean trim_specification(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "trim_specification")) return false;
    boolean result_ = false;
    // Plain section with no node type. On failure exit_section_ rolls it back, so a mismatch
    // consumes no tokens.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEADING);
    if (!result_) result_ = consumeToken(builder_, QL_TRAILING);
    if (!result_) result_ = consumeToken(builder_, QL_BOTH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_TYPE QL_LEFT_PAREN (input_parameter | qualified_reference) QL_RIGHT_PAREN
  public static boolean type_expression(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "type_expression")) return false;
    // Cheap lookahead that rejects input before a marker is opened when the first token cannot
    // start this rule.
    if (!nextTokenIs(builder_, QL_TYPE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_TYPE);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_expression_2(builder_, level_ + 1));
    // The closing parenthesis is tried before result_ is checked, so a bad argument still lets ")"
    // be consumed once "TYPE (" has pinned the rule. Putting result_ first would leave the ")" for
    // an outer rule.
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_TYPE_EXPRESSION, result_, pinned_, null);
    // Once pinned, this returns true even if later parts failed. A caller trying alternatives,
    // such as value_expression_0, then stops at this rule and keeps its error instead of trying
    // others.
    return result_ || pinned_;
  }

  // input_parameter | qualified_reference
  private static boolean type_expression_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "type_expression_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = input_parameter(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // qualified_reference_strict alias_definition?
  static boolean type_variable_definition(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "type_variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = qualified_reference_strict(builder_, level_ + 1);
    // The alias is tried only after the entity reference matched. The alias is optional, so its
    // absence never fails this rule.
    result_ = result_ && type_variable_definition_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alias_definition?
  private static boolean type_variable_definition_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "type_variable_definition_1")) return false;
    alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (QL_OP_PLUS | QL_OP_MINUS) arithmetic_term
  public static boolean unary_arithmetic_expression(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "unary_arithmetic_expression")) return false;
    // replaceVariants runs only when neither sign token is next, because the && chain stops at the
    // first check that fails. It then reports "<expression>" as the expected item.
    if (!nextTokenIs(builder_, QL_OP_PLUS)
        && !nextTokenIs(builder_, QL_OP_MINUS)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_;
    // _COLLAPSE_ lets the unary node fold away when it would wrap only a single child.
    // "<expression>" is what an error reports as expected.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<expression>");
    result_ = unary_arithmetic_expression_0(builder_, level_ + 1);
    result_ = result_ && arithmetic_term(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_UNARY_ARITHMETIC_EXPRESSION, result_, false, null);
    return result_;
  }

  // QL_OP_PLUS | QL_OP_MINUS
  private static boolean unary_arithmetic_expression_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "unary_arithmetic_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_OP_PLUS);
    if (!result_) result_ = consumeToken(builder_, QL_OP_MINUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QL_UNION | QL_INTERSECT | QL_EXCEPT) query_expression
  public static boolean union_intersect_except_expression(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "union_intersect_except_expression")) return false;
    boolean result_, pinned_;
    // The _LEFT_ marker makes the finished node take in the element already parsed before it. Only
    // the operator and the following query_expression are consumed here.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<expression>");
    result_ = union_intersect_except_expression_0(builder_, level_ + 1);
    // Pinning on the operator keeps the node even when no query_expression follows. The missing
    // operand becomes an error, not a backtrack.
    pinned_ = result_;
    result_ = result_ && query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_UNION_INTERSECT_EXCEPT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_UNION | QL_INTERSECT | QL_EXCEPT
  private static boolean union_intersect_except_expression_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "union_intersect_except_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_UNION);
    if (!result_) result_ = consumeToken(builder_, QL_INTERSECT);
    if (!result_) result_ = consumeToken(builder_, QL_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_UPDATE (is_hql QL_VERSIONED? QL_FROM?)? type_variable_definition
  public static boolean update_clause(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_clause")) return false;
    if (!nextTokenIs(builder_, QL_UPDATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_UPDATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_clause_1(builder_, level_ + 1));
    // The update target is still parsed after an error in the optional HQL part. update_clause_1
    // only returns false when the recursion guard trips.
    result_ = pinned_ && type_variable_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_UPDATE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // update_clause_1_0?
  private static boolean update_clause_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_clause_1")) return false;
    update_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // is_hql QL_VERSIONED? QL_FROM?
  private static boolean update_clause_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // is_hql acts as a dialect predicate, so VERSIONED and FROM after UPDATE are accepted only in
    // HQL mode.
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && update_clause_1_0_1(builder_, level_ + 1);
    result_ = result_ && update_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QL_VERSIONED?
  private static boolean update_clause_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_clause_1_0_1")) return false;
    consumeToken(builder_, QL_VERSIONED);
    return true;
  }

  // QL_FROM?
  private static boolean update_clause_1_0_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_clause_1_0_2")) return false;
    consumeToken(builder_, QL_FROM);
    return true;
  }

  /* ********************************************************** */
  // update_clause set_clause where_clause?
  public static boolean update_statement(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, QL_UPDATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = update_clause(builder_, level_ + 1);
    pinned_ = result_;
    // A broken or missing SET clause is reported, but the optional WHERE clause is still parsed.
    // This keeps the tree usable while the statement is being edited.
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && update_statement_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_UPDATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean update_statement_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "update_statement_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (type_expression | collection_expression | string_function_expression | function_invocation_expression |
  //                              is_eql eql_extensions | !is_hql datetime_function_expression |
  //                              is_hql (element_expression | indices_expression) | boolean_literal |
  //                              arithmetic_expression | string_literal | date_time_literal) value_expression_1
  static boolean value_expression(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    result_ = value_expression_0(builder_, level_ + 1);
    result_ = result_ && value_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // type_expression | collection_expression | string_function_expression | function_invocation_expression |
  //                              is_eql eql_extensions | !is_hql datetime_function_expression |
  //                              is_hql (element_expression | indices_expression) | boolean_literal |
  //                              arithmetic_expression | string_literal | date_time_literal
  private static boolean value_expression_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Moving arithmetic_expression ahead
    // of the more specific forms would let it claim their input first.
    result_ = type_expression(builder_, level_ + 1);
    if (!result_) result_ = collection_expression(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression(builder_, level_ + 1);
    if (!result_) result_ = function_invocation_expression(builder_, level_ + 1);
    // Alternatives 4 to 6 are gated by dialect: EQL extensions only under is_eql, datetime
    // functions only when not HQL, and element/indices only under HQL.
    if (!result_) result_ = value_expression_0_4(builder_, level_ + 1);
    if (!result_) result_ = value_expression_0_5(builder_, level_ + 1);
    if (!result_) result_ = value_expression_0_6(builder_, level_ + 1);
    if (!result_) result_ = boolean_literal(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_expression(builder_, level_ + 1);
    if (!result_) result_ = string_literal(builder_, level_ + 1);
    if (!result_) result_ = date_time_literal(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql eql_extensions
  private static boolean value_expression_0_4(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_eql(builder_, level_ + 1);
    result_ = result_ && eql_extensions(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression_0_5_0 datetime_function_expression
  private static boolean value_expression_0_5(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value_expression_0_5_0(builder_, level_ + 1);
    result_ = result_ && datetime_function_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_hql
  private static boolean value_expression_0_5_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0_5_0")) return false;
    boolean result_ = false;
    // A _NOT_ section is a negative lookahead. It succeeds only when is_hql fails, and it does not
    // keep any tokens is_hql consumed.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !is_hql(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // is_hql value_expression_0_6_1
  private static boolean value_expression_0_6(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && value_expression_0_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // element_expression | indices_expression
  private static boolean value_expression_0_6_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_0_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = element_expression(builder_, level_ + 1);
    if (!result_) result_ = indices_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression_1_0*
  private static boolean value_expression_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_1")) return false;
    // Zero repetitions is a match, so this always returns true unless the recursion guard trips.
    int offset_ = builder_.getCurrentOffset();
    while (value_expression_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched without moving the offset, the loop would never end. The guard
      // reports the empty match and stops.
      if (offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "value_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // is_hql value_expression_1_0_1
  private static boolean value_expression_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Array item and qualified suffixes, such as "x[0]" or "x.y" after a value, are parsed only in
    // HQL mode. In other dialects the loop ends at once.
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && value_expression_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // array_item_expression | qualified_expression
  private static boolean value_expression_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_expression_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = array_item_expression(builder_, level_ + 1);
    if (!result_) result_ = qualified_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (is_hql | is_eql) value_expression | !is_ejb aggregate_expression | qualified_reference
  static boolean value_or_reference(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_or_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Dialect-specific forms are tried first. qualified_reference is the fallback that every
    // dialect accepts.
    result_ = value_or_reference_0(builder_, level_ + 1);
    if (!result_) result_ = value_or_reference_1(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (is_hql | is_eql) value_expression
  private static boolean value_or_reference_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_or_reference_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value_or_reference_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql | is_eql
  private static boolean value_or_reference_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_or_reference_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    if (!result_) result_ = is_eql(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb aggregate_expression
  private static boolean value_or_reference_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_or_reference_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The aggregate form is allowed in every dialect except EJB.
    result_ = value_or_reference_1_0(builder_, level_ + 1);
    result_ = result_ && aggregate_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean value_or_reference_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "value_or_reference_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !is_ejb(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // QL_WHEN conditional_expression then_clause
  public static boolean when_clause(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "when_clause")) return false;
    if (!nextTokenIs(builder_, QL_WHEN)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_WHEN);
    pinned_ = result_;
    // An unparsable WHEN condition is reported, and then_clause is still attempted so THEN is not
    // lost.
    result_ = result_ && report_error_(builder_, conditional_expression(builder_, level_ + 1));
    result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_WHEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_WHERE conditional_expression
  public static boolean where_clause(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, QL_WHERE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_WHERE);
    pinned_ = result_;
    // There is no report_error_ here. After WHERE is consumed the rule returns true through
    // pinned_, even if the condition did not parse.
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Recovery rules are wrapped as Parser objects so they can be passed as error-recovery
   * callbacks. Each call goes one level deeper so the recursion guard still counts it.
   */
  final static Parser empty_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_)
    {
      return empty_recover(builder_, level_ + 1);
    }
  };
  final static Parser select_item_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_)
    {
      return select_item_recover(builder_, level_ + 1);
    }
  };
  final static Parser statement_recover_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_)
    {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
