package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {
  // (LOW_PRIORITY | CONCURRENT)?
  private static boolean load_xml_statement_2(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. The optional wrapper otherwise always succeeds,
    // because an absent LOW_PRIORITY or CONCURRENT is valid.
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2")) return false;
    load_xml_statement_2_0(builder_, level_+1);
    return true;
  }

  // LOW_PRIORITY | CONCURRENT
  private static boolean load_xml_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2_0")) return false;
    boolean result_ = false;
    // The plain section rolls the builder back on failure and creates no node, since the exit type
    // is null.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOCAL?
  private static boolean load_xml_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_3")) return false;
    consumeToken(builder_, MYSQL_LOCAL);
    return true;
  }

  // (REPLACE | IGNORE)?
  private static boolean load_xml_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6")) return false;
    load_xml_statement_6_0(builder_, level_+1);
    return true;
  }

  // REPLACE | IGNORE
  private static boolean load_xml_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // charset_clause?
  private static boolean load_xml_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_10")) return false;
    MysqlDdlParsing.charset_clause(builder_, level_+1);
    return true;
  }

  // (ROWS IDENTIFIED BY string)?
  private static boolean load_xml_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11")) return false;
    load_xml_statement_11_0(builder_, level_+1);
    return true;
  }

  // ROWS IDENTIFIED BY string
  private static boolean load_xml_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 makes all three keywords mandatory. If any keyword or the string is missing, the
    // section rolls back to before ROWS.
    result_ = consumeTokens(builder_, 0, MYSQL_ROWS, MYSQL_IDENTIFIED, MYSQL_BY);
    result_ = result_ && parseString(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (IGNORE number (LINES | ROWS)?)?
  private static boolean load_xml_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12")) return false;
    load_xml_statement_12_0(builder_, level_+1);
    return true;
  }

  // IGNORE number (LINES | ROWS)?
  private static boolean load_xml_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    // IGNORE alone does not match this group. A number must follow, or the whole group is rolled
    // back and the optional wrapper still returns true.
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && load_xml_statement_12_0_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LINES | ROWS)?
  private static boolean load_xml_statement_12_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2")) return false;
    load_xml_statement_12_0_2_0(builder_, level_+1);
    return true;
  }

  // LINES | ROWS
  private static boolean load_xml_statement_12_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LINES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // columns_and_variables?
  private static boolean load_xml_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_13")) return false;
    columns_and_variables(builder_, level_+1);
    return true;
  }

  // set_clause?
  private static boolean load_xml_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_14")) return false;
    set_clause(builder_, level_+1);
    return true;
  }

  // '{' OJ from_table '}'
  public static boolean oj_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oj_join_expression")) return false;
    // Cheap look-ahead that rejects before any marker is created. Only an input starting with '{'
    // can be this join form.
    if (!nextTokenIs(builder_, MYSQL_LEFT_BRACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The level-aware section is needed here, because only it supports pinning and error recovery
    // in exit_section_.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_BRACE);
    result_ = result_ && consumeToken(builder_, MYSQL_OJ);
    result_ = result_ && from_table(builder_, level_+1);
    // Pinning after from_table means a missing '}' is reported but the MYSQL_JOIN_EXPRESSION node
    // is kept, and the method returns true so callers do not backtrack.
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_BRACE);
    exit_section_(builder_, level_, marker_, MYSQL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON DUPLICATE KEY UPDATE set_assignment_list
  public static boolean on_duplicate_keys_action_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = on_duplicate_keys_action_clause_0(builder_, level_+1);
    pinned_ = result_;
    // The -1 pin reports a missing KEY or UPDATE as an error instead of abandoning the clause,
    // because ON DUPLICATE has already pinned it.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_KEY, MYSQL_UPDATE));
    // pinned_ comes first so set_assignment_list is still parsed when KEY UPDATE failed; putting
    // result_ first would skip it and lose the assignments from the tree.
    result_ = pinned_ && set_assignment_list(builder_, level_+1) && result_;
    // The ON DUPLICATE KEY UPDATE clause is built as a MYSQL_SET_CLAUSE node, the same type the
    // set_clause rule produces.
    exit_section_(builder_, level_, marker_, MYSQL_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ON DUPLICATE
  private static boolean on_duplicate_keys_action_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_DUPLICATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER (handler_alias_definition | table OPEN)
  public static boolean open_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && open_handler_statement_1(builder_, level_+1);
    // Both the alias form and the table OPEN form yield a MYSQL_DECLARE_STATEMENT node.
    exit_section_(builder_, marker_, MYSQL_DECLARE_STATEMENT, result_);
    return result_;
  }

  // handler_alias_definition | table OPEN
  private static boolean open_handler_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The alias form is tried first. table OPEN is tried only after the alias form fails and its
    // section has rolled back.
    result_ = handler_alias_definition(builder_, level_+1);
    if (!result_) result_ = open_handler_statement_1_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table OPEN
  private static boolean open_handler_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 means that once ORDER is consumed, a missing BY is reported and parsing continues
    // rather than rolling back the clause.
    result_ = consumeTokens(builder_, 1, MYSQL_ORDER, MYSQL_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_+1));
    // As in the other pinned rules, the comma list is tried even when the first order_expression
    // failed, so later items still get parsed.
    result_ = pinned_ && order_by_clause_3(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!order_by_clause_3_0(builder_, level_+1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise spin forever on
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // value_expression (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // Creates no node of its own because the exit type is null, so the expression and its
    // modifiers attach to the enclosing ORDER BY clause.
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = MysqlExpressionParsing.value_expression(builder_, level_+1);
    // The modifiers are optional wrappers that always return true. A failure here therefore comes
    // only from the recursion guard.
    result_ = result_ && order_expression_1(builder_, level_+1);
    result_ = result_ && order_expression_2(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_+1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_+1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NULLS);
    // NULLS without FIRST or LAST rolls back to before NULLS, leaving that token for the caller.
    result_ = result_ && order_expression_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FIRST|LAST
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HANDLER table handler_statement_clause
  public static boolean other_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_handler_statement")) return false;
    // Both handler rules start with HANDLER. This one pins after the table reference, so once it
    // matches, a bad clause is reported here instead of being retried elsewhere.
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && handler_statement_clause(builder_, level_+1);
    exit_section_(builder_, level_, marker_, MYSQL_HANDLER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' parenthesized_query_expression_1 ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The clause pins on '(' alone, so any text after an opening parenthesis is committed to this
    // rule and errors are reported inside it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_query_expression_1(builder_, level_+1));
    // The closing ')' is still consumed when the inner query failed, which keeps the error local
    // to the parentheses.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // simple_query_expression inner_table_op_tail
  private static boolean parenthesized_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_query_expression(builder_, level_+1);
    result_ = result_ && inner_table_op_tail(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
