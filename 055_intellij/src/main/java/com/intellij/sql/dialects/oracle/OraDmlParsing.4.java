package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each rule returns true when its grammar matched. A false result rolls the builder back to where
 * the rule started, so the caller can try another alternative. A pinned rule instead keeps its
 * partial node and reports errors in place.
 */
public class OraDmlParsing {
  // USING (
  private static boolean from_alias_condition_0_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_21")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // consumeTokenFast keeps USING out of the expected-token list, so a failed probe here adds
    // nothing to error messages.
    result_ = consumeTokenFast(builder_, ORA_USING);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_condition identifier
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // _LEFT_ makes the alias-definition node take in the element parsed just before it, so the
    // table_primary becomes part of this node.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_FROM);
    // After FROM is consumed the clause is committed. A bad join expression is reported inside the
    // FROM clause and never makes the caller backtrack.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_FROM_CLAUSE, result_, pinned_, null);
    // Returns true when pinned even if the rest failed, so the enclosing statement keeps going.
    return result_ || pinned_;
  }

  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = table_primary(pb, level + 1);
    result_ = result_ && from_table_1(pb, level + 1);
    result_ = result_ && from_table_2(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "from_table_1")) return false;
    // The alias is optional, so its result is ignored and the rule always succeeds.
    from_alias_definition(pb, level + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "from_table_2")) return false;
    while (true) {
      int pos_ = current_position_(pb);
      if (!join_expression(pb, level + 1)) break;
      // Stops the loop if join_expression succeeded without consuming input; otherwise it would
      // spin forever at the same position.
      if (!empty_element_parsed_guard_(pb, "from_table_2", pos_)) break;
    }
    return true;
  }

  public static boolean generic_rename_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generic_rename_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<generic rename clause>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, ORA_TO);
    // Once the reference has parsed the clause is pinned. A missing TO becomes an error here
    // rather than a failed match, and parsing goes on.
    result_ = pinned_ && report_error_(builder_, result_);
    // parseIdentifier comes before "&& result_" so the new name is still parsed, and gets its own
    // node, when TO was missing.
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean group_by_and_having(PsiBuilder pb, int level) {
    // The whole GROUP BY / HAVING part is optional. An absent or unmatched section still returns
    // true.
    if (!recursion_guard_(pb, level, "group_by_and_having")) return false;
    group_by_and_having_0(pb, level + 1);
    return true;
  }

  // group_by_clause having_clause? | having_clause group_by_clause?
  private static boolean group_by_and_having_0(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    // GROUP BY first is tried before HAVING first. The failed first alternative is rolled back, so
    // HAVING can be matched from the same position.
    result_ = group_by_and_having_0_0(pb, level + 1);
    if (!result_) result_ = group_by_and_having_0_1(pb, level + 1); // having before group by
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = group_by_clause(pb, level + 1);
    result_ = result_ && group_by_and_having_0_0_1(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0_0_1")) return false;
    having_clause(pb, level + 1);
    return true;
  }

  // having_clause group_by_clause?
  private static boolean group_by_and_having_0_1(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(pb);
    result_ = having_clause(pb, level + 1);
    result_ = result_ && group_by_and_having_0_1_1(pb, level + 1);
    exit_section_(pb, marker_, null, result_);
    return result_;
  }

  // group_by_clause?
  private static boolean group_by_and_having_0_1_1(PsiBuilder pb, int level) {
    if (!recursion_guard_(pb, level, "group_by_and_having_0_1_1")) return false;
    group_by_clause(pb, level + 1);
    return true;
  }

  // GROUP BY group_by_expression (comma group_by_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin index 1 commits the clause once GROUP is consumed. A missing BY is reported as an error
    // instead of rejecting the clause.
    result_ = consumeTokens(builder_, 1, ORA_GROUP, ORA_BY);
    pinned_ = result_;
    // report_error_ records a missing first expression while the comma list after it is still
    // parsed.
    result_ = result_ && report_error_(builder_, group_by_expression(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma group_by_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
    }
    return true;
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_sets_clause | rollup_cube_clause | value_expression
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters: GROUPING SETS and ROLLUP/CUBE start with keywords, so they are tried before
    // the general value_expression, which could otherwise claim those words.
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // expression_list (comma expression_list)*
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = expression_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    // No element type is given, so no node is built. The pin only keeps a partial list from being
    // discarded.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma expression_list)*
  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grouping_expression_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "grouping_expression_list_1", pos_)) break;
    }
    return true;
  }

  // comma expression_list
  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma commits the item, so "a, " with nothing after it is reported as an error at the
    // comma.
    pinned_ = result_;
    result_ = result_ && expression_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // GROUPING SETS ( (rollup_cube_clause | grouping_expression_list) )
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUPING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_GROUPING, ORA_SETS);
    pinned_ = result_;
    // Each later step runs only while pinned_ is set. A missing parenthesis or body is reported,
    // and the closing parenthesis is still looked for.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // rollup_cube_clause | grouping_expression_list
  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ORA_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_HAVING);
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    // Fast pre-check: the clause can only begin with CONNECT or START. The label is what error
    // messages show as expected here.
    if (!nextTokenIs(builder_, "<hierarchical query clause>", ORA_CONNECT, ORA_START)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<hierarchical query clause>");
    // CONNECT BY ... START WITH is tried first; START WITH ... CONNECT BY is the fallback. The
    // node type is set only when one of them matches.
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_HIERARCHICAL_QUERY_CLAUSE, result_, false, null);
    return result_;
  }

  // CONNECT BY NOCYCLE? value_expression (AND value_expression)* (START WITH value_expression)?
  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no commit. If CONNECT BY is not fully present this alternative fails and is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOCYCLE?
  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    // NOCYCLE is optional, so this always succeeds whether or not the token is there.
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND value_expression)*
  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hierarchical_query_clause_0_4_0(builder_, level_ + 1)) break;
      // Same guard as the other loops: an AND item that consumed nothing ends the repetition.
      if (!empty_element_parsed_guard_(builder_, "hierarchical_query_clause_0_4", pos_)) break;
    }
    return true;
  }

  // AND value_expression
  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (START WITH value_expression)?
  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    // A trailing START WITH is optional. A failed attempt is rolled back by its own section, and
    // this still returns true.
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  // START WITH value_expression
  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // START WITH value_expression CONNECT BY ... value_expression ...
  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Second ordering, with START WITH first. It is reached only when the CONNECT BY-first form
    // did not match.
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
