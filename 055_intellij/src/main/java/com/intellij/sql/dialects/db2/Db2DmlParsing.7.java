package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  /**
   * Adapter so parseAsTree can call comma_row_constructor repeatedly; it adds one nesting level
   * per call like the direct calls do.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  /**
   * TABLESPACE must be followed by a tablespace reference, or the whole alternative fails.
   */
  private static boolean rename_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean rename_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = rename_instruction_0_2_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The TABLE keyword is optional; the table reference that follows is required.
   */
  private static boolean rename_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2_0")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }


  /**
   * The quick check on RENAME avoids opening a section when the statement cannot match.
   */
  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RENAME)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RENAME);
    result_ = result_ && rename_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, DB2_RENAME_STATEMENT, result_);
    return result_;
  }

  /**
   * The priority-3 expression parse is tried first; the general priority-0 parse is only a
   * fallback, so swapping them would change which form wins.
   */
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Builds the comma-separated row constructors as a tree through parseAsTree; no element type is
   * set here.
   */
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * row_constructor_list_0 always returns true, so this section is always pinned and always
   * reports success; a missing row constructor becomes a reported error, not a failed match.
   */
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The tail runs even when the row constructor failed, because pinned_ stays true, so parsing
    // recovers into any following comma list.
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    return true;
  }

  /**
   * The comma expression is optional; this always returns true whatever it parses.
   */
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /**
   * Negative lookahead: succeeds only when the next token is neither FROM nor INTO, so a keyword
   * that starts the next clause is never taken as a column alias.
   */
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The result of the inner check is inverted; the FROM/INTO match is used only as a test.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, DB2_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, DB2_INTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Optional AS, then the FROM/INTO lookahead, then the alias identifier. If any step fails, the
   * whole alias is dropped and the target ends without one.
   */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, DB2_AS);
    return true;
  }


  /**
   * Pinned on SELECT: a bad or missing target list still yields a select clause node with an
   * error.
   */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ALL or DISTINCT is optional, and at most one of them is read.
   */
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Pinned after the optional WITH clause and the query expression. The clauses after it are
   * optional but fixed in order: INTO, updatability, optimize-for, isolation, concurrent access
   * resolution. Each failure is reported and parsing continues.
   */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_5(builder_, level_ + 1)) && result_;
    // The last optional clause is not wrapped in report_error_, but it always returns true.
    result_ = pinned_ && select_statement_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SELECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The WITH clause is optional; this returns true even when none is present.
   */
  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_5")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean select_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_6")) return false;
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * An expression followed by an optional alias; the alias part always succeeds.
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", target" items. empty_element_parsed_guard_ stops the loop when an iteration
   * consumes nothing, so a non-advancing item cannot spin forever.
   */
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
    }
    return true;
  }

  /**
   * Pinned on the comma: once a comma is consumed this returns true even if no target follows, so
   * the error is reported at that spot and the loop goes on.
   */
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  /**
   * Pinned once the assignment target is parsed. A missing "=" or value is reported without
   * dropping the assignment node.
   */
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    result_ = set_assignment_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, DB2_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * The column list form is tried before a priority-1 expression, so a parenthesised column list
   * is read as a list of references first.
   */
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = Db2GeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_SET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
    result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", assignment" items after the first; the position guard ends the loop if nothing
   * was consumed.
   */
  private static boolean set_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_clause_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_2", pos_)) break;
    }
    return true;
  }

  /**
   * Unlike the select list, this item is not pinned: a comma without a valid assignment after it
   * fails the item and ends the list.
   */
  private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Delegates directly with no recursion guard of its own; the expression parser gets the deeper
   * level.
   */
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }


  /**
   * Pinned on "(": after it, a missing item or closing ")" is reported as an error but the list
   * still counts as matched.
   */
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
