package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.subpartition_ref;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;

public class OraDmlParsing {
  private static boolean named_query_definition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_list_1")) return false;
    // Loops over ", named_query_definition" until an item fails. The progress guard below stops
    // the loop if an item succeeds without consuming input. This always returns true, so zero
    // extra definitions is valid.
    int current_position_ = current_position_(builder_);
    while (true) {
      if (!named_query_definition_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "named_query_definition_list_1", current_position_)) break;
      current_position_ = current_position_(builder_);
    }
    return true;
  }

  // <comma> named_query_definition
  private static boolean named_query_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Once the comma is consumed the item is pinned. A comma with no definition after it reports
    // an error but still counts as an item, so the list loop keeps going.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_ONLY <left paren> query_table_expression <right paren>
  public static boolean only_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "only_table_expression")) return false;
    // Fails fast without opening a marker when the next token cannot start this rule.
    if (!nextTokenIs(builder_, ORA_ONLY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ONLY);
    // ONLY pins the rule. From here on a missing part is reported as an error, but the remaining
    // parts are still attempted and the node is still built.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // pinned_ comes first and the inner call comes before "&& result_", so this runs even when the
    // paren was missing. Moving result_ to the front would skip everything after the first error.
    result_ = pinned_ && report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_; exit_section_ reports it instead when the
    // section ends pinned but unsuccessful.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_ORDER ORA_SIBLINGS? ORA_BY order_by_expression_list
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_ORDER);
    // ORDER alone pins the clause, so "ORDER" without BY still yields an ORA_ORDER_BY_CLAUSE node
    // with errors.
    pinned_ = result_;
    // order_by_clause_1 always returns true, so this report_error_ never fires; it only consumes
    // an optional SIBLINGS.
    result_ = result_ && report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_BY)) && result_;
    result_ = pinned_ && order_by_expression_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_SIBLINGS?
  private static boolean order_by_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_1")) return false;
    consumeToken(builder_, ORA_SIBLINGS);
    return true;
  }

  // value_expression (ORA_ASC | ORA_DESC)? (ORA_NULLS ( ORA_FIRST | ORA_LAST ))?
  static boolean order_by_expression(PsiBuilder builder_, int level_) {
    // Not pinned: if value_expression fails, the section rolls back and the entry consumes
    // nothing. The direction and NULLS parts are optional and always return true.
    if (!recursion_guard_(builder_, level_, "order_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && order_by_expression_1(builder_, level_ + 1);
    result_ = result_ && order_by_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_ASC | ORA_DESC)?
  private static boolean order_by_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_1")) return false;
    order_by_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_ASC | ORA_DESC
  private static boolean order_by_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = consumeToken(builder_, ORA_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_NULLS ( ORA_FIRST | ORA_LAST ))?
  private static boolean order_by_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_2")) return false;
    order_by_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NULLS ( ORA_FIRST | ORA_LAST )
  private static boolean order_by_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Each alternative is the full two-token sequence. NULLS FIRST is tried before NULLS LAST, and
    // NULLS alone matches neither.
    result_ = parseTokens(builder_, 0, ORA_NULLS, ORA_FIRST);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_NULLS, ORA_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_expression (<comma> order_by_expression)*
  static boolean order_by_expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The first expression pins the list, so a list that parses one entry succeeds even if later
    // entries have errors.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = order_by_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && order_by_expression_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (<comma> order_by_expression)*
  private static boolean order_by_expression_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_list_1")) return false;
    int current_position_ = current_position_(builder_);
    while (true) {
      // An entry that fails before its comma ends the loop without error. The guard breaks the
      // loop if an entry succeeded but consumed no tokens, which prevents an endless loop.
      if (!order_by_expression_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_expression_list_1", current_position_)) break;
      current_position_ = current_position_(builder_);
    }
    return true;
  }

  // <comma> order_by_expression
  private static boolean order_by_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // As in the named query list, a trailing comma is pinned and reported rather than ending the
    // list quietly.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && order_by_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ORA_OUTER | ORA_JOIN
  static boolean outer_or_join(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "outer_or_join")) return false;
    // The empty frame name means a mismatch adds no expected-token description of its own.
    if (!nextTokenIs(builder_, "", ORA_JOIN, ORA_OUTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Exactly one token is consumed, so "OUTER JOIN" takes two calls of this rule.
    result_ = consumeToken(builder_, ORA_OUTER);
    if (!result_) result_ = consumeToken(builder_, ORA_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> query_expression <right paren>
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // The left paren pins the node, so an unclosed "(" still produces
    // ORA_PARENTHESIZED_QUERY_EXPRESSION with an error.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <left paren> (query_expression subquery_constraint_definition? | from_table) <right paren>
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    // If neither inner alternative matches, the error is reported here but parsing goes on to look
    // for the right paren.
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression subquery_constraint_definition? | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The query alternative is tried first. from_table is attempted only after it fails and its
    // section rolls back. Swapping the order would change which form wins when both could start
    // here.
    result_ = parenthesized_table_expression_1_0(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression subquery_constraint_definition?
  private static boolean parenthesized_table_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && parenthesized_table_expression_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean parenthesized_table_expression_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_1")) return false;
    // The optional constraint's result is ignored, so its absence never fails the query
    // alternative.
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORA_PARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>)) |
  //     (ORA_SUBPARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>))
  public static boolean partition_extension_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause")) return false;
    // The frame name supplies the expected-token description in error messages when neither
    // PARTITION nor SUBPARTITION is next.
    if (!nextTokenIs(builder_, "<partition extension clause>", ORA_PARTITION, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 2, "<partition extension clause>");
    // Unlike the pinned rules above, this rule has no pin. A malformed PARTITION clause rolls back
    // completely and SUBPARTITION is tried next. Because the first alternative starts with
    // PARTITION, the second can only match from a SUBPARTITION token.
    result_ = partition_extension_clause_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1(builder_, level_ + 1);
    // This clause produces the same node type as only_table_expression.
    exit_section_(builder_, level_, marker_, ORA_TABLE_REFERENCING_EXPRESSION, result_, false, null);
    return result_;
  }

  // ORA_PARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>)
  private static boolean partition_extension_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && partition_extension_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren> | <left paren> partition_reference <right paren>
  private static boolean partition_extension_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The FOR form is tried before the bare parenthesized form. Each form starts with a different
    // token, so at most one can match.
    result_ = partition_extension_clause_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren>
  private static boolean partition_extension_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> partition_reference <right paren>
  private static boolean partition_extension_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // A partition name is parsed as a reference element of type SQL_PARTITION_REFERENCE. The
    // subpartition form uses the subpartition_ref rule instead.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SUBPARTITION (ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>)
  private static boolean partition_extension_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && partition_extension_clause_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren> | <left paren> subpartition_ref <right paren>
  private static boolean partition_extension_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = partition_extension_clause_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_FOR <left paren> value_expression <right paren>
  private static boolean partition_extension_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && value_paren_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <left paren> subpartition_ref <right paren>
  private static boolean partition_extension_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extension_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Inside parentheses this uses subpartition_ref, where the partition branch parses a reference
    // directly.
    result_ = result_ && subpartition_ref(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_extension_clause | partition_or_dblink_part_1
  static boolean partition_or_dblink_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_or_dblink_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The partition extension is tried first. The second alternative runs only after the first has
    // failed and consumed nothing.
    result_ = partition_extension_clause(builder_, level_ + 1);
    if (!result_) result_ = partition_or_dblink_part_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
