package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"RedundantIfStatement", "unused", "UnusedDeclaration", "UnusedAssignment", "LocalVariableHidesMemberVariable"})
public class OraDmlParsing {
  // (ORA_PRESERVE|ORA_PURGE) ORA_MATERIALIZED ORA_VIEW ORA_LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, so runaway recursion ends as a failed match instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_statement_3_0_0(builder_, level_ + 1);
    // Evaluated only when PRESERVE or PURGE matched, so a failed prefix never consumes
    // MATERIALIZED VIEW LOG.
    result_ = result_ && consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_PRESERVE|ORA_PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) result_ = consumeToken(builder_, ORA_PURGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((ORA_DROP ORA_ALL?|ORA_REUSE) ORA_STORAGE)?
  private static boolean truncate_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4")) return false;
    // Optional group: its result is ignored, and on failure the inner section is exited with false
    // so any partly consumed tokens (for example DROP without STORAGE) are rolled back.
    truncate_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (truncate_table_statement_4_0_0 ORA_STORAGE)
  private static boolean truncate_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = truncate_table_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // truncate_table_statement_4_0_0_0|ORA_REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DROP ALL? is tried first; if it fails, its section is rolled back before REUSE is tried at
    // the same position.
    result_ = truncate_table_statement_4_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_DROP ORA_ALL?
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_table_statement_4_0_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ALL?
  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0_1")) return false;
    // ALL is optional, so the result is ignored and the rule always succeeds once the recursion
    // guard passes.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // Fails fast on the first token before a marker is created; the name is what appears in the
    // "expected" message when neither operator is present.
    if (!nextTokenIs(builder_, "<union expression>", ORA_MINUS, ORA_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ORA_UNION_EXPRESSION, result_, pinned_, null);
    // A pinned rule reports success once UNION or MINUS was consumed, even if query_factor is
    // missing. Callers then keep the operator and its error rather than backtracking and trying
    // another rule.
    return result_ || pinned_;
  }

  // ORA_UNION ORA_ALL?|ORA_MINUS
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", ORA_MINUS, ORA_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UNION, with optional ALL, is tried before MINUS; the first alternative that matches wins.
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_MINUS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_UNION ORA_ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  // ORA_AS (value_paren_expression|value_expression)
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_as_clause")) return false;
    if (!nextTokenIs(builder_, ORA_AS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // value_paren_expression|value_expression
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_as_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesised form is tried before the plain expression; the first match wins, so
    // swapping them changes which element a leading '(' produces.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_UNPIVOT ((ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS)? '(' (column_reference | '(' column_list ')') pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UNPIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    result_ = consumeToken(builder_, ORA_UNPIVOT);
    pinned_ = result_; // pin = 1
    // The optional INCLUDE/EXCLUDE NULLS group returns false only when the recursion guard trips,
    // so this line normally keeps result_ true.
    result_ = result_ && report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    // The parse call is evaluated before the trailing result_, so each remaining part is still
    // attempted after an earlier part failed, and every missing piece gets its own error instead
    // of parsing stopping at the first gap.
    result_ = pinned_ && report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element and is not wrapped in report_error_; a failure
    // here still leaves result_ false while pinned_ keeps the rule successful.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_UNPIVOT_CLAUSE, result_, pinned_, null);
    // Returning true after only UNPIVOT matched keeps the keyword in this element with errors
    // attached, so an incomplete clause being typed does not make the enclosing rule try other
    // alternatives.
    return result_ || pinned_;
  }

  // ((ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS)?
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1")) return false;
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // (ORA_INCLUDE|ORA_EXCLUDE) ORA_NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULLS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INCLUDE|ORA_EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INCLUDE);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A single column reference is tried before the parenthesised column list; a failed attempt is
    // rolled back by its section before the list is tried.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_clause_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // At least one unpivot_in_expression is required. Further ones come only after a comma, so a
    // trailing comma fails inside the loop's section and is rolled back.
    result_ = pinned_ && report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, ORA_UNPIVOT_IN_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!unpivot_in_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing the builder, so a repetition
      // that matches nothing cannot spin forever on the same token.
      if (!empty_element_parsed_guard_(builder_, "unpivot_in_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (column_reference | '(' column_list ')') unpivot_as_clause?
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The AS clause is optional and always succeeds, so this rule fails only when neither a column
    // reference nor a parenthesised list is found.
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_in_expression_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // unpivot_as_clause?
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_in_expression_1")) return false;
    // When AS is present, unpivot_as_clause is pinned and succeeds even if no expression follows,
    // keeping AS consumed with an error.
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  // ORA_FOR ORA_UPDATE updatability_clause_2 updatability_clause_3
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // FOR and UPDATE are consumed as a pair; only then is the rule pinned.
    result_ = consumeTokens(builder_, 1, ORA_FOR, ORA_UPDATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    // The last part is not wrapped in report_error_; its failure still clears result_, while
    // pinned_ keeps the FOR UPDATE element.
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_UPDATABILITY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // updatability_clause_2_0?
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2")) return false;
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OF column_reference updatability_clause_2_0_2
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_OF);
    // OF must be followed by a column reference; if it is not, the whole optional group is rolled
    // back and OF is left unconsumed for the next part.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
