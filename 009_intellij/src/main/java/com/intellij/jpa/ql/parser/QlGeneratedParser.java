package com.intellij.jpa.ql.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.jpa.ql.QlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement","UnusedAssignment"})
public class QlGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.jpa.ql.parser.QlGeneratedParser");

  // Parses a single element of the given type as the tree root, so any listed type can be parsed
  // on its own. Unlisted types fall through to parse_root_. level_ starts at 0, and every nested
  // call passes level_ + 1 so recursion_guard_ can track depth.
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    int level_ = 0;
    // The adapted builder must be used for every rule below because it carries EXTENDS_SETS_.
    // Assigning it back to the parameter keeps all branches on the same instance.
    builder_ = QlParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    if (root_ == QL_AGGREGATE_EXPRESSION) {
      aggregate_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_ALIAS_DEFINITION) {
      alias_definition(builder_, level_ + 1);
    }
    else if (root_ == QL_AND_EXPRESSION) {
      and_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_ARRAY_ITEM_EXPRESSION) {
      array_item_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_BETWEEN_EXPRESSION) {
      between_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_BOOLEAN_LITERAL) {
      boolean_literal(builder_, level_ + 1);
    }
    else if (root_ == QL_CASE_EXPRESSION) {
      case_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_CAST_EXPRESSION) {
      cast_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_COALESCE_EXPRESSION) {
      coalesce_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_COLLECTION_EXPRESSION) {
      collection_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_COLUMN_EXPRESSION) {
      column_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_COMPARISON_EXPRESSION) {
      comparison_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_CONCAT_FUNCTION_EXPRESSION) {
      concat_function_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_CONDITIONAL_EXPRESSION) {
      conditional_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_CONSTRUCTOR_ARGUMENTS_LIST) {
      constructor_arguments_list(builder_, level_ + 1);
    }
    else if (root_ == QL_CONSTRUCTOR_EXPRESSION) {
      constructor_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_DATE_TIME_LITERAL) {
      date_time_literal(builder_, level_ + 1);
    }
    else if (root_ == QL_DATETIME_FUNCTION_EXPRESSION) {
      datetime_function_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_DELETE_CLAUSE) {
      delete_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_DELETE_STATEMENT) {
      delete_statement(builder_, level_ + 1);
    }
    else if (root_ == QL_DERIVED_COLLECTION_MEMBER_DECLARATION) {
      derived_collection_member_declaration(builder_, level_ + 1);
    }
    else if (root_ == QL_ELEMENT_EXPRESSION) {
      element_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_ELSE_CLAUSE) {
      else_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_EXISTS_EXPRESSION) {
      exists_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == QL_EXTRACT_EXPRESSION) {
      extract_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_FROM_CLAUSE) {
      from_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_FUNCTION_CALL_EXPRESSION) {
      function_call_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_FUNCTION_INVOCATION_EXPRESSION) {
      function_invocation_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_GROUP_BY_CLAUSE) {
      group_by_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_HAVING_CLAUSE) {
      having_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_HQL_DATETIME_TYPE_EXPRESSION) {
      hql_datetime_type_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_HQL_TYPE_EXPRESSION) {
      hql_type_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_HQL_WITH_CLAUSE) {
      hql_with_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_IDENTIFIER) {
      identifier(builder_, level_ + 1);
    }
    else if (root_ == QL_IN_EXPRESSION) {
      in_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_IN_VARIABLE_EXPRESSION) {
      in_variable_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_INDICES_EXPRESSION) {
      indices_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_INPUT_PARAMETER) {
      input_parameter(builder_, level_ + 1);
    }
    else if (root_ == QL_INSERT_CLAUSE) {
      insert_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_INSERT_ITEMS_LIST) {
      insert_items_list(builder_, level_ + 1);
    }
    else if (root_ == QL_INSERT_STATEMENT) {
      insert_statement(builder_, level_ + 1);
    }
    else if (root_ == QL_IS_EMPTY_EXPRESSION) {
      is_empty_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_IS_NULL_EXPRESSION) {
      is_null_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_JOIN_EXPRESSION) {
      join_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_KEY_VALUE_EXPRESSION) {
      key_value_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_LIKE_EXPRESSION) {
      like_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_MEMBER_OF_EXPRESSION) {
      member_of_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_MUL_DIV_EXPRESSION) {
      mul_div_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NEW_EXPRESSION) {
      new_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NOT_EXPRESSION) {
      not_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NULL_EXPRESSION) {
      null_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NULLIF_EXPRESSION) {
      nullif_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NUMERIC_FUNCTION_EXPRESSION) {
      numeric_function_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_NUMERIC_LITERAL) {
      numeric_literal(builder_, level_ + 1);
    }
    else if (root_ == QL_OBJECT_SELECT_EXPRESSION) {
      object_select_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_OPERATOR_EXPRESSION) {
      operator_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_OR_EXPRESSION) {
      or_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_ORDER_BY_CLAUSE) {
      order_by_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_PARENTHESIZED_ARITHMETIC_EXPRESSION) {
      parenthesized_arithmetic_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_PLUS_MINUS_EXPRESSION) {
      plus_minus_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_QUERY_EXPRESSION) {
      query_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_REFERENCE_EXPRESSION) {
      reference_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_ROW_CONSTRUCTOR_EXPRESSION) {
      row_constructor_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_SELECT_CLAUSE) {
      select_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_SELECT_STATEMENT) {
      select_statement(builder_, level_ + 1);
    }
    else if (root_ == QL_SET_ASSIGNMENT) {
      set_assignment(builder_, level_ + 1);
    }
    else if (root_ == QL_SET_CLAUSE) {
      set_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_SIMPLE_SELECT_CLAUSE) {
      simple_select_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_SQL_EXPRESSION) {
      sql_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == QL_STRING_FUNCTION_EXPRESSION) {
      string_function_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_STRING_LITERAL) {
      string_literal(builder_, level_ + 1);
    }
    else if (root_ == QL_SUBTYPE) {
      subtype(builder_, level_ + 1);
    }
    else if (root_ == QL_TABLE_EXPRESSION) {
      table_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_THEN_CLAUSE) {
      then_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_TREAT_EXPRESSION) {
      treat_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_TYPE_EXPRESSION) {
      type_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_UNARY_ARITHMETIC_EXPRESSION) {
      unary_arithmetic_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_UNION_INTERSECT_EXCEPT_EXPRESSION) {
      union_intersect_except_expression(builder_, level_ + 1);
    }
    else if (root_ == QL_UPDATE_CLAUSE) {
      update_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_UPDATE_STATEMENT) {
      update_statement(builder_, level_ + 1);
    }
    else if (root_ == QL_WHEN_CLAUSE) {
      when_clause(builder_, level_ + 1);
    }
    else if (root_ == QL_WHERE_CLAUSE) {
      where_clause(builder_, level_ + 1);
    }
    else {
      // Fallback for the full-file root. The section opens at level 0, and the TOKEN_ADVANCER
      // passed to exit_section_ handles tokens that root leaves unconsumed, so they are not lost
      // from the tree.
      PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
      boolean result_ = parse_root_(root_, builder_, level_);
      QlParserUtil.exit_section_(builder_, level_, marker_, root_, result_, true, QlParserUtil.TOKEN_ADVANCER);
    }
    return builder_.getTreeBuilt();
  }

  // Hook used only by the fallback branch. Overriding it does not change how the explicitly listed
  // root types are parsed.
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return root(builder_, level_ + 1);
  }

  // Groups element types that extend one another. A new type belongs in the set of its base, for
  // example a new expression kind in the first set, so its nodes are treated like the existing
  // ones of that family.
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    QlParserUtil.create_token_set_(QL_AGGREGATE_EXPRESSION, QL_ALIAS_DEFINITION, QL_AND_EXPRESSION, QL_ARRAY_ITEM_EXPRESSION,
      QL_BETWEEN_EXPRESSION, QL_BOOLEAN_LITERAL, QL_CASE_EXPRESSION, QL_CAST_EXPRESSION,
      QL_COALESCE_EXPRESSION, QL_COLLECTION_EXPRESSION, QL_COLUMN_EXPRESSION, QL_COMPARISON_EXPRESSION,
      QL_CONCAT_FUNCTION_EXPRESSION, QL_CONDITIONAL_EXPRESSION, QL_CONSTRUCTOR_EXPRESSION, QL_DATETIME_FUNCTION_EXPRESSION,
      QL_DATE_TIME_LITERAL, QL_ELEMENT_EXPRESSION, QL_EXISTS_EXPRESSION, QL_EXPRESSION,
      QL_EXTRACT_EXPRESSION, QL_FUNCTION_CALL_EXPRESSION, QL_FUNCTION_INVOCATION_EXPRESSION, QL_HQL_DATETIME_TYPE_EXPRESSION,
      QL_HQL_TYPE_EXPRESSION, QL_INDICES_EXPRESSION, QL_INPUT_PARAMETER, QL_IN_EXPRESSION,
      QL_IN_VARIABLE_EXPRESSION, QL_IS_EMPTY_EXPRESSION, QL_IS_NULL_EXPRESSION, QL_JOIN_EXPRESSION,
      QL_KEY_VALUE_EXPRESSION, QL_LIKE_EXPRESSION, QL_MEMBER_OF_EXPRESSION, QL_MUL_DIV_EXPRESSION,
      QL_NEW_EXPRESSION, QL_NOT_EXPRESSION, QL_NULLIF_EXPRESSION, QL_NULL_EXPRESSION,
      QL_NUMERIC_FUNCTION_EXPRESSION, QL_NUMERIC_LITERAL, QL_OBJECT_SELECT_EXPRESSION, QL_OPERATOR_EXPRESSION,
      QL_OR_EXPRESSION, QL_PARENTHESIZED_ARITHMETIC_EXPRESSION, QL_PLUS_MINUS_EXPRESSION, QL_QUERY_EXPRESSION,
      QL_REFERENCE_EXPRESSION, QL_ROW_CONSTRUCTOR_EXPRESSION, QL_SET_ASSIGNMENT, QL_SQL_EXPRESSION,
      QL_STRING_FUNCTION_EXPRESSION, QL_STRING_LITERAL, QL_TABLE_EXPRESSION, QL_TREAT_EXPRESSION,
      QL_TYPE_EXPRESSION, QL_UNARY_ARITHMETIC_EXPRESSION, QL_UNION_INTERSECT_EXCEPT_EXPRESSION),
    QlParserUtil.create_token_set_(QL_REFERENCE_EXPRESSION),
    QlParserUtil.create_token_set_(QL_SELECT_CLAUSE, QL_SIMPLE_SELECT_CLAUSE),
    QlParserUtil.create_token_set_(QL_DELETE_STATEMENT, QL_INSERT_STATEMENT, QL_SELECT_STATEMENT, QL_STATEMENT,
      QL_UPDATE_STATEMENT),
  };

  /* ********************************************************** */
  // AVG | MAX | MIN | SUM
  static boolean agg_function(PsiBuilder builder_, final int level_) {
    // Each rule starts by checking recursion_guard_, which fails the rule once nesting gets too
    // deep instead of letting the stack overflow.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "agg_function")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // The four tokens are distinct, so the order of these checks does not change the result.
    result_ = QlParserUtil.consumeToken(builder_, QL_AVG);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_MAX);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_MIN);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_SUM);
    // A null type means no node is built here. On failure the section only restores the builder
    // position.
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // agg_function '(' DISTINCT? value_or_reference ')'
  //   | COUNT '(' (is_hql hql_asterisk | aggregate_expression_1_2_1) ')'
  public static boolean aggregate_expression(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression")) return false;
    boolean result_ = false;
    // The whole aggregate becomes one QL_AGGREGATE_EXPRESSION node whichever alternative matched.
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    result_ = aggregate_expression_0(builder_, level_ + 1);
    // COUNT is tried only when no AVG/MAX/MIN/SUM token was found. Once one is consumed, the first
    // alternative is pinned and returns true even if the rest is malformed.
    if (!result_) result_ = aggregate_expression_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_AGGREGATE_EXPRESSION, result_, false, null);
    return result_;
  }

  // agg_function '(' DISTINCT? value_or_reference ')'
  private static boolean aggregate_expression_0(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = agg_function(builder_, level_ + 1);
    // After agg_function matches, the rule is committed. Later failures are reported as errors but
    // no longer undo the match.
    pinned_ = result_; // pin = 1
    // The paren is skipped only when agg_function failed. In that case pinned_ is false too, and
    // every following step short-circuits to false.
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    // The report_error_ call comes before && result_, so this part is still parsed after a missing
    // '('. For example, "AVG x)" still consumes x and ')'.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, aggregate_expression_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, value_or_reference(builder_, level_ + 1)) && result_;
    // The closing paren has no report_error_. Its absence is left to exit_section_, which receives
    // result_ false with pinned_ true.
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when pinned keeps callers from backtracking over a half-written aggregate
    // such as "SUM(".
    return result_ || pinned_;
  }

  // DISTINCT?
  private static boolean aggregate_expression_0_2(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_0_2")) return false;
    // DISTINCT is optional, so the consume result is ignored and this always succeeds without
    // reporting anything.
    QlParserUtil.consumeToken(builder_, QL_DISTINCT);
    return true;
  }

  // COUNT '(' (is_hql hql_asterisk | aggregate_expression_1_2_1) ')'
  private static boolean aggregate_expression_1(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    // Same pin pattern as the first alternative: consuming COUNT commits the rule.
    result_ = QlParserUtil.consumeToken(builder_, QL_COUNT);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    // If neither inner alternative matches, an error is reported, but ')' is still tried so
    // "COUNT()" keeps its closing paren in the node.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, aggregate_expression_1_2(builder_, level_ + 1)) && result_;
    // As above, a missing ')' is not reported here but surfaces through result_ false while
    // pinned.
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // is_hql hql_asterisk | aggregate_expression_1_2_1
  private static boolean aggregate_expression_1_2(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // The asterisk form is tried first. When it fails, its own section has already restored the
    // position, so the second alternative starts from '('.
    result_ = aggregate_expression_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = aggregate_expression_1_2_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql hql_asterisk
  private static boolean aggregate_expression_1_2_0(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // is_hql gates hql_asterisk. If it fails, hql_asterisk is not attempted and the section rolls
    // back, leaving nothing consumed.
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && hql_asterisk(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
