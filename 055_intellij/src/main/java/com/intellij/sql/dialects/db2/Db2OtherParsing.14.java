package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2OtherParsing {

  // string_id
  //  : string
  //  | identifier
  //  ;
  static boolean string_id(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting level is too deep, so deeply nested input
    // fails here instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before an identifier, and the first match wins.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // A null element type creates no node of its own. On failure, the section rolls the builder
    // back to where it was entered.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_checked_option
  //   : online_options
  //   | DB2_GENERATE DB2_IDENTITY
  //   | query_optimization_option
  //   ;
  static boolean table_checked_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in this order and the first match wins. A later alternative is
    // reached only after the earlier ones fail and roll back.
    result_ = online_options(builder_, level_ + 1);
    // The type array is passed explicitly, and the pin of 0 means GENERATE IDENTITY must match in
    // full.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{Db2Types.DB2_GENERATE, Db2Types.DB2_IDENTITY});
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_checked_options
  //   : table_checked_option (COMMA table_checked_option)*
  //   ;
  static boolean table_checked_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_checked_option(builder_, level_ + 1);
    // The trailing list may be empty, so this rule needs at least one option.
    result_ = result_ && table_checked_options_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_checked_option)*
  private static boolean table_checked_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_checked_options_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed no tokens, so an element that can match
      // empty input cannot spin forever. pos_ is refreshed after each pass for the next check.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_checked_options_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions is a valid match, so this always succeeds.
    return true;
  }

  // COMMA table_checked_option
  private static boolean table_checked_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_checked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // A comma not followed by an option fails the iteration and rolls the comma back, which ends
    // the loop.
    result_ = result_ && table_checked_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_unchecked_options
  //   : integrity_options (DB2_FULL DB2_ACCESS)? (COMMA integrity_options (DB2_FULL DB2_ACCESS)?)*
  //   ;
  static boolean table_unchecked_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_1(builder_, level_ + 1);
    // Each repeated entry carries its own optional FULL ACCESS, matching the first entry.
    result_ = result_ && table_unchecked_options_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_1")) return false;
    // The result is ignored because the pair is optional. A FULL not followed by ACCESS is rolled
    // back, so the FULL token remains for the caller.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    return true;
  }

  // (COMMA integrity_options (DB2_FULL DB2_ACCESS)?)*
  private static boolean table_unchecked_options_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!table_unchecked_options_2_0(builder_, level_ + 1)) break;
      // This has the same guard against iterations that consume nothing as the checked-options
      // loop.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_unchecked_options_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA integrity_options (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_FULL DB2_ACCESS)?
  private static boolean table_unchecked_options_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2")) return false;
    // The result is ignored because the pair is optional after each comma-separated entry.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    return true;
  }

  /* ********************************************************** */
  // to_descendent_types
  //  : [DB2_TO ((DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*)]
  //  ;
  static boolean to_descendent_types(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types")) return false;
    // The whole TO clause is optional, so this returns true even when no TO follows. A failed TO
    // clause is rolled back inside its own section.
    to_descendent_types_0(builder_, level_ + 1);
    return true;
  }

  // DB2_TO ((DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*)
  private static boolean to_descendent_types_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TO);
    // Once TO has been consumed, one of the two forms must follow. Otherwise the whole optional
    // clause is rolled back.
    result_ = result_ && to_descendent_types_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DB2_ALL DB2_TABLES) | descendent_table_type (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ALL TABLES is tried before the type list, and the first alternative that matches wins.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_ALL, DB2_TABLES);
    if (!result_) result_ = to_descendent_types_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // descendent_table_type (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = descendent_table_type(builder_, level_ + 1);
    result_ = result_ && to_descendent_types_0_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA descendent_table_type)*
  private static boolean to_descendent_types_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!to_descendent_types_0_1_1_1_0(builder_, level_ + 1)) break;
      // This guard is needed because the loop would otherwise repeat forever on an element that
      // consumes nothing.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "to_descendent_types_0_1_1_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA descendent_table_type
  private static boolean to_descendent_types_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // A trailing comma with no type after it fails this iteration and is rolled back.
    result_ = result_ && descendent_table_type(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // transfer_ownership_statement ::= DB2_TRANSFER DB2_OWNERSHIP DB2_OF objects DB2_TO new_owner DB2_PRESERVE DB2_PRIVILEGES
  public static boolean transfer_ownership_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_ownership_statement")) return false;
    // Checking for DB2_TRANSFER up front rejects other input before any marker or recursion work
    // is done.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin value 2 means that once TRANSFER OWNERSHIP has matched, the statement is committed.
    // From then on the parse reports errors instead of backing out, so "TRANSFER OWNERSHIP" alone
    // still yields a statement node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DB2_TRANSFER, DB2_OWNERSHIP, DB2_OF);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, objects(builder_, level_ + 1));
    // The sub-parse sits before "&& result_" so every remaining part is still attempted and
    // reported after an earlier part fails. Putting result_ first would skip the rest once one
    // part is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, new_owner(builder_, level_ + 1)) && result_;
    // A pin of -1 means no pin inside the pair, so PRESERVE without PRIVILEGES fails the pair as a
    // whole.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_PRESERVE, DB2_PRIVILEGES)) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_TRANSFER_OWNERSHIP_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still counts as parsed, so the caller does not try other
    // statement rules on the same tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // values_into_statement ::= DB2_VALUES values_into_statement_1 into_clause
  public static boolean values_into_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement")) return false;
    // This rejects input that does not start with VALUES before opening a section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_VALUES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUES);
    result_ = result_ && values_into_statement_1(builder_, level_ + 1);
    // The pin falls after the value list, not after VALUES. A bare VALUES with no valid list rolls
    // back and lets other rules try, while a missing INTO clause still yields a values-into node
    // with an error.
    pinned_ = result_;
    result_ = result_ && into_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_VALUES_INTO_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // values_into_statement_1_0 | simple_expression
  private static boolean values_into_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized list is tried first because a single simple expression may also start with
    // a left parenthesis. A failed try is rolled back by its own section before the fallback runs.
    result_ = values_into_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN simple_expression values_into_statement_1_0_2 RIGHT_PAREN
  private static boolean values_into_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // The first expression is required, so an empty pair of parentheses falls through to the
    // single-expression alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && values_into_statement_1_0_2(builder_, level_ + 1);
    // A missing right parenthesis fails the whole list and lets the single-expression alternative
    // try.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // values_into_statement_1_0_2_0*
  private static boolean values_into_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!values_into_statement_1_0_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "values_into_statement_1_0_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA simple_expression
  private static boolean values_into_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_into_statement_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // A comma without an expression ends the loop with the comma rolled back, and the list then
    // fails at the right-parenthesis check.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
