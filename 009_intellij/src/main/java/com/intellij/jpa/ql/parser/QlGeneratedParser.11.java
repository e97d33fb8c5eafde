package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.QlTypes;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;

/**
 * Recursive-descent parser for QL statements. Each method matches one grammar rule, named in the
 * comment above it, and returns whether it matched. A failed, unpinned section gives its tokens
 * back, so the next alternative starts from the same position. The level_ argument grows by one
 * per call so that recursion_guard_ can stop runaway nesting.
 */
public class QlGeneratedParser implements PsiParser {
  /**
   * Error-recovery predicate handed to statement(). After a broken statement, tokens are skipped
   * while this returns true, so skipping stops at the next token that can start or end a
   * statement.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return QlGeneratedParser.statement_recover(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // QL_LEFT_PAREN value_expression QL_RIGHT_PAREN
  static boolean simple_arg_list(PsiBuilder builder_, int level_) {
    // Cheap exit before a section is opened. Without a '(' the rule fails and consumes nothing.
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_arg_list")) return false;
    if (!QlParserUtil.nextTokenIs(builder_, QlTypes.QL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN);
    // The rule is pinned once '(' is consumed. From then on it reports success even if the
    // expression or ')' is missing, and the gap is marked as an error instead of the rule being
    // rolled back.
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, value_expression(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so ')' is still tried after an earlier part
    // failed. A missing expression then does not also swallow the closing parenthesis.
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
    // A condition is a left operand plus an optional predicate. A bare value expression is
    // accepted as a full condition.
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
    // Alternatives are tried in order and the first success wins. The more specific forms must
    // stay ahead of value_expression, which is the catch-all.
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
    // The predicate is optional, so its result is ignored and this part always succeeds.
    simple_cond_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // between_expression|like_expression|is_null_expression|is_empty_expression|in_expression|member_of_expression|comparison_expression
  private static boolean simple_cond_expression_1_0(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "simple_cond_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_);
    // Ordered choice again: comparison_expression is the last resort after every keyword-led
    // predicate.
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
    // A single token, so no guard or section is needed. It fails without consuming input when the
    // token is not a string.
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
    // type_variable_definition is tried only after the is_hql form has failed and rolled back.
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
      // A join that matches without consuming input would repeat forever. If the offset has not
      // moved, the guard reports it and the loop stops.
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
    // DISTINCT is optional and its parser always returns true, so this report_error_ never fires.
    // It only keeps the shape shared by pinned rules.
    result_ = result_ && QlParserUtil.report_error_(builder_, simple_select_clause_1(builder_, level_ + 1));
    // The pin is set by SELECT, so a missing value expression still yields a
    // QL_SIMPLE_SELECT_CLAUSE node, with an error inside.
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
    // Once WHEN is consumed the clause is pinned. A missing condition or THEN part is reported,
    // and the node is still built.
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
    // Pinned on the SQL keyword. Each later part, '(' then string then optional reference then
    // ')', is attempted and reported on its own. For example, "sql(x)" gives one error at the
    // missing string and still consumes ')'.
    result_ = QlParserUtil.consumeToken(builder_, QlTypes.QL_SQL);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_LEFT_PAREN));
    result_ = pinned_ && QlParserUtil.report_error_(builder_, QlParserUtil.consumeToken(builder_, QlTypes.QL_STRING)) && result_;
    // sql_expression_3 always returns true, so only a malformed ", reference" tail can make this
    // part fail. That tail rolls back rather than being reported.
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
    // The recover parser runs after this section whether or not a statement matched. Stray tokens
    // before the next statement boundary are then absorbed into this statement's node.
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 1, "<statement>");
    // Update, delete and insert are tried first and only when is_ejb fails. Otherwise the only
    // statement form accepted is select.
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
    // Negative lookahead, as the '!' shows. Nothing is consumed here whichever way is_ejb answers.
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
    // Insert needs a second gate: it is accepted only when is_hql also succeeds.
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
    // statement_list_0 always succeeds, so the list is pinned before any statement is read. The
    // method therefore always returns true. Empty or invalid input still produces an error at the
    // first statement, not a rejected file.
    result_ = statement_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && QlParserUtil.report_error_(builder_, statement(builder_, level_ + 1));
    // With result_ placed last, separators and further statements are still parsed after the first
    // statement failed. This lets later statements in the file be recognised.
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
      // Each iteration needs a ';' followed by a full statement. If the statement fails, the
      // section rolls back the ';', which is then left for statement_list_3 to take as the
      // trailing separator.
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
    // One optional trailing ';' is allowed, so "select ...;" parses without an empty statement
    // after it.
    QlParserUtil.consumeToken(builder_, QlTypes.QL_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // !statement_recover_0
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!QlParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = QlParserUtil.enter_section_(builder_, level_, 16, null);
    // The tokens matched by statement_recover_0 are only looked at, not kept. Recovery stops in
    // front of them, leaving them for the next statement.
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
    // FROM counts as a statement start only when is_hql succeeds, matching the HQL form that may
    // begin with FROM.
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
    // The whole string expression becomes one QL_EXPRESSION node, including any concatenation
    // tail.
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
    // First match wins. qualified_reference is the last fallback, after literals, string
    // functions, common primaries and, with is_hql, arithmetic primaries.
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
      // Concatenation tails are read only when is_hql succeeds. In other modes the first iteration
      // fails, and this part succeeds without consuming input.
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

}
