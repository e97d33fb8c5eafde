/*
 * Parses SQLite expressions by driving a PsiBuilder through recursive-descent functions; each
 * takes a nesting level and returns whether it matched. value_expression is the usual entry point.
 * It tries a quick simple-expression path first and otherwise calls root_expr, which reads one
 * operand and then lets root_expr_0 attach infix and postfix operators by numeric priority,
 * wrapping the finished left side in a new node each time. CASE expressions, IN lists and
 * parenthesized value lists call back into value_expression or root_expr, so most functions first
 * check recursion_guard_. Pinned rules report success once their first part has matched, and the
 * WHEN, THEN and ELSE parts pass their errors to case_clause_recover_parser_.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;

/**
 * Has only static members; the state they share is the PsiBuilder passed to each function, whose
 * token position and open markers the calls advance.
 */
public class SqliteExpressionParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteExpressionParsing");

  /**
   * Matches the BETWEEN operator for root_expr_0, trying NOT BETWEEN first and then plain BETWEEN.
   * For NOT IN, between_op_0 takes NOT and then fails on IN, and the plain BETWEEN try fails too,
   * so false is returned and root_expr_0 goes on to its later branches.
   */
  static boolean between_op(PsiBuilder builder_, int level_) {
    // Checks the nesting depth before any work; when the guard refuses, the function fails without
    // opening a section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_op")) {
      return false;
    }
    // A quick test on the next token before opening a section, so input that starts with neither
    // NOT nor BETWEEN is rejected without creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{SQLITE_BETWEEN, SQLITE_NOT})) {
      return false;
    }
    boolean result_ = false;
    // Plain section with no element type, so this helper only groups tokens for the node that
    // root_expr_0 builds around it.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = between_op_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_BETWEEN);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_op_0")) {
      return false;
    }
    boolean result_ = false;
    // Both tokens must match in order; NOT on its own makes the section exit with a false result.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_BETWEEN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Recovery predicate for the WHEN, THEN and ELSE clauses, reached through
   * case_clause_recover_parser_. It is true only when the next token is none of WHEN, THEN, ELSE
   * or END and SqliteGeneratedParser.statement_recover also returns true, so error skipping inside
   * a CASE can halt at the next clause keyword or at the closing END.
   */
  static boolean case_clause_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = case_clause_recover_0(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParser.statement_recover(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Negates case_clause_recover_0_0, so it is true exactly when none of the four keywords matched;
   * in that case nothing was consumed, because each alternative is a single token.
   */
  private static boolean case_clause_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !case_clause_recover_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Alternation over the four clause-boundary keywords, tried in the order WHEN, THEN, ELSE, END;
   * the first match wins.
   */
  private static boolean case_clause_recover_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_clause_recover_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_WHEN);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_THEN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_ELSE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_END);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (!'when' value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
    // Runs the three parts in sequence. Parts 0 and 2 are optional and return true unless their
    // recursion guard trips, so the body fails only when no WHEN ... THEN clause is found. For
    // CASE x WHEN 1 THEN 2 END, the body reads x as the base operand, then one WHEN clause, then
    // no ELSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = case_expr_body_0(builder_, level_ + 1);
    result_ = result_ && case_expr_body_1(builder_, level_ + 1);
    result_ = result_ && case_expr_body_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0")) {
      return false;
    }
    // The result of the optional base-operand part is ignored, so a CASE that has no base operand,
    // such as CASE WHEN a THEN b END, still passes here.
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    // Succeeds only when the next token is not WHEN and a value expression follows. For CASE WHEN
    // ..., the check fails at once, so value_expression is never tried on the WHEN keyword, and
    // that keyword is left for case_expr_body_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = case_expr_body_0_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    // Works the same way as case_clause_recover_0 but for WHEN alone: the result is true only when
    // WHEN did not match, so success leaves no token consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_WHEN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    // One-or-more loop. The first clause is required and sets result_; later clauses are read
    // until one fails. empty_element_parsed_guard_ compares the position saved in pos_, so a round
    // that matched without moving forward ends the loop instead of repeating forever.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!case_expr_when_then_clause(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "case_expr_body_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    // ELSE is optional: the clause result is discarded, and true is returned unless the recursion
    // guard trips.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_body_2")) {
      return false;
    }
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  // 'else' value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    // Pinned on ELSE. Once ELSE is consumed, the function returns true even if value_expression
    // fails. exit_section_ receives pinned_ and case_clause_recover_parser_, so the
    // SQLITE_ELSE_CLAUSE node is still closed and the error can be skipped up to a clause keyword.
    // Without ELSE it returns false, and case_expr_body_2 ignores that result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_else_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<case expr else clause>");
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_ELSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_ELSE_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // "then" value_expression
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    // Works like the WHEN part but on THEN, and with no element type of its own; its tokens fall
    // inside the SQLITE_WHEN_CLAUSE node built by case_expr_when_then_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_then_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // "when" value_expression
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    // Pinned on WHEN. For WHEN THEN 1, the value expression fails at THEN, but pinned_ makes the
    // call succeed. Recovery cannot pass THEN, because case_clause_recover refuses that keyword,
    // so the caller goes on to read THEN 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_when_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    // Groups a WHEN part and a THEN part into one SQLITE_WHEN_CLAUSE node. The pin sits on the
    // whole WHEN part, so once WHEN is consumed the clause counts as present. A missing THEN is
    // reported, but the loop in case_expr_body_1 still sees true and tries the next clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr_when_then_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<case expr when then clause>");
    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && case_expr_then_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_WHEN_CLAUSE, result_, pinned_, case_clause_recover_parser_);
    return result_ || pinned_;
  }

  /**
   * Tries the eight comparison tokens in a fixed order and consumes the first that matches.
   * root_expr_0 calls it only while priority_ is below 4.
   */
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comparison_op")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_EQ);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_EQQ);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_GE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_GT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_LE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_LT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_NEQ);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_NEQ2);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Mirrors between_op for IN: NOT IN is tried first, then plain IN, and input is rejected at once
   * when neither NOT nor IN is next.
   */
  static boolean in_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_op")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, new IElementType[]{SQLITE_IN, SQLITE_NOT})) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = in_op_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_IN);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean in_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_op_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_IN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "not"? like_variant
  static boolean like_op(PsiBuilder builder_, int level_) {
    // An optional NOT, then one of four keywords. If NOT is present but no keyword follows,
    // like_op_1 fails and the whole section fails with it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_op")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = like_op_0(builder_, level_ + 1);
    result_ = result_ && like_op_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "not"?
  private static boolean like_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_op_0")) {
      return false;
    }
    // Whether NOT was consumed is ignored, because the NOT is optional.
    SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    return true;
  }

  // "like" | "regexp" | "glob" | "match"
  private static boolean like_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_op_1")) {
      return false;
    }
    boolean result_ = false;
    // Each of the four keywords leads to the same SQLITE_BINARY_EXPRESSION built in root_expr_0,
    // followed by the optional ESCAPE part read by like_expr_1.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_LIKE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_REGEXP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_GLOB);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_MATCH);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Postfix null test: ISNULL, NOTNULL or the pair NOT NULL, tried in that order. It takes no
   * right operand, so root_expr_0 wraps only the left side, in a SQLITE_UNARY_EXPRESSION.
   */
  static boolean null_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "null_op")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_ISNULL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOTNULL);
    }
    if (!result_) {
      result_ = null_op_2(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean null_op_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "null_op_2")) {
      return false;
    }
    boolean result_ = false;
    // Both tokens are required; NOT followed by anything other than NULL fails here.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression
  static boolean row_constructor_element(PsiBuilder builder_, int level_) {
    // One element of a parenthesized list. exit_section_ is given
    // SqliteDdlParsing.comma_paren_semicolon_recover_parser_ for recovery; no pin is set, so a
    // failed value_expression still makes this function return false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, SqliteDdlParsing.comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // row_constructor_element (',' row_constructor_element)*
  static boolean row_constructor_element_list(PsiBuilder builder_, int level_) {
    // The head is pinned before any element is read, so once past the guard the function returns
    // true even for () with nothing inside. The missing element is reported through report_error_,
    // and row_constructor_element_list_2 still runs because the last step tests pinned_. For (1,
    // 2, 3), the first element is 1 and the loop reads ", 2" and ", 3".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = row_constructor_element_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    result_ = pinned_ && row_constructor_element_list_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches, so the list is pinned from the start
  private static boolean row_constructor_element_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // (',' row_constructor_element)*
  private static boolean row_constructor_element_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop over comma-and-element pairs. It stops at the first pair that fails, or
    // that did not move past pos_, and returns true because this part is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list_2")) {
      return false;
    }
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!row_constructor_element_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "row_constructor_element_list_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' row_constructor_element
  private static boolean row_constructor_element_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: after a comma the pair counts as matched even when no element follows,
    // so (1,) reports an error but does not fail the list. clearVariants runs whenever the comma
    // matched, whatever the element result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_element_list_2_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple expression followed by (',' | ')' | ';')
  //                          | root_expr
  static boolean value_expression(PsiBuilder builder_, int level_) {
    // Two paths. value_expression_0 is a quick path for a simple expression that ends right before
    // a comma, closing parenthesis or semicolon. Any other input falls to root_expr with priority
    // -1, the lowest value used here, so every operator branch in root_expr_0 is open.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_expression")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = value_expression_0(builder_, level_ + 1);
    if (!result_) {
      result_ = root_expr(builder_, level_ + 1, -1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple expression followed by (',' | ')' | ';')
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    // Both parts must succeed. If the simple expression is not followed by one of those three
    // tokens, the section fails and value_expression moves on to root_expr.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_expression_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 5);
    result_ = result_ && SqlGeneratedParserUtil.commaParenSemicolonFast(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &'(' parenthesized_values_expr
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    // Used for the list form after IN. The &'(' lookahead and parenthesized_values_expr both need
    // '(' to be next, so for this rule to ever succeed the lookahead must leave the parenthesis
    // unconsumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_paren_expression")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = value_paren_expression_0(builder_, level_ + 1);
    result_ = result_ && parenthesized_values_expr(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &'('
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_paren_expression_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // operand followed by operators binding tighter than priority_
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "root_expr")) {
      return false;
    }
    // Registers <expression> as what is expected at this point, so a failure here can be reported
    // in those terms.
    SqlGeneratedParserUtil.addVariant(builder_, "<expression>");
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<expression>");
    // Operand alternatives are tried in a fixed order. subquery_expr must come before
    // parenthesized_values_expr: both start with '(' and only the subquery path checks that SELECT
    // follows, so a '(' without SELECT falls through to the value list. atom_expr is the last
    // resort.
    result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) result_ = case_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_binary_expr(builder_, level_ + 1);
    if (!result_) result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    // Pinned after the operand: even if the operator tail reports an error, the caller still sees
    // a match.
    pinned_ = result_;
    // root_expr_0 receives priority_ unchanged and takes only operators whose threshold exceeds
    // it. That is how a recursive call with a higher priority stops before looser operators and
    // leaves them to its caller's loop.
    result_ = result_ && root_expr_0(builder_, level_ + 1, priority_);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Operator loop of the precedence parser. Each branch is open only while priority_ is below its
   * threshold: OR 0, AND 1, BETWEEN 3, comparison, IS, the LIKE family and IN 4, bitwise OR 5,
   * bitwise AND 6, shifts 7, plus and minus 8, multiply, divide and modulo 9, COLLATE 11, null
   * tests 12, SQLITE_OP_LOGICAL_OR 13. Right sides are read at the branch's own threshold, so the
   * inner call refuses an operator of equal priority and the outer loop groups it to the left: a -
   * b - c becomes (a - b) - c.
   */
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "root_expr_0")) {
      return false;
    }
    boolean result_ = true;
    while (true) {
      // The latest done marker is the whole left side so far: the operand on the first round and
      // the node just built on later rounds. precede() opens a marker before it, so done() wraps
      // it together with the operator and the right side.
      PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
      // If the guard rejects the left marker, the loop ends with false before any operator token
      // is taken.
      if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) {
        return false;
      }
      // A mark taken before the operators are tried. It is dropped once a branch has matched, and
      // handed to exit_section_ with a false result when none has.
      PsiBuilder.Marker marker_ = builder_.mark();
      // For a OR b AND c: at priority -1, OR is taken and root_expr(0) reads b. In that call OR is
      // closed (0 < 0 fails) but AND is open (0 < 1), so b AND c is built first and then wrapped
      // as a OR (b AND c).
      if (priority_ < 0 && SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OR)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 0));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 1 && SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_AND)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && between_op(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 4));
        // Both parts go through report_error_ and their results are combined. A missing AND or
        // upper bound is reported, but the node is still built, because done() runs regardless.
        result_ = SqlGeneratedParserUtil.report_error_(builder_, between_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(SQLITE_BETWEEN_EXPRESSION);
      }
      else if (priority_ < 4 && comparison_op(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && is_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && like_op(builder_, level_ + 1)) {
        // The pattern is read at priority 4, then like_expr_1 takes an optional ESCAPE part. The
        // ESCAPE operand is read at priority -1, so it may contain any operator.
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 4));
        result_ = SqlGeneratedParserUtil.report_error_(builder_, like_expr_1(builder_, level_ + 1)) && result_;
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 4 && in_expr_0(builder_, level_ + 1)) {
        // in_expr_0 consumes the whole right side itself, either a subquery or a parenthesized
        // list, so no root_expr call follows and result_ is simply set to true.
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 5 && SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_BITWISE_OR)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 5));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_BITWISE_AND)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 7 && shift_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 8 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 8));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 11 && collate_expr_0(builder_, level_ + 1)) {
        // Postfix: the collation name is read inside collate_expr_0, so no right operand follows.
        // With threshold 11 it binds tighter than every arithmetic operator: for a + b COLLATE x,
        // the call that reads b at priority 8 takes COLLATE, giving a + (b COLLATE x).
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else if (priority_ < 12 && null_op(builder_, level_ + 1)) {
        // Threshold 12 lets a null test attach inside the right side of every looser operator: in
        // a + b ISNULL, the call reading b at priority 8 takes ISNULL, giving a + (b ISNULL).
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(SQLITE_UNARY_EXPRESSION);
      }
      else if (priority_ < 13 && SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_LOGICAL_OR)) {
        // The highest threshold here, so this operator binds tighter than all others, including
        // the unary prefixes. After a unary minus, whose operand is read at priority 10, the minus
        // applies to the whole a SQLITE_OP_LOGICAL_OR b node.
        result_ = SqlGeneratedParserUtil.report_error_(builder_, root_expr(builder_, level_, 13));
        marker_.drop();
        left_marker_.precede().done(SQLITE_BINARY_EXPRESSION);
      }
      else {
        // No operator matched: the mark goes back through exit_section_ with false and the loop
        // ends. The return value is the last branch's result, or true when the first round found
        // nothing.
        SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, false);
        break;
      }
    }
    return result_;
  }

  // "not" root_expr
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    // NOT reads its operand at priority 2. That keeps AND and OR out but lets comparisons and
    // every tighter operator in: NOT a = b AND c is read as (NOT (a = b)) AND c, with the outer
    // loop adding the AND.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_not_expr")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQLITE_NOT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && root_expr(builder_, level_, 2);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "and" root_expr
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    // The upper bound is read at priority 4, the same as the lower bound. So a BETWEEN b AND c AND
    // d closes the BETWEEN after c and leaves the second AND to the enclosing loop, giving (a
    // BETWEEN b AND c) AND d.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "between_expr_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_AND);
    result_ = result_ && root_expr(builder_, level_ + 1, 4);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "case" case_expr_body 'end'
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    // Pinned on CASE. Once CASE is seen, both the body and END are attempted; END is tried even
    // when the body failed, because the last step tests pinned_. The call then reports success,
    // and SQLITE_CASE_EXPRESSION is closed over whatever was read.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "case_expr")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQLITE_CASE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_CASE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, case_expr_body(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_END) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_CASE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "is" "not"?
  private static boolean is_expr_0(PsiBuilder builder_, int level_) {
    // IS is required; the optional NOT makes IS NOT one operator for root_expr_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_IS);
    result_ = result_ && is_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // "not"?
  private static boolean is_expr_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_expr_0_1")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_NOT);
    return true;
  }

  // ("escape" root_expr)?
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_expr_1")) {
      return false;
    }
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  // "escape" root_expr
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    // If ESCAPE is absent, this section fails and like_expr_1 ignores that result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "like_expr_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_ESCAPE);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // in_op (subquery_expr | value_paren_expression)
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    // Both the operator and a right side are needed. IN followed by neither a subquery nor a
    // parenthesized list makes the whole branch fail, and root_expr_0 moves on to its later
    // operators.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = in_op(builder_, level_ + 1);
    result_ = result_ && in_expr_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_expr | value_paren_expression
  private static boolean in_expr_0_1(PsiBuilder builder_, int level_) {
    // subquery_expr goes first because it also starts with '('. For a list with no SELECT after
    // the parenthesis it fails, and value_paren_expression reads the list instead.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "in_expr_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLITE_OP_LEFT_SHIFT | SQLITE_OP_RIGHT_SHIFT
  private static boolean shift_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shift_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_LEFT_SHIFT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_RIGHT_SHIFT);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLITE_OP_MINUS | SQLITE_OP_PLUS
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    // Shares the minus and plus tokens with unary_expr_0. The role depends on position: at the
    // start of an operand root_expr tries unary_expr, while after an operand root_expr_0 tries
    // this one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "add_sub_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_MINUS);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_PLUS);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLITE_OP_MUL | SQLITE_OP_DIV | SQLITE_OP_MODULO
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mul_div_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_MUL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_DIV);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_MODULO);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // unary_expr_0 root_expr
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    // Prefix minus, plus or invert, with the operand read at priority 10. That is above
    // multiplication (9), so -a * b is (-a) * b, but below COLLATE (11), so in -a COLLATE x the
    // collation applies to a before the minus does.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_expr")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && root_expr(builder_, level_, 10);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQLITE_OP_MINUS | SQLITE_OP_PLUS | SQLITE_OP_INVERT
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_MINUS);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_PLUS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_OP_INVERT);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQLITE_BINARY root_expr
  public static boolean unary_binary_expr(PsiBuilder builder_, int level_) {
    // SQLITE_BINARY prefix, with the operand read at priority 11, one step above unary_expr.
    // COLLATE (which needs a value below 11) is no longer taken inside, while null tests and
    // SQLITE_OP_LOGICAL_OR still are.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unary_binary_expr")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQLITE_BINARY)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_BINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && root_expr(builder_, level_, 11);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_UNARY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // "collate" collation_reference
  private static boolean collate_expr_0(PsiBuilder builder_, int level_) {
    // The name after COLLATE is read through parseReference with the SQL_COLLATION_REFERENCE type,
    // so it becomes a reference element rather than a plain token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_expr_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_COLLATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' &'select' query_expression ')'
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    // The pin sits on the third part, so the rule commits only after '(', SELECT and a query
    // expression have all matched. Before that it fails without a pin, and root_expr tries
    // parenthesized_values_expr at the same '('. After the pin, a missing ')' is reported but the
    // SQLITE_PARENTHESIZED_QUERY_EXPRESSION node is kept.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_expr")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_LEFT_PAREN);
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && SqliteDmlParsing.query_expression(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &'select'
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_expr_1")) {
      return false;
    }
    boolean result_ = false;
    // A lookahead, as the grammar comment shows: it only tests that SELECT comes right after the
    // consumed parenthesis.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_SELECT);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' row_constructor_element_list ')'
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    // Pinned on '('. A list with errors, or a missing ')', still yields a
    // SQLITE_PARENTHESIZED_EXPRESSION node, and ')' is tried even after a failed list because the
    // last step tests pinned_. row_constructor_element_list returns true once entered, so an empty
    // () passes, with an error reported for the missing element.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_values_expr")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor_element_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQLITE_PARENTHESIZED_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple expression
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    // The last operand alternative in root_expr, reached only after the keyword, prefix and
    // parenthesis forms have failed; it adds no element type of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "atom_expr")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<expression>");
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 7);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * Adapter that lets case_clause_recover be passed as a GeneratedParserUtilBase.Parser to
   * exit_section_ by the WHEN, THEN and ELSE clauses; it adds one to the level it receives.
   */
  static final GeneratedParserUtilBase.Parser case_clause_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return case_clause_recover(builder_, level_ + 1);
    }
  };
}
