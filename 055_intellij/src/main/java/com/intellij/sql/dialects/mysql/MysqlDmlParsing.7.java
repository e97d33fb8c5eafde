package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDmlParsing {

  // This parser object is shared by parseAsTree. It adds one to the level so that the recursion
  // guard counts each nested call.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_1(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_2_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_2(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // LEFT_PAREN <<withCleared "from_top" (parenthesized_table_expression_1_1) (parenthesized_table_expression_1_2)>> RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // The guard stops descent at a nesting limit. Returning false then lets the caller fall back
    // instead of overflowing the stack on deeply nested parentheses.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    // This is a cheap pre-check before opening a marker, because only LEFT_PAREN can start this
    // rule.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_;
    // Both alternatives are handed to withCleared with the "from_top" flag. The first branch takes
    // a full query_expression only when SELECT comes next. The second takes a
    // simple_query_expression. Both fall back to table_references.
    result_ = result_ && report_error_(builder_, withCleared(builder_, level_ + 1, "from_top", parenthesized_table_expression_1_1_parser_, parenthesized_table_expression_1_2_parser_));
    // The clause order matters. consumeToken comes before result_, so the closing paren is still
    // eaten after a failed inner part. Swapping them would leave ")" to confuse the enclosing
    // rule.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    // Once LEFT_PAREN is consumed the rule reports success even with errors inside. Callers then
    // do not try another alternative on the same "(".
    return result_ || pinned_;
  }

  // &SELECT query_expression
  //       | table_references
  private static boolean parenthesized_table_expression_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression_1_1_0(builder_, level_ + 1);
    // This is reached for "((" or an identifier. Those get no SELECT lookahead, so they are read
    // as table references.
    if (!result_) result_ = table_references(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &SELECT query_expression
  private static boolean parenthesized_table_expression_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &SELECT
  private static boolean parenthesized_table_expression_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_1_0_0")) return false;
    boolean result_ = false;
    // _AND_ makes this a positive lookahead. SELECT is checked, then the marker rolls back, so the
    // following query_expression still sees it.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // simple_query_expression
  //       | table_references
  private static boolean parenthesized_table_expression_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_references(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION LEFT_PAREN SQL_PARTITION_REFERENCE (COMMA SQL_PARTITION_REFERENCE)* RIGHT_PAREN
  public static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    // The test happens before the marker, so a missing PARTITION costs no allocation and records
    // the expected token.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _LEFT_INNER_ attaches the clause node to the element parsed just before it instead of
    // leaving it as a sibling.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    pinned_ = result_;
    // After PARTITION each piece is reported on its own. A missing "(" or name still lets later
    // pieces and ")" be consumed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, partition_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_PARTITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA SQL_PARTITION_REFERENCE)*
  private static boolean partition_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!partition_clause_3_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration succeeded without moving the position. It guards
      // against spinning forever on an element that matches nothing.
      if (!empty_element_parsed_guard_(builder_, "partition_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA SQL_PARTITION_REFERENCE
  private static boolean partition_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PROCEDURE (SQL_DATABASE_FUNCTION_REFERENCE)
  public static boolean procedure_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    pinned_ = result_;
    // PROCEDURE pins the clause. A missing function name still yields a MYSQL_PROCEDURE_CLAUSE
    // node, with an error inside.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    exit_section_(builder_, level_, marker_, MYSQL_PROCEDURE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // query_primary union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Only "(" or SELECT can begin a query. The description becomes the expected-item text in
    // error messages.
    if (!nextTokenIs(builder_, "<query expression>", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean result_ = false;
    // _COLLAPSE_ drops this node when it would wrap a single child. A plain "SELECT 1" with no
    // UNION therefore gets no extra query-expression layer.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    // An empty description adds no expected-item text. The rule is only a choice between two
    // starts, and the alternatives report their own.
    if (!nextTokenIs(builder_, "", MYSQL_LEFT_PAREN, MYSQL_SELECT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The unparenthesized form is tried first. A leading "(" fails fast there and falls to
    // parenthesized_query_expression.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // insert_dml_instruction_base
  public static boolean replace_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, "<replace dml instruction>");
    result_ = insert_dml_instruction_base(builder_, level_ + 1);
    // REPLACE reuses the INSERT body and node types. REPLACE and INSERT statements therefore
    // produce the same tree shapes.
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // REPLACE (LOW_PRIORITY | DELAYED)? replace_dml_instruction
  public static boolean replace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_REPLACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    result_ = result_ && replace_statement_1(builder_, level_ + 1);
    // The pin is set after the optional modifier. Because that part always succeeds, the statement
    // is effectively pinned right after REPLACE.
    pinned_ = result_;
    result_ = result_ && replace_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_INSERT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((LOW_PRIORITY | DELAYED))?
  private static boolean replace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1")) return false;
    // The result is ignored because the modifier is optional.
    replace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // LOW_PRIORITY | DELAYED
  private static boolean replace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // At most one modifier is accepted. "REPLACE LOW_PRIORITY DELAYED" leaves DELAYED for the
    // instruction rule.
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELAYED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // empty_paren_expression | value_paren_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The empty form is tried first so that "()" becomes a row constructor of its own.
    // value_paren_expression does not get to reject it.
    result_ = empty_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<parseAsTree comma_row_constructor>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // _LEFT_ wraps the row already parsed as the left operand. parseAsTree then folds the
    // following ", (...)" items onto it.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // row_constructor row_constructor_comma_expression?
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = row_constructor_list_0(builder_, level_ + 1);
    // The first element always succeeds, so the list pins before any row is read. A missing row is
    // reported as an error rather than letting the rule fail quietly.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // row_constructor_list_2 always returns true. The outcome therefore rests on whether the first
    // row parsed.
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    // _NOT_ makes this a negative lookahead. Nothing is consumed, and the rule succeeds only when
    // no listed keyword is next.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    // consumeTokenFast records no expected tokens. These probes therefore never show up in error
    // messages.
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (AS)? select_alias_condition Identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // _LEFT_ wraps the expression parsed just before as the aliased element.
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // This keeps clause keywords from being taken as aliases. In "SELECT a FROM t", FROM ends the
    // item instead of naming column a. The check also applies after an explicit AS.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MYSQL_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // SELECT (select_option)* select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The pin after SELECT means a missing target list still yields a MYSQL_SELECT_CLAUSE node
    // with an error, not a failed rule.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (select_option)*
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!select_option(builder_, level_ + 1)) break;
      // This loop stops when a select_option matches without advancing, so it cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "select_clause_1", pos_)) break;
    }
    return true;
  }

}
