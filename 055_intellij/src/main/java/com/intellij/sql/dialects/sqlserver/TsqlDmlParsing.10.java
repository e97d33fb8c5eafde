package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.column_alias_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlOtherParsing.index_name_or_id;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {
  /**
   * An alias is accepted only when from_alias_condition holds and the next token is not
   * TABLESAMPLE, so a following TABLESAMPLE clause is never read as an alias name.
   */
  static boolean simple_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !TSQL_TABLESAMPLE
  private static boolean simple_from_alias_condition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition_1")) return false;
    boolean result_ = false;
    // The section is marked _NOT_, so it works as pure lookahead: whatever the check consumes is
    // rolled back and no tokens are ever left consumed.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, (String)null);
    result_ = !consumeTokenFast(builder_, TSQL_TABLESAMPLE);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // Priority 0 is passed so the item is parsed as a full simple expression with no operator
    // excluded.
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }

  /* ********************************************************** */
  // '(' simple_group_by_item (',' simple_group_by_item)* ')'
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    // A cheap first-token check avoids opening a section when no '(' follows.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Once '(' is consumed the rule is pinned. From then on it reports success even if the items
    // or ')' are missing, and the gaps are reported as errors instead of failing the whole list.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    // The call comes before "&& result_" so the remaining items are still parsed after the first
    // one fails. This keeps error recovery going inside the parentheses.
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' simple_group_by_item)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      // The loop stops if an iteration made no progress, so an element that matches empty input
      // cannot spin forever. Zero repetitions still return true.
      if (!empty_element_parsed_guard_(builder_, "simple_group_by_item_list_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' simple_group_by_item
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinning on the comma means a trailing comma with no item after it still counts as consumed.
    // The missing item is reported rather than the comma being un-read.
    pinned_ = result_;
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, (String)null);
    result_ = select_clause(builder_, level_ + 1);
    // The rule pins after SELECT is parsed. After that, a bad INTO or table part yields an error
    // node, not a failure of the whole query expression.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && simple_query_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // The result is ignored because the clause is optional; a failed attempt rolls back its own
    // section.
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    // table_expression can succeed without consuming anything, because all its clauses are
    // optional.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_AS? simple_from_alias_condition identifier
  public static boolean simple_table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition")) return false;
    boolean result_ = false;
    // With _LEFT_, the new node wraps the element completed just before it, so the preceding table
    // reference becomes a child of the alias definition.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<simple table alias definition>");
    // Unlike table_alias_definition, this form has the TABLESAMPLE lookahead and takes no column
    // alias list.
    result_ = simple_table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_SIMPLE_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // TSQL_AS?
  private static boolean simple_table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // TSQL_AS? from_alias_condition identifier column_alias_list?
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // _LEFT_ makes the alias node adopt the previously parsed element as its first child.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // TSQL_AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // column_alias_list?
  private static boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    // Every clause is optional, so this rule always succeeds, even when it consumes nothing.
    // _COLLAPSE_ lets the node fold away instead of wrapping a single child with the same span.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table expression>");
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // TSQL_NOEXPAND? ((TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')) |
  //     TSQL_FASTFIRSTROW | TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')? | TSQL_FORCESCAN | TSQL_HOLDLOCK |
  //     TSQL_NOLOCK | TSQL_NOWAIT | TSQL_PAGLOCK | TSQL_READCOMMITTEDLOCK | TSQL_READCOMMITTED | TSQL_READPAST | TSQL_READUNCOMMITTED |
  //     TSQL_REPEATABLEREAD | TSQL_ROWLOCK | TSQL_SERIALIZABLE | TSQL_TABLOCKX | TSQL_TABLOCK | TSQL_UPDLOCK | TSQL_XLOCK)
  static boolean table_hint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NOEXPAND on its own is not a hint. If no hint follows it, the section rolls back and
    // NOEXPAND is left unconsumed.
    result_ = table_hint_0(builder_, level_ + 1);
    result_ = result_ && table_hint_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_NOEXPAND?
  private static boolean table_hint_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_0")) return false;
    consumeToken(builder_, TSQL_NOEXPAND);
    return true;
  }

  // (TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')) |
  //     TSQL_FASTFIRSTROW | TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')? | TSQL_FORCESCAN | TSQL_HOLDLOCK |
  //     TSQL_NOLOCK | TSQL_NOWAIT | TSQL_PAGLOCK | TSQL_READCOMMITTEDLOCK | TSQL_READCOMMITTED | TSQL_READPAST | TSQL_READUNCOMMITTED |
  //     TSQL_REPEATABLEREAD | TSQL_ROWLOCK | TSQL_SERIALIZABLE | TSQL_TABLOCKX | TSQL_TABLOCK | TSQL_UPDLOCK | TSQL_XLOCK
  private static boolean table_hint_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. Each one fails without consuming
    // input, so the next starts at the same token.
    result_ = table_hint_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = table_hint_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCESCAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_READUNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_INDEX ('(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')')
  private static boolean table_hint_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INDEX);
    // INDEX must be followed by either a parenthesised list or "= (name)". Otherwise the INDEX
    // token is rolled back and the other hints are tried.
    result_ = result_ && table_hint_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' index_name_or_id (',' index_name_or_id)* ')' | '=' '(' index_name_or_id ')'
  private static boolean table_hint_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The list form is tried first. When it fails on '(' the '=' form is attempted from the same
    // position.
    result_ = table_hint_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = table_hint_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' index_name_or_id (',' index_name_or_id)* ')'
  private static boolean table_hint_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && table_hint_1_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' index_name_or_id)*
  private static boolean table_hint_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!table_hint_1_0_1_0_2_0(builder_, level_ + 1)) break;
      // This guard stops the loop once a pass consumes no tokens. The list may have a single name
      // with no commas.
      if (!empty_element_parsed_guard_(builder_, "table_hint_1_0_1_0_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' index_name_or_id
  private static boolean table_hint_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' '(' index_name_or_id ')'
  private static boolean table_hint_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FORCESEEK ('(' index_name_or_id column_list_as_ref_list ')')?
  private static boolean table_hint_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FORCESEEK);
    // The parenthesised part is optional, so a bare FORCESEEK is a complete hint.
    result_ = result_ && table_hint_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('(' index_name_or_id column_list_as_ref_list ')')?
  private static boolean table_hint_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1")) return false;
    // If '(' is present but the group is incomplete, the group rolls back and only FORCESEEK stays
    // consumed, leaving '(' to the caller.
    table_hint_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' index_name_or_id column_list_as_ref_list ')'
  private static boolean table_hint_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
