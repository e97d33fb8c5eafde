package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

@SuppressWarnings({
  "SimplifiableIfStatement",
  "UnusedAssignment"
})
public class QlGeneratedParser implements PsiParser {
  
  /*
  * conditional_factor ::= not_expression | conditional_primary
  */

  static boolean conditional_factor(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses the level, the rule fails without consuming input.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "conditional_factor")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = not_expression(builder_, level_ + 1);
    // not_expression is tried first, and conditional_primary is tried only when it fails.
    if (!result_) result_ = conditional_primary(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * conditional_primary ::= simple_cond_expression
  */

  static boolean conditional_primary(PsiBuilder builder_, int level_) {
    return simple_cond_expression(builder_, level_ + 1);
  }

  /*
  * conditional_term ::= conditional_factor and_expression*
  */

  static boolean conditional_term(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "conditional_term")) return false;
    boolean result_ = false;
    // The section gets the "<expression>" label, but exit passes null as the element type.
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = conditional_factor(builder_, level_ + 1);
    // and_expression is repeated zero or more times, so a term made of one factor is enough.
    result_ = result_ && conditional_term_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // and_expression*
  private static boolean conditional_term_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "conditional_term_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!and_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If and_expression reports success without consuming any input, the offset does not move
      // and the loop would spin forever. The guard is called and the loop stops instead.
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "conditional_term_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  * constructor_item (',' constructor_item)*
  */

  public static boolean constructor_arguments_list(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<constructor arguments list>");
    result_ = constructor_item(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && constructor_arguments_list_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_CONSTRUCTOR_ARGUMENTS_LIST, result_, pinned_, null);
    // After the first constructor_item matches, the list counts as matched even if the repetition
    // fails. An empty list (no first item) returns false.
    return result_ || pinned_;
  }

  // constructor_arguments_list_1_0*
  private static boolean constructor_arguments_list_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constructor_arguments_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same rule as the and_expression loop: an iteration that matched but consumed nothing ends
      // the repetition, so the loop cannot hang.
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "constructor_arguments_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' constructor_item
  private static boolean constructor_arguments_list_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin is on the comma, so a trailing ',' with no item after it still counts as consumed,
    // and the loop continues from after it.
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_COMMA);
    pinned_ = result_;
    result_ = result_ && constructor_item(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * 'new' qualified_reference_strict '(' constructor_arguments_list ')'
  */

  public static boolean constructor_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_expression")) return false;
    // This first-token check returns false before any section is opened when 'new' is not next.
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_NEW)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_NEW);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, qualified_reference_strict(builder_, level_ + 1));
    // After 'new' is consumed, pinned_ is true, so each later piece is still attempted even when
    // an earlier one failed. Putting result_ last keeps short-circuiting from skipping the call.
    // For example, a missing type name still lets '(' and the arguments be parsed.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, constructor_arguments_list(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last step, and only this step is not wrapped in
    // report_error_.
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_CONSTRUCTOR_EXPRESSION, result_, pinned_, null);
    // Once 'new' has been consumed, the rule reports success even if later parts failed. Callers
    // such as expression_1_0 therefore never fall through to value_expression for input that
    // starts with 'new'.
    return result_ || pinned_;
  }

  /*
  * simple_select_item
  */

  static boolean constructor_item(PsiBuilder builder_, int level_) {
    return simple_select_item(builder_, level_ + 1);
  }

  /*
  * is_ejb simple_date_time | jdbc_date_time | simple_date_time
  */
  public static boolean date_time_literal(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "date_time_literal")) return false;
    // The early exit needs all three conditions: neither '{' nor a string is next, and
    // replaceVariants returns true. If replaceVariants returns false, parsing continues even
    // without either token.
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_LEFT_BRACE)
        && !QlParserUtil.nextTokenIs(builder_, QlTypes.QL_STRING)
        && QlParserUtil.replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    // Alternatives are tried in order, and the first match wins. The is_ejb form is preferred over
    // a plain simple_date_time; the plain form is the last fallback.
    result_ = date_time_literal_0(builder_, level_ + 1);
    if (!result_) result_ = jdbc_date_time(builder_, level_ + 1);
    if (!result_) result_ = simple_date_time(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_DATE_TIME_LITERAL, result_, false, null);
    return result_;
  }

  // is_ejb simple_date_time
  private static boolean date_time_literal_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "date_time_literal_0")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_ejb(builder_, level_ + 1);
    result_ = result_ && simple_date_time(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * ( current_date | current_time | current_timestamp ) (is_hql empty_parens)?
  */
  public static boolean datetime_function_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "datetime_function_expression")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    result_ = datetime_function_expression_0(builder_, level_ + 1);
    result_ = result_ && datetime_function_expression_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_DATETIME_FUNCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  // current_date | current_time | current_timestamp
  private static boolean datetime_function_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "datetime_function_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_CURRENT_DATE);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_CURRENT_TIME);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_CURRENT_TIMESTAMP);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (is_hql empty_parens)?
  private static boolean datetime_function_expression_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "datetime_function_expression_1")) return false;
    // The optional HQL empty parens are attempted, but their result is ignored. A bare
    // current_date and the like always succeed here.
    datetime_function_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // is_hql empty_parens
  private static boolean datetime_function_expression_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "datetime_function_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && empty_parens(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * 'delete' ('from' | is_hql) type_variable_definition
  */

  public static boolean delete_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "delete_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_DELETE);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, delete_clause_1(builder_, level_ + 1));
    // Unlike the 'from' part, type_variable_definition is not passed through report_error_. Its
    // failure only clears result_, and the pin keeps the clause reported as matched.
    result_ = pinned_ && type_variable_definition(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_DELETE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'from' | is_hql
  private static boolean delete_clause_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "delete_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_FROM);
    // Per the rule 'delete' ('from' | is_hql), when 'from' is absent, whether the clause continues
    // depends on is_hql.
    if (!result_) result_ = is_hql(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * delete_clause where_clause?
  */

  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_DELETE)) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = delete_clause(builder_, level_ + 1);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, QlTypes.QL_DELETE_STATEMENT, result_);
    return result_;
  }

  // where_clause?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    // where_clause is optional, and a delete statement without one still succeeds.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /*
  * 'in' qualified_reference_strict
  */

  public static boolean derived_collection_member_declaration(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "derived_collection_member_declaration")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_IN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_IN);
    pinned_ = result_;
    result_ = result_ && qualified_reference_strict(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_DERIVED_COLLECTION_MEMBER_DECLARATION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * 'elements' simple_arg_list
  */

  public static boolean element_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "element_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_ELEMENTS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_ELEMENTS);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_ELEMENT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * 'else' value_expression
  */

  public static boolean else_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_ELSE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_ELSE);
    pinned_ = result_;
    result_ = result_ && value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * '(' ')'
  */
  static boolean empty_parens(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "empty_parens")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN);
    // Both parentheses must match. There is no pin, so '(' without ')' fails the rule.
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * empty
  */

  static boolean empty_recover(PsiBuilder builder_, int level_) {
    // This always succeeds and consumes nothing.
    return true;
  }

  /*
  * table_expression|column_expression|sql_expression|operator_expression
  */
  static boolean eql_extensions(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "eql_extensions")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    // The four extensions are tried in this order, and the first match wins.
    result_ = table_expression(builder_, level_ + 1);
    if (!result_) result_ = column_expression(builder_, level_ + 1);
    if (!result_) result_ = sql_expression(builder_, level_ + 1);
    if (!result_) result_ = operator_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * 'not'? 'exists' collection_expression
  */

  public static boolean exists_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "exists_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_EXISTS)
        && !QlParserUtil.nextTokenIs(builder_, QlTypes.QL_NOT)
        && QlParserUtil.replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = exists_expression_0(builder_, level_ + 1);
    // An optional 'not' followed by anything other than 'exists' makes the whole rule fail.
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_EXISTS);
    result_ = result_ && collection_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_EXISTS_EXPRESSION, result_, false, null);
    return result_;
  }

  // 'not'?
  private static boolean exists_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "exists_expression_0")) return false;
    // This optional part ignores whether 'not' was present and always succeeds.
    QlParserUtil.consumeToken(builder_, QlTypes.QL_NOT);
    return true;
  }

  /*
  * object_select_expression | (constructor_expression | value_expression | is_hql simple_cond_expression) select_alias_definition?
  */

  public static boolean expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    // object_select_expression is tried before the constructor, value and HQL condition forms.
    result_ = object_select_expression(builder_, level_ + 1);
    if (!result_) result_ = expression_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_EXPRESSION, result_, false, null);
    return result_;
  }

  // (constructor_expression | value_expression | is_hql simple_cond_expression) select_alias_definition?
  private static boolean expression_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = expression_1_0(builder_, level_ + 1);
    result_ = result_ && expression_1_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constructor_expression | value_expression | is_hql simple_cond_expression
  private static boolean expression_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = constructor_expression(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    // The HQL condition form is the last alternative, tried only after constructor_expression and
    // value_expression both fail.
    if (!result_) result_ = expression_1_0_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql simple_cond_expression
  private static boolean expression_1_0_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && simple_cond_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean expression_1_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression_1_1")) return false;
    // The alias is optional. Its result is ignored, so this part always succeeds.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /*
  * 'extract' '(' hql_datetime_type_expression 'from' value_expression ')'
  */

  public static boolean extract_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "extract_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_EXTRACT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_EXTRACT);
    // The pin is set only after both 'extract' and '(' match. 'extract' not followed by '(' fails
    // the whole rule, unlike 'new', where the first token alone pins.
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, hql_datetime_type_expression(builder_, level_ + 1));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_FROM)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_EXTRACT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * 'fetch' 'all' 'properties'
  */
  static boolean fetch_all(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "fetch_all")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    // 'fetch', 'all' and 'properties' are matched as one sequence, and pinned_ takes that combined
    // result.
    result_ = QlParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{QlTypes.QL_FETCH, QlTypes.QL_ALL, QlTypes.QL_PROPERTIES});
    pinned_ = result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
