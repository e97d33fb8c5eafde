package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDmlParsing {

  // ALL | distinct_clause
  private static boolean select_clause_1_0(PsiBuilder builder, int level) {
    // `recursion_guard_` returns false once nesting is too deep, so runaway recursion ends as a
    // failed parse, not a stack overflow.
    if (!recursion_guard_(builder, level, "select_clause_1_0")) return false;
    boolean r = false;
    Marker marker = enter_section_(builder);
    // ALL is tried before `distinct_clause`; if neither matches, the section is rolled back and
    // false is returned.
    r = consumeToken(builder, PG_ALL);
    if (!r) r = distinct_clause(builder, level + 1);
    exit_section_(builder, marker, null, r);
    return r;
  }

  private static boolean select_clause_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_clause_2")) return false;
    // The result is ignored on purpose: the INTO part is optional, so this step always succeeds.
    pl_into_if_available(builder, level + 1);
    return true;
  }

  static boolean select_into_clause(PsiBuilder b, int l) {
    // Both INTO parsers are handed to `if_pl`, which picks the one to run; they are passed as
    // objects so neither is run before that choice.
    return PgGeneratedParser.if_pl(b, l + 1, pl_into_clause_parser_, into_clause_parser_);
  }

  // <select statement inner>
  public static boolean select_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_statement")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<select statement>");
    result = select_statement_inner(builder, level + 1);
    exit_section_(builder, level, marker, PG_SELECT_STATEMENT, result, false, null);
    return result;
  }

  // query_expression
  static boolean select_statement_inner(PsiBuilder builder, int level) {
    return query_expression(builder, level + 1);
  }

  // <select statement inner>
  public static boolean select_statement_left(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_statement_left")) return false;
    boolean result = false;
    // A `_LEFT_` section wraps the node just before it, so the select statement node starts at
    // that earlier node and not at the current token.
    Marker marker = enter_section_(builder, level, _LEFT_, "<select statement left>");
    result = select_statement_inner(builder, level + 1);
    exit_section_(builder, level, marker, PG_SELECT_STATEMENT, result, false, null);
    return result;
  }

  // value_expression select_target_1
  static boolean select_target(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = PgExpressionParsing.value_expression(builder, level + 1);
    result = result && select_target_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target_1")) return false;
    // Optional alias: its result is dropped so a target with no alias still succeeds.
    select_alias_definition(builder, level + 1);
    return true;
  }

  // select_target select_target_list_1
  static boolean select_target_list(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target_list")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = select_target(builder, level + 1);
    // Pinning on the first target means a broken later item never rolls back the whole list;
    // `result || pinned` returns true once a target has been read.
    pinned = result; // pin = 1
    result = result && select_target_list_1(builder, level + 1);
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // (select_target_list_1_0)*
  private static boolean select_target_list_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target_list_1")) return false;
    while (true) {
      int pos = current_position_(builder);
      if (!select_target_list_1_0(builder, level + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder, "select_target_list_1", pos)) break;
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target_list_1_0")) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, PG_COMMA);
    pinned = result; // pin = 1
    // Clearing completion variants at this point means only what may follow a comma is offered,
    // not the choices collected before it.
    result = result && report_error_(builder, clearVariants(builder, level + 1));
    // Because the comma pinned this item, a missing target after it is reported as an error but
    // the item still returns true, so the list keeps what was parsed instead of backtracking over
    // the comma.
    result = pinned && select_target(builder, level + 1) && result;
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // set_assignment_0 OP_EQ value_expression
  public static boolean set_assignment(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_assignment")) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<set assignment>");
    result = set_assignment_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, consumeToken(builder, PG_OP_EQ));
    result = pinned && PgExpressionParsing.value_expression(builder, level + 1) && result;
    exit_section_(builder, level, marker, PG_SET_ASSIGNMENT, result, pinned, null);
    return result || pinned;
  }

  // column_list_as_ref_list | <<parseSimpleExpression 1>>
  private static boolean set_assignment_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_assignment_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // A column list is tried first; only if it fails is a simple expression read, with the
    // priority passed as 1.
    result = PgGeneratedParser.column_list_as_ref_list(builder, level + 1);
    if (!result) result = parseSimpleExpression(builder, level + 1, 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // SET set_assignment set_clause_2
  public static boolean set_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_clause")) return false;
    if (!nextTokenIs(builder, PG_SET)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder, level, _NONE_, null);
    result = consumeToken(builder, PG_SET);
    pinned = result; // pin = 1
    // `report_error_` records a missing assignment after SET but keeps going, so the pinned clause
    // still tries to read any further comma-separated assignments.
    result = result && report_error_(builder, set_assignment(builder, level + 1));
    result = pinned && set_clause_2(builder, level + 1) && result;
    exit_section_(builder, level, marker, PG_SET_CLAUSE, result, pinned, null);
    return result || pinned;
  }

  // (set_clause_2_0)*
  private static boolean set_clause_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_clause_2")) return false;
    while (true) {
      int pos = current_position_(builder);
      if (!set_clause_2_0(builder, level + 1)) break;
      // Same guard as the target list: a successful but empty iteration ends the loop.
      if (!empty_element_parsed_guard_(builder, "set_clause_2", pos)) break;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_clause_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // This item is not pinned, so a comma with no assignment after it is rolled back and left for
    // the caller, unlike the comma in the select target list.
    result = consumeToken(builder, PG_COMMA);
    result = result && set_assignment(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // with_clause? select_clause select_into_clause? table_expression? window_clause?
  public static boolean simple_query_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, level, _NONE_, "<simple query expression>");
    result = simple_query_expression_0(builder, level + 1);
    result = result && select_clause(builder, level + 1);
    result = result && simple_query_expression_2(builder, level + 1);
    result = result && simple_query_expression_3(builder, level + 1);
    result = result && simple_query_expression_4(builder, level + 1);
    // The optional WITH, INTO, table and window parts always succeed, so this node fails only when
    // the select clause itself does.
    exit_section_(builder, level, marker, PG_SIMPLE_QUERY_EXPRESSION, result, false, null);
    return result;
  }

  // with_clause?
  private static boolean simple_query_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression_0")) return false;
    with_clause(builder, level + 1);
    return true;
  }

  // select_into_clause?
  private static boolean simple_query_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression_2")) return false;
    select_into_clause(builder, level + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression_3")) return false;
    table_expression(builder, level + 1);
    return true;
  }

  // window_clause?
  private static boolean simple_query_expression_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression_4")) return false;
    window_clause(builder, level + 1);
    return true;
  }

  // ONLY? table_reference OP_MUL?
  public static boolean simple_table_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_table_expression")) return false;
    boolean result = false;
    // A `_COLLAPSE_` section may drop this node when it would only wrap a single child.
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<simple table expression>");
    // ONLY before the table and `*` after it are both optional, so a bare table reference is
    // enough.
    result = simple_table_expression_0(builder, level + 1);
    result = result && table_reference(builder, level + 1);
    result = result && simple_table_expression_2(builder, level + 1);
    exit_section_(builder, level, marker, PG_EXPLICIT_TABLE_EXPRESSION, result, false, null);
    return result;
  }

  // ONLY?
  private static boolean simple_table_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_table_expression_0")) return false;
    consumeToken(builder, PG_ONLY);
    return true;
  }

  // OP_MUL?
  private static boolean simple_table_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_table_expression_2")) return false;
    consumeToken(builder, PG_OP_MUL);
    return true;
  }

  // AS? table_alias_definition_1 <<parseIdentifier>>
  public static boolean table_alias_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_alias_definition")) return false;
    boolean result = false;
    // As a `_LEFT_` section, the alias node also takes in the node that came just before it.
    Marker marker = enter_section_(builder, level, _LEFT_, "<table alias definition>");
    result = table_alias_definition_0(builder, level + 1);
    result = result && table_alias_definition_1(builder, level + 1);
    result = result && parseIdentifier(builder, level + 1);
    exit_section_(builder, level, marker, PG_TABLE_ALIAS_DEFINITION, result, false, null);
    return result;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_alias_definition_0")) return false;
    consumeToken(builder, PG_AS);
    return true;
  }

  // !table_alias_definition_1_0
  private static boolean table_alias_definition_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_alias_definition_1")) return false;
    boolean result = false;
    // A `_NOT_` section is a negative lookahead: the guarded parse is undone either way and only
    // its failure lets the alias go on.
    Marker marker = enter_section_(builder, level, _NOT_, null);
    result = !table_alias_definition_1_0(builder, level + 1);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // reservedKeywordCondition | SET
  private static boolean table_alias_definition_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_alias_definition_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = reservedKeywordCondition(builder, level + 1);
    // SET is rejected as an alias besides the reserved keywords, so in `t SET ...` the word SET is
    // not taken as the table's alias.
    if (!result) result = consumeToken(builder, PG_SET);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &(FROM | WHERE | GROUP | HAVING) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression")) return false;
    boolean result = false;
    // Also a `_COLLAPSE_` section, so a table expression with just one clause may not get its own
    // node.
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<table expression>");
    // This lookahead makes the whole table expression fail unless FROM, WHERE, GROUP or HAVING
    // comes next, even though each clause after it is optional.
    result = table_expression_0(builder, level + 1);
    result = result && table_expression_1(builder, level + 1);
    result = result && table_expression_2(builder, level + 1);
    result = result && table_expression_3(builder, level + 1);
    result = result && table_expression_4(builder, level + 1);
    exit_section_(builder, level, marker, PG_TABLE_EXPRESSION, result, false, null);
    return result;
  }

  // &(table_expression_0_0)
  private static boolean table_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_0")) return false;
    boolean result = false;
    // An `_AND_` section is a positive lookahead that consumes nothing, so the keyword stays in
    // place for the matching clause below.
    Marker marker = enter_section_(builder, level, _AND_, null);
    result = table_expression_0_0(builder, level + 1);
    exit_section_(builder, level, marker, null, result, false, null);
    return result;
  }

  // FROM | WHERE | GROUP | HAVING
  private static boolean table_expression_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, PG_FROM);
    if (!result) result = consumeToken(builder, PG_WHERE);
    if (!result) result = consumeToken(builder, PG_GROUP);
    if (!result) result = consumeToken(builder, PG_HAVING);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_1")) return false;
    from_clause(builder, level + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_2")) return false;
    where_clause(builder, level + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_3")) return false;
    group_by_clause(builder, level + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression_4")) return false;
    having_clause(builder, level + 1);
    return true;
  }

  // order_by_clause? limit_clause? offset_clause? table_op_tail_3 table_op_tail_4
  static boolean table_op_tail(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_op_tail")) return false;
    boolean result = false;
    // The order is fixed: ORDER BY, then LIMIT, then OFFSET; a clause written out of this order is
    // not matched by these optional steps.
    Marker marker = enter_section_(builder);
    result = table_op_tail_0(builder, level + 1);
    result = result && table_op_tail_1(builder, level + 1);
    result = result && table_op_tail_2(builder, level + 1);
    result = result && table_op_tail_3(builder, level + 1);
    result = result && table_op_tail_4(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_op_tail_0")) return false;
    order_by_clause(builder, level + 1);
    return true;
  }

  // limit_clause?
  private static boolean table_op_tail_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_op_tail_1")) return false;
    limit_clause(builder, level + 1);
    return true;
  }

  // offset_clause?
  private static boolean table_op_tail_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_op_tail_2")) return false;
    offset_clause(builder, level + 1);
    return true;
  }

  /**
   * Wraps `into_clause` as a parser object so it can be passed as an argument, one level deeper
   * than the caller.
   */
  final static GeneratedParserUtilBase.Parser into_clause_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return into_clause(b, l + 1);
    }
  };

  /**
   * The PL counterpart of the wrapper above, delegating to `PgPlParsing.pl_into_clause`.
   */
  final static GeneratedParserUtilBase.Parser pl_into_clause_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return PgPlParsing.pl_into_clause(b, l + 1);
    }
  };
}
