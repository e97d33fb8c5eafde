package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDmlParsing {

  /* ********************************************************** */
  static final Parser comma_row_constructor_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // level_ is raised by one for every nested call so the recursion guard can cut off deep
      // nesting.
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  static final Parser pl_into_clause_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgPlParsing.pl_into_clause(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // (',' value_expression)*
  private static boolean partition_by_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_clause_3")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!partition_by_clause_3_0(builder_, level_ + 1)) break;
      // The guard is handed pos_, which was taken before the iteration. A match that consumed no
      // tokens then cannot repeat forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "partition_by_clause_3", pos_)) break;
    }
    // Zero repetitions is a valid match, so this loop never fails once past the recursion guard.
    return true;
  }

  // ',' value_expression
  private static boolean partition_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    // If the expression after the comma is missing, the section is exited with a false result, so
    // the comma is not left consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static final Parser pl_into_if_available_0_1_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_into_if_available_0_1(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // pl_into_clause in PL context, otherwise nothing
  static boolean pl_into_if_available(PsiBuilder builder_, int level_) {
    // The second parser consumes nothing and always succeeds. When the PL branch is not taken,
    // this rule matches empty input.
    return PgGeneratedParser.if_pl(builder_, level_ + 1, pl_into_clause_parser_, pl_into_if_available_0_1_parser_);
  }

  // empty
  private static boolean pl_into_if_available_0_1(PsiBuilder builder_, int level_) {
    // Always true without consuming anything, so it is valid as the non-PL fallback.
    return true;
  }

  /* ********************************************************** */
  // query_factor union_expression*  inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // INTERSECT chains are gathered inside query_factor before UNION-level tails are looped here,
    // so INTERSECT binds tighter. In "a UNION b INTERSECT c", b INTERSECT c forms one factor.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Each pass adds one UNION-level tail; the loop ends at the first one that does not match.
      if (!union_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // values_expression | simple_query_expression | parenthesized_query_expression | explicit_table_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. A form that could also match a
    // later alternative is always taken by the earlier one.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ':' value_expression
  public static boolean range_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "range_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<range expression>");
    // The colon is matched by its text, not a token type. The node is typed as a binary expression
    // even though only the colon and the right operand are consumed here.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // 'RETURNING' select_target_list pl_into_if_available?
  public static boolean returning_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause")) return false;
    // Cheap look-ahead so no marker is opened when the next token is not RETURNING.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RETURNING);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing target list at this point but keeps the pinned clause going.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    // pinned_ is tested before result_, so the optional INTO is still attempted after a broken
    // target list, and its outcome cannot clear an earlier failure.
    result_ = pinned_ && returning_clause_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_RETURNING_CLAUSE, result_, pinned_, null);
    // Once RETURNING is consumed the clause is pinned, so this returns true even when the target
    // list fails. The missing parts are reported as errors instead of letting a caller try another
    // alternative.
    return result_ || pinned_;
  }

  // pl_into_if_available?
  private static boolean returning_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    // The result is ignored because the INTO part is optional; this rule always succeeds after the
    // guard.
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement_inner | insert_statement_inner | update_statement_inner | delete_statement_inner
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<returning expression>");
    // SELECT is tried first, then INSERT, UPDATE and DELETE; the first inner statement that
    // matches becomes the returning expression.
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_RETURNING_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // value_paren_expression | value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized form is tried first, so "(a, b)" becomes one parenthesized row rather than
    // going through value_expression.
    result_ = PgExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // comma_row_constructor, parsed as a tree
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<row constructor comma expression>");
    // The comma-separated constructors are built by parseAsTree from
    // comma_row_constructor_parser_. This section is closed with a null type, so it adds no node
    // of its own.
    result_ = PgGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <<empty>> row_constructor row_constructor_comma_expression? table_op_tail
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The empty first element always succeeds, so the rule is pinned before any token is read. It
    // therefore always returns true, and a missing row constructor or tail shows up as a reported
    // error rather than a failed match.
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor_list_2(builder_, level_ + 1)) && result_;
    // table_op_tail runs whenever the rule is pinned, which is always here. result_ stays last so
    // an earlier failure is kept.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    // The comma list is optional, so its result is ignored and a single row constructor is enough.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'ROWS' | 'ROW'
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_rows")) return false;
    // Fails fast unless ROW or ROWS is next. The two tokens are distinct, so the order below does
    // not change which one matches.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_ROW, PG_ROWS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROWS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROW);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | LIMIT | LOOP | OFFSET | ORDER | RETURNING | THEN | UNION | WHERE | WINDOW | WITH)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Succeeds only when none of the listed keywords is next. A bare alias is taken only if the
    // following word cannot start the next clause, so in "SELECT a FROM t" the FROM is never read
    // as an alias of a.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<reservedKeywordCondition>> | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | LIMIT | LOOP | OFFSET | ORDER | RETURNING | THEN | UNION | WHERE | WINDOW | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The reserved-keyword check runs before the fixed list. Any keyword it accepts blocks a bare
    // alias even if it is not named below.
    result_ = PgGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_EXCEPT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FETCH);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FOR);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FROM);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_GROUP);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_HAVING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_INTERSECT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LIMIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LOOP);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_OFFSET);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ORDER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_RETURNING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_THEN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_UNION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WHERE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WINDOW);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WITH);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('AS' | select_alias_condition) identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // The alias name is required after either AS or the bare-alias check; without an identifier
    // the whole definition fails.
    result_ = result_ && PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // 'AS' | select_alias_condition
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // An explicit AS is accepted before the keyword check, so "AS" followed by a listed word still
    // reaches the identifier step.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    if (!result_) result_ = select_alias_condition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<if_pl ('SELECT' | 'PERFORM') 'SELECT'>> select_clause_1 select_clause_2 select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<select clause>");
    // Inside PL code the statement may open with SELECT or PERFORM; elsewhere only SELECT is
    // accepted.
    result_ = PgGeneratedParser.if_pl(builder_, level_ + 1, select_clause_0_0_parser_, select_clause_0_1_parser_);
    // After the opening keyword the clause is pinned. Later parts report errors instead of
    // failing, and line 313 returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'SELECT' | 'PERFORM'
  private static boolean select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_PERFORM);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser select_clause_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_clause_0_0(builder_, level_ + 1);
    }
  };

  // 'SELECT'
  private static boolean select_clause_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser select_clause_0_1_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Outside PL code only SELECT opens the clause.
      return PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    }
  };

  // select_clause_1_0?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    // Optional part; the outcome is ignored and the rule always succeeds after the guard.
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

}
