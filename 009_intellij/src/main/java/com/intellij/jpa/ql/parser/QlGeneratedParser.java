/*
 * Builds a PSI tree for query text by recursive descent over one shared PsiBuilder: each rule
 * opens a section with enter_section_, tries its parts in grammar order, and closes it with
 * exit_section_, which keeps the marker as a node of the given QL_ type or rolls it back so the
 * caller can try another alternative. parse runs the rule for a requested element type, or root
 * and statement for a whole input, once adapt_builder_ has attached EXTENDS_SETS_. The zero-width
 * checks is_ejb, is_hql and is_eql ask isQlDialect for the active dialect and gate dialect-only
 * branches. Pinned sections commit once their leading tokens match, and recovery parsers skip
 * stray tokens.
 */
package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import static com.intellij.jpa.ql.QlTypes.*;
import static com.intellij.jpa.ql.parser.QlParserUtil.*;

@SuppressWarnings({"SimplifiableIfStatement","UnusedAssignment"})
public class QlGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.jpa.ql.parser.QlGeneratedParser");

  // Platform entry point. A root_ found in the chain below gets only its own rule, so a caller can
  // parse text as one sub-tree, such as a WHERE clause or a single expression; level_ starts at 0
  // and that rule runs at 1. Any other root_, such as the file element type, goes through
  // parse_root_ inside a section closed with root_ itself. Either way the tree is read back from
  // the adapted builder, not from the one passed in.
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    int level_ = 0;
    // Every rule below must run on the builder returned here, because it carries this parser's
    // error state and EXTENDS_SETS_, which enter_section_, exit_section_ and report_error_
    // consult. builder_ is reassigned so that getTreeBuilt at the end reads from the same builder.
    builder_ = QlParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // Element types are compared by identity; each QL_ constant is one shared object, so == is
    // enough. Rules reached this way still apply their own quick checks: root_ QL_WHERE_CLAUSE on
    // text that does not start with WHERE returns false at once and leaves no clause node.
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
      // For QL_STATEMENT, statement runs with its own recovery step but without the TOKEN_ADVANCER
      // section of the fallback branch, so anything past the point where recovery stops, such as
      // text after a ';', is left unconsumed by parse.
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
      // Fallback for root types not listed above: an unnamed section at level 0 that wraps
      // whatever root builds.
      PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
      boolean result_ = parse_root_(root_, builder_, level_);
      // pinned is passed as true, so the root marker is kept even if root fails. TOKEN_ADVANCER,
      // as the eat-more parser, then consumes any tokens left before the end, so the returned tree
      // covers the whole input rather than stopping after the first statement.
      QlParserUtil.exit_section_(builder_, level_, marker_, root_, result_, true, QlParserUtil.TOKEN_ADVANCER);
    }
    return builder_.getTreeBuilt();
  }

  // Whole-input hook; it is protected and not final, so a subclass may start from another rule.
  // Here root_ is ignored and root parses one statement.
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return root(builder_, level_ + 1);
  }

  // Handed to adapt_builder_: each TokenSet names element types the builder may treat as extending
  // one another, which exit_section_ consults when a collapsing or left-wrapping section meets a
  // child of a related type. The first group holds the expression-like types, QL_SET_ASSIGNMENT
  // among them; QL_REFERENCE_EXPRESSION also has a group of its own, the two select clause types
  // share one, and the five statement types share another.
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
    // recursion_guard_ opens every rule: it fails with an error once level_ passes the builder's
    // depth limit, so deeply nested text ends at that depth instead of exhausting the Java stack.
    // Here the four keywords are tried in turn and at most one is consumed; the section has no
    // node type, so the keyword stays a bare token inside the caller's QL_AGGREGATE_EXPRESSION.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "agg_function")) return false;
    boolean result_ = false;
    // The short enter_section_ and exit_section_ pair only marks a position and rolls back when
    // result_ is false; it carries no pin, frame name or recovery step.
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_AVG);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_MAX);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_MIN);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_SUM);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // agg_function '(' DISTINCT? value_or_reference ')'
  //   | COUNT '(' (is_hql hql_asterisk | aggregate_expression_1_2_1) ')'
  public static boolean aggregate_expression(PsiBuilder builder_, final int level_) {
    // The AVG/MAX/MIN/SUM form is tried first, then COUNT. Each branch pins on its keyword, so
    // after 'SUM' or 'COUNT' this rule returns true even if the rest is broken, and the gaps
    // become errors inside one QL_AGGREGATE_EXPRESSION. The '<expression>' frame name is what an
    // error names when neither keyword starts here.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    result_ = aggregate_expression_0(builder_, level_ + 1);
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
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    // result_ sits last in each chain, so once pinned_ is set the later parts are still parsed
    // after an earlier one failed. For 'SUM(x' the optional DISTINCT and the argument succeed,
    // only the ')' step fails, and the method still returns true through pinned_.
    result_ = pinned_ && QlParserUtil.report_error_(builder_, aggregate_expression_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, value_or_reference(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DISTINCT?
  private static boolean aggregate_expression_0_2(PsiBuilder builder_, final int level_) {
    // Optional part: true with or without DISTINCT, so 'AVG(DISTINCT p.age)' and 'AVG(p.age)' both
    // reach value_or_reference.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_0_2")) return false;
    QlParserUtil.consumeToken(builder_, QL_DISTINCT);
    return true;
  }

  // COUNT '(' (is_hql hql_asterisk | aggregate_expression_1_2_1) ')'
  private static boolean aggregate_expression_1(PsiBuilder builder_, final int level_) {
    // COUNT pins like the branch above. Inside the parentheses '*' is tried first but only when
    // is_hql passes; otherwise the DISTINCT/ALL-prefixed reference is the only choice, and
    // 'COUNT(*)' gets its error at '*'.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_COUNT);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, aggregate_expression_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // is_hql hql_asterisk | aggregate_expression_1_2_1
  private static boolean aggregate_expression_1_2(PsiBuilder builder_, final int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = aggregate_expression_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = aggregate_expression_1_2_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql hql_asterisk
  private static boolean aggregate_expression_1_2_0(PsiBuilder builder_, final int level_) {
    // is_hql consumes nothing, so when it fails this section rolls back without having moved and
    // aggregate_expression_1_2_1 starts at the same token.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "aggregate_expression_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && hql_asterisk(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  // (DISTINCT | ALL)? qualified_reference
  private static boolean aggregate_expression_1_2_1(PsiBuilder builder_, int level_) {
    // Unlike the AVG branch, which takes any value_or_reference, COUNT takes only a
    // qualified_reference after the optional keyword: 'COUNT(DISTINCT p.id)' parses, while in
    // 'COUNT(p.age + 1)' the reference ends at p.age and the ')' step then fails at '+'.
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = aggregate_expression_1_2_1_0(builder_, level_ + 1);
    result_ = result_ && qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DISTINCT | ALL)?
  private static boolean aggregate_expression_1_2_1_0(PsiBuilder builder_, int level_) {
    // Optional wrapper, always true, so a bare 'COUNT(p)' goes straight to the reference.
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1_0")) return false;
    aggregate_expression_1_2_1_0_0(builder_, level_ + 1);
    return true;
  }

  // DISTINCT | ALL
  private static boolean aggregate_expression_1_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "aggregate_expression_1_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_DISTINCT);
    if (!result_) result_ = consumeToken(builder_, QL_ALL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(AS | FETCH | FROM | GROUP BY | HAVING | IN | INNER | JOIN | LEFT | ORDER BY | SET | WHERE | ON)
  static boolean alias_condition(PsiBuilder builder_, int level_) {
    // Negative check: true only when none of the keywords in alias_condition_0 can be read here,
    // so a clause keyword is never swallowed as an alias. For 'FROM Person WHERE x', after Person
    // the check sees WHERE and fails, alias_definition fails with it, and WHERE is left for
    // where_clause.
    if (!recursion_guard_(builder_, level_, "alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // AS | FETCH | FROM | GROUP BY | HAVING | IN | INNER | JOIN | LEFT | ORDER BY | SET | WHERE | ON
  private static boolean alias_condition_0(PsiBuilder builder_, int level_) {
    // GROUP and ORDER count only when BY follows, since parseTokens needs every listed token; a
    // lone GROUP or ORDER is not blocked by this check. ON is in the list so a join target with no
    // alias can go straight on to its ON condition.
    if (!recursion_guard_(builder_, level_, "alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_AS);
    if (!result_) result_ = consumeToken(builder_, QL_FETCH);
    if (!result_) result_ = consumeToken(builder_, QL_FROM);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{QL_GROUP, QL_BY});
    if (!result_) result_ = consumeToken(builder_, QL_HAVING);
    if (!result_) result_ = consumeToken(builder_, QL_IN);
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    if (!result_) result_ = consumeToken(builder_, QL_JOIN);
    if (!result_) result_ = consumeToken(builder_, QL_LEFT);
    if (!result_) result_ = parseTokens(builder_, 0, new IElementType[]{QL_ORDER, QL_BY});
    if (!result_) result_ = consumeToken(builder_, QL_SET);
    if (!result_) result_ = consumeToken(builder_, QL_WHERE);
    if (!result_) result_ = consumeToken(builder_, QL_ON);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? alias_condition identifier
  public static boolean alias_definition(PsiBuilder builder_, int level_) {
    // AS is read before alias_condition runs, so for 'AS WHERE' the AS is consumed, the check
    // fails, and rolling back the section gives AS back too. On success a QL_ALIAS_DEFINITION node
    // is closed for either 'AS p' or plain 'p'.
    if (!recursion_guard_(builder_, level_, "alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<alias definition>");
    result_ = alias_definition_0(builder_, level_ + 1);
    result_ = result_ && alias_condition(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_definition_0")) return false;
    consumeToken(builder_, QL_AS);
    return true;
  }

  /* ********************************************************** */
  // (ALL | ANY | SOME) collection_expression
  static boolean all_or_any_expression(PsiBuilder builder_, int level_) {
    // Comparison operand such as 'ALL (SELECT ...)' in 'x > ALL (SELECT ...)'. Without a pin, a
    // keyword with no collection after it rolls back, and comparison_operand goes on to
    // value_expression at the same token.
    if (!recursion_guard_(builder_, level_, "all_or_any_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = all_or_any_expression_0(builder_, level_ + 1);
    result_ = result_ && collection_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ALL | ANY | SOME
  private static boolean all_or_any_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_or_any_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_ALL);
    if (!result_) result_ = consumeToken(builder_, QL_ANY);
    if (!result_) result_ = consumeToken(builder_, QL_SOME);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AND conditional_factor
  public static boolean and_expression(PsiBuilder builder_, int level_) {
    // One 'AND factor' step for conditional_term's loop; the left side is already parsed. The
    // right side is a single conditional_factor, so 'a AND b AND c' makes two QL_AND_EXPRESSION
    // steps in that loop. Pinning on AND means a dangling 'a = 1 AND' still returns true with an
    // error, and the loop sees progress.
    if (!recursion_guard_(builder_, level_, "and_expression")) return false;
    // Quick exit before any marker is made: with no AND next, the loop ends without opening and
    // rolling back a section.
    if (!nextTokenIs(builder_, QL_AND)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, QL_AND);
    pinned_ = result_;
    result_ = result_ && conditional_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_AND_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (arithmetic_factor | is_hql string_expression) plus_minus_expression*
  static boolean arithmetic_expression(PsiBuilder builder_, int level_) {
    // Additive level: a multiplicative factor, or under is_hql a string expression, then any
    // number of plus_minus_expression steps. For '1 + 2 * 3', arithmetic_factor reads 1 and its
    // multiply loop stops at '+'; plus_minus_expression takes '+' and calls this rule again, whose
    // factor reads '2 * 3', so '*' sits deeper in the tree than '+'.
    if (!recursion_guard_(builder_, level_, "arithmetic_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = arithmetic_expression_0(builder_, level_ + 1);
    result_ = result_ && arithmetic_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // arithmetic_factor | is_hql string_expression
  private static boolean arithmetic_expression_0(PsiBuilder builder_, int level_) {
    // arithmetic_factor goes first. arithmetic_term has no string literal choice, so a string such
    // as ''a' || 'b'' fails it and, under is_hql, reaches string_expression, which reads 'a' and
    // then the concatenation step.
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = arithmetic_factor(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql string_expression
  private static boolean arithmetic_expression_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && string_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // plus_minus_expression*
  private static boolean arithmetic_expression_1(PsiBuilder builder_, int level_) {
    // Zero-or-more loop that always returns true. A pass that succeeded without moving the offset
    // would repeat forever, so the offsets are compared and empty_element_parsed_guard_ reports
    // the spot before the loop breaks. Every star loop below follows this shape.
    if (!recursion_guard_(builder_, level_, "arithmetic_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (plus_minus_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "arithmetic_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // arithmetic_primary mul_div_expression*
  static boolean arithmetic_factor(PsiBuilder builder_, int level_) {
    // Multiplicative level: one arithmetic_primary, then any number of '* primary' or '/ primary'
    // steps. The section has no node type, so the factor adds no node of its own around its parts.
    if (!recursion_guard_(builder_, level_, "arithmetic_factor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = arithmetic_primary(builder_, level_ + 1);
    result_ = result_ && arithmetic_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // mul_div_expression*
  private static boolean arithmetic_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (mul_div_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "arithmetic_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // unary_arithmetic_expression | arithmetic_term
  static boolean arithmetic_primary(PsiBuilder builder_, int level_) {
    // A leading '+' or '-' goes to unary_arithmetic_expression, which signs one arithmetic_term;
    // so '-x * 2' reads '-x' here and leaves '* 2' to the factor loop.
    if (!recursion_guard_(builder_, level_, "arithmetic_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = unary_arithmetic_expression(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_term(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // numeric_literal | parenthesized_arithmetic_expression | numeric_function_expression | common_primary | function_invocation_expression | is_hql (datetime_function_expression | cast_expression | extract_expression | function_call_expression) | is_eql (cast_expression | extract_expression) | qualified_reference
  static boolean arithmetic_term(PsiBuilder builder_, int level_) {
    // Ordered choice, first success wins: number, parenthesised condition, numeric function,
    // common primary (parameters, aggregates, CASE, COALESCE, NULLIF), FUNCTION call, dialect-only
    // forms, and qualified_reference last as the catch-all for paths such as 'p.age'. A path is
    // therefore reached only after every keyword-led form has declined the current token.
    if (!recursion_guard_(builder_, level_, "arithmetic_term")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<expression>");
    result_ = numeric_literal(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_arithmetic_expression(builder_, level_ + 1);
    if (!result_) result_ = numeric_function_expression(builder_, level_ + 1);
    if (!result_) result_ = common_primary(builder_, level_ + 1);
    if (!result_) result_ = function_invocation_expression(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_term_5(builder_, level_ + 1);
    if (!result_) result_ = arithmetic_term_6(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // is_hql (datetime_function_expression | cast_expression | extract_expression | function_call_expression)
  private static boolean arithmetic_term_5(PsiBuilder builder_, int level_) {
    // The dialect check consumes nothing, so when is_hql fails this alternative fails without
    // moving and arithmetic_term_6 is tried at the same token.
    if (!recursion_guard_(builder_, level_, "arithmetic_term_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && arithmetic_term_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // datetime_function_expression | cast_expression | extract_expression | function_call_expression
  private static boolean arithmetic_term_5_1(PsiBuilder builder_, int level_) {
    // function_call_expression, the most general form here (any name followed by '('), is tried
    // last so the keyword-led forms before it get the first claim on their keywords.
    if (!recursion_guard_(builder_, level_, "arithmetic_term_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = datetime_function_expression(builder_, level_ + 1);
    if (!result_) result_ = cast_expression(builder_, level_ + 1);
    if (!result_) result_ = extract_expression(builder_, level_ + 1);
    if (!result_) result_ = function_call_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql (cast_expression | extract_expression)
  private static boolean arithmetic_term_6(PsiBuilder builder_, int level_) {
    // Under is_eql only CAST and EXTRACT are added, not the datetime functions or general calls of
    // the is_hql branch.
    if (!recursion_guard_(builder_, level_, "arithmetic_term_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_eql(builder_, level_ + 1);
    result_ = result_ && arithmetic_term_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cast_expression | extract_expression
  private static boolean arithmetic_term_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arithmetic_term_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = cast_expression(builder_, level_ + 1);
    if (!result_) result_ = extract_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_BRACKET value_expression RIGHT_BRACKET
  public static boolean array_item_expression(PsiBuilder builder_, int level_) {
    // Postfix index step, reached only through value_expression_1 under is_hql: in 'p.items[0]'
    // the path is already parsed and this reads '[0]'. Pinned on '[', so a missing ']' is reported
    // but the step still returns true and the postfix loop sees progress.
    if (!recursion_guard_(builder_, level_, "array_item_expression")) return false;
    if (!nextTokenIs(builder_, QL_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, null);
    result_ = consumeToken(builder_, QL_LEFT_BRACKET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_BRACKET) && result_;
    exit_section_(builder_, level_, marker_, QL_ARRAY_ITEM_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // NOT? BETWEEN value_expression AND value_expression
  public static boolean between_expression(PsiBuilder builder_, int level_) {
    // Predicate suffix: simple_cond_expression has already read the tested value, so for 'p.age
    // NOT BETWEEN 18 AND 65' this starts at NOT. The pin is set after BETWEEN, not after NOT, so a
    // NOT that leads into LIKE or IN rolls back here and the next suffix rule gets it. After the
    // pin, the lower bound, AND and upper bound are each attempted.
    if (!recursion_guard_(builder_, level_, "between_expression")) return false;
    // Quick check: when neither BETWEEN nor NOT is next, replaceVariants swaps the two
    // expected-token hints that nextTokenIs recorded for the single '<expression>' hint, and the
    // rule returns false without opening a section. The same pattern recurs in the other two-token
    // checks below.
    if (!nextTokenIs(builder_, QL_BETWEEN) && !nextTokenIs(builder_, QL_NOT)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<expression>");
    result_ = between_expression_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_BETWEEN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_AND)) && result_;
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_BETWEEN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean between_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_expression_0")) return false;
    consumeToken(builder_, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // TRUE | FALSE | is_hql (YES | NO)
  public static boolean boolean_literal(PsiBuilder builder_, int level_) {
    // TRUE and FALSE for every dialect, YES and NO only when is_hql passes. is_hql consumes
    // nothing, so in other dialects a YES token stays where it was for later alternatives.
    if (!recursion_guard_(builder_, level_, "boolean_literal")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = consumeToken(builder_, QL_TRUE);
    if (!result_) result_ = consumeToken(builder_, QL_FALSE);
    if (!result_) result_ = boolean_literal_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_BOOLEAN_LITERAL, result_, false, null);
    return result_;
  }

  // is_hql (YES | NO)
  private static boolean boolean_literal_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boolean_literal_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && boolean_literal_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // YES | NO
  private static boolean boolean_literal_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boolean_literal_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_YES);
    if (!result_) result_ = consumeToken(builder_, QL_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CASE ((when_clause+) | case_expression_1_1) case_expression_2 END
  public static boolean case_expression(PsiBuilder builder_, int level_) {
    // The searched form 'CASE WHEN cond THEN v ... END' is tried before the simple form 'CASE
    // operand WHEN v THEN r ... END'. Both follow the pinned CASE, so a broken CASE is still one
    // QL_CASE_EXPRESSION with errors. For 'CASE WHEN a = 1 THEN 'x' END' under is_hql:
    // when_clause+ reads one clause, case_expression_2 passes without ELSE, and END closes it.
    if (!recursion_guard_(builder_, level_, "case_expression")) return false;
    if (!nextTokenIs(builder_, QL_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_CASE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, case_expression_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, case_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_END) && result_;
    exit_section_(builder_, level_, marker_, QL_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (when_clause+) | case_expression_1_1
  private static boolean case_expression_1(PsiBuilder builder_, int level_) {
    // When WHEN follows CASE, when_clause succeeds and the operand form is never tried; any other
    // token makes when_clause fail at its nextTokenIs check, and the simple form takes over from
    // that same token.
    if (!recursion_guard_(builder_, level_, "case_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = case_expression_1_0(builder_, level_ + 1);
    if (!result_) result_ = case_expression_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // when_clause+
  private static boolean case_expression_1_0(PsiBuilder builder_, int level_) {
    // One-or-more: the first when_clause is required and sets result_, and the loop adds more only
    // while result_ holds, with the same no-progress guard as the star loops. 'WHEN a THEN 1 WHEN
    // b THEN 2' yields two QL_WHEN_CLAUSE nodes.
    if (!recursion_guard_(builder_, level_, "case_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = when_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && when_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "case_expression_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // case_operand simple_when_clause+
  private static boolean case_expression_1_1(PsiBuilder b, int l) {
    // Simple CASE: for 'CASE p.kind WHEN 1 THEN 'a' END', case_operand reads p.kind and the WHEN
    // loop reads the rest up to END. simple_when_clause closes QL_WHEN_CLAUSE nodes too, so both
    // CASE forms have the same child node type.
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_1_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = case_operand(b, l + 1);
    r = r && case_expression_1_1_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // simple_when_clause+
  private static boolean case_expression_1_1_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_1_1_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = simple_when_clause(b, l + 1);
    int c = b.getCurrentOffset();
    while (r && simple_when_clause(b, l + 1)) {
      int c1 = b.getCurrentOffset();
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "case_expression_1_1_1");
        break;
      }
      c = c1;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql else_clause? | else_clause
  private static boolean case_expression_2(PsiBuilder b, int l) {
    // ELSE handling: once is_hql passes the first branch cannot fail, since its ELSE is optional.
    // Only in other dialects is else_clause tried alone, and there a missing ELSE fails this part,
    // which case_expression reports after its pin.
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = case_expression_2_0(b, l + 1);
    if (!r) r = else_clause(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql else_clause?
  private static boolean case_expression_2_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && case_expression_2_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // else_clause?
  private static boolean case_expression_2_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_expression_2_0_1")) return false;
    else_clause(b, l + 1);
    return true;
  }

  // type_expression | is_hql value_expression | qualified_reference
  static boolean case_operand(PsiBuilder b, int l) {
    // type_expression first, for 'CASE TYPE(e) WHEN ...'. Under is_hql any value_expression
    // follows, which already covers paths; other dialects reach qualified_reference for an operand
    // such as 'p.status'.
    if (!QlParserUtil.recursion_guard_(b, l, "case_operand")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = type_expression(b, l + 1);
    if (!r) r = case_operand_1(b, l + 1);
    if (!r) r = qualified_reference(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql value_expression
  private static boolean case_operand_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "case_operand_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // CAST '(' nullable_value_expression AS hql_type_expression ')'
  public static boolean cast_expression(PsiBuilder b, int l) {
    // The pin is set only after both CAST and '(' match, so a CAST not followed by '(' rolls back
    // and the token is left to other alternatives. After the pin the operand, AS, target type and
    // ')' are each tried; in 'CAST(x AS)' only the type is missing, so one error marks it.
    if (!QlParserUtil.recursion_guard_(b, l, "cast_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_CAST)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_CAST);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN);
    p = r; // pin = 2
    r = r && QlParserUtil.report_error_(b, nullable_value_expression(b, l + 1));
    r = p && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_AS)) && r;
    r = p && QlParserUtil.report_error_(b, hql_type_expression(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CAST_EXPRESSION, r, p, null);
    return r || p;
  }

  // COALESCE '(' nullable_value_expression coalesce_expression_3 ')'
  public static boolean coalesce_expression(PsiBuilder b, int l) {
    // At least two arguments: coalesce_expression_3 is one-or-more ', value' groups, so
    // 'COALESCE(a)' reports the missing part while 'COALESCE(a, b, c)' loops twice. Under is_hql
    // any argument may be NULL through nullable_value_expression.
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_COALESCE)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COALESCE);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN));
    r = p && QlParserUtil.report_error_(b, nullable_value_expression(b, l + 1)) && r;
    r = p && QlParserUtil.report_error_(b, coalesce_expression_3(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COALESCE_EXPRESSION, r, p, null);
    return r || p;
  }

  // (',' nullable_value_expression)+
  private static boolean coalesce_expression_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression_3")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = coalesce_expression_3_0(b, l + 1);
    int c = b.getCurrentOffset();
    while (r && coalesce_expression_3_0(b, l + 1)) {
      int c1 = b.getCurrentOffset();
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "coalesce_expression_3");
        break;
      }
      c = c1;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ',' nullable_value_expression
  private static boolean coalesce_expression_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "coalesce_expression_3_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && nullable_value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql (SOME | ALL | EXISTS | ANY)? collection_expression_tail
  //     | jpql_subquery
  public static boolean collection_expression(PsiBuilder b, int l) {
    // Two shapes: the is_hql form, an optional SOME, ALL, EXISTS or ANY before ELEMENTS(...),
    // INDICES(...) or a parenthesised query, and the jpql_subquery form '(SELECT ...)' for every
    // dialect. The is_hql branch goes first; its subquery allows a full query_expression, while
    // jpql_subquery takes the narrower subquery_expression.
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = collection_expression_0(b, l + 1);
    if (!r) r = jpql_subquery(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COLLECTION_EXPRESSION, r, false, null);
    return r;
  }

  // is_hql (SOME | ALL | EXISTS | ANY)? collection_expression_tail
  private static boolean collection_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && collection_expression_0_1(b, l + 1);
    r = r && collection_expression_tail(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (SOME | ALL | EXISTS | ANY)?
  private static boolean collection_expression_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0_1")) return false;
    collection_expression_0_1_0(b, l + 1);
    return true;
  }

  // SOME | ALL | EXISTS | ANY
  private static boolean collection_expression_0_1_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_0_1_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SOME);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_ALL);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_EXISTS);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_ANY);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // indices_expression | element_expression | subquery
  static boolean collection_expression_tail(PsiBuilder b, int l) {
    // ELEMENTS and INDICES reject any other token at their nextTokenIs checks, so they cost little
    // before subquery, which needs '('.
    if (!QlParserUtil.recursion_guard_(b, l, "collection_expression_tail")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = indices_expression(b, l + 1);
    if (!r) r = element_expression(b, l + 1);
    if (!r) r = subquery(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN '(' string_literal ',' reference_expression ')'
  public static boolean column_expression(PsiBuilder b, int l) {
    // COLUMN('name', ref), reached through eql_extensions once is_eql passes, or as a parse root.
    // Pinned on COLUMN, so a malformed call stays one QL_COLUMN_EXPRESSION with an error for each
    // missing piece.
    if (!QlParserUtil.recursion_guard_(b, l, "column_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_COLUMN)) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COLUMN);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN));
    r = p && QlParserUtil.report_error_(b, string_literal(b, l + 1)) && r;
    r = p && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_COMMA)) && r;
    r = p && QlParserUtil.report_error_(b, reference_expression(b, l + 1)) && r;
    r = p && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COLUMN_EXPRESSION, r, p, null);
    return r || p;
  }

  // input_parameter
  //         | aggregate_expression
  //         | function_invocation_expression
  //         | case_expression
  //         | coalesce_expression
  //         | nullif_expression
  static boolean common_primary(PsiBuilder b, int l) {
    // Operands shared by the arithmetic and string rules. input_parameter comes first so ':name'
    // and '?1' are settled before the keyword-led forms; each of the others starts with its own
    // keyword. There is no node type, so the chosen child stands directly in the caller.
    if (!QlParserUtil.recursion_guard_(b, l, "common_primary")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 0, "<expression>");
    r = input_parameter(b, l + 1);
    if (!r) r = aggregate_expression(b, l + 1);
    if (!r) r = function_invocation_expression(b, l + 1);
    if (!r) r = case_expression(b, l + 1);
    if (!r) r = coalesce_expression(b, l + 1);
    if (!r) r = nullif_expression(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // comparison_operator comparison_operand
  public static boolean comparison_expression(PsiBuilder b, int l) {
    // Predicate suffix: for 'p.age >= :min' the left value is already read and this reads '>=
    // :min'. No pin: without a valid operand the operator is given back, the condition ends after
    // the left value, and the operator token stays unconsumed.
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_expression")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 2, "<expression>");
    r = comparison_operator(b, l + 1);
    r = r && comparison_operand(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_COMPARISON_EXPRESSION, r, false, null);
    return r;
  }

  // is_hql (null_expression | row_constructor_expression | collection_expression)
  //     | is_eql null_expression
  //     | all_or_any_expression
  //     | value_expression
  static boolean comparison_operand(PsiBuilder b, int l) {
    // Order: under is_hql NULL, a row constructor or a collection; under is_eql NULL; then ALL,
    // ANY or SOME; value_expression last. For 'x = (a, b)' under is_hql the row constructor is
    // tried before value_expression, whose parenthesised form holds only one expression.
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = comparison_operand_0(b, l + 1);
    if (!r) r = comparison_operand_1(b, l + 1);
    if (!r) r = all_or_any_expression(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql (null_expression | row_constructor_expression | collection_expression)
  private static boolean comparison_operand_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && comparison_operand_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // null_expression | row_constructor_expression | collection_expression
  private static boolean comparison_operand_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_0_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = null_expression(b, l + 1);
    if (!r) r = row_constructor_expression(b, l + 1);
    if (!r) r = collection_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_eql null_expression
  private static boolean comparison_operand_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operand_1")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    r = r && null_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // OP_EQ | OP_GT | OP_GE | OP_LT | OP_LE | OP_NE | (is_hql | is_eql) OP_HQL_NE
  static boolean comparison_operator(PsiBuilder b, int l) {
    // The six plain operators in every dialect; OP_HQL_NE only when is_hql or is_eql passes. Only
    // one operator is consumed, since each try runs only after the previous one failed.
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_EQ);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_GT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_GE);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_LT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_LE);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_NE);
    if (!r) r = comparison_operator_6(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (is_hql | is_eql) OP_HQL_NE
  private static boolean comparison_operator_6(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator_6")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = comparison_operator_6_0(b, l + 1);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_OP_HQL_NE);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // is_hql | is_eql
  private static boolean comparison_operator_6_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "comparison_operator_6_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    if (!r) r = is_eql(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // concat_function_expression_0 string_expression
  public static boolean concat_function_expression(PsiBuilder b, int l) {
    // Concatenation step in string_expression's is_hql loop: the left string is already read, and
    // this reads '||' or '+' and the next string_expression. Pinning on the operator makes ''a'
    // ||' an error inside a QL_CONCAT_FUNCTION_EXPRESSION rather than stopping before '||'.
    if (!QlParserUtil.recursion_guard_(b, l, "concat_function_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_OP_PLUS)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_OP_CONCAT)
        && QlParserUtil.replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = QlParserUtil.enter_section_(b, l, 2, "<expression>");
    r = concat_function_expression_0(b, l + 1);
    p = r; // pin = concat_function_expression_0
    r = r && string_expression(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CONCAT_FUNCTION_EXPRESSION, r, p, null);
    return r || p;
  }

  // OP_CONCAT | OP_PLUS
  private static boolean concat_function_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "concat_function_expression_0")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_CONCAT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_OP_PLUS);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // conditional_term or_expression*
  public static boolean conditional_expression(PsiBuilder b, int l) {
    // Top of the boolean grammar: one conditional_term, then any number of 'OR term' steps. AND
    // binds tighter because conditional_term loops over AND before this loop sees OR: in 'a = 1 OR
    // b = 2 AND c = 3' the term reads 'a = 1' and the OR step's term reads 'b = 2 AND c = 3'.
    if (!QlParserUtil.recursion_guard_(b, l, "conditional_expression")) return false;
    boolean r;
    Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = conditional_term(b, l + 1);
    r = r && conditional_expression_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_CONDITIONAL_EXPRESSION, r, false, null);
    return r;
  }

  // or_expression*
  private static boolean conditional_expression_1(PsiBuilder b, int l) {
    // or_expression is pinned on OR, so each successful pass has consumed at least that token; the
    // offset comparison is the shared no-progress guard.
    if (!QlParserUtil.recursion_guard_(b, l, "conditional_expression_1")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!or_expression(b, l + 1)) break;
      int c1 = b.getCurrentOffset();
      if (c == c1) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "conditional_expression_1");
        break;
      }
      c = c1;
    }
    return true;
  }
  
  /*
  * conditional_factor ::= not_expression | conditional_primary
  */

  static boolean conditional_factor(PsiBuilder builder_, int level_) {
    // NOT first: not_expression gives up at once unless NOT is next. Here NOT applies to a whole
    // simple condition, as in 'NOT a = 1', while the NOT of 'a NOT IN (...)' belongs to the IN
    // suffix, because a is read before NOT is seen.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "conditional_factor")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = not_expression(builder_, level_ + 1);
    if (!result_) result_ = conditional_primary(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * conditional_primary ::= simple_cond_expression
  */

  static boolean conditional_primary(PsiBuilder builder_, int level_) {
    // Plain alias for simple_cond_expression, with no guard or section of its own; passing level_
    // + 1 still counts toward the depth limit.
    return simple_cond_expression(builder_, level_ + 1);
  }

  /*
  * conditional_term ::= conditional_factor and_expression*
  */

  static boolean conditional_term(PsiBuilder builder_, int level_) {
    // One factor, then any 'AND factor' steps; '<expression>' names what is expected when no
    // factor can start here.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "conditional_term")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = conditional_factor(builder_, level_ + 1);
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
    // Comma-separated items for 'NEW com.x.Dto(a, b)'. Pinned on the first item: an empty '()'
    // fails here unpinned and constructor_expression reports it, while a list whose first item
    // parsed keeps its node even if a later item is missing.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<constructor arguments list>");
    result_ = constructor_item(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && constructor_arguments_list_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_CONSTRUCTOR_ARGUMENTS_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constructor_arguments_list_1_0*
  private static boolean constructor_arguments_list_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constructor_arguments_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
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
    // Each ', item' pair pins on its comma, so 'NEW Dto(a, )' keeps the comma and reports the
    // missing item instead of leaving ',' unparsed.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_arguments_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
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
    // Pinned on NEW, so every later part is tried after it. The class name must be a
    // qualified_reference_strict, a plain dotted name such as 'com.x.Dto' without KEY, VALUE or
    // TREAT forms.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "constructor_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_NEW)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_NEW);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, qualified_reference_strict(builder_, level_ + 1));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, constructor_arguments_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_CONSTRUCTOR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  * simple_select_item
  */

  static boolean constructor_item(PsiBuilder builder_, int level_) {
    // Same choice as simple_select_item: an aggregate first, then any value.
    return simple_select_item(builder_, level_ + 1);
  }

  /*
  * is_ejb simple_date_time | jdbc_date_time | simple_date_time
  */
  public static boolean date_time_literal(PsiBuilder builder_, int level_) {
    // Three shapes, tried in order: a bare string when is_ejb passes, a brace form such as '{ts
    // 'text'}', and a bare string in any dialect. The quick check lets only '{' or a string token
    // through.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "date_time_literal")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_LEFT_BRACE)
        && !QlParserUtil.nextTokenIs(builder_, QlTypes.QL_STRING)
        && QlParserUtil.replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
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
    // CURRENT_DATE, CURRENT_TIME or CURRENT_TIMESTAMP, and under is_hql an optional '()' after it,
    // so 'CURRENT_DATE()' is accepted there; elsewhere the optional part is skipped and any '()'
    // is left for the caller.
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
    datetime_function_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // is_hql empty_parens
  private static boolean datetime_function_expression_1_0(PsiBuilder builder_, int level_) {
    // All or nothing: empty_parens needs ')' right after '(', so a '(' that opens a real argument
    // list is given back by the rollback.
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
    // DELETE pins. FROM is tried first; failing that, is_hql succeeds without a token, so 'DELETE
    // Person p' is accepted only when is_hql passes. The entity and optional alias come from
    // type_variable_definition.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "delete_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_DELETE);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, delete_clause_1(builder_, level_ + 1));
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
    if (!result_) result_ = is_hql(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * delete_clause where_clause?
  */

  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // No pin here, but delete_clause pins on DELETE, so once DELETE is seen it returns true and
    // the optional WHERE is always attempted; the statement node wraps both.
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
    where_clause(builder_, level_ + 1);
    return true;
  }

  /*
  * 'in' qualified_reference_strict
  */

  public static boolean derived_collection_member_declaration(PsiBuilder builder_, int level_) {
    // Subquery FROM item 'IN p.children', pinned on IN. It has no parentheses, unlike
    // in_variable_expression's 'IN (p.children)'.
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
    // ELEMENTS(value), pinned on the keyword; the one-value argument list comes from
    // simple_arg_list.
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
    // ELSE value, pinned on ELSE, so 'ELSE END' keeps ELSE and reports the missing value before
    // END.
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
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  * empty
  */

  static boolean empty_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate that never says stop: handed to root's exit_section_ through
    // empty_recover_parser_, it lets root's section keep taking leftover tokens until the end of
    // input.
    return true;
  }

  /*
  * table_expression|column_expression|sql_expression|operator_expression
  */
  static boolean eql_extensions(PsiBuilder builder_, int level_) {
    // Only after is_eql passes. Each alternative checks its own leading keyword (TABLE, COLUMN,
    // SQL, OPERATOR) first, so trying all four costs little when none applies.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "eql_extensions")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_);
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
    // Optional NOT, EXISTS, then a collection such as '(SELECT ...)'. No pin: 'NOT x' rolls back
    // for other rules. In a WHERE condition conditional_factor tries not_expression first, so 'NOT
    // EXISTS (...)' becomes a QL_NOT_EXPRESSION around an EXISTS condition; this rule's own NOT
    // matters when it is called directly, as from the is_hql condition form of expression.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "exists_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_EXISTS)
        && !QlParserUtil.nextTokenIs(builder_, QlTypes.QL_NOT)
        && QlParserUtil.replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = exists_expression_0(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_EXISTS);
    result_ = result_ && collection_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_EXISTS_EXPRESSION, result_, false, null);
    return result_;
  }

  // 'not'?
  private static boolean exists_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "exists_expression_0")) return false;
    QlParserUtil.consumeToken(builder_, QlTypes.QL_NOT);
    return true;
  }

  /*
  * object_select_expression | (constructor_expression | value_expression | is_hql simple_cond_expression) select_alias_definition?
  */

  public static boolean expression(PsiBuilder builder_, int level_) {
    // One select item: OBJECT(x) first, otherwise a NEW constructor, any value, or under is_hql a
    // full simple condition, the last three optionally followed by 'AS alias'.
    // constructor_expression goes before value_expression so NEW is taken as the constructor
    // keyword; the condition form is reached only when no value form matched.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression")) return false;
    boolean result_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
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
    // Optional alias; select_alias_definition needs AS, unlike alias_definition, so a bare name
    // after a select value is not taken as its alias.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "expression_1_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /*
  * 'extract' '(' hql_datetime_type_expression 'from' value_expression ')'
  */

  public static boolean extract_expression(PsiBuilder builder_, int level_) {
    // Pinned after EXTRACT and '(' as in cast_expression. Then the field, read by
    // hql_datetime_type_expression, FROM, and the source value are each attempted after the pin.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "extract_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_EXTRACT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_EXTRACT);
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
    // 'FETCH ALL PROPERTIES' at the end of a FROM list. consumeTokens with pin 1 commits once
    // FETCH matches, and pinned_ copies that result, so a FETCH followed by other words still ends
    // from_clause with an error rather than being left unparsed.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "fetch_all")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeTokens(builder_, 1,
        new IElementType[]{QlTypes.QL_FETCH, QlTypes.QL_ALL, QlTypes.QL_PROPERTIES});
    pinned_ = result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_FROM simple_from_item (QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item))* fetch_all?
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // FROM, a first item with its joins, further comma-separated items, then optional FETCH ALL
    // PROPERTIES; pinned on FROM. For 'FROM Person p JOIN p.cars c, Car x', simple_from_item reads
    // 'Person p JOIN p.cars c' and from_clause_2 reads ', Car x'.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_FROM);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_from_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, from_clause_2(builder_, level_ + 1)) && result_;
    // fetch_all is optional, so this last step cannot fail; the clause result rests on the earlier
    // steps.
    result_ = pinned_ && from_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item))*
  private static boolean from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA ((in_variable | secondary_from_item) join_expression* | simple_from_item)
  private static boolean from_clause_2_0(PsiBuilder builder_, int level_) {
    // No pin: a trailing comma with no item after it is given back and left unconsumed.
    if (!recursion_guard_(builder_, level_, "from_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && from_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (in_variable | secondary_from_item) join_expression* | simple_from_item
  private static boolean from_clause_2_0_1(PsiBuilder builder_, int level_) {
    // IN(...) variables and the is_eql items are tried before simple_from_item. The first needs IN
    // next and the second '(' or TABLE, so a plain entity name fails both quick checks at no cost.
    if (!recursion_guard_(builder_, level_, "from_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    // Generic 'name(args)'. function_call_expression_0 keeps KEY, VALUE, ENTRY and FUNCTION out,
    // so 'KEY(m)' is left to key_value_expression and 'FUNCTION(...)' to
    // function_invocation_expression. The pin waits for both name and '(': a name with no '('
    // rolls back and stays available as a path. At least one argument is required, so 'f()'
    // reports a missing value.
    if (!recursion_guard_(builder_, level_, "function_call_expression")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    result_ = function_call_expression_0(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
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
    // _NOT_ makes this a lookahead: the keyword check runs, its result is inverted, and nothing it
    // read stays consumed, so identifier starts at the same token.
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
    // 'FUNCTION('name', args)' in every dialect, or FUNC in place of FUNCTION when is_eql passes.
    // The function name is a string literal and further arguments are optional. Pinned once the
    // keyword part matches, so 'FUNCTION(x)' reports a missing string rather than falling through
    // to a generic call.
    if (!recursion_guard_(builder_, level_, "function_invocation_expression")) return false;
    if (!nextTokenIs(builder_, QL_FUNC) && !nextTokenIs(builder_, QL_FUNCTION)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = function_invocation_expression_0(builder_, level_ + 1);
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
    result_ = consumeToken(builder_, QL_FUNCTION);
    if (!result_) result_ = function_invocation_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql QL_FUNC
  private static boolean function_invocation_expression_0_1(PsiBuilder builder_, int level_) {
    // Pinned on is_eql, which consumes nothing. Because the caller's quick check already saw FUNC
    // or FUNCTION and FUNCTION was tried first, FUNC is the next token whenever this runs; outside
    // is_eql the dialect check fails unpinned and the whole rule fails.
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = is_eql(builder_, level_ + 1);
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
    // Pinned on the comma, so 'FUNCTION('f', a, )' keeps the trailing comma with an error.
    if (!recursion_guard_(builder_, level_, "function_invocation_expression_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_COMMA);
    pinned_ = result_;
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_GROUP QL_BY group_by_item (QL_COMMA group_by_item)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY and comma-separated values. consumeTokens with pin 1 commits once GROUP matches.
    // Inside a query it is reached only through table_clause_tail's !is_ejb guard, so when is_ejb
    // passes the clause is not parsed there.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, QL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, QL_GROUP, QL_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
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
    pinned_ = result_;
    result_ = result_ && group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_expression
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    // Any value_expression; a plain alias without a section, so the caller's pinned section owns
    // the errors.
    return value_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // QL_HAVING conditional_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // HAVING and one conditional_expression, pinned on HAVING; in a query it follows the optional
    // GROUP BY in table_clause_tail.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, QL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_HAVING);
    pinned_ = result_;
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_OP_MUL
  static boolean hql_asterisk(PsiBuilder builder_, int level_) {
    // Consumes only '*', for 'COUNT(*)' after is_hql; no section is needed since a failed
    // consumeToken moves nothing.
    return consumeToken(builder_, QL_OP_MUL);
  }

  /* ********************************************************** */
  // hqlDatetimeType
  public static boolean hql_datetime_type_expression(PsiBuilder builder_, int level_) {
    // Wraps hqlDatetimeType, a helper outside this class that decides which tokens form the field,
    // in a QL_HQL_DATETIME_TYPE_EXPRESSION node for EXTRACT.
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
    // Target type of CAST, delegated to hqlType and wrapped as QL_HQL_TYPE_EXPRESSION.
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
    // 'WITH condition' after a join target; join_expression_6 calls it only once is_hql passes.
    if (!recursion_guard_(builder_, level_, "hql_with_clause")) return false;
    if (!nextTokenIs(builder_, QL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_WITH);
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
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<in class>");
    result_ = identifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_IN);
    result_ = result_ && in_class_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // QL_CLASS qualified_reference | in_elements_expression
  private static boolean in_class_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_class_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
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
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, qualified_reference(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_IN_VARIABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_NOT? QL_IN (in_items | is_hql value_expression)
  public static boolean in_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression")) return false;
    if (!nextTokenIs(b, QL_IN) && !nextTokenIs(b, QL_NOT)
        && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _LEFT_, "<expression>");
    r = in_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_IN);
    p = r;
    r = r && in_expression_2(b, l + 1);
    exit_section_(b, l, m, QL_IN_EXPRESSION, r, p, null);
    return r || p;
  }

  // QL_NOT?
  private static boolean in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_0")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  // in_items | is_hql value_expression
  private static boolean in_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_items(b, l + 1);
    if (!r) r = in_expression_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // is_hql value_expression
  private static boolean in_expression_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression
  static boolean in_item(PsiBuilder b, int l) {
    return value_expression(b, l + 1);
  }

  /* ********************************************************** */
  // collection_expression | QL_LEFT_PAREN in_item (QL_COMMA in_item)* QL_RIGHT_PAREN  | input_parameter
  static boolean in_items(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_expression(b, l + 1);
    if (!r) r = in_items_1(b, l + 1);
    if (!r) r = input_parameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // QL_LEFT_PAREN in_item (QL_COMMA in_item)* QL_RIGHT_PAREN
  private static boolean in_items_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_LEFT_PAREN);
    r = r && in_item(b, l + 1);
    r = r && in_items_1_2(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (QL_COMMA in_item)*
  private static boolean in_items_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1_2")) return false;
    int c = b.getCurrentOffset();
    while (in_items_1_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "in_items_1_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // QL_COMMA in_item
  private static boolean in_items_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_items_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COMMA);
    r = r && in_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // in_variable_expression alias_definition? in_variable_2
  static boolean in_variable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable")) return false;
    if (!nextTokenIs(b, QL_IN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_variable_expression(b, l + 1);
    r = r && in_variable_1(b, l + 1);
    r = r && in_variable_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean in_variable_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_1")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  // in_variable_2_0?
  private static boolean in_variable_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2")) return false;
    in_variable_2_0(b, l + 1);
    return true;
  }

  // is_hql join_expression*
  private static boolean in_variable_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && in_variable_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // join_expression*
  private static boolean in_variable_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_2_0_1")) return false;
    int c = b.getCurrentOffset();
    while (join_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "in_variable_2_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // QL_IN QL_LEFT_PAREN qualified_reference_strict QL_RIGHT_PAREN
  public static boolean in_variable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_variable_expression")) return false;
    if (!nextTokenIs(b, QL_IN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_IN);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, qualified_reference_strict(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_IN_VARIABLE_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // QL_INDICES simple_arg_list
  public static boolean indices_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "indices_expression")) return false;
    if (!nextTokenIs(b, QL_INDICES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_INDICES);
    p = r; // pin = 1
    r = r && simple_arg_list(b, l + 1);
    exit_section_(b, l, m, QL_INDICES_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (QL_COLON identifier) | (QL_QUEST QL_NUMBER) | is_hql QL_QUEST  | QL_EL_PARAMETER
  public static boolean input_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, "<input parameter>");
    r = input_parameter_0(b, l + 1);
    if (!r) r = input_parameter_1(b, l + 1);
    if (!r) r = input_parameter_2(b, l + 1);
    if (!r) r = consumeToken(b, QL_EL_PARAMETER);
    exit_section_(b, l, m, QL_INPUT_PARAMETER, r, false, null);
    return r;
  }

  // QL_COLON identifier
  private static boolean input_parameter_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // QL_QUEST QL_NUMBER
  private static boolean input_parameter_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_QUEST);
    r = r && consumeToken(b, QL_NUMBER);
    exit_section_(b, m, null, r);
    return r;
  }

  // is_hql QL_QUEST
  private static boolean input_parameter_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && consumeToken(b, QL_QUEST);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // QL_INSERT QL_INTO qualified_reference_strict insert_items_list
  public static boolean insert_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_clause")) return false;
    if (!nextTokenIs(b, QL_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 1, new IElementType[]{QL_INSERT, QL_INTO});
    p = r; // pin = 1
    r = r && report_error_(b, qualified_reference_strict(b, l + 1));
    r = p && insert_items_list(b, l + 1) && r;
    exit_section_(b, l, m, QL_INSERT_CLAUSE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // QL_LEFT_PAREN reference_expression (QL_COMMA reference_expression)* QL_RIGHT_PAREN
  public static boolean insert_items_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list")) return false;
    if (!nextTokenIs(b, QL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, reference_expression(b, l + 1));
    r = p && report_error_(b, insert_items_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_INSERT_ITEMS_LIST, r, p, null);
    return r || p;
  }

  // (QL_COMMA reference_expression)*
  private static boolean insert_items_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list_2")) return false;
    int c = b.getCurrentOffset();
    while (insert_items_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "insert_items_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // QL_COMMA reference_expression
  private static boolean insert_items_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_items_list_2_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_COMMA);
    p = r; // pin = 1
    r = r && reference_expression(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_clause query_expression
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIs(b, QL_INSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = insert_clause(b, l + 1);
    p = r; // pin = 1
    r = r && query_expression(b, l + 1);
    exit_section_(b, l, m, QL_INSERT_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &<<isQlDialect 1>>
  static boolean is_ejb(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_ejb")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_, null);
    r = isQlDialect(b, l + 1, 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // QL_IS QL_NOT? QL_EMPTY
  public static boolean is_empty_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_empty_expression")) return false;
    if (!nextTokenIs(b, QL_IS)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, null);
    r = consumeToken(b, QL_IS);
    r = r && is_empty_expression_1(b, l + 1);
    r = r && consumeToken(b, QL_EMPTY);
    exit_section_(b, l, m, QL_IS_EMPTY_EXPRESSION, r, false, null);
    return r;
  }

  // QL_NOT?
  private static boolean is_empty_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_empty_expression_1")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // &<<isQlDialect 3>>
  static boolean is_eql(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_eql")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_, null);
    r = isQlDialect(b, l + 1, 3);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &<<isQlDialect 2>>
  static boolean is_hql(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_hql")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _AND_, null);
    r = isQlDialect(b, l + 1, 2);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // QL_IS QL_NOT? QL_NULL
  public static boolean is_null_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_null_expression")) return false;
    if (!nextTokenIs(b, QL_IS)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, null);
    r = consumeToken(b, QL_IS);
    r = r && is_null_expression_1(b, l + 1);
    r = r && consumeToken(b, QL_NULL);
    exit_section_(b, l, m, QL_IS_NULL_EXPRESSION, r, false, null);
    return r;
  }

  // QL_NOT?
  private static boolean is_null_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_null_expression_1")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  /* ********************************************************** */
  // QL_LEFT_BRACE (ts | t | d) QL_STRING QL_RIGHT_BRACE
  static boolean jdbc_date_time(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "jdbc_date_time")) return false;
    if (!nextTokenIs(b, QL_LEFT_BRACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, QL_LEFT_BRACE);
    p = r; // pin = 1
    r = r && report_error_(b, jdbc_date_time_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, QL_STRING)) && r;
    r = p && consumeToken(b, QL_RIGHT_BRACE) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ts | t | d
  private static boolean jdbc_date_time_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "jdbc_date_time_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, "ts");
    if (!r) r = consumeToken(b, "t");
    if (!r) r = consumeToken(b, "d");
    exit_section_(b, m, null, r);
    return r;
  }

  // ON conditional_expression
  static boolean join_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition")) return false;
    if (!nextTokenIs(builder_, QL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_ON);
    pinned_ = result_;
    result_ = pinned_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join_spec (FETCH)? qualified_reference (!WITH alias_definition?)? join_condition? (is_hql hql_with_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_spec(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, join_expression_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, qualified_reference(builder_, level_ + 1)) && result_;
    // If the next token is WITH, only the alias step is skipped, so WITH is never read as an
    // alias, and the ON and HQL steps below still run.
    result_ = result_ && (!join_expression_3(builder_, level_ + 1) || join_expression_4(builder_, level_ + 1));
    result_ = result_ && join_expression_5(builder_, level_ + 1);
    result_ = result_ && join_expression_6(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (FETCH)?
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    consumeToken(builder_, QL_FETCH);
    return true;
  }

  // !WITH
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, QL_WITH);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // alias_definition?
  private static boolean join_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_4")) return false;
    alias_definition(builder_, level_ + 1);
    return true;
  }

  // join_condition?
  private static boolean join_expression_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_5")) return false;
    join_condition(builder_, level_ + 1);
    return true;
  }

  // (is_hql hql_with_clause)?
  private static boolean join_expression_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_6")) return false;
    join_expression_6_0(builder_, level_ + 1);
    return true;
  }

  // is_hql hql_with_clause
  private static boolean join_expression_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && hql_with_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)? | (LEFT OUTER? | INNER)?) JOIN
  static boolean join_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join_spec_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_JOIN);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)? | (LEFT OUTER? | INNER)?
  private static boolean join_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_0(builder_, level_ + 1);
    if (!result_) result_ = join_spec_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)?
  private static boolean join_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && join_spec_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT OUTER? | RIGHT OUTER? | INNER | FULL)?
  private static boolean join_spec_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1")) return false;
    join_spec_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT OUTER? | RIGHT OUTER? | INNER | FULL
  private static boolean join_spec_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = join_spec_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    if (!result_) result_ = consumeToken(builder_, QL_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_spec_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT);
    result_ = result_ && join_spec_0_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_0_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_spec_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_RIGHT);
    result_ = result_ && join_spec_0_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_0_1_0_1_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // (LEFT OUTER? | INNER)?
  private static boolean join_spec_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1")) return false;
    join_spec_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT OUTER? | INNER
  private static boolean join_spec_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_spec_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, QL_INNER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_spec_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT);
    result_ = result_ && join_spec_0_1_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_spec_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_spec_0_1_0_0_1")) return false;
    consumeToken(builder_, QL_OUTER);
    return true;
  }

  // SIZE simple_arg_list |
  //                             INDEX simple_arg_list |
  //                             MINELEMENT simple_arg_list |
  //                             MAXELEMENT simple_arg_list |
  //                             MININDEX simple_arg_list |
  //                             MAXINDEX simple_arg_list
  static boolean jpa_numeric_functions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = jpa_numeric_functions_0(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_1(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_2(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_3(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_4(builder_, level_ + 1);
    if (!result_) result_ = jpa_numeric_functions_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE simple_arg_list
  private static boolean jpa_numeric_functions_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_SIZE);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INDEX simple_arg_list
  private static boolean jpa_numeric_functions_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_INDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MINELEMENT simple_arg_list
  private static boolean jpa_numeric_functions_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MINELEMENT);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MAXELEMENT simple_arg_list
  private static boolean jpa_numeric_functions_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MAXELEMENT);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MININDEX simple_arg_list
  private static boolean jpa_numeric_functions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MININDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MAXINDEX simple_arg_list
  private static boolean jpa_numeric_functions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_numeric_functions_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_MAXINDEX);
    pinned_ = result_;
    result_ = result_ && simple_arg_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TRIM LEFT_PAREN trim_spec_opt string_expression RIGHT_PAREN |
  //                                    LOWER LEFT_PAREN string_expression RIGHT_PAREN |
  //                                    UPPER LEFT_PAREN string_expression RIGHT_PAREN
  static boolean jpa_string_functions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = jpa_string_functions_0(builder_, level_ + 1);
    if (!result_) result_ = jpa_string_functions_1(builder_, level_ + 1);
    if (!result_) result_ = jpa_string_functions_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRIM LEFT_PAREN trim_spec_opt string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_TRIM);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, trim_spec_opt(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LOWER LEFT_PAREN string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_LOWER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UPPER LEFT_PAREN string_expression RIGHT_PAREN
  private static boolean jpa_string_functions_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpa_string_functions_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_UPPER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN subquery_expression RIGHT_PAREN
  static boolean jpql_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jpql_subquery")) return false;
    if (!nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && subquery_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (KEY | VALUE | ENTRY) LEFT_PAREN qualified_reference_strict RIGHT_PAREN
  public static boolean key_value_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_value_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    result_ = key_value_expression_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && qualified_reference_strict(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, QL_KEY_VALUE_EXPRESSION, result_, false, null);
    return result_;
  }

  // KEY | VALUE | ENTRY
  private static boolean key_value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_KEY);
    if (!result_) result_ = consumeToken(builder_, QL_VALUE);
    if (!result_) result_ = consumeToken(builder_, QL_ENTRY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT? LIKE pattern_or_trim (ESCAPE pattern_or_trim)?
  public static boolean like_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression")) return false;
    if (!nextTokenIs(b, QL_LIKE) && !nextTokenIs(b, QL_NOT)
      && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<expression>");
    r = like_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_LIKE);
    p = r; // pin = 2
    r = r && report_error_(b, pattern_or_trim(b, l + 1));
    r = p && like_expression_3(b, l + 1) && r;
    exit_section_(b, l, m, QL_LIKE_EXPRESSION, r, p, null);
    return r || p;
  }

  // NOT?
  private static boolean like_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_0")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  // (ESCAPE pattern_or_trim)?
  private static boolean like_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_3")) return false;
    like_expression_3_0(b, l + 1);
    return true;
  }

  // ESCAPE pattern_or_trim
  private static boolean like_expression_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_ESCAPE);
    r = r && pattern_or_trim(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NOT? MEMBER OF? qualified_reference
  public static boolean member_of_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression")) return false;
    if (!nextTokenIs(b, QL_MEMBER) && !nextTokenIs(b, QL_NOT)
      && replaceVariants(b, 2, "<expression>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<expression>");
    r = member_of_expression_0(b, l + 1);
    r = r && consumeToken(b, QL_MEMBER);
    p = r; // pin = 2
    r = r && report_error_(b, member_of_expression_2(b, l + 1));
    r = p && qualified_reference(b, l + 1) && r;
    exit_section_(b, l, m, QL_MEMBER_OF_EXPRESSION, r, p, null);
    return r || p;
  }

  // NOT?
  private static boolean member_of_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression_0")) return false;
    consumeToken(b, QL_NOT);
    return true;
  }

  // OF?
  private static boolean member_of_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_of_expression_2")) return false;
    consumeToken(b, QL_OF);
    return true;
  }

  /* ********************************************************** */
  // (MUL | DIV) arithmetic_primary
  public static boolean mul_div_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expression")) return false;
    if (!nextTokenIs(b, QL_OP_MUL) && !nextTokenIs(b, QL_OP_DIV)
      && replaceVariants(b, 2, "<operator>")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 2, "<operator>");
    r = mul_div_expression_0(b, l + 1);
    p = r; // pin = 1
    r = r && arithmetic_primary(b, l + 1);
    exit_section_(b, l, m, QL_MUL_DIV_EXPRESSION, r, p, null);
    return r || p;
  }

  // MUL | DIV
  private static boolean mul_div_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_OP_MUL);
    if (!r) r = consumeToken(b, QL_OP_DIV);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NEW (LIST|MAP) "(" select_start_guard value_expression alias_definition? ("," value_expression alias_definition?)* ")"
  public static boolean new_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression")) return false;
    if (!nextTokenIs(b, QL_NEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 1, null);
    r = consumeToken(b, QL_NEW);
    r = r && new_expression_1(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = r && select_start_guard(b, l + 1);
    r = r && value_expression(b, l + 1);
    r = r && new_expression_5(b, l + 1);
    r = r && new_expression_6(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, l, m, QL_NEW_EXPRESSION, r, p, null);
    return r || p;
  }

  // LIST|MAP
  private static boolean new_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_LIST);
    if (!r) r = consumeToken(b, QL_MAP);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean new_expression_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_5")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  // ("," value_expression alias_definition?)*
  private static boolean new_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6")) return false;
    int c = b.getCurrentOffset();
    while (new_expression_6_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "new_expression_6");
        break;
      }
      c = n;
    }
    return true;
  }

  // "," value_expression alias_definition?
  private static boolean new_expression_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COMMA);
    r = r && value_expression(b, l + 1);
    r = r && new_expression_6_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean new_expression_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_expression_6_0_2")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // null_expression | value_expression
  static boolean new_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "new_value")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = null_expression(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NOT conditional_primary
  public static boolean not_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "not_expression")) return false;
    if (!nextTokenIs(b, QL_NOT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_NOT);
    r = r && conditional_primary(b, l + 1);
    exit_section_(b, m, QL_NOT_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // NULL
  public static boolean null_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_expression")) return false;
    if (!nextTokenIs(b, QL_NULL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_NULL);
    exit_section_(b, m, QL_NULL_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // HQL NULL | value_expression
  static boolean nullable_value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullable_value_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, "<expression>");
    r = nullable_value_expression_0(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // HQL NULL
  private static boolean nullable_value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullable_value_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && null_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // NULLIF "(" value_expression "," value_expression ")"
  public static boolean nullif_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nullif_expression")) return false;
    if (!nextTokenIs(b, QL_NULLIF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_NULLIF);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, value_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, QL_NULLIF_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LENGTH(...) | LOCATE(...) | ABS(...) | SQRT(...) | MOD(...) | numeric_function_expression_5
  public static boolean numeric_function_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 1, "<expression>");
    r = numeric_function_expression_0(b, l + 1);
    if (!r) r = numeric_function_expression_1(b, l + 1);
    if (!r) r = numeric_function_expression_2(b, l + 1);
    if (!r) r = numeric_function_expression_3(b, l + 1);
    if (!r) r = numeric_function_expression_4(b, l + 1);
    if (!r) r = numeric_function_expression_5(b, l + 1);
    exit_section_(b, l, m, QL_NUMERIC_FUNCTION_EXPRESSION, r, false, null);
    return r;
  }

  // LENGTH "(" string_expression ")"
  private static boolean numeric_function_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_LENGTH);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // LOCATE "(" string_expression "," string_expression ("," arithmetic_expression)? ")"
  private static boolean numeric_function_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_LOCATE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, string_expression(b, l + 1)) && r;
    r = p && report_error_(b, numeric_function_expression_1_5(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ("," arithmetic_expression)?
  private static boolean numeric_function_expression_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5")) return false;
    numeric_function_expression_1_5_0(b, l + 1);
    return true;
  }

  // "," arithmetic_expression
  private static boolean numeric_function_expression_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_COMMA);
    r = r && arithmetic_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ABS "(" arithmetic_expression ")"
  private static boolean numeric_function_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_ABS);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SQRT "(" arithmetic_expression ")"
  private static boolean numeric_function_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, QL_SQRT);
    r = r && consumeToken(b, QL_LEFT_PAREN);
    r = r && arithmetic_expression(b, l + 1);
    r = r && consumeToken(b, QL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOD "(" arithmetic_expression "," arithmetic_expression ")"
  private static boolean numeric_function_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_4")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, QL_MOD);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, QL_LEFT_PAREN));
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, QL_COMMA)) && r;
    r = p && report_error_(b, arithmetic_expression(b, l + 1)) && r;
    r = p && consumeToken(b, QL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  private static boolean numeric_function_expression_5(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_function_expression_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = numeric_function_expression_5_0(builder_, level_ + 1);
    result_ = result_ && jpa_numeric_functions(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean numeric_function_expression_5_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_function_expression_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // QL_NUMBER
  public static boolean numeric_literal(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "numeric_literal")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_NUMBER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_NUMBER);
    QlParserUtil.exit_section_(builder_, marker_, QL_NUMERIC_LITERAL, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OBJECT
  // QL_LEFT_PAREN (is_ejb reference_expression | qualified_reference_strict) QL_RIGHT_PAREN
  public static boolean object_select_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OBJECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, object_select_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OBJECT_SELECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // is_ejb reference_expression | qualified_reference_strict
  private static boolean object_select_expression_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = object_select_expression_2_0(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference_strict(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_ejb reference_expression
  private static boolean object_select_expression_2_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "object_select_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_ejb(builder_, level_ + 1);
    result_ = result_ && reference_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OPERATOR QL_LEFT_PAREN QL_STRING (QL_COMMA value_expression)* QL_RIGHT_PAREN
  public static boolean operator_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OPERATOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OPERATOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QL_STRING)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, operator_expression_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OPERATOR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA value_expression)*
  private static boolean operator_expression_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!operator_expression_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "operator_expression_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA value_expression
  private static boolean operator_expression_3_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "operator_expression_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_OR conditional_term
  public static boolean or_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "or_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_OR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_OR);
    pinned_ = result_; // pin = 1
    result_ = result_ && conditional_term(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_OR_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_ORDER QL_BY order_by_item (QL_COMMA order_by_item)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeTokens(builder_, 1, QL_ORDER, QL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && QlParserUtil.report_error_(builder_, order_by_item(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA order_by_item)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_COMMA order_by_item
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && order_by_item(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // value_or_reference order_by_item_1
  static boolean order_by_item(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = value_or_reference(builder_, level_ + 1);
    result_ = result_ && order_by_item_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_1_0?
  private static boolean order_by_item_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1")) return false;
    order_by_item_1_0(builder_, level_ + 1);
    return true;
  }

  // QL_ASC | QL_DESC | is_eql QL_NULLS QL_FIRST
  private static boolean order_by_item_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_ASC);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_DESC);
    if (!result_) result_ = order_by_item_1_0_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_eql QL_NULLS QL_FIRST
  private static boolean order_by_item_1_0_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "order_by_item_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_eql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeTokens(builder_, 0, QL_NULLS, QL_FIRST);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_LEFT_PAREN select_start_guard conditional_expression QL_RIGHT_PAREN
  public static boolean parenthesized_arithmetic_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "parenthesized_arithmetic_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && select_start_guard(builder_, level_ + 1);
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(builder_, marker_, QL_PARENTHESIZED_ARITHMETIC_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // is_hql value_expression | string_literal | string_function_expression | input_parameter | null_expression
  static boolean pattern_or_trim(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "pattern_or_trim")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<string>");
    result_ = pattern_or_trim_0(builder_, level_ + 1);
    if (!result_) result_ = string_literal(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression(builder_, level_ + 1);
    if (!result_) result_ = input_parameter(builder_, level_ + 1);
    if (!result_) result_ = null_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // is_hql value_expression
  private static boolean pattern_or_trim_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "pattern_or_trim_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <operator> (QL_OP_PLUS | QL_OP_MINUS | is_hql QL_OP_CONCAT) arithmetic_expression
  public static boolean plus_minus_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, "<operator>");
    result_ = plus_minus_expression_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && arithmetic_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_PLUS_MINUS_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_OP_PLUS | QL_OP_MINUS | is_hql QL_OP_CONCAT
  private static boolean plus_minus_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QL_OP_PLUS);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QL_OP_MINUS);
    if (!result_) result_ = plus_minus_expression_0_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql QL_OP_CONCAT
  private static boolean plus_minus_expression_0_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "plus_minus_expression_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_OP_CONCAT);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (QL_DOT | is_hql QL_DOLLAR) identifier
  public static boolean qualified_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression")) return false;
    if (!QlParserUtil.nextTokenIsFast(builder_, QL_DOLLAR) && !QlParserUtil.nextTokenIsFast(builder_, QL_DOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = qualified_expression_0(builder_, level_ + 1);
    result_ = result_ && identifier(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QL_REFERENCE_EXPRESSION, result_, false, null);
    return result_;
  }

  // QL_DOT | is_hql QL_DOLLAR
  private static boolean qualified_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeTokenFast(builder_, QL_DOT);
    if (!result_) result_ = qualified_expression_0_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql QL_DOLLAR
  private static boolean qualified_expression_0_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_expression_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QL_DOLLAR);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (!is_ejb key_value_expression | treat_expression | reference_expression) qualified_expression*
  static boolean qualified_reference(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = qualified_reference_0(builder_, level_ + 1);
    result_ = result_ && qualified_reference_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb key_value_expression | treat_expression | reference_expression
  private static boolean qualified_reference_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = qualified_reference_0_0(builder_, level_ + 1);
    if (!result_) result_ = treat_expression(builder_, level_ + 1);
    if (!result_) result_ = reference_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb key_value_expression
  private static boolean qualified_reference_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = qualified_reference_0_0_0(builder_, level_ + 1);
    result_ = result_ && key_value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean qualified_reference_0_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // qualified_expression*
  private static boolean qualified_reference_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!qualified_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "qualified_reference_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // reference_expression qualified_reference_strict_1
  static boolean qualified_reference_strict(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "qualified_reference_strict")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = reference_expression(builder_, level_ + 1);
    result_ = result_ && qualified_reference_strict_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // qualified_expression*
  private static boolean qualified_reference_strict_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "qualified_reference_strict_1")) return false;
    int c = b.getCurrentOffset();
    while (qualified_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "qualified_reference_strict_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // select_clause table_clause |
  //       is_hql table_clause
  public static boolean query_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_FROM)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)
        && QlParserUtil.replaceVariants(b, 2, "<expression>")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 1, "<expression>");
    r = query_expression_0(b, l + 1);
    if (!r) r = query_expression_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_QUERY_EXPRESSION, r, false, null);
    return r;
  }

  // select_clause table_clause
  private static boolean query_expression_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = select_clause(b, l + 1);
    p = r; // pin = 1
    r = r && table_clause(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // is_hql table_clause
  private static boolean query_expression_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "query_expression_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && table_clause(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // identifier
  public static boolean reference_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "reference_expression")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, "<expression>");
    r = identifier(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_REFERENCE_EXPRESSION, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // statement
  static boolean root(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "root")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = statement(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, empty_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN select_start_guard value_expression (COMMA value_expression)+ RIGHT_PAREN
  public static boolean row_constructor_expression(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_LEFT_PAREN)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_LEFT_PAREN);
    r = r && select_start_guard(b, l + 1);
    r = r && value_expression(b, l + 1);
    r = r && row_constructor_expression_3(b, l + 1);
    r = r && QlParserUtil.consumeToken(b, QlTypes.QL_RIGHT_PAREN);
    QlParserUtil.exit_section_(b, m, QlTypes.QL_ROW_CONSTRUCTOR_EXPRESSION, r);
    return r;
  }

  // (COMMA value_expression)+
  private static boolean row_constructor_expression_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = row_constructor_expression_3_0(b, l + 1);
    int c = b.getCurrentOffset();
    while (r && row_constructor_expression_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "row_constructor_expression_3");
        break;
      }
      c = next;
    }
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // COMMA value_expression
  private static boolean row_constructor_expression_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "row_constructor_expression_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && value_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // is_eql (subquery | table_expression) alias_definition?
  static boolean secondary_from_item(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_LEFT_PAREN)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_TABLE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    r = r && secondary_from_item_1(b, l + 1);
    r = r && secondary_from_item_2(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // subquery | table_expression
  private static boolean secondary_from_item_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = subquery(b, l + 1);
    if (!r) r = table_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // alias_definition?
  private static boolean secondary_from_item_2(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "secondary_from_item_2")) return false;
    alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AS !FROM identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_alias_definition")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_AS)) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 2, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_AS);
    r = r && select_alias_definition_1(b, l + 1);
    r = r && identifier(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // !FROM
  private static boolean select_alias_definition_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_alias_definition_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    r = !QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT DISTINCT? select_item (COMMA select_item)*
  public static boolean select_clause(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SELECT);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, select_clause_1(b, l + 1));
    r = p && QlParserUtil.report_error_(b, select_item(b, l + 1)) && r;
    r = p && select_clause_3(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SELECT_CLAUSE, r, p, null);
    return r || p;
  }

  // DISTINCT?
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_1")) return false;
    QlParserUtil.consumeToken(b, QlTypes.QL_DISTINCT);
    return true;
  }

  // (COMMA select_item)*
  private static boolean select_clause_3(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (select_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "select_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA select_item
  private static boolean select_clause_3_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && select_item(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // is_hql new_expression | expression
  static boolean select_item(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = select_item_0(b, l + 1);
    if (!r) r = expression(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, select_item_recover_parser_);
    return r;
  }

  // is_hql new_expression
  private static boolean select_item_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_hql(b, l + 1);
    r = r && new_expression(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(FROM | COMMA) statement_recover
  static boolean select_item_recover(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = select_item_recover_0(b, l + 1);
    r = r && statement_recover(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !(FROM | COMMA)
  private static boolean select_item_recover_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    r = !select_item_recover_0_0(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // FROM | COMMA
  private static boolean select_item_recover_0_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_item_recover_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(SELECT | FROM)
  static boolean select_start_guard(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_start_guard")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 16, null);
    r = !select_start_guard_0(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // SELECT | FROM
  private static boolean select_start_guard_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_start_guard_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SELECT);
    if (!r) r = QlParserUtil.consumeToken(b, QlTypes.QL_FROM);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // query_expression (is_eql union_intersect_except_expression*)?
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_FROM)
        && !QlParserUtil.nextTokenIs(b, QlTypes.QL_SELECT)
        && QlParserUtil.replaceVariants(b, 2, "<select statement>")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, "<select statement>");
    r = query_expression(b, l + 1);
    r = r && select_statement_1(b, l + 1);
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SELECT_STATEMENT, r, false, null);
    return r;
  }

  // (is_eql union_intersect_except_expression*)?
  private static boolean select_statement_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1")) return false;
    select_statement_1_0(b, l + 1);
    return true;
  }

  // is_eql union_intersect_except_expression*
  private static boolean select_statement_1_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = is_eql(b, l + 1);
    r = r && select_statement_1_0_1(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // union_intersect_except_expression*
  private static boolean select_statement_1_0_1(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "select_statement_1_0_1")) return false;
    int c = b.getCurrentOffset();
    while (union_intersect_except_expression(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "select_statement_1_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // qualified_reference OP_EQ new_value
  public static boolean set_assignment(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 1, "<set assignment>");
    r = qualified_reference(b, l + 1);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, QlParserUtil.consumeToken(b, QlTypes.QL_OP_EQ));
    r = p && new_value(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SET_ASSIGNMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET set_assignment (COMMA set_assignment)*
  public static boolean set_clause(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause")) return false;
    if (!QlParserUtil.nextTokenIs(b, QlTypes.QL_SET)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b, l, 0, null);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_SET);
    p = r; // pin = 1
    r = r && QlParserUtil.report_error_(b, set_assignment(b, l + 1));
    r = p && set_clause_2(b, l + 1) && r;
    QlParserUtil.exit_section_(b, l, m, QlTypes.QL_SET_CLAUSE, r, p, null);
    return r || p;
  }

  // (COMMA set_assignment)*
  private static boolean set_clause_2(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause_2")) return false;
    int c = b.getCurrentOffset();
    while (set_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        QlParserUtil.empty_element_parsed_guard_(b, c, "set_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder b, int l) {
    if (!QlParserUtil.recursion_guard_(b, l, "set_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = QlParserUtil.enter_section_(b);
    r = QlParserUtil.consumeToken(b, QlTypes.QL_COMMA);
    r = r && set_assignment(b, l + 1);
    QlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  static final GeneratedParserUtilBase.Parser empty_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return empty_recover(b, l + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser select_item_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return select_item_recover(b, l + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return QlGeneratedParser.statement_recover(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // QL_LEFT_PAREN value_expression QL_RIGHT_PAREN
  static boolean simple_arg_list(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_arg_list")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (exists_expression|(is_hql row_constructor_expression)|value_expression) simple_cond_expression_1_0?
  static boolean simple_cond_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    result_ = simple_cond_expression_0(builder_, level_ + 1);
    result_ = result_ && simple_cond_expression_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // exists_expression|(is_hql row_constructor_expression)|value_expression
  private static boolean simple_cond_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = exists_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_cond_expression_0_1(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql row_constructor_expression
  private static boolean simple_cond_expression_0_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && row_constructor_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_cond_expression_1_0?
  private static boolean simple_cond_expression_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression_1")) return false;
    simple_cond_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // between_expression|like_expression|is_null_expression|is_empty_expression|in_expression|member_of_expression|comparison_expression
  private static boolean simple_cond_expression_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = between_expression(builder_, level_ + 1);
    if (!result_) result_ = like_expression(builder_, level_ + 1);
    if (!result_) result_ = is_null_expression(builder_, level_ + 1);
    if (!result_) result_ = is_empty_expression(builder_, level_ + 1);
    if (!result_) result_ = in_expression(builder_, level_ + 1);
    if (!result_) result_ = member_of_expression(builder_, level_ + 1);
    if (!result_) result_ = comparison_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_STRING
  static boolean simple_date_time(PsiBuilder builder_, int level_) {
    return QlParserUtil.consumeToken(builder_, QlTypes.QL_STRING);
  }

  /* ********************************************************** */
  // ((is_hql in_class)|type_variable_definition) join_expression*
  static boolean simple_from_item(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_from_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = simple_from_item_0(builder_, level_ + 1);
    result_ = result_ && simple_from_item_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (is_hql in_class)|type_variable_definition
  private static boolean simple_from_item_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_from_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = simple_from_item_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_variable_definition(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql in_class
  private static boolean simple_from_item_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_from_item_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && in_class(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_expression*
  private static boolean simple_from_item_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_from_item_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "simple_from_item_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // QL_SELECT QL_DISTINCT? value_expression
  public static boolean simple_select_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_select_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SELECT);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, simple_select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_SIMPLE_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // QL_DISTINCT?
  private static boolean simple_select_clause_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_select_clause_1")) return false;
    QlParserUtil.consumeToken(builder_, QlTypes.QL_DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // aggregate_expression|value_expression
  static boolean simple_select_item(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_select_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = aggregate_expression(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // QL_WHEN value_expression then_clause
  public static boolean simple_when_clause(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_when_clause")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_WHEN);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && then_clause(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_WHEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // QL_SQL QL_LEFT_PAREN QL_STRING (QL_COMMA qualified_reference)? QL_RIGHT_PAREN
  public static boolean sql_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "sql_expression")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_SQL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SQL);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_STRING)) && result_;
    result_ = pinned_ && QlParserUtil.report_error_(builder_, sql_expression_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_RIGHT_PAREN) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_SQL_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (QL_COMMA qualified_reference)?
  private static boolean sql_expression_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "sql_expression_3")) return false;
    sql_expression_3_0(builder_, level_ + 1);
    return true;
  }

  // QL_COMMA qualified_reference
  private static boolean sql_expression_3_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "sql_expression_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_COMMA);
    result_ = result_ && qualified_reference(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (!is_ejb (update_statement|delete_statement|(is_hql insert_statement)))|select_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<statement>");
    result_ = statement_0(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  // !is_ejb (update_statement|delete_statement|(is_hql insert_statement))
  private static boolean statement_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = statement_0_0(builder_, level_ + 1);
    result_ = result_ && statement_0_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean statement_0_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // update_statement|delete_statement|(is_hql insert_statement)
  private static boolean statement_0_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = statement_0_1_2(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql insert_statement
  private static boolean statement_0_1_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && insert_statement(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // statement_list_0 statement (QL_SEMICOLON statement)* QL_SEMICOLON?
  static boolean statement_list(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = statement_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, statement(builder_, level_ + 1));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, statement_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && statement_list_3(builder_, level_ + 1) && result_;
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches, so the list is pinned from the start
  private static boolean statement_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // (QL_SEMICOLON statement)*
  private static boolean statement_list_2(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!statement_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "statement_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // QL_SEMICOLON statement
  private static boolean statement_list_2_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_list_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SEMICOLON);
    result_ = result_ && statement(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QL_SEMICOLON?
  private static boolean statement_list_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_list_3")) return false;
    QlParserUtil.consumeToken(builder_, QlTypes.QL_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // !statement_recover_0
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // QL_SEMICOLON|QL_DELETE|QL_SELECT|QL_UPDATE|(is_hql QL_FROM)
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SEMICOLON);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_DELETE);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SELECT);
    if (!result_) result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_UPDATE);
    if (!result_) result_ = statement_recover_0_4(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql QL_FROM
  private static boolean statement_recover_0_4(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_recover_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && QlParserUtil.consumeToken(builder_, QlTypes.QL_FROM);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (string_literal|string_function_expression|common_primary|(is_hql arithmetic_primary)|qualified_reference) (is_hql concat_function_expression)*
  public static boolean string_expression(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "string_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    result_ = string_expression_0(builder_, level_ + 1);
    result_ = result_ && string_expression_1(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, level_, marker_, QlTypes.QL_EXPRESSION, result_, false, null);
    return result_;
  }

  // string_literal|string_function_expression|common_primary|(is_hql arithmetic_primary)|qualified_reference
  private static boolean string_expression_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "string_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = string_literal(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression(builder_, level_ + 1);
    if (!result_) result_ = common_primary(builder_, level_ + 1);
    if (!result_) result_ = string_expression_0_3(builder_, level_ + 1);
    if (!result_) result_ = qualified_reference(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // is_hql arithmetic_primary
  private static boolean string_expression_0_3(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "string_expression_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && arithmetic_primary(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // string_expression_1_0*
  private static boolean string_expression_1(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "string_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!string_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        QlParserUtil.empty_element_parsed_guard_(builder_, offset_, "string_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // is_hql concat_function_expression
  private static boolean string_expression_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "string_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    result_ = is_hql(builder_, level_ + 1);
    result_ = result_ && concat_function_expression(builder_, level_ + 1);
    QlParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean string_function_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<expression>");
    result_ = string_function_expression_0(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression_1(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_STRING_FUNCTION_EXPRESSION, result_, false, null);
    return result_;
  }

  // CONCAT '(' string_expression ',' string_expression (',' string_expression)* ')'
  private static boolean string_function_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_CONCAT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_function_expression_0_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' string_expression)*
  private static boolean string_function_expression_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (string_function_expression_0_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "string_function_expression_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string_expression
  private static boolean string_function_expression_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && string_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUBSTRING '(' string_expression ',' arithmetic_expression (',' arithmetic_expression)? ')'
  private static boolean string_function_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_SUBSTRING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, QL_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, arithmetic_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, string_function_expression_1_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' arithmetic_expression)?
  private static boolean string_function_expression_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1_5")) return false;
    string_function_expression_1_5_0(builder_, level_ + 1);
    return true;
  }

  // ',' arithmetic_expression
  private static boolean string_function_expression_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && arithmetic_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!is_ejb) jpa_string_functions
  private static boolean string_function_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = string_function_expression_2_0(builder_, level_ + 1);
    result_ = result_ && jpa_string_functions(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean string_function_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_function_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

/* ********************************************************** */
// QL_STRING
  public static boolean string_literal(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_literal")) return false;
    if (!nextTokenIs(builder_, QL_STRING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_STRING);
    exit_section_(builder_, marker_, QL_STRING_LITERAL, result_);
    return result_;
  }

/* ********************************************************** */
// '(' query_expression ')'
  static boolean subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery")) return false;
    if (!nextTokenIs(builder_, QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
// simple_select_clause subquery_from_clause table_clause_tail
  public static boolean subquery_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expression")) return false;
    if (!nextTokenIs(builder_, QL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_select_clause(builder_, level_ + 1);
    result_ = result_ && subquery_from_clause(builder_, level_ + 1);
    result_ = result_ && table_clause_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, QL_QUERY_EXPRESSION, result_);
    return result_;
  }

/* ********************************************************** */
// FROM subquery_from_item ((',' !(IN '(') subquery_from_item) | in_variable)*
  public static boolean subquery_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause")) return false;
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_FROM);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, subquery_from_item(builder_, level_ + 1));
    result_ = pinned_ && subquery_from_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, QL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((',' !(IN '(') subquery_from_item) | in_variable)*
  private static boolean subquery_from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (subquery_from_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "subquery_from_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' !(IN '(') subquery_from_item) | in_variable
  private static boolean subquery_from_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subquery_from_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = in_variable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ',' !(IN '(') subquery_from_item
  private static boolean subquery_from_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_COMMA);
    result_ = result_ && subquery_from_clause_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_from_item(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(IN '(')
  private static boolean subquery_from_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !subquery_from_clause_2_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // IN '('
  private static boolean subquery_from_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_clause_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_IN);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_from_item | derived_collection_member_declaration
  static boolean subquery_from_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_from_item")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_from_item(builder_, level_ + 1);
    if (!result_) result_ = derived_collection_member_declaration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
// qualified_reference_strict
  public static boolean subtype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subtype")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<subtype>");
    result_ = qualified_reference_strict(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_SUBTYPE, result_, false, null);
    return result_;
  }

/* ********************************************************** */
// from_clause table_clause_tail order_by_clause?
  static boolean table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause")) return false;
    if (!nextTokenIs(builder_, QL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = from_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_clause_tail(builder_, level_ + 1));
    result_ = pinned_ && table_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // order_by_clause?
  private static boolean table_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_2")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

/* ********************************************************** */
// where_clause? (!is_ejb group_by_clause)? having_clause?
  static boolean table_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_clause_tail_0(builder_, level_ + 1);
    result_ = result_ && table_clause_tail_1(builder_, level_ + 1);
    result_ = result_ && table_clause_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // where_clause?
  private static boolean table_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_0")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (!is_ejb group_by_clause)?
  private static boolean table_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1")) return false;
    table_clause_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // !is_ejb group_by_clause
  private static boolean table_clause_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_clause_tail_1_0_0(builder_, level_ + 1);
    result_ = result_ && group_by_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !is_ejb
  private static boolean table_clause_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    result_ = !is_ejb(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // having_clause?
  private static boolean table_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_clause_tail_2")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

/* ********************************************************** */
// TABLE '(' string_literal ')'
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, QL_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, QL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, string_literal(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

/* ********************************************************** */
// THEN value_expression
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!nextTokenIs(builder_, QL_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, QL_THEN);
    pinned_ = result_;
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_THEN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

/* ********************************************************** */
// TREAT '(' qualified_reference_strict AS subtype ')'
  public static boolean treat_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "treat_expression")) return false;
    if (!nextTokenIs(builder_, QL_TREAT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, QL_TREAT);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    result_ = result_ && qualified_reference_strict(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_AS);
    result_ = result_ && subtype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_RIGHT_PAREN);
    exit_section_(builder_, marker_, QL_TREAT_EXPRESSION, result_);
    return result_;
  }

/* ********************************************************** */
// optional trim prefix: trim_specification? followed by the rest of the prefix and FROM
  static boolean trim_spec_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt")) return false;
    trim_spec_opt_0(builder_, level_ + 1);
    return true;
  }

  // trim_specification? followed by the rest of the prefix and FROM
  private static boolean trim_spec_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = trim_spec_opt_0_0(builder_, level_ + 1);
    result_ = result_ && trim_spec_opt_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, QL_FROM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trim_specification?
  private static boolean trim_spec_opt_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0_0")) return false;
    trim_specification(builder_, level_ + 1);
    return true;
  }
  // pattern_or_trim?
  private static boolean trim_spec_opt_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "trim_spec_opt_0_1")) return false;
    pattern_or_trim(builder_, level_ + 1);
    return true;
  }

  // (LEADING | TRAILING | BOTH)
  static boolean trim_specification(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "trim_specification")) return false;
    boolean result_ = false;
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
    if (!nextTokenIs(builder_, QL_TYPE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, QL_TYPE);
    result_ = result_ && consumeToken(builder_, QL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_expression_2(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, QL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, QL_TYPE_EXPRESSION, result_, pinned_, null);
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
    if (!nextTokenIs(builder_, QL_OP_PLUS)
        && !nextTokenIs(builder_, QL_OP_MINUS)
        && replaceVariants(builder_, 2, "<expression>")) return false;
    boolean result_;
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
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<expression>");
    result_ = union_intersect_except_expression_0(builder_, level_ + 1);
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
    result_ = type_expression(builder_, level_ + 1);
    if (!result_) result_ = collection_expression(builder_, level_ + 1);
    if (!result_) result_ = string_function_expression(builder_, level_ + 1);
    if (!result_) result_ = function_invocation_expression(builder_, level_ + 1);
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
    int offset_ = builder_.getCurrentOffset();
    while (value_expression_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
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
    result_ = result_ && conditional_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, QL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }
}
