package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDmlParsing");

  public static boolean any_expression(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. Past the limit the branch fails instead of
    // overflowing the stack on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "any_expression")) return false;
    // Cheap token test before a marker is opened, so non-matching input costs no section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ANY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ANY);
    // A lone ANY becomes an ORA_SPECIAL_LITERAL node.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, ORA_SPECIAL_LITERAL, result_);
    return result_;
  }

  /* ********************************************************** */
  // (AS)? pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition")) return false;
    boolean result_ = false;
    // The frame name "<as alias definition>" is what error messages name for this rule.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 2, "<as alias definition>");
    // Always succeeds, since AS is optional. Failure can only come from the two parts after it.
    result_ = as_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && pivot_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_AS_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // (AS)?
  private static boolean as_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition_0")) return false;
    // The result is ignored on purpose. A missing AS is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // (database_function | column_short_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_assignment_0(builder_, level_ + 1);
    result_ = result_ && cell_for_loop_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_function | column_short_reference
  private static boolean cell_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    // A column reference is tried only when no database function matched at this position.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // update_upsert?
  //  cell_assignment
  //  order_by_clause?
  //  OP_EQ value_expression
  static boolean cell_assignment_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Optional. Never fails, so an item may start directly with the cell target.
    result_ = cell_assignment_item_0(builder_, level_ + 1);
    result_ = result_ && cell_assignment(builder_, level_ + 1);
    // Optional ORDER BY between the cell target and OP_EQ. It never fails.
    result_ = result_ && cell_assignment_item_2(builder_, level_ + 1);
    // Without OP_EQ and a value the whole item fails and its section is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_0")) return false;
    // The result is dropped, so a missing upsert keyword consumes nothing and still counts as
    // success.
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_2")) return false;
    // The result is dropped, so an absent ORDER BY is not an error.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //  cell_assignment_item
  //  cell_assignment_list_2
  //  RIGHT_PAREN
  static boolean cell_assignment_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // Pin after LEFT_PAREN: once the paren is consumed, the rule reports success even if the rest
    // fails, so callers don't backtrack and try other alternatives. Errors are reported here
    // instead.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_item(builder_, level_ + 1));
    // pinned_ is tested before result_ so the tail still runs after a failed first item. This lets
    // parsing resync and reach RIGHT_PAREN. With result_ first, && would skip the tail.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true on any pinned failure. A true result here does not mean the list was well
    // formed.
    return result_ || pinned_;
  }

  // cell_assignment_list_2 ::= cell_assignment_list_2_0*
  private static boolean cell_assignment_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cell_assignment_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the lexer, which would otherwise
      // spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cell_assignment_list_2", pos_)) break;
    }
    // Zero repetitions are valid, so a single-item list passes.
    return true;
  }

  // (COMMA cell_assignment_item)
  private static boolean cell_assignment_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // A COMMA commits to an item. For "(a, )" the missing item is reported as an error, and the
    // next pass finds no COMMA and ends the loop.
    pinned_ = result_; // pin = 1
    result_ = result_ && cell_assignment_item(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_BRACKET
  //   cell_for_loop_list_1
  //  RIGHT_BRACKET
  static boolean cell_for_loop_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_BRACKET);
    pinned_ = result_; // pin = 1
    // report_error_ lets parsing go on to RIGHT_BRACKET even when the loop list is malformed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cell_for_loop_list_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_BRACKET) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // cell_for_loop_list_1 ::= multi_column_for_loop
  //                      | (for_loop_or_value_expression (COMMA for_loop_or_value_expression)*)
  private static boolean cell_for_loop_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // multi_column_for_loop is tried before the plain list, so input both accept becomes a
    // multi-column loop.
    result_ = multi_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = cell_for_loop_list_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (for_loop_or_value_expression (COMMA for_loop_or_value_expression)*)
  private static boolean cell_for_loop_list_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = for_loop_or_value_expression(builder_, level_ + 1);
    // Once one item has matched, a broken COMMA tail becomes an error inside the brackets, not a
    // fallback to another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && cell_for_loop_list_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA for_loop_or_value_expression)*
  private static boolean cell_for_loop_list_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!cell_for_loop_list_1_1_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "cell_for_loop_list_1_1_1", pos_)) break;
    }
    return true;
  }

  // COMMA for_loop_or_value_expression
  private static boolean cell_for_loop_list_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_for_loop_list_1_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && for_loop_or_value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ((IGNORE | KEEP) NAV)? (UNIQUE (DIMENSION | SINGLE REFERENCE))?
  static boolean cell_reference_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_reference_options_0(builder_, level_ + 1);
    result_ = result_ && cell_reference_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((IGNORE | KEEP) NAV)?
  private static boolean cell_reference_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(builder_, level_ + 1);
    return true;
  }

  // (IGNORE | KEEP) NAV
  private static boolean cell_reference_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = cell_reference_options_0_0_0(builder_, level_ + 1);
    // NAV is required once IGNORE or KEEP is seen. If NAV is missing, the section rolls back and
    // the options are treated as absent.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAV);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE | KEEP
  private static boolean cell_reference_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IGNORE);
    // KEEP is tried only if IGNORE was not consumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (UNIQUE (DIMENSION | SINGLE REFERENCE))?
  private static boolean cell_reference_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE ((DIMENSION | SINGLE REFERENCE))
  private static boolean cell_reference_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    // UNIQUE alone is not enough. Without DIMENSION or SINGLE REFERENCE the section is undone and
    // UNIQUE is left unconsumed.
    result_ = result_ && cell_reference_options_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DIMENSION | SINGLE REFERENCE)
  private static boolean cell_reference_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIMENSION);
    // SINGLE and REFERENCE must both appear in this order. A lone SINGLE fails this alternative.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{ORA_SINGLE, ORA_REFERENCE});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // query_expression
  //   | type_reference LEFT_PAREN expression RIGHT_PAREN
  //   | reference followed by RIGHT_PAREN
  //   | value_expression
  static boolean collection_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that succeeds wins. Reordering changes which tree is built for input
    // that more than one branch accepts.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = collection_expression_1(builder_, level_ + 1);
    if (!result_) result_ = collection_expression_2(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_reference LEFT_PAREN expression RIGHT_PAREN
  private static boolean collection_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // All four steps must match. Any miss rolls back to the type reference start so the next
    // alternative sees the original input.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 4);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference followed by RIGHT_PAREN
  private static boolean collection_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A bare reference is taken only when ')' comes next. Otherwise this branch fails and
    // value_expression gets the whole input.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_REFERENCE);
    result_ = result_ && collection_expression_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_PAREN, checked in a section of mode 8
  private static boolean collection_expression_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_2_1")) return false;
    boolean result_ = false;
    // Mode 8 makes this a lookahead, matching the "followed by" rule above. The paren is checked
    // but left for the enclosing rule to consume.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN
  //   simple_column_alias_definition
  //  column_alias_list_2
  //  RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one alias is required after '('. An empty "()" is reported as an error but still
    // counts as consumed by the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, simple_column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list_2 ::= column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
    }
    // Always succeeds, so the list ends at the first token that is not COMMA.
    return true;
  }

  // (COMMA simple_column_alias_definition)
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    // Same pin as the opening paren: after a COMMA the alias is mandatory, and its absence is an
    // error rather than the end of the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_column_alias_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
