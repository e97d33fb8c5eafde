package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDmlParsing {

  // Wraps query_hint as a callback so comma_list can parse each list element. The level is
  // incremented to keep the recursion guard counting.
  static final GeneratedParserUtilBase.Parser query_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return query_hint(builder_, level_ + 1);
    }
  };

  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // Fails once level_ exceeds the guard's depth limit, which bounds recursion on deeply nested
    // input.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    // Quick rejection on the first token before a marker is opened. These must stay in sync with
    // what query_primary can start with: a parenthesized query or SELECT.
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Opens a section that the exit call either completes or rolls back. The null type means no
    // node of its own is created.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_primary(builder_, level_ + 1);
    // After query_primary succeeds the section is committed. The intersect loop always succeeds,
    // so the result is then true.
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    // On failure without a pin, the exit call rolls the builder back to the marker.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      // Ends the loop if an iteration succeeded without advancing. Otherwise an element that can
      // match nothing would repeat forever. Zero repetitions is valid, so this method always
      // returns true.
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  // one of the query hint alternatives
  static boolean query_hint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_hint_0(builder_, level_ + 1);
    if (!result_) result_ = query_hint_1(builder_, level_ + 1);
    if (!result_) result_ = query_hint_2(builder_, level_ + 1);
    if (!result_) result_ = query_hint_3(builder_, level_ + 1);
    // Alternatives are tried in this order, and most of them pin on their first keyword. Once that
    // keyword is consumed, the alternative is committed and reports true even if its tail is
    // missing, so later alternatives sharing that first keyword are not reached.
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_FORCE, TSQL_ORDER);
    if (!result_) result_ = query_hint_5(builder_, level_ + 1);
    if (!result_) result_ = query_hint_6(builder_, level_ + 1);
    if (!result_) result_ = query_hint_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_RECOMPILE);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_ROBUST, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_KEEPFIXED, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_KEEP, TSQL_PLAN);
    if (!result_) result_ = parseTokens(builder_, 1, TSQL_EXPAND, TSQL_VIEWS);
    if (!result_) result_ = query_hint_13(builder_, level_ + 1);
    if (!result_) result_ = query_hint_14(builder_, level_ + 1);
    if (!result_) result_ = query_hint_15(builder_, level_ + 1);
    // With no match, the marker is rolled back so the caller sees nothing consumed.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (hash|order) group
  private static boolean query_hint_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // GROUP is required after HASH or ORDER. If it is absent, an error is reported, but the hint
    // still counts as parsed.
    result_ = result_ && consumeToken(builder_, TSQL_GROUP);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash|order
  private static boolean query_hint_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_HASH);
    if (!result_) result_ = consumeToken(builder_, TSQL_ORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (concat|hash|merge) union
  private static boolean query_hint_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, TSQL_UNION);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // concat|hash|merge
  private static boolean query_hint_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONCAT);
    if (!result_) result_ = consumeToken(builder_, TSQL_HASH);
    if (!result_) result_ = consumeToken(builder_, TSQL_MERGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (loop|merge|hash) join
  private static boolean query_hint_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = query_hint_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, TSQL_JOIN);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // loop|merge|hash
  private static boolean query_hint_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOOP);
    if (!result_) result_ = consumeToken(builder_, TSQL_MERGE);
    if (!result_) result_ = consumeToken(builder_, TSQL_HASH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // fast number
  private static boolean query_hint_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_FAST);
    pinned_ = result_; // pin = 1
    // A missing number after FAST is reported as an error rather than rejecting the hint.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // maxdop number
  private static boolean query_hint_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MAXDOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // optimize for ( '(' optimize_for_variable (',' optimize_for_variable)* ')' | unknown )
  private static boolean query_hint_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Both OPTIMIZE and FOR must be present. With pin 1, the alternative commits after OPTIMIZE
    // alone.
    result_ = consumeTokens(builder_, 1, TSQL_OPTIMIZE, TSQL_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_hint_6_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' optimize_for_variable (',' optimize_for_variable)* ')' | unknown
  private static boolean query_hint_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_hint_6_2_0(builder_, level_ + 1);
    // UNKNOWN is tried only when no opening paren was found. Once the paren pins the list form, it
    // is never tried.
    if (!result_) result_ = consumeToken(builder_, TSQL_UNKNOWN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' optimize_for_variable (',' optimize_for_variable)* ')'
  private static boolean query_hint_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing element as an error instead of aborting the section.
    result_ = result_ && report_error_(builder_, optimize_for_variable(builder_, level_ + 1));
    // After the pin, each later element is still attempted even if an earlier one failed, so the
    // closing paren can be matched and only the gap is flagged. Because result_ is chained at the
    // end, it stays false once any element fails.
    result_ = pinned_ && report_error_(builder_, query_hint_6_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' optimize_for_variable)*
  private static boolean query_hint_6_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!query_hint_6_2_0_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an element matched without consuming input. Zero repetitions is still
      // valid.
      if (!empty_element_parsed_guard_(builder_, "query_hint_6_2_0_2", pos_)) break;
    }
    return true;
  }

  // ',' optimize_for_variable
  private static boolean query_hint_6_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_6_2_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    // A comma with no variable after it is reported, but the loop still continues.
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // parameterization ( simple | forced )
  private static boolean query_hint_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_PARAMETERIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_hint_7_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple | forced
  private static boolean query_hint_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SIMPLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // maxrecursion number
  private static boolean query_hint_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_MAXRECURSION);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // use plan string
  private static boolean query_hint_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, USE alone commits this alternative. PLAN and the string are then required, with
    // errors reported.
    result_ = consumeTokens(builder_, 1, TSQL_USE, TSQL_PLAN);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table hint '(' table_hint_list ')'
  private static boolean query_hint_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hint_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // TABLE commits the alternative. The parenthesized hint list that follows is checked element
    // by element, and errors are reported.
    result_ = consumeTokens(builder_, 1, TSQL_TABLE, TSQL_HINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, table_hint_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // option '(' comma_list(query_hint) ')'
  public static boolean query_hints_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_hints_options_clause")) return false;
    // Cheap first-token check so that input without OPTION fails without opening a marker.
    if (!nextTokenIs(builder_, TSQL_OPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_OPTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // Each element of the comma list is parsed with query_hint_parser_.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, query_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // Only this rule in the file creates a node of its own. It covers OPTION through the closing
    // paren, and also covers an incomplete clause once OPTION has been consumed.
    exit_section_(builder_, level_, marker_, TSQL_QUERY_HINTS_OPTIONS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The simple form is tried first. If it fails, the marker rolls back before the parenthesized
    // form is attempted.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * <returning expression>::=
   * select_statement_inner
   * | insert_statement_inner
   * | update_statement_inner
   * | delete_statement_inner
   * | merge_statement_inner
   */
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    // The frame name is used as the expected-element text in error messages. The collapse modifier
    // allows this node to be dropped when it only wraps a single child.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<returning expression>");
    // The statement forms are tried in this fixed order, and the first one that matches wins.
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_inner(builder_, level_ + 1);
    // No pin, so if no statement form matches, nothing is consumed and no node is left.
    exit_section_(builder_, level_, marker_, TSQL_RETURNING_EXPRESSION, result_, false, null);
    return result_;
  }
}
