package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  /* ********************************************************** */
  // '@' ORA_DATABASE_LINK_REFERENCE
  private static boolean partition_or_dblink_part_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail once the nesting level exceeds the parser's depth
    // limit.
    if (!recursion_guard_(builder_, level_, "partition_or_dblink_part_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, "@");
    // The '@' and the database link reference must both match. Otherwise the section rolls back,
    // and the '@' is not consumed.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR)
  static boolean pivot_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_alias_condition")) return false;
    boolean result_ = false;
    // This is a _NOT_ section, so it only looks ahead and consumes no tokens. It succeeds exactly
    // when the next token is neither a reserved keyword nor FOR.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !pivot_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR
  private static boolean pivot_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ORA_FOR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'PIVOT' XML? '(' pivot_element pivot_clause_4 pivot_for_clause pivot_in_clause ')'
  public static boolean pivot_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause")) return false;
    // The PIVOT lookahead is checked before any marker is opened, so a statement without PIVOT
    // leaves this rule at once and creates no node.
    if (!nextTokenIs(builder_, ORA_PIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, ORA_PIVOT);
    // Once PIVOT is consumed the clause is pinned. From here on it returns true and keeps an
    // ORA_PIVOT_CLAUSE node even when later parts are missing, so the caller never backtracks over
    // PIVOT.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, pivot_clause_1(builder_, level_ + 1));
    // Each later call comes before "&& result_". That way every remaining part is still attempted
    // after an earlier one fails, and report_error_ records the failure instead of abandoning the
    // clause.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_in_clause(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. A missing ')' only clears result_, and
    // exit_section_ handles the error for the pinned section.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PIVOT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // XML?
  private static boolean pivot_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_1")) return false;
    // XML is optional. The result is ignored and true is always returned, so its absence never
    // fails the clause.
    consumeToken(builder_, ORA_XML);
    return true;
  }

  // (',' pivot_element)*
  private static boolean pivot_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4")) return false;
    // Zero repetitions are valid, so the loop always returns true. A trailing ',' with no
    // pivot_element after it is rolled back by the inner section and left unconsumed.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_clause_4_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeds without advancing, so a rule that matches
      // empty input cannot make it spin forever.
      if (!empty_element_parsed_guard_(builder_, "pivot_clause_4", pos_)) break;
    }
    return true;
  }

  // ',' pivot_element
  private static boolean pivot_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL_FUNCTION_REFERENCE '(' value_expression ')' as_alias_definition?
  static boolean pivot_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All five parts must match in order. On any failure exit_section_ rolls the builder back to
    // the function reference.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && pivot_element_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_element_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element_4")) return false;
    // The alias is optional, so its result is ignored.
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'FOR' pivot_for_clause_1
  public static boolean pivot_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_FOR);
    // FOR pins this clause. If the column part after it fails, the method still returns true with
    // an ORA_PIVOT_FOR_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && pivot_for_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_PIVOT_FOR_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SQL_COLUMN_SHORT_REFERENCE | '(' column_list ')'
  private static boolean pivot_for_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A single column reference is tried before the parenthesized column list. If it fails, the
    // section is rewound and the list form starts from the same token.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = pivot_for_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean pivot_for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'IN' '(' pivot_in_clause_2 ')'
  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_IN);
    // IN pins the clause. A missing '(' is reported, but the body and ')' are still attempted
    // because pinned_, not result_, guards them.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PIVOT_IN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'ANY' pivot_in_clause_2_0_1|query_expression|pivot_in_clause_2_2
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The order of alternatives matters. "ANY" is tried first, then a subquery, then the
    // expression list. Each failed alternative is rolled back by its own section, so the next one
    // starts at the same token.
    result_ = pivot_in_clause_2_0(builder_, level_ + 1);
    // query_expression accepts only input that can start with '(' or SELECT after an optional WITH
    // clause. Anything else falls through to the expression list.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = pivot_in_clause_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ANY' pivot_in_clause_2_0_1
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ANY);
    // After the first ANY, further entries must be ", ANY". Zero repetitions are valid, so a lone
    // ANY is accepted.
    result_ = result_ && pivot_in_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_clause_2_0_1_0*
  private static boolean pivot_in_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_in_clause_2_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "pivot_in_clause_2_0_1", pos_)) break;
    }
    return true;
  }

  // ',' 'ANY'
  private static boolean pivot_in_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Both the comma and ANY must match. Otherwise the comma is given back and the loop ends.
    result_ = result_ && consumeToken(builder_, ORA_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_expression pivot_in_clause_2_2_1
  private static boolean pivot_in_clause_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_in_expression(builder_, level_ + 1);
    // The list holds at least one pivot_in_expression, followed by any number of ", expression"
    // pairs.
    result_ = result_ && pivot_in_clause_2_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pivot_in_clause_2_2_1_0*
  private static boolean pivot_in_clause_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!pivot_in_clause_2_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "pivot_in_clause_2_2_1", pos_)) break;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (value_paren_expression | value_expression) pivot_in_expression_1
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_paren_expression | value_expression
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized form is tried before a plain value_expression. If it fails, the section
    // rolls back and the plain form re-reads from the same position.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    // The alias after each IN value is optional, so true is always returned.
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // with_clause? query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // "<query expression>" is the name used for this rule in expected-token error messages.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    // with_clause is optional and always succeeds, so query_factor decides whether a query is
    // present at all.
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // Not pinned: on failure the whole query expression is rolled back, including any WITH clause
    // already consumed.
    exit_section_(builder_, level_, marker_, ORA_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // with_clause?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    // This cheap lookahead rejects any token other than '(' or SELECT before the builder is
    // marked.
    if (!nextTokenIs(builder_, "", new IElementType[]{ORA_LEFT_PAREN, ORA_SELECT})) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // 'PARTITION' 'BY' grouping_expression_list
  public static boolean query_partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_partition_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // PARTITION and BY are consumed as a pair, with pin position 1 given for PARTITION.
    result_ = consumeTokens(builder_, 1, new IElementType[]{ORA_PARTITION, ORA_BY});
    pinned_ = result_;
    result_ = result_ && grouping_expression_list(builder_, level_ + 1);
    // The resulting node type is ORA_PARTITION_BY_CLAUSE, not a type named after this method.
    exit_section_(builder_, level_, marker_, ORA_PARTITION_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!nextTokenIs(builder_, "", new IElementType[]{ORA_LEFT_PAREN, ORA_SELECT})) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The plain SELECT form is tried first. If it fails, the builder is rewound and the
    // parenthesized form is attempted.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
