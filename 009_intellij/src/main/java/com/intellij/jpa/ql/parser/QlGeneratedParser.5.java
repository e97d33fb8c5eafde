package com.intellij.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

public class QlGeneratedParser implements PsiParser {

  // QL_FROM simple_from_item (QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item))* fetch_all?
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // The recursion guard comes first, so a nesting that is too deep fails here before any token
    // is consumed.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // This cheap peek lets the rule fail without opening a marker when the clause is absent.
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_FROM);
    // Once FROM is consumed the clause is committed. From here on, any failure is reported as an
    // error inside QL_FROM_CLAUSE, and the caller still gets true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_from_item(builder_, level_ + 1));
    // Because of the pinned_ guard, the tail is tried even when the first item failed.
    // report_error_ records the failure, and "&& result_" at the end keeps the call from being
    // skipped.
    result_ = pinned_ && report_error_(builder_, from_clause_2(builder_, level_ + 1)) && result_;
    // fetch_all is optional, so this step never makes the clause fail.
    result_ = pinned_ && from_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_FROM_CLAUSE, result_, pinned_, null);
    // Returning pinned_ keeps a broken "FROM ..." in the tree as a from clause instead of rolling
    // it back.
    return result_ || pinned_;
  }

  // (QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item))*
  private static boolean from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item succeeded without moving the offset, it matched nothing. Looping again would
      // never end, so the guard records it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always reports success.
    return true;
  }

  // QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item)
  private static boolean from_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2_0")) return false;
    boolean result_ = false;
    // This part is not pinned. A comma with no valid item after it is rolled back and left for
    // whatever follows the clause.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && from_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (in_variable | secondary_from_item) join_expression* | simple_from_item
  private static boolean from_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The join-capable alternative is tried first. Join expressions may follow an in_variable or
    // secondary_from_item in the comma list, but not a simple_from_item.
    result_ = from_clause_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = simple_from_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (in_variable | secondary_from_item) join_expression*
  private static boolean from_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_clause_2_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && from_clause_2_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // in_variable | secondary_from_item
  private static boolean from_clause_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // in_variable is tried before secondary_from_item, so input that both could match is taken as
    // in_variable.
    result_ = in_variable(builder_, level_ + 1);
    if (!result_) result_ = secondary_from_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_expression*
  private static boolean from_clause_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_clause_2_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // fetch_all?
  private static boolean from_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_3")) return false;
    fetch_all(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(QL_KEY|QL_VALUE|QL_ENTRY|QL_FUNCTION) identifier QL_LEFT_PAREN value_expression (QL_COMMA value_expression)* QL_RIGHT_PAREN
  public static boolean function_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expression")) return false;
    boolean result_ = false, pinned_ = false;
    // "<expression>" is the name shown in the expected-token message when this rule fails.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    // This is a negative lookahead and consumes nothing. "KEY(x)", "VALUE(x)", "ENTRY(x)" and
    // "FUNCTION(...)" are refused here so that other rules can handle them, while "f(x, y)"
    // passes.
    result_ = function_call_expression_0(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    // The pin falls after "(", so "name" alone can still backtrack. "name(" commits to a function
    // call, and any bad argument list becomes an error inside it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, function_call_expression_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_FUNCTION_CALL_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(QL_KEY|QL_VALUE|QL_ENTRY|QL_FUNCTION)
  private static boolean function_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expression_0")) return false;
    boolean result_ = false;
    // The _NOT_ section always rolls back what the inner alternatives consumed, so only the
    // boolean survives.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !function_call_expression_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // QL_KEY|QL_VALUE|QL_ENTRY|QL_FUNCTION
  private static boolean function_call_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_KEY);
    if (!result_) result_ = consumeToken(builder_, QL_VALUE);
    if (!result_) result_ = consumeToken(builder_, QL_ENTRY);
    if (!result_) result_ = consumeToken(builder_, QL_FUNCTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (QL_COMMA value_expression)*
  private static boolean function_call_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expression_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // This part is not pinned. In "f(a, )" the comma is rolled back and the missing ")" is
      // reported at the comma.
      if (!function_call_expression_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "function_call_expression_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA value_expression
  private static boolean function_call_expression_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_call_expression_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QL_FUNCTION|is_eql QL_FUNC) QL_LEFT_PAREN string_literal (QL_COMMA value_expression)* QL_RIGHT_PAREN
  public static boolean function_invocation_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_invocation_expression")) return false;
    // Without FUNC or FUNCTION next, the rule can only fail. replaceVariants runs only in that
    // case, and only its true result ends the rule early.
    if (!nextTokenIs(builder_, QL_FUNC) && !nextTokenIs(builder_, QL_FUNCTION)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = function_invocation_expression_0(builder_, level_ + 1);
    // The pin comes right after the leading keyword, so "FUNCTION" or the is_eql branch commits
    // even if "(" or the string literal is missing.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_literal(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, function_invocation_expression_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_FUNCTION_INVOCATION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_FUNCTION|is_eql QL_FUNC
  private static boolean function_invocation_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // QL_FUNCTION is tried before the is_eql branch, so a FUNCTION token never reaches is_eql.
    result_ = consumeToken(builder_, QL_FUNCTION);
    if (!result_) result_ = function_invocation_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql QL_FUNC
  private static boolean function_invocation_expression_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = is_eql(builder_, level_ + 1);
    // is_eql alone commits this branch. A missing FUNC is then reported here rather than letting
    // QL_FUNCTION be tried, because that alternative was already tried first.
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, QL_FUNC);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA value_expression)*
  private static boolean function_invocation_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_invocation_expression_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "function_invocation_expression_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA value_expression
  private static boolean function_invocation_expression_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_COMMA);
    // The comma pins each repetition. In "FUNCTION('x', )" the dangling comma stays consumed with
    // an error, and the loop then stops because no further comma follows.
    pinned_ = result_;
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_GROUP QL_BY group_by_item (QL_COMMA group_by_item)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, QL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // GROUP and BY are consumed as one step, and the result of that step alone decides the pin.
    result_ = consumeTokens(builder_, 1, QL_GROUP, QL_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
    // Unlike from_clause, this tail is not wrapped in report_error_, so its failures only surface
    // through the pinned exit.
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_COMMA);
    // The same comma pin as in the function arguments applies here. "GROUP BY a," keeps the
    // trailing comma and reports the missing item.
    pinned_ = result_;
    result_ = result_ && group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_expression
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    return value_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // QL_HAVING conditional_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, QL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_HAVING);
    // The HAVING keyword alone commits the clause. A missing or broken condition becomes an error
    // inside QL_HAVING_CLAUSE.
    pinned_ = result_;
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_OP_MUL
  static boolean hql_asterisk(PsiBuilder builder_, int level_) {
    return consumeToken(builder_, QL_OP_MUL);
  }

  /* ********************************************************** */
  // hqlDatetimeType
  public static boolean hql_datetime_type_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hql_datetime_type_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = hqlDatetimeType(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_HQL_DATETIME_TYPE_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // hqlType
  public static boolean hql_type_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hql_type_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = hqlType(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_HQL_TYPE_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // QL_WITH conditional_expression
  public static boolean hql_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hql_with_clause")) return false;
    if (!nextTokenIs(builder_, QL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_WITH);
    // WITH alone commits the clause, in the same way as HAVING.
    pinned_ = result_;
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_HQL_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifierOrToken
  public static boolean identifier(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identifier")) return false;
    boolean result_ = false;
    // Wrapping every identifier in QL_IDENTIFIER gives one node type for references.
    // "<identifier>" is what error messages name on failure.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<identifier>");
    result_ = identifierOrToken(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_IDENTIFIER, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // identifier QL_IN (QL_CLASS qualified_reference | in_elements_expression)
  public static boolean in_class(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_class")) return false;
    boolean result_ = false;
    // Nothing is pinned here, so "x IN" with no valid class or elements part rolls back entirely
    // and leaves the tokens for other rules.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<in class>");
    result_ = identifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_IN);
    result_ = result_ && in_class_2(builder_, level_ + 1);
    // The node produced is QL_ALIAS_DEFINITION, not an in-class type.
    exit_section_(builder_, level_, marker_, QL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // QL_CLASS qualified_reference | in_elements_expression
  private static boolean in_class_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_class_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "CLASS ref" is tried before the ELEMENTS form. Either way, the alias identifier comes before
    // IN.
    result_ = in_class_2_0(builder_, level_ + 1);
    if (!result_) result_ = in_elements_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QL_CLASS qualified_reference
  private static boolean in_class_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_class_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_CLASS);
    result_ = result_ && qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_ELEMENTS QL_LEFT_PAREN qualified_reference QL_RIGHT_PAREN
  public static boolean in_elements_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_elements_expression")) return false;
    if (!nextTokenIs(builder_, QL_ELEMENTS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_ELEMENTS);
    // ELEMENTS alone commits the rule. A missing "(", reference or ")" becomes an error inside the
    // node instead of a rollback.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, qualified_reference(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    // This rule builds a QL_IN_VARIABLE_EXPRESSION node, despite the rule's name.
    exit_section_(builder_, level_, marker_, QL_IN_VARIABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

}
