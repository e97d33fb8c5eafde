package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

// DB2 parsing routines for FROM, GROUP BY, grouping sets, HAVING and INCLUDE clauses.
public class Db2DmlParsing {
  // from_alias_definition ::= [as] from_alias_condition identifier
  //  [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_
        (builder_, level_, 2, "<from alias definition>"
    );
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // Not pinned: an AS followed by no valid alias fails the whole alias definition.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Always true, so a missing column alias list never fails the definition.
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_FROM_ALIAS_DEFINITION,
        result_, false, null
    );
    return result_;
  }

  // [as]
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // The result is ignored, so AS is optional and this helper never fails.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_AS);
    return true;
  }

  // [<column alias list>]
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // The result is ignored, so an absent or failed column alias list does not fail the
    // definition.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // from_clause ::= from + comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // Cheap rejection before any marker is created. Nothing is consumed when the next token is not
    // FROM.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FROM);
    // From here on FROM is pinned, so a FROM with a broken join expression still returns true and
    // keeps its DB2_FROM_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_FROM_CLAUSE,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // from_table ::= table_primary from_table_1
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_table_1 ::= join_expression*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      // Stops the loop when join_expression succeeds without consuming input, which would
      // otherwise repeat at the same position forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "from_table_1", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero join expressions is allowed, so a lone table_primary is a complete from_table.
    return true;
  }

  // grand_total ::= '(' ')'
  static boolean grand_total(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grand_total")) return false;
    // Rejects early when '(' is absent, so no marker is created for the common case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // Not pinned: '(' followed by anything but ')' returns false, leaving grouping_set free to try
    // grouping_set_item_list.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // group_by_clause ::= group + by + group_by_item
  //  (','+group_by_item)* [with (rollup | cube)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    // A pin index of 1 makes GROUP alone commit the clause, so a missing BY is reported rather
    // than rejecting the clause. pinned_ then keeps every later step running.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1 , new IElementType[]{DB2_GROUP, DB2_BY});
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_item(builder_, level_ + 1));
    // The call comes before "&& result_", so once GROUP is consumed it still runs after the first
    // item failed. Swapping the operands would skip the rest of the clause after the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, group_by_clause_3(builder_, level_ + 1)
    ) && result_;
    // group_by_clause_4 always returns true, so this step only keeps result_ false when an earlier
    // step failed.
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_GROUP_BY_CLAUSE,
        result_, pinned_, null
    );
    // Once GROUP is consumed the caller always sees success, even if the items are broken. The
    // errors stay inside DB2_GROUP_BY_CLAUSE.
    return result_ || pinned_;
  }

  // (','+group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving past pos_. A sub-rule that matches
      // empty input therefore cannot spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "group_by_clause_3", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','+group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Not pinned, unlike the comma steps of grouping_set_item_list_2_0 and grouping_sets_list_2_0.
    // A comma with no valid group_by_item after it fails this iteration and ends the loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (rollup | cube)]
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    // The result is ignored, so the WITH suffix is optional. A WITH without ROLLUP or CUBE fails
    // only group_by_clause_4_0, not the clause.
    group_by_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // with (rollup | cube)
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    result_ = result_ && group_by_clause_4_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean group_by_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CUBE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // group_by_item ::= grouping_set_item |
  //  grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
    // Each alternative is tried only after the previous one returned false. The first match wins,
    // so this order decides which rule claims shared prefixes.
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set ::= grouping_set_item |
  //  <grand_total> | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item(builder_, level_ + 1);
    // grand_total has to be tried before grouping_set_item_list. The list is pinned on '(' and
    // returns true for "()" too, so in the other order "()" would parse as a list with a missing
    // item and grand_total would never be reached.
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set_item ::= simple_group_by_item |
  //  (rollup | cube) + <composite_group_by_item_list>
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = simple_group_by_item(builder_, level_ + 1);
    // Reached only when simple_group_by_item fails. ROLLUP or CUBE must then be followed by
    // composite_group_by_item_list, or the whole item fails.
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (rollup | cube) + <composite_group_by_item_list>
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rollup | cube
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CUBE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grouping_set_item_list ::=
  //  Left_Paren + grouping_set_item+(',' + grouping_set_item)* + Right_Paren
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    // After '(' the first grouping_set_item is reported if absent, but parsing continues to the
    // comma loop and ')'.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set_item(builder_, level_ + 1)
    );
    // Runs even if the first item failed, because pinned_ is checked instead of result_. Every
    // element up to ')' is attempted once '(' is consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set_item_list_2(builder_, level_ + 1)
    ) && result_;
    // A missing ')' still returns true because '(' pinned the list.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
    ) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // (',' + grouping_set_item)*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "grouping_set_item_list_2", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' + grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    // Pinned on the comma, so "a, )" still counts as a successful iteration. The loop goes on to
    // the next comma, and the closing paren is still checked.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // grouping_sets_list ::=
  //  Left_Paren + grouping_set (',' + grouping_set)* + Right_Paren
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    // A missing first grouping_set is reported, and the comma loop and ')' are still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_set(builder_, level_ + 1)
    );
    // As in grouping_set_item_list, each remaining element is tried once '(' is consumed, whatever
    // happened before.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, grouping_sets_list_2(builder_, level_ + 1)
    ) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
    ) && result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // (',' + grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!grouping_sets_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "grouping_sets_list_2", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' + grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    // Same pin on the comma as in grouping_set_item_list_2_0, so a bad grouping_set after a comma
    // keeps the list going.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && grouping_set(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // grouping_sets_spec ::= grouping + sets + grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GROUPING)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 requires both GROUPING and SETS. If either is missing this returns false, so
    // group_by_item falls through to grand_total.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{DB2_GROUPING, DB2_SETS});
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // having_clause ::= having + expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_HAVING);
    pinned_ = result_;
    // HAVING with no expression still returns true because HAVING is pinned. The error is kept
    // inside DB2_HAVING_CLAUSE.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, DB2_HAVING_CLAUSE,
        result_, pinned_, null
    );
    return result_ || pinned_;
  }

  // include_columns_clause ::= include + Left_Paren + column_reference +
  //  type_element + include_columns_clause_4_0* + Right_Paren
  static boolean include_columns_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_INCLUDE)) return false;
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(
        builder_, level_, 0, null
    );
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INCLUDE);
    pinned_ = result_;
    // A missing '(' is reported, yet the column reference, type and further columns are still
    // parsed because pinned_ holds.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(
        builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)
    );
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)
      ) &&
      result_;
    // The type comes from Db2DdlParsing.type_element. Changes to that rule also change what an
    // INCLUDE column accepts.
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, Db2DdlParsing.type_element(builder_, level_ + 1)
      ) &&
      result_;
    result_ =
      pinned_ && SqlGeneratedParserUtil.report_error_(
        builder_, include_columns_clause_4(builder_, level_ + 1)
      ) &&
      result_;
    // The closing paren is checked even after earlier errors, so a balanced INCLUDE list keeps its
    // ')' inside the clause.
    result_ =
      pinned_ && SqlGeneratedParserUtil.consumeToken(
        builder_, DB2_RIGHT_PAREN
      ) &&
      result_;
    SqlGeneratedParserUtil.exit_section_(
        builder_, level_, marker_, null,
        result_, pinned_, null
    );
    // Returns true once INCLUDE is consumed, whatever follows. This node is given no element type
    // of its own.
    return result_ || pinned_;
  }

  // include_columns_clause_4_0*
  private static boolean include_columns_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause_4")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Zero or more further columns are accepted; the loop always returns true.
      if (!include_columns_clause_4_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(
          builder_, "include_columns_clause_4", pos_
      )) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

}
