/*
 * Recursive-descent rules for PostgreSQL data-manipulation statements: queries with set operators,
 * FROM lists, joins and window clauses, plus INSERT, UPDATE, DELETE, TRUNCATE and WITH-led
 * statements. Every rule is a static method that takes the shared PsiBuilder and a nesting level,
 * returns whether it matched, and wraps consumed tokens in markers whose element types shape the
 * tree. dml_statement picks a statement kind; queries descend from query_expression through
 * query_factor and query_primary to simple_query_expression, whose FROM part runs
 * comma_join_expression, from_table, table_primary and join_expression. Once a rule's pin matches,
 * later gaps are reported as errors instead of failing the rule.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgDdlParsing.*;
import static com.intellij.sql.dialects.postgresql.PgExpressionParsing.*;
import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Grammar rules of the PostgreSQL parser for DML statements.
 */
public class PgDmlParsing {

  /**
   * Logger registered under this class's fully qualified name.
   */
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgDmlParsing");

  // '[' value_expression range_expression? ']'
  static boolean array_item_expression(PsiBuilder builder_, int level_) {
    // Each rule opens with recursion_guard_, which fails the rule once the level passes the
    // builder's nesting limit; every call down passes level_ + 1, so input nested as deep as
    // a[b[c[...]]] stops there instead of growing the stack without bound.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression")) return false;
    // Cheap lookahead: without a '[' the rule fails before any marker exists, which lets the
    // subscript loop in column_ref_with_array_1 end at once.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_BRACKET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 4, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_BRACKET);
    // Pinned on '[': from here the rule returns true even when the index or ']' is missing, so a
    // trailing a[ keeps its bracket and reports the gap instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // Each later step reads pinned_ && report_error_(...) && result_, so it still runs after an
    // earlier part failed. Example a[1:2]: value_expression reads 1, array_item_expression_2 reads
    // :2 through range_expression, then ']' closes the item.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, array_item_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_BRACKET) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // range_expression?
  private static boolean array_item_expression_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression_2")) return false;
    // The range is optional: its result is dropped and true returned, so a plain index such as [3]
    // passes.
    range_expression(builder_, level_ + 1);
    return true;
  }

  /**
   * Column name followed by zero or more subscripts, e.g. arr[1][2:3]; the short column reference
   * is required and a failure rolls the section back, while the subscripts may be absent.
   */
  static boolean column_ref_with_array(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && column_ref_with_array_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // array_item_expression*
  private static boolean column_ref_with_array_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_1")) return false;
    // pos_ is the position before each subscript; empty_element_parsed_guard_ breaks the loop if
    // an iteration succeeded without advancing, which would otherwise repeat forever, and pos_ is
    // re-read after every pass.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!array_item_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_ref_with_array_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_ref_with_array ((',' column_ref_with_array))*
  static boolean column_ref_with_array_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = column_ref_with_array(builder_, level_ + 1);
    // Pinned after the first column, so in (a, ) the missing column after the comma is reported
    // while the list is kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_ref_with_array_list_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((',' column_ref_with_array))*
  private static boolean column_ref_with_array_list_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Each pass reads one ', column' pair; the loop ends at the first token that is not a comma.
      if (!column_ref_with_array_list_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_ref_with_array_list_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' column_ref_with_array
  private static boolean column_ref_with_array_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_ref_with_array_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    // Pinned on the comma: once a comma is read the pair commits, so a dangling comma is reported
    // inside the list rather than rolled back into the following token.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_ref_with_array(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // '(' column_ref_with_array_list ')'
  public static boolean column_with_array_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "column_with_array_list_as_ref_list")) return false;
    // Fails before opening a section unless '(' is next, which is how insert_into_target_1_0 skips
    // the column list when the table name stands alone.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // Pinned on '(', so a missing ')' or a bad column still leaves a list node with an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, column_ref_with_array_list(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    // Finished as PG_REFERENCE_LIST: for (a, b[1]) the parentheses and both references sit in one
    // list node, the subscript inside the second reference.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // comma_join_expression : from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Opened with modifier 1, the value of _COLLAPSE_, and frame name "<comma join expression>",
    // the label the builder uses for this section in error messages.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // Pinned after the first from_table: FROM a, b, c puts three from_table items in one
    // PG_JOIN_EXPRESSION section, and FROM a, leaves an error after the comma instead of failing
    // the clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Same position guard as the other list loops: a pass that matched without moving the
      // builder ends the loop.
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    // Pinned on the comma. clearVariants then runs through report_error_, and from_table is
    // chained on pinned_, so the table after the comma is still tried whatever the middle step
    // returned.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ',' row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // Reached in this class through comma_row_constructor_parser_, which
    // row_constructor_comma_expression hands to parseAsTree; the nextTokenIs check ends each
    // repetition at the first token that is not a comma without opening a marker.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMA)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    // Pinned on the comma, so VALUES (1), with nothing after the comma reports the missing row.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // Here clearVariants runs after the row, not before it as in the FROM list, and its result
    // joins the chain through pinned_.
    result_ = pinned_ && PgGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_dml_instruction
  //     :
  // 'from' 'only'? table_reference table_alias_definition? using_table_list_clause? dml_where_clause? returning_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Entered right after DELETE and requires FROM next; DELETE alone fails here, and the pin on
    // DELETE in delete_statement_inner turns that into a reported error.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FROM);
    // Pinned on FROM. For DELETE FROM ONLY orders o USING u WHERE o.id = u.id RETURNING o.id, each
    // later part is attempted in order, and only the table reference among them is required, so
    // its absence is reported while the node survives.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_6(builder_, level_ + 1) && result_;
    // Finished as PG_DML_INSTRUCTION, the same type insert_dml_instruction and
    // update_dml_instruction produce.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'only'?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // Optional keyword: the result of consumeToken is dropped and true returned, so a table name
    // directly after FROM is accepted.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // table_alias_definition?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    // Example: in DELETE FROM orders o WHERE ..., o becomes the alias; which tokens may serve as
    // an alias is decided by the lookahead inside table_alias_definition.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // using_table_list_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    // The USING list is a comma_join_expression, so several tables and joins may follow: DELETE
    // FROM a USING b, c JOIN d ON ... WHERE ....
    using_table_list_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    // dml_where_clause rather than where_clause, so WHERE CURRENT OF cursor is accepted here as
    // well as a plain condition.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_6")) return false;
    // Optional RETURNING; in PL context it may also carry an INTO target through
    // returning_clause_2.
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // delete_statement : delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Plain section finished as PG_DELETE_STATEMENT around delete_statement_inner; the repeated
    // DELETE check fails before any marker is opened.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, PgTypes.PG_DELETE_STATEMENT, result_);
    return result_;
  }

  // 'delete' delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on DELETE: DELETE followed by anything unusable still returns true with an error, so
    // dml_statement does not go on to try truncate_statement.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // delete_statement_left : delete_statement_inner
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) return false;
    boolean result_ = false;
    // Modifier 2, the value of _LEFT_: on success the PG_DELETE_STATEMENT node is extended back to
    // begin at the node completed just before it, which in with_dml_statement is the WITH clause.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DELETE_STATEMENT, result_, false, null);
    return result_;
  }

  // 'distinct' ('on' '(' value_expression (',' value_expression)*  ')')?
  public static boolean distinct_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DISTINCT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISTINCT);
    // Pinned on DISTINCT; DISTINCT without ON is complete, because the ON part is optional.
    pinned_ = result_; // pin = 1
    result_ = result_ && distinct_clause_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DISTINCT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('on' '(' value_expression (',' value_expression)*  ')')?
  private static boolean distinct_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1")) return false;
    // The ON part's result is dropped, so plain DISTINCT passes; if ON is present that part
    // commits on its own pin.
    distinct_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'on' '(' value_expression (',' value_expression)*  ')'
  private static boolean distinct_clause_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    // Once ON is read, '(' , the first expression, further expressions and ')' are all attempted;
    // DISTINCT ON (a, b) yields two expressions, and DISTINCT ON (a keeps the clause and reports
    // the missing ')'.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, distinct_clause_1_0_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' value_expression)*
  private static boolean distinct_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0_3")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Position guard as in the other loops: a pass that matched without moving ends the loop.
      if (!distinct_clause_1_0_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "distinct_clause_1_0_3", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' value_expression
  private static boolean distinct_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_clause_1_0_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    // Pinned on the comma, so a comma with no expression after it is reported inside the ON list.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // dml_statement : with_dml_statement | select_statement | insert_statement | update_statement | delete_statement | truncate_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Alternatives run in order and the first success wins; a failed one rolls back its own
    // tokens. WITH comes first because with_dml_statement is pinned once its WITH clause matches,
    // so a statement led by WITH is claimed there and select_statement never sees its leading
    // WITH.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // Modifier 1 (_COLLAPSE_) with frame name "<dml statement>", the label used for this section
    // when reporting what was expected.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<dml statement>");
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    // No pin: when all six alternatives fail, the section rolls back and the builder is at the
    // starting token again.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_DML_STATEMENT, result_, false, null);
    return result_;
  }

  // WHERE search_condition | WHERE CURRENT OF cursor_name
  public static boolean dml_where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_where_clause")) return false;
    if (!nextTokenIs(b, PG_WHERE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WHERE);
    // Pinned on WHERE, so WHERE with a missing condition is reported but kept.
    p = r; // pin = 1
    r = r && dml_where_clause_1(b, l + 1);
    // Finished as PG_WHERE_CLAUSE, the same type where_clause produces, so both WHERE forms look
    // alike in the tree.
    exit_section_(b, l, m, PG_WHERE_CLAUSE, r, p, null);
    return r || p;
  }

  // CURRENT OF cursor_name | value_expression
  private static boolean dml_where_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_where_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CURRENT OF is tried first; if it does not fully match, its section rolls back and
    // value_expression starts again at the same token.
    r = dml_where_clause_1_0(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CURRENT OF cursor_name
  private static boolean dml_where_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dml_where_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Pin 0 means no pinning inside consumeTokens: both CURRENT and OF must match, as in WHERE
    // CURRENT OF c1, before the cursor reference is read.
    r = consumeTokens(b, 0, PG_CURRENT, PG_OF);
    r = r && parseReference(b, l + 1, SQL_CURSOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE [ ONLY ] table_name [ * ]
  public static boolean explicit_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression")) return false;
    // No pin below: TABLE without a following table name rolls back entirely, leaving the token
    // for the caller's next alternative.
    if (!nextTokenIs(b, PG_TABLE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLE);
    r = r && explicit_table_expression_1(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    r = r && explicit_table_expression_3(b, l + 1);
    // Finished as PG_EXPLICIT_TABLE_EXPRESSION, the type also produced by lateral_query_expression
    // and simple_table_expression.
    exit_section_(b, m, PG_EXPLICIT_TABLE_EXPRESSION, r);
    return r;
  }

  // [ ONLY ]
  private static boolean explicit_table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_1")) return false;
    consumeToken(b, PG_ONLY);
    return true;
  }

  // [ * ]
  private static boolean explicit_table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_3")) return false;
    // The star is the multiplication token PG_OP_MUL, as in TABLE parent *; its result is dropped,
    // so the star is optional.
    consumeToken(b, PG_OP_MUL);
    return true;
  }

  // FETCH { FIRST | NEXT } [number] row_rows ONLY
  public static boolean fetch_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause")) return false;
    if (!nextTokenIs(b, PG_FETCH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_FETCH);
    // Pinned on FETCH: FETCH FIRST 5 ROWS ONLY reads every part, FETCH NEXT ROW ONLY omits the
    // count, and a missing ONLY is reported while the clause is kept.
    p = r; // pin = 1
    r = r && report_error_(b, fetch_clause_1(b, l + 1));
    r = p && report_error_(b, fetch_clause_2(b, l + 1)) && r;
    r = p && report_error_(b, row_rows(b, l + 1)) && r;
    r = p && consumeToken(b, PG_ONLY) && r;
    exit_section_(b, l, m, PG_FETCH_CLAUSE, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_FIRST);
    // FIRST is tried before NEXT; one of them is required, and a failure here is reported under
    // the pin while the later parts are still tried.
    if (!r) r = consumeToken(b, PG_NEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean fetch_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_clause_2")) return false;
    // The count is optional: the result of parseNumber is dropped and true returned.
    parseNumber(b, l + 1);
    return true;
  }

  // [ RANGE | ROWS ] frame_pos |
  //  [ RANGE | ROWS ] BETWEEN frame_pos AND frame_pos
  public static boolean frame_clause(PsiBuilder b, int l) {
    // frame_clause_0 returns true whenever its guard passes, so the outcome rests on
    // frame_clause_1; with no pin, a failed bound rolls back a RANGE or ROWS already read.
    if (!recursion_guard_(b, l, "frame_clause")) return false;
    boolean r = false;
    // Frame name "<frame clause>" labels this section in error messages.
    Marker m = enter_section_(b, l, _NONE_, "<frame clause>");
    r = frame_clause_0(b, l + 1);
    r = r && frame_clause_1(b, l + 1);
    exit_section_(b, l, m, PG_FRAME_CLAUSE, r, false, null);
    return r;
  }

  // [ RANGE | ROWS ]
  private static boolean frame_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_0")) return false;
    frame_clause_0_0(b, l + 1);
    return true;
  }

  // RANGE | ROWS
  private static boolean frame_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RANGE);
    if (!r) r = consumeToken(b, PG_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  // frame_pos |
  //  BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The single-bound form is tried first: ROWS 3 PRECEDING matches frame_pos directly. When
    // frame_pos fails, its section rolls back and frame_clause_1_1 tries BETWEEN bound AND bound
    // from the same token.
    r = frame_pos(b, l + 1);
    if (!r) r = frame_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_clause_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Unpinned: a BETWEEN with a missing AND or second bound rolls the whole alternative back,
    // leaving the frame clause to fail.
    r = consumeToken(b, PG_BETWEEN);
    r = r && frame_pos(b, l + 1);
    r = r && consumeToken(b, PG_AND);
    r = r && frame_pos(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CURRENT ROW |
  //  { UNBOUNDED | value_expression } { PRECEDING | FOLLOWING }
  static boolean frame_pos(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // CURRENT ROW is checked first; if the pair does not match, frame_pos_1 starts again at the
    // same token.
    r = parseTokens(b, 0, PG_CURRENT, PG_ROW);
    if (!r) r = frame_pos_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // { UNBOUNDED | value_expression } { PRECEDING | FOLLOWING }
  private static boolean frame_pos_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = frame_pos_1_0(b, l + 1);
    // A bound needs both halves: 3 PRECEDING or UNBOUNDED FOLLOWING; a value without a direction
    // rolls back.
    r = r && frame_pos_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // { UNBOUNDED | value_expression }
  private static boolean frame_pos_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // UNBOUNDED is tested as a keyword before value_expression, so UNBOUNDED PRECEDING is read as
    // the keyword form.
    r = consumeToken(b, PG_UNBOUNDED);
    if (!r) r = value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PRECEDING | FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "frame_pos_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_PRECEDING);
    if (!r) r = consumeToken(b, PG_FOLLOWING);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(
  //	<<reservedKeywordCondition>> |
  //	CROSS |
  //	EXCEPT |
  //	FETCH |
  //	FOR |
  //	FULL |
  //	GROUP |
  //	HAVING |
  //	INNER |
  //	INTERSECT |
  //	JOIN |
  //	LEFT |
  //	LIMIT |
  //	LOOP |
  //	NATURAL |
  //	OFFSET |
  //	ON |
  //	ORDER |
  //	RETURNING |
  //	RIGHT |
  //	THEN |
  //	UNION |
  //	USING |
  //	WHERE |
  //	WINDOW |
  //	WITH
  //)
  static boolean from_alias_condition(PsiBuilder b, int l) {
    // Negative lookahead for FROM aliases. With FROM users u the token u passes; with FROM users
    // JOIN orders ..., JOIN fails the check, so from_alias_definition gives up and the join is
    // parsed instead.
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r = false;
    // Modifier 16 is the value of _NOT_: whatever from_alias_condition_0 consumed is rolled back
    // at exit, so the check inspects the next token without moving the builder.
    Marker m = enter_section_(b, l, 16, null);
    // The inner result is inverted: a matched keyword means no alias may start here.
    r = !from_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // <<reservedKeywordCondition>> |
  //	CROSS |
  //	EXCEPT |
  //	FETCH |
  //	FOR |
  //	FULL |
  //	GROUP |
  //	HAVING |
  //	INNER |
  //	INTERSECT |
  //	JOIN |
  //	LEFT |
  //	LIMIT |
  //	LOOP |
  //	NATURAL |
  //	OFFSET |
  //	ON |
  //	ORDER |
  //	RETURNING |
  //	RIGHT |
  //	THEN |
  //	UNION |
  //	USING |
  //	WHERE |
  //	WINDOW |
  //	WITH
  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // reservedKeywordCondition is consulted first, then each clause or join keyword is tried with
    // consumeTokenFast until one matches; the token read is undone by the enclosing NOT section.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PG_CROSS);
    if (!r) r = consumeTokenFast(b, PG_EXCEPT);
    if (!r) r = consumeTokenFast(b, PG_FETCH);
    if (!r) r = consumeTokenFast(b, PG_FOR);
    if (!r) r = consumeTokenFast(b, PG_FULL);
    if (!r) r = consumeTokenFast(b, PG_GROUP);
    if (!r) r = consumeTokenFast(b, PG_HAVING);
    if (!r) r = consumeTokenFast(b, PG_INNER);
    if (!r) r = consumeTokenFast(b, PG_INTERSECT);
    if (!r) r = consumeTokenFast(b, PG_JOIN);
    if (!r) r = consumeTokenFast(b, PG_LEFT);
    if (!r) r = consumeTokenFast(b, PG_LIMIT);
    if (!r) r = consumeTokenFast(b, PG_LOOP);
    if (!r) r = consumeTokenFast(b, PG_NATURAL);
    if (!r) r = consumeTokenFast(b, PG_OFFSET);
    if (!r) r = consumeTokenFast(b, PG_ON);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_RETURNING);
    if (!r) r = consumeTokenFast(b, PG_RIGHT);
    if (!r) r = consumeTokenFast(b, PG_THEN);
    if (!r) r = consumeTokenFast(b, PG_UNION);
    if (!r) r = consumeTokenFast(b, PG_USING);
    if (!r) r = consumeTokenFast(b, PG_WHERE);
    if (!r) r = consumeTokenFast(b, PG_WINDOW);
    if (!r) r = consumeTokenFast(b, PG_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  // [AS] from_alias_condition identifier [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    // Modifier 2 (_LEFT_) with frame name "<from alias definition>": on success the
    // PG_FROM_ALIAS_DEFINITION node is extended back to begin at the node completed just before
    // it, the table source it names.
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, 2, "<from alias definition>");
    // Unpinned: AS followed by a listed keyword, or by no usable identifier, rolls back AS as
    // well. FROM t AS x (a, b) gives alias x with column aliases a and b.
    r = from_alias_definition_0(b, l + 1);
    r = r && from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    r = r && from_alias_definition_3(b, l + 1);
    exit_section_(b, l, m, PG_FROM_ALIAS_DEFINITION, r, false, null);
    return r;
  }

  // [AS]
  private static boolean from_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_0")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [column_alias_list]
  private static boolean from_alias_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, PG_FROM)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_FROM);
    // Pinned on FROM, so FROM with no table after it keeps the clause and reports the missing
    // list.
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, PG_FROM_CLAUSE, r, p, null);
    return r || p;
  }

  // table_primary followed by an optional part and the rest of the table expression
  static boolean from_table(PsiBuilder b, int l) {
    // Pinned on table_primary: once a table source matches, an alias problem is reported while the
    // join loop still runs.
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = table_primary(b, l + 1);
    p = r; // pin = 1
    // The alias step runs before the joins, so in FROM a x JOIN b ON ..., x becomes a's alias and
    // JOIN then fails from_alias_condition and ends alias matching.
    r = r && report_error_(b, from_table_1(b, l + 1));
    r = p && from_table_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // optional part after table_primary
  private static boolean from_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_1")) return false;
    from_table_1_0(b, l + 1);
    return true;
  }
  // NO_ALIAS | from_alias_definition
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The "NO_ALIAS" key is the one from_typed_alias_definition passes to setOn once a typed
    // column list is read; it is tested first, and an ordinary alias is attempted only when
    // clearIfOn returns false. FROM f(1) AS t(a int) arrives here with the typed alias already
    // read.
    r_ = PgGeneratedParserUtil.clearIfOn(builder_, level_ + 1, "NO_ALIAS");
    if (!r_) r_ = from_alias_definition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_2")) return false;
    while (true) {
      // Each join_expression is a left section, so each JOIN found here wraps what came before it:
      // FROM a JOIN b ON x JOIN c ON y nests the a-b join inside the join with c.
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!join_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "from_table_2", pos_)) break;
    }
    return true;
  }

  /**
   * Typed alias after a table function: AS, an optional name, then a typed column list, e.g. AS
   * t(id int, name text). Modifier 2 (_LEFT_) makes the node begin at the function call completed
   * before it. No pin, so a failed column list rolls back AS too. On success it calls setOn with
   * "NO_ALIAS", which from_table_1_0 tests next.
   */
  public static boolean from_typed_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_typed_alias_definition")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_AS)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_AS);
    r_ = r_ && from_typed_alias_definition_1(builder_, level_ + 1);
    r_ = r_ && PgDdlParsing.column_typed_alias_list(builder_, level_ + 1);
    // setOn runs only once the column list has matched, and its result joins the rule's outcome.
    r_ = r_ && PgGeneratedParserUtil.setOn(builder_, level_ + 1, "NO_ALIAS");
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_FROM_TYPED_ALIAS_DEFINITION, r_, false, null);
    return r_;
  }

  // Identifier?
  private static boolean from_typed_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "from_typed_alias_definition_1")) return false;
    // The alias name is optional: the result of parseIdentifier is dropped, so AS (a int) also
    // passes.
    PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /**
   * GROUP BY followed by one or more comma-separated expressions, e.g. GROUP BY region, year;
   * finished as PG_GROUP_BY_CLAUSE.
   */
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_GROUP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pin index 1 inside consumeTokens commits after GROUP: GROUP without BY is reported but
    // returns true, which then pins the rest of this rule.
    r_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_GROUP, PgTypes.PG_BY);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // The comma step is not pinned: GROUP BY a, with nothing usable after the comma rolls that
    // comma back and the clause ends after a.
    r_ = p_ && group_by_clause_3(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_GROUP_BY_CLAUSE, r_, p_, null);
    return r_ || p_;
  }

  //(COMMA value_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /**
   * HAVING followed by one or more comma-separated expressions, pinned on HAVING and finished as
   * PG_HAVING_CLAUSE.
   */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_HAVING)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_HAVING);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // Comma steps are unpinned as in GROUP BY, so a trailing comma with no expression is rolled
    // back.
    r_ = p_ && having_clause_2(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_HAVING_CLAUSE, r_, p_, null);
    return r_ || p_;
  }

  // (COMMA value_expression)*
  private static boolean having_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause_2")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!having_clause_2_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "having_clause_2", pos_)) break;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean having_clause_2_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause_2_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    r_ = r_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /**
   * Trailing clauses of a whole query expression: table_op_tail reads ORDER BY, LIMIT, OFFSET,
   * FETCH and a PL INTO, then an optional FOR UPDATE or FOR SHARE follows. Every part is optional,
   * so when none is present the rule matches zero tokens.
   */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 4, null);
    r_ = table_op_tail(builder_, level_ + 1);
    r_ = r_ && inner_table_op_tail_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    // The FOR clause is optional: its result is dropped and true returned.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // insert_into_clause (PG_DEFAULT PG_VALUES | values_expression | query_expression) returning_clause?
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // Entered right after INSERT and requires INTO next; INSERT alone fails here, and the pin on
    // INSERT in insert_statement_inner reports it.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = insert_into_clause(builder_, level_ + 1);
    // Pinned once insert_into_clause returns true, which it does as soon as INTO is read; for
    // INSERT INTO t VALUES (1) RETURNING id the source and RETURNING are then attempted with
    // errors reported rather than rolled back.
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    r_ = p_ && insert_dml_instruction_2(builder_, level_ + 1) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_DML_INSTRUCTION, r_, p_, null);
    return r_ || p_;
  }

  //PG_DEFAULT PG_VALUES | values_expression | query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // DEFAULT VALUES first, then a VALUES list, then any query. Since values_expression is pinned
    // on VALUES and tried before query_expression, VALUES rows here are not wrapped in a
    // PG_QUERY_EXPRESSION node.
    r_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_DEFAULT, PgTypes.PG_VALUES);
    if (!r_) r_ = values_expression(builder_, level_ + 1);
    if (!r_) r_ = query_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * INTO plus the target table and column list, pinned on INTO so a missing table is reported; it
   * has no node type, the target supplies PG_TABLE_COLUMN_LIST.
   */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    p_ = r_;
    r_ = r_ && insert_into_target(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // !( PG_LEFT_PAREN PG_SELECT )
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // nextTokenIsFast rejects anything but '(' before a marker exists, so with no parenthesis the
    // check fails and the optional column list is skipped.
    if (!PgGeneratedParserUtil.nextTokenIsFast(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r_ = false;
    // Modifier 16 (_NOT_): the '(' and SELECT read by the inner check are rolled back.
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Inverted result: INSERT INTO t (a, b) SELECT ... passes and the list is read, while INSERT
    // INTO t (SELECT ...) fails here so the parenthesized query is left for
    // insert_dml_instruction_1.
    r_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // PG_LEFT_PAREN PG_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PgTypes.PG_LEFT_PAREN);
    r_ = r_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SELECT);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // table_reference (insert_into_column_list_condition column_with_array_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean r_ = false;
    // Frame name "<insert into target>"; finished as PG_TABLE_COLUMN_LIST spanning the table
    // reference and any column list, e.g. t (a, b[2]).
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<insert into target>");
    r_ = PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r_ = r_ && insert_into_target_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_TABLE_COLUMN_LIST, r_, false, null);
    return r_;
  }

  //(insert_into_column_list_condition column_with_array_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_with_array_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    // If the lookahead rejects, this section rolls back and the optional part is empty; once it
    // passes, column_with_array_list_as_ref_list is pinned on '(' and keeps its own errors.
    r_ = insert_into_column_list_condition(builder_, level_ + 1);
    r_ = r_ && column_with_array_list_as_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /**
   * Plain section finished as PG_INSERT_STATEMENT around insert_statement_inner; the repeated
   * INSERT check fails before a marker is opened.
   */
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = insert_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, PgTypes.PG_INSERT_STATEMENT, r_);
    return r_;
  }

  // PG_INSERT insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INSERT);
    // Pinned on INSERT, so INSERT followed by anything unusable returns true with an error instead
    // of letting dml_statement try later alternatives.
    p_ = r_;
    r_ = r_ && insert_dml_instruction(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /**
   * Same body as insert_statement but opened with modifier 2 (_LEFT_), so inside
   * with_dml_statement the PG_INSERT_STATEMENT node begins at the WITH clause completed before it.
   */
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = insert_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INSERT_STATEMENT, r_, false, null);
    return r_;
  }

  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // Modifier 2 (_LEFT_) section: A INTERSECT B INTERSECT C becomes ((A INTERSECT B) INTERSECT
    // C), each PG_INTERSECT_EXPRESSION wrapping the node before its operator.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, null);
    r_ = intersect_op(builder_, level_ + 1);
    // Pinned after the operator, so INTERSECT with no query after it is reported and kept.
    p_ = r_;
    r_ = r_ && query_primary(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INTERSECT_EXPRESSION, r_, p_, null);
    return r_ || p_;
  }

  // PG_INTERSECT (PG_ALL | PG_DISTINCT)?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTERSECT);
    // ALL or DISTINCT may follow INTERSECT; the result of the optional step is dropped.
    r_ = r_ && intersect_op_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (PG_ALL | PG_DISTINCT)?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    intersect_op_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL | PG_DISTINCT
  private static boolean intersect_op_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!r_) r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DISTINCT);
    PgGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /**
   * Plain-SQL INTO target of a SELECT: INTO, optional TEMPORARY or TEMP, optional TABLE, then a
   * table, e.g. INTO TEMP TABLE snapshot. Pinned on INTO so each later part is still attempted
   * after a gap; into_clause_parser_ supplies it to select_into_clause outside PL context.
   */
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    p_ = r_;
    r_ = r_ && PgGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    r_ = p_ && PgGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && r_;
    r_ = p_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, m_, PgTypes.PG_INTO_CLAUSE, r_, p_, null);
    return r_ || p_;
  }

  // temporary_or_temp?
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    PgDdlParsing.temporary_or_temp(builder_, level_ + 1);
    return true;
  }

  // TABLE?
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, PG_ON)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_ON);
    // Pinned on ON, so ON without a condition is reported and the join keeps its node.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_, pinned_;
    // Modifier 2 (_LEFT_) with frame name "<join>": on success the PG_JOIN_EXPRESSION node begins
    // at the node completed before the join keyword, usually the left table.
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_op(builder_, level_ + 1);
    // Pinned after join_op, so a JOIN whose right side is missing keeps the node with an error.
    // The right side is a full from_table, which may carry its own alias and joins.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ON is tried before USING, and neither is required, which lets CROSS JOIN and NATURAL JOIN
    // stand without a condition.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NATURAL? (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // No pin: everything before JOIN is optional but JOIN itself is required, so LEFT OUTER JOIN
    // reads three tokens while LEFT followed by anything else rolls back to LEFT.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    consumeToken(builder_, PG_NATURAL);
    return true;
  }

  // (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1")) return false;
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CROSS);
    if (!result_) result_ = consumeToken(builder_, PG_INNER);
    // CROSS and INNER stand alone; the LEFT, RIGHT or FULL branch may add OUTER.
    if (!result_) result_ = join_op_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LEFT);
    if (!result_) result_ = consumeToken(builder_, PG_RIGHT);
    if (!result_) result_ = consumeToken(builder_, PG_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2_1")) return false;
    consumeToken(builder_, PG_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    if (!nextTokenIs(builder_, PG_LATERAL)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LATERAL);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    // pin = 2 commits only after both LATERAL and '(' match. LATERAL func(x) fails at the
    // parenthesis, rolls back LATERAL, and table_primary then tries
    // table_procedure_call_expression, which reads its own optional LATERAL.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    // Finished as PG_EXPLICIT_TABLE_EXPRESSION, the same type simple_table_expression and
    // explicit_table_expression produce.
    exit_section_(builder_, level_, marker_, PG_EXPLICIT_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LIMIT (ALL | Number)
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, PG_LIMIT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LIMIT);
    // Pinned on LIMIT, so a value that is neither ALL nor accepted by parseNumber is reported and
    // the clause is kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && limit_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ALL | Number)
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before parseNumber: LIMIT ALL or LIMIT 10.
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS LEFT_PAREN returning_expression RIGHT_PAREN
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    // Common-table entry such as totals(k, v) AS (SELECT ...), with frame name "<named query
    // definition>". Unpinned: any missing piece rolls back the whole definition, and with_clause
    // reports the gap through report_error_.
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_AS);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // returning_expression lets the body be a SELECT, INSERT, UPDATE or DELETE.
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, PgTypes.PG_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OFFSET Number row_rows?
  public static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_OFFSET);
    pinned_ = result_; // pin=1
    // Pinned on OFFSET: OFFSET 20 ROWS or OFFSET 20; a missing number is reported and row_rows is
    // still tried.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && offset_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_OFFSET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // row_rows?
  private static boolean offset_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause_2")) return false;
    row_rows(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 1 inside consumeTokens commits after ORDER, so a missing BY is reported while the
    // clause is kept and pinned.
    result_ = consumeTokens(builder_, 1, PgTypes.PG_ORDER, PgTypes.PG_BY);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // offset_ holds the position before each comma step; empty_element_parsed_guard_ breaks the
    // loop if a step matched without advancing.
    int offset_ = current_position_(builder_);
    while (true) {
      // The comma step is unpinned: ORDER BY a, with no expression after the comma rolls the comma
      // back and the list ends after a.
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", offset_)) break;
      offset_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression (asc_desc | using_operator_clause)? nulls_first_or_last?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // Expression, then an optional direction or USING operator, then optional NULLS placement,
    // e.g. created_at DESC NULLS LAST or price USING >; no node type of its own.
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (asc_desc | using_operator_clause)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc_desc | using_operator_clause
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // asc_desc from PgDdlParsing is tried before the USING operator form.
    result_ = PgDdlParsing.asc_desc(builder_, level_ + 1);
    if (!result_) result_ = using_operator_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // nulls_first_or_last?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    PgDdlParsing.nulls_first_or_last(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    // Pinned on '(' and finished as PG_PARENTHESIZED_QUERY_EXPRESSION; (SELECT 1) UNION (SELECT 2)
    // gives two such primaries under one query expression.
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    pinned_ = result_; // pin=1
    // Pinned on '(': once the parenthesis is read, a failing body is reported rather than letting
    // table_primary try its later forms.
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARENTHESIZED_TABLE_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // query_expression is attempted first and rolls back on failure: (SELECT id FROM t) parses as
    // a query, while (a JOIN b ON a.id = b.id) falls through to from_table.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PARTITION BY value_expression partition_by_clause_3
  public static boolean partition_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_clause")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin index 1 commits after PARTITION, so a missing BY is reported; PARTITION BY a, b reads
    // two expressions.
    result_ = consumeTokens(builder_, 1, PgTypes.PG_PARTITION, PgTypes.PG_BY);
    pinned_ = result_; // pin=1
    result_ = result_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && partition_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PgTypes.PG_PARTITION_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  static final Parser comma_row_constructor_parser_ = new Parser() {
    // Adapter used with parseAsTree: adds one nesting level and runs comma_row_constructor.
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  /**
   * Wraps PgPlParsing.pl_into_clause as a Parser; it is the PL-context branch that
   * pl_into_if_available and select_into_clause give to if_pl.
   */
  static final Parser pl_into_clause_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgPlParsing.pl_into_clause(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // (',' value_expression)*
  private static boolean partition_by_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_clause_3")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!partition_by_clause_3_0(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "partition_by_clause_3", pos_)) break;
    }
    return true;
  }

  // ',' value_expression
  private static boolean partition_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The comma step is unpinned, so a trailing comma with no expression is rolled back and the
    // list ends.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static final Parser pl_into_if_available_0_1_parser_ = new Parser() {
    // Adapter for the non-PL branch of pl_into_if_available; the method it runs reads nothing.
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_into_if_available_0_1(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // pl_into_clause in PL context, otherwise nothing
  static boolean pl_into_if_available(PsiBuilder builder_, int level_) {
    // Passes if_pl the PL-context INTO parser and the empty parser, so outside PL code this step
    // consumes no tokens.
    return PgGeneratedParser.if_pl(builder_, level_ + 1, pl_into_clause_parser_, pl_into_if_available_0_1_parser_);
  }

  // empty
  private static boolean pl_into_if_available_0_1(PsiBuilder builder_, int level_) {
    // Empty alternative: returns true without reading, which makes the optional INTO a no-op
    // outside PL context.
    return true;
  }

  /* ********************************************************** */
  // query_factor union_expression*  inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // Modifier 1 (_COLLAPSE_) with frame name "<query expression>". INTERSECT binds tighter
    // because query_factor gathers intersect_expression* before the union loop: A UNION B
    // INTERSECT C groups B INTERSECT C first. The tail runs last, so in SELECT a FROM t UNION
    // SELECT b FROM u ORDER BY 1 the ORDER BY belongs to the whole query.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      // Each union_expression is a left section, so A UNION B EXCEPT C becomes ((A UNION B) EXCEPT
      // C).
      if (!union_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = PgGeneratedParserUtil.current_position_(builder_);
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // values_expression | simple_query_expression | parenthesized_query_expression | explicit_table_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // VALUES first, then a SELECT form optionally led by WITH, then a parenthesized query, then
    // TABLE name; each failed attempt rolls back before the next starts.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ':' value_expression
  public static boolean range_expression(PsiBuilder builder_, int level_) {
    // Frame name "<range expression>" with modifier 2 (_LEFT_) and type PG_BINARY_EXPRESSION: for
    // a[1:3] the node begins at the already parsed 1, so 1:3 becomes one binary expression. No
    // pin, so a colon with no upper bound is rolled back and array_item_expression then looks for
    // ']'.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "range_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<range expression>");
    // The colon is matched by its text ":" rather than by a token type.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_BINARY_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // 'RETURNING' select_target_list pl_into_if_available?
  public static boolean returning_clause(PsiBuilder builder_, int level_) {
    // Pinned on RETURNING: RETURNING id, name reads a select-style target list, and in PL context
    // RETURNING id INTO new_id adds the INTO through returning_clause_2.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_RETURNING);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    result_ = pinned_ && returning_clause_2(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_RETURNING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // pl_into_if_available?
  private static boolean returning_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement_inner | insert_statement_inner | update_statement_inner | delete_statement_inner
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    // Body of a named query: SELECT first, then INSERT, UPDATE, DELETE. The inner variants are
    // used, so no PG_SELECT_STATEMENT or other statement wrapper is built, only
    // PG_RETURNING_EXPRESSION; modifier 1 (_COLLAPSE_) and frame name "<returning expression>".
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 1, "<returning expression>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_RETURNING_EXPRESSION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // value_paren_expression | value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The parenthesized form is tried first, so (1, 'a') is read as one row; a bare value as in
    // VALUES 1 falls back to value_expression.
    result_ = PgExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // comma_row_constructor, parsed as a tree
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // Modifier 2 (_LEFT_) with frame name "<row constructor comma expression>"; parseAsTree
    // repeats the ', row' parser, and the section has no node type of its own.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<row constructor comma expression>");
    result_ = PgGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // <<empty>> row_constructor row_constructor_comma_expression? table_op_tail
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = row_constructor_list_0(builder_, level_ + 1);
    // The first element is the empty step, which returns true, so the rule is pinned before any
    // row: VALUES with nothing usable after it still returns true and reports the missing row. For
    // VALUES (1, 'a'), (2, 'b') ORDER BY 1 LIMIT 1, row_constructor reads the first row, the comma
    // expression the second, and table_op_tail the ORDER BY and LIMIT.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, row_constructor_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    // Reads nothing and has no recursion guard; its only role is to give row_constructor_list a
    // step that matches so the pin takes hold.
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'ROWS' | 'ROW'
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "row_rows")) return false;
    // nextTokenIs with an empty frame name checks for ROW or ROWS before any marker is opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_ROW, PG_ROWS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // ROWS is tried before ROW; either is accepted.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROWS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ROW);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | LIMIT | LOOP | OFFSET | ORDER | RETURNING | THEN | UNION | WHERE | WINDOW | WITH)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    // Modifier 16 (_NOT_) lookahead used when a select target has no AS. SELECT total sum FROM t
    // takes sum as an alias; in SELECT total FROM t the FROM keyword fails the check. Unlike the
    // FROM alias list, this one includes FROM and leaves out join words such as JOIN, LEFT and ON.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<reservedKeywordCondition>> | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | LIMIT | LOOP | OFFSET | ORDER | RETURNING | THEN | UNION | WHERE | WINDOW | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // reservedKeywordCondition is consulted first, then each listed keyword is tried until one
    // matches; the enclosing NOT section rolls back whatever was read.
    result_ = PgGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_EXCEPT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FETCH);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FOR);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_FROM);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_GROUP);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_HAVING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_INTERSECT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LIMIT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_LOOP);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_OFFSET);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_ORDER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_RETURNING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_THEN);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_UNION);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WHERE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WINDOW);
    if (!result_) result_ = PgGeneratedParserUtil.consumeTokenFast(builder_, PG_WITH);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('AS' | select_alias_condition) identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // Modifier 2 (_LEFT_) with frame name "<select alias definition>": the
    // PG_SELECT_ALIAS_DEFINITION node begins at the target expression before it. Unpinned, so a
    // failed identifier rolls back AS too and select_target_1 finds no alias.
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 2, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // 'AS' | select_alias_condition
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // When AS is present the keyword lookahead is skipped, so it guards only the bare form; after
    // AS, parseIdentifier alone decides.
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    if (!result_) result_ = select_alias_condition(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // <<if_pl ('SELECT' | 'PERFORM') 'SELECT'>> select_clause_1 select_clause_2 select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<select clause>");
    // if_pl chooses select_clause_0_0_parser_, SELECT or PERFORM, in PL context and
    // select_clause_0_1_parser_, SELECT only, otherwise, so PERFORM outside PL code does not start
    // a select clause.
    result_ = PgGeneratedParser.if_pl(builder_, level_ + 1, select_clause_0_0_parser_, select_clause_0_1_parser_);
    // Pinned on the leading keyword: SELECT with no targets keeps the clause and reports the
    // missing list, while ALL/DISTINCT and the PL INTO are tried in between.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'SELECT' | 'PERFORM'
  private static boolean select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_PERFORM);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static final Parser select_clause_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_clause_0_0(builder_, level_ + 1);
    }
  };

  // 'SELECT'
  private static boolean select_clause_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Non-PL branch for select_clause: consumes SELECT directly.
   */
  static final Parser select_clause_0_1_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParserUtil.consumeToken(builder_, PG_SELECT);
    }
  };

  // select_clause_1_0?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | distinct_clause
  private static boolean select_clause_1_0(PsiBuilder builder, int level) {
    // ALL is tried before distinct_clause; the whole step is optional in select_clause_1.
    if (!recursion_guard_(builder, level, "select_clause_1_0")) return false;
    boolean r = false;
    Marker marker = enter_section_(builder);
    r = consumeToken(builder, PG_ALL);
    if (!r) r = distinct_clause(builder, level + 1);
    exit_section_(builder, marker, null, r);
    return r;
  }

  /**
   * Optional PL INTO right after SELECT and any ALL or DISTINCT, before the target list, as in
   * SELECT INTO v count(*) FROM t; outside PL code it consumes nothing.
   */
  private static boolean select_clause_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_clause_2")) return false;
    pl_into_if_available(builder, level + 1);
    return true;
  }

  /**
   * INTO after the target list: pl_into_clause_parser_ in PL context, otherwise
   * into_clause_parser_ for SELECT ... INTO [TEMP] [TABLE] name; simple_query_expression treats
   * the result as optional.
   */
  static boolean select_into_clause(PsiBuilder b, int l) {
    return PgGeneratedParser.if_pl(b, l + 1, pl_into_clause_parser_, into_clause_parser_);
  }

  // <select statement inner>
  public static boolean select_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_statement")) return false;
    boolean result = false;
    // Frame name "<select statement>"; the whole query_expression, set operators and tail
    // included, is wrapped in PG_SELECT_STATEMENT.
    Marker marker = enter_section_(builder, level, _NONE_, "<select statement>");
    result = select_statement_inner(builder, level + 1);
    exit_section_(builder, level, marker, PG_SELECT_STATEMENT, result, false, null);
    return result;
  }

  // query_expression
  static boolean select_statement_inner(PsiBuilder builder, int level) {
    // No guard or section of its own: it adds one level and delegates, so the caller's section
    // decides the wrapping node.
    return query_expression(builder, level + 1);
  }

  // <select statement inner>
  public static boolean select_statement_left(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_statement_left")) return false;
    boolean result = false;
    // _LEFT_ section: inside with_dml_statement the PG_SELECT_STATEMENT node begins at the WITH
    // clause already completed.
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
    // Expression first, then an optional alias, e.g. price * qty AS total or price * qty total.
    result = PgExpressionParsing.value_expression(builder, level + 1);
    result = result && select_target_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "select_target_1")) return false;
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
    // Pinned after the first target, so later comma problems are reported while the list is kept.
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
    // Pinned on the comma: SELECT a, FROM t reports the missing target after the comma instead of
    // handing the comma back.
    pinned = result; // pin = 1
    result = result && report_error_(builder, clearVariants(builder, level + 1));
    result = pinned && select_target(builder, level + 1) && result;
    exit_section_(builder, level, marker, null, result, pinned, null);
    return result || pinned;
  }

  // set_assignment_0 OP_EQ value_expression
  public static boolean set_assignment(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_assignment")) return false;
    boolean result = false, pinned = false;
    // Frame name "<set assignment>". Pinned on the left side: for SET a = 1 or SET (b, c) = (2,
    // 3), once the target is read a missing '=' or value is reported and the PG_SET_ASSIGNMENT
    // node stays.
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
    // The parenthesized column list is tried first; otherwise parseSimpleExpression, called with
    // argument 1, reads a single target.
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
    // Pinned on SET, so UPDATE t SET with nothing after it is reported but kept.
    pinned = result; // pin = 1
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
      if (!empty_element_parsed_guard_(builder, "set_clause_2", pos)) break;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "set_clause_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    // The comma step is unpinned: when no assignment target follows a comma, the comma is rolled
    // back and the list ends.
    result = consumeToken(builder, PG_COMMA);
    result = result && set_assignment(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // with_clause? select_clause select_into_clause? table_expression? window_clause?
  public static boolean simple_query_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "simple_query_expression")) return false;
    boolean result = false;
    // Frame name "<simple query expression>"; only select_clause is required, and WITH, INTO, the
    // table expression and WINDOW are tried around it in grammar order. Unpinned, so a failing
    // select_clause rolls back a leading WITH as well. ORDER BY and LIMIT are not read here; the
    // tail of query_expression takes them.
    Marker marker = enter_section_(builder, level, _NONE_, "<simple query expression>");
    result = simple_query_expression_0(builder, level + 1);
    result = result && select_clause(builder, level + 1);
    result = result && simple_query_expression_2(builder, level + 1);
    result = result && simple_query_expression_3(builder, level + 1);
    result = result && simple_query_expression_4(builder, level + 1);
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
    // Modifier _COLLAPSE_ with frame name "<simple table expression>", finished as
    // PG_EXPLICIT_TABLE_EXPRESSION; ONLY parent * reads all three parts.
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<simple table expression>");
    result = simple_table_expression_0(builder, level + 1);
    // table_reference is used rather than a bare parseReference, so the reference also gets its
    // own PG_TABLE_REFERENCE node.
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
    // _LEFT_ section: on success PG_TABLE_ALIAS_DEFINITION begins at the node before it, the table
    // reference in UPDATE and DELETE. Unpinned, so when the lookahead rejects the next token, AS
    // is rolled back too.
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
    // _NOT_ predicate: rolls back what the inner check read and passes only when neither a
    // reserved keyword nor SET follows, which keeps UPDATE t SET a = 1 from taking SET as the
    // alias of t.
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
    if (!result) result = consumeToken(builder, PG_SET);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &(FROM | WHERE | GROUP | HAVING) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_expression")) return false;
    boolean result = false;
    // Modifier _COLLAPSE_ with frame name "<table expression>". The lookahead comes first because
    // every clause after it is optional: without it the rule would succeed on zero tokens after
    // every SELECT list.
    Marker marker = enter_section_(builder, level, _COLLAPSE_, "<table expression>");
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
    // _AND_ predicate: the keyword read by the inner check is rolled back, so from_clause and the
    // others see it again.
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
    // Any one of the four keywords satisfies the lookahead, so SELECT 1 WHERE x builds a table
    // expression with no FROM.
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
    // Each part returns true whenever its guard passes, so the tail can match zero tokens; the
    // order fixes ORDER BY, LIMIT, OFFSET, FETCH, INTO. For LIMIT 5 ORDER BY a, ORDER BY is
    // skipped, LIMIT is taken, and ORDER is left for the caller.
    if (!recursion_guard_(builder, level, "table_op_tail")) return false;
    boolean result = false;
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
   * Adapter for the non-PL branch of select_into_clause: adds one level and runs into_clause.
   */
  final static GeneratedParserUtilBase.Parser into_clause_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return into_clause(b, l + 1);
    }
  };

  // fetch_clause?
  private static boolean table_op_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_3")) return false;
    fetch_clause(builder_, level_ + 1);
    return true;
  }

  // pl_into_if_available?
  private static boolean table_op_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_4")) return false;
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // values_expression | parenthesized_table_expression | lateral_query_expression | table_procedure_call_expression | simple_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // Order: VALUES, '(' forms, LATERAL (query), function call, plain table. A plain name such as
    // orders reaches simple_table_expression only after table_procedure_call_expression fails and
    // rolls back.
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = values_expression(builder_, level_ + 1);
    if (!r) r = parenthesized_table_expression(builder_, level_ + 1);
    if (!r) r = lateral_query_expression(builder_, level_ + 1);
    if (!r) r = table_procedure_call_expression(builder_, level_ + 1);
    if (!r) r = simple_table_expression(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_LATERAL? <<parseDatabaseFunction false>> from_typed_alias_definition?
  static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    // For LATERAL generate_series(1, 3) AS g(n int): optional LATERAL, the call through
    // parseDatabaseFunction with false, then the optional typed alias. Unpinned, so a failed call
    // gives back a LATERAL already read.
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = table_procedure_call_expression_0(builder_, level_ + 1);
    r = r && parseDatabaseFunction(builder_, level_ + 1, false);
    r = r && table_procedure_call_expression_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_LATERAL?
  private static boolean table_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_0")) return false;
    consumeToken(builder_, PG_LATERAL);
    return true;
  }

  // from_typed_alias_definition?
  private static boolean table_procedure_call_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_2")) return false;
    // from_typed_alias_definition calls setOn with "NO_ALIAS" when it matches, which
    // from_table_1_0 tests right after.
    from_typed_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean r = false;
    // Modifier _COLLAPSE_ with frame name "<table reference>"; the SQL_TABLE_REFERENCE result is
    // wrapped in PG_TABLE_REFERENCE.
    Marker m = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, m, PG_TABLE_REFERENCE, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // PG_TRUNCATE PG_TABLE? PG_ONLY? table_ref_list ((PG_RESTART|PG_CONTINUE) PG_IDENTITY)? cascade_restrict?
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement")) return false;
    if (!nextTokenIs(builder_, PG_TRUNCATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_TRUNCATE);
    r = r && truncate_statement_1(builder_, level_ + 1);
    // pin = 2 sits after the optional TABLE step, which returns true whenever its guard passes, so
    // TRUNCATE alone commits. TRUNCATE TABLE ONLY a, b RESTART IDENTITY CASCADE reads every part;
    // a missing table list is reported and the statement kept.
    p = r; // pin = 2
    r = r && report_error_(builder_, truncate_statement_2(builder_, level_ + 1));
    r = p && report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, truncate_statement_4(builder_, level_ + 1)) && r;
    r = p && truncate_statement_5(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, PG_TRUNCATE_STATEMENT, r, p, null);
    return r || p;
  }

  // PG_TABLE?
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  // PG_ONLY?
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // ((PG_RESTART|PG_CONTINUE) PG_IDENTITY)?
  private static boolean truncate_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4")) return false;
    truncate_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (PG_RESTART|PG_CONTINUE) PG_IDENTITY
  private static boolean truncate_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = truncate_statement_4_0_0(builder_, level_ + 1);
    // RESTART or CONTINUE must be followed by IDENTITY; otherwise this optional step rolls back
    // and the keyword is left unconsumed.
    r = r && consumeToken(builder_, PG_IDENTITY);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_RESTART|PG_CONTINUE
  private static boolean truncate_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_RESTART);
    if (!r) r = consumeToken(builder_, PG_CONTINUE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // cascade_restrict?
  private static boolean truncate_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_5")) return false;
    PgDdlParsing.cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // nextTokenIs with frame name "<union expression>" rejects anything but UNION or EXCEPT before
    // a marker exists, so the loop in query_expression_1 ends cheaply.
    if (!nextTokenIs(builder_, "<union expression>", PG_EXCEPT, PG_UNION)) return false;
    boolean r = false, p = false;
    // _LEFT_ section: each PG_UNION_EXPRESSION begins at the node completed before its operator,
    // giving left-nested chains.
    Marker m = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    r = union_op(builder_, level_ + 1);
    // Pinned after the operator, so SELECT 1 UNION with nothing after it is reported and kept.
    p = r; // pin = 1
    // query_factor rather than query_primary, so an INTERSECT chain on the right stays inside this
    // union operand.
    r = r && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UNION_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (PG_UNION|PG_EXCEPT) (PG_ALL|PG_DISTINCT)?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", PG_EXCEPT, PG_UNION)) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = union_op_0(builder_, level_ + 1);
    r = r && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_UNION|PG_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_UNION);
    if (!r) r = consumeToken(builder_, PG_EXCEPT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (PG_ALL|PG_DISTINCT)?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    union_op_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL|PG_DISTINCT
  private static boolean union_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_ALL);
    if (!r) r = consumeToken(builder_, PG_DISTINCT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOR ((PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?)*
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, PG_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_FOR);
    // Pinned on FOR. The item loop may match zero items, so FOR followed by something else still
    // yields the clause; FOR UPDATE OF a NOWAIT SHARE OF b reads two items.
    p = r; // pin = 1
    r = r && updatability_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UPDATABILITY_CLAUSE, r, p, null);
    return r || p;
  }

  // ((PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?)*
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    int c = current_position_(builder_);
    while (true) {
      if (!updatability_clause_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "updatability_clause_1", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // (PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = updatability_clause_1_0_0(builder_, level_ + 1);
    r = r && updatability_clause_1_0_1(builder_, level_ + 1);
    r = r && updatability_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_UPDATE|PG_SHARE
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_UPDATE);
    if (!r) r = consumeToken(builder_, PG_SHARE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (PG_OF table_ref_list)?
  private static boolean updatability_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_1")) return false;
    updatability_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_OF table_ref_list
  private static boolean updatability_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    // OF must be followed by a table list; otherwise this optional step rolls back OF.
    r = consumeToken(builder_, PG_OF);
    r = r && PgDdlParsing.table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_NOWAIT?
  private static boolean updatability_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_2")) return false;
    consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // PG_ONLY? <<parseReference SQL_TABLE_REFERENCE>> table_alias_definition? set_clause from_clause? dml_where_clause? returning_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean r = false, p = false;
    // Frame name "<update dml instruction>", finished as PG_DML_INSTRUCTION.
    Marker m = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    r = update_dml_instruction_0(builder_, level_ + 1);
    // The pin sits on the optional ONLY step, which returns true whenever its guard passes, so the
    // instruction commits right after UPDATE. UPDATE t x SET a = 1 FROM u WHERE t.id = u.id
    // RETURNING a tries each part in order, and a missing table or SET clause is reported rather
    // than failing.
    p = r; // pin = 1
    r = r && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, set_clause(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && r;
    r = p && update_dml_instruction_6(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, PG_DML_INSTRUCTION, r, p, null);
    return r || p;
  }

  // PG_ONLY?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // table_alias_definition?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    // from_clause here, so UPDATE ... FROM accepts a full comma and join list.
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = update_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, m, PG_UPDATE_STATEMENT, r);
    return r;
  }

  // PG_UPDATE update_dml_instruction, shared by update_statement and update_statement_left
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_UPDATE);
    p = r; // pin = 1
    r = r && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, m, null, r, p, null);
    return r || p;
  }

  // update_statement_inner in a left-extending section
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false;
    // _LEFT_ section: inside with_dml_statement the PG_UPDATE_STATEMENT node begins at the WITH
    // clause completed before it.
    Marker m = enter_section_(builder_, level_, _LEFT_, null);
    r = update_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UPDATE_STATEMENT, r, false, null);
    return r;
  }

  /*
  using_clause: USING column_list_as_ref_list
  */
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    // Pinned on USING, as in JOIN b USING (id); a missing column list is reported and the clause
    // kept.
    p = r;
    r = r && PgGeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, PG_USING_CLAUSE, r, p, null);
    return r || p;
  }

  /*
  using_operator_clause: USING (OP_LT | OP_GT | OP_GE | OP_LE | operator_reference)
  private
  */
  static boolean using_operator_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_operator_clause")) return false;
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    p = r;
    r = r && using_operator_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // OP_LT | OP_GT | OP_GE | OP_LE | operator_reference
  private static boolean using_operator_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_operator_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The four comparison tokens are tried before the operator reference; the section is pinned on
    // USING and has no node type of its own.
    r = consumeToken(b, PG_OP_LT);
    if (!r) r = consumeToken(b, PG_OP_GT);
    if (!r) r = consumeToken(b, PG_OP_GE);
    if (!r) r = consumeToken(b, PG_OP_LE);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  using_table_list_clause: USING comma_join_expression
  */
  public static boolean using_table_list_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_table_list_clause")) return false;
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    // Pinned on USING; the list is a comma_join_expression, so DELETE FROM a USING b JOIN c ON ...
    // is accepted.
    p = r;
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, PG_USING_TABLE_LIST_CLAUSE, r, p, null);
    return r || p;
  }

  /*
  values_expression: VALUES row_constructor_list
  */
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, PG_VALUES)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_VALUES);
    // Pinned on VALUES; row_constructor_list pins itself at once through its empty first step.
    p = r;
    r = r && row_constructor_list(b, l + 1);
    exit_section_(b, l, m, PG_VALUES_EXPRESSION, r, p, null);
    return r || p;
  }

  /*
  where_clause: WHERE value_expression
  */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, PG_WHERE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WHERE);
    // Pinned on WHERE; a plain condition only, without the CURRENT OF form that dml_where_clause
    // adds.
    p = r;
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, PG_WHERE_CLAUSE, r, p, null);
    return r || p;
  }

  /*
  window_body: LEFT_PAREN (window_name_condition window_reference)? partition_by_clause? order_by_clause? frame_clause? RIGHT_PAREN
  private
  */
  static boolean window_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_LEFT_PAREN);
    // Pinned on '(': each optional part is tried in order even after an earlier one reported an
    // error, and a missing ')' is reported, e.g. (w1 PARTITION BY a ORDER BY b ROWS 2 PRECEDING).
    p = r;
    r = r && report_error_(b, window_body_1(b, l + 1));
    r = p && report_error_(b, window_body_2(b, l + 1)) && r;
    r = p && report_error_(b, window_body_3(b, l + 1)) && r;
    r = p && report_error_(b, window_body_4(b, l + 1)) && r;
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (window_name_condition window_reference)?
  private static boolean window_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    window_body_1_0(b, l + 1);
    return true;
  }

  // window_name_condition window_reference
  private static boolean window_body_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The name check runs first, so in (PARTITION BY a) the keyword is not read as a base window
    // name, while in (w ORDER BY b) w is referenced.
    r = window_name_condition(b, l + 1);
    // The base window name uses PG_WINDOW_REFERENCE, the same type window_definition uses for the
    // name it defines.
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_2")) return false;
    partition_by_clause(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_3")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_4")) return false;
    frame_clause(b, l + 1);
    return true;
  }

  /*
  window_clause: WINDOW window_definition (COMMA window_definition)*
  */
  public static boolean window_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, PG_WINDOW)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WINDOW);
    // Pinned on WINDOW: WINDOW w1 AS (...), w2 AS (w1 ORDER BY x) reads two definitions.
    p = r;
    r = r && report_error_(b, window_definition(b, l + 1));
    r = p && window_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, PG_WINDOW_CLAUSE, r, p, null);
    return r || p;
  }

  // (COMMA window_definition)*
  private static boolean window_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!window_clause_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "window_clause_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA window_definition
  private static boolean window_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The comma step is unpinned, so a comma not followed by a full definition is rolled back.
    r = consumeToken(b, PG_COMMA);
    r = r && window_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  window_definition: window_reference AS window_body
  */
  public static boolean window_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r = false;
    // Frame name "<window definition>"; unpinned, so a name without AS or body rolls back and
    // window_clause reports the gap.
    Marker m = enter_section_(b, l, _NONE_, "<window definition>");
    r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    r = r && consumeToken(b, PG_AS);
    r = r && window_body(b, l + 1);
    exit_section_(b, l, m, PG_WINDOW_DEFINITION, r, false, null);
    return r;
  }

  /*
  private window_name_condition: !(reserved_keyword | PG_BETWEEN | PG_CURRENT | PG_ORDER | PG_PARTITION | PG_RANGE | PG_ROWS | PG_UNBOUNDED)
  private
  */
  static boolean window_name_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition")) return false;
    boolean r = false;
    // _NOT_ predicate: keywords that may open a window body are rejected as base names, and
    // whatever the inner check read is rolled back.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !window_name_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // reserved_keyword | PG_BETWEEN | PG_CURRENT | PG_ORDER | PG_PARTITION | PG_RANGE | PG_ROWS | PG_UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PG_BETWEEN);
    if (!r) r = consumeTokenFast(b, PG_CURRENT);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_PARTITION);
    if (!r) r = consumeTokenFast(b, PG_RANGE);
    if (!r) r = consumeTokenFast(b, PG_ROWS);
    if (!r) r = consumeTokenFast(b, PG_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  with_clause: WITH RECURSIVE? named_query_definition (COMMA named_query_definition)*
  */
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, PG_WITH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WITH);
    // Pinned on WITH: WITH RECURSIVE t(n) AS (...), u AS (...) reads the optional RECURSIVE and
    // two definitions.
    p = r;
    r = r && report_error_(b, with_clause_1(b, l + 1));
    // named_query_definition is unpinned, so a bad first definition rolls itself back and
    // report_error_ records the gap here.
    r = p && report_error_(b, named_query_definition(b, l + 1)) && r;
    r = p && with_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, PG_WITH_CLAUSE, r, p, null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, PG_RECURSIVE);
    return true;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!with_clause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "with_clause_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && named_query_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  with_dml_statement: with_clause (select_statement_left | insert_statement_left | update_statement_left | delete_statement_left)
  */
  public static boolean with_dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement")) return false;
    if (!nextTokenIs(b, PG_WITH)) return false;
    boolean r = false, p = false;
    // _COLLAPSE_ section finished as PG_WITH_DML_STATEMENT. It is pinned once with_clause matches,
    // and with_clause pins on WITH, so any statement led by WITH is committed here.
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = with_clause(b, l + 1);
    p = r;
    r = r && with_dml_statement_1(b, l + 1);
    exit_section_(b, l, m, PG_WITH_DML_STATEMENT, r, p, null);
    return r || p;
  }

  // select_statement_left | insert_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The _left variants make the statement node begin at the WITH clause already completed: WITH
    // x AS (SELECT 1) DELETE FROM t USING x gives a PG_DELETE_STATEMENT that also covers the WITH
    // clause.
    r = select_statement_left(b, l + 1);
    if (!r) r = insert_statement_left(b, l + 1);
    if (!r) r = update_statement_left(b, l + 1);
    if (!r) r = delete_statement_left(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
}
