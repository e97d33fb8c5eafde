package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * The per-rule helpers all share the same enter/check/exit shape, so the duplicate-code inspection
 * is silenced.
 */
@SuppressWarnings("Duplicates")
public class Db2DmlParsing {
  // (DB2_ONLY | DB2_OUTER) DB2_LEFT_PAREN table_reference DB2_RIGHT_PAREN
  public static boolean only_table_query_expression(PsiBuilder builder_, int level_) {
    // The guard returns false once level_ gets too deep, which bounds the mutual recursion between
    // query and table rules. Each callee gets level_ + 1 for that reason.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_query_expression")) {
      return false;
    }
    // A cheap look-ahead that rejects the rule before any marker is created. The frame name is
    // what error messages show for the expected element.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<only table query expression>", Db2Types.DB2_ONLY, Db2Types.DB2_OUTER)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<only table query expression>");
    // The rule is not pinned. If any later part fails, the leading ONLY or OUTER is rolled back
    // too and no node is produced.
    result_ = only_table_query_expression_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && table_reference(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    // The ONLY_TABLE_QUERY_EXPRESSION node is only kept when every part matched.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ONLY_TABLE_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // DB2_ONLY | DB2_OUTER
  private static boolean only_table_query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_query_expression_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUTER);
    // With no element type, this exit only rolls back on failure and adds no node of its own.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_OPTIMIZE DB2_FOR number (DB2_ROWS | DB2_ROW)
  static boolean optimize_for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_OPTIMIZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin count passed here and the pin = 1 mark below agree: once OPTIMIZE has been consumed,
    // the clause is committed and later gaps are reported as errors rather than undoing the match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_OPTIMIZE, Db2Types.DB2_FOR);
    // Pinning on the first element means a broken tail never causes backtracking past OPTIMIZE
    // FOR.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // pinned_ comes first and result_ last so that ROWS or ROW is still parsed when the number was
    // missing. The error for the number is already recorded, and parsing lines up again on the
    // trailing keyword.
    result_ = pinned_ && optimize_for_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned clause reports success to its caller even when incomplete. The caller then keeps
    // the partial tree instead of trying another alternative over tokens already consumed.
    return result_ || pinned_;
  }

  // DB2_ROWS | DB2_ROW
  private static boolean optimize_for_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_clause_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROW);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ORDER DB2_BY (DB2_INPUT DB2_SEQUENCE | order_by_item ((COMMA order_by_item))*)
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_ORDER, Db2Types.DB2_BY);
    // Once ORDER BY is consumed the clause stays, so a bad or empty item list yields an error
    // inside an ORDER_BY_CLAUSE node rather than no node.
    pinned_ = result_; // pin = 1
    result_ = result_ && order_by_clause_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DB2_INPUT DB2_SEQUENCE | order_by_item ((COMMA order_by_item))*
  private static boolean order_by_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // INPUT SEQUENCE is tried before the item list. When only INPUT matches, the section rolls
    // back and the list is tried from the same position.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_INPUT, Db2Types.DB2_SEQUENCE);
    if (!result_) result_ = order_by_clause_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item ((COMMA order_by_item))*
  private static boolean order_by_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = order_by_item(builder_, level_ + 1);
    result_ = result_ && order_by_clause_2_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((COMMA order_by_item))*
  private static boolean order_by_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1_1")) {
      return false;
    }
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!order_by_clause_2_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever on the same position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "order_by_clause_2_1_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds; only the first item is mandatory.
    return true;
  }

  // (COMMA order_by_item)
  private static boolean order_by_clause_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_2_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && order_by_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_0 | order_by_item_1
  static boolean order_by_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = order_by_item_0(builder_, level_ + 1);
    // ORDER OF is only tried when no simple expression parses at this position.
    if (!result_) result_ = order_by_item_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_expression order_by_item_0_1
  private static boolean order_by_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_by_item_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_item_0_1_0?
  private static boolean order_by_item_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1")) {
      return false;
    }
    // The direction is optional, so its result is ignored and the item succeeds on the expression
    // alone.
    order_by_item_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DB2_ASC order_by_item_0_1_0_0_1 | DB2_DESC order_by_item_0_1_0_1_1
  private static boolean order_by_item_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = order_by_item_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = order_by_item_0_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_ASC order_by_item_0_1_0_0_1
  private static boolean order_by_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // After ASC the only suffix accepted is NULLS LAST. Any other NULLS form is left unconsumed
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ASC);
    result_ = result_ && order_by_item_0_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DB2_NULLS DB2_LAST]
  private static boolean order_by_item_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_0_1")) return false;
    // Optional pair; the 0 means no pin, so a lone NULLS is not consumed and not reported here.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NULLS, Db2Types.DB2_LAST);
    return true;
  }

  // DB2_DESC order_by_item_0_1_0_1_1
  private static boolean order_by_item_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // After DESC the only suffix accepted is NULLS FIRST.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESC);
    result_ = result_ && order_by_item_0_1_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [DB2_NULLS DB2_FIRST]
  private static boolean order_by_item_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_0_1_0_1_1")) return false;
    SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NULLS, Db2Types.DB2_FIRST);
    return true;
  }

  // DB2_ORDER DB2_OF table_reference
  private static boolean order_by_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_item_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ORDER, Db2Types.DB2_OF);
    // The target is parsed as a plain reference node typed SQL_TABLE_REFERENCE, not through the
    // table_reference rule.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing query expression but lets parsing go on to the closing
    // paren, so one bad subquery does not swallow the rest of the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // As in parenthesized_query_expression, a bad body is reported but the RIGHT_PAREN is still
    // looked for.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression|from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The query form is tried before from_table. The surrounding section rolls back a failed
    // attempt, so from_table starts at the same token.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_factor ((union_expression))* (inner_table_op_tail)
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    // INTERSECT is folded into query_factor, so it binds tighter than the union_expression loop
    // that follows. For example, A UNION B INTERSECT C groups as A UNION (B INTERSECT C).
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // inner_table_op_tail must succeed too, or the whole expression fails and rolls back.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // ((union_expression))*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) {
      return false;
    }
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!union_expression(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  // query_primary ((intersect_expression))*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((intersect_expression))*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) {
      return false;
    }
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  // simple_query_expression | parenthesized_query_expression | values_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first success wins. A parenthesized query is
    // only tried once the simple form fails.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rename_instruction_0 DB2_TO simple_identifier
  public static boolean rename_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction")) {
      return false;
    }
    boolean result_ = false;
    // Not pinned. A missing TO or target name undoes the whole instruction and returns false
    // without an error node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename instruction>");
    result_ = rename_instruction_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The resulting node type is DB2_RENAME_TO_CLAUSE, not a type named after this rule.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_RENAME_TO_CLAUSE, result_, false, null);
    return result_;
  }

  // rename_instruction_0_0 | rename_instruction_0_1 | rename_instruction_0_2
  private static boolean rename_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = rename_instruction_0_0(builder_, level_ + 1);
    if (!result_) result_ = rename_instruction_0_1(builder_, level_ + 1);
    if (!result_) result_ = rename_instruction_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DB2_INDEX index_reference
  private static boolean rename_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_instruction_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INDEX);
    // The index name becomes an SQL_INDEX_REFERENCE node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
