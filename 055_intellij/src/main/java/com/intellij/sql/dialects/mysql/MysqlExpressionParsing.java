/*
 * Parses MySQL expressions into PSI nodes by precedence climbing over PsiBuilder markers.
 * root_expr first matches one prefix form: NOT, CASE, a sign, the OP_NOT2 token, BINARY, INTERVAL,
 * a subquery, a parenthesized list or a simple atom. root_expr_0 then keeps taking binary
 * operators whose priority exceeds the caller's bound; it parses each right operand by calling
 * root_expr again at that operator's priority and wraps the last finished node and the operand in
 * a new node. The smaller rules recognise operator tokens, CASE clauses, IN lists and interval
 * units, and when they fail exit_section_ rewinds the builder so the next alternative sees the
 * same tokens. Pinned rules keep their node once their first part is read and report what is
 * missing, and the CASE clauses skip leftover input through case_clause_recover.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Holds static rule methods that all share the caller's PsiBuilder. Each rule method takes a
 * nesting level, which recursion_guard_ checks before the rule does any work, and returns whether
 * its rule matched.
 */
public class MysqlExpressionParsing {
  /**
   * Logger obtained with this class's fully qualified name as its category.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlExpressionParsing");

  /* ********************************************************** */
  // <<parseSimpleExpression 7>>
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    // Last fallback of root_expr. It hands the whole operand to the static-imported
    // parseSimpleExpression with argument 7, inside a _COLLAPSE_ frame labelled <expression> for
    // error messages.
    if (!recursion_guard_(builder_, level_, "atom_expr")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<expression>");

    result_ = parseSimpleExpression(builder_, level_ + 1, 7);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // NOT BETWEEN | BETWEEN
  static boolean between_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op")) return false;
    // Cheap pre-check: the method returns before creating any marker unless the next token is
    // BETWEEN or NOT.
    if (!nextTokenIsFast(builder_, MYSQL_BETWEEN, MYSQL_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // NOT BETWEEN is tried first. If NOT is not followed by BETWEEN, between_op_0 rewinds, the
    // plain BETWEEN test then fails on the NOT, and this rule returns false. root_expr_0 can then
    // try like_op, regexp_op or in_expr_0 on the same NOT.
    result_ = between_op_0(builder_, level_ + 1);
    if (!result_) {// BETWEEN
      result_ = consumeTokenFast(builder_, MYSQL_BETWEEN);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT BETWEEN
  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Both tokens must match in a row. A lone NOT fails the sequence, and exit_section_ rewinds to
    // before it.
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && consumeToken(builder_, MYSQL_BETWEEN);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | WHEN | THEN | ELSE | END) statement_recover
  static boolean case_clause_recover(PsiBuilder builder_, int level_) {
    // Recovery predicate for the pinned CASE clause rules. It holds while the current token is not
    // a clause boundary and statement_recover also holds. Error recovery therefore keeps skipping
    // tokens until the next WHEN, THEN, ELSE, END, a token accepted by reservedKeywordCondition,
    // or a point where statement_recover stops.
    if (!recursion_guard_(builder_, level_, "case_clause_recover")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = case_clause_recover_0(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.statement_recover(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(<<reservedKeywordCondition>> | WHEN | THEN | ELSE | END)
  private static boolean case_clause_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_clause_recover_0")) return false;
    boolean result_ = false;
    // _NOT_ frame: the inner match is only a lookahead. The builder is rewound whatever the
    // result, so no boundary token is ever consumed here.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);

    // Inverted: this part is true exactly when none of the boundary alternatives matches the
    // current token.
    result_ = !case_clause_recover_0_0(builder_, level_ + 1);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<reservedKeywordCondition>> | WHEN | THEN | ELSE | END
  private static boolean case_clause_recover_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_clause_recover_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // reservedKeywordCondition
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) {// WHEN
      result_ = consumeTokenFast(builder_, MYSQL_WHEN);
    }
    if (!result_) {// THEN
      result_ = consumeTokenFast(builder_, MYSQL_THEN);
    }
    if (!result_) {// ELSE
      result_ = consumeTokenFast(builder_, MYSQL_ELSE);
    }
    if (!result_) {// END
      result_ = consumeTokenFast(builder_, MYSQL_END);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (!WHEN value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
    // Body of CASE ... END: an optional operand for the simple CASE form, then one or more
    // WHEN/THEN pairs, then an optional ELSE. Only the middle part can fail, because both optional
    // parts always return true. For CASE x WHEN 1 THEN 'a' ELSE 'b' END, part 0 takes x, part 1
    // takes the single pair and part 2 the ELSE clause. For CASE WHEN a THEN b END, part 0 matches
    // nothing.
    if (!recursion_guard_(builder_, level_, "case_expr_body")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = case_expr_body_0(builder_, level_ + 1);
    result_ = result_ && case_expr_body_1(builder_, level_ + 1);
    result_ = result_ && case_expr_body_2(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!WHEN value_expression)?
  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0")) return false;
    // The optional operand's outcome is ignored. If it fails, case_expr_body_0_0 has already
    // rewound the builder, so the body continues from the same token.
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  // !WHEN value_expression
  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // The !WHEN check means that in a searched CASE such as CASE WHEN a THEN b END, the WHEN is
    // never offered to value_expression as an operand.
    result_ = case_expr_body_0_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !WHEN
  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) return false;
    boolean result_ = false;
    // Negative lookahead: the builder is rewound after the test, so a WHEN seen here is left for
    // case_expr_when_clause.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);

    // WHEN
    result_ = !consumeToken(builder_, MYSQL_WHEN);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // The first WHEN/THEN pair is required, and the loop reads any further pairs.
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!case_expr_when_then_clause(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without moving past any token; otherwise it would
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "case_expr_body_1", pos_)) break;
      pos_ = current_position_(builder_);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_2")) return false;
    // Result ignored: an absent ELSE leaves the builder where it was, and the body still succeeds.
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ELSE !END value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE and the result value into a MYSQL_ELSE_CLAUSE node. Once ELSE is consumed the
    // rule is pinned: a missing value is reported, the node is kept, the rule still returns true,
    // and case_clause_recover_parser_ skips leftover tokens.
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<case expr else clause>");

    // ELSE
    result_ = consumeToken(builder_, MYSQL_ELSE);
    pinned_ = result_; // pin = 1
    // !END stops CASE ... ELSE END from treating END as the else value. The value is then reported
    // as missing, and END stays for case_expr to consume, because END is a recovery boundary.
    result_ = result_ && case_expr_else_clause_1(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);

    exit_section_(builder_, level_, marker_, MYSQL_ELSE_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // !END
  private static boolean case_expr_else_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause_1")) return false;
    boolean result_ = false;
    // Negative lookahead frame: END is only tested, never consumed, since the builder is rewound
    // afterwards.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);

    // END
    result_ = !consumeToken(builder_, MYSQL_END);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // THEN value_expression
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    // THEN plus a value, pinned on THEN. A THEN with no valid value still yields true after the
    // error is reported, and case_clause_recover_parser_ skips input up to the next clause
    // boundary.
    if (!recursion_guard_(builder_, level_, "case_expr_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    // THEN
    result_ = consumeToken(builder_, MYSQL_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);

    exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHEN value_expression
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    // WHEN plus a condition value, pinned on WHEN in the same way as the THEN clause, with the
    // same recovery predicate.
    if (!recursion_guard_(builder_, level_, "case_expr_when_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    // WHEN
    result_ = consumeToken(builder_, MYSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);

    exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    // Pairs a WHEN clause with its THEN clause under one MYSQL_WHEN_CLAUSE node. The pin is set as
    // soon as case_expr_when_clause succeeds, and that rule returns true once it has read WHEN, so
    // a WHEN alone commits the pair. In WHEN a END, the THEN is reported as missing but the node
    // is kept.
    if (!recursion_guard_(builder_, level_, "case_expr_when_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<case expr when then clause>");

    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = case_expr_when_clause
    result_ = result_ && case_expr_then_clause(builder_, level_ + 1);

    exit_section_(builder_, level_, marker_, MYSQL_WHEN_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '=' | '<=>' | '>=' | '>' | '<=' | '<' | '<>' | '!='
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    // Consumes one comparison token. root_expr_0 uses it twice: first inside
    // set_comparison_expr_0, which rewinds unless ANY, SOME or ALL and a subquery follow, then on
    // its own for a plain comparison.
    if (!recursion_guard_(builder_, level_, "comparison_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_OP_EQ);
    if (!result_) {// '<=>'
      result_ = consumeTokenFast(builder_, MYSQL_OP_NULLSAFE_EQ);
    }
    if (!result_) {// '>='
      result_ = consumeTokenFast(builder_, MYSQL_OP_GE);
    }
    if (!result_) {// '>'
      result_ = consumeTokenFast(builder_, MYSQL_OP_GT);
    }
    if (!result_) {// '<='
      result_ = consumeTokenFast(builder_, MYSQL_OP_LE);
    }
    if (!result_) {// '<'
      result_ = consumeTokenFast(builder_, MYSQL_OP_LT);
    }
    if (!result_) {// '<>'
      result_ = consumeTokenFast(builder_, MYSQL_OP_NEQ);
    }
    if (!result_) {// '!='
      result_ = consumeTokenFast(builder_, MYSQL_OP_NEQ2);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // subquery_expr | value_paren_expression
  private static boolean in_expr_0_1(PsiBuilder builder_, int level_) {
    // Right side of IN. A subquery is tried first because both alternatives begin with '(', and
    // the value list gets the input only when no SELECT follows the parenthesis. IN (SELECT id
    // FROM t) becomes a query expression, while IN (1, 2, 3) becomes a parenthesized value list.
    if (!recursion_guard_(builder_, level_, "in_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) {
      result_ = value_paren_expression(builder_, level_ + 1);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT IN | IN
  static boolean in_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op")) return false;
    // Pre-check: only NOT or IN can start this operator.
    if (!nextTokenIsFast(builder_, MYSQL_IN, MYSQL_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // NOT IN first. A NOT followed by something else rewinds, and the IN test then fails on the
    // NOT.
    result_ = in_op_0(builder_, level_ + 1);
    if (!result_) {// IN
      result_ = consumeTokenFast(builder_, MYSQL_IN);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT IN
  private static boolean in_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && consumeToken(builder_, MYSQL_IN);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // MICROSECOND | SECOND | MINUTE | HOUR | DAY | WEEK | MONTH | QUARTER | YEAR | SECOND_MICROSECOND |
  //   MINUTE_MICROSECOND | MINUTE_SECOND | HOUR_MICROSECOND | HOUR_SECOND | HOUR_MINUTE |
  //   DAY_MICROSECOND | DAY_SECOND | DAY_MINUTE | DAY_HOUR | YEAR_MONTH
  static boolean interval_qualifier(PsiBuilder builder_, int level_) {
    // Consumes one interval unit keyword, such as DAY_HOUR in INTERVAL 3 DAY_HOUR. Unlike the
    // operator rules it uses consumeToken, which in this parser library also records each tried
    // unit as an expected token for error messages and completion.
    if (!recursion_guard_(builder_, level_, "interval_qualifier")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeToken(builder_, MYSQL_MICROSECOND);
    if (!result_) {// SECOND
      result_ = consumeToken(builder_, MYSQL_SECOND);
    }
    if (!result_) {// MINUTE
      result_ = consumeToken(builder_, MYSQL_MINUTE);
    }
    if (!result_) {// HOUR
      result_ = consumeToken(builder_, MYSQL_HOUR);
    }
    if (!result_) {// DAY
      result_ = consumeToken(builder_, MYSQL_DAY);
    }
    if (!result_) {// WEEK
      result_ = consumeToken(builder_, MYSQL_WEEK);
    }
    if (!result_) {// MONTH
      result_ = consumeToken(builder_, MYSQL_MONTH);
    }
    if (!result_) {// QUARTER
      result_ = consumeToken(builder_, MYSQL_QUARTER);
    }
    if (!result_) {// YEAR
      result_ = consumeToken(builder_, MYSQL_YEAR);
    }
    if (!result_) {// SECOND_MICROSECOND
      result_ = consumeToken(builder_, MYSQL_SECOND_MICROSECOND);
    }
    if (!result_) {// MINUTE_MICROSECOND
      result_ = consumeToken(builder_, MYSQL_MINUTE_MICROSECOND);
    }
    if (!result_) {// MINUTE_SECOND
      result_ = consumeToken(builder_, MYSQL_MINUTE_SECOND);
    }
    if (!result_) {// HOUR_MICROSECOND
      result_ = consumeToken(builder_, MYSQL_HOUR_MICROSECOND);
    }
    if (!result_) {// HOUR_SECOND
      result_ = consumeToken(builder_, MYSQL_HOUR_SECOND);
    }
    if (!result_) {// HOUR_MINUTE
      result_ = consumeToken(builder_, MYSQL_HOUR_MINUTE);
    }
    if (!result_) {// DAY_MICROSECOND
      result_ = consumeToken(builder_, MYSQL_DAY_MICROSECOND);
    }
    if (!result_) {// DAY_SECOND
      result_ = consumeToken(builder_, MYSQL_DAY_SECOND);
    }
    if (!result_) {// DAY_MINUTE
      result_ = consumeToken(builder_, MYSQL_DAY_MINUTE);
    }
    if (!result_) {// DAY_HOUR
      result_ = consumeToken(builder_, MYSQL_DAY_HOUR);
    }
    if (!result_) {// YEAR_MONTH
      result_ = consumeToken(builder_, MYSQL_YEAR_MONTH);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT LIKE | LIKE
  static boolean like_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_op")) return false;
    // Pre-check: LIKE or NOT must come next.
    if (!nextTokenIsFast(builder_, MYSQL_LIKE, MYSQL_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // NOT LIKE first. A NOT that is not followed by LIKE rewinds, leaving it for regexp_op or
    // in_expr_0 later in root_expr_0.
    result_ = like_op_0(builder_, level_ + 1);
    if (!result_) {// LIKE
      result_ = consumeTokenFast(builder_, MYSQL_LIKE);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT LIKE
  private static boolean like_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && consumeToken(builder_, MYSQL_LIKE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REGEXP | RLIKE | SOUNDS LIKE
  static boolean regexp_inner_op(PsiBuilder builder_, int level_) {
    // Matches REGEXP, RLIKE, or the two-token SOUNDS LIKE. The negated forms are built on top of
    // this by regexp_op.
    if (!recursion_guard_(builder_, level_, "regexp_inner_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_REGEXP);
    if (!result_) {// RLIKE
      result_ = consumeTokenFast(builder_, MYSQL_RLIKE);
    }
    if (!result_) {// SOUNDS LIKE
      // SOUNDS LIKE needs both tokens; a SOUNDS alone is rewound by regexp_inner_op_2.
      result_ = regexp_inner_op_2(builder_, level_ + 1);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SOUNDS LIKE
  private static boolean regexp_inner_op_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regexp_inner_op_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_SOUNDS);
    result_ = result_ && consumeToken(builder_, MYSQL_LIKE);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOT regexp_inner_op | regexp_inner_op
  static boolean regexp_op(PsiBuilder builder_, int level_) {
    // The negated form comes first: NOT followed by any inner operator, for example NOT RLIKE or
    // NOT SOUNDS LIKE. NOT LIKE never reaches here, because like_op runs earlier in root_expr_0's
    // loop and consumes it.
    if (!recursion_guard_(builder_, level_, "regexp_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If NOT is not followed by an inner operator, regexp_op_0 rewinds. The plain inner operator
    // is then tried, and it fails on the NOT.
    result_ = regexp_op_0(builder_, level_ + 1);
    if (!result_) {
      result_ = regexp_inner_op(builder_, level_ + 1);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT regexp_inner_op
  private static boolean regexp_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regexp_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && regexp_inner_op(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression
  static boolean row_constructor_element(PsiBuilder builder_, int level_) {
    // One element of a parenthesized list, which may be any value_expression. When it fails, the
    // recovery parser from MysqlDdlParsing decides which following tokens to skip before the list
    // continues.
    if (!recursion_guard_(builder_, level_, "row_constructor_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, MysqlDdlParsing.comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // row_constructor_element (',' row_constructor_element <<clearVariants>>)*
  static boolean row_constructor_element_list(PsiBuilder builder_, int level_) {
    // Always returns true: the always-true first part pins the rule before any element is read, so
    // an empty or broken first element is only reported through report_error_. The comma loop
    // still runs after such a failure, because it is guarded by pinned_ rather than result_. For
    // (, 2), the first element is reported missing and ', 2' is still parsed as the next element.
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = row_constructor_element_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && row_constructor_element_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches, pins the list
  private static boolean row_constructor_element_list_0(PsiBuilder builder_, int level_) {
    // Has no guard and no marker. It consumes nothing and only gives the list its pin point.
    return true;
  }

  // (',' row_constructor_element <<clearVariants>>)*
  private static boolean row_constructor_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list_2")) return false;
    // Zero or more ', element' groups. The loop ends at the first group that fails, or when a
    // group leaves the position unchanged.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!row_constructor_element_list_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "row_constructor_element_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' row_constructor_element <<clearVariants>>
  private static boolean row_constructor_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    // The comma pins the group: once it is consumed, a missing element is reported and the group
    // still counts as matched, so the loop moves on to the next comma.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor_element(builder_, level_ + 1)) && result_;
    // clearVariants runs after the element whenever the comma was consumed, even if the element
    // failed.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parseSimpleExpression 5>> <<commaParenSemicolonFast>> | root_expr
  static boolean value_expression(PsiBuilder builder_, int level_) {
    // Operand entry point, used by CASE clauses and list elements. The fast path accepts the
    // static-imported parseSimpleExpression with argument 5 only if commaParenSemicolonFast
    // succeeds right after it. Otherwise the section rewinds, and root_expr with bound -1 parses a
    // full operand with any operator allowed.
    if (!recursion_guard_(builder_, level_, "value_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = value_expression_0(builder_, level_ + 1);
    if (!result_) {
      result_ = root_expr(builder_, level_ + 1, -1);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<parseSimpleExpression 5>> <<commaParenSemicolonFast>>
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = parseSimpleExpression(builder_, level_ + 1, 5);
    // If the check after the simple expression fails, exit_section_ discards what
    // parseSimpleExpression built, so root_expr restarts at the operand's first token.
    result_ = result_ && commaParenSemicolonFast(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // &'(' parenthesized_values_expr
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    // Both the nextTokenIs check and the &'(' lookahead require '(' as the first token. The
    // ROW-prefixed form that parenthesized_values_expr also accepts is therefore not taken here,
    // for example after IN.
    if (!recursion_guard_(builder_, level_, "value_paren_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = value_paren_expression_0(builder_, level_ + 1);
    result_ = result_ && parenthesized_values_expr(builder_, level_ + 1);

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &'('
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression_0")) return false;
    boolean result_ = false;
    // _AND_ frame: the '(' is only checked and the builder is rewound, leaving the token for
    // parenthesized_values_expr to consume.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Wraps case_clause_recover as a Parser object, so the pinned CASE clause rules can pass it to
   * exit_section_ as their recovery predicate. Like a normal nested call, it adds one to the
   * level.
   */
  final static GeneratedParserUtilBase.Parser case_clause_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return case_clause_recover(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */

  // Expression root: expression
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    // Parses one operand and then each following binary operator whose priority is above
    // priority_. A bound of -1 accepts every operator, assignment included. Right operands are
    // parsed with higher bounds, so tighter-binding operators are absorbed into them and looser
    // ones are left for the caller's loop.
    if (!recursion_guard_(builder_, level_, "root_expr")) return false;
    // Records <expression> as the expected item here, so finding no operand at all is reported as
    // a missing expression.
    addVariant(builder_, "<expression>");
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");
    // Prefix alternatives are tried in a fixed order, and each failed one rewinds the builder. For
    // '(', subquery_expr succeeds only when SELECT follows, so (1, 2) falls through to
    // parenthesized_values_expr. atom_expr comes last as the catch-all simple operand.
    result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) {
      result_ = case_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = unary_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = unary_not2_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = unary_binary_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = unary_interval_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = subquery_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = parenthesized_values_expr(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = atom_expr(builder_, level_ + 1);
    }
    // Pinned once an operand has matched. An error in a later right operand is reported, but
    // root_expr still returns true with the nodes built so far.
    pinned_ = result_;
    result_ = result_ && root_expr_0(builder_, level_ + 1, priority_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Operator loop. Each pass takes the node finished last as the left operand and tries operators
   * from loosest to tightest, skipping any whose priority is not above priority_. It parses the
   * right operand with root_expr at that priority, then wraps left and right in a new node via
   * precede(). An equal-priority operator stops the inner call and is taken by this loop instead,
   * so operators are left-associative. 1 - 2 - 3 gives (1 - 2) - 3, and 1 + 2 * 3 gives 1 + (2 *
   * 3) because the inner call at 10 absorbs * 3.
   */
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    if (!recursion_guard_(builder_, level_, "root_expr_0")) return false;
    boolean result_ = true;
    while (true) {
      // The left operand is whichever node the builder completed last. invalid_left_marker_guard_
      // makes the loop return false when no usable node is there.
      Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
      if (!invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) return false;
      // A fresh marker is made each pass. It is dropped when an operator matches, since the new
      // node is built from left_marker_, and rolled back when none matches.
      Marker marker_ = builder_.mark();
      // Assignment applies only at the top bound -1 and recurses with -1 again, so it is
      // right-associative. With two chained assignments, the inner call already consumes the
      // second one, nesting to the right.
      if (priority_ < 0 && consumeTokenFast(builder_, MYSQL_OP_ASSIGN)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, -1));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 1 && or_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 2 && consumeTokenFast(builder_, MYSQL_XOR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 2));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && and_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 3));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 5 && between_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        // A missing AND part is reported, but the MYSQL_BETWEEN_EXPRESSION node is still built.
        result_ = report_error_(builder_, between_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BETWEEN_EXPRESSION);
      }
      else if (priority_ < 6 && set_comparison_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && comparison_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && is_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && like_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        // The optional ESCAPE part after the pattern is read here and ends up inside the same
        // binary node.
        result_ = report_error_(builder_, like_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && regexp_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && in_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 7 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_OR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 8 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_AND)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 8));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && shift_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 10 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 10));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 11 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 11));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 12 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_XOR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 12));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 15 && collate_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else {
        // No operator matched: the unused marker is rolled back and the loop ends.
        exit_section_(builder_, marker_, null, false);
        break;
      }
    }
    // Reports whether the last right operand parsed. root_expr's pin turns a false here into a
    // reported error rather than a failed expression.
    return result_;
  }

  // '||' | OR
  private static boolean or_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Either spelling of logical OR is consumed here and yields the same binary node.
    result_ = consumeTokenFast(builder_, MYSQL_OP_LOGICAL_OR);
    if (!result_) {// OR
      result_ = consumeTokenFast(builder_, MYSQL_OR);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '&&' | AND
  private static boolean and_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Either spelling of logical AND is consumed here. BETWEEN does not use this helper; it reads
    // its own AND in between_expr_1.
    result_ = consumeTokenFast(builder_, MYSQL_OP_LOGICAL_AND);
    if (!result_) {// AND
      result_ = consumeTokenFast(builder_, MYSQL_AND);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  
  // NOT root_expr<<4>>
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_not_expr")) return false;
    // NOT keyword prefix, with its operand parsed at bound 4. Comparisons and BETWEEN are pulled
    // under the NOT, while AND, XOR and OR are not: NOT a = b AND c becomes (NOT (a = b)) AND c.
    // The rule is pinned on NOT, so a NOT with no operand still yields a MYSQL_UNARY_EXPRESSION
    // and an error.
    if (!nextTokenIsFast(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    pinned_ = result_;// pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 4);
    exit_section_(builder_, level_, marker_, MYSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AND root_expr<<6>>
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    // The upper end is also parsed at 6, so in x BETWEEN 1 AND 5 AND y the second AND is left for
    // the outer loop, giving (x BETWEEN 1 AND 5) AND y.
    if (!recursion_guard_(builder_, level_, "between_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_AND);
    result_ = result_ && root_expr(builder_, level_ + 1, 6);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ESCAPE root_expr)?
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1")) return false;
    // Optional: when ESCAPE is absent, like_expr_1_0 rewinds and the LIKE node ends at the
    // pattern.
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  // ESCAPE root_expr
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_ESCAPE);
    // The escape operand is parsed with no bound, so any expression may follow ESCAPE.
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // in_op (subquery_expr | value_paren_expression)
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    
    // Both parts must match. A NOT IN that is not followed by '(' rewinds everything to before
    // NOT, so no IN node is made.
    result_ = in_op(builder_, level_ + 1);
    result_ = result_ && in_expr_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '<<'
  //   | '>>'
  private static boolean shift_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shift_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Both shift directions share priority 9 and produce the same binary node type.
    result_ = consumeTokenFast(builder_, MYSQL_OP_LEFT_SHIFT);
    if (!result_) {// '>>'
      result_ = consumeTokenFast(builder_, MYSQL_OP_RIGHT_SHIFT);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '-'
  //   | '+'
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_sub_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Binary minus and plus, at priority 10. A sign in prefix position is handled instead by
    // unary_expr inside root_expr.
    result_ = consumeTokenFast(builder_, MYSQL_OP_MINUS);
    if (!result_) {// '+'
      result_ = consumeTokenFast(builder_, MYSQL_OP_PLUS);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '*'
  //   | '/'
  //   | DIV
  //   | '%'
  //   | MOD
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // The symbol and keyword forms of division and modulo share priority 11 with multiplication.
    result_ = consumeTokenFast(builder_, MYSQL_OP_MUL);
    if (!result_) {// '/'
      result_ = consumeTokenFast(builder_, MYSQL_OP_DIV);
    }
    if (!result_) {// DIV
      result_ = consumeTokenFast(builder_, MYSQL_DIV);
    }
    if (!result_) {// '%'
      result_ = consumeTokenFast(builder_, MYSQL_OP_MODULO);
    }
    if (!result_) {// MOD
      result_ = consumeTokenFast(builder_, MYSQL_MOD);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('-' | '+' | '~') root_expr<<13>>
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    // Sign and bit-inversion prefixes bind at 13, tighter than every binary operator except
    // COLLATE, so -a * b parses as (-a) * b. The rule is pinned on the prefix token.
    if (!recursion_guard_(builder_, level_, "unary_expr")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_;// pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 13);
    exit_section_(builder_, level_, marker_, MYSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '-'
  //   | '+'
  //   | '~'
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_OP_MINUS);
    if (!result_) {// '+'
      result_ = consumeTokenFast(builder_, MYSQL_OP_PLUS);
    }
    if (!result_) {// '~'
      result_ = consumeTokenFast(builder_, MYSQL_OP_INVERT);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '!' root_expr<<14>>
  public static boolean unary_not2_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_not2_expr")) return false;
    // The OP_NOT2 token binds at 14, much tighter than the NOT keyword at 4. When it is followed
    // by a = b, only a is negated and the comparison wraps that result.
    if (!nextTokenIsFast(builder_, MYSQL_OP_NOT2)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = consumeTokenFast(builder_, MYSQL_OP_NOT2);
    pinned_ = result_;// pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 14);
    exit_section_(builder_, level_, marker_, MYSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BINARY root_expr<<15>>
  public static boolean unary_binary_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_binary_expr")) return false;
    // BINARY binds at 15, so its operand takes no binary operator at all. A following COLLATE is
    // applied to the whole BINARY expression by the caller's loop.
    if (!nextTokenIsFast(builder_, MYSQL_BINARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = consumeTokenFast(builder_, MYSQL_BINARY);
    pinned_ = result_;// pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 15);
    exit_section_(builder_, level_, marker_, MYSQL_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // COLLATE collation_ref
  private static boolean collate_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_COLLATE);
    // collation_ref comes from MysqlGeneratedParser; if it fails, the COLLATE token is rewound
    // too.
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INTERVAL (subquery_expr | !'(' root_expr) interval_qualifier
  public static boolean unary_interval_expr(PsiBuilder builder_, int level_) {
    // INTERVAL literal: an amount, given either as a subquery or as a non-parenthesized
    // expression, followed by one unit from interval_qualifier. The rule is not pinned, so any
    // missing part rewinds the whole literal and root_expr moves to its later alternatives.
    // INTERVAL 1 + 1 DAY parses 1 + 1 with no bound, stops at DAY (not an operator) and takes DAY
    // as the unit.
    if (!recursion_guard_(builder_, level_, "unary_interval_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_INTERVAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_INTERVAL);
    result_ = result_ && unary_interval_expr_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    // Closes the section as a MYSQL_INTERVAL_LITERAL node on success; on failure no node is left.
    exit_section_(builder_, marker_, MYSQL_INTERVAL_LITERAL, result_);
    return result_;
  }

  // subquery_expr | !'(' root_expr
  private static boolean unary_interval_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // A parenthesized amount is accepted only as a subquery, because the !'(' check in the other
    // branch blocks every other parenthesized amount.
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) {
      result_ = unary_interval_expr_1_1(builder_, level_ + 1);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !'(' root_expr
  private static boolean unary_interval_expr_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = unary_interval_expr_1_1_0(builder_, level_ + 1);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !'('
  private static boolean unary_interval_expr_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1_1_0")) return false;
    boolean result_ = false;
    // Negative lookahead: '(' is tested and then rewound, so it is never consumed here.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);

    // '('
    result_ = !consumeTokenFast(builder_, MYSQL_LEFT_PAREN);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // IS NOT?
  private static boolean is_expr_0(PsiBuilder builder_, int level_) {
    // Reads IS and an optional NOT; the compared operand after it is parsed by root_expr_0.
    if (!recursion_guard_(builder_, level_, "is_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = consumeTokenFast(builder_, MYSQL_IS);
    result_ = result_ && is_expr_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean is_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_expr_0_1")) return false;
    // NOT is optional, and its absence is not an error.
    consumeTokenFast(builder_, MYSQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // CASE case_expr_body END
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr")) return false;
    // The rule is pinned on CASE. A broken body is reported through report_error_, END is still
    // looked for, and a MYSQL_CASE_EXPRESSION node is kept.
    if (!nextTokenIsFast(builder_, MYSQL_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = consumeTokenFast(builder_, MYSQL_CASE);
    pinned_ = result_;// pin = 1
    result_ = pinned_ && report_error_(builder_, case_expr_body(builder_, level_ + 1));
    // The END check runs even after a failed body, because it is guarded by pinned_ rather than
    // result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_END) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // comparison_op (ANY | SOME | ALL) subquery_expr
  private static boolean set_comparison_expr_0(PsiBuilder builder_, int level_) {
    // All three parts must match. Any failure rewinds the comparison operator as well, so
    // root_expr_0's plain comparison branch can read it again.
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    result_ = comparison_op(builder_, level_ + 1);
    result_ = result_ && set_comparison_expr_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_expr(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ANY | SOME | ALL
  private static boolean set_comparison_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);

    // Any of the three quantifier keywords ANY, SOME or ALL is accepted between the operator and
    // the subquery.
    result_ = consumeTokenFast(builder_, MYSQL_ANY);
    if (!result_) {// SOME
      result_ = consumeTokenFast(builder_, MYSQL_SOME);
    }
    if (!result_) {// ALL
      result_ = consumeTokenFast(builder_, MYSQL_ALL);
    }

    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '(' &SELECT query_expression ')'
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    // The pin is set only after query_expression. A '(' not followed by SELECT, or a query that
    // fails, rewinds fully so the other '(' rules can try. Only a missing ')' after a parsed query
    // is reported while the MYSQL_PARENTHESIZED_QUERY_EXPRESSION node is kept.
    if (!recursion_guard_(builder_, level_, "subquery_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);

    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    pinned_ = result_; // pin = query_expression
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &SELECT
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expr_1")) return false;
    boolean result_ = false;
    // _AND_ lookahead: SELECT is checked but not consumed, leaving it for query_expression.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeTokenFast(builder_, MYSQL_SELECT);

    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ROW? '(' row_constructor_element_list ')'
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    // Optional ROW, then '(' list ')' as a MYSQL_PARENTHESIZED_EXPRESSION. The rule is pinned
    // after '(', so a missing ')' is reported and the node stays. When reached from root_expr, a
    // single parenthesized value such as (1) is built this way, as is ROW(1, 2).
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN, MYSQL_ROW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<expression>");

    // A ROW not followed by '(' fails at the consumeToken below, and the section rewinds, ROW
    // included.
    result_ = parenthesized_values_expr_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor_element_list(builder_, level_ + 1));
    // The ')' check also runs after a broken list, because it is guarded by pinned_ rather than
    // result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROW?
  private static boolean parenthesized_values_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_0")) return false;
    consumeTokenFast(builder_, MYSQL_ROW);
    return true;
  }
}
